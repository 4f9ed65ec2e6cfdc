/*
 * Gives typed access to the account_info_footer layout's view-model variable, with static
 * factories that inflate the layout or bind an existing view. The layout exposes no view fields.
 * The overloads without a component use DataBindingUtil's default component. All paths end in
 * inflateInternal or bind with this layout id, and the subclass handles dirty tracking and click
 * wiring.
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
 * Binding for account_info_footer.
 */
public abstract class AccountInfoFooterBinding extends ViewDataBinding {
  @Bindable
  protected to.go.ui.accounts.AccountInfoActivity.AccountInfoViewModel mViewModel;

  /**
   * Passes no views, since this layout exposes no view fields to callers.
   */
  protected AccountInfoFooterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations mark the bindings dirty and request a rebind.
   */
  public abstract void setViewModel(@Nullable to.go.ui.accounts.AccountInfoActivity.AccountInfoViewModel viewModel);

  @Nullable
  public to.go.ui.accounts.AccountInfoActivity.AccountInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AccountInfoFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot has no effect when root is null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccountInfoFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<AccountInfoFooterBinding>inflateInternal(inflater, R.layout.account_info_footer, root, attachToRoot, component);
  }

  @NonNull
  public static AccountInfoFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent. The caller adds the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccountInfoFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and false give a detached view.
    return ViewDataBinding.<AccountInfoFooterBinding>inflateInternal(inflater, R.layout.account_info_footer, null, false, component);
  }

  public static AccountInfoFooterBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads without one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountInfoFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from account_info_footer for the cast to hold.
    return (AccountInfoFooterBinding)bind(component, view, R.layout.account_info_footer);
  }
}
