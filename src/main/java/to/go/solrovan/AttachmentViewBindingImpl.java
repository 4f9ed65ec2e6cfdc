/*
 * Fills the attachment layout's title, description, image and WelriRa text views from an
 * AttachmentDetails view model and an ActiveChatMessage, and drives the included attachment bar.
 * Setters and observable-field callbacks only OR bits into mDirtyFlags under the instance lock and
 * request a rebind. executeBindings later takes and clears those bits, then recomputes and
 * reapplies only the sections whose masks overlap them. Each section re-registers its observable
 * fields under local ids 0 to 5, so later changes come back through onFieldChange. The included
 * bar binding is invalidated, given the lifecycle owner and executed together with this one.
 */
package to.go.solrovan;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import to.go.R;
import to.go.garroLia.ActiveChatMessage;
import to.go.ui.chatpane.viewModels.AttachmentBarViewModel;
import to.go.ui.chatpane.viewModels.AttachmentDetails;
import to.go.ui.chatpane.viewModels.ViewType;
import to.go.ui.chatpane.views.BindingAdapters;
import to.go.ui.chatpane.views.TextMessageView;
import to.go.ui.utils.dataBinding.Converters;
import to.go.ui.utils.dataBinding.ViewBindingAdapters;
import to.go.ui.utils.views.MultiFormatImageView;

/**
 * Binds the attachment layout: title, description, image and WelriRa text from an
 * AttachmentDetails, plus an included attachment bar. Dirty bits: 0x1 to 0x20 are the six
 * observable fields of the view model, 0x80 is message, 0x100 is viewModel, 0x200 is a full
 * rebind.
 */
