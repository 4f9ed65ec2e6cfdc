/*
 * Describes a call on path issueOtp that sends an email and a locale in the body and expects no
 * response value. A 404 is mapped to InvalidEmailException.
 */
package olympus.clients.zeus.api.request;

import com.google.gson.annotations.SerializedName;

import lombok.NonNull;

public class IssueOTPRequest extends ZeusRequest<Void>
{
    private final static String REQUEST_SPECIFIC_PATH = "issueOtp";

    @SerializedName("email")
    private String _email;

    @SerializedName("locale")
    private String _locale;
    
    public static class InvalidEmailException extends Exception
    {
        public InvalidEmailException(final String errorMessage)
        {
            super(errorMessage);
        }
    }

    /**
     * A null email fails Lombok's check with NullPointerException; the locale may be null.
     */
    public IssueOTPRequest(@NonNull String email, String locale)
    {
        _email = email;
        _locale = locale;
    }

    @Override
    protected Throwable httpError(final int code, final String message)
    {
        switch (code)
        {
        case 404:
            // The exception message is the email that was requested, not the server's message.
            return new InvalidEmailException(_email);
        default:
            return super.httpError(code, message);
        }
    }

    @Override
    protected Class<Void> getResponseClass()
    {
        return Void.class;
    }

    @Override
    protected String getRequestSpecificPath()
    {
        return REQUEST_SPECIFIC_PATH;
    }

}
