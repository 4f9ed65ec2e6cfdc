/*
 * Wraps a Guava ListenableFuture so a caller can either block for its value or register a
 * ProducerCallback that hears only of success. In both paths any failure goes to
 * UncaughtExceptionHandler.terminateApp and is never returned to the caller.
 */
package EldaRel;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

import to.talk.exception.CrashOnExceptionFutures;
import to.talk.exception.UncaughtExceptionHandler;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class Producer<T> {
  private static final Logger _logger = LoggerFactory.getTrimmer(Producer.class, "producer");

  private ListenableFuture<T> _listenableFuture;

  public Producer(ListenableFuture<T> _listenableFuture) {
    this._listenableFuture = _listenableFuture;
  }

  /**
   * Blocks the calling thread and returns the actual value.
   * @return T
   */
  public T get() {
    try {
      return _listenableFuture.get();
    } catch (InterruptedException | ExecutionException exception) {
      // Interruption and execution failures are both logged and passed to terminateApp, so no
      // checked exception reaches the caller.
      _logger.error(exception.toString());
      UncaughtExceptionHandler.getInstance().terminateApp(exception);
    }

    // Reached only if terminateApp returns, so the caller can get null.
    return null;
  }

  public void addCallback(ProducerCallback<T> callback) {
    CrashOnExceptionFutures.addCallback(_listenableFuture, new FutureCallback<T>() {
      @Override
      public void onSuccess(T result) {
        callback.onSuccess(result);
      }

      @Override
      public void onFailure(Throwable t) {
        // ProducerCallback has no failure method, so failures end here in terminateApp.
        UncaughtExceptionHandler.getInstance().terminateApp(t);
      }
    });
  }

  public ListenableFuture<T> getListenableFuture() {
    return this._listenableFuture;
  }
}
