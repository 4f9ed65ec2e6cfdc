package to.talk.exception

import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture

import java.util.concurrent.Executor

import to.talk.exception.CrashOnExceptionFuturesExt.map as crashOnExceptionMap
import to.talk.exception.CrashOnExceptionFuturesExt.onFailure as crashOnExceptionOnFailure
import to.talk.exception.CrashOnExceptionFuturesExt.onSuccess as crashOnExceptionOnSuccess

/**
 * Futures extension
 */
object CrashOnExceptionFuturesExt {

  /**
   * Returns a new ListenableFuture whose result is the product of applying the given Function to
   * the result of the given ListenableFuture.
   *
   * <pre>
   * val oneFuture = listeningExecutorService.submit(Callable { 1 });
   * val oneAsTwoFuture = oneFuture.map { it + 1 }
   * val result = oneAsTwoFuture.get()
   * </pre>
   *
   * @receiver         Source future
   * @param function   Mapper that converts the source result from [U] to [V]
   * @param <U>        Input type
   * @param <V>        Converted Input type
   * @return Converted future
   */
  fun <U, V> ListenableFuture<U>.map(function: (U) -> V): ListenableFuture<V> {
    // The mapper is wrapped so an exception thrown inside it goes to the CrashOnExceptionFunction
    // handling rather than only failing the returned future.
    return Futures.transform(this, CrashOnExceptionFunction.getFunction(function))
  }


  /**
   * Returns a new ListenableFuture whose result is the product of applying the given Function to
   * the result of the given ListenableFuture.
   *
   * <pre>
   * val listeningExecutorService = MoreExecutors.listeningDecorator(Executors.newSingleThreadExecutor())
   * val oneFuture = listeningExecutorService.submit(Callable { 1 });
   *
   * // Mapping will be applied on desired executor
   * val oneAsTwoFuture = oneFuture.map({ it + 1 }, desiredExecutor);
   * val result = oneAsTwoFuture.get()
   * </pre>
   *
   * @receiver         Source future
   * @param function   Mapper that converts the source result from [U] to [V]
   * @param executor   Executor to run the transformation
   * @param <U>        Input type
   * @param <V>        Destination type
   * @return Converted future
   */
  fun <U, V> ListenableFuture<U>.map(
    function: (U) -> V,
    executor: Executor
  ): ListenableFuture<V> {
    // Same as the overload above, but the mapper runs on the given executor.
    return Futures.transform(
        this,
        CrashOnExceptionFunction.getFunction(function),
        executor
    )
  }


  /**
   * Maps both the successful and the failed result of the future through the given mapper.
   *
   * @see Futures.transform
   * @see CrashOnExceptionFutures
   */
  @JvmStatic
  fun <U, V> ListenableFuture<U>.map(
    mapper: FutureMapper<in U, out V>
  ): ListenableFuture<V> {
    // The output is completed by whichever of the two callbacks fires; exactly one of them runs
    // for a completed source future.
    val output = SettableFuture.create<V>()

    // A throwing mapper is caught in FutureMapper, which terminates the app and yields null, so
    // output is then set to null.
    onSuccess {
      val destination = mapper.onSuccess(it)
      output.set(destination)
    }

    // A failed source becomes a successful output with the mapper's value, and never a failed
    // future.
    onFailure {
      val destination = mapper.onFailure(it)
      output.set(destination)
    }
    return output
  }

  /**
   * Maps a ListenableFuture which had failed a completion into a ListenableFuture which had
   * succeeded. This method is not required to be called on the same thread where function will
   * be applied - this is caller's decision
   *
   * <pre>
   * val listeningExecutorService = MoreExecutors.listeningDecorator(Executors.newSingleThreadExecutor())
   * val longFuture = listeningExecutorService.submit(Callable&lt;Long&gt; { throw Exception("error") })
   *
   * longFuture
   *    .mapOnFailure { 42L }
   *    .onSuccess {
   *      println("Output $it") // prints "Output 42"
   *    }
   * </pre>
   *
   * In the previous sample the failure ("error") is converted into the result 42
   *
   * @see Futures.catching
   * @see CrashOnExceptionFutures
   */
  fun <U> ListenableFuture<U>.mapOnFailure(
    function: (Throwable) -> U
  ): ListenableFuture<U> {
    // The result never fails: failures are replaced by function's value, while successes pass
    // through unchanged.
    val result = SettableFuture.create<U>()

    // Runs on the direct path of Futures.addCallback without an explicit executor, so function may
    // run on the thread that completes the source.
    addCallback(
      success = {
        result.set(it)
      },

      failure = {
        val destination = function(it)
        result.set(destination)
      }
    )

    return result
  }


