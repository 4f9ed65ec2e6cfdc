/*
 * Dagger Factory for MessagesMethodHandler. It holds providers for the team profile service, a
 * Producer of the history service and the JID parser. On each call, get() asks every provider
 * once, in that order, and hands the results to newInstance, which calls the handler constructor.
 * create() is a static shortcut for the factory constructor.
 */
package to.go.talrolor.web.flockback.methods.message;

import EldaRel.Producer;

import dagger.internal.Factory;

import javax.inject.Provider;

import olympus.clients.commons.businessObjects.JidParser;

import to.go.lorbelix.HistoryService;
import to.go.talbenor.TeamProfileService;

public final class MessagesMethodHandler_Factory implements Factory<MessagesMethodHandler> {
  private final Provider<TeamProfileService> teamProfileServiceProvider;

  private final Provider<Producer<HistoryService>> historyServiceProvider;

  private final Provider<JidParser> jidParserProvider;

  public MessagesMethodHandler_Factory(
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<Producer<HistoryService>> historyServiceProvider,
      Provider<JidParser> jidParserProvider) {
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.historyServiceProvider = historyServiceProvider;
    this.jidParserProvider = jidParserProvider;
  }

  @Override
  public MessagesMethodHandler get() {
    // Argument order must match newInstance: team profile service, then history Producer, then JID
    // parser. The history service is passed on still wrapped in its Producer.
    return newInstance(
        teamProfileServiceProvider.get(), historyServiceProvider.get(), jidParserProvider.get());
  }

  public static MessagesMethodHandler_Factory create(
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<Producer<HistoryService>> historyServiceProvider,
      Provider<JidParser> jidParserProvider) {
    return new MessagesMethodHandler_Factory(
        teamProfileServiceProvider, historyServiceProvider, jidParserProvider);
  }

  public static MessagesMethodHandler newInstance(
      TeamProfileService teamProfileService,
      Producer<HistoryService> historyService,
      JidParser jidParser) {
    return new MessagesMethodHandler(teamProfileService, historyService, jidParser);
  }
}
