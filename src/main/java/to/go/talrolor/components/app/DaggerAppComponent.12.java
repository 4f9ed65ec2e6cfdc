package to.go.talrolor.components.app;
import android.content.Context;

import arda.utils.network.NetworkInfoProvider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import olympus.clients.commons.businessObjects.JidParser;
import olympus.clients.cyclops.client.AccountCyclopsClient;
import olympus.clients.cyclops.client.KronosClient;
import olympus.clients.zeus.client.AppZeusClient;
import olympus.clients.zeus.client.ZeusClient;

import to.go.melberio.AccountService;
import to.go.melberio.StreamService;
import to.go.melberio.UserLocaleService;
import to.go.melberio.UserLocaleService_Factory;
import to.go.talrolor.AccountSynchronizer;
import to.go.talrolor.ActiveChatsLoadEventManager;
import to.go.talrolor.FirebaseConfig;
import to.go.talrolor.TeamsEventsManager;
import to.go.talrolor.TimeSpentEventManager;
import to.go.talrolor.accounts.AccountsManager;
import to.go.talrolor.accounts.ReloginManager;
import to.go.talrolor.analytics.AccountEventReporter;
import to.go.talrolor.analytics.UITracker;
import to.go.talrolor.analytics.facebook.FacebookReporter;
import to.go.talrolor.analytics.firebase.FirebaseTracker;
import to.go.talrolor.analytics.medusa.MedusaAccountEvents;
import to.go.talrolor.analytics.medusa.MedusaAccountEventsService;
import to.go.talrolor.analytics.medusa.MedusaPreAuthEvents;
import to.go.talrolor.analytics.uiAnalytics.AccountProfileEvents;
import to.go.talrolor.analytics.uiAnalytics.ChatEvents;
import to.go.talrolor.analytics.uiAnalytics.ChatStartedEvents;
import to.go.talrolor.analytics.uiAnalytics.EmoticonEvents;
import to.go.talrolor.analytics.uiAnalytics.NotificationEvents;
import to.go.talrolor.analytics.uiAnalytics.SignupEvents;
import to.go.talrolor.analytics.uiAnalytics.TeamCreationEvents;
import to.go.talrolor.analytics.uiAnalytics.TeamSwitchingEvents;
import to.go.talrolor.analytics.uiAnalytics.UIAnalyticsEventReporter;
import to.go.talrolor.components.account.AccountComponent;
import to.go.talrolor.components.account.modules.AccountModule;
import to.go.talrolor.components.account.modules.AccountModule_BindUITrackerFactory;
import to.go.talrolor.components.appStart.AppStartComponent;
import to.go.talrolor.components.team.TeamComponent;
import to.go.talrolor.components.team.TeamComponentFactory;
import to.go.talrolor.logging.FeedbackReporter;
import to.go.talrolor.modules.LocaleModule;
import to.go.talrolor.notifications.NotificationChannels;
import to.go.talrolor.notifications.Notifier;
import to.go.talrolor.notifications.signup.SignupNotificationManager;
import to.go.talrolor.onboarding.OnBoardingManager;
import to.go.talrolor.process.BackgroundProcessMonitor;
import to.go.talrolor.profiler.ResourceReportingService;
import to.go.talrolor.push.FCMListenerService;
import to.go.talrolor.retriever.SvgService;
import to.go.talrolor.settings.SettingsStore;
import to.go.talrolor.teams.TeamsManager;
import to.go.talrolor.twilio.room.RoomManagerFactory;
import to.go.talrolor.twilio.stream.SelfStreamManager;
import to.go.talrolor.utils.permissionUtils.AppStartPermissionHandler;
import to.go.talrolor.web.AccountWebViewInterfaceUrlHelper;
import to.go.talrolor.web.GoogleOauthUrlHelper;
import to.go.talrolor.web.UrlHelper;
import to.go.talrolor.web.flockback.BaseFlockBackHandler;
import to.go.talrolor.web.flockback.BaseFlockBackHandler_Factory;
import to.go.talrolor.web.flockback.methods.CustomFieldInfoMethodHandler;
import to.go.talrolor.web.flockback.methods.FullTeamInfoMethodHandler;
import to.go.talrolor.web.flockback.methods.SwitchTeamMethodHandler;
import to.go.talrolor.web.flockback.methods.TeamListMethodHandler;
import to.go.talrolor.web.flockback.methods.TeamProfileMethodHandler;
import to.go.melroro.config.ConnectionConfigService;
import to.go.dorsarex.BackgroundDoorDisconnectionMonitor;
import to.go.dorsarex.DoorService;
import to.go.dalnevan.EmojiService;
import to.go.melvirex.GCMRegistrationTokenManager;
import to.go.ui.accounts.ManageAccountsActivity;
import to.go.ui.accounts.ManageAccountsActivity_MembersInjector;
import to.go.ui.chatpane.mentions.MentionItemFactory;
import to.go.ui.chatpane.viewModels.FilePreviewDisabledManager;
import to.go.ui.signup.WorkEmailPromptHandler;
import to.go.ui.signup.googleOAuth.GoogleOAuthBaseFragment;
import to.go.ui.signup.googleOAuth.GoogleOAuthBaseFragment_MembersInjector;
import to.go.ui.signup.googleOAuth.GoogleOAuthScopesManager;
import to.go.ui.signup.teamPurpose.TeamPurposeQuestions;
import to.go.ui.signup.teamPurpose.TeamPurposeStore;
import to.go.ui.signup.teamPurpose.TeamPurposeViewModel;
import to.go.ui.signup.viewModel.SetPasswordViewModel;
import to.go.ui.signup.viewModel.SetPasswordViewModel_Factory;
import to.go.ui.signup.viewModel.SignupVerifyViewModel;
import to.go.ui.signup.viewModel.SignupVerifyViewModel_Factory;
import to.go.ui.teams.CreateTeamViewModel;
import to.go.ui.teams.CreateTeamViewModel_Factory;
import to.go.ui.teams.SelectTeamUrlViewModel;
import to.go.ui.teams.SelectTeamUrlViewModel_Factory;
import to.talk.app.AppForegroundMonitor;

