/*
 * Binds a manage-accounts view model to a root LinearLayout that holds a ListView and a Toolbar.
 * Setting the view model or calling invalidateAll sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later copies and clears those bits, then pushes only the affected values into
 * the list. The view model's items list is observed as local field 0, so a change to it comes back
 * through onFieldChange and refreshes the adapter without rebuilding the click listener or footer.
 * Every read and write of mDirtyFlags happens under the lock on this.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import to.go.R;

public class ManageAccountsActivityBindingImpl extends ManageAccountsActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the toolbar id to slot 2 of the bindings array, which the private constructor casts
        // to Toolbar. The 3 given to mapBindings sizes that array for the root, the list and the
        // toolbar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.manage_accounts_toolbar, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.widget.ListView mboundView1;
    // listeners
    @Nullable
    private OnItemClickListenerImpl mboundView1ViewOnItemClickAndroidWidgetAdapterViewOnItemClickListener;

    public ManageAccountsActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ManageAccountsActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, and only the items list uses it, in slot
        // 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ListView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks every binding dirty, so the first executeBindings pass writes all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits instead of ORing them in. Bit 0x4 alone falls inside both the
                // 0x7 and 0x6 masks, so the next pass rewrites everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is still waiting for an executeBindings pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 63 is the id of the viewModel variable
        if (63 == variableId) {
            setViewModel((to.go.ui.accounts.ManageAccountsActivity.ManageAccountsViewModel) variable);
        }
        else {
            // An unknown id returns false, which tells the caller that this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable to.go.ui.accounts.ManageAccountsActivity.ManageAccountsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks a new view model, and observers of this binding are told about it
            // before the rebind is requested.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the items list registered in executeBindings; no other slot is
                // registered, so any other id returns false.
                return onChangeViewModelItems((androidx.databinding.ObservableList<to.go.ui.accounts.ManageAccountsActivity.AccountListItem>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.databinding.ObservableList<to.go.ui.accounts.ManageAccountsActivity.AccountListItem> ViewModelItems, int fieldId) {
        // 0 means every property changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 means only the list contents changed, and returning true reports the
                    // change as relevant.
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
            // Copying and clearing the bits under the lock means bits set by another thread during
            // this pass trigger a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableList<to.go.ui.accounts.ManageAccountsActivity.AccountListItem> viewModelItems = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemView = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelFooterView = null;
        to.go.ui.accounts.ManageAccountsActivity.ManageAccountsViewModel viewModel = mViewModel;
        android.widget.AdapterView.OnItemClickListener viewModelOnListItemClickAndroidWidgetAdapterViewOnItemClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model, the list, item layout, listener and footer all stay null
                // and are pushed to the views as null.
                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.items;
                    // read viewModel.itemView
                    viewModelItemView = viewModel.itemView;
                }
            // Registers observation on the list that is current now, so replacing the view model
            // moves observation to the new list.
            updateRegistration(0, viewModelItems);


            // The listener and footer depend only on the view model object, so a list-only change
            // (bit 0x1) skips them.
            if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModel != null) {
                        // read viewModel::onListItemClick
                        viewModelOnListItemClickAndroidWidgetAdapterViewOnItemClickListener = (((mboundView1ViewOnItemClickAndroidWidgetAdapterViewOnItemClickListener == null) ? (mboundView1ViewOnItemClickAndroidWidgetAdapterViewOnItemClickListener = new OnItemClickListenerImpl()) : mboundView1ViewOnItemClickAndroidWidgetAdapterViewOnItemClickListener).setValue(viewModel));
                        // read viewModel.footerView
                        viewModelFooterView = viewModel.footerView;
                    }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Example: adding an item to the list sets only 0x1, and 0x1 & 0x6 is 0, so this block
            // is skipped and the existing listener and footer stay in place. Meanwhile 0x1 & 0x7
            // still reaches the adapter update below.
            this.mboundView1.setOnItemClickListener(viewModelOnListItemClickAndroidWidgetAdapterViewOnItemClickListener);
            to.go.ui.utils.dataBinding.ListViewBindingAdapters.addFooterView(this.mboundView1, viewModelFooterView, viewModel);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.setAdapter(this.mboundView1, viewModelItemView, null, viewModelItems, null, 0, null, null);
        }
    }
    // Listener Stub Implementations
    public static class OnItemClickListenerImpl implements android.widget.AdapterView.OnItemClickListener{
        private to.go.ui.accounts.ManageAccountsActivity.ManageAccountsViewModel value;
        public OnItemClickListenerImpl setValue(to.go.ui.accounts.ManageAccountsActivity.ManageAccountsViewModel value) {
            this.value = value;
            // Returns null for a null view model, so the ListView's click listener is cleared
            // instead of pointing at a listener with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onItemClick(android.widget.AdapterView arg0, android.view.View arg1, int arg2, long arg3) {
            // Passes all four arguments unchanged to the view model captured by the last setValue
            // call.
            this.value.onListItemClick(arg0, arg1, arg2, arg3); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
