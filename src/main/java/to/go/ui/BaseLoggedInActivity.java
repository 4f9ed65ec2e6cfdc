/*
 * Base activity for post-login screens that hands most start-up work to a
 * PostBaseLoggedInPseudoActivity helper. When isExpeditedLoad() is false, onCreate builds the
 * helper at once and drives its onCreate and onStart. When it is true, onCreate instead registers
 * a handler with the initial data service, and the helper is built once app start-up init fires.
 * Resume, pause and permission results go to the helper only when it exists. onDestroy unregisters
 * the same cached handler.
 */
package to.go.ui;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.PreviousAppState;
import to.talk.utils.event.EventHandler;

public abstract class BaseLoggedInActivity extends BaseInitializerActivity {
    private PostBaseLoggedInPseudoActivity _postBaseLoggedInPseudoActivity;

    private EventHandler<Void> _startAppIniteventHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isExpeditedLoad()) {
            GotoApp.getAppStartComponent().getInitialDataService().addStartAppInitEventHandler(
                getStartAppInitEvenntHandler()
            );
        } else {
            _postBaseLoggedInPseudoActivity =  new PostBaseLoggedInPseudoActivity(this, getPostPermissionsAskedRunnable());
            _postBaseLoggedInPseudoActivity.onCreate();
            _postBaseLoggedInPseudoActivity.onStart();
        }
    }

    /**
     * Creates the handler once and caches it, so the add in onCreate and the remove in onDestroy
     * pass the same object. A new instance per call would leave the registered one attached.
     */
    private EventHandler<Void> getStartAppInitEvenntHandler() {
        if (_startAppIniteventHandler == null) {
            _startAppIniteventHandler = new EventHandler<Void>() {
                @Override
                public void run(Void data) {
                    _postBaseLoggedInPseudoActivity = new PostBaseLoggedInPseudoActivity(
                            BaseLoggedInActivity.this, getPostPermissionsAskedRunnable());
                    _postBaseLoggedInPseudoActivity.onCreate();

                    // If the activity finishes before the init event arrives, the helper is
                    // dropped right after its onCreate, so the forwarding in onResume, onPause and
                    // permission results skips it.
                    if (BaseLoggedInActivity.this.isFinishing()) {
                        _postBaseLoggedInPseudoActivity = null;
                    } else {
                        _postBaseLoggedInPseudoActivity.onStart();
                        // onResume is driven here directly, because the activity's own onResume
                        // only forwards to a helper that already exists.
                        _postBaseLoggedInPseudoActivity.onResume();
                    }
                }
            };
        }
        return _startAppIniteventHandler;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (_postBaseLoggedInPseudoActivity != null) {
            _postBaseLoggedInPseudoActivity.onResume();
        }
        // Recorded on every resume, whether or not the helper exists yet.
        GotoApp.setPreviousAppState(PreviousAppState.FOREGROUND);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (_postBaseLoggedInPseudoActivity != null) {
            _postBaseLoggedInPseudoActivity.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes only when the handler was registered. This relies on isExpeditedLoad() giving
        // the same answer here as in onCreate.
        if (isExpeditedLoad()) {
            GotoApp.getAppStartComponent().getInitialDataService().removeStartAppInitEventHandler(
                getStartAppInitEvenntHandler()
            );
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Permission results that arrive before the helper exists are not forwarded anywhere.
        if (_postBaseLoggedInPseudoActivity != null) {
            _postBaseLoggedInPseudoActivity.getPermissionsManager().firePermissionResponseListener(requestCode,
                permissions, grantResults);
        }
    }

    /**
     * Subclass hook passed to the helper at construction; the default does nothing.
     */
    protected Runnable getPostPermissionsAskedRunnable() {
        return () -> {};
    }

    /**
     * Expects the current layout to contain the fragment_toolbar view, so call it after the
     * content view is set.
     */
    protected void attachActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.fragment_toolbar);
        setSupportActionBar(toolbar);
    }
}
