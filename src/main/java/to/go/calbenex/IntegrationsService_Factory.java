/*
 * Builds IntegrationsService objects for dagger. It stores one provider for each of the service's
 * twelve constructor arguments, and each get() draws a value from every provider and passes them
 * in order to the constructor through newInstance. The static create method is the way to build
 * the factory from providers, and newInstance is the way to build the service from values already
 * in hand.
 */
package to.go.calbenex;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.melberio.UserLocaleService;
import to.go.dorsarex.TransportService;
import to.go.calbenex.client.IntegrationsClient;
import to.go.talbenor.TeamProfileService;
import to.go.welvelix.OlympusRequestService;

public final class IntegrationsService_Factory implements Factory<IntegrationsService> {
  private final Provider<Context> contextProvider;

  private final Provider<IntegrationsClient> integrationsClientProvider;

  private final Provider<DispatchEventService> dispatchEventServiceProvider;

  private final Provider<TeamProfileService> teamProfileServiceProvider;

  private final Provider<ClientEventFactory> clientEventFactoryProvider;

  private final Provider<TransportService> transportServiceProvider;

  /**
   * Carries a plain String that is told apart from the other three String providers only by its
   * position in the argument lists.
   */
  private final Provider<String> storePrefixProvider;

  private final Provider<OlympusRequestService> olympusRequestServiceProvider;

  private final Provider<UserLocaleService> userLocaleServiceProvider;

  /**
   * This and the next two fields share the type Provider<String> with storePrefixProvider, so if
   * two of them were swapped in a call the code would still compile but pass the wrong strings.
   */
  private final Provider<String> twilioAppIdProvider;

  private final Provider<String> appearAppIdProvider;

  private final Provider<String> replyAppIdProvider;

  public IntegrationsService_Factory(
      Provider<Context> contextProvider,
      Provider<IntegrationsClient> integrationsClientProvider,
      Provider<DispatchEventService> dispatchEventServiceProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<ClientEventFactory> clientEventFactoryProvider,
      Provider<TransportService> transportServiceProvider,
      Provider<String> storePrefixProvider,
      Provider<OlympusRequestService> olympusRequestServiceProvider,
      Provider<UserLocaleService> userLocaleServiceProvider,
      Provider<String> twilioAppIdProvider,
      Provider<String> appearAppIdProvider,
      Provider<String> replyAppIdProvider) {
    this.contextProvider = contextProvider;
    this.integrationsClientProvider = integrationsClientProvider;
    this.dispatchEventServiceProvider = dispatchEventServiceProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.clientEventFactoryProvider = clientEventFactoryProvider;
    this.transportServiceProvider = transportServiceProvider;
    this.storePrefixProvider = storePrefixProvider;
    this.olympusRequestServiceProvider = olympusRequestServiceProvider;
    this.userLocaleServiceProvider = userLocaleServiceProvider;
    this.twilioAppIdProvider = twilioAppIdProvider;
    this.appearAppIdProvider = appearAppIdProvider;
    this.replyAppIdProvider = replyAppIdProvider;
  }

  /**
   * A new service is constructed on each call, and each provider is asked again, so how long the
   * dependencies live depends on the providers' own scoping.
   */
  @Override
  public IntegrationsService get() {
    // The argument order has to match the IntegrationsService constructor exactly, since the four
    // String values at positions seven, ten, eleven and twelve are checked only by type.
    return newInstance(
        contextProvider.get(),
        integrationsClientProvider.get(),
        dispatchEventServiceProvider.get(),
        teamProfileServiceProvider.get(),
        clientEventFactoryProvider.get(),
        transportServiceProvider.get(),
        storePrefixProvider.get(),
        olympusRequestServiceProvider.get(),
        userLocaleServiceProvider.get(),
        twilioAppIdProvider.get(),
        appearAppIdProvider.get(),
        replyAppIdProvider.get());
  }

  /**
   * Takes the providers in the same order as the constructor and only wraps them, with no provider
   * asked for a value until get() runs.
   */
  public static IntegrationsService_Factory create(
      Provider<Context> contextProvider,
      Provider<IntegrationsClient> integrationsClientProvider,
      Provider<DispatchEventService> dispatchEventServiceProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<ClientEventFactory> clientEventFactoryProvider,
      Provider<TransportService> transportServiceProvider,
      Provider<String> storePrefixProvider,
      Provider<OlympusRequestService> olympusRequestServiceProvider,
      Provider<UserLocaleService> userLocaleServiceProvider,
      Provider<String> twilioAppIdProvider,
      Provider<String> appearAppIdProvider,
      Provider<String> replyAppIdProvider) {
    return new IntegrationsService_Factory(
        contextProvider,
        integrationsClientProvider,
        dispatchEventServiceProvider,
        teamProfileServiceProvider,
        clientEventFactoryProvider,
        transportServiceProvider,
        storePrefixProvider,
        olympusRequestServiceProvider,
        userLocaleServiceProvider,
        twilioAppIdProvider,
        appearAppIdProvider,
        replyAppIdProvider);
  }

  /**
   * Builds the service from ready values, keeping the same positional order. The three app-id
   * strings come last, after the locale service.
   */
  public static IntegrationsService newInstance(
      Context context,
      IntegrationsClient integrationsClient,
      DispatchEventService dispatchEventService,
      TeamProfileService teamProfileService,
      ClientEventFactory clientEventFactory,
      TransportService transportService,
      String storePrefix,
      OlympusRequestService olympusRequestService,
      UserLocaleService userLocaleService,
      String twilioAppId,
      String appearAppId,
      String replyAppId) {
    // Passes each value straight through in order, so any change to the service's constructor
    // signature has to be mirrored here, in get(), in create and in the factory's own constructor.
    return new IntegrationsService(
        context,
        integrationsClient,
        dispatchEventService,
        teamProfileService,
        clientEventFactory,
        transportService,
        storePrefix,
        olympusRequestService,
        userLocaleService,
        twilioAppId,
        appearAppId,
        replyAppId);
  }
}
