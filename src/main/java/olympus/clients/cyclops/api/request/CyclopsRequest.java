/*
 * Base for Cyclops requests: every body is sent as multipart/form-data, and the tenant version is
 * the fixed TENANT_VERSION constant.
 */
package olympus.clients.cyclops.api.request;

import olympus.clients.commons.proteus.ProteusRequest;

public abstract class CyclopsRequest<T> extends ProteusRequest<T>
{
    @Override
    protected String getRequestContentType()
    {
        return "multipart/form-data";
    }

    @Override
    protected String getTenantVersion()
    {
        return TENANT_VERSION;
    }

    static private final String TENANT_VERSION = "";
}
