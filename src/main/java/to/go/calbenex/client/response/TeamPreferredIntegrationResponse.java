/*
 * Pairs an integration id read from "appId" with a tab icon string from "appTabIcon"; either
 * getter returns null when its key was absent.
 */
package to.go.calbenex.client.response;

import com.google.gson.annotations.SerializedName;

public class TeamPreferredIntegrationResponse
{
    @SerializedName("appId")
    private String _integrationId;
    private static final String APP_ID_KEY = "appId";

    @SerializedName("appTabIcon")
    private String _integrationTabIcon;
    private static final String APP_TAB_ICON_KEY = "appTabIcon";

    public String getIntegrationId()
    {
        return _integrationId;
    }

    public String getIntegrationTabIcon()
    {
        return _integrationTabIcon;
    }
}
