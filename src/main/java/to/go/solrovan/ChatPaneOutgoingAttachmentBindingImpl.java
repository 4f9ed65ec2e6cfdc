/*
 * Binds one outgoing attachment chat bubble. Four variables (message, attachment view model,
 * discovered integrations and channel tag) and the view model's forwardEnabled observable drive
 * the bubble's padding, background and visibility, plus six nested layout bindings. Each setter
 * records a bit in mDirtyFlags and requests a rebind. executeBindings later snapshots and clears
 * those bits, recomputes only the values whose inputs changed, applies them, and then flushes the
 * nested bindings. Bit 0x20 is the full-refresh bit set by invalidateAll, and every mask tested in
 * executeBindings includes it, so a full refresh recomputes everything.
 */
package to.go.solrovan;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import olympus.clients.messaging.businessObjects.message.Message;
import olympus.clients.messaging.businessObjects.message.receipt.ReceiptType;

import to.go.R;
import to.go.garroLia.ActiveChatMessage;
import to.go.ui.chatpane.chatListAdapter.BubbleAdjacentMenuButtonsHandler;
import to.go.ui.chatpane.viewModels.AttachmentDetails;
import to.go.ui.chatpane.viewModels.ChannelTagViewModel;
import to.go.ui.chatpane.viewModels.DiscoveredIntegrationsViewModel;
import to.go.ui.chatpane.viewModels.ViewType;
import to.go.ui.chatpane.views.ChatPaneReceiptView;
import to.go.ui.chatpane.views.TextMessageView;
import to.go.ui.utils.dataBinding.Converters;
import to.go.ui.utils.dataBinding.ViewBindingAdapters;

public class ChatPaneOutgoingAttachmentBindingImpl extends ChatPaneOutgoingAttachmentBinding  {

