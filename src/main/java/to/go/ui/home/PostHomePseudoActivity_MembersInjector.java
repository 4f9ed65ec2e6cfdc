/*
 * Fills the dependency fields of a PostHomePseudoActivity from twenty-five providers that are
 * stored when the injector is built. Callers build the injector with create or the constructor and
 * then call injectMembers on each activity object. injectMembers takes the providers in a fixed
 * order and passes each result to a static setter that writes one field on the activity. Seventeen
 * providers are read at once with get(), one of them yielding a Producer that is stored unchanged,
 * while eight are wrapped in a memoizing Lazy so their objects are only built when the activity
 * first asks for them.
 */
package to.go.ui.home;

import EldaRel.Producer;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import olympus.clients.medusa.ResponsivenessTracker;

import to.go.melberio.AccountService;
import to.go.talrolor.ActiveChatsLoadEventManager;
import to.go.talrolor.TeamSynchronizer;
import to.go.talrolor.accounts.AccountsManager;
import to.go.talrolor.analytics.uiAnalytics.AppEvents;
import to.go.talrolor.analytics.uiAnalytics.NotificationEvents;
import to.go.talrolor.analytics.uiAnalytics.SettingsEvents;
import to.go.talrolor.analytics.uiAnalytics.TeamSwitchingEvents;
import to.go.talrolor.logging.FeedbackReporter;
import to.go.talrolor.medusa.MedusaService;
import to.go.talrolor.onboarding.OnBoardingManager;
import to.go.talrolor.settings.SettingsStore;
import to.go.talrolor.ssotoken.SsoTokenService;
import to.go.talrolor.teams.TeamsManager;
import to.go.talrolor.utils.CallRecordingsHelper;
import to.go.talrolor.utils.FlockAppStoreHelper;
import to.go.pellevio.service.GroupService;
import to.go.calbenex.IntegrationsService;
import to.go.talbenor.TeamProfileService;
import to.go.ui.SwitchTeamHelper;
import to.go.ui.appAutoStart.AppAutoStartSettingsHelper;
import to.go.ui.invite.InviteIntentManager;
import to.go.pelrivio.UserProfileService;

/**
 * Its only state is the final provider fields, so one injector can serve any number of activity
 * objects, and nothing is cached on the injector between injectMembers calls.
 */
public final class PostHomePseudoActivity_MembersInjector implements MembersInjector<PostHomePseudoActivity> {
  /**
   * Each field holds a provider rather than an instance, and no provider is called until
   * injectMembers runs, so building the injector creates none of the dependencies.
   */
  private final Provider<InviteIntentManager> inviteIntentManagerProvider;
  private final Provider<FeedbackReporter> feedbackReporterProvider;
  private final Provider<FlockAppStoreHelper> flockAppStoreHelperProvider;
  private final Provider<CallRecordingsHelper> callRecordingsHelperProvider;
  private final Provider<AppAutoStartSettingsHelper> appAutoStartSettingsHelperProvider;
  private final Provider<TeamSynchronizer> teamSynchronizerProvider;
  private final Provider<UserProfileService> userProfileServiceProvider;
  private final Provider<IntegrationsService> integrationsServiceProvider;
  /**
   * This provider's get() returns a Producer<GroupService> and not a GroupService, so the activity
   * receives the Producer and any GroupService must be obtained through it later.
   */
  private final Provider<Producer<GroupService>> groupServiceProvider;
  private final Provider<TeamProfileService> teamProfileServiceProvider;
  private final Provider<TeamsManager> teamsManagerProvider;
  /**
   * DefaultIntegrationTabHelper needs no import because it is in this class's own package.
   */
  private final Provider<DefaultIntegrationTabHelper> defaultIntegrationTabHelperProvider;
  private final Provider<AccountsManager> accountsManagerProvider;
  private final Provider<AccountService> accountServiceProvider;
  private final Provider<SettingsEvents> settingsEventsProvider;
  private final Provider<AppEvents> appEventsProvider;
  private final Provider<TeamSwitchingEvents> teamSwitchingEventsProvider;
  private final Provider<ResponsivenessTracker> responsivenessTrackerProvider;
  private final Provider<NotificationEvents> notificationEventsProvider;
  private final Provider<MedusaService> medusaServiceProvider;
  private final Provider<ActiveChatsLoadEventManager> activeChatsLoadEventManagerProvider;
  private final Provider<OnBoardingManager> onboardingManagerProvider;
  private final Provider<SettingsStore> settingsStoreProvider;
  private final Provider<SsoTokenService> ssoTokenServiceProvider;
  private final Provider<SwitchTeamHelper> switchTeamHelperProvider;

