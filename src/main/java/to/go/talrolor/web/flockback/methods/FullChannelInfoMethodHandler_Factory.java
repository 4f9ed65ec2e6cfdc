/*
 * Supplies FullChannelInfoMethodHandler instances to Dagger: the two providers stored at
 * construction are read on each get call, and their results go through newInstance to the
 * handler's constructor, group service first, then JID parser.
 */
package to.go.talrolor.web.flockback.methods;

import EldaRel.Producer;

import dagger.internal.Factory;

import javax.inject.Provider;

import olympus.clients.commons.businessObjects.JidParser;

import to.go.pellevio.service.GroupService;

public final class FullChannelInfoMethodHandler_Factory implements Factory<FullChannelInfoMethodHandler> {
  /**
   * Yields a Producer wrapping the GroupService rather than the service itself; the handler
   * receives that Producer as it is.
   */
  private final Provider<Producer<GroupService>> groupServiceProvider;

  private final Provider<JidParser> jidParserProvider;

  public FullChannelInfoMethodHandler_Factory(
      Provider<Producer<GroupService>> groupServiceProvider,
      Provider<JidParser> jidParserProvider) {
    this.groupServiceProvider = groupServiceProvider;
    this.jidParserProvider = jidParserProvider;
  }

  @Override
  public FullChannelInfoMethodHandler get() {
    return newInstance(groupServiceProvider.get(), jidParserProvider.get());
  }

  public static FullChannelInfoMethodHandler_Factory create(
      Provider<Producer<GroupService>> groupServiceProvider,
      Provider<JidParser> jidParserProvider) {
    return new FullChannelInfoMethodHandler_Factory(groupServiceProvider, jidParserProvider);
  }

  /**
   * Usable without any provider, when both dependencies are already in hand; it adds no checks of
   * its own.
   */
  public static FullChannelInfoMethodHandler newInstance(Producer<GroupService> groupService,
                                                         JidParser jidParser) {
    return new FullChannelInfoMethodHandler(groupService, jidParser);
  }
}
