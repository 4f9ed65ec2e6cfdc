/*
 * Binds an outgoing image-message row of the chat pane to an ImageMessageViewModel,
 * ImageMessageDetails, an ActiveChatMessage and a DiscoveredIntegrationsViewModel. Each setter
 * stores its variable, ORs its own bit into the shared mDirtyFlags word and requests a rebind.
 * Observable fields read while binding are registered under slots 0 to 9, and onFieldChange turns
 * their notifications into the matching low dirty bits. executeBindings snapshots and clears those
 * flags, works out backgrounds, paddings, visibilities and receipt placement through short-circuit
 * chains recorded as extra high flag bits, pushes the results into the views, and then runs the
 * six included bindings. invalidateAll, hasPendingBindings and setLifecycleOwner pass on to those
 * same included bindings.
 */
package to.go.solrovan;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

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
import to.go.ui.chatpane.views.ChatPaneReceiptView;
import to.go.ui.chatpane.views.TextMessageView;
import to.go.ui.utils.dataBinding.Converters;
import to.go.ui.utils.dataBinding.ViewBindingAdapters;

/**
 * Every read or write of mDirtyFlags shown here happens under synchronized(this). executeBindings
 * copies and clears the word in one locked step, so a bit that a setter or an observable callback
 * sets after that snapshot is kept for the next pass instead of being wiped.
 */
public class ChatPaneOutgoingImageBindingImpl extends ChatPaneOutgoingImageBinding  {

    /**
     * Table of included layouts: for each parent slot, the included layout names, the binding
     * slots their bindings take and their layout resources. mapBindings reads it to build the
     * child bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 18 is the total number of binding slots, the same count the public constructor passes to
        // mapBindings. Slots 12 to 17 are filled by the included bindings listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        // Arguments are the parent slot, then parallel arrays of include name, target binding slot
        // and layout id. Here parent slot 0 holds the menu buttons in slot 12.
        sIncludes.setIncludes(0, 
            new String[] {"bubble_adjacent_menu_buttons"},
            new int[] {12},
            new int[] {R.layout.bubble_adjacent_menu_buttons});
        // One parent can hold several includes: slot 1 contains the message header (slot 13) and
        // the discovery buttons (slot 17).
        sIncludes.setIncludes(1, 
            new String[] {"selectively_visible_message_header", "message_discovery_buttons_view"},
            new int[] {13, 17},
            new int[] {R.layout.selectively_visible_message_header,
                R.layout.message_discovery_buttons_view});
        sIncludes.setIncludes(6, 
            new String[] {"attachment_bar_view"},
            new int[] {14},
            new int[] {R.layout.attachment_bar_view});
        // Parent slot 7 holds both the placeholder image (slot 15) and the progress bar (slot 16).
        // The progress bar binding is handed to the base class, and the placeholder is kept
        // privately as mboundView7.
        sIncludes.setIncludes(7, 
            new String[] {"chat_pane_outgoing_placeholder_image", "message_image_progress_bar"},
            new int[] {15, 16},
            new int[] {R.layout.chat_pane_outgoing_placeholder_image,
                R.layout.message_image_progress_bar});
        // Null means mapBindings gets no extra id-to-slot entries beyond the tag mapping and the
        // include table above.
        sViewsWithIds = null;
    }
    /**
     * Root row from slot 0. executeBindings sets its top and bottom padding and reads the bubble
     * padding dimensions through its resources.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Menu-button include from slot 12. It receives the buttons handler, the forward and download
     * flags, and the message receipt type.
     */
    @NonNull
    private final to.go.solrovan.BubbleAdjacentMenuButtonsBinding mboundView01;
    /**
     * Header include from slot 13. Its visibility follows the message's selectively-visible flag,
     * and a full rebind turns its avatar off.
     */
    @NonNull
    private final to.go.solrovan.SelectivelyVisibleMessageHeaderBinding mboundView1;
    /**
     * Discovery-buttons include from slot 17. It receives the integrations view model and, on a
     * full rebind, the OUTGOING view type.
     */
    @NonNull
    private final to.go.solrovan.MessageDiscoveryButtonsViewBinding mboundView11;
    /**
     * Clickable image area from slot 2. It gets the view model's click listener, and a full rebind
     * enables long click on it.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    /**
     * Container from slot 3 whose visibility is driven by isFirstBubble.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * Attachment container from slot 6. Its top, left and bottom paddings come from the
     * attachment-bar and first-bubble conditions worked out in executeBindings.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    /**
     * Attachment bar include from slot 14. It is bound to
     * ImageMessageDetails.attachmentBarViewModel.
     */
    @NonNull
    private final to.go.solrovan.AttachmentBarViewBinding mboundView61;
    /**
     * Placeholder-image include from slot 15. It is bound to the view model's
     * PlaceHolderImageViewModel.
     */
    @NonNull
    private final to.go.solrovan.ChatPaneOutgoingPlaceholderImageBinding mboundView7;
    /**
     * Frame from slot 8. Its visibility follows the inverted placeholder visibility, and its right
     * padding follows the attachment-bar condition.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView8;
    /**
     * Click listener created lazily on the first bind with a non-null view model. It is reused on
     * later binds, and only the view model it forwards to is replaced.
     */
    private OnClickListenerImpl mViewModelImageViewOnClickAndroidViewViewOnClickListener;

