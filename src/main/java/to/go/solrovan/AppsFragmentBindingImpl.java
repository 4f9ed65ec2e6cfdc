/*
 * Feeds the apps grid from the view model. Setting a view model, or a change in its observable
 * integrations list, sets bits in mDirtyFlags and requests a rebind. executeBindings later clears
 * those bits and hands the list and its ItemBinding to BindingCollectionAdapters.setAdapter on the
 * GridView. mDirtyFlags is shared by the setter, the change callback and the binding pass, so each
 * access is made under the object's lock. The constructor runs mapBindings first so the bindings
 * array holds the root, the grid and browse_apps before the superclass stores them.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import to.go.R;
import to.go.ui.apps.IntegrationsListViewModel;

public class AppsFragmentBindingImpl extends AppsFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // browse_apps is placed in bindings slot 2 by its id, which is the slot the constructor
        // casts to TextView.
        sViewsWithIds.put(R.id.browse_apps, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public AppsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array: slot 0 root LinearLayout, 1 grid, 2 browse_apps.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AppsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed fields; only the integrations list is registered, at local id
        // 0.
        super(bindingComponent, root, 1
            , (GridView) bindings[1]
            , (TextView) bindings[2]
            );
        this.allAppsGv.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass, so the grid gets its
        // adapter even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any pending bits with 0x4 alone; 0x4 lies
                // inside the 0x7 mask tested by executeBindings, so a full rebind follows.
                mDirtyFlags = 0x4L;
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
        // Any other id returns false, telling the caller this binding has no such variable.
        if (63 == variableId) {
            setViewModel((IntegrationsListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable IntegrationsListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model as replaced; executeBindings then reads its new list
            // and moves the observer registration to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the integrations list registered in executeBindings; no other id
                // is observed, so other ids return false.
                return onChangeViewModelIntegrations((ObservableList<IntegrationsListViewModel.IntegrationsListItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIntegrations(ObservableList<IntegrationsListViewModel.IntegrationsListItemViewModel> ViewModelIntegrations, int fieldId) {
        // Only field id 0 marks the list dirty; returning true tells the caller a rebind is
        // needed.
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
            // The flags are copied and cleared under the lock, so a change arriving during the
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemBinding viewModelIntegrationView = null;
        ObservableList<IntegrationsListViewModel.IntegrationsListItemViewModel> viewModelIntegrations = null;
        IntegrationsListViewModel viewModel = mViewModel;

        // 0x7 covers all three bits, so a list change, a new view model or a full invalidation
        // each reread both fields; with a null view model both stay null.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.integrations
                    viewModelIntegrations = viewModel.integrations;
                    // read viewModel.integrationView
                    viewModelIntegrationView = viewModel.integrationView;
                }
                // Passing a null list drops the listener on the previous list; a non-null list
                // gets a listener so its changes reach onFieldChange with local id 0.
                updateRegistration(0, viewModelIntegrations);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Both the list and the item binding are null here when there is no view model.
            BindingCollectionAdapters.setAdapter(this.allAppsGv, viewModelIntegrationView, null, viewModelIntegrations, null, 0, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.integrations
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
