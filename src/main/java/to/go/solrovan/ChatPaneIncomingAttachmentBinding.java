/*
 * Declares the binding for the incoming-attachment chat layout. It holds the nested attachment
 * binding, the bubble layout and the text message view, plus four bindable variables that are read
 * through getters and written by abstract setters a subclass implements. The static inflate and
 * bind methods create or attach an instance for R.layout.chat_pane_incoming_attachment, using
 * DataBindingUtil's default component unless one is given.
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
import to.go.garroLia.ActiveChatMessage;
import to.go.ui.chatpane.viewModels.AttachmentDetails;
import to.go.ui.chatpane.viewModels.ChannelTagViewModel;
import to.go.ui.chatpane.viewModels.DiscoveredIntegrationsViewModel;
import to.go.ui.chatpane.views.TextMessageView;

public abstract class ChatPaneIncomingAttachmentBinding extends ViewDataBinding {
  @NonNull
  public final AttachmentViewBinding attachmentContainer;

  @NonNull
  public final LinearLayout incomingBubbleView;

  @NonNull
  public final TextMessageView textMessage;

  /**
   * The bindable fields are protected so subclass setters can store into them; each getter returns
   * the last value set, or null before any set.
   */
  @Bindable
  protected ActiveChatMessage mMessage;

  @Bindable
  protected AttachmentDetails mViewModel;

  @Bindable
  protected DiscoveredIntegrationsViewModel mIntegrations;

  @Bindable
  protected ChannelTagViewModel mChannelTag;

  protected ChatPaneIncomingAttachmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AttachmentViewBinding attachmentContainer,
      LinearLayout incomingBubbleView, TextMessageView textMessage) {
    // _localFieldCount tells ViewDataBinding how many observable slots the subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.attachmentContainer = attachmentContainer;
    this.incomingBubbleView = incomingBubbleView;
    this.textMessage = textMessage;
  }

  public abstract void setMessage(@Nullable ActiveChatMessage message);

  @Nullable
  public ActiveChatMessage getMessage() {
    return mMessage;
  }

  public abstract void setViewModel(@Nullable AttachmentDetails viewModel);

  @Nullable
  public AttachmentDetails getViewModel() {
    return mViewModel;
  }

  public abstract void setIntegrations(@Nullable DiscoveredIntegrationsViewModel integrations);

  @Nullable
  public DiscoveredIntegrationsViewModel getIntegrations() {
    return mIntegrations;
  }

  public abstract void setChannelTag(@Nullable ChannelTagViewModel channelTag);

  @Nullable
  public ChannelTagViewModel getChannelTag() {
    return mChannelTag;
  }

  @NonNull
  public static ChatPaneIncomingAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflate overloads without a component use the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatPaneIncomingAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root and returns its binding; attachToRoot decides
    // whether the new view is added to root.
    return ViewDataBinding.<ChatPaneIncomingAttachmentBinding>inflateInternal(inflater, R.layout.chat_pane_incoming_attachment, root, attachToRoot, component);
  }

  @NonNull
  public static ChatPaneIncomingAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatPaneIncomingAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the layout is inflated with a null root and is not attached to anything.
    return ViewDataBinding.<ChatPaneIncomingAttachmentBinding>inflateInternal(inflater, R.layout.chat_pane_incoming_attachment, null, false, component);
  }

  public static ChatPaneIncomingAttachmentBinding bind(@NonNull View view) {
    // bind is for a view already inflated from this layout, such as one from a recycled row.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatPaneIncomingAttachmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from chat_pane_incoming_attachment, whose layout id
    // is passed for the lookup.
    return (ChatPaneIncomingAttachmentBinding)bind(component, view, R.layout.chat_pane_incoming_attachment);
  }
}
