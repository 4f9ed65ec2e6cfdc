/*
 * Implements Dagger's Factory so the object graph can build AppAutoStartViewModelFactory on
 * demand. It keeps the two providers it is given and hands them on without resolving them.
 */
package to.go.ui.appAutoStart;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.medusa.MedusaService;

public final class AppAutoStartViewModelFactory_Factory implements Factory<AppAutoStartViewModelFactory> {
  private final Provider<AppAutoStartSettingsHelper> appAutoStartSettingsHelperProvider;

  private final Provider<MedusaService> medusaServiceProvider;

  public AppAutoStartViewModelFactory_Factory(
      Provider<AppAutoStartSettingsHelper> appAutoStartSettingsHelperProvider,
      Provider<MedusaService> medusaServiceProvider) {
    this.appAutoStartSettingsHelperProvider = appAutoStartSettingsHelperProvider;
    this.medusaServiceProvider = medusaServiceProvider;
  }

  @Override
  public AppAutoStartViewModelFactory get() {
    // Each get builds a new factory and passes the providers themselves, not their values, so the
    // services are only fetched later in create.
    return new AppAutoStartViewModelFactory(appAutoStartSettingsHelperProvider, medusaServiceProvider);
  }

  /**
   * Static entry point that only wraps the two providers; it is equivalent to calling the
   * constructor.
   */
  public static AppAutoStartViewModelFactory_Factory create(
      Provider<AppAutoStartSettingsHelper> appAutoStartSettingsHelperProvider,
      Provider<MedusaService> medusaServiceProvider) {
    return new AppAutoStartViewModelFactory_Factory(appAutoStartSettingsHelperProvider, medusaServiceProvider);
  }
}
