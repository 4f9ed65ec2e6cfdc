/*
 * Moves the delivery of Rx results onto the Android main thread and gives the subscribed observer
 * to a DisposableManager, so the manager can cancel it later. The Observable, Completable and
 * Single overloads each add observeOn(mainThread), subscribe the observer that was passed in, and
 * attach what subscribeWith returns, which is that same observer. The two ListenableFuture
 * overloads first convert the future with ListenableFutureExt, then send it to the Completable or
 * Single overload.
 */
package to.talk.ui.utils;

import com.google.common.util.concurrent.ListenableFuture;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;

import to.talk.droid.rx.utils.ListenableFutureExt;

/**
 * Extension for DisposableManager
 */
public class DisposableManagerHelper {

  /**
   * Observe on Android main thread, and attach the result to DisposableManager
   */
  public static void observeOnMainThread(Observable observable,
                                         DisposableManager disposableManager,
                                         DisposableObserver observer) {
    // The Observable here is a raw type, so subscribeWith's generic return erases to Observer. The
    // cast gives back the Disposable that attachDisposable needs.
    disposableManager.attachDisposable((Disposable) observable.observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(observer));
  }

  public static void observeOnMainThread(Completable completable,
                                         DisposableManager disposableManager,
                                         DisposableCompletableObserver observer) {
    // observeOn changes only the thread that receives completion and error; the thread the
    // upstream work runs on stays the same.
    disposableManager.attachDisposable(completable.observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(observer));
  }

  public static <T> void observeOnMainThread(Single<T> single,
                                         DisposableManager disposableManager,
                                         DisposableSingleObserver<T> observer) {
    disposableManager.attachDisposable(single.observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(observer));
  }

  /**
   * The future's value is not used here: once converted to a Completable, only completion or
   * failure reaches the observer.
   */
  public static void observeOnMainThread(ListenableFuture future,
                                         DisposableManager disposableManager,
                                         DisposableCompletableObserver observer) {
    observeOnMainThread(ListenableFutureExt.toCompletable(future), disposableManager, observer);
  }

  /**
   * Converted to a Single, so the observer receives the future's value through onSuccess.
   */
  public static <T> void observeOnMainThread(ListenableFuture<T> future,
                                         DisposableManager disposableManager,
                                         DisposableSingleObserver<T> observer) {
    observeOnMainThread(ListenableFutureExt.toSingle(future), disposableManager, observer);
  }
}
