/*
 * Dagger factory that yields an AppForegroundMonitor by passing the Application from its provider
 * to UtilsModule.provideAppForegroundMonitor. Each get call reads the provider again and calls
 * createInstance again. Any single-instance guarantee must therefore come from scoping or from
 * createInstance itself, not from this class. A null result fails checkNotNullFromProvides.
 */
package to.go.talrolor.components.app.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import to.talk.app.AppForegroundMonitor;

public final class UtilsModule_ProvideAppForegroundMonitorFactory implements Factory<AppForegroundMonitor> {
  private final Provider<Application> applicationProvider;

  public UtilsModule_ProvideAppForegroundMonitorFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppForegroundMonitor get() {
    return provideAppForegroundMonitor(applicationProvider.get());
  }

  public static UtilsModule_ProvideAppForegroundMonitorFactory create(Provider<Application> applicationProvider) {
    return new UtilsModule_ProvideAppForegroundMonitorFactory(applicationProvider);
  }

  public static AppForegroundMonitor provideAppForegroundMonitor(Application application) {
    return Preconditions.checkNotNullFromProvides(UtilsModule.provideAppForegroundMonitor(application));
  }
}
