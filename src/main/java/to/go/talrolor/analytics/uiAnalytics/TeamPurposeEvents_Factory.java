/*
 * Builds TeamPurposeEvents for Dagger: get() fetches a TeamEventReporter from the stored Provider
 * and gives it to newInstance(), which calls the constructor; create() wraps a provider in a new
 * factory.
 */
package to.go.talrolor.analytics.uiAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.analytics.TeamEventReporter;

public final class TeamPurposeEvents_Factory implements Factory<TeamPurposeEvents> {
  private final Provider<TeamEventReporter> eventReporterProvider;

  public TeamPurposeEvents_Factory(Provider<TeamEventReporter> eventReporterProvider) {
    this.eventReporterProvider = eventReporterProvider;
  }

  @Override
  public TeamPurposeEvents get() {
    // No caching here: every call queries the provider and builds a new TeamPurposeEvents.
    return newInstance(eventReporterProvider.get());
  }

  public static TeamPurposeEvents_Factory create(Provider<TeamEventReporter> eventReporterProvider) {
    return new TeamPurposeEvents_Factory(eventReporterProvider);
  }

  public static TeamPurposeEvents newInstance(TeamEventReporter eventReporter) {
    return new TeamPurposeEvents(eventReporter);
  }
}
