/*
 * Declares the binding for the incoming image-message layout. It holds public final references to
 * its bubble containers, the real image view, the text view and the included progress-bar binding,
 * plus bindable variables for channel tag, image details, integrations, message and view model.
 * The getters return the stored variables, while the setters are abstract and left to a subclass.
 * The static inflate and bind methods create instances from the chat_pane_incoming_image layout
 * resource; the overloads without a component forward to the component-taking ones with the
 * default component from DataBindingUtil.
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

import to.go.garroLia.ActiveChatMessage;
import to.go.ui.chatpane.viewModels.ChannelTagViewModel;
import to.go.ui.chatpane.viewModels.DiscoveredIntegrationsViewModel;
import to.go.ui.chatpane.viewModels.ImageMessageDetails;
import to.go.ui.chatpane.viewModels.ImageMessageViewModel;
import to.go.ui.chatpane.views.TextMessageView;

public abstract class ChatPaneIncomingImageBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bubbleDownloaded;

  @NonNull
  public final ImageView chatpaneRealImageView;

  @NonNull
  public final FrameLayout imageMessageContainer;

  @NonNull
  public final TextMessageView imageText;

  @NonNull
  public final LinearLayout incomingImageBubbleView;

  /**
   * Binding of the included progress-bar layout, not a plain view.
   */
  @NonNull
  public final MessageImageProgressBarBinding messageImageProgress;

  /**
   * The getters below return these fields as last stored.
   */
  @Bindable
  protected ChannelTagViewModel mChannelTag;

  @Bindable
  protected ImageMessageDetails mImageMessageDetails;

  @Bindable
  protected DiscoveredIntegrationsViewModel mIntegrations;

  @Bindable
  protected ActiveChatMessage mMessage;

  @Bindable
  protected ImageMessageViewModel mViewModel;

  protected ChatPaneIncomingImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bubbleDownloaded, ImageView chatpaneRealImageView,
      FrameLayout imageMessageContainer, TextMessageView imageText,
      LinearLayout incomingImageBubbleView, MessageImageProgressBarBinding messageImageProgress) {
    // _localFieldCount tells the base class how many observable slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.bubbleDownloaded = bubbleDownloaded;
    this.chatpaneRealImageView = chatpaneRealImageView;
    this.imageMessageContainer = imageMessageContainer;
    this.imageText = imageText;
    this.incomingImageBubbleView = incomingImageBubbleView;
    this.messageImageProgress = messageImageProgress;
  }

  public abstract void setChannelTag(@Nullable ChannelTagViewModel channelTag);

  @Nullable
  public ChannelTagViewModel getChannelTag() {
    return mChannelTag;
  }

  public abstract void setImageMessageDetails(@Nullable ImageMessageDetails dictionary);

  @Nullable
  public ImageMessageDetails getImageMessageDetails() {
    return mImageMessageDetails;
  }

  public abstract void setIntegrations(@Nullable DiscoveredIntegrationsViewModel integrations);

  @Nullable
  public DiscoveredIntegrationsViewModel getIntegrations() {
    return mIntegrations;
  }

  public abstract void setMessage(@Nullable ActiveChatMessage message);

  @Nullable
  public ActiveChatMessage getMessage() {
    return mMessage;
  }

  public abstract void setViewModel(@Nullable ImageMessageViewModel viewModel);

  @Nullable
  public ImageMessageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ChatPaneIncomingImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which is null unless one was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatPaneIncomingImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding for its root view.
    return ViewDataBinding.<ChatPaneIncomingImageBinding>inflateInternal(inflater, to.go.R.layout.chat_pane_incoming_image, root, attachToRoot, component);
  }

  @NonNull
  public static ChatPaneIncomingImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatPaneIncomingImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout parameters are not resolved against any container and the
    // view is not attached.
    return ViewDataBinding.<ChatPaneIncomingImageBinding>inflateInternal(inflater, to.go.R.layout.chat_pane_incoming_image, null, false, component);
  }

  @NonNull
  public static ChatPaneIncomingImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatPaneIncomingImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of chat_pane_incoming_image, and the base bind result is
    // cast to this type.
    return (ChatPaneIncomingImageBinding)bind(component, view, to.go.R.layout.chat_pane_incoming_image);
  }
}
