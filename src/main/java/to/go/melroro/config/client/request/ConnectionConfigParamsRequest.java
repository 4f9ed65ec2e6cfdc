/*
 * Base for this package's requests: it fixes the tenant version at "5.0" and reports isMethodPost
 * as false, so requests are not sent as POST.
 */
package to.go.melroro.config.client.request;

import olympus.clients.commons.proteus.ProteusRequest;

abstract class ConnectionConfigParamsRequest<T> extends ProteusRequest<T> {
    private static final String TENANT_VERSION = "5.0";

    @Override
    protected String getTenantVersion()
    {
        return TENANT_VERSION;
    }

    @Override
    protected boolean isMethodPost() {
        return false;
    }
}
