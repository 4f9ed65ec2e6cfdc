/*
 * OlympusConfig extended with a tenant string. All other settings go to the base constructor, and
 * the Cyclops clients read the tenant through getTenant().
 */
package olympus.clients.cyclops.config;

import olympus.clients.commons.businessObjects.UAInfo;
import olympus.clients.commons.config.OlympusConfig;

public class CyclopsConfig extends OlympusConfig
{
    private String _tenant;

    public CyclopsConfig(String endPoint, UAInfo UAInfo, String appDomain,
                         String tenant, boolean isSecure)
    {
        super(endPoint, UAInfo, appDomain, isSecure);
        _tenant = tenant;
    }

    public String getTenant()
    {
        return _tenant;
    }

}
