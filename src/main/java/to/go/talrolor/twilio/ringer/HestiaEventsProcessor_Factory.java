/*
 * Builds HestiaEventsProcessor objects for Dagger. The constructor only stores four Provider
 * fields. Each get() call takes one value from every provider and passes them, in a fixed order,
 * to the static newInstance, which calls the processor's constructor. create is a static entry
 * point that takes the same four providers as the constructor.
 */
package to.go.talrolor.twilio.ringer;

import dagger.internal.Factory;

import javax.inject.Provider;

import olympus.clients.commons.businessObjects.JidParser;

import to.go.lanlelin.websocket.HestiaService;
import to.go.calbenex.IntegrationsService;
import to.go.talbenor.TeamProfileService;

public final class HestiaEventsProcessor_Factory implements Factory<HestiaEventsProcessor> {
  private final Provider<HestiaService> hestiaServiceProvider;

  private final Provider<IntegrationsService> integrationServiceProvider;

  private final Provider<TeamProfileService> teamProfileServiceProvider;

  private final Provider<JidParser> jidParserProvider;

  public HestiaEventsProcessor_Factory(
      Provider<HestiaService> hestiaServiceProvider,
      Provider<IntegrationsService> integrationServiceProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<JidParser> jidParserProvider) {
    this.hestiaServiceProvider = hestiaServiceProvider;
    this.integrationServiceProvider = integrationServiceProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.jidParserProvider = jidParserProvider;
  }

  @Override
  public HestiaEventsProcessor get() {
    // Every call asks each provider again, so whether the four services are shared or new is
    // decided by how those providers are bound, not by this class. The argument order must match
    // the processor constructor's parameter list.
    return newInstance(
        hestiaServiceProvider.get(),
        integrationServiceProvider.get(),
        teamProfileServiceProvider.get(),
        jidParserProvider.get());
  }

  public static HestiaEventsProcessor_Factory create(
      Provider<HestiaService> hestiaServiceProvider,
      Provider<IntegrationsService> integrationServiceProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<JidParser> jidParserProvider) {
    return new HestiaEventsProcessor_Factory(
        hestiaServiceProvider,
        integrationServiceProvider,
        teamProfileServiceProvider,
        jidParserProvider);
  }

  /**
   * Builds a processor directly from services that already exist, with no providers involved; no
   * argument is checked for null before the constructor runs.
   */
  public static HestiaEventsProcessor newInstance(
      HestiaService hestiaService,
      IntegrationsService integrationService,
      TeamProfileService teamProfileService,
      JidParser jidParser) {
    return new HestiaEventsProcessor(
        hestiaService, integrationService, teamProfileService, jidParser);
  }
}
