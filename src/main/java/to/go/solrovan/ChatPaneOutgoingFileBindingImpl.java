/*
 * Binds one outgoing file message row in a chat pane to four variables: an ActiveChatMessage, a
 * DiscoveredIntegrationsViewModel, a ForwardDetails and a FileMessageViewModel. Each setter or
 * observed field change sets a bit in mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears those bits under the lock, recomputes only the values whose masks are hit, and
 * pushes them to the row's views and to four included child bindings. Observable fields of the
 * view model are registered again on each pass, so later changes to file name, size, icon, preview
 * or progress visibility each mark their own bit.
 */
package to.go.solrovan;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import olympus.clients.messaging.businessObjects.message.Message;
import olympus.clients.messaging.businessObjects.message.receipt.ReceiptType;

import to.go.R;
import to.go.garroLia.ActiveChatMessage;
import to.go.talrolor.retriever.FileSourceDetails;
import to.go.ui.chatpane.viewModels.AttachmentBarViewModel;
import to.go.ui.chatpane.viewModels.DiscoveredIntegrationsViewModel;
import to.go.ui.chatpane.viewModels.FileMessageViewModel;
import to.go.ui.chatpane.viewModels.ForwardDetails;
import to.go.ui.chatpane.viewModels.ProgressBarViewModel;

