/*
 * Dependency-injection factory for BotsService. It holds one Provider per constructor argument.
 * get resolves all eight and passes them through newInstance in the order the BotsService
 * constructor declares. create is the static entry point that wraps a set of Providers in a new
 * factory.
 */
package to.go.welroro;

import EldaRel.Producer;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.melberio.UserLocaleService;
import to.go.zentarel.ContactsService;
import to.go.dorsarex.TransportService;
import to.go.calbenex.client.IntegrationsClient;
import to.go.talbenor.TeamProfileService;

public final class BotsService_Factory implements Factory<BotsService> {
  private final Provider<Context> contextProvider;
  /**
   * Supplies the storeNamePrefix string that BotsService passes, with the Context, to the
   * BotsKVStore it creates.
   */
  private final Provider<String> storePrefixProvider;
  private final Provider<TeamProfileService> teamProfileServiceProvider;
  private final Provider<IntegrationsClient> integrationsClientProvider;
  private final Provider<UserLocaleService> userLocaleServiceProvider;
  private final Provider<TransportService> transportServiceProvider;
  /**
   * Wraps a Producer rather than a ContactsService, so get returns the Producer itself. The
   * contacts service is obtained only when BotsService calls get on that Producer.
   */
  private final Provider<Producer<ContactsService>> contactServiceProvider;
  private final Provider<MeBot> meBotProvider;

  public BotsService_Factory(
      Provider<Context> contextProvider,
      Provider<String> storePrefixProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<IntegrationsClient> integrationsClientProvider,
      Provider<UserLocaleService> userLocaleServiceProvider,
      Provider<TransportService> transportServiceProvider,
      Provider<Producer<ContactsService>> contactServiceProvider,
      Provider<MeBot> meBotProvider) {
    this.contextProvider = contextProvider;
    this.storePrefixProvider = storePrefixProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.integrationsClientProvider = integrationsClientProvider;
    this.userLocaleServiceProvider = userLocaleServiceProvider;
    this.transportServiceProvider = transportServiceProvider;
    this.contactServiceProvider = contactServiceProvider;
    this.meBotProvider = meBotProvider;
  }

  /**
   * Each call builds a new BotsService, and each construction registers its own transport JSON
   * listener and MeBot listener. Repeated calls therefore add another set of listeners each time.
   */
  @Override
  public BotsService get() {
    return newInstance(
        contextProvider.get(),
        storePrefixProvider.get(),
        teamProfileServiceProvider.get(),
        integrationsClientProvider.get(),
        userLocaleServiceProvider.get(),
        transportServiceProvider.get(),
        contactServiceProvider.get(),
        meBotProvider.get());
  }

  /**
   * Only stores the eight Providers; nothing is resolved until get is called.
   */
  public static BotsService_Factory create(
      Provider<Context> contextProvider,
      Provider<String> storePrefixProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<IntegrationsClient> integrationsClientProvider,
      Provider<UserLocaleService> userLocaleServiceProvider,
      Provider<TransportService> transportServiceProvider,
      Provider<Producer<ContactsService>> contactServiceProvider,
      Provider<MeBot> meBotProvider) {
    return new BotsService_Factory(
        contextProvider,
        storePrefixProvider,
        teamProfileServiceProvider,
        integrationsClientProvider,
        userLocaleServiceProvider,
        transportServiceProvider,
        contactServiceProvider,
        meBotProvider);
  }

  /** Proxies {@link BotsService#BotsService(Context, String, TeamProfileService, IntegrationsClient, UserLocaleService, TransportService, Producer, MeBot)}. */
  public static BotsService newInstance(
      Context appContext,
      String storeNamePrefix,
      TeamProfileService teamProfileService,
      IntegrationsClient integrationsClient,
      UserLocaleService userLocaleService,
      TransportService transportService,
      Producer<ContactsService> contactsService,
      MeBot meBot) {
    // Argument order must match the constructor: Context, prefix, team profile service,
    // integrations client, locale service, transport service, contacts Producer, then MeBot.
    return new BotsService(
        appContext,
        storeNamePrefix,
        teamProfileService,
        integrationsClient,
        userLocaleService,
        transportService,
        contactsService,
        meBot);
  }
}
