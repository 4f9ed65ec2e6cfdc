/*
 * Dagger factory that produces InviteEvents backed by a TeamEventReporter. get() fetches the
 * reporter from the stored provider each time and passes it to the static newInstance, which
 * constructs a new InviteEvents. create() is a static shortcut for the constructor.
 */
package to.go.talrolor.analytics.uiAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.analytics.TeamEventReporter;

public final class InviteEvents_Factory implements Factory<InviteEvents> {
  private final Provider<TeamEventReporter> eventReporterProvider;

  public InviteEvents_Factory(Provider<TeamEventReporter> eventReporterProvider) {
    this.eventReporterProvider = eventReporterProvider;
  }

  @Override
  public InviteEvents get() {
    return newInstance(eventReporterProvider.get());
  }

  public static InviteEvents_Factory create(Provider<TeamEventReporter> eventReporterProvider) {
    return new InviteEvents_Factory(eventReporterProvider);
  }

  public static InviteEvents newInstance(TeamEventReporter eventReporter) {
    return new InviteEvents(eventReporter);
  }
}
