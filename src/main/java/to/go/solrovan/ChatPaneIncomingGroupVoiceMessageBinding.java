/*
 * Declares the view references and bindable state for a group voice-message row, and leaves the
 * setters to a concrete subclass. The static inflate and bind methods create or attach a binding
 * for the chat_pane_incoming_group_voice_message layout. When no binding component is given, they
 * use DataBindingUtil.getDefaultComponent(). Callers then push a VoiceMessageViewModel,
 * ActiveChatMessage, SenderDetails, SendingIntegrationDetails, ForwardDetails and
 * DiscoveredIntegrationsViewModel through the abstract setters. Each getter returns whatever its
 * protected field currently holds.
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
import to.go.ui.chatpane.viewModels.SenderDetails;
import to.go.ui.chatpane.viewModels.SendingIntegrationDetails;
import to.go.ui.chatpane.viewModels.VoiceMessageViewModel;
import to.go.ui.chatpane.views.TextMessageView;
import to.go.ui.contacts.AvatarView;

public abstract class ChatPaneIncomingGroupVoiceMessageBinding extends ViewDataBinding {
    @NonNull
    public final AvatarView chatpaneSenderAvatar;
    @NonNull
    public final ImageView forwardButton;
    @NonNull
    public final LinearLayout incomingGroupBubbleView;
    /**
     * Held as a binding object rather than a View, unlike the other view fields.
     */
    @NonNull
    public final MessageFileProgressBarBinding messageFileProgress;
    @NonNull
    public final ImageView messageFileType;
    @NonNull
    public final TextMessageView textMessage;
    @NonNull
    public final AppCompatSeekBar voiceMessageSeekbar;
    /**
     * The bindable fields are protected so the concrete subclass can store into them; each stays
     * null until something assigns it.
     */
    @Bindable
    protected VoiceMessageViewModel mViewModel;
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
     * _localFieldCount goes straight to the base class, which uses it to size its observable
     * slots. The view arguments are supplied by the subclass after layout mapping.
     */
    protected ChatPaneIncomingGroupVoiceMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, AvatarView chatpaneSenderAvatar,
            ImageView forwardButton, LinearLayout incomingGroupBubbleView,
            MessageFileProgressBarBinding messageFileProgress, ImageView messageFileType,
            TextMessageView textMessage, AppCompatSeekBar voiceMessageSeekbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatpaneSenderAvatar = chatpaneSenderAvatar;
        this.forwardButton = forwardButton;
        this.incomingGroupBubbleView = incomingGroupBubbleView;
        this.messageFileProgress = messageFileProgress;
        this.messageFileType = messageFileType;
        this.textMessage = textMessage;
        this.voiceMessageSeekbar = voiceMessageSeekbar;
    }


    @NonNull
    public static ChatPaneIncomingGroupVoiceMessageBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatPaneIncomingGroupVoiceMessageBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Delegates to inflateInternal with this class's layout; the explicit type argument fixes
        // the returned binding type.
        return ViewDataBinding.<ChatPaneIncomingGroupVoiceMessageBinding>inflateInternal(inflater, to.go.R.layout.chat_pane_incoming_group_voice_message, root, attachToRoot, bindingComponent);
    }


    @NonNull
    public static ChatPaneIncomingGroupVoiceMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatPaneIncomingGroupVoiceMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // container.
        return ViewDataBinding.<ChatPaneIncomingGroupVoiceMessageBinding>inflateInternal(inflater, to.go.R.layout.chat_pane_incoming_group_voice_message, null, false, bindingComponent);
    }

    public static ChatPaneIncomingGroupVoiceMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatPaneIncomingGroupVoiceMessageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The base bind looks up the binding for the given layout, and the cast assumes the view
        // was inflated from that layout.
        return (ChatPaneIncomingGroupVoiceMessageBinding)bind(bindingComponent, view, to.go.R.layout.chat_pane_incoming_group_voice_message);
    }

    @Nullable
    public VoiceMessageViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The subclass is responsible for storing the value, so getViewModel reflects a new model only
     * after this setter has run.
     */
    public abstract void setViewModel(@Nullable VoiceMessageViewModel viewModel);

    @Nullable
    public ActiveChatMessage getMessage() {
        return mMessage;
    }

    public abstract void setMessage(@Nullable ActiveChatMessage message);

    @Nullable
    public SenderDetails getSenderDetails() {
        return mSenderDetails;
    }

    public abstract void setSenderDetails(@Nullable SenderDetails senderDetails);

    @Nullable
    public SendingIntegrationDetails getSendingIntegrationDetails() {
        return mSendingIntegrationDetails;
    }

    public abstract void setSendingIntegrationDetails(@Nullable SendingIntegrationDetails sendingIntegrationDetails);

    @Nullable
    public ForwardDetails getForwardDetails() {
        return mForwardDetails;
    }

    public abstract void setForwardDetails(@Nullable ForwardDetails forwardDetails);

    @Nullable
    public DiscoveredIntegrationsViewModel getIntegrations() {
        return mIntegrations;
    }

    public abstract void setIntegrations(@Nullable DiscoveredIntegrationsViewModel integrations);

}
