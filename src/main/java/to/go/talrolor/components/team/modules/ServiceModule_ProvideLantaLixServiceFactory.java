/*
 * get() resolves the three providers on every call and forwards them, with the module, to the
 * static helper, which throws NullPointerException if the module returns null. The module reads
 * the pinned-chats setting while building, so each get() captures that setting's value at that
 * moment. The text extractor, by contrast, is passed as a method reference bound to the resolved
 * extractor object.
 */
package to.go.talrolor.components.team.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import to.go.talrolor.settings.SettingsStore;
import to.go.talrolor.utils.GotoNotificationTextExtractor;
import to.go.lantaLix.LantaLixService;

/**
 * Builds LantaLixService from its factory, the notification text extractor and the settings
 * store.
 */
public final class ServiceModule_ProvideLantaLixServiceFactory implements Factory<LantaLixService> {
  private final ServiceModule module;
  private final Provider<LantaLixService.Factory> lantaLixServiceFactoryProvider;
  /**
   * The object obtained here becomes the receiver of the method reference the service keeps, so
   * the extractor's state at call time, not at build time, drives notification text.
   */
  private final Provider<GotoNotificationTextExtractor> gotoNotificationTextExtractorProvider;
  /**
   * Consulted only while the service is built; changing the setting afterwards does not alter the
   * value already passed to that service.
   */
  private final Provider<SettingsStore> settingsStoreProvider;

  public ServiceModule_ProvideLantaLixServiceFactory(
      ServiceModule module,
      Provider<LantaLixService.Factory> lantaLixServiceFactoryProvider,
      Provider<GotoNotificationTextExtractor> gotoNotificationTextExtractorProvider,
      Provider<SettingsStore> settingsStoreProvider) {  
    this.module = module;
    this.lantaLixServiceFactoryProvider = lantaLixServiceFactoryProvider;
    this.gotoNotificationTextExtractorProvider = gotoNotificationTextExtractorProvider;
    this.settingsStoreProvider = settingsStoreProvider;
  }

  @Override
  public LantaLixService get() {  
    return provideLantaLixService(module, lantaLixServiceFactoryProvider.get(), gotoNotificationTextExtractorProvider.get(), settingsStoreProvider.get());
  }

  public static ServiceModule_ProvideLantaLixServiceFactory create(
      ServiceModule module,
      Provider<LantaLixService.Factory> lantaLixServiceFactoryProvider,
      Provider<GotoNotificationTextExtractor> gotoNotificationTextExtractorProvider,
      Provider<SettingsStore> settingsStoreProvider) {  
    return new ServiceModule_ProvideLantaLixServiceFactory(module, lantaLixServiceFactoryProvider, gotoNotificationTextExtractorProvider, settingsStoreProvider);
  }

  /**
   * Can be called without a Factory instance by code that already holds the module and all three
   * dependencies; it still rejects a null result.
   */
  public static LantaLixService provideLantaLixService(ServiceModule instance,
      LantaLixService.Factory lantaLixServiceFactory, GotoNotificationTextExtractor gotoNotificationTextExtractor, SettingsStore settingsStore) {  
    return Preconditions.checkNotNullFromProvides(instance.provideLantaLixService(lantaLixServiceFactory, gotoNotificationTextExtractor, settingsStore));
  }
}
