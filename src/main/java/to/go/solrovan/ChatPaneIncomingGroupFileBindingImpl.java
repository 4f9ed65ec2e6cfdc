/*
 * Binds one incoming group file-message row. It copies values from a chat message, a file view
 * model, sender details, forward details and integration details into the views of one inflated
 * layout and into its five included sub-layouts. Each setter and each observed field change sets a
 * bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits,
 * recomputes only the values whose inputs are marked, and writes only the views that depend on
 * them. Observable fields read during a pass are registered in slots 0–8, so their later changes
 * come back through onFieldChange. Click listeners are cached stubs that are re-pointed at the
 * current source object on each pass.
 */
package to.go.solrovan;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import olympus.clients.messaging.businessObjects.message.Message;

import to.go.R;
import to.go.garroLia.ActiveChatMessage;
import to.go.talrolor.retriever.FileSourceDetails;
import to.go.ui.chatpane.viewModels.AttachmentBarViewModel;
import to.go.ui.chatpane.viewModels.DiscoveredIntegrationsViewModel;
import to.go.ui.chatpane.viewModels.FileMessageViewModel;
import to.go.ui.chatpane.viewModels.ForwardDetails;
import to.go.ui.chatpane.viewModels.ProgressBarViewModel;
import to.go.ui.chatpane.viewModels.SenderDetails;
import to.go.ui.chatpane.viewModels.SendingIntegrationDetails;
import to.go.ui.chatpane.viewModels.ViewType;
import to.go.ui.chatpane.views.BindingAdapters;
import to.go.ui.chatpane.views.TextMessageView;
import to.go.ui.utils.dataBinding.AvatarViewBindingAdapterKt;
import to.go.ui.utils.dataBinding.Converters;
import to.go.ui.utils.dataBinding.ImageViewBindingAdapters;
import to.go.ui.utils.dataBinding.ViewBindingAdapters;

/**
 * Dirty bits, from low to high: 0x1–0x100 follow the nine observed fields in onFieldChange order,
 * and 0x200–0x4000 follow the six variables (message, integrations, sending integration details,
 * sender details, forward details, view model). 0x8000 forces a full rebind. Bits from 0x10000 up
 * record which side of a boolean was taken during executeBindings, so later steps in the same pass
 * can test it.
 */
