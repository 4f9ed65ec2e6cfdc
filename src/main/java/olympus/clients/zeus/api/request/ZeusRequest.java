/*
 * Base for every request here; it returns the constant TENANT_VERSION from getTenantVersion for
 * all subclasses.
 */
package olympus.clients.zeus.api.request;

import olympus.clients.commons.proteus.ProteusRequest;

public abstract class ZeusRequest<T> extends ProteusRequest<T>
{
    final private static String TENANT_VERSION = "5.0";

    @Override
    protected String getTenantVersion()
    {
        return TENANT_VERSION;
    }
}
