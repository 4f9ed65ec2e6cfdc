/*
 * Dagger factory that builds TeamSynchronizer from twenty injected providers. The constructor only
 * stores the providers. get() resolves each provider once per call and passes the results in
 * constructor order to newInstance(), so every get() call returns a new TeamSynchronizer. The
 * static create() wraps a set of providers in a factory, and newInstance() builds directly from
 * ready values. None of these methods calls init() on the object they return.
 */
package to.go.talrolor;

import EldaRel.Producer;

import arda.utils.network.NetworkInfoProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.melberio.StreamService;
import to.go.talrolor.lastSeen.SelfStatusManager;
import to.go.talrolor.onboarding.OnBoardingManager;
import to.go.talrolor.teams.TeamsManager;
import to.go.welroro.BotsService;
import to.go.zentarel.ContactsService;
import to.go.dorsarex.TransportService;
import to.go.pellevio.service.GroupService;
import to.go.lorbelix.HistoryService;
import to.go.calbenex.IntegrationsService;
import to.go.obvelix.PresenceService;
import to.go.ralmeno.SearchService;
import to.go.elrivik.StickerService;
import to.go.talbenor.TeamProfileService;
import to.go.ui.appConfig.RemoteConfigService;
import to.go.pelrivio.UserProfileService;
import to.go.velrilia.VulcanService;
import to.talk.app.AppForegroundMonitor;

/**
 * Implements Dagger's Factory, so the generated component can call get() whenever a
 * TeamSynchronizer is needed.
 */
public final class TeamSynchronizer_Factory implements Factory<TeamSynchronizer> {
  /**
   * Every field holds a provider, not a value. Nothing is resolved until get() runs.
   */
  private final Provider<AppForegroundMonitor> appForegroundMonitorProvider;

  private final Provider<StreamService> streamServiceProvider;

  private final Provider<TeamProfileService> teamProfileServiceProvider;

  /**
   * Provides the Producer wrapper itself, not the HistoryService. The synchronizer reaches the
   * service later through that Producer.
   */
  private final Provider<Producer<HistoryService>> historyServiceProvider;

  /**
   * Named after the type it provides, unlike the other fields, which all end in Provider.
   */
  private final Provider<NetworkInfoProvider> networkInfoProvider;

  private final Provider<TransportService> transportServiceProvider;

  private final Provider<SelfStatusManager> selfStatusManagerProvider;

  private final Provider<StickerService> stickerServiceProvider;

  private final Provider<IntegrationsService> integrationsServiceProvider;

  private final Provider<UserProfileService> userProfileServiceProvider;

  private final Provider<BotsService> botsServiceProvider;

  /**
   * Like the group and history providers, this provides a Producer. Contacts are only reached when
   * the synchronizer calls get() on it.
   */
  private final Provider<Producer<ContactsService>> contactsServiceProvider;

  private final Provider<Producer<GroupService>> groupServiceProvider;

  private final Provider<RemoteConfigService> remoteConfigServiceProvider;

  private final Provider<AppConnectionEventsManager> appConnectionEventsManagerProvider;

  private final Provider<PresenceService> presenceServiceProvider;

  private final Provider<SearchService> searchServiceProvider;

  private final Provider<OnBoardingManager> onboardingManagerProvider;

  private final Provider<VulcanService> vulcanServiceProvider;

  private final Provider<TeamsManager> teamsManagerProvider;

  /**
   * The parameter order matches the TeamSynchronizer constructor. create() and newInstance() pass
   * their arguments in this same order.
   */
  public TeamSynchronizer_Factory(
      Provider<AppForegroundMonitor> appForegroundMonitorProvider,
      Provider<StreamService> streamServiceProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<Producer<HistoryService>> historyServiceProvider,
      Provider<NetworkInfoProvider> networkInfoProvider,
      Provider<TransportService> transportServiceProvider,
      Provider<SelfStatusManager> selfStatusManagerProvider,
      Provider<StickerService> stickerServiceProvider,
      Provider<IntegrationsService> integrationsServiceProvider,
      Provider<UserProfileService> userProfileServiceProvider,
      Provider<BotsService> botsServiceProvider,
      Provider<Producer<ContactsService>> contactsServiceProvider,
      Provider<Producer<GroupService>> groupServiceProvider,
      Provider<RemoteConfigService> remoteConfigServiceProvider,
      Provider<AppConnectionEventsManager> appConnectionEventsManagerProvider,
      Provider<PresenceService> presenceServiceProvider,
      Provider<SearchService> searchServiceProvider,
      Provider<OnBoardingManager> onboardingManagerProvider,
      Provider<VulcanService> vulcanServiceProvider,
      Provider<TeamsManager> teamsManagerProvider) {
    // Only stores references. No provider is called here, so building the factory cannot trigger
    // any service construction.
    this.appForegroundMonitorProvider = appForegroundMonitorProvider;
    this.streamServiceProvider = streamServiceProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.historyServiceProvider = historyServiceProvider;
    this.networkInfoProvider = networkInfoProvider;
    this.transportServiceProvider = transportServiceProvider;
    this.selfStatusManagerProvider = selfStatusManagerProvider;
    this.stickerServiceProvider = stickerServiceProvider;
    this.integrationsServiceProvider = integrationsServiceProvider;
    this.userProfileServiceProvider = userProfileServiceProvider;
    this.botsServiceProvider = botsServiceProvider;
    this.contactsServiceProvider = contactsServiceProvider;
    this.groupServiceProvider = groupServiceProvider;
    this.remoteConfigServiceProvider = remoteConfigServiceProvider;
    this.appConnectionEventsManagerProvider = appConnectionEventsManagerProvider;
    this.presenceServiceProvider = presenceServiceProvider;
    this.searchServiceProvider = searchServiceProvider;
    this.onboardingManagerProvider = onboardingManagerProvider;
    this.vulcanServiceProvider = vulcanServiceProvider;
    this.teamsManagerProvider = teamsManagerProvider;
  }

