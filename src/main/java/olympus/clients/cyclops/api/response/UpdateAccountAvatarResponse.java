/*
 * Gson model of the account avatar update reply; the JSON "url" field is bound to _url, which
 * toString also prints.
 */
package olympus.clients.cyclops.api.response;

import com.google.gson.annotations.SerializedName;

public class UpdateAccountAvatarResponse
{
    private static final String URL = "url";

    @SerializedName(value = URL)
    private String _url;

    @Override
    public String toString()
    {
        return "UpdateAccountAvatarResponse(" + "_url=" + getUrl() + ")";
    }

    public String getUrl()
    {
        return _url;
    }
}
