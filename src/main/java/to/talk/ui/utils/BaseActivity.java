/*
 * Base activity that logs each lifecycle step, tracks whether it is stopped, and raises a ready
 * event on create and on every start, so UIStateHelper callers can check isStopped or listen on
 * UIReady. Rx sources routed through observeOnMainThread go to DisposableManagerHelper with this
 * activity as the manager. Anything given to attachDisposable is collected in one
 * CompositeDisposable that is disposed in onDestroy. A back press is first offered to attached
 * fragments that implement BackPressHandler, last one first, before the default behaviour runs. It
 * also offers keyboard, toast, update-dialog and delayed-run helpers.
 */
package to.talk.ui.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.common.collect.Lists;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.ui.utils.async.UICaller;
import to.talk.utils.event.Event;

public abstract class BaseActivity extends AppCompatActivity implements UIStateHelper, DisposableManager {
    /**
     * Raised with null by markActivityAsReady, so listeners fire once in onCreate and again on
     * each onStart.
     */
    private final Event<Void> _readyEvent = new Event<Void>("activity-resumed");

    private Logger _logger;

    /**
     * Fetched lazily the first time a keyboard helper needs it, then reused.
     */
    private InputMethodManager _inputMethodManager;

    /**
     * Rx Android Memory leakage handling
     */
    private final CompositeDisposable _compositeDisposable = new CompositeDisposable();

    /**
     * Starts true, so the activity counts as stopped until onCreate runs; volatile so a write on
     * one thread is seen by isStopped on any other.
     */
    protected volatile boolean _activityStopped = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must be set before anything else, because every other override logs through it and would
        // throw NullPointerException if it ran first.
        _logger = LoggerFactory.getTrimmer(this, "ui");
        _logger.debug("onCreate {}", savedInstanceState);
        super.onCreate(savedInstanceState);

