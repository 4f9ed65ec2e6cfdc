/*
 * Binds one incoming group-chat image message row to its views. Seven variables arrive through the
 * typed setters or through setVariable. Each setter ORs a bit into mDirtyFlags and asks for a
 * rebind, and executeBindings later turns the collected bits into view updates. Observables inside
 * those variables, plus the included progress-bar binding, are registered under local ids 0 to 10,
 * and onFieldChange maps a change in each one to its own bit. A pass snapshots and clears the
 * flags, computes paddings, visibilities, backgrounds and listeners, writes them to the views, and
 * then runs the seven included child bindings in a fixed order.
 */
package to.go.solrovan;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import java.io.File;

import olympus.clients.messaging.businessObjects.message.Message;
import olympus.clients.messaging.businessObjects.message.receipt.ReceiptType;

import to.go.R;
import to.go.garroLia.ActiveChatMessage;
import to.go.ui.chatpane.chatListAdapter.BubbleAdjacentMenuButtonsHandler;
import to.go.ui.chatpane.viewModels.AttachmentBarViewModel;
import to.go.ui.chatpane.viewModels.ChannelTagViewModel;
import to.go.ui.chatpane.viewModels.DiscoveredIntegrationsViewModel;
import to.go.ui.chatpane.viewModels.ImageMessageDetails;
import to.go.ui.chatpane.viewModels.ImageMessageViewModel;
import to.go.ui.chatpane.viewModels.PlaceHolderImageViewModel;
import to.go.ui.chatpane.viewModels.ProgressBarViewModel;
import to.go.ui.chatpane.viewModels.SenderDetails;
import to.go.ui.chatpane.viewModels.SendingIntegrationDetails;
import to.go.ui.chatpane.viewModels.ViewType;
import to.go.ui.chatpane.views.BindingAdapters;
import to.go.ui.chatpane.views.TextMessageView;
import to.go.ui.contacts.AvatarView;
import to.go.ui.utils.dataBinding.AvatarViewBindingAdapterKt;
import to.go.ui.utils.dataBinding.Converters;
import to.go.ui.utils.dataBinding.ViewBindingAdapters;

/**
 * mDirtyFlags is a bit set with this layout. Bits 0x1 to 0x400 mirror local observable ids 0 to
 * 10. Bits 0x800 to 0x20000 mirror the variable setters, with no bit written for the channel tag.
 * 0x40000 means a full invalidation. Higher bits are branch markers that executeBindings sets
 * while choosing between the two sides of a conditional.
 */
