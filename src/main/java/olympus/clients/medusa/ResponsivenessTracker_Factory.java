/*
 * Dagger factory for ResponsivenessTracker whose get() builds a new tracker each time, while
 * create() returns one shared factory kept in a lazily initialized holder class.
 */
package olympus.clients.medusa;

import dagger.internal.Factory;

public final class ResponsivenessTracker_Factory implements Factory<ResponsivenessTracker> {
  @Override
  public ResponsivenessTracker get() {
    return newInstance();
  }

  public static ResponsivenessTracker_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ResponsivenessTracker newInstance() {
    return new ResponsivenessTracker();
  }

  private static final class InstanceHolder {
    private static final ResponsivenessTracker_Factory INSTANCE =
        new ResponsivenessTracker_Factory();
  }
}