public class AttachmentViewBindingImpl extends AttachmentViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Root slot 0 includes attachment_bar_view, and its binding is placed at index 5 of the
        // mapped objects array, which the constructor reads as mboundView0.
        sIncludes.setIncludes(0, new String[]{"attachment_bar_view"}, new int[]{5}, new int[]{R.layout.attachment_bar_view});
        sViewsWithIds = null;
    }

    /**
     * Included attachment bar binding; its view model is taken from
     * viewModel.attachmentBarViewModel.
     */
    @NonNull
    private final AttachmentBarViewBinding mboundView0;
    /**
     * Root LinearLayout, which receives the attachment click listener and long-click enabling.
     */
    @NonNull
    private final LinearLayout mboundView01;
    // OnClickListener helper
    private OnClickListenerImpl mViewModelAttachmentOnClickAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x200.
     */
    private long mDirtyFlags = -1L;

    public AttachmentViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills six slots: 0 root layout, 1 image, 2 title, 3 description, 4 WelriRa
        // text, 5 included bar binding, which matches the casts in the next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AttachmentViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // The cast order must match the superclass constructor's parameter order for description,
        // WelriRa text, image and title.
        super(bindingComponent, root, 6, (TextView) objects[3], (TextMessageView) objects[4], (MultiFormatImageView) objects[1], (TextView) objects[2]);
        // The tags were only needed to locate views during mapping, so they are cleared here.
        this.description.setTag(null);
        this.welriraText.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (AttachmentBarViewBinding) objects[5];
        // Registers the child binding as contained, so it is tracked as part of this one.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) objects[0];
        this.mboundView01.setTag(null);
        this.title.setTag(null);
        this.setRootTag(root);
        // Forces a first full pass, including the long-click setup that only runs on 0x200.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough because 0x200 is part of every section mask below, so any
            // other pending bit would be redundant.
            mDirtyFlags = 0x200L;
        }
        // The child is invalidated too, so a full rebind also reaches the included bar.
        this.mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work if either this binding or the included bar has dirty bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids are routed to setters: 4 to the bar view model, 43 to message and 63 to viewModel;
        // any other id returns false to signal it was not applied.
        if (4 == variableId) {
            setAttachmentBarViewModel((AttachmentBarViewModel) variable);
        } else if (43 == variableId) {
            setMessage((ActiveChatMessage) variable);
        } else if (63 == variableId) {
            setViewModel((AttachmentDetails) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAttachmentBarViewModel(@Nullable AttachmentBarViewModel AttachmentBarViewModel) {
        this.mAttachmentBarViewModel = AttachmentBarViewModel;
    }

    /**
     * Bit 0x80 reruns only the WelriRa text section (mask 0x3b1), which is the only place message
     * is used.
     */
    public void setMessage(@Nullable ActiveChatMessage Message) {
        this.mMessage = Message;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        // Notifies listeners on this binding under id 43, then schedules executeBindings.
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    public void setViewModel(@Nullable AttachmentDetails ViewModel) {
        // 0x100 is in every section mask, so a new view model reruns all sections and moves every
        // field registration to the new model's observables.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included bar uses the same lifecycle owner as this binding.
        this.mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 viewType, 1 title, 2
        // description, 3 imageUrl, 4 WelriRa text, 5 integration id; each handler sets bit 1 << id
        // and returns true so the base binding schedules a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelViewType((ObservableField<ViewType>) object, fieldId);
            case 1:
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelDescription((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelImageUrl((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeViewModelWelriRaText((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeViewModelIntegrationId((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelViewType(ObservableField<ViewType> ViewModelViewType, int fieldId) {
        // Only fieldId 0 marks the field dirty; every other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDescription(ObservableField<String> ViewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelImageUrl(ObservableField<String> ViewModelImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelWelriRaText(ObservableField<String> ViewModelWelriRaText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIntegrationId(ObservableField<String> ViewModelIntegrationId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshotting and clearing under the lock means a change that arrives mid-pass sets fresh
        // bits for a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Both fields are read once, so the whole pass uses one consistent message and view model.
        ActiveChatMessage message = mMessage;
        AttachmentDetails viewModel = mViewModel;
        // These defaults stand when viewModel or one of its fields is null: texts and URL stay
        // null, and with no view type the outgoing colors are picked.
        String viewModelImageUrlGet = null;
        AttachmentBarViewModel viewModelAttachmentBarViewModel = null;
        float imageDimension = 0.0F;
        String viewModelDescriptionGet = null;
        ViewType viewModelViewTypeGet = null;
        String viewModelTitleGet = null;
        String viewModelWelriRaTextGet = null;
        String viewModelIntegrationIdGet = null;
        OnClickListenerImpl viewModelAttachmentOnClickListener = null;
        int descriptionLinkColor = 0;
        int titleColor = 0;
        int welriRaTextLinkColor = 0;
        int welriRaTextColor = 0;
        int descriptionColor = 0;
        boolean imageHasBitMapUrl = false;

        // 0x3bf is the union of every bit that any compute section below reacts to.
        if ((dirtyFlags & 0x3bfL) != 0) {

            // The bar model and click listener depend on no observable field, so they are
            // refreshed only for a new view model or a full rebind.
            if ((dirtyFlags & 0x300L) != 0 && viewModel != null) {
                viewModelAttachmentBarViewModel = viewModel.attachmentBarViewModel;
                // Created lazily once and reused across rebinds; setValue just retargets it to the
                // current model.
                if (mViewModelAttachmentOnClickAndroidViewViewOnClickListener == null) {
                    mViewModelAttachmentOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                viewModelAttachmentOnClickListener = mViewModelAttachmentOnClickAndroidViewViewOnClickListener.setValue(viewModel);
            }

            // ViewType, WelriRa text and integration id are read together because
            // setWelriRaTextIfPresent needs all three at once, along with message.
            if ((dirtyFlags & 0x3b1L) != 0) {
                ObservableField<ViewType> viewModelViewType = null;
                ObservableField<String> viewModelWelriRaText = null;
                ObservableField<String> viewModelIntegrationId = null;
                if (viewModel != null) {
                    viewModelViewType = viewModel.viewType;
                    viewModelWelriRaText = viewModel.welriRaText;
                    viewModelIntegrationId = viewModel.integrationId;
                }
                // Passing null unregisters whatever observable held that slot before, so a
                // replaced or null model's fields stop triggering rebinds.
                updateRegistration(0, viewModelViewType);
                updateRegistration(4, viewModelWelriRaText);
                updateRegistration(5, viewModelIntegrationId);

                if (viewModelViewType != null) {
                    viewModelViewTypeGet = viewModelViewType.get();
                }
                if (viewModelWelriRaText != null) {
                    viewModelWelriRaTextGet = viewModelWelriRaText.get();
                }
                if (viewModelIntegrationId != null) {
                    viewModelIntegrationIdGet = viewModelIntegrationId.get();
                }

                // Colors depend only on the view type, so a change arriving via 0x10, 0x20 or 0x80
                // alone (for example a new WelriRa text) skips recoloring.
                if ((dirtyFlags & 0x301L) != 0) {
                    // A null view type is not INCOMING, so it falls through to the outgoing
                    // colors.
                    boolean incoming = viewModelViewTypeGet == ViewType.INCOMING;
                    if (incoming) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                    }

                    // Each color follows the message direction; title and WelriRa text use the
                    // same title color resource.
                    titleColor = incoming ? getColorFromResource(this.title, R.color.incoming_integration_content_title_color) : getColorFromResource(this.title, R.color.outgoing_integration_content_title_color);
                    descriptionLinkColor = incoming ? getColorFromResource(this.description, R.color.chatpane_incoming_link_color) : getColorFromResource(this.description, R.color.chatpane_outgoing_link_color);
                    welriRaTextColor = incoming ? getColorFromResource(this.welriraText, R.color.incoming_integration_content_title_color) : getColorFromResource(this.welriraText, R.color.outgoing_integration_content_title_color);
                    descriptionColor = incoming ? getColorFromResource(this.description, R.color.incoming_integration_content_description_color) : getColorFromResource(this.description, R.color.outgoing_integration_content_description_color);
                    welriRaTextLinkColor = incoming ? getColorFromResource(this.welriraText, R.color.chatpane_incoming_link_color) : getColorFromResource(this.welriraText, R.color.chatpane_outgoing_link_color);
                }
            }

            if ((dirtyFlags & 0x302L) != 0) {
                ObservableField<String> viewModelTitle = null;
                if (viewModel != null) {
                    viewModelTitle = viewModel.title;
                }
                updateRegistration(1, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                }
                // TextUtils.isEmpty treats null and "" alike; for example a null title gives
                // titleEmpty true, so the big dimension is used for both width and height.
                boolean titleEmpty = TextUtils.isEmpty(viewModelTitleGet);
                if (titleEmpty) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
                // Without a title the image is shown larger
                imageDimension = image.getResources().getDimension(titleEmpty ? R.dimen.attachment_big_image_dimension : R.dimen.attachment_small_image_dimension);
            }

            if ((dirtyFlags & 0x304L) != 0) {
                ObservableField<String> viewModelDescription = null;
                if (viewModel != null) {
                    viewModelDescription = viewModel.description;
                }
                // Slot 2; the value read here is used only by the hide check further down.
                updateRegistration(2, viewModelDescription);
                if (viewModelDescription != null) {
                    viewModelDescriptionGet = viewModelDescription.get();
                }
            }

            if ((dirtyFlags & 0x308L) != 0) {
                ObservableField<String> viewModelImageUrl = null;
                if (viewModel != null) {
                    viewModelImageUrl = viewModel.imageUrl;
                }
                updateRegistration(3, viewModelImageUrl);
                if (viewModelImageUrl != null) {
                    viewModelImageUrlGet = viewModelImageUrl.get();
                }
                // True only for a non-empty URL; it drives the image's visibility further down.
                imageHasBitMapUrl = !TextUtils.isEmpty(viewModelImageUrlGet);
            }
        }
        // Each apply block uses the same mask as the block that computed its values, so a value is
        // never written unless it was computed in this pass.
        if ((dirtyFlags & 0x301L) != 0) {
            this.description.setTextColor(descriptionColor);
            this.description.setLinkTextColor(descriptionLinkColor);
            this.welriraText.setTextColor(welriRaTextColor);
            this.welriraText.setLinkTextColor(welriRaTextLinkColor);
            this.title.setTextColor(titleColor);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            BindingAdapters.hideViewIfTextIsEmpty(this.description, viewModelDescriptionGet);
        }
        if ((dirtyFlags & 0x3b1L) != 0) {
            // The message is passed as well, which is why bit 0x80 belongs to this section's mask.
            TextMessageView.setWelriRaTextIfPresent(this.welriraText, viewModelWelriRaTextGet, message, viewModelIntegrationIdGet, viewModelViewTypeGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // The same dimension is used for width and height, so the image stays square at either
            // size.
            ViewBindingAdapters.setViewWidth(this.image, imageDimension);
            ViewBindingAdapters.setViewHeight(this.image, imageDimension);
            BindingAdapters.hideViewIfTextIsEmpty(this.title, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            MultiFormatImageView.setImage(this.image, viewModelImageUrlGet);
            this.image.setVisibility(Converters.booleanToVisiblityConverter(imageHasBitMapUrl));
        }
        if ((dirtyFlags & 0x300L) != 0) {
            // With a null viewModel both values stay null, so the bar gets no model and the root
            // loses its click listener.
            this.mboundView0.setViewModel(viewModelAttachmentBarViewModel);
            this.mboundView01.setOnClickListener(viewModelAttachmentOnClickListener);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Runs only on a full invalidate, not when the message or view model changes.
            ViewBindingAdapters.enableLongClick(this.mboundView01, true);
        }
        // Runs the included bar's pending bindings in this same pass, after its view model was set
        // above.
        ViewDataBinding.executeBindingsOn(mboundView0);
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        /**
         * Model the click is forwarded to; replaced on each rebind that refreshes the listener.
         */
        private AttachmentDetails value;

        /**
         * Returning null for a null model lets the caller clear the root's listener instead of
         * installing a stub.
         */
        public OnClickListenerImpl setValue(AttachmentDetails value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to the model's attachmentOnClick.
            this.value.attachmentOnClick(arg0);
        }
    }
}
