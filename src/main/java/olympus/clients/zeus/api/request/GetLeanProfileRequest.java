/*
 * Describes a non-POST call on path getLeanProfile that fetches a LeanProfile for a guid. It sends
 * the guid, a fetch-deleted flag and the token as URL parameters. A 404 becomes a profile-absent
 * exception, and every other error goes to the base mapping.
 */
package olympus.clients.zeus.api.request;

import olympus.clients.zeus.api.response.LeanProfile;

public class GetLeanProfileRequest extends ZeusRequest<LeanProfile>
{
    public static final String FETCH_DELETED = "fetchDeleted";

    final private String _requestSpecificPath = "getLeanProfile";

    public GetLeanProfileRequest(String guid, boolean fetchDeleted, String token)
    {
        _urlParams.put("guid", guid);
        // The flag is sent as the text "true" or "false", keyed by the public FETCH_DELETED
        // constant so callers can refer to the same key.
        _urlParams.put(FETCH_DELETED, String.valueOf(fetchDeleted));
        _urlParams.put("token", token);
    }

    @Override
    protected Class<LeanProfile> getResponseClass()
    {
        return LeanProfile.class;
    }

    @Override
    protected Throwable httpError(final int code, final String message)
    {
        switch (code)
        {
        // A 404 is reported as PROFILE_ABSENT, and the server's message is dropped.
        case 404:
            return new GetLeanProfileException(GetLeanProfileException.GetLeanProfileError.PROFILE_ABSENT);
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

    protected static class GetLeanProfileException extends Exception
    {
        protected enum GetLeanProfileError
        {
            PROFILE_ABSENT,
        }

        private final GetLeanProfileError _error;

        public GetLeanProfileException(GetLeanProfileError error)
        {
            _error = error;
        }

        public GetLeanProfileError getError()
        {
            return _error;
        }

    }
}
