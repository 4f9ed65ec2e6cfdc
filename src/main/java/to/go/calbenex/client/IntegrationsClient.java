/*
 * Proteus client that passes the user guid, config and lazily created OkHttpClient straight to
 * TeamsProteusClient. Its only override fixes the tenant it talks to.
 */
package to.go.calbenex.client;

import dagger.Lazy;

import okhttp3.OkHttpClient;

import olympus.clients.commons.config.OlympusConfig;
import olympus.clients.commons.proteus.TeamsProteusClient;

public class IntegrationsClient extends TeamsProteusClient {
    private static final String TENANT = "dike";

    public IntegrationsClient(String userGuid, OlympusConfig config, Lazy<OkHttpClient> okHttpClient) {
        super(userGuid, config, okHttpClient);
    }

    @Override
    protected String getTenant() {
        return TENANT;
    }
}
