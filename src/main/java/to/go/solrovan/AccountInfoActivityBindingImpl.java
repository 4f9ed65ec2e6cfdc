/*
 * Keeps the account_info_activity list view in step with its view model. setViewModel and changes
 * to the observed team list set bits in mDirtyFlags and request a rebind. executeBindings takes
 * and clears those bits under the lock, then redoes only what they require. Header and footer are
 * rebuilt when the view model changed. The adapter is reset on any change. The team list is
 * watched as local field 0 through updateRegistration, so its changes come back through
 * onFieldChange.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import to.go.R;

/**
 * Dirty bits: 0x1 viewModel.teamList, 0x2 viewModel, 0x4 ALL.
 */
public class AccountInfoActivityBindingImpl extends AccountInfoActivityBinding {

  /**
   * Set when the observed team list reports a change. It covers the adapter only.
   */
  private static final long FLAG_viewModelTeamList = 0x1L;
  private static final long FLAG_viewModel = 0x2L;
  /**
   * Set by invalidateAll. It falls inside every mask in executeBindings, so it forces a full
   * rebind.
   */
  private static final long FLAG_ALL = 0x4L;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public AccountInfoActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 3 is the number of bound views: the root LinearLayout, the toolbar and the list, at
    // indexes 0, 1 and 2 of bindings.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private AccountInfoActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field slot, used by the team list registration.
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        , (android.widget.ListView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tags left from view mapping on all three views.
    this.mboundView0.setTag(null);
    this.accountInfoToolbar.setTag(null);
    this.accountInfoList.setTag(null);
    setRootTag(root);
    // Sets FLAG_ALL so the first executeBindings fills every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of ORing, because FLAG_ALL alone already passes every check in
        // executeBindings.
        mDirtyFlags = FLAG_ALL;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only the id that setViewModel also notifies is accepted. Any other id changes nothing and
    // returns false.
    if (63 == variableId) {
      setViewModel((to.go.ui.accounts.AccountInfoActivity.AccountInfoViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable to.go.ui.accounts.AccountInfoActivity.AccountInfoViewModel ViewModel) {
    // The field is written outside the lock. Only the flag update is synchronized.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= FLAG_viewModel;
    }
    notifyPropertyChanged(63);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        // Slot 0 matches the updateRegistration(0, ...) call in executeBindings. Other slots are
        // ignored.
        return onChangeViewModelTeamList((androidx.databinding.ObservableList<to.go.ui.accounts.TeamListItem>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelTeamList(androidx.databinding.ObservableList<to.go.ui.accounts.TeamListItem> ViewModelTeamList, int fieldId) {
    // Only fieldId 0 marks the list dirty. Other ids return false and leave the flags alone.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= FLAG_viewModelTeamList;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the flags in one locked step. A change that arrives during the binding sets
    // fresh bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    to.go.ui.accounts.AccountInfoActivity.AccountInfoViewModel viewModel = mViewModel;
    androidx.databinding.ObservableList<to.go.ui.accounts.TeamListItem> viewModelTeamList = null;
    me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemView = null;
    me.tatarka.bindingcollectionadapter2.ItemBinding viewModelHeaderView = null;
    me.tatarka.bindingcollectionadapter2.ItemBinding viewModelFooterView = null;

    // 0x7 covers all three bits, so any change rereads the list and item binding. With a null view
    // model they stay null.
    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        // read viewModel.teamList
        viewModelTeamList = viewModel.teamList;
        // read viewModel.itemView
        viewModelItemView = viewModel.itemView;
      }
      // Runs on every pass with a set bit, so the watched slot always holds the current view
      // model's list, or null when there is none.
      updateRegistration(0, viewModelTeamList);

      // The header and footer depend only on the view model, so a change of the list alone
      // leaves them in place.
      if ((dirtyFlags & 0x6L) != 0) {
        if (viewModel != null) {
          // read viewModel.headerView
          viewModelHeaderView = viewModel.headerView;
          // read viewModel.footerView
          viewModelFooterView = viewModel.footerView;
        }
      }
    }
    // Example: if only the list changed, dirtyFlags is 0x1. Then 0x1 & 0x6 is 0, so header and
    // footer are left alone, and 0x1 & 0x7 is nonzero, so only setAdapter runs.
    if ((dirtyFlags & 0x6L) != 0) {
      to.go.ui.utils.dataBinding.ListViewBindingAdapters.addHeaderView(this.accountInfoList, viewModelHeaderView, viewModel);
      to.go.ui.utils.dataBinding.ListViewBindingAdapters.addFooterView(this.accountInfoList, viewModelFooterView, viewModel);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // Passes the item binding and the list. The remaining adapter options are given as null or
      // 0.
      me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.setAdapter(this.accountInfoList, viewModelItemView, null, viewModelTeamList, null, 0, null, null);
    }
  }

  /**
   * Starts with every bit set. The constructor's invalidateAll then replaces this with FLAG_ALL.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