/**
 * Holds the dependency graph for the app and, nested under it, one graph per account. Every
 * instance is built through Provider fields, so whether a getter returns a shared object or a new
 * one depends on how that field's Provider was created, not on the getter.
 */
public final class DaggerAppComponent {
  /**
   * App-wide graph. Account graphs built from it keep a reference to this object, so they can use
   * every app-level binding without rebuilding it.
   */
  private static final class AppComponentImpl implements AppComponent {
    private Provider<AccountsManager> accountsManagerProvider;

    private Provider<ActiveChatsLoadEventManager> activeChatsLoadEventManagerProvider;

    private Provider<AppStartPermissionHandler> appStartPermissionHandlerProvider;

    private Provider<AppZeusClient> appZeusClientProvider;

    private Provider<BackgroundProcessMonitor> backgroundProcessMonitorProvider;

    private Provider<DoorService> doorServiceProvider;

    private Provider<EmojiService> emojiServiceProvider;

    private Provider<FirebaseConfig> firebaseConfigProvider;

    private Provider<GCMRegistrationTokenManager> gCMRegistrationTokenManagerProvider;

    private Provider<MedusaPreAuthEvents> medusaPreAuthEventsProvider;

    private Provider<NotificationChannels> notificationChannelsProvider;

    private Provider<AppForegroundMonitor> provideAppForegroundMonitorProvider;

    private Provider<Context> provideApplicationContextProvider;

    private Provider<BackgroundDoorDisconnectionMonitor> provideBackgroundDoorDisconnectMonitorProvider;

    private Provider<ConnectionConfigService> provideConnectionConfigServiceProvider;

    private Provider<JidParser> provideJidParserProvider;

    private Provider<NetworkInfoProvider> provideNetworkInfoProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<RoomManagerFactory> roomManagerFactoryProvider;

    private Provider<SelfStreamManager> selfStreamManagerProvider;

    private Provider<SettingsStore> settingsStoreProvider;

    private Provider<SvgService> svgServiceProvider;

