/*
 * Binds one incoming image message row in a chat pane: it takes a chat message, an image view
 * model, image size and visibility details and discovered integrations, and pushes backgrounds,
 * paddings, sizes, visibilities, the image source and click handling onto the row's views and its
 * six included bindings. Setters and observable-change callbacks only OR bits into a shared dirty
 * mask under the object lock and request a rebind. executeBindings later takes and clears that
 * mask, recomputes only the values whose input bits are set, and writes only to the views those
 * values feed. Bit 0x4000, set by invalidateAll, is part of every mask, so a full invalidation
 * recomputes everything.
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
import androidx.databinding.adapters.ViewBindingAdapter;

import java.io.File;

import olympus.clients.messaging.businessObjects.message.Message;
import olympus.clients.messaging.businessObjects.message.receipt.ReceiptType;

import to.go.R;
import to.go.garroLia.ActiveChatMessage;
import to.go.ui.chatpane.chatListAdapter.BubbleAdjacentMenuButtonsHandler;
import to.go.ui.chatpane.viewModels.AttachmentBarViewModel;
import to.go.ui.chatpane.viewModels.DiscoveredIntegrationsViewModel;
import to.go.ui.chatpane.viewModels.ImageMessageDetails;
import to.go.ui.chatpane.viewModels.ImageMessageViewModel;
import to.go.ui.chatpane.viewModels.PlaceHolderImageViewModel;
import to.go.ui.chatpane.viewModels.ProgressBarViewModel;
import to.go.ui.chatpane.viewModels.ViewType;
import to.go.ui.chatpane.views.BindingAdapters;
import to.go.ui.chatpane.views.TextMessageView;
import to.go.ui.utils.dataBinding.Converters;
import to.go.ui.utils.dataBinding.ViewBindingAdapters;

/**
 * The base class owns the fields for the bubble frame, the real image view, the image container,
 * the text view, the root bubble layout and the progress bar binding; the constructor fills them
 * from the mapped slots.
 */
public class ChatPaneIncomingImageBindingImpl extends ChatPaneIncomingImageBinding  {

    /**
     * Tells mapBindings which layouts are included under which parent view, and into which binding
     * slot each included binding goes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null, so no view is looked up by id; every view this class touches is reached through a
     * binding slot.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 16 must equal the slot count passed to mapBindings; the included bindings take slots 10
        // to 15, above the plain views in slots 0 to 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The root view (index 0) includes the menu buttons layout, whose binding lands in slot
        // 15.
        sIncludes.setIncludes(0, 
            new String[] {"bubble_adjacent_menu_buttons"},
            new int[] {15},
            new int[] {R.layout.bubble_adjacent_menu_buttons});
        // View 1 includes two layouts, bound into slots 10 and 14, in that order.
        sIncludes.setIncludes(1, 
            new String[] {"selectively_visible_message_header", "message_discovery_buttons_view"},
            new int[] {10, 14},
            new int[] {R.layout.selectively_visible_message_header, R.layout.message_discovery_buttons_view});
        sIncludes.setIncludes(5, 
            new String[] {"attachment_bar_view"},
            new int[] {11},
            new int[] {R.layout.attachment_bar_view});
        // View 6 holds the placeholder image and the progress bar; their bindings go to slots 12
        // and 13.
        sIncludes.setIncludes(6, 
            new String[] {"chat_pane_placeholder_image", "message_image_progress_bar"},
            new int[] {12, 13},
            new int[] {R.layout.chat_pane_placeholder_image, R.layout.message_image_progress_bar});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Slot 2, the frame that gets the image click listener and, on full invalidation, long click.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    /**
     * Slot 3, whose visibility follows integrations.showDiscoveryButton.
     */
    @NonNull
    private final android.view.View mboundView3;
    /**
     * Slot 5, whose four paddings are derived from text visibility, bar visibility, the discovery
     * button and the first-bubble state.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    /**
     * Attachment bar binding, taken from slot 11.
     */
    @NonNull
    private final to.go.solrovan.AttachmentBarViewBinding mboundView51;
    /**
     * Placeholder image binding, taken from slot 12.
     */
    @NonNull
    private final to.go.solrovan.ChatPanePlaceholderImageBinding mboundView6;
    /**
     * Slot 7, shown only while the placeholder is hidden; its right padding matches slot 5's
     * bottom padding.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView7;
    /**
     * Header binding, taken from slot 10 despite the name.
     */
    @NonNull
    private final to.go.solrovan.SelectivelyVisibleMessageHeaderBinding mboundView11;
    /**
     * Discovery buttons binding, taken from slot 14.
     */
    @NonNull
    private final to.go.solrovan.MessageDiscoveryButtonsViewBinding mboundView12;
    /**
     * Menu buttons binding included at the root, taken from slot 15.
     */
    @NonNull
    private final to.go.solrovan.BubbleAdjacentMenuButtonsBinding mboundView0;
    // listeners
    private OnClickListenerImpl mViewModelImageViewOnClickAndroidViewViewOnClickListener;

