/*
 * Supplies SelfStreamManager instances to dependency injection. get resolves a Context from the
 * held provider on each call and passes it to newInstance, so every call to get constructs a new
 * manager.
 */
package to.go.talrolor.twilio.stream;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelfStreamManager_Factory implements Factory<SelfStreamManager> {
  private final Provider<Context> contextProvider;

  public SelfStreamManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SelfStreamManager get() {
    return newInstance(contextProvider.get());
  }

  public static SelfStreamManager_Factory create(Provider<Context> contextProvider) {
    return new SelfStreamManager_Factory(contextProvider);
  }

  public static SelfStreamManager newInstance(Context context) {
    return new SelfStreamManager(context);
  }
}
