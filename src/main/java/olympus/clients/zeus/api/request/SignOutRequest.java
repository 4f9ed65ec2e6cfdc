/*
 * Describes a call on path signOut that sends the access token as its only URL parameter and
 * expects a VoidResponse. The token is not checked.
 */
package olympus.clients.zeus.api.request;

import olympus.clients.commons.door.VoidResponse;

public class SignOutRequest extends ZeusRequest<VoidResponse>
{

    public SignOutRequest(String accessToken)
    {
        _urlParams.put("token", accessToken);
    }

    @Override
    protected Class<VoidResponse> getResponseClass()
    {
        return VoidResponse.class;
    }

    @Override
    protected String getRequestSpecificPath()
    {
        return "signOut";
    }
}