    /**
     * A self-reference passed to subcomponent builders, so they get the same graph instance that
     * created them.
     */
    private final AppComponentImpl appComponentImpl = this;

    /**
     * Like the other getters here, this only calls get() on a stored Provider. Sharing or caching
     * of the result is decided by that Provider.
     */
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
     * Unlike most getters, this builds a new GoogleOAuthScopesManager on every call and never
     * caches it. Callers that need one shared manager must keep the returned object.
     */
    @Override
    public GoogleOAuthScopesManager getGoogleOAuthScopesManager() {
      // Only the three inputs come from Providers. The manager itself is fresh each time, even
      // when those inputs are shared.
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
     * Returns a new builder on each call. Each builder is tied to this graph, so an account graph
     * built from it sees the same app-level bindings.
     */
    @Override
    public AccountComponent.Builder getAccountComponentBuilder() {
      return new AccountComponentBuilder(appComponentImpl);
    }

    /**
     * Same pattern as the account builder: a new builder per call, bound to this graph.
     */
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

    /**
     * Nothing is built when this is called. The client is only requested from the Provider on the
     * first get() of the returned Lazy.
     */
    @Override
    public Lazy<OkHttpClient> getOkHttpClient() {
      // Each call returns a new Lazy. A given Lazy remembers the first value it gets and returns
      // that same value on later get() calls, including calls from other threads. Two Lazy objects
      // from separate calls each ask the Provider on their own.
      return DoubleCheck.lazy(provideOkHttpClientProvider);
    }

    /**
     * Members injection fills fields on an object whose constructor ran somewhere else. Call this
     * before the activity reads accountsManager.
     */
    @Override
    public void inject(ManageAccountsActivity activity) {
      injectManageAccountsActivity(activity);
    }

    @Override
    public void inject(FCMListenerService service) {
    }

    /**
     * Fills both injected fields on the fragment. Call this before the fragment uses either field.
     */
    @Override
    public void inject(GoogleOAuthBaseFragment fragment) {
      injectGoogleOAuthBaseFragment(fragment);
    }

    /**
     * Returns the same object it was given, after it is filled, so it can be used inline.
     */
    private ManageAccountsActivity injectManageAccountsActivity(ManageAccountsActivity instance) {
      ManageAccountsActivity_MembersInjector.inject_accountsManager(instance, accountsManagerProvider.get());
      return instance;
    }

    /**
     * Fields are set one after another. If a Provider throws, any field set before it stays set
     * and the later ones stay unset.
     */
    private GoogleOAuthBaseFragment injectGoogleOAuthBaseFragment(
        GoogleOAuthBaseFragment instance) {
      GoogleOAuthBaseFragment_MembersInjector.inject_medusaPreAuthEvents(instance, medusaPreAuthEventsProvider.get());
      GoogleOAuthBaseFragment_MembersInjector.inject_accountsManager(instance, accountsManagerProvider.get());
      return instance;
    }
  }

  /**
   * Per-account graph. It reads app-level bindings through appComponentImpl and account-level ones
   * through accountModule. A separate instance exists for each account graph that is built.
   */
  private static final class AccountComponentImpl implements AccountComponent {
    private Provider<AccountCyclopsClient> accountCyclopsClientProvider;

    private Provider<AccountEventReporter> accountEventReporterProvider;

    private Provider<AccountService> accountServiceProvider;

    private Provider<AccountSynchronizer> accountSynchronizerProvider;

    private Provider<AccountWebViewInterfaceUrlHelper> accountWebViewInterfaceUrlHelperProvider;

    private Provider<StreamService.GCMRegistrationTokenProvider> bindGCMRegistrationTokenProvider;

    private Provider<UITracker> bindUITrackerProvider;

    private Provider<ChatEvents> chatEventsProvider;

    private Provider<ChatStartedEvents> chatStartedEventsProvider;

    private CreateTeamViewModel_Factory createTeamViewModelProvider;

    private Provider<CustomFieldInfoMethodHandler> customFieldInfoMethodHandlerProvider;

    private Provider<EmoticonEvents> emoticonEventsProvider;

    private Provider<FacebookReporter> facebookReporterProvider;

