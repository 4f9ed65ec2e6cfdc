/*
 * Avatar upload that uses the path suffix user_avatar and reads its reply as
 * UpdateAccountAvatarResponse. Validation, the file field and the error mapping all come from
 * UpdateAvatarRequest.
 */
package olympus.clients.cyclops.api.request;

import olympus.clients.cyclops.api.response.UpdateAccountAvatarResponse;

public class UpdateAccountAvatarRequest extends UpdateAvatarRequest<UpdateAccountAvatarResponse>
{
    private static final String REQUEST_SPECIFIC_PATH = "user_avatar";

    public UpdateAccountAvatarRequest(String token, String filePath)
    {
        super(token, filePath);
    }

    @Override
    protected Class<UpdateAccountAvatarResponse> getResponseClass()
    {
        return UpdateAccountAvatarResponse.class;
    }

    @Override
    protected String getRequestSpecificPath()
    {
        return REQUEST_SPECIFIC_PATH;
    }
}
