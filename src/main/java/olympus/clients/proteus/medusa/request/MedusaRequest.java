/*
 * Base for requests sent through MedusaClient; fixes the tenant version to v5.0 for every
 * subclass.
 */
package olympus.clients.proteus.medusa.request;

import olympus.clients.commons.proteus.ProteusRequest;

public abstract class MedusaRequest<T> extends ProteusRequest<T> {
    private static final String TENANT_VERSION = "v5.0";


    @Override
    protected String getTenantVersion() {
        return TENANT_VERSION;
    }
}
