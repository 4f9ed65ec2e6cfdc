/*
 * Creates AppConnectionEventsManager objects from five injected providers. get() reads one value
 * from each provider on every call and passes them to newInstance, which calls the
 * AppConnectionEventsManager constructor in the same order: team profile service, group service,
 * account events, teams manager, history service. The group and history services arrive wrapped in
 * Producer and are passed on still wrapped.
 */
package to.go.talrolor;

import EldaRel.Producer;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.analytics.medusa.MedusaAccountEvents;
import to.go.talrolor.teams.TeamsManager;
import to.go.pellevio.service.GroupService;
import to.go.lorbelix.HistoryService;
import to.go.talbenor.TeamProfileService;

public final class AppConnectionEventsManager_Factory implements Factory<AppConnectionEventsManager> {
  /**
   * Stored only; none of the providers is called until get runs.
   */
  private final Provider<TeamProfileService> teamProfileServiceProvider;

  /**
   * Provides a Producer, not a GroupService, so get hands the Producer through unresolved.
   */
  private final Provider<Producer<GroupService>> groupServiceProvider;

  private final Provider<MedusaAccountEvents> medusaAccountEventsProvider;

  private final Provider<TeamsManager> teamsManagerProvider;

  private final Provider<Producer<HistoryService>> historyServiceProvider;

  public AppConnectionEventsManager_Factory(
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<Producer<GroupService>> groupServiceProvider,
      Provider<MedusaAccountEvents> medusaAccountEventsProvider,
      Provider<TeamsManager> teamsManagerProvider,
      Provider<Producer<HistoryService>> historyServiceProvider) {
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.groupServiceProvider = groupServiceProvider;
    this.medusaAccountEventsProvider = medusaAccountEventsProvider;
    this.teamsManagerProvider = teamsManagerProvider;
    this.historyServiceProvider = historyServiceProvider;
  }

  @Override
  public AppConnectionEventsManager get() {
    return newInstance(
        teamProfileServiceProvider.get(),
        groupServiceProvider.get(),
        medusaAccountEventsProvider.get(),
        teamsManagerProvider.get(),
        historyServiceProvider.get());
  }

  public static AppConnectionEventsManager_Factory create(
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<Producer<GroupService>> groupServiceProvider,
      Provider<MedusaAccountEvents> medusaAccountEventsProvider,
      Provider<TeamsManager> teamsManagerProvider,
      Provider<Producer<HistoryService>> historyServiceProvider) {
    return new AppConnectionEventsManager_Factory(
        teamProfileServiceProvider,
        groupServiceProvider,
        medusaAccountEventsProvider,
        teamsManagerProvider,
        historyServiceProvider);
  }

  /**
   * Builds the manager from values the caller already holds, bypassing the providers; arguments
   * must follow the constructor order.
   */
  public static AppConnectionEventsManager newInstance(
      TeamProfileService teamProfileService,
      Producer<GroupService> groupService,
      MedusaAccountEvents medusaAccountEvents,
      TeamsManager teamsManager,
      Producer<HistoryService> historyService) {
    return new AppConnectionEventsManager(teamProfileService, groupService, medusaAccountEvents, teamsManager, historyService);
  }
}
