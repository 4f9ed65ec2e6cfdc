/*
 * Gson model of the self avatar update reply, reading the JSON "url" and "version" fields.
 */
package olympus.clients.cyclops.api.response;

import com.google.gson.annotations.SerializedName;

public class UpdateSelfAvatarResponse
{
    private static final String URL = "url";
    private static final String VERSION = "version";

    @SerializedName(value = URL)
    private String _url;

    /**
     * Stays 0 when the reply has no "version" field.
     */
    @SerializedName(value = VERSION)
    private int _version;

    public String getUrl()
    {
        return _url;
    }

    public int getVersion()
    {
        return _version;
    }

}
