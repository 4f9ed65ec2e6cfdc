/*
 * Declares the binding for the incoming group image-message layout, holding final references to
 * its views, a nested image progress-bar binding, and seven bindable variables whose setters are
 * abstract. Callers obtain an instance from a static inflate method using
 * R.layout.chat_pane_incoming_group_image, or from bind on a view of that layout. They then assign
 * the message, sender, integration, image-detail and channel-tag variables, and a concrete
 * subclass applies them to the views. The getters only return the stored values.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;
import to.go.garroLia.ActiveChatMessage;
import to.go.ui.chatpane.viewModels.ChannelTagViewModel;
import to.go.ui.chatpane.viewModels.DiscoveredIntegrationsViewModel;
import to.go.ui.chatpane.viewModels.ImageMessageDetails;
import to.go.ui.chatpane.viewModels.ImageMessageViewModel;
import to.go.ui.chatpane.viewModels.SenderDetails;
import to.go.ui.chatpane.viewModels.SendingIntegrationDetails;
import to.go.ui.chatpane.views.TextMessageView;
import to.go.ui.contacts.AvatarView;

/**
 * Abstract: a subclass supplies the setters and the code that pushes variable values into these
 * views.
 */
public abstract class ChatPaneIncomingGroupImageBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bubbleDownloaded;

  @NonNull
  public final ImageView chatpaneRealImageView;

  @NonNull
  public final AvatarView chatpaneSenderAvatar;

  @NonNull
  public final FrameLayout imageMessageContainer;

  @NonNull
  public final LinearLayout imagePreviewLayout;

  @NonNull
  public final TextMessageView imageText;

  @NonNull
  public final LinearLayout imageTextContainer;

  @NonNull
  public final LinearLayout incomingGroupBubbleView;

  /**
   * This is a nested binding for the included image progress-bar layout, so that layout's own
   * variables are set through this object.
   */
  @NonNull
  public final MessageImageProgressBarBinding messageImageProgress;

  /**
   * Bindable variables stay null until their setter runs, and each getter returns the field
   * unchanged.
   */
  @Bindable
  protected ImageMessageDetails mImageMessageDetails;

  @Bindable
  protected ImageMessageViewModel mViewModel;

  @Bindable
  protected SenderDetails mSenderDetails;

  @Bindable
  protected SendingIntegrationDetails mSendingIntegrationDetails;

  @Bindable
  protected ActiveChatMessage mMessage;

  @Bindable
  protected DiscoveredIntegrationsViewModel mIntegrations;

  /**
   * The channel tag is a variable here but not in the file-message binding, so code shared between
   * the two cannot assume both have it.
   */
  @Bindable
  protected ChannelTagViewModel mChannelTag;

  /**
   * The nine view references are stored in the order passed; _localFieldCount sets how many
   * observable fields the subclass tracks.
   */
  protected ChatPaneIncomingGroupImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout bubbleDownloaded, ImageView chatpaneRealImageView,
      AvatarView chatpaneSenderAvatar, FrameLayout imageMessageContainer,
      LinearLayout imagePreviewLayout, TextMessageView imageText, LinearLayout imageTextContainer,
      LinearLayout incomingGroupBubbleView, MessageImageProgressBarBinding messageImageProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bubbleDownloaded = bubbleDownloaded;
    this.chatpaneRealImageView = chatpaneRealImageView;
    this.chatpaneSenderAvatar = chatpaneSenderAvatar;
    this.imageMessageContainer = imageMessageContainer;
    this.imagePreviewLayout = imagePreviewLayout;
    this.imageText = imageText;
    this.imageTextContainer = imageTextContainer;
    this.incomingGroupBubbleView = incomingGroupBubbleView;
    this.messageImageProgress = messageImageProgress;
  }

  /**
   * Abstract: the subclass stores the value and marks this binding for a rebind.
   */
  public abstract void setImageMessageDetails(
      @Nullable ImageMessageDetails imageMessageDetails);

  @Nullable
  public ImageMessageDetails getImageMessageDetails() {
    // Returns the last value given to setImageMessageDetails, or null before the first call.
    return mImageMessageDetails;
  }

  public abstract void setViewModel(@Nullable ImageMessageViewModel viewModel);

  @Nullable
  public ImageMessageViewModel getViewModel() {
    return mViewModel;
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

  public abstract void setMessage(@Nullable ActiveChatMessage message);

  @Nullable
  public ActiveChatMessage getMessage() {
    return mMessage;
  }

  public abstract void setIntegrations(
      @Nullable DiscoveredIntegrationsViewModel integrations);

  @Nullable
  public DiscoveredIntegrationsViewModel getIntegrations() {
    return mIntegrations;
  }

  /**
   * As with the other variables, assigning it only records the new value; the views change when
   * the next binding pass runs.
   */
  public abstract void setChannelTag(@Nullable ChannelTagViewModel channelTag);

  @Nullable
  public ChannelTagViewModel getChannelTag() {
    return mChannelTag;
  }

  @NonNull
  public static ChatPaneIncomingGroupImageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatPaneIncomingGroupImageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates under root, attaching only if attachToRoot is true, and returns the binding created
    // for the image layout.
    return ViewDataBinding.<ChatPaneIncomingGroupImageBinding>inflateInternal(inflater, R.layout.chat_pane_incoming_group_image, root, attachToRoot, component);
  }

  @NonNull
  public static ChatPaneIncomingGroupImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatPaneIncomingGroupImageBinding inflate(LayoutInflater inflater, Object component) {
    // No parent is given, so the returned view is detached and has no layout params from a parent.
    return ViewDataBinding.<ChatPaneIncomingGroupImageBinding>inflateInternal(inflater, R.layout.chat_pane_incoming_group_image, null, false, component);
  }

  @NonNull
  public static ChatPaneIncomingGroupImageBinding bind(@NonNull View view) {
    // For a view already inflated from the image layout, such as one being reused.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatPaneIncomingGroupImageBinding bind(@NonNull View view, Object component) {
    // The base bind returns ViewDataBinding, so the cast narrows it to this type, chosen by the
    // layout id.
    return (ChatPaneIncomingGroupImageBinding)bind(component, view, R.layout.chat_pane_incoming_group_image);
  }
}
