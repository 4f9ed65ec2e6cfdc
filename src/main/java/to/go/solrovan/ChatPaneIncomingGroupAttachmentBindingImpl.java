/*
 * Binds an incoming group-chat attachment row. It holds six view-model variables and tracks which
 * of them changed in a bit mask, then on a rebind pushes derived values into its own views and
 * seven included child bindings. Setters and observable-field callbacks only set bits and request
 * a rebind. executeBindings later snapshots and clears the mask, works out paddings, background,
 * visibilities and the avatar click listener from the dirty inputs, applies each group of results
 * only when one of its input bits is set, and finally runs the child bindings. The mask is shared
 * state guarded by synchronized(this). Bits above 0x400 are set only inside one executeBindings
 * pass, to record which way a boolean went.
 */
package to.go.solrovan;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.ViewBindingAdapter;

import olympus.clients.messaging.businessObjects.message.Message;
import olympus.clients.messaging.businessObjects.message.receipt.ReceiptType;

import to.go.R;
import to.go.garroLia.ActiveChatMessage;
import to.go.ui.chatpane.chatListAdapter.BubbleAdjacentMenuButtonsHandler;
import to.go.ui.chatpane.viewModels.AttachmentDetails;
import to.go.ui.chatpane.viewModels.ChannelTagViewModel;
import to.go.ui.chatpane.viewModels.DiscoveredIntegrationsViewModel;
import to.go.ui.chatpane.viewModels.SenderDetails;
import to.go.ui.chatpane.viewModels.SendingIntegrationDetails;
import to.go.ui.chatpane.viewModels.ViewType;
import to.go.ui.chatpane.views.TextMessageView;
import to.go.ui.utils.dataBinding.AvatarViewBindingAdapterKt;
import to.go.ui.utils.dataBinding.Converters;
import to.go.ui.utils.dataBinding.ViewBindingAdapters;

/**
 * The low eleven bits of mDirtyFlags are inputs. 0x1 is the avatar visibility field, 0x2 the
 * attachment child, 0x4 the forward-enabled field and 0x8 the avatar URL field. 0x10 through 0x200
 * are the six variables in setter order, and 0x400 is a full invalidation. Every mask in
 * executeBindings that is built from input bits includes 0x400, so a full invalidation refreshes
 * every group.
 */
public class ChatPaneIncomingGroupAttachmentBindingImpl extends ChatPaneIncomingGroupAttachmentBinding  {

