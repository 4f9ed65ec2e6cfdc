/*
 * Builds signed-in admin page urls. Each section method narrows the path with join, and
 * getAdminPageUrlWithAuth then prefixes the configured admin base url. It hands the result to
 * FlockAppStoreHelper.getUrlWithAuth, which adds the auth token and guid read from the injected
 * profile service.
 */
package to.go.talrolor.utils;

import to.go.talbenor.TeamProfileService;
import to.go.talrolor.config.AppConfig;

/**
 * Links into the team admin web pages, signed in as the current team's user. A sub-url picks a
 * page below the section ("" for the section itself).
 */
public class FlockAdminHelper {
    private static final String BILLING_PATH = "billing";
    private static final String USER_SESSIONS_PATH = "user-sessions";

    private final TeamProfileService _teamProfileService;

    public FlockAdminHelper(TeamProfileService teamProfileService) {
        _teamProfileService = teamProfileService;
    }

    public String getAdminPageUrlWithAuth(String subUrl) {
        // The source is passed as null, so no source parameter is added to admin urls.
        return FlockAppStoreHelper.getUrlWithAuth(_teamProfileService, join(AppConfig.getFlockAdminBaseUrl(), subUrl), null);
    }

    public String getAdminBillingUrlWithAuth(String subUrl) {
        return getAdminPageUrlWithAuth(join(BILLING_PATH, subUrl));
    }

    public String getAdminUserSessionsUrlWithAuth(String subUrl) {
        return getAdminPageUrlWithAuth(join(USER_SESSIONS_PATH, subUrl));
    }

    /**
     * Joins two url parts with exactly one slash between them; an empty or null part adds nothing.
     */
    static String join(String base, String subUrl) {
        if (subUrl == null || subUrl.isEmpty()) {
            return base;
        }
        // Only one slash is stripped from each side. Example: join("billing/", "/invoices") gives
        // "billing/invoices", and join("billing", null) gives "billing".
        String left = base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
        String right = subUrl.startsWith("/") ? subUrl.substring(1) : subUrl;
        return left + "/" + right;
    }
}
