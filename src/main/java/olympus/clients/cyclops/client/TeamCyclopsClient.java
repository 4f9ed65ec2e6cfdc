/*
 * Per-user variant of the Cyclops client. It passes the user GUID to the TeamsProteusClient base,
 * then sets an empty app domain, the config endpoint and the config tenant; requests go through
 * the base makeRequest.
 */
package olympus.clients.cyclops.client;

import com.google.common.util.concurrent.ListenableFuture;

import dagger.Lazy;

import okhttp3.OkHttpClient;

import olympus.clients.commons.proteus.TeamsProteusClient;
import olympus.clients.cyclops.api.request.CyclopsRequest;
import olympus.clients.cyclops.config.CyclopsConfig;

/**
 * Client for CYCLOPs
 */

public class TeamCyclopsClient extends TeamsProteusClient
{
    private String _tenant;

    public TeamCyclopsClient(String userGuid, CyclopsConfig config, Lazy<OkHttpClient> okHttpClient) {
        super(userGuid, config, okHttpClient);
        init(config);
    }

    private void init(CyclopsConfig config)
    {
        setAppDomain("");
        setEndPoint(config.getEndPoint());
        _tenant = config.getTenant();
    }

    public <T> ListenableFuture<T> makeRequest(CyclopsRequest<T> request)
    {
        return super.makeRequest(request);
    }

    /**
     * Overrides the base hook with the tenant captured in init.
     */
    @Override
    protected String getTenant()
    {
        return _tenant;
    }
}
