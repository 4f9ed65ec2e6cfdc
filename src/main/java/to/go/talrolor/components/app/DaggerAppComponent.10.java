package to.go.talrolor.components.app;

import EldaRel.Producer;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import arda.utils.network.NetworkInfoProvider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.commons.businessObjects.JidParser;
import olympus.clients.commons.config.OlympusConfig;
import olympus.clients.cyclops.config.CyclopsConfig;
import olympus.clients.proteus.medusa.client.MedusaClient;
import olympus.clients.zeus.client.AppZeusClient;
import olympus.rtls.client.RTLSClient;
import to.go.melberio.StreamConfig;
import to.go.talrolor.ActiveChatsLoadEventManager;
import to.go.talrolor.FirebaseConfig;
import to.go.talrolor.RemoteToLocalResourceStore;
import to.go.talrolor.accounts.AccountComponentFactory;
import to.go.talrolor.accounts.AccountsManager;
import to.go.talrolor.analytics.medusa.MedusaPreAuthEventService;
import to.go.talrolor.analytics.medusa.MedusaPreAuthEvents;
import to.go.talrolor.analytics.medusa.MedusaPreAuthEventsStore;
import to.go.talrolor.analytics.medusa.MedusaPreAuthPropertiesHelper;
import to.go.talrolor.components.account.AccountComponent;
import to.go.talrolor.components.account.modules.ContextModule;
import to.go.talrolor.components.account.modules.DoorModule;
import to.go.talrolor.components.app.modules.AppModule;
import to.go.talrolor.components.app.modules.OkHttpModule;
import to.go.talrolor.components.app.modules.UtilsModule;
import to.go.talrolor.components.appStart.AppStartComponent;
import to.go.talrolor.components.appStart.modules.AppStartModule;
import to.go.talrolor.components.appStart.modules.AppStartModule_ProvideNoOpGroupChangeMessageDisplayStringsFactory;
import to.go.talrolor.components.appStart.modules.AppStartModule_ProvideNoOpGroupServiceFactory;
import to.go.talrolor.components.appStart.modules.AppStartModule_ProvideUserGuidFactory;
import to.go.talrolor.components.appStart.modules.AppStartModule_ProvidesNoOpContactsServiceFactory;
import to.go.talrolor.components.appStart.modules.InitialDataModule;
import to.go.talrolor.components.appStart.modules.InitialDataModule_ProvidesLantaLixStoreFactory;
import to.go.talrolor.components.team.TeamComponent;
import to.go.talrolor.components.team.modules.NotifiersModule;
import to.go.talrolor.components.team.modules.ServiceModule;
import to.go.talrolor.components.team.modules.TeamModule;
import to.go.talrolor.config.AppConfig;
import to.go.talrolor.config.ConfigModule;
import to.go.talrolor.connectionConfig.AccountEmailProvider;
import to.go.talrolor.notifications.NotificationChannels;
import to.go.talrolor.notifications.RequestIdGenerator;
import to.go.talrolor.onboarding.MagicLinkStore;
import to.go.talrolor.pendo.PendoService;
import to.go.talrolor.preinit.InitialDataService;
import to.go.talrolor.preinit.InitialDataService_Factory;
import to.go.talrolor.preinit.InitialDataStore;
import to.go.talrolor.preinit.InitialDataStore_Factory;
import to.go.talrolor.process.BackgroundProcessMonitor;
import to.go.talrolor.retriever.RetrieverFactory;
import to.go.talrolor.retriever.SvgService;
import to.go.talrolor.settings.SettingsStore;
import to.go.talrolor.tracking.TrackingStore;
import to.go.talrolor.twilio.audio.RingtoneManager;
import to.go.talrolor.twilio.room.Room;
import to.go.talrolor.twilio.room.RoomManagerFactory;
import to.go.talrolor.twilio.room.Room_Factory;
import to.go.talrolor.twilio.stream.SelfStreamManager;
import to.go.talrolor.utils.RTLSStorage;
import to.go.talrolor.utils.permissionUtils.AppStartPermissionHandler;
import to.go.talrolor.web.flockback.methods.MethodHandlerWrapper;
import to.go.talrolor.web.flockback.methods.alphaTest.AlphaTestMethodHandler;
import to.go.talrolor.web.flockback.methods.methodVersions.MethodVersionsHandler;
import to.go.lanlelin.websocket.HestiaConfig;
import to.go.melroro.config.ConnectionConfig;
import to.go.melroro.config.ConnectionConfigService;
import to.go.melroro.config.ConnectionConfigService_Factory;
import to.go.zentarel.IContactsService;
import to.go.dorsarex.BackgroundDoorDisconnectionMonitor;
import to.go.dorsarex.BackgroundDoorDisconnectionMonitor_Factory;
import to.go.dorsarex.DoorService;
import to.go.dalnevan.EmojiService;
import to.go.pellevio.service.IGroupService;
import to.go.lantaLix.store.LantaLixStore;
import to.go.evtavia.MessagingConfig;
import to.go.melvirex.GCMRegistrationTokenManager;
import to.go.elrivik.collections.config.CollectionServiceConfig;
import to.go.ui.activeChats.ActiveChatsControllerFragment;
import to.go.ui.activeChats.ActiveChatsControllerFragment_MembersInjector;
import to.go.ui.activeChats.PreActiveChatsPseudoFragment;
import to.go.ui.activeChats.PreActiveChatsPseudoFragment_MembersInjector;
import to.go.ui.activeChats.viewModels.ActiveChatItem;
import to.go.ui.activeChats.viewModels.ActiveChatItem_Factory;
import to.go.ui.activeChats.viewModels.ActiveChatItem_Factory_Impl;
import to.go.ui.appAutoStart.AppAutoStartModule;
import to.go.ui.appAutoStart.AppAutoStartSettingsHelper;
import to.go.ui.darkmode.DarkModeSwitcher;
import to.go.ui.darkmode.DarkModeSwitcher_Factory;
import to.go.ui.darkmode.DarkModeSwitcher_Factory_Impl;
import to.go.ui.groups.GroupTypeChangeFragment;
import to.go.ui.groups.list.OpenGroupListAdapter;
import to.go.ui.home.HomeControllerActivity;
import to.go.ui.home.HomeControllerActivity_MembersInjector;
import to.go.ui.home.HomeListFragment;
import to.go.ui.home.HomeRecyclerViewFragment;
import to.go.ui.home.PreHomePseudoActivity;
import to.go.ui.home.PreHomePseudoActivity_MembersInjector;
import to.go.ui.utils.IGroupChangeMessageDisplayStrings;
import to.talk.app.AppForegroundMonitor;
import to.talk.droid.door.DoorClient;
import to.talk.droid.door.config.DoorConfig;
import to.talk.droid.retriever.RetrievedData;
import to.talk.droid.retriever.Retriever;

