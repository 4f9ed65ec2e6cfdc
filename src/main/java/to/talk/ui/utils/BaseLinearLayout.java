/*
 * LinearLayout base that treats window attachment as readiness: onAttachedToWindow clears the
 * detached flag and raises the ready event, and onDetachedFromWindow sets the flag that isStopped
 * returns. Disposables are passed to ViewDisposableHelper with this view rather than held here.
 * Each observeOnMainThread overload hands its source and observer to DisposableManagerHelper with
 * this view as the manager.
 */
package to.talk.ui.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.google.common.util.concurrent.ListenableFuture;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.event.Event;

public abstract class BaseLinearLayout extends LinearLayout implements UIStateHelper, DisposableManager {

    private final Event<Void> _readyEvent = new Event<Void>("view-attached");

    /**
     * True until the first attach, so an unattached view reports itself stopped.
     */
    private boolean _viewDetached = true;

    private final Logger _logger;

    public BaseLinearLayout(Context context) {
        // Delegates to the three-argument constructor with a default style of 0; only that
        // constructor sets the logger.
        this(context, null);
    }

    public BaseLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        _logger = LoggerFactory.getTrimmer(this, "ui");
    }

    @Override
    protected void onAttachedToWindow() {
        _logger.debug("on attached to window");
        super.onAttachedToWindow();

        // Called after super returns, so listeners run once the view is attached; each re-attach
        // raises the event again.
        markViewAsReady();
    }

    @Override
    protected void onDetachedFromWindow() {
        _logger.debug("on detached from window");
        // Flipped before super.onDetachedFromWindow runs.
        _viewDetached = true;
        super.onDetachedFromWindow();
    }

    @Override
    public boolean isStopped() {
        return _viewDetached;
    }

    @Override
    public Event<Void> UIReady() {
        return _readyEvent;
    }

    private void markViewAsReady() {
        _viewDetached = false;
        _readyEvent.raiseEvent(null);
    }

    @Override
    public void attachDisposable(Disposable disposable) {
        // No local set is kept here; the disposable goes to ViewDisposableHelper together with
        // this view.
        ViewDisposableHelper.attachDisposableToView(disposable, this);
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
    public void observeOnMainThread(ListenableFuture future, DisposableCompletableObserver disposableObserver) {
        DisposableManagerHelper.observeOnMainThread(future, this, disposableObserver);
    }

    @Override
    public <T> void observeOnMainThread(ListenableFuture<T> future, DisposableSingleObserver<T> disposableObserver) {
        DisposableManagerHelper.observeOnMainThread(future, this, disposableObserver);
    }
}