    /**
     * Maps included child layouts to their parent views. For parent views 0 (the root), 1, 2 and
     * 6, it names each included layout and the slot in the 13-entry bindings array where
     * mapBindings places that nested binding. For example, attachment_view lands in slot 10 under
     * view 6.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"bubble_adjacent_menu_buttons"},
            new int[] {7},
            new int[] {R.layout.bubble_adjacent_menu_buttons});
        sIncludes.setIncludes(1, 
            new String[] {"selectively_visible_message_header", "message_discovery_buttons_view"},
            new int[] {8, 12},
            new int[] {R.layout.selectively_visible_message_header,
        R.layout.message_discovery_buttons_view});
        sIncludes.setIncludes(2, 
            new String[] {"channel_mention_view", "attachment_message_buttons_view"},
            new int[] {9, 11},
            new int[] {R.layout.channel_mention_view,
        R.layout.attachment_message_buttons_view});
        sIncludes.setIncludes(6, 
            new String[] {"attachment_view"},
            new int[] {10},
            new int[] {R.layout.attachment_view});
        // Null, so mapBindings receives no extra id-to-slot table.
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    private final BubbleAdjacentMenuButtonsBinding mboundView01;
    @Nullable
    private final SelectivelyVisibleMessageHeaderBinding mboundView11;
    @Nullable
    private final MessageDiscoveryButtonsViewBinding mboundView12;
    @Nullable
    private final ChannelMentionViewBinding mboundView2;
    @Nullable
    private final AttachmentMessageButtonsViewBinding mboundView21;
    @NonNull
    private final LinearLayout mboundView3;
    @Nullable
    private final AttachmentViewBinding mboundView6;

    /**
     * mapBindings walks the root view tree and fills a 13-slot array, with slots 0 to 6 holding
     * views and slots 7 to 12 holding nested bindings as laid out in sIncludes. The private
     * constructor then unpacks that array.
     */
    public ChatPaneOutgoingAttachmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ChatPaneOutgoingAttachmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the only observable this binding watches is
        // viewModel.forwardEnabled, registered as field 0 in executeBindings. Slots 6, 2, 5 and 4
        // become the public attachmentContainer, outgoingBubbleView, outgoingMessageViewReceipt
        // and textMessage.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (to.go.ui.chatpane.views.ChatPaneReceiptView) bindings[5]
            , (to.go.ui.chatpane.views.TextMessageView) bindings[4]
            );
        // Clears the layout tags that mapBindings used to locate each view.
        this.attachmentContainer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (BubbleAdjacentMenuButtonsBinding) bindings[7];
        // setContainedBinding registers each nested binding as a child of this one.
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (SelectivelyVisibleMessageHeaderBinding) bindings[8];
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (MessageDiscoveryButtonsViewBinding) bindings[12];
        setContainedBinding(this.mboundView12);
        this.mboundView2 = (ChannelMentionViewBinding) bindings[9];
        setContainedBinding(this.mboundView2);
        this.mboundView21 = (AttachmentMessageButtonsViewBinding) bindings[11];
        setContainedBinding(this.mboundView21);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (AttachmentViewBinding) bindings[10];
        setContainedBinding(this.mboundView6);
        this.outgoingBubbleView.setTag(null);
        this.outgoingMessageViewReceipt.setTag(null);
        this.textMessage.setTag(null);
        // setRootTag attaches this binding to the root view so DataBindingUtil can retrieve it
        // from the view. invalidateAll then forces the first full binding pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending bits are replaced by 0x20. Because
                // every mask in executeBindings includes 0x20, the next pass recomputes every
                // value.
                mDirtyFlags = 0x20L;
        }
        // The nested bindings are invalidated too, so their own views refresh in the same pass.
        mboundView01.invalidateAll();
        mboundView11.invalidateAll();
        mboundView2.invalidateAll();
        mboundView6.invalidateAll();
        mboundView21.invalidateAll();
        mboundView12.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a generic variable id to the matching typed setter. Each id is the same one that
        // setter passes to notifyPropertyChanged; for example, 43 reaches setMessage. Unknown ids
        // return false so the caller knows this layout lacks that variable. A value of the wrong
        // type fails at the cast.
        boolean variableSet = true;
        if (43 == variableId) {
            setMessage((to.go.garroLia.ActiveChatMessage) variable);
        }
        else if (11 == variableId) {
            setChannelTag((to.go.ui.chatpane.viewModels.ChannelTagViewModel) variable);
        }
        else if (63 == variableId) {
            setViewModel((to.go.ui.chatpane.viewModels.AttachmentDetails) variable);
        }
        else if (31 == variableId) {
            setIntegrations((to.go.ui.chatpane.viewModels.DiscoveredIntegrationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same pattern. It stores the reference, ORs in its own dirty bit
     * under the lock (message 0x2, channel tag 0x4, view model 0x8, integrations 0x10), notifies
     * observers of the property, and schedules a rebind. Several setter calls before the rebind
     * runs merge into one pass; for example, message then view model gives 0x2 | 0x8 = 0xa.
     */
    public void setMessage(@Nullable to.go.garroLia.ActiveChatMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    public void setChannelTag(@Nullable to.go.ui.chatpane.viewModels.ChannelTagViewModel ChannelTag) {
        this.mChannelTag = ChannelTag;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setViewModel(@Nullable to.go.ui.chatpane.viewModels.AttachmentDetails ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    public void setIntegrations(@Nullable to.go.ui.chatpane.viewModels.DiscoveredIntegrationsViewModel Integrations) {
        this.mIntegrations = Integrations;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        mboundView6.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelForwardEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelForwardEnabled(androidx.databinding.ObservableBoolean ViewModelForwardEnabled, int fieldId) {
        // A field id of 0 marks the whole observable as changed. The 0x1 bit then makes the next
        // pass re-read forwardEnabled and update the menu buttons. Returning true tells the base
        // class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter that runs while views are being updated
        // sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActiveChatMessage message = mMessage;
        ChannelTagViewModel channelTag = mChannelTag;
        AttachmentDetails viewModel = mViewModel;
        DiscoveredIntegrationsViewModel integrations = mIntegrations;
        Message messageMessage = null;
        ReceiptType messageMessageGetReceiptType = null;
        ObservableBoolean viewModelForwardEnabled = null;
        boolean viewModelIsLastBubble = false;
        boolean messageMessageIsSelectivelyVisible = false;
        boolean viewModelIsFirstBubble = false;
        boolean viewModelForwardEnabledGet = false;
        Drawable viewModelIsFirstBubbleBubbleBackground = null;
        BubbleAdjacentMenuButtonsHandler viewModelBubbleAdjacentMenuButtonsHandler = null;
        boolean viewModelDownloadEnabled = false;
        float viewModelIsLastBubblePaddingBottom = 0f;
        float viewModelIsFirstBubblePaddingTop = 0f;

        // 0x2a covers message (0x2), view model (0x8) and full refresh (0x20). The inner 0x22 test
        // limits reading the receipt type and selective visibility to message changes or a full
        // refresh. A null message, or a null inner message, leaves these values at null and false.
        if ((dirtyFlags & 0x2aL) != 0) {
            if ((dirtyFlags & 0x22L) != 0) {
                if (message != null) {
                    // read message.message
                    messageMessage = message.getMessage();
                }
                if (messageMessage != null) {
                    // read message.message.receiptType
                    messageMessageGetReceiptType = messageMessage.getReceiptType();
                    // read message.message.selectivelyVisible
                    messageMessageIsSelectivelyVisible = messageMessage.isSelectivelyVisible();
                }
            }
        }
        // 0x2b adds the forwardEnabled bit 0x1 to 0x2a, and each inner block then narrows to the
        // inputs it actually reads.
        if ((dirtyFlags & 0x2bL) != 0) {
            // Only a view model change or a full refresh (0x28) recomputes the bottom padding,
            // menu handler and download flag. With a null view model, isLastBubble stays false and
            // the padding comes from @dimen/none.
            if ((dirtyFlags & 0x28L) != 0) {
                if (viewModel != null) {
                    // read viewModel.bubbleAdjacentMenuButtonsHandler
                    viewModelBubbleAdjacentMenuButtonsHandler = viewModel.bubbleAdjacentMenuButtonsHandler;
                    // read viewModel.isLastBubble()
                    viewModelIsLastBubble = viewModel.isLastBubble();
                    // read viewModel.downloadEnabled
                    viewModelDownloadEnabled = viewModel.downloadEnabled;
                }
                if((dirtyFlags & 0x28L) != 0) {
                    if(viewModelIsLastBubble) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // read viewModel.isLastBubble() ? @dimen/last_bubble_bottom_padding : @dimen/none
                viewModelIsLastBubblePaddingBottom = viewModelIsLastBubble
                        ? mboundView0.getResources().getDimension(R.dimen.last_bubble_bottom_padding)
                        : mboundView0.getResources().getDimension(R.dimen.none);
            }
            // isFirstBubble is also read on message changes (0x2a), because the text view call at
            // the end needs it even when only the message changed. The background and top padding
            // derived from it are still limited to 0x28.
            if ((dirtyFlags & 0x2aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.isFirstBubble()
                    viewModelIsFirstBubble = viewModel.isFirstBubble();
                }
                if((dirtyFlags & 0x28L) != 0) {
                    if(viewModelIsFirstBubble) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0x28L) != 0) {
                    // read viewModel.isFirstBubble() ? @drawable/chat_bubble_self_selector : @drawable/chat_bubble_self_attach_selector
                    viewModelIsFirstBubbleBubbleBackground = viewModelIsFirstBubble
                            ? AppCompatResources.getDrawable(outgoingBubbleView.getContext(), R.drawable.chat_bubble_self_selector)
                            : AppCompatResources.getDrawable(outgoingBubbleView.getContext(), R.drawable.chat_bubble_self_attach_selector);
                    // read viewModel.isFirstBubble() ? @dimen/first_bubble_top_padding : @dimen/following_bubble_top_padding
                    viewModelIsFirstBubblePaddingTop = mboundView0.getResources().getDimension(
                            viewModelIsFirstBubble ? R.dimen.first_bubble_top_padding : R.dimen.following_bubble_top_padding);
                }
            }
            // updateRegistration swaps the observed forwardEnabled when the view model changes,
            // and passing null removes the registration. A null observable leaves the forward flag
            // false.
            if ((dirtyFlags & 0x29L) != 0) {
                if (viewModel != null) {
                    // read viewModel.forwardEnabled
                    viewModelForwardEnabled = viewModel.forwardEnabled;
                }
                updateRegistration(0, viewModelForwardEnabled);

                if (viewModelForwardEnabled != null) {
                    // read viewModel.forwardEnabled.get()
                    viewModelForwardEnabledGet = viewModelForwardEnabled.get();
                }
            }
        }

        // Applies the view-model-derived values. A first bubble gets the chat_bubble_self_selector
        // background and first-bubble top padding, and its header row and receipt get the
        // visibility the converter gives for true. Later bubbles use the attach selector, the
        // following-bubble padding, and the converter's result for false.
        if ((dirtyFlags & 0x28L) != 0) {
            ViewBindingAdapter.setPaddingTop(this.mboundView0, viewModelIsFirstBubblePaddingTop);
            ViewBindingAdapter.setPaddingBottom(this.mboundView0, viewModelIsLastBubblePaddingBottom);
            this.mboundView01.setButtonsHandler(viewModelBubbleAdjacentMenuButtonsHandler);
            this.mboundView01.setDownloadEnabled(viewModelDownloadEnabled);
            this.mboundView21.setViewModel(viewModel);
            this.mboundView3.setVisibility(Converters.booleanToVisiblityConverter(viewModelIsFirstBubble));
            this.mboundView6.setViewModel(viewModel);
            ViewBindingAdapter.setBackground(this.outgoingBubbleView, viewModelIsFirstBubbleBubbleBackground);
            this.outgoingMessageViewReceipt.setVisibility(Converters.booleanToVisiblityConverter(viewModelIsFirstBubble));
        }
        // Kept separate from 0x28 so that a forwardEnabled toggle alone (0x1) updates only this
        // button state.
        if ((dirtyFlags & 0x29L) != 0) {
            this.mboundView01.setForwardEnabled(viewModelForwardEnabledGet);
        }
        // Message-driven values, applied on message changes or a full refresh. The receipt view
        // always receives false as its last argument.
        if ((dirtyFlags & 0x22L) != 0) {
            this.mboundView01.setReceiptType(messageMessageGetReceiptType);
            this.mboundView11.setIsVisible(messageMessageIsSelectivelyVisible);
            this.mboundView21.setMessage(message);
            this.mboundView6.setMessage(message);
            ChatPaneReceiptView.setMessage(this.outgoingMessageViewReceipt, message, false);
        }
        // Values that are fixed for this layout are applied only on a full refresh, which
        // invalidateAll guarantees once at construction.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView11.setAvatarVisibility(false);
            this.mboundView12.setViewType(ViewType.OUTGOING);
            ViewBindingAdapters.enableLongClick(this.outgoingBubbleView, true);
        }
        // Runs on an integrations change (0x10) or a full refresh.
        if ((dirtyFlags & 0x30L) != 0) {
            this.mboundView12.setIntegrations(integrations);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.mboundView2.setViewModel(channelTag);
        }
        // Runs on message or view model changes, because the output depends on both the message
        // and isFirstBubble. For example, a view model change alone (0x8) re-reads isFirstBubble
        // and re-renders the text with the stored message.
        if ((dirtyFlags & 0x2aL) != 0) {
            TextMessageView.setMessage(this.textMessage, message, ViewType.OUTGOING, viewModelIsFirstBubble);
        }
        // Flushes the nested bindings now, so the values just set on them reach their views in
        // this same pass rather than on a later frame.
        executeBindingsOn(mboundView01);
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView6);
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView12);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
