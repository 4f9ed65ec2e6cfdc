/*
 * Builds OnBoardingManager instances for dependency injection. It holds one Provider per
 * constructor argument and, on each get(), reads all five and passes them through newInstance to
 * the constructor.
 */
package to.go.talrolor.onboarding;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.melberio.AccountService;
import to.go.talrolor.teams.TeamsManager;

public final class OnBoardingManager_Factory implements Factory<OnBoardingManager> {
  private final Provider<Context> contextProvider;

  private final Provider<String> storePrefixProvider;

  private final Provider<AccountService> accountServiceProvider;

  private final Provider<TeamsManager> teamsManagerProvider;

  private final Provider<MagicLinkStore> magicLinkStoreProvider;

  public OnBoardingManager_Factory(Provider<Context> contextProvider,
      Provider<String> storePrefixProvider, Provider<AccountService> accountServiceProvider,
      Provider<TeamsManager> teamsManagerProvider, Provider<MagicLinkStore> magicLinkStoreProvider) {
    this.contextProvider = contextProvider;
    this.storePrefixProvider = storePrefixProvider;
    this.accountServiceProvider = accountServiceProvider;
    this.teamsManagerProvider = teamsManagerProvider;
    this.magicLinkStoreProvider = magicLinkStoreProvider;
  }

  @Override
  public OnBoardingManager get() {
    // Each call to get() asks every provider again and creates a new OnBoardingManager, so whether
    // one instance is shared is up to whoever holds this factory.
    return newInstance(contextProvider.get(), storePrefixProvider.get(),
        accountServiceProvider.get(), teamsManagerProvider.get(), magicLinkStoreProvider.get());
  }

  /**
   * This static entry point only stores the providers; no dependency is resolved until get() is
   * called.
   */
  public static OnBoardingManager_Factory create(Provider<Context> contextProvider,
      Provider<String> storePrefixProvider, Provider<AccountService> accountServiceProvider,
      Provider<TeamsManager> teamsManagerProvider, Provider<MagicLinkStore> magicLinkStoreProvider) {
    return new OnBoardingManager_Factory(contextProvider, storePrefixProvider,
        accountServiceProvider, teamsManagerProvider, magicLinkStoreProvider);
  }

  public static OnBoardingManager newInstance(Context context, String storePrefix,
      AccountService accountService, TeamsManager teamsManager, MagicLinkStore magicLinkStore) {
    return new OnBoardingManager(context, storePrefix, accountService, teamsManager,
        magicLinkStore);
  }
}