  @Override
  public TeamSynchronizer get() {
    // Resolves the twenty providers left to right in constructor order. Each call builds a new
    // synchronizer, and the caller must still run init() on it.
    return newInstance(appForegroundMonitorProvider.get(), streamServiceProvider.get(), teamProfileServiceProvider.get(), historyServiceProvider.get(), networkInfoProvider.get(), transportServiceProvider.get(), selfStatusManagerProvider.get(), stickerServiceProvider.get(), integrationsServiceProvider.get(), userProfileServiceProvider.get(), botsServiceProvider.get(), contactsServiceProvider.get(), groupServiceProvider.get(), remoteConfigServiceProvider.get(), appConnectionEventsManagerProvider.get(), presenceServiceProvider.get(), searchServiceProvider.get(), onboardingManagerProvider.get(), vulcanServiceProvider.get(), teamsManagerProvider.get());
  }

  /**
   * Static entry point that wraps the given providers in a new factory without resolving any of
   * them.
   */
  public static TeamSynchronizer_Factory create(
      Provider<AppForegroundMonitor> appForegroundMonitorProvider,
      Provider<StreamService> streamServiceProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<Producer<HistoryService>> historyServiceProvider,
      Provider<NetworkInfoProvider> networkInfoProvider,
      Provider<TransportService> transportServiceProvider,
      Provider<SelfStatusManager> selfStatusManagerProvider,
      Provider<StickerService> stickerServiceProvider,
      Provider<IntegrationsService> integrationsServiceProvider,
      Provider<UserProfileService> userProfileServiceProvider,
      Provider<BotsService> botsServiceProvider,
      Provider<Producer<ContactsService>> contactsServiceProvider,
      Provider<Producer<GroupService>> groupServiceProvider,
      Provider<RemoteConfigService> remoteConfigServiceProvider,
      Provider<AppConnectionEventsManager> appConnectionEventsManagerProvider,
      Provider<PresenceService> presenceServiceProvider,
      Provider<SearchService> searchServiceProvider,
      Provider<OnBoardingManager> onboardingManagerProvider,
      Provider<VulcanService> vulcanServiceProvider, Provider<TeamsManager> teamsManagerProvider) {
    return new TeamSynchronizer_Factory(appForegroundMonitorProvider, streamServiceProvider, teamProfileServiceProvider, historyServiceProvider, networkInfoProvider, transportServiceProvider, selfStatusManagerProvider, stickerServiceProvider, integrationsServiceProvider, userProfileServiceProvider, botsServiceProvider, contactsServiceProvider, groupServiceProvider, remoteConfigServiceProvider, appConnectionEventsManagerProvider, presenceServiceProvider, searchServiceProvider, onboardingManagerProvider, vulcanServiceProvider, teamsManagerProvider);
  }

  /**
   * Builds a synchronizer from already resolved dependencies, without going through providers.
   */
  public static TeamSynchronizer newInstance(AppForegroundMonitor appForegroundMonitor, StreamService streamService, TeamProfileService teamProfileService, Producer<HistoryService> historyService, NetworkInfoProvider networkInfoProvider, TransportService transportService, SelfStatusManager selfStatusManager, StickerService stickerService, IntegrationsService integrationsService, UserProfileService userProfileService, BotsService botsService, Producer<ContactsService> contactsService, Producer<GroupService> groupService, RemoteConfigService remoteConfigService, AppConnectionEventsManager appConnectionEventsManager, PresenceService presenceService, SearchService searchService, OnBoardingManager onboardingManager, VulcanService vulcanService, TeamsManager teamsManager) {
    // Passes the arguments straight to the constructor in the same order. The object returned has
    // registered no listeners until init() is called.
    return new TeamSynchronizer(appForegroundMonitor, streamService, teamProfileService, historyService, networkInfoProvider, transportService, selfStatusManager, stickerService, integrationsService, userProfileService, botsService, contactsService, groupService, remoteConfigService, appConnectionEventsManager, presenceService, searchService, onboardingManager, vulcanService, teamsManager);
  }
}
