/*
 * Binds the incoming group chat message layout: it wires eleven mapped view slots, four of which
 * hold bindings of included layouts, and pushes five bound variables into them. Each setter and
 * each observed field change sets a bit in mDirtyFlags and asks for a rebind. executeBindings
 * later snapshots and clears those bits, updates only the views whose bits are set, and then runs
 * the included bindings. Three ObservableFields read during binding are registered under local ids
 * 0 to 2, so their later changes come back through onFieldChange. invalidateAll sets the
 * full-refresh bit 0x100, which every mask tested in executeBindings includes.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.LifecycleOwner;

import to.go.R;

public class ChatPaneIncomingGroupMessageBindingImpl extends ChatPaneIncomingGroupMessageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Layout description for mapBindings: 11 binding slots, with included layouts attached
        // under container slots 0, 3 and 4 and their bindings placed in slots 7 to 10.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // The root container (slot 0) includes the selectively visible header, whose binding lands
        // in slot 7.
        sIncludes.setIncludes(0, 
            new String[] {"selectively_visible_message_header"},
            new int[] {7},
            new int[] {to.go.R.layout.selectively_visible_message_header});
        sIncludes.setIncludes(3, 
            new String[] {"message_discovery_buttons_view"},
            new int[] {10},
            new int[] {to.go.R.layout.message_discovery_buttons_view});
        // Slot 4 includes two layouts, the group header in slot 8 and the channel mention in slot
        // 9; the three arrays are parallel, so their orders must match.
        sIncludes.setIncludes(4, 
            new String[] {"chat_pane_incoming_group_header", "channel_mention_view"},
            new int[] {8, 9},
            new int[] {to.go.R.layout.chat_pane_incoming_group_header,
                to.go.R.layout.channel_mention_view});
        // No views are looked up by id alone; every view this class uses comes from a tagged slot
        // or an include.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final to.go.solrovan.SelectivelyVisibleMessageHeaderBinding mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final to.go.solrovan.MessageDiscoveryButtonsViewBinding mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final to.go.solrovan.ChatPaneIncomingGroupHeaderBinding mboundView8;
    @NonNull
    private final to.go.solrovan.ChannelMentionViewBinding mboundView9;
    @NonNull
    private final android.view.View mboundView6;
    /**
     * Cached click listener, created on the first bind with a non-null senderDetails and then
     * retargeted by setValue, so each rebind reuses one instance.
     */
    @Nullable
    private OnClickListenerImpl mSenderDetailsOnClickAndroidViewViewOnClickListener;

    public ChatPaneIncomingGroupMessageBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and returns an 11-element array indexed by slot
        // number; the private constructor casts each slot to its view or binding type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ChatPaneIncomingGroupMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of tracked local observable fields (ids 0 to 2 in onFieldChange); slots
        // 2, 1 and 5 become the avatar, bubble and text views held by the base class.
        super(bindingComponent, root, 3
            , (to.go.ui.contacts.AvatarView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (to.go.ui.chatpane.views.TextMessageView) bindings[5]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.chatpaneSenderAvatar.setTag(null);
        this.incomingGroupBubbleView.setTag(null);
        this.incomingGroupMessageViewTextMessage.setTag(null);
        this.mboundView7 = (to.go.solrovan.SelectivelyVisibleMessageHeaderBinding) bindings[7];
        // Registers the included binding as a child of this one, so it is managed along with this
        // binding.
        setContainedBinding(this.mboundView7);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView10 = (to.go.solrovan.MessageDiscoveryButtonsViewBinding) bindings[10];
        setContainedBinding(this.mboundView10);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (to.go.solrovan.ChatPaneIncomingGroupHeaderBinding) bindings[8];
        setContainedBinding(this.mboundView8);
        this.mboundView9 = (to.go.solrovan.ChannelMentionViewBinding) bindings[9];
        setContainedBinding(this.mboundView9);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        // Attaches this binding to the root view so the root can be mapped back to it.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 alone is enough: every mask tested in executeBindings includes it, so
                // every block runs on the next pass. Assigning rather than OR-ing drops any
                // narrower bits that were pending.
                mDirtyFlags = 0x100L;
        }
        // Included bindings keep their own dirty state and must be invalidated separately.
        mboundView7.invalidateAll();
        mboundView8.invalidateAll();
        mboundView9.invalidateAll();
        mboundView10.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists if this binding or any of the four included bindings has dirty
            // bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView7.hasPendingBindings()) {
            return true;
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the one the corresponding setter passes to notifyPropertyChanged; an
        // unknown id returns false and changes nothing.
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
        else if (31 == variableId) {
            setIntegrations((to.go.ui.chatpane.viewModels.DiscoveredIntegrationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSendingIntegrationDetails(@Nullable to.go.ui.chatpane.viewModels.SendingIntegrationDetails SendingIntegrationDetails) {
        // Every setter follows the same pattern: store the value, mark its bit (0x8 here),
        // announce the change, and schedule a rebind. Views are not touched until executeBindings
        // runs.
        this.mSendingIntegrationDetails = SendingIntegrationDetails;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public void setSenderDetails(@Nullable to.go.ui.chatpane.viewModels.SenderDetails SenderDetails) {
        // Bit 0x10 drives the avatar listener and the header binding. It also causes
        // avatarVisibility and avatarUrl to be re-read, because masks 0x111 and 0x114 both include
        // it.
        this.mSenderDetails = SenderDetails;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable to.go.garroLia.ActiveChatMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setChannelTag(@Nullable to.go.ui.chatpane.viewModels.ChannelTagViewModel ChannelTag) {
        this.mChannelTag = ChannelTag;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setIntegrations(@Nullable to.go.ui.chatpane.viewModels.DiscoveredIntegrationsViewModel Integrations) {
        this.mIntegrations = Integrations;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner to each included binding too, so they observe with the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView7.setLifecycleOwner(lifecycleOwner);
        mboundView8.setLifecycleOwner(lifecycleOwner);
        mboundView9.setLifecycleOwner(lifecycleOwner);
        mboundView10.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings: 0
        // avatarVisibility, 1 showDiscoveryButton, 2 avatarUrl; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeSenderDetailsAvatarVisibility((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeIntegrationsShowDiscoveryButton((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeSenderDetailsAvatarUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSenderDetailsAvatarVisibility(androidx.databinding.ObservableField<java.lang.Boolean> SenderDetailsAvatarVisibility, int fieldId) {
        // ObservableField.set reports field id 0. Only that id marks bit 0x1, and returning true
        // tells the base class to rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIntegrationsShowDiscoveryButton(androidx.databinding.ObservableField<java.lang.Boolean> IntegrationsShowDiscoveryButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSenderDetailsAvatarUrl(androidx.databinding.ObservableField<java.lang.String> SenderDetailsAvatarUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes arriving during binding set fresh bits for
        // the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when a source object is null; for example, with senderDetails null the
        // avatar URL stays null and the visibility unboxes to false.
        java.lang.String senderDetailsAvatarUrlGet = null;
        int senderDetailsAvatarVisibilityViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable messageIsShowBubbleMboundView4DrawableChatBubblePeerSelectorMboundView4DrawableListItemSelectorTransparentBg = null;
        boolean senderDetailsAvatarVisibilityGet = false;
        boolean integrationsShowDiscoveryButtonGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> senderDetailsAvatarVisibility = null;
        boolean messageIsSelectivelyVisible = false;
        boolean messageIsShowBubble = false;
        float mboundView4AndroidDimenChatpaneGroupMessageTopPadding = 0;
        android.view.View.OnClickListener senderDetailsOnClickAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableField<java.lang.String> senderDetailsAvatarUrl = null;
        to.go.garroLia.ActiveChatMessage message = mMessage;
        olympus.clients.messaging.businessObjects.message.Message messageMessage = null;
        androidx.databinding.ObservableField<java.lang.Boolean> integrationsShowDiscoveryButton = null;
        to.go.ui.chatpane.viewModels.SenderDetails senderDetails = mSenderDetails;
        int masBottomSpacerVISIBLEViewGONE = 0;
        to.go.ui.chatpane.viewModels.DiscoveredIntegrationsViewModel integrations = mIntegrations;

        // 0x115 groups the senderDetails-dependent bits: full refresh, senderDetails, avatarUrl
        // and avatarVisibility. Example: calling setMessage alone leaves 0x20, which fails this
        // test and 0x182 but passes 0x120.
        if ((dirtyFlags & 0x115L) != 0) {

            if ((dirtyFlags & 0x110L) != 0) {
                // Without senderDetails the listener stays null, so the avatar ends up with no
                // click listener.
                if (senderDetails != null) {
                    // reuse the cached listener, pointed at the current senderDetails
                    senderDetailsOnClickAndroidViewViewOnClickListener = (((mSenderDetailsOnClickAndroidViewViewOnClickListener == null) ? (mSenderDetailsOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mSenderDetailsOnClickAndroidViewViewOnClickListener).setValue(senderDetails));
                }
            }
            if ((dirtyFlags & 0x111L) != 0) {
                if (senderDetails != null) {
                    // read senderDetails.avatarVisibility
                    senderDetailsAvatarVisibility = senderDetails.avatarVisibility;
                }
                // Re-registers local id 0 on the current field, replacing any earlier
                // registration; with null nothing is observed and the value reads as false.
                updateRegistration(0, senderDetailsAvatarVisibility);

                // read senderDetails.avatarVisibility.get()
                senderDetailsAvatarVisibilityGet = safeUnbox(senderDetailsAvatarVisibility != null ? senderDetailsAvatarVisibility.get() : null);
                // read BooleanToVisiblity.Converter(senderDetails.avatarVisibility.get())
                senderDetailsAvatarVisibilityViewVISIBLEViewGONE = to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(senderDetailsAvatarVisibilityGet);
            }
            if ((dirtyFlags & 0x114L) != 0) {
                if (senderDetails != null) {
                    // read senderDetails.avatarUrl
                    senderDetailsAvatarUrl = senderDetails.avatarUrl;
                }
                // Same registration for avatarUrl under id 2; a null field leaves the URL null for
                // bindAvatarUrl.
                updateRegistration(2, senderDetailsAvatarUrl);

                if (senderDetailsAvatarUrl != null) {
                    // read senderDetails.avatarUrl.get()
                    senderDetailsAvatarUrlGet = senderDetailsAvatarUrl.get();
                }
            }
        }
        // Recomputes message-driven values on a full refresh or after setMessage (0x20); a null
        // message keeps isShowBubble false, which selects the emoji padding and the transparent
        // background.
        if ((dirtyFlags & 0x120L) != 0) {



                if (message != null) {
                    // read message.isShowBubble
                    messageIsShowBubble = message.isShowBubble();
                    // read message.message
                    messageMessage = message.getMessage();
                }


                if ((dirtyFlags & 0x120L) != 0) {
                    if (messageIsShowBubble) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }

                // read messageIsShowBubble ? @dimen/chatpane_group_message_top_padding : @dimen/emoji_chatpane_group_message_top_padding
                mboundView4AndroidDimenChatpaneGroupMessageTopPadding = messageIsShowBubble ? mboundView4.getResources().getDimension(R.dimen.chatpane_group_message_top_padding) : mboundView4.getResources().getDimension(R.dimen.emoji_chatpane_group_message_top_padding);
                // read messageIsShowBubble ? @drawable/chat_bubble_peer_selector : @drawable/list_item_selector_transparent_bg
                messageIsShowBubbleMboundView4DrawableChatBubblePeerSelectorMboundView4DrawableListItemSelectorTransparentBg = messageIsShowBubble ? AppCompatResources.getDrawable(mboundView4.getContext(), R.drawable.chat_bubble_peer_selector) : AppCompatResources.getDrawable(mboundView4.getContext(), R.drawable.list_item_selector_transparent_bg);
            // Selective visibility comes from the wrapped message and stays false when the message
            // or its inner message is null.
            if (messageMessage != null) {
                // read message.message.isSelectivelyVisible
                messageIsSelectivelyVisible = messageMessage.isSelectivelyVisible();
            }
        }
        // 0x182 covers full refresh, setIntegrations and showDiscoveryButton changes; the spacer
        // view's visibility follows that same boolean.
        if ((dirtyFlags & 0x182L) != 0) {



                if (integrations != null) {
                    // read integrations.showDiscoveryButton
                    integrationsShowDiscoveryButton = integrations.showDiscoveryButton;
                }
                updateRegistration(1, integrationsShowDiscoveryButton);


                // read integrations.showDiscoveryButton.get()
                integrationsShowDiscoveryButtonGet = safeUnbox(integrationsShowDiscoveryButton != null ? integrationsShowDiscoveryButton.get() : null);
            // read BooleanToVisiblity.Converter(integrations.showDiscoveryButton.get())
            masBottomSpacerVISIBLEViewGONE = to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(integrationsShowDiscoveryButtonGet);
        }
        // Apply phase: each block pushes the values computed above into views, reusing the same
        // masks so only affected views change.
        if ((dirtyFlags & 0x114L) != 0) {

            to.go.ui.utils.dataBinding.AvatarViewBindingAdapterKt.bindAvatarUrl(this.chatpaneSenderAvatar, senderDetailsAvatarUrlGet);
        }
        if ((dirtyFlags & 0x110L) != 0) {

            this.chatpaneSenderAvatar.setOnClickListener(senderDetailsOnClickAndroidViewViewOnClickListener);
            this.mboundView8.setSenderDetails(senderDetails);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            this.chatpaneSenderAvatar.setVisibility(senderDetailsAvatarVisibilityViewVISIBLEViewGONE);
            this.mboundView7.setAvatarVisibility(senderDetailsAvatarVisibilityGet);
        }
        // Constant settings, applied only on a full refresh.
        if ((dirtyFlags & 0x100L) != 0) {

            to.go.ui.utils.dataBinding.ViewBindingAdapters.enableLongClick(this.incomingGroupBubbleView, true);
            this.mboundView10.setViewType(to.go.ui.chatpane.viewModels.ViewType.INCOMING);
            this.mboundView8.setIsFirstBubble(true);
        }
        if ((dirtyFlags & 0x120L) != 0) {

            // Passes the whole message and the INCOMING view type to the text view's static
            // binder.
            to.go.ui.chatpane.views.TextMessageView.setMessage(this.incomingGroupMessageViewTextMessage, mMessage, to.go.ui.chatpane.viewModels.ViewType.INCOMING);
            this.mboundView7.setIsVisible(messageIsSelectivelyVisible);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, messageIsShowBubbleMboundView4DrawableChatBubblePeerSelectorMboundView4DrawableListItemSelectorTransparentBg);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView4, mboundView4AndroidDimenChatpaneGroupMessageTopPadding);
        }
        // Uses 0x180 rather than 0x182, so a change of showDiscoveryButton alone does not re-pass
        // integrations to the included binding.
        if ((dirtyFlags & 0x180L) != 0) {

            this.mboundView10.setIntegrations(integrations);
        }
        if ((dirtyFlags & 0x108L) != 0) {

            this.mboundView8.setSendingIntegrationDetails(mSendingIntegrationDetails);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            this.mboundView9.setViewModel(mChannelTag);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            this.mboundView6.setVisibility(masBottomSpacerVISIBLEViewGONE);
        }
        // Runs the included bindings' pending work after this pass has pushed new values into
        // them.
        executeBindingsOn(mboundView7);
        executeBindingsOn(mboundView8);
        executeBindingsOn(mboundView9);
        executeBindingsOn(mboundView10);
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private to.go.ui.chatpane.viewModels.SenderDetails value;
        /**
         * Returns null for a null value, so the caller assigns no listener; otherwise it returns
         * this same instance.
         */
        public OnClickListenerImpl setValue(to.go.ui.chatpane.viewModels.SenderDetails value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Delegates the click to whichever senderDetails was set most recently.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): senderDetails.avatarVisibility
        flag 1 (0x2L): integrations.showDiscoveryButton
        flag 2 (0x4L): senderDetails.avatarUrl
        flag 3 (0x8L): sendingIntegrationDetails
        flag 4 (0x10L): senderDetails
        flag 5 (0x20L): message
        flag 6 (0x40L): channelTag
        flag 7 (0x80L): integrations
        flag 8 (0x100L): invalidate all
        flag 9 (0x200L): !message.isShowBubble
        flag 10 (0x400L): message.isShowBubble
        flag 11 (0x800L): !message.isShowBubble
        flag 12 (0x1000L): message.isShowBubble
    flag mapping end*/
}
