/*
 * Dagger factory for SettingsEvents. It stores a TeamEventReporter provider, resolves it on each
 * get() and hands the reporter to the static newInstance, which constructs a new SettingsEvents.
 * create() is a static equivalent of the public constructor.
 */
package to.go.talrolor.analytics.uiAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.analytics.TeamEventReporter;

public final class SettingsEvents_Factory implements Factory<SettingsEvents> {
  private final Provider<TeamEventReporter> eventReporterProvider;

  public SettingsEvents_Factory(Provider<TeamEventReporter> eventReporterProvider) {
    this.eventReporterProvider = eventReporterProvider;
  }

  @Override
  public SettingsEvents get() {
    return newInstance(eventReporterProvider.get());
  }

  public static SettingsEvents_Factory create(Provider<TeamEventReporter> eventReporterProvider) {
    return new SettingsEvents_Factory(eventReporterProvider);
  }

  public static SettingsEvents newInstance(TeamEventReporter eventReporter) {
    return new SettingsEvents(eventReporter);
  }
}
