/*
 * Dagger factory that builds a MedusaService from nine injected providers. The instance method get
 * resolves every provider and passes the values by position to newInstance, which calls the
 * constructor. create only wraps the providers, and newInstance lets callers construct the service
 * without any providers.
 */
package to.go.talrolor.medusa;

import android.content.Context;

import arda.utils.network.NetworkInfoProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import olympus.clients.medusa.ResponsivenessTracker;

import to.go.melberio.StreamService;
import to.go.talbenor.TeamProfileService;
import to.go.welvelix.OlympusRequestService;

/**
 * No instance is cached here: each get call runs the MedusaService constructor again, which starts
 * another executor, builds another store and registers another set of listeners.
 */
public final class MedusaService_Factory implements Factory<MedusaService> {
  private final Provider<Context> contextProvider;

  private final Provider<StreamService> streamServiceProvider;

  private final Provider<TeamProfileService> teamProfileServiceProvider;

  private final Provider<OlympusRequestService> olympusRequestServiceProvider;

  /**
   * Three providers share the String type (app domain, app version, store prefix), so only their
   * position tells them apart; reordering those arguments would still compile but pass the wrong
   * strings.
   */
  private final Provider<String> appDomainProvider;

  private final Provider<String> appVersionProvider;

  private final Provider<ResponsivenessTracker> responsivenessTrackerProvider;

  private final Provider<NetworkInfoProvider> nwInfoProvider;

  private final Provider<String> storePrefixProvider;

  public MedusaService_Factory(Provider<Context> contextProvider,
      Provider<StreamService> streamServiceProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<OlympusRequestService> olympusRequestServiceProvider,
      Provider<String> appDomainProvider, Provider<String> appVersionProvider,
      Provider<ResponsivenessTracker> responsivenessTrackerProvider,
      Provider<NetworkInfoProvider> nwInfoProvider, Provider<String> storePrefixProvider) {
    this.contextProvider = contextProvider;
    this.streamServiceProvider = streamServiceProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.olympusRequestServiceProvider = olympusRequestServiceProvider;
    this.appDomainProvider = appDomainProvider;
    this.appVersionProvider = appVersionProvider;
    this.responsivenessTrackerProvider = responsivenessTrackerProvider;
    this.nwInfoProvider = nwInfoProvider;
    this.storePrefixProvider = storePrefixProvider;
  }

  @Override
  public MedusaService get() {
    // Every provider is queried again on each call; whether the values are shared between calls
    // depends on the providers, not on this factory.
    return newInstance(contextProvider.get(), streamServiceProvider.get(),
        teamProfileServiceProvider.get(), olympusRequestServiceProvider.get(),
        appDomainProvider.get(), appVersionProvider.get(), responsivenessTrackerProvider.get(),
        nwInfoProvider.get(), storePrefixProvider.get());
  }

  /**
   * Stores the providers without calling them, so no dependency is resolved until get is called.
   */
  public static MedusaService_Factory create(Provider<Context> contextProvider,
      Provider<StreamService> streamServiceProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<OlympusRequestService> olympusRequestServiceProvider,
      Provider<String> appDomainProvider, Provider<String> appVersionProvider,
      Provider<ResponsivenessTracker> responsivenessTrackerProvider,
      Provider<NetworkInfoProvider> nwInfoProvider, Provider<String> storePrefixProvider) {
    return new MedusaService_Factory(contextProvider, streamServiceProvider,
        teamProfileServiceProvider, olympusRequestServiceProvider, appDomainProvider,
        appVersionProvider, responsivenessTrackerProvider, nwInfoProvider, storePrefixProvider);
  }

  /**
   * Ignores the providers entirely; arguments must follow the constructor's order, with
   * storePrefix last.
   */
  public static MedusaService newInstance(Context context, StreamService streamService,
      TeamProfileService teamProfileService, OlympusRequestService olympusRequestService,
      String appDomain, String appVersion, ResponsivenessTracker responsivenessTracker,
      NetworkInfoProvider nwInfoProvider, String storePrefix) {
    return new MedusaService(context, streamService, teamProfileService, olympusRequestService,
        appDomain, appVersion, responsivenessTracker, nwInfoProvider, storePrefix);
  }
}
