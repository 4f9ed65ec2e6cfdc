/*
 * Declares the outgoing voice-message row: seven view handles, including a nested binding for the
 * file progress bar, and four bindable variables for the voice view model, the message, the
 * forward details and the discovered integrations. Each variable has a public getter here and an
 * abstract setter left to the implementing subclass. The static inflate and bind methods resolve
 * to the chat_pane_outgoing_voice_message layout and cast the result to this type. Overloads
 * without a binding component use DataBindingUtil's default one.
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

import to.go.R;
import to.go.garroLia.ActiveChatMessage;
import to.go.ui.chatpane.viewModels.DiscoveredIntegrationsViewModel;
import to.go.ui.chatpane.viewModels.ForwardDetails;
import to.go.ui.chatpane.viewModels.VoiceMessageViewModel;
import to.go.ui.chatpane.views.ChatPaneReceiptView;
import to.go.ui.chatpane.views.TextMessageView;

public abstract class ChatPaneOutgoingVoiceMessageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView forwardButton;
    /**
     * Unlike the other fields, this holds a binding object rather than a view, so the progress
     * bar's own views are reached through it.
     */
    @NonNull
    public final MessageFileProgressBarBinding messageFileProgress;
    @NonNull
    public final ImageView messageFileType;
    @NonNull
    public final LinearLayout outgoingBubbleView;
    @NonNull
    public final ChatPaneReceiptView outgoingMessageViewReceipt;
    @NonNull
    public final TextMessageView textMessage;
    @NonNull
    public final AppCompatSeekBar voiceMessageSeekbar;
    /**
     * The four protected fields are read by the getters below and written only through the
     * abstract setters.
     */
    @Bindable
    protected VoiceMessageViewModel mViewModel;
    @Bindable
    protected ActiveChatMessage mMessage;
    @Bindable
    protected ForwardDetails mForwardDetails;
    @Bindable
    protected DiscoveredIntegrationsViewModel mIntegrations;

    protected ChatPaneOutgoingVoiceMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView forwardButton
        , MessageFileProgressBarBinding messageFileProgress
        , ImageView messageFileType
        , LinearLayout outgoingBubbleView
        , ChatPaneReceiptView outgoingMessageViewReceipt
        , TextMessageView textMessage
        , AppCompatSeekBar voiceMessageSeekbar
    ) {
        // The base class receives the local field count that sizes its observable registrations;
        // the view references are then kept as final fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.forwardButton = forwardButton;
        this.messageFileProgress = messageFileProgress;
        this.messageFileType = messageFileType;
        this.outgoingBubbleView = outgoingBubbleView;
        this.outgoingMessageViewReceipt = outgoingMessageViewReceipt;
        this.textMessage = textMessage;
        this.voiceMessageSeekbar = voiceMessageSeekbar;
    }
    public abstract void setViewModel(@Nullable VoiceMessageViewModel ViewModel);
    @Nullable
    public VoiceMessageViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setMessage(@Nullable ActiveChatMessage Message);
    @Nullable
    public ActiveChatMessage getMessage() {
        return mMessage;
    }
    public abstract void setForwardDetails(@Nullable ForwardDetails ForwardDetails);
    @Nullable
    public ForwardDetails getForwardDetails() {
        return mForwardDetails;
    }
    public abstract void setIntegrations(@Nullable DiscoveredIntegrationsViewModel Integrations);
    @Nullable
    public DiscoveredIntegrationsViewModel getIntegrations() {
        return mIntegrations;
    }
    @NonNull
    public static ChatPaneOutgoingVoiceMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates with a parent; when attachToRoot is false the parent only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ChatPaneOutgoingVoiceMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ChatPaneOutgoingVoiceMessageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.chat_pane_outgoing_voice_message, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ChatPaneOutgoingVoiceMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ChatPaneOutgoingVoiceMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates detached, with no parent ViewGroup.
        return (ChatPaneOutgoingVoiceMessageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.chat_pane_outgoing_voice_message, null, false, bindingComponent);
    }
    @NonNull
    public static ChatPaneOutgoingVoiceMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ChatPaneOutgoingVoiceMessageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from chat_pane_outgoing_voice_message instead of inflating
        // a new one.
        return (ChatPaneOutgoingVoiceMessageBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.chat_pane_outgoing_voice_message);
    }
}
