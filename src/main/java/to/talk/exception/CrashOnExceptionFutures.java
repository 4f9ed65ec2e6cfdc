/*
 * Static counterparts of Guava's Futures.addCallback and Futures.transform. Each first wraps the
 * supplied callback or function in the matching CrashOnException class, so an exception thrown
 * inside it terminates the app instead of failing the future or being swallowed. Overloads that
 * take an Executor pass it through to Guava; the others call the Guava overloads without one.
 */
package to.talk.exception;

import com.google.common.base.Function;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

/**
 * Utility methods that are similar to Futures in guava but crashes app on unexpected exception.
 */
public class CrashOnExceptionFutures
{

    /**
     * Runs the runnable on both success and failure and ignores the result. Unlike the other
     * methods, the runnable is not wrapped, so an exception it throws does not reach terminateApp.
     */
    public static <V> void addRunnable(ListenableFuture<V> future, final Runnable runnable)
    {
        Futures.addCallback(future, new FutureCallback<V>() {
            @Override
            public void onSuccess(V result) {
                runnable.run();
            }

            @Override
            public void onFailure(Throwable ignored) {
                runnable.run();
            }
        });
    }

    public static <V> void addCallback(ListenableFuture<V> future, FutureCallback<? super V> callback)
    {
        Futures.addCallback(future, CrashOnExceptionCallback.getCallback(callback));
    }

    public static <V> void addCallback(ListenableFuture<V> future, FutureCallback<? super V> callback, Executor executor)
    {
        Futures.addCallback(future, CrashOnExceptionCallback.getCallback(callback), executor);
    }

    public static <U, V> ListenableFuture<U> transform(ListenableFuture<V> future, Function<? super V, U> function)
    {
        return Futures.transform(future, CrashOnExceptionFunction.getFunction(function));
    }

    public static <U, V> ListenableFuture<U> transform(ListenableFuture<V> future, Function<? super V, U> function,
            Executor executor)
    {
        return Futures.transform(future, CrashOnExceptionFunction.getFunction(function), executor);
    }

    /**
     * Only an exception thrown while the async function creates its future is caught; if the
     * returned future fails, that failure propagates as an ordinary failed result.
     */
    public static <U, V> ListenableFuture<U> transform(ListenableFuture<V> future, AsyncFunction<? super V, U> function)
    {
        return Futures.transform(future, CrashOnExceptionAsyncFunction.getFunction(function));
    }

    public static <U, V> ListenableFuture<V> transform(ListenableFuture<U> future, AsyncFunction<U, V> function,
            Executor executor)
    {
        return Futures.transform(future, CrashOnExceptionAsyncFunction.getFunction(function), executor);
    }

}
