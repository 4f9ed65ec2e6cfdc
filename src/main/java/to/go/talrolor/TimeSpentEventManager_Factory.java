/*
 * Dagger factory for TimeSpentEventManager, which has no dependencies. create() hands out one
 * shared factory instance held lazily in InstanceHolder, while get() builds a new manager on every
 * call.
 */
package to.go.talrolor;

import dagger.internal.Factory;

public final class TimeSpentEventManager_Factory implements Factory<TimeSpentEventManager> {
  @Override public TimeSpentEventManager get() {
    return newInstance();
  }

  public static TimeSpentEventManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TimeSpentEventManager newInstance() {
    return new TimeSpentEventManager();
  }

  private static final class InstanceHolder {
    private static final TimeSpentEventManager_Factory INSTANCE = new TimeSpentEventManager_Factory();
  }
}
