/*
 * Binds the shared ProteusClient request path to the medusa tenant: makeRequest accepts only
 * MedusaRequest values and hands them to the inherited makeRequest, and getTenant supplies the
 * tenant name the base class asks for.
 */
package olympus.clients.proteus.medusa.client;

import com.google.common.util.concurrent.ListenableFuture;

import dagger.Lazy;

import okhttp3.OkHttpClient;

import olympus.clients.commons.config.OlympusConfig;
import olympus.clients.commons.proteus.ProteusClient;
import olympus.clients.proteus.medusa.request.MedusaRequest;

public class MedusaClient extends ProteusClient {
    private static final String TENANT = "medusa";

    public MedusaClient(OlympusConfig config, Lazy<OkHttpClient> okHttpClient) {
        super(config, okHttpClient);
    }

    /**
     * Narrows the parameter to MedusaRequest only; the returned future comes straight from
     * ProteusClient.
     */
    public <T> ListenableFuture<T> makeRequest(MedusaRequest<T> request) {
        return super.makeRequest(request);
    }

    @Override
    protected String getTenant() {
        return TENANT;
    }
}
