/*
 * Returns increasing int codes from one shared atomic counter, starting at 1, so concurrent
 * callers each get a distinct code.
 */
package to.go.ui.utils;

import java.util.concurrent.atomic.AtomicInteger;

public class RequestCodeGenerator {

  private static final AtomicInteger _atomicInteger = new AtomicInteger(0);

  public static int generateUniqueCode() {
    return _atomicInteger.incrementAndGet();
  }
}
