/*
 * Builds SearchChannelMembersMethodHandler instances for Dagger from three providers: a
 * SearchItemsProvider, a Producer wrapping GroupService, and a JidParser. The providers are stored
 * at construction and are only resolved when get() runs, so creating the factory triggers no
 * lookups.
 */
package to.go.talrolor.web.flockback.methods.searchChannelMembers;

import EldaRel.Producer;

import dagger.internal.Factory;

import javax.inject.Provider;

import olympus.clients.commons.businessObjects.JidParser;

import to.go.pellevio.service.GroupService;
import to.go.ui.search.SearchItemsProvider;

public final class SearchChannelMembersMethodHandler_Factory
    implements Factory<SearchChannelMembersMethodHandler> {
  private final Provider<SearchItemsProvider> searchItemsProvider;

  private final Provider<Producer<GroupService>> groupServiceProvider;

  private final Provider<JidParser> jidParserProvider;

  public SearchChannelMembersMethodHandler_Factory(
      Provider<SearchItemsProvider> searchItemsProvider,
      Provider<Producer<GroupService>> groupServiceProvider,
      Provider<JidParser> jidParserProvider) {
    this.searchItemsProvider = searchItemsProvider;
    this.groupServiceProvider = groupServiceProvider;
    this.jidParserProvider = jidParserProvider;
  }

  /**
   * Each call resolves all three providers again and builds a fresh handler, so whether
   * dependencies are shared between handlers depends on how those providers are scoped.
   */
  @Override
  public SearchChannelMembersMethodHandler get() {
    return newInstance(
        searchItemsProvider.get(), groupServiceProvider.get(), jidParserProvider.get());
  }

  /**
   * Static entry point that only stores the providers; nothing is resolved until get() is called.
   */
  public static SearchChannelMembersMethodHandler_Factory create(
      Provider<SearchItemsProvider> searchItemsProvider,
      Provider<Producer<GroupService>> groupServiceProvider,
      Provider<JidParser> jidParserProvider) {
    return new SearchChannelMembersMethodHandler_Factory(
        searchItemsProvider, groupServiceProvider, jidParserProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold the three dependencies.
   */
  public static SearchChannelMembersMethodHandler newInstance(
      SearchItemsProvider searchItemsProvider,
      Producer<GroupService> groupService,
      JidParser jidParser) {
    return new SearchChannelMembersMethodHandler(searchItemsProvider, groupService, jidParser);
  }
}
