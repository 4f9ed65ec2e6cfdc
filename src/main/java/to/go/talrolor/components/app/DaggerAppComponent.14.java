package to.go.talrolor.components.app;

import arda.utils.network.NetworkInfoProvider;

import javax.inject.Provider;
import olympus.clients.zeus.client.ZeusClient;

import to.go.melberio.AccountService;
import to.go.melberio.UserLocaleService;
import to.go.talrolor.AccountSynchronizer;
import to.go.talrolor.TeamsEventsManager;
import to.go.talrolor.accounts.ReloginManager;
import to.go.talrolor.analytics.medusa.MedusaAccountEvents;
import to.go.talrolor.analytics.medusa.MedusaPreAuthEvents;
import to.go.talrolor.analytics.uiAnalytics.NotificationEvents;
import to.go.talrolor.analytics.uiAnalytics.SignupEvents;
import to.go.talrolor.analytics.uiAnalytics.TeamCreationEvents;
import to.go.talrolor.analytics.uiAnalytics.TeamSwitchingEvents;
import to.go.talrolor.components.account.AccountComponent;
import to.go.talrolor.components.account.modules.AccountModule;
import to.go.talrolor.components.account.modules.AccountModule_ProvideAccountIdFactory;
import to.go.talrolor.components.account.modules.AccountModule_ProvideStorePrefixFactory;
import to.go.talrolor.components.team.TeamComponent;
import to.go.talrolor.logging.FeedbackReporter;
import to.go.talrolor.notifications.signup.SignupNotificationManager;
import to.go.talrolor.onboarding.OnBoardingManager;
import to.go.talrolor.teams.TeamsManager;
import to.go.talrolor.web.AccountWebViewInterfaceUrlHelper;
import to.go.talrolor.web.BaseWebifiedActivity;
import to.go.talrolor.web.BaseWebifiedActivity_MembersInjector;
import to.go.talrolor.web.GoogleOauthUrlHelper;
import to.go.talrolor.web.UrlHelper;
import to.go.talrolor.web.flockback.BaseFlockBackHandler;
import to.go.ui.PostBaseLoggedInPseudoActivity;
import to.go.ui.accounts.AccountInfoActivity;
import to.go.ui.accounts.AccountInfoActivity_MembersInjector;
import to.go.ui.contentpicker.activities.ImagePickerActivity;
import to.go.ui.contentpicker.activities.ImagePickerActivity_MembersInjector;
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
import to.go.ui.signup.discoverTeams.DiscoverTeamsWebViewActivity;
import to.go.ui.signup.discoverTeams.DiscoverTeamsWebViewActivity_MembersInjector;
import to.go.ui.signup.googleOAuth.GoogleOAuthBaseFragment_MembersInjector;
import to.go.ui.signup.googleOAuth.GoogleOauthWebViewFragment;
import to.go.ui.signup.googleOAuth.GoogleOauthWebViewFragment_MembersInjector;
import to.go.ui.signup.group.JoinOpenGroupsActivity;
import to.go.ui.signup.group.JoinOpenGroupsActivity_MembersInjector;
import to.go.ui.signup.profile.SignUpProfileActivity;
import to.go.ui.signup.profile.SignUpProfileActivity_MembersInjector;
import to.go.ui.signup.shareInviteLink.ShareTeamInviteLinkBaseActivity;
import to.go.ui.signup.shareInviteLink.ShareTeamInviteLinkBaseActivity_MembersInjector;
import to.go.ui.signup.sso.SSOAuthFragment;
import to.go.ui.signup.sso.SSOAuthWebifiedActivity;
import to.go.ui.signup.team.BaseSignupShowTeamsListActivity;
import to.go.ui.signup.team.BaseSignupShowTeamsListActivity_MembersInjector;
import to.go.ui.signup.teamPurpose.TeamPurposeActivity;
import to.go.ui.signup.viewModel.SetPasswordViewModel;
import to.go.ui.signup.viewModel.SignupVerifyViewModel;
import to.go.ui.teams.CreateTeamActivity;
import to.go.ui.teams.CreateTeamActivity_MembersInjector;
import to.go.ui.teams.CreateTeamViewModel;
import to.go.ui.teams.SelectTeamUrlViewModel;
import to.talk.app.AppForegroundMonitor;

/**
 * Holds the account-level object graph; app-wide objects are reached through appComponentImpl, and
 * account-wide ones through the providers below.
 */
public final class DaggerAppComponent {
    private static final class AccountComponentImpl implements AccountComponent {
        /**
         * Kept as a field so each team builder receives this account's graph together with the app
         * graph, letting team objects reach both.
         */
        private final AccountComponentImpl accountComponentImpl = this;

