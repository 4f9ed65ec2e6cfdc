package to.go.talrolor.components.app;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;
import olympus.clients.cyclops.client.AccountCyclopsClient;
import olympus.clients.cyclops.client.AccountCyclopsClient_Factory;
import olympus.clients.cyclops.client.KronosClient;
import olympus.clients.cyclops.client.KronosClient_Factory;
import olympus.clients.zeus.client.ZeusClient;
import olympus.clients.zeus.client.ZeusClient_Factory;

import to.go.melberio.AccountService;
import to.go.melberio.AccountService_Factory;
import to.go.melberio.StreamService;
import to.go.melberio.UserLocaleService;
import to.go.melberio.UserLocaleService_Factory;
import to.go.melberio.UserLocaleService_Factory_Impl;
import to.go.talrolor.AccountSynchronizer;
import to.go.talrolor.AccountSynchronizer_Factory;
import to.go.talrolor.TeamsEventsManager;
import to.go.talrolor.TeamsEventsManager_Factory;
import to.go.talrolor.TimeSpentEventManager;
import to.go.talrolor.TimeSpentEventManager_Factory;
import to.go.talrolor.accounts.ReloginManager;
import to.go.talrolor.accounts.ReloginManager_Factory;
import to.go.talrolor.analytics.AccountEventReporter;
import to.go.talrolor.analytics.AccountEventReporter_Factory;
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
import to.go.talrolor.analytics.uiAnalytics.ChatEvents;
import to.go.talrolor.analytics.uiAnalytics.ChatEvents_Factory;
import to.go.talrolor.analytics.uiAnalytics.ChatStartedEvents;
import to.go.talrolor.analytics.uiAnalytics.ChatStartedEvents_Factory;
import to.go.talrolor.analytics.uiAnalytics.EmoticonEvents;
import to.go.talrolor.analytics.uiAnalytics.EmoticonEvents_Factory;
import to.go.talrolor.analytics.uiAnalytics.NotificationEvents;
import to.go.talrolor.analytics.uiAnalytics.NotificationEvents_Factory;
import to.go.talrolor.analytics.uiAnalytics.SignupEvents;
import to.go.talrolor.analytics.uiAnalytics.SignupEvents_Factory;
import to.go.talrolor.analytics.uiAnalytics.TeamCreationEvents;
import to.go.talrolor.analytics.uiAnalytics.TeamCreationEvents_Factory;
import to.go.talrolor.analytics.uiAnalytics.TeamSwitchingEvents;
import to.go.talrolor.analytics.uiAnalytics.TeamSwitchingEvents_Factory;
import to.go.talrolor.analytics.uiAnalytics.UIAnalyticsEventReporter;
import to.go.talrolor.analytics.uiAnalytics.UIAnalyticsEventReporter_Factory;
import to.go.talrolor.components.account.AccountComponent;
import to.go.talrolor.components.account.modules.AccountModule;
import to.go.talrolor.components.account.modules.AccountModule_BindGCMRegistrationTokenProviderFactory;
import to.go.talrolor.components.account.modules.AccountModule_BindUITrackerFactory;
import to.go.talrolor.components.account.modules.AccountModule_ProvideAccountIdFactory;
import to.go.talrolor.components.account.modules.AccountModule_ProvideAppsFlyerTrackingIDFactory;
import to.go.talrolor.components.account.modules.AccountModule_ProvideStorePrefixFactory;
import to.go.talrolor.components.account.modules.AccountModule_ProvideTeamPurposeQuestionsFactory;
import to.go.talrolor.components.team.TeamComponent;
import to.go.talrolor.components.team.TeamComponentFactory;
import to.go.talrolor.components.team.TeamComponentFactory_Factory;
import to.go.talrolor.logging.FeedbackReporter;
import to.go.talrolor.logging.FeedbackReporter_Factory;
import to.go.talrolor.modules.LocaleModule;
import to.go.talrolor.modules.LocaleModule_ProvideUserLocaleServiceFactory;
import to.go.talrolor.notifications.Notifier;
import to.go.talrolor.notifications.Notifier_Factory;
import to.go.talrolor.notifications.signup.SignupNotificationManager;
import to.go.talrolor.notifications.signup.SignupNotificationManager_Factory;
import to.go.talrolor.onboarding.OnBoardingManager;
import to.go.talrolor.onboarding.OnBoardingManager_Factory;
import to.go.talrolor.profiler.ResourceReportingService;
import to.go.talrolor.profiler.ResourceReportingService_Factory;
import to.go.talrolor.teams.TeamComponentManager_Factory;
import to.go.talrolor.teams.TeamsManager;
import to.go.talrolor.teams.TeamsManager_Factory;
import to.go.talrolor.web.AccountWebViewInterfaceUrlHelper;
import to.go.talrolor.web.AccountWebViewInterfaceUrlHelper_Factory;
import to.go.talrolor.web.GoogleOauthUrlHelper;
import to.go.talrolor.web.GoogleOauthUrlHelper_Factory;
import to.go.talrolor.web.UrlHelper;
import to.go.talrolor.web.UrlHelper_Factory;
import to.go.talrolor.web.flockback.BaseFlockBackHandler;
import to.go.talrolor.web.flockback.BaseFlockBackHandler_Factory;
import to.go.talrolor.web.flockback.BaseFlockBackHandler_Factory_Impl;
import to.go.talrolor.web.flockback.methods.CustomFieldInfoMethodHandler;
import to.go.talrolor.web.flockback.methods.CustomFieldInfoMethodHandler_Factory;
import to.go.talrolor.web.flockback.methods.FullTeamInfoMethodHandler;
import to.go.talrolor.web.flockback.methods.FullTeamInfoMethodHandler_Factory;
import to.go.talrolor.web.flockback.methods.SwitchTeamMethodHandler;
import to.go.talrolor.web.flockback.methods.SwitchTeamMethodHandler_Factory;
import to.go.talrolor.web.flockback.methods.TeamListMethodHandler;
import to.go.talrolor.web.flockback.methods.TeamListMethodHandler_Factory;
import to.go.talrolor.web.flockback.methods.TeamProfileMethodHandler;
import to.go.talrolor.web.flockback.methods.TeamProfileMethodHandler_Factory;
import to.go.ui.chatpane.mentions.MentionItemFactory;
import to.go.ui.chatpane.mentions.MentionItemFactory_Factory;
import to.go.ui.chatpane.viewModels.FilePreviewDisabledManager;
import to.go.ui.chatpane.viewModels.FilePreviewDisabledManager_Factory;
import to.go.ui.signup.WorkEmailPromptHandler;
import to.go.ui.signup.WorkEmailPromptHandler_Factory;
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
import to.go.ui.teams.CreateTeamViewModel;
import to.go.ui.teams.CreateTeamViewModel_Factory;
import to.go.ui.teams.CreateTeamViewModel_Factory_Impl;
import to.go.ui.teams.SelectTeamUrlViewModel;
import to.go.ui.teams.SelectTeamUrlViewModel_Factory;
import to.go.ui.teams.SelectTeamUrlViewModel_Factory_Impl;

