/*
 * Gson-mapped reply carrying an event token together with the integration's name, icon, app store
 * URL, description and a nested Properties block. Every string and object getter wraps its field
 * in Guava Optional, so a key that is missing or set to JSON null reads as absent rather than
 * null. Only the fragment-parameters flag is returned as a plain boolean.
 */
package to.go.calbenex.client.response;

import com.google.common.base.Optional;
import com.google.gson.annotations.SerializedName;

public class GetEventTokenResponse
{
    @SerializedName("eventToken")
    private String _eventToken;
    private static final String EVENT_TOKEN_KEY = "eventToken";

    @SerializedName("name")
    private String _integrationName;
    private static final String INTEGRATION_NAME_KEY = "name";

    @SerializedName("appStoreUrl")
    private String _appStoreUrl;
    private static final String APP_STORE_URL_KEY = "appStoreUrl";

    @SerializedName("inClientIcon")
    private String _icon;
    private static final String ICON_KEY = "inClientIcon";

    /**
     * Parsed by the Properties class, which exposes its own optional sub-values.
     */
    @SerializedName("properties")
    private Properties _integrationProperties;
    private static final String INTEGRATION_PROPERTIES_KEY = "properties";

    /**
     * Primitive boolean: when the key is absent it reads as false, not as absent.
     */
    @SerializedName("useFragmentParameters")
    private boolean useFragmentParameters;
    private static final String USE_FRAGMENT_PARAMETERS = "useFragmentParameters";

    @SerializedName("description")
    private String _integrationDescription;
    private static final String INTEGRATION_DESCRIPTION_KEY = "description";

    /**
     * Example: {"eventToken":"t"} gives Optional.of("t"), while a reply without that key gives
     * Optional.absent().
     */
    public Optional<String> getEventToken()
    {
        return Optional.fromNullable(_eventToken);
    }

    public boolean shouldUseFragmentParameters()
    {
        return useFragmentParameters;
    }

    public Optional<String> getIntegrationName()
    {
        return Optional.fromNullable(_integrationName);
    }

    public Optional<String> getIcon()
    {
        return Optional.fromNullable(_icon);
    }

    public Optional<String> getAppStoreUrl()
    {
        return Optional.fromNullable(_appStoreUrl);
    }

    public Optional<Properties> getIntegrationProperties()
    {
        return Optional.fromNullable(_integrationProperties);
    }

    public Optional<String> getIntegrationDescription()
    {
        return Optional.fromNullable(_integrationDescription);
    }
}
