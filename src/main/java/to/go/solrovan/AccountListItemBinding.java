/*
 * Abstract binding for the account_list_item layout that holds one AccountListItem and offers
 * static inflate and bind factories. The factories without a component use DataBindingUtil's
 * default component and go through the deprecated overloads, which pass R.layout.account_list_item
 * to ViewDataBinding. The concrete subclass returned there implements setViewModel.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;
import to.go.ui.accounts.ManageAccountsActivity;

public abstract class AccountListItemBinding extends ViewDataBinding {
  /**
   * Bindable property that the shown subclass assigns in setViewModel; getViewModel returns it as
   * is, and it may be null.
   */
  @Bindable
  protected ManageAccountsActivity.AccountListItem mViewModel;

  protected AccountListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable ManageAccountsActivity.AccountListItem viewModel);

  @Nullable
  public ManageAccountsActivity.AccountListItem getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AccountListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is also added to root, which may be null.
    return ViewDataBinding.<AccountListItemBinding>inflateInternal(inflater, R.layout.account_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static AccountListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller adds the view itself.
    return ViewDataBinding.<AccountListItemBinding>inflateInternal(inflater, R.layout.account_list_item, null, false, component);
  }

  public static AccountListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from account_list_item, the layout id passed here.
    return (AccountListItemBinding)bind(component, view, R.layout.account_list_item);
  }
}
