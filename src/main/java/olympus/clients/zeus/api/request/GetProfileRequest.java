/*
 * Describes a non-POST call on path getProfile that looks up a PublicProfile. It sends a Jid's
 * username as the guid parameter along with the token, and reports a 404 as a profile-absent
 * exception.
 */
package olympus.clients.zeus.api.request;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.zeus.api.response.PublicProfile;

public class GetProfileRequest extends ZeusRequest<PublicProfile>
{
    private final static String _requestSpecificPath = "getProfile";

    public GetProfileRequest(Jid jid, String token)
    {
        // Only the username part of the Jid is sent; a null jid throws NullPointerException here.
        _urlParams.put("guid", jid.getUsername());
        _urlParams.put("token", token);
    }

    @Override
    protected Class<PublicProfile> getResponseClass()
    {
        return PublicProfile.class;
    }

    @Override
    protected Throwable httpError(final int code, final String message)
    {
        switch (code)
        {
        // A missing profile becomes PROFILE_ABSENT, and all other codes fall through to the base
        // mapping.
        case 404:
            return new GetPublicProfileException(GetPublicProfileException.GetPublicProfileError.PROFILE_ABSENT);
        default:
            return super.httpError(code, message);
        }
    }

    @Override
    protected String getRequestSpecificPath()
    {
        return _requestSpecificPath;
    }

    @Override
    protected boolean isMethodPost()
    {
        return false;
    }

    /**
     * The exception type and its enum are protected, so only this package and subclasses can name
     * them.
     */
    protected static class GetPublicProfileException extends Exception
    {
        protected enum GetPublicProfileError
        {
            PROFILE_ABSENT,
        }

        private final GetPublicProfileError _error;

        public GetPublicProfileException(GetPublicProfileError error)
        {
            _error = error;
        }

        public GetPublicProfileError getError()
        {
            return _error;
        }

    }
}