  /**
   * Stores the providers without checking them for null, so a null provider does not fail here; it
   * fails only later, when injectMembers uses it.
   */
  public PostHomePseudoActivity_MembersInjector(
      Provider<InviteIntentManager> inviteIntentManagerProvider,
      Provider<FeedbackReporter> feedbackReporterProvider,
      Provider<FlockAppStoreHelper> flockAppStoreHelperProvider,
      Provider<CallRecordingsHelper> callRecordingsHelperProvider,
      Provider<AppAutoStartSettingsHelper> appAutoStartSettingsHelperProvider,
      Provider<TeamSynchronizer> teamSynchronizerProvider,
      Provider<UserProfileService> userProfileServiceProvider,
      Provider<IntegrationsService> integrationsServiceProvider,
      Provider<Producer<GroupService>> groupServiceProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<TeamsManager> teamsManagerProvider,
      Provider<DefaultIntegrationTabHelper> defaultIntegrationTabHelperProvider,
      Provider<AccountsManager> accountsManagerProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<SettingsEvents> settingsEventsProvider,
      Provider<AppEvents> appEventsProvider,
      Provider<TeamSwitchingEvents> teamSwitchingEventsProvider,
      Provider<ResponsivenessTracker> responsivenessTrackerProvider,
      Provider<NotificationEvents> notificationEventsProvider,
      Provider<MedusaService> medusaServiceProvider,
      Provider<ActiveChatsLoadEventManager> activeChatsLoadEventManagerProvider,
      Provider<OnBoardingManager> onboardingManagerProvider,
      Provider<SettingsStore> settingsStoreProvider,
      Provider<SsoTokenService> ssoTokenServiceProvider,
      Provider<SwitchTeamHelper> switchTeamHelperProvider) {
    // These lines only assign fields, so their order has no effect, because no provider is read
    // before injectMembers.
    this.inviteIntentManagerProvider = inviteIntentManagerProvider;
    this.feedbackReporterProvider = feedbackReporterProvider;
    this.flockAppStoreHelperProvider = flockAppStoreHelperProvider;
    this.callRecordingsHelperProvider = callRecordingsHelperProvider;
    this.appAutoStartSettingsHelperProvider = appAutoStartSettingsHelperProvider;
    this.teamSynchronizerProvider = teamSynchronizerProvider;
    this.userProfileServiceProvider = userProfileServiceProvider;
    this.integrationsServiceProvider = integrationsServiceProvider;
    this.groupServiceProvider = groupServiceProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.teamsManagerProvider = teamsManagerProvider;
    this.defaultIntegrationTabHelperProvider = defaultIntegrationTabHelperProvider;
    this.accountsManagerProvider = accountsManagerProvider;
    this.accountServiceProvider = accountServiceProvider;
    this.settingsEventsProvider = settingsEventsProvider;
    this.appEventsProvider = appEventsProvider;
    this.teamSwitchingEventsProvider = teamSwitchingEventsProvider;
    this.responsivenessTrackerProvider = responsivenessTrackerProvider;
    this.notificationEventsProvider = notificationEventsProvider;
    this.medusaServiceProvider = medusaServiceProvider;
    this.activeChatsLoadEventManagerProvider = activeChatsLoadEventManagerProvider;
    this.onboardingManagerProvider = onboardingManagerProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.ssoTokenServiceProvider = ssoTokenServiceProvider;
    this.switchTeamHelperProvider = switchTeamHelperProvider;
  }

