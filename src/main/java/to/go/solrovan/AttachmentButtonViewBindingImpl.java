/*
 * Binds one TextView button. Its text comes from the attachment button's name, its text colour
 * from viewType, its background from the view model's observable viewType, and its click listener
 * from the view model when a button is present. The setters and onFieldChange set input bits in
 * mDirtyFlags. executeBindings snapshots those bits and recomputes only the outputs whose masks
 * they hit. The higher bits (0x20 and up) are set only on the local copy, to record which way each
 * condition went.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.google.common.base.Optional;

import to.go.R;

public class AttachmentButtonViewBindingImpl extends AttachmentButtonViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the root TextView is bound, so there are no includes and no id table.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView0;

    public AttachmentButtonViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // With one slot, mapBindings returns an array whose index 0 is the root TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private AttachmentButtonViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 is the view model's viewType observable, registered in
        // executeBindings.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings, so a full invalidate recomputes
                // every output.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The same ids as in the layout binding select the same variables. Id 65 (visibility) is
        // not handled here, so it returns false.
        if (64 == variableId) {
            setViewType((to.go.ui.chatpane.viewModels.ViewType) variable);
        }
        else if (5 == variableId) {
            setAttachmentButton((olympus.clients.messaging.businessObjects.message.attachment.AttachmentButton) variable);
        }
        else if (63 == variableId) {
            setViewModel((to.go.ui.chatpane.viewModels.AttachmentDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewType(@Nullable to.go.ui.chatpane.viewModels.ViewType ViewType) {
        this.mViewType = ViewType;
        synchronized(this) {
            // The bit layout is this class's own: viewType is 0x2 and attachmentButton is 0x4
            // here, unlike in the layout binding.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    public void setAttachmentButton(@Nullable olympus.clients.messaging.businessObjects.message.attachment.AttachmentButton AttachmentButton) {
        this.mAttachmentButton = AttachmentButton;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setViewModel(@Nullable to.go.ui.chatpane.viewModels.AttachmentDetails ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field. Any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelViewType((androidx.databinding.ObservableField<to.go.ui.chatpane.viewModels.ViewType>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelViewType(androidx.databinding.ObservableField<to.go.ui.chatpane.viewModels.ViewType> ViewModelViewType, int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Marks the observable viewType as dirty. Returning true reports the change as
                    // relevant. Other field ids return false.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot-and-clear under the lock. Changes made during this pass set bits for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        to.go.ui.chatpane.viewModels.ViewType viewType = mViewType;
        // These defaults stay in place for any branch that is skipped. An output is applied only
        // when its own mask below matches, so a skipped default never reaches the view.
        int viewTypeMessageTxtColor = 0;
        android.graphics.drawable.Drawable buttonBackground = null;
        boolean viewTypeEqualsViewTypeINCOMING = false;
        to.go.ui.chatpane.viewModels.AttachmentDetails viewModel = mViewModel;
        to.go.ui.chatpane.viewModels.ViewType viewModelViewType = null;
        boolean viewModelViewTypeEqualsViewTypeINCOMING = false;
        java.lang.String attachmentButtonName = null;
        Optional<String> attachmentButtonGetName = null;
        androidx.databinding.ObservableField<to.go.ui.chatpane.viewModels.ViewType> viewModelViewType1 = null;
        android.view.View.OnClickListener viewModelOnAttachmentButtonClickAttac = null;
        olympus.clients.messaging.businessObjects.message.attachment.AttachmentButton attachmentButton = mAttachmentButton;
        boolean attachmentButtonNotNull = false;

        // Runs when viewType (0x2) or a full invalidate (0x10) is dirty.
        if ((dirtyFlags & 0x12L) != 0) {
                    // read viewType == ViewType.INCOMING
                    viewTypeEqualsViewTypeINCOMING = (viewType) == (to.go.ui.chatpane.viewModels.ViewType.INCOMING);
                // This repeats the outer test, so it always holds here. It records the branch in
                // the local flags as 0x400 or 0x200.
                if((dirtyFlags & 0x12L) != 0) {
                    if(viewTypeEqualsViewTypeINCOMING) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read viewType == ViewType.INCOMING ? @color/incoming_message_button_text_color : @color/outgoing_message_button_text_color
                    viewTypeMessageTxtColor = getColorFromResource(this.mboundView0, viewTypeEqualsViewTypeINCOMING ? R.color.incoming_message_button_text_color : R.color.outgoing_message_button_text_color);
        }
        // Mask 0x1c covers attachmentButton (0x4), viewModel (0x8) and a full invalidate (0x10).
        // The click listener depends on both the button and the view model.
        if ((dirtyFlags & 0x1cL) != 0) {
                    // read (attachmentButton) != (null)
                    attachmentButtonNotNull = (attachmentButton) != (null);
                // The name needs only the button, mask 0x14. After setViewModel alone (0x8), 0x8 &
                // 0x14 = 0, so only the listener bits (0x1000 or 0x800) are recorded.
                if((dirtyFlags & 0x14L) != 0) {
                    if(attachmentButtonNotNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(attachmentButtonNotNull) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
        }
        // Runs on a change to the observable (0x1), on a new viewModel (0x8) or on a full
        // invalidate (0x10).
        if ((dirtyFlags & 0x19L) != 0) {
                if(viewModel != null) {
                    // read viewModel.viewType
                    viewModelViewType1 = viewModel.viewType;
                }
                // Points local slot 0 at the current view model's observable, or at null. This
                // call also runs when there is no view model, so the registration follows whatever
                // view model is set now.
                updateRegistration(0, viewModelViewType1);
                if(viewModelViewType1 != null) {
                    // read viewModel.viewType.get()
                    viewModelViewType = viewModelViewType1.get();
                }
                // read viewModel.viewType.get() == ViewType.INCOMING
                viewModelViewTypeEqualsViewTypeINCOMING = (viewModelViewType) == (to.go.ui.chatpane.viewModels.ViewType.INCOMING);
            if((dirtyFlags & 0x19L) != 0) {
                if(viewModelViewTypeEqualsViewTypeINCOMING) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read viewModel.viewType.get() == ViewType.INCOMING ? R.drawable.attachment_button_incoming_background : R.drawable.attachment_button_outgoing_background
                buttonBackground = AppCompatResources.getDrawable(this.mboundView0.getContext(), viewModelViewTypeEqualsViewTypeINCOMING ? R.drawable.attachment_button_incoming_background : R.drawable.attachment_button_outgoing_background);
        }
        // 0x1000 is set above only when the button is non-null and mask 0x1c matched.
        if ((dirtyFlags & 0x1000L) != 0) {
            if(viewModel != null) {
                // read viewModel::onAttachmentButtonClick
                viewModelOnAttachmentButtonClickAttac = viewModel.onAttachmentButtonClick(attachmentButton);
            }
        }
        // 0x100 is set above only when the button is non-null and mask 0x14 matched.
        if ((dirtyFlags & 0x100L) != 0) {
                if(attachmentButton != null) {
                    // read attachmentButton.getName()
                    attachmentButtonGetName = attachmentButton.getName();
                }
                if(attachmentButtonGetName != null) {
                    // getName returns an Optional. orNull turns an absent name into null, which
                    // clears the text.
                    attachmentButtonName = attachmentButtonGetName.orNull();
                }
        }
        if ((dirtyFlags & 0x14L) != 0) {
                // read (attachmentButton) != (null) ? attachmentButton.getName().orNull() : null
                attachmentButtonName = attachmentButtonNotNull ? attachmentButtonName : null;
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                // read attachmentButton != null ? viewModel::onAttachmentButtonClick : null
                viewModelOnAttachmentButtonClickAttac = (attachmentButtonNotNull) ? viewModelOnAttachmentButtonClickAttac : null;
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.mboundView0.setOnClickListener(viewModelOnAttachmentButtonClickAttac);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, attachmentButtonName);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.mboundView0.setTextColor(viewTypeMessageTxtColor);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Applies the drawable chosen in the 0x19 branch. That branch always runs when this
            // mask matches, so buttonBackground has been set.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, buttonBackground);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.viewType
        flag 1 (0x2L): viewType
        flag 2 (0x4L): attachmentButton
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.viewType.get() == ViewType.INCOMING (false)
        flag 6 (0x40L): viewModel.viewType.get() == ViewType.INCOMING (true)
        flag 7 (0x80L): attachmentButton != null, for the name (false)
        flag 8 (0x100L): attachmentButton != null, for the name (true)
        flag 9 (0x200L): viewType == ViewType.INCOMING (false)
        flag 10 (0x400L): viewType == ViewType.INCOMING (true)
        flag 11 (0x800L): attachmentButton != null, for the click listener (false)
        flag 12 (0x1000L): attachmentButton != null, for the click listener (true)
    flag mapping end*/
}