    /**
     * Inflation entry point. mapBindings walks the root view and fills the 18-slot array,
     * including the child bindings from sIncludes, before the private constructor takes them
     * apart.
     */
    public ChatPaneOutgoingImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the mapped views and bindings out of the array by slot, registers the includes as
     * children, and ends by scheduling a full bind.
     */
    private ChatPaneOutgoingImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observable slots this binding can register, matching cases 0 to 9 in
        // onFieldChange. The remaining arguments are the views and binding the base class exposes,
        // taken from their slots.
        super(bindingComponent, root, 10
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[7]
            , (to.go.ui.chatpane.views.TextMessageView) bindings[4]
            , (to.go.ui.chatpane.views.ChatPaneReceiptView) bindings[5]
            , (to.go.solrovan.MessageImageProgressBarBinding) bindings[16]
            , (to.go.ui.chatpane.views.ChatPaneReceiptView) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            );
        // mapBindings finds views by their tags, so each tag is reset to null once the view has
        // been taken out of the array.
        this.bubbleDownloaded.setTag(null);
        this.chatpaneRealImageView.setTag(null);
        this.imageMessageContainer.setTag(null);
        this.imageText.setTag(null);
        this.imageTextMessageReceipt.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (to.go.solrovan.BubbleAdjacentMenuButtonsBinding) bindings[12];
        // Attaches the included binding to this one as its parent, so the child is treated as part
        // of this binding's hierarchy.
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (to.go.solrovan.SelectivelyVisibleMessageHeaderBinding) bindings[13];
        setContainedBinding(this.mboundView1);
        this.mboundView11 = (to.go.solrovan.MessageDiscoveryButtonsViewBinding) bindings[17];
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView61 = (to.go.solrovan.AttachmentBarViewBinding) bindings[14];
        setContainedBinding(this.mboundView61);
        this.mboundView7 = (to.go.solrovan.ChatPaneOutgoingPlaceholderImageBinding) bindings[15];
        setContainedBinding(this.mboundView7);
        this.mboundView8 = (android.widget.FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        // The progress-bar include comes from the base class (slot 16), so it only needs to be
        // attached as a child here.
        setContainedBinding(this.messageImageProgress);
        this.messageReceipt.setTag(null);
        this.outgoingImageBubbleView.setTag(null);
        // Stores this binding on the root view so it can later be looked up from the row.
        setRootTag(root);
        // Runs last so every field is assigned before the first full bind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. 0x8000 alone is enough because every low-bit mask
                // tested in executeBindings includes it, so a full rebind recomputes every
                // expression. This also replaces the all-ones starting value of mDirtyFlags.
                mDirtyFlags = 0x8000L;
        }
        // Children keep their own dirty flags, so each must be invalidated separately for its
        // views to refresh too.
        mboundView01.invalidateAll();
        mboundView1.invalidateAll();
        mboundView61.invalidateAll();
        mboundView7.invalidateAll();
        messageImageProgress.invalidateAll();
        mboundView11.invalidateAll();
        // Schedules executeBindings. The children run from the end of that pass.
        requestRebind();
    }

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
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView61.hasPendingBindings()) {
            return true;
        }
        if (mboundView7.hasPendingBindings()) {
            return true;
        }
        if (messageImageProgress.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (28 == variableId) {
            setImageMessageDetails((to.go.ui.chatpane.viewModels.ImageMessageDetails) variable);
        }
        else if (43 == variableId) {
            setMessage((to.go.garroLia.ActiveChatMessage) variable);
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
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the details and sets bit 0x400. That bit is in every mask covering text visibility,
     * bubble size, the attachment bar and the receipts, so all of them are recomputed. Null is
     * accepted and binds as hidden or zero values.
     */
    public void setImageMessageDetails(@Nullable to.go.ui.chatpane.viewModels.ImageMessageDetails ImageMessageDetails) {
        this.mImageMessageDetails = ImageMessageDetails;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    /**
     * Sets bit 0x800. It gates the receipt type and header visibility (mask 0x8800) and the text
     * and receipt views.
     */
    public void setMessage(@Nullable to.go.garroLia.ActiveChatMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    /**
     * Sets bit 0x1000. It reaches the discovery-buttons include (mask 0x9000) and the chains that
     * read showDiscoveryButton.
     */
    public void setIntegrations(@Nullable to.go.ui.chatpane.viewModels.DiscoveredIntegrationsViewModel Integrations) {
        this.mIntegrations = Integrations;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setChannelTag(@Nullable to.go.ui.chatpane.viewModels.ChannelTagViewModel ChannelTag) {
        this.mChannelTag = ChannelTag;
    }
    /**
     * Sets bit 0x4000. Together with 0x8000 it drives the 0xc000 block: background, paddings,
     * click listener, menu flags, image and placeholder.
     */
    public void setViewModel(@Nullable to.go.ui.chatpane.viewModels.ImageMessageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView61.setLifecycleOwner(lifecycleOwner);
        mboundView7.setLifecycleOwner(lifecycleOwner);
        messageImageProgress.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMessageImageProgress((to.go.solrovan.MessageImageProgressBarBinding) object, fieldId);
            case 1 :
                return onChangeImageMessageDetailsMessageTextVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeImageMessageDetailsBubbleHeight((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelProgressBarViewModelVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelImageCacheKey((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeIntegrationsShowDiscoveryButton((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeImageMessageDetailsBubbleWidth((androidx.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeImageMessageDetailsAttachmentBarViewModelBarVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelDisplayableImageFile((androidx.databinding.ObservableField<java.io.File>) object, fieldId);
            case 9 :
                return onChangeViewModelPlaceHolderViewModelPlaceHolderVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the notification an observable sends when its whole value changes. Returning
     * true makes the base class schedule a rebind, and any other field id is ignored. Each handler
     * maps slot n to bit 1 shifted left by n, so here slot 0 gives 0x1.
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
     * Slot 1 maps to bit 0x2. This bit is in all the masks that recompute text visibility, so a
     * toggled text flag reruns the receipt, padding and text bindings.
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
    /**
     * Slot 2 maps to bit 0x4. Only mask 0x8404, the container height, reacts to it.
     */
    private boolean onChangeImageMessageDetailsBubbleHeight(androidx.databinding.ObservableInt ImageMessageDetailsBubbleHeight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 maps to bit 0x8. It appears only in 0xdcaa, the mask for the on-image receipt chain
     * that depends on the progress bar.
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
     * Slot 4 maps to bit 0x10. Only mask 0xc010 reacts to it and resets the image cache key.
     */
    private boolean onChangeViewModelImageCacheKey(androidx.databinding.ObservableField<java.lang.String> ViewModelImageCacheKey, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 maps to bit 0x20. It reruns both chains that read the discovery flag: the
     * text-or-discovery chain and the on-image receipt chain.
     */
    private boolean onChangeIntegrationsShowDiscoveryButton(androidx.databinding.ObservableField<java.lang.Boolean> IntegrationsShowDiscoveryButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 maps to bit 0x40. Only mask 0x8440, the container width, reacts to it.
     */
    private boolean onChangeImageMessageDetailsBubbleWidth(androidx.databinding.ObservableInt ImageMessageDetailsBubbleWidth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 maps to bit 0x80. It affects every condition that ORs or ANDs in the attachment bar's
     * visibility.
     */
    private boolean onChangeImageMessageDetailsAttachmentBarViewModelBarVisibility(androidx.databinding.ObservableBoolean ImageMessageDetailsAttachmentBarViewModelBarVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 maps to bit 0x100. Only mask 0xc100 reacts to it and rebinds the displayed image
     * file.
     */
    private boolean onChangeViewModelDisplayableImageFile(androidx.databinding.ObservableField<java.io.File> ViewModelDisplayableImageFile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 maps to bit 0x200. Only mask 0xc200 reacts to it and updates the visibility of
     * mboundView8.
     */
    private boolean onChangeViewModelPlaceHolderViewModelPlaceHolderVisibility(androidx.databinding.ObservableBoolean ViewModelPlaceHolderViewModelPlaceHolderVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. Changes arriving during the pass set fresh bits for
        // the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the variables once so the whole pass works on one consistent set, even if a setter
        // replaces one meanwhile.
        ImageMessageDetails imageMessageDetails = mImageMessageDetails;
        ActiveChatMessage message = mMessage;
        DiscoveredIntegrationsViewModel integrations = mIntegrations;
        ImageMessageViewModel viewModel = mViewModel;
        boolean messageTextHidden;
        int bubbleWidthGet;
        boolean messageTextVisible;
        int bubbleHeightGet;
        ObservableBoolean imageMessageDetailsMessageTextVisibility;
        AttachmentBarViewModel imageMessageDetailsAttachmentBarViewModel;
        // 0xdcee gathers every bit that a value derived from ImageMessageDetails depends on. If
        // none is set, the else branch gives all of them neutral defaults.
        if ((dirtyFlags & 0xdceeL) != 0) {
            if ((dirtyFlags & 0xdcaaL) != 0) {
                if (imageMessageDetails != null) {
                    imageMessageDetailsMessageTextVisibility = imageMessageDetails.messageTextVisibility;
                } else {
                    imageMessageDetailsMessageTextVisibility = null;
                }
                // Re-registers slot 1 on each evaluation. Passing null detaches the previously
                // observed field, so a replaced details object stops triggering rebinds.
                updateRegistration(1, imageMessageDetailsMessageTextVisibility);
                if (imageMessageDetailsMessageTextVisibility != null) {
                    messageTextVisible = imageMessageDetailsMessageTextVisibility.get();
                } else {
                    messageTextVisible = false;
                }
                // Records which side of the text-visibility test was taken: 0x20000000 when
                // visible, 0x10000000 when hidden. The hidden bit later decides whether the
                // discovery flag must be read for the text-or-discovery OR.
                if ((dirtyFlags & 0x20000000dca2L) != 0) {
                    if (messageTextVisible) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
                // 0x80000000000000 marks visible text for the image-text binding, and later
                // triggers reading isFirstBubble for imageTextIsFirst.
                if ((dirtyFlags & 0xcc02L) != 0) {
                    if (messageTextVisible) {
                            dirtyFlags |= 0x80000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000000000L;
                    }
                }
                messageTextHidden = !messageTextVisible;
                if ((dirtyFlags & 0xdcaaL) != 0) {
                    // 0x20000000000000 marks hidden text. Only then is the progress bar's
                    // visibility read, the first step of the on-image receipt chain.
                    dirtyFlags |= messageTextHidden ? 0x20000000000000L : 0x10000000000000L;
                }
            } else {
                imageMessageDetailsMessageTextVisibility = null;
                messageTextVisible = false;
                messageTextHidden = false;
            }
            // Height comes from the bubbleHeight observable in slot 2. A missing details object or
            // field yields 0.
            if ((dirtyFlags & 0x8404L) != 0) {
                ObservableInt imageMessageDetailsBubbleHeight;
                if (imageMessageDetails != null) {
                    imageMessageDetailsBubbleHeight = imageMessageDetails.bubbleHeight;
                } else {
                    imageMessageDetailsBubbleHeight = null;
                }
                updateRegistration(2, imageMessageDetailsBubbleHeight);
                if (imageMessageDetailsBubbleHeight != null) {
                    bubbleHeightGet = imageMessageDetailsBubbleHeight.get();
                } else {
                    bubbleHeightGet = 0;
                }
            } else {
                bubbleHeightGet = 0;
            }
            // The attachment bar view model is only passed on to its include. It is not observed
            // here, so it is taken without registration.
            if ((dirtyFlags & 0x8400L) != 0 && imageMessageDetails != null) {
                imageMessageDetailsAttachmentBarViewModel = imageMessageDetails.attachmentBarViewModel;
            } else {
                imageMessageDetailsAttachmentBarViewModel = null;
            }
            // Width comes from the bubbleWidth observable in slot 6, and defaults to 0 the same
            // way as the height.
            if ((dirtyFlags & 0x8440L) != 0) {
                ObservableInt imageMessageDetailsBubbleWidth;
                if (imageMessageDetails != null) {
                    imageMessageDetailsBubbleWidth = imageMessageDetails.bubbleWidth;
                } else {
                    imageMessageDetailsBubbleWidth = null;
                }
                updateRegistration(6, imageMessageDetailsBubbleWidth);
                if (imageMessageDetailsBubbleWidth != null) {
                    bubbleWidthGet = imageMessageDetailsBubbleWidth.get();
                } else {
                    bubbleWidthGet = 0;
                }
            } else {
                bubbleWidthGet = 0;
            }
        } else {
            imageMessageDetailsMessageTextVisibility = null;
            messageTextVisible = false;
            bubbleHeightGet = 0;
            bubbleWidthGet = 0;
            imageMessageDetailsAttachmentBarViewModel = null;
            messageTextHidden = false;
        }
        ReceiptType messageReceiptType;
        boolean messageSelectivelyVisible;
        // Receipt type and selective visibility are read only for a message or full rebind. A null
        // ActiveChatMessage, or a null inner Message, gives a null receipt type and a hidden
        // header.
        if ((dirtyFlags & 0xdcaaL) != 0 && (dirtyFlags & 0x8800L) != 0) {
            Message messageMessage;
            if (message != null) {
                messageMessage = message.getMessage();
            } else {
                messageMessage = null;
            }
            if (messageMessage != null) {
                messageReceiptType = messageMessage.getReceiptType();
                messageSelectivelyVisible = messageMessage.isSelectivelyVisible();
            } else {
                messageSelectivelyVisible = false;
                messageReceiptType = null;
            }
        } else {
            messageSelectivelyVisible = false;
            messageReceiptType = null;
        }
        boolean placeHolderHidden;
        File viewModelDisplayableImageFileGet;
        PlaceHolderImageViewModel viewModelPlaceHolderViewModel;
        float bubbleBottomPadding;
        boolean viewModelDownloadEnabled;
        boolean viewModelIsFirstBubble;
        BubbleAdjacentMenuButtonsHandler viewModelBubbleAdjacentMenuButtonsHandler;
        boolean viewModelForwardEnabled;
        boolean notFirstBubble;
        OnClickListenerImpl viewModelImageViewOnClickListener;
        Drawable bubbleBackground;
        float bubbleTopPadding;
        String viewModelImageCacheKeyGet;
        String viewModelImageContentDescription;
        ProgressBarViewModel viewModelProgressBarViewModel;
        // 0xd7b2 covers every bit that any ImageMessageViewModel-derived value uses. Without one,
        // the else branch supplies nulls, false and 0.0F.
        if ((dirtyFlags & 0xd7b2L) != 0) {
            if ((dirtyFlags & 0xd4a2L) != 0) {
                if (viewModel != null) {
                    viewModelIsFirstBubble = viewModel.isFirstBubble();
                } else {
                    viewModelIsFirstBubble = false;
                }
                if ((dirtyFlags & 0xd4a2L) != 0) {
                    // Branch bits for isFirstBubble: 0x200000000000 when true and 0x100000000000
                    // when false, plus a second pair set under the 0xc000 mask.
                    if (viewModelIsFirstBubble) {
                            dirtyFlags |= 0x200000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000000L;
                    }
                }
                if ((dirtyFlags & 0xc000L) != 0) {
                    if (viewModelIsFirstBubble) {
                            dirtyFlags |= 0x2000000000000L | 0x200000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000000L | 0x100000000000000L;
                    }
                }
                // notFirstBubble is the left operand of the attachment-top-padding condition. Its
                // true bit 0x800000000000 triggers reading the attachment bar visibility.
                if ((dirtyFlags & 0xc482L) != 0) {
                    notFirstBubble = !viewModelIsFirstBubble;
                    if ((dirtyFlags & 0xc482L) != 0) {
                        dirtyFlags |= notFirstBubble ? 0x800000000000L : 0x400000000000L;
                    }
                } else {
                    notFirstBubble = false;
                }
                // The first bubble of a run gets chat_bubble_image_outgoing and
                // first_bubble_top_padding. Following bubbles get
                // chat_bubble_image_attach_outgoing and following_bubble_top_padding.
                if ((dirtyFlags & 0xc000L) != 0) {
                    bubbleBackground = viewModelIsFirstBubble
                            ? AppCompatResources.getDrawable(bubbleDownloaded.getContext(),
                            R.drawable.chat_bubble_image_outgoing)
                            : AppCompatResources.getDrawable(bubbleDownloaded.getContext(),
                            R.drawable.chat_bubble_image_attach_outgoing);
                    bubbleTopPadding = mboundView0.getResources()
                            .getDimension(viewModelIsFirstBubble ? R.dimen.first_bubble_top_padding
                            : R.dimen.following_bubble_top_padding);
                } else {
                    bubbleBackground = null;
                    bubbleTopPadding = 0.0F;
                }
            } else {
                bubbleBackground = null;
                bubbleTopPadding = 0.0F;
                viewModelIsFirstBubble = false;
                notFirstBubble = false;
            }
            if ((dirtyFlags & 0xc000L) != 0) {
                boolean viewModelIsLastBubble;
                if (viewModel != null) {
                    // Reuses the cached listener so a rebind does not allocate a new one, and only
                    // retargets it at the current view model.
                    OnClickListenerImpl listener = this.mViewModelImageViewOnClickAndroidViewViewOnClickListener;
                    if (listener == null) {
                        listener = new OnClickListenerImpl();
                        this.mViewModelImageViewOnClickAndroidViewViewOnClickListener = listener;
                    }
                    // setValue returns null when the view model is null, so the image area then
                    // gets no click listener at all.
                    viewModelImageViewOnClickListener = listener.setValue(viewModel);
                    viewModelIsLastBubble = viewModel.isLastBubble();
                    viewModelProgressBarViewModel = viewModel.getProgressBarViewModel();
                    viewModelForwardEnabled = viewModel.getForwardEnabled();
                    viewModelImageContentDescription = viewModel.getImageContentDescription();
                    viewModelDownloadEnabled = viewModel.getDownloadEnabled();
                    viewModelBubbleAdjacentMenuButtonsHandler = viewModel.getBubbleAdjacentMenuButtonsHandler();
                } else {
                    viewModelImageViewOnClickListener = null;
                    viewModelIsLastBubble = false;
                    viewModelProgressBarViewModel = null;
                    viewModelForwardEnabled = false;
                    viewModelImageContentDescription = null;
                    viewModelDownloadEnabled = false;
                    viewModelBubbleAdjacentMenuButtonsHandler = null;
                }
                if ((dirtyFlags & 0xc000L) != 0) {
                    dirtyFlags |= viewModelIsLastBubble ? 0x2000000000000000L : 0x1000000000000000L;
                }
                // Only the last bubble of a run gets last_bubble_bottom_padding. Every other
                // bubble gets the none dimension.
                if (viewModelIsLastBubble) {
                    bubbleBottomPadding = mboundView0.getResources().getDimension(R.dimen.last_bubble_bottom_padding);
                } else {
                    bubbleBottomPadding = mboundView0.getResources().getDimension(R.dimen.none);
                }
            } else {
                bubbleBottomPadding = 0.0F;
                viewModelImageViewOnClickListener = null;
                viewModelProgressBarViewModel = null;
                viewModelForwardEnabled = false;
                viewModelImageContentDescription = null;
                viewModelDownloadEnabled = false;
                viewModelBubbleAdjacentMenuButtonsHandler = null;
            }
            if ((dirtyFlags & 0xc010L) != 0) {
                ObservableField<String> viewModelImageCacheKey;
                if (viewModel != null) {
                    viewModelImageCacheKey = viewModel.getImageCacheKey();
                } else {
                    viewModelImageCacheKey = null;
                }
                // The cache key field is observed in slot 4, so a later change to it reruns only
                // the 0xc010 work.
                updateRegistration(4, viewModelImageCacheKey);
                if (viewModelImageCacheKey != null) {
                    viewModelImageCacheKeyGet = viewModelImageCacheKey.get();
                } else {
                    viewModelImageCacheKeyGet = null;
                }
            } else {
                viewModelImageCacheKeyGet = null;
            }
            if ((dirtyFlags & 0xc100L) != 0) {
                ObservableField<File> viewModelDisplayableImageFile;
                if (viewModel != null) {
                    viewModelDisplayableImageFile = viewModel.getDisplayableImageFile();
                } else {
                    viewModelDisplayableImageFile = null;
                }
                // The displayable image file is observed in slot 8. A null view model or field
                // binds a null file.
                updateRegistration(8, viewModelDisplayableImageFile);
                if (viewModelDisplayableImageFile != null) {
                    viewModelDisplayableImageFileGet = viewModelDisplayableImageFile.get();
                } else {
                    viewModelDisplayableImageFileGet = null;
                }
            } else {
                viewModelDisplayableImageFileGet = null;
            }
            if ((dirtyFlags & 0xc200L) != 0) {
                if (viewModel != null) {
                    viewModelPlaceHolderViewModel = viewModel.getPlaceHolderViewModel();
                } else {
                    viewModelPlaceHolderViewModel = null;
                }
                ObservableBoolean placeHolderVisibility;
                if (viewModelPlaceHolderViewModel != null) {
                    placeHolderVisibility = viewModelPlaceHolderViewModel.placeHolderVisibility;
                } else {
                    placeHolderVisibility = null;
                }
                updateRegistration(9, placeHolderVisibility);
                // Inverts the placeholder visibility. With no placeholder view model the
                // observable is null, the inner value is false, and placeHolderHidden becomes
                // true.
                placeHolderHidden = !(placeHolderVisibility != null ? placeHolderVisibility.get() : false);
            } else {
                placeHolderHidden = false;
                viewModelPlaceHolderViewModel = null;
            }
        } else {
            viewModelPlaceHolderViewModel = null;
            bubbleBottomPadding = 0.0F;
            viewModelDownloadEnabled = false;
            viewModelImageCacheKeyGet = null;
            viewModelBubbleAdjacentMenuButtonsHandler = null;
            bubbleBackground = null;
            viewModelForwardEnabled = false;
            viewModelImageContentDescription = null;
            viewModelImageViewOnClickListener = null;
            bubbleTopPadding = 0.0F;
            placeHolderHidden = false;
            notFirstBubble = false;
            viewModelIsFirstBubble = false;
            viewModelProgressBarViewModel = null;
            viewModelDisplayableImageFileGet = null;
        }
        ObservableBoolean attachmentBarVisibility;
        boolean attachmentBarVisible;
        // Bar visibility is read only when the bubble is not first, because the AND below
        // short-circuits otherwise. Slot 7 is registered again from each later chain that needs
        // it.
        if ((dirtyFlags & 0x800000000000L) != 0) {
            if (imageMessageDetails != null) {
                imageMessageDetailsAttachmentBarViewModel = imageMessageDetails.attachmentBarViewModel;
            }
            if (imageMessageDetailsAttachmentBarViewModel != null) {
                attachmentBarVisibility = imageMessageDetailsAttachmentBarViewModel.barVisibility;
            } else {
                attachmentBarVisibility = null;
            }
            updateRegistration(7, attachmentBarVisibility);
            if (attachmentBarVisibility != null) {
                attachmentBarVisible = attachmentBarVisibility.get();
            } else {
                attachmentBarVisible = false;
            }
        } else {
            attachmentBarVisible = false;
            attachmentBarVisibility = null;
        }
        boolean notFirstBubbleWithBar;
        // notFirstBubbleWithBar equals !isFirstBubble && barVisible. Its false bit 0x1000000
        // starts the alternative sending-receipt path.
        if ((dirtyFlags & 0xc482L) != 0) {
            if (notFirstBubble) {
                notFirstBubbleWithBar = attachmentBarVisible;
            } else {
                notFirstBubbleWithBar = false;
            }
            if ((dirtyFlags & 0xc482L) != 0) {
                if (notFirstBubbleWithBar) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
        } else {
            notFirstBubbleWithBar = false;
        }
        boolean viewModelShowsOnlySendingReceipt;
        // showsOnlySendingReceipt is read only when notFirstBubbleWithBar is false. Bit 0x80000
        // (true) then allows the bar visibility to be read for the AND below.
        if ((dirtyFlags & 0x1000000L) != 0) {
            if (viewModel != null) {
                viewModelShowsOnlySendingReceipt = viewModel.getShowsOnlySendingReceipt();
            } else {
                viewModelShowsOnlySendingReceipt = false;
            }
            if ((dirtyFlags & 0x1000000L) != 0) {
                dirtyFlags |= viewModelShowsOnlySendingReceipt ? 0x80000L : 0x40000L;
            }
        } else {
            viewModelShowsOnlySendingReceipt = false;
        }
        if ((dirtyFlags & 0x80000L) != 0) {
            if (imageMessageDetails != null) {
                imageMessageDetailsAttachmentBarViewModel = imageMessageDetails.attachmentBarViewModel;
            }
            if (imageMessageDetailsAttachmentBarViewModel != null) {
                attachmentBarVisibility = imageMessageDetailsAttachmentBarViewModel.barVisibility;
            }
            updateRegistration(7, attachmentBarVisibility);
            if (attachmentBarVisibility != null) {
                attachmentBarVisible = attachmentBarVisibility.get();
            }
        }
        boolean sendingReceiptWithBar;
        // sendingReceiptWithBar equals showsOnlySendingReceipt && barVisible. Bit 0x800000000
        // (true) triggers re-reading the text visibility to finish the condition.
        if ((dirtyFlags & 0x1000000L) != 0) {
            if (viewModelShowsOnlySendingReceipt) {
                sendingReceiptWithBar = attachmentBarVisible;
            } else {
                sendingReceiptWithBar = false;
            }
            if ((dirtyFlags & 0x1000000L) != 0) {
                dirtyFlags |= sendingReceiptWithBar ? 0x800000000L : 0x400000000L;
            }
        } else {
            sendingReceiptWithBar = false;
        }
        // Recomputes text visibility and its branch bits on this path, so messageTextHidden is
        // correct even when the details block above left it at its default.
        if ((dirtyFlags & 0x800000000L) != 0) {
            if (imageMessageDetails != null) {
                imageMessageDetailsMessageTextVisibility = imageMessageDetails.messageTextVisibility;
            }
            updateRegistration(1, imageMessageDetailsMessageTextVisibility);
            if (imageMessageDetailsMessageTextVisibility != null) {
                messageTextVisible = imageMessageDetailsMessageTextVisibility.get();
            }
            if ((dirtyFlags & 0x20000000dca2L) != 0) {
                if (messageTextVisible) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }
            if ((dirtyFlags & 0xcc02L) != 0) {
                if (messageTextVisible) {
                        dirtyFlags |= 0x80000000000000L;
                }
                else {
                        dirtyFlags |= 0x40000000000000L;
                }
            }
            messageTextHidden = !messageTextVisible;
            if ((dirtyFlags & 0xdcaaL) != 0) {
                dirtyFlags |= messageTextHidden ? 0x20000000000000L : 0x10000000000000L;
            }
        }
        boolean showAttachmentTopPadding;
        // Second operand of the padding OR: sendingReceiptWithBar && messageTextHidden.
        if ((dirtyFlags & 0x1000000L) != 0 && sendingReceiptWithBar) {
            showAttachmentTopPadding = messageTextHidden;
        } else {
            showAttachmentTopPadding = false;
        }
        float attachmentTopPadding;
        // Top padding of the attachment container is image_message_padding when (!first && bar) ||
        // (onlySendingReceipt && bar && textHidden), otherwise none. Example: a following bubble
        // with a visible bar gets the padding whatever the text does.
        if ((dirtyFlags & 0xc482L) != 0) {
            if (notFirstBubbleWithBar) {
                showAttachmentTopPadding = true;
            }
            if ((dirtyFlags & 0xc482L) != 0) {
                dirtyFlags |= showAttachmentTopPadding ? 0x8000000L : 0x4000000L;
            }
            Resources resources;
            int dimenId;
            if (showAttachmentTopPadding) {
                resources = mboundView6.getResources();
                dimenId = R.dimen.image_message_padding;
            } else {
                resources = mboundView6.getResources();
                dimenId = R.dimen.none;
            }
            attachmentTopPadding = resources.getDimension(dimenId);
        } else {
            attachmentTopPadding = 0.0F;
        }
        // first holds the unboxed discovery flag, later "text or discovery" and then also "and first bubble"
        boolean textOrDiscoveryShown;
        Boolean integrationsShowDiscoveryButtonGet;
        ObservableField<Boolean> integrationsShowDiscoveryButton;
        // The discovery flag is needed only when text is hidden, because the OR with
        // messageTextVisible below would short-circuit. A null integrations object or field leaves
        // the boxed value null, which safeUnbox turns into false.
        if ((dirtyFlags & 0x10000000L) != 0) {
            if (integrations != null) {
                integrationsShowDiscoveryButton = integrations.showDiscoveryButton;
            } else {
                integrationsShowDiscoveryButton = null;
            }
            updateRegistration(5, integrationsShowDiscoveryButton);
            if (integrationsShowDiscoveryButton != null) {
                integrationsShowDiscoveryButtonGet = integrationsShowDiscoveryButton.get();
            } else {
                integrationsShowDiscoveryButtonGet = null;
            }
            textOrDiscoveryShown = ViewDataBinding.safeUnbox(integrationsShowDiscoveryButtonGet);
        } else {
            integrationsShowDiscoveryButtonGet = null;
            integrationsShowDiscoveryButton = null;
            textOrDiscoveryShown = false;
        }
        boolean progressHidden;
        // Enters only if text is visible (0x80000000000000) or hidden (0x20000000000000). Visible
        // text refreshes isFirstBubble, and hidden text reads the progress bar.
        if ((dirtyFlags & 0xa0000000000000L) != 0) {
            if ((dirtyFlags & 0x80000000000000L) != 0) {
                if (viewModel != null) {
                    viewModelIsFirstBubble = viewModel.isFirstBubble();
                }
                if ((dirtyFlags & 0xd4a2L) != 0) {
                    if (viewModelIsFirstBubble) {
                            dirtyFlags |= 0x200000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000000L;
                    }
                }
                if ((dirtyFlags & 0xc000L) != 0) {
                    if (viewModelIsFirstBubble) {
                            dirtyFlags |= 0x2000000000000L | 0x200000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000000L | 0x100000000000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x20000000000000L) != 0) {
                // Falls back to the progress view model from the 0xc000 block when the view model
                // is null, which is null in that case.
                viewModelProgressBarViewModel = viewModel != null ? viewModel.getProgressBarViewModel() : viewModelProgressBarViewModel;
                ObservableBoolean viewModelProgressBarViewModelVisibility;
                if (viewModelProgressBarViewModel != null) {
                    viewModelProgressBarViewModelVisibility = viewModelProgressBarViewModel.visibility;
                } else {
                    viewModelProgressBarViewModelVisibility = null;
                }
                updateRegistration(3, viewModelProgressBarViewModelVisibility);
                progressHidden = !(viewModelProgressBarViewModelVisibility != null ? viewModelProgressBarViewModelVisibility.get() : false);
            } else {
                progressHidden = false;
            }
        } else {
            progressHidden = false;
        }
        // Completes textOrDiscoveryShown = messageTextVisible || showDiscoveryButton. Its false
        // bit 0x10000000000 triggers reading the file-sharing flag.
        if ((dirtyFlags & 0xdca2L) != 0) {
            if (messageTextVisible) {
                textOrDiscoveryShown = true;
            }
            if ((dirtyFlags & 0xdca2L) != 0) {
                dirtyFlags |= textOrDiscoveryShown ? 0x20000000000L : 0x10000000000L;
            }
        } else {
            textOrDiscoveryShown = false;
        }
        // progressHidden becomes messageTextHidden && !progressVisible. The first link of the
        // on-image receipt condition. Its true bit 0x8000000000000 lets the discovery flag be
        // read.
        if ((dirtyFlags & 0xdcaaL) != 0) {
            if (!messageTextHidden) {
                progressHidden = false;
            }
            if ((dirtyFlags & 0xdcaaL) != 0) {
                dirtyFlags |= progressHidden ? 0x8000000000000L : 0x4000000000000L;
            }
        } else {
            progressHidden = false;
        }
        boolean imageTextIsFirst;
        // imageTextIsFirst equals messageTextVisible && isFirstBubble, and is passed to
        // TextMessageView.setMessage.
        if ((dirtyFlags & 0xcc02L) != 0) {
            imageTextIsFirst = messageTextVisible ? viewModelIsFirstBubble : false;
        } else {
            imageTextIsFirst = false;
        }
        boolean discoveryHidden;
        if ((dirtyFlags & 0x8000000000000L) != 0) {
            if (integrations != null) {
                integrationsShowDiscoveryButton = integrations.showDiscoveryButton;
            }
            updateRegistration(5, integrationsShowDiscoveryButton);
            // If the field is null, the already unboxed value read earlier is used, and it is also
            // null then, so safeUnbox gives false and discoveryHidden is true.
            discoveryHidden = !ViewDataBinding.safeUnbox(integrationsShowDiscoveryButton != null ? integrationsShowDiscoveryButton.get() : integrationsShowDiscoveryButtonGet);
        } else {
            discoveryHidden = false;
        }
        boolean viewModelMobileFileSharingDisabled;
        if ((dirtyFlags & 0x10000000000L) != 0 && viewModel != null) {
            viewModelMobileFileSharingDisabled = viewModel.isMobileFileSharingDisabled();
        } else {
            viewModelMobileFileSharingDisabled = false;
        }
        boolean textDiscoveryOrSharingDisabled;
        // textDiscoveryOrSharingDisabled equals textOrDiscoveryShown ||
        // isMobileFileSharingDisabled. Its false bit 0x10000 triggers reading the bar visibility.
        if ((dirtyFlags & 0xdca2L) != 0) {
            if (textOrDiscoveryShown) {
                textDiscoveryOrSharingDisabled = true;
            } else {
                textDiscoveryOrSharingDisabled = viewModelMobileFileSharingDisabled;
            }
            if ((dirtyFlags & 0xdca2L) != 0) {
                dirtyFlags |= textDiscoveryOrSharingDisabled ? 0x20000L : 0x10000L;
            }
        } else {
            textDiscoveryOrSharingDisabled = false;
        }
        // discoveryHidden becomes progressHidden && !showDiscoveryButton. Its true bit
        // 0x80000000000 allows the file-sharing flag to be read next.
        if ((dirtyFlags & 0xdcaaL) != 0) {
            if (!progressHidden) {
                discoveryHidden = false;
            }
            if ((dirtyFlags & 0xdcaaL) != 0) {
                dirtyFlags |= discoveryHidden ? 0x80000000000L : 0x40000000000L;
            }
        } else {
            discoveryHidden = false;
        }
        if ((dirtyFlags & 0x10000L) != 0) {
            if (imageMessageDetails != null) {
                imageMessageDetailsAttachmentBarViewModel = imageMessageDetails.attachmentBarViewModel;
            }
            if (imageMessageDetailsAttachmentBarViewModel != null) {
                attachmentBarVisibility = imageMessageDetailsAttachmentBarViewModel.barVisibility;
            }
            updateRegistration(7, attachmentBarVisibility);
            if (attachmentBarVisibility != null) {
                attachmentBarVisible = attachmentBarVisibility.get();
            }
        }
        boolean fileSharingEnabled;
        // fileSharingEnabled is the inverse of isMobileFileSharingDisabled. A null view model
        // keeps the earlier value, which defaults to false.
        if ((dirtyFlags & 0x80000000000L) != 0) {
            if (viewModel != null) {
                viewModelMobileFileSharingDisabled = viewModel.isMobileFileSharingDisabled();
            }
            fileSharingEnabled = !viewModelMobileFileSharingDisabled;
        } else {
            fileSharingEnabled = false;
        }
        boolean receiptAboveContent;
        // receiptAboveContent equals textDiscoveryOrSharingDisabled || barVisible. Its true bit
        // triggers reading isFirstBubble for the image-text receipt.
        if ((dirtyFlags & 0xdca2L) != 0) {
            if (textDiscoveryOrSharingDisabled) {
                receiptAboveContent = true;
            } else {
                receiptAboveContent = attachmentBarVisible;
            }
            if ((dirtyFlags & 0xdca2L) != 0) {
                dirtyFlags |= receiptAboveContent ? 0x800000000000000L : 0x400000000000000L;
            }
        } else {
            receiptAboveContent = false;
        }
        // fileSharingEnabled becomes discoveryHidden && !sharingDisabled. Its true bit 0x200000000
        // allows the final bar check.
        if ((dirtyFlags & 0xdcaaL) != 0) {
            if (!discoveryHidden) {
                fileSharingEnabled = false;
            }
            if ((dirtyFlags & 0xdcaaL) != 0) {
                dirtyFlags |= fileSharingEnabled ? 0x200000000L : 0x100000000L;
            }
        } else {
            fileSharingEnabled = false;
        }
        boolean messageReceiptOnImage;
        if ((dirtyFlags & 0x200000000L) != 0) {
            if (imageMessageDetails != null) {
                imageMessageDetailsAttachmentBarViewModel = imageMessageDetails.attachmentBarViewModel;
            }
            if (imageMessageDetailsAttachmentBarViewModel != null) {
                attachmentBarVisibility = imageMessageDetailsAttachmentBarViewModel.barVisibility;
            }
            updateRegistration(7, attachmentBarVisibility);
            if (attachmentBarVisibility != null) {
                attachmentBarVisible = attachmentBarVisibility.get();
            }
            // Last link of the chain: the receipt goes on the image only when the attachment bar
            // is not visible.
            messageReceiptOnImage = !attachmentBarVisible;
        } else {
            messageReceiptOnImage = false;
        }
        if ((dirtyFlags & 0x800000000000000L) != 0) {
            if (viewModel != null) {
                viewModelIsFirstBubble = viewModel.isFirstBubble();
            }
            if ((dirtyFlags & 0xd4a2L) != 0) {
                if (viewModelIsFirstBubble) {
                        dirtyFlags |= 0x200000000000L;
                }
                else {
                        dirtyFlags |= 0x100000000000L;
                }
            }
            if ((dirtyFlags & 0xc000L) != 0) {
                if (viewModelIsFirstBubble) {
                        dirtyFlags |= 0x2000000000000L | 0x200000000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000000L | 0x100000000000000L;
                }
            }
        }
        // Resets the flag when the chain did not run or failed. The result is textHidden &&
        // progressHidden && discoveryHidden && sharingEnabled && !barVisible.
        if ((dirtyFlags & 0xdcaaL) == 0 || !fileSharingEnabled) {
            messageReceiptOnImage = false;
        }
        boolean imageTextReceiptOnTop;
        // imageTextReceiptOnTop equals receiptAboveContent && isFirstBubble, and is passed to the
        // image-text receipt view.
        if ((dirtyFlags & 0xdca2L) != 0) {
            imageTextReceiptOnTop = receiptAboveContent ? viewModelIsFirstBubble : false;
        } else {
            imageTextReceiptOnTop = false;
        }
        // Narrows the reused variable to (text || discovery) && isFirstBubble. Its false bit
        // 0x400000 triggers reading the file-sharing flag.
        if ((dirtyFlags & 0xd4a2L) != 0) {
            if (!viewModelIsFirstBubble) {
                textOrDiscoveryShown = false;
            }
            if ((dirtyFlags & 0xd4a2L) != 0) {
                dirtyFlags |= textOrDiscoveryShown ? 0x800000L : 0x400000L;
            }
        } else {
            textOrDiscoveryShown = false;
        }
        if ((dirtyFlags & 0x400000L) != 0 && viewModel != null) {
            viewModelMobileFileSharingDisabled = viewModel.isMobileFileSharingDisabled();
        }
        // Reuses viewModelMobileFileSharingDisabled to hold ((text || discovery) && first) ||
        // sharingDisabled. Its false bit 0x4000000000 triggers reading the bar visibility.
        if ((dirtyFlags & 0xd4a2L) != 0) {
            if (textOrDiscoveryShown) {
                viewModelMobileFileSharingDisabled = true;
            }
            if ((dirtyFlags & 0xd4a2L) != 0) {
                dirtyFlags |= viewModelMobileFileSharingDisabled ? 0x8000000000L : 0x4000000000L;
            }
        } else {
            viewModelMobileFileSharingDisabled = false;
        }
        if ((dirtyFlags & 0x4000000000L) != 0) {
            if (imageMessageDetails != null) {
                imageMessageDetailsAttachmentBarViewModel = imageMessageDetails.attachmentBarViewModel;
            }
            if (imageMessageDetailsAttachmentBarViewModel != null) {
                attachmentBarVisibility = imageMessageDetailsAttachmentBarViewModel.barVisibility;
            }
            updateRegistration(7, attachmentBarVisibility);
            if (attachmentBarVisibility != null) {
                attachmentBarVisible = attachmentBarVisibility.get();
            }
        }
        float attachmentLeftPadding;
        float attachmentBottomPadding;
        float imageRightPadding;
        // attachmentBarVisible becomes the whole OR above || barVisible. When true, it gives the
        // attachment container outgoing_image_message_padding on the left and
        // image_message_padding at the bottom, and the slot-8 frame
        // image_message_near_arrow_padding on the right. When false, all three get none.
        if ((dirtyFlags & 0xd4a2L) != 0) {
            if (viewModelMobileFileSharingDisabled) {
                attachmentBarVisible = true;
            }
            if ((dirtyFlags & 0xd4a2L) != 0) {
                if (attachmentBarVisible) {
                        dirtyFlags |= 0x200000L | 0x80000000L | 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x100000L | 0x40000000L | 0x1000000000L;
                }
            }
            Resources imageResources = mboundView8.getResources();
            imageRightPadding = attachmentBarVisible ? imageResources.getDimension(R.dimen.image_message_near_arrow_padding)
                    : imageResources.getDimension(R.dimen.none);
            Resources attachmentResources = mboundView6.getResources();
            attachmentLeftPadding = attachmentBarVisible ? attachmentResources.getDimension(R.dimen.outgoing_image_message_padding)
                    : attachmentResources.getDimension(R.dimen.none);
            if (attachmentBarVisible) {
                attachmentBottomPadding = mboundView6.getResources().getDimension(R.dimen.image_message_padding);
            } else {
                attachmentBottomPadding = mboundView6.getResources().getDimension(R.dimen.none);
            }
        } else {
            imageRightPadding = 0.0F;
            attachmentLeftPadding = 0.0F;
            attachmentBottomPadding = 0.0F;
        }
        // View-model-only bindings are applied only when the view model changed or on a full
        // rebind, so changes to observable fields alone skip them.
        if ((dirtyFlags & 0xc000L) != 0) {
            ViewBindingAdapter.setBackground(bubbleDownloaded, bubbleBackground);
            ViewBindingAdapter.setPaddingTop(mboundView0, bubbleTopPadding);
            ViewBindingAdapter.setPaddingBottom(mboundView0, bubbleBottomPadding);
            mboundView01.setButtonsHandler(viewModelBubbleAdjacentMenuButtonsHandler);
            mboundView01.setForwardEnabled(viewModelForwardEnabled);
            mboundView01.setDownloadEnabled(viewModelDownloadEnabled);
            mboundView2.setOnClickListener(viewModelImageViewOnClickListener);
            mboundView3.setVisibility(Converters.booleanToVisiblityConverter(viewModelIsFirstBubble));
            mboundView7.setViewModel(viewModelPlaceHolderViewModel);
            messageImageProgress.setViewModel(viewModelProgressBarViewModel);
            // The content description is set only when the build SDK level is at least 4.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                imageMessageContainer.setContentDescription(viewModelImageContentDescription);
            }
        }
        if ((dirtyFlags & 0xc010L) != 0) {
            // Cache key and file are applied separately, each under its own observable bit, so a
            // change to one does not re-apply the other.
            BindingAdapters.setImageCacheKey(chatpaneRealImageView, viewModelImageCacheKeyGet);
        }
        if ((dirtyFlags & 0xc100L) != 0) {
            BindingAdapters.setImageFile(chatpaneRealImageView, viewModelDisplayableImageFileGet);
        }
        // Width and height use separate masks, so a change to one dimension leaves the other
        // untouched.
        if ((dirtyFlags & 0x8440L) != 0) {
            ViewBindingAdapters.setViewWidth(imageMessageContainer, bubbleWidthGet);
        }
        if ((dirtyFlags & 0x8404L) != 0) {
            ViewBindingAdapters.setViewHeight(imageMessageContainer, bubbleHeightGet);
        }
        if ((dirtyFlags & 0xcc02L) != 0) {
            // The image text is rebound when the message, the text visibility or the first-bubble
            // state may have changed.
            TextMessageView.setMessage(imageText, message, ViewType.OUTGOING, imageTextIsFirst);
        }
        if ((dirtyFlags & 0xdca2L) != 0) {
            // The receipt beside the image text gets false and imageTextReceiptOnTop. The receipt
            // in messageReceipt, further below, gets true and messageReceiptOnImage.
            ChatPaneReceiptView.setMessage(imageTextMessageReceipt, message, false, imageTextReceiptOnTop);
        }
        if ((dirtyFlags & 0x8800L) != 0) {
            mboundView01.setReceiptType(messageReceiptType);
            mboundView1.setIsVisible(messageSelectivelyVisible);
        }
        // Constant settings are applied only on a full rebind (bit 0x8000 alone), because nothing
        // else can change them.
        if ((dirtyFlags & 0x8000L) != 0) {
            mboundView1.setAvatarVisibility(false);
            mboundView11.setViewType(ViewType.OUTGOING);
            ViewBindingAdapters.enableLongClick(mboundView2, true);
            ViewBindingAdapters.setGravity(messageReceipt, 85);
        }
        // The integrations object is passed through untouched. The discovery include observes its
        // own fields.
        if ((dirtyFlags & 0x9000L) != 0) {
            mboundView11.setIntegrations(integrations);
        }
        // The top padding has its own mask (0xc482), narrower than the left, bottom and right
        // paddings below, because it does not depend on discovery or file sharing.
        if ((dirtyFlags & 0xc482L) != 0) {
            ViewBindingAdapter.setPaddingTop(mboundView6, attachmentTopPadding);
        }
        if ((dirtyFlags & 0xd4a2L) != 0) {
            ViewBindingAdapter.setPaddingLeft(mboundView6, attachmentLeftPadding);
            ViewBindingAdapter.setPaddingBottom(mboundView6, attachmentBottomPadding);
            ViewBindingAdapter.setPaddingRight(mboundView8, imageRightPadding);
        }
        if ((dirtyFlags & 0x8400L) != 0) {
            // The include receives the attachment bar view model only when the details object
            // changed or on a full rebind.
            mboundView61.setViewModel(imageMessageDetailsAttachmentBarViewModel);
        }
        if ((dirtyFlags & 0xc200L) != 0) {
            // Visibility is bound to the inverted placeholder flag worked out at the placeholder
            // step.
            mboundView8.setVisibility(Converters.booleanToVisiblityConverter(placeHolderHidden));
        }
        if ((dirtyFlags & 0xdcaaL) != 0) {
            // Uses the widest receipt mask (0xdcaa), since the on-image condition depends on the
            // text, progress, discovery, sharing and bar observables.
            ChatPaneReceiptView.setMessage(messageReceipt, message, true, messageReceiptOnImage);
        }
        // Children run after their inputs were set above, so each one binds the new values in this
        // same pass.
        ViewDataBinding.executeBindingsOn(mboundView01);
        ViewDataBinding.executeBindingsOn(mboundView1);
        ViewDataBinding.executeBindingsOn(mboundView61);
        ViewDataBinding.executeBindingsOn(mboundView7);
        ViewDataBinding.executeBindingsOn(messageImageProgress);
        ViewDataBinding.executeBindingsOn(mboundView11);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * View model that clicks are forwarded to. It is replaced on each bind through setValue.
         */
        private to.go.ui.chatpane.viewModels.ImageMessageViewModel value;
        /**
         * Returns this only for a non-null view model. The caller then installs no listener at all
         * instead of one that forwards to null.
         */
        public OnClickListenerImpl setValue(to.go.ui.chatpane.viewModels.ImageMessageViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.imageViewOnClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