    /**
     * Starts with every bit set, so hasPendingBindings reports work until the constructor's
     * invalidateAll narrows the mask to 0x4000.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the inflated root and fills a 16-slot array according to sIncludes; the
     * private constructor then casts each slot to its view or binding type.
     */
    public ChatPaneIncomingImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ChatPaneIncomingImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable local fields, matching ids 0 to 8 in onFieldChange; the
        // next arguments hand slots 9, 8, 6, 4, 0 and 13 to the base class fields.
        super(bindingComponent, root, 9
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[6]
            , (to.go.ui.chatpane.views.TextMessageView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (to.go.solrovan.MessageImageProgressBarBinding) bindings[13]
            );
        // Once a view is captured, its tag is cleared, because the tag only served to find the
        // view during mapping.
        this.bubbleDownloaded.setTag(null);
        this.chatpaneRealImageView.setTag(null);
        this.imageMessageContainer.setTag(null);
        this.imageText.setTag(null);
        this.incomingImageBubbleView.setTag(null);
        this.mboundView0 = (to.go.solrovan.BubbleAdjacentMenuButtonsBinding) bindings[15];
        // Records this binding as the container of the included one, so the two are bound
        // together.
        setContainedBinding(this.mboundView0);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (to.go.solrovan.SelectivelyVisibleMessageHeaderBinding) bindings[10];
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (to.go.solrovan.MessageDiscoveryButtonsViewBinding) bindings[14];
        setContainedBinding(this.mboundView12);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView51 = (to.go.solrovan.AttachmentBarViewBinding) bindings[11];
        setContainedBinding(this.mboundView51);
        this.mboundView6 = (to.go.solrovan.ChatPanePlaceholderImageBinding) bindings[12];
        setContainedBinding(this.mboundView6);
        this.mboundView7 = (android.widget.FrameLayout) bindings[7];
        this.mboundView7.setTag(null);
        setContainedBinding(this.messageImageProgress);
        // Stores this binding on the root view, so it can later be fetched from that view.
        setRootTag(root);
        // Schedules the first bind, in which every value is computed and pushed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: since every mask in executeBindings includes 0x4000,
                // no other bit is needed to force a full recompute.
                mDirtyFlags = 0x4000L;
        }
        // The included bindings are invalidated too, because their own expressions would otherwise
        // only rerun when this binding pushes them a changed variable.
        mboundView11.invalidateAll();
        mboundView51.invalidateAll();
        mboundView6.invalidateAll();
        messageImageProgress.invalidateAll();
        mboundView12.invalidateAll();
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The own mask is checked under the lock first; after that, each included binding can
        // report pending work and make the answer true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView51.hasPendingBindings()) {
            return true;
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        if (messageImageProgress.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids are binding variable ids: 43 message, 31 integrations, 11 channelTag, 63 viewModel,
        // 28 imageMessageDetails. Any other id leaves all state as it is and returns false.
        if (43 == variableId) {
            setMessage((ActiveChatMessage) variable);
        }
        else if (31 == variableId) {
            setIntegrations((to.go.ui.chatpane.viewModels.DiscoveredIntegrationsViewModel) variable);
        }
        else if (11 == variableId) {
            setChannelTag((to.go.ui.chatpane.viewModels.ChannelTagViewModel) variable);
        }
        else if (63 == variableId) {
            setViewModel((to.go.ui.chatpane.viewModels.ImageMessageViewModel) variable);
        }
        else if (28 == variableId) {
            setImageMessageDetails((to.go.ui.chatpane.viewModels.ImageMessageDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessage(@Nullable ActiveChatMessage Message) {
        // The field is written before the flag is set, so a bind started by the flag sees the new
        // message. Bit 0x200 drives the receipt type, the text view and the header visibility.
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setIntegrations(@Nullable to.go.ui.chatpane.viewModels.DiscoveredIntegrationsViewModel Integrations) {
        this.mIntegrations = Integrations;
        synchronized(this) {
            // Bit 0x400 drives the discovery buttons binding, the discovery button visibility and
            // the bottom, right and left paddings.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setChannelTag(@Nullable to.go.ui.chatpane.viewModels.ChannelTagViewModel ChannelTag) {
        // It is only stored: no bit is set and no rebind is requested, and executeBindings does
        // not read it.
        this.mChannelTag = ChannelTag;
    }
    @Override
    public void setViewModel(@Nullable ImageMessageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1000 is part of nearly every mask, so a new view model recomputes the bubble
            // look, the image source, the click listener and most paddings.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    @Override
    public void setImageMessageDetails(@Nullable to.go.ui.chatpane.viewModels.ImageMessageDetails ImageMessageDetails) {
        this.mImageMessageDetails = ImageMessageDetails;
        synchronized(this) {
            // Bit 0x2000 drives the bubble size, the attachment bar view model and every padding
            // that depends on text or bar visibility.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed to each included binding as well, so they can observe
        // lifecycle-aware data too.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView51.setLifecycleOwner(lifecycleOwner);
        mboundView6.setLifecycleOwner(lifecycleOwner);
        messageImageProgress.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that executeBindings gave updateRegistration for that observable.
        // Each handler sets its bit only when fieldId is 0, the id a plain observable value uses
        // for a whole-value change, and returns true so a rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeMessageImageProgress((to.go.solrovan.MessageImageProgressBarBinding) object, fieldId);
            case 1 :
                return onChangeImageMessageDetailsMessageTextVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelImageCacheKey((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeIntegrationsShowDiscoveryButton((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeImageMessageDetailsBubbleWidth((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeImageMessageDetailsAttachmentBarViewModelBarVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeImageMessageDetailsBubbleHeight((androidx.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeViewModelDisplayableImageFile((androidx.databinding.ObservableField<java.io.File>) object, fieldId);
            case 8 :
                return onChangeViewModelPlaceHolderViewModelPlaceHolderVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 belongs to the included progress bar binding, registered under local id 0.
     */
    private boolean onChangeMessageImageProgress(to.go.solrovan.MessageImageProgressBarBinding MessageImageProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 reaches furthest: it feeds the text view and the top, left, bottom and right
     * paddings.
     */
    private boolean onChangeImageMessageDetailsMessageTextVisibility(androidx.databinding.ObservableBoolean ImageMessageDetailsMessageTextVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImageCacheKey(androidx.databinding.ObservableField<java.lang.String> ViewModelImageCacheKey, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIntegrationsShowDiscoveryButton(androidx.databinding.ObservableField<java.lang.Boolean> IntegrationsShowDiscoveryButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageMessageDetailsBubbleWidth(androidx.databinding.ObservableInt ImageMessageDetailsBubbleWidth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageMessageDetailsAttachmentBarViewModelBarVisibility(androidx.databinding.ObservableBoolean ImageMessageDetailsAttachmentBarViewModelBarVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageMessageDetailsBubbleHeight(androidx.databinding.ObservableInt ImageMessageDetailsBubbleHeight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDisplayableImageFile(androidx.databinding.ObservableField<java.io.File> ViewModelDisplayableImageFile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlaceHolderViewModelPlaceHolderVisibility(androidx.databinding.ObservableBoolean ViewModelPlaceHolderViewModelPlaceHolderVisibility, int fieldId) {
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
        // The mask is copied and cleared under the lock, so a change arriving mid-bind sets fresh
        // bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable field is read once, so every computation in one pass uses the same objects
        // even if a setter runs concurrently.
        ActiveChatMessage message = mMessage;
        DiscoveredIntegrationsViewModel integrations = mIntegrations;
        ImageMessageViewModel viewModel = mViewModel;
        ImageMessageDetails imageMessageDetails = mImageMessageDetails;

        Message messageMessage = null;
        ReceiptType messageMessageReceiptType = null;
        // The second test narrows the first to a message change or a full invalidation; only then
        // are message.message and its receipt type read. A null message or inner message leaves
        // the receipt type null.
        if ((dirtyFlags & 0x7202L) != 0 && (dirtyFlags & 0x4200L) != 0) {
            if (message != null) {
                // read message.message
                messageMessage = message.getMessage();
            }
            if (messageMessage != null) {
                // read message.message.receiptType
                messageMessageReceiptType = messageMessage.getReceiptType();
            }
        }

        ObservableField<Boolean> integrationsShowDiscoveryButton = null;
        Boolean integrationsShowDiscoveryButtonGet = null;
        boolean showDiscoveryButton = false;
        // 0x4408 is the observable itself, the integrations variable or a full invalidation.
        if ((dirtyFlags & 0x4408L) != 0) {
            if (integrations != null) {
                // read integrations.showDiscoveryButton
                integrationsShowDiscoveryButton = integrations.showDiscoveryButton;
            }
            // Moves the change listener for local id 3 to the current observable; passing null
            // removes it, so a replaced integrations object stops triggering rebinds.
            updateRegistration(3, integrationsShowDiscoveryButton);
            if (integrationsShowDiscoveryButton != null) {
                // read integrations.showDiscoveryButton.get()
                integrationsShowDiscoveryButtonGet = integrationsShowDiscoveryButton.get();
            }
            // A null Boolean, or a missing observable, unboxes to false, so the discovery button
            // then stays hidden.
            showDiscoveryButton = safeUnbox(integrationsShowDiscoveryButtonGet);
        }

        String viewModelImageCacheKeyGet = null;
        boolean viewModelIsFirstBubble = false;
        Drawable viewModelBubbleBackground = null;
        float viewModelBubbleTopPadding = 0;
        OnClickListenerImpl viewModelImageViewOnClick = null;
        float viewModelBubbleBottomPadding = 0;
        BubbleAdjacentMenuButtonsHandler viewModelBubbleAdjacentMenuButtonsHandler = null;
        ProgressBarViewModel viewModelProgressBarViewModel = null;
        boolean viewModelForwardEnabled = false;
        String viewModelImageContentDescription = null;
        boolean viewModelDownloadEnabled = false;
        boolean viewModelIsMobileFileSharingDisabled = false;
        File viewModelDisplayableImageFileGet = null;
        PlaceHolderImageViewModel viewModelPlaceHolderViewModel = null;
        boolean imageContainerVisible = false;
        // 0x77ae is the union of every input this view-model block reads, so the whole block is
        // skipped when none changed.
        if ((dirtyFlags & 0x77aeL) != 0) {
            if ((dirtyFlags & 0x5004L) != 0) {
                ObservableField<String> viewModelImageCacheKey = null;
                if (viewModel != null) {
                    // read viewModel.imageCacheKey
                    viewModelImageCacheKey = viewModel.getImageCacheKey();
                }
                // Registering under id 2 makes a new cache key trigger
                // onChangeViewModelImageCacheKey and so set bit 0x4.
                updateRegistration(2, viewModelImageCacheKey);
                if (viewModelImageCacheKey != null) {
                    // read viewModel.imageCacheKey.get()
                    viewModelImageCacheKeyGet = viewModelImageCacheKey.get();
                }
            }
            // isFirstBubble is read when the message or the view model changes. The message is
            // included because the header visibility combines both.
            if ((dirtyFlags & 0x5200L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isFirstBubble()
                    viewModelIsFirstBubble = viewModel.isFirstBubble();
                }
                if ((dirtyFlags & 0x5200L) != 0) {
                    // Bit 0x10000 marks the first bubble, so the selective-visibility read further
                    // down runs only when its result can matter.
                    if (viewModelIsFirstBubble) {
                        dirtyFlags |= 0x10000L;
                    }
                    else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x5000L) != 0) {
                    if (viewModelIsFirstBubble) {
                        dirtyFlags |= 0x100000L | 0x100000000L;
                    }
                    else {
                        dirtyFlags |= 0x80000L | 0x80000000L;
                    }
                }
                // Only when the view model changes or on full invalidation: for example, a first
                // bubble gets chat_bubble_image_incoming and first_bubble_top_padding, and a
                // following one gets the attach drawable and following_bubble_top_padding.
                if ((dirtyFlags & 0x5000L) != 0) {
                    // read viewModel.isFirstBubble() ? @drawable/chat_bubble_image_incoming : @drawable/chat_bubble_image_attach_incoming
                    viewModelBubbleBackground = AppCompatResources.getDrawable(bubbleDownloaded.getContext(), (viewModelIsFirstBubble ? R.drawable.chat_bubble_image_incoming : R.drawable.chat_bubble_image_attach_incoming));
                    // read viewModel.isFirstBubble() ? @dimen/first_bubble_top_padding : @dimen/following_bubble_top_padding
                    viewModelBubbleTopPadding = incomingImageBubbleView.getResources().getDimension(viewModelIsFirstBubble ? R.dimen.first_bubble_top_padding : R.dimen.following_bubble_top_padding);
                }
            }
            // The single listener object is reused across passes. With a null view model the
            // listener stays null, so the click handler on slot 2 is removed.
            if ((dirtyFlags & 0x5000L) != 0) {
                boolean viewModelIsLastBubble = false;
                if (viewModel != null) {
                    // read viewModel::imageViewOnClick
                    if (mViewModelImageViewOnClickAndroidViewViewOnClickListener == null) {
                        mViewModelImageViewOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue returns the listener itself here because viewModel is known to be
                    // non-null.
                    viewModelImageViewOnClick = mViewModelImageViewOnClickAndroidViewViewOnClickListener.setValue(viewModel);
                    // read viewModel.isLastBubble()
                    viewModelIsLastBubble = viewModel.isLastBubble();
                    // read viewModel.bubbleAdjacentMenuButtonsHandler
                    viewModelBubbleAdjacentMenuButtonsHandler = viewModel.getBubbleAdjacentMenuButtonsHandler();
                    // read viewModel.progressBarViewModel
                    viewModelProgressBarViewModel = viewModel.getProgressBarViewModel();
                    // read viewModel.forwardEnabled
                    viewModelForwardEnabled = viewModel.getForwardEnabled();
                    // read viewModel.imageContentDescription
                    viewModelImageContentDescription = viewModel.getImageContentDescription();
                    // read viewModel.downloadEnabled
                    viewModelDownloadEnabled = viewModel.getDownloadEnabled();
                }
                if ((dirtyFlags & 0x5000L) != 0) {
                    if (viewModelIsLastBubble) {
                        dirtyFlags |= 0x400000000000L;
                    }
                    else {
                        dirtyFlags |= 0x200000000000L;
                    }
                }
                // read viewModel.isLastBubble() ? @dimen/last_bubble_bottom_padding : @dimen/none
                viewModelBubbleBottomPadding = incomingImageBubbleView.getResources().getDimension(viewModelIsLastBubble ? R.dimen.last_bubble_bottom_padding : R.dimen.none);
            }
            // 0x742a matches the left-padding mask, because the left padding is the only value
            // that uses isMobileFileSharingDisabled.
            if ((dirtyFlags & 0x742aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.isMobileFileSharingDisabled()
                    viewModelIsMobileFileSharingDisabled = viewModel.isMobileFileSharingDisabled();
                }
                if ((dirtyFlags & 0x742aL) != 0) {
                    if (viewModelIsMobileFileSharingDisabled) {
                        dirtyFlags |= 0x40000000L;
                    }
                    else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
            }
            // The displayable image file is registered under id 7; its value may be null, and it
            // is handed as-is to the image adapter.
            if ((dirtyFlags & 0x5080L) != 0) {
                ObservableField<File> viewModelDisplayableImageFile = null;
                if (viewModel != null) {
                    // read viewModel.displayableImageFile
                    viewModelDisplayableImageFile = viewModel.getDisplayableImageFile();
                }
                updateRegistration(7, viewModelDisplayableImageFile);
                if (viewModelDisplayableImageFile != null) {
                    // read viewModel.displayableImageFile.get()
                    viewModelDisplayableImageFileGet = viewModelDisplayableImageFile.get();
                }
            }
            // The placeholder view model is read for both the visibility flag and, at the apply
            // stage, the placeholder binding.
            if ((dirtyFlags & 0x5100L) != 0) {
                if (viewModel != null) {
                    // read viewModel.placeHolderViewModel
                    viewModelPlaceHolderViewModel = viewModel.getPlaceHolderViewModel();
                }
                ObservableBoolean placeHolderViewModelPlaceHolderVisibility = null;
                if (viewModelPlaceHolderViewModel != null) {
                    // read viewModel.placeHolderViewModel.placeHolderVisibility
                    placeHolderViewModelPlaceHolderVisibility = viewModelPlaceHolderViewModel.placeHolderVisibility;
                }
                updateRegistration(8, placeHolderViewModelPlaceHolderVisibility);
                // read !viewModel.placeHolderViewModel.placeHolderVisibility.get()
                imageContainerVisible = !(placeHolderViewModelPlaceHolderVisibility != null ? placeHolderViewModelPlaceHolderVisibility.get() : false);
            }
        }

        boolean imageMessageDetailsMessageTextVisibilityGet = false;
        int imageMessageDetailsBubbleWidthGet = 0;
        int imageMessageDetailsBubbleHeightGet = 0;
        AttachmentBarViewModel imageMessageDetailsAttachmentBarViewModel = null;
        // 0x767a joins the masks of every value that depends on the image details.
        if ((dirtyFlags & 0x767aL) != 0) {
            if ((dirtyFlags & 0x762aL) != 0) {
                ObservableBoolean imageMessageDetailsMessageTextVisibility = null;
                if (imageMessageDetails != null) {
                    // read imageMessageDetails.messageTextVisibility
                    imageMessageDetailsMessageTextVisibility = imageMessageDetails.messageTextVisibility;
                }
                // Registered under id 1, so toggling the text visibility sets bit 0x2 and reruns
                // text and padding work.
                updateRegistration(1, imageMessageDetailsMessageTextVisibility);
                if (imageMessageDetailsMessageTextVisibility != null) {
                    // read imageMessageDetails.messageTextVisibility.get()
                    imageMessageDetailsMessageTextVisibilityGet = imageMessageDetailsMessageTextVisibility.get();
                }
                // Records which branch each text-visibility conditional will take. 0x1000000000
                // means the text is visible, so isFirstBubble is needed; 0x8000000000 means it is
                // hidden, so the discovery button is needed; 0x20000000000 means it is hidden, so
                // bar visibility is needed.
                if ((dirtyFlags & 0x7202L) != 0) {
                    if (imageMessageDetailsMessageTextVisibilityGet) {
                        dirtyFlags |= 0x1000000000L;
                    }
                    else {
                        dirtyFlags |= 0x800000000L;
                    }
                }
                if ((dirtyFlags & 0x642aL) != 0) {
                    if (imageMessageDetailsMessageTextVisibilityGet) {
                        dirtyFlags |= 0x10000000000L;
                    }
                    else {
                        dirtyFlags |= 0x8000000000L;
                    }
                }
                if ((dirtyFlags & 0x7022L) != 0) {
                    if (imageMessageDetailsMessageTextVisibilityGet) {
                        dirtyFlags |= 0x40000000000L;
                    }
                    else {
                        dirtyFlags |= 0x20000000000L;
                    }
                }
            }
            // The width is pushed to the image container only when the width observable, the
            // details or everything changed; a missing observable gives 0.
            if ((dirtyFlags & 0x6010L) != 0) {
                ObservableInt imageMessageDetailsBubbleWidth = null;
                if (imageMessageDetails != null) {
                    // read imageMessageDetails.bubbleWidth
                    imageMessageDetailsBubbleWidth = imageMessageDetails.bubbleWidth;
                }
                updateRegistration(4, imageMessageDetailsBubbleWidth);
                if (imageMessageDetailsBubbleWidth != null) {
                    // read imageMessageDetails.bubbleWidth.get()
                    imageMessageDetailsBubbleWidthGet = imageMessageDetailsBubbleWidth.get();
                }
            }
            if ((dirtyFlags & 0x6040L) != 0) {
                ObservableInt imageMessageDetailsBubbleHeight = null;
                if (imageMessageDetails != null) {
                    // read imageMessageDetails.bubbleHeight
                    imageMessageDetailsBubbleHeight = imageMessageDetails.bubbleHeight;
                }
                updateRegistration(6, imageMessageDetailsBubbleHeight);
                if (imageMessageDetailsBubbleHeight != null) {
                    // read imageMessageDetails.bubbleHeight.get()
                    imageMessageDetailsBubbleHeightGet = imageMessageDetailsBubbleHeight.get();
                }
            }
            // The attachment bar view model is a plain field, not an observable, so it is only
            // refreshed when the details object itself is replaced or on full invalidation.
            if ((dirtyFlags & 0x6000L) != 0 && imageMessageDetails != null) {
                // read imageMessageDetails.attachmentBarViewModel
                imageMessageDetailsAttachmentBarViewModel = imageMessageDetails.attachmentBarViewModel;
            }
        }

        // If only the text visibility changed, for example to true, the view-model block was
        // skipped and isFirstBubble is still false; it is read here so that showTextAsFirstBubble
        // uses the real value.
        if ((dirtyFlags & 0x1000000000L) != 0) {
            if (viewModel != null) {
                // read viewModel.isFirstBubble()
                viewModelIsFirstBubble = viewModel.isFirstBubble();
            }
            if ((dirtyFlags & 0x5200L) != 0) {
                if (viewModelIsFirstBubble) {
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x5000L) != 0) {
                if (viewModelIsFirstBubble) {
                    dirtyFlags |= 0x100000L | 0x100000000L;
                }
                else {
                    dirtyFlags |= 0x80000L | 0x80000000L;
                }
            }
        }

        // read viewModel.isMobileFileSharingDisabled() ? true : imageMessageDetails.messageTextVisibility.get()
        boolean fileSharingDisabledOrTextVisible = false;
        if ((dirtyFlags & 0x742aL) != 0) {
            // True when file sharing is disabled or the text is visible; if neither holds, bit
            // 0x2000000000 asks for the discovery button value below.
            fileSharingDisabledOrTextVisible = viewModelIsMobileFileSharingDisabled ? true : imageMessageDetailsMessageTextVisibilityGet;
            if ((dirtyFlags & 0x742aL) != 0) {
                if (fileSharingDisabledOrTextVisible) {
                    dirtyFlags |= 0x4000000000L;
                }
                else {
                    dirtyFlags |= 0x2000000000L;
                }
            }
        }

        // The text is hidden, so textVisibleOrDiscoveryShown depends on the discovery button; it
        // is read here in case the integrations block did not run.
        if ((dirtyFlags & 0x8000000000L) != 0) {
            if (integrations != null) {
                // read integrations.showDiscoveryButton
                integrationsShowDiscoveryButton = integrations.showDiscoveryButton;
            }
            updateRegistration(3, integrationsShowDiscoveryButton);
            if (integrationsShowDiscoveryButton != null) {
                // read integrations.showDiscoveryButton.get()
                integrationsShowDiscoveryButtonGet = integrationsShowDiscoveryButton.get();
            }
            showDiscoveryButton = safeUnbox(integrationsShowDiscoveryButtonGet);
        }

        ObservableBoolean attachmentBarViewModelBarVisibility = null;
        boolean attachmentBarViewModelBarVisibilityGet = false;
        boolean attachmentBarHidden = false;
        // Text hidden: attachmentBarHidden becomes the inverse of the bar's visibility, and a
        // missing bar view model or observable counts as not visible, which makes it true.
        if ((dirtyFlags & 0x20000000000L) != 0) {
            if (imageMessageDetails != null) {
                // read imageMessageDetails.attachmentBarViewModel
                imageMessageDetailsAttachmentBarViewModel = imageMessageDetails.attachmentBarViewModel;
            }
            if (imageMessageDetailsAttachmentBarViewModel != null) {
                // read imageMessageDetails.attachmentBarViewModel.barVisibility
                attachmentBarViewModelBarVisibility = imageMessageDetailsAttachmentBarViewModel.barVisibility;
            }
            updateRegistration(5, attachmentBarViewModelBarVisibility);
            if (attachmentBarViewModelBarVisibility != null) {
                // read imageMessageDetails.attachmentBarViewModel.barVisibility.get()
                attachmentBarViewModelBarVisibilityGet = attachmentBarViewModelBarVisibility.get();
            }
            attachmentBarHidden = !attachmentBarViewModelBarVisibilityGet;
        }

        // read imageMessageDetails.messageTextVisibility.get() ? viewModel.isFirstBubble() : false
        boolean showTextAsFirstBubble = false;
        if ((dirtyFlags & 0x7202L) != 0) {
            // Only a visible text can be drawn as a first bubble: text visible on a first bubble
            // gives true, and text hidden always gives false.
            showTextAsFirstBubble = imageMessageDetailsMessageTextVisibilityGet ? viewModelIsFirstBubble : false;
        }

        // read imageMessageDetails.messageTextVisibility.get() ? true : integrations.showDiscoveryButton.get()
        boolean textVisibleOrDiscoveryShown = false;
        if ((dirtyFlags & 0x642aL) != 0) {
            // For example, text hidden with the discovery button false gives false and sets
            // 0x20000, which asks for the bar visibility to decide the bottom padding.
            textVisibleOrDiscoveryShown = imageMessageDetailsMessageTextVisibilityGet ? true : showDiscoveryButton;
            if ((dirtyFlags & 0x642aL) != 0) {
                if (textVisibleOrDiscoveryShown) {
                    dirtyFlags |= 0x40000L;
                }
                else {
                    dirtyFlags |= 0x20000L;
                }
            }
        }

        // read imageMessageDetails.messageTextVisibility.get() ? true : !imageMessageDetails.attachmentBarViewModel.barVisibility.get()
        if ((dirtyFlags & 0x7022L) != 0) {
            // attachmentBarHidden ends as textVisible or not barVisible: text true gives true, and
            // text false with a visible bar gives false. A true value sets 0x4000000 so that
            // isFirstBubble is read for the top padding.
            if (imageMessageDetailsMessageTextVisibilityGet) {
                attachmentBarHidden = true;
            }
            if ((dirtyFlags & 0x7022L) != 0) {
                if (attachmentBarHidden) {
                    dirtyFlags |= 0x4000000L;
                }
                else {
                    dirtyFlags |= 0x2000000L;
                }
            }
        }
        else {
            // When none of the top-padding inputs changed, the value is reset, and the top padding
            // is then neither computed nor applied.
            attachmentBarHidden = false;
        }

        // The bar counts as hidden, so topUnpadded depends on isFirstBubble, which the view-model
        // block may have skipped.
        if ((dirtyFlags & 0x4000000L) != 0) {
            if (viewModel != null) {
                // read viewModel.isFirstBubble()
                viewModelIsFirstBubble = viewModel.isFirstBubble();
            }
            if ((dirtyFlags & 0x5200L) != 0) {
                if (viewModelIsFirstBubble) {
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x5000L) != 0) {
                if (viewModelIsFirstBubble) {
                    dirtyFlags |= 0x100000L | 0x100000000L;
                }
                else {
                    dirtyFlags |= 0x80000L | 0x80000000L;
                }
            }
        }

        if ((dirtyFlags & 0x2000000000L) != 0) {
            if (integrations != null) {
                // read integrations.showDiscoveryButton
                integrationsShowDiscoveryButton = integrations.showDiscoveryButton;
            }
            updateRegistration(3, integrationsShowDiscoveryButton);
            // A fresh read of the observable takes priority; without one, the earlier value, or
            // null, is unboxed.
            showDiscoveryButton = safeUnbox(integrationsShowDiscoveryButton != null ? integrationsShowDiscoveryButton.get() : integrationsShowDiscoveryButtonGet);
        }

        // Neither the text nor the discovery button forced the bottom padding, so the bar's
        // visibility decides it.
        if ((dirtyFlags & 0x20000L) != 0) {
            if (imageMessageDetails != null) {
                // read imageMessageDetails.attachmentBarViewModel
                imageMessageDetailsAttachmentBarViewModel = imageMessageDetails.attachmentBarViewModel;
            }
            if (imageMessageDetailsAttachmentBarViewModel != null) {
                // read imageMessageDetails.attachmentBarViewModel.barVisibility
                attachmentBarViewModelBarVisibility = imageMessageDetailsAttachmentBarViewModel.barVisibility;
            }
            updateRegistration(5, attachmentBarViewModelBarVisibility);
            if (attachmentBarViewModelBarVisibility != null) {
                // read imageMessageDetails.attachmentBarViewModel.barVisibility.get()
                attachmentBarViewModelBarVisibilityGet = attachmentBarViewModelBarVisibility.get();
            }
        }

        float mboundView5PaddingBottom = 0;
        float mboundView7PaddingRight = 0;
        if ((dirtyFlags & 0x642aL) != 0) {
            // bottomPadded is text visible or discovery shown or bar visible. For example, false,
            // false, true gives true, so slot 5's bottom and slot 7's right padding both become
            // image_message_padding; all false gives none.
            boolean bottomPadded = textVisibleOrDiscoveryShown ? true : attachmentBarViewModelBarVisibilityGet;
            if ((dirtyFlags & 0x642aL) != 0) {
                if (bottomPadded) {
                    dirtyFlags |= 0x400000L | 0x1000000L;
                }
                else {
                    dirtyFlags |= 0x200000L | 0x800000L;
                }
            }
            mboundView5PaddingBottom = mboundView5.getResources().getDimension(bottomPadded ? R.dimen.image_message_padding : R.dimen.none);
            mboundView7PaddingRight = mboundView7.getResources().getDimension(bottomPadded ? R.dimen.image_message_padding : R.dimen.none);
        }

        float mboundView5PaddingTop = 0;
        if ((dirtyFlags & 0x7022L) != 0) {
            // Top padding is dropped only for a first bubble whose bar counts as hidden. For
            // example, text visible on a first bubble gives none; a visible bar with hidden text
            // keeps image_message_padding.
            boolean topUnpadded = attachmentBarHidden ? viewModelIsFirstBubble : false;
            if ((dirtyFlags & 0x7022L) != 0) {
                if (topUnpadded) {
                    dirtyFlags |= 0x10000000L;
                }
                else {
                    dirtyFlags |= 0x8000000L;
                }
            }
            mboundView5PaddingTop = mboundView5.getResources().getDimension(topUnpadded ? R.dimen.none : R.dimen.image_message_padding);
        }

        boolean leftPaddedWithoutBar = false;
        if ((dirtyFlags & 0x742aL) != 0) {
            // Left padding is forced whenever sharing is disabled, the text is visible or the
            // discovery button is shown; otherwise bit 0x80000000000 asks for the bar visibility.
            leftPaddedWithoutBar = fileSharingDisabledOrTextVisible ? true : showDiscoveryButton;
            if ((dirtyFlags & 0x742aL) != 0) {
                if (leftPaddedWithoutBar) {
                    dirtyFlags |= 0x100000000000L;
                }
                else {
                    dirtyFlags |= 0x80000000000L;
                }
            }
        }

        // Neither file sharing, text nor discovery decided the left padding, so the bar visibility
        // is read to settle it.
        if ((dirtyFlags & 0x80000000000L) != 0) {
            if (imageMessageDetails != null) {
                // read imageMessageDetails.attachmentBarViewModel
                imageMessageDetailsAttachmentBarViewModel = imageMessageDetails.attachmentBarViewModel;
            }
            if (imageMessageDetailsAttachmentBarViewModel != null) {
                // read imageMessageDetails.attachmentBarViewModel.barVisibility
                attachmentBarViewModelBarVisibility = imageMessageDetailsAttachmentBarViewModel.barVisibility;
            }
            updateRegistration(5, attachmentBarViewModelBarVisibility);
            if (attachmentBarViewModelBarVisibility != null) {
                // read imageMessageDetails.attachmentBarViewModel.barVisibility.get()
                attachmentBarViewModelBarVisibilityGet = attachmentBarViewModelBarVisibility.get();
            }
        }

        boolean messageMessageIsSelectivelyVisible = false;
        // Bit 0x10000 is only set for a first bubble when the message or view model changed, so
        // the selective-visibility read happens only then.
        if ((dirtyFlags & 0x10000L) != 0) {
            if (message != null) {
                // read message.message
                messageMessage = message.getMessage();
            }
            if (messageMessage != null) {
                // read message.message.isSelectivelyVisible()
                messageMessageIsSelectivelyVisible = messageMessage.isSelectivelyVisible();
            }
        }
        // read viewModel.isFirstBubble() ? message.message.isSelectivelyVisible() : false
        if ((dirtyFlags & 0x5200L) == 0 || !viewModelIsFirstBubble) {
            messageMessageIsSelectivelyVisible = false;
        }

        float mboundView5PaddingLeft = 0;
        if ((dirtyFlags & 0x742aL) != 0) {
            if (leftPaddedWithoutBar) {
                // The bar-visibility local is reused as the left padding flag. For example,
                // sharing disabled sets it true, and the padding becomes image_message_padding
                // even if the bar is hidden.
                attachmentBarViewModelBarVisibilityGet = true;
            }
            if ((dirtyFlags & 0x742aL) != 0) {
                if (attachmentBarViewModelBarVisibilityGet) {
                    dirtyFlags |= 0x400000000L;
                }
                else {
                    dirtyFlags |= 0x200000000L;
                }
            }
            mboundView5PaddingLeft = mboundView5.getResources().getDimension(attachmentBarViewModelBarVisibilityGet ? R.dimen.image_message_padding : R.dimen.none);
        }

        // batch finished
        if ((dirtyFlags & 0x5000L) != 0) {
            // Values derived only from the view model are applied together under the same mask
            // they were computed under, so no stale default reaches a view.
            ViewBindingAdapter.setBackground(bubbleDownloaded, viewModelBubbleBackground);
            ViewBindingAdapter.setPaddingTop(incomingImageBubbleView, viewModelBubbleTopPadding);
            ViewBindingAdapter.setPaddingBottom(incomingImageBubbleView, viewModelBubbleBottomPadding);
            mboundView0.setButtonsHandler(viewModelBubbleAdjacentMenuButtonsHandler);
            mboundView0.setForwardEnabled(viewModelForwardEnabled);
            mboundView0.setDownloadEnabled(viewModelDownloadEnabled);
            mboundView2.setOnClickListener(viewModelImageViewOnClick);
            mboundView6.setViewModel(viewModelPlaceHolderViewModel);
            messageImageProgress.setViewModel(viewModelProgressBarViewModel);
            // setContentDescription is only available from API level 4, so the call is guarded by
            // the build SDK level.
            if (getBuildSdkInt() >= 4) {
                // api target 4
                imageMessageContainer.setContentDescription(viewModelImageContentDescription);
            }
        }
        if ((dirtyFlags & 0x5004L) != 0) {
            // The cache key and the image file are applied separately, each only when its own
            // observable or the view model changed.
            BindingAdapters.setImageCacheKey(chatpaneRealImageView, viewModelImageCacheKeyGet);
        }
        if ((dirtyFlags & 0x5080L) != 0) {
            BindingAdapters.setImageFile(chatpaneRealImageView, viewModelDisplayableImageFileGet);
        }
        if ((dirtyFlags & 0x6010L) != 0) {
            // Width and height are set independently, so a change to one leaves the other alone.
            ViewBindingAdapters.setViewWidth(imageMessageContainer, imageMessageDetailsBubbleWidthGet);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            ViewBindingAdapters.setViewHeight(imageMessageContainer, imageMessageDetailsBubbleHeightGet);
        }
        if ((dirtyFlags & 0x7202L) != 0) {
            // The text view gets the whole message, the INCOMING type and the first-bubble flag
            // whenever the text visibility, message, view model or details change.
            TextMessageView.setMessage(imageText, message, ViewType.INCOMING, showTextAsFirstBubble);
        }
        if ((dirtyFlags & 0x4200L) != 0) {
            // A null message or inner message passes a null receipt type to the menu buttons.
            mboundView0.setReceiptType(messageMessageReceiptType);
        }
        if ((dirtyFlags & 0x5200L) != 0) {
            // The header is visible only for a first bubble whose message is selectively visible.
            mboundView11.setIsVisible(messageMessageIsSelectivelyVisible);
        }
        if ((dirtyFlags & 0x4000L) != 0) {
            // Bit 0x4000 alone means only a full invalidation, so these fixed settings are applied
            // once instead of on every change.
            mboundView11.setAvatarVisibility(false);
            mboundView12.setViewType(ViewType.INCOMING);
            ViewBindingAdapters.enableLongClick(mboundView2, true);
        }
        if ((dirtyFlags & 0x4400L) != 0) {
            // The included discovery buttons binding receives the integrations object, which may
            // be null.
            mboundView12.setIntegrations(integrations);
        }
        if ((dirtyFlags & 0x4408L) != 0) {
            // The boolean is turned into a View visibility constant by the shared converter.
            mboundView3.setVisibility(Converters.booleanToVisiblityConverter(showDiscoveryButton));
        }
        if ((dirtyFlags & 0x7022L) != 0) {
            ViewBindingAdapter.setPaddingTop(mboundView5, mboundView5PaddingTop);
        }
        if ((dirtyFlags & 0x742aL) != 0) {
            ViewBindingAdapter.setPaddingLeft(mboundView5, mboundView5PaddingLeft);
        }
        if ((dirtyFlags & 0x642aL) != 0) {
            ViewBindingAdapter.setPaddingBottom(mboundView5, mboundView5PaddingBottom);
            ViewBindingAdapter.setPaddingRight(mboundView7, mboundView7PaddingRight);
        }
        if ((dirtyFlags & 0x6000L) != 0) {
            // The bar binding is handed the attachment bar view model, which is null when the
            // details are missing.
            mboundView51.setViewModel(imageMessageDetailsAttachmentBarViewModel);
        }
        if ((dirtyFlags & 0x5100L) != 0) {
            // Slot 7 toggles opposite to the placeholder, so only one of them shows at a time.
            mboundView7.setVisibility(Converters.booleanToVisiblityConverter(imageContainerVisible));
        }
        // Included bindings run their pending work now instead of on their own schedule, so they
        // show the variables just pushed in the same frame.
        androidx.databinding.ViewDataBinding.executeBindingsOn(mboundView11);
        androidx.databinding.ViewDataBinding.executeBindingsOn(mboundView51);
        androidx.databinding.ViewDataBinding.executeBindingsOn(mboundView6);
        androidx.databinding.ViewDataBinding.executeBindingsOn(messageImageProgress);
        androidx.databinding.ViewDataBinding.executeBindingsOn(mboundView12);
        androidx.databinding.ViewDataBinding.executeBindingsOn(mboundView0);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model whose image click is forwarded; one instance is kept and repointed on
         * each pass.
         */
        private ImageMessageViewModel value;
        /**
         * Returns null for a null view model, so callers install no listener rather than one that
         * has nothing to call.
         */
        public OnClickListenerImpl setValue(ImageMessageViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // executeBindings installs this listener only right after a non-null setValue, so
            // value is set whenever a click arrives through it.
            this.value.imageViewOnClick(arg0); 
        }
    }
        /* flag mapping
        flag 0 (0x1L): messageImageProgress
        flag 1 (0x2L): imageMessageDetails.messageTextVisibility
        flag 2 (0x4L): viewModel.imageCacheKey
        flag 3 (0x8L): integrations.showDiscoveryButton
        flag 4 (0x10L): imageMessageDetails.bubbleWidth
        flag 5 (0x20L): imageMessageDetails.attachmentBarViewModel.barVisibility
        flag 6 (0x40L): imageMessageDetails.bubbleHeight
        flag 7 (0x80L): viewModel.displayableImageFile
        flag 8 (0x100L): viewModel.placeHolderViewModel.placeHolderVisibility
        flag 9 (0x200L): message
        flag 10 (0x400L): integrations
        flag 11 (0x800L): channelTag
        flag 12 (0x1000L): viewModel
        flag 13 (0x2000L): imageMessageDetails
        flag 14 (0x4000L): null
    flag mapping end*/
}
