/*
 * Binds an AttachmentDetails view model to a container of up to three attachment_button_layout
 * includes, plus a TextView that acts as a "more" label. Three things set bits in mDirtyFlags and
 * request a rebind: setting the view model, a change to its observable viewType field and a change
 * to its attachmentButtons list. executeBindings takes and clears the bits under the lock, then
 * recomputes only the parts those bits touch. The view type chooses incoming or outgoing colours
 * for the label and is passed to every child. The list size decides which children show, which
 * button each gets, and whether the label shows with the click listener the view model builds from
 * the list.
 */
package to.go.solrovan;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import olympus.clients.messaging.businessObjects.message.attachment.AttachmentButton;

import to.go.R;
import to.go.garroLia.ActiveChatMessage;
import to.go.ui.chatpane.viewModels.AttachmentDetails;
import to.go.ui.chatpane.viewModels.ViewType;
import to.go.ui.utils.dataBinding.Converters;

public class AttachmentMessageButtonsViewBindingImpl extends AttachmentMessageButtonsViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // All three includes sit under root view 0 and fill binding slots 2, 3 and 4. Slot 1 is
        // the TextView, which gives five entries.
        sIncludes.setIncludes(0, new String[]{"attachment_button_layout", "attachment_button_layout", "attachment_button_layout"}, new int[]{2, 3, 4}, new int[]{R.layout.attachment_button_layout, R.layout.attachment_button_layout, R.layout.attachment_button_layout});
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final AttachmentButtonLayoutBinding attachmentButtonLayoutFirst;
    /**
     * The root container is shown only when the list has at least one button.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final AttachmentButtonLayoutBinding attachmentButtonLayoutSecond;
    @NonNull
    private final AttachmentButtonLayoutBinding attachmentButtonLayoutThird;
    /**
     * The label is shown only when the list holds more than three buttons; its colour, background
     * and click listener all come from the view model.
     */
    @NonNull
    private final TextView mboundView1;
    // Dirty flags: 0x1 viewType, 0x2 attachmentButtons, 0x8 viewModel, 0x10 everything;
    // 0x80/0x100 and 0x800/0x1000 record the incoming check, 0x20/0x40, 0x2000/0x4000 and
    // 0x200/0x400 whether the first, second and third button are shown.
    private long mDirtyFlags = -1L;

    /**
     * Maps five views: the root, the label and the three included bindings.
     */
    public AttachmentMessageButtonsViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AttachmentMessageButtonsViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for viewType and 1 for attachmentButtons, the reverse of the
        // order used by the two-button binding.
        super(bindingComponent, root, 2);
        this.attachmentButtonLayoutFirst = (AttachmentButtonLayoutBinding) bindings[2];
        setContainedBinding(this.attachmentButtonLayoutFirst);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.attachmentButtonLayoutSecond = (AttachmentButtonLayoutBinding) bindings[3];
        setContainedBinding(this.attachmentButtonLayoutSecond);
        this.attachmentButtonLayoutThird = (AttachmentButtonLayoutBinding) bindings[4];
        setContainedBinding(this.attachmentButtonLayoutThird);
        this.mboundView1 = (TextView) bindings[1];
        // Clears the tag mapBindings used to find the label.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // A full first bind makes every view start from the view model's current state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in every mask used by executeBindings, so it alone forces a full pass.
            mDirtyFlags = 0x10L;
        }
        AttachmentMessageButtonsViewBindingImpl.this.attachmentButtonLayoutFirst.invalidateAll();
        AttachmentMessageButtonsViewBindingImpl.this.attachmentButtonLayoutSecond.invalidateAll();
        AttachmentMessageButtonsViewBindingImpl.this.attachmentButtonLayoutThird.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own bits are checked first; each child is asked only after that.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (AttachmentMessageButtonsViewBindingImpl.this.attachmentButtonLayoutFirst.hasPendingBindings()) {
            return true;
        }
        if (AttachmentMessageButtonsViewBindingImpl.this.attachmentButtonLayoutSecond.hasPendingBindings()) {
            return true;
        }
        if (AttachmentMessageButtonsViewBindingImpl.this.attachmentButtonLayoutThird.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false, so the caller can tell the variable belongs to another layout.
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
        // Stores the message only. No dirty bit or rebind follows, so this call does not update
        // the views.
        this.mMessage = Message;
    }

    @Override
    public void setViewModel(@Nullable AttachmentDetails ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x8 is in every executeBindings mask. A new view model therefore re-reads both
            // observables, re-registers their listeners, rebuilds the click listener and reaches
            // all three children.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        AttachmentMessageButtonsViewBindingImpl.this.attachmentButtonLayoutFirst.setLifecycleOwner(lifecycleOwner);
        AttachmentMessageButtonsViewBindingImpl.this.attachmentButtonLayoutSecond.setLifecycleOwner(lifecycleOwner);
        AttachmentMessageButtonsViewBindingImpl.this.attachmentButtonLayoutThird.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cases match the updateRegistration slots in executeBindings; returning true means a
        // rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelViewType((ObservableField<ViewType>) object, fieldId);
            case 1:
                return onChangeViewModelAttachmentButtons((ObservableList<AttachmentButton>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelViewType(ObservableField<ViewType> ViewModelViewType, int fieldId) {
        // Only change id 0 is acted on. Any other id returns false and leaves the views as they
        // are.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAttachmentButtons(ObservableList<AttachmentButton> ViewModelAttachmentButtons, int fieldId) {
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
        // Copying and clearing under the lock means a change during this pass sets new bits and
        // schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelViewTypeTextColor = 0;
        Drawable viewModelViewTypeBackground = null;
        AttachmentButton attachmentButtonLayoutFirstAttachmentButton = null;
        boolean viewModelAttachmentButtonsSizeGt3 = false;
        boolean viewModelAttachmentButtonsSizeEq3 = false;
        boolean viewModelAttachmentButtonsSizeGte1 = false;
        boolean viewModelAttachmentButtonsSizeGte2 = false;
        AttachmentButton attachmentButtonLayoutSecondAttachmentButton = null;
        AttachmentButton attachmentButtonLayoutThirdAttachmentButton = null;
        ObservableField<ViewType> viewModelViewType = null;
        boolean viewModelViewTypeIncoming = false;
        View.OnClickListener viewModelOnMoreButtonClick = null;
        ViewType viewModelViewTypeGet = null;
        ObservableList<AttachmentButton> viewModelAttachmentButtons = null;
        int viewModelAttachmentButtonsSize = 0;
        AttachmentDetails viewModel = AttachmentMessageButtonsViewBindingImpl.this.mViewModel;

        // 0x1b covers both observables, the view model bit and the full-rebind bit.
        if ((dirtyFlags & 0x1bL) != 0) {


            // Mask 0x19 means viewType changed, the view model was replaced, or a full rebind is
            // due.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.viewType
                    viewModelViewType = viewModel.viewType;
                }
                // The slot-0 listener follows the current viewType field, so later set() calls
                // arrive through onFieldChange.
                updateRegistration(0, viewModelViewType);


                if (viewModelViewType != null) {
                    // read viewModel.viewType.get()
                    viewModelViewTypeGet = viewModelViewType.get();
                }


                // read viewModel.viewType.get() == ViewType.INCOMING
                viewModelViewTypeIncoming = (viewModelViewTypeGet) == (ViewType.INCOMING);
                // These direction bits live only in the local copy of the flags.
                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModelViewTypeIncoming) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModelViewTypeIncoming) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // text colour of the "more" label depends on the message direction
                viewModelViewTypeTextColor = getColorFromResource(mboundView1, viewModelViewTypeIncoming
                        ? R.color.incoming_message_button_text_color
                        : R.color.outgoing_message_button_text_color);
                // background of the "more" label depends on the message direction
                viewModelViewTypeBackground = AppCompatResources.getDrawable(mboundView1.getContext(), viewModelViewTypeIncoming
                        ? R.drawable.attachment_button_incoming_background
                        : R.drawable.attachment_button_outgoing_background);
            }
            // Mask 0x1a means the list changed, the view model was replaced, or a full rebind is
            // due.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.attachmentButtons
                    viewModelAttachmentButtons = viewModel.attachmentButtons;
                }
                // The slot-1 listener follows the current list, so additions and removals come
                // back through onFieldChange.
                updateRegistration(1, viewModelAttachmentButtons);

                // The click listener is rebuilt on every list change and is handed the current
                // list. With a null view model it stays null, and the label gets no listener.
                if (viewModel != null) {
                    // read viewModel.onMoreButtonClick(viewModel.attachmentButtons)
                    viewModelOnMoreButtonClick = viewModel.onMoreButtonClick(viewModelAttachmentButtons);
                }

                // A null view model or a null list leaves the size at 0, so every size test below
                // is false and every part is hidden.
                if (viewModelAttachmentButtons != null) {
                    // read viewModel.attachmentButtons.size()
                    viewModelAttachmentButtonsSize = viewModelAttachmentButtons.size();
                }


                // read viewModel.attachmentButtons.size() > 3
                viewModelAttachmentButtonsSizeGt3 = (viewModelAttachmentButtonsSize) > (3);
                // read viewModel.attachmentButtons.size() >= 2
                viewModelAttachmentButtonsSizeGte2 = (viewModelAttachmentButtonsSize) >= (2);
                // read viewModel.attachmentButtons.size() == 3
                viewModelAttachmentButtonsSizeEq3 = (viewModelAttachmentButtonsSize) == (3);
                // read viewModel.attachmentButtons.size() >= 1
                viewModelAttachmentButtonsSizeGte1 = (viewModelAttachmentButtonsSize) >= (1);
                // The local bits gate the get() calls below, so an index is read only when the
                // size proves it exists. For example, with five buttons 0x4000, 0x200 and 0x40 are
                // set. get(0) and get(1) run, but get(2) does not, because the third slot is
                // filled only when the size is exactly 3.
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModelAttachmentButtonsSizeGte2) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModelAttachmentButtonsSizeEq3) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModelAttachmentButtonsSizeGte1) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
            }
        }
        // get(0) runs only when size >= 1.
        if ((dirtyFlags & 0x40L) != 0) {
            if (viewModelAttachmentButtons != null) {
                // read viewModel.attachmentButtons.get(0)
                attachmentButtonLayoutFirstAttachmentButton = viewModelAttachmentButtons.get(0);
            }
        }
        // get(2) runs only for exactly three buttons.
        if ((dirtyFlags & 0x400L) != 0) {
            if (viewModelAttachmentButtons != null) {
                // read viewModel.attachmentButtons.get(2)
                attachmentButtonLayoutThirdAttachmentButton = viewModelAttachmentButtons.get(2);
            }
        }
        // get(1) runs only when size >= 2.
        if ((dirtyFlags & 0x4000L) != 0) {
            if (viewModelAttachmentButtons != null) {
                // read viewModel.attachmentButtons.get(1)
                attachmentButtonLayoutSecondAttachmentButton = viewModelAttachmentButtons.get(1);
            }
        }
        // The ternaries give null for any slot whose size test failed. The results are applied
        // under the same 0x1a mask below.
        if ((dirtyFlags & 0x1aL) != 0) {
            // read viewModel.attachmentButtons.size() >= 1 ? viewModel.attachmentButtons.get(0) : null
            attachmentButtonLayoutFirstAttachmentButton = ((viewModelAttachmentButtonsSizeGte1) ? (attachmentButtonLayoutFirstAttachmentButton) : (null));
            // read viewModel.attachmentButtons.size() == 3 ? viewModel.attachmentButtons.get(2) : null
            attachmentButtonLayoutThirdAttachmentButton = ((viewModelAttachmentButtonsSizeEq3) ? (attachmentButtonLayoutThirdAttachmentButton) : (null));
            // read viewModel.attachmentButtons.size() >= 2 ? viewModel.attachmentButtons.get(1) : null
            attachmentButtonLayoutSecondAttachmentButton = ((viewModelAttachmentButtonsSizeGte2) ? (attachmentButtonLayoutSecondAttachmentButton) : (null));
        }
        // For example, viewType INCOMING gives the label the incoming colour and background. A
        // null view model or viewType compares unequal and gets the outgoing ones.
        if ((dirtyFlags & 0x19L) != 0) {
            AttachmentMessageButtonsViewBindingImpl.this.attachmentButtonLayoutFirst.setViewType(viewModelViewTypeGet);
            AttachmentMessageButtonsViewBindingImpl.this.attachmentButtonLayoutSecond.setViewType(viewModelViewTypeGet);
            AttachmentMessageButtonsViewBindingImpl.this.attachmentButtonLayoutThird.setViewType(viewModelViewTypeGet);
            this.mboundView1.setTextColor(viewModelViewTypeTextColor);
            ViewBindingAdapter.setBackground(this.mboundView1, viewModelViewTypeBackground);
        }
        // Mask 0x18: the children's view model changes only with a new view model or a full
        // rebind.
        if (((dirtyFlags & 0x18L)) != 0) {
            AttachmentMessageButtonsViewBindingImpl.this.attachmentButtonLayoutFirst.setViewModel(viewModel);
            AttachmentMessageButtonsViewBindingImpl.this.attachmentButtonLayoutSecond.setViewModel(viewModel);
            AttachmentMessageButtonsViewBindingImpl.this.attachmentButtonLayoutThird.setViewModel(viewModel);
        }
        // Visibility by size: two buttons show the first two children. Three buttons show all
        // three children and hide the label. Four or more show the first two children, hide the
        // third and show the label. The root shows for any non-empty list.
        if ((dirtyFlags & 0x1aL) != 0) {
            AttachmentMessageButtonsViewBindingImpl.this.attachmentButtonLayoutFirst.setViewVisibility(viewModelAttachmentButtonsSizeGte1);
            AttachmentMessageButtonsViewBindingImpl.this.attachmentButtonLayoutFirst.setAttachmentButton(attachmentButtonLayoutFirstAttachmentButton);
            this.mboundView0.setVisibility(Converters.booleanToVisiblityConverter(viewModelAttachmentButtonsSizeGte1));
            AttachmentMessageButtonsViewBindingImpl.this.attachmentButtonLayoutSecond.setViewVisibility(viewModelAttachmentButtonsSizeGte2);
            AttachmentMessageButtonsViewBindingImpl.this.attachmentButtonLayoutSecond.setAttachmentButton(attachmentButtonLayoutSecondAttachmentButton);
            AttachmentMessageButtonsViewBindingImpl.this.attachmentButtonLayoutThird.setViewVisibility(viewModelAttachmentButtonsSizeEq3);
            AttachmentMessageButtonsViewBindingImpl.this.attachmentButtonLayoutThird.setAttachmentButton(attachmentButtonLayoutThirdAttachmentButton);
            this.mboundView1.setVisibility(Converters.booleanToVisiblityConverter(viewModelAttachmentButtonsSizeGt3));
            this.mboundView1.setOnClickListener(viewModelOnMoreButtonClick);
        }
        // The children apply the values pushed above within this same pass.
        executeBindingsOn(attachmentButtonLayoutFirst);
        executeBindingsOn(attachmentButtonLayoutSecond);
        executeBindingsOn(attachmentButtonLayoutThird);
    }
}