/**
 * Holds the app-level object graph; the account-level graph below is built on top of it and reads
 * its providers directly.
 */
public final class DaggerAppComponent {

    /**
     * Account-scoped graph. Each instance has its own set of DoubleCheck singletons, so two
     * accounts never share an AccountService, TeamsManager or client instance, though they do
     * share everything taken from appComponentImpl.
     */
    private static final class AccountComponentImpl implements AccountComponent {

        private Provider<ChatEvents> chatEventsProvider;

        private Provider<ChatStartedEvents> chatStartedEventsProvider;

        private Provider<AccountService> accountServiceProvider;

        private Provider<TimeSpentEventManager> timeSpentEventManagerProvider;

        private Provider teamComponentManagerProvider;

        private Provider<TeamPurposeStore> teamPurposeStoreProvider;

        private Provider<TeamsManager> teamsManagerProvider;

        private Provider<OnBoardingManager> onBoardingManagerProvider;

        private Provider<AccountSynchronizer> accountSynchronizerProvider;

        private Provider medusaAccountEventsStoreProvider;

        private Provider<MedusaAccountEventsService> medusaAccountEventsServiceProvider;

        private Provider<MedusaAccountEvents> medusaAccountEventsProvider;

        private Provider<UrlHelper> urlHelperProvider;

