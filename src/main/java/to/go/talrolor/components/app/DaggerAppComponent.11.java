package to.go.talrolor.components.app;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import arda.utils.network.NetworkInfoProvider;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.commons.businessObjects.JidParser;
import olympus.clients.commons.config.OlympusConfig;
import olympus.clients.cyclops.config.CyclopsConfig;
import olympus.clients.proteus.medusa.client.MedusaClient;
import olympus.clients.proteus.medusa.client.MedusaClient_Factory;
import olympus.clients.zeus.client.AppZeusClient;
import olympus.clients.zeus.client.AppZeusClient_Factory;
import olympus.rtls.client.RTLSClient;
import to.go.melberio.InstallationIdManager_Factory;
import to.go.melberio.StreamConfig;
import to.go.talrolor.ActiveChatsLoadEventManager;
import to.go.talrolor.ActiveChatsLoadEventManager_Factory;
import to.go.talrolor.FirebaseConfig;
import to.go.talrolor.FirebaseConfig_Factory;
import to.go.talrolor.RemoteToLocalResourceStore;
import to.go.talrolor.RemoteToLocalResourceStore_Factory;
import to.go.talrolor.accounts.AccountComponentFactory;
import to.go.talrolor.accounts.AccountComponentFactory_Factory;
import to.go.talrolor.accounts.AccountsManager;
import to.go.talrolor.accounts.AccountsManager_Factory;
import to.go.talrolor.analytics.medusa.MedusaPreAuthEventService;
import to.go.talrolor.analytics.medusa.MedusaPreAuthEventService_Factory;
import to.go.talrolor.analytics.medusa.MedusaPreAuthEvents;
import to.go.talrolor.analytics.medusa.MedusaPreAuthEventsStore;
import to.go.talrolor.analytics.medusa.MedusaPreAuthEventsStore_Factory;
import to.go.talrolor.analytics.medusa.MedusaPreAuthEvents_Factory;
import to.go.talrolor.analytics.medusa.MedusaPreAuthPropertiesHelper;
import to.go.talrolor.analytics.medusa.MedusaPreAuthPropertiesHelper_Factory;
import to.go.talrolor.components.account.AccountComponent;
import to.go.talrolor.components.account.modules.ContextModule;
import to.go.talrolor.components.account.modules.ContextModule_ProvideApplicationContextFactory;
import to.go.talrolor.components.account.modules.ContextModule_ProvideApplicationFactory;
import to.go.talrolor.components.account.modules.DoorModule;
import to.go.talrolor.components.account.modules.DoorModule_BindEmailProviderFactory;
import to.go.talrolor.components.account.modules.DoorModule_ProvideBackgroundDoorDisconnectMonitorFactory;
import to.go.talrolor.components.account.modules.DoorModule_ProvideConnectionConfigServiceFactory;
import to.go.talrolor.components.account.modules.DoorModule_ProvideDoorClientFactory;
import to.go.talrolor.components.account.modules.DoorModule_ProvideRTLSClientFactory;
import to.go.talrolor.components.account.modules.RetrieverModule_ProvideFileRetrieverFactory;
import to.go.talrolor.components.account.modules.RetrieverModule_ProvideHiddenImagePathRetrieverFactory;
import to.go.talrolor.components.app.modules.AppModule;
import to.go.talrolor.components.app.modules.AppModule_ProvideNotificationManagerFactory;
import to.go.talrolor.components.app.modules.OkHttpModule_ProvideOkHttpClientFactory;
import to.go.talrolor.components.app.modules.UtilsModule_ProvideAppForegroundMonitorFactory;
import to.go.talrolor.components.app.modules.UtilsModule_ProvideJidParserFactory;
import to.go.talrolor.components.app.modules.UtilsModule_ProvideNetworkInfoProviderFactory;
import to.go.talrolor.config.AppConfig_GetFCMSenderIDFactory;
import to.go.talrolor.config.AppConfig_GetMeBotGuidFactory;
import to.go.talrolor.config.AppConfig_GetMeBotJidFactory;
import to.go.talrolor.config.AppConfig_GetPendoAppKeyFactory;
import to.go.talrolor.config.ConfigModule_GetCollectionServiceConfigFactory;
import to.go.talrolor.config.ConfigModule_GetCyclopsConfigFactory;
import to.go.talrolor.config.ConfigModule_GetDefaultConnectionConfigsFactory;
import to.go.talrolor.config.ConfigModule_GetDoorConfigFactory;
import to.go.talrolor.config.ConfigModule_GetHestiaConfigFactory;
import to.go.talrolor.config.ConfigModule_GetMessagingConfigFactory;
import to.go.talrolor.config.ConfigModule_GetOlympusConfigFactory;
import to.go.talrolor.config.ConfigModule_GetStreamConfigFactory;
import to.go.talrolor.config.ConfigModule_ProvideAppDomainFactory;
import to.go.talrolor.config.ConfigModule_ProvideAppVersionInfoFactory;
import to.go.talrolor.connectionConfig.AccountEmailProvider;
import to.go.talrolor.connectionConfig.AccountEmailProvider_Factory;
import to.go.talrolor.notifications.NotificationChannels;
import to.go.talrolor.notifications.NotificationChannels_Factory;
import to.go.talrolor.notifications.RequestIdGenerator;
import to.go.talrolor.notifications.RequestIdGenerator_Factory;
import to.go.talrolor.onboarding.MagicLinkStore;
import to.go.talrolor.onboarding.MagicLinkStore_Factory;
import to.go.talrolor.pendo.PendoService;
import to.go.talrolor.pendo.PendoService_Factory;
import to.go.talrolor.process.BackgroundProcessMonitor;
import to.go.talrolor.process.BackgroundProcessMonitor_Factory;
import to.go.talrolor.retriever.RetrieverFactory;
import to.go.talrolor.retriever.RetrieverFactory_Factory;
import to.go.talrolor.retriever.SvgService;
import to.go.talrolor.retriever.SvgService_Factory;
import to.go.talrolor.settings.SettingsStore;
import to.go.talrolor.settings.SettingsStore_Factory;
import to.go.talrolor.tracking.TrackingStore;
import to.go.talrolor.tracking.TrackingStore_Factory;
import to.go.talrolor.twilio.audio.RingtoneManager;
import to.go.talrolor.twilio.audio.RingtoneManager_Factory;
import to.go.talrolor.twilio.room.Room;
import to.go.talrolor.twilio.room.RoomManagerFactory;
import to.go.talrolor.twilio.room.RoomManagerFactory_Factory;
import to.go.talrolor.twilio.room.Room_Factory;
import to.go.talrolor.twilio.room.Room_Factory_Impl;
import to.go.talrolor.twilio.stream.SelfStreamManager;
import to.go.talrolor.twilio.stream.SelfStreamManager_Factory;
import to.go.talrolor.utils.RTLSStorage;
import to.go.talrolor.utils.RTLSStorage_Factory;
import to.go.talrolor.utils.permissionUtils.AppStartPermissionHandler;
import to.go.talrolor.utils.permissionUtils.AppStartPermissionHandler_Factory;
import to.go.talrolor.web.flockback.methods.MethodHandlerWrapper;
import to.go.talrolor.web.flockback.methods.MethodHandlerWrapper_Factory;
import to.go.talrolor.web.flockback.methods.alphaTest.AlphaTestMethodHandler;
import to.go.talrolor.web.flockback.methods.alphaTest.AlphaTestMethodHandler_Factory;
import to.go.talrolor.web.flockback.methods.methodVersions.MethodVersionsHandler;
import to.go.talrolor.web.flockback.methods.methodVersions.MethodVersionsHandler_Factory;
import to.go.lanlelin.websocket.HestiaConfig;
import to.go.melroro.config.ConnectionConfig;
import to.go.melroro.config.ConnectionConfigService;
import to.go.melroro.config.ConnectionConfigService_Factory;
import to.go.melroro.config.ConnectionConfigService_Factory_Impl;
import to.go.dorsarex.BackgroundDoorDisconnectionMonitor;
import to.go.dorsarex.BackgroundDoorDisconnectionMonitor_Factory;
import to.go.dorsarex.BackgroundDoorDisconnectionMonitor_Factory_Impl;
import to.go.dorsarex.DoorService;
import to.go.dorsarex.DoorService_Factory;
import to.go.dalnevan.EmojiService;
import to.go.dalnevan.EmojiService_Factory;
import to.go.evtavia.MessagingConfig;
import to.go.melvirex.GCMRegistrationTokenManager;
import to.go.melvirex.GCMRegistrationTokenManager_Factory;
import to.go.elrivik.collections.config.CollectionServiceConfig;
import to.go.ui.appAutoStart.AppAutoStartModule_ProvideAutoStartHelperFactory;
import to.go.ui.appAutoStart.AppAutoStartSettingsHelper;
import to.talk.app.AppForegroundMonitor;
import to.talk.droid.door.DoorClient;
import to.talk.droid.door.config.DoorConfig;
import to.talk.droid.parser.utils.XMLUtils_Factory;
import to.talk.droid.retriever.RetrievedData;
import to.talk.droid.retriever.Retriever;

