/*
 * Binds one outgoing voice-message row in a chat pane: it pushes the voice view model's progress,
 * duration, icon and bubble position, the message's receipt state, the forward details and the
 * integrations into the row's views and its three included sub-layouts. Each setter and each
 * observable-change callback ORs a bit into mDirtyFlags and asks for a rebind. executeBindings
 * later takes those bits and redoes only the view updates whose masks they touch. The seekbar is
 * two-way: user drags flow back into viewModel.progress through an inverse listener. Included
 * bindings receive their variables first and then run their own pending bindings at the end of
 * each pass.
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
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import olympus.clients.messaging.businessObjects.message.receipt.ReceiptType;

import to.go.R;
import to.go.garroLia.ActiveChatMessage;
import to.go.ui.chatpane.viewModels.DiscoveredIntegrationsViewModel;
import to.go.ui.chatpane.viewModels.ForwardDetails;
import to.go.ui.chatpane.viewModels.ProgressBarViewModel;
import to.go.ui.chatpane.viewModels.ViewType;
import to.go.ui.chatpane.viewModels.VoiceMessageViewModel;
import to.go.ui.chatpane.views.ChatPaneReceiptView;
import to.go.ui.chatpane.views.TextMessageView;
import to.go.ui.utils.dataBinding.Converters;
import to.go.ui.utils.dataBinding.ImageViewBindingAdapters;
import to.go.ui.utils.dataBinding.ViewBindingAdapters;

public class ChatPaneOutgoingVoiceMessageBindingImpl extends ChatPaneOutgoingVoiceMessageBinding  {

    /**
     * Include table for 14 bound views: the container at index 2 hosts the header (index 11) and
     * discovery buttons (index 13), and the container at index 6 hosts the file progress bar
     * (index 12).
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 14 here must match the view count given to mapBindings, so that every index used in
        // the constructor's bindings array exists.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        // Index 2 is messageContainer; its two includes land in bindings[11] and bindings[13],
        // which the constructor casts to the header and discovery-button bindings.
        sIncludes.setIncludes(2, 
            new String[] {"selectively_visible_message_header", "message_discovery_buttons_view"},
            new int[] {11, 13},
            new int[] {R.layout.selectively_visible_message_header,
                R.layout.message_discovery_buttons_view});
        // Index 6 is progressContainer, whose single include becomes bindings[12], the
        // messageFileProgress binding handed to the superclass.
        sIncludes.setIncludes(6, 
            new String[] {"message_file_progress_bar"},
            new int[] {12},
            new int[] {R.layout.message_file_progress_bar});
        // Null means no extra views are looked up by id; every bound view is reached through the
        // include table or layout tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout bubbleLayout;
    /**
     * Container at bindings[2] that hosts the header and discovery-button includes.
     */
    @NonNull
    private final android.widget.LinearLayout messageContainer;
    /**
     * Included header binding; its avatar is switched off and its visibility follows
     * message.isSelectivelyVisible().
     */
    @NonNull
    private final to.go.solrovan.SelectivelyVisibleMessageHeaderBinding messageHeader;
    /**
     * Included discovery-buttons binding; it gets a fixed OUTGOING view type and the current
     * integrations.
     */
    @NonNull
    private final to.go.solrovan.MessageDiscoveryButtonsViewBinding discoveryButtons;
    /**
     * Receives the bubble click listener and is made long-clickable on the first full bind.
     */
    @NonNull
    private final android.widget.LinearLayout messageLayout;
    /**
     * Host frame for the file progress bar include, kept so its tag can be cleared.
     */
    @NonNull
    private final android.widget.FrameLayout progressContainer;
    /**
     * Shows viewModel.duration; set to null text when the view model or its duration is null.
     */
    @NonNull
    private final android.widget.TextView durationText;
    // listeners
    private OnClickListenerImpl mForwardClickListener;
    /**
     * Listener stubs are created lazily and reused across rebinds; only their target object
     * changes.
     */
    private OnClickListenerImpl1 mBubbleClickListener;
    /**
     * Forwards seekbar progress callbacks to viewModel.onProgressChanged.
     */
    private OnProgressChangedImpl mProgressChangedListener;
    /**
     * Forwards clicks on the file-type icon to viewModel.onVoiceButtonClicked.
     */
    private OnClickListenerImpl2 mVoiceButtonClickListener;

    /**
     * mapBindings walks the inflated root and fills an array of 14 views and included bindings,
     * which the private constructor then unpacks by index.
     */
    public ChatPaneOutgoingVoiceMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Indices must agree with the include table: 11, 12 and 13 are included bindings, the rest are
     * plain views.
     */
    private ChatPaneOutgoingVoiceMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots, one per case in onFieldChange; the superclass
        // fields forwardButton, messageFileProgress and the others are filled from these array
        // entries.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[1]
            , (to.go.solrovan.MessageFileProgressBarBinding) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (to.go.ui.chatpane.views.ChatPaneReceiptView) bindings[10]
            , (to.go.ui.chatpane.views.TextMessageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[8]
            );
        // Clearing the tags that mapBindings used to find each view leaves them free for other use
        // once binding is set up.
        this.forwardButton.setTag(null);
        this.bubbleLayout = (android.widget.LinearLayout) bindings[0];
        this.bubbleLayout.setTag(null);
        this.messageContainer = (android.widget.LinearLayout) bindings[2];
        this.messageContainer.setTag(null);
        this.messageHeader = (to.go.solrovan.SelectivelyVisibleMessageHeaderBinding) bindings[11];
        // Registering included bindings as contained makes them part of this binding's lifecycle
        // and pending-binding checks.
        setContainedBinding(this.messageHeader);
        this.discoveryButtons = (to.go.solrovan.MessageDiscoveryButtonsViewBinding) bindings[13];
        setContainedBinding(this.discoveryButtons);
        this.messageLayout = (android.widget.LinearLayout) bindings[4];
        this.messageLayout.setTag(null);
        this.progressContainer = (android.widget.FrameLayout) bindings[6];
        this.progressContainer.setTag(null);
        this.durationText = (android.widget.TextView) bindings[9];
        this.durationText.setTag(null);
        // messageFileProgress also sits in observable slot 5, so changes it reports mark flag
        // 0x20.
        setContainedBinding(this.messageFileProgress);
        this.messageFileType.setTag(null);
        this.outgoingBubbleView.setTag(null);
        this.outgoingMessageViewReceipt.setTag(null);
        this.textMessage.setTag(null);
        this.voiceMessageSeekbar.setTag(null);
        // setRootTag lets the root view be mapped back to this binding.
        setRootTag(root);
        // Forces a first full bind; this overwrites the all-ones initial value of mDirtyFlags with
        // 0x400.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is included in every mask checked in executeBindings, so this single bit
                // makes the next pass redo every view update, including the constant ones.
                mDirtyFlags = 0x400L;
        }
        // Included bindings are invalidated too, because their own dirty state is separate from
        // this one's.
        messageHeader.invalidateAll();
        messageFileProgress.invalidateAll();
        discoveryButtons.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (messageHeader.hasPendingBindings()) {
            return true;
        }
        if (messageFileProgress.hasPendingBindings()) {
            return true;
        }
        if (discoveryButtons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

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
            setViewModel((to.go.ui.chatpane.viewModels.VoiceMessageViewModel) variable);
        }
        else {
            // Unknown ids leave every field unchanged and return false, so the caller can tell the
            // variable does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessage(@Nullable to.go.garroLia.ActiveChatMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            // The flag is set under the binding's lock because executeBindings reads and clears
            // the flags under the same lock.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(43);
        // requestRebind schedules executeBindings instead of running it now, so several setter
        // calls in a row are applied in a single pass.
        super.requestRebind();
    }
    @Override
    public void setIntegrations(@Nullable to.go.ui.chatpane.viewModels.DiscoveredIntegrationsViewModel Integrations) {
        // Integrations only drive the discovery buttons, through the 0x480 mask.
        this.mIntegrations = Integrations;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setForwardDetails(@Nullable to.go.ui.chatpane.viewModels.ForwardDetails ForwardDetails) {
        // Forward details change only the forward button's click target, through the 0x500 mask.
        this.mForwardDetails = ForwardDetails;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable to.go.ui.chatpane.viewModels.VoiceMessageViewModel ViewModel) {
        // The view model bit 0x200 is part of every mask except those for integrations, forward
        // details and the message-only header update, so replacing the view model rereads almost
        // every property.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        messageHeader.setLifecycleOwner(lifecycleOwner);
        messageFileProgress.setLifecycleOwner(lifecycleOwner);
        discoveryButtons.setLifecycleOwner(lifecycleOwner);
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
                return onChangeMessageFileProgress((to.go.solrovan.MessageFileProgressBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only the whole-value change id 0 is treated as a change; any other id returns false and
     * triggers no rebind.
     */
    private boolean onChangeViewModelProgress(androidx.databinding.ObservableInt ViewModelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Duration changes set 0x2, which on the next pass rereads the text into durationText.
     */
    private boolean onChangeViewModelDuration(androidx.databinding.ObservableField<java.lang.String> ViewModelDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new progress maximum sets 0x4, which reapplies setMax on the seekbar.
     */
    private boolean onChangeViewModelProgressMax(androidx.databinding.ObservableInt ViewModelProgressMax, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Visibility of the nested progress bar view model sets 0x8; that bit toggles the file-type
     * icon, which is shown when the progress bar is hidden.
     */
    private boolean onChangeViewModelProgressBarViewModelVisibility(androidx.databinding.ObservableBoolean ViewModelProgressBarViewModelVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Icon changes set 0x10 and redraw the file-type image.
     */
    private boolean onChangeViewModelFileIcon(androidx.databinding.ObservableInt ViewModelFileIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Changes reported by the included progress-bar binding set 0x20; no mask below reacts to that
     * bit alone.
     */
    private boolean onChangeMessageFileProgress(to.go.solrovan.MessageFileProgressBarBinding MessageFileProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and reset under the lock so any change arriving during this pass sets fresh bits
        // and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int progress = 0;
        boolean selectivelyVisible = false;
        boolean MessageReceiptTypeNotError = false;
        float ContextGetResourcesGetDimensionBubbleLayout = 0;
        boolean ViewModelForwardEnabled = false;
        boolean ViewModelIsFirstBubble = false;
        float ContextGetResourcesGetDimensionBubbleLayout1 = 0;
        java.lang.String ViewModelDurationGet = null;
        Drawable ContextGetDrawableOutgoingBubbleView = null;
        ProgressBarViewModel ViewModelProgressBarViewModel = null;
        int ViewModelFileIconGet = 0;
        boolean ViewModelProgressBarViewModelHidden = false;
        int ViewModelProgressMaxGet = 0;
        OnClickListenerImpl ForwardDetailsForwardClickListener = null;
        OnProgressChangedImpl ViewModelProgressChangedListener = null;
        OnClickListenerImpl1 ViewModelBubbleClickListener = null;
        OnClickListenerImpl2 ViewModelVoiceButtonClickListener = null;
        // Fields are copied to locals so one pass works on a consistent set of variables even if a
        // setter runs meanwhile.
        VoiceMessageViewModel ViewModel = mViewModel;
        ActiveChatMessage Message = mMessage;
        DiscoveredIntegrationsViewModel Integrations = mIntegrations;
        ForwardDetails ForwardDetails = mForwardDetails;

        // 0x640 combines the full-bind, view-model and message bits, since forward visibility and
        // the text view depend on both the message and the view model.
        if ((dirtyFlags & 0x640L) != 0) {
            // read message.message
            olympus.clients.messaging.businessObjects.message.Message MessageMessage = null;
            if (Message != null) {
                MessageMessage = Message.getMessage();
            }

            // read message.message.receiptType != ERROR
            MessageReceiptTypeNotError = (MessageMessage != null ? MessageMessage.getReceiptType() : null) != ReceiptType.ERROR;
            if ((dirtyFlags & 0x640L) != 0) {
                if (MessageReceiptTypeNotError) {
                        // 0x1000 is a local-only bit that records the not-error case so the
                        // forwardEnabled read below happens only then.
                        dirtyFlags |= 0x1000L;
                } else {
                        dirtyFlags |= 0x800L;
                }
            }
            // Header visibility depends on the message alone (mask 0x440), so it stays false when
            // the message or its inner message is null.
            if ((dirtyFlags & 0x440L) != 0 && MessageMessage != null) {
                selectivelyVisible = MessageMessage.isSelectivelyVisible();
            }
        }
        if ((dirtyFlags & 0x500L) != 0) {
            if (ForwardDetails != null) {
                // read ForwardDetails::forwardButtonOnClick
                mForwardClickListener = (mForwardClickListener == null) ? new OnClickListenerImpl() : mForwardClickListener;
                ForwardDetailsForwardClickListener = mForwardClickListener.setValue(ForwardDetails);
            }
        }
        // 0x65f is the union of every view-model-derived mask below, letting the whole block be
        // skipped when none of those inputs changed.
        if ((dirtyFlags & 0x65fL) != 0) {

                if ((dirtyFlags & 0x601L) != 0) {

                        // read viewModel != null ? viewModel.progress : null
                        ObservableInt ViewModelProgress;
                        if (ViewModel != null) {
                            ViewModelProgress = ViewModel.getProgress();
                        } else {
                            ViewModelProgress = null;
                        }
                    // Registering slot 0 subscribes to the current progress observable and drops
                    // the old one; with null, the slot is just cleared.
                    updateRegistration(0, ViewModelProgress);

                    if (ViewModelProgress != null) {
                        // read viewModel.progress.get()
                        progress = ViewModelProgress.get();
                    }
                }

            if ((dirtyFlags & 0x602L) != 0) {

                        // read viewModel != null ? viewModel.duration : null
                        ObservableField<String> ViewModelDuration;
                        if (ViewModel != null) {
                            ViewModelDuration = ViewModel.getDuration();
                        } else {
                            ViewModelDuration = null;
                        }
                    updateRegistration(1, ViewModelDuration);

                    if (ViewModelDuration != null) {
                        // read viewModel.duration.get()
                        ViewModelDurationGet = ViewModelDuration.get();
                    }
            }
            if ((dirtyFlags & 0x600L) != 0) {
                // read viewModel.isLastBubble()
                boolean ViewModelIsLastBubble = false;

                // All three listener stubs and the last-bubble flag come from the view model; with
                // a null view model the listeners stay null and the bubble counts as not last.
                if (ViewModel != null) {
                    // read VoiceMessageViewModel::onProgressChanged
                    mProgressChangedListener = (mProgressChangedListener == null) ? new OnProgressChangedImpl() : mProgressChangedListener;
                    ViewModelProgressChangedListener = mProgressChangedListener.setValue(ViewModel);
                    // read VoiceMessageViewModel::onBubbleClickListener
                    mBubbleClickListener = (mBubbleClickListener == null) ? new OnClickListenerImpl1() : mBubbleClickListener;
                    ViewModelBubbleClickListener = mBubbleClickListener.setValue(ViewModel);
                    ViewModelIsLastBubble = ViewModel.isLastBubble();
                    // read VoiceMessageViewModel::onVoiceButtonClicked
                    mVoiceButtonClickListener = (mVoiceButtonClickListener == null) ? new OnClickListenerImpl2() : mVoiceButtonClickListener;
                    ViewModelVoiceButtonClickListener = mVoiceButtonClickListener.setValue(ViewModel);
                }
                if ((dirtyFlags & 0x600L) != 0) {
                        if (ViewModelIsLastBubble) {
                                dirtyFlags |= 0x40000L;
                        } else {
                                dirtyFlags |= 0x20000L;
                        }
                }

                // read bubbleLayout.getResources().getDimension(isLastBubble ? R.dimen.last_bubble_bottom_padding : R.dimen.none)
                ContextGetResourcesGetDimensionBubbleLayout = bubbleLayout.getResources().getDimension(ViewModelIsLastBubble ? R.dimen.last_bubble_bottom_padding : R.dimen.none);
            }
            // First-bubble state is read under 0x640 because the text view, bound under that mask,
            // also needs it.
            if ((dirtyFlags & 0x640L) != 0) {

                // read viewModel.isFirstBubble()
                if (ViewModel != null) {
                    ViewModelIsFirstBubble = ViewModel.isFirstBubble();
                }

                        if ((dirtyFlags & 0x600L) != 0) {
                            if (ViewModelIsFirstBubble) {
                                    dirtyFlags |= 0x4000L;
                                    dirtyFlags |= 0x10000L;
                            } else {
                                    dirtyFlags |= 0x2000L;
                                    dirtyFlags |= 0x8000L;
                            }
                        }

                if ((dirtyFlags & 0x600L) != 0) {

                    // read AppCompatResources.getDrawable(outgoingBubbleView.getContext(), isFirstBubble ?R.drawable.chat_bubble_self_selector:R.drawable.chat_bubble_self_attach_selector)
                    ContextGetDrawableOutgoingBubbleView = AppCompatResources.getDrawable(outgoingBubbleView.getContext(), ViewModelIsFirstBubble ? R.drawable.chat_bubble_self_selector : R.drawable.chat_bubble_self_attach_selector);
                    // read bubbleLayout.getResources().getDimension(isFirstBubble ? R.dimen.first_bubble_top_padding : R.dimen.following_bubble_top_padding)
                    if (ViewModelIsFirstBubble) {
                        ContextGetResourcesGetDimensionBubbleLayout1 = bubbleLayout.getResources().getDimension(R.dimen.first_bubble_top_padding);
                    } else {
                        ContextGetResourcesGetDimensionBubbleLayout1 = bubbleLayout.getResources().getDimension(R.dimen.following_bubble_top_padding);
                    }
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                        // read viewModel.progressMax
                        ObservableInt ViewModelProgressMax;
                        if (ViewModel != null) {
                            ViewModelProgressMax = ViewModel.getProgressMax();
                        } else {
                            ViewModelProgressMax = null;
                        }
                    updateRegistration(2, ViewModelProgressMax);

                    if (ViewModelProgressMax != null) {
                        // read viewModel.progressMax.get()
                        ViewModelProgressMaxGet = ViewModelProgressMax.get();
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                // read viewModel != null ? viewModel.fileIcon : null
                ObservableInt ViewModelFileIcon;
                if (ViewModel != null) {
                    // fileIcon is read as a public field, unlike the getter-based progress and
                    // duration.
                    ViewModelFileIcon = ViewModel.fileIcon;
                } else {
                    ViewModelFileIcon = null;
                }
                updateRegistration(4, ViewModelFileIcon);

                if (ViewModelFileIcon != null) {
                    // read viewModel.fileIcon.get()
                    ViewModelFileIconGet = ViewModelFileIcon.get();
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                // read viewModel != null ? viewModel.progressBarViewModel : null
                if (ViewModel != null) {
                    ViewModelProgressBarViewModel = ViewModel.progressBarViewModel;
                } else {
                    ViewModelProgressBarViewModel = null;
                }
                // read viewModel.progressBarViewModel.visibility
                ObservableBoolean ViewModelProgressBarViewModelVisibility;
                if (ViewModelProgressBarViewModel != null) {
                    ViewModelProgressBarViewModelVisibility = ViewModelProgressBarViewModel.visibility;
                } else {
                    ViewModelProgressBarViewModelVisibility = null;
                }
                    updateRegistration(3, ViewModelProgressBarViewModelVisibility);

                    // read !viewModel.progressBarViewModel.visibility.get()
                    ViewModelProgressBarViewModelHidden = !(ViewModelProgressBarViewModelVisibility != null ? ViewModelProgressBarViewModelVisibility.get() : false);
            }
        }
        // forwardEnabled is read only when the receipt was found not to be ERROR; otherwise it
        // stays false.
        if ((dirtyFlags & 0x1000L) != 0) {

                    // read viewModel.forwardEnabled
                    if (ViewModel != null) {
                        ViewModelForwardEnabled = ViewModel.forwardEnabled;
                    }
                    else {
                        ViewModelForwardEnabled = false;
                    }
        }

                // read (message.receiptType != ERROR) && viewModel.forwardEnabled
                if ((dirtyFlags & 0x640L) == 0 || !MessageReceiptTypeNotError) {
                    ViewModelForwardEnabled = false;
                }

        if ((dirtyFlags & 0x500L) != 0) {
            this.forwardButton.setOnClickListener(ForwardDetailsForwardClickListener);
        }
        if ((dirtyFlags & 0x640L) != 0) {
                // Example: receipt ERROR and forwardEnabled true gives false here, so the
                // converter hides the forward button.
                this.forwardButton.setVisibility(Converters.booleanToVisiblityConverter(ViewModelForwardEnabled));
                // The text view receives the message with an OUTGOING type and the first-bubble
                // flag, so a change to either message or view model redraws it.
                TextMessageView.setMessage(textMessage, Message, ViewType.OUTGOING, ViewModelIsFirstBubble);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            // Both paddings and all view-model listeners are rewritten together whenever the view
            // model is replaced or on a full bind.
            ViewBindingAdapter.setPaddingTop(this.bubbleLayout, ContextGetResourcesGetDimensionBubbleLayout1);
            ViewBindingAdapter.setPaddingBottom(this.bubbleLayout, ContextGetResourcesGetDimensionBubbleLayout);
            this.messageLayout.setOnClickListener(ViewModelBubbleClickListener);
            this.messageFileProgress.setViewModel(ViewModelProgressBarViewModel);
            this.messageFileType.setOnClickListener(ViewModelVoiceButtonClickListener);
            ViewBindingAdapter.setBackground(outgoingBubbleView, ContextGetDrawableOutgoingBubbleView);
            // The receipt indicator is shown only on the first bubble of a run.
            this.outgoingMessageViewReceipt.setVisibility(to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(ViewModelIsFirstBubble));
            // Start and stop tracking callbacks are left null; progress callbacks go to the view
            // model stub and also fire the inverse listener, which copies the user's position back
            // into viewModel.progress.
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(voiceMessageSeekbar,  null,  null,  ViewModelProgressChangedListener, voiceMessageSeekbarProgressListener);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // Constant settings applied only on a full bind (0x400): hidden avatar, OUTGOING
            // discovery layout and long-click enabled on the message layout.
            this.messageHeader.setAvatarVisibility(false);
            this.discoveryButtons.setViewType(to.go.ui.chatpane.viewModels.ViewType.OUTGOING);
            to.go.ui.utils.dataBinding.ViewBindingAdapters.enableLongClick(messageLayout, true);
        }
        if ((dirtyFlags & 0x440L) != 0) {
            this.messageHeader.setIsVisible(selectivelyVisible);
            // The receipt view is given the message under 0x440, independent of view-model
            // changes.
            to.go.ui.chatpane.views.ChatPaneReceiptView.setMessage(outgoingMessageViewReceipt, Message, false);
        }
        if ((dirtyFlags & 0x480L) != 0) {
            this.discoveryButtons.setIntegrations(Integrations);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            // A null view model or duration leaves the text null.
            TextViewBindingAdapter.setText(this.durationText, ViewModelDurationGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            this.messageFileType.setVisibility(Converters.booleanToVisiblityConverter(ViewModelProgressBarViewModelHidden));
        }
        if ((dirtyFlags & 0x610L) != 0) {
            // The icon value is the int read from fileIcon, 0 when absent.
            ImageViewBindingAdapters.setImageDrawable(this.messageFileType, ViewModelFileIconGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            // Max is applied before progress so the new progress is measured against the new
            // range.
            this.voiceMessageSeekbar.setMax(ViewModelProgressMaxGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // The library adapter changes the seekbar only when the value differs from its current
            // progress, so a value that came from the user's own drag does not reapply itself.
            SeekBarBindingAdapter.setProgress(this.voiceMessageSeekbar, progress);
        }
        // Included bindings run after their variables were set above, so they render this pass's
        // values.
        executeBindingsOn(messageHeader);
        executeBindingsOn(messageFileProgress);
        executeBindingsOn(discoveryButtons);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl  implements android.view.View.OnClickListener{
        private to.go.ui.chatpane.viewModels.ForwardDetails value;
        public OnClickListenerImpl setValue(to.go.ui.chatpane.viewModels.ForwardDetails value) {
            this.value = value;
            // Returning null for a null target lets the caller install no listener at all.
            return this.value == null ? null : this ;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // No null check here: the stub is only installed while value is non-null.
            this.value.forwardButtonOnClick(arg0); 
        }
    }
    /**
     * Seekbar progress stub that delegates every progress callback, user-driven or not, to the
     * view model.
     */
    public static class OnProgressChangedImpl implements androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged{
        private to.go.ui.chatpane.viewModels.VoiceMessageViewModel value;
        public OnProgressChangedImpl setValue(to.go.ui.chatpane.viewModels.VoiceMessageViewModel value) {
            this.value = value;
            return this.value == null ? null : this ;
        }
        @Override
        public void onProgressChanged(android.widget.SeekBar arg0, int arg1, boolean arg2) {
            this.value.onProgressChanged(arg0, arg1, arg2); 
        }
    }
    /**
     * Click stub for the message layout, routed to viewModel.onBubbleClickListener.
     */
    public static class OnClickListenerImpl1  implements android.view.View.OnClickListener{
        private to.go.ui.chatpane.viewModels.VoiceMessageViewModel value;
        public OnClickListenerImpl1 setValue(to.go.ui.chatpane.viewModels.VoiceMessageViewModel value) {
            this.value = value;
            return this.value == null ? null : this ;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBubbleClickListener(arg0); 
        }
    }
    /**
     * Click stub for the file-type icon, routed to viewModel.onVoiceButtonClicked.
     */
    public static class OnClickListenerImpl2  implements android.view.View.OnClickListener{
        private to.go.ui.chatpane.viewModels.VoiceMessageViewModel value;
        public OnClickListenerImpl2 setValue(to.go.ui.chatpane.viewModels.VoiceMessageViewModel value) {
            this.value = value;
            return this.value == null ? null : this ;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onVoiceButtonClicked(arg0); 
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener voiceMessageSeekbarProgressListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.progress
            int seekbarProgress = voiceMessageSeekbar.getProgress();
            // viewModel
            to.go.ui.chatpane.viewModels.VoiceMessageViewModel ViewModel = mViewModel;

            // Without a view model or progress observable the drag is not stored anywhere.
            if (ViewModel != null) {
                // viewModel.progress
                androidx.databinding.ObservableInt ViewModelProgress = ViewModel.getProgress();
                if (ViewModelProgress != null) {
                    ViewModelProgress.set(seekbarProgress);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progress
        flag 1 (0x2L): viewModel.duration
        flag 2 (0x4L): viewModel.progressMax
        flag 3 (0x8L): viewModel.progressBarViewModel.visibility
        flag 4 (0x10L): viewModel.fileIcon
        flag 5 (0x20L): messageFileProgress
        flag 6 (0x40L): message
        flag 7 (0x80L): integrations
        flag 8 (0x100L): forwardDetails
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
    flag mapping end*/
}
