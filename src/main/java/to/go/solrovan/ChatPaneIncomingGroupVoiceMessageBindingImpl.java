/*
 * Binds one incoming group voice-message row: it pushes sender details, forward details,
 * integrations and a voice-message view model into an avatar, a forward button, a bubble
 * background and paddings, a seek bar, a duration label, a file-type icon and four included
 * layouts. Each setter and each observed observable sets a bit in one long of dirty flags and asks
 * for a rebind. executeBindings later takes those bits and recomputes only the view properties
 * whose masks they hit, then runs the included bindings. The seek bar is two-way: an inverse
 * listener copies user-driven progress back into the view model's ObservableInt.
 */
package to.go.solrovan;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import olympus.clients.messaging.businessObjects.message.Message;

import to.go.R;
import to.go.garroLia.ActiveChatMessage;
import to.go.ui.chatpane.viewModels.DiscoveredIntegrationsViewModel;
import to.go.ui.chatpane.viewModels.ForwardDetails;
import to.go.ui.chatpane.viewModels.ProgressBarViewModel;
import to.go.ui.chatpane.viewModels.SenderDetails;
import to.go.ui.chatpane.viewModels.SendingIntegrationDetails;
import to.go.ui.chatpane.viewModels.ViewType;
import to.go.ui.chatpane.viewModels.VoiceMessageViewModel;
import to.go.ui.chatpane.views.TextMessageView;
import to.go.ui.utils.dataBinding.AvatarViewBindingAdapterKt;
import to.go.ui.utils.dataBinding.Converters;
import to.go.ui.utils.dataBinding.ImageViewBindingAdapters;
import to.go.ui.utils.dataBinding.ViewBindingAdapters;

/**
 * Extends the parent binding type, whose constructor receives seven views and one included binding
 * cast from the bindings array; this class keeps the remaining views, the cached listener
 * wrappers, the two-way seek bar listener and the dirty bits that drive executeBindings.
 */
public class ChatPaneIncomingGroupVoiceMessageBindingImpl extends ChatPaneIncomingGroupVoiceMessageBinding  {

