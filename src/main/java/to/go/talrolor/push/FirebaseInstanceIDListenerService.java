package to.go.talrolor.push;

import com.google.firebase.iid.FirebaseInstanceIdService;

import to.go.talrolor.utils.AppInitUtils;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.push.RavenClient;

/**
 * Called when the Firebase instance token changes; re-registers with RavenClient so pushes keep
 * arriving under the new token.
 */
public class FirebaseInstanceIDListenerService extends FirebaseInstanceIdService {
    private static final Logger _logger = LoggerFactory.getTrimmer(FirebaseInstanceIDListenerService.class, "push-client");

    @Override
    public void onTokenRefresh() {
        _logger.debug("onTokenRefresh");
        // the app may not be initialised yet when this service runs, so do it before registering
        AppInitUtils.Companion.initAppIfNotDone(getApplication());
        RavenClient.register(this);
    }
}
