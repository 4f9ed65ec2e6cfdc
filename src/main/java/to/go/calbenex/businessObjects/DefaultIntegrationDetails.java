/*
 * Immutable value holder that pairs an integration id with its tab icon string. Both values are
 * set once in the constructor and are only read afterwards through the getters.
 */
package to.go.calbenex.businessObjects;

public class DefaultIntegrationDetails {
    private final String _integrationId;
    private final String _integrationTabIcon;

    public DefaultIntegrationDetails(String integrationId, String integrationTabIcon) {
        _integrationId = integrationId;
        _integrationTabIcon = integrationTabIcon;
    }

    public String getIntegrationId() {
        return _integrationId;
    }

    public String getIntegrationTabIcon() {
        return _integrationTabIcon;
    }
}
