package to.talk.droid.rx.utils

import com.google.common.util.concurrent.ListenableFuture

import io.reactivex.Completable
import io.reactivex.Single

object ListenableFutureExt {
  /** Converts a ListenableFuture into Single */
  @JvmStatic
  fun <T> ListenableFuture<T>.toSingle(): Single<T> {
    // Conversion semantics, including failure and cancellation, are those of RxUtil.
    return RxUtil.getSingleFromListenableFuture(this)
  }

  /** Converts a ListenableFuture into Completable */
  @JvmStatic
  fun <T> ListenableFuture<T>.toCompletable(): Completable {
    return RxUtil.getCompletableFromListenableFuture(this)
  }
}

/** Top-level form of [ListenableFutureExt.toSingle], for callers that import the function itself */
fun <T> ListenableFuture<T>.toSingle(): Single<T> = RxUtil.getSingleFromListenableFuture(this)
