/*
 * Fragment base that logs lifecycle callbacks, keeps a stopped flag and a ready event for
 * UIStateHelper, and collects Rx disposables in a CompositeDisposable that is cleared in
 * onDestroy. Each observeOnMainThread overload passes this fragment to DisposableManagerHelper as
 * the manager. As a BackPressHandler it never consumes a back press by default, so BaseActivity
 * moves on to the next fragment unless a subclass overrides onBackPressed. setKeyboardListener
 * reports the keyboard opening and closing by comparing the visible window frame with the root
 * view's height.
 */
package to.talk.ui.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;

import com.google.common.util.concurrent.ListenableFuture;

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
import to.talk.utils.event.Event;

public class BaseFragment extends Fragment implements UIStateHelper, DisposableManager, BackPressHandler {
    /**
     * Raised with null on onCreate and on every onStart.
     */
    private final Event<Void> _readyEvent = new Event<Void>("fragment-resumed");

    private Logger _logger;

    /**
     * Rx Android Memory leakage handling
     */
    private final CompositeDisposable _compositeDisposable = new CompositeDisposable();

    /**
     * True until onCreate; volatile so a change is visible to isStopped on any thread.
     */
    protected volatile boolean _fragmentStopped = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every other override here logs through this field, so onCreate must run before them.
        _logger = LoggerFactory.getTrimmer(this, "ui");
        _logger.debug("onCreate");

        markFragmentAsReady();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        _logger.debug("onActivityResult, requestCode: {}, resultCode: {}, data: {}", requestCode,
                resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _logger.debug("onCreateView");

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        _logger.debug("onActivityCreated");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        _logger.debug("onStart");
        super.onStart();

        markFragmentAsReady();
    }

    @Override
    public void onResume() {
        _logger.debug("onResume");
        super.onResume();
    }

    @Override
    public void onPause() {
        _logger.debug("onPause");
        super.onPause();
    }

    @Override
    public void onStop() {
        _logger.debug("onStop");
        super.onStop();

        // Cleared again by markFragmentAsReady on the next onStart.
        _fragmentStopped = true;
    }

    @Override
    public void onDestroyView() {
        _logger.debug("onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        _logger.debug("onDestroy");
        super.onDestroy();

        // clear() disposes the current disposables but leaves the composite usable, so ones
        // attached afterwards are still tracked.
        _compositeDisposable.clear();
    }

    @Override
    public void onDetach() {
        _logger.debug("onDetach");
        super.onDetach();
    }

    private void markFragmentAsReady() {
        _fragmentStopped = false;
        _readyEvent.raiseEvent(null);
    }

    @Override
    public Context getContext() {
        // Returns the host activity, so this is null whenever getActivity() is null, such as
        // before attach or after detach.
        return getActivity();
    }

    @Override
    public boolean isStopped() {
        return _fragmentStopped;
    }

    @Override
    public Event<Void> UIReady() {
        return _readyEvent;
    }

    @Override
    public void attachDisposable(Disposable disposable) {
        _compositeDisposable.add(disposable);
    }

    @Override
    public void observeOnMainThread(Observable observable, DisposableObserver disposableObserver) {
        DisposableManagerHelper.observeOnMainThread(observable, this, disposableObserver);
    }

    @Override
    public void observeOnMainThread(Completable completable, DisposableCompletableObserver disposableObserver) {
        DisposableManagerHelper.observeOnMainThread(completable, this, disposableObserver);
    }

    @Override
    public <T> void observeOnMainThread(Single<T> single, DisposableSingleObserver<T> disposableObserver) {
        DisposableManagerHelper.observeOnMainThread(single, this, disposableObserver);
    }

    @Override
    public void observeOnMainThread(ListenableFuture listenableFuture, DisposableCompletableObserver completables) {
        DisposableManagerHelper.observeOnMainThread(listenableFuture, this, completables);
    }

    @Override
    public <T> void observeOnMainThread(ListenableFuture<T> listenableFuture, DisposableSingleObserver<T> disposableObserver) {
        DisposableManagerHelper.observeOnMainThread(listenableFuture, this, disposableObserver);
    }

    protected void setKeyboardListener(final View rootView, final KeyboardListener keyboardListener) {
        // The listener is never removed and runs on every layout pass, so either callback can fire
        // repeatedly while the keyboard state stays the same.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getRootView().getHeight();

                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                int keypadHeight = screenHeight - r.bottom;

                // Example: with a root view 2000 pixels tall and a frame bottom at 1200, the
                // keypad height is 800, above the 300 threshold, so onKeyboardUp fires.
                if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                    // keyboard is opened
                    keyboardListener.onKeyboardUp();
                } else {
                    // keyboard is closed
                    keyboardListener.onKeyboardDown();
                }
            }
        });
    }

    @Override public boolean onBackPressed() {
        // By default it never consumes the press; a subclass returns true to stop BaseActivity
        // from handling it further.
        return false;
    }

    /**
     * Callback pair driven by setKeyboardListener on each layout pass.
     */
    public interface KeyboardListener {
        public void onKeyboardUp();
        public void onKeyboardDown();
    }
}
