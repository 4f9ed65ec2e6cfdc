/*
 * Guava Function base that runs onApply and, if it throws anything, logs a warning and calls
 * UncaughtExceptionHandler.terminateApp, yielding null when that call returns. Two package-private
 * getFunction overloads build this wrapper by delegating to either a Guava Function or a Kotlin
 * Function1.
 */
package to.talk.exception;

import com.google.common.base.Function;

import kotlin.jvm.functions.Function1;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public abstract class CrashOnExceptionFunction<F, T> implements Function<F, T>
{

    private Logger _logger = LoggerFactory.getTrimmer(CrashOnExceptionFunction.class, "exception");

    static <F, T> CrashOnExceptionFunction<F, T> getFunction(final Function<F, T> function)
    {
        return new CrashOnExceptionFunction<F, T>() {

            @Override
            T onApply(F input)
            {
                return function.apply(input);
            }

        };
    }

    /**
     * A Kotlin Function1 is called through invoke, and its exceptions are caught by apply like any
     * other.
     */
    static <F, T> CrashOnExceptionFunction<F, T> getFunction(final Function1<F, T> function)
    {
        return new CrashOnExceptionFunction<F, T>() {

            @Override
            T onApply(F input)
            {
                return function.invoke(input);
            }

        };
    }

    @Override
    public T apply(F input)
    {
        try {
            return onApply(input);
        } catch (Throwable e) {
            _logger.warn("Received exception while executing function");
            UncaughtExceptionHandler.getInstance().terminateApp(e);
            return null;
        }
    }

    abstract T onApply(F input);
}
