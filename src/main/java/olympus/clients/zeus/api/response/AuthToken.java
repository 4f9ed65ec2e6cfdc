/*
 * Holds the token string and its expiration value that Gson reads from the "token" and
 * "expirationMsec" keys; Lombok builds equality, hashing and toString from both fields.
 */
package olympus.clients.zeus.api.response;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@ToString
@EqualsAndHashCode
public class AuthToken {
    @SerializedName("token")
    private String _token;

    @SerializedName("expirationMsec")
    private long _expirationMsec;

    public String getToken() {
        return _token;
    }

    public long getExpirationMsec() {
        return _expirationMsec;
    }
}