public class ChatPaneIncomingGroupImageBindingImpl extends ChatPaneIncomingGroupImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Holds 21 slots, the same count later passed to mapBindings, so binding indices 0 to 20
        // are valid.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // Each call names the parent view index that hosts an include, then the include's layout
        // name, its slot in the bindings array and its layout resource. Here root view 0 hosts the
        // message header include, stored in slot 14.
        sIncludes.setIncludes(0, 
            new String[] {"selectively_visible_message_header"},
            new int[] {14},
            new int[] {R.layout.selectively_visible_message_header});
        sIncludes.setIncludes(1, 
            new String[] {"bubble_adjacent_menu_buttons"},
            new int[] {20},
            new int[] {R.layout.bubble_adjacent_menu_buttons});
        sIncludes.setIncludes(3, 
            new String[] {"message_discovery_buttons_view"},
            new int[] {19},
            new int[] {R.layout.message_discovery_buttons_view});
        sIncludes.setIncludes(5, 
            new String[] {"chat_pane_incoming_group_image_header"},
            new int[] {15},
            new int[] {R.layout.chat_pane_incoming_group_image_header});
        sIncludes.setIncludes(9, 
            new String[] {"attachment_bar_view"},
            new int[] {16},
            new int[] {R.layout.attachment_bar_view});
        // View 10 hosts two includes. The placeholder goes to slot 17 and the progress bar to slot
        // 18, and slot 18 is the binding handed to the superclass as messageImageProgress.
        sIncludes.setIncludes(10, 
            new String[] {"chat_pane_placeholder_image", "message_image_progress_bar"},
            new int[] {17, 18},
            new int[] {R.layout.chat_pane_placeholder_image, R.layout.message_image_progress_bar});
        // A null table means mapBindings finds views only through their binding tags, with no
        // extra lookup by view id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Message header include from slot 14, nested in root view 0. Its visibility and avatar
     * visibility are set from derived values in executeBindings.
     */
    @Nullable
    private final SelectivelyVisibleMessageHeaderBinding mboundView01;
    /**
     * This is the bubble-adjacent menu buttons include from slot 20, hosted by view 1. View slot 1
     * itself is incomingGroupBubbleView. It receives the buttons handler, the forward and download
     * switches and the receipt type.
     */
    @Nullable
    private final BubbleAdjacentMenuButtonsBinding mboundView1;
    /**
     * Placeholder image include from slot 17, hosted by image container view 10. It receives the
     * view model's placeholder model.
     */
    @Nullable
    private final ChatPanePlaceholderImageBinding mboundView10;
    /**
     * Frame at slot 11 whose visibility is the inverse of the placeholder visibility and whose
     * right padding grows when discovery, text or the attachment bar is shown.
     */
    @NonNull
    private final FrameLayout mboundView11;
    /**
     * Layout at slot 3 that hosts the discovery buttons include.
     */
    @NonNull
    private final LinearLayout mboundView3;
    /**
     * Discovery buttons include from slot 19. It is given the integrations model and, on full
     * invalidation only, the INCOMING view type.
     */
    @Nullable
    private final MessageDiscoveryButtonsViewBinding mboundView31;
    /**
     * Frame at slot 4, made long-clickable on full invalidation only.
     */
    @NonNull
    private final FrameLayout mboundView4;
    /**
     * Image header include from slot 15, hosted by view 5. It receives the first-bubble flag, the
     * sender details and the sending integration details.
     */
    @Nullable
    private final ChatPaneIncomingGroupImageHeaderBinding mboundView5;
    /**
     * Plain view at slot 7, shown only when the view model reports a first bubble.
     */
    @NonNull
    private final View mboundView7;
    /**
     * Attachment area at slot 9. Its top, bottom and left paddings are each derived separately in
     * executeBindings.
     */
    @NonNull
    private final LinearLayout mboundView9;
    /**
     * Attachment bar include from slot 16, bound to the attachment bar model taken from the image
     * message details.
     */
    @Nullable
    private final AttachmentBarViewBinding mboundView91;
    // listeners
    private OnClickListenerImpl mViewModelImageViewOnClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mSenderDetailsOnClickAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the root view and fills a 21-entry array with views and include bindings,
     * using sIncludes to place each include at its slot. The private constructor then pulls typed
     * references out of that array.
     */
    public ChatPaneIncomingGroupImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * The second superclass argument, 11, is the number of local observable ids, matching cases 0
     * to 10 in onFieldChange. The views at slots 13, 12, 2, 10, 5, 8, 6 and 1, plus the include at
     * slot 18, become the superclass's named fields.
     */
    private ChatPaneIncomingGroupImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 11
            , (FrameLayout) bindings[13]
            , (ImageView) bindings[12]
            , (AvatarView) bindings[2]
            , (FrameLayout) bindings[10]
            , (LinearLayout) bindings[5]
            , (TextMessageView) bindings[8]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[1]
            , (MessageImageProgressBarBinding) bindings[18]
            );
        // mapBindings has already located these views by their tags, so clearing the tags leaves
        // each view's tag unset.
        this.bubbleDownloaded.setTag(null);
        this.chatpaneRealImageView.setTag(null);
        this.chatpaneSenderAvatar.setTag(null);
        this.imageMessageContainer.setTag(null);
        this.imagePreviewLayout.setTag(null);
        this.imageText.setTag(null);
        this.imageTextContainer.setTag(null);
        this.incomingGroupBubbleView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (SelectivelyVisibleMessageHeaderBinding) bindings[14];
        // Each include is registered as a child of this binding, so its rebinding is driven from
        // here through executeBindingsOn at the end of executeBindings.
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (BubbleAdjacentMenuButtonsBinding) bindings[20];
        setContainedBinding(this.mboundView1);
        this.mboundView10 = (ChatPanePlaceholderImageBinding) bindings[17];
        setContainedBinding(this.mboundView10);
        this.mboundView11 = (FrameLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (MessageDiscoveryButtonsViewBinding) bindings[19];
        setContainedBinding(this.mboundView31);
        this.mboundView4 = (FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ChatPaneIncomingGroupImageHeaderBinding) bindings[15];
        setContainedBinding(this.mboundView5);
        this.mboundView7 = (View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView91 = (AttachmentBarViewBinding) bindings[16];
        setContainedBinding(this.mboundView91);
        setContainedBinding(this.messageImageProgress);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Must run after every include field above is assigned, because invalidateAll calls into
        // each include and would otherwise dereference a null field.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x40000 rather than ORing it in. Every apply mask in executeBindings
     * contains that bit, so the next pass rewrites every view. Each include is then invalidated as
     * well, and a single rebind is scheduled.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40000L;
        }
        mboundView01.invalidateAll();
        mboundView5.invalidateAll();
        mboundView91.invalidateAll();
        mboundView10.invalidateAll();
        messageImageProgress.invalidateAll();
        mboundView31.invalidateAll();
        mboundView1.invalidateAll();
        requestRebind();
    }

    /**
     * Checks this binding's own flags under the lock first, then each include in the same order
     * used elsewhere. The first include with pending work ends the check with true.
     */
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
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        if (mboundView91.hasPendingBindings()) {
            return true;
        }
        if (mboundView10.hasPendingBindings()) {
            return true;
        }
        if (messageImageProgress.hasPendingBindings()) {
            return true;
        }
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * Routes a numeric variable id to its typed setter. For example, id 63 goes to setViewModel.
     * An unrecognised id stores nothing and returns false. A value of the wrong type for a
     * recognised id throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (43 == variableId) {
            setMessage((ActiveChatMessage) variable);
        }
        else if (31 == variableId) {
            setIntegrations((DiscoveredIntegrationsViewModel) variable);
        }
        else if (54 == variableId) {
            setSendingIntegrationDetails((SendingIntegrationDetails) variable);
        }
        else if (53 == variableId) {
            setSenderDetails((SenderDetails) variable);
        }
        else if (11 == variableId) {
            setChannelTag((ChannelTagViewModel) variable);
        }
        else if (63 == variableId) {
            setViewModel((ImageMessageViewModel) variable);
        }
        else if (28 == variableId) {
            setImageMessageDetails((ImageMessageDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each tracked setter follows the same order: store the reference, OR its bit under the lock,
     * notify listeners of the property id, and request a rebind. The bit is set before the rebind
     * request so the scheduled pass sees it. The lock matters because executeBindings reads and
     * clears mDirtyFlags under the same monitor.
     */
    @Override
    public void setMessage(@Nullable ActiveChatMessage message) {
        this.mMessage = message;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    /**
     * Bit 0x1000 reaches the discovery buttons include (mask 0x41000) and every mask built on
     * discoveryOrTextVisible, such as 0x7102a and 0x6102a.
     */
    @Override
    public void setIntegrations(@Nullable DiscoveredIntegrationsViewModel integrations) {
        this.mIntegrations = integrations;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    /**
     * Bit 0x2000 appears only in mask 0x42000, so this value only reaches the image header
     * include.
     */
    @Override
    public void setSendingIntegrationDetails(@Nullable SendingIntegrationDetails sendingIntegrationDetails) {
        this.mSendingIntegrationDetails = sendingIntegrationDetails;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    /**
     * Bit 0x4000 feeds the avatar click listener, the avatar URL and visibility reads, the header
     * include, and the left padding of the root view.
     */
    @Override
    public void setSenderDetails(@Nullable SenderDetails senderDetails) {
        this.mSenderDetails = senderDetails;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    /**
     * Only stores the reference. No bit is set and no rebind is requested, and executeBindings
     * never reads mChannelTag.
     */
    @Override
    public void setChannelTag(@Nullable ChannelTagViewModel channelTag) {
        this.mChannelTag = channelTag;
    }
    /**
     * Bit 0x10000 is part of most masks in executeBindings. A new view model therefore recomputes
     * the background, the paddings, the image, the placeholder, the listener and the menu buttons.
     */
    @Override
    public void setViewModel(@Nullable ImageMessageViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    /**
     * Bit 0x20000 feeds the bubble size, the message text visibility, the attachment bar model and
     * the paddings that depend on them.
     */
    @Override
    public void setImageMessageDetails(@Nullable ImageMessageDetails imageMessageDetails) {
        this.mImageMessageDetails = imageMessageDetails;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    /**
     * Forwards the owner to every include so the child bindings observe with the same lifecycle as
     * this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
        mboundView91.setLifecycleOwner(lifecycleOwner);
        mboundView10.setLifecycleOwner(lifecycleOwner);
        messageImageProgress.setLifecycleOwner(lifecycleOwner);
        mboundView31.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot given to updateRegistration in executeBindings, or 0 for the
     * included progress binding. Returning true marks that a bit was set so the base class
     * schedules a rebind. An unmatched id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMessageImageProgress((MessageImageProgressBarBinding) object, fieldId);
            case 1 :
                return onChangeImageMessageDetailsMessageTextVisibility((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelImageCacheKey((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeIntegrationsShowDiscoveryButton((ObservableField<Boolean>) object, fieldId);
            case 4 :
                return onChangeImageMessageDetailsBubbleWidth((ObservableInt) object, fieldId);
            case 5 :
                return onChangeImageMessageDetailsAttachmentBarViewModelBarVisibility((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeImageMessageDetailsBubbleHeight((ObservableInt) object, fieldId);
            case 7 :
                return onChangeViewModelDisplayableImageFile((ObservableField<File>) object, fieldId);
            case 8 :
                return onChangeSenderDetailsAvatarVisibility((ObservableField<Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelPlaceHolderViewModelPlaceHolderVisibility((ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeSenderDetailsAvatarUrl((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a fieldId of 0, a change of the whole observed object, marks the bit. Any other fieldId
     * returns false and leaves the flags untouched. Each handler below repeats this pattern with
     * its own bit.
     */
    private boolean onChangeMessageImageProgress(MessageImageProgressBarBinding messageImageProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageMessageDetailsMessageTextVisibility(ObservableBoolean imageMessageDetailsMessageTextVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 appears only in mask 0x50004, so a new cache key re-applies only the image cache key
     * on the real image view.
     */
    private boolean onChangeViewModelImageCacheKey(ObservableField<String> viewModelImageCacheKey, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIntegrationsShowDiscoveryButton(ObservableField<Boolean> integrationsShowDiscoveryButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 is read only under mask 0x60010, which sets the container width.
     */
    private boolean onChangeImageMessageDetailsBubbleWidth(ObservableInt imageMessageDetailsBubbleWidth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives barVisibility, which in turn affects the attachment area's left, top and
     * bottom paddings and the placeholder frame's right padding.
     */
    private boolean onChangeImageMessageDetailsAttachmentBarViewModelBarVisibility(ObservableBoolean imageMessageDetailsAttachmentBarViewModelBarVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 is read only under mask 0x60040, which sets the container height.
     */
    private boolean onChangeImageMessageDetailsBubbleHeight(ObservableInt imageMessageDetailsBubbleHeight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDisplayableImageFile(ObservableField<File> viewModelDisplayableImageFile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSenderDetailsAvatarVisibility(ObservableField<Boolean> senderDetailsAvatarVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 feeds realImageVisible, so the real-image frame toggles whenever the placeholder
     * shows or hides.
     */
    private boolean onChangeViewModelPlaceHolderViewModelPlaceHolderVisibility(ObservableBoolean viewModelPlaceHolderViewModelPlaceHolderVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 is read under mask 0x44400, which rebinds only the avatar image URL.
     */
    private boolean onChangeSenderDetailsAvatarUrl(ObservableField<String> senderDetailsAvatarUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in three phases. First it snapshots and clears the flags. Then it computes every needed
     * value, guarded by masks of the bits that value depends on. Finally it applies values to
     * views under matching masks and lets each include bind.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are cleared inside the lock, so a change that arrives while this pass runs
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variable fields are read once into locals so that the whole pass works from one set
        // of references.
        ActiveChatMessage activeChatMessage = mMessage;
        DiscoveredIntegrationsViewModel integrations = mIntegrations;
        SendingIntegrationDetails sendingIntegrationDetails = mSendingIntegrationDetails;
        SenderDetails senderDetails = mSenderDetails;
        ImageMessageViewModel viewModel = mViewModel;
        ImageMessageDetails imageMessageDetails = mImageMessageDetails;

        ReceiptType receiptType;
        Message message;
        // The second mask, 0x40800, lies within the first, so this holds whenever the message bit
        // 0x800 or the invalidate bit 0x40000 is set. A null message or null wrapper yields a null
        // receipt type. The message may be re-read later at the selectively-visible check.
        if ((dirtyFlags & 0x50800L) != 0 && (dirtyFlags & 0x40800L) != 0) {
            message = (activeChatMessage != null) ? activeChatMessage.getMessage() : null;
            receiptType = (message != null) ? message.getReceiptType() : null;
        } else {
            message = null;
            receiptType = null;
        }

        boolean showDiscoveryButton;
        // Registers the integrations' showDiscoveryButton observable as local id 3, so a later
        // change marks bit 0x8. A null model or null value unboxes to false. When false, branch
        // bit 2^53 is set, which later forces a read of the message text visibility.
        if ((dirtyFlags & 0x7102aL) != 0) {
            ObservableField<Boolean> integrationsShowDiscoveryButton = (integrations != null) ? integrations.showDiscoveryButton : null;
            updateRegistration(3, integrationsShowDiscoveryButton);
            showDiscoveryButton = ViewDataBinding.safeUnbox(integrationsShowDiscoveryButton != null ? integrationsShowDiscoveryButton.get() : null);
            dirtyFlags |= showDiscoveryButton ? 18014398509481984L : 9007199254740992L;
        } else {
            showDiscoveryButton = false;
        }

        boolean senderDetailsAvatarVisibilityGet;
        OnClickListenerImpl1 senderDetailsOnClickListener;
        String senderDetailsAvatarUrlGet;
        // The whole sender block is skipped unless the sender details, the view model, the avatar
        // URL, the avatar visibility or the invalidate bit changed. In that case all three sender
        // values default to false or null.
        if ((dirtyFlags & 0x54500L) != 0) {
            // The click listener is rebuilt only for a sender or invalidate change. When
            // senderDetails is null the listener stays null, which clears any click handler on the
            // avatar.
            if ((dirtyFlags & 0x44000L) != 0 && senderDetails != null) {
                if (mSenderDetailsOnClickAndroidViewViewOnClickListener == null) {
                    mSenderDetailsOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                senderDetailsOnClickListener = mSenderDetailsOnClickAndroidViewViewOnClickListener.setValue(senderDetails);
            } else {
                senderDetailsOnClickListener = null;
            }
            // Registers avatarVisibility as local id 8. Branch bit 2^32 marks the visible case,
            // which later triggers a re-read of isFirstBubble for senderAvatarVisible.
            if ((dirtyFlags & 0x54100L) != 0) {
                ObservableField<Boolean> senderDetailsAvatarVisibility = (senderDetails != null) ? senderDetails.avatarVisibility : null;
                updateRegistration(8, senderDetailsAvatarVisibility);
                senderDetailsAvatarVisibilityGet = ViewDataBinding.safeUnbox(senderDetailsAvatarVisibility != null ? senderDetailsAvatarVisibility.get() : null);
                dirtyFlags |= senderDetailsAvatarVisibilityGet ? 4294967296L : 2147483648L;
            } else {
                senderDetailsAvatarVisibilityGet = false;
            }
            // Registers avatarUrl as local id 10. A null details object or null field yields a
            // null URL for the avatar adapter.
            if ((dirtyFlags & 0x44400L) != 0) {
                ObservableField<String> senderDetailsAvatarUrl = (senderDetails != null) ? senderDetails.avatarUrl : null;
                updateRegistration(10, senderDetailsAvatarUrl);
                senderDetailsAvatarUrlGet = (senderDetailsAvatarUrl != null) ? senderDetailsAvatarUrl.get() : null;
            } else {
                senderDetailsAvatarUrlGet = null;
            }
        } else {
            senderDetailsAvatarVisibilityGet = false;
            senderDetailsAvatarUrlGet = null;
            senderDetailsOnClickListener = null;
        }

        String imageContentDescription;
        File viewModelDisplayableImageFile;
        Drawable bubbleBackground;
        ProgressBarViewModel progressBarViewModel;
        OnClickListenerImpl imageClickListener;
        float bottomPadding;
        float topPadding;
        BubbleAdjacentMenuButtonsHandler bubbleAdjacentMenuButtonsHandler;
        String viewModelImageCacheKey;
        boolean realImageVisible;
        PlaceHolderImageViewModel viewModelPlaceHolderViewModel;
        boolean downloadEnabled;
        boolean forwardEnabled;
        boolean viewModelIsFirstBubble;
        // Covers every value derived from the view model. Each inner block uses a narrower mask,
        // so for example a change of only the cache key (0x4) skips the background and padding
        // work.
        if ((dirtyFlags & 0x54b84L) != 0) {
            if ((dirtyFlags & 0x50004L) != 0) {
                // Registers the cache key observable as local id 2. A null view model gives a null
                // key.
                ObservableField<String> imageCacheKey = (viewModel != null) ? viewModel.getImageCacheKey() : null;
                updateRegistration(2, imageCacheKey);
                viewModelImageCacheKey = (imageCacheKey != null) ? imageCacheKey.get() : null;
            } else {
                viewModelImageCacheKey = null;
            }
            if ((dirtyFlags & 0x54900L) != 0) {
                // isFirstBubble decides three sets of branch bits. These are the header branch
                // under 0x50800, the background and top padding branches under 0x50000, and the
                // left-padding branch under 0x54100. Bit 0x800000000000, the not-first case, later
                // enables the useBubbleMargin calculation.
                viewModelIsFirstBubble = (viewModel != null) && viewModel.isFirstBubble();
                if ((dirtyFlags & 0x50800L) != 0) {
                    if (viewModelIsFirstBubble) {
                            dirtyFlags |= 0x100000L;
                    } else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                if ((dirtyFlags & 0x50000L) != 0) {
                    if (viewModelIsFirstBubble) {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x10000000000L;
                    } else {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x8000000000L;
                    }
                }
                if ((dirtyFlags & 0x54100L) != 0) {
                    if (viewModelIsFirstBubble) {
                            dirtyFlags |= 0x1000000000000L;
                    } else {
                            dirtyFlags |= 0x800000000000L;
                    }
                }
                // A first bubble gets the incoming image bubble drawable and the first-bubble top
                // padding. A following bubble gets the attach variant and the following-bubble top
                // padding.
                if ((dirtyFlags & 0x50000L) != 0) {
                    bubbleBackground = AppCompatResources.getDrawable(bubbleDownloaded.getContext(),
                            viewModelIsFirstBubble ? R.drawable.chat_bubble_image_incoming
                            : R.drawable.chat_bubble_image_attach_incoming);
                    topPadding = viewModelIsFirstBubble
                            ? mboundView0.getResources().getDimension(R.dimen.first_bubble_top_padding)
                            : mboundView0.getResources().getDimension(R.dimen.following_bubble_top_padding);
                } else {
                    bubbleBackground = null;
                    topPadding = 0f;
                }
            } else {
                bubbleBackground = null;
                topPadding = 0f;
                viewModelIsFirstBubble = false;
            }
            // With a null view model, the listener, handler, progress model and content
            // description stay null and the forward and download switches stay false. The
            // last-bubble test then falls to false, so the bottom padding uses the none dimension.
            if ((dirtyFlags & 0x50000L) != 0) {
                boolean viewModelIsLastBubble;
                if (viewModel != null) {
                    if (mViewModelImageViewOnClickAndroidViewViewOnClickListener == null) {
                        mViewModelImageViewOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    imageClickListener = mViewModelImageViewOnClickAndroidViewViewOnClickListener.setValue(viewModel);
                    viewModelIsLastBubble = viewModel.isLastBubble();
                    bubbleAdjacentMenuButtonsHandler = viewModel.getBubbleAdjacentMenuButtonsHandler();
                    progressBarViewModel = viewModel.getProgressBarViewModel();
                    forwardEnabled = viewModel.getForwardEnabled();
                    imageContentDescription = viewModel.getImageContentDescription();
                    downloadEnabled = viewModel.getDownloadEnabled();
                } else {
                    imageClickListener = null;
                    viewModelIsLastBubble = false;
                    bubbleAdjacentMenuButtonsHandler = null;
                    progressBarViewModel = null;
                    forwardEnabled = false;
                    imageContentDescription = null;
                    downloadEnabled = false;
                }
                // A last bubble gets the last-bubble bottom padding. Any other bubble, including
                // one with no view model, gets the none dimension.
                dirtyFlags |= viewModelIsLastBubble ? 4503599627370496L : 2251799813685248L;
                bottomPadding = mboundView0.getResources().getDimension(
                        viewModelIsLastBubble ? R.dimen.last_bubble_bottom_padding : R.dimen.none);
            } else {
                bottomPadding = 0f;
                imageClickListener = null;
                bubbleAdjacentMenuButtonsHandler = null;
                progressBarViewModel = null;
                forwardEnabled = false;
                imageContentDescription = null;
                downloadEnabled = false;
            }
            if ((dirtyFlags & 0x50080L) != 0) {
                // Registers the displayable image file as local id 7, so a newly available file
                // marks bit 0x80 and is pushed to the real image view.
                ObservableField<File> displayableImageFile = (viewModel != null) ? viewModel.getDisplayableImageFile() : null;
                updateRegistration(7, displayableImageFile);
                viewModelDisplayableImageFile = (displayableImageFile != null) ? displayableImageFile.get() : null;
            } else {
                viewModelDisplayableImageFile = null;
            }
            if ((dirtyFlags & 0x50200L) != 0) {
                // Registers the placeholder's visibility as local id 9. realImageVisible is the
                // inverse of it. A missing placeholder model or field counts as not visible, so
                // the real image is shown. For example, a null placeholder model gives !false,
                // which is true.
                viewModelPlaceHolderViewModel = (viewModel != null) ? viewModel.getPlaceHolderViewModel() : null;
                ObservableBoolean placeHolderVisibility = (viewModelPlaceHolderViewModel != null) ? viewModelPlaceHolderViewModel.placeHolderVisibility : null;
                updateRegistration(9, placeHolderVisibility);
                realImageVisible = !(placeHolderVisibility != null ? placeHolderVisibility.get() : false);
            } else {
                viewModelPlaceHolderViewModel = null;
                realImageVisible = false;
            }
        } else {
            bubbleAdjacentMenuButtonsHandler = null;
            downloadEnabled = false;
            forwardEnabled = false;
            topPadding = 0f;
            imageClickListener = null;
            bubbleBackground = null;
            viewModelPlaceHolderViewModel = null;
            bottomPadding = 0f;
            realImageVisible = false;
            viewModelIsFirstBubble = false;
            viewModelDisplayableImageFile = null;
            viewModelImageCacheKey = null;
            progressBarViewModel = null;
            imageContentDescription = null;
        }

        int imageMessageDetailsBubbleHeightGet;
        ObservableBoolean imageMessageDetailsMessageTextVisibility;
        int imageMessageDetailsBubbleWidth;
        boolean imageMessageDetailsMessageTextVisibilityGet;
        AttachmentBarViewModel attachmentBarViewModel;
        // The image details block. A null details object makes the width and height 0, the text
        // visibility false and the attachment bar model null.
        if ((dirtyFlags & 0x70072L) != 0) {
            if ((dirtyFlags & 0x70022L) != 0) {
                // Registers messageTextVisibility as local id 1. Branch bit 0x4000000000 (visible)
                // later forces an isFirstBubble read for the text container. Branch bit
                // 0x200000000000 (not visible) later enables the barVisibility read for barHidden.
                imageMessageDetailsMessageTextVisibility = (imageMessageDetails != null) ? imageMessageDetails.messageTextVisibility : null;
                updateRegistration(1, imageMessageDetailsMessageTextVisibility);
                imageMessageDetailsMessageTextVisibilityGet = (imageMessageDetailsMessageTextVisibility != null) && imageMessageDetailsMessageTextVisibility.get();
                if ((dirtyFlags & 0x70002L) != 0) {
                    if (imageMessageDetailsMessageTextVisibilityGet) {
                            dirtyFlags |= 0x4000000000L;
                    } else {
                            dirtyFlags |= 0x2000000000L;
                    }
                }
                if ((dirtyFlags & 0x70022L) != 0) {
                    if (imageMessageDetailsMessageTextVisibilityGet) {
                            dirtyFlags |= 0x400000000000L;
                    } else {
                            dirtyFlags |= 0x200000000000L;
                    }
                }
            } else {
                imageMessageDetailsMessageTextVisibilityGet = false;
                imageMessageDetailsMessageTextVisibility = null;
            }
            if ((dirtyFlags & 0x60010L) != 0) {
                // Registers bubbleWidth as local id 4. Null details or a null field give a width
                // of 0, which is passed to setViewWidth unchanged.
                ObservableInt bubbleWidth = (imageMessageDetails != null) ? imageMessageDetails.bubbleWidth : null;
                updateRegistration(4, bubbleWidth);
                imageMessageDetailsBubbleWidth = (bubbleWidth != null) ? bubbleWidth.get() : 0;
            } else {
                imageMessageDetailsBubbleWidth = 0;
            }
            if ((dirtyFlags & 0x60040L) != 0) {
                ObservableInt bubbleHeight = (imageMessageDetails != null) ? imageMessageDetails.bubbleHeight : null;
                updateRegistration(6, bubbleHeight);
                imageMessageDetailsBubbleHeightGet = (bubbleHeight != null) ? bubbleHeight.get() : 0;
            } else {
                imageMessageDetailsBubbleHeightGet = 0;
            }
            // The attachment bar model is taken only when the details or the invalidate bit
            // changed. A change of only the bar's visibility leaves it null here, and the later
            // blocks reload it.
            if ((dirtyFlags & 0x60000L) != 0 && imageMessageDetails != null) {
                attachmentBarViewModel = imageMessageDetails.attachmentBarViewModel;
            } else {
                attachmentBarViewModel = null;
            }
        } else {
            imageMessageDetailsBubbleHeightGet = 0;
            imageMessageDetailsBubbleWidth = 0;
            imageMessageDetailsMessageTextVisibilityGet = false;
            imageMessageDetailsMessageTextVisibility = null;
            attachmentBarViewModel = null;
        }

        // Values needed by conditional expressions are read again when their branch flags are set.
        if ((dirtyFlags & 0x100000000L) != 0) {
                if (viewModel != null) {
                    viewModelIsFirstBubble = viewModel.isFirstBubble();
                }
                if ((dirtyFlags & 0x50800L) != 0) {
                    if (viewModelIsFirstBubble) {
                            dirtyFlags |= 0x100000L;
                    } else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                if ((dirtyFlags & 0x50000L) != 0) {
                    if (viewModelIsFirstBubble) {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x10000000000L;
                    } else {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x8000000000L;
                    }
                }
                if ((dirtyFlags & 0x54100L) != 0) {
                    if (viewModelIsFirstBubble) {
                            dirtyFlags |= 0x1000000000000L;
                    } else {
                            dirtyFlags |= 0x800000000000L;
                    }
                }
        }
        // Runs when showDiscoveryButton is false, because discoveryOrTextVisible then falls
        // through to the text visibility. For example, if only the integrations changed, the text
        // read at the details block was skipped, so it is read and registered here instead.
        if ((dirtyFlags & 0x20000000000000L) != 0) {
                if (imageMessageDetails != null) {
                    imageMessageDetailsMessageTextVisibility = imageMessageDetails.messageTextVisibility;
                }
                updateRegistration(1, imageMessageDetailsMessageTextVisibility);
                if (imageMessageDetailsMessageTextVisibility != null) {
                    imageMessageDetailsMessageTextVisibilityGet = imageMessageDetailsMessageTextVisibility.get();
                }
                if ((dirtyFlags & 0x70002L) != 0) {
                    if (imageMessageDetailsMessageTextVisibilityGet) {
                            dirtyFlags |= 0x4000000000L;
                    } else {
                            dirtyFlags |= 0x2000000000L;
                    }
                }
                if ((dirtyFlags & 0x70022L) != 0) {
                    if (imageMessageDetailsMessageTextVisibilityGet) {
                            dirtyFlags |= 0x400000000000L;
                    } else {
                            dirtyFlags |= 0x200000000000L;
                    }
                }
        }

        boolean senderAvatarVisible;
        // The avatar shows only when the sender's avatarVisibility is true and this is the first
        // bubble. A follow-up bubble with a visible avatar setting therefore hides the avatar.
        if ((dirtyFlags & 0x54100L) != 0 && senderDetailsAvatarVisibilityGet) {
            senderAvatarVisible = viewModelIsFirstBubble;
        } else {
            senderAvatarVisible = false;
        }

        boolean discoveryOrTextVisible;
        if ((dirtyFlags & 0x7102aL) != 0) {
            // True when the discovery button shows or the message text is visible. It picks branch
            // bit 0x800000 (false), which enables the file-sharing read below. Inside mask 0x6102a
            // it also picks bit 0x2000000 (false), which enables the barVisibility read.
            discoveryOrTextVisible = showDiscoveryButton ? true : imageMessageDetailsMessageTextVisibilityGet;
            dirtyFlags |= discoveryOrTextVisible ? 16777216L : 8388608L;
            if ((dirtyFlags & 0x6102aL) != 0) {
                dirtyFlags |= discoveryOrTextVisible ? 67108864L : 33554432L;
            }
        } else {
            discoveryOrTextVisible = false;
        }

        boolean mobileFileSharingDisabled;
        // Entered when the text is visible (0x4000000000) or discoveryOrTextVisible is false
        // (0x800000). The first case refreshes isFirstBubble. The second reads
        // isMobileFileSharingDisabled from the view model, with a null model giving false.
        if ((dirtyFlags & 0x4000800000L) != 0) {
                if ((dirtyFlags & 0x4000000000L) != 0) {
                    if (viewModel != null) {
                        viewModelIsFirstBubble = viewModel.isFirstBubble();
                    }
                    if ((dirtyFlags & 0x50800L) != 0) {
                        if (viewModelIsFirstBubble) {
                                dirtyFlags |= 0x100000L;
                        } else {
                                dirtyFlags |= 0x80000L;
                        }
                    }
                    if ((dirtyFlags & 0x50000L) != 0) {
                        if (viewModelIsFirstBubble) {
                                dirtyFlags |= 0x400000L;
                                dirtyFlags |= 0x10000000000L;
                        } else {
                                dirtyFlags |= 0x200000L;
                                dirtyFlags |= 0x8000000000L;
                        }
                    }
                    if ((dirtyFlags & 0x54100L) != 0) {
                        if (viewModelIsFirstBubble) {
                                dirtyFlags |= 0x1000000000000L;
                        } else {
                                dirtyFlags |= 0x800000000000L;
                        }
                    }
                }
                if ((dirtyFlags & 0x800000L) != 0 && viewModel != null) {
                    mobileFileSharingDisabled = viewModel.isMobileFileSharingDisabled();
                } else {
                    mobileFileSharingDisabled = false;
                }
        } else {
            mobileFileSharingDisabled = false;
        }

        boolean barVisibilityGet;
        boolean barHidden;
        ObservableBoolean barVisibility;
        // Entered when the text is hidden or discoveryOrTextVisible is false. It reloads the
        // attachment bar model, registers its barVisibility as local id 5, and when the text is
        // hidden sets barHidden to the inverse of that visibility.
        if ((dirtyFlags & 0x200002000000L) != 0) {
                if (imageMessageDetails != null) {
                    attachmentBarViewModel = imageMessageDetails.attachmentBarViewModel;
                }
                barVisibility = (attachmentBarViewModel != null) ? attachmentBarViewModel.barVisibility : null;
                updateRegistration(5, barVisibility);
                barVisibilityGet = (barVisibility != null) && barVisibility.get();
                if ((dirtyFlags & 0x200000000000L) != 0) {
                    barHidden = !barVisibilityGet;
                } else {
                    barHidden = false;
                }
        } else {
            barVisibility = null;
            barVisibilityGet = false;
            barHidden = false;
        }

        if ((dirtyFlags & 0x7102aL) != 0) {
            if (discoveryOrTextVisible) {
                // From here on the variable holds discoveryOrTextVisible OR
                // isMobileFileSharingDisabled. Bit 0x8000000 marks the false case, which makes the
                // barVisibility read below run. Example: discovery off and text hidden with
                // sharing disabled gives true, so barVisibility is not consulted.
                mobileFileSharingDisabled = true;
            }
            dirtyFlags |= mobileFileSharingDisabled ? 268435456L : 134217728L;
        } else {
            mobileFileSharingDisabled = false;
        }

        float attachmentBottomPadding;
        float placeholderRightPadding;
        if ((dirtyFlags & 0x6102aL) != 0) {
            // Extra padding applies when discovery or text is visible, or the attachment bar is
            // visible. Both the attachment area's bottom padding and the real-image frame's right
            // padding then use image_message_padding instead of none.
            boolean extraPadding = discoveryOrTextVisible ? true : barVisibilityGet;
            if (extraPadding) {
                dirtyFlags |= 0x1000000000L;
                dirtyFlags |= 4398046511104L;
            } else {
                dirtyFlags |= 0x800000000L;
                dirtyFlags |= 2199023255552L;
            }
            Resources resources = mboundView9.getResources();
            attachmentBottomPadding = extraPadding ? resources.getDimension(R.dimen.image_message_padding) : resources.getDimension(R.dimen.none);
            placeholderRightPadding = extraPadding ? mboundView11.getResources().getDimension(R.dimen.image_message_padding)
                    : mboundView11.getResources().getDimension(R.dimen.none);
        } else {
            placeholderRightPadding = 0f;
            attachmentBottomPadding = 0f;
        }

        // The text container shows only for a first bubble whose text visibility is true. It stays
        // hidden for every case outside mask 0x70002.
        boolean imageTextContainerVisible = (dirtyFlags & 0x70002L) != 0 && imageMessageDetailsMessageTextVisibilityGet ? viewModelIsFirstBubble : false;

        if ((dirtyFlags & 0x70022L) != 0) {
            // barHidden becomes true when the text is visible or the bar is not visible. Branch
            // bit 0x40000000 (true) then forces a fresh isFirstBubble read for the top padding
            // below.
            if (imageMessageDetailsMessageTextVisibilityGet) {
                barHidden = true;
            }
            dirtyFlags |= barHidden ? 1073741824L : 536870912L;
        } else {
            barHidden = false;
        }

        if ((dirtyFlags & 0x40000000L) != 0) {
                if (viewModel != null) {
                    viewModelIsFirstBubble = viewModel.isFirstBubble();
                }
                if ((dirtyFlags & 0x50800L) != 0) {
                    if (viewModelIsFirstBubble) {
                            dirtyFlags |= 0x100000L;
                    } else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                if ((dirtyFlags & 0x50000L) != 0) {
                    if (viewModelIsFirstBubble) {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x10000000000L;
                    } else {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x8000000000L;
                    }
                }
                if ((dirtyFlags & 0x54100L) != 0) {
                    if (viewModelIsFirstBubble) {
                            dirtyFlags |= 0x1000000000000L;
                    } else {
                            dirtyFlags |= 0x800000000000L;
                    }
                }
        }
        // Runs when the combined flag above is false, so the left padding can fall back on
        // barVisibility. It reloads the model and field and re-registers id 5.
        if ((dirtyFlags & 0x8000000L) != 0) {
                if (imageMessageDetails != null) {
                    attachmentBarViewModel = imageMessageDetails.attachmentBarViewModel;
                }
                if (attachmentBarViewModel != null) {
                    barVisibility = attachmentBarViewModel.barVisibility;
                }
                updateRegistration(5, barVisibility);
                if (barVisibility != null) {
                    barVisibilityGet = barVisibility.get();
                }
        }

        float attachmentLeftPadding;
        if ((dirtyFlags & 0x7102aL) != 0) {
            // The near-arrow left padding applies when the combined flag is true or the bar is
            // visible. Example: no discovery, no text and sharing allowed leaves the flag false,
            // and a visible bar still gives near-arrow padding.
            if (mobileFileSharingDisabled) {
                barVisibilityGet = true;
            }
            dirtyFlags |= barVisibilityGet ? 17592186044416L : 8796093022208L;
            attachmentLeftPadding = mboundView9.getResources()
                    .getDimension(barVisibilityGet ? R.dimen.image_message_near_arrow_padding : R.dimen.none);
        } else {
            attachmentLeftPadding = 0f;
        }

        float attachmentTopPadding;
        if ((dirtyFlags & 0x70022L) != 0) {
            // The top padding drops to none only for a first bubble whose bar counts as hidden.
            // Otherwise it is image_message_padding. For example, a following bubble with its text
            // visible still gets the padding.
            boolean noTopPadding = barHidden ? viewModelIsFirstBubble : false;
            dirtyFlags |= noTopPadding ? 1125899906842624L : 562949953421312L;
            attachmentTopPadding = noTopPadding
                    ? mboundView9.getResources().getDimension(R.dimen.none)
                    : mboundView9.getResources().getDimension(R.dimen.image_message_padding);
        } else {
            attachmentTopPadding = 0f;
        }

        boolean useBubbleMargin;
        if ((dirtyFlags & 0x800000000000L) != 0) {
            // Set only on the not-first-bubble branch. A following bubble uses the bubble margin
            // when the sender's avatar is hidden.
            useBubbleMargin = !senderDetailsAvatarVisibilityGet;
        } else {
            useBubbleMargin = false;
        }

        boolean messageIsSelectivelyVisible;
        // Bit 0x100000 marks a first bubble under the header mask. Only then is the message's
        // selectively-visible state read, reloading the message from the wrapper when one is
        // present.
        if ((dirtyFlags & 0x100000L) != 0) {
            if (activeChatMessage != null) {
                message = activeChatMessage.getMessage();
            }
            messageIsSelectivelyVisible = (message != null) && message.isSelectivelyVisible();
        } else {
            messageIsSelectivelyVisible = false;
        }

        boolean headerVisible;
        if ((dirtyFlags & 0x50800L) != 0) {
            // The selectively-visible header appears only on a first bubble whose message is
            // marked selectively visible.
            headerVisible = viewModelIsFirstBubble ? messageIsSelectivelyVisible : false;
        } else {
            headerVisible = false;
        }

        float leftPadding;
        if ((dirtyFlags & 0x54100L) != 0) {
            // A first bubble always uses the bubble margin. Worked case: a first bubble gives
            // bubble_margin, while a following bubble with a visible avatar gives !true, which is
            // false, and so following_group_bubble_left_padding.
            if (viewModelIsFirstBubble) {
                useBubbleMargin = true;
            }
            dirtyFlags |= useBubbleMargin ? 17179869184L : 8589934592L;
            leftPadding = mboundView0.getResources().getDimension(
                    useBubbleMargin ? R.dimen.bubble_margin : R.dimen.following_group_bubble_left_padding);
        } else {
            leftPadding = 0f;
        }

        // batch finished
        if ((dirtyFlags & 0x50000L) != 0) {
            // Every apply block below is guarded by a mask containing 0x40000, so a full
            // invalidation writes all of them. This block applies the view-model-derived values,
            // including the menu buttons, the placeholder and progress models and the first-bubble
            // divider.
            ViewBindingAdapter.setBackground(this.bubbleDownloaded, bubbleBackground);
            this.imageMessageContainer.setOnClickListener(imageClickListener);
            ViewBindingAdapter.setPaddingTop(this.mboundView0, topPadding);
            ViewBindingAdapter.setPaddingBottom(this.mboundView0, bottomPadding);
            this.mboundView1.setButtonsHandler(bubbleAdjacentMenuButtonsHandler);
            this.mboundView1.setForwardEnabled(forwardEnabled);
            this.mboundView1.setDownloadEnabled(downloadEnabled);
            this.mboundView10.setViewModel(viewModelPlaceHolderViewModel);
            this.mboundView5.setIsFirstBubble(viewModelIsFirstBubble);
            this.mboundView7.setVisibility(Converters.booleanToVisiblityConverter(viewModelIsFirstBubble));
            this.messageImageProgress.setViewModel(progressBarViewModel);
            // The content description is written only when the build SDK level is at least 4.
            if (getBuildSdkInt() >= 4) {
                 this.imageMessageContainer.setContentDescription(imageContentDescription);
            }
        }
        if ((dirtyFlags & 0x50004L) != 0) {
            // Receives a null key when the view model or its cache key observable is null.
            BindingAdapters.setImageCacheKey(this.chatpaneRealImageView, viewModelImageCacheKey);
        }
        if ((dirtyFlags & 0x50080L) != 0) {
            // Receives a null file when the view model or its displayable file is null, and the
            // adapter gets that null as is.
            BindingAdapters.setImageFile(this.chatpaneRealImageView, viewModelDisplayableImageFile);
        }
        if ((dirtyFlags & 0x44400L) != 0) {
            // Receives a null URL when the sender details or their avatar URL are missing.
            AvatarViewBindingAdapterKt.bindAvatarUrl(this.chatpaneSenderAvatar, senderDetailsAvatarUrlGet);
        }
        if ((dirtyFlags & 0x44000L) != 0) {
            // A null listener, produced by null sender details, removes any previous click handler
            // from the avatar.
            this.chatpaneSenderAvatar.setOnClickListener(senderDetailsOnClickListener);
            this.mboundView5.setSenderDetails(senderDetails);
        }
        if ((dirtyFlags & 0x54100L) != 0) {
            // Visibility and left padding share mask 0x54100 because both depend on avatar
            // visibility, the first-bubble state and the sender details.
            this.chatpaneSenderAvatar.setVisibility(Converters.booleanToVisiblityConverter(senderAvatarVisible));
            ViewBindingAdapter.setPaddingLeft(this.mboundView0, leftPadding);
        }
        if ((dirtyFlags & 0x60010L) != 0) {
            ViewBindingAdapters.setViewWidth(this.imageMessageContainer, imageMessageDetailsBubbleWidth);
        }
        if ((dirtyFlags & 0x60040L) != 0) {
            ViewBindingAdapters.setViewHeight(this.imageMessageContainer, imageMessageDetailsBubbleHeightGet);
        }
        if ((dirtyFlags & 0x40000L) != 0) {
            // These settings never change between passes, so they are written only on full
            // invalidation (bit 0x40000 alone), such as the first bind after construction.
            ViewBindingAdapters.enableLongClick(this.imageMessageContainer, true);
            this.mboundView31.setViewType(ViewType.INCOMING);
            ViewBindingAdapters.enableLongClick(this.mboundView4, true);
        }
        if ((dirtyFlags & 0x50800L) != 0) {
            // The text view receives the message together with the INCOMING view type and the
            // first-bubble flag. The header include gets the combined visibility computed above.
            TextMessageView.setMessage(this.imageText, activeChatMessage, ViewType.INCOMING, viewModelIsFirstBubble);
            this.mboundView01.setIsVisible(headerVisible);
        }
        if ((dirtyFlags & 0x70002L) != 0) {
            // Converts the first-bubble-and-text-visible result to a view visibility through the
            // shared converter.
            this.imageTextContainer.setVisibility(Converters.booleanToVisiblityConverter(imageTextContainerVisible));
        }
        if ((dirtyFlags & 0x44100L) != 0) {
            this.mboundView01.setAvatarVisibility(senderDetailsAvatarVisibilityGet);
        }
        if ((dirtyFlags & 0x40800L) != 0) {
            // The receipt type is null when the message wrapper or its message is null, and the
            // menu buttons include receives that null.
            this.mboundView1.setReceiptType(receiptType);
        }
        if ((dirtyFlags & 0x6102aL) != 0) {
            // The right and bottom paddings share mask 0x6102a because both come from the same
            // extraPadding decision.
            ViewBindingAdapter.setPaddingRight(this.mboundView11, placeholderRightPadding);
            ViewBindingAdapter.setPaddingBottom(this.mboundView9, attachmentBottomPadding);
        }
        if ((dirtyFlags & 0x50200L) != 0) {
            this.mboundView11.setVisibility(Converters.booleanToVisiblityConverter(realImageVisible));
        }
        if ((dirtyFlags & 0x41000L) != 0) {
            this.mboundView31.setIntegrations(integrations);
        }
        if ((dirtyFlags & 0x42000L) != 0) {
            this.mboundView5.setSendingIntegrationDetails(sendingIntegrationDetails);
        }
        if ((dirtyFlags & 0x70022L) != 0) {
            // Uses the top padding computed from barHidden and the first-bubble state.
            ViewBindingAdapter.setPaddingTop(this.mboundView9, attachmentTopPadding);
        }
        if ((dirtyFlags & 0x7102aL) != 0) {
            // Uses the left padding computed from the combined file-sharing flag and the bar
            // visibility.
            ViewBindingAdapter.setPaddingLeft(this.mboundView9, attachmentLeftPadding);
        }
        if ((dirtyFlags & 0x60000L) != 0) {
            // The attachment bar include receives its model only for a details or invalidate
            // change. A change of only the bar visibility goes through the paddings instead.
            this.mboundView91.setViewModel(attachmentBarViewModel);
        }
        // Includes are bound after their variables were set above, so each child applies the new
        // values in this same pass rather than on a later frame.
        executeBindingsOn(mboundView01);
        executeBindingsOn(mboundView5);
        executeBindingsOn(mboundView91);
        executeBindingsOn(mboundView10);
        executeBindingsOn(messageImageProgress);
        executeBindingsOn(mboundView31);
        executeBindingsOn(mboundView1);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        /**
         * The sender details currently bound. It is replaced on each rebind through setValue.
         */
        private SenderDetails value;

        /**
         * Returns null for a null value, so the caller installs no listener instead of one that
         * would have nothing to forward to.
         */
        public OnClickListenerImpl1 setValue(SenderDetails value) {
            this.value = value;
            return value == null ? null : this;
        }

        /**
         * Forwards the click with the tapped view to the sender details' own handler.
         */
        @Override
        public void onClick(View view) {
            this.value.onClick(view);
        }
    }
    /**
     * Same pattern as the sender listener, forwarding taps on the image container to the image
     * message view model.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private ImageMessageViewModel value;

        /**
         * Returns null for a null view model, which clears the container's click listener when it
         * is applied.
         */
        public OnClickListenerImpl setValue(ImageMessageViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        /**
         * Delegates to imageViewOnClick on the view model stored by the latest setValue call.
         */
        @Override
        public void onClick(View view) {
            this.value.imageViewOnClick(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
