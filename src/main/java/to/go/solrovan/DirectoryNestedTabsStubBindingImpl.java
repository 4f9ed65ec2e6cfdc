/*
 * Binds the directory_nested_tabs_stub layout, which has no variables or expressions. Its only
 * binding work is to run the pending bindings of whatever binding the nested-tabs view stub
 * produces once it is inflated. The constructor maps the view tree, links the stub proxy to this
 * binding and marks the binding dirty, which schedules the first pass.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import to.go.R;

@SuppressWarnings("unchecked")
public class DirectoryNestedTabsStubBindingImpl extends DirectoryNestedTabsStubBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the two view ids to slots 1 and 2 of the array that mapBindings fills. Slot 0 is
        // the root ConstraintLayout, which is why the array size passed below is 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.inflateProgressbar, 1);
        sViewsWithIds.put(R.id.nested_tabs_stub, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = -1L;

    public DirectoryNestedTabsStubBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DirectoryNestedTabsStubBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[1]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[2])
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that marked this view for mapping. setRootTag then tags the root with
        // this binding, so a later bind on the same view finds it.
        this.mboundView0.setTag(null);
        // Lets the stub's inflated binding be created with this binding's component when the stub
        // is inflated.
        this.nestedTabsStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // getBinding stays null until the stub is inflated, and until then nothing runs here. Once
        // the stub is inflated, the nested binding's pending work runs in this pass instead of
        // waiting for its own.
        if (nestedTabsStub.getBinding() != null) {
            executeBindingsOn(nestedTabsStub.getBinding());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
