/*
 * Dagger factory for RingtoneManager: create() keeps the context provider, and get() reads it each
 * time and builds a new manager through newInstance. Nothing is shared between calls here.
 */
package to.go.talrolor.twilio.audio;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new RingtoneManager for the application context on every get().
 */
public final class RingtoneManager_Factory implements Factory<RingtoneManager> {
  private final Provider<Context> contextProvider;

  public RingtoneManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RingtoneManager get() {
    return newInstance(contextProvider.get());
  }

  public static RingtoneManager_Factory create(Provider<Context> contextProvider) {
    return new RingtoneManager_Factory(contextProvider);
  }

  /**
   * Direct route for callers that already hold a context.
   */
  public static RingtoneManager newInstance(Context context) {
    return new RingtoneManager(context);
  }
}
