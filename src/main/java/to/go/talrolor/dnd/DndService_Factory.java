/*
 * Dagger factory that builds DndService from seven providers. create only stores the providers.
 * Each get reads one value from every provider and passes them to newInstance, which calls the
 * constructor in the same argument order. The factory caches nothing, so every get builds a new
 * DndService, and that constructor registers a listener and starts a DnD check.
 */
package to.go.talrolor.dnd;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.melberio.StreamService;
import to.go.talrolor.analytics.uiAnalytics.SettingsEvents;
import to.go.dorsarex.TransportService;
import to.go.talbenor.TeamProfileService;
import to.go.welvelix.OlympusRequestService;

public final class DndService_Factory implements Factory<DndService> {
  private final Provider<StreamService> streamServiceProvider;

  private final Provider<TeamProfileService> teamProfileServiceProvider;

  private final Provider<TransportService> transportServiceProvider;

  private final Provider<OlympusRequestService> olympusRequestServiceProvider;

  private final Provider<Context> contextProvider;

  /**
   * The prefix DndService hands on to DndStore, which passes it to its key-value store.
   */
  private final Provider<String> storePrefixProvider;

  /**
   * Passed through to the DndService constructor, which does not keep it.
   */
  private final Provider<SettingsEvents> settingsEventsProvider;

  public DndService_Factory(Provider<StreamService> streamServiceProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<TransportService> transportServiceProvider,
      Provider<OlympusRequestService> olympusRequestServiceProvider,
      Provider<Context> contextProvider, Provider<String> storePrefixProvider,
      Provider<SettingsEvents> settingsEventsProvider) {
    this.streamServiceProvider = streamServiceProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.transportServiceProvider = transportServiceProvider;
    this.olympusRequestServiceProvider = olympusRequestServiceProvider;
    this.contextProvider = contextProvider;
    this.storePrefixProvider = storePrefixProvider;
    this.settingsEventsProvider = settingsEventsProvider;
  }

  @Override
  public DndService get() {
    // Providers are read in constructor parameter order, and a new service is built on every call,
    // so each call also triggers another DnD check.
    return newInstance(
        streamServiceProvider.get(),
        teamProfileServiceProvider.get(),
        transportServiceProvider.get(),
        olympusRequestServiceProvider.get(),
        contextProvider.get(),
        storePrefixProvider.get(),
        settingsEventsProvider.get());
  }

  /**
   * Static entry point that only wraps the providers; no provider is read until get is called.
   */
  public static DndService_Factory create(Provider<StreamService> streamServiceProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<TransportService> transportServiceProvider,
      Provider<OlympusRequestService> olympusRequestServiceProvider,
      Provider<Context> contextProvider, Provider<String> storePrefixProvider,
      Provider<SettingsEvents> settingsEventsProvider) {
    return new DndService_Factory(
        streamServiceProvider,
        teamProfileServiceProvider,
        transportServiceProvider,
        olympusRequestServiceProvider,
        contextProvider,
        storePrefixProvider,
        settingsEventsProvider);
  }

  /**
   * Builds the service directly from ready values without any provider; get also comes through
   * here.
   */
  public static DndService newInstance(StreamService streamService,
      TeamProfileService teamProfileService, TransportService transportService,
      OlympusRequestService olympusRequestService, Context context, String prefix,
      SettingsEvents settingsEvents) {
    return new DndService(streamService, teamProfileService, transportService, olympusRequestService, context, prefix, settingsEvents);
  }
}
