/*
 * Binds the search_fragment layout and passes its guest value down to the included empty-view
 * binding. mapBindings creates the child from the include table, setContainedBinding attaches it,
 * and the parent keeps it in step: invalidateAll, hasPendingBindings and setLifecycleOwner each
 * reach into it, and executeBindings finishes by running the child's pending bindings. Flag bits
 * are 0x1 for a change reported for the child, 0x2 for a newly set guest and 0x4 for a full
 * refresh.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import to.go.R;

public class SearchFragmentBindingImpl extends SearchFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The root view, index 0, includes search_empty into slot 1; with the list in slot 2 the
        // binding array has three entries.
        sIncludes.setIncludes(0, 
            new String[] {"search_empty"},
            new int[] {1},
            new int[] {R.layout.search_empty});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(android.R.id.list, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SearchFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SearchFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (to.go.solrovan.SearchEmptyBinding) bindings[1]
            , (android.widget.ListView) bindings[2]
            );
        // Marks the child as contained by this binding, so its rebind requests go through this
        // one.
        setContainedBinding(this.empty);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated as well; otherwise its visibilities would wait for its own next
        // change.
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
        // A child with work left counts as pending even when this binding's own flags are clear.
        if (empty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (24 == variableId) {
            setGuest((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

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
        // Forwarding keeps the child on the same lifecycle as this binding.
        empty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmpty((to.go.solrovan.SearchEmptyBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 only; executeBindings does not test that bit, but the pass it triggers still
     * runs executeBindingsOn for the child.
     */
    private boolean onChangeEmpty(to.go.solrovan.SearchEmptyBinding Empty, int fieldId) {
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

        // Guest is pushed only when newly set or on a full refresh (mask 0x6). Example:
        // setGuest(TRUE) sets 0x2, this pass calls empty.setGuest(TRUE), and executeBindingsOn
        // then applies the child's new visibilities in the same pass.
        if ((dirtyFlags & 0x6L) != 0) {

            this.empty.setGuest(guest);
        }
        // Runs on every pass, so the child's pending changes are applied even when this binding's
        // own flags skip the block above.
        executeBindingsOn(empty);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