  /**
   * Does the same as the constructor, and the arguments must follow the constructor's order; since
   * every Provider slot has a different type argument, a swapped pair of arguments fails to
   * compile instead of wiring the wrong dependency.
   */
  public static MembersInjector<PostHomePseudoActivity> create(
      Provider<InviteIntentManager> inviteIntentManagerProvider,
      Provider<FeedbackReporter> feedbackReporterProvider,
      Provider<FlockAppStoreHelper> flockAppStoreHelperProvider,
      Provider<CallRecordingsHelper> callRecordingsHelperProvider,
      Provider<AppAutoStartSettingsHelper> appAutoStartSettingsHelperProvider,
      Provider<TeamSynchronizer> teamSynchronizerProvider,
      Provider<UserProfileService> userProfileServiceProvider,
      Provider<IntegrationsService> integrationsServiceProvider,
      Provider<Producer<GroupService>> groupServiceProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<TeamsManager> teamsManagerProvider,
      Provider<DefaultIntegrationTabHelper> defaultIntegrationTabHelperProvider,
      Provider<AccountsManager> accountsManagerProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<SettingsEvents> settingsEventsProvider,
      Provider<AppEvents> appEventsProvider,
      Provider<TeamSwitchingEvents> teamSwitchingEventsProvider,
      Provider<ResponsivenessTracker> responsivenessTrackerProvider,
      Provider<NotificationEvents> notificationEventsProvider,
      Provider<MedusaService> medusaServiceProvider,
      Provider<ActiveChatsLoadEventManager> activeChatsLoadEventManagerProvider,
      Provider<OnBoardingManager> onboardingManagerProvider,
      Provider<SettingsStore> settingsStoreProvider,
      Provider<SsoTokenService> ssoTokenServiceProvider,
      Provider<SwitchTeamHelper> switchTeamHelperProvider) {
    // Each call returns a new injector, so injectors made by separate create calls share nothing
    // except the provider objects passed in.
    return new PostHomePseudoActivity_MembersInjector(inviteIntentManagerProvider, feedbackReporterProvider, flockAppStoreHelperProvider, callRecordingsHelperProvider, appAutoStartSettingsHelperProvider, teamSynchronizerProvider, userProfileServiceProvider, integrationsServiceProvider, groupServiceProvider, teamProfileServiceProvider, teamsManagerProvider, defaultIntegrationTabHelperProvider, accountsManagerProvider, accountServiceProvider, settingsEventsProvider, appEventsProvider, teamSwitchingEventsProvider, responsivenessTrackerProvider, notificationEventsProvider, medusaServiceProvider, activeChatsLoadEventManagerProvider, onboardingManagerProvider, settingsStoreProvider, ssoTokenServiceProvider, switchTeamHelperProvider);
  }

