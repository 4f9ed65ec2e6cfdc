/*
 * Binds an incoming file-message row in the chat pane: the file name, size and icon, an optional
 * image preview, a forward button, the bubble's background and padding, and four included
 * sub-layouts (header, attachment bar, progress bar and discovery buttons). Setters and
 * observable-field callbacks only set bits in a shared dirty mask and ask for a rebind.
 * executeBindings later takes that mask, reads the view-model values selected by the set bits, and
 * writes only the affected views. The mask is guarded by synchronizing on this binding, so changes
 * that arrive during a pass set new bits and cause another pass.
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
import to.go.ui.chatpane.viewModels.ViewType;
import to.go.ui.chatpane.views.BindingAdapters;
import to.go.ui.chatpane.views.TextMessageView;
import to.go.ui.utils.dataBinding.Converters;
import to.go.ui.utils.dataBinding.ImageViewBindingAdapters;
import to.go.ui.utils.dataBinding.ViewBindingAdapters;

/**
 * Holds four bound variables (message, integrations, forwardDetails, viewModel) plus observable
 * fields of viewModel, and tracks which of them changed in mDirtyFlags as listed in the flag
 * mapping at the end.
 */
public class ChatPaneIncomingFileBindingImpl extends ChatPaneIncomingFileBinding  {

