/*
 * Builds TeamProfileEvents for Dagger: get() takes a TeamEventReporter from the stored Provider
 * and hands it to newInstance(), which runs the constructor; create() wraps a provider in a new
 * factory.
 */
package to.go.talrolor.analytics.uiAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.analytics.TeamEventReporter;

public final class TeamProfileEvents_Factory implements Factory<TeamProfileEvents> {
  private final Provider<TeamEventReporter> eventReporterProvider;

  public TeamProfileEvents_Factory(Provider<TeamEventReporter> eventReporterProvider) {
    this.eventReporterProvider = eventReporterProvider;
  }

  @Override
  public TeamProfileEvents get() {
    // Each call asks the provider again and returns a new TeamProfileEvents; this factory keeps no
    // instance.
    return newInstance(eventReporterProvider.get());
  }

  public static TeamProfileEvents_Factory create(Provider<TeamEventReporter> eventReporterProvider) {
    return new TeamProfileEvents_Factory(eventReporterProvider);
  }

  public static TeamProfileEvents newInstance(TeamEventReporter eventReporter) {
    return new TeamProfileEvents(eventReporter);
  }
}
