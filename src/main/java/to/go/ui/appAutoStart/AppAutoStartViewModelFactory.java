/*
 * Builds AppAutoStartViewModel instances that need both injected services and per-call values. The
 * two providers are kept and queried only inside create, and each result is combined with the
 * calling activity and the flag telling whether the screen was opened from the overflow.
 */
package to.go.ui.appAutoStart;

import javax.inject.Provider;

import to.go.talrolor.medusa.MedusaService;
import to.talk.ui.utils.BaseActivity;

public final class AppAutoStartViewModelFactory {
    private final Provider<AppAutoStartSettingsHelper> appAutoStartSettingsHelperProvider;
    private final Provider<MedusaService> medusaServiceProvider;

    public AppAutoStartViewModelFactory(Provider<AppAutoStartSettingsHelper> appAutoStartSettingsHelperProvider, Provider<MedusaService> medusaServiceProvider) {
        this.appAutoStartSettingsHelperProvider = appAutoStartSettingsHelperProvider;
        this.medusaServiceProvider = medusaServiceProvider;
    }

    /**
     * Each call asks both providers again, so every view model gets whatever instances the
     * providers return at that moment.
     */
    public AppAutoStartViewModel create(BaseActivity baseActivity, boolean isOpenedFromOverflow) {
        return new AppAutoStartViewModel(appAutoStartSettingsHelperProvider.get(), medusaServiceProvider.get(), baseActivity, isOpenedFromOverflow);
    }
}
