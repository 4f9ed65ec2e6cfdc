/*
 * Declares the typed handle for the guest_user_access_fragment layout: a public ListView, the
 * bound GuestUserAccessViewModel, and static factories. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). bind wraps a view already inflated from the layout.
 * setViewModel is left to the subclass, and getViewModel returns the last stored model.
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
 * Binding for guest_user_access_fragment: list.
 */
public abstract class GuestUserAccessFragmentBinding extends ViewDataBinding {
  /**
   * Resolved from the inflated layout by the subclass and handed to this constructor; it is final
   * and never replaced.
   */
  @NonNull
  public final android.widget.ListView list;

  /**
   * Written only by the subclass's setViewModel; it stays null until a model is set.
   */
  @Bindable
  protected to.go.ui.invite.guests.GuestUserAccessViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass watches; the list arrives
   * already resolved.
   */
  protected GuestUserAccessFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ListView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  public abstract void setViewModel(@Nullable to.go.ui.invite.guests.GuestUserAccessViewModel viewModel);

  @Nullable
  public to.go.ui.invite.guests.GuestUserAccessViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GuestUserAccessFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the returned root is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GuestUserAccessFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<GuestUserAccessFragmentBinding>inflateInternal(inflater, R.layout.guest_user_access_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static GuestUserAccessFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GuestUserAccessFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and no attach, so the returned root is detached and takes no layout params from
    // any container.
    return ViewDataBinding.<GuestUserAccessFragmentBinding>inflateInternal(inflater, R.layout.guest_user_access_fragment, null, false, component);
  }

  public static GuestUserAccessFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GuestUserAccessFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from guest_user_access_fragment for the cast to hold.
    return (GuestUserAccessFragmentBinding)bind(component, view, R.layout.guest_user_access_fragment);
  }
}
