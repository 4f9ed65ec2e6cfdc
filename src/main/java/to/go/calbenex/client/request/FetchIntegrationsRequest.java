/*
 * Describes a non-POST ProteusRequest for the list of all integrations. The auth token, a version
 * number and the locale go in the URL parameters, and the getAllAppsV2 path with tenant version
 * v5.0 selects the endpoint. The JSON reply is parsed into a FetchIntegrationsResponse.
 */
package to.go.calbenex.client.request;

import com.google.gson.GsonBuilder;

import olympus.clients.commons.proteus.ProteusRequest;

import to.go.calbenex.client.businessObjects.ActionConfig;
import to.go.calbenex.client.response.FetchIntegrationsResponse;

/**
 * Fetches all integrations
 */
public class FetchIntegrationsRequest extends ProteusRequest<FetchIntegrationsResponse> {
    private static final String AUTH_TOKEN_KEY = "token";
    private static final String VERSION_KEY = "version";
    private static final String LOCALE_KEY = "locale";
    private static final String REQUEST_SPECIFIC_PATH = "getAllAppsV2";
    private static final String TENANT_VERSION = "v5.0";

    public FetchIntegrationsRequest(String authToken, long version, String locale) {
        _urlParams.put(AUTH_TOKEN_KEY, authToken);
        // The long is sent as its decimal text; for example, 42 becomes "42".
        _urlParams.put(VERSION_KEY, String.valueOf(version));
        _urlParams.put(LOCALE_KEY, locale);
    }

    @Override
    protected GsonBuilder getJsonBuilder() {
        // Starts from the base builder so its settings stay. It then adds the ActionConfig
        // deserializer, so ActionConfig values in the response are built by that custom code
        // rather than by default field mapping.
        GsonBuilder builder = super.getJsonBuilder();
        builder.registerTypeAdapter(ActionConfig.class, ActionConfig.getActionConfigDeserializer());
        return builder;
    }

    @Override
    protected boolean isMethodPost() {
        return false;
    }

    @Override
    protected Class<FetchIntegrationsResponse> getResponseClass() {
        return FetchIntegrationsResponse.class;
    }

    @Override
    protected String getRequestSpecificPath() {
        return REQUEST_SPECIFIC_PATH;
    }

    @Override
    protected String getTenantVersion() {
        return TENANT_VERSION;
    }
}
