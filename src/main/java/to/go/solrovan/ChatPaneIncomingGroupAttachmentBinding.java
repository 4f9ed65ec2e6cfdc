/*
 * Binds the incoming group-chat attachment row layout to its data, holding references to four
 * child views and six bindable variables: message, attachment details, sender, sending
 * integration, discovered integrations and channel tag. The static inflate methods create the row
 * from R.layout.chat_pane_incoming_group_attachment through ViewDataBinding, and the bind methods
 * wrap a view that already exists. Both use the default binding component unless one is passed in.
 * The setters are abstract, while the getters return the protected fields, which no code in this
 * class writes.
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
import to.go.ui.chatpane.viewModels.SenderDetails;
import to.go.ui.chatpane.viewModels.SendingIntegrationDetails;
import to.go.ui.chatpane.views.TextMessageView;
import to.go.ui.contacts.AvatarView;

public abstract class ChatPaneIncomingGroupAttachmentBinding extends ViewDataBinding {
    /**
     * This is a nested binding for an included layout rather than a plain View, and like the other
     * view fields it is final and assigned once in the constructor.
     */
    @NonNull
    public final AttachmentViewBinding attachmentContainer;

    @NonNull
    public final AvatarView chatpaneSenderAvatar;

    @NonNull
    public final LinearLayout incomingGroupBubbleView;

    @NonNull
    public final TextMessageView textMessage;

    /**
     * Bindable marks each variable as an observable data-binding property, and protected access
     * lets subclass setters assign it; every getter returns null until that happens.
     */
    @Bindable
    protected ActiveChatMessage mMessage;

    @Bindable
    protected AttachmentDetails mViewModel;

    @Bindable
    protected SenderDetails mSenderDetails;

    @Bindable
    protected SendingIntegrationDetails mSendingIntegrationDetails;

    @Bindable
    protected DiscoveredIntegrationsViewModel mIntegrations;

    @Bindable
    protected ChannelTagViewModel mChannelTag;

    /**
     * The component, root and local field count go straight to ViewDataBinding, and the four view
     * references are stored exactly as passed.
     */
    protected ChatPaneIncomingGroupAttachmentBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AttachmentViewBinding attachmentContainer,
            AvatarView chatpaneSenderAvatar, LinearLayout incomingGroupBubbleView,
            TextMessageView textMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.attachmentContainer = attachmentContainer;
        this.chatpaneSenderAvatar = chatpaneSenderAvatar;
        this.incomingGroupBubbleView = incomingGroupBubbleView;
        this.textMessage = textMessage;
    }

    /**
     * Only the contract is declared here; how a new value reaches the views depends on the
     * concrete subclass.
     */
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

    /**
     * The default component is substituted here; with attachToRoot false the row is only laid out
     * against root and not added to it.
     */
    @NonNull
    public static ChatPaneIncomingGroupAttachmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatPaneIncomingGroupAttachmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this class's layout and returns its binding typed as this
        // class.
        return ViewDataBinding.<ChatPaneIncomingGroupAttachmentBinding>inflateInternal(inflater, R.layout.chat_pane_incoming_group_attachment, root, attachToRoot, component);
    }

    @NonNull
    public static ChatPaneIncomingGroupAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the overload with no parent, so the default component is the only thing
        // added.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatPaneIncomingGroupAttachmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root with attachToRoot false leaves the inflated row without a parent and without
        // layout params from one.
        return ViewDataBinding.<ChatPaneIncomingGroupAttachmentBinding>inflateInternal(inflater, R.layout.chat_pane_incoming_group_attachment, null, false, component);
    }

    public static ChatPaneIncomingGroupAttachmentBinding bind(@NonNull View view) {
        // Used when the view was already inflated elsewhere, for example by a recycled row.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatPaneIncomingGroupAttachmentBinding bind(@NonNull View view,
            @Nullable Object component) {
        // ViewDataBinding's bind looks up the binding for this layout id and view; the cast is
        // valid only when the view came from this layout.
        return (ChatPaneIncomingGroupAttachmentBinding)bind(component, view, R.layout.chat_pane_incoming_group_attachment);
    }
}
