/*
 * Binds the groups fragment root, which contains the empty-state layout as a child binding, and
 * passes the guest flag down to that child. invalidateAll and hasPendingBindings also reach the
 * child. executeBindings pushes guest into the child only when guest was set or everything was
 * invalidated. It then runs the child's own pending bindings in the same pass. setLifecycleOwner
 * forwards the owner to the child as well.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import to.go.R;

public class GroupsFragmentBindingImpl extends GroupsFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots in all. Slot 0 is the root linear layout. The include with tag groups_empty,
        // inflated from the groups_empty layout, goes to slot 1. The view with android.R.id.list
        // goes to slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"groups_empty"},
            new int[] {1},
            new int[] {R.layout.groups_empty});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(android.R.id.list, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * Bit 0x1 marks a change reported by the child binding, 0x2 a guest change, and 0x4 a full
     * invalidation.
     */
    private long mDirtyFlags = -1L;

    public GroupsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GroupsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 covers the included binding, which is watched as local field
        // 0.
        super(bindingComponent, root, 1
            , (to.go.solrovan.GroupsEmptyBinding) bindings[1]
            , (android.widget.ListView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the child binding, so its change notifications arrive in onFieldChange as
        // local field 0.
        setContainedBinding(this.empty);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so its views rebind when executeBindingsOn runs it.
        empty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as well, so the parent reports pending even when its
        // own bits are clear.
        if (empty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (24 == variableId) {
            setGuest((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setGuest(@Nullable Boolean Guest) {
        this.mGuest = Guest;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same owner is passed to the included binding, so both layouts use one lifecycle
        // owner.
        empty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmpty((to.go.solrovan.GroupsEmptyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmpty(to.go.solrovan.GroupsEmptyBinding Empty, int fieldId) {
        // Only field id 0 sets bit 0x1 and is reported as handled; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean guest = mGuest;

        // 0x6 is a guest change (0x2) or a full invalidation (0x4). A change seen only in the
        // child (0x1) skips this push. Example: setGuest(true) sets 0x2, so the child receives
        // true here.
        if ((dirtyFlags & 0x6L) != 0) {
            empty.setGuest(guest);
        }
        // Runs the child's pending bindings right now, inside this pass, so its views update
        // together with the parent's.
        executeBindingsOn(empty);
    }
}