/**
 * Entry point for the application-wide object graph. The app-start and team components are built
 * from an AppComponentImpl and read its providers directly, so they share its scoped instances
 * instead of creating their own.
 */
public final class DaggerAppComponent {

  /**
   * Collects modules before the component is created. Every setter rejects null at once, so a
   * missing module shows up where it is passed rather than later inside build().
   */
  public static final class Builder {
    private AppModule appModule;

    private ContextModule contextModule;

    private DoorModule doorModule;

    private Builder() {
    }

    public Builder contextModule(ContextModule contextModule) {
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }

    public Builder doorModule(DoorModule doorModule) {
      this.doorModule = Preconditions.checkNotNull(doorModule);
      return this;
    }

    /**
     * The argument is only null-checked and never stored, so passing a configured instance has no
     * effect on the built component. The same holds for the other deprecated setters below.
     */
    @Deprecated
    public Builder configModule(ConfigModule configModule) {
      Preconditions.checkNotNull(configModule);
      return this;
    }

    @Deprecated
    public Builder utilsModule(UtilsModule utilsModule) {
      Preconditions.checkNotNull(utilsModule);
      return this;
    }

    @Deprecated
    public Builder okHttpModule(OkHttpModule okHttpModule) {
      Preconditions.checkNotNull(okHttpModule);
      return this;
    }

    @Deprecated
    public Builder appAutoStartModule(AppAutoStartModule appAutoStartModule) {
      Preconditions.checkNotNull(appAutoStartModule);
      return this;
    }

