/*
 * Concrete footer binding that makes the root LinearLayout clickable and forwards each click to
 * the view model's onClickCreateNewAccount. setViewModel and invalidateAll set a dirty bit and
 * request a rebind. executeBindings later takes and clears those bits under the lock, then
 * installs or removes the click listener. A single OnClickListenerImpl is cached and retargeted on
 * each rebind instead of being created again.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import to.go.ui.accounts.ManageAccountsActivity;

public class AccountListFooterBindingImpl extends AccountListFooterBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Created on the first rebind that has a non-null view model, then reused for later models.
   */
  private OnClickListenerImpl mViewModelOnClickCreateNewAccountAndroidViewViewOnClickListener;

  /**
   * Bit 0x1 marks a new view model and 0x2 a full rebind; the starting all-ones value is
   * overwritten by invalidateAll in the constructor.
   */
  private long mDirtyFlags = -1L;

  public AccountListFooterBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Only one view, the root at index 0, is mapped; there are no included layouts and no id-only
    // views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private AccountListFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields: nothing observable is registered, which is why onFieldChange always
    // returns false.
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning instead of OR-ing drops a pending 0x1, but 0x2 alone passes the 0x3 check in
      // executeBindings, so the model is still rebound.
      mDirtyFlags = 2l;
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
    // Only variable id 63, the same id passed to notifyPropertyChanged in setViewModel, is
    // accepted; any other id stores nothing and returns false.
    if (63 == variableId) {
      setViewModel((ManageAccountsActivity.ManageAccountsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ManageAccountsActivity.ManageAccountsViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(63);
    super.requestRebind();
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
      // Copying and clearing the bits inside the lock means a change made during binding sets
      // fresh bits and triggers another rebind.
      mDirtyFlags = 0;
    }
    OnClickListenerImpl viewModelOnClickCreateNewAccountAndroidViewViewOnClickListener = null;
    ManageAccountsActivity.ManageAccountsViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x3L) != 0) {
      if (viewModel != null) {
        // reuse one listener instance and point it at the current view model
        OnClickListenerImpl listener = mViewModelOnClickCreateNewAccountAndroidViewViewOnClickListener;
        if (listener == null) {
          listener = new OnClickListenerImpl();
          mViewModelOnClickCreateNewAccountAndroidViewViewOnClickListener = listener;
        }
        viewModelOnClickCreateNewAccountAndroidViewViewOnClickListener = listener.setValue(viewModel);
      }
      // With a null view model the local listener stays null, so any earlier click listener is
      // removed.
      this.mboundView0.setOnClickListener(viewModelOnClickCreateNewAccountAndroidViewViewOnClickListener);
    }
  }

  public static class OnClickListenerImpl implements View.OnClickListener {
    private ManageAccountsActivity.ManageAccountsViewModel value;

    public OnClickListenerImpl setValue(ManageAccountsActivity.ManageAccountsViewModel value) {
      this.value = value;
      // Returning null for a null model lets the caller pass null to setOnClickListener instead of
      // a listener with no target.
      return value == null ? null : this;
    }

    @Override
    public void onClick(View view) {
      // executeBindings only calls setValue with a non-null model, so value is set whenever this
      // listener is installed on the view.
      value.onClickCreateNewAccount(view);
    }
  }
}
