/*
 * Binds the main layout by handing its navigation drawer view model down to the included
 * content_drawer binding. This binding has no observable fields of its own. A new view model or a
 * full invalidation sets a bit, and executeBindings then passes the model to the child and runs
 * the child's bindings. Invalidation, pending-work checks and the lifecycle owner are all
 * forwarded to the included binding.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;

import to.go.R;
import to.go.ui.home.NavDrawerViewModel;

public class MainBindingImpl extends MainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the drawer root, 1 the content_main view found by id, and 2 the
        // content_drawer include placed inside the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"content_drawer"},
            new int[] {2},
            new int[] {R.layout.content_drawer});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_main, 1);
    }
    // included binding
    @NonNull
    private final ContentDrawerBinding contentDrawerBinding;

    public MainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because no observable is registered, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (DrawerLayout) bindings[0]
            );
        this.drawerLayout.setTag(null);
        this.contentDrawerBinding = (ContentDrawerBinding) bindings[2];
        setContainedBinding(this.contentDrawerBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 forces the view model to be pushed to the child on the next pass even if it
                // has not changed.
                mDirtyFlags = 0x2L;
        }
        contentDrawerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending child bindings count as pending here, since this binding executes them.
        if (contentDrawerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (63 == variableId) {
            setViewModel((NavDrawerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NavDrawerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks only the view model bit; the next pass sees 0x1 and hands the new model to the
            // child.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.contentDrawerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NavDrawerViewModel viewModel = mViewModel;
        // 0x3 is the view model bit or the full-refresh bit; with either, the child receives the
        // current model, which may be null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.contentDrawerBinding.setViewModel(viewModel);
        }
        // Runs after setViewModel so the child applies the new model in the same pass.
        executeBindingsOn(contentDrawerBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
