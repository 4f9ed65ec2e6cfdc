/*
 * Dagger factory that produces AppEvents backed by a TeamEventReporter. Each get() pulls a
 * reporter from the stored provider and passes it to newInstance, which constructs a new
 * AppEvents. Whether the reporter is shared depends on the provider, not on this factory.
 */
package to.go.talrolor.analytics.uiAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.analytics.TeamEventReporter;

public final class AppEvents_Factory implements Factory<AppEvents> {
  private final Provider<TeamEventReporter> eventReporterProvider;

  public AppEvents_Factory(Provider<TeamEventReporter> eventReporterProvider) {
    this.eventReporterProvider = eventReporterProvider;
  }

  @Override
  public AppEvents get() {
    return newInstance(eventReporterProvider.get());
  }

  public static AppEvents_Factory create(Provider<TeamEventReporter> eventReporterProvider) {
    return new AppEvents_Factory(eventReporterProvider);
  }

  public static AppEvents newInstance(TeamEventReporter eventReporter) {
    return new AppEvents(eventReporter);
  }
}
