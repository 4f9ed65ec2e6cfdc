/*
 * Declares the typed data-binding handle for the outgoing attachment chat bubble layout,
 * R.layout.chat_pane_outgoing_attachment. Callers get an instance from one of the static inflate
 * or bind factories. They then supply the four layout variables through the abstract setters.
 * ChatPaneOutgoingAttachmentBindingImpl stores those values in the protected @Bindable fields and
 * pushes them into the views on its next binding pass. The public final fields expose the views
 * that carry ids, so callers can reach them directly.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;
import to.go.ui.chatpane.views.ChatPaneReceiptView;
import to.go.ui.chatpane.views.TextMessageView;

public abstract class ChatPaneOutgoingAttachmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout attachmentContainer;

  @NonNull
  public final LinearLayout outgoingBubbleView;

  @NonNull
  public final ChatPaneReceiptView outgoingMessageViewReceipt;

  @NonNull
  public final TextMessageView textMessage;

  /**
   * These backing fields are written only by the subclass setters, and the getters below return
   * whatever was last stored, including null.
   */
  @Bindable
  protected to.go.garroLia.ActiveChatMessage mMessage;

  @Bindable
  protected to.go.ui.chatpane.viewModels.AttachmentDetails mViewModel;

  @Bindable
  protected to.go.ui.chatpane.viewModels.DiscoveredIntegrationsViewModel mIntegrations;

  @Bindable
  protected to.go.ui.chatpane.viewModels.ChannelTagViewModel mChannelTag;

  /**
   * Only a subclass calls this, after it has located the views. _localFieldCount tells the base
   * class how many observables it may register listeners on. The four views are stored as-is, so
   * the public fields never change after construction.
   */
  protected ChatPaneOutgoingAttachmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout attachmentContainer, LinearLayout outgoingBubbleView,
      ChatPaneReceiptView outgoingMessageViewReceipt, TextMessageView textMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachmentContainer = attachmentContainer;
    this.outgoingBubbleView = outgoingBubbleView;
    this.outgoingMessageViewReceipt = outgoingMessageViewReceipt;
    this.textMessage = textMessage;
  }

  /**
   * Implemented by the subclass, which also schedules a rebind. Null is accepted and is passed on
   * to the views at the next binding pass.
   */
  public abstract void setMessage(@Nullable to.go.garroLia.ActiveChatMessage Message);

  @Nullable
  public to.go.garroLia.ActiveChatMessage getMessage() {
    return mMessage;
  }

  public abstract void setViewModel(@Nullable to.go.ui.chatpane.viewModels.AttachmentDetails ViewModel);

  @Nullable
  public to.go.ui.chatpane.viewModels.AttachmentDetails getViewModel() {
    return mViewModel;
  }

  public abstract void setIntegrations(@Nullable to.go.ui.chatpane.viewModels.DiscoveredIntegrationsViewModel Integrations);

  @Nullable
  public to.go.ui.chatpane.viewModels.DiscoveredIntegrationsViewModel getIntegrations() {
    return mIntegrations;
  }

  public abstract void setChannelTag(@Nullable to.go.ui.chatpane.viewModels.ChannelTagViewModel ChannelTag);

  @Nullable
  public to.go.ui.chatpane.viewModels.ChannelTagViewModel getChannelTag() {
    return mChannelTag;
  }

  /**
   * Inflates a new bubble using the default binding component. When attachToRoot is false, root
   * only supplies layout parameters, and the caller must add the returned root view itself.
   */
  @NonNull
  public static ChatPaneOutgoingAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit component. It calls inflateInternal with the same
   * layout id as the parentless form.
   */
  @Deprecated
  @NonNull
  public static ChatPaneOutgoingAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatPaneOutgoingAttachmentBinding>inflateInternal(inflater, R.layout.chat_pane_outgoing_attachment, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, which is the same as passing a null root and attachToRoot false.
   */
  @NonNull
  public static ChatPaneOutgoingAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatPaneOutgoingAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChatPaneOutgoingAttachmentBinding>inflateInternal(inflater, R.layout.chat_pane_outgoing_attachment, null, false, component);
  }

  /**
   * Wraps an already inflated view. The view must be the root of chat_pane_outgoing_attachment,
   * because the result is cast to this type.
   */
  @NonNull
  public static ChatPaneOutgoingAttachmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatPaneOutgoingAttachmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ChatPaneOutgoingAttachmentBinding)bind(component, view, R.layout.chat_pane_outgoing_attachment);
  }
}