    /**
     * Describes which slots of the bindings array hold included layouts, so mapBindings can
     * inflate them and store their binding objects there.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to bindings-array slots for views found by id rather than by layout tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 19 here must match the array size passed to mapBindings in the public constructor,
        // because slots 14 to 18 are filled from these tables.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        // Layouts included inside the view at slot 1 go to slots 14 and 17; slot 4 hosts the
        // attachment bar at 15, and slot 5 hosts the progress bar at 16.
        sIncludes.setIncludes(1, 
            new String[] {"selectively_visible_message_header", "message_discovery_buttons_view"},
            new int[] {14, 17},
            new int[] {R.layout.selectively_visible_message_header,
                R.layout.message_discovery_buttons_view});
        sIncludes.setIncludes(4, 
            new String[] {"attachment_bar_view"},
            new int[] {15},
            new int[] {R.layout.attachment_bar_view});
        sIncludes.setIncludes(5, 
            new String[] {"message_file_progress_bar"},
            new int[] {16},
            new int[] {R.layout.message_file_progress_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // The file view is only located, not bound, so it is reached by its id and stored at slot
        // 18.
        sViewsWithIds.put(R.id.chatpane_file_view, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.view.View mboundView10;
    /**
     * Included header binding; it is stored from slot 14 and has its own pending bindings, which
     * this class drives.
     */
    @NonNull
    private final to.go.solrovan.SelectivelyVisibleMessageHeaderBinding mboundView11;
    @NonNull
    private final android.widget.FrameLayout mboundView12;
    @NonNull
    private final to.go.solrovan.MessageDiscoveryButtonsViewBinding mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    /**
     * Included attachment-bar binding from slot 15; executeBindings passes it
     * viewModel.attachmentBarViewModel.
     */
    @NonNull
    private final to.go.solrovan.AttachmentBarViewBinding mboundView41;
    @NonNull
    private final android.widget.FrameLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private OnClickListenerImpl mForwardDetailsForwardButtonOnClickAndroidViewViewOnClickListener;
    /**
     * Both listener objects are created lazily once and then reused, with their target swapped by
     * setValue on each pass.
     */
    @Nullable
    private OnClickListenerImpl1 mViewModelOnBubbleClickListenerAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the inflated tree and returns the 19-slot array that the private
     * constructor casts into typed fields.
     */
    public ChatPaneIncomingFileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * The 7 passed to super is the number of observable slots, local field ids 0 to 6, that
     * onFieldChange and updateRegistration use.
     */
    private ChatPaneIncomingFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (to.go.solrovan.MessageFileProgressBarBinding) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (to.go.ui.chatpane.views.TextMessageView) bindings[3]
            );
        // Clears the tags that mapBindings used to find each view, so the views carry no binding
        // tags after setup.
        this.chatpaneFilepreviewImage.setTag(null);
        this.forwardButton.setTag(null);
        this.incomingBubbleView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.view.View) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (to.go.solrovan.SelectivelyVisibleMessageHeaderBinding) bindings[14];
        // Registers the included binding as a child so lifecycle and pending-binding calls can
        // reach it.
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (android.widget.FrameLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (to.go.solrovan.MessageDiscoveryButtonsViewBinding) bindings[17];
        setContainedBinding(this.mboundView13);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView41 = (to.go.solrovan.AttachmentBarViewBinding) bindings[15];
        setContainedBinding(this.mboundView41);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.messageFileName.setTag(null);
        setContainedBinding(this.messageFileProgress);
        this.messageFileSize.setTag(null);
        this.messageFileType.setTag(null);
        this.textMessage.setTag(null);
        // Links the root view to this binding so the binding can later be retrieved from the view.
        setRootTag(root);
        // Marks the initial-binding flag and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask rather than OR-ing it. Every mask tested in executeBindings
                // except 0x2000 includes 0x800, so the next pass rebinds everything; 0x2000 is set
                // during that same pass when isFirstBubble() is true.
                mDirtyFlags = 0x800L;
        }
        // The included bindings are invalidated too, because they hold their own dirty state.
        mboundView11.invalidateAll();
        mboundView41.invalidateAll();
        messageFileProgress.invalidateAll();
        mboundView13.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true if this binding or any of the four included bindings still has changes that
     * have not been written to views.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView41.hasPendingBindings()) {
            return true;
        }
        if (messageFileProgress.hasPendingBindings()) {
            return true;
        }
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches a variable id to its typed setter, using the same ids the setters pass to
     * notifyPropertyChanged; an unknown id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (43 == variableId) {
            setMessage((to.go.garroLia.ActiveChatMessage) variable);
        }
        else if (31 == variableId) {
            setIntegrations((to.go.ui.chatpane.viewModels.DiscoveredIntegrationsViewModel) variable);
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
            // A wrong object type for a known id fails at the cast in the branch above, not here.
            return variableSet;
    }

    /**
     * The setters all follow one pattern: store the value, set that variable's dirty bit under the
     * lock, notify observers of this binding, then schedule a rebind. Here message sets 0x80, so
     * the next pass recomputes header visibility and the text message.
     */
    @Override
    public void setMessage(@Nullable to.go.garroLia.ActiveChatMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    /**
     * Sets 0x100; only the discovery-buttons binding reads integrations, under mask 0x900.
     */
    @Override
    public void setIntegrations(@Nullable to.go.ui.chatpane.viewModels.DiscoveredIntegrationsViewModel Integrations) {
        this.mIntegrations = Integrations;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    /**
     * Sets 0x200; only the forward button's click listener depends on it, under mask 0xa00.
     */
    @Override
    public void setForwardDetails(@Nullable to.go.ui.chatpane.viewModels.ForwardDetails ForwardDetails) {
        this.mForwardDetails = ForwardDetails;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    /**
     * Sets 0x400, which is in almost every mask, so a new view model rebinds nearly every view.
     */
    @Override
    public void setViewModel(@Nullable to.go.ui.chatpane.viewModels.FileMessageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    /**
     * Passes the owner down so the included bindings also observe with the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView41.setLifecycleOwner(lifecycleOwner);
        messageFileProgress.setLifecycleOwner(lifecycleOwner);
        mboundView13.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when a registered observable reports a change; localFieldId is the slot given to
     * updateRegistration in executeBindings. Returning true means a dirty bit was set and a rebind
     * is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
                return onChangeViewModelFileName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                // Slot 5 is the included progress-bar binding and sets 0x20, a bit that no mask in
                // executeBindings tests.
                return onChangeMessageFileProgress((to.go.solrovan.MessageFileProgressBarBinding) object, fieldId);
            case 6 :
                return onChangeViewModelFileSize((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0, the id that observable fields report for a change of
     * their whole value; any other id leaves the mask unchanged and returns false.
     */
    private boolean onChangeViewModelPreviewSourceDetails(androidx.databinding.ObservableField<to.go.talrolor.retriever.FileSourceDetails> ViewModelPreviewSourceDetails, int fieldId) {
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
    private boolean onChangeViewModelFileName(androidx.databinding.ObservableField<java.lang.String> ViewModelFileName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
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
    private boolean onChangeViewModelFileSize(androidx.databinding.ObservableField<java.lang.String> ViewModelFileSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass: snapshot and clear the mask, compute values for each dirty group,
     * write those to views, then run the included bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask under the lock means a change reported after this point sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the variables to locals so the pass works on one consistent set even if a setter
        // runs meanwhile.
        ActiveChatMessage message = mMessage;
        DiscoveredIntegrationsViewModel integrations = mIntegrations;
        ForwardDetails forwardDetails = mForwardDetails;
        FileMessageViewModel viewModel = mViewModel;
        OnClickListenerImpl forwardDetailsForwardButtonOnClickListener = null;
        OnClickListenerImpl1 viewModelOnBubbleClickListener = null;
        FileSourceDetails viewModelPreviewSourceDetailsGet = null;
        boolean viewModelPreviewSourceDetailsNotNull = false;
        boolean viewModelShowMobileFileSharingDisabledTextGet = false;
        boolean notViewModelShowMobileFileSharingDisabledTextGet = false;
        boolean notViewModelProgressBarViewModelVisibilityGet = false;
        int viewModelFileIconGet = 0;
        java.lang.String viewModelFileNameGet = null;
        java.lang.String viewModelFileSizeGet = null;
        ProgressBarViewModel viewModelProgressBarViewModel = null;
        AttachmentBarViewModel viewModelAttachmentBarViewModel = null;
        java.lang.String viewModelFileContentDescription = null;
        boolean viewModelForwardEnabled = false;
        boolean viewModelIsLastBubble = false;
        boolean viewModelIsFirstBubble = false;
        boolean messageSelectivelyVisible = false;
        boolean headerVisible = false;
        float topPadding = 0;
        float bottomPadding = 0;
        Drawable bubbleBackground = null;

        // Mask 0xa00 is forwardDetails or initial binding. When forwardDetails is null, this block
        // is skipped and the listener stays null, which clears the button's listener below.
        if ((dirtyFlags & 0xa00L) != 0 && forwardDetails != null) {
            if (mForwardDetailsForwardButtonOnClickAndroidViewViewOnClickListener == null) {
                mForwardDetailsForwardButtonOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            // setValue returns null for a null target and otherwise the reused listener itself.
            forwardDetailsForwardButtonOnClickListener = mForwardDetailsForwardButtonOnClickAndroidViewViewOnClickListener.setValue(forwardDetails);
        }
        // 0xcdf covers the viewModel, the message, initial binding and the observable slots 0 to 4
        // and 6; a change only to integrations or forwardDetails skips all of this.
        if ((dirtyFlags & 0xcdfL) != 0) {
            // Plain view-model fields are read only when viewModel itself or the initial flag is
            // dirty, since they are not observable. With a null viewModel, isLastBubble stays
            // false and bottomPadding comes from R.dimen.none.
            if ((dirtyFlags & 0xc00L) != 0) {

                if (viewModel != null) {
                    // read viewModel.attachmentBarViewModel
                    viewModelAttachmentBarViewModel = viewModel.attachmentBarViewModel;
                    if (mViewModelOnBubbleClickListenerAndroidViewViewOnClickListener == null) {
                        mViewModelOnBubbleClickListenerAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    viewModelOnBubbleClickListener = mViewModelOnBubbleClickListenerAndroidViewViewOnClickListener.setValue(viewModel);
                    // read viewModel.isLastBubble()
                    viewModelIsLastBubble = viewModel.isLastBubble();
                    // read viewModel.fileContentDescription
                    viewModelFileContentDescription = viewModel.fileContentDescription;
                    // read viewModel.forwardEnabled
                    viewModelForwardEnabled = viewModel.forwardEnabled;
                }
                // Bits 0x80000 and 0x40000 record which branch was taken; no later test in this
                // pass reads them.
                if(viewModelIsLastBubble) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }

                // read viewModel.isLastBubble() ? @dimen/last_bubble_bottom_padding : @dimen/none
                bottomPadding = ((viewModelIsLastBubble) ? (mboundView0.getResources().getDimension(R.dimen.last_bubble_bottom_padding)) : (mboundView0.getResources().getDimension(R.dimen.none)));
            }
            // isFirstBubble() is read when message changes too, because the header and text
            // message under mask 0xc80 need it alongside the message.
            if ((dirtyFlags & 0xc80L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isFirstBubble()
                    viewModelIsFirstBubble = viewModel.isFirstBubble();
                }
                // Setting 0x2000 here is what makes the message's selective-visibility read at the
                // 0x2000 test happen later in this same pass.
                if(viewModelIsFirstBubble) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
                // Background and top padding depend only on the view model, so a change to message
                // alone (0x80) skips them.
                if((dirtyFlags & 0xc00L) != 0) {
                    if(viewModelIsFirstBubble) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }

                    // read viewModel.isFirstBubble() ? @drawable/chat_bubble_image_incoming : @drawable/chat_bubble_image_attach_incoming
                    bubbleBackground = ((viewModelIsFirstBubble) ? (AppCompatResources.getDrawable(mboundView12.getContext(), R.drawable.chat_bubble_image_incoming)) : (AppCompatResources.getDrawable(mboundView12.getContext(), R.drawable.chat_bubble_image_attach_incoming)));
                    // read viewModel.isFirstBubble() ? @dimen/first_bubble_top_padding : @dimen/following_bubble_top_padding
                    topPadding = ((viewModelIsFirstBubble) ? (mboundView0.getResources().getDimension(R.dimen.first_bubble_top_padding)) : (mboundView0.getResources().getDimension(R.dimen.following_bubble_top_padding)));
                }
            }
            // Mask 0xc01: the preview field is re-read when viewModel changes or when the
            // observable in slot 0 reports a change.
            if ((dirtyFlags & 0xc01L) != 0) {
                ObservableField<FileSourceDetails> viewModelPreviewSourceDetails = null;

                if (viewModel != null) {
                    // read viewModel.previewSourceDetails
                    viewModelPreviewSourceDetails = viewModel.previewSourceDetails;
                }
                // Re-points slot 0 at the current observable; a null argument leaves the slot
                // watching nothing, so a later change to an old view model's field is not seen.
                updateRegistration(0, viewModelPreviewSourceDetails);
                if (viewModelPreviewSourceDetails != null) {
                    // read viewModel.previewSourceDetails.get()
                    viewModelPreviewSourceDetailsGet = viewModelPreviewSourceDetails.get();
                }
                // read (viewModel.previewSourceDetails.get()) != (null)
                viewModelPreviewSourceDetailsNotNull = (viewModelPreviewSourceDetailsGet) != (null);
            }
            // The flag and its negation are both kept, because the disabled-sharing text and the
            // file-size view are shown in opposite cases.
            if ((dirtyFlags & 0xc02L) != 0) {
                ObservableBoolean viewModelShowMobileFileSharingDisabledText = null;

                if (viewModel != null) {
                    // read viewModel.showMobileFileSharingDisabledText
                    viewModelShowMobileFileSharingDisabledText = viewModel.showMobileFileSharingDisabledText;
                }
                updateRegistration(1, viewModelShowMobileFileSharingDisabledText);
                if (viewModelShowMobileFileSharingDisabledText != null) {
                    // read viewModel.showMobileFileSharingDisabledText.get()
                    viewModelShowMobileFileSharingDisabledTextGet = viewModelShowMobileFileSharingDisabledText.get();
                }
                // read !viewModel.showMobileFileSharingDisabledText.get()
                notViewModelShowMobileFileSharingDisabledTextGet = !viewModelShowMobileFileSharingDisabledTextGet;
            }
            // With no view model or no icon field, the icon resource stays 0 and that 0 is still
            // passed to the image adapter below.
            if ((dirtyFlags & 0xc08L) != 0) {
                ObservableInt viewModelFileIcon = null;

                if (viewModel != null) {
                    // read viewModel.fileIcon
                    viewModelFileIcon = viewModel.fileIcon;
                }
                updateRegistration(3, viewModelFileIcon);
                if (viewModelFileIcon != null) {
                    // read viewModel.fileIcon.get()
                    viewModelFileIconGet = viewModelFileIcon.get();
                }
            }
            // Registration goes through two levels, viewModel.progressBarViewModel.visibility; if
            // either is null, slot 2 is cleared and visibility counts as false, so the file-type
            // icon is shown.
            if ((dirtyFlags & 0xc04L) != 0) {
                ObservableBoolean viewModelProgressBarViewModelVisibility = null;
                boolean viewModelProgressBarViewModelVisibilityGet = false;

                if (viewModel != null) {
                    // read viewModel.progressBarViewModel
                    viewModelProgressBarViewModel = viewModel.progressBarViewModel;
                }
                if (viewModelProgressBarViewModel != null) {
                    // read viewModel.progressBarViewModel.visibility
                    viewModelProgressBarViewModelVisibility = viewModelProgressBarViewModel.visibility;
                }
                // Slot 2 watches the nested observable, so a change to visibility sets 0x4 without
                // the progress-bar view model itself changing.
                updateRegistration(2, viewModelProgressBarViewModelVisibility);
                if (viewModelProgressBarViewModelVisibility != null) {
                    // read viewModel.progressBarViewModel.visibility.get()
                    viewModelProgressBarViewModelVisibilityGet = viewModelProgressBarViewModelVisibility.get();
                }
                // read !viewModel.progressBarViewModel.visibility.get()
                notViewModelProgressBarViewModelVisibilityGet = !viewModelProgressBarViewModelVisibilityGet;
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                ObservableField<java.lang.String> viewModelFileName = null;

                if (viewModel != null) {
                    // read viewModel.fileName
                    viewModelFileName = viewModel.fileName;
                }
                updateRegistration(4, viewModelFileName);
                if (viewModelFileName != null) {
                    // read viewModel.fileName.get()
                    viewModelFileNameGet = viewModelFileName.get();
                }
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                ObservableField<java.lang.String> viewModelFileSize = null;

                if (viewModel != null) {
                    // read viewModel.fileSize
                    viewModelFileSize = viewModel.fileSize;
                }
                updateRegistration(6, viewModelFileSize);
                if (viewModelFileSize != null) {
                    // read viewModel.fileSize.get()
                    viewModelFileSizeGet = viewModelFileSize.get();
                }
            }
        }
        // Set only when isFirstBubble() was true in this pass. A null message or a null inner
        // message leaves selective visibility false.
        if ((dirtyFlags & 0x2000L) != 0) {
            Message messageGetMessage = null;

            if (message != null) {
                // read message.getMessage()
                messageGetMessage = message.getMessage();
            }
            if (messageGetMessage != null) {
                // read message.getMessage().isSelectivelyVisible()
                messageSelectivelyVisible = messageGetMessage.isSelectivelyVisible();
            }
        }
        // Cached so the same mask test serves both the computation below and the view writes
        // later.
        long dirtyFlagsC80 = dirtyFlags & 0xc80L;
        // Example: isFirstBubble() true and isSelectivelyVisible() true gives a visible header;
        // isFirstBubble() false hides it whatever the message says.
        if (dirtyFlagsC80 != 0) {
            // read viewModel.isFirstBubble() ? message.getMessage().isSelectivelyVisible() : false
            headerVisible = ((viewModelIsFirstBubble) ? (messageSelectivelyVisible) : (false));
        }
        // These writes use values computed only under mask 0xc00, so they must sit under the same
        // mask or they would apply stale defaults.
        if ((dirtyFlags & 0xc00L) != 0) {
            this.chatpaneFilepreviewImage.setOnClickListener(viewModelOnBubbleClickListener);
            this.forwardButton.setVisibility(Converters.booleanToVisiblityConverter(viewModelForwardEnabled));
            this.incomingBubbleView.setOnClickListener(viewModelOnBubbleClickListener);
            ViewBindingAdapter.setPaddingTop(this.mboundView0, topPadding);
            ViewBindingAdapter.setPaddingBottom(this.mboundView0, bottomPadding);
            ViewBindingAdapter.setBackground(this.mboundView12, bubbleBackground);
            // The attachment-bar and progress-bar view models are handed to their included
            // bindings, which then bind their own views.
            this.mboundView41.setViewModel(viewModelAttachmentBarViewModel);
            this.messageFileProgress.setViewModel(viewModelProgressBarViewModel);

            if (getBuildSdkInt() >= 4) {
                this.messageFileType.setContentDescription(viewModelFileContentDescription);
            }
        }
        // Runs only on the initial pass. These values never change, so long-click, header avatar
        // and view type are set once.
        if ((dirtyFlags & 0x800L) != 0) {
            ViewBindingAdapters.enableLongClick(this.chatpaneFilepreviewImage, true);
            ViewBindingAdapters.enableLongClick(this.incomingBubbleView, true);
            this.mboundView11.setAvatarVisibility(false);
            this.mboundView13.setViewType(ViewType.INCOMING);
        }
        // The preview image and the view at slot 10 are shown together, only when the preview
        // source details are non-null.
        if ((dirtyFlags & 0xc01L) != 0) {
            this.chatpaneFilepreviewImage.setVisibility(Converters.booleanToVisiblityConverter(viewModelPreviewSourceDetailsNotNull));
            BindingAdapters.setImageFileSourceDetails(this.chatpaneFilepreviewImage, viewModelPreviewSourceDetailsGet);
            this.mboundView10.setVisibility(Converters.booleanToVisiblityConverter(viewModelPreviewSourceDetailsNotNull));
        }
        // A null listener here removes any forward click handler from the previous pass.
        if ((dirtyFlags & 0xa00L) != 0) {
            this.forwardButton.setOnClickListener(forwardDetailsForwardButtonOnClickListener);
        }
        // The text message receives the bound message, the fixed incoming view type and the
        // first-bubble flag computed above.
        if (dirtyFlagsC80 != 0) {
            this.mboundView11.setIsVisible(headerVisible);
            TextMessageView.setMessage(this.textMessage, message, ViewType.INCOMING, viewModelIsFirstBubble);
        }
        // Mask 0x900: integrations is forwarded on its own change or on initial binding.
        if ((dirtyFlags & 0x900L) != 0) {
            this.mboundView13.setIntegrations(integrations);
        }
        // Exactly one of the disabled-sharing text and the file-size view is visible at a time.
        if ((dirtyFlags & 0xc02L) != 0) {
            this.mboundView9.setVisibility(Converters.booleanToVisiblityConverter(viewModelShowMobileFileSharingDisabledTextGet));
            this.messageFileSize.setVisibility(Converters.booleanToVisiblityConverter(notViewModelShowMobileFileSharingDisabledTextGet));
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            TextViewBindingAdapter.setText(this.messageFileName, viewModelFileNameGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            TextViewBindingAdapter.setText(this.messageFileSize, viewModelFileSizeGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            ImageViewBindingAdapters.setImageDrawable(this.messageFileType, viewModelFileIconGet);
        }
        // The file-type icon is hidden while the progress bar is visible, and shown otherwise.
        if ((dirtyFlags & 0xc04L) != 0) {
            this.messageFileType.setVisibility(Converters.booleanToVisiblityConverter(notViewModelProgressBarViewModelVisibilityGet));
        }
        // Included bindings run after this pass has given them their new variables, so they see
        // the current values.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView41);
        executeBindingsOn(messageFileProgress);
        executeBindingsOn(mboundView13);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private to.go.ui.chatpane.viewModels.ForwardDetails value;
        /**
         * Returning null for a null target lets callers pass the result straight to
         * setOnClickListener to clear a listener.
         */
        public OnClickListenerImpl setValue(to.go.ui.chatpane.viewModels.ForwardDetails value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * value is never null here, because a null target makes setValue return null and the
         * listener is not attached.
         */
        @Override
        public void onClick(android.view.View view) {
            this.value.forwardButtonOnClick(view);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private to.go.ui.chatpane.viewModels.FileMessageViewModel value;
        /**
         * Same contract as the forward listener, but it targets the view model's bubble-click
         * handler; it is shared by the preview image and the bubble view.
         */
        public OnClickListenerImpl1 setValue(to.go.ui.chatpane.viewModels.FileMessageViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Both the preview image and the bubble view route clicks to the same view-model method.
         */
        @Override
        public void onClick(android.view.View view) {
            this.value.onBubbleClickListener(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.previewSourceDetails
        flag 1 (0x2L): viewModel.showMobileFileSharingDisabledText
        flag 2 (0x4L): viewModel.progressBarViewModel.visibility
        flag 3 (0x8L): viewModel.fileIcon
        flag 4 (0x10L): viewModel.fileName
        flag 5 (0x20L): messageFileProgress
        flag 6 (0x40L): viewModel.fileSize
        flag 7 (0x80L): message
        flag 8 (0x100L): integrations
        flag 9 (0x200L): forwardDetails
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): initial binding
        flag 12 (0x1000L): viewModel.isFirstBubble() is false
        flag 13 (0x2000L): viewModel.isFirstBubble() is true
        flag 18 (0x40000L): viewModel.isLastBubble() is false
        flag 19 (0x80000L): viewModel.isLastBubble() is true
    flag mapping end*/
}