        private Provider<TeamsEventsManager> teamsEventsManagerProvider;

        private Provider<Notifier> notifierProvider;

        private Provider<SignupNotificationManager> signupNotificationManagerProvider;

        private Provider<TeamSwitchingEvents> teamSwitchingEventsProvider;

        private Provider<ZeusClient> zeusClientProvider;

        private Provider<AccountEventReporter> accountEventReporterProvider;

        private Provider<ReloginManager> reloginManagerProvider;

        private Provider<GoogleOauthUrlHelper> googleOauthUrlHelperProvider;

        private Provider<FacebookReporter> facebookReporterProvider;

        private Provider<FirebaseTracker> firebaseTrackerProvider;

        private Provider<UIAnalyticsEventReporter> uIAnalyticsEventReporterProvider;

        private Provider<UITracker> bindUITrackerProvider;

        private Provider<FeedbackReporter> feedbackReporterProvider;

        private Provider<CustomFieldInfoMethodHandler> customFieldInfoMethodHandlerProvider;

        private Provider<StreamService.GCMRegistrationTokenProvider>
                bindGCMRegistrationTokenProvider;

        private Provider<TeamPurposeViewModel> teamPurposeViewModelProvider;

        private Provider<NotificationEvents> notificationEventsProvider;

        private Provider<SignupEvents> signupEventsProvider;

        private Provider<TeamCreationEvents> teamCreationEventsProvider;

        private Provider<KronosClient> kronosClientProvider;

        private Provider<MentionItemFactory> mentionItemFactoryProvider;

        private Provider<TeamListMethodHandler> teamListMethodHandlerProvider;

        private Provider<FullTeamInfoMethodHandler> fullTeamInfoMethodHandlerProvider;

        private Provider<TeamProfileMethodHandler> teamProfileMethodHandlerProvider;

        private Provider<SwitchTeamMethodHandler> switchTeamMethodHandlerProvider;

        private Provider<EmoticonEvents> emoticonEventsProvider;

        private Provider<ResourceReportingService> resourceReportingServiceProvider;

        private Provider<FilePreviewDisabledManager> filePreviewDisabledManagerProvider;

        private Provider<TeamComponent.Builder>
                getTeamComponentBuilderProvider;

        private Provider<TeamComponentFactory> teamComponentFactoryProvider;

        private Provider<AccountCyclopsClient> accountCyclopsClientProvider;

        private Provider<UserLocaleService.Factory> factoryProvider;

        private UserLocaleService_Factory userLocaleServiceProvider;

        private Provider<UserLocaleService> provideUserLocaleServiceProvider;

        private Provider<String> provideStorePrefixProvider;

        private Provider<String> provideAccountIdProvider;

        private Provider<String> provideAppsFlyerTrackingIDProvider;

        private Provider<CreateTeamViewModel.Factory> factoryProvider2;

        private CreateTeamViewModel_Factory createTeamViewModelProvider;

        private Provider<SelectTeamUrlViewModel.Factory> factoryProvider3;

        private SelectTeamUrlViewModel_Factory selectTeamUrlViewModelProvider;

        private Provider<WorkEmailPromptHandler> workEmailPromptHandlerProvider;

        private Provider<SignupVerifyViewModel.Factory> factoryProvider4;

