/*
 * Supplies account-level values: the prefix string given at construction, returned both as the
 * account id and as the store prefix. It also computes a tracking id from a Context and parses
 * team purpose questions from a JSON string resource. Its two bind methods hand back their
 * argument typed as an interface. The factory classes in this package call these methods and
 * reject null results.
 */
package to.go.talrolor.components.account.modules;

import android.content.Context;

import to.go.R;
import to.go.melberio.StreamService;
import to.go.talrolor.analytics.UITracker;
import to.go.talrolor.analytics.appsFlyer.AppsFlyerTracker;
import to.go.talrolor.analytics.uiAnalytics.UIAnalyticsEventReporter;
import to.go.melvirex.GCMRegistrationTokenManager;
import to.go.ui.signup.teamPurpose.TeamPurposeQuestions;
import to.talk.droid.json.util.JsonParser;

public class AccountModule {
    /**
     * Fixed for the life of the module; it is the single source of both the account id and the
     * store prefix.
     */
    private final String _accountLevelStorePrefix;

    public AccountModule(final String storePrefix) {
        _accountLevelStorePrefix = storePrefix;
    }

    /**
     * Returns the same field as provideStorePrefix, so the account id and the store prefix are
     * always equal for one module instance.
     */
    String provideAccountId() {
        return _accountLevelStorePrefix;
    }

    String provideStorePrefix() {
        return _accountLevelStorePrefix;
    }

    public String provideAppsFlyerTrackingID(final Context context) {
        return AppsFlyerTracker.getUniqueTrackingId(context);
    }

    TeamPurposeQuestions provideTeamPurposeQuestions(final Context context) {
        // Reads the string resource, deserializes it as TeamPurposeQuestions and calls get() on
        // the parse result, so the method returns the parsed object itself.
        return JsonParser.deserialize(context.getResources().getString(R.string.team_purpose_questions), TeamPurposeQuestions.class).get();
    }

    StreamService.GCMRegistrationTokenProvider bindGCMRegistrationTokenProvider(GCMRegistrationTokenManager
                                                                                        gcmRegistrationTokenManager) {
        // Hands back the manager unchanged, so anything asking for the token-provider interface
        // receives the manager instance.
        return gcmRegistrationTokenManager;
    }

    UITracker bindUITracker(UIAnalyticsEventReporter tracker) {
        return tracker;
    }
}
