/*
 * Dagger members injector for ActiveChatsControllerFragment: each injectMembers call gets one
 * InitialDataService from the stored provider and writes it to the fragment's field through the
 * static helper.
 */
package to.go.ui.activeChats;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.talrolor.preinit.InitialDataService;

public final class ActiveChatsControllerFragment_MembersInjector implements MembersInjector<ActiveChatsControllerFragment> {
  private final Provider<InitialDataService> initialDataServiceProvider;

  public ActiveChatsControllerFragment_MembersInjector(Provider<InitialDataService> initialDataServiceProvider) {
    this.initialDataServiceProvider = initialDataServiceProvider;
  }

  public static MembersInjector<ActiveChatsControllerFragment> create(Provider<InitialDataService> initialDataServiceProvider) {
    return new ActiveChatsControllerFragment_MembersInjector(initialDataServiceProvider);
  }

  @Override
  public void injectMembers(ActiveChatsControllerFragment instance) {
    injectInitialDataService(instance, initialDataServiceProvider.get());
  }

  /**
   * Can be called directly to set the field without a provider; it assigns whatever is passed,
   * including null.
   */
  public static void injectInitialDataService(ActiveChatsControllerFragment instance, InitialDataService initialDataService) {
    instance.initialDataService = initialDataService;
  }
}
