/*
 * Declares the binding for the incoming group message layout: three view references fixed at
 * construction, five bindable variables with getters, and abstract setters left to a concrete
 * subclass. The static inflate and bind methods create an instance for
 * R.layout.chat_pane_incoming_group_message or attach one to an existing view. When no component
 * is passed, they use DataBindingUtil's default component.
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
import to.go.ui.chatpane.viewModels.ChannelTagViewModel;
import to.go.ui.chatpane.viewModels.DiscoveredIntegrationsViewModel;
import to.go.ui.chatpane.viewModels.SenderDetails;
import to.go.ui.chatpane.viewModels.SendingIntegrationDetails;
import to.go.ui.chatpane.views.TextMessageView;
import to.go.ui.contacts.AvatarView;

public abstract class ChatPaneIncomingGroupMessageBinding extends ViewDataBinding {
    /**
     * The view fields are final and set once by the constructor from the mapped layout.
     */
    @NonNull
    public final AvatarView chatpaneSenderAvatar;
    @NonNull
    public final LinearLayout incomingGroupBubbleView;
    @NonNull
    public final TextMessageView incomingGroupMessageViewTextMessage;
    /**
     * The bindable fields are protected so subclass setters can write them. The getters here only
     * read them back, and each one is null until its setter runs.
     */
    @Bindable
    protected ActiveChatMessage mMessage;
    @Bindable
    protected SenderDetails mSenderDetails;
    @Bindable
    protected SendingIntegrationDetails mSendingIntegrationDetails;
    @Bindable
    protected DiscoveredIntegrationsViewModel mIntegrations;
    @Bindable
    protected ChannelTagViewModel mChannelTag;

    /**
     * _localFieldCount tells the base class how many observable registration slots to reserve.
     */
    protected ChatPaneIncomingGroupMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, AvatarView chatpaneSenderAvatar, LinearLayout incomingGroupBubbleView, TextMessageView incomingGroupMessageViewTextMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatpaneSenderAvatar = chatpaneSenderAvatar;
        this.incomingGroupBubbleView = incomingGroupBubbleView;
        this.incomingGroupMessageViewTextMessage = incomingGroupMessageViewTextMessage;
    }

    /**
     * The subclass setter stores the value, marks it dirty and schedules a rebind.
     */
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

    public abstract void setSendingIntegrationDetails(@Nullable SendingIntegrationDetails sendingIntegrationDetails);

    @Nullable
    public SendingIntegrationDetails getSendingIntegrationDetails() {
        return mSendingIntegrationDetails;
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
    public static ChatPaneIncomingGroupMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root, when given, supplies layout parameters, and attachToRoot decides whether the
        // inflated view is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatPaneIncomingGroupMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout by resource id and returns the binding created for
        // it.
        return ViewDataBinding.<ChatPaneIncomingGroupMessageBinding>inflateInternal(inflater, R.layout.chat_pane_incoming_group_message, root, attachToRoot, component);
    }

    @NonNull
    public static ChatPaneIncomingGroupMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatPaneIncomingGroupMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the view is returned detached.
        return ViewDataBinding.<ChatPaneIncomingGroupMessageBinding>inflateInternal(inflater, R.layout.chat_pane_incoming_group_message, null, false, component);
    }

    public static ChatPaneIncomingGroupMessageBinding bind(@NonNull View view) {
        // bind wraps a view that is already inflated instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatPaneIncomingGroupMessageBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding is built for the given view before the cast.
        return (ChatPaneIncomingGroupMessageBinding)ViewDataBinding.bind(component, view, R.layout.chat_pane_incoming_group_message);
    }
}
