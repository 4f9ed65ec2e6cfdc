/*
 * Group avatar upload to uploadGroupAvatar. On top of the shared token and file, it adds a fresh
 * unique id and the group id as URL parameters.
 */
package olympus.clients.cyclops.api.request;

import olympus.clients.commons.xmpp.UniqueID;
import olympus.clients.cyclops.api.response.UpdateGroupAvatarResponse;

public class UpdateGroupAvatarRequest extends UpdateAvatarRequest<UpdateGroupAvatarResponse>
{
    private static final String KEY_UUID = "uuid";
    private static final String KEY_GROUP_ID = "groupId";
    private static final String REQUEST_SPECIFIC_PATH = "uploadGroupAvatar";

    public UpdateGroupAvatarRequest(String token, String filePath, String groupId)
    {
        super(token, filePath);
        _urlParams.put(KEY_UUID, UniqueID.generateUniqueId());
        // Unlike the token and file path, groupId is stored here without any check.
        _urlParams.put(KEY_GROUP_ID, groupId);
    }

    @Override
    protected Class<UpdateGroupAvatarResponse> getResponseClass()
    {
        return UpdateGroupAvatarResponse.class;
    }

    @Override
    protected String getRequestSpecificPath()
    {
        return REQUEST_SPECIFIC_PATH;
    }
}
