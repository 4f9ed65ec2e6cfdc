/*
 * Declares an empty Throwable subclass with no fields or behaviour of its own.
 */
package to.talk.droid.retriever.exception;

public class ConversionFailureException extends Throwable {
}