        /**
         * None of these provider fields is assigned at declaration, so each must be set before any
         * getter or inject method runs; calling get() on an unassigned one throws
         * NullPointerException.
         */
        private Provider<TeamSwitchingEvents> teamSwitchingEventsProvider;

        private Provider<ZeusClient> zeusClientProvider;

        private Provider<SignupNotificationManager> signupNotificationManagerProvider;

        private Provider<GoogleOauthUrlHelper> googleOauthUrlHelperProvider;

        private Provider<ReloginManager> reloginManagerProvider;

        private Provider<SignupEvents> signupEventsProvider;

        private Provider<TeamsManager> teamsManagerProvider;

        private Provider<AccountService> accountServiceProvider;

        private Provider<AccountSynchronizer> accountSynchronizerProvider;

        private Provider<OnBoardingManager> onBoardingManagerProvider;

        private Provider<MedusaAccountEvents> medusaAccountEventsProvider;

        private Provider<WorkEmailPromptHandler> workEmailPromptHandlerProvider;

        private Provider<TeamsEventsManager> teamsEventsManagerProvider;

        private Provider<FeedbackReporter> feedbackReporterProvider;

        private Provider<SetPasswordViewModel.Factory> factoryProvider5;

        private Provider<SignupVerifyViewModel.Factory> factoryProvider4;

        private Provider<SelectTeamUrlViewModel.Factory> factoryProvider3;

        private Provider<TeamCreationEvents> teamCreationEventsProvider;

        private Provider<BaseFlockBackHandler.Factory> factoryProvider6;

        private Provider<AccountWebViewInterfaceUrlHelper> accountWebViewInterfaceUrlHelperProvider;

        private Provider<NotificationEvents> notificationEventsProvider;

        private Provider<UrlHelper> urlHelperProvider;

        private Provider<UserLocaleService> provideUserLocaleServiceProvider;

        /**
         * Shared by every account graph built from the same app graph, so anything read through it
         * is not specific to this account.
         */
        private final AppComponentImpl appComponentImpl;

        private final AccountModule accountModule;

        private Provider<CreateTeamViewModel.Factory> factoryProvider2;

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
         * Read from accountModule on every call rather than through a held provider, so the result
         * is whatever the module returns at that moment.
         */
        @Override
        public String getAppPrefix() {
            return AccountModule_ProvideStorePrefixFactory.provideStorePrefix(accountModule);
        }

        @Override
        public String getAccountID() {
            return AccountModule_ProvideAccountIdFactory.provideAccountId(accountModule);
        }

        /**
         * Comes from the app graph, so every account sees the same network info source.
         */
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

        /**
         * App graph object, shared across accounts like the network info provider.
         */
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
         * Each call returns a new builder; no team graph is cached here, so callers that need one
         * graph per team must hold on to what they build.
         */
        @Override
        public TeamComponent.Builder getTeamComponentBuilder() {
            return new TeamComponentBuilder(appComponentImpl, accountComponentImpl);
        }

        /**
         * Pre-auth events live in the app graph because they are needed before any account exists.
         */
        @Override
        public MedusaPreAuthEvents getMedusaPreAuthEvents() {
            return appComponentImpl.medusaPreAuthEventsProvider.get();
        }

        /**
         * The inject overloads are chosen from the compile-time type of the argument. For example,
         * a SignUpActivity passed through an OnBoardingActivity reference reaches
         * inject(OnBoardingActivity) and gets only accountsManager, with its own fields left null.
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
         * Fields declared by the GoogleOAuth base fragment are set first, then this fragment's own
         * fields.
         */
        private GoogleOauthWebViewFragment injectGoogleOauthWebViewFragment(
                GoogleOauthWebViewFragment instance) {
            // pre-auth events are passed twice, once through the base injector and once through
            // the subclass injector, so both fields are filled. Each call makes a separate get().
            GoogleOAuthBaseFragment_MembersInjector.inject_medusaPreAuthEvents(instance, appComponentImpl.medusaPreAuthEventsProvider.get());
            GoogleOAuthBaseFragment_MembersInjector.inject_accountsManager(instance, appComponentImpl.accountsManagerProvider.get());
            GoogleOauthWebViewFragment_MembersInjector.inject_googleOauthUrlHelper(instance, googleOauthUrlHelperProvider.get());
            GoogleOauthWebViewFragment_MembersInjector.inject_accountService(instance, accountServiceProvider.get());
            GoogleOauthWebViewFragment_MembersInjector.inject_onBoardingManager(instance, onBoardingManagerProvider.get());
            GoogleOauthWebViewFragment_MembersInjector.inject_medusaAccountEvents(instance, medusaAccountEventsProvider.get());
            GoogleOauthWebViewFragment_MembersInjector.inject_medusaPreAuthEvents(instance, appComponentImpl.medusaPreAuthEventsProvider.get());
            return instance;
        }

