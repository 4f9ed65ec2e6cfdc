/*
 * Describes a call on path updateLocale that sends the new locale in the body and the token as a
 * URL parameter, with no response value. A 401 becomes InvalidTokenException.
 */
package olympus.clients.zeus.api.request;

import com.google.common.base.Strings;
import com.google.gson.annotations.SerializedName;

import lombok.NonNull;
import olympus.clients.zeus.api.exceptions.InvalidTokenException;

public class UpdateLocaleRequest extends ZeusRequest<Void>
{
    private final static String REQUEST_SPECIFIC_PATH = "updateLocale";
    
    @SerializedName("locale")
    private String _locale;

    /**
     * Lombok's check runs first, so a null locale throws NullPointerException before the token is
     * examined. A null or empty token then fails with IllegalArgumentException.
     */
    public UpdateLocaleRequest(@NonNull String locale, String token)
    {
        if (Strings.isNullOrEmpty(token))
        {
            throw new IllegalArgumentException("Token should be non-empty string. token:" + token);
        }

        _urlParams.put("token", token);
        _locale = locale;
    }

    @Override
    protected Throwable httpError(final int code, final String message)
    {
        switch (code)
        {
        case 401:
            return new InvalidTokenException();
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
