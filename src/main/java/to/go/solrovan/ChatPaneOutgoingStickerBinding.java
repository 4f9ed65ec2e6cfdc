/*
 * Declares the outgoing sticker row's three view handles and two bindable variables, the sticker
 * details and the chat message, and leaves the setters abstract for the implementing subclass. The
 * static inflate and bind methods all resolve to the chat_pane_outgoing_sticker layout and cast
 * the result back to this type. Overloads without a binding component pass DataBindingUtil's
 * default component.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;
import to.go.garroLia.ActiveChatMessage;
import to.go.ui.chatpane.viewModels.StickerDetails;
import to.go.ui.chatpane.views.ChatPaneReceiptView;

public abstract class ChatPaneOutgoingStickerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView chatpaneStickerView;
    @NonNull
    public final ChatPaneReceiptView messageReceipt;
    @NonNull
    public final LinearLayout outgingImageBubbleView;
    /**
     * Read through getStickerDetails; only the subclass setter writes it and triggers the view
     * update.
     */
    @Bindable
    protected StickerDetails mStickerDetails;
    @Bindable
    protected ActiveChatMessage mMessage;

    protected ChatPaneOutgoingStickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView chatpaneStickerView
        , ChatPaneReceiptView messageReceipt
        , LinearLayout outgingImageBubbleView
    ) {
        // _localFieldCount sizes the base class's table of observable registrations;
        // ChatPaneOutgoingStickerBindingImpl passes 0 because it watches no observables.
        super(_bindingComponent, _root, _localFieldCount);
        this.chatpaneStickerView = chatpaneStickerView;
        this.messageReceipt = messageReceipt;
        this.outgingImageBubbleView = outgingImageBubbleView;
    }
    public abstract void setStickerDetails(@Nullable StickerDetails StickerDetails);
    @Nullable
    public StickerDetails getStickerDetails() {
        return mStickerDetails;
    }
    public abstract void setMessage(@Nullable ActiveChatMessage Message);
    @Nullable
    public ActiveChatMessage getMessage() {
        return mMessage;
    }
    @NonNull
    public static ChatPaneOutgoingStickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ChatPaneOutgoingStickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ChatPaneOutgoingStickerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.chat_pane_outgoing_sticker, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ChatPaneOutgoingStickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ChatPaneOutgoingStickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the root view gets no parent layout
        // parameters.
        return (ChatPaneOutgoingStickerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.chat_pane_outgoing_sticker, null, false, bindingComponent);
    }
    @NonNull
    public static ChatPaneOutgoingStickerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ChatPaneOutgoingStickerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from chat_pane_outgoing_sticker instead of inflating a new
        // one.
        return (ChatPaneOutgoingStickerBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.chat_pane_outgoing_sticker);
    }
}
