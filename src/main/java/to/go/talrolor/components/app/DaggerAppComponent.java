/*
 * Builds the app's dependency graph on three nested levels (app, account and team), plus a small
 * app-start graph, and hands each level out through a builder. Builder.build() creates one
 * AppComponentImpl. Its getAccountComponentBuilder() and getAppStartComponentBuilder() create
 * child graphs, and an account graph's getTeamComponentBuilder() creates team graphs; each child
 * keeps final references to its parents and reads their provider fields directly. Every graph
 * assigns all its Provider fields in its constructor, wrapping most in DoubleCheck so that one
 * instance is cached per graph instance, and leaving the rest unscoped so that each get() builds a
 * new object. Screens are filled by private inject methods that call the injectors for base types
 * such as BaseWebifiedActivity before the screen's own injector.
 */
package to.go.talrolor.components.app;

import EldaRel.Producer;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import arda.utils.network.NetworkInfoProvider;

import dagger.Lazy;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import olympus.clients.apollo.ApolloClient;
import olympus.clients.apollo.ApolloClient_Factory;
import olympus.clients.apollo.proteus.ApolloProteusClient;
import olympus.clients.apollo.proteus.ApolloProteusClient_Factory;
import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.commons.businessObjects.JidParser;
import olympus.clients.commons.config.OlympusConfig;
import olympus.clients.cyclops.client.AccountCyclopsClient;
import olympus.clients.cyclops.client.AccountCyclopsClient_Factory;
import olympus.clients.cyclops.client.KronosClient;
import olympus.clients.cyclops.client.KronosClient_Factory;
import olympus.clients.cyclops.client.TeamCyclopsClient;
import olympus.clients.cyclops.client.TeamCyclopsClient_Factory;
import olympus.clients.cyclops.config.CyclopsConfig;
import olympus.clients.medusa.ResponsivenessTracker;
import olympus.clients.medusa.ResponsivenessTracker_Factory;
import olympus.clients.proteus.medusa.client.MedusaClient;
import olympus.clients.proteus.medusa.client.MedusaClient_Factory;
import olympus.clients.zeus.client.AppZeusClient;
import olympus.clients.zeus.client.AppZeusClient_Factory;
import olympus.clients.zeus.client.ZeusClient;
import olympus.clients.zeus.client.ZeusClient_Factory;
import olympus.rtls.client.RTLSClient;

import to.go.beltarel.ChatStateManager;
import to.go.beltarel.ChatStateManager_Factory;
import to.go.calbenex.ClientEventFactory;
import to.go.calbenex.ClientEventFactory_Factory;
import to.go.calbenex.DispatchEventService;
import to.go.calbenex.DispatchEventService_Factory;
import to.go.calbenex.IntegrationsHelper;
import to.go.calbenex.IntegrationsHelper_Factory;
import to.go.calbenex.IntegrationsService;
import to.go.calbenex.IntegrationsService_Factory;
import to.go.calbenex.client.IntegrationsClient;
import to.go.calbenex.client.IntegrationsClient_Factory;
import to.go.dalnevan.EmojiService;
import to.go.dalnevan.EmojiService_Factory;
import to.go.dorsarex.BackgroundDoorDisconnectionMonitor;
import to.go.dorsarex.BackgroundDoorDisconnectionMonitor_Factory;
import to.go.dorsarex.BackgroundDoorDisconnectionMonitor_Factory_Impl;
import to.go.dorsarex.DoorService;
import to.go.dorsarex.DoorService_Factory;
import to.go.dorsarex.TransportService;
import to.go.dorsarex.TransportService_Factory;
import to.go.elrivik.StickerService;
import to.go.elrivik.StickerService_Factory;
import to.go.elrivik.StickerService_Factory_Impl;
import to.go.elrivik.collections.ACollectionsService;
import to.go.elrivik.collections.config.CollectionServiceConfig;
import to.go.evtavia.FileUploader;
import to.go.evtavia.FileUploader_Factory;
import to.go.evtavia.FileUploader_Factory_Impl;
import to.go.evtavia.MessageSendingAndRetrialManager_Factory;
import to.go.evtavia.MessagingConfig;
import to.go.evtavia.MessagingService;
import to.go.evtavia.MessagingService_Factory;
import to.go.evtavia.MessagingService_Factory_Impl;
import to.go.evtavia.lastSeen.LastSeenService;
import to.go.evtavia.lastSeen.LastSeenService_Factory;
import to.go.garroLia.ActiveChatsService;
import to.go.garroLia.ActiveChatsService_Factory;
import to.go.lanlelin.websocket.HestiaClient;
import to.go.lanlelin.websocket.HestiaClient_Factory;
import to.go.lanlelin.websocket.HestiaConfig;
import to.go.lanlelin.websocket.HestiaService;
import to.go.lanlelin.websocket.HestiaService_Factory;
import to.go.lantaLix.LantaLixService;
import to.go.lantaLix.LantaLixService_Factory;
import to.go.lantaLix.LantaLixService_Factory_Impl;
import to.go.lantaLix.store.LantaLixDatabaseHelper;
import to.go.lantaLix.store.LantaLixDatabaseHelper_Factory;
import to.go.lantaLix.store.LantaLixStore;
import to.go.lantaLix.store.LantaLixStore_Factory;
import to.go.lorbelix.HistoryService;
import to.go.lorbelix.HistoryService_Factory;
import to.go.lorbelix.IHistorySyncParamProvider;
import to.go.lorbelix.client.HistoryClient;
import to.go.lorbelix.client.HistoryClient_Factory;
import to.go.melberio.AccountService;
import to.go.melberio.AccountService_Factory;
import to.go.melberio.InstallationIdManager_Factory;
import to.go.melberio.StreamConfig;
import to.go.melberio.StreamIdempotentRequest;
import to.go.melberio.StreamIdempotentRequest_Factory;
import to.go.melberio.StreamService;
import to.go.melberio.StreamService_Factory;
import to.go.melberio.UserLocaleService;
import to.go.melberio.UserLocaleService_Factory;
import to.go.melberio.UserLocaleService_Factory_Impl;
import to.go.melroro.config.ConnectionConfig;
import to.go.melroro.config.ConnectionConfigService;
import to.go.melroro.config.ConnectionConfigService_Factory;
import to.go.melroro.config.ConnectionConfigService_Factory_Impl;
import to.go.melvirex.GCMRegistrationTokenManager;
import to.go.melvirex.GCMRegistrationTokenManager_Factory;
import to.go.melvirex.RavenService;
import to.go.melvirex.RavenService_Factory;
import to.go.normerix.client.HebeClient;
import to.go.normerix.client.HebeClient_Factory;
import to.go.obnevel.GuestService;
import to.go.obnevel.GuestService_Factory;
import to.go.obvelix.PresenceService;
import to.go.obvelix.PresenceService_Factory;
import to.go.obvelix.PresenceService_PresenceServiceStore_Factory;
import to.go.pellevio.GroupClient;
import to.go.pellevio.GroupClient_Factory;
import to.go.pellevio.service.GroupService;
import to.go.pellevio.service.GroupService_Factory;
import to.go.pellevio.service.IGroupService;
import to.go.pelrivio.UserProfileService;
import to.go.pelrivio.UserProfileService_Factory;
import to.go.ralmeno.SearchActionManager;
import to.go.ralmeno.SearchActionManager_Factory;
import to.go.ralmeno.SearchService;
import to.go.ralmeno.SearchService_Factory;
import to.go.ralmeno.store.SearchStore;
import to.go.ralmeno.store.SearchStore_Factory;
import to.go.ralnotia.upload.PhoneBookSyncer;
import to.go.ralnotia.upload.PhoneBookSyncer_Factory;
import to.go.renvania.PoseidonService;
import to.go.renvania.PoseidonService_Factory;
import to.go.renvania.client.PoseidonClient_Factory;
import to.go.selsabex.MultiChipsAutoCompleteTextView;
import to.go.selsabex.MultiChipsAutoCompleteTextView_MembersInjector;
import to.go.talbenor.TeamProfileService;
import to.go.talbenor.TeamProfileService_Factory;
import to.go.talrolor.AccountSynchronizer;
import to.go.talrolor.AccountSynchronizer_Factory;
import to.go.talrolor.ActiveChatsLoadEventManager;
import to.go.talrolor.ActiveChatsLoadEventManager_Factory;
import to.go.talrolor.AppConnectionEventsManager;
import to.go.talrolor.AppConnectionEventsManager_Factory;
import to.go.talrolor.FirebaseConfig;
import to.go.talrolor.FirebaseConfig_Factory;
import to.go.talrolor.GotoApp;
import to.go.talrolor.MediaAutoDownloader;
import to.go.talrolor.MediaAutoDownloader_Factory;
import to.go.talrolor.PinnedChatsEventManager;
import to.go.talrolor.PinnedChatsEventManager_Factory;
import to.go.talrolor.RemoteToLocalResourceStore;
import to.go.talrolor.RemoteToLocalResourceStore_Factory;
import to.go.talrolor.SyncAwareRequest;
import to.go.talrolor.SyncAwareRequest_Factory;
import to.go.talrolor.TeamSynchronizer;
import to.go.talrolor.TeamSynchronizer_Factory;
import to.go.talrolor.TeamsEventsManager;
import to.go.talrolor.TeamsEventsManager_Factory;
import to.go.talrolor.TimeSpentEventManager;
import to.go.talrolor.TimeSpentEventManager_Factory;
import to.go.talrolor.accounts.AccountComponentFactory;
import to.go.talrolor.accounts.AccountComponentFactory_Factory;
import to.go.talrolor.accounts.AccountsManager;
import to.go.talrolor.accounts.AccountsManager_Factory;
import to.go.talrolor.accounts.ReloginManager;
import to.go.talrolor.accounts.ReloginManager_Factory;
import to.go.talrolor.analytics.AccountEventReporter;
import to.go.talrolor.analytics.AccountEventReporter_Factory;
import to.go.talrolor.analytics.TeamEventReporter;
import to.go.talrolor.analytics.TeamEventReporter_Factory;
import to.go.talrolor.analytics.UITracker;
import to.go.talrolor.analytics.facebook.FacebookReporter;
import to.go.talrolor.analytics.facebook.FacebookReporter_Factory;
import to.go.talrolor.analytics.firebase.FirebaseTracker;
import to.go.talrolor.analytics.firebase.FirebaseTracker_Factory;
import to.go.talrolor.analytics.medusa.MedusaAccountEvents;
import to.go.talrolor.analytics.medusa.MedusaAccountEventsService;
import to.go.talrolor.analytics.medusa.MedusaAccountEventsService_Factory;
import to.go.talrolor.analytics.medusa.MedusaAccountEventsStore_Factory;
import to.go.talrolor.analytics.medusa.MedusaAccountEvents_Factory;
import to.go.talrolor.analytics.medusa.MedusaPreAuthEventService;
import to.go.talrolor.analytics.medusa.MedusaPreAuthEventService_Factory;
import to.go.talrolor.analytics.medusa.MedusaPreAuthEvents;
import to.go.talrolor.analytics.medusa.MedusaPreAuthEventsStore;
import to.go.talrolor.analytics.medusa.MedusaPreAuthEventsStore_Factory;
import to.go.talrolor.analytics.medusa.MedusaPreAuthEvents_Factory;
import to.go.talrolor.analytics.medusa.MedusaPreAuthPropertiesHelper;
import to.go.talrolor.analytics.medusa.MedusaPreAuthPropertiesHelper_Factory;
import to.go.talrolor.analytics.uiAnalytics.AccountProfileEvents;
import to.go.talrolor.analytics.uiAnalytics.AppEvents;
import to.go.talrolor.analytics.uiAnalytics.ChatEvents;
import to.go.talrolor.analytics.uiAnalytics.ChatEvents_Factory;
import to.go.talrolor.analytics.uiAnalytics.ChatStartedEvents;
import to.go.talrolor.analytics.uiAnalytics.ChatStartedEvents_Factory;
import to.go.talrolor.analytics.uiAnalytics.EmoticonEvents;
import to.go.talrolor.analytics.uiAnalytics.EmoticonEvents_Factory;
import to.go.talrolor.analytics.uiAnalytics.GroupEvents;
import to.go.talrolor.analytics.uiAnalytics.GroupEvents_Factory;
import to.go.talrolor.analytics.uiAnalytics.InviteEvents;
import to.go.talrolor.analytics.uiAnalytics.InviteEvents_Factory;
import to.go.talrolor.analytics.uiAnalytics.JumpToMessageEvents;
import to.go.talrolor.analytics.uiAnalytics.JumpToMessageEvents_Factory;
import to.go.talrolor.analytics.uiAnalytics.MessageActionEvents;
import to.go.talrolor.analytics.uiAnalytics.NotificationEvents;
import to.go.talrolor.analytics.uiAnalytics.NotificationEvents_Factory;
import to.go.talrolor.analytics.uiAnalytics.ProfileEvents;
import to.go.talrolor.analytics.uiAnalytics.ReplyEvents;
import to.go.talrolor.analytics.uiAnalytics.SettingsEvents;
import to.go.talrolor.analytics.uiAnalytics.SettingsEvents_Factory;
import to.go.talrolor.analytics.uiAnalytics.SignupEvents;
import to.go.talrolor.analytics.uiAnalytics.SignupEvents_Factory;
import to.go.talrolor.analytics.uiAnalytics.TeamCreationEvents;
import to.go.talrolor.analytics.uiAnalytics.TeamCreationEvents_Factory;
import to.go.talrolor.analytics.uiAnalytics.TeamProfileEvents;
import to.go.talrolor.analytics.uiAnalytics.TeamProfileEvents_Factory;
import to.go.talrolor.analytics.uiAnalytics.TeamPurposeEvents;
import to.go.talrolor.analytics.uiAnalytics.TeamPurposeEvents_Factory;
import to.go.talrolor.analytics.uiAnalytics.TeamSwitchingEvents;
import to.go.talrolor.analytics.uiAnalytics.TeamSwitchingEvents_Factory;
import to.go.talrolor.analytics.uiAnalytics.UIAnalyticsEventReporter;
import to.go.talrolor.analytics.uiAnalytics.UIAnalyticsEventReporter_Factory;
import to.go.talrolor.analytics.uiAnalytics.VoiceNoteEvents;
import to.go.talrolor.analytics.uiAnalytics.VoiceNoteEvents_Factory;
import to.go.talrolor.audiorecorder.AudioRecorder;
import to.go.talrolor.audiorecorder.AudioRecorder_Factory;
import to.go.talrolor.bots.MeBotService;
import to.go.talrolor.bots.MeBotService_Factory;
import to.go.talrolor.channels.ChannelErrorDialogUtil;
import to.go.talrolor.channels.ChannelErrorDialogUtil_Factory;
import to.go.talrolor.channels.CreateChannelWebViewActivity;
import to.go.talrolor.channels.CreateChannelWebViewActivity_MembersInjector;
import to.go.talrolor.channels.EditChannelRestrictionWebViewActivity;
import to.go.talrolor.channels.EditChannelRestrictionWebViewActivity_MembersInjector;
import to.go.talrolor.components.account.AccountComponent;
import to.go.talrolor.components.account.modules.AccountModule;
import to.go.talrolor.components.account.modules.AccountModule_BindGCMRegistrationTokenProviderFactory;
import to.go.talrolor.components.account.modules.AccountModule_BindUITrackerFactory;
import to.go.talrolor.components.account.modules.AccountModule_ProvideAccountIdFactory;
import to.go.talrolor.components.account.modules.AccountModule_ProvideAppsFlyerTrackingIDFactory;
import to.go.talrolor.components.account.modules.AccountModule_ProvideStorePrefixFactory;
import to.go.talrolor.components.account.modules.AccountModule_ProvideTeamPurposeQuestionsFactory;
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
import to.go.talrolor.components.account.modules.RetrieverModule_ProvideThumbNailRetrieverFactory;
import to.go.talrolor.components.app.modules.AppModule;
import to.go.talrolor.components.app.modules.AppModule_ProvideNotificationManagerFactory;
import to.go.talrolor.components.app.modules.OkHttpModule;
import to.go.talrolor.components.app.modules.OkHttpModule_ProvideOkHttpClientFactory;
import to.go.talrolor.components.app.modules.UtilsModule;
import to.go.talrolor.components.app.modules.UtilsModule_ProvideAppForegroundMonitorFactory;
import to.go.talrolor.components.app.modules.UtilsModule_ProvideJidParserFactory;
import to.go.talrolor.components.app.modules.UtilsModule_ProvideNetworkInfoProviderFactory;
import to.go.talrolor.components.appStart.AppStartComponent;
import to.go.talrolor.components.appStart.modules.AppStartModule;
import to.go.talrolor.components.appStart.modules.AppStartModule_ProvideNoOpGroupChangeMessageDisplayStringsFactory;
import to.go.talrolor.components.appStart.modules.AppStartModule_ProvideNoOpGroupServiceFactory;
import to.go.talrolor.components.appStart.modules.AppStartModule_ProvideUserGuidFactory;
import to.go.talrolor.components.appStart.modules.AppStartModule_ProvidesNoOpContactsServiceFactory;
import to.go.talrolor.components.appStart.modules.InitialDataModule;
import to.go.talrolor.components.appStart.modules.InitialDataModule_ProvidesLantaLixStoreFactory;
import to.go.talrolor.components.team.TeamComponent;
import to.go.talrolor.components.team.TeamComponentFactory;
import to.go.talrolor.components.team.TeamComponentFactory_Factory;
import to.go.talrolor.components.team.modules.ClientModule_ProvideApolloDataProviderFactory;
import to.go.talrolor.components.team.modules.ClientModule_ProvideRavenClientFactory;
import to.go.talrolor.components.team.modules.NotifiersModule;
import to.go.talrolor.components.team.modules.NotifiersModule_ProvideIncomingDebugNotificationManagerFactory;
import to.go.talrolor.components.team.modules.ServiceModule;
import to.go.talrolor.components.team.modules.ServiceModule_ProvideACollectionsServiceFactory;
import to.go.talrolor.components.team.modules.ServiceModule_ProvideContactServiceFactory;
import to.go.talrolor.components.team.modules.ServiceModule_ProvideFileUploaderFactory;
import to.go.talrolor.components.team.modules.ServiceModule_ProvideGroupServiceFactory;
import to.go.talrolor.components.team.modules.ServiceModule_ProvideHistoryServiceFactory;
import to.go.talrolor.components.team.modules.ServiceModule_ProvideHistorySynchProviderFactory;
import to.go.talrolor.components.team.modules.ServiceModule_ProvideIContactsServiceFactory;
import to.go.talrolor.components.team.modules.ServiceModule_ProvideIGroupServiceFactory;
import to.go.talrolor.components.team.modules.ServiceModule_ProvideLantaLixServiceFactory;
import to.go.talrolor.components.team.modules.ServiceModule_ProvideMessagingServiceFactory;
import to.go.talrolor.components.team.modules.ServiceModule_ProvideStickerServiceFactory;
import to.go.talrolor.components.team.modules.TeamModule;
import to.go.talrolor.components.team.modules.TeamModule_ProvideIGroupChangeMessageDisplayStringsFactory;
import to.go.talrolor.components.team.modules.TeamModule_ProvideStorePrefixFactory;
import to.go.talrolor.components.team.modules.TeamModule_ProvideUserGuidFactory;
import to.go.talrolor.components.team.modules.TeamModule_ProvideUserJidFactory;
import to.go.talrolor.config.AppConfig;
import to.go.talrolor.config.AppConfig_GetAppearAppIdFactory;
import to.go.talrolor.config.AppConfig_GetFCMSenderIDFactory;
import to.go.talrolor.config.AppConfig_GetMeBotGuidFactory;
import to.go.talrolor.config.AppConfig_GetMeBotJidFactory;
import to.go.talrolor.config.AppConfig_GetPendoAppKeyFactory;
import to.go.talrolor.config.AppConfig_GetReplyAppIdFactory;
import to.go.talrolor.config.AppConfig_GetTwilioAppIdFactory;
import to.go.talrolor.config.ConfigModule;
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
import to.go.talrolor.customFields.CustomFieldWebViewActivity;
import to.go.talrolor.customFields.CustomFieldWebViewActivity_MembersInjector;
import to.go.talrolor.customFields.UICustomFieldsProvider;
import to.go.talrolor.customFields.UICustomFieldsProvider_Factory;
import to.go.talrolor.dnd.DndService;
import to.go.talrolor.dnd.DndService_Factory;
import to.go.talrolor.glide.ChatImageLoader;
import to.go.talrolor.glide.ChatImageLoader_Factory;
import to.go.talrolor.glide.ChatImageLoader_Factory_Impl;
import to.go.talrolor.glide.SignedUrlProvider;
import to.go.talrolor.glide.SignedUrlProvider_Factory;
import to.go.talrolor.history.HistoryBackgroundSynchronizer;
import to.go.talrolor.history.HistoryBackgroundSynchronizer_Factory;
import to.go.talrolor.history.HistorySyncParamProvider;
import to.go.talrolor.history.HistorySyncParamProvider_Factory;
import to.go.talrolor.lastSeen.LastSeenManager;
import to.go.talrolor.lastSeen.LastSeenManager_Factory;
import to.go.talrolor.lastSeen.SelfStatusManager;
import to.go.talrolor.lastSeen.SelfStatusManager_Factory;
import to.go.talrolor.logging.FeedbackReporter;
import to.go.talrolor.logging.FeedbackReporter_Factory;
import to.go.talrolor.medusa.MedusaService;
import to.go.talrolor.medusa.MedusaService_Factory;
import to.go.talrolor.modules.LocaleModule;
import to.go.talrolor.modules.LocaleModule_ProvideUserLocaleServiceFactory;
import to.go.talrolor.notifications.AppNotifier;
import to.go.talrolor.notifications.AppNotifier_Factory;
import to.go.talrolor.notifications.NotificationChannels;
import to.go.talrolor.notifications.NotificationChannels_Factory;
import to.go.talrolor.notifications.Notifier;
import to.go.talrolor.notifications.Notifier_Factory;
import to.go.talrolor.notifications.RequestIdGenerator;
import to.go.talrolor.notifications.RequestIdGenerator_Factory;
import to.go.talrolor.notifications.debug.DebugNotificationContent;
import to.go.talrolor.notifications.debug.DebugNotificationContent_Factory;
import to.go.talrolor.notifications.debug.DebugNotificationContent_Factory_Impl;
import to.go.talrolor.notifications.debug.DebugNotificationManager;
import to.go.talrolor.notifications.debug.DebugNotificationManager_Factory;
import to.go.talrolor.notifications.debug.DebugNotificationManager_Factory_Impl;
import to.go.talrolor.notifications.failedMessage.FailedMessageNotificationContent;
import to.go.talrolor.notifications.failedMessage.FailedMessageNotificationContent_Factory;
import to.go.talrolor.notifications.failedMessage.FailedMessageNotificationContent_Factory_Impl;
import to.go.talrolor.notifications.failedMessage.FailedMessageNotificationManager;
import to.go.talrolor.notifications.failedMessage.FailedMessageNotificationManager_Factory;
import to.go.talrolor.notifications.message.IncomingMessageNotificationManagerStore_Factory;
import to.go.talrolor.notifications.message.IncomingMessagesNotificationState;
import to.go.talrolor.notifications.message.IncomingMessagesNotificationState_Factory;
import to.go.talrolor.notifications.message.IncomingMessagesNotifier;
import to.go.talrolor.notifications.message.IncomingMessagesNotifier_Factory;
import to.go.talrolor.notifications.message.LiveMessageNotificationManager;
import to.go.talrolor.notifications.message.LiveMessageNotificationManager_Factory;
import to.go.talrolor.notifications.message.MultipleConversationsNotificationContent;
import to.go.talrolor.notifications.message.MultipleConversationsNotificationContent_Factory;
import to.go.talrolor.notifications.message.MultipleConversationsNotificationContent_Factory_Impl;
import to.go.talrolor.notifications.message.NotificationMessageBuilder;
import to.go.talrolor.notifications.message.NotificationMessageBuilder_Factory;
import to.go.talrolor.notifications.message.RavenMessageNotificationManager;
import to.go.talrolor.notifications.message.RavenMessageNotificationManager_Factory;
import to.go.talrolor.notifications.message.SingleConversationBundledNotificationContent;
import to.go.talrolor.notifications.message.SingleConversationBundledNotificationContent_Factory;
import to.go.talrolor.notifications.message.SingleConversationBundledNotificationContent_Factory_Impl;
import to.go.talrolor.notifications.message.SingleConversationNotificationContent;
import to.go.talrolor.notifications.message.SingleConversationNotificationContent_Factory;
import to.go.talrolor.notifications.message.SingleConversationNotificationContent_Factory_Impl;
import to.go.talrolor.notifications.signup.SignupNotificationManager;
import to.go.talrolor.notifications.signup.SignupNotificationManager_Factory;
import to.go.talrolor.notifications.special.SpecialNotificationContent_Factory;
import to.go.talrolor.notifications.special.SpecialNotificationContent_Factory_Impl;
import to.go.talrolor.notifications.special.SpecialNotificationEventsManager;
import to.go.talrolor.notifications.special.SpecialNotificationEventsManager_Factory;
import to.go.talrolor.notifications.special.SpecialNotificationManager;
import to.go.talrolor.notifications.special.SpecialNotificationManager_Factory;
import to.go.talrolor.onboarding.MagicLinkStore;
import to.go.talrolor.onboarding.MagicLinkStore_Factory;
import to.go.talrolor.onboarding.OnBoardingManager;
import to.go.talrolor.onboarding.OnBoardingManager_Factory;
import to.go.talrolor.pendo.PendoService;
import to.go.talrolor.pendo.PendoService_Factory;
import to.go.talrolor.preinit.InitialDataService;
import to.go.talrolor.preinit.InitialDataService_Factory;
import to.go.talrolor.preinit.InitialDataStore;
import to.go.talrolor.preinit.InitialDataStore_Factory;
import to.go.talrolor.process.BackgroundProcessMonitor;
import to.go.talrolor.process.BackgroundProcessMonitor_Factory;
import to.go.talrolor.profiler.ResourceReportingService;
import to.go.talrolor.profiler.ResourceReportingService_Factory;
import to.go.talrolor.push.FCMListenerService;
import to.go.talrolor.retriever.BitmapResult;
import to.go.talrolor.retriever.FileRetriever;
import to.go.talrolor.retriever.FileRetriever_Factory;
import to.go.talrolor.retriever.RetrieverFactory;
import to.go.talrolor.retriever.RetrieverFactory_Factory;
import to.go.talrolor.retriever.SvgService;
import to.go.talrolor.retriever.SvgService_Factory;
import to.go.talrolor.settings.SettingsStore;
import to.go.talrolor.settings.SettingsStore_Factory;
import to.go.talrolor.share.SharedMediaUtil;
import to.go.talrolor.share.SharedMediaUtil_Factory;
import to.go.talrolor.ssotoken.SsoTokenService;
import to.go.talrolor.ssotoken.SsoTokenService_Factory;
import to.go.talrolor.ssotoken.SsoTokenStore;
import to.go.talrolor.ssotoken.SsoTokenStore_Factory;
import to.go.talrolor.teams.TeamComponentManager_Factory;
import to.go.talrolor.teams.TeamsManager;
import to.go.talrolor.teams.TeamsManager_Factory;
import to.go.talrolor.tracking.TrackingStore;
import to.go.talrolor.tracking.TrackingStore_Factory;
import to.go.talrolor.twilio.VideoCallFeedbackActivity;
import to.go.talrolor.twilio.VideoCallFeedbackActivity_MembersInjector;
import to.go.talrolor.twilio.VideoConferenceActivity;
import to.go.talrolor.twilio.VideoConferenceActivity_MembersInjector;
import to.go.talrolor.twilio.audio.RingtoneManager;
import to.go.talrolor.twilio.audio.RingtoneManager_Factory;
import to.go.talrolor.twilio.notifications.IncomingVideoCallNotificationManager;
import to.go.talrolor.twilio.notifications.IncomingVideoCallNotificationManager_Factory;
import to.go.talrolor.twilio.notifications.OngoingVideoCallNotificationManager;
import to.go.talrolor.twilio.notifications.OngoingVideoCallNotificationManager_Factory;
import to.go.talrolor.twilio.notifications.VideoCallNotificationEvents;
import to.go.talrolor.twilio.notifications.VideoCallNotificationEvents_Factory;
import to.go.talrolor.twilio.ringer.HestiaEventsProcessor;
import to.go.talrolor.twilio.ringer.HestiaEventsProcessor_Factory;
import to.go.talrolor.twilio.ringer.RingerMedusaEventManager;
import to.go.talrolor.twilio.ringer.RingerMedusaEventManager_Factory;
import to.go.talrolor.twilio.ringer.VideoCallRingerActivity;
import to.go.talrolor.twilio.ringer.VideoCallRingerActivity_MembersInjector;
import to.go.talrolor.twilio.ringer.VideoRingerService;
import to.go.talrolor.twilio.ringer.VideoRingerService_Factory;
import to.go.talrolor.twilio.room.Room;
import to.go.talrolor.twilio.room.RoomManagerFactory;
import to.go.talrolor.twilio.room.RoomManagerFactory_Factory;
import to.go.talrolor.twilio.room.Room_Factory;
import to.go.talrolor.twilio.room.Room_Factory_Impl;
import to.go.talrolor.twilio.stream.SelfStreamManager;
import to.go.talrolor.twilio.stream.SelfStreamManager_Factory;
import to.go.talrolor.twilio.viewModel.VideoCallRingerViewModel;
import to.go.talrolor.twilio.viewModel.VideoCallRingerViewModel_Factory;
import to.go.talrolor.twilio.viewModel.VideoCallRingerViewModel_Factory_Impl;
import to.go.talrolor.twilio.viewModel.VideoConferenceViewModel;
import to.go.talrolor.twilio.viewModel.VideoConferenceViewModel_Factory;
import to.go.talrolor.twilio.viewModel.VideoConferenceViewModel_Factory_Impl;
import to.go.talrolor.utils.CallRecordingsHelper;
import to.go.talrolor.utils.CallRecordingsHelper_Factory;
import to.go.talrolor.utils.FlockAdminHelper;
import to.go.talrolor.utils.FlockAdminHelper_Factory;
import to.go.talrolor.utils.FlockAppStoreHelper;
import to.go.talrolor.utils.FlockAppStoreHelper_Factory;
import to.go.talrolor.utils.GotoNotificationTextExtractor;
import to.go.talrolor.utils.GotoNotificationTextExtractor_Factory;
import to.go.talrolor.utils.RTLSStorage;
import to.go.talrolor.utils.RTLSStorage_Factory;
import to.go.talrolor.utils.permissionUtils.AppStartPermissionHandler;
import to.go.talrolor.utils.permissionUtils.AppStartPermissionHandler_Factory;
import to.go.talrolor.web.AccountWebViewInterfaceUrlHelper;
import to.go.talrolor.web.AccountWebViewInterfaceUrlHelper_Factory;
import to.go.talrolor.web.BaseLoggedInWebifiedActivity;
import to.go.talrolor.web.BaseLoggedInWebifiedActivity_MembersInjector;
import to.go.talrolor.web.BaseWebifiedActivity;
import to.go.talrolor.web.BaseWebifiedActivity_MembersInjector;
import to.go.talrolor.web.GoogleOauthUrlHelper;
import to.go.talrolor.web.GoogleOauthUrlHelper_Factory;
import to.go.talrolor.web.TestingWebifiedActivity;
import to.go.talrolor.web.TestingWebifiedActivity_MembersInjector;
import to.go.talrolor.web.UrlHelper;
import to.go.talrolor.web.UrlHelper_Factory;
import to.go.talrolor.web.WebViewInterfaceUrlHelper;
import to.go.talrolor.web.WebViewInterfaceUrlHelper_Factory;
import to.go.talrolor.web.flockback.BaseFlockBackHandler;
import to.go.talrolor.web.flockback.BaseFlockBackHandler_Factory;
import to.go.talrolor.web.flockback.BaseFlockBackHandler_Factory_Impl;
import to.go.talrolor.web.flockback.BaseLoggedInFlockBackHandler;
import to.go.talrolor.web.flockback.BaseLoggedInFlockBackHandler_Factory;
import to.go.talrolor.web.flockback.BaseLoggedInFlockBackHandler_Factory_Impl;
import to.go.talrolor.web.flockback.IntegrationFlockBackHandler;
import to.go.talrolor.web.flockback.IntegrationFlockBackHandler_Factory;
import to.go.talrolor.web.flockback.IntegrationFlockBackHandler_Factory_Impl;
import to.go.talrolor.web.flockback.methods.CustomFieldInfoMethodHandler;
import to.go.talrolor.web.flockback.methods.CustomFieldInfoMethodHandler_Factory;
import to.go.talrolor.web.flockback.methods.FullChannelInfoMethodHandler;
import to.go.talrolor.web.flockback.methods.FullChannelInfoMethodHandler_Factory;
import to.go.talrolor.web.flockback.methods.FullTeamInfoMethodHandler;
import to.go.talrolor.web.flockback.methods.FullTeamInfoMethodHandler_Factory;
import to.go.talrolor.web.flockback.methods.GroupCreationPrivilegeMethodHandler;
import to.go.talrolor.web.flockback.methods.GroupCreationPrivilegeMethodHandler_Factory;
import to.go.talrolor.web.flockback.methods.LoggedInMethodHandlerWrapper;
import to.go.talrolor.web.flockback.methods.LoggedInMethodHandlerWrapper_Factory;
import to.go.talrolor.web.flockback.methods.MethodHandlerWrapper;
import to.go.talrolor.web.flockback.methods.MethodHandlerWrapper_Factory;
import to.go.talrolor.web.flockback.methods.SwitchTeamMethodHandler;
import to.go.talrolor.web.flockback.methods.SwitchTeamMethodHandler_Factory;
import to.go.talrolor.web.flockback.methods.TeamListMethodHandler;
import to.go.talrolor.web.flockback.methods.TeamListMethodHandler_Factory;
import to.go.talrolor.web.flockback.methods.TeamProfileMethodHandler;
import to.go.talrolor.web.flockback.methods.TeamProfileMethodHandler_Factory;
import to.go.talrolor.web.flockback.methods.TeamUserGroupsMethodHandler;
import to.go.talrolor.web.flockback.methods.TeamUserGroupsMethodHandler_Factory;
import to.go.talrolor.web.flockback.methods.alphaTest.AlphaTestMethodHandler;
import to.go.talrolor.web.flockback.methods.alphaTest.AlphaTestMethodHandler_Factory;
import to.go.talrolor.web.flockback.methods.channelInfo.ChannelInfoMethodHandler;
import to.go.talrolor.web.flockback.methods.channelInfo.ChannelInfoMethodHandler_Factory;
import to.go.talrolor.web.flockback.methods.message.MessagesMethodHandler;
import to.go.talrolor.web.flockback.methods.message.MessagesMethodHandler_Factory;
import to.go.talrolor.web.flockback.methods.methodVersions.MethodVersionsHandler;
import to.go.talrolor.web.flockback.methods.methodVersions.MethodVersionsHandler_Factory;
import to.go.talrolor.web.flockback.methods.publicProfile.PublicProfileMethodHandler;
import to.go.talrolor.web.flockback.methods.publicProfile.PublicProfileMethodHandler_Factory;
import to.go.talrolor.web.flockback.methods.search.SearchMethodHandler;
import to.go.talrolor.web.flockback.methods.search.SearchMethodHandler_Factory;
import to.go.talrolor.web.flockback.methods.searchChannelMembers.SearchChannelMembersMethodHandler;
import to.go.talrolor.web.flockback.methods.searchChannelMembers.SearchChannelMembersMethodHandler_Factory;
import to.go.talrolor.web.flockback.methods.searchContacts.SearchContactsMethodHandler;
import to.go.talrolor.web.flockback.methods.searchContacts.SearchContactsMethodHandler_Factory;
import to.go.talrolor.web.flockback.methods.teamInfo.TeamInfoMethodHandler;
import to.go.talrolor.web.flockback.methods.teamInfo.TeamInfoMethodHandler_Factory;
import to.go.talrolor.web.flockback.methods.userInfo.GetUserInfoMethodHandler;
import to.go.talrolor.web.flockback.methods.userInfo.GetUserInfoMethodHandler_Factory;
import to.go.ui.BaseChatComposeInputFragment;
import to.go.ui.BaseChatComposeInputFragment_MembersInjector;
import to.go.ui.BaseChatInputFragment;
import to.go.ui.BaseChatInputFragment_MembersInjector;
import to.go.ui.LoggedInWebViewActivity;
import to.go.ui.LoggedInWebViewActivity_MembersInjector;
import to.go.ui.PostAppEntryPointPseudoActivity;
import to.go.ui.PostAppEntryPointPseudoActivity_MembersInjector;
import to.go.ui.PostBaseLoggedInPseudoActivity;
import to.go.ui.PostBaseLoggedInPseudoActivity_MembersInjector;
import to.go.ui.ScreenshotRestrictionHelper;
import to.go.ui.ScreenshotRestrictionHelper_Factory;
import to.go.ui.SwitchTeamHelper;
import to.go.ui.VoiceRecorder.VoiceMessageRecorder;
import to.go.ui.VoiceRecorder.VoiceMessageRecorder_Factory;
import to.go.ui.VoiceRecorder.VoiceMessageRecorder_Factory_Impl;
import to.go.ui.accounts.AccountInfoActivity;
import to.go.ui.accounts.AccountInfoActivity_MembersInjector;
import to.go.ui.accounts.ManageAccountsActivity;
import to.go.ui.accounts.ManageAccountsActivity_MembersInjector;
import to.go.ui.activeChats.ActiveChatsControllerFragment;
import to.go.ui.activeChats.ActiveChatsControllerFragment_MembersInjector;
import to.go.ui.activeChats.PostActiveChatsPseudoFragment;
import to.go.ui.activeChats.PostActiveChatsPseudoFragment_MembersInjector;
import to.go.ui.activeChats.PreActiveChatsPseudoFragment;
import to.go.ui.activeChats.PreActiveChatsPseudoFragment_MembersInjector;
import to.go.ui.activeChats.viewModels.ActiveChatItem;
import to.go.ui.activeChats.viewModels.ActiveChatItem_Factory;
import to.go.ui.activeChats.viewModels.ActiveChatItem_Factory_Impl;
import to.go.ui.activeChats.viewModels.ForwardActiveChatItem;
import to.go.ui.activeChats.viewModels.ForwardActiveChatItem_Factory;
import to.go.ui.activeChats.viewModels.ForwardActiveChatItem_Factory_Impl;
import to.go.ui.appAutoStart.AppAutoStartActivity;
import to.go.ui.appAutoStart.AppAutoStartActivity_MembersInjector;
import to.go.ui.appAutoStart.AppAutoStartModule;
import to.go.ui.appAutoStart.AppAutoStartModule_ProvideAutoStartHelperFactory;
import to.go.ui.appAutoStart.AppAutoStartSettingsHelper;
import to.go.ui.appAutoStart.AppAutoStartViewModel;
import to.go.ui.appAutoStart.AppAutoStartViewModel_Factory;
import to.go.ui.appAutoStart.AppAutoStartViewModel_Factory_Impl;
import to.go.ui.appConfig.CreateChannelActivityManager;
import to.go.ui.appConfig.CreateChannelActivityManager_Factory;
import to.go.ui.appConfig.RemoteConfigService;
import to.go.ui.appConfig.RemoteConfigService_Factory;
import to.go.ui.apps.AppsFragment;
import to.go.ui.apps.AppsFragment_MembersInjector;
import to.go.ui.chatpane.ChatActivity;
import to.go.ui.chatpane.ChatActivity_MembersInjector;
import to.go.ui.chatpane.ChatFragment;
import to.go.ui.chatpane.ChatFragment_MembersInjector;
import to.go.ui.chatpane.ChatPaneImagePreviewActivity;
import to.go.ui.chatpane.ChatPaneImagePreviewActivity_MembersInjector;
import to.go.ui.chatpane.ChatPaneInputFragment;
import to.go.ui.chatpane.ChatPaneInputFragment_MembersInjector;
import to.go.ui.chatpane.ChatValidator;
import to.go.ui.chatpane.ChatValidator_Factory;
import to.go.ui.chatpane.DecoratorMessageTextExtractor;
import to.go.ui.chatpane.DecoratorMessageTextExtractor_Factory;
import to.go.ui.chatpane.EditMessageInputFragment;
import to.go.ui.chatpane.EditMessageInputFragment_MembersInjector;
import to.go.ui.chatpane.MessagesTextExtractor;
import to.go.ui.chatpane.MessagesTextExtractor_Factory;
import to.go.ui.chatpane.ReplyInfoParser;
import to.go.ui.chatpane.ReplyInfoParser_Factory;
import to.go.ui.chatpane.SimpleMessageTextExtractor_Factory;
import to.go.ui.chatpane.chatListAdapter.BindingHelper;
import to.go.ui.chatpane.chatListAdapter.BindingHelper_Factory;
import to.go.ui.chatpane.chatListAdapter.BindingHelper_Factory_Impl;
import to.go.ui.chatpane.events.ChannelMentionEventManager;
import to.go.ui.chatpane.events.ChannelMentionEventManager_Factory;
import to.go.ui.chatpane.events.ChatOpenTimeEventManager;
import to.go.ui.chatpane.events.ChatOpenTimeEventManager_Factory;
import to.go.ui.chatpane.events.ChatOpenTimeEventManager_Factory_Impl;
import to.go.ui.chatpane.mentions.CachedChannelMentionFilterProvider;
import to.go.ui.chatpane.mentions.CachedChannelMentionFilterProvider_Factory;
import to.go.ui.chatpane.mentions.MentionItemFactory;
import to.go.ui.chatpane.mentions.MentionItemFactory_Factory;
import to.go.ui.chatpane.mentions.MentionsHelper;
import to.go.ui.chatpane.messageSelection.MessageSelectionViewModel;
import to.go.ui.chatpane.messageSelection.MessageSelectionViewModel_Factory;
import to.go.ui.chatpane.messageSelection.MessageSelectionViewModel_Factory_Impl;
import to.go.ui.chatpane.messageSelection.menuItemProvider.MessageActionItemProvider;
import to.go.ui.chatpane.messageSelection.menuItemProvider.MessageActionItemProvider_Factory;
import to.go.ui.chatpane.viewModels.ChannelTagViewModel;
import to.go.ui.chatpane.viewModels.ChannelTagViewModel_Factory;
import to.go.ui.chatpane.viewModels.ChannelTagViewModel_Factory_Impl;
import to.go.ui.chatpane.viewModels.FilePreviewDisabledManager;
import to.go.ui.chatpane.viewModels.FilePreviewDisabledManager_Factory;
import to.go.ui.chatpane.viewModels.ImageMessageViewModel;
import to.go.ui.chatpane.viewModels.ImageMessageViewModel_Factory;
import to.go.ui.chatpane.viewModels.ImageMessageViewModel_Factory_Impl;
import to.go.ui.chatpane.viewModels.ReplyViewModel;
import to.go.ui.chatpane.viewModels.VoiceMessageActionListener;
import to.go.ui.chatpane.viewModels.VoiceMessageActionListener_Factory;
import to.go.ui.chatpane.views.TextMessageView;
import to.go.ui.chatpane.views.TextMessageView_MembersInjector;
import to.go.ui.contacts.ContactProfileActivity;
import to.go.ui.contacts.ContactProfileActivity_MembersInjector;
import to.go.ui.contacts.ContactsFragment;
import to.go.ui.contacts.ContactsFragment_MembersInjector;
import to.go.ui.contentpicker.activities.ImagePickerActivity;
import to.go.ui.contentpicker.activities.ImagePickerActivity_MembersInjector;
import to.go.ui.darkmode.DarkModeSwitcher;
import to.go.ui.darkmode.DarkModeSwitcher_Factory;
import to.go.ui.darkmode.DarkModeSwitcher_Factory_Impl;
import to.go.ui.groups.GroupInfoActivity;
import to.go.ui.groups.GroupInfoActivity_MembersInjector;
import to.go.ui.groups.GroupInfoFragment;
import to.go.ui.groups.GroupInfoFragment_MembersInjector;
import to.go.ui.groups.GroupNotificationPreferenceBottomSheetDialog;
import to.go.ui.groups.GroupNotificationPreferenceBottomSheetDialog_Factory;
import to.go.ui.groups.GroupNotificationPreferenceBottomSheetDialog_Factory_Impl;
import to.go.ui.groups.GroupSetDescriptionActivity;
import to.go.ui.groups.GroupSetDescriptionActivity_MembersInjector;
import to.go.ui.groups.GroupTypeChangeFragment;
import to.go.ui.groups.create.AddGroupAffiliatesFragment;
import to.go.ui.groups.create.AddGroupAffiliatesFragment_MembersInjector;
import to.go.ui.groups.create.CreateGroupActivity;
import to.go.ui.groups.create.CreateGroupActivity_MembersInjector;
import to.go.ui.groups.list.BaseOpenGroupListFragment;
import to.go.ui.groups.list.BaseOpenGroupListFragment_MembersInjector;
import to.go.ui.groups.list.GroupListFragment;
import to.go.ui.groups.list.GroupListFragment_MembersInjector;
import to.go.ui.groups.list.OpenGroupListAdapter;
import to.go.ui.groups.list.OpenGroupListAdapter_Factory;
import to.go.ui.groups.list.OpenGroupListAdapter_Factory_Impl;
import to.go.ui.groups.list.OpenGroupListFragment;
import to.go.ui.groups.list.OpenGroupListFragment_MembersInjector;
import to.go.ui.groups.viewModels.GroupInfoViewModel;
import to.go.ui.groups.viewModels.GroupInfoViewModel_Factory;
import to.go.ui.groups.viewModels.GroupInfoViewModel_Factory_Impl;
import to.go.ui.groups.viewModels.GroupListItem;
import to.go.ui.groups.viewModels.GroupListItem_Factory;
import to.go.ui.groups.viewModels.GroupListItem_Factory_Impl;
import to.go.ui.groups.viewModels.OpenGroupViewModel;
import to.go.ui.groups.viewModels.OpenGroupViewModel_Factory;
import to.go.ui.groups.viewModels.OpenGroupViewModel_Factory_Impl;
import to.go.ui.home.DefaultIntegrationTabHelper;
import to.go.ui.home.DefaultIntegrationTabHelper_Factory;
import to.go.ui.home.DisplayStatusActivity;
import to.go.ui.home.DisplayStatusActivity_MembersInjector;
import to.go.ui.home.HomeControllerActivity;
import to.go.ui.home.HomeControllerActivity_MembersInjector;
import to.go.ui.home.HomeListFragment;
import to.go.ui.home.HomeRecyclerViewFragment;
import to.go.ui.home.PostHomePseudoActivity;
import to.go.ui.home.PostHomePseudoActivity_MembersInjector;
import to.go.ui.home.PreHomePseudoActivity;
import to.go.ui.home.PreHomePseudoActivity_MembersInjector;
import to.go.ui.home.ProfileActivity;
import to.go.ui.home.ProfileActivity_MembersInjector;
import to.go.ui.home.ProfileFragmentImpl;
import to.go.ui.home.ProfileFragmentImpl_MembersInjector;
import to.go.ui.integrations.IntegrationWebviewFragment;
import to.go.ui.integrations.IntegrationWebviewFragment_MembersInjector;
import to.go.ui.invite.InviteActivity;
import to.go.ui.invite.InviteActivity_MembersInjector;
import to.go.ui.invite.InviteAsActivity;
import to.go.ui.invite.InviteAsActivity_MembersInjector;
import to.go.ui.invite.InviteIntentManager;
import to.go.ui.invite.InviteIntentManager_Factory;
import to.go.ui.invite.InviteSelectorActivity;
import to.go.ui.invite.InviteSelectorActivity_MembersInjector;
import to.go.ui.invite.InviteViewModel;
import to.go.ui.invite.InviteViewModel_Factory;
import to.go.ui.invite.InviteViewModel_Factory_Impl;
import to.go.ui.invite.guests.CreateNewChannelGuestDialog;
import to.go.ui.invite.guests.CreateNewChannelGuestDialogViewModel;
import to.go.ui.invite.guests.CreateNewChannelGuestDialogViewModel_Factory;
import to.go.ui.invite.guests.CreateNewChannelGuestDialogViewModel_Factory_Impl;
import to.go.ui.invite.guests.CreateNewChannelGuestDialog_MembersInjector;
import to.go.ui.invite.guests.GuestChannelAccessViewModel;
import to.go.ui.invite.guests.GuestChannelAccessViewModel_Factory;
import to.go.ui.invite.guests.GuestChannelAccessViewModel_Factory_Impl;
import to.go.ui.invite.guests.GuestChannelsAccessFragment;
import to.go.ui.invite.guests.GuestChannelsAccessFragment_MembersInjector;
import to.go.ui.invite.guests.GuestUserAccessViewModel;
import to.go.ui.invite.guests.GuestUserAccessViewModel_Factory;
import to.go.ui.invite.guests.GuestUserAccessViewModel_Factory_Impl;
import to.go.ui.invite.guests.GuestUsersAccessFragment;
import to.go.ui.invite.guests.GuestUsersAccessFragment_MembersInjector;
import to.go.ui.invite.guests.InviteGuestUsersFragment;
import to.go.ui.invite.guests.InviteGuestUsersFragment_MembersInjector;
import to.go.ui.ipNotWhitelisted.IpNotWhitelistedFragment;
import to.go.ui.ipNotWhitelisted.IpNotWhitelistedFragmentViewModel;
import to.go.ui.ipNotWhitelisted.IpNotWhitelistedFragmentViewModel_Factory;
import to.go.ui.ipNotWhitelisted.IpNotWhitelistedFragment_MembersInjector;
import to.go.ui.newchat.ForwardActiveChatsFragment;
import to.go.ui.newchat.ForwardActiveChatsFragment_MembersInjector;
import to.go.ui.newchat.ForwardActivity;
import to.go.ui.newchat.ForwardActivity_MembersInjector;
import to.go.ui.newchat.StartConversationActivity;
import to.go.ui.newchat.StartConversationActivity_MembersInjector;
import to.go.ui.quickReply.QuickReplyActivity;
import to.go.ui.quickReply.QuickReplyActivity_MembersInjector;
import to.go.ui.quickReply.QuickReplyService;
import to.go.ui.quickReply.QuickReplyService_Factory;
import to.go.ui.search.CustomSearchViewModel;
import to.go.ui.search.CustomSearchViewModel_MembersInjector;
import to.go.ui.search.SearchActivity;
import to.go.ui.search.SearchActivity_MembersInjector;
import to.go.ui.search.SearchFragment;
import to.go.ui.search.SearchFragment_MembersInjector;
import to.go.ui.search.SearchItemsProvider;
import to.go.ui.search.SearchItemsProvider_Factory;
import to.go.ui.sessionmanagement.SessionLimitReachedDialog;
import to.go.ui.sessionmanagement.SessionLimitReachedDialog_MembersInjector;
import to.go.ui.settings.SettingsActivity;
import to.go.ui.settings.SettingsActivity_MembersInjector;
import to.go.ui.settings.SettingsFragment;
import to.go.ui.settings.SettingsFragment_MembersInjector;
import to.go.ui.signup.EmailFragment;
import to.go.ui.signup.EmailFragment_MembersInjector;
import to.go.ui.signup.OnBoardingActivity;
import to.go.ui.signup.OnBoardingActivity_MembersInjector;
import to.go.ui.signup.SetPasswordActivity;
import to.go.ui.signup.SetPasswordActivity_MembersInjector;
import to.go.ui.signup.SignUpActivity;
import to.go.ui.signup.SignUpActivity_MembersInjector;
import to.go.ui.signup.SignupMagicLinkFragment;
import to.go.ui.signup.SignupMagicLinkFragment_MembersInjector;
import to.go.ui.signup.VerifyFragment;
import to.go.ui.signup.VerifyFragment_MembersInjector;
import to.go.ui.signup.WorkEmailPromptHandler;
import to.go.ui.signup.WorkEmailPromptHandler_Factory;
import to.go.ui.signup.discoverTeams.DiscoverTeamsWebViewActivity;
import to.go.ui.signup.discoverTeams.DiscoverTeamsWebViewActivity_MembersInjector;
import to.go.ui.signup.googleOAuth.GoogleOAuthBaseFragment;
import to.go.ui.signup.googleOAuth.GoogleOAuthBaseFragment_MembersInjector;
import to.go.ui.signup.googleOAuth.GoogleOAuthScopesManager;
import to.go.ui.signup.googleOAuth.GoogleOauthWebViewFragment;
import to.go.ui.signup.googleOAuth.GoogleOauthWebViewFragment_MembersInjector;
import to.go.ui.signup.group.JoinOpenGroupsActivity;
import to.go.ui.signup.group.JoinOpenGroupsActivity_MembersInjector;
import to.go.ui.signup.invite.SignupInviteActivity;
import to.go.ui.signup.invite.SignupInviteActivity_MembersInjector;
import to.go.ui.signup.invite.SignupManualInviteActivity;
import to.go.ui.signup.invite.SignupManualInviteActivity_MembersInjector;
import to.go.ui.signup.profile.ProfileFragment;
import to.go.ui.signup.profile.ProfileFragment_MembersInjector;
import to.go.ui.signup.profile.SignUpProfileActivity;
import to.go.ui.signup.profile.SignUpProfileActivity_MembersInjector;
import to.go.ui.signup.profile.SignupProfileFragment;
import to.go.ui.signup.profile.SignupProfileFragment_MembersInjector;
import to.go.ui.signup.shareInviteLink.ShareInviteLinkActivity;
import to.go.ui.signup.shareInviteLink.ShareInviteLinkActivity_MembersInjector;
import to.go.ui.signup.shareInviteLink.ShareTeamInviteLinkBaseActivity;
import to.go.ui.signup.shareInviteLink.ShareTeamInviteLinkBaseActivity_MembersInjector;
import to.go.ui.signup.sso.SSOAuthFragment;
import to.go.ui.signup.sso.SSOAuthFragment_MembersInjector;
import to.go.ui.signup.sso.SSOAuthWebifiedActivity;
import to.go.ui.signup.sso.SSOAuthWebifiedActivity_MembersInjector;
import to.go.ui.signup.team.BaseSignupShowTeamsListActivity;
import to.go.ui.signup.team.BaseSignupShowTeamsListActivity_MembersInjector;
import to.go.ui.signup.teamPurpose.TeamPurposeActivity;
import to.go.ui.signup.teamPurpose.TeamPurposeActivity_MembersInjector;
import to.go.ui.signup.teamPurpose.TeamPurposeQuestions;
import to.go.ui.signup.teamPurpose.TeamPurposeStore;
import to.go.ui.signup.teamPurpose.TeamPurposeStore_Factory;
import to.go.ui.signup.teamPurpose.TeamPurposeViewModel;
import to.go.ui.signup.teamPurpose.TeamPurposeViewModel_Factory;
import to.go.ui.signup.viewModel.SetPasswordViewModel;
import to.go.ui.signup.viewModel.SetPasswordViewModel_Factory;
import to.go.ui.signup.viewModel.SetPasswordViewModel_Factory_Impl;
import to.go.ui.signup.viewModel.SignupVerifyViewModel;
import to.go.ui.signup.viewModel.SignupVerifyViewModel_Factory;
import to.go.ui.signup.viewModel.SignupVerifyViewModel_Factory_Impl;
import to.go.ui.teams.CreateTeamActivity;
import to.go.ui.teams.CreateTeamActivity_MembersInjector;
import to.go.ui.teams.CreateTeamViewModel;
import to.go.ui.teams.CreateTeamViewModel_Factory;
import to.go.ui.teams.CreateTeamViewModel_Factory_Impl;
import to.go.ui.teams.SelectTeamUrlViewModel;
import to.go.ui.teams.SelectTeamUrlViewModel_Factory;
import to.go.ui.teams.SelectTeamUrlViewModel_Factory_Impl;
import to.go.ui.utils.GroupChangeMessageDisplayStrings;
import to.go.ui.utils.GroupChangeMessageDisplayStrings_Factory;
import to.go.ui.utils.IGroupChangeMessageDisplayStrings;
import to.go.ui.utils.videoCall.VideoCallHandler;
import to.go.ui.utils.videoCall.VideoCallHandler_Factory;
import to.go.ui.utils.views.DndChatPaneView;
import to.go.ui.utils.views.DndChatPaneView_MembersInjector;
import to.go.velrilia.VulcanService;
import to.go.velrilia.VulcanService_Factory;
import to.go.velrilia.client.VulcanClient;
import to.go.velrilia.client.VulcanClient_Factory;
import to.go.welroro.BotsService;
import to.go.welroro.BotsService_Factory;
import to.go.welroro.MeBot;
import to.go.welroro.MeBot_Factory;
import to.go.welvelix.OlympusRequestService;
import to.go.welvelix.OlympusRequestService_Factory;
import to.go.zentarel.ContactsService;
import to.go.zentarel.ContactsService_Factory;
import to.go.zentarel.ContactsService_Factory_Impl;
import to.go.zentarel.IContactsService;
import to.talk.app.AppForegroundMonitor;
import to.talk.droid.door.DoorClient;
import to.talk.droid.door.config.DoorConfig;
import to.talk.droid.parser.utils.XMLUtils_Factory;
import to.talk.droid.retriever.RetrievedData;
import to.talk.droid.retriever.Retriever;
import to.talk.push.RavenClient;

