/*
 * A ProteusClient that passes its config and lazily created OkHttp client straight to the base
 * class, and names "ticket" as its tenant.
 */
package to.go.melroro.config.client;

import dagger.Lazy;

import okhttp3.OkHttpClient;

import olympus.clients.commons.config.OlympusConfig;
import olympus.clients.commons.proteus.ProteusClient;

public class ConnectionConfigClient extends ProteusClient {
    private static final String TENANT = "ticket";

    public ConnectionConfigClient(OlympusConfig config, Lazy<OkHttpClient> customHttpClient) {
        super(config, customHttpClient);
    }

    @Override
    protected String getTenant() {
        return TENANT;
    }
}
