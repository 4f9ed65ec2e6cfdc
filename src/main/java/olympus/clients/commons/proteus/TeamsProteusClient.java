/*
 * Sends every request through ProteusClient with the guid given at construction added as the
 * "guid" URL parameter.
 */
package olympus.clients.commons.proteus;

import com.google.common.util.concurrent.ListenableFuture;

import dagger.Lazy;

import okhttp3.OkHttpClient;

import olympus.clients.commons.config.OlympusConfig;

public abstract class TeamsProteusClient extends ProteusClient
{
    private static final String KEY_GUID = "guid";

    private final String _guid;

    protected TeamsProteusClient(String guid, OlympusConfig config, Lazy<OkHttpClient> httpClient)
    {
        super(config, httpClient);
        _guid = guid;
    }

    @Override
    public <T> ListenableFuture<T> makeRequest(ProteusRequest<T> request)
    {
        // The guid is written into the request object itself before delegating, so the base client
        // already sees it.
        request._urlParams.put(KEY_GUID, _guid);
        return super.makeRequest(request);
    }
}