        private SignupVerifyViewModel_Factory signupVerifyViewModelProvider;

        private Provider<SetPasswordViewModel.Factory> factoryProvider5;

        private SetPasswordViewModel_Factory setPasswordViewModelProvider;

        private BaseFlockBackHandler_Factory baseFlockBackHandlerProvider;

        private Provider<BaseFlockBackHandler.Factory> factoryProvider6;

        private Provider<AccountWebViewInterfaceUrlHelper> accountWebViewInterfaceUrlHelperProvider;

        private Provider<TeamPurposeQuestions>
                provideTeamPurposeQuestionsProvider;

        /**
         * Kept as a field so the anonymous TeamComponent.Builder provider can pass this component
         * explicitly to every team builder it creates.
         */
        private final AccountComponentImpl accountComponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        /**
         * Wires every provider field once, in dependency order. Each factory's create call
         * captures the provider field's value at that moment, so a field must be assigned before
         * any later create call that reads it; otherwise that factory holds null and fails when
         * first asked for an instance. Both module parameters are captured by the factories that
         * take them, so their state is read at get time, not here.
         */
        private void initialize(final AccountModule accountModuleParam,
                final LocaleModule localeModuleParam) {
            // Not wrapped in DoubleCheck, so each get() calls the module method again; the same
            // holds for provideAccountIdProvider, bindUITrackerProvider,
            // provideTeamPurposeQuestionsProvider, teamPurposeViewModelProvider and
            // bindGCMRegistrationTokenProvider.
            provideStorePrefixProvider = AccountModule_ProvideStorePrefixFactory
                    .create(accountModuleParam);

            provideAccountIdProvider = AccountModule_ProvideAccountIdFactory.create(
                    accountModuleParam);

            // Unscoped on purpose: every get() returns a fresh TeamComponentBuilder bound to the
            // same app and account components, so each team graph gets its own builder state.
            getTeamComponentBuilderProvider =
                    new Provider<TeamComponent.Builder>() {
                            @Override
                            public TeamComponent.Builder get() {
                                return new TeamComponentBuilder(appComponentImpl,
                                        accountComponentImpl);
                            }
                        };

            // Must follow the builder provider above, which is captured here.
            teamComponentFactoryProvider =
                    DoubleCheck.provider(
                            TeamComponentFactory_Factory.create(
                                    appComponentImpl.provideApplicationContextProvider,
                                    appComponentImpl.provideApplicationProvider,
                                    getTeamComponentBuilderProvider));

            // Zeus, Cyclops and Kronos clients share the app's OkHttp client provider but are each
            // cached per account.
            zeusClientProvider =
                    DoubleCheck.provider(ZeusClient_Factory.create(
                            appComponentImpl.getOlympusConfigProvider,
                            appComponentImpl.provideOkHttpClientProvider));

            accountCyclopsClientProvider =
                    DoubleCheck.provider(AccountCyclopsClient_Factory.create(
                            appComponentImpl.getCyclopsConfigProvider,
                            appComponentImpl.provideOkHttpClientProvider));

            // The assignment inside the call keeps the underlying factory in
            // userLocaleServiceProvider while the wrapper becomes the assisted
            // UserLocaleService.Factory. The wrapper builds a new UserLocaleService on each create
            // call, so caching happens only in the DoubleCheck below.
            factoryProvider = UserLocaleService_Factory_Impl.create(
                    userLocaleServiceProvider = UserLocaleService_Factory.create(zeusClientProvider));
            // Must come after zeusClientProvider, which the locale factory above captured, and
            // before accountServiceProvider, urlHelperProvider and the other helpers that take the
            // locale service.
            provideUserLocaleServiceProvider =
                    DoubleCheck.provider(LocaleModule_ProvideUserLocaleServiceFactory.create(
                            localeModuleParam, factoryProvider));

            provideAppsFlyerTrackingIDProvider =
                    DoubleCheck.provider(AccountModule_ProvideAppsFlyerTrackingIDFactory.create(
                            accountModuleParam, appComponentImpl.provideApplicationContextProvider));

            // Must follow the Zeus, Cyclops, store prefix, locale and AppsFlyer providers; almost
            // every later step captures this one.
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

            // Depends on the team component factory, account service and Zeus client assigned
            // above, so it cannot move earlier. OnBoardingManager, AccountSynchronizer, the Medusa
            // service and every team method handler below capture it.
            teamsManagerProvider =
                    DoubleCheck.provider(TeamsManager_Factory.create(
                            appComponentImpl.provideApplicationContextProvider, provideStorePrefixProvider,
                            provideAccountIdProvider, appComponentImpl.accountsManagerProvider,
                            teamComponentFactoryProvider, accountServiceProvider, zeusClientProvider,
                            timeSpentEventManagerProvider, teamComponentManagerProvider,
                            appComponentImpl.provideAppForegroundMonitorProvider, teamPurposeStoreProvider,
                            appComponentImpl.pendoServiceProvider));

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

            // medusaAccountEventsServiceProvider is assigned inside this call so the same cached
            // service instance is used both here and by AccountEventReporter further down. Moving
            // this step after the reporter would leave the reporter holding null.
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

            // bindUITrackerProvider and uIAnalyticsEventReporterProvider are assigned inside this
            // call. ChatEvents, ChatStartedEvents and EmoticonEvents near the end read
            // bindUITrackerProvider, so this step has to stay ahead of them. The UI tracker
            // binding itself is not cached, but the reporter it wraps is.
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

            // Needs onBoardingManagerProvider, notifierProvider and notificationEventsProvider
            // already set, so it stays after all three.
            signupNotificationManagerProvider =
                    DoubleCheck.provider(
                            SignupNotificationManager_Factory.create(
                                    appComponentImpl.provideApplicationContextProvider, provideStorePrefixProvider,
                                    appComponentImpl.notificationChannelsProvider, teamsManagerProvider,
                                    accountServiceProvider, appComponentImpl.provideAppForegroundMonitorProvider,
                                    onBoardingManagerProvider, notifierProvider, notificationEventsProvider,
                                    provideAccountIdProvider));

            // accountEventReporterProvider is assigned here and later captured by SignupEvents and
            // TeamCreationEvents. It also needs medusaAccountEventsServiceProvider from the Medusa
            // step above.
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

            // Must follow the reporter assignment above. SignupVerifyViewModel further down
            // captures this provider.
            signupEventsProvider = DoubleCheck.provider(SignupEvents_Factory.create(accountEventReporterProvider));

            // teamCreationEventsProvider is assigned inside this call and reused by the
            // SelectTeamUrlViewModel factory next, so the two steps must keep this order. The view
            // model factories below are assisted: each create on the returned Factory builds a new
            // view model, and only their injected dependencies are cached.
            factoryProvider2 = CreateTeamViewModel_Factory_Impl.create(
                    createTeamViewModelProvider = CreateTeamViewModel_Factory.create(
                            teamCreationEventsProvider = DoubleCheck.provider(TeamCreationEvents_Factory.create(
                                    accountEventReporterProvider)),
                            teamsManagerProvider, accountServiceProvider));

            // Reuses the cached TeamCreationEvents from the previous step, so both view models
            // report through one instance.
            factoryProvider3 = SelectTeamUrlViewModel_Factory_Impl.create(
                    selectTeamUrlViewModelProvider = SelectTeamUrlViewModel_Factory.create(
                            teamCreationEventsProvider,
                            teamsManagerProvider));

            workEmailPromptHandlerProvider =
                    DoubleCheck.provider(
                            WorkEmailPromptHandler_Factory.create(
                                    appComponentImpl.provideApplicationContextProvider, provideStorePrefixProvider,
                                    appComponentImpl.medusaPreAuthEventServiceProvider, accountServiceProvider));

            // Captures signupEventsProvider, which must already be set.
            factoryProvider4 = SignupVerifyViewModel_Factory_Impl.create(
                    signupVerifyViewModelProvider = SignupVerifyViewModel_Factory.create(signupEventsProvider,
                            accountServiceProvider));

            factoryProvider5 = SetPasswordViewModel_Factory_Impl.create(
                    setPasswordViewModelProvider = SetPasswordViewModel_Factory.create(accountServiceProvider));

            // Kept unscoped; the Factory wrapper on the next step builds a new handler around the
            // app's method handler wrapper on every create call.
            baseFlockBackHandlerProvider = BaseFlockBackHandler_Factory.create(
                    appComponentImpl.methodHandlerWrapperProvider);

            factoryProvider6 = BaseFlockBackHandler_Factory_Impl.create(baseFlockBackHandlerProvider);

            accountWebViewInterfaceUrlHelperProvider =
                    DoubleCheck.provider(AccountWebViewInterfaceUrlHelper_Factory.create(
                            appComponentImpl.provideApplicationContextProvider,
                            provideUserLocaleServiceProvider, accountServiceProvider));

            // Reads the module on every get(), so the questions are rebuilt for each
            // TeamPurposeViewModel.
            provideTeamPurposeQuestionsProvider =
                    AccountModule_ProvideTeamPurposeQuestionsFactory.create(accountModuleParam,
                            appComponentImpl.provideApplicationContextProvider);

            // Unscoped, so each injection gets a new view model, while the TeamPurposeStore it
            // reads is the account-wide cached one.
            teamPurposeViewModelProvider =
                    TeamPurposeViewModel_Factory.create(
                            appComponentImpl.provideApplicationContextProvider, teamPurposeStoreProvider,
                            provideTeamPurposeQuestionsProvider);

            // Binds the app-level GCM token manager to the StreamService token-provider interface
            // for this account. No caching is added here.
            bindGCMRegistrationTokenProvider = AccountModule_BindGCMRegistrationTokenProviderFactory
                    .create(accountModuleParam, appComponentImpl.gCMRegistrationTokenManagerProvider);

            kronosClientProvider = DoubleCheck.provider(KronosClient_Factory.create(
                    appComponentImpl.getOlympusConfigProvider, appComponentImpl.provideOkHttpClientProvider));

            mentionItemFactoryProvider =
                    DoubleCheck.provider(MentionItemFactory_Factory.create(
                            appComponentImpl.provideApplicationContextProvider));

            // Relies on bindUITrackerProvider being set in the notification events step above; the
            // same holds for ChatStartedEvents and EmoticonEvents.
            chatEventsProvider =
                    DoubleCheck.provider(ChatEvents_Factory.create(bindUITrackerProvider));

            chatStartedEventsProvider =
                    DoubleCheck.provider(ChatStartedEvents_Factory.create(bindUITrackerProvider));

            // The team method handlers all capture the cached TeamsManager, so every handler in
            // one account acts on the same team state.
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

            // Takes the app-wide accounts manager as well as this account's TeamsManager, so a
            // team switch can reach across accounts.
            switchTeamMethodHandlerProvider =
                    DoubleCheck.provider(SwitchTeamMethodHandler_Factory.create(
                            appComponentImpl.accountsManagerProvider, teamsManagerProvider));

            emoticonEventsProvider =
                    DoubleCheck.provider(EmoticonEvents_Factory.create(bindUITrackerProvider));

            // Captures medusaAccountEventsProvider, so it must stay after the Medusa step.
            resourceReportingServiceProvider =
                    DoubleCheck.provider(ResourceReportingService_Factory.create(
                            appComponentImpl.provideApplicationContextProvider, medusaAccountEventsProvider,
                            provideStorePrefixProvider));

            filePreviewDisabledManagerProvider =
                    DoubleCheck.provider(FilePreviewDisabledManager_Factory.create());
        }

    }
}
