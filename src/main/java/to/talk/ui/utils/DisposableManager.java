/*
 * Contract for components that keep Rx disposables and route Observables, Completables, Singles
 * and Guava ListenableFutures to disposable observers through observeOnMainThread.
 */
package to.talk.ui.utils;

import com.google.common.util.concurrent.ListenableFuture;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;

public interface DisposableManager {
    public void attachDisposable(Disposable disposable);

    void observeOnMainThread(Observable observable, DisposableObserver disposableObserver);

    void observeOnMainThread(Completable completable, DisposableCompletableObserver disposableObserver);

    <T> void observeOnMainThread(Single<T> single, DisposableSingleObserver<T> disposableObserver);

    /**
     * A future can be observed for completion only, through a completable observer, or for its
     * value, through the generic single-observer overload.
     */
    void observeOnMainThread(ListenableFuture listenableFuture, DisposableCompletableObserver completableObserver);

    <T> void observeOnMainThread(ListenableFuture<T> listenableFuture, DisposableSingleObserver<T> disposableObserver);
}