  /**
   * Sets every field in the order listed, and a provider that throws stops the sequence, leaving
   * earlier fields set and later ones unchanged. Eager dependencies are built here on the calling
   * thread. Calling this twice on the same activity reads every provider again and replaces every
   * field, including new Lazy wrappers whose caches start empty. A null instance throws
   * NullPointerException at the first field write, after the first provider has already been read.
   */
  @Override
  public void injectMembers(PostHomePseudoActivity instance) {
    // A plain get() means the dependency is created during injection, so its construction cost and
    // any exception it throws happen here and not at first use.
    injectInviteIntentManager(instance, inviteIntentManagerProvider.get());
    injectFeedbackReporter(instance, feedbackReporterProvider.get());
    // DoubleCheck.lazy delays the provider call until the activity first calls get() on the Lazy,
    // then keeps that one result for later get() calls on the same wrapper, and its double-checked
    // locking makes concurrent first reads call the provider only once.
    injectFlockAppStoreHelper(instance, DoubleCheck.lazy(flockAppStoreHelperProvider));
    injectCallRecordingsHelper(instance, DoubleCheck.lazy(callRecordingsHelperProvider));
    injectAppAutoStartSettingsHelper(instance, appAutoStartSettingsHelperProvider.get());
    // Each injectMembers call makes a fresh wrapper, so two activities never share one cached
    // TeamSynchronizer through this Lazy; whether they get the same object depends only on what
    // the provider returns.
    injectTeamSynchronizer(instance, DoubleCheck.lazy(teamSynchronizerProvider));
    injectUserProfileService(instance, DoubleCheck.lazy(userProfileServiceProvider));
    injectIntegrationsService(instance, DoubleCheck.lazy(integrationsServiceProvider));
    // get() here returns the Producer wrapper rather than the service, and it is read at once like
    // the other eager entries.
    injectGroupService(instance, groupServiceProvider.get());
    injectTeamProfileService(instance, DoubleCheck.lazy(teamProfileServiceProvider));
    injectTeamsManager(instance, DoubleCheck.lazy(teamsManagerProvider));
    // This is the last deferred dependency; from the next line to the end every provider is read
    // at once, and only the eight entries wrapped in DoubleCheck.lazy are deferred.
    injectDefaultIntegrationTabHelper(instance, DoubleCheck.lazy(defaultIntegrationTabHelperProvider));
    injectAccountsManager(instance, accountsManagerProvider.get());
    injectAccountService(instance, accountServiceProvider.get());
    injectSettingsEvents(instance, settingsEventsProvider.get());
    injectAppEvents(instance, appEventsProvider.get());
    injectTeamSwitchingEvents(instance, teamSwitchingEventsProvider.get());
    injectResponsivenessTracker(instance, responsivenessTrackerProvider.get());
    injectNotificationEvents(instance, notificationEventsProvider.get());
    injectMedusaService(instance, medusaServiceProvider.get());
    injectActiveChatsLoadEventManager(instance, activeChatsLoadEventManagerProvider.get());
    injectOnboardingManager(instance, onboardingManagerProvider.get());
    injectSettingsStore(instance, settingsStoreProvider.get());
    injectSsoTokenService(instance, ssoTokenServiceProvider.get());
    // The last provider read, so if any earlier eager provider throws, this field is left as it
    // was before the call.
    injectSwitchTeamHelper(instance, switchTeamHelperProvider.get());
  }

  /**
   * Each static setter writes one field directly, with no null check, so a null argument leaves
   * that field null. The field must be visible at package level on PostHomePseudoActivity, because
   * this class writes it directly from the same package. The setters can also be called on their
   * own to set one field without running the whole injection.
   */
  public static void injectInviteIntentManager(PostHomePseudoActivity instance,
      InviteIntentManager inviteIntentManager) {
    instance.inviteIntentManager = inviteIntentManager;
  }

  public static void injectFeedbackReporter(PostHomePseudoActivity instance,
      FeedbackReporter feedbackReporter) {
    instance.feedbackReporter = feedbackReporter;
  }

  /**
   * Takes the Lazy wrapper itself, so the activity field is a Lazy<FlockAppStoreHelper> and code
   * there must call get() to reach the helper; a caller of this setter may pass any Lazy, not only
   * one made by DoubleCheck.
   */
  public static void injectFlockAppStoreHelper(PostHomePseudoActivity instance,
      Lazy<FlockAppStoreHelper> flockAppStoreHelper) {
    instance.flockAppStoreHelper = flockAppStoreHelper;
  }

  public static void injectCallRecordingsHelper(PostHomePseudoActivity instance,
      Lazy<CallRecordingsHelper> callRecordingsHelper) {
    instance.callRecordingsHelper = callRecordingsHelper;
  }

  public static void injectAppAutoStartSettingsHelper(PostHomePseudoActivity instance,
      AppAutoStartSettingsHelper appAutoStartSettingsHelper) {
    instance.appAutoStartSettingsHelper = appAutoStartSettingsHelper;
  }

  /**
   * The stored wrapper calls the provider only when the activity first reads it, so an exception
   * from building a TeamSynchronizer surfaces at that read, not during injection.
   */
  public static void injectTeamSynchronizer(PostHomePseudoActivity instance,
      Lazy<TeamSynchronizer> teamSynchronizer) {
    instance.teamSynchronizer = teamSynchronizer;
  }