public class ChatPaneIncomingGroupFileBindingImpl extends ChatPaneIncomingGroupFileBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 22 is the number of binding slots. Indices 0–15 are views tagged in the layout, 16–20
        // receive the five included bindings, and 21 is the one view found only by its id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        // Each setIncludes call gives the host slot, the include's tag name, the slot that
        // receives its binding, and its layout. For example, the selectively-visible header is
        // included inside the root (slot 0) and its binding lands in slot 16.
        sIncludes.setIncludes(0, 
            new String[] {"selectively_visible_message_header"},
            new int[] {16},
            new int[] {R.layout.selectively_visible_message_header});
        sIncludes.setIncludes(2, 
            new String[] {"message_discovery_buttons_view"},
            new int[] {20},
            new int[] {R.layout.message_discovery_buttons_view});
        sIncludes.setIncludes(3, 
            new String[] {"chat_pane_incoming_group_header"},
            new int[] {17},
            new int[] {R.layout.chat_pane_incoming_group_header});
        sIncludes.setIncludes(6, 
            new String[] {"attachment_bar_view"},
            new int[] {18},
            new int[] {R.layout.attachment_bar_view});
        sIncludes.setIncludes(7, 
            new String[] {"message_file_progress_bar"},
            new int[] {19},
            new int[] {R.layout.message_file_progress_bar});
        // Views that have an id but no binding expression are listed here. Only chatpane_file_view
        // is listed, and it is handed to the base class from slot 21.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chatpane_file_view, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final to.go.solrovan.SelectivelyVisibleMessageHeaderBinding mboundView01;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.view.View mboundView12;
    @NonNull
    private final android.widget.FrameLayout mboundView14;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @Nullable
    private final to.go.solrovan.MessageDiscoveryButtonsViewBinding mboundView21;
    @Nullable
    private final to.go.solrovan.ChatPaneIncomingGroupHeaderBinding mboundView3;
    @NonNull
    private final android.view.View mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @Nullable
    private final to.go.solrovan.AttachmentBarViewBinding mboundView61;
    @NonNull
    private final android.widget.FrameLayout mboundView7;
    // variables
    private OnClickListenerImpl1 mViewModelOnBubbleClickListenerAndroidViewViewOnClickListener;
    /**
     * Each of the three listener fields holds one stub that is created on first need and then
     * reused. On every pass the stub is re-pointed at the current source object, so a view keeps
     * the same listener instance across rebinds.
     */
    private OnClickListenerImpl mForwardDetailsForwardButtonOnClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mSenderDetailsOnClickAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the root view once and fills a 22-slot array from the layout tags, the
     * include table and the id table. The private constructor below then unpacks that array into
     * fields.
     */
    public ChatPaneIncomingGroupFileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ChatPaneIncomingGroupFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable slots this binding can register, matching onFieldChange
        // cases 0–8. The other arguments are the named views and the progress-bar binding, which
        // the base class exposes as fields.
        super(bindingComponent, root, 9
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageView) bindings[13]
            , (to.go.ui.contacts.AvatarView) bindings[1]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (to.go.solrovan.MessageFileProgressBarBinding) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (to.go.ui.chatpane.views.TextMessageView) bindings[5]
            );
        // The tags were only needed to locate views during mapBindings. They are cleared once each
        // view is held in a field.
        this.chatpaneFilepreviewImage.setTag(null);
        this.chatpaneSenderAvatar.setTag(null);
        this.forwardButton.setTag(null);
        this.incomingGroupBubbleView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (to.go.solrovan.SelectivelyVisibleMessageHeaderBinding) bindings[16];
        // setContainedBinding ties each included binding to this one, so a rebind request raised
        // inside the include is routed through this binding.
        setContainedBinding(this.mboundView01);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.FrameLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (to.go.solrovan.MessageDiscoveryButtonsViewBinding) bindings[20];
        setContainedBinding(this.mboundView21);
        this.mboundView3 = (to.go.solrovan.ChatPaneIncomingGroupHeaderBinding) bindings[17];
        setContainedBinding(this.mboundView3);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView61 = (to.go.solrovan.AttachmentBarViewBinding) bindings[18];
        setContainedBinding(this.mboundView61);
        this.mboundView7 = (android.widget.FrameLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.messageFileName.setTag(null);
        setContainedBinding(this.messageFileProgress);
        this.messageFileSize.setTag(null);
        this.messageFileType.setTag(null);
        this.textMessage.setTag(null);
        // setRootTag stores this binding on the root view so it can be looked up from the view
        // later. invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8000 is part of every mask over the low sixteen bits that executeBindings
                // tests. This single bit therefore makes the next pass recompute and write every
                // value, including the constant bindings guarded by 0x8000 alone.
                mDirtyFlags = 0x8000L;
        }
        // The includes are invalidated as well. Their variables are set from this binding's pass,
        // and without this their own flags would stay clean.
        mboundView01.invalidateAll();
        mboundView3.invalidateAll();
        mboundView61.invalidateAll();
        messageFileProgress.invalidateAll();
        mboundView21.invalidateAll();
        // Schedules executeBindings rather than running it now; several setter calls made before
        // the pass share one rebind.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if this binding or any of its five includes has a dirty bit. The
            // binding's own flags are read under the same lock the setters use.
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
        if (mboundView61.hasPendingBindings()) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The variable ids are 43 message, 31 integrations, 54 sending integration details, 53
        // sender details, 20 forward details and 63 view model. Any other id is ignored and false
        // is returned, so a caller can tell that the variable does not belong to this layout.
        if (43 == variableId) {
            setMessage((to.go.garroLia.ActiveChatMessage) variable);
        }
        else if (31 == variableId) {
            setIntegrations((to.go.ui.chatpane.viewModels.DiscoveredIntegrationsViewModel) variable);
        }
        else if (54 == variableId) {
            setSendingIntegrationDetails((to.go.ui.chatpane.viewModels.SendingIntegrationDetails) variable);
        }
        else if (53 == variableId) {
            setSenderDetails((to.go.ui.chatpane.viewModels.SenderDetails) variable);
        }
        else if (20 == variableId) {
            setForwardDetails((to.go.ui.chatpane.viewModels.ForwardDetails) variable);
        }
        else if (63 == variableId) {
            setViewModel((to.go.ui.chatpane.viewModels.FileMessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessage(@Nullable to.go.garroLia.ActiveChatMessage Message) {
        // Each setter stores the reference, sets its own dirty bit, notifies observers under the
        // same id used in setVariable, and requests a rebind; views change only when
        // executeBindings runs. Setting the same object again still marks it dirty. The message
        // bit 0x200 drives the header visibility and the text part of the row.
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void setIntegrations(@Nullable to.go.ui.chatpane.viewModels.DiscoveredIntegrationsViewModel Integrations) {
        // Bit 0x400 is tested only together with 0x8000, so a new integrations object reaches just
        // the discovery-buttons include.
        this.mIntegrations = Integrations;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setSendingIntegrationDetails(@Nullable to.go.ui.chatpane.viewModels.SendingIntegrationDetails SendingIntegrationDetails) {
        // Bit 0x800 only reaches the group header include.
        this.mSendingIntegrationDetails = SendingIntegrationDetails;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void setSenderDetails(@Nullable to.go.ui.chatpane.viewModels.SenderDetails SenderDetails) {
        // Bit 0x1000 reaches the avatar, its URL and click listener, and the header's sender
        // details. It also reaches the left padding, because avatar visibility takes part in
        // choosing it.
        this.mSenderDetails = SenderDetails;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public void setForwardDetails(@Nullable to.go.ui.chatpane.viewModels.ForwardDetails ForwardDetails) {
        // Bit 0x2000 only rebinds the forward button's click listener. The button's visibility
        // follows the view model's forwardEnabled instead.
        this.mForwardDetails = ForwardDetails;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable to.go.ui.chatpane.viewModels.FileMessageViewModel ViewModel) {
        // Bit 0x4000 appears in most masks. A new view model therefore re-reads every field it
        // exposes and moves every observable registration to its own fields.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed on to each include, so all five follow the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
        mboundView61.setLifecycleOwner(lifecycleOwner);
        messageFileProgress.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings, and each
        // case sets its own low bit. Returning true tells the caller that the change needs a
        // rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPreviewSourceDetails((androidx.databinding.ObservableField<to.go.talrolor.retriever.FileSourceDetails>) object, fieldId);
            case 1 :
                return onChangeViewModelShowMobileFileSharingDisabledText((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelProgressBarViewModelVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelFileIcon((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeSenderDetailsAvatarVisibility((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelFileName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeMessageFileProgress((to.go.solrovan.MessageFileProgressBarBinding) object, fieldId);
            case 7 :
                return onChangeViewModelFileSize((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeSenderDetailsAvatarUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPreviewSourceDetails(androidx.databinding.ObservableField<to.go.talrolor.retriever.FileSourceDetails> ViewModelPreviewSourceDetails, int fieldId) {
        // fieldId 0 is the whole-object id an observable field sends when its value is set. Any
        // other id is ignored and reported as no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowMobileFileSharingDisabledText(androidx.databinding.ObservableBoolean ViewModelShowMobileFileSharingDisabledText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressBarViewModelVisibility(androidx.databinding.ObservableBoolean ViewModelProgressBarViewModelVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFileIcon(androidx.databinding.ObservableInt ViewModelFileIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSenderDetailsAvatarVisibility(androidx.databinding.ObservableField<java.lang.Boolean> SenderDetailsAvatarVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFileName(androidx.databinding.ObservableField<java.lang.String> ViewModelFileName, int fieldId) {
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
    private boolean onChangeViewModelFileSize(androidx.databinding.ObservableField<java.lang.String> ViewModelFileSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSenderDetailsAvatarUrl(androidx.databinding.ObservableField<java.lang.String> SenderDetailsAvatarUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // therefore sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are copied once, so the whole pass works with one consistent set even if a
        // setter runs meanwhile.
        ActiveChatMessage message = mMessage;
        DiscoveredIntegrationsViewModel integrations = mIntegrations;
        SendingIntegrationDetails sendingIntegrationDetails = mSendingIntegrationDetails;
        SenderDetails senderDetails = mSenderDetails;
        ForwardDetails forwardDetails = mForwardDetails;
        FileMessageViewModel viewModel = mViewModel;
        // These defaults are what the views receive when a source is null: false, 0, null text,
        // and no listener.
        OnClickListenerImpl2 senderDetailsOnClickListenerValue = null;
        String senderDetailsAvatarUrlGet = null;
        boolean senderDetailsAvatarVisibilityGet = false;
        OnClickListenerImpl forwardDetailsForwardButtonOnClickListenerValue = null;
        boolean viewModelShowMobileFileSharingDisabledTextGet = false;
        boolean notShowMobileFileSharingDisabledText = false;
        boolean notProgressBarVisible = false;
        String viewModelFileSizeGet = null;
        AttachmentBarViewModel viewModelAttachmentBarViewModel = null;
        String viewModelFileContentDescription = null;
        FileSourceDetails viewModelPreviewSourceDetailsGet = null;
        int viewModelFileIconGet = 0;
        boolean hasPreviewSourceDetails = false;
        boolean viewModelIsFirstBubble = false;
        Drawable bubbleBackground = null;
        String viewModelFileNameGet = null;
        float bottomPadding = 0;
        float topPadding = 0;
        OnClickListenerImpl1 viewModelOnBubbleClickListenerValue = null;
        boolean viewModelForwardEnabled = false;
        ProgressBarViewModel viewModelProgressBarViewModel = null;

        // This is the sender block. It runs on a full rebind, a new view model or new sender
        // details, or a change to avatar visibility or avatar URL.
        if ((dirtyFlags & 0xd110L) != 0) {
            if ((dirtyFlags & 0x9000L) != 0) {
                // When senderDetails is null, the listener value stays null and the avatar's click
                // listener is later set to null.
                if (senderDetails != null) {
                    // read senderDetails::onClick
                    OnClickListenerImpl2 senderDetailsOnClickListener = mSenderDetailsOnClickAndroidViewViewOnClickListener;
                    if (senderDetailsOnClickListener == null) {
                        senderDetailsOnClickListener = new OnClickListenerImpl2();
                        mSenderDetailsOnClickAndroidViewViewOnClickListener = senderDetailsOnClickListener;
                    }
                    senderDetailsOnClickListenerValue = senderDetailsOnClickListener.setValue(senderDetails);
                }
            }
            if ((dirtyFlags & 0xd010L) != 0) {
                ObservableField<Boolean> senderDetailsAvatarVisibility = null;
                if (senderDetails != null) {
                    // read senderDetails.avatarVisibility
                    senderDetailsAvatarVisibility = senderDetails.avatarVisibility;
                }
                // updateRegistration moves slot 4's listener onto the current field, or drops it
                // when the field is null. A replaced senderDetails then stops notifying this
                // binding.
                updateRegistration(4, senderDetailsAvatarVisibility);
                Boolean senderDetailsAvatarVisibilityBoxed = null;
                if (senderDetailsAvatarVisibility != null) {
                    // read senderDetails.avatarVisibility.get()
                    senderDetailsAvatarVisibilityBoxed = senderDetailsAvatarVisibility.get();
                }
                // safeUnbox turns a null Boolean into false, so a missing value counts as a hidden
                // avatar.
                senderDetailsAvatarVisibilityGet = ViewDataBinding.safeUnbox(senderDetailsAvatarVisibilityBoxed);
                if (senderDetailsAvatarVisibilityGet) {
                    dirtyFlags |= 0x200000L;
                }
                else {
                    dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0x9100L) != 0) {
                ObservableField<String> senderDetailsAvatarUrl = null;
                if (senderDetails != null) {
                    // read senderDetails.avatarUrl
                    senderDetailsAvatarUrl = senderDetails.avatarUrl;
                }
                updateRegistration(8, senderDetailsAvatarUrl);
                if (senderDetailsAvatarUrl != null) {
                    // read senderDetails.avatarUrl.get()
                    senderDetailsAvatarUrlGet = senderDetailsAvatarUrl.get();
                }
            }
        }
        // The forward listener is rebuilt only on a full rebind or new forward details. A null
        // forwardDetails leaves the value null, which clears the button's listener.
        if ((dirtyFlags & 0xa000L) != 0) {
                if (forwardDetails != null) {
                    // read forwardDetails::forwardButtonOnClick
                    OnClickListenerImpl forwardButtonOnClickListener = mForwardDetailsForwardButtonOnClickAndroidViewViewOnClickListener;
                    if (forwardButtonOnClickListener == null) {
                        forwardButtonOnClickListener = new OnClickListenerImpl();
                        mForwardDetailsForwardButtonOnClickAndroidViewViewOnClickListener = forwardButtonOnClickListener;
                    }
                    forwardDetailsForwardButtonOnClickListenerValue = forwardButtonOnClickListener.setValue(forwardDetails);
                }
        }
        // This is the view-model block. It runs for the view-model bit, the message, the sender
        // details, avatar visibility and each observed view-model field.
        if ((dirtyFlags & 0xd2bfL) != 0) {
            if ((dirtyFlags & 0xc000L) != 0) {
                // Last-bubble case: a true isLastBubble selects last_bubble_bottom_padding and
                // false selects none. A null view model keeps it false.
                boolean viewModelIsLastBubble = false;
                if (viewModel != null) {
                    // read viewModel.attachmentBarViewModel
                    viewModelAttachmentBarViewModel = viewModel.attachmentBarViewModel;
                    // read viewModel::onBubbleClickListener
                    OnClickListenerImpl1 bubbleClickListener = mViewModelOnBubbleClickListenerAndroidViewViewOnClickListener;
                    if (bubbleClickListener == null) {
                        bubbleClickListener = new OnClickListenerImpl1();
                        mViewModelOnBubbleClickListenerAndroidViewViewOnClickListener = bubbleClickListener;
                    }
                    viewModelOnBubbleClickListenerValue = bubbleClickListener.setValue(viewModel);
                    // read viewModel.isLastBubble()
                    viewModelIsLastBubble = viewModel.isLastBubble();
                    // read viewModel.fileContentDescription
                    viewModelFileContentDescription = viewModel.fileContentDescription;
                    // read viewModel.forwardEnabled
                    viewModelForwardEnabled = viewModel.forwardEnabled;
                }
                if (viewModelIsLastBubble) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
                bottomPadding = viewModelIsLastBubble ? mboundView0.getResources().getDimension(R.dimen.last_bubble_bottom_padding) : mboundView0.getResources().getDimension(R.dimen.none);
            }
            // isFirstBubble is read whenever the header, the paddings, the avatar or the bubble
            // background may change. With a null view model it stays false, which selects the
            // following-bubble look.
            if ((dirtyFlags & 0xd210L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isFirstBubble()
                        viewModelIsFirstBubble = viewModel.isFirstBubble();
                    }
                // 0x20000 marks a first bubble for the header check further down. Only in that
                // case is the message's selective visibility read.
                if ((dirtyFlags & 0xc200L) != 0) {
                    if(viewModelIsFirstBubble) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0xc000L) != 0) {
                    if(viewModelIsFirstBubble) {
                            dirtyFlags |= 0x80000L;
                                dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                                dirtyFlags |= 0x1000000L;
                    }
                }
                // 0x4000000 marks a bubble that is not the first one. That is the only case in
                // which avatar visibility decides the left margin.
                if ((dirtyFlags & 0xd010L) != 0) {
                    if(viewModelIsFirstBubble) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                if ((dirtyFlags & 0xc000L) != 0) {
                        // A first bubble gets chat_bubble_image_incoming and
                        // first_bubble_top_padding. A following bubble gets
                        // chat_bubble_image_attach_incoming and following_bubble_top_padding. Both
                        // dimensions are read from the root view's resources.
                        bubbleBackground = AppCompatResources.getDrawable(mboundView14.getContext(), viewModelIsFirstBubble ? R.drawable.chat_bubble_image_incoming : R.drawable.chat_bubble_image_attach_incoming);
                        topPadding = viewModelIsFirstBubble ? mboundView0.getResources().getDimension(R.dimen.first_bubble_top_padding) : mboundView0.getResources().getDimension(R.dimen.following_bubble_top_padding);
                }
            }
            if ((dirtyFlags & 0xc001L) != 0) {
                    ObservableField<FileSourceDetails> viewModelPreviewSourceDetails = null;
                    if (viewModel != null) {
                        // read viewModel.previewSourceDetails
                        viewModelPreviewSourceDetails = viewModel.previewSourceDetails;
                    }
                    // Slot 0 follows previewSourceDetails. The preview image and its companion
                    // view are shown only while the current value is non-null.
                    updateRegistration(0, viewModelPreviewSourceDetails);
                    if (viewModelPreviewSourceDetails != null) {
                        // read viewModel.previewSourceDetails.get()
                        viewModelPreviewSourceDetailsGet = viewModelPreviewSourceDetails.get();
                    }
                    // read (viewModel.previewSourceDetails.get()) != null
                    hasPreviewSourceDetails = (viewModelPreviewSourceDetailsGet) != (null);
            }
            if ((dirtyFlags & 0xc002L) != 0) {
                    ObservableBoolean viewModelShowMobileFileSharingDisabledText = null;
                    if (viewModel != null) {
                        // read viewModel.showMobileFileSharingDisabledText
                        viewModelShowMobileFileSharingDisabledText = viewModel.showMobileFileSharingDisabledText;
                    }
                    // The disabled-notice flag and its negation drive two views in opposite ways.
                    // When it is true, the notice is shown and the file size is hidden; when it is
                    // false, the reverse.
                    updateRegistration(1, viewModelShowMobileFileSharingDisabledText);
                    if (viewModelShowMobileFileSharingDisabledText != null) {
                        // read viewModel.showMobileFileSharingDisabledText.get()
                        viewModelShowMobileFileSharingDisabledTextGet = viewModelShowMobileFileSharingDisabledText.get();
                    }
                    // read !(viewModel.showMobileFileSharingDisabledText.get())
                    notShowMobileFileSharingDisabledText = !viewModelShowMobileFileSharingDisabledTextGet;
            }
            if ((dirtyFlags & 0xc008L) != 0) {
                    ObservableInt viewModelFileIcon = null;
                    if (viewModel != null) {
                        // read viewModel.fileIcon
                        viewModelFileIcon = viewModel.fileIcon;
                    }
                    // A null fileIcon field, or a null view model, leaves 0 as the icon id that is
                    // passed on to the image adapter.
                    updateRegistration(3, viewModelFileIcon);
                    if (viewModelFileIcon != null) {
                        // read viewModel.fileIcon.get()
                        viewModelFileIconGet = viewModelFileIcon.get();
                    }
            }
            // The progress-bar view model is read here even when only its visibility changed. The
            // same value is passed into the included progress bar when the view model bits are
            // set.
            if ((dirtyFlags & 0xc004L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.progressBarViewModel
                        viewModelProgressBarViewModel = viewModel.progressBarViewModel;
                    }
                    ObservableBoolean viewModelProgressBarViewModelVisibility = null;
                    if (viewModelProgressBarViewModel != null) {
                        // read viewModel.progressBarViewModel.visibility
                        viewModelProgressBarViewModelVisibility = viewModelProgressBarViewModel.visibility;
                    }
                    updateRegistration(2, viewModelProgressBarViewModelVisibility);
                    boolean viewModelProgressBarViewModelVisibilityGet = false;
                    if (viewModelProgressBarViewModelVisibility != null) {
                        // read viewModel.progressBarViewModel.visibility.get()
                        viewModelProgressBarViewModelVisibilityGet = viewModelProgressBarViewModelVisibility.get();
                    }
                    // read !(viewModel.progressBarViewModel.visibility.get())
                    notProgressBarVisible = !viewModelProgressBarViewModelVisibilityGet;
            }
            if ((dirtyFlags & 0xc020L) != 0) {
                    ObservableField<String> viewModelFileName = null;
                    if (viewModel != null) {
                        // read viewModel.fileName
                        viewModelFileName = viewModel.fileName;
                    }
                    updateRegistration(5, viewModelFileName);
                    if (viewModelFileName != null) {
                        // read viewModel.fileName.get()
                        viewModelFileNameGet = viewModelFileName.get();
                    }
            }
            if ((dirtyFlags & 0xc080L) != 0) {
                    ObservableField<String> viewModelFileSize = null;
                    if (viewModel != null) {
                        // read viewModel.fileSize
                        viewModelFileSize = viewModel.fileSize;
                    }
                    updateRegistration(7, viewModelFileSize);
                    if (viewModelFileSize != null) {
                        // read viewModel.fileSize.get()
                        viewModelFileSizeGet = viewModelFileSize.get();
                    }
            }
        }
        // batch finished
        boolean senderAvatarVisible = false;
        // The avatar appears only on the first bubble of a run and only when avatarVisibility is
        // true. Any other pair of values hides it.
        if ((dirtyFlags & 0xd010L) != 0) {
                // read senderDetails.avatarVisibility.get() ? viewModel.isFirstBubble() : false
                senderAvatarVisible = senderDetailsAvatarVisibilityGet ? viewModelIsFirstBubble : false;
        }
        boolean useBubbleMargin = false;
        // Worked case for the left padding. Avatar visible on a following bubble gives false and
        // following_group_bubble_left_padding. Avatar hidden on a following bubble gives true and
        // bubble_margin. A first bubble is forced to true just below, so it always gets
        // bubble_margin.
        if ((dirtyFlags & 0x4000000L) != 0) {
                // read !senderDetails.avatarVisibility.get()
                useBubbleMargin = !senderDetailsAvatarVisibilityGet;
        }
        boolean messageIsSelectivelyVisible = false;
        // The wrapped Message is read only for a first bubble. A null message, or a null inner
        // message, leaves selective visibility false.
        if ((dirtyFlags & 0x20000L) != 0) {
                Message messageGetMessage = null;
                if (message != null) {
                    // read message.getMessage()
                    messageGetMessage = message.getMessage();
                }
                if (messageGetMessage != null) {
                    // read message.getMessage().isSelectivelyVisible()
                    messageIsSelectivelyVisible = messageGetMessage.isSelectivelyVisible();
                }
        }
        boolean headerVisible = false;
        // The selectively-visible header shows only when the bubble is the first one and its
        // message is selectively visible.
        if ((dirtyFlags & 0xc200L) != 0) {
                // read viewModel.isFirstBubble() ? message.getMessage().isSelectivelyVisible() : false
                headerVisible = viewModelIsFirstBubble ? messageIsSelectivelyVisible : false;
        }
        float leftPadding = 0;
        if ((dirtyFlags & 0xd010L) != 0) {
                // the first bubble and bubbles without a sender avatar use the plain bubble margin
                if (viewModelIsFirstBubble) {
                    useBubbleMargin = true;
                }
                if (useBubbleMargin) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
                // The chosen dimension comes from the root view's resources and is applied as the
                // root's left padding, together with the avatar visibility.
                leftPadding = mboundView0.getResources().getDimension(useBubbleMargin ? R.dimen.bubble_margin : R.dimen.following_group_bubble_left_padding);
        }
        // The view writes follow, each guarded by the same mask that computed its value, so a view
        // whose inputs did not change is not touched.
        if ((dirtyFlags & 0xc000L) != 0) {
            // The preview image and the attachment row share one bubble-click listener. That
            // listener is null when the view model is null.
            this.chatpaneFilepreviewImage.setOnClickListener(viewModelOnBubbleClickListenerValue);
            this.forwardButton.setVisibility(Converters.booleanToVisiblityConverter(viewModelForwardEnabled));
            ViewBindingAdapter.setPaddingTop(this.mboundView0, topPadding);
            ViewBindingAdapter.setPaddingBottom(this.mboundView0, bottomPadding);
            ViewBindingAdapter.setBackground(this.mboundView14, bubbleBackground);
            this.mboundView3.setIsFirstBubble(viewModelIsFirstBubble);
            this.mboundView4.setVisibility(Converters.booleanToVisiblityConverter(viewModelIsFirstBubble));
            this.mboundView6.setOnClickListener(viewModelOnBubbleClickListenerValue);
            this.mboundView61.setViewModel(viewModelAttachmentBarViewModel);
            this.messageFileProgress.setViewModel(viewModelProgressBarViewModel);
            // setContentDescription needs platform level 4 or later, so the write is guarded by
            // the build level.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.messageFileType.setContentDescription(viewModelFileContentDescription);
            }
        }
        // Constant bindings run only on a full invalidation. Long click is enabled on the preview
        // image and on the attachment row, and the discovery buttons are told this is an incoming
        // row.
        if ((dirtyFlags & 0x8000L) != 0) {
            ViewBindingAdapters.enableLongClick(this.chatpaneFilepreviewImage, true);
            this.mboundView21.setViewType(ViewType.INCOMING);
            ViewBindingAdapters.enableLongClick(this.mboundView6, true);
        }
        if ((dirtyFlags & 0xc001L) != 0) {
            this.chatpaneFilepreviewImage.setVisibility(Converters.booleanToVisiblityConverter(hasPreviewSourceDetails));
            BindingAdapters.setImageFileSourceDetails(this.chatpaneFilepreviewImage, viewModelPreviewSourceDetailsGet);
            this.mboundView12.setVisibility(Converters.booleanToVisiblityConverter(hasPreviewSourceDetails));
        }
        if ((dirtyFlags & 0x9100L) != 0) {
            // The avatar URL is bound on its own mask, so a URL change does not touch the avatar's
            // visibility or listener.
            AvatarViewBindingAdapterKt.bindAvatarUrl(this.chatpaneSenderAvatar, senderDetailsAvatarUrlGet);
        }
        if ((dirtyFlags & 0x9000L) != 0) {
            this.chatpaneSenderAvatar.setOnClickListener(senderDetailsOnClickListenerValue);
            // The group header receives the same senderDetails object as the avatar, including
            // null.
            this.mboundView3.setSenderDetails(senderDetails);
        }
        if ((dirtyFlags & 0xd010L) != 0) {
            this.chatpaneSenderAvatar.setVisibility(Converters.booleanToVisiblityConverter(senderAvatarVisible));
            // android:paddingLeft
            ViewBindingAdapter.setPaddingLeft(this.mboundView0, leftPadding);
        }
        if ((dirtyFlags & 0xa000L) != 0) {
            this.forwardButton.setOnClickListener(forwardDetailsForwardButtonOnClickListenerValue);
        }
        if ((dirtyFlags & 0xc200L) != 0) {
            this.mboundView01.setIsVisible(headerVisible);
            // The text part receives the message, the incoming view type and the first-bubble
            // flag. It is rewritten whenever the message or the view model changes.
            TextMessageView.setMessage(this.textMessage, message, ViewType.INCOMING, viewModelIsFirstBubble);
        }
        if ((dirtyFlags & 0x9010L) != 0) {
            // The header include receives the raw avatarVisibility, not the first-bubble-adjusted
            // value used for the avatar itself.
            this.mboundView01.setAvatarVisibility(senderDetailsAvatarVisibilityGet);
        }
        if ((dirtyFlags & 0xc002L) != 0) {
            // These two writes are opposites: the mobile-sharing notice and the file size never
            // show together.
            this.mboundView11.setVisibility(Converters.booleanToVisiblityConverter(viewModelShowMobileFileSharingDisabledTextGet));
            this.messageFileSize.setVisibility(Converters.booleanToVisiblityConverter(notShowMobileFileSharingDisabledText));
        }
        if ((dirtyFlags & 0x8400L) != 0) {
            this.mboundView21.setIntegrations(integrations);
        }
        if ((dirtyFlags & 0x8800L) != 0) {
            this.mboundView3.setSendingIntegrationDetails(sendingIntegrationDetails);
        }
        if ((dirtyFlags & 0xc020L) != 0) {
            TextViewBindingAdapter.setText(this.messageFileName, viewModelFileNameGet);
        }
        if ((dirtyFlags & 0xc080L) != 0) {
            TextViewBindingAdapter.setText(this.messageFileSize, viewModelFileSizeGet);
        }
        if ((dirtyFlags & 0xc008L) != 0) {
            // The icon id from fileIcon goes through the image adapter, so a change in slot 3
            // updates the drawable without rebinding anything else.
            ImageViewBindingAdapters.setImageDrawable(this.messageFileType, viewModelFileIconGet);
        }
        if ((dirtyFlags & 0xc004L) != 0) {
            this.messageFileType.setVisibility(Converters.booleanToVisiblityConverter(notProgressBarVisible));
        }
        // The includes are run last, after their variables were set above, so they apply this
        // pass's values now instead of waiting for their own scheduled pass.
        executeBindingsOn(mboundView01);
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView61);
        executeBindingsOn(messageFileProgress);
        executeBindingsOn(mboundView21);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * The source object that clicks are forwarded to. It is replaced on every pass through
         * setValue.
         */
        private to.go.ui.chatpane.viewModels.FileMessageViewModel value;
        public OnClickListenerImpl1 setValue(to.go.ui.chatpane.viewModels.FileMessageViewModel value) {
            this.value = value;
            // Returning null for a null source lets the caller clear the view's listener instead
            // of installing one that has nothing to forward to.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the view model's bubble-click handler.
            value.onBubbleClickListener(arg0);
        }
    }
    /**
     * This uses the same stub pattern as the bubble listener, forwarding clicks to
     * ForwardDetails.forwardButtonOnClick.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private to.go.ui.chatpane.viewModels.ForwardDetails value;
        /**
         * A null ForwardDetails yields null, which removes the forward button's listener when it
         * is applied.
         */
        public OnClickListenerImpl setValue(to.go.ui.chatpane.viewModels.ForwardDetails value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.forwardButtonOnClick(arg0);
        }
    }
    /**
     * This uses the same stub pattern again, forwarding avatar clicks to SenderDetails.onClick.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private to.go.ui.chatpane.viewModels.SenderDetails value;
        public OnClickListenerImpl2 setValue(to.go.ui.chatpane.viewModels.SenderDetails value) {
            this.value = value;
            // A null SenderDetails yields null, so the avatar is left without a click listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
