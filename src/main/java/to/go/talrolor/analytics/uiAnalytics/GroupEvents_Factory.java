/*
 * Dagger factory that builds GroupEvents from a TeamEventReporter. The provider is stored at
 * construction and queried on each get(). The static newInstance then constructs the object, so
 * every get() returns a new GroupEvents.
 */
package to.go.talrolor.analytics.uiAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.analytics.TeamEventReporter;

public final class GroupEvents_Factory implements Factory<GroupEvents> {
  private final Provider<TeamEventReporter> eventReporterProvider;

  public GroupEvents_Factory(Provider<TeamEventReporter> eventReporterProvider) {
    this.eventReporterProvider = eventReporterProvider;
  }

  @Override
  public GroupEvents get() {
    return newInstance(eventReporterProvider.get());
  }

  public static GroupEvents_Factory create(Provider<TeamEventReporter> eventReporterProvider) {
    return new GroupEvents_Factory(eventReporterProvider);
  }

  public static GroupEvents newInstance(TeamEventReporter eventReporter) {
    return new GroupEvents(eventReporter);
  }
}
