/*
 * Abstract binding for the account_list_footer layout that holds one ManageAccountsViewModel and
 * offers static factories to inflate that layout or attach to a view already built from it. The
 * overloads without a component fetch DataBindingUtil's default component and delegate to the
 * deprecated overloads. Those pass R.layout.account_list_footer to ViewDataBinding, which returns
 * the concrete subclass that implements setViewModel.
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

public abstract class AccountListFooterBinding extends ViewDataBinding {
  /**
   * Marked Bindable so the property can be observed; the shown subclass assigns it in setViewModel
   * and getViewModel returns it unchanged, null included.
   */
  @Bindable
  protected ManageAccountsActivity.ManageAccountsViewModel mViewModel;

  protected AccountListFooterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(
      @Nullable ManageAccountsActivity.ManageAccountsViewModel viewModel);

  @Nullable
  public ManageAccountsActivity.ManageAccountsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AccountListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AccountListFooterBinding>inflateInternal(inflater, R.layout.account_list_footer, root, attachToRoot, component);
  }

  @NonNull
  public static AccountListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attachToRoot leave the inflated view detached from any parent.
    return ViewDataBinding.<AccountListFooterBinding>inflateInternal(inflater, R.layout.account_list_footer, null, false, component);
  }

  public static AccountListFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountListFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from account_list_footer, since the layout id is passed along and the
    // result is cast to this type.
    return (AccountListFooterBinding)bind(component, view, R.layout.account_list_footer);
  }
}
