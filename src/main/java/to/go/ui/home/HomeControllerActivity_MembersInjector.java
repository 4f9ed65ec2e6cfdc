/*
 * Sets three fields of a HomeControllerActivity from Dagger providers. The injector is built once
 * with one Provider per dependency, and each injectMembers call reads every provider and passes
 * the value to a static setter that writes the activity's package-visible field. The setters can
 * also be called on their own to set a single field, for example with a hand-made value.
 */
package to.go.ui.home;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.talrolor.ActiveChatsLoadEventManager;
import to.go.talrolor.preinit.InitialDataService;
import to.go.ui.darkmode.DarkModeSwitcher;

public final class HomeControllerActivity_MembersInjector implements MembersInjector<HomeControllerActivity> {
  private final Provider<InitialDataService> initialDataServiceProvider;

  private final Provider<ActiveChatsLoadEventManager> activeChatsLoadEventManagerProvider;

  /**
   * Supplies the factory rather than a DarkModeSwitcher itself, so the activity receives the means
   * to build a switcher, not a ready one.
   */
  private final Provider<DarkModeSwitcher.Factory> darkModeSwitcherFactoryProvider;

  public HomeControllerActivity_MembersInjector(
      Provider<InitialDataService> initialDataServiceProvider,
      Provider<ActiveChatsLoadEventManager> activeChatsLoadEventManagerProvider,
      Provider<DarkModeSwitcher.Factory> darkModeSwitcherFactoryProvider) {
    this.initialDataServiceProvider = initialDataServiceProvider;
    this.activeChatsLoadEventManagerProvider = activeChatsLoadEventManagerProvider;
    this.darkModeSwitcherFactoryProvider = darkModeSwitcherFactoryProvider;
  }

  public static MembersInjector<HomeControllerActivity> create(
      Provider<InitialDataService> initialDataServiceProvider,
      Provider<ActiveChatsLoadEventManager> activeChatsLoadEventManagerProvider,
      Provider<DarkModeSwitcher.Factory> darkModeSwitcherFactoryProvider) {
    return new HomeControllerActivity_MembersInjector(
        initialDataServiceProvider,
        activeChatsLoadEventManagerProvider,
        darkModeSwitcherFactoryProvider);
  }

  /**
   * Resolves the three providers at injection time in the order shown; if one provider throws, the
   * fields after it stay unset.
   */
  @Override
  public void injectMembers(HomeControllerActivity instance) {
    injectInitialDataService(instance, initialDataServiceProvider.get());
    injectActiveChatsLoadEventManager(instance, activeChatsLoadEventManagerProvider.get());
    injectDarkModeSwitcherFactory(instance, darkModeSwitcherFactoryProvider.get());
  }

  /**
   * Direct assignment with no checks; the two setters below behave the same way.
   */
  public static void injectInitialDataService(HomeControllerActivity instance,
      InitialDataService initialDataService) {
    instance.initialDataService = initialDataService;
  }

  public static void injectActiveChatsLoadEventManager(HomeControllerActivity instance,
      ActiveChatsLoadEventManager activeChatsLoadEventManager) {
    instance.activeChatsLoadEventManager = activeChatsLoadEventManager;
  }

  public static void injectDarkModeSwitcherFactory(HomeControllerActivity instance,
      DarkModeSwitcher.Factory darkModeSwitcherFactory) {
    instance.darkModeSwitcherFactory = darkModeSwitcherFactory;
  }
}
