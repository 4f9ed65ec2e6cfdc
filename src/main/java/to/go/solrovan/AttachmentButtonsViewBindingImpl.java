/*
 * Binds an AttachmentDetails view model to a row of up to two attachment_button_layout includes
 * inside a LinearLayout. Three things set bits in mDirtyFlags and request a rebind: setting the
 * view model, a change to its observable attachmentButtons list, and a change to its viewType
 * field. executeBindings takes and clears those bits under the object lock and reads the list size
 * and the view type. It then pushes visibility, the button at each index, the view type and the
 * view model into both child bindings, and finally runs their pending bindings. The first child
 * and the container show once the list has one entry, and the second child once it has two.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import olympus.clients.messaging.businessObjects.message.attachment.AttachmentButton;

import to.go.R;
import to.go.garroLia.ActiveChatMessage;
import to.go.ui.chatpane.viewModels.AttachmentDetails;
import to.go.ui.chatpane.viewModels.ViewType;
import to.go.ui.utils.dataBinding.Converters;

public class AttachmentButtonsViewBindingImpl extends AttachmentButtonsViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Both includes sit under bound view 0, the root, and fill binding slots 1 and 2, so the
        // array from mapBindings has three entries.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"attachment_button_layout", "attachment_button_layout"}, new int[]{1, 2}, new int[]{R.layout.attachment_button_layout, R.layout.attachment_button_layout});
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final AttachmentButtonLayoutBinding attachmentButtonLayoutFirst;
    /**
     * The root container's visibility follows the same size >= 1 test as the first button, so an
     * empty list hides the whole row.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final AttachmentButtonLayoutBinding attachmentButtonLayoutSecond;
    // Dirty flags: 0x1 attachmentButtons, 0x2 viewType, 0x8 viewModel, 0x10 everything;
    // 0x20/0x40 and 0x80/0x100 record whether the first and the second button are shown.
    private long mDirtyFlags = -1L;

    /**
     * Finds the root and both included bindings in one pass, then hands the resulting array to the
     * private constructor.
     */
    public AttachmentButtonsViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AttachmentButtonsViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable slots: 0 for the attachmentButtons list and 1 for the viewType
        // field, matching the switch in onFieldChange.
        super(bindingComponent, root, 2);
        this.attachmentButtonLayoutFirst = (AttachmentButtonLayoutBinding) bindings[1];
        // Registering each child as contained makes its rebind requests go through this binding.
        setContainedBinding(this.attachmentButtonLayoutFirst);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.attachmentButtonLayoutSecond = (AttachmentButtonLayoutBinding) bindings[2];
        setContainedBinding(this.attachmentButtonLayoutSecond);
        // Associates this binding with the root view, so a later bind on that root returns this
        // instance.
        setRootTag(root);
        // Starts with a full rebind, so the first executeBindings pushes every value, null ones
        // included.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x10 matches every mask in executeBindings and
            // makes any earlier single bits redundant.
            mDirtyFlags = 0x10L;
        }
        // The children hold their own dirty state, so they are invalidated as well and recompute
        // everything on the next pass.
        AttachmentButtonsViewBindingImpl.this.attachmentButtonLayoutFirst.invalidateAll();
        AttachmentButtonsViewBindingImpl.this.attachmentButtonLayoutSecond.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (AttachmentButtonsViewBindingImpl.this.attachmentButtonLayoutFirst.hasPendingBindings()) {
            return true;
        }
        if (AttachmentButtonsViewBindingImpl.this.attachmentButtonLayoutSecond.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id not handled here returns false, so the caller can tell the variable does not
        // belong to this layout.
        if (43 == variableId) {
            setMessage((ActiveChatMessage) variable);
        } else if (63 == variableId) {
            setViewModel((AttachmentDetails) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMessage(@Nullable ActiveChatMessage Message) {
        // Only stores the message. No dirty bit is set and no rebind is requested, so this call
        // alone changes nothing on screen.
        this.mMessage = Message;
    }

    @Override
    public void setViewModel(@Nullable AttachmentDetails ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 is in every executeBindings mask. A new view model therefore re-reads the
            // list and the view type, re-registers their listeners and is passed to both children.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        AttachmentButtonsViewBindingImpl.this.attachmentButtonLayoutFirst.setLifecycleOwner(lifecycleOwner);
        AttachmentButtonsViewBindingImpl.this.attachmentButtonLayoutSecond.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids follow the updateRegistration calls in executeBindings: 0 is the list, 1
        // is the viewType field. Returning true asks for a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelAttachmentButtons((ObservableList<AttachmentButton>) object, fieldId);
            case 1:
                return onChangeViewModelViewType((ObservableField<ViewType>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelAttachmentButtons(ObservableList<AttachmentButton> ViewModelAttachmentButtons, int fieldId) {
        // Only change id 0 marks the binding dirty. Any other id returns false and causes no
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelViewType(ObservableField<ViewType> ViewModelViewType, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A change that arrives while this
        // pass runs then sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int attachmentButtonsSize = 0;
        ObservableField<ViewType> viewModelViewType = null;
        ViewType viewModelViewTypeGet = null;
        ObservableList<AttachmentButton> viewModelAttachmentButtons = null;
        AttachmentButton attachmentButtonLayoutFirstAttachmentButton = null;
        AttachmentDetails viewModel = AttachmentButtonsViewBindingImpl.this.mViewModel;
        AttachmentButton attachmentButtonLayoutSecondAttachmentButton = null;
        boolean attachmentButtonLayoutFirstIsViewVisible = false;
        boolean attachmentButtonLayoutSecondIsViewVisible = false;
        boolean viewModelAttachmentButtonsSizeGte1 = false;
        boolean viewModelAttachmentButtonsSizeGte2 = false;

        // 0x1b is the union of the list, view type, view model and full-rebind bits. If none of
        // them is set, nothing needs reading.
        if ((dirtyFlags & 0x1bL) != 0) {


            // Mask 0x19 means the list changed, the view model was replaced, or a full rebind is
            // due.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.attachmentButtons
                    viewModelAttachmentButtons = viewModel.attachmentButtons;
                }
                // Points the slot-0 listener at the current list, so later edits to it come back
                // through onFieldChange.
                updateRegistration(0, viewModelAttachmentButtons);


                if (viewModelAttachmentButtons != null) {
                    // read viewModel.attachmentButtons.size()
                    attachmentButtonsSize = viewModelAttachmentButtons.size();
                }


                // read viewModel.attachmentButtons.size() >= 1
                viewModelAttachmentButtonsSizeGte1 = (attachmentButtonsSize) >= (1);
                // read viewModel.attachmentButtons.size() >= 2
                viewModelAttachmentButtonsSizeGte2 = (attachmentButtonsSize) >= (2);
                // These bits are set only on the local copy and decide below whether get(0) and
                // get(1) run, so an index is read only when the size shows it exists. For example,
                // with one button 0x40 and 0x80 are set, so get(0) runs and get(1) is skipped.
                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModelAttachmentButtonsSizeGte1) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModelAttachmentButtonsSizeGte2) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
            }
            // Mask 0x1a means viewType changed, the view model was replaced, or a full rebind is
            // due.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.viewType
                    viewModelViewType = viewModel.viewType;
                }
                // Points the slot-1 listener at the current viewType field, so later set() calls
                // come back through onFieldChange.
                updateRegistration(1, viewModelViewType);


                if (viewModelViewType != null) {
                    // read viewModel.viewType.get()
                    viewModelViewTypeGet = viewModelViewType.get();
                }
            }
        }
        // 0x40 is present only when size >= 1 was computed in this pass, so get(0) never runs on
        // an empty list.
        if ((dirtyFlags & 0x40L) != 0) {
            if (viewModelAttachmentButtons != null) {
                // read viewModel.attachmentButtons.get(0)
                attachmentButtonLayoutFirstAttachmentButton = viewModelAttachmentButtons.get(0);
            }
        }
        // Likewise, 0x100 limits get(1) to lists of two or more.
        if ((dirtyFlags & 0x100L) != 0) {
            if (viewModelAttachmentButtons != null) {
                // read viewModel.attachmentButtons.get(1)
                attachmentButtonLayoutSecondAttachmentButton = viewModelAttachmentButtons.get(1);
            }
        }
        // When the list was not re-read in this pass, these values keep their defaults, but they
        // are not applied either, because the same mask gates them below.
        if ((dirtyFlags & 0x19L) != 0) {
            // read viewModel.attachmentButtons.size() >= 1
            attachmentButtonLayoutFirstIsViewVisible = viewModelAttachmentButtonsSizeGte1;
            // read viewModel.attachmentButtons.size() >= 1 ? viewModel.attachmentButtons.get(0) : null
            attachmentButtonLayoutFirstAttachmentButton = ((viewModelAttachmentButtonsSizeGte1) ? (attachmentButtonLayoutFirstAttachmentButton) : (null));
            // read viewModel.attachmentButtons.size() >= 2
            attachmentButtonLayoutSecondIsViewVisible = viewModelAttachmentButtonsSizeGte2;
            // read viewModel.attachmentButtons.size() >= 2 ? viewModel.attachmentButtons.get(1) : null
            attachmentButtonLayoutSecondAttachmentButton = ((viewModelAttachmentButtonsSizeGte2) ? (attachmentButtonLayoutSecondAttachmentButton) : (null));
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            AttachmentButtonsViewBindingImpl.this.attachmentButtonLayoutFirst.setViewType(viewModelViewTypeGet);
            AttachmentButtonsViewBindingImpl.this.attachmentButtonLayoutSecond.setViewType(viewModelViewTypeGet);
        }
        // Mask 0x18: list and view type edits do not change which view model the children hold, so
        // only a new view model or a full rebind passes it on.
        if (((dirtyFlags & 0x18L)) != 0) {
            AttachmentButtonsViewBindingImpl.this.attachmentButtonLayoutFirst.setViewModel(viewModel);
            AttachmentButtonsViewBindingImpl.this.attachmentButtonLayoutSecond.setViewModel(viewModel);
        }
        // For example, a null view model or a null list leaves the size at 0, so both children and
        // the root container are hidden and both children get a null button.
        if ((dirtyFlags & 0x19L) != 0) {
            AttachmentButtonsViewBindingImpl.this.attachmentButtonLayoutFirst.setViewVisibility(attachmentButtonLayoutFirstIsViewVisible);
            AttachmentButtonsViewBindingImpl.this.attachmentButtonLayoutFirst.setAttachmentButton(attachmentButtonLayoutFirstAttachmentButton);
            this.mboundView0.setVisibility(Converters.booleanToVisiblityConverter(attachmentButtonLayoutFirstIsViewVisible));
            AttachmentButtonsViewBindingImpl.this.attachmentButtonLayoutSecond.setViewVisibility(attachmentButtonLayoutSecondIsViewVisible);
            AttachmentButtonsViewBindingImpl.this.attachmentButtonLayoutSecond.setAttachmentButton(attachmentButtonLayoutSecondAttachmentButton);
        }
        // The children apply the values just pushed within this same pass.
        executeBindingsOn(attachmentButtonLayoutFirst);
        executeBindingsOn(attachmentButtonLayoutSecond);
    }
}
