/*
 * Binds an incoming group-chat sticker row, filling the sender avatar, sender name and sticker
 * image from a SenderDetails and a StickerDetails. Setters and observable-field callbacks only
 * record work as bits in mDirtyFlags and request a rebind. executeBindings later snapshots those
 * bits and touches only the views whose mask matches. Four observable fields inside SenderDetails
 * are watched through local field slots 0 to 3, and they are re-registered on each pass so the
 * listeners follow whichever SenderDetails is current. Avatar clicks go through one reused
 * OnClickListenerImpl.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import to.go.R;

public class ChatPaneIncomingGroupStickerBindingImpl extends ChatPaneIncomingGroupStickerBinding  {

    /**
     * Null because there are no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Holds views that have an id but no expression; mapBindings puts image_preview_layout at
        // index 4, and the constructor passes it on as a LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_preview_layout, 4);
    }
    // variables
    @Nullable
    private OnClickListenerImpl mSenderDetailsOnClickAndroidViewViewOnClickListener;

    /**
     * Starts with every bit set, so the binding reports pending work even before the constructor's
     * invalidateAll narrows it to the invalidate-all bit.
     */
    private long mDirtyFlags = -1L;

    public ChatPaneIncomingGroupStickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 5 view slots, indices 0 to 4, which the private constructor casts
        // to the view types the base class expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ChatPaneIncomingGroupStickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the local field count: one slot for each observable SenderDetails field handled
        // in onFieldChange.
        super(bindingComponent, root, 4
            , (to.go.ui.contacts.AvatarView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags mapBindings used to locate these views; the root is tagged separately
        // through setRootTag.
        this.chatpaneSenderAvatar.setTag(null);
        this.chatpaneStickerView.setTag(null);
        this.incomingGroupBubbleView.setTag(null);
        this.incomingGroupMessageViewSenderName.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills every view even if no
        // variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x40 is part of every mask tested in
                // executeBindings, so this single bit forces every view update.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 53 and 58 are the ids this class passes to notifyPropertyChanged for senderDetails and
        // stickerDetails. Any other id returns false and changes nothing, and a value of the wrong
        // type fails the cast with a ClassCastException.
        if (53 == variableId) {
            setSenderDetails((to.go.ui.chatpane.viewModels.SenderDetails) variable);
        }
        else if (58 == variableId) {
            setStickerDetails((to.go.ui.chatpane.viewModels.StickerDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSenderDetails(@Nullable to.go.ui.chatpane.viewModels.SenderDetails SenderDetails) {
        this.mSenderDetails = SenderDetails;
        synchronized(this) {
            // Bit 0x10 is in the masks 0x50, 0x51, 0x52, 0x54 and 0x58, so a new SenderDetails
            // refreshes the avatar url, visibility and click listener, the name and the banner.
            // For example, 0x60 & 0x10 is 0, so the sticker is left alone.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    public void setStickerDetails(@Nullable to.go.ui.chatpane.viewModels.StickerDetails StickerDetails) {
        this.mStickerDetails = StickerDetails;
        synchronized(this) {
            // Bit 0x20 appears only in mask 0x60, so a new StickerDetails reloads just the sticker
            // image.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings. Returning true
        // lets the base class schedule a rebind, and false ignores the event.
        switch (localFieldId) {
            case 0 :
                return onChangeSenderDetailsSendersName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSenderDetailsAvatarUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeSenderDetailsAvatarVisibility((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeSenderDetailsIsDeactivated((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSenderDetailsSendersName(androidx.databinding.ObservableField<java.lang.String> SenderDetailssSendersName, int fieldId) {
        // Only a change reported with field id 0 marks the name dirty; any other id returns false
        // and causes no rebind, and the three handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSenderDetailsAvatarUrl(androidx.databinding.ObservableField<java.lang.String> SenderDetailsAvatarUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSenderDetailsAvatarVisibility(androidx.databinding.ObservableField<java.lang.Boolean> SenderDetailsAvatarVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSenderDetailsIsDeactivated(androidx.databinding.ObservableBoolean SenderDetailsIsDeactivated, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while views are
            // being written sets fresh bits and gets its own pass, instead of being wiped out
            // afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String senderDetailsSendersName = null;
        to.go.ui.chatpane.viewModels.SenderDetails senderDetails = mSenderDetails;
        java.lang.String senderDetailsAvatarUrl = null;
        androidx.databinding.ObservableField<java.lang.String> senderDetailsAvatarUrl1 = null;
        androidx.databinding.ObservableField<java.lang.String> senderDetailsSendersName1 = null;
        boolean senderDetailsIsDeactivated = false;
        java.lang.String stickerDetailsStickerUrl = null;
        boolean senderDetailsAvatarVisibilityGetValue = false;
        to.go.ui.chatpane.viewModels.StickerDetails stickerDetails = mStickerDetails;
        OnClickListenerImpl senderDetailsOnClickAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableBoolean senderDetailsIsDeactivated1 = null;
        androidx.databinding.ObservableField<java.lang.Boolean> senderDetailsAvatarVisibility1 = null;
        java.lang.Boolean senderDetailsAvatarVisibilityGet = null;

        // 0x7f covers every bit, so this sender section runs for any dirty state; the sticker read
        // below is tested on its own because it registers no observable.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x51L) != 0) {

                    if (senderDetails != null) {
                        // read senderDetails.sendersName
                        senderDetailsSendersName1 = senderDetails.sendersName;
                    }
                    // Runs even when senderDetails is null, because registering null drops the
                    // listener on the previous object's field, so an old SenderDetails no longer
                    // marks this binding dirty.
                    updateRegistration(0, senderDetailsSendersName1);


                    if (senderDetailsSendersName1 != null) {
                        // read senderDetails.sendersName.get()
                        senderDetailsSendersName = senderDetailsSendersName1.get();
                    }
            }
            if ((dirtyFlags & 0x50L) != 0) {

                    if (senderDetails != null) {
                        // read senderDetails::onClick
                        senderDetailsOnClickAndroidViewViewOnClickListener = (((mSenderDetailsOnClickAndroidViewViewOnClickListener == null) ? (mSenderDetailsOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : (mSenderDetailsOnClickAndroidViewViewOnClickListener)).setValue(senderDetails));
                    }
            }
            if ((dirtyFlags & 0x52L) != 0) {

                    if (senderDetails != null) {
                        // read senderDetails.avatarUrl
                        senderDetailsAvatarUrl1 = senderDetails.avatarUrl;
                    }
                    updateRegistration(1, senderDetailsAvatarUrl1);


                    if (senderDetailsAvatarUrl1 != null) {
                        // read senderDetails.avatarUrl.get()
                        senderDetailsAvatarUrl = senderDetailsAvatarUrl1.get();
                    }
            }
            if ((dirtyFlags & 0x54L) != 0) {

                    if (senderDetails != null) {
                        // read senderDetails.avatarVisibility
                        senderDetailsAvatarVisibility1 = senderDetails.avatarVisibility;
                    }
                    updateRegistration(2, senderDetailsAvatarVisibility1);


                    if (senderDetailsAvatarVisibility1 != null) {
                        // read senderDetails.avatarVisibility.get()
                        senderDetailsAvatarVisibilityGet = senderDetailsAvatarVisibility1.get();
                    }


                    // read safeUnbox(senderDetails.avatarVisibility.get())
                    senderDetailsAvatarVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(senderDetailsAvatarVisibilityGet);
            }
            if ((dirtyFlags & 0x58L) != 0) {

                    if (senderDetails != null) {
                        // read senderDetails.isDeactivated
                        senderDetailsIsDeactivated1 = senderDetails.isDeactivated;
                    }
                    updateRegistration(3, senderDetailsIsDeactivated1);


                    if (senderDetailsIsDeactivated1 != null) {
                        // read senderDetails.isDeactivated.get()
                        senderDetailsIsDeactivated = senderDetailsIsDeactivated1.get();
                    }
            }
        }
        // stickerUrl is a plain field, not observable, so it is read only when StickerDetails is
        // replaced or everything is invalidated; changing it in place does not refresh the image.
        if ((dirtyFlags & 0x60L) != 0) {

                if (stickerDetails != null) {
                    // read stickerDetails.stickerUrl
                    stickerDetailsStickerUrl = stickerDetails.stickerUrl;
                }
        }
        // Each view write uses the same mask as the read that produced its value, so a view is
        // written only when its input was recomputed in this pass. For example, an avatarUrl
        // change sets 0x2, which matches only 0x52, so only bindAvatarUrl runs.
        if ((dirtyFlags & 0x52L) != 0) {

            to.go.ui.utils.dataBinding.AvatarViewBindingAdapterKt.bindAvatarUrl(this.chatpaneSenderAvatar, senderDetailsAvatarUrl);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            this.chatpaneSenderAvatar.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(senderDetailsAvatarVisibilityGetValue));
        }
        if ((dirtyFlags & 0x50L) != 0) {

            this.chatpaneSenderAvatar.setOnClickListener(senderDetailsOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // A null stickerDetails passes a null url, together with R.drawable.sticker_watermark
            // as the third argument.
            to.go.ui.utils.dataBinding.ImageViewBindingAdapters.setImage(this.chatpaneStickerView, stickerDetailsStickerUrl, R.drawable.sticker_watermark);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.incomingGroupMessageViewSenderName, senderDetailsSendersName);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            // Targets the same sender-name TextView as the text setter above; isDeactivated stays
            // false when SenderDetails or its field is null.
            to.go.ui.utils.dataBinding.ViewBindingAdapters.showDeactivatedBanner(this.incomingGroupMessageViewSenderName, senderDetailsIsDeactivated);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The SenderDetails that receives clicks; it is replaced by setValue on each pass that
         * rereads the sender.
         */
        private to.go.ui.chatpane.viewModels.SenderDetails value;
        public OnClickListenerImpl setValue(to.go.ui.chatpane.viewModels.SenderDetails value) {
            this.value = value;
            // Returning null for a null value lets the caller attach no listener rather than one
            // that would forward to null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is attached, because setValue returns null
            // otherwise.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): senderDetails.sendersName
        flag 1 (0x2L): senderDetails.avatarUrl
        flag 2 (0x4L): senderDetails.avatarVisibility
        flag 3 (0x8L): senderDetails.isDeactivated
        flag 4 (0x10L): senderDetails
        flag 5 (0x20L): stickerDetails
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
