/*
 * Requests the current user's notification badges for integrations. It is a non-POST call to
 * getAllBadges at tenant version v5.0, with token, guid and an optional appId in the URL. The
 * reply is parsed into NotificationBadgesResponse with the ActionConfig deserializer registered.
 */
package to.go.calbenex.client.request;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;

import olympus.clients.commons.proteus.ProteusRequest;

import to.go.calbenex.client.businessObjects.ActionConfig;
import to.go.calbenex.client.response.NotificationBadgesResponse;

public class GetAllNotificationBadgesRequest extends ProteusRequest<NotificationBadgesResponse> {
    private static final String TOKEN = "token";
    private static final String GUID = "guid";
    private static final String APP_ID = "appId";
    private static final String REQUEST_SPECIFIC_PATH = "getAllBadges";
    private static final String TENANT_VERSION = "v5.0";


    /**
     * Get notification badges for integrations
     *
     * @param token auth token.
     * @param guid current user guid.
     * @param appId optional app id, sent only when not empty.
     */
    public GetAllNotificationBadgesRequest(String token, String guid, String appId) {
        _urlParams.put(TOKEN, token);
        _urlParams.put(GUID, guid);
        // TextUtils.isEmpty is true for both null and "", so either value leaves appId out; for
        // example, appId "" sends only token and guid.
        if (!TextUtils.isEmpty(appId)) {
            _urlParams.put(APP_ID, appId);
        }
    }

    @Override
    protected GsonBuilder getJsonBuilder() {
        GsonBuilder builder = super.getJsonBuilder();
        // ActionConfig values in the badge response go through the same custom deserializer as in
        // FetchIntegrationsRequest.
        builder.registerTypeAdapter(ActionConfig.class, ActionConfig.getActionConfigDeserializer());
        return builder;
    }

    @Override
    protected boolean isMethodPost() {
        return false;
    }

    @Override
    protected Class<NotificationBadgesResponse> getResponseClass() {
        return NotificationBadgesResponse.class;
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