    private Provider<UserLocaleService.Factory> factoryProvider;

    private Provider<CreateTeamViewModel.Factory> factoryProvider2;

    private Provider<SelectTeamUrlViewModel.Factory> factoryProvider3;

    private Provider<SignupVerifyViewModel.Factory> factoryProvider4;

    private Provider<SetPasswordViewModel.Factory> factoryProvider5;

    private Provider<BaseFlockBackHandler.Factory> factoryProvider6;

    private BaseFlockBackHandler_Factory baseFlockBackHandlerProvider;

    private Provider<FeedbackReporter> feedbackReporterProvider;

    private Provider<FilePreviewDisabledManager> filePreviewDisabledManagerProvider;

    private Provider<FirebaseTracker> firebaseTrackerProvider;

    private Provider<FullTeamInfoMethodHandler> fullTeamInfoMethodHandlerProvider;

    private Provider<TeamComponent.Builder> getTeamComponentBuilderProvider;

    private Provider<GoogleOauthUrlHelper> googleOauthUrlHelperProvider;

    private Provider<KronosClient> kronosClientProvider;

    private Provider<MedusaAccountEvents> medusaAccountEventsProvider;

    private Provider<MedusaAccountEventsService> medusaAccountEventsServiceProvider;

    private Provider medusaAccountEventsStoreProvider;

    private Provider<MentionItemFactory> mentionItemFactoryProvider;

    private Provider<NotificationEvents> notificationEventsProvider;

    private Provider<Notifier> notifierProvider;

    private Provider<OnBoardingManager> onBoardingManagerProvider;

    private Provider<String> provideAccountIdProvider;

    private Provider<String> provideAppsFlyerTrackingIDProvider;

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

    private Provider teamComponentManagerProvider;

    private Provider<TeamCreationEvents> teamCreationEventsProvider;

    private Provider<TeamListMethodHandler> teamListMethodHandlerProvider;

    private Provider<TeamProfileMethodHandler> teamProfileMethodHandlerProvider;

    private Provider<TeamPurposeStore> teamPurposeStoreProvider;

    private Provider<TeamPurposeViewModel> teamPurposeViewModelProvider;

    private Provider<TeamSwitchingEvents> teamSwitchingEventsProvider;

    private Provider<TeamsEventsManager> teamsEventsManagerProvider;

    private Provider<TeamsManager> teamsManagerProvider;

    private Provider<TimeSpentEventManager> timeSpentEventManagerProvider;

    private Provider<UIAnalyticsEventReporter> uIAnalyticsEventReporterProvider;

    private Provider<UrlHelper> urlHelperProvider;

    private Provider<WorkEmailPromptHandler> workEmailPromptHandlerProvider;

    private Provider<ZeusClient> zeusClientProvider;

    /**
     * A self-reference used when this graph hands itself to objects it creates.
     */
    private final AccountComponentImpl accountComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final AccountModule accountModule;

    /**
     * Builds one account graph from its parent app graph and the two modules that supply
     * account-level and locale bindings.
     */
    private AccountComponentImpl(
        AppComponentImpl appComponentImpl,
        AccountModule accountModule,
       LocaleModule localeModule) {
      // Both fields are assigned before initialize runs, so anything set up there can already
      // reach the parent graph and the account module.
      this.appComponentImpl = appComponentImpl;
      this.accountModule = accountModule;
      // Only localeModule is passed on and not stored. After initialize returns, nothing in the
      // shown fields refers to it.
      initialize(accountModule,localeModule);
    }

    /**
     * Builds a new AccountProfileEvents on every call around the current reporter from its
     * Provider. Nothing here caches it.
     */
    private AccountProfileEvents accountProfileEvents() {
      return new AccountProfileEvents(accountEventReporterProvider.get());
    }

    /**
     * The UITracker comes from the account module's binding method, fed with the current analytics
     * reporter. Any caching is decided by the module and the reporter's Provider, not here.
     */
    private UITracker uITracker() {
      return AccountModule_BindUITrackerFactory.bindUITracker(accountModule, uIAnalyticsEventReporterProvider.get());
    }

  }

}