/**
 * Holds only static members and is entered through builder(). The team-level graph lives in the
 * nested TeamComponentImpl.
 *
 * Dagger component implementation. The initialize methods build every provider object up front,
 * but no bound object is built until a provider's get() is first called.
 *
 * Holds the team-level component, which exposes team-scoped services and injects team-bound
 * activities and fragments.
 *
 * Entry point for the application-wide object graph. The app-start and team components are built
 * from an AppComponentImpl and read its providers directly, so they share its scoped instances
 * instead of creating their own.
 *
 * Holds the dependency graph for the app and, nested under it, one graph per account. Every
 * instance is built through Provider fields, so whether a getter returns a shared object or a new
 * one depends on how that field's Provider was created, not on the getter.
 *
 * Holds the app-level object graph; the account-level graph below is built on top of it and reads
 * its providers directly.
 *
 * Holds the account-level object graph; app-wide objects are reached through appComponentImpl, and
 * account-wide ones through the providers below.
 *
 * Unchecked warnings come from raw Provider types such as installationIdManagerProvider.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent {
  private DaggerAppComponent() {}

  /**
   * Each call returns a new Builder, and each Builder.build() makes a separate AppComponentImpl
   * with its own DoubleCheck caches. Two builds therefore never share a SettingsStore, an
   * AccountsManager, an OkHttpClient or any other app-scoped object, even when they are given the
   * same module instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the module instances the app graph needs. contextModule and doorModule must be set
   * before build(), appModule is optional, and the remaining setters only run a null check,
   * because the factories for their bindings take no module instance.
   */
  public static final class Builder {
    /**
     * Stays null unless appModule() is called; build() then puts a default AppModule here. That
     * default is read only by the NotificationManager binding in AppComponentImpl.initialize.
     */
    private AppModule appModule;

    /**
     * Required. It supplies the application Context and the Application that nearly every
     * app-level provider reads, directly or through another provider.
     */
    private ContextModule contextModule;

    /**
     * Required. It supplies the email provider, RTLS client, connection config service, door
     * client and background disconnect monitor bindings in AppComponentImpl.initialize.
     */
    private DoorModule doorModule;

    private Builder() {
    }

    /**
     * A null argument throws NullPointerException here rather than at build(). Calling the setter
     * twice keeps the last module, because the field is simply overwritten.
     */
    public Builder contextModule(ContextModule contextModule) {
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }

    /**
     * Same null check as contextModule. The stored module is passed unchanged into
     * AppComponentImpl and read by five DoorModule factory calls there.
     */
    public Builder doorModule(DoorModule doorModule) {
      this.doorModule = Preconditions.checkNotNull(doorModule);
      return this;
    }

    /**
     * ConfigModule bindings are reached through static create() calls that take no module, such as
     * ConfigModule_GetOlympusConfigFactory.create(). The instance passed here is therefore checked
     * for null and not kept, and the builder is returned for chaining.
     */
    @Deprecated
    public Builder configModule(ConfigModule configModule) {
      Preconditions.checkNotNull(configModule);
      return this;
    }

    /**
     * The UtilsModule factories used in AppComponentImpl.initialize take only other providers, not
     * a module instance, so this setter enforces non-null and stores nothing.
     */
    @Deprecated
    public Builder utilsModule(UtilsModule utilsModule) {
      Preconditions.checkNotNull(utilsModule);
      return this;
    }

    /**
     * OkHttpModule_ProvideOkHttpClientFactory.create takes only the Context provider, so the
     * module instance is not needed. The call is a null check that returns the builder.
     */
    @Deprecated
    public Builder okHttpModule(OkHttpModule okHttpModule) {
      Preconditions.checkNotNull(okHttpModule);
      return this;
    }

    /**
     * AppAutoStartModule_ProvideAutoStartHelperFactory.create takes only the Context provider, so
     * the module passed here is checked for null and then dropped.
     */
    @Deprecated
    public Builder appAutoStartModule(AppAutoStartModule appAutoStartModule) {
      Preconditions.checkNotNull(appAutoStartModule);
      return this;
    }

    /**
     * AppConfig values come from static factories such as AppConfig_GetMeBotGuidFactory.create()
     * and the app id getters called during injection, so no AppConfig instance is kept.
     */
    @Deprecated
    public Builder appConfig(AppConfig appConfig) {
      Preconditions.checkNotNull(appConfig);
      return this;
    }

    /**
     * Optional. If it is never called, build() creates a default AppModule, so the only effect of
     * supplying one is to change how the NotificationManager is provided.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * The requirements are checked in order, context first, so a builder missing both modules
     * reports ContextModule as missing, through an IllegalStateException. Example:
     * builder().contextModule(c).build() fails on DoorModule, while
     * builder().contextModule(c).doorModule(d).build() succeeds with a default AppModule.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(contextModule, ContextModule.class);
      Preconditions.checkBuilderRequirement(doorModule, DoorModule.class);
      // The default is stored on the builder itself, so a second build() on the same builder
      // reuses that AppModule instance, even though it still creates a new AppComponentImpl with
      // fresh caches.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Returned as the AppComponent interface, so callers cannot reach the provider fields that
      // the nested account, team and app-start graphs read directly.
      return new AppComponentImpl(contextModule, doorModule, appModule);
    }
  }

  /**
   * Made by the app graph for each new account graph. It carries the parent so that the account
   * graph shares every app-level cache, and both of its modules must be set; neither has a
   * default.
   */
  private static final class AccountComponentBuilder implements AccountComponent.Builder {
    /**
     * The parent passed to every AccountComponentImpl this builder makes. It is final and set once
     * in the constructor, so one builder always builds under the same app graph.
     */
    private final AppComponentImpl appComponentImpl;

    private AccountModule accountModule;

    private LocaleModule localeModule;

    private AccountComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AccountComponentBuilder accountModule(AccountModule accountModule){
      // Rejects null immediately. The module supplies the store prefix, account id, UI tracker
      // binding, tracking id, team purpose questions and registration token binding for this
      // account.
      this.accountModule = Preconditions.checkNotNull(accountModule);
      return this;
    }

    @Override
    public AccountComponentBuilder localeModule(LocaleModule localeModule){
      // LocaleModule is read only once, in AccountComponentImpl.initialize, to build the cached
      // UserLocaleService binding from the assisted locale factory.
      this.localeModule = Preconditions.checkNotNull(localeModule);
      return this;
    }

    @Override
    public AccountComponent build() {
      // Unlike the app-start builder, nothing is defaulted here. A missing AccountModule or
      // LocaleModule throws IllegalStateException, and AccountModule is checked first, so a
      // builder missing both reports that one.
      Preconditions.checkBuilderRequirement(accountModule, AccountModule.class);
      Preconditions.checkBuilderRequirement(localeModule, LocaleModule.class);
      return new AccountComponentImpl(
          appComponentImpl, accountModule, localeModule);
    }
  }

  /**
   * Builds the app-start graph under the app graph. Its only settable module is optional, and
   * InitialDataModule has no setter at all.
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
      // A missing module is replaced by a default that is kept on the builder, so repeated build()
      // calls on one builder share that AppStartModule while each still gets a new graph.
      if (appStartModule == null) {
        this.appStartModule = new AppStartModule();
      }
      // A new InitialDataModule is made on every build, so two app-start graphs never share one.
      // The graph reads the app-level context, settings store and me-bot jid providers from
      // appComponentImpl.
      return new AppStartComponentImpl(appComponentImpl, appStartModule, new InitialDataModule());
    }
  }

  /**
   * Holds both parents so that the team graph can reach app-level and account-level bindings.
   * AccountComponentImpl makes a new one each time a team builder is requested.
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
      // TeamModule supplies this team's user guid, user jid, store prefix and interface-typed
      // group change strings. A null argument is rejected here rather than at build().
      this.teamModule = Preconditions.checkNotNull(teamModule);
      return this;
    }

    @Override
    public TeamComponentBuilder serviceModule(ServiceModule serviceModule) {
      // ServiceModule turns raw factories into the cached contacts, groups, messaging, history,
      // file uploader, LantaLix, sticker, collections and history sync bindings of the team graph.
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }

    @Override
    public TeamComponent build() {
      // Both modules must be set. NotifiersModule has no setter and is created fresh for each
      // build, so two builds from one builder share the TeamModule and ServiceModule but not the
      // NotifiersModule.
      Preconditions.checkBuilderRequirement(teamModule, TeamModule.class);
      Preconditions.checkBuilderRequirement(serviceModule, ServiceModule.class);
      return new TeamComponentImpl(appComponentImpl, accountComponentImpl, teamModule, serviceModule, new NotifiersModule());
    }
  }

  /**
   * App-start graph. It caches the initial data store, the initial data service and a LantaLix
   * store, and offers an ActiveChatItem factory fed by the AppStartModule bindings whose names say
   * NoOp instead of by the team services.
   */
  private static final class AppStartComponentImpl implements AppStartComponent {
    private final AppStartComponentImpl appStartComponentImpl = this;

    /**
     * Parent graph. It supplies the application context, settings store, me-bot jid and active
     * chats load event manager providers that this graph reads.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Cached per app-start graph. The LantaLix store, the user guid provider and the initial data
     * service are all built from this same instance.
     */
    private Provider<InitialDataStore> initialDataStoreProvider;

    private Provider<LantaLixStore> providesLantaLixStoreProvider;

    private Provider<InitialDataService> initialDataServiceProvider;

    /**
     * Unscoped DarkModeSwitcher factory over the app-level settings store, kept so that
     * factoryProvider can wrap it.
     */
    private DarkModeSwitcher_Factory darkModeSwitcherProvider;

    /**
     * Assisted factory handed to HomeControllerActivity. The switchers it makes are built through
     * the unscoped DarkModeSwitcher_Factory passed to it, so nothing about them is cached here.
     */
    private Provider<DarkModeSwitcher.Factory> factoryProvider;

    private Provider<IGroupChangeMessageDisplayStrings> provideNoOpGroupChangeMessageDisplayStringsProvider;

    private Provider<Producer<IContactsService>> providesNoOpContactsServiceProvider;

    /**
     * The user guid here is derived from the initial data store, whereas the team graph takes it
     * from TeamModule. Items built by this graph therefore see the stored guid.
     */
    private Provider<String> provideUserGuidProvider;

    private Provider<Producer<IGroupService>> provideNoOpGroupServiceProvider;

    private ActiveChatItem_Factory activeChatItemProvider;

    /**
     * Same ActiveChatItem_Factory type as the team graph uses, but fed the AppStartModule NoOp
     * contact, group and display-string providers instead of team services.
     */
    private Provider<ActiveChatItem.Factory> factoryProvider2;

    private AppStartComponentImpl(AppComponentImpl appComponentImpl, AppStartModule appStartModule,
        InitialDataModule initialDataModule) {
      // Must be assigned before initialize() runs, because most providers created there read
      // appComponentImpl fields.
      this.appComponentImpl = appComponentImpl;

      initialize(appStartModule, initialDataModule);
    }

    private void initialize(final AppStartModule appStartModule,
        final InitialDataModule initialDataModule) {
      // Must come first: the LantaLix store, the initial data service and the user guid provider
      // all take this provider as an input.
      this.initialDataStoreProvider = DoubleCheck.provider(InitialDataStore_Factory.create(appComponentImpl.provideApplicationContextProvider));

      // Cached, so the initial data service receives the same store instance that any other reader
      // of this provider gets.
      this.providesLantaLixStoreProvider = DoubleCheck.provider(InitialDataModule_ProvidesLantaLixStoreFactory.create(initialDataModule, appComponentImpl.provideApplicationContextProvider, initialDataStoreProvider));

      // Depends on both providers above. Because all three are DoubleCheck, the service, the
      // LantaLix store and the injected screens all share one InitialDataStore.
      this.initialDataServiceProvider = DoubleCheck.provider(InitialDataService_Factory.create(appComponentImpl.provideApplicationContextProvider, initialDataStoreProvider, providesLantaLixStoreProvider));

      this.darkModeSwitcherProvider = DarkModeSwitcher_Factory.create(appComponentImpl.settingsStoreProvider);

      this.factoryProvider = DarkModeSwitcher_Factory_Impl.create(darkModeSwitcherProvider);

      this.provideNoOpGroupChangeMessageDisplayStringsProvider = DoubleCheck.provider(AppStartModule_ProvideNoOpGroupChangeMessageDisplayStringsFactory.create(appStartModule));

      this.providesNoOpContactsServiceProvider = DoubleCheck.provider(AppStartModule_ProvidesNoOpContactsServiceFactory.create(appStartModule));

      // Computed once per app-start graph from the initial data store and then cached. A guid
      // written to the store after the first get() is not seen through this provider.
      this.provideUserGuidProvider = DoubleCheck.provider(AppStartModule_ProvideUserGuidFactory.create(appStartModule, initialDataStoreProvider));

      this.provideNoOpGroupServiceProvider = DoubleCheck.provider(AppStartModule_ProvideNoOpGroupServiceFactory.create(appStartModule));

      // All six inputs are providers, so none is resolved until an item is created. The me-bot jid
      // provider is unscoped in the app graph and is recomputed on each read.
      this.activeChatItemProvider = ActiveChatItem_Factory.create(appComponentImpl.getMeBotJidProvider, appComponentImpl.provideApplicationContextProvider, provideNoOpGroupChangeMessageDisplayStringsProvider, providesNoOpContactsServiceProvider, provideUserGuidProvider, provideNoOpGroupServiceProvider);

      this.factoryProvider2 = ActiveChatItem_Factory_Impl.create(activeChatItemProvider);
    }

    /**
     * Each public inject delegates to a private injectX method that fills fields and returns the
     * instance; the return value is dropped here.
     */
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
     * Returns the assisted factory built in initialize(). The items it creates read the NoOp
     * contact, group and display-string bindings rather than team services.
     */
    @Override
    public ActiveChatItem.Factory getActiveChatsItemFactory() {
      return factoryProvider2.get();
    }

    /**
     * Returns the one cached service of this graph, so repeated calls give the same object that
     * was injected into the screens.
     */
    @Override
    public InitialDataService getInitialDataService() {
      return initialDataServiceProvider.get();
    }

    /**
     * The same instance that the LantaLix store, the user guid provider and the initial data
     * service were built from.
     */
    @Override
    public InitialDataStore getInitialDataStore() {
      return initialDataStoreProvider.get();
    }

    /**
     * Fills three fields. The load event manager comes from the app graph, so it is the same
     * object that HomeControllerActivity, PostHomePseudoActivity and PostActiveChatsPseudoFragment
     * receive.
     */
    private PreActiveChatsPseudoFragment injectPreActiveChatsPseudoFragment(
        PreActiveChatsPseudoFragment instance) {
      PreActiveChatsPseudoFragment_MembersInjector.inject_initialDataService(instance, initialDataServiceProvider.get());
      PreActiveChatsPseudoFragment_MembersInjector.inject_activeChatsLoadEventManager(instance, appComponentImpl.activeChatsLoadEventManagerProvider.get());
      PreActiveChatsPseudoFragment_MembersInjector.inject_initialDataStore(instance, initialDataStoreProvider.get());
      return instance;
    }

    /**
     * Only the cached initial data store of this graph is injected.
     */
    private PreHomePseudoActivity injectPreHomePseudoActivity(PreHomePseudoActivity instance) {
      PreHomePseudoActivity_MembersInjector.inject_initialDataStore(instance, initialDataStoreProvider.get());
      return instance;
    }

    /**
     * The activity receives the dark mode switcher factory, not a switcher, so it builds switchers
     * itself when needed. The service and load manager are the cached shared objects.
     */
    private HomeControllerActivity injectHomeControllerActivity(HomeControllerActivity instance) {
      HomeControllerActivity_MembersInjector.injectInitialDataService(instance, initialDataServiceProvider.get());
      HomeControllerActivity_MembersInjector.injectActiveChatsLoadEventManager(instance, appComponentImpl.activeChatsLoadEventManagerProvider.get());
      HomeControllerActivity_MembersInjector.injectDarkModeSwitcherFactory(instance, factoryProvider.get());
      return instance;
    }

    /**
     * Only the initial data service, the same cached object that HomeControllerActivity receives.
     */
    private ActiveChatsControllerFragment injectActiveChatsControllerFragment(
        ActiveChatsControllerFragment instance) {
      ActiveChatsControllerFragment_MembersInjector.injectInitialDataService(instance, initialDataServiceProvider.get());
      return instance;
    }
  }

  /**
   * Private and static, so only code inside DaggerAppComponent can create it, and it holds no
   * reference to an enclosing instance. Each field is the source for one binding used by
   * TeamComponent. Every field is non-final and starts as null, so it must be assigned before its
   * provider is read or the read throws NullPointerException.
   *
   * Team-level component. It keeps links to its app and account parents so that team objects can
   * draw on wider-scoped bindings. The methods below build a new object on every call and never
   * cache it.
   *
   * This is the per-team object graph. A provider wrapped in DoubleCheck builds its object on
   * the first get and then returns that cached instance for the life of this component. A bare
   * _Factory or a plain create result builds a new object on every get.
   *
   * Team-level component. Bindings wrapped in DoubleCheck here are cached per TeamComponentImpl
   * instance. Providers reached through appComponentImpl and accountComponentImpl are used as
   * those components hold them and are not copied.
   *
   * Implements TeamComponent for one team. It holds its own providers and reaches shared objects
   * through appComponentImpl and accountComponentImpl. Every getter and inject call reads these
   * fields, so they must all be assigned before any of them is used.
   *
   * Resolves team-level bindings from its own provider fields and falls back to appComponentImpl
   * and accountComponentImpl for bindings held at those levels. All provider fields must be
   * assigned before any getter or inject method runs, otherwise get() throws NullPointerException.
   *
   * Team-scoped component implementation that injects members into team screens, such as
   * web activities, chat input fragments, group and invite screens, and the status display.
   *
   * Team-level injector that fills the fields of screens, fragments and views belonging to one
   * team. Bindings shared more widely come from the two parent components below; everything else
   * comes from this class's own provider fields.
   *
   * Team-scoped component: injects members into activities, fragments, dialogs and views.
   */
  private static final class TeamComponentImpl implements TeamComponent {
    /**
     * This is the parent component. Every appComponentImpl.* provider read below belongs to it and
     * is shared with it, not owned by this team component.
     *
     * Parent component that supplies app-level bindings such as the network info provider, the app
     * foreground monitor and the settings store. It is final, so it stays the same for the
     * lifetime of this team component.
     *
     * Parent components. Members that belong to them, such as the settings store, chat events
     * or onboarding manager, are read from their providers rather than held here.
     *
     * Parent scope used for application-wide bindings such as the accounts manager, settings
     * store and app domain.
     *
     * Parent component used to reach app-wide bindings such as settingsStoreProvider and
     * accountsManagerProvider. Account-level bindings are read the same way through
     * accountComponentImpl.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Parent component that supplies account-level bindings such as chat events, the onboarding
     * manager and the feedback reporter. It is final, like appComponentImpl.
     *
     * Parent scope used for account-wide bindings such as the teams and onboarding managers
     * and the event trackers.
     */
    private final AccountComponentImpl accountComponentImpl;

    /**
     * Wrapped by InstanceFactory in initialize() so that UICustomFieldsProvider can be given this
     * very team graph as one of its inputs.
     */
    private final TeamComponentImpl teamComponentImpl = this;

    /**
     * Held as the concrete _Factory class rather than as a Provider. The other _Factory fields
     * follow the same pattern, so changing one to Provider<...> also changes which methods are
     * reachable through it.
     *
     * Fields typed as a concrete X_Factory keep the generated factory for an
     * assisted-injection type. The matching factoryProviderN field holds the assisted Factory
     * interface wrapped around it.
     */
    private ActiveChatItem_Factory activeChatItemProvider;

    /**
     * The provider fields are not final because they are assigned in initialize methods after
     * construction. Any call to get() on a field that has not been assigned yet throws a
     * NullPointerException.
     *
     * None of these provider fields are final, and the inject methods never assign them. Each
     * must be set before any inject method runs, or its get() throws NullPointerException.
     */
    private Provider<ActiveChatsService> activeChatsServiceProvider;

    /**
     * Cached, and built with no inputs. It is shared by messaging, history, last seen, presence,
     * chat state, the live notification manager, the video ringer and the media auto downloader.
     */
    private Provider<ApolloClient> apolloClientProvider;

    /**
     * Cached. It is built from the OkHttp client, the Olympus config, the user guid and
     * provideApolloDataProvider, and only the Raven message notification manager reads it.
     */
    private Provider<ApolloProteusClient> apolloProteusClientProvider;

    /**
     * Unscoped view model factory over the app-level auto-start helper and the team medusa
     * service; factoryProvider22 wraps it for AppAutoStartActivity.
     */
    private AppAutoStartViewModel_Factory appAutoStartViewModelProvider;

    /**
     * Cached. The team synchronizer and the history background synchronizer both read it, so they
     * observe one events manager.
     */
    private Provider<AppConnectionEventsManager> appConnectionEventsManagerProvider;

    /**
     * Cached notifier shared by the incoming message, debug, failed message and special
     * notification paths, so all of them post through one AppNotifier.
     */
    private Provider<AppNotifier> appNotifierProvider;

    /**
     * Unscoped, so each voice message recorder built through factoryProvider11 gets a new
     * AudioRecorder.
     */
    private Provider<AudioRecorder> audioRecorderProvider;

    /**
     * Unscoped. Its only input is the cached logged-in method handler wrapper, and
     * factoryProvider10 wraps it for the logged-in web activities.
     */
    private BaseLoggedInFlockBackHandler_Factory baseLoggedInFlockBackHandlerProvider;

    /**
     * Unscoped. It is built from active chats, the integrations helper and team profile, and
     * wrapped by factoryProvider8 for ChatFragment.
     */
    private BindingHelper_Factory bindingHelperProvider;

    /**
     * Cached. It is one of the twenty inputs of the team synchronizer.
     */
    private Provider<BotsService> botsServiceProvider;

    /**
     * Cached per team, so every ChatActivity injected from this graph receives the same object.
     */
    private Provider<CachedChannelMentionFilterProvider> cachedChannelMentionFilterProvider;

    /**
     * Cached. It reaches PostHomePseudoActivity only as a Lazy, so it is first built when the
     * activity calls get().
     */
    private Provider<CallRecordingsHelper> callRecordingsHelperProvider;

    /**
     * Cached. The create channel web view and GroupInfoActivity share it.
     */
    private Provider<ChannelErrorDialogUtil> channelErrorDialogUtilProvider;

    private Provider<ChannelInfoMethodHandler> channelInfoMethodHandlerProvider;

    /**
     * Cached. It must exist before initialize3 runs, because the channel tag view model factory
     * built there reads it.
     */
    private Provider<ChannelMentionEventManager> channelMentionEventManagerProvider;

    /**
     * Assigned inline inside initialize3 while factoryProvider34 is being built.
     */
    private ChannelTagViewModel_Factory channelTagViewModelProvider;

    /**
     * Unscoped loader factory over the app-level resource store. factoryProvider35 wraps it, and
     * the image message view model factory in turn takes factoryProvider35.
     */
    private ChatImageLoader_Factory chatImageLoaderProvider;

    /**
     * Unscoped. ChatFragment receives it only through factoryProvider7.
     */
    private ChatOpenTimeEventManager_Factory chatOpenTimeEventManagerProvider;

    /**
     * Cached, so ChatFragment and ChatPaneInputFragment share one ChatStateManager.
     */
    private Provider<ChatStateManager> chatStateManagerProvider;

    private Provider<ChatValidator> chatValidatorProvider;

    /**
     * Cached. The integrations service and the message sending manager both read it and so share
     * one factory object.
     */
    private Provider<ClientEventFactory> clientEventFactoryProvider;

    /**
     * Raw, unscoped factory. The cached Producer that consumers read lives in
     * provideContactServiceProvider.
     */
    private ContactsService_Factory contactsServiceProvider;

    /**
     * Cached. getRemoteConfigActivityManager() returns this same object.
     */
    private Provider<CreateChannelActivityManager> createChannelActivityManagerProvider;

    private CreateNewChannelGuestDialogViewModel_Factory createNewChannelGuestDialogViewModelProvider;

    /**
     * Separate from the app-start graph's switcher factory, although both read the same app-level
     * settings store.
     */
    private DarkModeSwitcher_Factory darkModeSwitcherProvider;

    /**
     * The debug content factory feeds the debug manager factory, which feeds NotifiersModule; only
     * the module binding is cached.
     */
    private DebugNotificationContent_Factory debugNotificationContentProvider;

    private DebugNotificationManager_Factory debugNotificationManagerProvider;

    /**
     * Assigned inline inside the messages text extractor call, so it is set before anything else
     * reads it.
     */
    private Provider<DecoratorMessageTextExtractor> decoratorMessageTextExtractorProvider;

    /**
     * Cached. Its getter returns it directly, and PostHomePseudoActivity receives it as a Lazy.
     */
    private Provider<DefaultIntegrationTabHelper> defaultIntegrationTabHelperProvider;

    /**
     * Cached. It reads the stream service and the olympus request service, and only the
     * integrations service depends on it.
     */
    private Provider<DispatchEventService> dispatchEventServiceProvider;

    /**
     * Cached. The live message notification manager reads it, so notifications and getDndService()
     * see one DndService.
     */
    private Provider<DndService> dndServiceProvider;

    /**
     * The numeric suffixes on the factoryProvider fields carry no meaning. Only the type argument
     * tells them apart, so factoryProvider2 is FileUploader.Factory and factoryProvider3 is
     * MessagingService.Factory. Fields are sorted by name as text, which is why factoryProvider10
     * comes before factoryProvider2.
     *
     * The numbered providers hold the factory-interface implementations, one per type as
     * declared. Each wraps the raw _Factory field of the same service, so every object the
     * interface creates is new; nothing in the wrapper caches.
     */
    private Provider<ContactsService.Factory> factoryProvider;

    /**
     * Given to every logged-in web activity injected by this graph, alongside the account-level
     * base handler factory.
     */
    private Provider<BaseLoggedInFlockBackHandler.Factory> factoryProvider10;

    /**
     * Voice recorder factory for the compose-level input fragments, ChatPaneInputFragment and
     * BaseChatComposeInputFragment.
     */
    private Provider<VoiceMessageRecorder.Factory> factoryProvider11;

    /**
     * Injected only into GroupInfoFragment.
     */
    private Provider<GroupInfoViewModel.Factory> factoryProvider12;

    /**
     * Injected only into ForwardActiveChatsFragment.
     */
    private Provider<ForwardActiveChatItem.Factory> factoryProvider13;

    /**
     * Injected only into GroupListFragment.
     */
    private Provider<GroupListItem.Factory> factoryProvider14;

    /**
     * Passed straight into OpenGroupListAdapter_Factory, so the adapters can create open group
     * view models themselves.
     */
    private Provider<OpenGroupViewModel.Factory> factoryProvider15;

    /**
     * Injected into BaseOpenGroupListFragment and OpenGroupListFragment.
     */
    private Provider<OpenGroupListAdapter.Factory> factoryProvider16;

    /**
     * Injected into InviteActivity and SignupInviteActivity.
     */
    private Provider<InviteViewModel.Factory> factoryProvider17;

    /**
     * The three conversation content factories are inputs to IncomingMessagesNotifier and are not
     * injected into any screen.
     */
    private Provider<SingleConversationNotificationContent.Factory> factoryProvider18;

    private Provider<SingleConversationBundledNotificationContent.Factory> factoryProvider19;

    private Provider<FileUploader.Factory> factoryProvider2;

    private Provider<MultipleConversationsNotificationContent.Factory> factoryProvider20;

    /**
     * Injected only into IntegrationWebviewFragment.
     */
    private Provider<IntegrationFlockBackHandler.Factory> factoryProvider21;

    private Provider<AppAutoStartViewModel.Factory> factoryProvider22;

    /**
     * Injected only into VideoConferenceActivity.
     */
    private Provider<VideoConferenceViewModel.Factory> factoryProvider23;

    /**
     * Injected only into VideoCallRingerActivity.
     */
    private Provider<VideoCallRingerViewModel.Factory> factoryProvider24;

    /**
     * This and the next two factories serve the guest access screens.
     */
    private Provider<GuestUserAccessViewModel.Factory> factoryProvider25;

    private Provider<GuestChannelAccessViewModel.Factory> factoryProvider26;

    private Provider<CreateNewChannelGuestDialogViewModel.Factory> factoryProvider27;

    /**
     * Injected only into SettingsActivity.
     */
    private Provider<DarkModeSwitcher.Factory> factoryProvider28;

    /**
     * Read by DebugNotificationManager_Factory, so debug managers can create content objects.
     */
    private Provider<DebugNotificationContent.Factory> factoryProvider29;

    private Provider<MessagingService.Factory> factoryProvider3;

    /**
     * The only input of the debug manager binding in NotifiersModule.
     */
    private Provider<DebugNotificationManager.Factory> factoryProvider30;

    /**
     * Read by the failed message notification manager.
     */
    private Provider<FailedMessageNotificationContent.Factory> factoryProvider31;

    /**
     * Holds the special notification content factory that SpecialNotificationManager reads.
     */
    private Provider factoryProvider32;

    /**
     * Returned by getActiveChatItemFactory(); the items it creates use the team contact and group
     * bindings.
     */
    private Provider<ActiveChatItem.Factory> factoryProvider33;

    private Provider<ChannelTagViewModel.Factory> factoryProvider34;

    /**
     * Fed into the image message view model factory rather than returned by a getter.
     */
    private Provider<ChatImageLoader.Factory> factoryProvider35;

    private Provider<ImageMessageViewModel.Factory> factoryProvider36;

    /**
     * LantaLix assisted factory, passed to ServiceModule, which returns the cached
     * LantaLixService.
     */
    private Provider<LantaLixService.Factory> factoryProvider4;

    private Provider<StickerService.Factory> factoryProvider5;

    /**
     * Group notification preference sheet factory, injected into ChatActivity, GroupInfoFragment,
     * GroupListFragment and PostActiveChatsPseudoFragment.
     */
    private Provider<GroupNotificationPreferenceBottomSheetDialog.Factory> factoryProvider6;

    private Provider<ChatOpenTimeEventManager.Factory> factoryProvider7;

    private Provider<BindingHelper.Factory> factoryProvider8;

    private Provider<MessageSelectionViewModel.Factory> factoryProvider9;

    private FailedMessageNotificationContent_Factory failedMessageNotificationContentProvider;

    /**
     * Cached. It is built from messaging, contacts, groups, history, the foreground monitor and
     * factoryProvider31.
     */
    private Provider<FailedMessageNotificationManager> failedMessageNotificationManagerProvider;

    /**
     * Cached team retriever built over the app-level file retriever. The media auto downloader,
     * the voice message listener and the FileUploader binding also read it.
     */
    private Provider<FileRetriever> fileRetrieverProvider;

    /**
     * Raw factory. ServiceModule turns it, through factoryProvider2, into the cached FileUploader.
     */
    private FileUploader_Factory fileUploaderProvider;

    /**
     * Cached. It reaches SessionLimitReachedDialog only as a Lazy.
     */
    private Provider<FlockAdminHelper> flockAdminHelperProvider;

    /**
     * Cached. AppsFragment gets it directly, and PostHomePseudoActivity as a Lazy.
     */
    private Provider<FlockAppStoreHelper> flockAppStoreHelperProvider;

    private ForwardActiveChatItem_Factory forwardActiveChatItemProvider;

    /**
     * The cached method handlers declared here are gathered into
     * loggedInMethodHandlerWrapperProvider at the start of initialize2.
     */
    private Provider<FullChannelInfoMethodHandler> fullChannelInfoMethodHandlerProvider;

    private Provider<GetUserInfoMethodHandler> getUserInfoMethodHandlerProvider;

    /**
     * Cached. It is an input to the LantaLix service binding and the notification message builder.
     */
    private Provider<GotoNotificationTextExtractor> gotoNotificationTextExtractorProvider;

    /**
     * Cached concrete strings object. TeamModule derives the interface-typed binding from this
     * provider.
     */
    private Provider<GroupChangeMessageDisplayStrings> groupChangeMessageDisplayStringsProvider;

    /**
     * Cached, and built with no inputs. It is cast to a raw Provider where it is passed to
     * GroupService_Factory.
     */
    private Provider<GroupClient> groupClientProvider;

    private Provider<GroupCreationPrivilegeMethodHandler> groupCreationPrivilegeMethodHandlerProvider;

    private Provider<GroupEvents> groupEventsProvider;

    private GroupInfoViewModel_Factory groupInfoViewModelProvider;

    private GroupListItem_Factory groupListItemProvider;

    private GroupNotificationPreferenceBottomSheetDialog_Factory groupNotificationPreferenceBottomSheetDialogProvider;

    /**
     * Unscoped, so every get() builds a new GroupService. Consumers in this graph read it only
     * through the cached provideGroupServiceProvider.
     */
    private Provider<GroupService> groupServiceProvider;

    private GuestChannelAccessViewModel_Factory guestChannelAccessViewModelProvider;

    private Provider<GuestService> guestServiceProvider;

    private GuestUserAccessViewModel_Factory guestUserAccessViewModelProvider;

    /**
     * Cached. The search action manager and the search service share it.
     */
    private Provider<HebeClient> hebeClientProvider;

    /**
     * Client, service and events processor form a chain that ends in the video ringer service.
     */
    private Provider<HestiaClient> hestiaClientProvider;

    private Provider<HestiaEventsProcessor> hestiaEventsProcessorProvider;

    private Provider<HestiaService> hestiaServiceProvider;

    /**
     * Cached. It reads the history delegate, the app foreground monitor, Raven, stream and the
     * app-level background door disconnect monitor.
     */
    private Provider<HistoryBackgroundSynchronizer> historyBackgroundSynchronizerProvider;

    /**
     * Unscoped. Its only reader is HistoryService_Factory.
     */
    private Provider<HistoryClient> historyClientProvider;

    /**
     * Raw history factory. The DelegateFactory in provideHistoryServiceProvider ends up forwarding
     * to a cached binding built over it.
     */
    private Provider<HistoryService> historyServiceProvider;

    private Provider<HistorySyncParamProvider> historySyncParamProvider;

    private ImageMessageViewModel_Factory imageMessageViewModelProvider;

    /**
     * Cached store shared by the live and the Raven message notification managers.
     */
    private Provider incomingMessageNotificationManagerStoreProvider;

    /**
     * Cached. Both message notification managers and PostAppEntryPointPseudoActivity share it.
     */
    private Provider<IncomingMessagesNotificationState> incomingMessagesNotificationStateProvider;

    /**
     * Built from the notifier and the three conversation content factories.
     */
    private Provider<IncomingMessagesNotifier> incomingMessagesNotifierProvider;

    private Provider<IncomingVideoCallNotificationManager> incomingVideoCallNotificationManagerProvider;

    private IntegrationFlockBackHandler_Factory integrationFlockBackHandlerProvider;

    /**
     * Cached. The integrations service and the bots service read it.
     */
    private Provider<IntegrationsClient> integrationsClientProvider;

    private Provider<IntegrationsHelper> integrationsHelperProvider;

    /**
     * Cached, and among the most widely read providers here, from the message sending manager to
     * the video ringer.
     */
    private Provider<IntegrationsService> integrationsServiceProvider;

    /**
     * Unscoped, unlike most event providers. The InviteViewModel factory reads it, while screens
     * get their InviteEvents from inviteEvents(), which builds one directly.
     */
    private Provider<InviteEvents> inviteEventsProvider;

    /**
     * Cached. Many screens and getInviteIntentManager() share it.
     */
    private Provider<InviteIntentManager> inviteIntentManagerProvider;

    private InviteViewModel_Factory inviteViewModelProvider;

    /**
     * Unscoped and handed to the fragment as the Provider itself, so the fragment can ask for a
     * new view model on each get().
     */
    private Provider<IpNotWhitelistedFragmentViewModel> ipNotWhitelistedFragmentViewModelProvider;

    private Provider<JumpToMessageEvents> jumpToMessageEventsProvider;

    private Provider<LantaLixDatabaseHelper> lantaLixDatabaseHelperProvider;

    private LantaLixService_Factory lantaLixServiceProvider;

    /**
     * This team graph's own LantaLix store, separate from the one in the app-start graph.
     */
    private Provider<LantaLixStore> lantaLixStoreProvider;

    /**
     * Cached. ChatActivity, DndChatPaneView and the self status manager share it.
     */
    private Provider<LastSeenManager> lastSeenManagerProvider;

    private Provider<LastSeenService> lastSeenServiceProvider;

    /**
     * Cached. It is also an input of QuickReplyService.
     */
    private Provider<LiveMessageNotificationManager> liveMessageNotificationManagerProvider;

    /**
     * Cached. It collects app-, account- and team-level method handlers into one object.
     */
    private Provider<LoggedInMethodHandlerWrapper> loggedInMethodHandlerWrapperProvider;

    /**
     * Cached. The search store, the bots service and MeBotService read it.
     */
    private Provider<MeBot> meBotProvider;

    /**
     * Cached. The search and search-contacts method handlers and ChatActivity read it.
     */
    private Provider<MeBotService> meBotServiceProvider;

    private Provider<MediaAutoDownloader> mediaAutoDownloaderProvider;

    /**
     * Cached. The team event reporter, several event managers and some screens read it.
     */
    private Provider<MedusaService> medusaServiceProvider;

    private Provider<MessageActionItemProvider> messageActionItemProvider;

    private MessageSelectionViewModel_Factory messageSelectionViewModelProvider;

    /**
     * Built before the real history binding exists, so it receives the DelegateFactory rather than
     * the final provider.
     */
    private Provider messageSendingAndRetrialManagerProvider;

    private Provider<MessagesMethodHandler> messagesMethodHandlerProvider;

    private Provider<MessagesTextExtractor> messagesTextExtractorProvider;

    private MessagingService_Factory messagingServiceProvider;

    private MultipleConversationsNotificationContent_Factory multipleConversationsNotificationContentProvider;

    private Provider<NotificationMessageBuilder> notificationMessageBuilderProvider;

    /**
     * Cached. It is built from the stream service and the transport service, and most
     * network-facing team services read it.
     */
    private Provider<OlympusRequestService> olympusRequestServiceProvider;

    private Provider<OngoingVideoCallNotificationManager> ongoingVideoCallNotificationManagerProvider;

    private OpenGroupListAdapter_Factory openGroupListAdapterProvider;

    private OpenGroupViewModel_Factory openGroupViewModelProvider;

    private Provider<PhoneBookSyncer> phoneBookSyncerProvider;

    private Provider<PinnedChatsEventManager> pinnedChatsEventManagerProvider;

    private Provider<PresenceService> presenceServiceProvider;

    private Provider presenceServiceStoreProvider;

    /**
     * Cached. It is the sole input of the sticker service factory apart from the store prefix.
     */
    private Provider<ACollectionsService> provideACollectionsServiceProvider;

    private Provider<ApolloProteusClient.ApolloProteusClientDataProvider> provideApolloDataProvider;

    /**
     * This provider yields a Producer<ContactsService> rather than a ContactsService. Callers
     * receive a Producer and obtain the service through it.
     *
     * The contact, group and history services are handed out wrapped in a Producer rather than as
     * the services themselves. Callers and injected members receive the Producer.
     */
    private Provider<Producer<ContactsService>> provideContactServiceProvider;

    /**
     * Cached FileUploader. getFileUploader() returns it, and messaging and the image message view
     * model factory read it.
     */
    private Provider<FileUploader> provideFileUploaderProvider;

    /**
     * Cached Producer of GroupService. Group consumers and screens read this provider, not
     * groupServiceProvider.
     */
    private Provider<Producer<GroupService>> provideGroupServiceProvider;

    /**
     * Starts as a DelegateFactory so that it can be handed out before the history service is
     * built; its delegate is set later in initialize().
     */
    private Provider<Producer<HistoryService>> provideHistoryServiceProvider;

    private Provider<IHistorySyncParamProvider> provideHistorySynchProvider;

    /**
     * Interface-typed contact binding built from the cached Producer and used by the list item
     * factories.
     */
    private Provider<Producer<IContactsService>> provideIContactsServiceProvider;

    /**
     * Only the team ActiveChatItem factory reads this interface-typed binding.
     */
    private Provider<IGroupChangeMessageDisplayStrings> provideIGroupChangeMessageDisplayStringsProvider;

    private Provider<Producer<IGroupService>> provideIGroupServiceProvider;

    private Provider<DebugNotificationManager> provideIncomingDebugNotificationManagerProvider;

    private Provider<LantaLixService> provideLantaLixServiceProvider;

    private Provider<MessagingService> provideMessagingServiceProvider;

    private Provider<RavenClient> provideRavenClientProvider;

    private Provider<StickerService> provideStickerServiceProvider;

    /**
     * Team-level prefix from TeamModule. It differs from
     * accountComponentImpl.provideStorePrefixProvider, which the team event reporter and the
     * remote config service read instead.
     */
    private Provider<String> provideStorePrefixProvider;

    /**
     * Cached guid of this team's user. It is the first provider initialize() sets, because the
     * transport service needs it.
     */
    private Provider<String> provideUserGuidProvider;

    /**
     * Cached, and computed from TeamModule and the app domain.
     */
    private Provider<Jid> provideUserJidProvider;

    private Provider<PublicProfileMethodHandler> publicProfileMethodHandlerProvider;

    private Provider<QuickReplyService> quickReplyServiceProvider;

    private Provider<RavenMessageNotificationManager> ravenMessageNotificationManagerProvider;

    /**
     * Cached. The messaging, special notification, history background and Raven notification paths
     * read it.
     */
    private Provider<RavenService> ravenServiceProvider;

    /**
     * Cached. It uses the account-level store prefix, not this team's.
     */
    private Provider<RemoteConfigService> remoteConfigServiceProvider;

    private Provider<ReplyInfoParser> replyInfoParserProvider;

    /**
     * Cached, and built with no inputs. The file uploader, medusa, messaging, active chats and
     * chat open time factories read it.
     */
    private Provider<ResponsivenessTracker> responsivenessTrackerProvider;

    /**
     * Cached. It is built early in initialize() from the app door service and this team's guid.
     */
    private Provider<TransportService> transportServiceProvider;

    private Provider<SearchStore> searchStoreProvider;

    private Provider<SearchActionManager> searchActionManagerProvider;

    private Provider<SearchMethodHandler> searchMethodHandlerProvider;

    private Provider<StreamIdempotentRequest> streamIdempotentRequestProvider;

    private Provider<StreamService> streamServiceProvider;

    private Provider<VulcanClient> vulcanClientProvider;

    private Provider<VulcanService> vulcanServiceProvider;

    private Provider<SyncAwareRequest> syncAwareRequestProvider;

    private Provider<TeamProfileEvents> teamProfileEventsProvider;

    private Provider<TeamPurposeEvents> teamPurposeEventsProvider;

    /**
     * Cached. Its factory takes twenty providers drawn from all three graph levels.
     */
    private Provider<TeamSynchronizer> teamSynchronizerProvider;

    private Provider<UserProfileService> userProfileServiceProvider;

    private Provider<SearchItemsProvider> searchItemsProvider;

    private Provider<SharedMediaUtil> sharedMediaUtilProvider;

    private Provider<TeamProfileService> teamProfileServiceProvider;

    private Provider<SignedUrlProvider> signedUrlProvider;

    private Provider<SearchService> searchServiceProvider;

    private Provider<WebViewInterfaceUrlHelper> webViewInterfaceUrlHelperProvider;

    private Provider<SearchChannelMembersMethodHandler> searchChannelMembersMethodHandlerProvider;

    private Provider<SearchContactsMethodHandler> searchContactsMethodHandlerProvider;

    private Provider<TeamUserGroupsMethodHandler> teamUserGroupsMethodHandlerProvider;

    private Provider<TeamInfoMethodHandler> teamInfoMethodHandlerProvider;

    private Provider<SsoTokenStore> ssoTokenStoreProvider;

    private Provider<SsoTokenService> ssoTokenServiceProvider;

    /**
     * Cached. The group service, file uploader, file retriever, user profile and signed URL
     * provider read it.
     */
    private Provider<TeamCyclopsClient> teamCyclopsClientProvider;

    private Provider<RingerMedusaEventManager> ringerMedusaEventManagerProvider;

    private Provider<VoiceMessageActionListener> voiceMessageActionListenerProvider;

    /**
     * InstanceFactory over this graph, so every read returns this same object.
     */
    private Provider<TeamComponent> teamComponentProvider;

    private Provider<VideoCallHandler> videoCallHandlerProvider;

    private Provider<VideoRingerService> videoRingerServiceProvider;

    private Provider<SelfStatusManager> selfStatusManagerProvider;

    private Provider<ScreenshotRestrictionHelper> screenshotRestrictionHelperProvider;

    /**
     * Unscoped. The voice message listener reads it, while input fragments get VoiceNoteEvents
     * from getVoiceNoteEvents(), which builds one directly.
     */
    private Provider<VoiceNoteEvents> voiceNoteEventsProvider;

    private StickerService_Factory stickerServiceProvider;

    private SingleConversationNotificationContent_Factory singleConversationNotificationContentProvider;

    private SingleConversationBundledNotificationContent_Factory singleConversationBundledNotificationContentProvider;

    private SpecialNotificationContent_Factory specialNotificationContentProvider;

    private Provider<SpecialNotificationEventsManager> specialNotificationEventsManagerProvider;

    private Provider<SpecialNotificationManager> specialNotificationManagerProvider;

    private Provider<VideoCallNotificationEvents> videoCallNotificationEventsProvider;

    private Provider<UICustomFieldsProvider> uICustomFieldsProvider;

    /**
     * Cached. Every team event object, whether it comes from a provider or is built directly,
     * wraps this one reporter.
     */
    private Provider<TeamEventReporter> teamEventReporterProvider;

    private Provider<SettingsEvents> settingsEventsProvider;

    private VoiceMessageRecorder_Factory voiceMessageRecorderProvider;

    private VideoCallRingerViewModel_Factory videoCallRingerViewModelProvider;

    private VideoConferenceViewModel_Factory videoConferenceViewModelProvider;

    private TeamComponentImpl(AppComponentImpl appComponentImpl,
        AccountComponentImpl accountComponentImpl, TeamModule teamModuleParam,
        ServiceModule serviceModuleParam, NotifiersModule notifiersModuleParam) {
      // Both parents are assigned before initialize() runs, because initialize reads their
      // provider fields throughout.
      this.appComponentImpl = appComponentImpl;
      this.accountComponentImpl = accountComponentImpl;
      // The three initialize methods must run in this order. initialize2 reads providers set in
      // initialize, such as searchMethodHandlerProvider and teamEventReporterProvider, and
      // initialize3 reads fileRetrieverProvider and channelMentionEventManagerProvider.
      initialize(teamModuleParam, serviceModuleParam, notifiersModuleParam);
      initialize2(teamModuleParam, serviceModuleParam, notifiersModuleParam);
      initialize3(teamModuleParam, serviceModuleParam, notifiersModuleParam);

    }

    /**
     * Builds a new InviteEvents on every call; only the reporter it wraps is shared. Example:
     * injecting SearchActivity and then a MultiChipsAutoCompleteTextView yields two InviteEvents
     * objects over one TeamEventReporter.
     */
    private InviteEvents inviteEvents() {
      return new InviteEvents(teamEventReporterProvider.get());
    }

    /**
     * New on each call, wrapping whatever accountComponentImpl.uITracker() returns; that method
     * calls the module binding anew each time.
     */
    private ProfileEvents profileEvents() {
      return new ProfileEvents(accountComponentImpl.uITracker());
    }

    /**
     * New on each call, so ChatActivity, ChatFragment, ChatPaneInputFragment and each
     * replyViewModel() get separate ReplyEvents over the same reporter.
     */
    private ReplyEvents replyEvents() {
      return new ReplyEvents(teamEventReporterProvider.get());
    }

    /**
     * New on each call; only ChatFragment uses it.
     */
    private MessageActionEvents messageActionEvents() {
      return new MessageActionEvents(teamEventReporterProvider.get());
    }

    /**
     * Makes its own ReplyEvents, so the view model and the fragment's replyEvents field hold
     * different objects over one reporter.
     */
    private ReplyViewModel replyViewModel() {
      return new ReplyViewModel(replyEvents());
    }

    /**
     * A new helper per call. The three service providers and the jid parser are cached, so helpers
     * built for different screens share those.
     */
    private MentionsHelper mentionsHelper() {
      return new MentionsHelper(userProfileServiceProvider.get(), provideContactServiceProvider.get(), provideGroupServiceProvider.get(), appComponentImpl.provideJidParserProvider.get());
    }

    /**
     * A new helper per call, built from the account-level teams manager, account service and team
     * switching events and the app accounts manager; PostHomePseudoActivity and
     * IpNotWhitelistedFragment use it.
     */
    private SwitchTeamHelper switchTeamHelper() {
      return new SwitchTeamHelper(accountComponentImpl.teamsManagerProvider.get(), accountComponentImpl.accountServiceProvider.get(), accountComponentImpl.teamSwitchingEventsProvider.get(), appComponentImpl.accountsManagerProvider.get());
    }

    private void initialize(TeamModule teamModule, ServiceModule serviceModule, NotifiersModule notifiersModule) {
        // Set first because the transport service, the team Cyclops client, the integrations
        // client and many later bindings take the user guid.
        this.provideUserGuidProvider = DoubleCheck.provider(TeamModule_ProvideUserGuidFactory.create(teamModule));
        // Built over the app-level door service, so all team graphs of one app graph share the
        // door service behind their transports.
        this.transportServiceProvider = DoubleCheck.provider(TransportService_Factory.create(this.appComponentImpl.doorServiceProvider, this.provideUserGuidProvider, XMLUtils_Factory.create()));
        this.provideUserJidProvider = DoubleCheck.provider(TeamModule_ProvideUserJidFactory.create(teamModule, this.appComponentImpl.provideAppDomainProvider));
        // Passed to most team stores and services built below.
        this.provideStorePrefixProvider = DoubleCheck.provider(TeamModule_ProvideStorePrefixFactory.create(teamModule));
        // Kept in a local as well as the field assigned next; StreamService_Factory below is given
        // the local and other callers the field, both the same cached provider.
        Provider teamProfileProvider = DoubleCheck.provider(TeamProfileService_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.provideUserJidProvider, this.appComponentImpl.provideAppDomainProvider, this.provideStorePrefixProvider, this.accountComponentImpl.accountServiceProvider, this.accountComponentImpl.zeusClientProvider));
        this.teamProfileServiceProvider = teamProfileProvider;
        // streamServiceProvider is assigned inside this expression, so the stream service exists
        // before the olympus request service that needs it. It takes the account's registration
        // token binding and the app installation id manager.
        this.olympusRequestServiceProvider = DoubleCheck.provider(OlympusRequestService_Factory.create(this.streamServiceProvider = DoubleCheck.provider(StreamService_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.provideStorePrefixProvider, teamProfileProvider, this.appComponentImpl.getStreamConfigProvider, this.transportServiceProvider, this.appComponentImpl.installationIdManagerProvider, this.accountComponentImpl.bindGCMRegistrationTokenProvider)), this.transportServiceProvider));
        // Unscoped raw factory, wrapped twice below: first as ContactsService.Factory, then by
        // ServiceModule into the cached Producer.
        ContactsService_Factory contactsServiceFactory = ContactsService_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.transportServiceProvider, this.teamProfileServiceProvider, this.olympusRequestServiceProvider, this.accountComponentImpl.zeusClientProvider, this.provideStorePrefixProvider, this.appComponentImpl.provideAppDomainProvider);
        this.contactsServiceProvider = contactsServiceFactory;
        Provider contactsFactoryProvider = ContactsService_Factory_Impl.create(contactsServiceFactory);
        this.factoryProvider = contactsFactoryProvider;
        // The Producer is cached, so all consumers share one Producer per team even though the
        // factory beneath it is unscoped.
        this.provideContactServiceProvider = DoubleCheck.provider(ServiceModule_ProvideContactServiceFactory.create(serviceModule, contactsFactoryProvider));
        this.responsivenessTrackerProvider = DoubleCheck.provider(ResponsivenessTracker_Factory.create());
        this.medusaServiceProvider = DoubleCheck.provider(MedusaService_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.streamServiceProvider, this.teamProfileServiceProvider, this.olympusRequestServiceProvider, this.appComponentImpl.provideAppDomainProvider, this.appComponentImpl.provideAppVersionInfoProvider, this.responsivenessTrackerProvider, this.appComponentImpl.provideNetworkInfoProvider, this.provideStorePrefixProvider));
        // Mixes the account-level trackers and store prefix with this team's medusa service.
        this.teamEventReporterProvider = DoubleCheck.provider(TeamEventReporter_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.accountComponentImpl.facebookReporterProvider, this.accountComponentImpl.firebaseTrackerProvider, this.medusaServiceProvider, this.accountComponentImpl.provideStorePrefixProvider));
        this.inviteIntentManagerProvider = DoubleCheck.provider(InviteIntentManager_Factory.create(this.teamProfileServiceProvider, this.provideStorePrefixProvider, this.appComponentImpl.provideApplicationContextProvider));
        // This graph is still mid-construction here. Handing it over works because
        // UICustomFieldsProvider is cached and not built until its first get(), which comes after
        // construction as long as no get() runs during initialize.
        Factory teamComponentFactory = (Factory) (this.teamComponentProvider = InstanceFactory.create(this.teamComponentImpl));
        this.uICustomFieldsProvider = DoubleCheck.provider(UICustomFieldsProvider_Factory.create(this.teamProfileServiceProvider, teamComponentFactory, this.appComponentImpl.provideApplicationContextProvider));
        this.apolloClientProvider = DoubleCheck.provider(ApolloClient_Factory.create());
        // Unscoped, so each HistoryService_Factory get builds a new client.
        this.historyClientProvider = HistoryClient_Factory.create(this.olympusRequestServiceProvider, this.teamProfileServiceProvider, this.appComponentImpl.provideAppDomainProvider);
        this.groupClientProvider = DoubleCheck.provider(GroupClient_Factory.create());
        this.teamCyclopsClientProvider = DoubleCheck.provider(TeamCyclopsClient_Factory.create(this.provideUserGuidProvider, this.appComponentImpl.getCyclopsConfigProvider, this.appComponentImpl.provideOkHttpClientProvider));
        this.streamIdempotentRequestProvider = DoubleCheck.provider(StreamIdempotentRequest_Factory.create(this.streamServiceProvider));
        // Unscoped GroupService factory. Its inputs include the account-level Kronos client and
        // the cached idempotent request.
        this.groupServiceProvider = GroupService_Factory.create(this.teamProfileServiceProvider, this.transportServiceProvider, this.streamServiceProvider, this.appComponentImpl.provideApplicationContextProvider, this.olympusRequestServiceProvider, (Provider) this.groupClientProvider, this.teamCyclopsClientProvider, this.accountComponentImpl.kronosClientProvider, this.provideStorePrefixProvider, this.streamIdempotentRequestProvider);
        // Caches the Producer, so later readers share one Producer while the GroupService factory
        // underneath stays unscoped.
        this.provideGroupServiceProvider = DoubleCheck.provider(ServiceModule_ProvideGroupServiceFactory.create(serviceModule, this.groupServiceProvider));
        // The first of three steps: raw factory, assisted Factory wrapper, then a ServiceModule
        // binding that combines it with the file retriever and the app-level resource store into
        // the cached FileUploader.
        FileUploader_Factory fileUploaderFactory = FileUploader_Factory.create(this.teamProfileServiceProvider, this.teamCyclopsClientProvider, this.responsivenessTrackerProvider);
        this.fileUploaderProvider = fileUploaderFactory;
        Provider fileUploaderFactoryProvider = FileUploader_Factory_Impl.create(fileUploaderFactory);
        this.factoryProvider2 = fileUploaderFactoryProvider;
        Provider fileRetriever = DoubleCheck.provider(FileRetriever_Factory.create(this.teamCyclopsClientProvider, this.teamProfileServiceProvider, this.appComponentImpl.provideFileRetrieverProvider));
        this.fileRetrieverProvider = fileRetriever;
        this.provideFileUploaderProvider = DoubleCheck.provider(ServiceModule_ProvideFileUploaderFactory.create(serviceModule, fileUploaderFactoryProvider, fileRetriever, this.appComponentImpl.remoteToLocalResourceStoreProvider));
        // Filled in below once the history service is built; dependents created before that point use this delegate.
        this.provideHistoryServiceProvider = new DelegateFactory();
        // Cached. It reads the user guid, the app Olympus config and the shared OkHttp client.
        this.integrationsClientProvider = DoubleCheck.provider(IntegrationsClient_Factory.create(this.provideUserGuidProvider, this.appComponentImpl.getOlympusConfigProvider, this.appComponentImpl.provideOkHttpClientProvider));
        this.dispatchEventServiceProvider = DoubleCheck.provider(DispatchEventService_Factory.create(this.streamServiceProvider, this.olympusRequestServiceProvider));
        // Mixes the account-level Zeus client and account service with the team Cyclops client and
        // user jid.
        this.userProfileServiceProvider = DoubleCheck.provider(UserProfileService_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.provideStorePrefixProvider, this.accountComponentImpl.zeusClientProvider, this.teamCyclopsClientProvider, this.provideUserJidProvider, this.appComponentImpl.provideAppDomainProvider, this.accountComponentImpl.accountServiceProvider));
        Provider clientEventFactory = DoubleCheck.provider(ClientEventFactory_Factory.create(this.teamProfileServiceProvider, this.userProfileServiceProvider));
        this.clientEventFactoryProvider = clientEventFactory;
        // Takes three app ids from static AppConfig factories, so those values carry no team
        // state.
        this.integrationsServiceProvider = DoubleCheck.provider(IntegrationsService_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.integrationsClientProvider, this.dispatchEventServiceProvider, this.teamProfileServiceProvider, clientEventFactory, this.transportServiceProvider, this.provideStorePrefixProvider, this.olympusRequestServiceProvider, this.accountComponentImpl.provideUserLocaleServiceProvider, AppConfig_GetTwilioAppIdFactory.create(), AppConfig_GetAppearAppIdFactory.create(), AppConfig_GetReplyAppIdFactory.create()));
        // Receives the history DelegateFactory. A get() on it before setDelegate below would throw
        // IllegalStateException; DoubleCheck delays construction until a later get(), so the
        // delegate is in place by then.
        Provider messageSendingAndRetrialManager = DoubleCheck.provider(MessageSendingAndRetrialManager_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.provideStorePrefixProvider, this.streamServiceProvider, this.teamProfileServiceProvider, this.transportServiceProvider, this.provideHistoryServiceProvider, this.integrationsServiceProvider, this.clientEventFactoryProvider));
        this.messageSendingAndRetrialManagerProvider = messageSendingAndRetrialManager;
        this.provideRavenClientProvider = DoubleCheck.provider(ClientModule_ProvideRavenClientFactory.create());
        // Reads the app-level registration token manager, shared with every team.
        this.ravenServiceProvider = DoubleCheck.provider(RavenService_Factory.create(this.teamProfileServiceProvider, this.streamServiceProvider, this.transportServiceProvider, this.provideRavenClientProvider, this.appComponentImpl.gCMRegistrationTokenManagerProvider));
        // It also reads the history delegate and the cached FileUploader. It stays raw and
        // unscoped until ServiceModule wraps it.
        MessagingService_Factory messagingServiceFactory = MessagingService_Factory.create(this.apolloClientProvider, this.transportServiceProvider, this.teamProfileServiceProvider, this.provideGroupServiceProvider, this.provideFileUploaderProvider, this.provideHistoryServiceProvider, this.appComponentImpl.getMessagingConfigProvider, messageSendingAndRetrialManager, this.ravenServiceProvider, this.responsivenessTrackerProvider);
        this.messagingServiceProvider = messagingServiceFactory;
        Provider messagingFactoryProvider = MessagingService_Factory_Impl.create(messagingServiceFactory);
        this.factoryProvider3 = messagingFactoryProvider;
        // Cached MessagingService, shared by LantaLix, active chats, quick reply, guest and failed
        // message paths.
        this.provideMessagingServiceProvider = DoubleCheck.provider(ServiceModule_ProvideMessagingServiceFactory.create(serviceModule, messagingFactoryProvider));
        // The database helper is unscoped. LantaLixStore is cached, so in practice the
        // helper is built once, when the store is first created.
        LantaLixDatabaseHelper_Factory lantaLixDatabaseHelperFactory = LantaLixDatabaseHelper_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.provideStorePrefixProvider);
        this.lantaLixDatabaseHelperProvider = lantaLixDatabaseHelperFactory;
        // Cached store over the unscoped helper factory.
        this.lantaLixStoreProvider = DoubleCheck.provider(LantaLixStore_Factory.create(lantaLixDatabaseHelperFactory));
        this.hebeClientProvider = DoubleCheck.provider(HebeClient_Factory.create(this.appComponentImpl.getOlympusConfigProvider, this.appComponentImpl.provideOkHttpClientProvider));
        this.searchActionManagerProvider = DoubleCheck.provider(SearchActionManager_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.teamProfileServiceProvider, this.hebeClientProvider, this.provideStorePrefixProvider));
        // The me-bot guid comes from a static AppConfig getter.
        this.meBotProvider = DoubleCheck.provider(MeBot_Factory.create(this.appComponentImpl.provideApplicationContextProvider, AppConfig_GetMeBotGuidFactory.create(), this.appComponentImpl.provideAppDomainProvider, this.userProfileServiceProvider));
        this.searchStoreProvider = DoubleCheck.provider(SearchStore_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.provideStorePrefixProvider, this.meBotProvider));
        // The search service is passed by its local variable into LantaLixService at line
        // 305. The searchServiceProvider field is used later by the team synchronizer and the
        // search items.
        Provider searchService = DoubleCheck.provider(SearchService_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.searchActionManagerProvider, this.provideContactServiceProvider, this.provideGroupServiceProvider, this.provideStorePrefixProvider, this.teamProfileServiceProvider, this.searchStoreProvider, this.hebeClientProvider, this.appComponentImpl.provideAppDomainProvider));
        // The same provider as the local searchService; the team synchronizer and the search items
        // provider later read this field.
        this.searchServiceProvider = searchService;
        // LantaLixService takes the cached messaging provider and the history delegate.
        LantaLixService_Factory lantaLixServiceFactory = LantaLixService_Factory.create(this.provideMessagingServiceProvider, this.provideGroupServiceProvider, this.provideContactServiceProvider, this.lantaLixStoreProvider, this.teamProfileServiceProvider, searchService, this.provideHistoryServiceProvider);
        this.lantaLixServiceProvider = lantaLixServiceFactory;
        Provider lantaLixFactoryProvider = LantaLixService_Factory_Impl.create(lantaLixServiceFactory);
        this.factoryProvider4 = lantaLixFactoryProvider;
        Provider groupChangeMessageDisplayStrings = DoubleCheck.provider(GroupChangeMessageDisplayStrings_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.provideUserGuidProvider, this.provideGroupServiceProvider, this.provideContactServiceProvider, this.teamProfileServiceProvider));
        this.groupChangeMessageDisplayStringsProvider = groupChangeMessageDisplayStrings;
        Provider gotoNotificationTextExtractor = DoubleCheck.provider(GotoNotificationTextExtractor_Factory.create(groupChangeMessageDisplayStrings, this.appComponentImpl.provideApplicationContextProvider));
        this.gotoNotificationTextExtractorProvider = gotoNotificationTextExtractor;
        // Cached LantaLixService built from the assisted factory, the text extractor and the app
        // settings store.
        this.provideLantaLixServiceProvider = DoubleCheck.provider(ServiceModule_ProvideLantaLixServiceFactory.create(serviceModule, lantaLixFactoryProvider, gotoNotificationTextExtractor, this.appComponentImpl.settingsStoreProvider));
        // Depends on the LantaLix service, which depends on the history delegate, which later
        // forwards to a binding built over this provider. The delegate is what lets this cycle be
        // wired.
        Provider historySyncParams = DoubleCheck.provider(HistorySyncParamProvider_Factory.create(this.provideLantaLixServiceProvider, this.appComponentImpl.provideApplicationContextProvider, this.provideStorePrefixProvider));
        this.historySyncParamProvider = historySyncParams;
        this.provideHistorySynchProvider = DoubleCheck.provider(ServiceModule_ProvideHistorySynchProviderFactory.create(serviceModule, historySyncParams));
        // Takes the history sync binding built just above, completing the chain back to LantaLix.
        HistoryService_Factory historyService_Factory = (HistoryService_Factory) (HistoryService_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.transportServiceProvider, this.streamServiceProvider, this.teamProfileServiceProvider, this.apolloClientProvider, this.historyClientProvider, this.provideGroupServiceProvider, this.provideContactServiceProvider, this.provideStorePrefixProvider, this.provideHistorySynchProvider));
        this.historyServiceProvider = historyService_Factory;
        // Closes the cycle: the delegate now forwards to a cached ServiceModule binding, so every
        // earlier holder of provideHistoryServiceProvider resolves to the same Producer. A second
        // setDelegate on the same DelegateFactory would throw.
        DelegateFactory.setDelegate(this.provideHistoryServiceProvider, DoubleCheck.provider(ServiceModule_ProvideHistoryServiceFactory.create(serviceModule, historyService_Factory)));
        // Last seen service, manager and self status manager are built in dependency order, each
        // cached.
        this.lastSeenServiceProvider = DoubleCheck.provider(LastSeenService_Factory.create(this.apolloClientProvider, this.olympusRequestServiceProvider, this.provideContactServiceProvider));
        this.lastSeenManagerProvider = DoubleCheck.provider(LastSeenManager_Factory.create(this.lastSeenServiceProvider, this.streamServiceProvider));
        this.selfStatusManagerProvider = DoubleCheck.provider(SelfStatusManager_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.transportServiceProvider, this.olympusRequestServiceProvider, this.lastSeenManagerProvider, this.teamProfileServiceProvider, this.provideStorePrefixProvider));
        // Cached collections service from the app collection config, the OkHttp client and the
        // team prefix.
        this.provideACollectionsServiceProvider = DoubleCheck.provider(ServiceModule_ProvideACollectionsServiceFactory.create(serviceModule, this.appComponentImpl.getCollectionServiceConfigProvider, this.appComponentImpl.provideOkHttpClientProvider, this.provideStorePrefixProvider));
        StickerService_Factory stickerServiceFactory = StickerService_Factory.create(this.provideACollectionsServiceProvider);
        this.stickerServiceProvider = stickerServiceFactory;
        Provider stickerFactoryProvider = StickerService_Factory_Impl.create(stickerServiceFactory);
        this.factoryProvider5 = stickerFactoryProvider;
        // The store prefix is passed again here, at the ServiceModule level.
        this.provideStickerServiceProvider = DoubleCheck.provider(ServiceModule_ProvideStickerServiceFactory.create(serviceModule, stickerFactoryProvider, this.provideStorePrefixProvider));
        this.botsServiceProvider = DoubleCheck.provider(BotsService_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.provideStorePrefixProvider, this.teamProfileServiceProvider, this.integrationsClientProvider, this.accountComponentImpl.provideUserLocaleServiceProvider, this.transportServiceProvider, this.provideContactServiceProvider, this.meBotProvider));
        // Uses the account-level store prefix rather than this team's.
        this.remoteConfigServiceProvider = DoubleCheck.provider(RemoteConfigService_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.accountComponentImpl.provideStorePrefixProvider, this.teamProfileServiceProvider));
        // Reads the account-level medusa account events and teams manager along with team
        // services.
        this.appConnectionEventsManagerProvider = DoubleCheck.provider(AppConnectionEventsManager_Factory.create(this.teamProfileServiceProvider, this.provideGroupServiceProvider, this.accountComponentImpl.medusaAccountEventsProvider, this.accountComponentImpl.teamsManagerProvider, this.provideHistoryServiceProvider));
        // Cached presence store, the local input of the presence service below.
        Provider presenceServiceStore = DoubleCheck.provider(PresenceService_PresenceServiceStore_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.provideStorePrefixProvider));
        this.presenceServiceStoreProvider = presenceServiceStore;
        this.presenceServiceProvider = DoubleCheck.provider(PresenceService_Factory.create(this.olympusRequestServiceProvider, this.teamProfileServiceProvider, this.apolloClientProvider, presenceServiceStore, this.provideContactServiceProvider, this.appComponentImpl.provideAppDomainProvider));
        // Vulcan client and service are cached; the service also takes a static app id.
        this.vulcanClientProvider = DoubleCheck.provider(VulcanClient_Factory.create(this.appComponentImpl.getOlympusConfigProvider, this.appComponentImpl.provideOkHttpClientProvider));
        this.vulcanServiceProvider = DoubleCheck.provider(VulcanService_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.provideStorePrefixProvider, this.vulcanClientProvider, this.integrationsServiceProvider, AppConfig_GetTwilioAppIdFactory.create()));
        // Reads searchServiceProvider and presenceServiceProvider, both assigned just above;
        // moving this line earlier would capture a null field.
        this.teamSynchronizerProvider = DoubleCheck.provider(TeamSynchronizer_Factory.create(this.appComponentImpl.provideAppForegroundMonitorProvider, this.streamServiceProvider, this.teamProfileServiceProvider, this.provideHistoryServiceProvider, this.appComponentImpl.provideNetworkInfoProvider, this.transportServiceProvider, this.selfStatusManagerProvider, this.provideStickerServiceProvider, this.integrationsServiceProvider, this.userProfileServiceProvider, this.botsServiceProvider, this.provideContactServiceProvider, this.provideGroupServiceProvider, this.remoteConfigServiceProvider, this.appConnectionEventsManagerProvider, this.presenceServiceProvider, this.searchServiceProvider, this.accountComponentImpl.onBoardingManagerProvider, this.vulcanServiceProvider, this.accountComponentImpl.teamsManagerProvider));
        this.groupEventsProvider = DoubleCheck.provider(GroupEvents_Factory.create(this.teamEventReporterProvider));
        this.integrationsHelperProvider = DoubleCheck.provider(IntegrationsHelper_Factory.create(this.integrationsServiceProvider, this.teamProfileServiceProvider));
        // Cached. It reads messaging, history, groups, LantaLix, the tracker, the integrations
        // helper and contacts.
        this.activeChatsServiceProvider = DoubleCheck.provider(ActiveChatsService_Factory.create(this.provideMessagingServiceProvider, this.provideHistoryServiceProvider, this.provideGroupServiceProvider, this.provideLantaLixServiceProvider, this.responsivenessTrackerProvider, this.integrationsHelperProvider, this.provideContactServiceProvider));
        this.meBotServiceProvider = DoubleCheck.provider(MeBotService_Factory.create(this.activeChatsServiceProvider, this.meBotProvider, this.provideStorePrefixProvider, this.appComponentImpl.provideApplicationContextProvider));
        // Reads the account-level notification events.
        this.specialNotificationEventsManagerProvider = DoubleCheck.provider(SpecialNotificationEventsManager_Factory.create(this.provideUserGuidProvider, this.medusaServiceProvider, this.accountComponentImpl.notificationEventsProvider));
        this.cachedChannelMentionFilterProvider = DoubleCheck.provider(CachedChannelMentionFilterProvider_Factory.create(this.provideGroupServiceProvider, this.teamProfileServiceProvider, this.provideContactServiceProvider));
        this.sharedMediaUtilProvider = DoubleCheck.provider(SharedMediaUtil_Factory.create(this.activeChatsServiceProvider, this.accountComponentImpl.chatEventsProvider, this.appComponentImpl.provideApplicationContextProvider));
        GroupNotificationPreferenceBottomSheetDialog_Factory groupNotificationDialogFactory = GroupNotificationPreferenceBottomSheetDialog_Factory.create(this.userProfileServiceProvider);
        this.groupNotificationPreferenceBottomSheetDialogProvider = groupNotificationDialogFactory;
        this.factoryProvider6 = GroupNotificationPreferenceBottomSheetDialog_Factory_Impl.create(groupNotificationDialogFactory);
        this.chatValidatorProvider = DoubleCheck.provider(ChatValidator_Factory.create(this.teamProfileServiceProvider, this.provideContactServiceProvider));
        this.chatStateManagerProvider = DoubleCheck.provider(ChatStateManager_Factory.create(this.apolloClientProvider, this.transportServiceProvider));
        // Reads the team synchronizer, so it must come after that assignment.
        ChatOpenTimeEventManager_Factory chatOpenTimeEventManagerFactory = ChatOpenTimeEventManager_Factory.create(this.responsivenessTrackerProvider, this.teamSynchronizerProvider);
        this.chatOpenTimeEventManagerProvider = chatOpenTimeEventManagerFactory;
        this.factoryProvider7 = ChatOpenTimeEventManager_Factory_Impl.create(chatOpenTimeEventManagerFactory);
        BindingHelper_Factory bindingHelperFactory = BindingHelper_Factory.create(this.activeChatsServiceProvider, this.integrationsHelperProvider, this.teamProfileServiceProvider);
        this.bindingHelperProvider = bindingHelperFactory;
        this.factoryProvider8 = BindingHelper_Factory_Impl.create(bindingHelperFactory);
        this.syncAwareRequestProvider = DoubleCheck.provider(SyncAwareRequest_Factory.create(this.teamSynchronizerProvider));
        // decoratorMessageTextExtractorProvider is assigned inside the argument list. Each
        // SimpleMessageTextExtractor_Factory.create() call makes its own factory, one for the
        // decorator and one for the outer extractor.
        this.messagesTextExtractorProvider = DoubleCheck.provider(MessagesTextExtractor_Factory.create(this.decoratorMessageTextExtractorProvider = DoubleCheck.provider(DecoratorMessageTextExtractor_Factory.create(this.teamProfileServiceProvider, this.userProfileServiceProvider, this.provideContactServiceProvider, SimpleMessageTextExtractor_Factory.create())), SimpleMessageTextExtractor_Factory.create()));
        Provider messageActionItems = DoubleCheck.provider(MessageActionItemProvider_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.provideGroupServiceProvider, this.provideContactServiceProvider, this.teamProfileServiceProvider, this.integrationsServiceProvider));
        this.messageActionItemProvider = messageActionItems;
        MessageSelectionViewModel_Factory messageSelectionViewModelFactory = MessageSelectionViewModel_Factory.create(messageActionItems);
        this.messageSelectionViewModelProvider = messageSelectionViewModelFactory;
        this.factoryProvider9 = MessageSelectionViewModel_Factory_Impl.create(messageSelectionViewModelFactory);
        this.searchItemsProvider = DoubleCheck.provider(SearchItemsProvider_Factory.create(this.searchServiceProvider, this.provideContactServiceProvider, this.provideGroupServiceProvider, this.teamProfileServiceProvider, this.userProfileServiceProvider));
        // These handlers are cached one by one and then collected, with app- and account-level
        // handlers, by the wrapper at the start of initialize2.
        this.searchMethodHandlerProvider = DoubleCheck.provider(SearchMethodHandler_Factory.create(this.searchItemsProvider, this.meBotServiceProvider));
        this.searchContactsMethodHandlerProvider = DoubleCheck.provider(SearchContactsMethodHandler_Factory.create(this.searchItemsProvider, this.meBotServiceProvider));
        this.searchChannelMembersMethodHandlerProvider = DoubleCheck.provider(SearchChannelMembersMethodHandler_Factory.create(this.searchItemsProvider, this.provideGroupServiceProvider, this.appComponentImpl.provideJidParserProvider));
        this.teamUserGroupsMethodHandlerProvider = DoubleCheck.provider(TeamUserGroupsMethodHandler_Factory.create(this.accountComponentImpl.teamsManagerProvider));
        this.fullChannelInfoMethodHandlerProvider = DoubleCheck.provider(FullChannelInfoMethodHandler_Factory.create(this.provideGroupServiceProvider, this.appComponentImpl.provideJidParserProvider));
        this.getUserInfoMethodHandlerProvider = DoubleCheck.provider(GetUserInfoMethodHandler_Factory.create(this.teamProfileServiceProvider));
        this.groupCreationPrivilegeMethodHandlerProvider = DoubleCheck.provider(GroupCreationPrivilegeMethodHandler_Factory.create(this.accountComponentImpl.teamsManagerProvider));
        this.publicProfileMethodHandlerProvider = DoubleCheck.provider(PublicProfileMethodHandler_Factory.create(this.provideContactServiceProvider, this.appComponentImpl.provideJidParserProvider, this.teamProfileServiceProvider));
    }

    private void initialize2(TeamModule teamModule, ServiceModule serviceModule, NotifiersModule notifiersModule) {
        // The last three team handlers needed by the wrapper. Only the order in which fields are
        // set matters, not which initialize method holds a line.
        channelInfoMethodHandlerProvider = DoubleCheck.provider(ChannelInfoMethodHandler_Factory.create(provideGroupServiceProvider, appComponentImpl.provideJidParserProvider));
        teamInfoMethodHandlerProvider = DoubleCheck.provider(TeamInfoMethodHandler_Factory.create(teamProfileServiceProvider));
        messagesMethodHandlerProvider = DoubleCheck.provider(MessagesMethodHandler_Factory.create(teamProfileServiceProvider, provideHistoryServiceProvider, appComponentImpl.provideJidParserProvider));
        // Takes handlers from all three levels in a fixed argument order. Every argument must
        // already be assigned, which is why it comes after the three handlers above.
        this.loggedInMethodHandlerWrapperProvider = DoubleCheck.provider(LoggedInMethodHandlerWrapper_Factory.create(appComponentImpl.methodVersionsHandlerProvider, appComponentImpl.alphaTestMethodHandlerProvider, this.searchMethodHandlerProvider, this.searchContactsMethodHandlerProvider, this.searchChannelMembersMethodHandlerProvider, this.accountComponentImpl.teamListMethodHandlerProvider, this.accountComponentImpl.fullTeamInfoMethodHandlerProvider, this.accountComponentImpl.teamProfileMethodHandlerProvider, this.accountComponentImpl.customFieldInfoMethodHandlerProvider, this.teamUserGroupsMethodHandlerProvider, this.fullChannelInfoMethodHandlerProvider, this.accountComponentImpl.switchTeamMethodHandlerProvider, this.getUserInfoMethodHandlerProvider, this.groupCreationPrivilegeMethodHandlerProvider, this.publicProfileMethodHandlerProvider, this.channelInfoMethodHandlerProvider, this.teamInfoMethodHandlerProvider, this.messagesMethodHandlerProvider));
        // Unscoped factory stored raw and also wrapped as factoryProvider10.
        BaseLoggedInFlockBackHandler_Factory create = BaseLoggedInFlockBackHandler_Factory.create(this.loggedInMethodHandlerWrapperProvider);
        this.baseLoggedInFlockBackHandlerProvider = create;
        this.factoryProvider10 = BaseLoggedInFlockBackHandler_Factory_Impl.create(create);
        this.screenshotRestrictionHelperProvider = DoubleCheck.provider(ScreenshotRestrictionHelper_Factory.create(this.teamProfileServiceProvider));
        // Reads the account-level locale service.
        this.webViewInterfaceUrlHelperProvider = DoubleCheck.provider(WebViewInterfaceUrlHelper_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.accountComponentImpl.provideUserLocaleServiceProvider, this.teamProfileServiceProvider));
        this.channelErrorDialogUtilProvider = DoubleCheck.provider(ChannelErrorDialogUtil_Factory.create(this.provideContactServiceProvider));
        this.channelMentionEventManagerProvider = DoubleCheck.provider(ChannelMentionEventManager_Factory.create(this.medusaServiceProvider));
        // AudioRecorder_Factory is passed unwrapped, so each VoiceMessageRecorder gets a new
        // AudioRecorder.
        AudioRecorder_Factory create2 = AudioRecorder_Factory.create(this.appComponentImpl.provideApplicationContextProvider);
        this.audioRecorderProvider = create2;
        VoiceMessageRecorder_Factory create3 = VoiceMessageRecorder_Factory.create(create2, this.appComponentImpl.provideApplicationContextProvider);
        this.voiceMessageRecorderProvider = create3;
        this.factoryProvider11 = VoiceMessageRecorder_Factory_Impl.create(create3);
        this.replyInfoParserProvider = DoubleCheck.provider(ReplyInfoParser_Factory.create(this.userProfileServiceProvider, this.provideContactServiceProvider, this.appComponentImpl.provideApplicationContextProvider));
        GroupInfoViewModel_Factory create4 = GroupInfoViewModel_Factory.create(this.provideGroupServiceProvider, this.provideContactServiceProvider, this.teamProfileServiceProvider, this.userProfileServiceProvider, this.appComponentImpl.provideApplicationContextProvider);
        this.groupInfoViewModelProvider = create4;
        this.factoryProvider12 = GroupInfoViewModel_Factory_Impl.create(create4);
        // Interface-typed bindings over the cached contact and group Producers, read by the list
        // item factories.
        this.provideIContactsServiceProvider = DoubleCheck.provider(ServiceModule_ProvideIContactsServiceFactory.create(serviceModule, this.provideContactServiceProvider));
        this.provideIGroupServiceProvider = DoubleCheck.provider(ServiceModule_ProvideIGroupServiceFactory.create(serviceModule, this.provideGroupServiceProvider));
        ForwardActiveChatItem_Factory create5 = ForwardActiveChatItem_Factory.create(this.appComponentImpl.getMeBotJidProvider, this.appComponentImpl.provideApplicationContextProvider, this.groupChangeMessageDisplayStringsProvider, this.provideIContactsServiceProvider, this.provideUserGuidProvider, this.provideIGroupServiceProvider);
        this.forwardActiveChatItemProvider = create5;
        this.factoryProvider13 = ForwardActiveChatItem_Factory_Impl.create(create5);
        GroupListItem_Factory create6 = GroupListItem_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.groupChangeMessageDisplayStringsProvider, this.provideIContactsServiceProvider, this.provideUserGuidProvider, this.appComponentImpl.getMeBotJidProvider, this.provideIGroupServiceProvider);
        this.groupListItemProvider = create6;
        this.factoryProvider14 = GroupListItem_Factory_Impl.create(create6);
        this.createChannelActivityManagerProvider = DoubleCheck.provider(CreateChannelActivityManager_Factory.create(this.remoteConfigServiceProvider, this.provideGroupServiceProvider));
        this.pinnedChatsEventManagerProvider = DoubleCheck.provider(PinnedChatsEventManager_Factory.create(this.medusaServiceProvider));
        OpenGroupViewModel_Factory create7 = OpenGroupViewModel_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.teamProfileServiceProvider, this.provideContactServiceProvider);
        this.openGroupViewModelProvider = create7;
        // The OpenGroupViewModel factory is passed to the adapter factory, so adapters build their
        // view models themselves.
        Provider<OpenGroupViewModel.Factory> create8 = OpenGroupViewModel_Factory_Impl.create(create7);
        this.factoryProvider15 = create8;
        OpenGroupListAdapter_Factory create9 = OpenGroupListAdapter_Factory.create(this.provideGroupServiceProvider, this.groupEventsProvider, create8);
        this.openGroupListAdapterProvider = create9;
        this.factoryProvider16 = OpenGroupListAdapter_Factory_Impl.create(create9);
        // Unscoped; read only by the invite view model factory.
        this.inviteEventsProvider = InviteEvents_Factory.create(this.teamEventReporterProvider);
        InviteViewModel_Factory create10 = InviteViewModel_Factory.create(this.teamProfileServiceProvider, this.appComponentImpl.provideApplicationContextProvider, this.provideContactServiceProvider, this.inviteEventsProvider, this.accountComponentImpl.accountServiceProvider);
        this.inviteViewModelProvider = create10;
        this.factoryProvider17 = InviteViewModel_Factory_Impl.create(create10);
        this.phoneBookSyncerProvider = DoubleCheck.provider(PhoneBookSyncer_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.provideStorePrefixProvider));
        this.flockAppStoreHelperProvider = DoubleCheck.provider(FlockAppStoreHelper_Factory.create(this.teamProfileServiceProvider));
        this.settingsEventsProvider = DoubleCheck.provider(SettingsEvents_Factory.create(this.teamEventReporterProvider));
        // Dnd service takes the cached settings events.
        this.dndServiceProvider = DoubleCheck.provider(DndService_Factory.create(this.streamServiceProvider, this.teamProfileServiceProvider, this.transportServiceProvider, this.olympusRequestServiceProvider, this.appComponentImpl.provideApplicationContextProvider, this.provideStorePrefixProvider, this.settingsEventsProvider));
        this.incomingMessagesNotificationStateProvider = DoubleCheck.provider(IncomingMessagesNotificationState_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.provideStorePrefixProvider));
        this.incomingMessageNotificationManagerStoreProvider = DoubleCheck.provider(IncomingMessageNotificationManagerStore_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.provideStorePrefixProvider));
        // Reads the account-level notifier and onboarding manager and the app notification
        // channels.
        this.appNotifierProvider = DoubleCheck.provider(AppNotifier_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.accountComponentImpl.notifierProvider, this.provideUserGuidProvider, this.accountComponentImpl.onBoardingManagerProvider, this.appComponentImpl.notificationChannelsProvider));
        // The three conversation content factories take the same five inputs and differ only in
        // the type they build.
        SingleConversationNotificationContent_Factory create12 = SingleConversationNotificationContent_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.provideUserGuidProvider, this.teamProfileServiceProvider, this.appComponentImpl.requestIdGeneratorProvider, this.appComponentImpl.notificationChannelsProvider);
        this.singleConversationNotificationContentProvider = create12;
        this.factoryProvider18 = SingleConversationNotificationContent_Factory_Impl.create(create12);
        SingleConversationBundledNotificationContent_Factory create13 = SingleConversationBundledNotificationContent_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.provideUserGuidProvider, this.teamProfileServiceProvider, this.appComponentImpl.requestIdGeneratorProvider, this.appComponentImpl.notificationChannelsProvider);
        this.singleConversationBundledNotificationContentProvider = create13;
        this.factoryProvider19 = SingleConversationBundledNotificationContent_Factory_Impl.create(create13);
        MultipleConversationsNotificationContent_Factory create14 = MultipleConversationsNotificationContent_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.provideUserGuidProvider, this.teamProfileServiceProvider, this.appComponentImpl.requestIdGeneratorProvider, this.appComponentImpl.notificationChannelsProvider);
        this.multipleConversationsNotificationContentProvider = create14;
        Provider<MultipleConversationsNotificationContent.Factory> create15 = MultipleConversationsNotificationContent_Factory_Impl.create(create14);
        this.factoryProvider20 = create15;
        this.incomingMessagesNotifierProvider = DoubleCheck.provider(IncomingMessagesNotifier_Factory.create(this.appNotifierProvider, this.provideUserGuidProvider, this.factoryProvider18, this.factoryProvider19, create15));
        this.notificationMessageBuilderProvider = DoubleCheck.provider(NotificationMessageBuilder_Factory.create(this.gotoNotificationTextExtractorProvider, this.provideUserJidProvider));
        // Eleven inputs, including the dnd service, the shared state and store, and the notifier
        // built just above.
        this.liveMessageNotificationManagerProvider = DoubleCheck.provider(LiveMessageNotificationManager_Factory.create(this.apolloClientProvider, this.appComponentImpl.provideApplicationContextProvider, this.provideContactServiceProvider, this.provideGroupServiceProvider, this.dndServiceProvider, this.incomingMessagesNotificationStateProvider, this.incomingMessageNotificationManagerStoreProvider, this.incomingMessagesNotifierProvider, this.streamServiceProvider, this.teamProfileServiceProvider, this.notificationMessageBuilderProvider));
        this.quickReplyServiceProvider = DoubleCheck.provider(QuickReplyService_Factory.create(this.liveMessageNotificationManagerProvider, this.activeChatsServiceProvider, this.provideMessagingServiceProvider));
        // Reads the app-level room manager factory.
        this.videoCallHandlerProvider = DoubleCheck.provider(VideoCallHandler_Factory.create(this.teamProfileServiceProvider, this.userProfileServiceProvider, this.appComponentImpl.roomManagerFactoryProvider));
        IntegrationFlockBackHandler_Factory create17 = IntegrationFlockBackHandler_Factory.create(this.integrationsServiceProvider, this.loggedInMethodHandlerWrapperProvider);
        this.integrationFlockBackHandlerProvider = create17;
        this.factoryProvider21 = IntegrationFlockBackHandler_Factory_Impl.create(create17);
        AppAutoStartViewModel_Factory create18 = AppAutoStartViewModel_Factory.create(this.appComponentImpl.provideAutoStartHelperProvider, this.medusaServiceProvider);
        this.appAutoStartViewModelProvider = create18;
        this.factoryProvider22 = AppAutoStartViewModel_Factory_Impl.create(create18);
        this.callRecordingsHelperProvider = DoubleCheck.provider(CallRecordingsHelper_Factory.create(this.teamProfileServiceProvider));
        this.defaultIntegrationTabHelperProvider = DoubleCheck.provider(DefaultIntegrationTabHelper_Factory.create(this.teamProfileServiceProvider, this.integrationsServiceProvider));
        // The store comes before the service because the service reads it.
        this.ssoTokenStoreProvider = DoubleCheck.provider(SsoTokenStore_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.provideStorePrefixProvider));
        this.ssoTokenServiceProvider = DoubleCheck.provider(SsoTokenService_Factory.create(this.appComponentImpl.provideOkHttpClientProvider, this.teamProfileServiceProvider, this.ssoTokenStoreProvider));
        this.ongoingVideoCallNotificationManagerProvider = DoubleCheck.provider(OngoingVideoCallNotificationManager_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.accountComponentImpl.notifierProvider, this.appComponentImpl.requestIdGeneratorProvider, this.appComponentImpl.notificationChannelsProvider));
        // Reads the app-level self stream manager and network info.
        VideoConferenceViewModel_Factory create19 = VideoConferenceViewModel_Factory.create(this.appComponentImpl.selfStreamManagerProvider, this.provideContactServiceProvider, this.userProfileServiceProvider, this.appComponentImpl.provideNetworkInfoProvider, this.provideGroupServiceProvider, this.appComponentImpl.provideApplicationContextProvider);
        this.videoConferenceViewModelProvider = create19;
        this.factoryProvider23 = VideoConferenceViewModel_Factory_Impl.create(create19);
        this.videoCallNotificationEventsProvider = DoubleCheck.provider(VideoCallNotificationEvents_Factory.create());
        VideoCallRingerViewModel_Factory create20 = VideoCallRingerViewModel_Factory.create(this.provideContactServiceProvider);
        this.videoCallRingerViewModelProvider = create20;
        this.factoryProvider24 = VideoCallRingerViewModel_Factory_Impl.create(create20);
        this.incomingVideoCallNotificationManagerProvider = DoubleCheck.provider(IncomingVideoCallNotificationManager_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.accountComponentImpl.notifierProvider, this.appComponentImpl.requestIdGeneratorProvider, this.appComponentImpl.notificationChannelsProvider, this.appComponentImpl.provideAppForegroundMonitorProvider));
        // Hestia client, service and events processor are cached, each reading the previous one.
        this.hestiaClientProvider = DoubleCheck.provider(HestiaClient_Factory.create(this.appComponentImpl.getHestiaConfigProvider));
        Provider<HestiaService> provider2 = DoubleCheck.provider(HestiaService_Factory.create(this.hestiaClientProvider));
        this.hestiaServiceProvider = provider2;
        this.hestiaEventsProcessorProvider = DoubleCheck.provider(HestiaEventsProcessor_Factory.create(provider2, this.integrationsServiceProvider, this.teamProfileServiceProvider, this.appComponentImpl.provideJidParserProvider));
        this.ringerMedusaEventManagerProvider = DoubleCheck.provider(RingerMedusaEventManager_Factory.create(this.medusaServiceProvider));
        // Eleven inputs, drawn from team and app graphs.
        this.videoRingerServiceProvider = DoubleCheck.provider(VideoRingerService_Factory.create(this.apolloClientProvider, this.hestiaEventsProcessorProvider, this.appComponentImpl.provideApplicationContextProvider, this.appComponentImpl.ringtoneManagerProvider, this.videoCallHandlerProvider, this.videoCallNotificationEventsProvider, this.integrationsServiceProvider, this.vulcanServiceProvider, this.incomingVideoCallNotificationManagerProvider, this.ringerMedusaEventManagerProvider, this.teamProfileServiceProvider));
        this.flockAdminHelperProvider = DoubleCheck.provider(FlockAdminHelper_Factory.create(this.teamProfileServiceProvider));
        GuestUserAccessViewModel_Factory create21 = GuestUserAccessViewModel_Factory.create(this.provideContactServiceProvider, this.userProfileServiceProvider, this.searchItemsProvider);
        this.guestUserAccessViewModelProvider = create21;
        this.factoryProvider25 = GuestUserAccessViewModel_Factory_Impl.create(create21);
        GuestChannelAccessViewModel_Factory create22 = GuestChannelAccessViewModel_Factory.create(this.provideGroupServiceProvider, this.searchItemsProvider);
        this.guestChannelAccessViewModelProvider = create22;
        this.factoryProvider26 = GuestChannelAccessViewModel_Factory_Impl.create(create22);
        CreateNewChannelGuestDialogViewModel_Factory create23 = CreateNewChannelGuestDialogViewModel_Factory.create(this.appComponentImpl.provideApplicationContextProvider);
        this.createNewChannelGuestDialogViewModelProvider = create23;
        this.factoryProvider27 = CreateNewChannelGuestDialogViewModel_Factory_Impl.create(create23);
        this.teamProfileEventsProvider = DoubleCheck.provider(TeamProfileEvents_Factory.create(this.teamEventReporterProvider));
        DarkModeSwitcher_Factory create24 = DarkModeSwitcher_Factory.create(this.appComponentImpl.settingsStoreProvider);
        this.darkModeSwitcherProvider = create24;
        this.factoryProvider28 = DarkModeSwitcher_Factory_Impl.create(create24);
        // Left unscoped: the fragment receives this Provider, and each get() yields a new view
        // model.
        this.ipNotWhitelistedFragmentViewModelProvider = IpNotWhitelistedFragmentViewModel_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.teamProfileServiceProvider, this.appComponentImpl.accountsManagerProvider, this.streamServiceProvider);
        // Cached; it reads the stream service and the account service.
        this.provideApolloDataProvider = DoubleCheck.provider(ClientModule_ProvideApolloDataProviderFactory.create(this.streamServiceProvider, this.accountComponentImpl.accountServiceProvider));
        this.apolloProteusClientProvider = DoubleCheck.provider(ApolloProteusClient_Factory.create(this.appComponentImpl.provideOkHttpClientProvider, this.appComponentImpl.getOlympusConfigProvider, this.provideUserGuidProvider, this.provideApolloDataProvider));
        this.ravenMessageNotificationManagerProvider = DoubleCheck.provider(RavenMessageNotificationManager_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.teamProfileServiceProvider, this.ravenServiceProvider, this.incomingMessagesNotificationStateProvider, this.incomingMessageNotificationManagerStoreProvider, this.incomingMessagesNotifierProvider, this.apolloProteusClientProvider, this.notificationMessageBuilderProvider));
        // Content factory, assisted Factory, manager factory, assisted Factory, then the
        // NotifiersModule binding; only the last is cached.
        DebugNotificationContent_Factory create25 = DebugNotificationContent_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.teamProfileServiceProvider, this.appComponentImpl.requestIdGeneratorProvider, this.appComponentImpl.notificationChannelsProvider);
        this.debugNotificationContentProvider = create25;
        this.factoryProvider29 = DebugNotificationContent_Factory_Impl.create(create25);
        DebugNotificationManager_Factory create26 = DebugNotificationManager_Factory.create(this.appNotifierProvider, this.factoryProvider29);
        this.debugNotificationManagerProvider = create26;
        Provider<DebugNotificationManager.Factory> create27 = DebugNotificationManager_Factory_Impl.create(create26);
        this.factoryProvider30 = create27;
        this.provideIncomingDebugNotificationManagerProvider = DoubleCheck.provider(NotifiersModule_ProvideIncomingDebugNotificationManagerFactory.create(notifiersModule, create27));
        // Seven inputs, covering contacts, groups, the guid, team profile, request ids and
        // channels.
        FailedMessageNotificationContent_Factory create28 = FailedMessageNotificationContent_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.provideContactServiceProvider, this.provideGroupServiceProvider, this.provideUserGuidProvider, this.teamProfileServiceProvider, this.appComponentImpl.requestIdGeneratorProvider, this.appComponentImpl.notificationChannelsProvider);
        this.failedMessageNotificationContentProvider = create28;
        Provider<FailedMessageNotificationContent.Factory> create29 = FailedMessageNotificationContent_Factory_Impl.create(create28);
        this.factoryProvider31 = create29;
        this.failedMessageNotificationManagerProvider = DoubleCheck.provider(FailedMessageNotificationManager_Factory.create(this.appNotifierProvider, this.provideMessagingServiceProvider, this.provideContactServiceProvider, this.provideGroupServiceProvider, this.provideHistoryServiceProvider, this.appComponentImpl.provideAppForegroundMonitorProvider, create29));
        // Special notification content, wrapped as factoryProvider32 and read by the special
        // notification manager.
        SpecialNotificationContent_Factory create30 = SpecialNotificationContent_Factory.create(this.appComponentImpl.provideApplicationContextProvider, this.teamProfileServiceProvider, this.provideUserGuidProvider, this.appComponentImpl.requestIdGeneratorProvider, this.appComponentImpl.notificationChannelsProvider);
        this.specialNotificationContentProvider = create30;
        Provider create31 = SpecialNotificationContent_Factory_Impl.create(create30);
        this.factoryProvider32 = create31;
        this.specialNotificationManagerProvider = DoubleCheck.provider(SpecialNotificationManager_Factory.create(this.transportServiceProvider, this.appNotifierProvider, create31, this.ravenServiceProvider, this.specialNotificationEventsManagerProvider));
        // Built from the cached concrete strings provider.
        this.provideIGroupChangeMessageDisplayStringsProvider = DoubleCheck.provider(TeamModule_ProvideIGroupChangeMessageDisplayStringsFactory.create(teamModule, this.groupChangeMessageDisplayStringsProvider));
        ActiveChatItem_Factory create32 = ActiveChatItem_Factory.create(this.appComponentImpl.getMeBotJidProvider, this.appComponentImpl.provideApplicationContextProvider, this.provideIGroupChangeMessageDisplayStringsProvider, this.provideIContactsServiceProvider, this.provideUserGuidProvider, this.provideIGroupServiceProvider);
        this.activeChatItemProvider = create32;
        this.factoryProvider33 = ActiveChatItem_Factory_Impl.create(create32);
        this.guestServiceProvider = DoubleCheck.provider(GuestService_Factory.create(this.provideMessagingServiceProvider, this.provideContactServiceProvider, this.teamProfileServiceProvider, this.provideHistoryServiceProvider));
        this.signedUrlProvider = DoubleCheck.provider(SignedUrlProvider_Factory.create(this.teamCyclopsClientProvider, this.teamProfileServiceProvider));
        // Nine inputs mixing team services with app-level foreground and door monitors.
        this.historyBackgroundSynchronizerProvider = DoubleCheck.provider(HistoryBackgroundSynchronizer_Factory.create(this.provideHistoryServiceProvider, this.appComponentImpl.provideApplicationContextProvider, this.provideStorePrefixProvider, this.provideUserGuidProvider, this.appComponentImpl.provideAppForegroundMonitorProvider, this.ravenServiceProvider, this.streamServiceProvider, this.appComponentImpl.provideBackgroundDoorDisconnectMonitorProvider, this.appConnectionEventsManagerProvider));
    }

    private void initialize3(
        final TeamModule teamModule,
        final ServiceModule serviceModule,
        final NotifiersModule notifiersModule) {
      // channelTagViewModelProvider is assigned inside the call, and the result is wrapped as
      // factoryProvider34.
      this.factoryProvider34 =
          ChannelTagViewModel_Factory_Impl.create(
              channelTagViewModelProvider =
                  ChannelTagViewModel_Factory.create(
                      appComponentImpl.provideJidParserProvider,
                      provideGroupServiceProvider,
                      teamProfileServiceProvider,
                      provideContactServiceProvider,
                      channelMentionEventManagerProvider));

      // Reads fileRetrieverProvider from initialize and the app settings store.
      this.mediaAutoDownloaderProvider =
          DoubleCheck.provider(
              MediaAutoDownloader_Factory.create(
                  appComponentImpl.provideApplicationContextProvider,
                  provideHistoryServiceProvider,
                  apolloClientProvider,
                  fileRetrieverProvider,
                  appComponentImpl.settingsStoreProvider));

      this.factoryProvider35 =
          ChatImageLoader_Factory_Impl.create(
              chatImageLoaderProvider =
                  ChatImageLoader_Factory.create(
                      appComponentImpl.remoteToLocalResourceStoreProvider));

      // Must come after factoryProvider35, which it takes as its last input.
      this.factoryProvider36 =
          ImageMessageViewModel_Factory_Impl.create(
              imageMessageViewModelProvider =
                  ImageMessageViewModel_Factory.create(
                      teamProfileServiceProvider,
                      provideFileUploaderProvider,
                      responsivenessTrackerProvider,
                      factoryProvider35));

      // Unscoped, and it must be set before the listener below reads it.
      this.voiceNoteEventsProvider =
          VoiceNoteEvents_Factory.create(teamEventReporterProvider);

      this.voiceMessageActionListenerProvider =
          DoubleCheck.provider(
              VoiceMessageActionListener_Factory.create(
                  fileRetrieverProvider,
                  appComponentImpl.provideApplicationContextProvider,
                  voiceNoteEventsProvider));

      this.teamPurposeEventsProvider =
          DoubleCheck.provider(
              TeamPurposeEvents_Factory.create(teamEventReporterProvider));

      this.jumpToMessageEventsProvider =
          DoubleCheck.provider(
              JumpToMessageEvents_Factory.create(teamEventReporterProvider));
    }

    /**
     * Each public inject forwards to the matching private injectX below, which fills fields and
     * returns the same instance; the return value is ignored here.
     */
    @Override
    public void inject(SignupManualInviteActivity signupManualInviteActivity) {
      injectSignupManualInviteActivity(signupManualInviteActivity);
    }

    @Override
    public void inject(InviteSelectorActivity inviteSelectorActivity) {
      injectInviteSelectorActivity(inviteSelectorActivity);
    }

    @Override
    public void inject(ShareInviteLinkActivity shareInviteLinkActivity) {
      injectShareInviteLinkActivity(shareInviteLinkActivity);
    }

    @Override
    public void inject(ContactProfileActivity contactProfileActivity) {
      injectContactProfileActivity(contactProfileActivity);
    }

    @Override
    public void inject(ChatPaneImagePreviewActivity chatPaneImagePreviewActivity) {
      injectChatPaneImagePreviewActivity(chatPaneImagePreviewActivity);
    }

    @Override
    public void inject(ChatActivity chatActivity) {
      injectChatActivity(chatActivity);
    }

    @Override
    public void inject(ChatFragment chatFragment) {
      injectChatFragment(chatFragment);
    }

    @Override
    public void inject(CreateChannelWebViewActivity createChannelWebViewActivity) {
      injectCreateChannelWebViewActivity(createChannelWebViewActivity);
    }

    @Override
    public void inject(
        EditChannelRestrictionWebViewActivity editChannelRestrictionWebViewActivity) {
      injectEditChannelRestrictionWebViewActivity(editChannelRestrictionWebViewActivity);
    }

    @Override
    public void inject(ChatPaneInputFragment chatPaneInputFragment) {
      injectChatPaneInputFragment(chatPaneInputFragment);
    }

    @Override
    public void inject(EditMessageInputFragment editMessageInputFragment) {
      injectEditMessageInputFragment(editMessageInputFragment);
    }

    @Override
    public void inject(GroupInfoActivity groupInfoActivity) {
      injectGroupInfoActivity(groupInfoActivity);
    }

    @Override
    public void inject(GroupInfoFragment groupInfoFragment) {
      injectGroupInfoFragment(groupInfoFragment);
    }

    @Override
    public void inject(ForwardActiveChatsFragment forwardActiveChatsFragment) {
      injectForwardActiveChatsFragment(forwardActiveChatsFragment);
    }

    @Override
    public void inject(GroupListFragment groupListFragment) {
      injectGroupListFragment(groupListFragment);
    }

    @Override
    public void inject(BaseOpenGroupListFragment baseOpenGroupListFragment) {
      injectBaseOpenGroupListFragment(baseOpenGroupListFragment);
    }

    @Override
    public void inject(OpenGroupListFragment openGroupListFragment) {
      injectOpenGroupListFragment(openGroupListFragment);
    }

    @Override
    public void inject(InviteActivity inviteActivity) {
      injectInviteActivity(inviteActivity);
    }

    @Override
    public void inject(AppsFragment appsFragment) {
      injectAppsFragment(appsFragment);
    }

    @Override
    public void inject(DisplayStatusActivity displayStatusActivity) {
      injectDisplayStatusActivity(displayStatusActivity);
    }

    @Override
    public void inject(SignupInviteActivity signupInviteActivity) {
      injectSignupInviteActivity(signupInviteActivity);
    }

    @Override
    public void inject(ProfileActivity profileActivity) {
      injectProfileActivity(profileActivity);
    }

    @Override
    public void inject(ForwardActivity forwardActivity) {
      injectForwardActivity(forwardActivity);
    }

    @Override
    public void inject(QuickReplyActivity quickReplyActivity) {
      injectQuickReplyActivity(quickReplyActivity);
    }

    @Override
    public void inject(SearchActivity searchActivity) {
      injectSearchActivity(searchActivity);
    }

    @Override
    public void inject(MultiChipsAutoCompleteTextView multiChipsAutoCompleteTextView) {
      injectMultiChipsAutoCompleteTextView(multiChipsAutoCompleteTextView);
    }

    @Override
    public void inject(SettingsFragment settingsFragment) {
      injectSettingsFragment(settingsFragment);
    }

    @Override
    public void inject(CreateGroupActivity createGroupActivity) {
      injectCreateGroupActivity(createGroupActivity);
    }

    @Override
    public void inject(StartConversationActivity startConversationActivity) {
      injectStartConversationActivity(startConversationActivity);
    }

    @Override
    public void inject(ContactsFragment contactsFragment) {
      injectContactsFragment(contactsFragment);
    }

    @Override
    public void inject(BaseChatInputFragment baseChatInputFragment) {
      injectBaseChatInputFragment(baseChatInputFragment);
    }

    @Override
    public void inject(BaseChatComposeInputFragment baseChatComposeInputFragment) {
      injectBaseChatComposeInputFragment(baseChatComposeInputFragment);
    }

    @Override
    public void inject(GroupSetDescriptionActivity groupSetDescriptionActivity) {
      injectGroupSetDescriptionActivity(groupSetDescriptionActivity);
    }

    @Override
    public void inject(ProfileFragmentImpl profileFragmentImpl) {
      injectProfileFragmentImpl(profileFragmentImpl);
    }

    @Override
    public void inject(TextMessageView textMessageView) {
      injectTextMessageView(textMessageView);
    }

    @Override
    public void inject(CustomFieldWebViewActivity customFieldWebViewActivity) {
      injectCustomFieldWebViewActivity(customFieldWebViewActivity);
    }

    @Override
    public void inject(IntegrationWebviewFragment integrationWebviewFragment) {
      injectIntegrationWebviewFragment(integrationWebviewFragment);
    }

    @Override
    public void inject(AppAutoStartActivity appAutoStartActivity) {
      injectAppAutoStartActivity(appAutoStartActivity);
    }

    @Override
    public void inject(BaseLoggedInWebifiedActivity baseLoggedInWebifiedActivity) {
      injectBaseLoggedInWebifiedActivity(baseLoggedInWebifiedActivity);
    }

    @Override
    public void inject(InviteGuestUsersFragment inviteGuestUsersFragment) {
      injectInviteGuestUsersFragment(inviteGuestUsersFragment);
    }

    @Override
    public void inject(AddGroupAffiliatesFragment addGroupAffiliatesFragment) {
      injectAddGroupAffiliatesFragment(addGroupAffiliatesFragment);
    }

    @Override
    public void inject(
        PostAppEntryPointPseudoActivity postAppEntryPointPseudoActivity) {
      injectPostAppEntryPointPseudoActivity(postAppEntryPointPseudoActivity);
    }

    /**
     * Injects into a view model object; only the custom fields provider is set.
     */
    @Override
    public void inject(CustomSearchViewModel customSearchViewModel) {
      injectCustomSearchViewModel(customSearchViewModel);
    }

    @Override
    public void inject(PostHomePseudoActivity postHomePseudoActivity) {
      injectPostHomePseudoActivity(postHomePseudoActivity);
    }

    @Override
    public void inject(TestingWebifiedActivity testingWebifiedActivity) {
      injectTestingWebifiedActivity(testingWebifiedActivity);
    }

    @Override
    public void inject(VideoConferenceActivity videoConferenceActivity) {
      injectVideoConferenceActivity(videoConferenceActivity);
    }

    @Override
    public void inject(PostActiveChatsPseudoFragment postActiveChatsPseudoFragment) {
      injectPostActiveChatsPseudoFragment(postActiveChatsPseudoFragment);
    }

    @Override
    public void inject(VideoCallFeedbackActivity videoCallFeedbackActivity) {
      injectVideoCallFeedbackActivity(videoCallFeedbackActivity);
    }

    @Override
    public void inject(VideoCallRingerActivity videoCallRingerActivity) {
      injectVideoCallRingerActivity(videoCallRingerActivity);
    }

    @Override
    public void inject(SessionLimitReachedDialog sessionLimitReachedDialog) {
      injectSessionLimitReachedDialog(sessionLimitReachedDialog);
    }

    @Override
    public void inject(LoggedInWebViewActivity loggedInWebViewActivity) {
      injectLoggedInWebViewActivity(loggedInWebViewActivity);
    }

    @Override
    public void inject(InviteAsActivity inviteAsActivity) {
      injectInviteAsActivity(inviteAsActivity);
    }

    @Override
    public void inject(GuestUsersAccessFragment guestUsersAccessFragment) {
      injectGuestUsersAccessFragment(guestUsersAccessFragment);
    }

    @Override
    public void inject(GuestChannelsAccessFragment guestChannelsAccessFragment) {
      injectGuestChannelsAccessFragment(guestChannelsAccessFragment);
    }

    @Override
    public void inject(CreateNewChannelGuestDialog createNewChannelGuestDialog) {
      injectCreateNewChannelGuestDialog(createNewChannelGuestDialog);
    }

    @Override
    public void inject(SearchFragment searchFragment) {
      injectSearchFragment(searchFragment);
    }

    @Override
    public void inject(DndChatPaneView dndChatPaneView) {
      injectDndChatPaneView(dndChatPaneView);
    }

    @Override
    public void inject(ProfileFragment profileFragment) {
      injectProfileFragment(profileFragment);
    }

    @Override
    public void inject(SignupProfileFragment signupProfileFragment) {
      injectSignupProfileFragment(signupProfileFragment);
    }

    @Override
    public void inject(SettingsActivity settingsActivity) {
      injectSettingsActivity(settingsActivity);
    }

    @Override
    public void inject(IpNotWhitelistedFragment ipNotWhitelistedFragment) {
      injectIpNotWhitelistedFragment(ipNotWhitelistedFragment);
    }

    /**
     * Delegates to the app graph, so every team graph of one app graph returns the same
     * DoorService.
     */
    @Override
    public DoorService getDoorService() {
      return appComponentImpl.doorServiceProvider.get();
    }

    /**
     * Cached per team graph, so two team graphs return two stream services.
     */
    @Override
    public StreamService getStreamService() {
      return streamServiceProvider.get();
    }

    @Override
    public TeamProfileService getTeamProfileService() {
      return teamProfileServiceProvider.get();
    }

    @Override
    public UserProfileService getUserProfileService() {
      return userProfileServiceProvider.get();
    }

    /**
     * Account-level service; all teams of one account return the same object.
     */
    @Override
    public AccountService getAccountService() {
      return accountComponentImpl.accountServiceProvider.get();
    }

    /**
     * Returns the cached Producer, not a ContactsService.
     */
    @Override
    public Producer<ContactsService> getContactsService() {
      return provideContactServiceProvider.get();
    }

    @Override
    public MessagingService getMessagingService() {
      return provideMessagingServiceProvider.get();
    }

    @Override
    public PhoneBookSyncer getPhoneBookSyncer() {
      return phoneBookSyncerProvider.get();
    }

    @Override
    public TeamSynchronizer getTeamSynchronizer() {
      return teamSynchronizerProvider.get();
    }

    @Override
    public ActiveChatsService getActiveChatsService() {
      return activeChatsServiceProvider.get();
    }

    @Override
    public LiveMessageNotificationManager getLiveMessagesNotificationManager() {
      return liveMessageNotificationManagerProvider.get();
    }

    @Override
    public RavenMessageNotificationManager getRavenMessageNotificationManager() {
      return ravenMessageNotificationManagerProvider.get();
    }

    @Override
    public Producer<GroupService> getGroupService() {
      return provideGroupServiceProvider.get();
    }

    @Override
    public DndService getDndService() {
      return dndServiceProvider.get();
    }

    /**
     * Returns the NotifiersModule binding, cached per team graph.
     */
    @Override
    public DebugNotificationManager getDebugNotificationManager() {
      return provideIncomingDebugNotificationManagerProvider.get();
    }

    @Override
    public FailedMessageNotificationManager getFailedMessageNotificationManager() {
      return failedMessageNotificationManagerProvider.get();
    }

    @Override
    public LastSeenManager getLastSeenManager() {
      return lastSeenManagerProvider.get();
    }

    @Override
    public StickerService getStickerService() {
      return provideStickerServiceProvider.get();
    }

    @Override
    public MedusaService getMedusaService() {
      return medusaServiceProvider.get();
    }

    /**
     * Account-level service, shared by all teams of an account.
     */
    @Override
    public ResourceReportingService getResourceReportingService() {
      return accountComponentImpl.resourceReportingServiceProvider.get();
    }

    @Override
    public SearchService getSearchService() {
      return searchServiceProvider.get();
    }

    @Override
    public IntegrationsService getIntegrationsService() {
      return integrationsServiceProvider.get();
    }

    @Override
    public IntegrationsHelper getIntegrationsHelper() {
      return integrationsHelperProvider.get();
    }

    @Override
    public SpecialNotificationManager getSpecialNotificationManager() {
      return specialNotificationManagerProvider.get();
    }

    /**
     * Not cached: uITracker() calls the module binding each time.
     */
    @Override
    public UITracker getUIEventReporter() {
      return accountComponentImpl.uITracker();
    }

    @Override
    public FileUploader getFileUploader() {
      return provideFileUploaderProvider.get();
    }

    @Override
    public QuickReplyService getQuickReplyService() {
      return quickReplyServiceProvider.get();
    }

    /**
     * Returns factoryProvider33, which uses the team contact and group services, unlike the
     * app-start graph's getActiveChatsItemFactory().
     */
    @Override
    public ActiveChatItem.Factory getActiveChatItemFactory() {
      return factoryProvider33.get();
    }

    /**
     * App-level retrievers, shared across all teams and accounts.
     */
    @Override
    public Retriever<BitmapResult> getThumbnailRetriever() {
      return appComponentImpl.provideThumbNailRetrieverProvider.get();
    }

    @Override
    public Retriever<RetrievedData> getHiddenImagePathRetriever() {
      return appComponentImpl.provideHiddenImagePathRetrieverProvider.get();
    }

    @Override
    public FileRetriever getFileRetriever() {
      return fileRetrieverProvider.get();
    }

    @Override
    public GuestService getGuestService() {
      return guestServiceProvider.get();
    }

    @Override
    public SignedUrlProvider getSignedUrlProvider() {
      return signedUrlProvider.get();
    }

    @Override
    public SelfStatusManager getSelfStatusManager() {
      return selfStatusManagerProvider.get();
    }

    @Override
    public ResponsivenessTracker getResponsivenessTracker() {
      return responsivenessTrackerProvider.get();
    }

    @Override
    public NetworkInfoProvider getNetworkInfoProvider() {
      return appComponentImpl.provideNetworkInfoProvider.get();
    }

    @Override
    public RavenService getRavenService() {
      return ravenServiceProvider.get();
    }

    @Override
    public LantaLixService getLantaLixService() {
      return provideLantaLixServiceProvider.get();
    }

    /**
     * Goes through the DelegateFactory, which forwards to the cached binding set in initialize.
     */
    @Override
    public Producer<HistoryService> getHistoryService() {
      return provideHistoryServiceProvider.get();
    }

    @Override
    public AppForegroundMonitor getAppForegroundMonitor() {
      return appComponentImpl.provideAppForegroundMonitorProvider.get();
    }

    @Override
    public FlockAppStoreHelper getFlockAppStoreHelper() {
      return flockAppStoreHelperProvider.get();
    }

    @Override
    public FlockAdminHelper getFlockAdminHelper() {
      return flockAdminHelperProvider.get();
    }

    @Override
    public DefaultIntegrationTabHelper getDefaultIntegrationTabHelper() {
      return defaultIntegrationTabHelperProvider.get();
    }

    @Override
    public SearchItemsProvider getSearchItemsProvider() {
      return searchItemsProvider.get();
    }

    /**
     * Account-level events, shared by every team of the account.
     */
    @Override
    public ChatEvents getChatEvents() {
      return accountComponentImpl.chatEventsProvider.get();
    }

    @Override
    public ChatStartedEvents getChatStartedEvents() {
      return accountComponentImpl.chatStartedEventsProvider.get();
    }

    /**
     * Returns a new AppEvents per call. ChatActivity, ChatFragment, ChatPaneInputFragment,
     * AppsFragment, SearchActivity and PostHomePseudoActivity each receive a separate one.
     */
    @Override
    public AppEvents getAppEvents() {
      return new AppEvents(teamEventReporterProvider.get());
    }

    /**
     * Returns a new VoiceNoteEvents per call over the shared reporter.
     */
    @Override
    public VoiceNoteEvents getVoiceNoteEvents() {
      return new VoiceNoteEvents(teamEventReporterProvider.get());
    }

    @Override
    public FilePreviewDisabledManager getFilePreviewDisabledManager() {
      return accountComponentImpl.filePreviewDisabledManagerProvider.get();
    }

    @Override
    public GroupChangeMessageDisplayStrings getGroupChangeMessageDisplayStrings() {
      return groupChangeMessageDisplayStringsProvider.get();
    }

    @Override
    public GroupEvents getGroupEvents() {
      return groupEventsProvider.get();
    }

    /**
     * Returns the cached CreateChannelActivityManager.
     */
    @Override
    public CreateChannelActivityManager getRemoteConfigActivityManager() {
      return createChannelActivityManagerProvider.get();
    }

    @Override
    public FeedbackReporter getFeedbackReporter() {
      return accountComponentImpl.feedbackReporterProvider.get();
    }

    @Override
    public HistoryBackgroundSynchronizer getHistoryBackgroundSynchronizer() {
      return historyBackgroundSynchronizerProvider.get();
    }

    @Override
    public MeBotService getMeBotService() {
      return meBotServiceProvider.get();
    }

    @Override
    public InviteIntentManager getInviteIntentManager() {
      return inviteIntentManagerProvider.get();
    }

    @Override
    public ChannelTagViewModel.Factory getChannelTagViewModelFactory() {
      return factoryProvider34.get();
    }

    @Override
    public MediaAutoDownloader getMediaAutoDownloader() {
      return mediaAutoDownloaderProvider.get();
    }

    @Override
    public VideoRingerService getVideoRingerService() {
      return videoRingerServiceProvider.get();
    }

    @Override
    public VideoCallNotificationEvents getVideoCallNotificationEvents() {
      return videoCallNotificationEventsProvider.get();
    }

    @Override
    public VideoCallHandler getVideoCallHandler() {
      return videoCallHandlerProvider.get();
    }

    @Override
    public VulcanService getVulcanService() {
      return vulcanServiceProvider.get();
    }

    @Override
    public ImageMessageViewModel.Factory getImageMessageViewModelFactory() {
      return factoryProvider36.get();
    }

    @Override
    public SsoTokenService getSsoTokenService() {
      return ssoTokenServiceProvider.get();
    }

    @Override
    public VoiceMessageActionListener getVoiceMessageActionListener() {
      return voiceMessageActionListenerProvider.get();
    }

    @Override
    public TeamPurposeEvents getTeamPurposeEvents() {
      return teamPurposeEventsProvider.get();
    }

    @Override
    public JumpToMessageEvents getJumpToMessageEvents() {
      return jumpToMessageEventsProvider.get();
    }

    @Override
    public ScreenshotRestrictionHelper getScreenshotRestrictionHelper() {
      return screenshotRestrictionHelperProvider.get();
    }

    @Override
    public TeamCyclopsClient getTeamCyclopsClient() {
      return teamCyclopsClientProvider.get();
    }

    /**
     * Mixes team contacts with the account onboarding manager and account service; InviteEvents is
     * built new.
     */
    private SignupManualInviteActivity injectSignupManualInviteActivity(
        SignupManualInviteActivity instance) {
      SignupManualInviteActivity_MembersInjector.injectContactsServiceProducer(instance, provideContactServiceProvider.get());
      SignupManualInviteActivity_MembersInjector.injectOnBoardingManager(instance, accountComponentImpl.onBoardingManagerProvider.get());
      SignupManualInviteActivity_MembersInjector.injectAccountService(instance, accountComponentImpl.accountServiceProvider.get());
      SignupManualInviteActivity_MembersInjector.injectInviteEvents(instance, inviteEvents());
      return instance;
    }

    private InviteSelectorActivity injectInviteSelectorActivity(
        InviteSelectorActivity instance) {
      InviteSelectorActivity_MembersInjector.injectInviteIntentManager(instance, inviteIntentManagerProvider.get());
      return instance;
    }

    /**
     * The base injector fills the onboarding and teams managers first, then the activity's own
     * fields. The onboarding manager goes in through both injectors, and both receive the same
     * cached account-level object.
     */
    private ShareInviteLinkActivity injectShareInviteLinkActivity(
        ShareInviteLinkActivity instance) {
      ShareTeamInviteLinkBaseActivity_MembersInjector.inject_onBoardingManager(instance, accountComponentImpl.onBoardingManagerProvider.get());
      ShareTeamInviteLinkBaseActivity_MembersInjector.inject_teamsManager(instance, accountComponentImpl.teamsManagerProvider.get());
      ShareInviteLinkActivity_MembersInjector.inject_medusaAccountEvents(instance, accountComponentImpl.medusaAccountEventsProvider.get());
      ShareInviteLinkActivity_MembersInjector.inject_teamProfileService(instance, teamProfileServiceProvider.get());
      ShareInviteLinkActivity_MembersInjector.inject_onBoardingManager(instance, accountComponentImpl.onBoardingManagerProvider.get());
      return instance;
    }

    private ContactProfileActivity injectContactProfileActivity(
        ContactProfileActivity instance) {
      ContactProfileActivity_MembersInjector.inject_profileEvents(instance, profileEvents());
      ContactProfileActivity_MembersInjector.inject_uiCustomFieldsProvider(instance, uICustomFieldsProvider.get());
      return instance;
    }

    /**
     * Receives Producers for history and contacts, not the services themselves.
     */
    private ChatPaneImagePreviewActivity injectChatPaneImagePreviewActivity(
        ChatPaneImagePreviewActivity instance) {
      ChatPaneImagePreviewActivity_MembersInjector.injectHistoryService(instance, provideHistoryServiceProvider.get());
      ChatPaneImagePreviewActivity_MembersInjector.injectContactsService(instance, provideContactServiceProvider.get());
      return instance;
    }

    /**
     * Twenty fields from all three levels. The app ids are read from static AppConfig getters on
     * every injection, and appEvents and replyEvents are new objects per injection, while the rest
     * are cached.
     */
    private ChatActivity injectChatActivity(ChatActivity instance) {
      ChatActivity_MembersInjector.inject_teamSynchronizer(instance, teamSynchronizerProvider.get());
      ChatActivity_MembersInjector.inject_appEvents(instance, getAppEvents());
      ChatActivity_MembersInjector.inject_groupEvents(instance, groupEventsProvider.get());
      ChatActivity_MembersInjector.inject_mentionItemFactory(instance, accountComponentImpl.mentionItemFactoryProvider.get());
      ChatActivity_MembersInjector.inject_integrationsService(instance, integrationsServiceProvider.get());
      ChatActivity_MembersInjector.inject_meBotService(instance, meBotServiceProvider.get());
      ChatActivity_MembersInjector.inject_specialNotificationEventsManager(instance, specialNotificationEventsManagerProvider.get());
      ChatActivity_MembersInjector.inject_vulcanService(instance, vulcanServiceProvider.get());
      ChatActivity_MembersInjector.inject_lastSeenManager(instance, lastSeenManagerProvider.get());
      ChatActivity_MembersInjector.inject_appearAppId(instance, AppConfig_GetAppearAppIdFactory.getAppearAppId());
      ChatActivity_MembersInjector.inject_twilioAppId(instance, AppConfig_GetTwilioAppIdFactory.getTwilioAppId());
      ChatActivity_MembersInjector.inject_chatEvents(instance, accountComponentImpl.chatEventsProvider.get());
      ChatActivity_MembersInjector.inject_replyEvents(instance, replyEvents());
      ChatActivity_MembersInjector.inject_cachedChannelMentionFilterProvider(instance, cachedChannelMentionFilterProvider.get());
      ChatActivity_MembersInjector.inject_sharedMediaUtil(instance, sharedMediaUtilProvider.get());
      ChatActivity_MembersInjector.inject_groupNotificationPreferenceBottomSheetDialogFactory(instance, factoryProvider6.get());
      ChatActivity_MembersInjector.inject_chatValidator(instance, chatValidatorProvider.get());
      ChatActivity_MembersInjector.inject_activeChatsService(instance, activeChatsServiceProvider.get());
      ChatActivity_MembersInjector.inject_settingsStore(instance, appComponentImpl.settingsStoreProvider.get());
      ChatActivity_MembersInjector.inject_roomManagerFactory(instance, appComponentImpl.roomManagerFactoryProvider.get());
      return instance;
    }

    /**
     * Three assisted factories, for chat open time, binding helper and message selection, are
     * injected rather than objects, so the fragment creates those objects itself.
     */
    private ChatFragment injectChatFragment(ChatFragment instance) {
      ChatFragment_MembersInjector.inject_teamSynchronizer(instance, teamSynchronizerProvider.get());
      ChatFragment_MembersInjector.inject_activeChatsService(instance, activeChatsServiceProvider.get());
      ChatFragment_MembersInjector.inject_historyService(instance, provideHistoryServiceProvider.get());
      ChatFragment_MembersInjector.inject_integrationsHelper(instance, integrationsHelperProvider.get());
      ChatFragment_MembersInjector.inject_streamService(instance, streamServiceProvider.get());
      ChatFragment_MembersInjector.inject_chatStateManager(instance, chatStateManagerProvider.get());
      ChatFragment_MembersInjector.inject_teamProfileService(instance, teamProfileServiceProvider.get());
      ChatFragment_MembersInjector.inject_chatStartedEvents(instance, accountComponentImpl.chatStartedEventsProvider.get());
      ChatFragment_MembersInjector.inject_chatEvents(instance, accountComponentImpl.chatEventsProvider.get());
      ChatFragment_MembersInjector.inject_appEvents(instance, getAppEvents());
      ChatFragment_MembersInjector.inject_groupService(instance, provideGroupServiceProvider.get());
      ChatFragment_MembersInjector.inject_chatOpenTimeEventManagerFactory(instance, factoryProvider7.get());
      ChatFragment_MembersInjector.inject_contactsService(instance, provideContactServiceProvider.get());
      ChatFragment_MembersInjector.inject_bindingHelperFactory(instance, factoryProvider8.get());
      ChatFragment_MembersInjector.inject_streamIdempotentRequest(instance, streamIdempotentRequestProvider.get());
      ChatFragment_MembersInjector.inject_syncAwareRequest(instance, syncAwareRequestProvider.get());
      ChatFragment_MembersInjector.inject_replyEvents(instance, replyEvents());
      ChatFragment_MembersInjector.inject_messagesTextExtractor(instance, messagesTextExtractorProvider.get());
      ChatFragment_MembersInjector.inject_messageSelectionViewModelFactory(instance, factoryProvider9.get());
      ChatFragment_MembersInjector.inject_messageActionEvents(instance, messageActionEvents());
      return instance;
    }

    /**
     * The base web injector takes the account-level back handler factory and the logged-in
     * injector takes the team-level one. The group service Producer goes into two fields, both the
     * same cached object.
     */
    private CreateChannelWebViewActivity injectCreateChannelWebViewActivity(
            CreateChannelWebViewActivity instance) {
        BaseWebifiedActivity_MembersInjector.inject_baseFlockBackHandlerFactory(instance,
                accountComponentImpl.factoryProvider6.get()
        );
        BaseWebifiedActivity_MembersInjector.inject_medusaAccountEvents(instance,
                accountComponentImpl.medusaAccountEventsProvider.get()
        );
        BaseLoggedInWebifiedActivity_MembersInjector.injectBaseLoggedInFlockBackHandlerFactory(instance,
                factoryProvider10.get()
        );
        BaseLoggedInWebifiedActivity_MembersInjector.injectScreenshotRestrictionHelper(instance,
                screenshotRestrictionHelperProvider.get()
        );
        CreateChannelWebViewActivity_MembersInjector.injectWebViewInterfaceUrlHelper(instance,
                webViewInterfaceUrlHelperProvider.get()
        );
        CreateChannelWebViewActivity_MembersInjector.injectChannelErrorDialogUtil(instance,
                channelErrorDialogUtilProvider.get()
        );
        CreateChannelWebViewActivity_MembersInjector.injectGroupServiceProducer(instance,
                provideGroupServiceProvider.get()
        );
        CreateChannelWebViewActivity_MembersInjector.injectOnBoardingManager(instance,
                accountComponentImpl.onBoardingManagerProvider.get()
        );
        CreateChannelWebViewActivity_MembersInjector.injectGroupService(instance,
                provideGroupServiceProvider.get()
        );
        CreateChannelWebViewActivity_MembersInjector.injectTeamProfileService(instance,
                teamProfileServiceProvider.get()
        );
        CreateChannelWebViewActivity_MembersInjector.injectRemoteConfigService(instance,
                remoteConfigServiceProvider.get()
        );
        CreateChannelWebViewActivity_MembersInjector.injectGroupEvents(instance, groupEventsProvider.get());
        return instance;
    }

    /**
     * Same four base fields as other logged-in web activities, plus its own URL helper.
     */
    private EditChannelRestrictionWebViewActivity injectEditChannelRestrictionWebViewActivity(
            EditChannelRestrictionWebViewActivity instance) {
        BaseWebifiedActivity_MembersInjector.inject_baseFlockBackHandlerFactory(instance,
                accountComponentImpl.factoryProvider6.get()
        );
        BaseWebifiedActivity_MembersInjector.inject_medusaAccountEvents(instance,
                accountComponentImpl.medusaAccountEventsProvider.get()
        );
        BaseLoggedInWebifiedActivity_MembersInjector.injectBaseLoggedInFlockBackHandlerFactory(instance,
                factoryProvider10.get()
        );
        BaseLoggedInWebifiedActivity_MembersInjector.injectScreenshotRestrictionHelper(instance,
                screenshotRestrictionHelperProvider.get()
        );
        EditChannelRestrictionWebViewActivity_MembersInjector.inject_webViewInterfaceUrlHelper(instance,
                webViewInterfaceUrlHelperProvider.get()
        );
        return instance;
    }

    /**
     * Fills three layers: base input fields, compose fields, then its own. replyEvents() and
     * replyViewModel() each build a fresh ReplyEvents, so the two are different objects.
     */
    private ChatPaneInputFragment injectChatPaneInputFragment(ChatPaneInputFragment instance) {
        BaseChatInputFragment_MembersInjector.inject_contactsService(instance,
                provideContactServiceProvider.get()
        );
        BaseChatInputFragment_MembersInjector.inject_groupService(instance, provideGroupServiceProvider.get());
        BaseChatInputFragment_MembersInjector.inject_channelMentionEventManager(instance,
                channelMentionEventManagerProvider.get()
        );
        BaseChatInputFragment_MembersInjector.inject_emoticonEvents(instance,
                accountComponentImpl.emoticonEventsProvider.get()
        );
        BaseChatComposeInputFragment_MembersInjector.inject_voiceNoteEvents(instance, getVoiceNoteEvents());
        BaseChatComposeInputFragment_MembersInjector.inject_voiceMessageRecorderFactory(instance,
                factoryProvider11.get()
        );
        ChatPaneInputFragment_MembersInjector.inject_chatStateManager(instance, chatStateManagerProvider.get());
        ChatPaneInputFragment_MembersInjector.inject_activeChatsService(instance,
                activeChatsServiceProvider.get()
        );
        ChatPaneInputFragment_MembersInjector.inject_integrationsService(instance,
                integrationsServiceProvider.get()
        );
        ChatPaneInputFragment_MembersInjector.inject_appEvents(instance, getAppEvents());
        ChatPaneInputFragment_MembersInjector.inject_chatEvents(instance, accountComponentImpl.chatEventsProvider.get());
        ChatPaneInputFragment_MembersInjector.inject_replyEvents(instance, replyEvents());
        ChatPaneInputFragment_MembersInjector.inject_medusaService(instance, medusaServiceProvider.get());
        ChatPaneInputFragment_MembersInjector.inject_teamSynchronizer(instance, teamSynchronizerProvider.get());
        ChatPaneInputFragment_MembersInjector.inject_userProfileService(instance, userProfileServiceProvider.get());
        ChatPaneInputFragment_MembersInjector.inject_twilioAppId(instance, AppConfig_GetTwilioAppIdFactory.getTwilioAppId());
        ChatPaneInputFragment_MembersInjector.inject_replyInfoParser(instance, replyInfoParserProvider.get());
        ChatPaneInputFragment_MembersInjector.inject_replyViewModel(instance, replyViewModel());
        ChatPaneInputFragment_MembersInjector.inject_settingsStore(instance, appComponentImpl.settingsStoreProvider.get());
        return instance;
    }

    /**
     * Skips the compose layer. mentionsHelper() builds a new helper per injection.
     */
    private EditMessageInputFragment injectEditMessageInputFragment(EditMessageInputFragment instance) {
        BaseChatInputFragment_MembersInjector.inject_contactsService(instance,
                provideContactServiceProvider.get()
        );
        BaseChatInputFragment_MembersInjector.inject_groupService(instance, provideGroupServiceProvider.get());
        BaseChatInputFragment_MembersInjector.inject_channelMentionEventManager(instance,
                channelMentionEventManagerProvider.get()
        );
        BaseChatInputFragment_MembersInjector.inject_emoticonEvents(instance,
                accountComponentImpl.emoticonEventsProvider.get()
        );
        EditMessageInputFragment_MembersInjector.inject_historyService(instance, provideHistoryServiceProvider.get());
        EditMessageInputFragment_MembersInjector.inject_activeChatsService(instance,
                activeChatsServiceProvider.get()
        );
        EditMessageInputFragment_MembersInjector.inject_messagingService(instance,
                provideMessagingServiceProvider.get()
        );
        EditMessageInputFragment_MembersInjector.inject_chatEvents(instance, accountComponentImpl.chatEventsProvider.get());
        EditMessageInputFragment_MembersInjector.inject_mentionsHelper(instance, mentionsHelper());
        EditMessageInputFragment_MembersInjector.inject_messagesTextExtractor(instance, messagesTextExtractorProvider.get());
        return instance;
    }

    private GroupInfoActivity injectGroupInfoActivity(GroupInfoActivity instance) {
        GroupInfoActivity_MembersInjector.inject_chatStartedEvents(instance, accountComponentImpl.chatStartedEventsProvider.get());
        GroupInfoActivity_MembersInjector.inject_channelErrorDialogUtil(instance, channelErrorDialogUtilProvider.get());
        GroupInfoActivity_MembersInjector.inject_contactsService(instance, provideContactServiceProvider.get());
        return instance;
    }

    /**
     * Gets the group info and notification sheet factories for building its own objects.
     */
    private GroupInfoFragment injectGroupInfoFragment(GroupInfoFragment instance) {
        GroupInfoFragment_MembersInjector.inject_groupService(instance, provideGroupServiceProvider.get());
        GroupInfoFragment_MembersInjector.inject_groupInfoViewModelFactory(instance,
                factoryProvider12.get()
        );
        GroupInfoFragment_MembersInjector.inject_groupNotificationPreferenceBottomSheetDialogFactory(instance,
                factoryProvider6.get()
        );
        return instance;
    }

    private ForwardActiveChatsFragment injectForwardActiveChatsFragment(ForwardActiveChatsFragment instance) {
        ForwardActiveChatsFragment_MembersInjector.inject_lantaLixService(instance,
                provideLantaLixServiceProvider.get()
        );
        ForwardActiveChatsFragment_MembersInjector.inject_groupService(instance,
                provideGroupServiceProvider.get()
        );
        ForwardActiveChatsFragment_MembersInjector.inject_forwardActiveChatItemFactory(instance,
                factoryProvider13.get()
        );
        return instance;
    }

    private AppsFragment injectAppsFragment(AppsFragment instance) {
        AppsFragment_MembersInjector.inject_integrationsService(instance, integrationsServiceProvider.get());
        AppsFragment_MembersInjector.inject_flockAppStoreHelper(instance, flockAppStoreHelperProvider.get());
        AppsFragment_MembersInjector.inject_appEvents(instance, getAppEvents());
        return instance;
    }

    /**
     * Nine fields, mostly cached team services and two assisted factories.
     */
    private GroupListFragment injectGroupListFragment(GroupListFragment instance) {
        GroupListFragment_MembersInjector.inject_lantaLixService(instance,
                provideLantaLixServiceProvider.get()
        );
        GroupListFragment_MembersInjector.inject_chatStartedEvents(instance,
                accountComponentImpl.chatStartedEventsProvider.get()
        );
        GroupListFragment_MembersInjector.inject_groupService(instance, provideGroupServiceProvider.get());
        GroupListFragment_MembersInjector.inject_groupListItemFactory(instance, factoryProvider14.get());
        GroupListFragment_MembersInjector.inject_teamProfileService(instance, teamProfileServiceProvider.get());
        GroupListFragment_MembersInjector.inject_createChannelActivityManager(instance,
                createChannelActivityManagerProvider.get()
        );
        GroupListFragment_MembersInjector.inject_searchService(instance, searchServiceProvider.get());
        GroupListFragment_MembersInjector.inject_pinnedChatsEventManager(instance,
                pinnedChatsEventManagerProvider.get()
        );
        GroupListFragment_MembersInjector.inject_groupNotificationPreferenceBottomSheetDialogFactory(instance,
                factoryProvider6.get()
        );
        return instance;
    }

    private BaseOpenGroupListFragment injectBaseOpenGroupListFragment(BaseOpenGroupListFragment instance) {
        BaseOpenGroupListFragment_MembersInjector.inject_groupService(instance,
                provideGroupServiceProvider.get()
        );
        BaseOpenGroupListFragment_MembersInjector.inject_openGroupListAdapterFactory(instance,
                factoryProvider16.get()
        );
        return instance;
    }

    /**
     * Receives this team graph itself, so it can reach any binding here later. The first two
     * injections repeat injectBaseOpenGroupListFragment.
     */
    private OpenGroupListFragment injectOpenGroupListFragment(OpenGroupListFragment instance) {
        BaseOpenGroupListFragment_MembersInjector.inject_groupService(instance,
                provideGroupServiceProvider.get()
        );
        BaseOpenGroupListFragment_MembersInjector.inject_openGroupListAdapterFactory(instance,
                factoryProvider16.get()
        );
        OpenGroupListFragment_MembersInjector.inject_chatStartedEvents(instance,
                accountComponentImpl.chatStartedEventsProvider.get()
        );
        OpenGroupListFragment_MembersInjector.inject_createChannelActivityManager(instance,
                createChannelActivityManagerProvider.get()
        );
        OpenGroupListFragment_MembersInjector.inject_teamComponent(instance, this);
        OpenGroupListFragment_MembersInjector.inject_teamProfileService(instance,
                teamProfileServiceProvider.get()
        );
        return instance;
    }

    /**
     * The base invite-link fields come first, then the activity's own; inviteEvents() builds a new
     * object.
     */
    private InviteActivity injectInviteActivity(InviteActivity instance) {
        ShareTeamInviteLinkBaseActivity_MembersInjector.inject_onBoardingManager(instance,
                accountComponentImpl.onBoardingManagerProvider.get()
        );
        ShareTeamInviteLinkBaseActivity_MembersInjector.inject_teamsManager(instance,
                accountComponentImpl.teamsManagerProvider.get()
        );
        InviteActivity_MembersInjector.inject_inviteViewModelFactory(instance, factoryProvider17.get());
        InviteActivity_MembersInjector.inject_teamSwitchingEvents(instance,
                accountComponentImpl.teamSwitchingEventsProvider.get()
        );
        InviteActivity_MembersInjector.inject_notificationEvents(instance,
                accountComponentImpl.notificationEventsProvider.get()
        );
        InviteActivity_MembersInjector.inject_inviteEvents(instance, inviteEvents());
        InviteActivity_MembersInjector.inject_phoneBookSyncer(instance, phoneBookSyncerProvider.get());
        InviteActivity_MembersInjector.inject_inviteIntentManager(instance, inviteIntentManagerProvider.get());
        InviteActivity_MembersInjector.inject_screenshotRestrictionHelper(instance,
                screenshotRestrictionHelperProvider.get()
        );
        return instance;
    }

    /**
     * Six fields; profileEvents() builds a new object.
     */
    private DisplayStatusActivity injectDisplayStatusActivity(DisplayStatusActivity instance) {
        DisplayStatusActivity_MembersInjector.inject_teamProfileService(instance,
                teamProfileServiceProvider.get()
        );
        DisplayStatusActivity_MembersInjector.inject_userProfileService(instance,
                userProfileServiceProvider.get()
        );
        DisplayStatusActivity_MembersInjector.inject_profileEvents(instance, profileEvents());
        DisplayStatusActivity_MembersInjector.inject_uiCustomFieldsProvider(instance,
                uICustomFieldsProvider.get()
        );
        DisplayStatusActivity_MembersInjector.inject_settingsEvents(instance, settingsEventsProvider.get());
        DisplayStatusActivity_MembersInjector.inject_selfStatusManager(instance, selfStatusManagerProvider.get());
        return instance;
    }

    /**
     * Three layers. The onboarding manager and the phone book syncer each appear in two layers,
     * and both get the same cached objects.
     */
    private SignupInviteActivity injectSignupInviteActivity(
        SignupInviteActivity instance) {
        ShareTeamInviteLinkBaseActivity_MembersInjector.inject_onBoardingManager(instance,
                accountComponentImpl.onBoardingManagerProvider.get());

        ShareTeamInviteLinkBaseActivity_MembersInjector.inject_teamsManager(instance,
                accountComponentImpl.teamsManagerProvider.get());

        InviteActivity_MembersInjector.inject_inviteViewModelFactory(instance,
                factoryProvider17.get());

        InviteActivity_MembersInjector.inject_teamSwitchingEvents(instance,
                accountComponentImpl.teamSwitchingEventsProvider.get());

        InviteActivity_MembersInjector.inject_notificationEvents(instance,
                accountComponentImpl.notificationEventsProvider.get());

        InviteActivity_MembersInjector.inject_inviteEvents(instance, inviteEvents());
        InviteActivity_MembersInjector.inject_phoneBookSyncer(instance, phoneBookSyncerProvider.get());

        InviteActivity_MembersInjector.inject_inviteIntentManager(instance,
                inviteIntentManagerProvider.get());

        InviteActivity_MembersInjector.inject_screenshotRestrictionHelper(instance,
                screenshotRestrictionHelperProvider.get());

        SignupInviteActivity_MembersInjector.inject_onBoardingManager(instance,
                accountComponentImpl.onBoardingManagerProvider.get());

        SignupInviteActivity_MembersInjector.inject_phoneBookSyncer(instance,
                phoneBookSyncerProvider.get());

        SignupInviteActivity_MembersInjector.inject_accountsManager(instance,
                appComponentImpl.accountsManagerProvider.get());

        SignupInviteActivity_MembersInjector.inject_contactsService(instance,
                provideContactServiceProvider.get());

        return instance;
    }

    private ProfileActivity injectProfileActivity(ProfileActivity instance) {
        ProfileActivity_MembersInjector.inject_teamProfileService(instance,
                teamProfileServiceProvider.get());

        return instance;
    }

    /**
     * The teams manager arrives as a Lazy, so injection does not force its construction; get()
     * still returns the same cached instance.
     */
    private ForwardActivity injectForwardActivity(ForwardActivity instance) {
        ForwardActivity_MembersInjector.inject_accountsManager(instance,
                appComponentImpl.accountsManagerProvider.get());

        ForwardActivity_MembersInjector.inject_teamsManager(instance,
                DoubleCheck.lazy(accountComponentImpl.teamsManagerProvider));

        ForwardActivity_MembersInjector.inject_teamSwitchingEvents(instance,
                accountComponentImpl.teamSwitchingEventsProvider.get());

        ForwardActivity_MembersInjector.inject_contactsService(instance,
                provideContactServiceProvider.get());

        ForwardActivity_MembersInjector.inject_inviteIntentManager(instance,
                inviteIntentManagerProvider.get());

        ForwardActivity_MembersInjector.inject_groupService(instance, provideGroupServiceProvider.get());
        ForwardActivity_MembersInjector.inject_sharedMediaUtil(instance, sharedMediaUtilProvider.get());

        ForwardActivity_MembersInjector.inject_settingsStore(instance,
                appComponentImpl.settingsStoreProvider.get());

        return instance;
    }

    private QuickReplyActivity injectQuickReplyActivity(QuickReplyActivity instance) {
        QuickReplyActivity_MembersInjector.inject_quickReplyService(instance,
                quickReplyServiceProvider.get());

        return instance;
    }

    /**
     * Ten fields; inviteEvents() and getAppEvents() each build new objects.
     */
    private SearchActivity injectSearchActivity(SearchActivity instance) {
        SearchActivity_MembersInjector.inject_inviteEvents(instance, inviteEvents());

        SearchActivity_MembersInjector.inject_chatStartedEvents(instance,
                accountComponentImpl.chatStartedEventsProvider.get());

        SearchActivity_MembersInjector.inject_groupService(instance,
                provideGroupServiceProvider.get());

        SearchActivity_MembersInjector.inject_appEvents(instance, getAppEvents());

        SearchActivity_MembersInjector.inject_createChannelActivityManager(instance,
                createChannelActivityManagerProvider.get());

        SearchActivity_MembersInjector.inject_phoneBookSyncer(instance, phoneBookSyncerProvider.get());

        SearchActivity_MembersInjector.inject_contactsService(instance,
                provideContactServiceProvider.get());

        SearchActivity_MembersInjector.inject_medusaService(instance, medusaServiceProvider.get());

        SearchActivity_MembersInjector.inject_inviteIntentManager(instance,
                inviteIntentManagerProvider.get());

        SearchActivity_MembersInjector.inject_searchService(instance, searchServiceProvider.get());

        return instance;
    }

    /**
     * A view is injected here; the app domain string comes from the app graph.
     */
    private MultiChipsAutoCompleteTextView injectMultiChipsAutoCompleteTextView(
        MultiChipsAutoCompleteTextView instance) {
        MultiChipsAutoCompleteTextView_MembersInjector.inject_inviteEvents(instance, inviteEvents());
        MultiChipsAutoCompleteTextView_MembersInjector.inject_contactsService(instance,
                provideContactServiceProvider.get());

        MultiChipsAutoCompleteTextView_MembersInjector.inject_appDomain(instance,
                appComponentImpl.provideAppDomainProvider.get());

        return instance;
    }

    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
        SettingsFragment_MembersInjector.inject_settingsEvents(instance,
                settingsEventsProvider.get());

        SettingsFragment_MembersInjector.inject_settingsStore(instance,
                appComponentImpl.settingsStoreProvider.get());

        return instance;
    }

    private CreateGroupActivity injectCreateGroupActivity(CreateGroupActivity instance) {
        CreateGroupActivity_MembersInjector.inject_groupEvents(instance,
                groupEventsProvider.get());

        return instance;
    }

    private StartConversationActivity injectStartConversationActivity(
        StartConversationActivity instance) {
        StartConversationActivity_MembersInjector.inject_groupEvents(instance,
                groupEventsProvider.get());

        StartConversationActivity_MembersInjector.inject_chatStartedEvents(instance,
                accountComponentImpl.chatStartedEventsProvider.get());

        StartConversationActivity_MembersInjector.inject_contactsService(instance,
                provideContactServiceProvider.get());

        StartConversationActivity_MembersInjector.inject_inviteIntentManager(instance,
                inviteIntentManagerProvider.get());

        return instance;
    }

    private ContactsFragment injectContactsFragment(ContactsFragment instance) {
        ContactsFragment_MembersInjector.inject_chatStartedEvents(instance,
                accountComponentImpl.chatStartedEventsProvider.get());

        ContactsFragment_MembersInjector.inject_inviteIntentManager(instance,
                inviteIntentManagerProvider.get());

        ContactsFragment_MembersInjector.inject_contactsService(instance,
                provideContactServiceProvider.get());

        return instance;
    }

    /**
     * Four base fields; the compose and pane injections repeat these same four calls.
     */
    private BaseChatInputFragment injectBaseChatInputFragment(
        BaseChatInputFragment instance) {
        BaseChatInputFragment_MembersInjector.inject_contactsService(instance,
                provideContactServiceProvider.get());

        BaseChatInputFragment_MembersInjector.inject_groupService(instance,
                provideGroupServiceProvider.get());

        BaseChatInputFragment_MembersInjector.inject_channelMentionEventManager(instance,
                channelMentionEventManagerProvider.get());

        BaseChatInputFragment_MembersInjector.inject_emoticonEvents(instance,
                accountComponentImpl.emoticonEventsProvider.get());

        return instance;
    }

    private BaseChatComposeInputFragment injectBaseChatComposeInputFragment(
        BaseChatComposeInputFragment instance) {
        BaseChatInputFragment_MembersInjector.inject_contactsService(instance,
                provideContactServiceProvider.get());

        BaseChatInputFragment_MembersInjector.inject_groupService(instance,
                provideGroupServiceProvider.get());

        BaseChatInputFragment_MembersInjector.inject_channelMentionEventManager(instance,
                channelMentionEventManagerProvider.get());

        BaseChatInputFragment_MembersInjector.inject_emoticonEvents(instance,
                accountComponentImpl.emoticonEventsProvider.get());

        BaseChatComposeInputFragment_MembersInjector.inject_voiceNoteEvents(instance,
                getVoiceNoteEvents());

        BaseChatComposeInputFragment_MembersInjector.inject_voiceMessageRecorderFactory(instance,
                factoryProvider11.get());

        return instance;
    }

    private GroupSetDescriptionActivity injectGroupSetDescriptionActivity(
        GroupSetDescriptionActivity instance) {
        GroupSetDescriptionActivity_MembersInjector.inject_groupService(instance,
                provideGroupServiceProvider.get());

        return instance;
    }

    /**
     * The user profile service is injected twice, once per layer, and both receive the same cached
     * object.
     */
    private ProfileFragmentImpl injectProfileFragmentImpl(ProfileFragmentImpl instance) {
        ProfileFragment_MembersInjector.inject_profileEvents(instance, profileEvents());
        ProfileFragment_MembersInjector.inject_accountService(instance,
                accountComponentImpl.accountServiceProvider.get());

        ProfileFragment_MembersInjector.inject_userProfileService(instance,
                userProfileServiceProvider.get());

        ProfileFragmentImpl_MembersInjector.inject_userProfileService(instance,
                userProfileServiceProvider.get());

        return instance;
    }

    /**
     * mentionsHelper() builds a new helper for each view injected.
     */
    private TextMessageView injectTextMessageView(TextMessageView instance) {
        TextMessageView_MembersInjector.inject_mentionsHelper(instance, mentionsHelper());
        TextMessageView_MembersInjector.inject_channelMentionEventManager(instance,
                channelMentionEventManagerProvider.get());

        TextMessageView_MembersInjector.inject_teamProfileService(instance,
                teamProfileServiceProvider.get());

        TextMessageView_MembersInjector.inject_groupService(instance,
                provideGroupServiceProvider.get());

        TextMessageView_MembersInjector.inject_videoCallHandler(instance,
                videoCallHandlerProvider.get());

        return instance;
    }

    private CustomFieldWebViewActivity injectCustomFieldWebViewActivity(
        CustomFieldWebViewActivity instance) {
        BaseWebifiedActivity_MembersInjector.inject_baseFlockBackHandlerFactory(instance,
                accountComponentImpl.factoryProvider6.get());

        BaseWebifiedActivity_MembersInjector.inject_medusaAccountEvents(instance,
                accountComponentImpl.medusaAccountEventsProvider.get());

        BaseLoggedInWebifiedActivity_MembersInjector.injectBaseLoggedInFlockBackHandlerFactory(instance,
                factoryProvider10.get());

        BaseLoggedInWebifiedActivity_MembersInjector.injectScreenshotRestrictionHelper(instance,
                screenshotRestrictionHelperProvider.get());

        CustomFieldWebViewActivity_MembersInjector.inject_webViewInterfaceUrlHelper(instance,
                webViewInterfaceUrlHelperProvider.get());

        CustomFieldWebViewActivity_MembersInjector.inject_onBoardingManager(instance,
                accountComponentImpl.onBoardingManagerProvider.get());

        CustomFieldWebViewActivity_MembersInjector.inject_teamProfileService(instance,
                teamProfileServiceProvider.get());

        CustomFieldWebViewActivity_MembersInjector.inject_accountService(instance,
                accountComponentImpl.accountServiceProvider.get());

        return instance;
    }

    private IntegrationWebviewFragment injectIntegrationWebviewFragment(
        IntegrationWebviewFragment instance) {
        IntegrationWebviewFragment_MembersInjector.inject_integrationService(instance,
                integrationsServiceProvider.get());

        IntegrationWebviewFragment_MembersInjector.inject_integrationFlockBackHandlerFactory(instance,
                factoryProvider21.get());

        IntegrationWebviewFragment_MembersInjector.inject_medusaAccountEvents(instance,
                accountComponentImpl.medusaAccountEventsProvider.get());

        return instance;
    }

    /**
     * The settings helper comes from the app graph, and the view model factory from this team.
     */
    private AppAutoStartActivity injectAppAutoStartActivity(AppAutoStartActivity instance) {
        AppAutoStartActivity_MembersInjector.injectAppAutoStartSettingsHelper(instance,
                appComponentImpl.provideAutoStartHelperProvider.get());

        AppAutoStartActivity_MembersInjector.injectAppAutoStartViewModelFactory(instance,
                factoryProvider22.get());

        return instance;
    }

    private BaseLoggedInWebifiedActivity injectBaseLoggedInWebifiedActivity(
        BaseLoggedInWebifiedActivity instance) {
        BaseWebifiedActivity_MembersInjector.inject_baseFlockBackHandlerFactory(instance,
                accountComponentImpl.factoryProvider6.get());

        BaseWebifiedActivity_MembersInjector.inject_medusaAccountEvents(instance,
                accountComponentImpl.medusaAccountEventsProvider.get());

        BaseLoggedInWebifiedActivity_MembersInjector.injectBaseLoggedInFlockBackHandlerFactory(instance,
                factoryProvider10.get());

        BaseLoggedInWebifiedActivity_MembersInjector.injectScreenshotRestrictionHelper(instance,
                screenshotRestrictionHelperProvider.get());

        return instance;
    }

    private InviteGuestUsersFragment injectInviteGuestUsersFragment(
        InviteGuestUsersFragment instance) {
        InviteGuestUsersFragment_MembersInjector.injectContactsService(instance,
                provideContactServiceProvider.get());

        return instance;
    }

    private AddGroupAffiliatesFragment injectAddGroupAffiliatesFragment(
        AddGroupAffiliatesFragment instance) {
        AddGroupAffiliatesFragment_MembersInjector.inject_contactsService(instance,
                provideContactServiceProvider.get());

        AddGroupAffiliatesFragment_MembersInjector.inject_inviteIntentManager(instance,
                inviteIntentManagerProvider.get());

        return instance;
    }

    private PostAppEntryPointPseudoActivity injectPostAppEntryPointPseudoActivity(
        PostAppEntryPointPseudoActivity instance) {
        PostAppEntryPointPseudoActivity_MembersInjector.injectIncomingMessagesNotificationState(instance,
                incomingMessagesNotificationStateProvider.get());

        PostAppEntryPointPseudoActivity_MembersInjector.injectMedusaService(instance,
                medusaServiceProvider.get());

        return instance;
    }

    private CustomSearchViewModel injectCustomSearchViewModel(CustomSearchViewModel instance) {
        CustomSearchViewModel_MembersInjector.inject_uiCustomFieldsProvider(instance,
                uICustomFieldsProvider.get());

        return instance;
    }

    @Override
    public void inject(GotoApp gotoApp) {
    }

    /**
     * The largest injection. Eight dependencies come as Lazy, so they are built only when the
     * activity first calls get(); each Lazy wraps the cached provider, so get() still yields the
     * shared instance.
     */
    private PostHomePseudoActivity injectPostHomePseudoActivity(
        PostHomePseudoActivity instance) {
      PostHomePseudoActivity_MembersInjector.injectInviteIntentManager(instance, inviteIntentManagerProvider.get());
      PostHomePseudoActivity_MembersInjector.injectFeedbackReporter(instance, accountComponentImpl.feedbackReporterProvider.get());
      PostHomePseudoActivity_MembersInjector.injectFlockAppStoreHelper(instance, DoubleCheck.lazy(flockAppStoreHelperProvider));
      PostHomePseudoActivity_MembersInjector.injectCallRecordingsHelper(instance, DoubleCheck.lazy(callRecordingsHelperProvider));
      PostHomePseudoActivity_MembersInjector.injectAppAutoStartSettingsHelper(instance, appComponentImpl.provideAutoStartHelperProvider.get());
      PostHomePseudoActivity_MembersInjector.injectTeamSynchronizer(instance, DoubleCheck.lazy(teamSynchronizerProvider));
      PostHomePseudoActivity_MembersInjector.injectUserProfileService(instance, DoubleCheck.lazy(userProfileServiceProvider));
      PostHomePseudoActivity_MembersInjector.injectIntegrationsService(instance, DoubleCheck.lazy(integrationsServiceProvider));
      PostHomePseudoActivity_MembersInjector.injectGroupService(instance, provideGroupServiceProvider.get());
      PostHomePseudoActivity_MembersInjector.injectTeamProfileService(instance, DoubleCheck.lazy(teamProfileServiceProvider));
      PostHomePseudoActivity_MembersInjector.injectTeamsManager(instance, DoubleCheck.lazy(accountComponentImpl.teamsManagerProvider));
      PostHomePseudoActivity_MembersInjector.injectDefaultIntegrationTabHelper(instance, DoubleCheck.lazy(defaultIntegrationTabHelperProvider));
      PostHomePseudoActivity_MembersInjector.injectAccountsManager(instance, appComponentImpl.accountsManagerProvider.get());
      PostHomePseudoActivity_MembersInjector.injectAccountService(instance, accountComponentImpl.accountServiceProvider.get());
      PostHomePseudoActivity_MembersInjector.injectSettingsEvents(instance, settingsEventsProvider.get());
      PostHomePseudoActivity_MembersInjector.injectAppEvents(instance, getAppEvents());
      PostHomePseudoActivity_MembersInjector.injectTeamSwitchingEvents(instance, accountComponentImpl.teamSwitchingEventsProvider.get());
      PostHomePseudoActivity_MembersInjector.injectResponsivenessTracker(instance, responsivenessTrackerProvider.get());
      PostHomePseudoActivity_MembersInjector.injectNotificationEvents(instance, accountComponentImpl.notificationEventsProvider.get());
      PostHomePseudoActivity_MembersInjector.injectMedusaService(instance, medusaServiceProvider.get());
      PostHomePseudoActivity_MembersInjector.injectActiveChatsLoadEventManager(instance, appComponentImpl.activeChatsLoadEventManagerProvider.get());
      PostHomePseudoActivity_MembersInjector.injectOnboardingManager(instance, accountComponentImpl.onBoardingManagerProvider.get());
      PostHomePseudoActivity_MembersInjector.injectSettingsStore(instance, appComponentImpl.settingsStoreProvider.get());
      PostHomePseudoActivity_MembersInjector.injectSsoTokenService(instance, ssoTokenServiceProvider.get());
      PostHomePseudoActivity_MembersInjector.injectSwitchTeamHelper(instance, switchTeamHelper());
      return instance;
    }

    private TestingWebifiedActivity injectTestingWebifiedActivity(
        TestingWebifiedActivity instance) {
      BaseWebifiedActivity_MembersInjector.inject_baseFlockBackHandlerFactory(instance, accountComponentImpl.factoryProvider6.get());
      BaseWebifiedActivity_MembersInjector.inject_medusaAccountEvents(instance, accountComponentImpl.medusaAccountEventsProvider.get());
      BaseLoggedInWebifiedActivity_MembersInjector.injectBaseLoggedInFlockBackHandlerFactory(instance, factoryProvider10.get());
      BaseLoggedInWebifiedActivity_MembersInjector.injectScreenshotRestrictionHelper(instance, screenshotRestrictionHelperProvider.get());
      TestingWebifiedActivity_MembersInjector.injectWebViewInterfaceUrlHelper(instance, webViewInterfaceUrlHelperProvider.get());
      return instance;
    }

    /**
     * The self stream manager and room manager factory come from the app graph and are shared with
     * ChatActivity.
     */
    private VideoConferenceActivity injectVideoConferenceActivity(
        VideoConferenceActivity instance) {
      VideoConferenceActivity_MembersInjector.injectVulcanService(instance, vulcanServiceProvider.get());
      VideoConferenceActivity_MembersInjector.injectNotificationManager(instance, ongoingVideoCallNotificationManagerProvider.get());
      VideoConferenceActivity_MembersInjector.injectSelfStreamManager(instance, appComponentImpl.selfStreamManagerProvider.get());
      VideoConferenceActivity_MembersInjector.injectRoomManagerFactory(instance, appComponentImpl.roomManagerFactoryProvider.get());
      VideoConferenceActivity_MembersInjector.injectViewModelFactory(instance, factoryProvider23.get());
      VideoConferenceActivity_MembersInjector.injectVideoCallNotificationEvents(instance, videoCallNotificationEventsProvider.get());
      VideoConferenceActivity_MembersInjector.injectVideoCallHandler(instance, videoCallHandlerProvider.get());
      return instance;
    }

    /**
     * Thirteen fields from all three levels.
     */
    private PostActiveChatsPseudoFragment injectPostActiveChatsPseudoFragment(
        PostActiveChatsPseudoFragment instance) {
      PostActiveChatsPseudoFragment_MembersInjector.injectLantaLixService(instance, provideLantaLixServiceProvider.get());
      PostActiveChatsPseudoFragment_MembersInjector.injectContactsService(instance, provideContactServiceProvider.get());
      PostActiveChatsPseudoFragment_MembersInjector.injectGroupService(instance, provideGroupServiceProvider.get());
      PostActiveChatsPseudoFragment_MembersInjector.injectSearchService(instance, searchServiceProvider.get());
      PostActiveChatsPseudoFragment_MembersInjector.injectChatStartedEvents(instance, accountComponentImpl.chatStartedEventsProvider.get());
      PostActiveChatsPseudoFragment_MembersInjector.injectChatEvents(instance, accountComponentImpl.chatEventsProvider.get());
      PostActiveChatsPseudoFragment_MembersInjector.injectCreateChannelActivityManager(instance, createChannelActivityManagerProvider.get());
      PostActiveChatsPseudoFragment_MembersInjector.injectInviteIntentManager(instance, inviteIntentManagerProvider.get());
      PostActiveChatsPseudoFragment_MembersInjector.injectSettingsEvents(instance, settingsEventsProvider.get());
      PostActiveChatsPseudoFragment_MembersInjector.injectActiveChatsLoadEventManager(instance, appComponentImpl.activeChatsLoadEventManagerProvider.get());
      PostActiveChatsPseudoFragment_MembersInjector.injectPinnedChatsEventManager(instance, pinnedChatsEventManagerProvider.get());
      PostActiveChatsPseudoFragment_MembersInjector.injectGroupNotificationPreferenceBottomSheetDialogFactory(instance, factoryProvider6.get());
      PostActiveChatsPseudoFragment_MembersInjector.injectSettingsStore(instance, appComponentImpl.settingsStoreProvider.get());
      return instance;
    }

    private VideoCallFeedbackActivity injectVideoCallFeedbackActivity(
        VideoCallFeedbackActivity instance) {
      VideoCallFeedbackActivity_MembersInjector.injectMedusaService(instance, medusaServiceProvider.get());
      return instance;
    }

    /**
     * The ringer view model factory plus cached call services.
     */
    private VideoCallRingerActivity injectVideoCallRingerActivity(
        VideoCallRingerActivity instance) {
      VideoCallRingerActivity_MembersInjector.injectVideoCallRingerViewModelFactory(instance, factoryProvider24.get());
      VideoCallRingerActivity_MembersInjector.injectNotificationManager(instance, incomingVideoCallNotificationManagerProvider.get());
      VideoCallRingerActivity_MembersInjector.injectVideoRingerService(instance, videoRingerServiceProvider.get());
      VideoCallRingerActivity_MembersInjector.injectVulcanService(instance, vulcanServiceProvider.get());
      VideoCallRingerActivity_MembersInjector.inject_ringerMedusaEventManager(instance, ringerMedusaEventManagerProvider.get());
      return instance;
    }

    /**
     * The admin helper is a Lazy, built on first get().
     */
    private SessionLimitReachedDialog injectSessionLimitReachedDialog(
        SessionLimitReachedDialog instance) {
      SessionLimitReachedDialog_MembersInjector.injectStreamService(instance, streamServiceProvider.get());
      SessionLimitReachedDialog_MembersInjector.injectFlockAdminHelper(instance, DoubleCheck.lazy(flockAdminHelperProvider));
      return instance;
    }

    private LoggedInWebViewActivity injectLoggedInWebViewActivity(
        LoggedInWebViewActivity instance) {
      LoggedInWebViewActivity_MembersInjector.injectNetworkInfoProvider(instance, appComponentImpl.provideNetworkInfoProvider.get());
      return instance;
    }

    private InviteAsActivity injectInviteAsActivity(InviteAsActivity instance) {
      InviteAsActivity_MembersInjector.injectContactsService(instance, provideContactServiceProvider.get());
      return instance;
    }

    private GuestUsersAccessFragment injectGuestUsersAccessFragment(
        GuestUsersAccessFragment instance) {
      GuestUsersAccessFragment_MembersInjector.injectGuestUserAccessViewModelFactory(instance, factoryProvider25.get());
      GuestUsersAccessFragment_MembersInjector.injectContactService(instance, provideContactServiceProvider.get());
      return instance;
    }

    private GuestChannelsAccessFragment injectGuestChannelsAccessFragment(
        GuestChannelsAccessFragment instance) {
      GuestChannelsAccessFragment_MembersInjector.injectGuestChannelAccessViewModelFactory(instance, factoryProvider26.get());
      GuestChannelsAccessFragment_MembersInjector.injectGroupService(instance, provideGroupServiceProvider.get());
      return instance;
    }

    private CreateNewChannelGuestDialog injectCreateNewChannelGuestDialog(
        CreateNewChannelGuestDialog instance) {
      CreateNewChannelGuestDialog_MembersInjector.injectCreateNewChannelGuestDialogViewModelFactory(instance, factoryProvider27.get());
      CreateNewChannelGuestDialog_MembersInjector.injectGroupService(instance, provideGroupServiceProvider.get());
      return instance;
    }

    private SearchFragment injectSearchFragment(SearchFragment instance) {
      SearchFragment_MembersInjector.inject_teamProfileService(instance, teamProfileServiceProvider.get());
      SearchFragment_MembersInjector.inject_contactsService(instance, provideContactServiceProvider.get());
      return instance;
    }

    private DndChatPaneView injectDndChatPaneView(DndChatPaneView instance) {
      DndChatPaneView_MembersInjector.inject_lastSeenManager(instance, lastSeenManagerProvider.get());
      return instance;
    }

    private ProfileFragment injectProfileFragment(ProfileFragment instance) {
      ProfileFragment_MembersInjector.inject_profileEvents(instance, profileEvents());
      ProfileFragment_MembersInjector.inject_accountService(instance, accountComponentImpl.accountServiceProvider.get());
      ProfileFragment_MembersInjector.inject_userProfileService(instance, userProfileServiceProvider.get());
      return instance;
    }

    /**
     * The account service is injected into both layers, the same cached object each time.
     */
    private SignupProfileFragment injectSignupProfileFragment(SignupProfileFragment instance) {
      ProfileFragment_MembersInjector.inject_profileEvents(instance, profileEvents());
      ProfileFragment_MembersInjector.inject_accountService(instance, accountComponentImpl.accountServiceProvider.get());
      ProfileFragment_MembersInjector.inject_userProfileService(instance, userProfileServiceProvider.get());
      SignupProfileFragment_MembersInjector.inject_accountService(instance, accountComponentImpl.accountServiceProvider.get());
      SignupProfileFragment_MembersInjector.inject_teamProfileEvents(instance, teamProfileEventsProvider.get());
      return instance;
    }

    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      SettingsActivity_MembersInjector.inject_darkModeSwitcherFactory(instance, factoryProvider28.get());
      return instance;
    }

    /**
     * Gets the Provider itself, not a view model.
     */
    private IpNotWhitelistedFragment injectIpNotWhitelistedFragment(
        IpNotWhitelistedFragment instance) {
      IpNotWhitelistedFragment_MembersInjector.injectSwitchTeamHelper(instance, switchTeamHelper());
      IpNotWhitelistedFragment_MembersInjector.injectStreamService(instance, streamServiceProvider.get());
      IpNotWhitelistedFragment_MembersInjector.injectIpNotWhitelistedFragmentViewModelProvider(instance, ipNotWhitelistedFragmentViewModelProvider);
      return instance;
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
   * Per-account graph. It reads app-level bindings through appComponentImpl and account-level ones
   * through accountModule. A separate instance exists for each account graph that is built.
   *
   * Account-scoped graph. Each instance has its own set of DoubleCheck singletons, so two
   * accounts never share an AccountService, TeamsManager or client instance, though they do
   * share everything taken from appComponentImpl.
   *
   * Account-level bindings come from this component's own providers. App-level ones are read
   * through appComponentImpl.
   */
  private static final class AccountComponentImpl implements AccountComponent {
    /**
     * A self-reference used when this graph hands itself to objects it creates.
     *
     * Kept as a field so the anonymous TeamComponent.Builder provider can pass this component
     * explicitly to every team builder it creates.
     *
     * Kept as a field so each team builder receives this account's graph together with the app
     * graph, letting team objects reach both.
     */
    private final AccountComponentImpl accountComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    /**
     * Kept beyond initialize because getAppPrefix(), getAccountID() and uITracker() call module
     * methods directly.
     */
    private final AccountModule accountModule;

    /**
     * Cached; only AccountService reads it.
     */
    private Provider<AccountCyclopsClient> accountCyclopsClientProvider;

    /**
     * Assigned inline while building team switching events. Signup, team creation and account
     * profile events read it after that.
     */
    private Provider<AccountEventReporter> accountEventReporterProvider;

    /**
     * Cached. There is one AccountService per account graph, shared with every team graph built
     * from it.
     */
    private Provider<AccountService> accountServiceProvider;

    private Provider<AccountSynchronizer> accountSynchronizerProvider;

    private Provider<AccountWebViewInterfaceUrlHelper> accountWebViewInterfaceUrlHelperProvider;

    /**
     * Unscoped binding over the app-level registration token manager; each team's stream service
     * reads it.
     */
    private Provider<StreamService.GCMRegistrationTokenProvider> bindGCMRegistrationTokenProvider;

    /**
     * Unscoped, and assigned inline while building notification events.
     */
    private Provider<UITracker> bindUITrackerProvider;

    /**
     * Cached at account level, so all teams of an account share these events objects.
     */
    private Provider<ChatEvents> chatEventsProvider;

    private Provider<ChatStartedEvents> chatStartedEventsProvider;

    private CreateTeamViewModel_Factory createTeamViewModelProvider;

    private Provider<CustomFieldInfoMethodHandler> customFieldInfoMethodHandlerProvider;

    private Provider<EmoticonEvents> emoticonEventsProvider;

    /**
     * Cached reporter fed to the UI, account and team event reporters.
     */
    private Provider<FacebookReporter> facebookReporterProvider;

    private Provider<UserLocaleService.Factory> factoryProvider;

    private Provider<CreateTeamViewModel.Factory> factoryProvider2;

    private Provider<SelectTeamUrlViewModel.Factory> factoryProvider3;

    private Provider<SignupVerifyViewModel.Factory> factoryProvider4;

    private Provider<SetPasswordViewModel.Factory> factoryProvider5;

    /**
     * Base back handler factory; team web activities also read this account-level field.
     */
    private Provider<BaseFlockBackHandler.Factory> factoryProvider6;

    private BaseFlockBackHandler_Factory baseFlockBackHandlerProvider;

    private Provider<FeedbackReporter> feedbackReporterProvider;

    private Provider<FilePreviewDisabledManager> filePreviewDisabledManagerProvider;

    private Provider<FirebaseTracker> firebaseTrackerProvider;

    private Provider<FullTeamInfoMethodHandler> fullTeamInfoMethodHandlerProvider;

    /**
     * Anonymous unscoped Provider. Each get() makes a new TeamComponentBuilder, so
     * TeamComponentFactory gets a fresh builder whenever it asks.
     */
    private Provider<TeamComponent.Builder> getTeamComponentBuilderProvider;

    private Provider<GoogleOauthUrlHelper> googleOauthUrlHelperProvider;

    /**
     * Cached; every team's group service reads it.
     */
    private Provider<KronosClient> kronosClientProvider;

    private Provider<MedusaAccountEvents> medusaAccountEventsProvider;

    private Provider<MedusaAccountEventsService> medusaAccountEventsServiceProvider;

    private Provider medusaAccountEventsStoreProvider;

    private Provider<MentionItemFactory> mentionItemFactoryProvider;

    private Provider<NotificationEvents> notificationEventsProvider;

    /**
     * Cached; team notifiers and video call managers read it.
     */
    private Provider<Notifier> notifierProvider;

    private Provider<OnBoardingManager> onBoardingManagerProvider;

    /**
     * Unscoped; each get() calls the module again.
     */
    private Provider<String> provideAccountIdProvider;

    private Provider<String> provideAppsFlyerTrackingIDProvider;

    /**
     * Unscoped; each get() calls the module again.
     */
    private Provider<String> provideStorePrefixProvider;

    private Provider<TeamPurposeQuestions> provideTeamPurposeQuestionsProvider;

    private Provider<UserLocaleService> provideUserLocaleServiceProvider;

    private UserLocaleService_Factory userLocaleServiceProvider;

    private Provider<ReloginManager> reloginManagerProvider;

    private Provider<ResourceReportingService> resourceReportingServiceProvider;

    private SelectTeamUrlViewModel_Factory selectTeamUrlViewModelProvider;

    private SetPasswordViewModel_Factory setPasswordViewModelProvider;

    private Provider<SignupEvents> signupEventsProvider;

    private Provider<SignupNotificationManager> signupNotificationManagerProvider;

    private SignupVerifyViewModel_Factory signupVerifyViewModelProvider;

    private Provider<SwitchTeamMethodHandler> switchTeamMethodHandlerProvider;

    private Provider<TeamComponentFactory> teamComponentFactoryProvider;

    /**
     * Cached, built with no inputs; only TeamsManager reads it.
     */
    private Provider teamComponentManagerProvider;

    private Provider<TeamCreationEvents> teamCreationEventsProvider;

    private Provider<TeamListMethodHandler> teamListMethodHandlerProvider;

    private Provider<TeamProfileMethodHandler> teamProfileMethodHandlerProvider;

    private Provider<TeamPurposeStore> teamPurposeStoreProvider;

    /**
     * Unscoped and injected as the Provider, so each get() yields a new view model.
     */
    private Provider<TeamPurposeViewModel> teamPurposeViewModelProvider;

    private Provider<TeamSwitchingEvents> teamSwitchingEventsProvider;

    private Provider<TeamsEventsManager> teamsEventsManagerProvider;

    private Provider<TeamsManager> teamsManagerProvider;

    private Provider<TimeSpentEventManager> timeSpentEventManagerProvider;

    private Provider<UIAnalyticsEventReporter> uIAnalyticsEventReporterProvider;

    private Provider<UrlHelper> urlHelperProvider;

    private Provider<WorkEmailPromptHandler> workEmailPromptHandlerProvider;

    /**
     * Cached. The account service, locale, team profile, contacts, user profile and
     * AccountInfoActivity use it.
     */
    private Provider<ZeusClient> zeusClientProvider;

    private AccountComponentImpl(
        AppComponentImpl appComponentImpl,
        AccountModule accountModule,
       LocaleModule localeModule) {
      // Both fields are set before initialize(), which reads appComponentImpl throughout.
      this.appComponentImpl = appComponentImpl;
      this.accountModule = accountModule;
      initialize(accountModule,localeModule);
    }

    /**
     * New on each call, over the cached account event reporter.
     */
    private AccountProfileEvents accountProfileEvents() {
      return new AccountProfileEvents(accountEventReporterProvider.get());
    }

    /**
     * Calls the module binding directly each time, so it is not cached; bindUITrackerProvider
     * wraps the same call for provider-based consumers.
     */
    private UITracker uITracker() {
      return AccountModule_BindUITrackerFactory.bindUITracker(accountModule, uIAnalyticsEventReporterProvider.get());
    }

    private void initialize(final AccountModule accountModuleParam,
            final LocaleModule localeModuleParam) {
        provideStorePrefixProvider = AccountModule_ProvideStorePrefixFactory
                .create(accountModuleParam);

        provideAccountIdProvider = AccountModule_ProvideAccountIdFactory.create(
                accountModuleParam);

        // Anonymous provider that captures this graph; unlike a DoubleCheck provider, it caches
        // nothing.
        getTeamComponentBuilderProvider =
                new Provider<TeamComponent.Builder>() {
                        @Override
                        public TeamComponent.Builder get() {
                            return new TeamComponentBuilder(appComponentImpl,
                                    accountComponentImpl);
                        }
                    };

        // TeamComponentFactory is cached per account and receives the builder provider, so it can
        // build many team graphs.
        teamComponentFactoryProvider =
                DoubleCheck.provider(
                        TeamComponentFactory_Factory.create(
                                appComponentImpl.provideApplicationContextProvider,
                                appComponentImpl.provideApplicationProvider,
                                getTeamComponentBuilderProvider));

        zeusClientProvider =
                DoubleCheck.provider(ZeusClient_Factory.create(
                        appComponentImpl.getOlympusConfigProvider,
                        appComponentImpl.provideOkHttpClientProvider));

        accountCyclopsClientProvider =
                DoubleCheck.provider(AccountCyclopsClient_Factory.create(
                        appComponentImpl.getCyclopsConfigProvider,
                        appComponentImpl.provideOkHttpClientProvider));

        // userLocaleServiceProvider is assigned inside the call.
        factoryProvider = UserLocaleService_Factory_Impl.create(
                userLocaleServiceProvider = UserLocaleService_Factory.create(zeusClientProvider));
        provideUserLocaleServiceProvider =
                DoubleCheck.provider(LocaleModule_ProvideUserLocaleServiceFactory.create(
                        localeModuleParam, factoryProvider));

        provideAppsFlyerTrackingIDProvider =
                DoubleCheck.provider(AccountModule_ProvideAppsFlyerTrackingIDFactory.create(
                        accountModuleParam, appComponentImpl.provideApplicationContextProvider));

        // Six inputs, all set above, including the cached locale service.
        accountServiceProvider =
                DoubleCheck.provider(
                        AccountService_Factory.create(
                                appComponentImpl.provideApplicationContextProvider, zeusClientProvider,
                                accountCyclopsClientProvider, provideStorePrefixProvider,
                                provideUserLocaleServiceProvider, provideAppsFlyerTrackingIDProvider));

        timeSpentEventManagerProvider =
                DoubleCheck.provider(TimeSpentEventManager_Factory.create());

        teamComponentManagerProvider = DoubleCheck.provider(TeamComponentManager_Factory.create());

        teamPurposeStoreProvider =
                DoubleCheck.provider(TeamPurposeStore_Factory.create(
                        appComponentImpl.provideApplicationContextProvider, provideStorePrefixProvider));

        // Twelve inputs, including the app accounts manager; it is the only reader of the team
        // component factory here.
        teamsManagerProvider =
                DoubleCheck.provider(TeamsManager_Factory.create(
                        appComponentImpl.provideApplicationContextProvider, provideStorePrefixProvider,
                        provideAccountIdProvider, appComponentImpl.accountsManagerProvider,
                        teamComponentFactoryProvider, accountServiceProvider, zeusClientProvider,
                        timeSpentEventManagerProvider, teamComponentManagerProvider,
                        appComponentImpl.provideAppForegroundMonitorProvider, teamPurposeStoreProvider,
                        appComponentImpl.pendoServiceProvider));

        // Reads teamsManagerProvider, so it must come after that line.
        onBoardingManagerProvider =
                DoubleCheck.provider(OnBoardingManager_Factory.create(
                        appComponentImpl.provideApplicationContextProvider, provideStorePrefixProvider,
                        accountServiceProvider, teamsManagerProvider,
                        appComponentImpl.magicLinkStoreProvider));

        accountSynchronizerProvider =
                DoubleCheck.provider(
                        AccountSynchronizer_Factory.create(
                                appComponentImpl.provideAppForegroundMonitorProvider,
                                teamsManagerProvider, accountServiceProvider,
                                appComponentImpl.provideConnectionConfigServiceProvider));

        medusaAccountEventsStoreProvider =
                DoubleCheck.provider(
                        MedusaAccountEventsStore_Factory.create(
                                appComponentImpl.provideApplicationContextProvider,
                                provideStorePrefixProvider));

        // medusaAccountEventsServiceProvider is assigned inside. The account event reporter below
        // reads the field, so this must run first.
        medusaAccountEventsProvider =
                DoubleCheck.provider(
                        MedusaAccountEvents_Factory.create(
                                medusaAccountEventsServiceProvider = DoubleCheck.provider(
                                MedusaAccountEventsService_Factory.create(
                                        appComponentImpl.medusaClientProvider, accountServiceProvider,
                                        medusaAccountEventsStoreProvider, provideUserLocaleServiceProvider,
                                        appComponentImpl.provideNetworkInfoProvider,
                                        appComponentImpl.medusaPreAuthPropertiesHelperProvider,
                                        teamsManagerProvider, appComponentImpl.provideAppForegroundMonitorProvider))));

        urlHelperProvider =
                DoubleCheck.provider(
                        UrlHelper_Factory.create(appComponentImpl.provideApplicationContextProvider,
                                provideUserLocaleServiceProvider));

        teamsEventsManagerProvider =
                DoubleCheck.provider(
                        TeamsEventsManager_Factory.create(teamsManagerProvider,
                                appComponentImpl.provideAppForegroundMonitorProvider, accountServiceProvider,
                                timeSpentEventManagerProvider));

        notifierProvider =
                DoubleCheck.provider(Notifier_Factory.create(appComponentImpl.settingsStoreProvider,
                        appComponentImpl.provideNotificationManagerProvider));

        facebookReporterProvider =
                DoubleCheck.provider(
                        FacebookReporter_Factory.create(appComponentImpl.provideApplicationContextProvider));

        firebaseTrackerProvider =
                DoubleCheck.provider(
                        FirebaseTracker_Factory.create(appComponentImpl.provideApplicationContextProvider));

        // bindUITrackerProvider and uIAnalyticsEventReporterProvider are both assigned inside this
        // call; the chat, chat started and emoticon events below depend on them.
        notificationEventsProvider =
                DoubleCheck.provider(
                        NotificationEvents_Factory.create(
                                bindUITrackerProvider = AccountModule_BindUITrackerFactory.create(
                                        accountModuleParam,
                                        uIAnalyticsEventReporterProvider = DoubleCheck.provider(
                                                UIAnalyticsEventReporter_Factory.create(
                                                        appComponentImpl.provideApplicationContextProvider,
                                                        facebookReporterProvider, firebaseTrackerProvider,
                                                        provideStorePrefixProvider)))));

        // Ten inputs from both levels, including onboarding and the notifier.
        signupNotificationManagerProvider =
                DoubleCheck.provider(
                        SignupNotificationManager_Factory.create(
                                appComponentImpl.provideApplicationContextProvider, provideStorePrefixProvider,
                                appComponentImpl.notificationChannelsProvider, teamsManagerProvider,
                                accountServiceProvider, appComponentImpl.provideAppForegroundMonitorProvider,
                                onBoardingManagerProvider, notifierProvider, notificationEventsProvider,
                                provideAccountIdProvider));

        teamSwitchingEventsProvider =
                DoubleCheck.provider(
                        TeamSwitchingEvents_Factory.create(
                                accountEventReporterProvider = DoubleCheck.provider(
                                        AccountEventReporter_Factory.create(
                                                appComponentImpl.provideApplicationContextProvider,
                                                facebookReporterProvider, firebaseTrackerProvider,
                                                provideStorePrefixProvider, medusaAccountEventsServiceProvider,
                                                appComponentImpl.medusaPreAuthEventServiceProvider))));

        reloginManagerProvider =
                DoubleCheck.provider(
                        ReloginManager_Factory.create(onBoardingManagerProvider, teamsManagerProvider));

        googleOauthUrlHelperProvider =
                DoubleCheck.provider(
                        GoogleOauthUrlHelper_Factory.create(
                                appComponentImpl.provideApplicationContextProvider,
                                provideUserLocaleServiceProvider));

        feedbackReporterProvider =
                DoubleCheck.provider(
                        FeedbackReporter_Factory.create(appComponentImpl.provideApplicationContextProvider));

        // Must follow the account event reporter assignment.
        signupEventsProvider = DoubleCheck.provider(SignupEvents_Factory.create(accountEventReporterProvider));

        // teamCreationEventsProvider is assigned inside, then reused by the select team URL
        // factory and by injections.
        factoryProvider2 = CreateTeamViewModel_Factory_Impl.create(
                createTeamViewModelProvider = CreateTeamViewModel_Factory.create(
                        teamCreationEventsProvider = DoubleCheck.provider(TeamCreationEvents_Factory.create(
                                accountEventReporterProvider)),
                        teamsManagerProvider, accountServiceProvider));

        factoryProvider3 = SelectTeamUrlViewModel_Factory_Impl.create(
                selectTeamUrlViewModelProvider = SelectTeamUrlViewModel_Factory.create(
                        teamCreationEventsProvider,
                        teamsManagerProvider));

        workEmailPromptHandlerProvider =
                DoubleCheck.provider(
                        WorkEmailPromptHandler_Factory.create(
                                appComponentImpl.provideApplicationContextProvider, provideStorePrefixProvider,
                                appComponentImpl.medusaPreAuthEventServiceProvider, accountServiceProvider));

        factoryProvider4 = SignupVerifyViewModel_Factory_Impl.create(
                signupVerifyViewModelProvider = SignupVerifyViewModel_Factory.create(signupEventsProvider,
                        accountServiceProvider));

        factoryProvider5 = SetPasswordViewModel_Factory_Impl.create(
                setPasswordViewModelProvider = SetPasswordViewModel_Factory.create(accountServiceProvider));

        baseFlockBackHandlerProvider = BaseFlockBackHandler_Factory.create(
                appComponentImpl.methodHandlerWrapperProvider);

        factoryProvider6 = BaseFlockBackHandler_Factory_Impl.create(baseFlockBackHandlerProvider);

        accountWebViewInterfaceUrlHelperProvider =
                DoubleCheck.provider(AccountWebViewInterfaceUrlHelper_Factory.create(
                        appComponentImpl.provideApplicationContextProvider,
                        provideUserLocaleServiceProvider, accountServiceProvider));

        // Unscoped questions binding, read by the team purpose view model factory.
        provideTeamPurposeQuestionsProvider =
                AccountModule_ProvideTeamPurposeQuestionsFactory.create(accountModuleParam,
                        appComponentImpl.provideApplicationContextProvider);

        teamPurposeViewModelProvider =
                TeamPurposeViewModel_Factory.create(
                        appComponentImpl.provideApplicationContextProvider, teamPurposeStoreProvider,
                        provideTeamPurposeQuestionsProvider);

        bindGCMRegistrationTokenProvider = AccountModule_BindGCMRegistrationTokenProviderFactory
                .create(accountModuleParam, appComponentImpl.gCMRegistrationTokenManagerProvider);

        kronosClientProvider = DoubleCheck.provider(KronosClient_Factory.create(
                appComponentImpl.getOlympusConfigProvider, appComponentImpl.provideOkHttpClientProvider));

        mentionItemFactoryProvider =
                DoubleCheck.provider(MentionItemFactory_Factory.create(
                        appComponentImpl.provideApplicationContextProvider));

        chatEventsProvider =
                DoubleCheck.provider(ChatEvents_Factory.create(bindUITrackerProvider));

        chatStartedEventsProvider =
                DoubleCheck.provider(ChatStartedEvents_Factory.create(bindUITrackerProvider));

        // Account-level method handlers, later gathered by each team's wrapper.
        teamListMethodHandlerProvider =
                DoubleCheck.provider(TeamListMethodHandler_Factory.create(teamsManagerProvider,
                        accountServiceProvider));

        fullTeamInfoMethodHandlerProvider =
                DoubleCheck.provider(FullTeamInfoMethodHandler_Factory.create(teamsManagerProvider));

        teamProfileMethodHandlerProvider =
                DoubleCheck.provider(TeamProfileMethodHandler_Factory.create(teamsManagerProvider,
                        accountServiceProvider));

        customFieldInfoMethodHandlerProvider =
                DoubleCheck.provider(CustomFieldInfoMethodHandler_Factory.create(teamsManagerProvider));

        switchTeamMethodHandlerProvider =
                DoubleCheck.provider(SwitchTeamMethodHandler_Factory.create(
                        appComponentImpl.accountsManagerProvider, teamsManagerProvider));

        emoticonEventsProvider =
                DoubleCheck.provider(EmoticonEvents_Factory.create(bindUITrackerProvider));

        resourceReportingServiceProvider =
                DoubleCheck.provider(ResourceReportingService_Factory.create(
                        appComponentImpl.provideApplicationContextProvider, medusaAccountEventsProvider,
                        provideStorePrefixProvider));

        filePreviewDisabledManagerProvider =
                DoubleCheck.provider(FilePreviewDisabledManager_Factory.create());
    }

    @Override
    public TeamsManager getTeamsManager() {
        return teamsManagerProvider.get();
    }

    @Override
    public AccountService getAccountService() {
        return accountServiceProvider.get();
    }

    @Override
    public OnBoardingManager getOnBoardingManager() {
        return onBoardingManagerProvider.get();
    }

    @Override
    public AccountSynchronizer getAccountSynchronizer() {
        return accountSynchronizerProvider.get();
    }

    /**
     * Calls the module directly, the same value source as provideStorePrefixProvider.
     */
    @Override
    public String getAppPrefix() {
        return AccountModule_ProvideStorePrefixFactory.provideStorePrefix(accountModule);
    }

    @Override
    public String getAccountID() {
        return AccountModule_ProvideAccountIdFactory.provideAccountId(accountModule);
    }

    @Override
    public NetworkInfoProvider getNetworkInfoProvider() {
        return appComponentImpl.provideNetworkInfoProvider.get();
    }

    @Override
    public MedusaAccountEvents getMedusaAccountEvents() {
        return medusaAccountEventsProvider.get();
    }

    @Override
    public UrlHelper getUrlHelper() {
        return urlHelperProvider.get();
    }

    @Override
    public UserLocaleService userLocaleService() {
        return provideUserLocaleServiceProvider.get();
    }

    @Override
    public TeamsEventsManager getTeamsEventManager() {
        return teamsEventsManagerProvider.get();
    }

    @Override
    public SignupNotificationManager getSignupNotificationManager() {
        return signupNotificationManagerProvider.get();
    }

    @Override
    public AppForegroundMonitor getAppForegroundMonitor() {
        return appComponentImpl.provideAppForegroundMonitorProvider.get();
    }

    @Override
    public TeamSwitchingEvents getTeamSwitchingEvents() {
        return teamSwitchingEventsProvider.get();
    }

    @Override
    public ReloginManager getReloginManager() {
        return reloginManagerProvider.get();
    }

    /**
     * Builds a new builder directly, as the get() of getTeamComponentBuilderProvider does.
     */
    @Override
    public TeamComponent.Builder getTeamComponentBuilder() {
        return new TeamComponentBuilder(appComponentImpl, accountComponentImpl);
    }

    /**
     * App-level pre-auth events, shared across accounts.
     */
    @Override
    public MedusaPreAuthEvents getMedusaPreAuthEvents() {
        return appComponentImpl.medusaPreAuthEventsProvider.get();
    }

    /**
     * Each public inject forwards to its private injectX, which returns the instance.
     */
    @Override
    public void inject(GoogleOauthWebViewFragment fragment) {
        injectGoogleOauthWebViewFragment(fragment);
    }

    @Override
    public void inject(SignUpActivity activity) {
        injectSignUpActivity(activity);
    }

    @Override
    public void inject(CreateTeamActivity activity) {
        injectCreateTeamActivity(activity);
    }

    @Override
    public void inject(ImagePickerActivity activity) {
        injectImagePickerActivity(activity);
    }

    @Override
    public void inject(BaseSignupShowTeamsListActivity activity) {
        injectBaseSignupShowTeamsListActivity(activity);
    }

    @Override
    public void inject(EmailFragment fragment) {
        injectEmailFragment(fragment);
    }

    @Override
    public void inject(ShareTeamInviteLinkBaseActivity activity) {
        injectShareTeamInviteLinkBaseActivity(activity);
    }

    @Override
    public void inject(SignupMagicLinkFragment fragment) {
        injectSignupMagicLinkFragment(fragment);
    }

    @Override
    public void inject(VerifyFragment fragment) {
        injectVerifyFragment(fragment);
    }

    @Override
    public void inject(SignUpProfileActivity activity) {
        injectSignUpProfileActivity(activity);
    }

    @Override
    public void inject(AccountInfoActivity activity) {
        injectAccountInfoActivity(activity);
    }

    @Override
    public void inject(OnBoardingActivity activity) {
        injectOnBoardingActivity(activity);
    }

    @Override
    public void inject(SetPasswordActivity activity) {
        injectSetPasswordActivity(activity);
    }

    @Override
    public void inject(JoinOpenGroupsActivity activity) {
        injectJoinOpenGroupsActivity(activity);
    }

    @Override
    public void inject(DiscoverTeamsWebViewActivity activity) {
        injectDiscoverTeamsWebViewActivity(activity);
    }

    @Override
    public void inject(PostBaseLoggedInPseudoActivity activity) {
        injectPostBaseLoggedInPseudoActivity(activity);
    }

    @Override
    public void inject(SSOAuthWebifiedActivity activity) {
        injectSSOAuthWebifiedActivity(activity);
    }

    @Override
    public void inject(SSOAuthFragment fragment) {
        injectSSOAuthFragment(fragment);
    }

    @Override
    public void inject(BaseWebifiedActivity activity) {
        injectBaseWebifiedActivity(activity);
    }

    @Override
    public void inject(TeamPurposeActivity activity) {
        injectTeamPurposeActivity(activity);
    }

    /**
     * The medusa pre-auth events are injected through both layers, the same cached app-level
     * object each time.
     */
    private GoogleOauthWebViewFragment injectGoogleOauthWebViewFragment(
            GoogleOauthWebViewFragment instance) {
        GoogleOAuthBaseFragment_MembersInjector.inject_medusaPreAuthEvents(instance, appComponentImpl.medusaPreAuthEventsProvider.get());
        GoogleOAuthBaseFragment_MembersInjector.inject_accountsManager(instance, appComponentImpl.accountsManagerProvider.get());
        GoogleOauthWebViewFragment_MembersInjector.inject_googleOauthUrlHelper(instance, googleOauthUrlHelperProvider.get());
        GoogleOauthWebViewFragment_MembersInjector.inject_accountService(instance, accountServiceProvider.get());
        GoogleOauthWebViewFragment_MembersInjector.inject_onBoardingManager(instance, onBoardingManagerProvider.get());
        GoogleOauthWebViewFragment_MembersInjector.inject_medusaAccountEvents(instance, medusaAccountEventsProvider.get());
        GoogleOauthWebViewFragment_MembersInjector.inject_medusaPreAuthEvents(instance, appComponentImpl.medusaPreAuthEventsProvider.get());
        return instance;
    }

    private SignUpActivity injectSignUpActivity(SignUpActivity instance) {
        OnBoardingActivity_MembersInjector.inject_accountsManager(instance, appComponentImpl.accountsManagerProvider.get());
        SignUpActivity_MembersInjector.inject_onBoardingManager(instance, onBoardingManagerProvider.get());
        SignUpActivity_MembersInjector.inject_accountService(instance, accountServiceProvider.get());
        SignUpActivity_MembersInjector.inject_teamsManager(instance, teamsManagerProvider.get());
        SignUpActivity_MembersInjector.inject_feedbackReporter(instance, feedbackReporterProvider.get());
        SignUpActivity_MembersInjector.inject_signupEvents(instance, signupEventsProvider.get());
        SignUpActivity_MembersInjector.inject_notificationEvents(instance, notificationEventsProvider.get());
        return instance;
    }

    private CreateTeamActivity injectCreateTeamActivity(CreateTeamActivity instance) {
        CreateTeamActivity_MembersInjector.inject_teamsManager(instance, teamsManagerProvider.get());
        CreateTeamActivity_MembersInjector.inject_onBoardingManager(instance, onBoardingManagerProvider.get());
        CreateTeamActivity_MembersInjector.inject_createTeamViewModelFactory(instance, factoryProvider2.get());
        CreateTeamActivity_MembersInjector.inject_selectTeamUrlViewModelFactory(instance, factoryProvider3.get());
        CreateTeamActivity_MembersInjector.inject_teamCreationEvents(instance, teamCreationEventsProvider.get());
        CreateTeamActivity_MembersInjector.inject_accountsManager(instance, appComponentImpl.accountsManagerProvider.get());
        CreateTeamActivity_MembersInjector.inject_medusaAccountEvents(instance, medusaAccountEventsProvider.get());
        return instance;
    }

    private ImagePickerActivity injectImagePickerActivity(ImagePickerActivity instance) {
        ImagePickerActivity_MembersInjector.inject_networkInfoProvider(instance, appComponentImpl.provideNetworkInfoProvider.get());
        return instance;
    }

    private BaseSignupShowTeamsListActivity injectBaseSignupShowTeamsListActivity(
            BaseSignupShowTeamsListActivity instance) {
        BaseSignupShowTeamsListActivity_MembersInjector.inject_teamsManager(instance, teamsManagerProvider.get());
        BaseSignupShowTeamsListActivity_MembersInjector.inject_onBoardingManager(instance, onBoardingManagerProvider.get());
        BaseSignupShowTeamsListActivity_MembersInjector.inject_teamCreationEvents(instance, teamCreationEventsProvider.get());
        BaseSignupShowTeamsListActivity_MembersInjector.inject_medusaAccountEvents(instance, medusaAccountEventsProvider.get());
        return instance;
    }

    /**
     * The accounts manager and pre-auth events are injected twice; the app graph getter builds a
     * new scopes manager for each injection.
     */
    private EmailFragment injectEmailFragment(EmailFragment instance) {
        GoogleOAuthBaseFragment_MembersInjector.inject_medusaPreAuthEvents(instance, appComponentImpl.medusaPreAuthEventsProvider.get());
        GoogleOAuthBaseFragment_MembersInjector.inject_accountsManager(instance, appComponentImpl.accountsManagerProvider.get());
        EmailFragment_MembersInjector.inject_signupEvents(instance, signupEventsProvider.get());
        EmailFragment_MembersInjector.inject_accountsManager(instance, appComponentImpl.accountsManagerProvider.get());
        EmailFragment_MembersInjector.inject_accountService(instance, accountServiceProvider.get());
        EmailFragment_MembersInjector.inject_onBoardingManager(instance, onBoardingManagerProvider.get());
        EmailFragment_MembersInjector.inject_workEmailPromptHandler(instance, workEmailPromptHandlerProvider.get());
        EmailFragment_MembersInjector.inject_googleOAuthScopesManager(instance, appComponentImpl.getGoogleOAuthScopesManager());
        EmailFragment_MembersInjector.inject_medusaPreAuthEvents(instance, appComponentImpl.medusaPreAuthEventsProvider.get());
        return instance;
    }

    private ShareTeamInviteLinkBaseActivity injectShareTeamInviteLinkBaseActivity(
            ShareTeamInviteLinkBaseActivity instance) {
        ShareTeamInviteLinkBaseActivity_MembersInjector.inject_onBoardingManager(instance, onBoardingManagerProvider.get());
        ShareTeamInviteLinkBaseActivity_MembersInjector.inject_teamsManager(instance, teamsManagerProvider.get());
        return instance;
    }

    private SignupMagicLinkFragment injectSignupMagicLinkFragment(SignupMagicLinkFragment instance) {
        SignupMagicLinkFragment_MembersInjector.inject_accountService(instance, accountServiceProvider.get());
        SignupMagicLinkFragment_MembersInjector.inject_trackingStore(instance, appComponentImpl.trackingStoreProvider.get());
        return instance;
    }

    private VerifyFragment injectVerifyFragment(VerifyFragment instance) {
        VerifyFragment_MembersInjector.inject_signupVerifyViewModelFactory(instance, factoryProvider4.get());
        VerifyFragment_MembersInjector.inject_medusaAccountEvents(instance, medusaAccountEventsProvider.get());
        VerifyFragment_MembersInjector.inject_medusaPreAuthEvents(instance, appComponentImpl.medusaPreAuthEventsProvider.get());
        VerifyFragment_MembersInjector.inject_accountService(instance, accountServiceProvider.get());
        return instance;
    }

    /**
     * accountProfileEvents() builds a new object per injection.
     */
    private SignUpProfileActivity injectSignUpProfileActivity(SignUpProfileActivity instance) {
        OnBoardingActivity_MembersInjector.inject_accountsManager(instance, appComponentImpl.accountsManagerProvider.get());
        SignUpProfileActivity_MembersInjector.inject_profileEvents(instance, accountProfileEvents());
        SignUpProfileActivity_MembersInjector.inject_onBoardingManager(instance, onBoardingManagerProvider.get());
        return instance;
    }

    private AccountInfoActivity injectAccountInfoActivity(AccountInfoActivity instance) {
        AccountInfoActivity_MembersInjector.inject_teamsManager(instance, teamsManagerProvider.get());
        AccountInfoActivity_MembersInjector.inject_accountService(instance, accountServiceProvider.get());
        AccountInfoActivity_MembersInjector.inject_accountsManager(instance, appComponentImpl.accountsManagerProvider.get());
        AccountInfoActivity_MembersInjector.inject_zeusClient(instance, zeusClientProvider.get());
        return instance;
    }

    private OnBoardingActivity injectOnBoardingActivity(OnBoardingActivity instance) {
        OnBoardingActivity_MembersInjector.inject_accountsManager(instance, appComponentImpl.accountsManagerProvider.get());
        return instance;
    }

    private SetPasswordActivity injectSetPasswordActivity(SetPasswordActivity instance) {
        OnBoardingActivity_MembersInjector.inject_accountsManager(instance, appComponentImpl.accountsManagerProvider.get());
        SetPasswordActivity_MembersInjector.injectOnBoardingManager(instance, onBoardingManagerProvider.get());
        SetPasswordActivity_MembersInjector.injectSetPasswordViewModelFactory(instance, factoryProvider5.get());
        SetPasswordActivity_MembersInjector.injectMedusaAccountEvents(instance, medusaAccountEventsProvider.get());
        SetPasswordActivity_MembersInjector.injectAccountService(instance, accountServiceProvider.get());
        return instance;
    }

    private JoinOpenGroupsActivity injectJoinOpenGroupsActivity(JoinOpenGroupsActivity instance) {
        JoinOpenGroupsActivity_MembersInjector.inject_onBoardingManager(instance, onBoardingManagerProvider.get());
        JoinOpenGroupsActivity_MembersInjector.inject_teamsManager(instance, teamsManagerProvider.get());
        return instance;
    }

    /**
     * The URL helper field receives the account web view interface helper.
     */
    private DiscoverTeamsWebViewActivity injectDiscoverTeamsWebViewActivity(
            DiscoverTeamsWebViewActivity instance) {
        BaseWebifiedActivity_MembersInjector.inject_baseFlockBackHandlerFactory(instance, factoryProvider6.get());
        BaseWebifiedActivity_MembersInjector.inject_medusaAccountEvents(instance, medusaAccountEventsProvider.get());
        DiscoverTeamsWebViewActivity_MembersInjector.injectUrlHelper(instance, accountWebViewInterfaceUrlHelperProvider.get());
        DiscoverTeamsWebViewActivity_MembersInjector.injectTeamsManager(instance, teamsManagerProvider.get());
        DiscoverTeamsWebViewActivity_MembersInjector.injectAccountService(instance, accountServiceProvider.get());
        DiscoverTeamsWebViewActivity_MembersInjector.injectOnboardingManager(instance, onBoardingManagerProvider.get());
        return instance;
    }

    private PostBaseLoggedInPseudoActivity injectPostBaseLoggedInPseudoActivity(
        PostBaseLoggedInPseudoActivity instance) {
      PostBaseLoggedInPseudoActivity_MembersInjector.injectOnBoardingManager(instance, onBoardingManagerProvider.get());
      PostBaseLoggedInPseudoActivity_MembersInjector.injectTeamsManager(instance, teamsManagerProvider.get());
      PostBaseLoggedInPseudoActivity_MembersInjector.injectAccountsManager(instance, appComponentImpl.accountsManagerProvider.get());
      PostBaseLoggedInPseudoActivity_MembersInjector.injectAppStartPermissionHandler(instance, appComponentImpl.appStartPermissionHandlerProvider.get());
      PostBaseLoggedInPseudoActivity_MembersInjector.injectAccountService(instance, accountServiceProvider.get());
      PostBaseLoggedInPseudoActivity_MembersInjector.injectPendoService(instance, appComponentImpl.pendoServiceProvider.get());
      return instance;
    }

    private SSOAuthWebifiedActivity injectSSOAuthWebifiedActivity(
        SSOAuthWebifiedActivity instance) {
      BaseWebifiedActivity_MembersInjector.inject_baseFlockBackHandlerFactory(instance, factoryProvider6.get());
      BaseWebifiedActivity_MembersInjector.inject_medusaAccountEvents(instance, medusaAccountEventsProvider.get());
      SSOAuthWebifiedActivity_MembersInjector.injectAccountService(instance, accountServiceProvider.get());
      return instance;
    }

    private SSOAuthFragment injectSSOAuthFragment(SSOAuthFragment instance) {
      SSOAuthFragment_MembersInjector.injectAccountService(instance, accountServiceProvider.get());
      return instance;
    }

    private BaseWebifiedActivity injectBaseWebifiedActivity(BaseWebifiedActivity instance) {
      BaseWebifiedActivity_MembersInjector.inject_baseFlockBackHandlerFactory(instance, factoryProvider6.get());
      BaseWebifiedActivity_MembersInjector.inject_medusaAccountEvents(instance, medusaAccountEventsProvider.get());
      return instance;
    }

    /**
     * The view model goes in as a Provider, so the activity gets a new one on each get().
     */
    private TeamPurposeActivity injectTeamPurposeActivity(TeamPurposeActivity instance) {
      OnBoardingActivity_MembersInjector.inject_accountsManager(instance, appComponentImpl.accountsManagerProvider.get());
      TeamPurposeActivity_MembersInjector.injectTeamPurposeViewModelProvider(instance, teamPurposeViewModelProvider);
      TeamPurposeActivity_MembersInjector.injectOnBoardingManager(instance, onBoardingManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(GotoApp app) {
    }
  }

  /**
   * Root component holding every provider field. Nested components reach these fields directly, so
   * renaming or retyping a field breaks their wiring.
   *
   * App-wide graph. Account graphs built from it keep a reference to this object, so they can use
   * every app-level binding without rebuilding it.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Set by the field initializer before the constructor body runs. It is therefore valid inside
     * initialize() and can be passed to nested component builders.
     *
     * The account builders created below need a reference to this component, so it is kept in a
     * field that the anonymous provider can capture.
     *
     * A self-reference passed to subcomponent builders, so they get the same graph instance that
     * created them.
     */
    private final AppComponentImpl appComponentImpl = this;

    private Provider<AccountComponentFactory> accountComponentFactoryProvider;

    private Provider<AccountEmailProvider> accountEmailProvider;

    /**
     * Cached. It is the root of account graphs and is read by the pre-auth helpers and many
     * screens.
     */
    private Provider<AccountsManager> accountsManagerProvider;

    private Provider<ActiveChatsLoadEventManager> activeChatsLoadEventManagerProvider;

    private Provider<AlphaTestMethodHandler> alphaTestMethodHandlerProvider;

    private Provider<AppStartPermissionHandler> appStartPermissionHandlerProvider;

    private Provider<AppZeusClient> appZeusClientProvider;

    /**
     * Unscoped; it is wrapped in factoryProvider, which DoorModule combines with the door service.
     */
    private BackgroundDoorDisconnectionMonitor_Factory backgroundDoorDisconnectionMonitorProvider;

    private Provider<BackgroundProcessMonitor> backgroundProcessMonitorProvider;

    private Provider<ConnectionConfigService.IAccountEmailProvider> bindEmailProvider;

    private ConnectionConfigService_Factory connectionConfigServiceProvider;

    /**
     * Cached; one door service per app graph, under every team's transport service.
     */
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

    /**
     * Unscoped; each get() recomputes the jid from the me-bot guid and the app domain.
     */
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

    private Provider<Context> provideApplicationContextProvider;

    private Provider<Application> provideApplicationProvider;

    private Provider<AppAutoStartSettingsHelper> provideAutoStartHelperProvider;

    private Provider<BackgroundDoorDisconnectionMonitor> provideBackgroundDoorDisconnectMonitorProvider;

    private Provider<ConnectionConfigService> provideConnectionConfigServiceProvider;

    private Provider<DoorClient> provideDoorClientProvider;

    private Provider<Retriever<RetrievedData>> provideFileRetrieverProvider;

    private Provider<Retriever<RetrievedData>> provideHiddenImagePathRetrieverProvider;

    private Provider<Retriever<BitmapResult>> provideThumbNailRetrieverProvider;

    private Provider<PoseidonService> poseidonServiceProvider;

    private Provider<JidParser> provideJidParserProvider;

    private Provider<NetworkInfoProvider> provideNetworkInfoProvider;

    private Provider<NotificationManager> provideNotificationManagerProvider;

    /**
     * Cached client shared by every graph level; getOkHttpClient() hands out a Lazy over it.
     */
    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<RTLSClient> provideRTLSClientProvider;

    private Provider<RTLSStorage> rTLSStorageProvider;

    private Provider<RemoteToLocalResourceStore> remoteToLocalResourceStoreProvider;

    private Provider<RequestIdGenerator> requestIdGeneratorProvider;

    private Provider<RetrieverFactory> retrieverFactoryProvider;

    private Provider<RingtoneManager> ringtoneManagerProvider;

    private Provider<RoomManagerFactory> roomManagerFactoryProvider;

    private Room_Factory roomProvider;

    private Provider<SelfStreamManager> selfStreamManagerProvider;

    private Provider<SettingsStore> settingsStoreProvider;

    private Provider<SvgService> svgServiceProvider;

    private Provider<TrackingStore> trackingStoreProvider;

    private AppComponentImpl(ContextModule contextModule, DoorModule doorModule,
        AppModule appModule) {
      // The only field initialize() reads before assigning it is appComponentImpl, which its
      // initializer has already set.
      initialize(contextModule, doorModule, appModule);
    }

    private void initialize(final ContextModule contextModule, final DoorModule doorModule,
        final AppModule appModule) {
      // Set first, because almost every provider below takes the application context.
      this.provideApplicationContextProvider = DoubleCheck.provider(ContextModule_ProvideApplicationContextFactory.create(contextModule));
      // Anonymous provider that makes a new AccountComponentBuilder per get(), each bound to this
      // graph.
      this.getAccountComponentBuilderProvider = new Provider<AccountComponent.Builder>() {
        @Override
        public AccountComponent.Builder get() {
          return new AccountComponentBuilder(appComponentImpl);
        }
      };
      this.accountComponentFactoryProvider = DoubleCheck.provider(AccountComponentFactory_Factory.create(getAccountComponentBuilderProvider));
      // Holds the account graph factory; the pre-auth helper, the email provider and screens read
      // it.
      this.accountsManagerProvider = DoubleCheck.provider(AccountsManager_Factory.create(provideApplicationContextProvider, accountComponentFactoryProvider));
      this.firebaseConfigProvider = DoubleCheck.provider(FirebaseConfig_Factory.create());
      this.getOlympusConfigProvider = DoubleCheck.provider(ConfigModule_GetOlympusConfigFactory.create());
      this.provideOkHttpClientProvider = DoubleCheck.provider(OkHttpModule_ProvideOkHttpClientFactory.create(provideApplicationContextProvider));
      this.appZeusClientProvider = DoubleCheck.provider(AppZeusClient_Factory.create(getOlympusConfigProvider, provideOkHttpClientProvider));
      this.trackingStoreProvider = DoubleCheck.provider(TrackingStore_Factory.create(provideApplicationContextProvider));
      this.medusaClientProvider = DoubleCheck.provider(MedusaClient_Factory.create(getOlympusConfigProvider, provideOkHttpClientProvider));
      this.provideAppVersionInfoProvider = DoubleCheck.provider(ConfigModule_ProvideAppVersionInfoFactory.create());
      this.provideApplicationProvider = DoubleCheck.provider(ContextModule_ProvideApplicationFactory.create(contextModule));
      this.provideNetworkInfoProvider = DoubleCheck.provider(UtilsModule_ProvideNetworkInfoProviderFactory.create(provideApplicationProvider));
      // Reads the accounts manager, so it must follow that assignment.
      this.medusaPreAuthPropertiesHelperProvider = DoubleCheck.provider(MedusaPreAuthPropertiesHelper_Factory.create(accountsManagerProvider, provideAppVersionInfoProvider, provideNetworkInfoProvider, provideApplicationContextProvider));
      this.medusaPreAuthEventsStoreProvider = DoubleCheck.provider(MedusaPreAuthEventsStore_Factory.create(provideApplicationContextProvider));
      this.provideAppForegroundMonitorProvider = DoubleCheck.provider(UtilsModule_ProvideAppForegroundMonitorFactory.create(provideApplicationProvider));
      this.medusaPreAuthEventServiceProvider = DoubleCheck.provider(MedusaPreAuthEventService_Factory.create(medusaClientProvider, medusaPreAuthPropertiesHelperProvider, medusaPreAuthEventsStoreProvider, provideNetworkInfoProvider, provideAppForegroundMonitorProvider, accountsManagerProvider, provideApplicationContextProvider));
      this.medusaPreAuthEventsProvider = DoubleCheck.provider(MedusaPreAuthEvents_Factory.create(trackingStoreProvider, medusaPreAuthEventServiceProvider));
      // The sender id comes from a static AppConfig getter.
      this.gCMRegistrationTokenManagerProvider = DoubleCheck.provider(GCMRegistrationTokenManager_Factory.create(provideApplicationContextProvider, AppConfig_GetFCMSenderIDFactory.create()));
      this.settingsStoreProvider = DoubleCheck.provider(SettingsStore_Factory.create(provideApplicationContextProvider));
      this.backgroundProcessMonitorProvider = DoubleCheck.provider(BackgroundProcessMonitor_Factory.create(provideAppForegroundMonitorProvider, settingsStoreProvider));
      this.backgroundDoorDisconnectionMonitorProvider = BackgroundDoorDisconnectionMonitor_Factory.create(provideAppForegroundMonitorProvider);
      this.factoryProvider = BackgroundDoorDisconnectionMonitor_Factory_Impl.create(backgroundDoorDisconnectionMonitorProvider);
      this.getDefaultConnectionConfigsProvider = DoubleCheck.provider(ConfigModule_GetDefaultConnectionConfigsFactory.create());
      this.accountEmailProvider = DoubleCheck.provider(AccountEmailProvider_Factory.create(accountsManagerProvider));
      this.bindEmailProvider = DoorModule_BindEmailProviderFactory.create(doorModule, accountEmailProvider);
      this.rTLSStorageProvider = DoubleCheck.provider(RTLSStorage_Factory.create(provideApplicationContextProvider));
      this.provideRTLSClientProvider = DoubleCheck.provider(DoorModule_ProvideRTLSClientFactory.create(doorModule, rTLSStorageProvider));
      // Raw connection config factory with six inputs, wrapped by factoryProvider2 and then by
      // DoorModule into the cached service.
      this.connectionConfigServiceProvider = ConnectionConfigService_Factory.create(provideApplicationContextProvider, getOlympusConfigProvider, provideOkHttpClientProvider, getDefaultConnectionConfigsProvider, bindEmailProvider, provideRTLSClientProvider);
      this.factoryProvider2 = ConnectionConfigService_Factory_Impl.create(connectionConfigServiceProvider);
      this.provideConnectionConfigServiceProvider = DoubleCheck.provider(DoorModule_ProvideConnectionConfigServiceFactory.create(doorModule, factoryProvider2));
      this.getDoorConfigProvider = DoubleCheck.provider(ConfigModule_GetDoorConfigFactory.create());
      this.provideDoorClientProvider = DoubleCheck.provider(DoorModule_ProvideDoorClientFactory.create(doorModule, getDoorConfigProvider));
      // The XMLUtils factory created here is separate from the one each team's transport makes.
      this.doorServiceProvider = DoubleCheck.provider(DoorService_Factory.create(provideConnectionConfigServiceProvider, provideDoorClientProvider, provideNetworkInfoProvider, provideAppForegroundMonitorProvider, XMLUtils_Factory.create(), provideRTLSClientProvider));
      this.provideBackgroundDoorDisconnectMonitorProvider = DoubleCheck.provider(DoorModule_ProvideBackgroundDoorDisconnectMonitorFactory.create(doorModule, factoryProvider, doorServiceProvider));
      this.provideAppDomainProvider = DoubleCheck.provider(ConfigModule_ProvideAppDomainFactory.create(getOlympusConfigProvider));
      this.provideJidParserProvider = DoubleCheck.provider(UtilsModule_ProvideJidParserFactory.create(provideAppDomainProvider));
      this.svgServiceProvider = DoubleCheck.provider(SvgService_Factory.create());
      this.emojiServiceProvider = DoubleCheck.provider(EmojiService_Factory.create(provideApplicationContextProvider));
      this.appStartPermissionHandlerProvider = DoubleCheck.provider(AppStartPermissionHandler_Factory.create(provideApplicationContextProvider));
      this.activeChatsLoadEventManagerProvider = DoubleCheck.provider(ActiveChatsLoadEventManager_Factory.create());
      this.provideNotificationManagerProvider = DoubleCheck.provider(AppModule_ProvideNotificationManagerFactory.create(appModule, provideApplicationContextProvider));
      this.notificationChannelsProvider = DoubleCheck.provider(NotificationChannels_Factory.create(provideNotificationManagerProvider));
      this.selfStreamManagerProvider = DoubleCheck.provider(SelfStreamManager_Factory.create(provideApplicationContextProvider));
      // Room_Factory is unscoped; every room still shares the cached self stream manager.
      this.roomProvider = Room_Factory.create(provideApplicationContextProvider, selfStreamManagerProvider);
      this.factoryProvider3 = Room_Factory_Impl.create(roomProvider);
      this.roomManagerFactoryProvider = DoubleCheck.provider(RoomManagerFactory_Factory.create(factoryProvider3));
      this.getCyclopsConfigProvider = DoubleCheck.provider(ConfigModule_GetCyclopsConfigFactory.create());
      this.pendoServiceProvider = DoubleCheck.provider(PendoService_Factory.create(provideApplicationContextProvider, AppConfig_GetPendoAppKeyFactory.create()));
      this.magicLinkStoreProvider = DoubleCheck.provider(MagicLinkStore_Factory.create(provideApplicationContextProvider));
      this.methodVersionsHandlerProvider = DoubleCheck.provider(MethodVersionsHandler_Factory.create());
      this.alphaTestMethodHandlerProvider = DoubleCheck.provider(AlphaTestMethodHandler_Factory.create());
      this.methodHandlerWrapperProvider = DoubleCheck.provider(MethodHandlerWrapper_Factory.create(methodVersionsHandlerProvider, alphaTestMethodHandlerProvider));
      this.getStreamConfigProvider = DoubleCheck.provider(ConfigModule_GetStreamConfigFactory.create());
      this.installationIdManagerProvider = DoubleCheck.provider(InstallationIdManager_Factory.create(provideApplicationContextProvider));
      this.retrieverFactoryProvider = DoubleCheck.provider(RetrieverFactory_Factory.create(provideOkHttpClientProvider, provideApplicationContextProvider));
      this.provideFileRetrieverProvider = DoubleCheck.provider(RetrieverModule_ProvideFileRetrieverFactory.create(provideApplicationContextProvider, retrieverFactoryProvider));
      this.remoteToLocalResourceStoreProvider = DoubleCheck.provider(RemoteToLocalResourceStore_Factory.create(provideApplicationContextProvider));
      this.getMessagingConfigProvider = DoubleCheck.provider(ConfigModule_GetMessagingConfigFactory.create());
      this.getCollectionServiceConfigProvider = DoubleCheck.provider(ConfigModule_GetCollectionServiceConfigFactory.create());
      this.getMeBotJidProvider = AppConfig_GetMeBotJidFactory.create(AppConfig_GetMeBotGuidFactory.create(), provideAppDomainProvider);
      this.requestIdGeneratorProvider = DoubleCheck.provider(RequestIdGenerator_Factory.create(provideApplicationContextProvider));
      this.provideAutoStartHelperProvider = DoubleCheck.provider(AppAutoStartModule_ProvideAutoStartHelperFactory.create(provideApplicationContextProvider));
      this.getHestiaConfigProvider = DoubleCheck.provider(ConfigModule_GetHestiaConfigFactory.create());
      this.ringtoneManagerProvider = DoubleCheck.provider(RingtoneManager_Factory.create(provideApplicationContextProvider));
      this.provideHiddenImagePathRetrieverProvider = DoubleCheck.provider(RetrieverModule_ProvideHiddenImagePathRetrieverFactory.create(provideApplicationContextProvider, retrieverFactoryProvider));
      this.provideThumbNailRetrieverProvider = DoubleCheck.provider(RetrieverModule_ProvideThumbNailRetrieverFactory.create(retrieverFactoryProvider));
      // The client factory is created inline and not kept in a field; the cached service is its
      // only holder.
      this.poseidonServiceProvider = DoubleCheck.provider(PoseidonService_Factory.create(PoseidonClient_Factory.create(getOlympusConfigProvider, provideOkHttpClientProvider), provideApplicationContextProvider));
    }

    @Override
    public AccountsManager getAccountsManager() {
      return accountsManagerProvider.get();
    }

    @Override
    public FirebaseConfig getFirebaseConfig() {
      return firebaseConfigProvider.get();
    }

    @Override
    public Context getApplicationContext() {
      return provideApplicationContextProvider.get();
    }

    /**
     * Not cached: each call makes a new scopes manager from the cached Zeus client, context and
     * pre-auth events.
     */
    @Override
    public GoogleOAuthScopesManager getGoogleOAuthScopesManager() {
      return new GoogleOAuthScopesManager(appZeusClientProvider.get(), provideApplicationContextProvider.get(),medusaPreAuthEventsProvider.get());
    }

    @Override
    public GCMRegistrationTokenManager getGcmRegistrationTokenManager() {
      return gCMRegistrationTokenManagerProvider.get();
    }

    @Override
    public BackgroundProcessMonitor getBackgroundProcessMonitor() {
      return backgroundProcessMonitorProvider.get();
    }

    @Override
    public BackgroundDoorDisconnectionMonitor getBackgroundDoorDisconnectionMonitor() {
      return provideBackgroundDoorDisconnectMonitorProvider.get();
    }

    /**
     * New builder per call, as the anonymous provider in initialize() also does.
     */
    @Override
    public AccountComponent.Builder getAccountComponentBuilder() {
      return new AccountComponentBuilder(appComponentImpl);
    }

    @Override
    public AppStartComponent.Builder getAppStartComponentBuilder() {
      return new AppStartComponentBuilder(appComponentImpl);
    }

    @Override
    public ConnectionConfigService getConnectionConfigService() {
      return provideConnectionConfigServiceProvider.get();
    }

    @Override
    public SettingsStore getSettingStore() {
      return settingsStoreProvider.get();
    }

    @Override
    public JidParser getJidParser() {
      return provideJidParserProvider.get();
    }

    @Override
    public SvgService getSVGService() {
      return svgServiceProvider.get();
    }

    @Override
    public EmojiService getEmojiService() {
      return emojiServiceProvider.get();
    }

    @Override
    public DoorService getDoorService() {
      return doorServiceProvider.get();
    }

    @Override
    public NetworkInfoProvider getNetworkInfoProvider() {
      return provideNetworkInfoProvider.get();
    }

    @Override
    public AppStartPermissionHandler getAppStartPermissionHandler() {
      return appStartPermissionHandlerProvider.get();
    }

    @Override
    public AppForegroundMonitor getAppForegroundMonitor() {
      return provideAppForegroundMonitorProvider.get();
    }

    @Override
    public ActiveChatsLoadEventManager getActiveChatsLoadEventManager() {
      return activeChatsLoadEventManagerProvider.get();
    }

    @Override
    public NotificationChannels getNotificationChannels() {
      return notificationChannelsProvider.get();
    }

    @Override
    public SelfStreamManager getSelfStreamManager() {
      return selfStreamManagerProvider.get();
    }

    @Override
    public RoomManagerFactory getRoomManagerFactory() {
      return roomManagerFactoryProvider.get();
    }

    @Override
    public PoseidonService getPoseidonService() {
      return poseidonServiceProvider.get();
    }

    /**
     * The Lazy wraps the cached provider, so get() returns the same OkHttpClient that every graph
     * uses, created on the first get().
     */
    @Override
    public Lazy<OkHttpClient> getOkHttpClient() {
      return DoubleCheck.lazy(provideOkHttpClientProvider);
    }

    @Override
    public void inject(ManageAccountsActivity activity) {
      injectManageAccountsActivity(activity);
    }

    @Override
    public void inject(FCMListenerService service) {
    }

    @Override
    public void inject(GoogleOAuthBaseFragment fragment) {
      injectGoogleOAuthBaseFragment(fragment);
    }

    private ManageAccountsActivity injectManageAccountsActivity(ManageAccountsActivity instance) {
      ManageAccountsActivity_MembersInjector.inject_accountsManager(instance, accountsManagerProvider.get());
      return instance;
    }

    private GoogleOAuthBaseFragment injectGoogleOAuthBaseFragment(
        GoogleOAuthBaseFragment instance) {
      GoogleOAuthBaseFragment_MembersInjector.inject_medusaPreAuthEvents(instance, medusaPreAuthEventsProvider.get());
      GoogleOAuthBaseFragment_MembersInjector.inject_accountsManager(instance, accountsManagerProvider.get());
      return instance;
    }
  }
}
