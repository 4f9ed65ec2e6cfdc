/*
 * Top-level result of an integrations fetch. It holds a list of IntegrationResponse entries from
 * "apps", plus a version number and a locale, all filled by Gson from the field annotations.
 */
package to.go.calbenex.client.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FetchIntegrationsResponse
{
    /**
     * Null, not an empty list, when "apps" is missing; the getter hands back this same list
     * object.
     */
    @SerializedName("apps")
    private List<IntegrationResponse> _integrationResponses;
    private static final String APPS_KEY = "apps";

    /**
     * Primitive, so a missing "version" key reads as 0.
     */
    @SerializedName("version")
    private long _version;
    private static final String VERSION_KEY = "version";

    @SerializedName("locale")
    private String _locale;
    private static final String LOCALE_KEY = "locale";

    public List<IntegrationResponse> getIntegrationResponses()
    {
        return _integrationResponses;
    }

    public long getVersion()
    {
        return _version;
    }

    public String getLocale()
    {
        return _locale;
    }
}
