/*
 * Binds a LinearLayout root that wraps one included attachment button view, and forwards four
 * variables to it. Each setter stores its value, sets one bit in mDirtyFlags under the lock and
 * requests a rebind. executeBindings then reads and clears those bits, passes the changed values
 * to the included binding, sets the root's visibility and runs the included binding's pending work
 * in the same pass. invalidateAll, hasPendingBindings and setLifecycleOwner also reach the
 * included binding, which keeps both levels in step.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import to.go.R;

public class AttachmentButtonLayoutBindingImpl extends AttachmentButtonLayoutBinding {

    /**
     * Describes one included layout, attachment_button_view, held in binding slot 1 inside the
     * root at slot 0. The IncludedLayouts size of 2 matches the two slots given to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"attachment_button_view"},
            new int[] {1},
            new int[] {R.layout.attachment_button_view});
        // The include is the only view besides the root that this class keeps, so there is no id
        // table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final to.go.solrovan.AttachmentButtonViewBinding mboundView01;

    public AttachmentButtonLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a 2-entry array: index 0 is the root LinearLayout and index 1 is the
        // included binding, as sIncludes lays out.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AttachmentButtonLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this binding watches no observable fields, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView01 = (to.go.solrovan.AttachmentButtonViewBinding) bindings[1];
        // Links the included binding to this one before the first invalidateAll below reaches it
        // through mboundView01.
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings pushes every value, including
        // defaults for variables never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4 from the mapping. It appears in every mask in executeBindings
                // (0x14, 0x12, 0x11, 0x18), so every binding runs. For example, 0x10 & 0x14 =
                // 0x10, which is non-zero.
                mDirtyFlags = 0x10L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has dirty bits or the included binding still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by variable id. An unknown id sets nothing and returns false.
        boolean variableSet = true;
        if (5 == variableId) {
            setAttachmentButton((olympus.clients.messaging.businessObjects.message.attachment.AttachmentButton) variable);
        }
        else if (64 == variableId) {
            setViewType((to.go.ui.chatpane.viewModels.ViewType) variable);
        }
        else if (65 == variableId) {
            // The Boolean is unboxed for setViewVisibility(boolean), so this variable must not be
            // null.
            setViewVisibility((java.lang.Boolean) variable);
        }
        else if (63 == variableId) {
            setViewModel((to.go.ui.chatpane.viewModels.AttachmentDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAttachmentButton(@Nullable olympus.clients.messaging.businessObjects.message.attachment.AttachmentButton AttachmentButton) {
        this.mAttachmentButton = AttachmentButton;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags. A bit set after that read waits for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setViewType(@Nullable to.go.ui.chatpane.viewModels.ViewType ViewType) {
        this.mViewType = ViewType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    public void setViewVisibility(boolean ViewVisibility) {
        this.mViewVisibility = ViewVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(65);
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner as this one.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot-and-clear: the rest of the method uses only the local copy.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        olympus.clients.messaging.businessObjects.message.attachment.AttachmentButton attachmentButton = mAttachmentButton;
        to.go.ui.chatpane.viewModels.ViewType viewType = mViewType;
        boolean viewVisibility = mViewVisibility;
        int viewVisibilityToVisibility = 0;
        to.go.ui.chatpane.viewModels.AttachmentDetails viewModel = mViewModel;

        // Recomputes visibility only when viewVisibility (0x4) or a full invalidate (0x10) is
        // dirty. After setViewType alone, dirtyFlags is 0x2 and 0x2 & 0x14 = 0, so visibility is
        // left as it was.
        if ((dirtyFlags & 0x14L) != 0) {
                viewVisibilityToVisibility = to.go.ui.utils.dataBinding.Converters.booleanToVisiblityConverter(viewVisibility);
        }
        if ((dirtyFlags & 0x12L) != 0) {
                // Each child setter marks the child's own dirty bits. The values are applied when
                // executeBindingsOn runs below.
                this.mboundView01.setViewType(viewType);
        }
        if ((dirtyFlags & 0x11L) != 0) {
                this.mboundView01.setAttachmentButton(attachmentButton);
        }
        if ((dirtyFlags & 0x18L) != 0) {
                this.mboundView01.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.mboundView0.setVisibility(viewVisibilityToVisibility);
        }
        // Runs the included binding's pending bindings now, after the setters above, so it shows
        // the new values in this same pass.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): attachmentButton
        flag 1 (0x2L): viewType
        flag 2 (0x4L): viewVisibility
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
