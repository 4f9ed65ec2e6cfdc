/*
 * Describes a call on path invite that sends a list of email addresses in the body, with the guid
 * and token as URL parameters, and yields InviteResponses. The constructor refuses empty input,
 * and 401 and 403 replies become the two nested Throwable types.
 */
package olympus.clients.zeus.api.request;

import com.google.common.base.Strings;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import olympus.clients.zeus.api.response.InviteResponses;

public class InviteRequest extends ZeusRequest<InviteResponses>
{
    private final static String REQUEST_SPECIFIC_PATH = "invite";

    @SerializedName("emails")
    final private List<String> _emails;

    public InviteRequest(String guid, String token, List<String> emails)
    {
        // All four checks share one error. Its message shows only whether the token was empty, not
        // the token itself, followed by the guid and the list.
        if ( Strings.isNullOrEmpty(token)
                || Strings.isNullOrEmpty(guid)
                || emails == null
                || emails.size() < 1)
        {
            throw new IllegalArgumentException("Token & guid must be a non-empty string and emails should be non-empty list : token empty:" + Strings.isNullOrEmpty(token)
                    + " guid : " + guid + " emails  : " + emails);
        }
        
        _urlParams.put("guid", guid);
        _urlParams.put("token", token);
        
        // The caller's list is stored, not copied, so changes made to it before sending show up in
        // the body.
        _emails = emails;
    }

    @Override
    protected Throwable httpError(int code, String message)
    {
        switch (code)
        {
        // A 401 means the guid or token was refused, and a 403 means the actor is not an admin;
        // other codes use the base mapping.
        case 401:
            return new InvalidGuidOrTokenException();
        case 403:
            return new ActorNotAdminException();
        default:
            return super.httpError(code, message);
        }
    }

    @Override
    protected Class<InviteResponses> getResponseClass()
    {
        return InviteResponses.class;
    }

    @Override
    protected String getRequestSpecificPath()
    {
        return REQUEST_SPECIFIC_PATH;
    }

    public static class InvalidGuidOrTokenException extends Throwable
    {
    }

    public static class ActorNotAdminException extends Throwable
    {
    }
}