/**
 * Unchecked warnings come from raw Provider types such as installationIdManagerProvider.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent {

  private static final class AppComponentImpl implements AppComponent {
    /**
     * The account builders created below need a reference to this component, so it is kept in a
     * field that the anonymous provider can capture.
     */
    private final AppComponentImpl appComponentImpl = this;

    private Provider<Application> provideApplicationProvider;

    private Provider<Context> provideApplicationContextProvider;

    private Provider<AccountComponent.Builder> getAccountComponentBuilderProvider;

    private Provider<AccountComponentFactory> accountComponentFactoryProvider;

    private Provider<AccountsManager> accountsManagerProvider;

    private Provider<FirebaseConfig> firebaseConfigProvider;

    private Provider<OlympusConfig> getOlympusConfigProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<AppZeusClient> appZeusClientProvider;

    private Provider<TrackingStore> trackingStoreProvider;

    private Provider<MedusaClient> medusaClientProvider;

    private Provider<String> provideAppVersionInfoProvider;

    private Provider<NetworkInfoProvider> provideNetworkInfoProvider;

    private Provider<MedusaPreAuthPropertiesHelper> medusaPreAuthPropertiesHelperProvider;

    private Provider<MedusaPreAuthEventsStore> medusaPreAuthEventsStoreProvider;

    private Provider<AppForegroundMonitor> provideAppForegroundMonitorProvider;

    private Provider<MedusaPreAuthEventService> medusaPreAuthEventServiceProvider;

    private Provider<MedusaPreAuthEvents> medusaPreAuthEventsProvider;

    private Provider<GCMRegistrationTokenManager> gCMRegistrationTokenManagerProvider;

    private Provider<SettingsStore> settingsStoreProvider;

    private Provider<BackgroundProcessMonitor> backgroundProcessMonitorProvider;

    private BackgroundDoorDisconnectionMonitor_Factory backgroundDoorDisconnectionMonitorProvider;

    private Provider<BackgroundDoorDisconnectionMonitor.Factory> factoryProvider;

    private Provider<List<ConnectionConfig>> getDefaultConnectionConfigsProvider;

    private Provider<AccountEmailProvider> accountEmailProvider;

    private Provider<ConnectionConfigService.IAccountEmailProvider> bindEmailProvider;

    private Provider<RTLSStorage> rTLSStorageProvider;

    private Provider<RTLSClient> provideRTLSClientProvider;

    private ConnectionConfigService_Factory connectionConfigServiceProvider;

    private Provider<ConnectionConfigService.Factory> factoryProvider2;

    private Provider<ConnectionConfigService> provideConnectionConfigServiceProvider;

    private Provider<DoorConfig> getDoorConfigProvider;

    private Provider<DoorClient> provideDoorClientProvider;

    private Provider<DoorService> doorServiceProvider;

    private Provider<BackgroundDoorDisconnectionMonitor> provideBackgroundDoorDisconnectMonitorProvider;

    private Provider<String> provideAppDomainProvider;

    private Provider<JidParser> provideJidParserProvider;

    private Provider<SvgService> svgServiceProvider;

    private Provider<EmojiService> emojiServiceProvider;

    private Provider<AppStartPermissionHandler> appStartPermissionHandlerProvider;

    private Provider<ActiveChatsLoadEventManager> activeChatsLoadEventManagerProvider;

    private Provider<NotificationChannels> notificationChannelsProvider;

    private Provider<NotificationManager> provideNotificationManagerProvider;

    private Provider<SelfStreamManager> selfStreamManagerProvider;

    private Room_Factory roomProvider;

    private Provider<Room.Factory> factoryProvider3;

    private Provider<RoomManagerFactory> roomManagerFactoryProvider;

    private Provider<CyclopsConfig> getCyclopsConfigProvider;

    private Provider<PendoService> pendoServiceProvider;

    private Provider<MagicLinkStore> magicLinkStoreProvider;

    private Provider<MethodVersionsHandler> methodVersionsHandlerProvider;

    private Provider<AlphaTestMethodHandler> alphaTestMethodHandlerProvider;

    private Provider<MethodHandlerWrapper> methodHandlerWrapperProvider;

    private Provider<StreamConfig> getStreamConfigProvider;

    /**
     * This field is a raw Provider, so get() returns Object and callers must cast the result.
     */
    private Provider installationIdManagerProvider;

    private Provider<RetrieverFactory> retrieverFactoryProvider;

    private Provider<Retriever<RetrievedData>> provideFileRetrieverProvider;

    private Provider<RemoteToLocalResourceStore> remoteToLocalResourceStoreProvider;

    private Provider<MessagingConfig> getMessagingConfigProvider;

    private Provider<CollectionServiceConfig> getCollectionServiceConfigProvider;

    private Provider<Jid> getMeBotJidProvider;

    private Provider<RequestIdGenerator> requestIdGeneratorProvider;

    private Provider<AppAutoStartSettingsHelper> provideAutoStartHelperProvider;

    private Provider<HestiaConfig> getHestiaConfigProvider;

    private Provider<RingtoneManager> ringtoneManagerProvider;

    private Provider<Retriever<RetrievedData>> provideHiddenImagePathRetrieverProvider;

    /**
     * Builds the whole application-level graph once. Each create call receives the current value
     * of the fields it is given. A provider field must therefore be assigned above every line that
     * passes it; if it is moved below a user, that user is handed null. Providers wrapped in
     * DoubleCheck create their instance on the first get() and return the same one after that, so
     * they live as long as this component.
     */
    private void initialize(final ContextModule contextModule, final DoorModule doorModule,
        final AppModule appModule) {
      // Almost every provider below takes the application context, so it is assigned first and
      // cached.
      this.provideApplicationContextProvider = DoubleCheck.provider(ContextModule_ProvideApplicationContextFactory.create(contextModule));
      // This provider is deliberately not wrapped in DoubleCheck. Each get() returns a new
      // AccountComponentBuilder bound to this component, so the single AccountComponentFactory can
      // build one account component per account.
      this.getAccountComponentBuilderProvider = new Provider<AccountComponent.Builder>() {
        @Override
        public AccountComponent.Builder get() {
          return new AccountComponentBuilder(appComponentImpl);
        }
      };
      // The factory is cached, but the builder provider it holds is not, so it can hand out fresh
      // builders.
      this.accountComponentFactoryProvider = DoubleCheck.provider(AccountComponentFactory_Factory.create(getAccountComponentBuilderProvider));
      // Needs both the context and the account factory, so it must follow both of them.
      this.accountsManagerProvider = DoubleCheck.provider(AccountsManager_Factory.create(provideApplicationContextProvider, accountComponentFactoryProvider));
      this.firebaseConfigProvider = DoubleCheck.provider(FirebaseConfig_Factory.create());
      this.getOlympusConfigProvider = DoubleCheck.provider(ConfigModule_GetOlympusConfigFactory.create());
      this.provideOkHttpClientProvider = DoubleCheck.provider(OkHttpModule_ProvideOkHttpClientFactory.create(provideApplicationContextProvider));
      // The Zeus client and the Medusa client at medusaClientProvider receive the same cached
      // OlympusConfig and OkHttpClient.
      this.appZeusClientProvider = DoubleCheck.provider(AppZeusClient_Factory.create(getOlympusConfigProvider, provideOkHttpClientProvider));
      this.trackingStoreProvider = DoubleCheck.provider(TrackingStore_Factory.create(provideApplicationContextProvider));
      this.medusaClientProvider = DoubleCheck.provider(MedusaClient_Factory.create(getOlympusConfigProvider, provideOkHttpClientProvider));
      this.provideAppVersionInfoProvider = DoubleCheck.provider(ConfigModule_ProvideAppVersionInfoFactory.create());
      // Assigned here instead of at the top because its first user is the network info provider on
      // the next line. Anything that needs Application must stay below this line.
      this.provideApplicationProvider = DoubleCheck.provider(ContextModule_ProvideApplicationFactory.create(contextModule));
      this.provideNetworkInfoProvider = DoubleCheck.provider(UtilsModule_ProvideNetworkInfoProviderFactory.create(provideApplicationProvider));
      // Uses the cached AccountsManager and network info, which are the same instances that
      // MedusaPreAuthEventService receives below.
      this.medusaPreAuthPropertiesHelperProvider = DoubleCheck.provider(MedusaPreAuthPropertiesHelper_Factory.create(accountsManagerProvider, provideAppVersionInfoProvider, provideNetworkInfoProvider, provideApplicationContextProvider));
      this.medusaPreAuthEventsStoreProvider = DoubleCheck.provider(MedusaPreAuthEventsStore_Factory.create(provideApplicationContextProvider));
      this.provideAppForegroundMonitorProvider = DoubleCheck.provider(UtilsModule_ProvideAppForegroundMonitorFactory.create(provideApplicationProvider));
      // Must come after the properties helper, the events store and the foreground monitor, all of
      // which it takes as arguments.
      this.medusaPreAuthEventServiceProvider = DoubleCheck.provider(MedusaPreAuthEventService_Factory.create(medusaClientProvider, medusaPreAuthPropertiesHelperProvider, medusaPreAuthEventsStoreProvider, provideNetworkInfoProvider, provideAppForegroundMonitorProvider, accountsManagerProvider, provideApplicationContextProvider));
      // Combines the tracking store and the pre-auth event service, so both must be assigned
      // above.
      this.medusaPreAuthEventsProvider = DoubleCheck.provider(MedusaPreAuthEvents_Factory.create(trackingStoreProvider, medusaPreAuthEventServiceProvider));
      // The sender ID factory is passed uncached; GCMRegistrationTokenManager is cached, so it
      // reads the ID only when it is first built.
      this.gCMRegistrationTokenManagerProvider = DoubleCheck.provider(GCMRegistrationTokenManager_Factory.create(provideApplicationContextProvider, AppConfig_GetFCMSenderIDFactory.create()));
      this.settingsStoreProvider = DoubleCheck.provider(SettingsStore_Factory.create(provideApplicationContextProvider));
      // The foreground monitor and settings store must be assigned before this line.
      this.backgroundProcessMonitorProvider = DoubleCheck.provider(BackgroundProcessMonitor_Factory.create(provideAppForegroundMonitorProvider, settingsStoreProvider));
      // This is not cached: every monitor the factory creates is a new instance. The only app-wide
      // monitor is the one cached at provideBackgroundDoorDisconnectMonitorProvider.
      this.backgroundDoorDisconnectionMonitorProvider = BackgroundDoorDisconnectionMonitor_Factory.create(provideAppForegroundMonitorProvider);
      // Wraps the constructor factory so that callers can create monitors through
      // BackgroundDoorDisconnectionMonitor.Factory.
      this.factoryProvider = BackgroundDoorDisconnectionMonitor_Factory_Impl.create(backgroundDoorDisconnectionMonitorProvider);
      this.getDefaultConnectionConfigsProvider = DoubleCheck.provider(ConfigModule_GetDefaultConnectionConfigsFactory.create());
      this.accountEmailProvider = DoubleCheck.provider(AccountEmailProvider_Factory.create(accountsManagerProvider));
      // This binding is not cached itself. Any sharing comes from accountEmailProvider above,
      // which is cached, so every call works from one AccountEmailProvider.
      this.bindEmailProvider = DoorModule_BindEmailProviderFactory.create(doorModule, accountEmailProvider);
      this.rTLSStorageProvider = DoubleCheck.provider(RTLSStorage_Factory.create(provideApplicationContextProvider));
      // The RTLS client is cached, so ConnectionConfigService and DoorService both receive the
      // same client.
      this.provideRTLSClientProvider = DoubleCheck.provider(DoorModule_ProvideRTLSClientFactory.create(doorModule, rTLSStorageProvider));
      // This is left uncached because it only feeds factoryProvider2. The single
      // ConnectionConfigService instance is fixed by the DoubleCheck wrapper two lines down.
      this.connectionConfigServiceProvider = ConnectionConfigService_Factory.create(provideApplicationContextProvider, getOlympusConfigProvider, provideOkHttpClientProvider, getDefaultConnectionConfigsProvider, bindEmailProvider, provideRTLSClientProvider);
      this.factoryProvider2 = ConnectionConfigService_Factory_Impl.create(connectionConfigServiceProvider);
      // The module turns the factory into one service, and DoubleCheck keeps that one. DoorService
      // and everything that depends on it therefore share the same connection configuration state.
      this.provideConnectionConfigServiceProvider = DoubleCheck.provider(DoorModule_ProvideConnectionConfigServiceFactory.create(doorModule, factoryProvider2));
      this.getDoorConfigProvider = DoubleCheck.provider(ConfigModule_GetDoorConfigFactory.create());
      this.provideDoorClientProvider = DoubleCheck.provider(DoorModule_ProvideDoorClientFactory.create(doorModule, getDoorConfigProvider));
      // The XMLUtils factory is passed uncached. Because DoorService is cached, it is built only
      // once.
      this.doorServiceProvider = DoubleCheck.provider(DoorService_Factory.create(provideConnectionConfigServiceProvider, provideDoorClientProvider, provideNetworkInfoProvider, provideAppForegroundMonitorProvider, XMLUtils_Factory.create(), provideRTLSClientProvider));
      // Depends on both the monitor factory and the cached DoorService, so both must already be
      // assigned above this line.
      this.provideBackgroundDoorDisconnectMonitorProvider = DoubleCheck.provider(DoorModule_ProvideBackgroundDoorDisconnectMonitorFactory.create(doorModule, factoryProvider, doorServiceProvider));
      // The app domain comes from OlympusConfig, so getOlympusConfigProvider must be assigned
      // first.
      this.provideAppDomainProvider = DoubleCheck.provider(ConfigModule_ProvideAppDomainFactory.create(getOlympusConfigProvider));
      // The JidParser receives the cached domain, so it parses against the same domain that
      // getMeBotJidProvider uses.
      this.provideJidParserProvider = DoubleCheck.provider(UtilsModule_ProvideJidParserFactory.create(provideAppDomainProvider));
      this.svgServiceProvider = DoubleCheck.provider(SvgService_Factory.create());
      this.emojiServiceProvider = DoubleCheck.provider(EmojiService_Factory.create(provideApplicationContextProvider));
      this.appStartPermissionHandlerProvider = DoubleCheck.provider(AppStartPermissionHandler_Factory.create(provideApplicationContextProvider));
      this.activeChatsLoadEventManagerProvider = DoubleCheck.provider(ActiveChatsLoadEventManager_Factory.create());
      // The notification manager must exist before NotificationChannels, which takes it as its
      // only dependency.
      this.provideNotificationManagerProvider = DoubleCheck.provider(AppModule_ProvideNotificationManagerFactory.create(appModule, provideApplicationContextProvider));
      this.notificationChannelsProvider = DoubleCheck.provider(NotificationChannels_Factory.create(provideNotificationManagerProvider));
      this.selfStreamManagerProvider = DoubleCheck.provider(SelfStreamManager_Factory.create(provideApplicationContextProvider));
      // Room construction is uncached, so each Room from factoryProvider3 is new. All rooms still
      // share the single SelfStreamManager.
      this.roomProvider = Room_Factory.create(provideApplicationContextProvider, selfStreamManagerProvider);
      this.factoryProvider3 = Room_Factory_Impl.create(roomProvider);
      // The cached RoomManagerFactory keeps the Room.Factory, so it can create many rooms over its
      // lifetime.
      this.roomManagerFactoryProvider = DoubleCheck.provider(RoomManagerFactory_Factory.create(factoryProvider3));
      this.getCyclopsConfigProvider = DoubleCheck.provider(ConfigModule_GetCyclopsConfigFactory.create());
      // The Pendo key factory is passed uncached and is read when PendoService is first built.
      this.pendoServiceProvider = DoubleCheck.provider(PendoService_Factory.create(provideApplicationContextProvider, AppConfig_GetPendoAppKeyFactory.create()));
      this.magicLinkStoreProvider = DoubleCheck.provider(MagicLinkStore_Factory.create(provideApplicationContextProvider));
      this.methodVersionsHandlerProvider = DoubleCheck.provider(MethodVersionsHandler_Factory.create());
      this.alphaTestMethodHandlerProvider = DoubleCheck.provider(AlphaTestMethodHandler_Factory.create());
      // Both method handlers must be assigned before the wrapper that combines them.
      this.methodHandlerWrapperProvider = DoubleCheck.provider(MethodHandlerWrapper_Factory.create(methodVersionsHandlerProvider, alphaTestMethodHandlerProvider));
      this.getStreamConfigProvider = DoubleCheck.provider(ConfigModule_GetStreamConfigFactory.create());
      this.installationIdManagerProvider = DoubleCheck.provider(InstallationIdManager_Factory.create(provideApplicationContextProvider));
      // Shares the cached OkHttpClient with the Zeus and Medusa clients.
      this.retrieverFactoryProvider = DoubleCheck.provider(RetrieverFactory_Factory.create(provideOkHttpClientProvider, provideApplicationContextProvider));
      // The file retriever and the hidden-image retriever at the end both use this one cached
      // RetrieverFactory.
      this.provideFileRetrieverProvider = DoubleCheck.provider(RetrieverModule_ProvideFileRetrieverFactory.create(provideApplicationContextProvider, retrieverFactoryProvider));
      this.remoteToLocalResourceStoreProvider = DoubleCheck.provider(RemoteToLocalResourceStore_Factory.create(provideApplicationContextProvider));
      this.getMessagingConfigProvider = DoubleCheck.provider(ConfigModule_GetMessagingConfigFactory.create());
      this.getCollectionServiceConfigProvider = DoubleCheck.provider(ConfigModule_GetCollectionServiceConfigFactory.create());
      // This is not cached: each get() builds the Jid again from the GUID and the cached app
      // domain.
      this.getMeBotJidProvider = AppConfig_GetMeBotJidFactory.create(AppConfig_GetMeBotGuidFactory.create(), provideAppDomainProvider);
      this.requestIdGeneratorProvider = DoubleCheck.provider(RequestIdGenerator_Factory.create(provideApplicationContextProvider));
      this.provideAutoStartHelperProvider = DoubleCheck.provider(AppAutoStartModule_ProvideAutoStartHelperFactory.create(provideApplicationContextProvider));
      this.getHestiaConfigProvider = DoubleCheck.provider(ConfigModule_GetHestiaConfigFactory.create());
      this.ringtoneManagerProvider = DoubleCheck.provider(RingtoneManager_Factory.create(provideApplicationContextProvider));
      this.provideHiddenImagePathRetrieverProvider = DoubleCheck.provider(RetrieverModule_ProvideHiddenImagePathRetrieverFactory.create(provideApplicationContextProvider, retrieverFactoryProvider));
    }

  }
}
