/*
 * Dagger factory that builds FirebaseTracker from a Context provider, either through get() or
 * directly through newInstance.
 */
package to.go.talrolor.analytics.firebase;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseTracker_Factory implements Factory<FirebaseTracker> {
  private final Provider<Context> contextProvider;

  public FirebaseTracker_Factory(Provider<Context> contextProvider) {  
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseTracker get() {  
    // Each call asks the provider for a Context and builds a new tracker, so the FirebaseAnalytics
    // lookup repeats on every call.
    return newInstance(contextProvider.get());
  }

  public static FirebaseTracker_Factory create(Provider<Context> contextProvider) {  
    return new FirebaseTracker_Factory(contextProvider);
  }

  public static FirebaseTracker newInstance(Context context) {  
    return new FirebaseTracker(context);
  }
}
