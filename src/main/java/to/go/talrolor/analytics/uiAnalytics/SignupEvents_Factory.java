/*
 * Dagger factory that builds SignupEvents around an AccountEventReporter rather than a
 * TeamEventReporter. Each get() pulls the reporter from the stored provider and passes it to the
 * static newInstance, which calls the SignupEvents constructor, so every call returns a new
 * object. create() wraps a provider in a new factory.
 */
package to.go.talrolor.analytics.uiAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.analytics.AccountEventReporter;

public final class SignupEvents_Factory implements Factory<SignupEvents> {
  private final Provider<AccountEventReporter> accountEventReporterProvider;

  public SignupEvents_Factory(Provider<AccountEventReporter> accountEventReporterProvider) {
    this.accountEventReporterProvider = accountEventReporterProvider;
  }

  @Override
  public SignupEvents get() {
    return newInstance(accountEventReporterProvider.get());
  }

  public static SignupEvents_Factory create(
      Provider<AccountEventReporter> accountEventReporterProvider) {
    return new SignupEvents_Factory(accountEventReporterProvider);
  }

  public static SignupEvents newInstance(AccountEventReporter accountEventReporter) {
    return new SignupEvents(accountEventReporter);
  }
}
