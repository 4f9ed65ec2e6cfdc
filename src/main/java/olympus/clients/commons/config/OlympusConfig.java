/*
 * Bundles the client settings: app domain, server endpoint, user-agent info and the NSA flag. All
 * are set once in the constructor and exposed only through getters.
 */
package olympus.clients.commons.config;

import olympus.clients.commons.businessObjects.UAInfo;

public class OlympusConfig {

    private final String _appDomain;
    private final String _endPoint;
    private final UAInfo _uaInfo;

    private final boolean _nsaEnabled;

    /**
     * No argument is checked, so nulls are stored as given.
     */
    public OlympusConfig(String appDomain, UAInfo uaInfo, String endPoint,boolean nsaEnabled) {

        this._appDomain     = appDomain;
        this._endPoint = endPoint;
        this._uaInfo   = uaInfo;
        this._nsaEnabled = nsaEnabled;
    }

    public UAInfo getUaInfo() {
        return _uaInfo;
    }

    public String getAppDomain() {
        return _appDomain;
    }

    public String getEndPoint() {
        return _endPoint;
    }

    public boolean isNSAEnabled() { return _nsaEnabled;}
}
