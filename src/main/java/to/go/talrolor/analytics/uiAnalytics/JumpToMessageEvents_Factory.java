/*
 * Dagger factory that supplies JumpToMessageEvents wired to a TeamEventReporter. The factory keeps
 * only the provider. Each get() asks it for a reporter and forwards that to the static
 * newInstance, which constructs a new JumpToMessageEvents. create() builds the factory from a
 * provider.
 */
package to.go.talrolor.analytics.uiAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.analytics.TeamEventReporter;

public final class JumpToMessageEvents_Factory implements Factory<JumpToMessageEvents> {
  private final Provider<TeamEventReporter> eventReporterProvider;

  public JumpToMessageEvents_Factory(Provider<TeamEventReporter> eventReporterProvider) {
    this.eventReporterProvider = eventReporterProvider;
  }

  @Override
  public JumpToMessageEvents get() {
    return newInstance(eventReporterProvider.get());
  }

  public static JumpToMessageEvents_Factory create(
      Provider<TeamEventReporter> eventReporterProvider) {
    return new JumpToMessageEvents_Factory(eventReporterProvider);
  }

  public static JumpToMessageEvents newInstance(TeamEventReporter eventReporter) {
    return new JumpToMessageEvents(eventReporter);
  }
}
