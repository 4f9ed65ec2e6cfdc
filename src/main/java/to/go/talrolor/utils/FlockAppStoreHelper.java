/*
 * Appends sign-in query parameters to store urls. The two instance methods pick the url, either
 * the configured base or an integration's own, and delegate to the static getUrlWithAuth, which
 * FlockAdminHelper also calls. The token and guid are read from the profile service on every call,
 * never kept.
 */
package to.go.talrolor.utils;

import android.net.Uri;

import to.go.talbenor.TeamProfileService;
import to.go.talrolor.config.AppConfig;

/**
 * Links into the app store web pages, signed in as the current team's user: the page takes the
 * team's auth token and the team id and logs the browser in.
 */
public class FlockAppStoreHelper {
    static final String PARAM_AUTH_TOKEN = "authToken";
    static final String PARAM_TEAM_GUID = "guid";
    static final String PARAM_SOURCE = "source";

    private final TeamProfileService _teamProfileService;

    public FlockAppStoreHelper(TeamProfileService teamProfileService) {
        _teamProfileService = teamProfileService;
    }

    /**
     * The store's home page; the source tells the page where in the app it was opened from.
     */
    public String getHomePageUrlWithAuth(String source) {
        return getUrlWithAuth(_teamProfileService, AppConfig.getFlockAppStoreBaseUrl(), source);
    }

    /**
     * An integration's own store page (its appStoreUrl), opened signed in like the home page.
     */
    public String getIntegrationPageUrlWithAuth(String integrationPageUrl, String source) {
        return getUrlWithAuth(_teamProfileService, integrationPageUrl, source);
    }

    /**
     * The url with the team's auth token, the team guid and, when given, the source appended.
     */
    static String getUrlWithAuth(TeamProfileService teamProfileService, String url, String source) {
        // buildUpon keeps any query the url already has and appends these after it;
        // appendQueryParameter encodes the values, so reserved characters in a token stay inside
        // one parameter.
        Uri.Builder builder = Uri.parse(url).buildUpon()
                .appendQueryParameter(PARAM_AUTH_TOKEN, teamProfileService.getAuthToken())
                .appendQueryParameter(PARAM_TEAM_GUID, teamProfileService.getGuid());
        // A null or empty source adds nothing, which is how the admin helper's null leaves it out.
        if (source != null && !source.isEmpty()) {
            builder.appendQueryParameter(PARAM_SOURCE, source);
        }
        return builder.build().toString();
    }
}