public class ChatPaneOutgoingFileBindingImpl extends ChatPaneOutgoingFileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twenty slots hold the views and child bindings mapped from the layout; the index arrays
        // below place each included layout's binding in slots 14 to 17.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // Both layouts included inside the view at slot 2 land in slots 14 and 17, which the
        // constructor casts to the header and discovery-buttons bindings.
        sIncludes.setIncludes(2, 
            new String[] {"selectively_visible_message_header", "message_discovery_buttons_view"},
            new int[] {14, 17},
            new int[] {R.layout.selectively_visible_message_header,
                R.layout.message_discovery_buttons_view});
        // The attachment bar included inside the view at slot 5 lands in slot 15.
        sIncludes.setIncludes(5, 
            new String[] {"attachment_bar_view"},
            new int[] {15},
            new int[] {R.layout.attachment_bar_view});
        // The progress bar included inside the view at slot 6 lands in slot 16, which the base
        // constructor receives as messageFileProgress.
        sIncludes.setIncludes(6, 
            new String[] {"message_file_progress_bar"},
            new int[] {16},
            new int[] {R.layout.message_file_progress_bar});
        // These views are located by id; their slots, 18 and 19, are the two LinearLayouts passed
        // first and eighth to the base constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.outgoing_bubble_view, 18);
        sViewsWithIds.put(R.id.chatpane_file_view, 19);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * Its visibility input is showMobileFileSharingDisabledText, the opposite of the input given
     * to the file size view.
     */
    private final android.widget.TextView mboundView10;
    /**
     * Its background switches between two bubble drawables according to isFirstBubble.
     */
    private final android.widget.FrameLayout mboundView13;
    private final android.widget.LinearLayout mboundView2;
    /**
     * Its visibility comes from the message's selectivelyVisible flag, and its avatar is turned
     * off on a full rebind.
     */
    private final to.go.solrovan.SelectivelyVisibleMessageHeaderBinding mboundView21;
    /**
     * Receives the integrations variable and a fixed OUTGOING view type.
     */
    private final to.go.solrovan.MessageDiscoveryButtonsViewBinding mboundView22;
    /**
     * Sends clicks to the view model's bubble click handler and has long click enabled on a full
     * rebind.
     */
    private final android.widget.LinearLayout mboundView3;
    private final android.widget.LinearLayout mboundView5;
    /**
     * Receives viewModel.attachmentBarViewModel whenever the view model is replaced.
     */
    private final to.go.solrovan.AttachmentBarViewBinding mboundView51;
    private final android.widget.FrameLayout mboundView6;
    // variables
    private OnClickListenerImpl mForwardDetailsForwardButtonOnClickAndroidViewViewOnClickListener;
    /**
     * The listener holders are created on first need and re-pointed at the current object on each
     * rebind, so no new listener is allocated per pass.
     */
    private OnClickListenerImpl1 mViewModelOnBubbleClickListenerAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x800 alone.
     * Bits: 0x1 preview source, 0x2 mobile-sharing flag, 0x4 progress visibility, 0x8 file icon,
     * 0x10 file name, 0x20 progress bar binding, 0x40 file size, 0x80 message, 0x100 integrations,
     * 0x200 forward details, 0x400 view model, 0x800 full rebind. Higher bits are set only on
     * executeBindings' local copy.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ChatPaneOutgoingFileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
         // Maps the inflated root into a 20-slot array using the include and id tables, then hands
         // that array to the private constructor.
         this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ChatPaneOutgoingFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the count of observable slots, matching local field ids 0 to 6 in onFieldChange.
        // Each cast index must match the slot tables above; for example, slot 16 must hold the
        // progress bar binding.
        super(bindingComponent, root, 7
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (to.go.solrovan.MessageFileProgressBarBinding) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[18]
            , (to.go.ui.chatpane.views.ChatPaneReceiptView) bindings[11]
            , (to.go.ui.chatpane.views.TextMessageView) bindings[4]
            );
        this.chatpaneFilepreviewImage.setTag(null);
        this.forwardButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView13 = (android.widget.FrameLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (to.go.solrovan.SelectivelyVisibleMessageHeaderBinding) bindings[14];
        // Included bindings are registered as children instead of having their tags cleared, so
        // they follow this binding's rebinds.
        setContainedBinding(this.mboundView21);
        this.mboundView22 = (to.go.solrovan.MessageDiscoveryButtonsViewBinding) bindings[17];
        setContainedBinding(this.mboundView22);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView51 = (to.go.solrovan.AttachmentBarViewBinding) bindings[15];
        setContainedBinding(this.mboundView51);
        this.mboundView6 = (android.widget.FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.messageFileName.setTag(null);
        setContainedBinding(this.messageFileProgress);
        this.messageFileSize.setTag(null);
        this.messageFileType.setTag(null);
        this.outgoingMessageViewReceipt.setTag(null);
        this.textMessage.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Marks a full rebind, so the first pass sets every view, including the fixed values under
        // bit 0x800.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. Bit 0x800 alone is enough because every mask tested in
            // executeBindings contains it, except 0x2000, which is derived within the same pass.
            mDirtyFlags = 0x800L;
        }
        mboundView21.invalidateAll();
        mboundView51.invalidateAll();
        messageFileProgress.invalidateAll();
        mboundView22.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own bits first, then each child binding in turn; the lock
            // covers only the read of mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView51.hasPendingBindings()) {
            return true;
        }
        if (messageFileProgress.hasPendingBindings()) {
            return true;
        }
        if (mboundView22.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Maps variable ids to setters: 43 message, 31 integrations, 20 forward details, 63 view
        // model. Any other id leaves state untouched and returns false; a value of the wrong type
        // makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (43 == variableId) {
            setMessage((ActiveChatMessage) variable);
        }
        else if (31 == variableId) {
            setIntegrations((DiscoveredIntegrationsViewModel) variable);
        }
        else if (20 == variableId) {
            setForwardDetails((ForwardDetails) variable);
        }
        else if (63 == variableId) {
            setViewModel((FileMessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessage(@Nullable ActiveChatMessage Message) {
        // Every setter stores the value, sets its bit under the lock, notifies with the same id
        // that setVariable uses, and requests a rebind. Setting the same object again still marks
        // the bit and rebinds.
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setIntegrations(@Nullable DiscoveredIntegrationsViewModel Integrations) {
        this.mIntegrations = Integrations;
        synchronized(this) {
            // Bit 0x100 is tested only in mask 0x900, so a new integrations object reaches just
            // the discovery-buttons binding.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setForwardDetails(@Nullable ForwardDetails ForwardDetails) {
        this.mForwardDetails = ForwardDetails;
        synchronized(this) {
            // Bit 0x200 is in mask 0xa00, which refreshes only the forward button's click
            // listener; the button's visibility depends on the message and the view model instead.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable FileMessageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x400 is in every mask starting with 0xc, so a new view model recomputes all of
            // its derived values and registers its observable fields again.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner to the four child bindings so they observe with the same lifecycle as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView51.setLifecycleOwner(lifecycleOwner);
        messageFileProgress.setLifecycleOwner(lifecycleOwner);
        mboundView22.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 preview source, 1 mobile-sharing
        // flag, 2 progress visibility, 3 file icon, 4 file name, 6 file size, 5 the progress bar
        // binding. Unknown slots return false, and each cast relies on the slot holding the type
        // registered there.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPreviewSourceDetails((ObservableField<FileSourceDetails>) object, fieldId);
            case 1 :
                return onChangeViewModelShowMobileFileSharingDisabledText((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelProgressBarViewModelVisibility((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelFileIcon((ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelFileName((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeMessageFileProgress((to.go.solrovan.MessageFileProgressBarBinding) object, fieldId);
            case 6 :
                return onChangeViewModelFileSize((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPreviewSourceDetails(ObservableField<FileSourceDetails> ViewModelPreviewSourceDetails, int fieldId) {
        // Only field id 0, which the observable wrappers report when their value is set, marks the
        // bit and returns true; other ids cause no rebind. The handlers below follow the same
        // pattern, each with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowMobileFileSharingDisabledText(ObservableBoolean ViewModelShowMobileFileSharingDisabledText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 feeds the mobile-sharing text and the file size visibility through
                    // mask 0xc02.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressBarViewModelVisibility(ObservableBoolean ViewModelProgressBarViewModelVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 feeds the file type icon's visibility through mask 0xc04.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFileIcon(ObservableInt ViewModelFileIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 feeds the file type icon's drawable through mask 0xc08.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFileName(ObservableField<String> ViewModelFileName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x10 feeds only the file name text through mask 0xc10.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageFileProgress(to.go.solrovan.MessageFileProgressBarBinding MessageFileProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFileSize(ObservableField<String> ViewModelFileSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x40 feeds only the file size text through mask 0xc40.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a change that arrives while views are
        // being updated sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each variable once, so the whole pass uses one set of objects even if a setter
        // runs meanwhile.
        ActiveChatMessage message = mMessage;
        DiscoveredIntegrationsViewModel integrations = mIntegrations;
        ForwardDetails forwardDetails = mForwardDetails;
        FileMessageViewModel viewModel = mViewModel;
        // These defaults reach the views when the view model or a field is null: for example, a
        // null view model gives a null file name, icon 0, false for the mobile-sharing text and
        // true for its negation.
        java.lang.String viewModelFileSizeGet = null;
        java.lang.String viewModelFileNameGet = null;
        boolean messageMessageIsSelectivelyVisible = false;
        Drawable viewModelIsFirstBubbleMboundView13ChatBubbleImageOutgoingChatBubbleImageAttachOutgoing = null;
        boolean messageReceiptTypeNotError = false;
        boolean messageReceiptTypeNotErrorViewModelForwardEnabled = false;
        OnClickListenerImpl forwardDetailsForwardButtonOnClickAndroidViewViewOnClickListener = null;
        int viewModelFileIconGet = 0;
        float viewModelIsLastBubbleMboundView0ResourcesGetDimensionR_dimenLast_bubble_bottom_paddingMboundView0ResourcesGetDimensionR_dimenNone = 0;
        boolean viewModelIsLastBubble = false;
        AttachmentBarViewModel viewModelAttachmentBarViewModel = null;
        boolean viewModelShowMobileFileSharingDisabledTextGet = false;
        boolean viewModelShowMobileFileSharingDisabledTextNot = false;
        ProgressBarViewModel viewModelProgressBarViewModel = null;
        boolean viewModelProgressBarViewModelVisibilityNot = false;
        FileSourceDetails viewModelPreviewSourceDetailsGet = null;
        float viewModelIsFirstBubbleMboundView0ResourcesGetDimensionR_dimenFirst_bubble_top_paddingMboundView0ResourcesGetDimensionR_dimenFollowing_bubble_top_padding = 0;
        boolean viewModelIsFirstBubble = false;
        OnClickListenerImpl1 viewModelOnBubbleClickListenerAndroidViewViewOnClickListener = null;
        java.lang.String viewModelFileContentDescription = null;
        boolean viewModelPreviewSourceDetailsNotNull = false;

        // Runs on a full rebind, a new view model or a new message. A null message or inner
        // message gives a null receipt type, which counts as not ERROR, so forwarding can still
        // show.
        if ((dirtyFlags & 0xc80L) != 0) {

                Message messageMessage = null;
                if (message != null) {
                    // read message.message
                    messageMessage = message.getMessage();
                }
                ReceiptType messageMessageReceiptType = null;
                if (messageMessage != null) {
                    // read message.message.receiptType
                    messageMessageReceiptType = messageMessage.getReceiptType();
                }
                // read message.message.receiptType != ReceiptType.ERROR
                messageReceiptTypeNotError = (messageMessageReceiptType) != (ReceiptType.ERROR);
                // Records the branch in bit 0x2000 or 0x1000 of the local copy; 0x2000 later
                // decides whether forwardEnabled is read.
                if(messageReceiptTypeNotError) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
                // selectivelyVisible is read only for a message change or a full rebind, not for a
                // view model change alone, and it stays false without an inner message.
                if ((dirtyFlags & 0x880L) != 0 && messageMessage != null) {
                    // read message.message.selectivelyVisible
                    messageMessageIsSelectivelyVisible = messageMessage.isSelectivelyVisible();
                }
        }
        // Runs for a new ForwardDetails or a full rebind; a null ForwardDetails leaves the
        // listener null, which clears the forward button's click handler.
        if ((dirtyFlags & 0xa00L) != 0) {

                if (forwardDetails != null) {
                    // read forwardDetails::forwardButtonOnClick
                    forwardDetailsForwardButtonOnClickAndroidViewViewOnClickListener = (((mForwardDetailsForwardButtonOnClickAndroidViewViewOnClickListener == null) ? (mForwardDetailsForwardButtonOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mForwardDetailsForwardButtonOnClickAndroidViewViewOnClickListener).setValue(forwardDetails));
                }
        }

        // This outer guard joins all the view model masks. Each nested block tests its own bit
        // plus 0xc00, so a change only to fileName (0x10) recomputes just the name.
        if ((dirtyFlags & 0xcdfL) != 0) {


            if ((dirtyFlags & 0xc00L) != 0) {

                    // These are plain reads, not observed, so they refresh only when the view
                    // model is replaced or on a full rebind.
                    if (viewModel != null) {
                        // read viewModel.attachmentBarViewModel
                        viewModelAttachmentBarViewModel = viewModel.attachmentBarViewModel;
                        // read viewModel::onBubbleClickListener
                        viewModelOnBubbleClickListenerAndroidViewViewOnClickListener = (((mViewModelOnBubbleClickListenerAndroidViewViewOnClickListener == null) ? (mViewModelOnBubbleClickListenerAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnBubbleClickListenerAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel.isLastBubble
                        viewModelIsLastBubble = viewModel.isLastBubble();
                        // read viewModel.fileContentDescription
                        viewModelFileContentDescription = viewModel.fileContentDescription;
                    }
                if(viewModelIsLastBubble) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
                // The last bubble gets last_bubble_bottom_padding and any other gets the none
                // dimension; a null view model counts as not last.
                if(viewModelIsLastBubble) {
                        viewModelIsLastBubbleMboundView0ResourcesGetDimensionR_dimenLast_bubble_bottom_paddingMboundView0ResourcesGetDimensionR_dimenNone = mboundView0.getResources().getDimension(R.dimen.last_bubble_bottom_padding);
                }
                else {
                        viewModelIsLastBubbleMboundView0ResourcesGetDimensionR_dimenLast_bubble_bottom_paddingMboundView0ResourcesGetDimensionR_dimenNone = mboundView0.getResources().getDimension(R.dimen.none);
                }
            }


            // Also entered on a message change alone, because TextMessageView.setMessage below
            // needs isFirstBubble; the drawable and top padding are recomputed only when a 0xc00
            // bit is set.
            if ((dirtyFlags & 0xc80L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isFirstBubble
                        viewModelIsFirstBubble = viewModel.isFirstBubble();
                    }
                if((dirtyFlags & 0xc00L) != 0) {
                    if(viewModelIsFirstBubble) {
                            dirtyFlags |= 0x8000L | 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L | 0x10000L;
                    }
                }
                if((dirtyFlags & 0xc00L) != 0) {
                        // A first bubble gets chat_bubble_image_outgoing and
                        // first_bubble_top_padding; a following bubble gets
                        // chat_bubble_image_attach_outgoing and following_bubble_top_padding.
                        viewModelIsFirstBubbleMboundView13ChatBubbleImageOutgoingChatBubbleImageAttachOutgoing = AppCompatResources.getDrawable(mboundView13.getContext(), (viewModelIsFirstBubble) ? (R.drawable.chat_bubble_image_outgoing) : (R.drawable.chat_bubble_image_attach_outgoing));
                        viewModelIsFirstBubbleMboundView0ResourcesGetDimensionR_dimenFirst_bubble_top_paddingMboundView0ResourcesGetDimensionR_dimenFollowing_bubble_top_padding = (viewModelIsFirstBubble)?(mboundView0.getResources().getDimension(R.dimen.first_bubble_top_padding)):(mboundView0.getResources().getDimension(R.dimen.following_bubble_top_padding));
                }
            }


            if ((dirtyFlags & 0xc01L) != 0) {

                    ObservableField<FileSourceDetails> viewModelPreviewSourceDetails = null;
                    if (viewModel != null) {
                        // read viewModel.previewSourceDetails
                        viewModelPreviewSourceDetails = viewModel.previewSourceDetails;
                    }
                    // Registering slot 0 replaces the field observed there before, and null
                    // unregisters it, so only the current view model's preview field can set bit
                    // 0x1.
                    updateRegistration(0, viewModelPreviewSourceDetails);


                    // The preview image's visibility input is true only when the field exists and
                    // holds non-null details.
                    if (viewModelPreviewSourceDetails != null) {
                        // read viewModel.previewSourceDetails.get()
                        viewModelPreviewSourceDetailsGet = viewModelPreviewSourceDetails.get();
                    }


                    // read viewModel.previewSourceDetails.get() != null
                    viewModelPreviewSourceDetailsNotNull = (viewModelPreviewSourceDetailsGet) != (null);
            }


            if ((dirtyFlags & 0xc02L) != 0) {

                    ObservableBoolean viewModelShowMobileFileSharingDisabledText = null;
                    if (viewModel != null) {
                        // read viewModel.showMobileFileSharingDisabledText
                        viewModelShowMobileFileSharingDisabledText = viewModel.showMobileFileSharingDisabledText;
                    }
                    // Slot 1. The value and its negation go to two views, so the mobile-sharing
                    // text and the file size always get opposite inputs.
                    updateRegistration(1, viewModelShowMobileFileSharingDisabledText);


                    if (viewModelShowMobileFileSharingDisabledText != null) {
                        // read viewModel.showMobileFileSharingDisabledText.get()
                        viewModelShowMobileFileSharingDisabledTextGet = viewModelShowMobileFileSharingDisabledText.get();
                    }


                    // read !viewModel.showMobileFileSharingDisabledText
                    viewModelShowMobileFileSharingDisabledTextNot = !viewModelShowMobileFileSharingDisabledTextGet;
            }


            if ((dirtyFlags & 0xc08L) != 0) {

                    ObservableInt viewModelFileIcon = null;
                    if (viewModel != null) {
                        // read viewModel.fileIcon
                        viewModelFileIcon = viewModel.fileIcon;
                    }
                    // Slot 3; a null field leaves the icon resource at 0.
                    updateRegistration(3, viewModelFileIcon);


                    if (viewModelFileIcon != null) {
                        // read viewModel.fileIcon.get()
                        viewModelFileIconGet = viewModelFileIcon.get();
                    }
            }


            if ((dirtyFlags & 0xc04L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressBarViewModel
                        viewModelProgressBarViewModel = viewModel.progressBarViewModel;
                    }
                    ObservableBoolean viewModelProgressBarViewModelVisibility = null;
                    if (viewModelProgressBarViewModel != null) {
                        // read viewModel.progressBarViewModel.visibility
                        viewModelProgressBarViewModelVisibility = viewModelProgressBarViewModel.visibility;
                    }
                    // Slot 2, reached through progressBarViewModel. A null at either level counts
                    // as false, so the file type icon's visibility input becomes true.
                    updateRegistration(2, viewModelProgressBarViewModelVisibility);


                    // read !viewModel.progressBarViewModel.visibility.get()
                    viewModelProgressBarViewModelVisibilityNot = !((viewModelProgressBarViewModelVisibility != null) ? viewModelProgressBarViewModelVisibility.get() : false);
            }


            if ((dirtyFlags & 0xc10L) != 0) {

                    ObservableField<String> viewModelFileName = null;
                    if (viewModel != null) {
                        // read viewModel.fileName
                        viewModelFileName = viewModel.fileName;
                    }
                    // Slot 4; a null field or value gives a null file name text.
                    updateRegistration(4, viewModelFileName);


                    if (viewModelFileName != null) {
                        // read viewModel.fileName.get()
                        viewModelFileNameGet = viewModelFileName.get();
                    }
            }


            if ((dirtyFlags & 0xc40L) != 0) {

                    ObservableField<String> viewModelFileSize = null;
                    if (viewModel != null) {
                        // read viewModel.fileSize
                        viewModelFileSize = viewModel.fileSize;
                    }
                    // Slot 6; a null field or value gives a null file size text.
                    updateRegistration(6, viewModelFileSize);


                    if (viewModelFileSize != null) {
                        // read viewModel.fileSize.get()
                        viewModelFileSizeGet = viewModelFileSize.get();
                    }
            }
        }
        if ((dirtyFlags & 0x2000L) != 0) {

                // Bit 0x2000 is set only in the receipt block when the type is not ERROR, so
                // forwardEnabled is read only then; a null view model keeps it false.
                if (viewModel != null) {
                    // read viewModel.forwardEnabled
                    messageReceiptTypeNotErrorViewModelForwardEnabled = viewModel.forwardEnabled;
                }
        }
        // forwarding is offered only when the message has not failed
        if ((dirtyFlags & 0xc80L) == 0 || !messageReceiptTypeNotError) {
                // Worked case: an ERROR receipt sets 0x1000, forwardEnabled is never read, and the
                // forward button's visibility input is false whatever the view model says.
                messageReceiptTypeNotErrorViewModelForwardEnabled = false;
        }
        if ((dirtyFlags & 0xc00L) != 0) {

            // The same bubble listener goes on the preview image and the bubble content. Together
            // with padding, background and child view models, it is applied only when the view
            // model changes or on a full rebind.
            this.chatpaneFilepreviewImage.setOnClickListener(viewModelOnBubbleClickListenerAndroidViewViewOnClickListener);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView0, viewModelIsFirstBubbleMboundView0ResourcesGetDimensionR_dimenFirst_bubble_top_paddingMboundView0ResourcesGetDimensionR_dimenFollowing_bubble_top_padding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.mboundView0, viewModelIsLastBubbleMboundView0ResourcesGetDimensionR_dimenLast_bubble_bottom_paddingMboundView0ResourcesGetDimensionR_dimenNone);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView13, viewModelIsFirstBubbleMboundView13ChatBubbleImageOutgoingChatBubbleImageAttachOutgoing);
            this.mboundView3.setOnClickListener(viewModelOnBubbleClickListenerAndroidViewViewOnClickListener);
            this.mboundView51.setViewModel(viewModelAttachmentBarViewModel);
            this.messageFileProgress.setViewModel(viewModelProgressBarViewModel);
            // The receipt view's visibility input is isFirstBubble, so only the first bubble of a
            // run can show it.
            this.outgoingMessageViewReceipt.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(viewModelIsFirstBubble));
            // The content description is set only when the build SDK level is at least 4.
            if(ViewDataBinding.getBuildSdkInt() >= 4) {
                    this.messageFileType.setContentDescription(viewModelFileContentDescription);
            }
        }
        if ((dirtyFlags & 0x800L) != 0) {

            // Values fixed for this layout are set only on a full rebind: long click on the
            // preview and the bubble, no avatar in the header, and OUTGOING for the discovery
            // buttons.
            to.go.ui.utils.dataBinding.ViewBindingAdapters.enableLongClick(this.chatpaneFilepreviewImage, true);
            this.mboundView21.setAvatarVisibility(false);
            this.mboundView22.setViewType(to.go.ui.chatpane.viewModels.ViewType.OUTGOING);
            to.go.ui.utils.dataBinding.ViewBindingAdapters.enableLongClick(this.mboundView3, true);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            // Visibility and image source both come from the same preview details read, so they
            // change together.
            this.chatpaneFilepreviewImage.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(viewModelPreviewSourceDetailsNotNull));
            to.go.ui.chatpane.views.BindingAdapters.setImageFileSourceDetails(this.chatpaneFilepreviewImage, viewModelPreviewSourceDetailsGet);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            // When only the message changes, the text message still gets the current isFirstBubble
            // read inside the 0xc80 block.
            this.forwardButton.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(messageReceiptTypeNotErrorViewModelForwardEnabled));
            to.go.ui.chatpane.views.TextMessageView.setMessage(this.textMessage, message, to.go.ui.chatpane.viewModels.ViewType.OUTGOING, viewModelIsFirstBubble);
        }
        if ((dirtyFlags & 0xa00L) != 0) {

            this.forwardButton.setOnClickListener(forwardDetailsForwardButtonOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            this.mboundView10.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(viewModelShowMobileFileSharingDisabledTextGet));
            this.messageFileSize.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(viewModelShowMobileFileSharingDisabledTextNot));
        }
        if ((dirtyFlags & 0x880L) != 0) {

            // These inputs depend only on the message, so a view model change alone does not
            // refresh the header or the receipt.
            this.mboundView21.setIsVisible(messageMessageIsSelectivelyVisible);
            to.go.ui.chatpane.views.ChatPaneReceiptView.setMessage(this.outgoingMessageViewReceipt, message, false);
        }
        if ((dirtyFlags & 0x900L) != 0) {

            // Integrations are passed as they are, null included.
            this.mboundView22.setIntegrations(integrations);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            // Fed from slot 4 whenever the name field is replaced or changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageFileName, viewModelFileNameGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageFileSize, viewModelFileSizeGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            // The icon resource comes from slot 3; 0 is passed when there is no icon field.
            to.go.ui.utils.dataBinding.ImageViewBindingAdapters.setImageDrawable(this.messageFileType, viewModelFileIconGet);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            // The icon's visibility input is the negation of the progress bar view model's
            // visibility.
            this.messageFileType.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(viewModelProgressBarViewModelVisibilityNot));
        }
        // Child bindings run after their view models were set above, so new values reach their
        // views in the same pass.
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView51);
        executeBindingsOn(messageFileProgress);
        executeBindingsOn(mboundView22);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the ForwardDetails from the latest rebind; the holder is reused across passes.
         */
        private ForwardDetails value;
        public OnClickListenerImpl setValue(ForwardDetails value) {
            this.value = value;
            // Returning null for a null value makes the caller pass null to setOnClickListener, so
            // the button gets no handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls forwardButtonOnClick on whichever ForwardDetails the last rebind stored.
            this.value.forwardButtonOnClick(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * Holds the view model from the latest rebind; one holder serves both the preview image
         * and the bubble content.
         */
        private FileMessageViewModel value;
        public OnClickListenerImpl1 setValue(FileMessageViewModel value) {
            this.value = value;
            // Returning null for a null view model removes the click handlers from both views.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls onBubbleClickListener on the current view model, passing the clicked view.
            this.value.onBubbleClickListener(arg0); 
        }
    }
}
