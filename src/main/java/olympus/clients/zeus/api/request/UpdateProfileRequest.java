package olympus.clients.zeus.api.request;

import olympus.clients.zeus.api.ZeusApi;

/**
 * Same body and checks as UpdateUserRequest, but aimed at another user's guid and sent to its own
 * path.
 */
public class UpdateProfileRequest extends UpdateUserRequest
{
    final private static String _requestSpecificPath = "updateProfile";

    /**
     * Constructs a request object to update a contact's profile. The token is put in the URI
     * by the super class.
     * 
     * @param token Current logged in users authentication token
     * @param guid GUID of the contact for which the profile should be updated
     * @param name Name object needed during serialization. Must have a first name
     * @param mobileNumber mobile number which needs to be updated. May be null
     */
    public UpdateProfileRequest(final String token, final String guid, final ZeusApi.Name name,
            final String mobileNumber)
    {
        super(token, name, mobileNumber);
        // The guid is added after the super constructor has validated the token and name and put
        // the token in the URL.
        _urlParams.put("guid", guid);
    }

    @Override
    protected String getRequestSpecificPath()
    {
        return _requestSpecificPath;
    }
}
