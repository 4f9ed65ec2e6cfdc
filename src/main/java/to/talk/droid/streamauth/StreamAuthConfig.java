/*
 * Mutable holder for the application domain and version strings, with a plain getter and setter
 * for each; neither value is validated, so either may be null.
 */
package to.talk.droid.streamauth;

public class StreamAuthConfig {

    private String _appDomain;
    private String _appVersion;

    public StreamAuthConfig(String appDomain, String appVersion) {
        _appDomain = appDomain;
        _appVersion = appVersion;
    }

    public String getAppDomain() {
        return _appDomain;
    }

    public void setAppDomain(String appDomain) {
        _appDomain = appDomain;
    }

    public String getAppVersion() {
        return _appVersion;
    }

    public void setAppVersion(String appVersion) {
        _appVersion = appVersion;
    }
}