    /**
     * Describes which slots of the bindings array hold included layouts rather than plain views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null means no view is looked up by id alone; every view used here is reached through its
     * slot in the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots cover the root, the plain views and the includes. Each setIncludes call
        // names the parent slot, the included layout and the slot its child binding lands in. For
        // example, slot 4 hosts three includes, placed at slots 9, 10 and 12.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"selectively_visible_message_header"},
            new int[] {8},
            new int[] {to.go.R.layout.selectively_visible_message_header});
        sIncludes.setIncludes(1, 
            new String[] {"bubble_adjacent_menu_buttons"},
            new int[] {14},
            new int[] {to.go.R.layout.bubble_adjacent_menu_buttons});
        sIncludes.setIncludes(3, 
            new String[] {"message_discovery_buttons_view"},
            new int[] {13},
            new int[] {to.go.R.layout.message_discovery_buttons_view});
        sIncludes.setIncludes(4, 
            new String[] {"chat_pane_incoming_group_header", "channel_mention_view", "attachment_message_buttons_view"},
            new int[] {9, 10, 12},
            new int[] {to.go.R.layout.chat_pane_incoming_group_header, to.go.R.layout.channel_mention_view, to.go.R.layout.attachment_message_buttons_view});
        sIncludes.setIncludes(7, 
            new String[] {"attachment_view"},
            new int[] {11},
            new int[] {to.go.R.layout.attachment_view});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout bubbleLayout;
    /**
     * The mboundView fields are unnamed views and included bindings, each numbered by its slot in
     * the array filled by mapBindings.
     */
    @NonNull
    private final to.go.solrovan.BubbleAdjacentMenuButtonsBinding mboundView14;
    @NonNull
    private final to.go.solrovan.SelectivelyVisibleMessageHeaderBinding mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final to.go.solrovan.AttachmentMessageButtonsViewBinding mboundView12;
    @NonNull
    private final to.go.solrovan.ChannelMentionViewBinding mboundView10;
    @NonNull
    private final to.go.solrovan.ChatPaneIncomingGroupHeaderBinding mboundView9;
    @NonNull
    private final android.view.View mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final to.go.solrovan.MessageDiscoveryButtonsViewBinding mboundView13;
    // variables
    private OnClickListenerImpl mViewModelSenderDetailsOnClickAndroidViewViewOnClickListener;
    /**
     * Starts as all ones, but the constructor's call to invalidateAll replaces it with 0x400
     * before any binding runs.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills a 15-entry array, indexed by the slots declared in
     * sIncludes, which the private constructor then unpacks.
     */
    public ChatPaneIncomingGroupAttachmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ChatPaneIncomingGroupAttachmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable local fields, matching ids 0 to 3 in onFieldChange.
        // The four casts feed the named fields held by the superclass.
        super(bindingComponent, root, 4
            , (AttachmentViewBinding) bindings[11]
            , (to.go.ui.contacts.AvatarView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (to.go.ui.chatpane.views.TextMessageView) bindings[6]
            );
        // setContainedBinding links each included binding as a child of this one. The setTag(null)
        // calls clear the layout tags that mapBindings used to find the views.
        setContainedBinding(this.attachmentContainer);
        this.chatpaneSenderAvatar.setTag(null);
        this.incomingGroupBubbleView.setTag(null);
        this.bubbleLayout = (android.widget.LinearLayout) bindings[0];
        this.bubbleLayout.setTag(null);
        this.mboundView14 = (to.go.solrovan.BubbleAdjacentMenuButtonsBinding) bindings[14];
        setContainedBinding(this.mboundView14);
        this.mboundView8 = (to.go.solrovan.SelectivelyVisibleMessageHeaderBinding) bindings[8];
        setContainedBinding(this.mboundView8);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (to.go.solrovan.AttachmentMessageButtonsViewBinding) bindings[12];
        setContainedBinding(this.mboundView12);
        this.mboundView10 = (to.go.solrovan.ChannelMentionViewBinding) bindings[10];
        setContainedBinding(this.mboundView10);
        this.mboundView9 = (to.go.solrovan.ChatPaneIncomingGroupHeaderBinding) bindings[9];
        setContainedBinding(this.mboundView9);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView13 = (to.go.solrovan.MessageDiscoveryButtonsViewBinding) bindings[13];
        setContainedBinding(this.mboundView13);
        this.textMessage.setTag(null);
        // invalidateAll comes last, so the first bind is scheduled only after every field has been
        // assigned.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the mask with just 0x400, which already covers every group, so pending input bits
     * are not needed. It then invalidates every child so nested bindings also rebind fully, and
     * schedules one rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        mboundView8.invalidateAll();
        mboundView9.invalidateAll();
        mboundView10.invalidateAll();
        attachmentContainer.invalidateAll();
        mboundView12.invalidateAll();
        mboundView13.invalidateAll();
        mboundView14.invalidateAll();
        requestRebind();
    }