    @Deprecated
    public Builder appConfig(AppConfig appConfig) {
      Preconditions.checkNotNull(appConfig);
      return this;
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * The context and door modules are required: leaving either unset makes
     * checkBuilderRequirement throw IllegalStateException naming the missing module class.
     * AppModule is optional and falls back to a default instance.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(contextModule, ContextModule.class);
      Preconditions.checkBuilderRequirement(doorModule, DoorModule.class);
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      return new AppComponentImpl(contextModule, doorModule, appModule);
    }
  }

  /**
   * Creates an AppStartComponentImpl tied to one AppComponentImpl, so every app-start component
   * built here shares that parent's providers.
   */
  private static final class AppStartComponentBuilder implements AppStartComponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private AppStartModule appStartModule;

    private AppStartComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AppStartComponentBuilder appStartModule(AppStartModule appStartModule) {
      this.appStartModule = Preconditions.checkNotNull(appStartModule);
      return this;
    }

    @Override
    public AppStartComponent build() {
      // AppStartModule is optional here, unlike the required modules in the top-level builder.
      // InitialDataModule cannot be supplied at all; each build() gets a fresh one.
      if (appStartModule == null) {
        this.appStartModule = new AppStartModule();
      }
      return new AppStartComponentImpl(appComponentImpl, appStartModule, new InitialDataModule());
    }
  }

  /**
   * Scope for the screens shown before account data is ready. Group, contacts and group-change
   * strings come from the no-op providers in AppStartModule, not from a signed-in account.
   */
  private static final class AppStartComponentImpl implements AppStartComponent {
    /**
     * Field initializers run before the constructor body, so this self-reference is already set
     * when initialize() runs.
     */
    private final AppStartComponentImpl appStartComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private Provider<InitialDataStore> initialDataStoreProvider;

    private Provider<LantaLixStore> providesLantaLixStoreProvider;

    private Provider<InitialDataService> initialDataServiceProvider;

    private DarkModeSwitcher_Factory darkModeSwitcherProvider;

    private Provider<DarkModeSwitcher.Factory> factoryProvider;

    private Provider<IGroupChangeMessageDisplayStrings> provideNoOpGroupChangeMessageDisplayStringsProvider;

    private Provider<Producer<IContactsService>> providesNoOpContactsServiceProvider;

    private Provider<String> provideUserGuidProvider;

    private Provider<Producer<IGroupService>> provideNoOpGroupServiceProvider;

    private ActiveChatItem_Factory activeChatItemProvider;

    private Provider<ActiveChatItem.Factory> factoryProvider2;

    private AppStartComponentImpl(AppComponentImpl appComponentImpl, AppStartModule appStartModule,
        InitialDataModule initialDataModule) {
      this.appComponentImpl = appComponentImpl;

      initialize(appStartModule, initialDataModule);
    }

    /**
     * Order matters: each provider must be assigned before any later provider that takes it as an
     * argument. Otherwise a null provider would be captured. The initial data store comes first
     * because the last-chat store, the initial data service and the user guid all read it. This
     * method also reads fields of appComponentImpl, so the parent must have assigned them before
     * this component is constructed.
     */
    private void initialize(final AppStartModule appStartModule,
        final InitialDataModule initialDataModule) {
      // DoubleCheck caches the first instance, so all injections and getters in one
      // AppStartComponentImpl see the same InitialDataStore. A second AppStartComponentImpl gets
      // its own.
      this.initialDataStoreProvider = DoubleCheck.provider(InitialDataStore_Factory.create(appComponentImpl.provideApplicationContextProvider));

      this.providesLantaLixStoreProvider = DoubleCheck.provider(InitialDataModule_ProvidesLantaLixStoreFactory.create(initialDataModule, appComponentImpl.provideApplicationContextProvider, initialDataStoreProvider));

      this.initialDataServiceProvider = DoubleCheck.provider(InitialDataService_Factory.create(appComponentImpl.provideApplicationContextProvider, initialDataStoreProvider, providesLantaLixStoreProvider));

      // Not wrapped in DoubleCheck, so this component does not cache the switcher factory between
      // calls.
      this.darkModeSwitcherProvider = DarkModeSwitcher_Factory.create(appComponentImpl.settingsStoreProvider);

      this.factoryProvider = DarkModeSwitcher_Factory_Impl.create(darkModeSwitcherProvider);

      this.provideNoOpGroupChangeMessageDisplayStringsProvider = DoubleCheck.provider(AppStartModule_ProvideNoOpGroupChangeMessageDisplayStringsFactory.create(appStartModule));

      this.providesNoOpContactsServiceProvider = DoubleCheck.provider(AppStartModule_ProvidesNoOpContactsServiceFactory.create(appStartModule));

      // The user guid is derived from the scoped initial data store and cached after the first
      // get(). It does not follow later changes to the store within this component.
      this.provideUserGuidProvider = DoubleCheck.provider(AppStartModule_ProvideUserGuidFactory.create(appStartModule, initialDataStoreProvider));

      this.provideNoOpGroupServiceProvider = DoubleCheck.provider(AppStartModule_ProvideNoOpGroupServiceFactory.create(appStartModule));

      // Chat items combine the parent's bot Jid and application context with this scope's no-op
      // services and user guid.
      this.activeChatItemProvider = ActiveChatItem_Factory.create(appComponentImpl.getMeBotJidProvider, appComponentImpl.provideApplicationContextProvider, provideNoOpGroupChangeMessageDisplayStringsProvider, providesNoOpContactsServiceProvider, provideUserGuidProvider, provideNoOpGroupServiceProvider);

      this.factoryProvider2 = ActiveChatItem_Factory_Impl.create(activeChatItemProvider);
    }

    @Override
    public void inject(PreActiveChatsPseudoFragment preActiveChatsPseudoFragment) {
      injectPreActiveChatsPseudoFragment(preActiveChatsPseudoFragment);
    }

    @Override
    public void inject(PreHomePseudoActivity preHomePseudoActivity) {
      injectPreHomePseudoActivity(preHomePseudoActivity);
    }

    @Override
    public void inject(HomeControllerActivity homeControllerActivity) {
      injectHomeControllerActivity(homeControllerActivity);
    }

    @Override
    public void inject(ActiveChatsControllerFragment activeChatsControllerFragment) {
      injectActiveChatsControllerFragment(activeChatsControllerFragment);
    }

    /**
     * Each call returns whatever factoryProvider2 yields; this provider is not cached by
     * DoubleCheck here.
     */
    @Override
    public ActiveChatItem.Factory getActiveChatsItemFactory() {
      return factoryProvider2.get();
    }

    @Override
    public InitialDataService getInitialDataService() {
      return initialDataServiceProvider.get();
    }

    @Override
    public InitialDataStore getInitialDataStore() {
      return initialDataStoreProvider.get();
    }

    /**
     * Injects fields in place and returns the same instance. The initial data service and store
     * are the same objects handed to the other screens of this component.
     */
    private PreActiveChatsPseudoFragment injectPreActiveChatsPseudoFragment(
        PreActiveChatsPseudoFragment instance) {
      PreActiveChatsPseudoFragment_MembersInjector.inject_initialDataService(instance, initialDataServiceProvider.get());
      // The load event manager comes from the parent component, so the same provider object is
      // used by every app-start component built from that parent.
      PreActiveChatsPseudoFragment_MembersInjector.inject_activeChatsLoadEventManager(instance, appComponentImpl.activeChatsLoadEventManagerProvider.get());
      PreActiveChatsPseudoFragment_MembersInjector.inject_initialDataStore(instance, initialDataStoreProvider.get());
      return instance;
    }

    private PreHomePseudoActivity injectPreHomePseudoActivity(PreHomePseudoActivity instance) {
      PreHomePseudoActivity_MembersInjector.inject_initialDataStore(instance, initialDataStoreProvider.get());
      return instance;
    }

    /**
     * The dark mode switcher factory is fetched once per injection; the activity keeps whatever
     * instance it received.
     */
    private HomeControllerActivity injectHomeControllerActivity(HomeControllerActivity instance) {
      HomeControllerActivity_MembersInjector.injectInitialDataService(instance, initialDataServiceProvider.get());
      HomeControllerActivity_MembersInjector.injectActiveChatsLoadEventManager(instance, appComponentImpl.activeChatsLoadEventManagerProvider.get());
      HomeControllerActivity_MembersInjector.injectDarkModeSwitcherFactory(instance, factoryProvider.get());
      return instance;
    }

    private ActiveChatsControllerFragment injectActiveChatsControllerFragment(
        ActiveChatsControllerFragment instance) {
      ActiveChatsControllerFragment_MembersInjector.injectInitialDataService(instance, initialDataServiceProvider.get());
      return instance;
    }
  }

  /**
   * Both modules are required; build() throws IllegalStateException if either setter was not
   * called. NotifiersModule is always created fresh and cannot be supplied.
   */
  private static final class TeamComponentBuilder implements TeamComponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private final AccountComponentImpl accountComponentImpl;

    private TeamModule teamModule;

    private ServiceModule serviceModule;

    private TeamComponentBuilder(AppComponentImpl appComponentImpl,
        AccountComponentImpl accountComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.accountComponentImpl = accountComponentImpl;
    }

    @Override
    public TeamComponentBuilder teamModule(TeamModule teamModule) {
      this.teamModule = Preconditions.checkNotNull(teamModule);
      return this;
    }

    @Override
    public TeamComponentBuilder serviceModule(ServiceModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }

    @Override
    public TeamComponent build() {
      Preconditions.checkBuilderRequirement(teamModule, TeamModule.class);
      Preconditions.checkBuilderRequirement(serviceModule, ServiceModule.class);
      return new TeamComponentImpl(appComponentImpl, accountComponentImpl, teamModule, serviceModule, new NotifiersModule());
    }
  }

  private static final class TeamComponentImpl implements TeamComponent {
    private TeamComponentImpl(AppComponentImpl appComponentImpl,
        AccountComponentImpl accountComponentImpl, TeamModule teamModule,
        ServiceModule serviceModule, NotifiersModule notifiersModule) {
    }

    @Override
    public void inject(GroupTypeChangeFragment groupTypeChangeFragment) {
    }

    @Override
    public void inject(OpenGroupListAdapter openGroupListAdapter) {
    }

    @Override
    public void inject(HomeListFragment homeListFragment) {
    }

    @Override
    public void inject(HomeRecyclerViewFragment homeRecyclerViewFragment) {
    }
  }

  /**
   * Root component holding every provider field. Nested components reach these fields directly, so
   * renaming or retyping a field breaks their wiring.
   */
  private static final class AppComponentImpl implements AppComponent {
    private Provider<AccountComponentFactory> accountComponentFactoryProvider;

    private Provider<AccountEmailProvider> accountEmailProvider;

    private Provider<AccountsManager> accountsManagerProvider;

    private Provider<ActiveChatsLoadEventManager> activeChatsLoadEventManagerProvider;

    private Provider<AlphaTestMethodHandler> alphaTestMethodHandlerProvider;

    private Provider<AppStartPermissionHandler> appStartPermissionHandlerProvider;

    private Provider<AppZeusClient> appZeusClientProvider;

    /**
     * Stored as the concrete factory rather than a Provider because factoryProvider is built from
     * it; both must be assigned in that order.
     */
    private BackgroundDoorDisconnectionMonitor_Factory backgroundDoorDisconnectionMonitorProvider;

    private Provider<BackgroundProcessMonitor> backgroundProcessMonitorProvider;

    private Provider<ConnectionConfigService.IAccountEmailProvider> bindEmailProvider;

    /**
     * Kept concrete for the same reason: factoryProvider2 is built from it.
     */
    private ConnectionConfigService_Factory connectionConfigServiceProvider;

    private Provider<DoorService> doorServiceProvider;

    private Provider<EmojiService> emojiServiceProvider;

    private Provider<BackgroundDoorDisconnectionMonitor.Factory> factoryProvider;

    private Provider<ConnectionConfigService.Factory> factoryProvider2;

    private Provider<Room.Factory> factoryProvider3;

    private Provider<FirebaseConfig> firebaseConfigProvider;

    private Provider<GCMRegistrationTokenManager> gCMRegistrationTokenManagerProvider;

    private Provider<AccountComponent.Builder> getAccountComponentBuilderProvider;

    private Provider<CollectionServiceConfig> getCollectionServiceConfigProvider;

    private Provider<CyclopsConfig> getCyclopsConfigProvider;

    private Provider<List<ConnectionConfig>> getDefaultConnectionConfigsProvider;

    private Provider<DoorConfig> getDoorConfigProvider;

    private Provider<HestiaConfig> getHestiaConfigProvider;

    private Provider<Jid> getMeBotJidProvider;

    private Provider<MessagingConfig> getMessagingConfigProvider;

    private Provider<OlympusConfig> getOlympusConfigProvider;

    private Provider<StreamConfig> getStreamConfigProvider;

    private Provider installationIdManagerProvider;

    private Provider<MagicLinkStore> magicLinkStoreProvider;

    private Provider<MedusaClient> medusaClientProvider;

    private Provider<MedusaPreAuthEventService> medusaPreAuthEventServiceProvider;

    private Provider<MedusaPreAuthEvents> medusaPreAuthEventsProvider;

    private Provider<MedusaPreAuthEventsStore> medusaPreAuthEventsStoreProvider;

    private Provider<MedusaPreAuthPropertiesHelper> medusaPreAuthPropertiesHelperProvider;

    private Provider<MethodHandlerWrapper> methodHandlerWrapperProvider;

    private Provider<MethodVersionsHandler> methodVersionsHandlerProvider;

    private Provider<NotificationChannels> notificationChannelsProvider;

    private Provider<PendoService> pendoServiceProvider;

    private Provider<String> provideAppDomainProvider;

    private Provider<AppForegroundMonitor> provideAppForegroundMonitorProvider;

    private Provider<String> provideAppVersionInfoProvider;

    /**
     * Shared by the app-start component. It reads this field during its own initialize(), so this
     * field must be set before any AppStartComponentImpl is constructed.
     */
    private Provider<Context> provideApplicationContextProvider;

    private Provider<Application> provideApplicationProvider;

    private Provider<AppAutoStartSettingsHelper> provideAutoStartHelperProvider;

    private Provider<BackgroundDoorDisconnectionMonitor> provideBackgroundDoorDisconnectMonitorProvider;

    private Provider<ConnectionConfigService> provideConnectionConfigServiceProvider;

    private Provider<DoorClient> provideDoorClientProvider;

    private Provider<Retriever<RetrievedData>> provideFileRetrieverProvider;

    private Provider<Retriever<RetrievedData>> provideHiddenImagePathRetrieverProvider;

    private Provider<JidParser> provideJidParserProvider;

    private Provider<NetworkInfoProvider> provideNetworkInfoProvider;

    private Provider<NotificationManager> provideNotificationManagerProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<RTLSClient> provideRTLSClientProvider;

    private Provider<RTLSStorage> rTLSStorageProvider;

    private Provider<RemoteToLocalResourceStore> remoteToLocalResourceStoreProvider;

    private Provider<RequestIdGenerator> requestIdGeneratorProvider;

    private Provider<RetrieverFactory> retrieverFactoryProvider;

    private Provider<RingtoneManager> ringtoneManagerProvider;

    private Provider<RoomManagerFactory> roomManagerFactoryProvider;

    /**
     * Kept concrete because factoryProvider3 is built from it.
     */
    private Room_Factory roomProvider;

    private Provider<SelfStreamManager> selfStreamManagerProvider;

    /**
     * Also read by the app-start component to build its dark mode switcher, so it must be assigned
     * before that component is created.
     */
    private Provider<SettingsStore> settingsStoreProvider;

    private Provider<SvgService> svgServiceProvider;

    private Provider<TrackingStore> trackingStoreProvider;

    /**
     * Set by the field initializer before the constructor body runs. It is therefore valid inside
     * initialize() and can be passed to nested component builders.
     */
    private final AppComponentImpl appComponentImpl = this;

    private AppComponentImpl(ContextModule contextModule, DoorModule doorModule,
        AppModule appModule) {
      initialize(contextModule, doorModule, appModule);
    }
  }
}
