/*
 * Holds typed references to eight views of the chat_pane_outgoing_image layout, one of them a
 * nested progress-bar binding, plus five bindable inputs: image details, image view model,
 * message, integrations and channel tag. Callers get an instance from one of the static inflate
 * methods, or from bind on an existing view. Each of these goes through ViewDataBinding to a
 * concrete subclass, which fills the final view fields through the protected constructor. The
 * getters here read the inputs, but the inputs are written only through the abstract setters, so
 * the subclass decides how a new value reaches the views.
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
import to.go.ui.chatpane.views.ChatPaneReceiptView;
import to.go.ui.chatpane.views.TextMessageView;

/**
 * Concrete behaviour lives in a subclass; this class fixes only the view fields and the contract
 * for the five inputs.
 */
public abstract class ChatPaneOutgoingImageBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bubbleDownloaded;

  @NonNull
  public final ImageView chatpaneRealImageView;

  @NonNull
  public final FrameLayout imageMessageContainer;

  @NonNull
  public final TextMessageView imageText;

  @NonNull
  public final ChatPaneReceiptView imageTextMessageReceipt;

  /**
   * This is the binding of an included layout rather than a plain view, so its own bindings live
   * in a separate object with its own state.
   */
  @NonNull
  public final MessageImageProgressBarBinding messageImageProgress;

  @NonNull
  public final ChatPaneReceiptView messageReceipt;

  @NonNull
  public final LinearLayout outgoingImageBubbleView;

  /**
   * Each of these inputs starts as null and changes only through the matching abstract setter; the
   * getters return whatever was last set.
   */
  @Bindable
  protected ImageMessageDetails mImageMessageDetails;

  @Bindable
  protected ImageMessageViewModel mViewModel;

  @Bindable
  protected ActiveChatMessage mMessage;

  @Bindable
  protected DiscoveredIntegrationsViewModel mIntegrations;

  @Bindable
  protected ChannelTagViewModel mChannelTag;

  /**
   * _localFieldCount tells the ViewDataBinding base how many observable slots to reserve for
   * change listeners; the view arguments come from the already-inflated hierarchy and are stored
   * unchanged.
   */
  protected ChatPaneOutgoingImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bubbleDownloaded, ImageView chatpaneRealImageView,
      FrameLayout imageMessageContainer, TextMessageView imageText,
      ChatPaneReceiptView imageTextMessageReceipt, MessageImageProgressBarBinding messageImageProgress,
      ChatPaneReceiptView messageReceipt, LinearLayout outgoingImageBubbleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bubbleDownloaded = bubbleDownloaded;
    this.chatpaneRealImageView = chatpaneRealImageView;
    this.imageMessageContainer = imageMessageContainer;
    this.imageText = imageText;
    this.imageTextMessageReceipt = imageTextMessageReceipt;
    this.messageImageProgress = messageImageProgress;
    this.messageReceipt = messageReceipt;
    this.outgoingImageBubbleView = outgoingImageBubbleView;
  }

  @Nullable
  public ImageMessageDetails getImageMessageDetails() {
    return mImageMessageDetails;
  }

  @Nullable
  public ImageMessageViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public ActiveChatMessage getMessage() {
    return mMessage;
  }

  @Nullable
  public DiscoveredIntegrationsViewModel getIntegrations() {
    return mIntegrations;
  }

  @Nullable
  public ChannelTagViewModel getChannelTag() {
    return mChannelTag;
  }

  /**
   * Null is an accepted value per the annotation; how a change reaches the views is defined by the
   * concrete subclass.
   */
  public abstract void setImageMessageDetails(@Nullable ImageMessageDetails imageMessageDetails);

  public abstract void setViewModel(@Nullable ImageMessageViewModel viewModel);

  public abstract void setMessage(@Nullable ActiveChatMessage message);

  public abstract void setIntegrations(@Nullable DiscoveredIntegrationsViewModel integrations);

  public abstract void setChannelTag(@Nullable ChannelTagViewModel channelTag);

  /**
   * Uses the process-wide default component from DataBindingUtil; when attachToRoot is false, root
   * only supplies layout parameters and the returned view is not added to it.
   */
  @NonNull
  public static ChatPaneOutgoingImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatPaneOutgoingImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates chat_pane_outgoing_image and returns the binding built for that
    // layout, cast to this type.
    return ViewDataBinding.<ChatPaneOutgoingImageBinding>inflateInternal(inflater, R.layout.chat_pane_outgoing_image, root, attachToRoot, component);
  }

  @NonNull
  public static ChatPaneOutgoingImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatPaneOutgoingImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChatPaneOutgoingImageBinding>inflateInternal(inflater, R.layout.chat_pane_outgoing_image, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from chat_pane_outgoing_image instead of inflating a
   * new one.
   */
  public static ChatPaneOutgoingImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatPaneOutgoingImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build for the view; the result is
    // cast to this type.
    return (ChatPaneOutgoingImageBinding)bind(component, view, R.layout.chat_pane_outgoing_image);
  }
}
