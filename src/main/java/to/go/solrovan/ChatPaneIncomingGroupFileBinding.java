/*
 * Declares the binding for the incoming group file-message layout, holding final references to its
 * views and six bindable variables whose setters are abstract. Callers obtain an instance from a
 * static inflate method, which builds the view tree from R.layout.chat_pane_incoming_group_file,
 * or from bind, which wraps a view already inflated from that layout. They then assign the
 * variables through the setters, and a concrete subclass applies them to the views. The getters
 * only read back the last stored value.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;
import to.go.garroLia.ActiveChatMessage;
import to.go.ui.chatpane.viewModels.DiscoveredIntegrationsViewModel;
import to.go.ui.chatpane.viewModels.FileMessageViewModel;
import to.go.ui.chatpane.viewModels.ForwardDetails;
import to.go.ui.chatpane.viewModels.SenderDetails;
import to.go.ui.chatpane.viewModels.SendingIntegrationDetails;
import to.go.ui.chatpane.views.TextMessageView;
import to.go.ui.contacts.AvatarView;

/**
 * Abstract because the setters, and the work of pushing values into views, belong to a subclass;
 * this class only stores view references and variable fields.
 */
public abstract class ChatPaneIncomingGroupFileBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout chatpaneFileView;

  @NonNull
  public final ImageView chatpaneFilepreviewImage;

  @NonNull
  public final AvatarView chatpaneSenderAvatar;

  @NonNull
  public final ImageView forwardButton;

  @NonNull
  public final LinearLayout incomingGroupBubbleView;

  @NonNull
  public final TextView messageFileName;

  /**
   * This is a nested binding for an included progress-bar layout rather than a plain view, so that
   * layout's own variables and views are reached through this object.
   */
  @NonNull
  public final MessageFileProgressBarBinding messageFileProgress;

  @NonNull
  public final TextView messageFileSize;

  @NonNull
  public final ImageView messageFileType;

  @NonNull
  public final TextMessageView textMessage;

  /**
   * Bindable variables stay null until their setter runs, and the getters below return them
   * unchanged.
   */
  @Bindable
  protected FileMessageViewModel mViewModel;

  @Bindable
  protected ActiveChatMessage mMessage;

  @Bindable
  protected SenderDetails mSenderDetails;

  @Bindable
  protected SendingIntegrationDetails mSendingIntegrationDetails;

  @Bindable
  protected ForwardDetails mForwardDetails;

  @Bindable
  protected DiscoveredIntegrationsViewModel mIntegrations;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass will track;
   * each view argument is stored exactly as passed.
   */
  protected ChatPaneIncomingGroupFileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout chatpaneFileView, ImageView chatpaneFilepreviewImage,
      AvatarView chatpaneSenderAvatar, ImageView forwardButton, LinearLayout incomingGroupBubbleView,
      TextView messageFileName, MessageFileProgressBarBinding messageFileProgress,
      TextView messageFileSize, ImageView messageFileType, TextMessageView textMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatpaneFileView = chatpaneFileView;
    this.chatpaneFilepreviewImage = chatpaneFilepreviewImage;
    this.chatpaneSenderAvatar = chatpaneSenderAvatar;
    this.forwardButton = forwardButton;
    this.incomingGroupBubbleView = incomingGroupBubbleView;
    this.messageFileName = messageFileName;
    this.messageFileProgress = messageFileProgress;
    this.messageFileSize = messageFileSize;
    this.messageFileType = messageFileType;
    this.textMessage = textMessage;
  }

  /**
   * Abstract: the subclass decides how a new value marks this binding for a rebind.
   */
  public abstract void setViewModel(@Nullable FileMessageViewModel viewModel);

  /**
   * Returns the last value given to setViewModel, or null if it was never called.
   */
  @Nullable
  public FileMessageViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setMessage(@Nullable ActiveChatMessage message);

  @Nullable
  public ActiveChatMessage getMessage() {
    return mMessage;
  }

  public abstract void setSenderDetails(@Nullable SenderDetails senderDetails);

  @Nullable
  public SenderDetails getSenderDetails() {
    return mSenderDetails;
  }

  public abstract void setSendingIntegrationDetails(
      @Nullable SendingIntegrationDetails sendingIntegrationDetails);

  @Nullable
  public SendingIntegrationDetails getSendingIntegrationDetails() {
    return mSendingIntegrationDetails;
  }

  public abstract void setForwardDetails(@Nullable ForwardDetails forwardDetails);

  @Nullable
  public ForwardDetails getForwardDetails() {
    return mForwardDetails;
  }

  public abstract void setIntegrations(
      @Nullable DiscoveredIntegrationsViewModel integrations);

  @Nullable
  public DiscoveredIntegrationsViewModel getIntegrations() {
    return mIntegrations;
  }

  /**
   * Passes the default DataBindingComponent from DataBindingUtil, so any adapters registered as
   * the default apply to this layout.
   */
  @NonNull
  public static ChatPaneIncomingGroupFileBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatPaneIncomingGroupFileBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout under root, attaching it only when attachToRoot is true,
    // and returns the binding created for it; the type argument only casts the result.
    return ViewDataBinding.<ChatPaneIncomingGroupFileBinding>inflateInternal(inflater, R.layout.chat_pane_incoming_group_file, root, attachToRoot, component);
  }

  @NonNull
  public static ChatPaneIncomingGroupFileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatPaneIncomingGroupFileBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent and false mean the view is inflated detached, with no layout params taken from
    // a parent.
    return ViewDataBinding.<ChatPaneIncomingGroupFileBinding>inflateInternal(inflater, R.layout.chat_pane_incoming_group_file, null, false, component);
  }

  /**
   * Use this for a view already inflated from this same layout, for example one recycled in a
   * list.
   */
  @NonNull
  public static ChatPaneIncomingGroupFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatPaneIncomingGroupFileBinding bind(@NonNull View view, Object component) {
    // The cast is needed because the base bind returns ViewDataBinding; the layout id selects
    // which binding type is built.
    return (ChatPaneIncomingGroupFileBinding)bind(component, view, R.layout.chat_pane_incoming_group_file);
  }
}
