/*
 * Holds the "secret" and "ticket" strings of a response. Gson maps them from JSON, or the
 * constructor sets them. Neither field has a setter, and toString prints both values.
 */
package to.go.melroro.config.client.response;

import com.google.gson.annotations.SerializedName;

public class RTLSTicket {
    @SerializedName("secret")
    private String _secret;

    @SerializedName("ticket")
    private String _ticket;

    public RTLSTicket(String _secret, String _ticket) {
        this._secret = _secret;
        this._ticket = _ticket;
    }

    public String getSecret() {
        return _secret;
    }

    public String getTicket() {
        return _ticket;
    }

    @Override
    public String toString() {
        return "RTLSTicket{" +
                "_secret='" + _secret + '\'' +
                ", _ticket='" + _ticket + '\'' +
                '}';
    }
}