        /**
         * Values are taken from the providers once, at injection time. Later changes to what a
         * provider returns do not reach this activity.
         */
        private SignUpActivity injectSignUpActivity(SignUpActivity instance) {
            // SignUpActivity is injected as an OnBoardingActivity first, so the base
            // accountsManager field is set before the signup fields.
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
            // Both view-model factories come from account-level providers, so any view model they
            // build is tied to this account's graph.
            CreateTeamActivity_MembersInjector.inject_createTeamViewModelFactory(instance, factoryProvider2.get());
            CreateTeamActivity_MembersInjector.inject_selectTeamUrlViewModelFactory(instance, factoryProvider3.get());
            CreateTeamActivity_MembersInjector.inject_teamCreationEvents(instance, teamCreationEventsProvider.get());
            CreateTeamActivity_MembersInjector.inject_accountsManager(instance, appComponentImpl.accountsManagerProvider.get());
            CreateTeamActivity_MembersInjector.inject_medusaAccountEvents(instance, medusaAccountEventsProvider.get());
            return instance;
        }

        /**
         * Only the network info provider is injected; it is the single dependency this activity
         * needs from the account graph.
         */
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
         * accountsManager and pre-auth events are each set twice, through the base injector and
         * through EmailFragment's own injector, so both the base and subclass fields are filled.
         */
        private EmailFragment injectEmailFragment(EmailFragment instance) {
            GoogleOAuthBaseFragment_MembersInjector.inject_medusaPreAuthEvents(instance, appComponentImpl.medusaPreAuthEventsProvider.get());
            GoogleOAuthBaseFragment_MembersInjector.inject_accountsManager(instance, appComponentImpl.accountsManagerProvider.get());
            EmailFragment_MembersInjector.inject_signupEvents(instance, signupEventsProvider.get());
            EmailFragment_MembersInjector.inject_accountsManager(instance, appComponentImpl.accountsManagerProvider.get());
            EmailFragment_MembersInjector.inject_accountService(instance, accountServiceProvider.get());
            EmailFragment_MembersInjector.inject_onBoardingManager(instance, onBoardingManagerProvider.get());
            EmailFragment_MembersInjector.inject_workEmailPromptHandler(instance, workEmailPromptHandlerProvider.get());
            // Obtained through an app graph method call rather than a held provider, unlike the
            // other app-level values here.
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
            // The tracking store comes from the app graph, so it does not change when the active
            // account changes.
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

        private SignUpProfileActivity injectSignUpProfileActivity(SignUpProfileActivity instance) {
            // The base OnBoardingActivity field is filled before the profile activity's own
            // fields.
            OnBoardingActivity_MembersInjector.inject_accountsManager(instance, appComponentImpl.accountsManagerProvider.get());
            // Profile events come from a method on this graph rather than a provider field.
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

        /**
         * A plain OnBoardingActivity receives only accountsManager; the signup subclasses add
         * their own fields on top of this.
         */
        private OnBoardingActivity injectOnBoardingActivity(OnBoardingActivity instance) {
            OnBoardingActivity_MembersInjector.inject_accountsManager(instance, appComponentImpl.accountsManagerProvider.get());
            return instance;
        }

        private SetPasswordActivity injectSetPasswordActivity(SetPasswordActivity instance) {
            // Same base-first order as the other OnBoardingActivity subclasses.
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

        private DiscoverTeamsWebViewActivity injectDiscoverTeamsWebViewActivity(
                DiscoverTeamsWebViewActivity instance) {
            // Fields declared by BaseWebifiedActivity are set before this activity's own fields.
            BaseWebifiedActivity_MembersInjector.inject_baseFlockBackHandlerFactory(instance, factoryProvider6.get());
            BaseWebifiedActivity_MembersInjector.inject_medusaAccountEvents(instance, medusaAccountEventsProvider.get());
            // This activity receives the account web-view URL helper, not the general UrlHelper
            // returned by getUrlHelper().
            DiscoverTeamsWebViewActivity_MembersInjector.injectUrlHelper(instance, accountWebViewInterfaceUrlHelperProvider.get());
            DiscoverTeamsWebViewActivity_MembersInjector.injectTeamsManager(instance, teamsManagerProvider.get());
            DiscoverTeamsWebViewActivity_MembersInjector.injectAccountService(instance, accountServiceProvider.get());
            DiscoverTeamsWebViewActivity_MembersInjector.injectOnboardingManager(instance, onBoardingManagerProvider.get());
            return instance;
        }
    }
}
