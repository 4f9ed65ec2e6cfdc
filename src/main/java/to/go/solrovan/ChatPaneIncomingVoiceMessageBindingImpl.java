/*
 * Binds an incoming voice-message chat row to four variables: the message, the integrations, the
 * forward details and a VoiceMessageViewModel. It keeps the seek bar, duration text, file icon,
 * bubble styling and three included layouts in step with them. Each setter and each observable
 * change sets a bit in mDirtyFlags and requests a rebind; executeBindings later snapshots and
 * clears those bits and updates only the views whose inputs are flagged. Observable fields of the
 * view model are registered under local ids 0–4 and routed through onFieldChange back into the
 * same flags. Dragging the seek bar writes its progress back into viewModel.progress, and clicks
 * and progress events reach the view model or forward details through small reusable listener
 * objects.
 */
package to.go.solrovan;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import olympus.clients.messaging.businessObjects.message.Message;

import to.go.R;
import to.go.garroLia.ActiveChatMessage;
import to.go.ui.chatpane.viewModels.DiscoveredIntegrationsViewModel;
import to.go.ui.chatpane.viewModels.ForwardDetails;
import to.go.ui.chatpane.viewModels.ProgressBarViewModel;
import to.go.ui.chatpane.viewModels.ViewType;
import to.go.ui.chatpane.viewModels.VoiceMessageViewModel;
import to.go.ui.chatpane.views.TextMessageView;
import to.go.ui.utils.dataBinding.Converters;
import to.go.ui.utils.dataBinding.ImageViewBindingAdapters;
import to.go.ui.utils.dataBinding.ViewBindingAdapters;

public class ChatPaneIncomingVoiceMessageBindingImpl extends ChatPaneIncomingVoiceMessageBinding  {

    /**
     * Tells mapBindings which included layouts sit in which slots: the view in slot 1 hosts the
     * header (slot 9) and the discovery buttons (slot 11), and the view in slot 4 hosts the file
     * progress bar (slot 10).
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots match the 12 passed to mapBindings, so indices 0–11 are exactly the
        // positions the private constructor casts out of bindings[].
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"selectively_visible_message_header", "message_discovery_buttons_view"},
            new int[] {9, 11},
            new int[] {R.layout.selectively_visible_message_header, R.layout.message_discovery_buttons_view});
        sIncludes.setIncludes(4, 
            new String[] {"message_file_progress_bar"},
            new int[] {10},
            new int[] {R.layout.message_file_progress_bar});
        // Null means mapBindings collects no extra views by id alone; every bound view comes from
        // its binding slot or an include.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mOuterLayout;
    /**
     * Slot 1, the layout that holds the header and discovery-button includes.
     */
    @NonNull
    private final LinearLayout mContentLayout;
    // listeners
    private OnClickListenerImpl mForwardClickListener;
    /**
     * The listener objects below are created lazily in executeBindings and reused on later passes;
     * each pass only swaps their target value.
     */
    private OnClickListenerImpl1 mBubbleClickListener;
    private OnProgressChangedImpl mSeekBarListener;
    private OnClickListenerImpl2 mVoiceClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener mVoiceMessageSeekbarProgressAttrChanged = new InverseBindingListener() {
        // Runs when the seek bar's progress attribute changes and copies the new progress into
        // viewModel.progress; that observable change then flags 0x1, so the next pass pushes the
        // same value back to the seek bar.
        @Override
        public void onChange() {
            // Inverse of viewModel.progress.get()
            //         is viewModel.progress.set((Integer) callbackArg_0)
            int progressGet = ChatPaneIncomingVoiceMessageBindingImpl.this.voiceMessageSeekbar.getProgress();
            // viewModel != null
            boolean viewModelNotNull = false;
            // viewModel
            VoiceMessageViewModel viewModel = ChatPaneIncomingVoiceMessageBindingImpl.this.mViewModel;
            // viewModel.progress
            ObservableInt viewModelProgress = null;
            // viewModel.progress != null
            boolean viewModelProgressNotNull = false;
            // If either the view model or its progress field is null, the user's drag is not
            // stored anywhere.
            viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {
                viewModelProgress = viewModel.getProgress();

                viewModelProgressNotNull = (viewModelProgress) != (null);
                if (viewModelProgressNotNull) {
                    viewModelProgress.set(((int) (progressGet)));
                }
            }
        }
    };
    // mDirtyFlags
    private long mDirtyFlags = -1L;
    /**
     * Child binding for the header in slot 9; its visibility follows headerVisible, and its avatar
     * is hidden on a full refresh.
     */
    private final SelectivelyVisibleMessageHeaderBinding mHeaderBinding;
    private final MessageDiscoveryButtonsViewBinding mDiscoveryButtonsBinding;
    /**
     * Slot 4, the container that hosts the included file progress bar.
     */
    private final FrameLayout mProgressContainer;
    /**
     * Shows the text of viewModel.duration.
     */
    private final TextView mDurationView;

    public ChatPaneIncomingVoiceMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 12-entry array with views and included bindings,
        // which the private constructor then casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ChatPaneIncomingVoiceMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 6 is the number of local field ids used for observable registrations, matching cases
        // 0–5 in onFieldChange; the other arguments fill the base class's view fields from their
        // slots.
        super(bindingComponent, root, 6
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[2]
            , (MessageFileProgressBarBinding) bindings[10]
            , (ImageView) bindings[5]
            , (TextMessageView) bindings[3]
            , (AppCompatSeekBar) bindings[6]
            );
        // Clears the tags that marked these views for mapBindings, so the bound views carry no
        // leftover tag.
        this.forwardButton.setTag(null);
        this.incomingBubbleView.setTag(null);
        this.mOuterLayout = (LinearLayout) bindings[0];
        this.mOuterLayout.setTag(null);
        this.mContentLayout = (LinearLayout) bindings[1];
        this.mContentLayout.setTag(null);
        this.mHeaderBinding = (SelectivelyVisibleMessageHeaderBinding) bindings[9];
        setContainedBinding(this.mHeaderBinding);
        this.mDiscoveryButtonsBinding = (MessageDiscoveryButtonsViewBinding) bindings[11];
        setContainedBinding(this.mDiscoveryButtonsBinding);
        this.mProgressContainer = (FrameLayout) bindings[4];
        this.mProgressContainer.setTag(null);
        this.mDurationView = (TextView) bindings[7];
        this.mDurationView.setTag(null);
        setContainedBinding(this.messageFileProgress);
        this.messageFileType.setTag(null);
        this.textMessage.setTag(null);
        this.voiceMessageSeekbar.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x400 alone makes executeBindings refresh every
                // view. Bit layout: 0x1 progress, 0x2 duration, 0x4 progress max, 0x8 progress bar
                // visibility, 0x10 file icon, 0x20 file progress binding, 0x40 message, 0x80
                // integrations, 0x100 forward details, 0x200 view model, 0x400 everything.
                mDirtyFlags = 0x400L;
        }
        // The child bindings keep their own dirty flags, so they must be invalidated separately.
        mHeaderBinding.invalidateAll();
        messageFileProgress.invalidateAll();
        mDiscoveryButtonsBinding.invalidateAll();
        // requestRebind schedules executeBindings rather than running it now, so several setter
        // calls in a row collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this row's own flags first; otherwise a pending child binding also makes the
            // row count as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mHeaderBinding.hasPendingBindings()) {
            return true;
        }
        if (messageFileProgress.hasPendingBindings()) {
            return true;
        }
        if (mDiscoveryButtonsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id is also the one the matching setter passes to notifyPropertyChanged. An unknown
        // id returns false, telling the caller this layout has no such variable.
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
            setViewModel((VoiceMessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessage(@Nullable ActiveChatMessage Message) {
        // Stores the value, sets bit 0x40 under the lock, notifies property id 43 and requests a
        // rebind. The three setters below follow the same order with bits 0x80, 0x100 and 0x200.
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setIntegrations(@Nullable DiscoveredIntegrationsViewModel Integrations) {
        this.mIntegrations = Integrations;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setForwardDetails(@Nullable ForwardDetails ForwardDetails) {
        this.mForwardDetails = ForwardDetails;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable VoiceMessageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same owner to all three child bindings so their lifecycle-aware observation
        // matches this row.
        super.setLifecycleOwner(lifecycleOwner);
        mHeaderBinding.setLifecycleOwner(lifecycleOwner);
        messageFileProgress.setLifecycleOwner(lifecycleOwner);
        mDiscoveryButtonsBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 progress, 1 duration, 2 progress
        // max, 3 progress bar visibility, 4 file icon; 5 is the file progress binding. Returning
        // true tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgress((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelDuration((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelProgressMax((ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelProgressBarViewModelVisibility((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelFileIcon((ObservableInt) object, fieldId);
            case 5 :
                return onChangeMessageFileProgress((MessageFileProgressBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgress(ObservableInt ViewModelProgress, int fieldId) {
        // Only fieldId 0, the whole-object change id, flags the row; any other property id returns
        // false and triggers nothing. The handlers below differ only in the bit they set.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelDuration(ObservableField<String> ViewModelDuration, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelProgressMax(ObservableInt ViewModelProgressMax, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelProgressBarViewModelVisibility(ObservableBoolean ViewModelProgressBarViewModelVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelFileIcon(ObservableInt ViewModelFileIcon, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeMessageFileProgress(MessageFileProgressBarBinding MessageFileProgress, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock, so a change that arrives while views are
        // being updated sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the variables once into locals, so the whole pass works from one consistent set.
        ActiveChatMessage message = mMessage;
        DiscoveredIntegrationsViewModel integrations = mIntegrations;
        ForwardDetails forwardDetails = mForwardDetails;
        VoiceMessageViewModel viewModel = mViewModel;
        OnClickListenerImpl forwardClickListener = null;
        float topPadding = 0f;
        float bottomPadding = 0f;
        Drawable bubbleBackground = null;
        ProgressBarViewModel viewModelProgressBarViewModel = null;
        OnClickListenerImpl1 bubbleClickListener = null;
        OnProgressChangedImpl seekBarListener = null;
        OnClickListenerImpl2 voiceClickListener = null;
        int viewModelProgressGet = 0;
        int viewModelProgressMaxGet = 0;
        int viewModelFileIconGet = 0;
        String viewModelDurationGet = null;
        boolean viewModelIsFirstBubble = false;
        boolean viewModelForwardEnabled = false;
        boolean fileTypeVisible = false;
        boolean messageIsSelectivelyVisible = false;
        boolean headerVisible = false;

        // 0x500 means the forward details changed (0x100) or a full refresh (0x400). When
        // forwardDetails is null, forwardClickListener stays null and the button's listener is
        // cleared below.
        if ((dirtyFlags & 0x500L) != 0 && forwardDetails != null) {
            // read (this::mForwardClickListener).setValue(forwardDetails)
            if (mForwardClickListener == null) {
                mForwardClickListener = new OnClickListenerImpl();
            }
            forwardClickListener = mForwardClickListener.setValue(forwardDetails);
        }

        // 0x65f gathers every bit the view-model-derived values depend on: 0x1–0x10 for the
        // observables, 0x40 message, 0x200 view model and 0x400. A change to 0x20, 0x80 or 0x100
        // alone skips this block.
        if ((dirtyFlags & 0x65fL) != 0) {

            if ((dirtyFlags & 0x601L) != 0) {
                    ObservableInt viewModelProgress = null;
                    if (viewModel != null) {
                        // read viewModel.progress
                        viewModelProgress = viewModel.getProgress();
                    }
                    // Re-registering on each pass moves the listener to the current view model's
                    // progress field, or drops it when that field is null, so an old view model's
                    // changes no longer flag this row.
                    updateRegistration(0, viewModelProgress);

                    if (viewModelProgress != null) {
                        // read viewModel.progress.get()
                        viewModelProgressGet = viewModelProgress.get();
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {
                    ObservableField<String> viewModelDuration = null;
                    if (viewModel != null) {
                        // read viewModel.duration
                        viewModelDuration = viewModel.getDuration();
                    }
                    updateRegistration(1, viewModelDuration);

                    if (viewModelDuration != null) {
                        // read viewModel.duration.get()
                        viewModelDurationGet = viewModelDuration.get();
                    }
            }
            // 0x600 means the view model object was replaced, or a full refresh. Only then are the
            // listeners, the forward flag and the bottom padding recomputed, since they depend on
            // the object itself and not on its observables.
            if ((dirtyFlags & 0x600L) != 0) {
                    boolean viewModelIsLastBubble = false;
                    if (viewModel != null) {
                        if (mSeekBarListener == null) {
                            mSeekBarListener = new OnProgressChangedImpl();
                        }
                        seekBarListener = mSeekBarListener.setValue(viewModel);
                        if (mBubbleClickListener == null) {
                            mBubbleClickListener = new OnClickListenerImpl1();
                        }
                        bubbleClickListener = mBubbleClickListener.setValue(viewModel);
                        // read viewModel.isLastBubble()
                        viewModelIsLastBubble = viewModel.isLastBubble();
                        if (mVoiceClickListener == null) {
                            mVoiceClickListener = new OnClickListenerImpl2();
                        }
                        voiceClickListener = mVoiceClickListener.setValue(viewModel);
                        // read viewModel.forwardEnabled
                        viewModelForwardEnabled = viewModel.forwardEnabled;
                    }
                    // The bits 0x20000/0x40000 here and 0x800–0x10000 below are branch markers in
                    // this pass's local copy only, and of them only 0x1000 is tested later. Bottom
                    // padding is last_bubble_bottom_padding for a last bubble, otherwise none.
                    if(viewModelIsLastBubble) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }

                    // read viewModel.isLastBubble() ? @dimen/last_bubble_bottom_padding : @dimen/none
                    bottomPadding = ((viewModelIsLastBubble) ? (mOuterLayout.getResources().getDimension(R.dimen.last_bubble_bottom_padding)) : (mOuterLayout.getResources().getDimension(R.dimen.none)));
            }
            // 0x640 covers message (0x40), view model or full refresh: isFirstBubble feeds both
            // header visibility and TextMessageView, which also depend on the message.
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isFirstBubble()
                        viewModelIsFirstBubble = viewModel.isFirstBubble();
                    }
                    // 0x1000 is set only for a first bubble, so the selective-visibility flag is
                    // read only when the header could show. Example: isFirstBubble false sets
                    // 0x800 and not 0x1000, so messageIsSelectivelyVisible stays false and
                    // headerVisible ends false.
                    if(viewModelIsFirstBubble) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                // When only the message changed (0x40), this is skipped and bubbleBackground and
                // topPadding stay unset; they are not applied then either, since the 0x600 block
                // below is skipped as well.
                if((dirtyFlags & 0x600L) != 0) {
                    if(viewModelIsFirstBubble) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x600L) != 0) {
                    // read viewModel.isFirstBubble() ? @drawable/chat_bubble_peer_selector : @drawable/chat_bubble_peer_attach_selector
                    bubbleBackground = ((viewModelIsFirstBubble) ? (AppCompatResources.getDrawable(incomingBubbleView.getContext(), R.drawable.chat_bubble_peer_selector)) : (AppCompatResources.getDrawable(incomingBubbleView.getContext(), R.drawable.chat_bubble_peer_attach_selector)));
                    // read viewModel.isFirstBubble() ? @dimen/first_bubble_top_padding : @dimen/following_bubble_top_padding
                    topPadding = mOuterLayout.getResources().getDimension(viewModelIsFirstBubble ? R.dimen.first_bubble_top_padding : R.dimen.following_bubble_top_padding);
                }
            }
            // Progress max feeds the seek bar's maximum and is registered under id 2, so changes
            // flag 0x4.
            if ((dirtyFlags & 0x604L) != 0) {
                    ObservableInt viewModelProgressMax = null;
                    if (viewModel != null) {
                        // read viewModel.progressMax
                        viewModelProgressMax = viewModel.getProgressMax();
                    }
                    updateRegistration(2, viewModelProgressMax);

                    if (viewModelProgressMax != null) {
                        // read viewModel.progressMax.get()
                        viewModelProgressMaxGet = viewModelProgressMax.get();
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {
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
            // The file-type icon is the inverse of the progress bar's visibility: it hides while
            // the progress bar shows. With a null progressBarViewModel or visibility the value
            // counts as false, so the icon shows.
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressBarViewModel
                        viewModelProgressBarViewModel = viewModel.progressBarViewModel;
                    }

                    ObservableBoolean viewModelProgressBarViewModelVisibility = null;
                    if (viewModelProgressBarViewModel != null) {
                        // read viewModel.progressBarViewModel.visibility
                        viewModelProgressBarViewModelVisibility = viewModelProgressBarViewModel.visibility;
                    }
                    // Registered under id 3, so toggling visibility flags 0x8 and re-evaluates
                    // this block.
                    updateRegistration(3, viewModelProgressBarViewModelVisibility);

                    // read !viewModel.progressBarViewModel.visibility.get()
                    fileTypeVisible = !(viewModelProgressBarViewModelVisibility != null ? viewModelProgressBarViewModelVisibility.get() : false);
            }
        }
        // Reached only when this pass found a first bubble; a null message or inner message leaves
        // the flag false.
        if ((dirtyFlags & 0x1000L) != 0) {
                Message messageMessage = null;
                if (message != null) {
                    // read message.getMessage()
                    messageMessage = message.getMessage();
                }

                if (messageMessage != null) {
                    // read message.getMessage().isSelectivelyVisible()
                    messageIsSelectivelyVisible = messageMessage.isSelectivelyVisible();
                }
        }
        // headerVisible is true only for a first bubble whose inner message is selectively
        // visible.
        if ((dirtyFlags & 0x640L) != 0) {
                // read viewModel.isFirstBubble() ? message.getMessage().isSelectivelyVisible() : false
                headerVisible = ((viewModelIsFirstBubble) ? (messageIsSelectivelyVisible) : (false));
        }
        // batch finished
        if ((dirtyFlags & 0x500L) != 0) {
            // A null forwardClickListener clears any earlier click handler on the button.
            this.forwardButton.setOnClickListener(forwardClickListener);
        }
        // Applies everything derived from the view model object. With a null view model every
        // listener is null, the forward flag is false, and the bubble uses
        // chat_bubble_peer_attach_selector with following_bubble_top_padding and no bottom
        // padding.
        if ((dirtyFlags & 0x600L) != 0) {
            this.forwardButton.setVisibility(Converters.booleanToVisiblityConverter(viewModelForwardEnabled));
            ViewBindingAdapter.setBackground(this.incomingBubbleView, bubbleBackground);
            this.incomingBubbleView.setOnClickListener(bubbleClickListener);
            ViewBindingAdapter.setPaddingTop(this.mOuterLayout, topPadding);
            ViewBindingAdapter.setPaddingBottom(this.mOuterLayout, bottomPadding);
            this.messageFileProgress.setViewModel(viewModelProgressBarViewModel);
            this.messageFileType.setOnClickListener(voiceClickListener);
            // The tracking-touch callbacks are null; the view model's own callback and the inverse
            // listener both receive every progress change, and the inverse listener stores it into
            // viewModel.progress.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.voiceMessageSeekbar, (SeekBarBindingAdapter.OnStartTrackingTouch) null, (SeekBarBindingAdapter.OnStopTrackingTouch) null, seekBarListener, mVoiceMessageSeekbarProgressAttrChanged);
        }
        // Fixed values are applied only on a full refresh: long-click on the bubble, no avatar in
        // the header, and the incoming view type for the discovery buttons.
        if ((dirtyFlags & 0x400L) != 0) {
            ViewBindingAdapters.enableLongClick(this.incomingBubbleView, true);
            this.mHeaderBinding.setAvatarVisibility(false);
            this.mDiscoveryButtonsBinding.setViewType(ViewType.INCOMING);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            this.mHeaderBinding.setIsVisible(headerVisible);
            // TextMessageView gets the first-bubble flag along with the message, so it is
            // refreshed when either the message or the view model changes.
            TextMessageView.setMessage(this.textMessage, message, ViewType.INCOMING, viewModelIsFirstBubble);
        }
        // 0x480 means the integrations changed, or a full refresh.
        if ((dirtyFlags & 0x480L) != 0) {
            this.mDiscoveryButtonsBinding.setIntegrations(integrations);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            TextViewBindingAdapter.setText(this.mDurationView, viewModelDurationGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            this.messageFileType.setVisibility(Converters.booleanToVisiblityConverter(fileTypeVisible));
        }
        if ((dirtyFlags & 0x610L) != 0) {
            ImageViewBindingAdapters.setImageDrawable(this.messageFileType, viewModelFileIconGet);
        }
        // The max is applied before the progress, so a new progress above the old max is not
        // clamped by ProgressBar's range.
        if ((dirtyFlags & 0x604L) != 0) {
            this.voiceMessageSeekbar.setMax(viewModelProgressMaxGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            SeekBarBindingAdapter.setProgress(this.voiceMessageSeekbar, viewModelProgressGet);
        }
        // The children are flushed last, after this pass handed them their new values, so they
        // show those values in the same pass.
        executeBindingsOn(mHeaderBinding);
        executeBindingsOn(messageFileProgress);
        executeBindingsOn(mDiscoveryButtonsBinding);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private ForwardDetails value;
        /**
         * Returns null for a null target, so binding it clears the view's listener rather than
         * installing one that would dereference null on click.
         */
        public OnClickListenerImpl setValue(ForwardDetails value) {
            this.value = value;
            return ((value) == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.forwardButtonOnClick(arg0); 
        }
    }
    /**
     * Same pattern as above; bubble clicks go to the view model's onBubbleClickListener.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private VoiceMessageViewModel value;
        public OnClickListenerImpl1 setValue(VoiceMessageViewModel value) {
            this.value = value;
            return ((value) == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onBubbleClickListener(arg0); 
        }
    }
    /**
     * Same pattern; clicks on the file-type icon go to the view model's onVoiceButtonClicked.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener{
        private VoiceMessageViewModel value;
        public OnClickListenerImpl2 setValue(VoiceMessageViewModel value) {
            this.value = value;
            return ((value) == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onVoiceButtonClicked(arg0); 
        }
    }
    /**
     * Forwards every progress change, with its fromUser flag, to the view model; storing the value
     * into viewModel.progress is left to the inverse listener.
     */
    public static class OnProgressChangedImpl implements SeekBarBindingAdapter.OnProgressChanged{
        private VoiceMessageViewModel value;
        public OnProgressChangedImpl setValue(VoiceMessageViewModel value) {
            this.value = value;
            return ((value) == null) ? null : this;
        }

        @Override
        public void onProgressChanged(SeekBar arg0, int argProgress, boolean arg2) {
            this.value.onProgressChanged(arg0, argProgress, arg2); 
        }
    }
}
