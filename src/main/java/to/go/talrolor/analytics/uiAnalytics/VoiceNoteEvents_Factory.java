/*
 * Builds VoiceNoteEvents for Dagger: get() takes a TeamEventReporter from the held Provider and
 * passes it to newInstance(), which calls the constructor; create() wraps a provider in a new
 * factory.
 */
package to.go.talrolor.analytics.uiAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.analytics.TeamEventReporter;

public final class VoiceNoteEvents_Factory implements Factory<VoiceNoteEvents> {
  private final Provider<TeamEventReporter> eventReporterProvider;

  public VoiceNoteEvents_Factory(Provider<TeamEventReporter> eventReporterProvider) {
    this.eventReporterProvider = eventReporterProvider;
  }

  @Override
  public VoiceNoteEvents get() {
    // Each call queries the provider again and constructs a new VoiceNoteEvents; no instance is
    // kept.
    return newInstance(eventReporterProvider.get());
  }

  public static VoiceNoteEvents_Factory create(Provider<TeamEventReporter> eventReporterProvider) {
    return new VoiceNoteEvents_Factory(eventReporterProvider);
  }

  public static VoiceNoteEvents newInstance(TeamEventReporter eventReporter) {
    return new VoiceNoteEvents(eventReporter);
  }
}
