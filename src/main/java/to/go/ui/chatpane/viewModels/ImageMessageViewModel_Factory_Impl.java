/*
 * Adapts ImageMessageViewModel_Factory to the ImageMessageViewModel.Factory interface, forwarding
 * each create call with its per-message arguments to the delegate's get.
 */
package to.go.ui.chatpane.viewModels;

import android.content.Context;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import to.go.ui.chatpane.AttachmentMessageItem;
import to.go.ui.chatpane.chatListAdapter.BubbleAdjacentMenuButtonsHandler;
import to.go.ui.chatpane.chatListAdapter.ImageMessageActionsListenerImpl;

public final class ImageMessageViewModel_Factory_Impl implements ImageMessageViewModel.Factory {
  private final ImageMessageViewModel_Factory delegateFactory;

  /**
   * Package-private; instances come from the static create below.
   */
  ImageMessageViewModel_Factory_Impl(ImageMessageViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ImageMessageViewModel create(Context context,
      AttachmentMessageItem attachmentMessageItem,
      ImageMessageActionsListenerImpl imageMessageActionsListener,
      ImageMessageDetails imageMessageDetails,
      BubbleAdjacentMenuButtonsHandler bubbleAdjacentMenuButtonsHandler, String messageText) {
    return delegateFactory.get(context, attachmentMessageItem, imageMessageActionsListener, imageMessageDetails, bubbleAdjacentMenuButtonsHandler, messageText);
  }

  /**
   * Wraps one new adapter in an InstanceFactory, so every get on the returned Provider yields that
   * same adapter object.
   */
  public static Provider<ImageMessageViewModel.Factory> create(
      ImageMessageViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ImageMessageViewModel_Factory_Impl(delegateFactory));
  }
}
