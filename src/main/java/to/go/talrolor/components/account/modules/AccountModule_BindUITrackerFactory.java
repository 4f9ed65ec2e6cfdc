/*
 * Factory for UITracker: each get() resolves a UIAnalyticsEventReporter and returns it through
 * AccountModule.bindUITracker, which gives it back typed as UITracker. The static helper lets a
 * caller bind a reporter it already holds.
 */
package to.go.talrolor.components.account.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import to.go.talrolor.analytics.UITracker;
import to.go.talrolor.analytics.uiAnalytics.UIAnalyticsEventReporter;

public final class AccountModule_BindUITrackerFactory implements Factory<UITracker> {
  private final AccountModule module;

  private final Provider<UIAnalyticsEventReporter> uiAnalyticsEventReporterProvider;

  public AccountModule_BindUITrackerFactory(
      AccountModule module, Provider<UIAnalyticsEventReporter> uiAnalyticsEventReporterProvider) {
    this.module = module;
    this.uiAnalyticsEventReporterProvider = uiAnalyticsEventReporterProvider;
  }

  @Override
  public UITracker get() {
    // The reporter is fetched lazily here, never in the constructor, so building the factory does
    // not build the reporter.
    return bindUITracker(module, uiAnalyticsEventReporterProvider.get());
  }

  public static AccountModule_BindUITrackerFactory create(
      AccountModule module, Provider<UIAnalyticsEventReporter> uiAnalyticsEventReporterProvider) {
    return new AccountModule_BindUITrackerFactory(module, uiAnalyticsEventReporterProvider);
  }

  public static UITracker bindUITracker(
      AccountModule instance, UIAnalyticsEventReporter uiAnalyticsEventReporter) {
    // A null coming back from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.bindUITracker(uiAnalyticsEventReporter));
  }
}