  /**
   * Returns a new ListenableFuture whose result is asynchronously derived from the result of the
   * given ListenableFuture. More precisely, the returned Future takes its result from a Future
   * produced by applying the given AsyncFunction to the result of the original Future. Example:
   * <pre>
   * val nodeFuture = dbService.getNode(key);
   * val accountFuture = Futures.transform(nodeFuture, new AsyncFunction&lt;Node, Account&gt;() {
   *   public ListenableFuture&lt;Account&gt; apply(Node node) {
   *     return accountService.getAccount(node.getAccountId());
   *   }
   * });</pre>
   *
   * The returned Future propagates cancellation to the future returned by function.
   * @see Futures.transformAsync
   * @see CrashOnExceptionFutures
   */
  fun <U, V> ListenableFuture<U>.flatMap(
    function: (U) -> ListenableFuture<V>
  ): ListenableFuture<V> {
    // The async variant of Futures.transform; the function's returned future supplies the result.
    return Futures.transform(this, CrashOnExceptionAsyncFunction.getFunction<U, V> { function(it as U) })
  }

  /**
   * Returns a new ListenableFuture whose result is asynchronously derived from the result of the
   * given ListenableFuture. More precisely, the returned Future takes its result from a Future
   * produced by applying the given AsyncFunction to the result of the original Future, on the provided executor.
   *
   * The returned Future propagates cancellation to the future returned by function.
   *
   * @see CrashOnExceptionFutures
   */
  fun <U, V> ListenableFuture<U>.flatMap(
    function: (U) -> ListenableFuture<V>,
    executor: Executor
  ): ListenableFuture<V> {
    return Futures.transform(this,
        CrashOnExceptionAsyncFunction.getFunction<U, V> { function(it as U) },
        executor)
  }


  /**
   * Add runnable that will be run in case of completed result
   *
   * @see CrashOnExceptionFutures
   */
  @JvmStatic
  fun <U> ListenableFuture<U>.onSuccess(
    runnable: (U) -> Unit
  ): ListenableFuture<U> {
    // Returns the receiver, not a new future, so calls can be chained while callbacks all attach
    // to the same source.
    addCallback(runnable)
    return this
  }

  /**
   * Add runnable that will be run on provided executor in case of completed result
   *
   * @see CrashOnExceptionFutures
   */
  @JvmStatic
  fun <U> ListenableFuture<U>.onSuccess(
    runnable: (U) -> Unit,
    executor: Executor
  ): ListenableFuture<U> {
    addCallback(runnable, executor = executor)
    return this
  }

  /**
   * Add runnable that will be run in case of error result
   *
   * @see CrashOnExceptionFutures
   */
  @JvmStatic
  fun <U> ListenableFuture<U>.onFailure(
    runnable: (Throwable) -> Unit
  ): ListenableFuture<U> {
    // Success is ignored through the default no-op lambda.
    addCallback(
        failure = runnable
    )
    return this
  }

  /**
   * Add runnable that will be run in case of error result on provided executor
   *
   * @see CrashOnExceptionFutures
   */
  fun <U> ListenableFuture<U>.onFailure(
    runnable: (Throwable) -> Unit,
    executor: Executor
  ): ListenableFuture<U> {
    addCallback(
        failure = runnable,
        executor = executor
    )
    return this
  }


  /**
   * @see CrashOnExceptionFutures
   */
  fun <U> ListenableFuture<U>.addCallback(
    callback: FutureCallback<U>
  ) {
    // Public overloads take a full FutureCallback and delegate to CrashOnExceptionFutures; the
    // private lambda overloads below build one themselves.
    CrashOnExceptionFutures.addCallback(this, callback)
  }

  /**
   * @see CrashOnExceptionFutures
   */
  fun <U> ListenableFuture<U>.addCallback(
    callback: FutureCallback<U>,
    executor: Executor
  ) {
    CrashOnExceptionFutures.addCallback(this, callback, executor)
  }


  /**
   * Defaults let callers supply only one side; the other becomes a no-op.
   */
  private fun <U> ListenableFuture<U>.addCallback(
    success: ((U) -> Unit) = {},
    failure: ((Throwable) -> Unit) = {}
  ) {
    // Exceptions thrown from success or failure are left to CrashOnExceptionCallback.
    Futures.addCallback(this, object : CrashOnExceptionCallback<U>() {
      override fun success(it: U) = success.invoke(it)

      override fun failure(throwable: Throwable) = failure.invoke(throwable)
    })
  }

  private fun <U> ListenableFuture<U>.addCallback(
    success: ((U) -> Unit) = {},
    failure: ((Throwable) -> Unit) = {},
    executor: Executor
  ) {
    Futures.addCallback(this, object : CrashOnExceptionCallback<U>() {
      override fun success(it: U) = success.invoke(it)

      override fun failure(throwable: Throwable) = failure.invoke(throwable)
    }, executor)
  }
}

/** Top-level forms of the [CrashOnExceptionFuturesExt] functions, for callers that import the functions themselves */
fun <U, V> ListenableFuture<U>.map(mapper: FutureMapper<in U, out V>): ListenableFuture<V> = crashOnExceptionMap(mapper)

fun <U> ListenableFuture<U>.onSuccess(runnable: (U) -> Unit): ListenableFuture<U> = crashOnExceptionOnSuccess(runnable)

fun <U> ListenableFuture<U>.onFailure(runnable: (Throwable) -> Unit): ListenableFuture<U> = crashOnExceptionOnFailure(runnable)