        markActivityAsReady();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        _logger.debug("onNewIntent");
        super.onNewIntent(intent);
    }

    @Override
    public void onStart() {
        _logger.debug("onStart");
        super.onStart();

        markActivityAsReady();
    }

    @Override
    protected void onResume() {
        _logger.debug("onResume");
        super.onResume();
    }

    @Override
    protected void onPause() {
        _logger.debug("onPause");
        super.onPause();
    }

    @Override
    protected void onStop() {
        _logger.debug("onStop");
        super.onStop();

        // Set after super.onStop; markActivityAsReady clears it again on the next onStart.
        _activityStopped = true;
    }

    @Override
    protected void onDestroy() {
        _logger.debug("onDestroy");
        super.onDestroy();

        // dispose() leaves the composite permanently disposed, so a disposable attached after this
        // point is disposed at once instead of being kept.
        _compositeDisposable.dispose();
    }

    @Override
    public void finish() {
        _logger.debug("onFinish");
        // The keyboard is hidden before super.finish, while the activity still has its window and
        // focus.
        hideKeyBoard();
        super.finish();
    }

    @Override public void onBackPressed() {
        // Lists.reverse gives a reversed view, so the last fragment in the manager's list is asked
        // first.
        final List<Fragment> fragments =
                Lists.reverse(getSupportFragmentManager().getFragments());
        for (Fragment fragment : fragments) {
            if (fragment instanceof BackPressHandler
                    && ((BackPressHandler) fragment).onBackPressed()) {
                // The first handler that returns true consumes the press, and super.onBackPressed
                // is skipped.
                return;
            }
        }

        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        _logger.debug("onActivityResult, requestCode: {}, resultCode: {}, data: {}", requestCode,
                resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);
    }

    public void hideKeyBoard() {
        // Focus is read before the runnable is handed to UICaller, so the keyboard is hidden for
        // the view focused at call time.
        final View currentFocusedView = getCurrentFocus();
        UICaller.runOnUI(BaseActivity.this, new Runnable() {
            @Override
            public void run() {
                // The soft input mode is set even when nothing has focus; the explicit hide call
                // needs a focused view's window token.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                if (currentFocusedView != null) {
                    if (_inputMethodManager == null) {
                        _inputMethodManager =
                                (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    }
                    _inputMethodManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(),
                            0);
                }
            }
        });
    }

    public void showKeyboard(final View currentFocusedView) {
        UICaller.runOnUI(BaseActivity.this, new Runnable() {
            @Override
            public void run() {
                // Sets the window's soft input state to visible; the explicit show request is made
                // only when a view is given.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                if (currentFocusedView != null) {
                    if (_inputMethodManager == null) {
                        _inputMethodManager =
                                (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    }
                    _inputMethodManager.showSoftInput(currentFocusedView, InputMethodManager.SHOW_FORCED);
                }
            }
        });
    }

    @Override
    public boolean isStopped() {
        return _activityStopped;
    }

    /**
     * Shared by onCreate and onStart; it clears the stopped flag before raising the event, so
     * handlers see isStopped() return false.
     */
    private void markActivityAsReady() {
        _activityStopped = false;
        _readyEvent.raiseEvent(null);
    }

    @Override
    public Event<Void> UIReady() {
        return _readyEvent;
    }

    public void showToast(final String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(final int msgId) {
        showToast(getString(msgId));
    }

    public void showLongToast(final String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    public void showLongToast(final int msgId) {
        final String msg = getString(msgId);
        showLongToast(msg);
    }

    public void showCancellableUpdateAlert() {
        UpdateAlertDialogBuilder builder = new UpdateAlertDialogBuilder(this);
        builder.createCancellableUpdateDialog().show();
    }

    public void showForcedUpdateAlert() {
        UpdateAlertDialogBuilder builder = new UpdateAlertDialogBuilder(this);
        builder.createForcedUpdateDialog().show();
    }


    /**
     * Added to make sure that the ScrollView Scrolls up to show the rest of
     * the chatbox when virtual keyboard is up.
     */
    public static void setScrollerUpper(final ViewGroup topContainer, final ScrollView scroller,
                                        final View scrolledView) {
        // The listener is never removed and runs on every layout pass; a root-view height
        // exceeding the container height by more than 100 is taken as the keyboard being up.
        topContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        // determines if keypad is shown
                        int heightDiff =
                                topContainer.getRootView().getHeight() - topContainer.getHeight();
                        // 100: pretty arbitrary expectation of diff we expect when
                        // the keyboard appears
                        if (heightDiff > 100) {
                            // visible - reposition our ScrollView to show our new
                            // element. 20: some extra space below it to compensate
                            // for fingers blocking others.
                            int scroll_pad = 20;
                            // Example: with scrolledView's bottom at 900 and a container 700 tall,
                            // the scroller moves to 900 + 20 - 700 = 220, leaving the view's
                            // bottom 20 pixels above the container's lower edge.
                            int scroll_bottom =
                                    scrolledView.getBottom() + scroll_pad - topContainer.getHeight();
                            scroller.smoothScrollTo(0, scroll_bottom);
                        }
                        // if not shown - make sure nothing happens
                    }
                });
    }

    public void removeBackgroundDrawable() {
        getWindow().setBackgroundDrawable(null);
    }

    @Override
    public void attachDisposable(Disposable disposable) {
        // Kept until onDestroy disposes the whole set.
        _compositeDisposable.add(disposable);
    }

    @Override
    public void observeOnMainThread(Observable observable, DisposableObserver disposableObserver) {
        // Each overload passes this activity as the DisposableManager argument, together with the
        // source and observer.
        DisposableManagerHelper.observeOnMainThread(observable, this, disposableObserver);
    }

    @Override
    public void observeOnMainThread(Completable observable, DisposableCompletableObserver disposableObserver) {
        DisposableManagerHelper.observeOnMainThread(observable, this, disposableObserver);
    }

    @Override
    public <T> void observeOnMainThread(Single<T> single, DisposableSingleObserver<T> disposableObserver) {
        DisposableManagerHelper.observeOnMainThread(single, this, disposableObserver);
    }

    @Override
    public void observeOnMainThread(ListenableFuture future, DisposableCompletableObserver disposableObserver) {
        DisposableManagerHelper.observeOnMainThread(future, this, disposableObserver);
    }

    @Override
    public <T> void observeOnMainThread(ListenableFuture<T> future, DisposableSingleObserver<T> disposableObserver) {
        DisposableManagerHelper.observeOnMainThread(future, this, disposableObserver);
    }

    public void runAfterActivityIsLoadedWithDelay(Runnable runnable, int millisDelay) {
        // Posted through the decor view, so the runnable runs on the main thread after at least
        // millisDelay milliseconds.
        this.getWindow().getDecorView().postDelayed(runnable, millisDelay);
    }

    public void runAfterActivityIsLoadedWithDelay(Runnable runnable) {
        // Uses a fixed 20 ms delay.
        this.runAfterActivityIsLoadedWithDelay(runnable, 20);
    }

    /**
     * Builds a bare explicit intent with no extras or flags.
     */
    public void openActivity(Class activityClass) {
        Intent intent = new Intent(this, activityClass);
        startActivity(intent);
    }

    public void finishActivity() {
        finish();
    }

    public BaseActivity getActivity() {
        return this;
    }
}
