/*
 * Binds an incoming chat-message header with four parts: a root row, an inner row, an avatar image
 * and two included name headers. The root row's visibility depends on an integration's visible
 * flag and the first-bubble flag. The inner row's right and top padding switch between image and
 * text-message dimensions, the avatar has a click handler, and the two name headers receive
 * opposite visibility flags. Setters and observable-field callbacks record changes as bits in
 * mDirtyFlags under the object's lock and request a rebind. executeBindings later takes and clears
 * those bits and updates only the views whose inputs changed, then runs the included bindings; the
 * constructor calls invalidateAll so the first pass binds everything.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import to.go.R;

public class ChatPaneIncomingHeaderViewBindingImpl extends ChatPaneIncomingHeaderViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five binding slots: the root row at 0, the inner row at 1, the avatar image at 2, and
        // the two included header layouts at 3 and 4, both included under slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"chat_pane_incoming_image_message_header_name", "chat_pane_incoming_message_header_name"},
            new int[] {3, 4},
            new int[] {R.layout.chat_pane_incoming_image_message_header_name,
                R.layout.chat_pane_incoming_message_header_name});
        // No views are looked up by id; every bound view comes from the tagged slots.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Included image-message name header; it receives senderDetails and the isImageMessage flag in
     * executeBindings.
     */
    @Nullable
    private final to.go.solrovan.ChatPaneIncomingImageMessageHeaderNameBinding mboundView01;
    /**
     * Included text-message name header; it receives senderDetails and the inverse of
     * isImageMessage.
     */
    @Nullable
    private final to.go.solrovan.ChatPaneIncomingMessageHeaderNameBinding mboundView02;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final to.go.ui.utils.views.MultiFormatImageView mboundView2;
    // listeners
    private OnClickListenerImpl mSendingIntegrationDetailsOnIntegrationIconClickAndroidViewViewOnClickListener;

    public ChatPaneIncomingHeaderViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a five-element array by slot, which the
        // private constructor then casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ChatPaneIncomingHeaderViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable slots: 0 for the integration's isVisible field and 1 for its
        // avatarUrl field, matching the updateRegistration calls and the onFieldChange cases.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags used to locate views during mapping are cleared once each view is captured.
        this.mboundView0.setTag(null);
        this.mboundView01 = (to.go.solrovan.ChatPaneIncomingImageMessageHeaderNameBinding) bindings[3];
        // setContainedBinding links the included binding as a child of this one.
        setContainedBinding(this.mboundView01);
        this.mboundView02 = (to.go.solrovan.ChatPaneIncomingMessageHeaderNameBinding) bindings[4];
        setContainedBinding(this.mboundView02);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (to.go.ui.utils.views.MultiFormatImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings sets every view, including the
        // one-time grayscale filter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x40 is part of every mask tested in executeBindings
                // (0x4f, 0x4d, 0x46, 0x44, 0x50, 0x60, 0x40), so this single bit forces each
                // branch to run.
                mDirtyFlags = 0x40L;
        }
        // The included bindings are invalidated too, since their dirty state is kept apart from
        // this one's.
        mboundView01.invalidateAll();
        mboundView02.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit here, or in either included binding, means some views are out of
            // date.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each known variable id routes to its typed setter; an unknown id leaves the state
        // untouched and returns false.
        if (54 == variableId) {
            setSendingIntegrationDetails((to.go.ui.chatpane.viewModels.SendingIntegrationDetails) variable);
        }
        else if (34 == variableId) {
            setIsFirstBubble((java.lang.Boolean) variable);
        }
        else if (37 == variableId) {
            // The Boolean is unboxed into the primitive parameter of setIsImageMessage.
            setIsImageMessage((java.lang.Boolean) variable);
        }
        else if (53 == variableId) {
            setSenderDetails((to.go.ui.chatpane.viewModels.SenderDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores the value, sets its own dirty bit under the lock, notifies observers of
     * that property id and schedules a rebind. Example: new details set 0x4, which falls in masks
     * 0x4f, 0x4d, 0x46 and 0x44, so root visibility, avatar and click listener are all recomputed.
     */
    public void setSendingIntegrationDetails(@Nullable to.go.ui.chatpane.viewModels.SendingIntegrationDetails SendingIntegrationDetails) {
        this.mSendingIntegrationDetails = SendingIntegrationDetails;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    /**
     * Setting 0x8 reruns only the root visibility branch (mask 0x4d); the avatar (0x46) and the
     * listener (0x44) are left alone.
     */
    public void setIsFirstBubble(@Nullable Boolean isFirstBubble) {
        this.mIsFirstBubble = isFirstBubble;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    /**
     * 0x10 selects the padding and header-visibility branch (mask 0x50).
     */
    public void setIsImageMessage(boolean isImageMessage) {
        this.mIsImageMessage = isImageMessage;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    /**
     * 0x20 only forwards senderDetails to both included headers (mask 0x60).
     */
    public void setSenderDetails(@Nullable to.go.ui.chatpane.viewModels.SenderDetails senderDetails) {
        this.mSenderDetails = senderDetails;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed on so both included bindings use the same lifecycle owner as this
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for isVisible and 1 for
        // avatarUrl; other slots are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeSendingIntegrationDetailsIsVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeSendingIntegrationDetailsAvatarUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSendingIntegrationDetailsIsVisible(androidx.databinding.ObservableField<java.lang.Boolean> SendingIntegrationDetailsIsVisible, int fieldId) {
        // fieldId 0 is the whole-object notification an ObservableField sends on set, so only that
        // marks isVisible dirty (0x1); returning true makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSendingIntegrationDetailsAvatarUrl(androidx.databinding.ObservableField<java.lang.String> SendingIntegrationDetailsAvatarUrl, int fieldId) {
        // Same rule for avatarUrl: 0x2 misses mask 0x4d, so visibility is not reread and only the
        // avatar branch (0x46) reruns.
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
        // Flags are copied and zeroed under the lock, so a change arriving while views update sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float mboundView1AndroidDimenChatpaneIncomingImageHeaderRightVarMIsImageMessageMboundView1ResourcesGetDimensionChatpaneIncomingMessageHeaderRightMargin = 0f;
        boolean sendingIntegrationDetailsIsVisibleAndIsFirstBubble = false;
        java.lang.String sendingIntegrationDetailsAvatarUrlGet = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerSendingIntegrationDetails = null;
        float mboundView1AndroidDimenChatpaneIncomingImageHeaderTopMarginMboundView1AndroidDimenChatpaneIncomingMessageHeaderTopMargin = 0f;
        boolean isImageMessage = mIsImageMessage;
        to.go.ui.chatpane.viewModels.SendingIntegrationDetails sendingIntegrationDetails = mSendingIntegrationDetails;
        androidx.databinding.ObservableField<java.lang.String> sendingIntegrationDetailsAvatarUrl = null;
        androidx.databinding.ObservableField<java.lang.Boolean> sendingIntegrationDetailsIsVisible = null;
        boolean isFirstBubble1 = false;
        to.go.ui.chatpane.viewModels.SenderDetails senderDetails = mSenderDetails;
        boolean sendingIntegrationDetailsIsVisibleGet1 = false;
        java.lang.Boolean isFirstBubbleBoolean = mIsFirstBubble;
        boolean isImageMessage1 = false;

        // Every read from sendingIntegrationDetails sits inside this outer check.
        if ((dirtyFlags & 0x4fL) != 0) {
            if ((dirtyFlags & 0x4dL) != 0) {


                // read sendingIntegrationDetails != null ? sendingIntegrationDetails.isVisible : null
                sendingIntegrationDetailsIsVisible = (((sendingIntegrationDetails) != (null)) ? (sendingIntegrationDetails.isVisible) : (null));

                // Registers a listener on the current isVisible field in slot 0, replacing any
                // field registered there, so later set calls reach onFieldChange; a null field
                // drops the registration.
                updateRegistration(0, sendingIntegrationDetailsIsVisible);


                // read sendingIntegrationDetails.isVisible != null ? sendingIntegrationDetails.isVisible.get() : null
                sendingIntegrationDetailsIsVisibleGet1 = ViewDataBinding.safeUnbox(((sendingIntegrationDetailsIsVisible) != (null)) ? (sendingIntegrationDetailsIsVisible.get()) : (null));

                if((dirtyFlags & 0x4dL) != 0) {
                    // Records the branch taken: 0x1000 tells the later step to read isFirstBubble,
                    // while 0x800 leaves it false.
                    if(sendingIntegrationDetailsIsVisibleGet1) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
            if ((dirtyFlags & 0x46L) != 0) {


                // read sendingIntegrationDetails != null ? sendingIntegrationDetails.avatarUrl : null
                sendingIntegrationDetailsAvatarUrl = (((sendingIntegrationDetails) != (null)) ? (sendingIntegrationDetails.avatarUrl) : (null));

                // Slot 1 watches avatarUrl the same way.
                updateRegistration(1, sendingIntegrationDetailsAvatarUrl);


                // read sendingIntegrationDetails.avatarUrl != null ? sendingIntegrationDetails.avatarUrl.get() : null
                sendingIntegrationDetailsAvatarUrlGet = ((sendingIntegrationDetailsAvatarUrl) != (null) ? sendingIntegrationDetailsAvatarUrl.get() : null);
            }
            if ((dirtyFlags & 0x44L) != 0) {
                // With null details the listener stays null, so the avatar's click listener is
                // cleared below.
                if ((sendingIntegrationDetails) != (null)) {
                    // read sendingIntegrationDetails::onIntegrationIconClick
                    androidViewViewOnClickListenerSendingIntegrationDetails = ((mSendingIntegrationDetailsOnIntegrationIconClickAndroidViewViewOnClickListener == null) ? (mSendingIntegrationDetailsOnIntegrationIconClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mSendingIntegrationDetailsOnIntegrationIconClickAndroidViewViewOnClickListener).setValue(sendingIntegrationDetails);
                }
            }
        }
        if ((dirtyFlags & 0x50L) != 0) {
            if ((dirtyFlags & 0x50L) != 0) {
                // Records which dimensions were chosen: 0x100 and 0x400 for an image message, 0x80
                // and 0x200 otherwise.
                if(isImageMessage) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }


            // read !isImageMessage
            isImageMessage1 = !isImageMessage;
            // read isImageMessage ? @dimen/chatpane_incoming_image_header_right_margin : @dimen/chatpane_incoming_message_header_right_margin
            mboundView1AndroidDimenChatpaneIncomingImageHeaderRightVarMIsImageMessageMboundView1ResourcesGetDimensionChatpaneIncomingMessageHeaderRightMargin = (isImageMessage) ? (mboundView1.getResources().getDimension(R.dimen.chatpane_incoming_image_header_right_margin)) : (mboundView1.getResources().getDimension(R.dimen.chatpane_incoming_message_header_right_margin));
            // read isImageMessage ? @dimen/chatpane_incoming_image_header_top_margin : @dimen/chatpane_incoming_message_header_top_margin
            mboundView1AndroidDimenChatpaneIncomingImageHeaderTopMarginMboundView1AndroidDimenChatpaneIncomingMessageHeaderTopMargin = (isImageMessage) ? (mboundView1.getResources().getDimension(R.dimen.chatpane_incoming_image_header_top_margin)) : (mboundView1.getResources().getDimension(R.dimen.chatpane_incoming_message_header_top_margin));
        }
        // isFirstBubble is unboxed only when isVisible was true; otherwise it stays false, which
        // the condition below would yield anyway.
        if ((dirtyFlags & 0x1000L) != 0) {
            // read isFirstBubble
            isFirstBubble1 = ViewDataBinding.safeUnbox(isFirstBubbleBoolean);
        }

        if ((dirtyFlags & 0x4dL) != 0) {
            // read sendingIntegrationDetails.isVisible.get() ? isFirstBubble : false
            sendingIntegrationDetailsIsVisibleAndIsFirstBubble = (sendingIntegrationDetailsIsVisibleGet1) ? (isFirstBubble1) : (false);
        }

        if ((dirtyFlags & 0x60L) != 0) {
            // Both headers get the same sender details, whichever of them is visible.
            this.mboundView01.setSenderDetails(senderDetails);
            this.mboundView02.setSenderDetails(senderDetails);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.mboundView01.setIsVisible(isImageMessage);
            this.mboundView02.setIsVisible(isImageMessage1);
            // Padding, not margins, carries the chosen dimensions onto the inner row.
            ViewBindingAdapter.setPaddingRight(this.mboundView1, mboundView1AndroidDimenChatpaneIncomingImageHeaderRightVarMIsImageMessageMboundView1ResourcesGetDimensionChatpaneIncomingMessageHeaderRightMargin);
            ViewBindingAdapter.setPaddingTop(this.mboundView1, mboundView1AndroidDimenChatpaneIncomingImageHeaderTopMarginMboundView1AndroidDimenChatpaneIncomingMessageHeaderTopMargin);
        }
        if ((dirtyFlags & 0x4dL) != 0) {
            // Root visibility comes from the project's converter applied to the combined flag.
            this.mboundView0.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(sendingIntegrationDetailsIsVisibleAndIsFirstBubble));
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The grayscale filter depends on no variable, so it is applied only on full
            // invalidation (0x40): after construction or after invalidateAll.
            to.go.ui.utils.views.MultiFormatImageView.setImageGrayscaleFilter(this.mboundView2, true);
        }
        if ((dirtyFlags & 0x46L) != 0) {
            // A null url is passed on when the details or the field are missing.
            to.go.ui.utils.views.MultiFormatImageView.setImage(this.mboundView2, sendingIntegrationDetailsAvatarUrlGet);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.mboundView2.setOnClickListener(androidViewViewOnClickListenerSendingIntegrationDetails);
        }
        // Included bindings run after this pass has pushed values into them, so they bind this
        // pass's sender details and visibility at once.
        ViewDataBinding.executeBindingsOn(mboundView01);
        ViewDataBinding.executeBindingsOn(mboundView02);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The details whose handler receives clicks; replaced on each binding pass that has
         * non-null details.
         */
        private to.go.ui.chatpane.viewModels.SendingIntegrationDetails value;
        public OnClickListenerImpl setValue(to.go.ui.chatpane.viewModels.SendingIntegrationDetails value) {
            this.value = value;
            // Returns null for null details, so the view then gets no listener at all.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the details' handler.
            this.value.onIntegrationIconClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sendingIntegrationDetails.isVisible
        flag 1 (0x2L): sendingIntegrationDetails.avatarUrl
        flag 2 (0x4L): sendingIntegrationDetails
        flag 3 (0x8L): isFirstBubble
        flag 4 (0x10L): isImageMessage
        flag 5 (0x20L): senderDetails
        flag 6 (0x40L): null
        flag 7 (0x80L): isImageMessage ? @dimen/chatpane_incoming_image_header_top_margin : @dimen/chatpane_incoming_message_header_top_margin
        flag 8 (0x100L): isImageMessage ? @dimen/chatpane_incoming_image_header_top_margin : @dimen/chatpane_incoming_message_header_top_margin
        flag 9 (0x200L): isImageMessage ? @dimen/chatpane_incoming_image_header_right_margin : @dimen/chatpane_incoming_message_header_right_margin
        flag 10 (0x400L): isImageMessage ? @dimen/chatpane_incoming_image_header_right_margin : @dimen/chatpane_incoming_message_header_right_margin
        flag 11 (0x800L): sendingIntegrationDetails.isVisible.get() ? isFirstBubble : false
        flag 12 (0x1000L): sendingIntegrationDetails.isVisible.get() ? isFirstBubble : false
    flag mapping end*/
}
