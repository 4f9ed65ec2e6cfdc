/*
 * Field-injects an AppAutoStartActivity with its auto-start settings helper and its view-model
 * factory. Both providers are held from construction. Each injectMembers call pulls a value from
 * both providers, then assigns the activity's fields directly, so those fields cannot be private.
 * The static inject methods let other code set one field without building an injector.
 */
package to.go.ui.appAutoStart;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppAutoStartActivity_MembersInjector implements
    MembersInjector<AppAutoStartActivity> {
  private final Provider<AppAutoStartSettingsHelper> appAutoStartSettingsHelperProvider;

  private final Provider<AppAutoStartViewModel.Factory> appAutoStartViewModelFactoryProvider;

  public AppAutoStartActivity_MembersInjector(
      Provider<AppAutoStartSettingsHelper> appAutoStartSettingsHelperProvider,
      Provider<AppAutoStartViewModel.Factory> appAutoStartViewModelFactoryProvider) {
    this.appAutoStartSettingsHelperProvider = appAutoStartSettingsHelperProvider;
    this.appAutoStartViewModelFactoryProvider = appAutoStartViewModelFactoryProvider;
  }

  /**
   * Static entry point for component code, equivalent to calling the constructor.
   */
  public static MembersInjector<AppAutoStartActivity> create(
      Provider<AppAutoStartSettingsHelper> appAutoStartSettingsHelperProvider,
      Provider<AppAutoStartViewModel.Factory> appAutoStartViewModelFactoryProvider) {
    return new AppAutoStartActivity_MembersInjector(
        appAutoStartSettingsHelperProvider, appAutoStartViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AppAutoStartActivity instance) {
    // Each call asks the providers again, so whether the activity gets a shared object or a new
    // one depends on how each provider is scoped.
    injectAppAutoStartSettingsHelper(instance, appAutoStartSettingsHelperProvider.get());
    injectAppAutoStartViewModelFactory(instance, appAutoStartViewModelFactoryProvider.get());
  }

  public static void injectAppAutoStartSettingsHelper(
      AppAutoStartActivity instance, AppAutoStartSettingsHelper appAutoStartSettingsHelper) {
    instance.appAutoStartSettingsHelper = appAutoStartSettingsHelper;
  }

  public static void injectAppAutoStartViewModelFactory(
      AppAutoStartActivity instance, AppAutoStartViewModel.Factory appAutoStartViewModelFactory) {
    instance.appAutoStartViewModelFactory = appAutoStartViewModelFactory;
  }
}
