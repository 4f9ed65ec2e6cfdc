/*
 * Describes a call on path signUp whose body holds an email and a tracking id, and whose reply is
 * a SignUpResponse.
 */
package olympus.clients.zeus.api.request;

import com.google.gson.annotations.SerializedName;

import lombok.NonNull;
import olympus.clients.zeus.api.response.SignUpResponse;

public class SignUpRequest extends ZeusRequest<SignUpResponse>
{
    private final static String REQUEST_SPECIFIC_PATH = "signUp";

    @SerializedName("email")
    private final String _email;
    
    @SerializedName("trackingId")
    private final String _trackingId;

    public SignUpRequest(@NonNull String email, @NonNull String trackingId)
    {
        _email = email;
        _trackingId = trackingId;
    }

    @Override
    protected Class<SignUpResponse> getResponseClass()
    {
        return SignUpResponse.class;
    }

    @Override
    protected String getRequestSpecificPath()
    {
        return REQUEST_SPECIFIC_PATH;
    }

}
