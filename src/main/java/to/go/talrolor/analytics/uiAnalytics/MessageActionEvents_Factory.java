/*
 * Creates MessageActionEvents instances for Dagger, each tied to a TeamEventReporter. get()
 * resolves the reporter through the stored provider on every call and then delegates to
 * newInstance, which only invokes the constructor. newInstance can also be called directly when a
 * reporter is already at hand.
 */
package to.go.talrolor.analytics.uiAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.analytics.TeamEventReporter;

public final class MessageActionEvents_Factory implements Factory<MessageActionEvents> {
  private final Provider<TeamEventReporter> eventReporterProvider;

  public MessageActionEvents_Factory(Provider<TeamEventReporter> eventReporterProvider) {
    this.eventReporterProvider = eventReporterProvider;
  }

  @Override
  public MessageActionEvents get() {
    return newInstance(eventReporterProvider.get());
  }

  public static MessageActionEvents_Factory create(
      Provider<TeamEventReporter> eventReporterProvider) {
    return new MessageActionEvents_Factory(eventReporterProvider);
  }

  public static MessageActionEvents newInstance(TeamEventReporter eventReporter) {
    return new MessageActionEvents(eventReporter);
  }
}
