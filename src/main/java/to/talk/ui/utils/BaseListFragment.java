/*
 * ListFragment base with lifecycle logging, a stopped flag and a ready event: readiness is raised
 * in onCreate and on every onStart, and onStop marks it stopped. Disposables go into a
 * CompositeDisposable that is disposed, not cleared, in onDestroy. It does not implement
 * BackPressHandler, so BaseActivity skips it when offering back presses to fragments. Each
 * observeOnMainThread overload forwards to DisposableManagerHelper with this fragment as the
 * manager.
 */
package to.talk.ui.utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.ListFragment;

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

public class BaseListFragment extends ListFragment implements UIStateHelper, DisposableManager {
    /**
     * Raised with null each time markFragmentAsReady runs.
     */
    private final Event<Void> _readyEvent = new Event<>("fragment-resumed");

    private Logger _logger;

    /**
     * Rx Android Memory leakage handling
     */
    private final CompositeDisposable _compositeDisposable = new CompositeDisposable();

    /**
     * True until onCreate; volatile so isStopped sees writes made on another thread.
     */
    protected volatile boolean _fragmentStopped = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created right after super.onCreate; the other overrides log through it and expect it to
        // be set.
        _logger = LoggerFactory.getTrimmer(this, "ui");
        _logger.debug("onCreate");
        markFragmentAsReady();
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
        // Runs after super.onStart, so the flag is false and the event raised once the fragment is
        // started.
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

        // Set after super.onStop; the next onStart clears it.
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
        // dispose() makes the composite permanently disposed, so a disposable attached after
        // onDestroy is disposed immediately.
        _compositeDisposable.dispose();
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
    public boolean isStopped() {
        return _fragmentStopped;
    }

    @Override
    public Event<Void> UIReady() {
        return _readyEvent;
    }

    @Override
    public void attachDisposable(Disposable disposable) {
        // Held until onDestroy disposes the set.
        _compositeDisposable.add(disposable);
    }

    @Override
    public void observeOnMainThread(Completable completable, DisposableCompletableObserver disposableObserver) {
        DisposableManagerHelper.observeOnMainThread(completable, this, disposableObserver);
    }

    @Override
    public void observeOnMainThread(Observable observable, DisposableObserver disposableObserver) {
        DisposableManagerHelper.observeOnMainThread(observable, this, disposableObserver);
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
}
