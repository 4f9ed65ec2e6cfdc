/*
 * Binds a chat row for an incoming attachment message. The row is a LinearLayout holding a bubble,
 * a message header, channel mention, attachment view, attachment buttons, discovery buttons and
 * bubble-adjacent menu buttons. Setters store the message, channel tag, attachment details and
 * integrations, set a dirty bit and request a rebind. executeBindings then snapshots and clears
 * those bits and pushes only the affected values into the views and included bindings. It derives
 * bubble background, padding and header visibility from first/last-bubble state, and finishes by
 * running every included binding. A listener registered in slot 1 on the view model's
 * forwardEnabled flag feeds its changes back in as dirty bits.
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
import to.go.ui.chatpane.views.TextMessageView;
import to.go.ui.utils.dataBinding.ViewBindingAdapters;

public class ChatPaneIncomingAttachmentBindingImpl extends ChatPaneIncomingAttachmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven binding slots, indexes 0 to 10, match the count passed to mapBindings; each
        // setIncludes call names the parent view index, then the slots and layouts of the bindings
        // included inside that parent.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"bubble_adjacent_menu_buttons"},
            new int[] {10},
            new int[] {R.layout.bubble_adjacent_menu_buttons});
        sIncludes.setIncludes(1, 
            new String[] {"selectively_visible_message_header", "message_discovery_buttons_view"},
            new int[] {5, 9},
            new int[] {R.layout.selectively_visible_message_header,
                R.layout.message_discovery_buttons_view});
        sIncludes.setIncludes(2, 
            new String[] {"channel_mention_view", "attachment_message_buttons_view"},
            new int[] {6, 8},
            new int[] {R.layout.channel_mention_view,
                R.layout.attachment_message_buttons_view});
        sIncludes.setIncludes(4, 
            new String[] {"attachment_view"},
            new int[] {7},
            new int[] {R.layout.attachment_view});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final to.go.solrovan.BubbleAdjacentMenuButtonsBinding mboundView01;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final to.go.solrovan.SelectivelyVisibleMessageHeaderBinding mboundView11;
    @NonNull
    private final to.go.solrovan.MessageDiscoveryButtonsViewBinding mboundView12;
    @NonNull
    private final to.go.solrovan.ChannelMentionViewBinding mboundView2;
    @NonNull
    private final to.go.solrovan.AttachmentMessageButtonsViewBinding mboundView21;
    @NonNull
    private final LinearLayout mboundView4;

    private long mDirtyFlags = -1L;

    public ChatPaneIncomingAttachmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ChatPaneIncomingAttachmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observable slots: slot 0 is handled as the attachment
        // container binding and slot 1 as the view model's forwardEnabled flag, matching the cases
        // in onFieldChange.
        super(bindingComponent, root, 2
            , (to.go.solrovan.AttachmentViewBinding) bindings[7]
            , (LinearLayout) bindings[2]
            , (to.go.ui.chatpane.views.TextMessageView) bindings[3]
            );
        setContainedBinding(this.attachmentContainer);
        // Clearing tags after mapBindings has found the views keeps them from being matched as
        // binding targets again.
        this.incomingBubbleView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (to.go.solrovan.BubbleAdjacentMenuButtonsBinding) bindings[10];
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (to.go.solrovan.SelectivelyVisibleMessageHeaderBinding) bindings[5];
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (to.go.solrovan.MessageDiscoveryButtonsViewBinding) bindings[9];
        setContainedBinding(this.mboundView12);
        this.mboundView2 = (to.go.solrovan.ChannelMentionViewBinding) bindings[6];
        setContainedBinding(this.mboundView2);
        this.mboundView21 = (to.go.solrovan.AttachmentMessageButtonsViewBinding) bindings[8];
        setContainedBinding(this.mboundView21);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.textMessage.setTag(null);
        setRootTag(root);
        // Starts with every bit dirty, so the first executeBindings pass fills all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the "everything" bit; each mask tested in executeBindings includes it,
                // so after this call dirtyFlags is 0x40 and every setter block runs on the next
                // pass.
                mDirtyFlags = 0x40L;
        }
        // Included bindings are invalidated too; otherwise their own views would keep stale
        // values.
        mboundView11.invalidateAll();
        mboundView2.invalidateAll();
        attachmentContainer.invalidateAll();
        mboundView21.invalidateAll();
        mboundView12.invalidateAll();
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one set by a field listener, means a rebind is due before
            // checking the included bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (attachmentContainer.hasPendingBindings()) {
            return true;
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each variable id routes to the setter that notifies with that same id; an unknown id
        // returns false so the caller knows nothing was bound.
        if (43 == variableId) {
            setMessage((ActiveChatMessage) variable);
        }
        else if (11 == variableId) {
            setChannelTag((ChannelTagViewModel) variable);
        }
        else if (63 == variableId) {
            setViewModel((AttachmentDetails) variable);
        }
        else if (31 == variableId) {
            setIntegrations((DiscoveredIntegrationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessage(@Nullable ActiveChatMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            // Bit 0x4 marks the message dirty; the lock keeps it from being lost if
            // executeBindings is clearing flags on another thread.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    public void setChannelTag(@Nullable ChannelTagViewModel ChannelTag) {
        this.mChannelTag = ChannelTag;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setViewModel(@Nullable AttachmentDetails ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 marks the view model dirty; it drives background, padding, button state and
            // re-registering the forwardEnabled listener.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    public void setIntegrations(@Nullable DiscoveredIntegrationsViewModel Integrations) {
        this.mIntegrations = Integrations;
        synchronized(this) {
            // Bit 0x20 only affects the discovery buttons' integrations.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed to each included binding so their lifecycle-aware observation
        // follows this row.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        attachmentContainer.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 changes set bit 0x1; no setter block in executeBindings tests that bit,
                // but the pass still runs every included binding at its end.
                return onChangeAttachmentContainer((to.go.solrovan.AttachmentViewBinding) object, fieldId);
            case 1 :
                return onChangeViewModelForwardEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAttachmentContainer(to.go.solrovan.AttachmentViewBinding AttachmentContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelForwardEnabled(androidx.databinding.ObservableBoolean ViewModelForwardEnabled, int fieldId) {
        // Field id 0 is treated as a change to the whole flag; bit 0x2 then makes executeBindings
        // re-read forwardEnabled.get().
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter called during binding
            // sets a fresh bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActiveChatMessage message = mMessage;
        ChannelTagViewModel channelTag = mChannelTag;
        AttachmentDetails viewModel = mViewModel;
        DiscoveredIntegrationsViewModel integrations = mIntegrations;
        // These defaults are what a null view model or message yields: not first, not last, zero
        // padding, no handler, no background.
        boolean viewModelIsFirstBubble = false;
        boolean viewModelIsLastBubble = false;
        ObservableBoolean viewModelForwardEnabled = null;
        Message messageMessage = null;
        float viewModelBottomPadding = 0;
        BubbleAdjacentMenuButtonsHandler viewModelBubbleAdjacentMenuButtonsHandler = null;
        float viewModelTopPadding = 0;
        boolean viewModelDownloadEnabled = false;
        ReceiptType messageGetReceiptType = null;
        boolean viewModelForwardEnabledGet = false;
        boolean messageIsSelectivelyVisible = false;
        boolean headerVisible = false;
        Drawable viewModelBubbleBackground = null;

        if ((dirtyFlags & 0x54L) != 0) {
            if ((dirtyFlags & 0x44L) != 0) {
                // Only computed when the message or everything changed (mask 0x44); when only the
                // view model changed, messageMessage stays null here and is re-read below if
                // needed.
                messageMessage = ((message != null) ? message.getMessage() : null);

                if (messageMessage != null) {
                    // read message.getMessage().getReceiptType()
                    messageGetReceiptType = messageMessage.getReceiptType();
                }
            }
        }
        if ((dirtyFlags & 0x56L) != 0) {
            // Mask 0x50 covers a view model change or a full invalidate; the branch bits
            // 0x4000/0x2000 and those below are set only on the local copy.
            if ((dirtyFlags & 0x50L) != 0) {
                if (viewModel != null) {
                    // read viewModel.bubbleAdjacentMenuButtonsHandler
                    viewModelBubbleAdjacentMenuButtonsHandler = viewModel.bubbleAdjacentMenuButtonsHandler;
                    // read viewModel.isLastBubble()
                    viewModelIsLastBubble = viewModel.isLastBubble();
                    // read viewModel.downloadEnabled
                    viewModelDownloadEnabled = viewModel.downloadEnabled;
                }
                if(viewModelIsLastBubble) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
                // With a null view model viewModelIsLastBubble stays false, so the bottom padding
                // is the "none" dimension.
                viewModelBottomPadding = ((viewModelIsLastBubble) ? (mboundView0.getResources().getDimension(R.dimen.last_bubble_bottom_padding)) : (mboundView0.getResources().getDimension(R.dimen.none)));
            }
            // isFirstBubble is read on a message change too (mask 0x54), because the header and
            // text message depend on both message and view model.
            if ((dirtyFlags & 0x54L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isFirstBubble()
                    viewModelIsFirstBubble = viewModel.isFirstBubble();
                }
                if(viewModelIsFirstBubble) {
                        // Bit 0x100 is the one later tested to decide whether selective visibility
                        // needs reading; it is set only for a first bubble.
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
                if ((dirtyFlags & 0x50L) != 0) {
                    if(viewModelIsFirstBubble) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    // A first bubble gets the peer selector background and first-bubble top
                    // padding; any later bubble in a group gets the attach selector and following
                    // top padding.
                    viewModelBubbleBackground = AppCompatResources.getDrawable(incomingBubbleView.getContext(), ((viewModelIsFirstBubble)) ? (R.drawable.chat_bubble_peer_selector) : (R.drawable.chat_bubble_peer_attach_selector));
                    viewModelTopPadding = mboundView0.getResources().getDimension((viewModelIsFirstBubble) ? (R.dimen.first_bubble_top_padding) : (R.dimen.following_bubble_top_padding));
                }
            }
            // Mask 0x52 covers a view model change, a forwardEnabled change or a full invalidate.
            if ((dirtyFlags & 0x52L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.forwardEnabled
                        viewModelForwardEnabled = viewModel.forwardEnabled;
                    }
                    // Moves the slot 1 listener to the current forwardEnabled flag; with a null
                    // flag it leaves the slot unobserved.
                    updateRegistration(1, viewModelForwardEnabled);


                    if (viewModelForwardEnabled != null) {
                        // read viewModel.forwardEnabled.get()
                        viewModelForwardEnabledGet = viewModelForwardEnabled.get();
                    }
            }
        }
        // Only a first bubble needs selective visibility. Example: a view-model-only change gives
        // dirtyFlags 0x10, so messageMessage was not set above and is fetched here before
        // isSelectivelyVisible is read.
        if ((dirtyFlags & 0x100L) != 0) {
            if (message != null) {
                messageMessage = message.getMessage();
            }
            if (messageMessage != null) {
                // read message.getMessage().isSelectivelyVisible()
                messageIsSelectivelyVisible = messageMessage.isSelectivelyVisible();
            }
        }
        // the header is only shown on the first bubble of a group
        if ((dirtyFlags & 0x54L) != 0) {
            // For a non-first bubble bit 0x100 is never set, so messageIsSelectivelyVisible stays
            // false and the header is hidden either way.
            headerVisible = ((viewModelIsFirstBubble) ? (messageIsSelectivelyVisible) : (false));
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // View model driven values go out together, since the background, padding, handler and
            // download flag were all derived under the same mask.
            this.attachmentContainer.setViewModel(viewModel);
            ViewBindingAdapter.setBackground(this.incomingBubbleView, viewModelBubbleBackground);
            ViewBindingAdapter.setPaddingTop(this.mboundView0, viewModelTopPadding);
            ViewBindingAdapter.setPaddingBottom(this.mboundView0, viewModelBottomPadding);
            this.mboundView01.setButtonsHandler(viewModelBubbleAdjacentMenuButtonsHandler);
            this.mboundView01.setDownloadEnabled(viewModelDownloadEnabled);
            this.mboundView21.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.attachmentContainer.setMessage(message);
            this.mboundView01.setReceiptType(messageGetReceiptType);
            this.mboundView21.setMessage(message);
        }
        // Values that never vary are applied only on a full invalidate: long click on the row, no
        // avatar in the header, incoming type for discovery buttons.
        if ((dirtyFlags & 0x40L) != 0) {
            ViewBindingAdapters.enableLongClick(this.mboundView0, true);
            this.mboundView11.setAvatarVisibility(false);
            this.mboundView12.setViewType(ViewType.INCOMING);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            this.mboundView01.setForwardEnabled(viewModelForwardEnabledGet);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            this.mboundView11.setIsVisible(headerVisible);
            // Passes the message, incoming type and first-bubble flag together, so a change to
            // either the message or the view model refreshes the text.
            TextMessageView.setMessage(this.textMessage, message, ViewType.INCOMING, viewModelIsFirstBubble);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.mboundView12.setIntegrations(integrations);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.mboundView2.setViewModel(channelTag);
        }
        // Included bindings run after this binding's setters so they pick up the new values in the
        // same pass.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView2);
        executeBindingsOn(attachmentContainer);
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView01);
    }
}
