/*
 * Dagger factory that builds FacebookReporter from a Context provider, either through get() or
 * directly through newInstance.
 */
package to.go.talrolor.analytics.facebook;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FacebookReporter_Factory implements Factory<FacebookReporter> {
  private final Provider<Context> contextProvider;

  public FacebookReporter_Factory(Provider<Context> contextProvider) {  
    this.contextProvider = contextProvider;
  }

  @Override
  public FacebookReporter get() {  
    // Each call asks the provider for a Context and constructs a new reporter; nothing is cached
    // here.
    return newInstance(contextProvider.get());
  }

  public static FacebookReporter_Factory create(Provider<Context> contextProvider) {  
    return new FacebookReporter_Factory(contextProvider);
  }

  /**
   * Builds a reporter directly from a Context, without a provider.
   */
  public static FacebookReporter newInstance(Context context) {  
    return new FacebookReporter(context);
  }
}
