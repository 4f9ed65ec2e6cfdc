/*
 * Adapts ChannelTagViewModel_Factory to the ChannelTagViewModel.Factory interface, so code holding
 * only that interface can create a tag view model from a Context, channel content and a Direction.
 * Each call forwards to the delegate's get.
 */
package to.go.ui.chatpane.viewModels;

import android.content.Context;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import olympus.clients.messaging.businessObjects.message.Direction;

public final class ChannelTagViewModel_Factory_Impl implements ChannelTagViewModel.Factory {
  private final ChannelTagViewModel_Factory delegateFactory;

  ChannelTagViewModel_Factory_Impl(ChannelTagViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Passes the three arguments through in the same order; the delegate supplies every injected
   * dependency.
   */
  @Override
  public ChannelTagViewModel create(Context context, String channelContent, Direction direction) {
    return delegateFactory.get(context, channelContent, direction);
  }

  public static Provider<ChannelTagViewModel.Factory> create(
      ChannelTagViewModel_Factory delegateFactory) {
    // The Provider returned here yields this one adapter instance on every get.
    return InstanceFactory.create(new ChannelTagViewModel_Factory_Impl(delegateFactory));
  }
}
