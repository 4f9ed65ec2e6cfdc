/*
 * Holds only the team profile service. Each call reads the base URL from AppConfig and hands it,
 * with the service and the source, to a shared helper that builds the URL, so nothing is cached
 * between calls.
 */
package to.go.talrolor.utils;

import to.go.talbenor.TeamProfileService;
import to.go.talrolor.config.AppConfig;

/**
 * Links to the web page of the team's video call recordings, signed in as the current team's user.
 */
public class CallRecordingsHelper {
    private final TeamProfileService _teamProfileService;

    public CallRecordingsHelper(TeamProfileService teamProfileService) {
        _teamProfileService = teamProfileService;
    }

    /**
     * The source tells the page where in the app it was opened from.
     */
    public String getCallRecordingsUrlWithAuth(String source) {
        return FlockAppStoreHelper.getUrlWithAuth(_teamProfileService, AppConfig.getCallRecordingsBaseUrl(), source);
    }
}
