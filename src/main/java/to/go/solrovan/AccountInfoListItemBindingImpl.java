/*
 * Keeps a team row's two TextViews in step with a TeamListItem view model whose teamName and
 * teamUrl are ObservableField<String> values. setViewModel marks the viewModel bit and requests a
 * rebind. executeBindings then reads each field, registers it under local field id 0 or 1, and
 * writes its current string into the matching TextView. When a registered field later changes,
 * onFieldChange sets only that field's bit, so the next pass refreshes just its TextView.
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
 * Dirty bits: 0x1 viewModel.teamName, 0x2 viewModel.teamUrl, 0x4 viewModel, 0x8 ALL.
 */
public class AccountInfoListItemBindingImpl extends AccountInfoListItemBinding {

  private static final long FLAG_viewModelTeamName = 0x1L;
  private static final long FLAG_viewModelTeamUrl = 0x2L;
  private static final long FLAG_viewModel = 0x4L;
  private static final long FLAG_ALL = 0x8L;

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
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;

  public AccountInfoListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private AccountInfoListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the number of observable slots, matching the registration ids 0 and 1 used in
    // executeBindings.
    super(bindingComponent, root, 2
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // 63 is the variable id this binding answers to and must match the id passed to
    // notifyPropertyChanged in setViewModel; any other id returns false so the caller knows the
    // variable was not taken.
    if (63 == variableId) {
      setViewModel((to.go.ui.accounts.TeamListItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable to.go.ui.accounts.TeamListItem ViewModel) {
    // The field is assigned before the bit is set, so a bind triggered by the request always sees
    // the new model.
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
        // Local field ids follow the updateRegistration calls, with slot 0 holding teamName and
        // slot 1 teamUrl, so each change maps to its own dirty bit.
        return onChangeViewModelField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId, FLAG_viewModelTeamName);
      case 1:
        return onChangeViewModelField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId, FLAG_viewModelTeamUrl);
    }
    return false;
  }

  private boolean onChangeViewModelField(androidx.databinding.ObservableField<java.lang.String> field, int fieldId, long flag) {
    // Only fieldId 0 marks the bit and returns true to ask for a rebind; other ids are ignored.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= flag;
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
    to.go.ui.accounts.TeamListItem viewModel = mViewModel;
    androidx.databinding.ObservableField<java.lang.String> viewModelTeamName = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelTeamUrl = null;
    java.lang.String viewModelTeamNameGet = null;
    java.lang.String viewModelTeamUrlGet = null;

    // 0xd is teamName 0x1 plus viewModel 0x4 plus ALL 0x8; for example a teamUrl change alone
    // leaves 0x2, and 0x2 & 0xd is 0, so teamName is neither reread nor re-registered.
    if ((dirtyFlags & 0xdL) != 0) {
      if (viewModel != null) {
        // read viewModel.teamName
        viewModelTeamName = viewModel.teamName;
      }
      // Called even with null, so a field from a previous view model is unregistered and its
      // changes stop reaching this binding.
      updateRegistration(0, viewModelTeamName);
      if (viewModelTeamName != null) {
        // read viewModel.teamName.get()
        viewModelTeamNameGet = viewModelTeamName.get();
      }
    }
    // 0xe is teamUrl 0x2 plus viewModel 0x4 plus ALL 0x8, so a teamName-only change of 0x1 skips
    // this block.
    if ((dirtyFlags & 0xeL) != 0) {
      if (viewModel != null) {
        // read viewModel.teamUrl
        viewModelTeamUrl = viewModel.teamUrl;
      }
      updateRegistration(1, viewModelTeamUrl);
      if (viewModelTeamUrl != null) {
        // read viewModel.teamUrl.get()
        viewModelTeamUrlGet = viewModelTeamUrl.get();
      }
    }
    if ((dirtyFlags & 0xdL) != 0) {
      // A null model or null field reaches here as null text.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTeamNameGet);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTeamUrlGet);
    }
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to FLAG_ALL.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