  public static void injectUserProfileService(PostHomePseudoActivity instance,
      Lazy<UserProfileService> userProfileService) {
    instance.userProfileService = userProfileService;
  }

  public static void injectIntegrationsService(PostHomePseudoActivity instance,
      Lazy<IntegrationsService> integrationsService) {
    instance.integrationsService = integrationsService;
  }

  /**
   * Stores the Producer unchanged, matching the Producer<GroupService> that groupServiceProvider
   * returns; no GroupService is taken from it here.
   */
  public static void injectGroupService(PostHomePseudoActivity instance,
      Producer<GroupService> groupService) {
    instance.groupService = groupService;
  }

  public static void injectTeamProfileService(PostHomePseudoActivity instance,
      Lazy<TeamProfileService> teamProfileService) {
    instance.teamProfileService = teamProfileService;
  }

  public static void injectTeamsManager(PostHomePseudoActivity instance,
      Lazy<TeamsManager> teamsManager) {
    instance.teamsManager = teamsManager;
  }

  /**
   * The last setter that takes a Lazy; the setters after it take plain objects, and the matching
   * activity fields hold those objects directly.
   */
  public static void injectDefaultIntegrationTabHelper(PostHomePseudoActivity instance,
      Lazy<DefaultIntegrationTabHelper> defaultIntegrationTabHelper) {
    instance.defaultIntegrationTabHelper = defaultIntegrationTabHelper;
  }

  /**
   * Receives the object that accountsManagerProvider returned during injectMembers, so any work
   * done to build it has already happened before this write.
   */
  public static void injectAccountsManager(PostHomePseudoActivity instance,
      AccountsManager accountsManager) {
    instance.accountsManager = accountsManager;
  }

  public static void injectAccountService(PostHomePseudoActivity instance,
      AccountService accountService) {
    instance.accountService = accountService;
  }

  public static void injectSettingsEvents(PostHomePseudoActivity instance,
      SettingsEvents settingsEvents) {
    instance.settingsEvents = settingsEvents;
  }

  /**
   * The single-line signature marks no difference in behavior; it writes one field like every
   * other setter.
   */
  public static void injectAppEvents(PostHomePseudoActivity instance, AppEvents appEvents) {
    instance.appEvents = appEvents;
  }

  public static void injectTeamSwitchingEvents(PostHomePseudoActivity instance,
      TeamSwitchingEvents teamSwitchingEvents) {
    instance.teamSwitchingEvents = teamSwitchingEvents;
  }

  public static void injectResponsivenessTracker(PostHomePseudoActivity instance,
      ResponsivenessTracker responsivenessTracker) {
    instance.responsivenessTracker = responsivenessTracker;
  }

  public static void injectNotificationEvents(PostHomePseudoActivity instance,
      NotificationEvents notificationEvents) {
    instance.notificationEvents = notificationEvents;
  }

  public static void injectMedusaService(PostHomePseudoActivity instance,
      MedusaService medusaService) {
    instance.medusaService = medusaService;
  }

  public static void injectActiveChatsLoadEventManager(PostHomePseudoActivity instance,
      ActiveChatsLoadEventManager activeChatsLoadEventManager) {
    instance.activeChatsLoadEventManager = activeChatsLoadEventManager;
  }

  public static void injectOnboardingManager(PostHomePseudoActivity instance,
      OnBoardingManager onboardingManager) {
    instance.onboardingManager = onboardingManager;
  }

  public static void injectSettingsStore(PostHomePseudoActivity instance,
      SettingsStore settingsStore) {
    instance.settingsStore = settingsStore;
  }

  public static void injectSsoTokenService(PostHomePseudoActivity instance,
      SsoTokenService ssoTokenService) {
    instance.ssoTokenService = ssoTokenService;
  }

  public static void injectSwitchTeamHelper(PostHomePseudoActivity instance,
      SwitchTeamHelper switchTeamHelper) {
    // The last field in the injection order; calling this setter alone changes only
    // switchTeamHelper and reads no providers.
    instance.switchTeamHelper = switchTeamHelper;
  }
}
