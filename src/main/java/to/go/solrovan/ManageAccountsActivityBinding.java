/*
 * Declares the typed binding for the manage_accounts_activity layout, holding its toolbar as a
 * final field and a bindable view model whose type is nested inside ManageAccountsActivity. Static
 * inflate and bind methods go through the data binding library with that layout id, and a subclass
 * supplies setViewModel.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;
import to.go.ui.accounts.ManageAccountsActivity;

public abstract class ManageAccountsActivityBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar manageAccountsToolbar;

  /**
   * Stores the last model passed to setViewModel; getViewModel returns it, and it may be null.
   */
  @Bindable
  protected ManageAccountsActivity.ManageAccountsViewModel mViewModel;

  protected ManageAccountsActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Toolbar manageAccountsToolbar) {
    // The local field count tells the base class how many observable slots the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.manageAccountsToolbar = manageAccountsToolbar;
  }

  public abstract void setViewModel(
      @Nullable ManageAccountsActivity.ManageAccountsViewModel viewModel);

  @Nullable
  public ManageAccountsActivity.ManageAccountsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ManageAccountsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ManageAccountsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ManageAccountsActivityBinding>inflateInternal(inflater, R.layout.manage_accounts_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ManageAccountsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ManageAccountsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is not attached and the caller must add it.
    return ViewDataBinding.<ManageAccountsActivityBinding>inflateInternal(inflater, R.layout.manage_accounts_activity, null, false, component);
  }

  public static ManageAccountsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ManageAccountsActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view; the cast assumes it was inflated from manage_accounts_activity.
    return (ManageAccountsActivityBinding)bind(component, view, R.layout.manage_accounts_activity);
  }
}
