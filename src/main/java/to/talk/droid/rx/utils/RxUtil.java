package to.talk.droid.rx.utils;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import to.talk.exception.CrashOnExceptionFutures;

/**
 * Bridges Guava futures to RxJava; callbacks go through CrashOnExceptionFutures.
 */
public class RxUtil {
    /**
     * Convert a ListenableFuture into an RxJava single. This preserves the exceptions and data received asynchronously.
     * A null result is reported as an error.
     *
     * @param future the future to convert to Single
     * @param <T>    typed data encapsulated in a ListenableFuture
     * @return a Single that will encapsulate the data received in the future
     */
    static <T> Single<T> getSingleFromListenableFuture(final ListenableFuture<T> future) {
        // The callback is attached per subscriber, so every subscription observes the same future;
        // it is not restarted.
        return Single.create(new SingleOnSubscribe<T>() {
            @Override
            public void subscribe(final SingleEmitter<T> singleEmitter) throws Exception {
                CrashOnExceptionFutures.addCallback(future, new FutureCallback<T>() {
                    @Override
                    public void onSuccess(T t) {
                        // RxJava Singles cannot emit null, so a null result becomes an error
                        // instead.
                        if (t != null) {
                            singleEmitter.onSuccess(t);
                        } else {
                            singleEmitter.onError(new Exception("Received null in onSuccess"));
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        singleEmitter.onError(throwable);
                    }
                });
            }
        });
    }

    /**
     * The future's value is discarded; only completion or failure matters, and a null result still
     * completes.
     */
    static Completable getCompletableFromListenableFuture(final ListenableFuture future) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(final CompletableEmitter completableEmitter) throws Exception {
                CrashOnExceptionFutures.addCallback(future, new FutureCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        completableEmitter.onComplete();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        completableEmitter.onError(throwable);
                    }
                });
            }
        });
    }
}
