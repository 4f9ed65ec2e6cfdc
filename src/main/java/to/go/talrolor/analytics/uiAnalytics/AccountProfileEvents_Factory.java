/*
 * Dagger factory that creates an AccountProfileEvents from an AccountEventReporter supplied
 * through a provider. get() fetches the reporter from the provider on each call and delegates to
 * the static newInstance, which calls the constructor. create() wraps a provider in a new factory.
 */
package to.go.talrolor.analytics.uiAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.analytics.AccountEventReporter;

public final class AccountProfileEvents_Factory implements Factory<AccountProfileEvents> {
  private final Provider<AccountEventReporter> eventReporterProvider;

  public AccountProfileEvents_Factory(Provider<AccountEventReporter> eventReporterProvider) {
    this.eventReporterProvider = eventReporterProvider;
  }

  @Override
  public AccountProfileEvents get() {
    return newInstance(eventReporterProvider.get());
  }

  public static AccountProfileEvents_Factory create(
      Provider<AccountEventReporter> eventReporterProvider) {
    return new AccountProfileEvents_Factory(eventReporterProvider);
  }

  public static AccountProfileEvents newInstance(AccountEventReporter eventReporter) {
    return new AccountProfileEvents(eventReporter);
  }
}
