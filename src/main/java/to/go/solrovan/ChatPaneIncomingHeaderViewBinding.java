/*
 * Abstract binding for the incoming-message header layout; it holds four bindable values and no
 * view references. A concrete subclass implements the setters, and the getters return the stored
 * fields. The static inflate and bind overloads create or attach the binding for
 * chat_pane_incoming_header_view, using the default component when none is given.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.ui.chatpane.viewModels.SenderDetails;
import to.go.ui.chatpane.viewModels.SendingIntegrationDetails;

public abstract class ChatPaneIncomingHeaderViewBinding extends ViewDataBinding {
    @Bindable
    protected SendingIntegrationDetails mSendingIntegrationDetails;
    @Bindable
    protected Boolean mIsFirstBubble;
    @Bindable
    protected SenderDetails mSenderDetails;
    /**
     * Primitive, so it reads false before any setter runs, while mIsFirstBubble is a boxed Boolean
     * that reads null until set.
     */
    @Bindable
    protected boolean mIsImageMessage;

    /**
     * No views are passed up, matching the absence of view fields; only the local field count
     * configures the base class.
     */
    protected ChatPaneIncomingHeaderViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setSendingIntegrationDetails(@Nullable SendingIntegrationDetails sendingIntegrationDetails);


    @Nullable
    public SendingIntegrationDetails getSendingIntegrationDetails() {
        return mSendingIntegrationDetails;
    }



    public abstract void setIsFirstBubble(@Nullable Boolean isFirstBubble);


    @Nullable
    public Boolean getIsFirstBubble() {
        return mIsFirstBubble;
    }

    public abstract void setSenderDetails(@Nullable SenderDetails senderDetails);


    @Nullable
    public SenderDetails getSenderDetails() {
        return mSenderDetails;
    }

    public abstract void setIsImageMessage(boolean isImageMessage);


    public boolean getIsImageMessage() {
        return mIsImageMessage;
    }


    @NonNull
    public static ChatPaneIncomingHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,boolean attachToRoot) {
        // Supplies the default binding component; root must be non-null, and attachToRoot decides
        // whether the header is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatPaneIncomingHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ChatPaneIncomingHeaderViewBinding>inflateInternal(inflater, to.go.R.layout.chat_pane_incoming_header_view, root, attachToRoot, bindingComponent);
    }


    @NonNull
    public static ChatPaneIncomingHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the deprecated overload with the default component and no parent, so the
        // header is not attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatPaneIncomingHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ChatPaneIncomingHeaderViewBinding>inflateInternal(inflater, to.go.R.layout.chat_pane_incoming_header_view, null, false, bindingComponent);
    }

    public static ChatPaneIncomingHeaderViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatPaneIncomingHeaderViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes view is the root of chat_pane_incoming_header_view; the base bind
        // resolves the binding for that layout.
        return (ChatPaneIncomingHeaderViewBinding)bind(bindingComponent, view, to.go.R.layout.chat_pane_incoming_header_view);
    }
}