    /**
     * The own mask is read under the lock, the children outside it. A pending child alone makes
     * this return true, because executing this binding also executes each child.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView8.hasPendingBindings()) {
            return true;
        }
        if (mboundView9.hasPendingBindings()) {
            return true;
        }
        if (mboundView10.hasPendingBindings()) {
            return true;
        }
        if (attachmentContainer.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        if (mboundView14.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter; each id matched here is the same one that setter
     * passes to notifyPropertyChanged. An unknown id returns false and changes nothing. An object
     * of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (54 == variableId) {
            setSendingIntegrationDetails((to.go.ui.chatpane.viewModels.SendingIntegrationDetails) variable);
        }
        else if (53 == variableId) {
            setSenderDetails((to.go.ui.chatpane.viewModels.SenderDetails) variable);
        }
        else if (43 == variableId) {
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
 * Each setter stores the value, ORs its own bit under the lock, notifies property listeners and
 * requests a rebind; the views change only at the next executeBindings. Here the bit 0x10 matches
 * only mask 0x410, so only the header child's sending-integration details are refreshed.
 */
@Override
    public void setSendingIntegrationDetails(@Nullable to.go.ui.chatpane.viewModels.SendingIntegrationDetails sendingIntegrationDetails) {
        this.mSendingIntegrationDetails = sendingIntegrationDetails;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    /**
     * Bit 0x20 falls in masks 0x529, 0x420, 0x521, 0x428, 0x421, 0x561 and 0x565. A new sender
     * therefore refreshes the avatar URL, visibility and click listener, the left padding, the
     * first-bubble test and both header children.
     */
    @Override
    public void setSenderDetails(@Nullable to.go.ui.chatpane.viewModels.SenderDetails senderDetails) {
        this.mSenderDetails = senderDetails;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    /**
     * Bit 0x40 matches 0x440, 0x540, 0x561 and 0x565. A new message refreshes the receipt type,
     * the attachment and button children, the text view and the selectively-visible header.
     */
    @Override
    public void setMessage(@Nullable to.go.garroLia.ActiveChatMessage message) {
        this.mMessage = message;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    /**
     * Bit 0x80 matches only 0x480, so only the channel mention child is updated.
     */
    @Override
    public void setChannelTag(@Nullable to.go.ui.chatpane.viewModels.ChannelTagViewModel channelTag) {
        this.mChannelTag = channelTag;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    /**
     * Bit 0x100 is in nearly every layout mask (0x500, 0x504, 0x521, 0x529, 0x540, 0x561, 0x565).
     * This is because first- and last-bubble state steers padding, background, avatar and header.
     */
    @Override
    public void setViewModel(@Nullable to.go.ui.chatpane.viewModels.AttachmentDetails viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    /**
     * Bit 0x200 matches only 0x600, so only the discovery buttons child gets the new integrations.
     */
    @Override
    public void setIntegrations(@Nullable to.go.ui.chatpane.viewModels.DiscoveredIntegrationsViewModel integrations) {
        this.mIntegrations = integrations;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    /**
     * Passes the same owner to all seven children, so included layouts observe LiveData under the
     * same lifecycle as this row.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView8.setLifecycleOwner(lifecycleOwner);
        mboundView9.setLifecycleOwner(lifecycleOwner);
        mboundView10.setLifecycleOwner(lifecycleOwner);
        attachmentContainer.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView13.setLifecycleOwner(lifecycleOwner);
        mboundView14.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot given to updateRegistration in executeBindings: 0 for avatar
     * visibility, 2 for forward enabled and 3 for the avatar URL, while slot 1 delivers changes
     * from the attachment child binding. A true result tells the base class that the change
     * dirtied this binding; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSenderDetailsAvatarVisibility((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeAttachmentContainer((AttachmentViewBinding) object, fieldId);
            case 2 :
                return onChangeViewModelForwardEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeSenderDetailsAvatarUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets the bit. Any other property id returns false and leaves the mask
     * untouched.
     */
    private boolean onChangeSenderDetailsAvatarVisibility(androidx.databinding.ObservableField<java.lang.Boolean> senderDetailsAvatarVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern, but marks bit 0x2 for a change reported by the attachment child.
     */
    private boolean onChangeAttachmentContainer(AttachmentViewBinding attachmentContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x4, so the next pass rereads forwardEnabled and pushes it to the menu buttons
     * child.
     */
    private boolean onChangeViewModelForwardEnabled(androidx.databinding.ObservableBoolean viewModelForwardEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x8, so the next pass rereads the avatar URL and rebinds the avatar image.
     */
    private boolean onChangeSenderDetailsAvatarUrl(androidx.databinding.ObservableField<java.lang.String> senderDetailsAvatarUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copying and zeroing the mask under the lock means a setter firing during this pass sets
     * fresh bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so the whole pass works from one consistent set
        // of values even if a setter replaces a field meanwhile.
        SendingIntegrationDetails sendingIntegrationDetails = mSendingIntegrationDetails;
        SenderDetails senderDetails = mSenderDetails;
        ActiveChatMessage message = mMessage;
        ChannelTagViewModel channelTag = mChannelTag;
        AttachmentDetails viewModel = mViewModel;
        DiscoveredIntegrationsViewModel integrations = mIntegrations;
        OnClickListenerImpl senderDetailsOnClick;
        String senderDetailsAvatarUrlGet;
        boolean senderDetailsAvatarVisibilityBoolean;
        // Runs when sender details, either of its observable fields, the view model or a full
        // invalidation is dirty. Values left at null or false here are never pushed, because their
        // apply blocks test narrower masks inside 0x529.
        if ((dirtyFlags & 0x529L) != 0) {
            if ((dirtyFlags & 0x420L) != 0 && senderDetails != null) {
                // reuse the click listener stub across rebinds
                OnClickListenerImpl listener = mViewModelSenderDetailsOnClickAndroidViewViewOnClickListener;
                if (listener == null) {
                    listener = new OnClickListenerImpl();
                    mViewModelSenderDetailsOnClickAndroidViewViewOnClickListener = listener;
                }
                // senderDetails is non-null on this path, so setValue returns the reused listener
                // itself.
                senderDetailsOnClick = listener.setValue(senderDetails);
            } else {
                senderDetailsOnClick = null;
            }
            if ((dirtyFlags & 0x521L) != 0) {
                ObservableField<Boolean> senderDetailsAvatarVisibility = null;
                if (senderDetails != null) {
                    senderDetailsAvatarVisibility = senderDetails.avatarVisibility;
                }
                // Moves the change listener from the previously watched avatarVisibility field to
                // the current one, or drops it when there is none, so later changes come back
                // through onFieldChange as bit 0x1.
                updateRegistration(0, senderDetailsAvatarVisibility);
                // safeUnbox turns both a missing field and a null value into false.
                senderDetailsAvatarVisibilityBoolean = safeUnbox(senderDetailsAvatarVisibility != null ? senderDetailsAvatarVisibility.get() : null);
                // These branch bits are not tested later in this method. The 0x200000 bit set
                // further down for a following bubble is the one that useBubbleMargin reads.
                if (senderDetailsAvatarVisibilityBoolean) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            } else {
                senderDetailsAvatarVisibilityBoolean = false;
            }
            if ((dirtyFlags & 0x428L) != 0) {
                ObservableField<String> senderDetailsAvatarUrl = null;
                if (senderDetails != null) {
                    senderDetailsAvatarUrl = senderDetails.avatarUrl;
                }
                // Same re-registration for the URL field at slot 3. A null field leaves the URL
                // null, which bindAvatarUrl then receives.
                updateRegistration(3, senderDetailsAvatarUrl);
                senderDetailsAvatarUrlGet = senderDetailsAvatarUrl != null ? senderDetailsAvatarUrl.get() : null;
            } else {
                senderDetailsAvatarUrlGet = null;
            }
        } else {
            senderDetailsOnClick = null;
            senderDetailsAvatarUrlGet = null;
            senderDetailsAvatarVisibilityBoolean = false;
        }
        ReceiptType messageReceiptType;
        Message messageMessage;
        // The receipt type comes from the message's wrapped Message, and each step is
        // null-checked. A null message gives a null receipt type for the menu buttons child.
        if ((dirtyFlags & 0x440L) != 0) {
            messageMessage = message != null ? message.getMessage() : null;
            messageReceiptType = messageMessage != null ? messageMessage.getReceiptType() : null;
        } else {
            messageMessage = null;
            messageReceiptType = null;
        }
        BubbleAdjacentMenuButtonsHandler viewModelBubbleAdjacentMenuButtonsHandler;
        float bubbleLayoutPaddingBottom;
        boolean viewModelIsFirstBubble;
        boolean viewModelForwardEnabledGet;
        boolean viewModelDownloadEnabled;
        Drawable incomingGroupBubbleViewBackground;
        float bubbleLayoutPaddingTop;
        // The layout block covers every input that isFirstBubble, isLastBubble or forwardEnabled
        // depend on, plus message and sender because their masks reuse isFirstBubble.
        if ((dirtyFlags & 0x565L) != 0) {
            if ((dirtyFlags & 0x500L) != 0) {
                boolean viewModelIsLastBubble;
                if (viewModel != null) {
                    viewModelBubbleAdjacentMenuButtonsHandler = viewModel.bubbleAdjacentMenuButtonsHandler;
                    viewModelIsLastBubble = viewModel.isLastBubble();
                    viewModelDownloadEnabled = viewModel.downloadEnabled;
                } else {
                    viewModelBubbleAdjacentMenuButtonsHandler = null;
                    viewModelDownloadEnabled = false;
                    viewModelIsLastBubble = false;
                }
                if (viewModelIsLastBubble) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
                // For example, isLastBubble true gives last_bubble_bottom_padding, and false gives
                // the none dimension.
                bubbleLayoutPaddingBottom = viewModelIsLastBubble
                        ? bubbleLayout.getResources().getDimension(R.dimen.last_bubble_bottom_padding)
                        : bubbleLayout.getResources().getDimension(R.dimen.none);
            } else {
                viewModelBubbleAdjacentMenuButtonsHandler = null;
                bubbleLayoutPaddingBottom = 0;
                viewModelDownloadEnabled = false;
            }
            // isFirstBubble feeds the background, top padding, avatar, left padding, header, text
            // view and first-bubble child. That is why its mask 0x561 is the union of theirs.
            if ((dirtyFlags & 0x561L) != 0) {
                if (viewModel != null) {
                    viewModelIsFirstBubble = viewModel.isFirstBubble();
                } else {
                    viewModelIsFirstBubble = false;
                }
                // 0x1000 is set only for a first bubble when message or view model is dirty. Later
                // it gates reading the message's selective visibility.
                if ((dirtyFlags & 0x540L) != 0) {
                    if (viewModelIsFirstBubble) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x500L) != 0) {
                    if (viewModelIsFirstBubble) {
                        dirtyFlags |= 0x10000L | 0x40000L;
                    } else {
                        dirtyFlags |= 0x8000L | 0x20000L;
                    }
                }
                // 0x200000 marks a following bubble when the avatar group is dirty, and it seeds
                // useBubbleMargin below.
                if ((dirtyFlags & 0x521L) != 0) {
                    if (viewModelIsFirstBubble) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x500L) != 0) {
                    // A first bubble gets chat_bubble_peer_selector and first_bubble_top_padding.
                    // A following bubble gets chat_bubble_peer_attach_selector and
                    // following_bubble_top_padding.
                    incomingGroupBubbleViewBackground = AppCompatResources.getDrawable(incomingGroupBubbleView.getContext(), viewModelIsFirstBubble ? R.drawable.chat_bubble_peer_selector : R.drawable.chat_bubble_peer_attach_selector);
                    bubbleLayoutPaddingTop = viewModelIsFirstBubble
                            ? bubbleLayout.getResources().getDimension(R.dimen.first_bubble_top_padding)
                            : bubbleLayout.getResources().getDimension(R.dimen.following_bubble_top_padding);
                } else {
                    incomingGroupBubbleViewBackground = null;
                    bubbleLayoutPaddingTop = 0;
                }
            } else {
                incomingGroupBubbleViewBackground = null;
                bubbleLayoutPaddingTop = 0;
                viewModelIsFirstBubble = false;
            }
            if ((dirtyFlags & 0x504L) != 0) {
                ObservableBoolean viewModelForwardEnabled = null;
                if (viewModel != null) {
                    viewModelForwardEnabled = viewModel.forwardEnabled;
                }
                // Watches the current forwardEnabled at slot 2, so toggling it later only sets bit
                // 0x4 and reruns this part.
                updateRegistration(2, viewModelForwardEnabled);
                viewModelForwardEnabledGet = viewModelForwardEnabled != null && viewModelForwardEnabled.get();
            } else {
                viewModelForwardEnabledGet = false;
            }
        } else {
            incomingGroupBubbleViewBackground = null;
            viewModelDownloadEnabled = false;
            viewModelIsFirstBubble = false;
            bubbleLayoutPaddingBottom = 0;
            bubbleLayoutPaddingTop = 0;
            viewModelForwardEnabledGet = false;
            viewModelBubbleAdjacentMenuButtonsHandler = null;
        }
        // This starts true only for a following bubble whose avatar visibility is false. The check
        // below then forces it true for a first bubble as well.
        boolean useBubbleMargin = (dirtyFlags & 0x200000L) != 0 && !senderDetailsAvatarVisibilityBoolean;
        // The avatar shows only on a first bubble whose visibility field is true. A following
        // bubble hides it even when the field is true.
        boolean senderAvatarVisible = (dirtyFlags & 0x521L) != 0 && senderDetailsAvatarVisibilityBoolean && viewModelIsFirstBubble;
        boolean messageSelectivelyVisible = false;
        // messageMessage can be null here even for a real message. For example, if only the view
        // model changed (0x100), the block at 375 was skipped, yet 0x540 matched and a first
        // bubble set 0x1000, so the message is read again.
        if ((dirtyFlags & 0x1000L) != 0) {
            if (message != null) {
                messageMessage = message.getMessage();
            }
            if (messageMessage != null) {
                messageSelectivelyVisible = messageMessage.isSelectivelyVisible();
            }
        }
        // The header is visible only for the first bubble of a message that reports itself
        // selectively visible.
        boolean headerVisible = (dirtyFlags & 0x540L) != 0 && viewModelIsFirstBubble && messageSelectivelyVisible;
        float bubbleLayoutPaddingLeft = 0;
        if ((dirtyFlags & 0x521L) != 0) {
            // the first bubble, or one without an avatar, uses the plain bubble margin
            if (viewModelIsFirstBubble) {
                useBubbleMargin = true;
            }
            if (useBubbleMargin) {
                dirtyFlags |= 0x4000L;
            } else {
                dirtyFlags |= 0x2000L;
            }
            // For example, a following bubble whose avatar is visible gets
            // following_group_bubble_left_padding. A first bubble, or one without an avatar, gets
            // bubble_margin.
            bubbleLayoutPaddingLeft = useBubbleMargin
                    ? bubbleLayout.getResources().getDimension(R.dimen.bubble_margin)
                    : bubbleLayout.getResources().getDimension(R.dimen.following_group_bubble_left_padding);
        }
        // Apply phase: each block pushes only values whose mask matches, and every value it uses
        // was computed under a mask that contains that block's mask.
        if ((dirtyFlags & 0x500L) != 0) {
            this.attachmentContainer.setViewModel(viewModel);
            ViewBindingAdapter.setBackground(this.incomingGroupBubbleView, incomingGroupBubbleViewBackground);
            ViewBindingAdapter.setPaddingTop(this.bubbleLayout, bubbleLayoutPaddingTop);
            ViewBindingAdapter.setPaddingBottom(this.bubbleLayout, bubbleLayoutPaddingBottom);
            this.mboundView14.setButtonsHandler(viewModelBubbleAdjacentMenuButtonsHandler);
            this.mboundView14.setDownloadEnabled(viewModelDownloadEnabled);
            this.mboundView9.setIsFirstBubble(viewModelIsFirstBubble);
            this.mboundView12.setViewModel(viewModel);
            // The view in slot 5 is shown only on the first bubble of a run.
            this.mboundView5.setVisibility(Converters.booleanToVisiblityConverter(viewModelIsFirstBubble));
        }
        if ((dirtyFlags & 0x440L) != 0) {
            this.attachmentContainer.setMessage(message);
            this.mboundView14.setReceiptType(messageReceiptType);
            this.mboundView12.setMessage(message);
        }
        if ((dirtyFlags & 0x428L) != 0) {
            AvatarViewBindingAdapterKt.bindAvatarUrl(this.chatpaneSenderAvatar, senderDetailsAvatarUrlGet);
        }
        if ((dirtyFlags & 0x420L) != 0) {
            // senderDetailsOnClick is null when sender details are null, which removes any earlier
            // listener from the avatar.
            this.chatpaneSenderAvatar.setOnClickListener(senderDetailsOnClick);
            this.mboundView9.setSenderDetails(senderDetails);
        }
        if ((dirtyFlags & 0x521L) != 0) {
            this.chatpaneSenderAvatar.setVisibility(Converters.booleanToVisiblityConverter(senderAvatarVisible));
            ViewBindingAdapter.setPaddingLeft(this.bubbleLayout, bubbleLayoutPaddingLeft);
        }
        if ((dirtyFlags & 0x540L) != 0) {
            this.mboundView8.setIsVisible(headerVisible);
            // The text is bound as an INCOMING message, with the first-bubble flag passed along.
            TextMessageView.setMessage(this.textMessage, message, ViewType.INCOMING, viewModelIsFirstBubble);
        }
        if ((dirtyFlags & 0x421L) != 0) {
            this.mboundView8.setAvatarVisibility(senderDetailsAvatarVisibilityBoolean);
        }
        // These values never change, so they are pushed only on a full invalidation.
        if ((dirtyFlags & 0x400L) != 0) {
            ViewBindingAdapters.enableLongClick(this.mboundView1, true);
            this.mboundView13.setViewType(ViewType.INCOMING);
        }
        if ((dirtyFlags & 0x504L) != 0) {
            this.mboundView14.setForwardEnabled(viewModelForwardEnabledGet);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            this.mboundView13.setIntegrations(integrations);
        }
        if ((dirtyFlags & 0x480L) != 0) {
            this.mboundView10.setViewModel(channelTag);
        }
        if ((dirtyFlags & 0x410L) != 0) {
            this.mboundView9.setSendingIntegrationDetails(sendingIntegrationDetails);
        }
        // Children run after this pass has set their variables, so they bind the new values in the
        // same pass.
        executeBindingsOn(mboundView8);
        executeBindingsOn(mboundView9);
        executeBindingsOn(mboundView10);
        executeBindingsOn(attachmentContainer);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView13);
        executeBindingsOn(mboundView14);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the sender details that receive avatar clicks. It is replaced on each rebind
         * instead of creating a new listener.
         */
        private to.go.ui.chatpane.viewModels.SenderDetails value;
        /**
         * Returns null for a null value, so the caller installs no listener, and returns this same
         * instance otherwise.
         */
        public OnClickListenerImpl setValue(to.go.ui.chatpane.viewModels.SenderDetails value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the click to whichever sender details setValue stored last.
         */
        @Override
        public void onClick(android.view.View view) {
            this.value.onClick(view); 
        }
    }
}
