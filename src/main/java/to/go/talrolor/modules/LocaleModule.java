package to.go.talrolor.modules;

import dagger.Module;
import dagger.Provides;

import to.go.melberio.UserLocaleService;

/**
 * Locale module provides instance of <code>UserLocaleService</code> which needs a locale string for construction
 */

@Module
public class LocaleModule {

    /**
     * Fixed when the module is created; every UserLocaleService it provides uses this locale.
     */
    private String _localeString;

    public LocaleModule(String localeString) {
        _localeString = localeString;
    }

    @Provides
    public UserLocaleService provideUserLocaleService(UserLocaleService.Factory userLocaleServiceFactory) {
        return userLocaleServiceFactory.create(_localeString);
    }
}
