/*
 * Builds TeamCreationEvents for Dagger: get() pulls an AccountEventReporter from the held Provider
 * and passes it to newInstance(), which calls the constructor; create() wraps a provider in a new
 * factory.
 */
package to.go.talrolor.analytics.uiAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.analytics.AccountEventReporter;

public final class TeamCreationEvents_Factory implements Factory<TeamCreationEvents> {
  private final Provider<AccountEventReporter> eventReporterProvider;

  public TeamCreationEvents_Factory(Provider<AccountEventReporter> eventReporterProvider) {
    this.eventReporterProvider = eventReporterProvider;
  }

  @Override
  public TeamCreationEvents get() {
    // Nothing is cached here: each get() queries the provider again and constructs a new object.
    return newInstance(eventReporterProvider.get());
  }

  public static TeamCreationEvents_Factory create(Provider<AccountEventReporter> eventReporterProvider) {
    return new TeamCreationEvents_Factory(eventReporterProvider);
  }

  public static TeamCreationEvents newInstance(AccountEventReporter eventReporter) {
    return new TeamCreationEvents(eventReporter);
  }
}
