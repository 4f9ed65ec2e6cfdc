package to.talk.utils.threading;

/** Same as Runnable, with the difference that it can throw checked exceptions. */
public interface IExceptionThrowingRunnable {
  /**
   * Checked exceptions propagate to the caller instead of being wrapped.
   */
  public void run() throws Exception;
}
