/*
 * Supplies FirebaseConfig, which takes no dependencies; create hands out one shared factory held
 * lazily in InstanceHolder, and get builds a new FirebaseConfig each call.
 */
package to.go.talrolor;

import dagger.internal.Factory;

public final class FirebaseConfig_Factory implements Factory<FirebaseConfig> {
  @Override
  public FirebaseConfig get() {
    return newInstance();
  }

  public static FirebaseConfig_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseConfig newInstance() {
    return new FirebaseConfig();
  }

  private static final class InstanceHolder {
    private static final FirebaseConfig_Factory INSTANCE = new FirebaseConfig_Factory();
  }
}
