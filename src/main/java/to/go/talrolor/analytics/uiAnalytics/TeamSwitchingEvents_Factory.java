/*
 * Builds TeamSwitchingEvents for Dagger: get() pulls an AccountEventReporter from the held
 * Provider and passes it to newInstance(), which calls the constructor; create() wraps a provider
 * in a new factory.
 */
package to.go.talrolor.analytics.uiAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.analytics.AccountEventReporter;

public final class TeamSwitchingEvents_Factory implements Factory<TeamSwitchingEvents> {
  private final Provider<AccountEventReporter> eventReporterProvider;

  public TeamSwitchingEvents_Factory(Provider<AccountEventReporter> eventReporterProvider) {
    this.eventReporterProvider = eventReporterProvider;
  }

  @Override
  public TeamSwitchingEvents get() {
    // Each get() queries the provider again and returns a new TeamSwitchingEvents; nothing is kept
    // between calls.
    return newInstance(eventReporterProvider.get());
  }

  public static TeamSwitchingEvents_Factory create(Provider<AccountEventReporter> eventReporterProvider) {
    return new TeamSwitchingEvents_Factory(eventReporterProvider);
  }

  public static TeamSwitchingEvents newInstance(AccountEventReporter eventReporter) {
    return new TeamSwitchingEvents(eventReporter);
  }
}
