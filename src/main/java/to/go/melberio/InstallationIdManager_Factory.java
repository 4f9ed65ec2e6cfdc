/*
 * Dagger factory for InstallationIdManager: get pulls a Context from the provider on each call and
 * builds a new manager through newInstance. Nothing is cached here, so each call yields a separate
 * instance, and create only wraps the provider.
 */
package to.go.melberio;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InstallationIdManager_Factory implements Factory<InstallationIdManager> {
  private final Provider<Context> contextProvider;

  public InstallationIdManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public InstallationIdManager get() {
    // The Context is taken from the provider at each call rather than once at construction, so it
    // follows whatever scope that provider applies.
    return newInstance(contextProvider.get());
  }

  public static InstallationIdManager_Factory create(Provider<Context> contextProvider) {
    return new InstallationIdManager_Factory(contextProvider);
  }

  public static InstallationIdManager newInstance(Context context) {
    return new InstallationIdManager(context);
  }
}
