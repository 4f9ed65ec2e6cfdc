/*
 * Dagger factory that assembles a TeamsManager from twelve dependencies, each held as a Provider.
 * The constructor and create() only keep the providers. get() resolves all twelve in the
 * constructor's order and passes them to newInstance, which calls the TeamsManager constructor.
 * Nothing is cached here, so every get() builds a new TeamsManager, and whether its dependencies
 * are shared depends on how each provider is scoped.
 */
package to.go.talrolor.teams;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import olympus.clients.zeus.client.ZeusClient;

import to.go.melberio.AccountService;
import to.go.talrolor.TimeSpentEventManager;
import to.go.talrolor.accounts.AccountsManager;
import to.go.talrolor.components.team.TeamComponentFactory;
import to.go.talrolor.pendo.PendoService;
import to.go.ui.signup.teamPurpose.TeamPurposeStore;
import to.talk.app.AppForegroundMonitor;

public final class TeamsManager_Factory implements Factory<TeamsManager> {
  private final Provider<Context> contextProvider;

  /**
   * Two providers share the type String, storePrefix and then accountID, so only their position
   * tells them apart; swapping them would still compile.
   */
  private final Provider<String> storePrefixProvider;

  private final Provider<String> accountIDProvider;

  private final Provider<AccountsManager> accountsManagerProvider;

  private final Provider<TeamComponentFactory> teamComponentFactoryProvider;

  private final Provider<AccountService> accountServiceProvider;

  private final Provider<ZeusClient> zeusClientProvider;

  private final Provider<TimeSpentEventManager> timeSpentEventManagerProvider;

  /**
   * Held with its real type here, since this factory sits in the same package as the
   * package-private TeamComponentManager.
   */
  private final Provider<TeamComponentManager> teamComponentManagerProvider;

  private final Provider<AppForegroundMonitor> appForegroundMonitorProvider;

  private final Provider<TeamPurposeStore> teamPurposeStoreProvider;

  private final Provider<PendoService> pendoServiceProvider;

  /**
   * Stores the providers without calling any of them, so no dependency is created until get().
   */
  public TeamsManager_Factory(
      Provider<Context> contextProvider,
      Provider<String> storePrefixProvider,
      Provider<String> accountIDProvider,
      Provider<AccountsManager> accountsManagerProvider,
      Provider<TeamComponentFactory> teamComponentFactoryProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<ZeusClient> zeusClientProvider,
      Provider<TimeSpentEventManager> timeSpentEventManagerProvider,
      Provider<TeamComponentManager> teamComponentManagerProvider,
      Provider<AppForegroundMonitor> appForegroundMonitorProvider,
      Provider<TeamPurposeStore> teamPurposeStoreProvider,
      Provider<PendoService> pendoServiceProvider) {
    this.contextProvider = contextProvider;
    this.storePrefixProvider = storePrefixProvider;
    this.accountIDProvider = accountIDProvider;
    this.accountsManagerProvider = accountsManagerProvider;
    this.teamComponentFactoryProvider = teamComponentFactoryProvider;
    this.accountServiceProvider = accountServiceProvider;
    this.zeusClientProvider = zeusClientProvider;
    this.timeSpentEventManagerProvider = timeSpentEventManagerProvider;
    this.teamComponentManagerProvider = teamComponentManagerProvider;
    this.appForegroundMonitorProvider = appForegroundMonitorProvider;
    this.teamPurposeStoreProvider = teamPurposeStoreProvider;
    this.pendoServiceProvider = pendoServiceProvider;
  }

  @Override
  public TeamsManager get() {
    // Each provider's get() runs on every call, in the order listed, before newInstance is
    // invoked.
    return newInstance(
        contextProvider.get(),
        storePrefixProvider.get(),
        accountIDProvider.get(),
        accountsManagerProvider.get(),
        teamComponentFactoryProvider.get(),
        accountServiceProvider.get(),
        zeusClientProvider.get(),
        timeSpentEventManagerProvider.get(),
        teamComponentManagerProvider.get(),
        appForegroundMonitorProvider.get(),
        teamPurposeStoreProvider.get(),
        pendoServiceProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor with the same twelve providers.
   */
  public static TeamsManager_Factory create(
      Provider<Context> contextProvider,
      Provider<String> storePrefixProvider,
      Provider<String> accountIDProvider,
      Provider<AccountsManager> accountsManagerProvider,
      Provider<TeamComponentFactory> teamComponentFactoryProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<ZeusClient> zeusClientProvider,
      Provider<TimeSpentEventManager> timeSpentEventManagerProvider,
      Provider<TeamComponentManager> teamComponentManagerProvider,
      Provider<AppForegroundMonitor> appForegroundMonitorProvider,
      Provider<TeamPurposeStore> teamPurposeStoreProvider,
      Provider<PendoService> pendoServiceProvider) {
    return new TeamsManager_Factory(
        contextProvider,
        storePrefixProvider,
        accountIDProvider,
        accountsManagerProvider,
        teamComponentFactoryProvider,
        accountServiceProvider,
        zeusClientProvider,
        timeSpentEventManagerProvider,
        teamComponentManagerProvider,
        appForegroundMonitorProvider,
        teamPurposeStoreProvider,
        pendoServiceProvider);
  }

  /**
   * The component manager parameter is typed Object so that callers outside this package, which
   * cannot name the package-private TeamComponentManager, can still call this public method.
   */
  public static TeamsManager newInstance(
      Context context,
      String storePrefix,
      String accountID,
      AccountsManager accountsManager,
      TeamComponentFactory teamComponentFactory,
      AccountService accountService,
      ZeusClient zeusClient,
      TimeSpentEventManager timeSpentEventManager,
      Object teamComponentManager,
      AppForegroundMonitor appForegroundMonitor,
      TeamPurposeStore teamPurposeStore,
      PendoService pendoService) {
    // The cast throws ClassCastException if anything other than a TeamComponentManager was passed
    // as the ninth argument.
    return new TeamsManager(
        context,
        storePrefix,
        accountID,
        accountsManager,
        teamComponentFactory,
        accountService,
        zeusClient,
        timeSpentEventManager,
        (TeamComponentManager) teamComponentManager,
        appForegroundMonitor,
        teamPurposeStore,
        pendoService);
  }
}
