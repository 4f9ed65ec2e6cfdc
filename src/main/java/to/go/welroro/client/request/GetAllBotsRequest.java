/*
 * Describes a GET call to the getAllBots path whose URL parameters are the auth token, the tenant
 * id under the key guid, a version and a locale. The reply is parsed into GetAllBotsResponse.
 */
package to.go.welroro.client.request;

import olympus.clients.commons.proteus.ProteusRequest;

import to.go.welroro.client.response.GetAllBotsResponse;

public class GetAllBotsRequest extends ProteusRequest<GetAllBotsResponse> {

    public GetAllBotsRequest(String authToken, String tenantId, long version, String locale) {
        _urlParams.put(TOKEN, authToken);
        _urlParams.put(GUID, tenantId);
        // The long version is sent as its decimal text, for example 12 becomes "12".
        _urlParams.put(VERSION, String.valueOf(version));
        _urlParams.put(LOCALE, locale);
    }

    @Override
    protected Class<GetAllBotsResponse> getResponseClass() {
        return GetAllBotsResponse.class;
    }

    @Override
    protected String getRequestSpecificPath() {
        return REQUEST_SPECIFIC_PATH;
    }

    @Override
    protected boolean isMethodPost() {
        return false;
    }

    protected String getTenantVersion(){
        return TENANT_VERSION;
    }

    private static final String TENANT_VERSION = "v5.0";

    private static final String REQUEST_SPECIFIC_PATH = "getAllBots";
    private static final String TOKEN = "token";
    private static final String GUID = "guid";
    private static final String VERSION = "version";
    private static final String LOCALE = "locale";
}
