/*
 * Requests an event token for one integration by app id. It is a non-POST call to getEventToken at
 * tenant version v5.0, with token, appId and locale as URL parameters, and the reply is parsed
 * into GetEventTokenResponse.
 */
package to.go.calbenex.client.request;

import olympus.clients.commons.proteus.ProteusRequest;

import to.go.calbenex.client.response.GetEventTokenResponse;

/**
 * Get an event token for an integration by application id
 */
public class GetEventTokenRequest extends ProteusRequest<GetEventTokenResponse> {
    private static final String AUTH_TOKEN_KEY = "token";
    private static final String APP_ID_KEY = "appId";
    private static final String LOCALE_KEY = "locale";
    private static final String REQUEST_SPECIFIC_PATH = "getEventToken";
    private static final String TENANT_VERSION = "v5.0";

    public GetEventTokenRequest(String authToken, String appId, String locale) {
        // All three parameters are put as given, with no empty check, unlike the optional appId of
        // the badge request.
        _urlParams.put(AUTH_TOKEN_KEY, authToken);
        _urlParams.put(APP_ID_KEY, appId);
        _urlParams.put(LOCALE_KEY, locale);
    }

    @Override
    protected boolean isMethodPost() {
        return false;
    }

    @Override
    protected Class<GetEventTokenResponse> getResponseClass() {
        return GetEventTokenResponse.class;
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
