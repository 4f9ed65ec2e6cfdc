/*
 * Avatar upload that uses the path suffix profile_image and reads its reply as
 * UpdateSelfAvatarResponse. Validation and error mapping come from UpdateAvatarRequest.
 */
package olympus.clients.cyclops.api.request;

import olympus.clients.cyclops.api.response.UpdateSelfAvatarResponse;

public class UpdateSelfAvatarRequest extends UpdateAvatarRequest<UpdateSelfAvatarResponse>
{
    private static final String REQUEST_SPECIFIC_PATH = "profile_image";

    public UpdateSelfAvatarRequest(String token, String filePath)
    {
        super(token, filePath);
    }

    @Override
    protected Class<UpdateSelfAvatarResponse> getResponseClass()
    {
        return UpdateSelfAvatarResponse.class;
    }

    @Override
    protected String getRequestSpecificPath()
    {
        return REQUEST_SPECIFIC_PATH;
    }
}
