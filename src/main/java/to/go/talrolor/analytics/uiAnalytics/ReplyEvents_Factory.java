/*
 * Dagger factory that creates ReplyEvents backed by a TeamEventReporter. Every get() asks the
 * stored provider for a reporter and passes it to the static newInstance, so each call yields a
 * new ReplyEvents. create() builds the factory itself.
 */
package to.go.talrolor.analytics.uiAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.analytics.TeamEventReporter;

public final class ReplyEvents_Factory implements Factory<ReplyEvents> {
  private final Provider<TeamEventReporter> eventReporterProvider;

  public ReplyEvents_Factory(Provider<TeamEventReporter> eventReporterProvider) {
    this.eventReporterProvider = eventReporterProvider;
  }

  @Override
  public ReplyEvents get() {
    return newInstance(eventReporterProvider.get());
  }

  public static ReplyEvents_Factory create(Provider<TeamEventReporter> eventReporterProvider) {
    return new ReplyEvents_Factory(eventReporterProvider);
  }

  public static ReplyEvents newInstance(TeamEventReporter eventReporter) {
    return new ReplyEvents(eventReporter);
  }
}
