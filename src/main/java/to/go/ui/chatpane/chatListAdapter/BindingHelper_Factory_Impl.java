/*
 * Adapts BindingHelper_Factory to the BindingHelper.Factory interface so code can ask for a helper
 * with just a Context and listeners. Every create call goes to the delegate's get. The static
 * create wraps one adapter in an InstanceFactory, so Dagger hands out that same adapter each time
 * the interface is requested.
 */
package to.go.ui.chatpane.chatListAdapter;

import android.content.Context;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import to.go.ui.chatpane.DownloadCancelledListener;
import to.go.ui.chatpane.ForwardContentListener;
import to.go.ui.chatpane.OpenChatPaneListener;
import to.go.ui.chatpane.OpenIntegrationListener;
import to.go.ui.chatpane.ScrollToMessageListener;
import to.go.ui.chatpane.messageButtons.MessageButtonClickListener;
import to.go.ui.chatpane.viewModels.SetGroupInfoViewModel;

public final class BindingHelper_Factory_Impl implements BindingHelper.Factory {
  private final BindingHelper_Factory delegateFactory;

  /**
   * Package-private, so outside code obtains the adapter through the static create.
   */
  BindingHelper_Factory_Impl(BindingHelper_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BindingHelper create(Context context,
      ForwardContentListener forwardContentListener,
      MessageButtonClickListener messageButtonClickListener,
      DownloadCancelledListener cancelledListener, OpenIntegrationListener integrationListener,
      OpenChatPaneListener openChatPaneListener, SetGroupInfoViewModel.SetGroupInfoListener setGroupInfoListener,
      ScrollToMessageListener scrollToMessageListener) {
    // Argument order must match the delegate's get exactly, since several parameters share
    // listener-like types.
    return delegateFactory.get(context, forwardContentListener, messageButtonClickListener, cancelledListener, integrationListener, openChatPaneListener, setGroupInfoListener, scrollToMessageListener);
  }

  public static Provider<BindingHelper.Factory> create(BindingHelper_Factory delegateFactory) {
    // InstanceFactory returns this one adapter on every get().
    return InstanceFactory.create(new BindingHelper_Factory_Impl(delegateFactory));
  }
}
