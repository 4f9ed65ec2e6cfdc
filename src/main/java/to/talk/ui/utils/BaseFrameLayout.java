/*
 * FrameLayout base whose readiness follows window attachment: attaching clears the detached flag
 * and raises the ready event, detaching sets the flag, and isStopped reports it. Disposables are
 * handed to ViewDisposableHelper with this view instead of being kept in a local set. The
 * observeOnMainThread overloads forward to DisposableManagerHelper with this view as the manager.
 */
package to.talk.ui.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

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

public abstract class BaseFrameLayout extends FrameLayout implements UIStateHelper, DisposableManager {
    private final Event<Void> _readyEvent = new Event<Void>("view-attached");

    /**
     * Starts true, so a view that was never attached counts as stopped.
     */
    private boolean _viewDetached = true;

    private final Logger _logger;

    public BaseFrameLayout(Context context) {
        // Both shorter constructors chain to the three-argument one, which alone creates the
        // logger.
        this(context, null);
    }

    public BaseFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        _logger = LoggerFactory.getTrimmer(this, "ui");
    }

    @Override
    protected void onAttachedToWindow() {
        _logger.debug("on attached to window");
        super.onAttachedToWindow();

        // Raised only after super.onAttachedToWindow returns, so the view is already attached when
        // listeners run.
        markViewAsReady();
    }

    @Override
    protected void onDetachedFromWindow() {
        _logger.debug("on detached from window");
        // Set before super.onDetachedFromWindow, so the view already reads as stopped while the
        // detach is handled.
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
        // This class keeps no reference to the disposable; ViewDisposableHelper receives it along
        // with this view.
        ViewDisposableHelper.attachDisposableToView(disposable, this);
    }

    @Override
    public void observeOnMainThread(Completable completable, DisposableCompletableObserver disposableObserver) {
        DisposableManagerHelper.observeOnMainThread(completable, this, disposableObserver);
    }

    @Override
    public void observeOnMainThread(Observable observable, DisposableObserver disposableObserver) {
        // Like the other overloads, it passes this view as the DisposableManager argument.
        DisposableManagerHelper.observeOnMainThread(observable, this, disposableObserver);
    }

    @Override
    public <T> void observeOnMainThread(final Single<T> single, final DisposableSingleObserver<T> disposableObserver) {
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
