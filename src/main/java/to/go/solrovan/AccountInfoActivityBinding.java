/*
 * Gives typed access to the account_info_activity layout's toolbar and list view, plus a
 * view-model variable. Static factories inflate the layout or bind an existing view. The overloads
 * without a component pass DataBindingUtil's default component. Every inflate path ends in
 * inflateInternal with this layout id, and every bind path ends in bind with it. The subclass does
 * the dirty tracking and view updates.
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

/**
 * Binding for account_info_activity: accountInfoToolbar, accountInfoList.
 */
public abstract class AccountInfoActivityBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the views found in the layout.
   */
  @NonNull
  public final androidx.appcompat.widget.Toolbar accountInfoToolbar;

  @NonNull
  public final android.widget.ListView accountInfoList;

  @Bindable
  protected to.go.ui.accounts.AccountInfoActivity.AccountInfoViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable values the subclass watches, which the base class
   * needs to size its listener slots.
   */
  protected AccountInfoActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.Toolbar accountInfoToolbar,
      android.widget.ListView accountInfoList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountInfoToolbar = accountInfoToolbar;
    this.accountInfoList = accountInfoList;
  }

  /**
   * Implementations also mark the bindings dirty and request a rebind.
   */
  public abstract void setViewModel(@Nullable to.go.ui.accounts.AccountInfoActivity.AccountInfoViewModel viewModel);

  @Nullable
  public to.go.ui.accounts.AccountInfoActivity.AccountInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AccountInfoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is null, attachToRoot has no effect and the returned root view has no parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccountInfoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<AccountInfoActivityBinding>inflateInternal(inflater, R.layout.account_info_activity, root, attachToRoot, component);
  }

  @NonNull
  public static AccountInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccountInfoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and false give a detached view, the same as the public overload.
    return ViewDataBinding.<AccountInfoActivityBinding>inflateInternal(inflater, R.layout.account_info_activity, null, false, component);
  }

  public static AccountInfoActivityBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads without one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountInfoActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from account_info_activity for the cast to hold.
    return (AccountInfoActivityBinding)bind(component, view, R.layout.account_info_activity);
  }
}
