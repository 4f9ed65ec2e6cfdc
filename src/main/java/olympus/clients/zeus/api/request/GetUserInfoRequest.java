/*
 * Describes a non-POST call on path getUserInfo that resolves the UserInfo behind an auth token,
 * which is the only URL parameter.
 */
package olympus.clients.zeus.api.request;

import lombok.NonNull;
import olympus.clients.zeus.api.response.UserInfo;

public class GetUserInfoRequest extends ZeusRequest<UserInfo>
{
    private final static String REQUEST_SPECIFIC_PATH = "getUserInfo";

    public GetUserInfoRequest(@NonNull String authToken)
    {
        _urlParams.put("token", authToken);
    }

    @Override
    protected Class<UserInfo> getResponseClass()
    {
        return UserInfo.class;
    }

    @Override
    protected String getRequestSpecificPath()
    {
        return REQUEST_SPECIFIC_PATH;
    }

    @Override
    protected boolean isMethodPost()
    {
        return false;
    }

}