    /**
     * Records which layout containers host included layouts; the 16 passed to the constructor
     * matches the sixteen binding slots, 0 to 15, that mapBindings fills.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * No views are looked up by plain id; every view this class touches comes from a binding slot.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each setIncludes entry ties a container's binding index (first argument) to the slot
        // where the included layout's binding is stored; for example container 0 puts its header
        // binding in slot 12, which the constructor casts to mboundView01.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"selectively_visible_message_header"},
            new int[] {12},
            new int[] {R.layout.selectively_visible_message_header});
        sIncludes.setIncludes(2, 
            new String[] {"message_discovery_buttons_view"},
            new int[] {15},
            new int[] {R.layout.message_discovery_buttons_view});
        sIncludes.setIncludes(3, 
            new String[] {"chat_pane_incoming_group_header"},
            new int[] {13},
            new int[] {R.layout.chat_pane_incoming_group_header});
        sIncludes.setIncludes(7, 
            new String[] {"message_file_progress_bar"},
            new int[] {14},
            new int[] {R.layout.message_file_progress_bar});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Header included in the root layout; executeBindings pushes it the raw avatar visibility and
     * whether the header text should show.
     */
    @NonNull
    private final to.go.solrovan.SelectivelyVisibleMessageHeaderBinding mboundView01;
    /**
     * Label that receives the text of viewModel.getDuration(); a null view model or null field
     * gives it null text.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * Container that hosts the discovery-buttons include held in mboundView21.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * Discovery-buttons include; it gets the integrations view model and, on full invalidation
     * only, the fixed INCOMING view type.
     */
    @NonNull
    private final to.go.solrovan.MessageDiscoveryButtonsViewBinding mboundView21;
    /**
     * Group header include; it receives the sender details, the sending integration details and
     * the first-bubble flag.
     */
    @NonNull
    private final to.go.solrovan.ChatPaneIncomingGroupHeaderBinding mboundView3;
    /**
     * View whose visibility follows isFirstBubble.
     */
    @NonNull
    private final android.view.View mboundView4;
    /**
     * Bubble area that gets the view model's bubble click listener and has long click enabled once
     * per full invalidation.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    /**
     * Frame that holds the included progress bar binding.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView7;
    // variables
    private OnClickListenerImpl2 mSenderDetailsOnClickAndroidViewViewOnClickListener;
    /**
     * Listener wrappers are created on first use and then reused; each rebind only points them at
     * the current target through setValue, so no new listener object is made per pass.
     */
    private OnClickListenerImpl mForwardDetailsForwardButtonOnClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mViewModelOnVoiceButtonClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelOnBubbleClickListenerAndroidViewViewOnClickListener;
    private OnProgressChangedImpl mViewModelOnProgressChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged;
    // Inverse Binding Event Handlers
    private InverseBindingListener voiceMessageSeekbarandroidProgressAttrChanged = new InverseBindingListener() {
        // Fires when the seek bar's progress changes; copies the bar's progress into
        // viewModel.getProgress(), and does nothing when the view model or its ObservableInt is
        // null.
        @Override
        public void onChange() {
            // Inverse of viewModel.getProgress().get()
            int viewModelProgressGet = voiceMessageSeekbar.getProgress();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getProgress()
            androidx.databinding.ObservableInt viewModelProgress = null;
            // viewModel
            VoiceMessageViewModel viewModel = mViewModel;
            // viewModelProgress != null
            boolean viewModelProgressJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelProgress = viewModel.getProgress();

                viewModelProgressJavaLangObjectNull = (viewModelProgress) != (null);
                if (viewModelProgressJavaLangObjectNull) {




                    // Setting the ObservableInt triggers onChangeViewModelProgress, which marks
                    // bit 0x1 and schedules a rebind that writes the same value back to the bar.
                    viewModelProgress.set(((int) (viewModelProgressGet)));
                }
            }
        }
    };

    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Public entry point: mapBindings walks the inflated root and fills a 16-slot array with views
     * and included bindings using sIncludes, then the private constructor casts each slot into its
     * field.
     */
    public ChatPaneIncomingGroupVoiceMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ChatPaneIncomingGroupVoiceMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable slots, 0 to 7, shared by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 8
            , (to.go.ui.contacts.AvatarView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (to.go.solrovan.MessageFileProgressBarBinding) bindings[14]
            , (android.widget.ImageView) bindings[8]
            , (to.go.ui.chatpane.views.TextMessageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[9]
            );
        // Each captured view has its tag cleared, removing the binding marker that mapBindings
        // used to find it.
        this.chatpaneSenderAvatar.setTag(null);
        this.forwardButton.setTag(null);
        this.incomingGroupBubbleView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (to.go.solrovan.SelectivelyVisibleMessageHeaderBinding) bindings[12];
        // Links the included binding to this one as its containing binding.
        setContainedBinding(this.mboundView01);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (to.go.solrovan.MessageDiscoveryButtonsViewBinding) bindings[15];
        setContainedBinding(this.mboundView21);
        this.mboundView3 = (to.go.solrovan.ChatPaneIncomingGroupHeaderBinding) bindings[13];
        setContainedBinding(this.mboundView3);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.FrameLayout) bindings[7];
        this.mboundView7.setTag(null);
        setContainedBinding(this.messageFileProgress);
        this.messageFileType.setTag(null);
        this.textMessage.setTag(null);
        this.voiceMessageSeekbar.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    /**
     * Sets only bit 0x4000, which every input mask in executeBindings contains, so the next pass
     * recomputes every property; the other input bits are 0x1 progress, 0x2 duration, 0x4 max, 0x8
     * progress-bar visibility, 0x10 file icon, 0x20 avatar visibility, 0x40 progress-bar include,
     * 0x80 avatar URL, and 0x100 to 0x2000 the six variables.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        // Included bindings keep their own dirty flags, so each is invalidated separately.
        mboundView01.invalidateAll();
        mboundView3.invalidateAll();
        messageFileProgress.invalidateAll();
        mboundView21.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work exists if this binding has any dirty bit or any of the four included bindings
     * reports pending bindings; the own-flag check is done under the same lock the setters use.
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
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (messageFileProgress.hasPendingBindings()) {
            return true;
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable by numeric id to its typed setter; the ids match those announced by
     * notifyPropertyChanged in each setter. An unknown id returns false, and a known id with a
     * value of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
        else if (20 == variableId) {
            setForwardDetails((ForwardDetails) variable);
        }
        else if (63 == variableId) {
            setViewModel((VoiceMessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores the value, ORs in its own bit (0x100 for the message), announces the
     * change under the id setVariable dispatches on, and requests a rebind; the work happens later
     * in executeBindings, limited to blocks whose masks contain the bit.
     */
    public void setMessage(@Nullable ActiveChatMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    public void setIntegrations(@Nullable DiscoveredIntegrationsViewModel Integrations) {
        this.mIntegrations = Integrations;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setSendingIntegrationDetails(@Nullable SendingIntegrationDetails SendingIntegrationDetails) {
        this.mSendingIntegrationDetails = SendingIntegrationDetails;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    public void setSenderDetails(@Nullable SenderDetails SenderDetails) {
        this.mSenderDetails = SenderDetails;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    public void setForwardDetails(@Nullable ForwardDetails ForwardDetails) {
        this.mForwardDetails = ForwardDetails;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    /**
     * Bit 0x2000 appears in most masks, so a new view model refreshes its listeners, paddings,
     * bubble background, seek bar, icon and label, and moves every observable registration to its
     * fields.
     */
    public void setViewModel(@Nullable VoiceMessageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    /**
     * The owner is passed on to all four included bindings so they observe with the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
        messageFileProgress.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgress((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelDuration((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelProgressMax((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelProgressBarViewModelVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelFileIcon((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeSenderDetailsAvatarVisibility((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeMessageFileProgress((to.go.solrovan.MessageFileProgressBarBinding) object, fieldId);
            case 7 :
                return onChangeSenderDetailsAvatarUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgress(androidx.databinding.ObservableInt ViewModelProgress, int fieldId) {
        // Field id 0 is what a plain set on ObservableInt or ObservableField reports; any other id
        // returns false, so no bit is set and no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDuration(androidx.databinding.ObservableField<java.lang.String> ViewModelDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressMax(androidx.databinding.ObservableInt ViewModelProgressMax, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressBarViewModelVisibility(androidx.databinding.ObservableBoolean ViewModelProgressBarViewModelVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFileIcon(androidx.databinding.ObservableInt ViewModelFileIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSenderDetailsAvatarVisibility(androidx.databinding.ObservableField<java.lang.Boolean> SenderDetailsAvatarVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageFileProgress(to.go.solrovan.MessageFileProgressBarBinding MessageFileProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSenderDetailsAvatarUrl(androidx.databinding.ObservableField<java.lang.String> SenderDetailsAvatarUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and clears the dirty bits under the lock, so a change that arrives mid-pass sets fresh
     * bits for the next pass instead of being lost; every later test uses the local copy. Bits
     * from 0x8000 up are added only to that copy, to record which branch of a condition was taken.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are copied to locals so the whole pass works on one set of values even if
        // a setter runs meanwhile.
        ActiveChatMessage message = mMessage;
        DiscoveredIntegrationsViewModel integrations = mIntegrations;
        SendingIntegrationDetails sendingIntegrationDetails = mSendingIntegrationDetails;
        SenderDetails senderDetails1 = mSenderDetails;
        ForwardDetails forwardDetails = mForwardDetails;
        VoiceMessageViewModel viewModel = mViewModel;
        OnClickListenerImpl2 senderDetailsOnClickListener = null;
        String senderDetailsAvatarUrlGet = null;
        boolean safeUnboxSenderDetailsAvatarVisibilityGet = false;
        OnClickListenerImpl forwardDetailsForwardButtonOnClickListener = null;
        int viewModelProgressGet = 0;
        String viewModelDurationGet = null;
        OnProgressChangedImpl viewModelOnProgressChangedListener = null;
        OnClickListenerImpl1 viewModelOnBubbleClickListener = null;
        OnClickListenerImpl3 viewModelOnVoiceButtonClickedListener = null;
        boolean viewModelIsLastBubble = false;
        boolean viewModelForwardEnabled = false;
        float viewModelIsLastBubbleDimenLastBubbleBottomPaddingDimenNone = 0;
        boolean viewModelIsFirstBubble = false;
        Drawable viewModelIsFirstBubbleBubbleBackground = null;
        float viewModelIsFirstBubbleDimenFirstBubbleTopPaddingDimenFollowingBubbleTopPadding = 0;
        int viewModelProgressMaxGet = 0;
        int viewModelFileIconGet = 0;
        ProgressBarViewModel viewModelProgressBarViewModel = null;
        boolean viewModelProgressBarViewModelVisibilityGetNot = false;

        // Sender block: runs for the sender details, their two observables, the view model or full
        // invalidation; the view model bit is included because avatar visibility is later combined
        // with isFirstBubble.
        if ((dirtyFlags & 0x68a0L) != 0) {

                if ((dirtyFlags & 0x4800L) != 0) {
                    // With null sender details the listener stays null, which clears the avatar's
                    // click listener and skips the header's update check below.
                    if (senderDetails1 != null) {
                        // read senderDetails::onClick
                        senderDetailsOnClickListener = (((mSenderDetailsOnClickAndroidViewViewOnClickListener == null) ? (mSenderDetailsOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mSenderDetailsOnClickAndroidViewViewOnClickListener).setValue(senderDetails1));
                    }
                }
                if ((dirtyFlags & 0x6820L) != 0) {
                        ObservableField<Boolean> senderDetailsAvatarVisibility = null;
                        if (senderDetails1 != null) {
                            // read senderDetails.avatarVisibility
                            senderDetailsAvatarVisibility = senderDetails1.avatarVisibility;
                        }
                        // Re-registering slot 5 moves the callback to the current ObservableField,
                        // or drops it when null, so an old SenderDetails is no longer observed.
                        updateRegistration(5, senderDetailsAvatarVisibility);

                        Boolean senderDetailsAvatarVisibilityGet = null;
                        if (senderDetailsAvatarVisibility != null) {
                            // read senderDetails.avatarVisibility.get()
                            senderDetailsAvatarVisibilityGet = senderDetailsAvatarVisibility.get();
                        }
                        // A null field or a null value unboxes to false, which makes the avatar's
                        // visibility flag false and, for following bubbles, selects the bubble
                        // margin.
                        safeUnboxSenderDetailsAvatarVisibilityGet = safeUnbox(senderDetailsAvatarVisibilityGet);
                    if((dirtyFlags & 0x6820L) != 0) {
                        if(safeUnboxSenderDetailsAvatarVisibilityGet) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }
                }
                // The avatar URL is read only when the sender details, the URL field or a full
                // invalidation changed, and is registered on slot 7 for later updates.
                if ((dirtyFlags & 0x4880L) != 0) {
                        ObservableField<String> senderDetailsAvatarUrl = null;
                        if (senderDetails1 != null) {
                            // read senderDetails.avatarUrl
                            senderDetailsAvatarUrl = senderDetails1.avatarUrl;
                        }
                        updateRegistration(7, senderDetailsAvatarUrl);

                        if (senderDetailsAvatarUrl != null) {
                            // read senderDetails.avatarUrl.get()
                            senderDetailsAvatarUrlGet = senderDetailsAvatarUrl.get();
                        }
                }
        }
        // A null ForwardDetails makes setValue unnecessary and leaves the listener null, which
        // clears the forward button's click listener.
        if ((dirtyFlags & 0x5000L) != 0) {

                if (forwardDetails != null) {
                    // read forwardDetails::forwardButtonOnClick
                    forwardDetailsForwardButtonOnClickListener = (((mForwardDetailsForwardButtonOnClickAndroidViewViewOnClickListener == null) ? (mForwardDetailsForwardButtonOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mForwardDetailsForwardButtonOnClickAndroidViewViewOnClickListener).setValue(forwardDetails));
                }
        }
        // View-model block; the message (0x100) and sender-details (0x800) bits are in this mask
        // because isFirstBubble is also needed when those change.
        if ((dirtyFlags & 0x693fL) != 0) {

                if ((dirtyFlags & 0x6001L) != 0) {
                        ObservableInt viewModelProgress = null;
                        if (viewModel != null) {
                            // read viewModel.getProgress()
                            viewModelProgress = viewModel.getProgress();
                        }
                        // Registration on slot 0 follows the current progress ObservableInt; a
                        // null view model leaves progress at 0.
                        updateRegistration(0, viewModelProgress);

                        if (viewModelProgress != null) {
                            // read viewModel.getProgress().get()
                            viewModelProgressGet = viewModelProgress.get();
                        }
                }
                if ((dirtyFlags & 0x6002L) != 0) {
                        ObservableField<String> viewModelDuration = null;
                        if (viewModel != null) {
                            // read viewModel.getDuration()
                            viewModelDuration = viewModel.getDuration();
                        }
                        updateRegistration(1, viewModelDuration);

                        if (viewModelDuration != null) {
                            // read viewModel.getDuration().get()
                            viewModelDurationGet = viewModelDuration.get();
                        }
                }
                // Runs only for a new view model or full invalidation; all listeners and plain
                // flags are re-read here. With a null view model every listener stays null and
                // isLastBubble and forwardEnabled stay false.
                if ((dirtyFlags & 0x6000L) != 0) {
                        if (viewModel != null) {
                            // read viewModel::onProgressChanged
                            viewModelOnProgressChangedListener = (((mViewModelOnProgressChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged == null) ? (mViewModelOnProgressChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged = new OnProgressChangedImpl()) : mViewModelOnProgressChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged).setValue(viewModel));
                            // read viewModel::onBubbleClickListener
                            viewModelOnBubbleClickListener = (((mViewModelOnBubbleClickListenerAndroidViewViewOnClickListener == null) ? (mViewModelOnBubbleClickListenerAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnBubbleClickListenerAndroidViewViewOnClickListener).setValue(viewModel));
                            // read viewModel.isLastBubble()
                            viewModelIsLastBubble = viewModel.isLastBubble();
                            // read viewModel::onVoiceButtonClicked
                            viewModelOnVoiceButtonClickedListener = (((mViewModelOnVoiceButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnVoiceButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mViewModelOnVoiceButtonClickedAndroidViewViewOnClickListener).setValue(viewModel));
                            // read viewModel.forwardEnabled
                            viewModelForwardEnabled = viewModel.forwardEnabled;
                        }
                    // Records the isLastBubble branch in a high bit; the bottom padding then
                    // becomes last_bubble_bottom_padding for the last bubble and none otherwise.
                    if((dirtyFlags & 0x6000L) != 0) {
                        if(viewModelIsLastBubble) {
                                dirtyFlags |= 0x10000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000L;
                        }
                    }

                        // read viewModel.isLastBubble() ? @dimen/last_bubble_bottom_padding : @dimen/none
                        viewModelIsLastBubbleDimenLastBubbleBottomPaddingDimenNone = ((viewModelIsLastBubble) ? (mboundView0.getResources().getDimension(R.dimen.last_bubble_bottom_padding)) : (mboundView0.getResources().getDimension(R.dimen.none)));
                }
                // isFirstBubble feeds the header text (0x6100), the view-model properties (0x6000)
                // and the left padding (0x6820), so it is re-read when any of their inputs change.
                if ((dirtyFlags & 0x6920L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isFirstBubble()
                            viewModelIsFirstBubble = viewModel.isFirstBubble();
                        }
                    if((dirtyFlags & 0x6100L) != 0) {
                        if(viewModelIsFirstBubble) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }
                    if((dirtyFlags & 0x6000L) != 0) {
                        if(viewModelIsFirstBubble) {
                                dirtyFlags |= 0x40000L;
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                                dirtyFlags |= 0x800000L;
                        }
                    }
                    if((dirtyFlags & 0x6820L) != 0) {
                        if(viewModelIsFirstBubble) {
                                dirtyFlags |= 0x4000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000L;
                        }
                    }
                    // Background and top padding are only recomputed for a view-model change: the
                    // first bubble gets the peer selector and first_bubble_top_padding, a
                    // following one the attach selector and following_bubble_top_padding.
                    if ((dirtyFlags & 0x6000L) != 0) {
                            // read viewModel.isFirstBubble() ? @drawable/chat_bubble_peer_selector : @drawable/chat_bubble_peer_attach_selector
                            viewModelIsFirstBubbleBubbleBackground = AppCompatResources.getDrawable(incomingGroupBubbleView.getContext(), ((viewModelIsFirstBubble) ? (R.drawable.chat_bubble_peer_selector) : (R.drawable.chat_bubble_peer_attach_selector)));
                            // read viewModel.isFirstBubble() ? @dimen/first_bubble_top_padding : @dimen/following_bubble_top_padding
                            viewModelIsFirstBubbleDimenFirstBubbleTopPaddingDimenFollowingBubbleTopPadding = ((viewModelIsFirstBubble) ? (mboundView0.getResources().getDimension(R.dimen.first_bubble_top_padding)) : (mboundView0.getResources().getDimension(R.dimen.following_bubble_top_padding)));
                    }
                }
                if ((dirtyFlags & 0x6004L) != 0) {
                        ObservableInt viewModelProgressMax = null;
                        if (viewModel != null) {
                            // read viewModel.getProgressMax()
                            viewModelProgressMax = viewModel.getProgressMax();
                        }
                        updateRegistration(2, viewModelProgressMax);

                        if (viewModelProgressMax != null) {
                            // read viewModel.getProgressMax().get()
                            viewModelProgressMaxGet = viewModelProgressMax.get();
                        }
                }
                if ((dirtyFlags & 0x6010L) != 0) {
                        ObservableInt viewModelFileIcon = null;
                        if (viewModel != null) {
                            // read viewModel.fileIcon
                            viewModelFileIcon = viewModel.fileIcon;
                        }
                        updateRegistration(4, viewModelFileIcon);

                        if (viewModelFileIcon != null) {
                            // read viewModel.fileIcon.get()
                            viewModelFileIconGet = viewModelFileIcon.get();
                        }
                }
                // A null view model, null progress-bar view model or null visibility field leaves
                // visibility false, so the negated value passed for the file-type icon is true.
                if ((dirtyFlags & 0x6008L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.progressBarViewModel
                            viewModelProgressBarViewModel = viewModel.progressBarViewModel;
                        }

                        ObservableBoolean viewModelProgressBarViewModelVisibility = null;
                        if (viewModelProgressBarViewModel != null) {
                            // read viewModel.progressBarViewModel.visibility
                            viewModelProgressBarViewModelVisibility = viewModelProgressBarViewModel.visibility;
                        }
                        updateRegistration(3, viewModelProgressBarViewModelVisibility);

                        boolean viewModelProgressBarViewModelVisibilityGet = false;
                        if (viewModelProgressBarViewModelVisibility != null) {
                            // read viewModel.progressBarViewModel.visibility.get()
                            viewModelProgressBarViewModelVisibilityGet = viewModelProgressBarViewModelVisibility.get();
                        }

                        // read !viewModel.progressBarViewModel.visibility.get()
                        viewModelProgressBarViewModelVisibilityGetNot = !viewModelProgressBarViewModelVisibilityGet;
                }
        }
        // batch finished

        // avatar is shown only on the first bubble when the sender details allow it
        boolean senderDetailsAvatarVisibilityViewModelIsFirstBubble = (((dirtyFlags & 0x6820L) != 0) && safeUnboxSenderDetailsAvatarVisibilityGet) ? viewModelIsFirstBubble : false;
        // Bit 0x2000000 marks a non-first bubble, where the margin choice is the negated avatar
        // visibility; for a first bubble it is forced true below, giving isFirstBubble or not
        // avatar visible.
        boolean useBubbleMargin = false;
        if ((dirtyFlags & 0x2000000L) != 0) {
                // read !senderDetails.avatarVisibility.get()
                useBubbleMargin = !safeUnboxSenderDetailsAvatarVisibilityGet;
        }
        boolean messageSelectivelyVisible = false;
        // Selective visibility is read only when bit 0x10000 recorded a first bubble, since the
        // header flag ignores it otherwise; a null message or null inner message gives false.
        if ((dirtyFlags & 0x10000L) != 0) {
                Message messageMessage = null;
                if (message != null) {
                    // read message.getMessage()
                    messageMessage = message.getMessage();
                }
                if (messageMessage != null) {
                    // read message.getMessage().isSelectivelyVisible()
                    messageSelectivelyVisible = messageMessage.isSelectivelyVisible();
                }
        }
        boolean showHeaderText = false;
        // Example: a first bubble whose message is selectively visible sets the header flag true;
        // any following bubble sets it false whatever the message says.
        if ((dirtyFlags & 0x6100L) != 0) {
                // read viewModel.isFirstBubble() ? message.getMessage().isSelectivelyVisible() : false
                showHeaderText = ((viewModelIsFirstBubble) ? (messageSelectivelyVisible) : (false));
        }
        float paddingLeft = 0;
        // Example: a first bubble uses bubble_margin; a following bubble with the avatar visible
        // uses following_group_bubble_left_padding; a following bubble with the avatar hidden
        // falls back to bubble_margin.
        if ((dirtyFlags & 0x6820L) != 0) {
                if (viewModelIsFirstBubble) {
                    useBubbleMargin = true;
                }
            if((dirtyFlags & 0x6820L) != 0) {
                if(useBubbleMargin) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }

                // read (viewModel.isFirstBubble() || !senderDetails.avatarVisibility.get()) ? @dimen/bubble_margin : @dimen/following_group_bubble_left_padding
                paddingLeft = ((useBubbleMargin) ? (mboundView0.getResources().getDimension(R.dimen.bubble_margin)) : (mboundView0.getResources().getDimension(R.dimen.following_group_bubble_left_padding)));
        }
        // batch finished
        if ((dirtyFlags & 0x4800L) != 0) {
            // api target 1

            this.chatpaneSenderAvatar.setOnClickListener(senderDetailsOnClickListener);
            // The group header gets the sender details only when they or a full invalidation
            // changed.
            this.mboundView3.setSenderDetails(senderDetails1);
        }
        // Avatar visibility combines sender visibility with isFirstBubble, so on a following
        // bubble the flag passed is false even when the sender allows an avatar.
        if ((dirtyFlags & 0x6820L) != 0) {
            // api target 1

            this.chatpaneSenderAvatar.setVisibility(Converters.booleanToVisiblityConverter(senderDetailsAvatarVisibilityViewModelIsFirstBubble));
            ViewBindingAdapter.setPaddingLeft(this.mboundView0, paddingLeft);
        }
        if ((dirtyFlags & 0x4880L) != 0) {
            // api target 1

            AvatarViewBindingAdapterKt.bindAvatarUrl(this.chatpaneSenderAvatar, senderDetailsAvatarUrlGet);
        }
        if ((dirtyFlags & 0x5000L) != 0) {
            // api target 1

            this.forwardButton.setOnClickListener(forwardDetailsForwardButtonOnClickListener);
        }
        // Every property that depends only on the view model is applied together; null listeners
        // clear any previous ones.
        if ((dirtyFlags & 0x6000L) != 0) {
            // api target 1

            this.forwardButton.setVisibility(Converters.booleanToVisiblityConverter(viewModelForwardEnabled));
            ViewBindingAdapter.setBackground(this.incomingGroupBubbleView, viewModelIsFirstBubbleBubbleBackground);
            ViewBindingAdapter.setPaddingTop(this.mboundView0, viewModelIsFirstBubbleDimenFirstBubbleTopPaddingDimenFollowingBubbleTopPadding);
            ViewBindingAdapter.setPaddingBottom(this.mboundView0, viewModelIsLastBubbleDimenLastBubbleBottomPaddingDimenNone);
            this.mboundView3.setIsFirstBubble(viewModelIsFirstBubble);
            this.mboundView4.setVisibility(Converters.booleanToVisiblityConverter(viewModelIsFirstBubble));
            this.mboundView6.setOnClickListener(viewModelOnBubbleClickListener);
            this.messageFileProgress.setViewModel(viewModelProgressBarViewModel);
            this.messageFileType.setOnClickListener(viewModelOnVoiceButtonClickedListener);
            // The inverse listener is passed along with the progress callback so user drags write
            // back to viewModel.getProgress(); no start or stop tracking callbacks are set.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.voiceMessageSeekbar, (SeekBarBindingAdapter.OnStartTrackingTouch)null, (SeekBarBindingAdapter.OnStopTrackingTouch)null, viewModelOnProgressChangedListener, voiceMessageSeekbarandroidProgressAttrChanged);
        }
        // The included header receives the raw avatar visibility, not combined with isFirstBubble.
        if ((dirtyFlags & 0x4820L) != 0) {
            // api target 1

            this.mboundView01.setAvatarVisibility(safeUnboxSenderDetailsAvatarVisibilityGet);
        }
        // Header visibility and the text message view both depend on the message and
        // isFirstBubble, so they update together under one mask.
        if ((dirtyFlags & 0x6100L) != 0) {
            // api target 1

            this.mboundView01.setIsVisible(showHeaderText);
            TextMessageView.setMessage(this.textMessage, message, ViewType.INCOMING, viewModelIsFirstBubble);
        }
        // Duration text updates on its own bit, so a changed duration touches only this label.
        if ((dirtyFlags & 0x6002L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView10, viewModelDurationGet);
        }
        if ((dirtyFlags & 0x4200L) != 0) {
            // api target 1

            this.mboundView21.setIntegrations(integrations);
        }
        // Bit 0x4000 is set only by invalidateAll, so these constant values are applied once per
        // full invalidation rather than on every change.
        if ((dirtyFlags & 0x4000L) != 0) {
            // api target 1

            this.mboundView21.setViewType(ViewType.INCOMING);
            ViewBindingAdapters.enableLongClick(this.mboundView6, true);
        }
        if ((dirtyFlags & 0x4400L) != 0) {
            // api target 1

            this.mboundView3.setSendingIntegrationDetails(sendingIntegrationDetails);
        }
        if ((dirtyFlags & 0x6008L) != 0) {
            // api target 1

            this.messageFileType.setVisibility(Converters.booleanToVisiblityConverter(viewModelProgressBarViewModelVisibilityGetNot));
        }
        // The icon comes from the fileIcon ObservableInt; a null view model or field passes 0.
        if ((dirtyFlags & 0x6010L) != 0) {
            // api target 1

            ImageViewBindingAdapters.setImageDrawable(this.messageFileType, viewModelFileIconGet);
        }
        // Max is set before progress because a SeekBar clamps progress to its max: with an old max
        // of 100 and new values max 300, progress 250, setting progress first would leave it at
        // 100.
        if ((dirtyFlags & 0x6004L) != 0) {
            // api target 1

            this.voiceMessageSeekbar.setMax(viewModelProgressMaxGet);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            // api target 1

            SeekBarBindingAdapter.setProgress(this.voiceMessageSeekbar, viewModelProgressGet);
        }
        // Included bindings run after their variables were set above, so they bind the new values
        // in this same pass.
        executeBindingsOn(mboundView01);
        executeBindingsOn(mboundView3);
        executeBindingsOn(messageFileProgress);
        executeBindingsOn(mboundView21);
    }

    /**
     * Adapts the seek bar progress callback to the view model's onProgressChanged; setValue
     * returns null for a null target, so the caller then installs no callback.
     */
    public static class OnProgressChangedImpl implements androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged{
        private VoiceMessageViewModel value;
        public OnProgressChangedImpl setValue(VoiceMessageViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onProgressChanged(android.widget.SeekBar arg0, int arg1, boolean arg2) {
            // Reached only while attached, and attaching needs setValue to have returned this with
            // a non-null value.
            this.value.onProgressChanged(arg0, arg1, arg2);
        }
    }
    /**
     * Forwards clicks to ForwardDetails.forwardButtonOnClick; setValue returns null for a null
     * target.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ForwardDetails value;
        public OnClickListenerImpl setValue(ForwardDetails value) {
            this.value = value;
                return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.forwardButtonOnClick(arg0);
        }
    }
    /**
     * Forwards bubble clicks to the view model's onBubbleClickListener; setValue returns null for
     * a null target.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private VoiceMessageViewModel value;
        public OnClickListenerImpl1 setValue(VoiceMessageViewModel value) {
            this.value = value;
                return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBubbleClickListener(arg0);
        }
    }
    /**
     * Forwards avatar clicks to SenderDetails.onClick; setValue returns null for a null target.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private SenderDetails value;
        public OnClickListenerImpl2 setValue(SenderDetails value) {
            this.value = value;
                return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
    /**
     * Forwards file-type icon clicks to the view model's onVoiceButtonClicked; setValue returns
     * null for a null target.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private VoiceMessageViewModel value;
        public OnClickListenerImpl3 setValue(VoiceMessageViewModel value) {
            this.value = value;
                return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onVoiceButtonClicked(arg0);
        }
    }
}
