/*
 * Assisted-injection factory for AppAutoStartViewModel: the settings helper and the MedusaService
 * come from providers, while the activity and the showAlert flag are passed in on each call. get()
 * fetches from both providers every time and hands all four values to newInstance, which calls the
 * view-model constructor. AppAutoStartViewModel_Factory_Impl adapts this class to
 * AppAutoStartViewModel.Factory.
 */
package to.go.ui.appAutoStart;

import javax.inject.Provider;

import to.go.talrolor.medusa.MedusaService;
import to.talk.ui.utils.BaseActivity;

public final class AppAutoStartViewModel_Factory {
  private final Provider<AppAutoStartSettingsHelper> appAutoStartSettingsHelperProvider;

  private final Provider<MedusaService> medusaServiceProvider;

  public AppAutoStartViewModel_Factory(
      Provider<AppAutoStartSettingsHelper> appAutoStartSettingsHelperProvider,
      Provider<MedusaService> medusaServiceProvider) {
    this.appAutoStartSettingsHelperProvider = appAutoStartSettingsHelperProvider;
    this.medusaServiceProvider = medusaServiceProvider;
  }

  public AppAutoStartViewModel get(BaseActivity context, boolean showAlert) {
    return newInstance(appAutoStartSettingsHelperProvider.get(), medusaServiceProvider.get(), context, showAlert);
  }

  public static AppAutoStartViewModel_Factory create(
      Provider<AppAutoStartSettingsHelper> appAutoStartSettingsHelperProvider,
      Provider<MedusaService> medusaServiceProvider) {
    return new AppAutoStartViewModel_Factory(appAutoStartSettingsHelperProvider, medusaServiceProvider);
  }

  /**
   * Argument order matches the view-model constructor: the injected dependencies first, then the
   * per-call values.
   */
  public static AppAutoStartViewModel newInstance(
      AppAutoStartSettingsHelper appAutoStartSettingsHelper, MedusaService medusaService,
      BaseActivity context, boolean showAlert) {
    return new AppAutoStartViewModel(appAutoStartSettingsHelper, medusaService, context, showAlert);
  }
}
