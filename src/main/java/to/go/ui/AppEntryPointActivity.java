/*
 * Sets up an activity that opens the app and passes its after-entry work to a helper object built
 * in the constructor. In onCreate, the helper's onCreate runs right away, except on an expedited
 * load, where it is registered as a handler for the initial data service's app-start init event.
 * The protected methods pass launch-event checks, the start source and the was-app-alive flag on
 * to that same helper.
 */
package to.go.ui;

import android.os.Bundle;

import java.util.concurrent.atomic.AtomicBoolean;

import to.go.talrolor.GotoApp;

public abstract class AppEntryPointActivity extends BaseLoggedInActivity {
    public static final String OPENED_FROM = "opened_from";

    public static final String LAUNCHER_SOURCE = "launcher";
    public static final String NOTIFICATION = "notification";
    public static final String UNKNOWN_SOURCE = "unknown";

    private PostAppEntryPointPseudoActivity _postAppEntryPointPseudoActivity;

    protected AppEntryPointActivity() {
        super();
        _postAppEntryPointPseudoActivity = new PostAppEntryPointPseudoActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On an expedited load the helper's onCreate may run after this method returns, so code
        // after super.onCreate cannot count on it having run.
        if (isExpeditedLoad()) {
            GotoApp.getAppStartComponent().getInitialDataService()
                    .addStartAppInitEventHandler(v -> {
                        _postAppEntryPointPseudoActivity.onCreate();
                    });
        } else {
            _postAppEntryPointPseudoActivity.onCreate();
        }
    }

    protected void checkAndFireAppLaunchEvent(String startSource, String intentStartSource) {
        _postAppEntryPointPseudoActivity.checkAndFireAppLaunchEvent(startSource, intentStartSource);
    }

    protected String getActivityStartSource() {
        return _postAppEntryPointPseudoActivity.getActivityStartSource();
    }

    protected AtomicBoolean getWasAppAlive() {
        return _postAppEntryPointPseudoActivity.getWasAppAlive();
    }
}
