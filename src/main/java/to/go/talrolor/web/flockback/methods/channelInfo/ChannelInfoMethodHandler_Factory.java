/*
 * Dagger Factory that builds a ChannelInfoMethodHandler from two providers. The providers are
 * stored at construction and read only in get(), so each get() pulls the current values from them
 * and returns a new handler. newInstance lets a caller skip the providers and pass the
 * dependencies directly.
 */
package to.go.talrolor.web.flockback.methods.channelInfo;

import EldaRel.Producer;

import dagger.internal.Factory;

import javax.inject.Provider;

import olympus.clients.commons.businessObjects.JidParser;

import to.go.pellevio.service.GroupService;

public final class ChannelInfoMethodHandler_Factory implements Factory<ChannelInfoMethodHandler> {
  private final Provider<Producer<GroupService>> groupServiceProvider;

  private final Provider<JidParser> jidParserProvider;

  public ChannelInfoMethodHandler_Factory(
      Provider<Producer<GroupService>> groupServiceProvider, Provider<JidParser> jidParserProvider) {
    this.groupServiceProvider = groupServiceProvider;
    this.jidParserProvider = jidParserProvider;
  }

  @Override
  public ChannelInfoMethodHandler get() {
    // The group service stays wrapped in its Producer; only the Provider layer is unwrapped here.
    return newInstance(groupServiceProvider.get(), jidParserProvider.get());
  }

  public static ChannelInfoMethodHandler_Factory create(
      Provider<Producer<GroupService>> groupServiceProvider, Provider<JidParser> jidParserProvider) {
    return new ChannelInfoMethodHandler_Factory(groupServiceProvider, jidParserProvider);
  }

  public static ChannelInfoMethodHandler newInstance(
      Producer<GroupService> groupService, JidParser jidParser) {
    return new ChannelInfoMethodHandler(groupService, jidParser);
  }
}
