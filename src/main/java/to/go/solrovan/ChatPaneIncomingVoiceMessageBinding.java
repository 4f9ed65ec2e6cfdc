/*
 * Declares the views and four bindable variables of the incoming voice message layout: a voice
 * view model, forward details, the chat message and the discovered integrations. The progress area
 * is held as its own MessageFileProgressBarBinding rather than a plain view. Each variable has a
 * getter here and an abstract setter that a subclass implements. The static inflate and bind
 * overloads create a binding for the layout resource, filling in DataBindingUtil's default
 * component when none is given.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.garroLia.ActiveChatMessage;
import to.go.ui.chatpane.viewModels.DiscoveredIntegrationsViewModel;
import to.go.ui.chatpane.viewModels.ForwardDetails;
import to.go.ui.chatpane.viewModels.VoiceMessageViewModel;
import to.go.ui.chatpane.views.TextMessageView;

public abstract class ChatPaneIncomingVoiceMessageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView forwardButton;

  @NonNull
  public final LinearLayout incomingBubbleView;

  @NonNull
  public final MessageFileProgressBarBinding messageFileProgress;

  @NonNull
  public final ImageView messageFileType;

  @NonNull
  public final TextMessageView textMessage;

  @NonNull
  public final AppCompatSeekBar voiceMessageSeekbar;

  /**
   * Each of these four fields is returned by its getter, null until the subclass setter writes it.
   */
  @Bindable
  protected VoiceMessageViewModel mViewModel;

  @Bindable
  protected ForwardDetails mForwardDetails;

  @Bindable
  protected ActiveChatMessage mMessage;

  @Bindable
  protected DiscoveredIntegrationsViewModel mIntegrations;

  /**
   * Only stores the views; the subclass must pass them in parameter order, and _localFieldCount
   * goes to the base class for the subclass's observable registrations.
   */
  protected ChatPaneIncomingVoiceMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView forwardButton, LinearLayout incomingBubbleView,
      MessageFileProgressBarBinding messageFileProgress, ImageView messageFileType,
      TextMessageView textMessage, AppCompatSeekBar voiceMessageSeekbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.forwardButton = forwardButton;
    this.incomingBubbleView = incomingBubbleView;
    this.messageFileProgress = messageFileProgress;
    this.messageFileType = messageFileType;
    this.textMessage = textMessage;
    this.voiceMessageSeekbar = voiceMessageSeekbar;
  }

  public abstract void setViewModel(@Nullable VoiceMessageViewModel viewModel);

  @Nullable
  public VoiceMessageViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setForwardDetails(@Nullable ForwardDetails forwardDetails);

  @Nullable
  public ForwardDetails getForwardDetails() {
    return mForwardDetails;
  }

  public abstract void setMessage(@Nullable ActiveChatMessage message);

  @Nullable
  public ActiveChatMessage getMessage() {
    return mMessage;
  }

  public abstract void setIntegrations(@Nullable DiscoveredIntegrationsViewModel integrations);

  @Nullable
  public DiscoveredIntegrationsViewModel getIntegrations() {
    return mIntegrations;
  }

  @NonNull
  public static ChatPaneIncomingVoiceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatPaneIncomingVoiceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; with attachToRoot true the inflated view is added to it.
    return ViewDataBinding.<ChatPaneIncomingVoiceMessageBinding>inflateInternal(inflater, to.go.R.layout.chat_pane_incoming_voice_message, root, attachToRoot, component);
  }

  @NonNull
  public static ChatPaneIncomingVoiceMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatPaneIncomingVoiceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the view comes back unattached.
    return ViewDataBinding.<ChatPaneIncomingVoiceMessageBinding>inflateInternal(inflater, to.go.R.layout.chat_pane_incoming_voice_message, null, false, component);
  }

  public static ChatPaneIncomingVoiceMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatPaneIncomingVoiceMessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from chat_pane_incoming_voice_message.
    return (ChatPaneIncomingVoiceMessageBinding)bind(component, view, to.go.R.layout.chat_pane_incoming_voice_message);
  }
}
