/*
 * Declares the binding type for the group_add_remove_permission_fragment layout; it holds a
 * GroupAddRemoveChangeViewModel that a subclass applies through setViewModel. Every inflate
 * overload ends in inflateInternal with that layout id. Both bind overloads bind a view already
 * inflated from that layout and cast the result. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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
import to.go.ui.groups.GroupAddRemovePermissionFragment.GroupAddRemoveChangeViewModel;

public abstract class GroupAddRemovePermissionFragmentBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setViewModel and returned as is by getViewModel, so it stays null
   * until a model is set.
   */
  @Bindable
  protected GroupAddRemoveChangeViewModel mViewModel;

  protected GroupAddRemovePermissionFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // _localFieldCount tells the base class how many observable fields the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable GroupAddRemoveChangeViewModel viewModel);

  @Nullable
  public GroupAddRemoveChangeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GroupAddRemovePermissionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, filling in the default component so callers need
    // not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupAddRemovePermissionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root and attachToRoot pass straight through, so root can supply layout parameters and
    // attachToRoot decides whether the new view is added to it.
    return ViewDataBinding.<GroupAddRemovePermissionFragmentBinding>inflateInternal(inflater, R.layout.group_add_remove_permission_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static GroupAddRemovePermissionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupAddRemovePermissionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and false, so the layout is inflated standalone and not attached
    // anywhere.
    return ViewDataBinding.<GroupAddRemovePermissionFragmentBinding>inflateInternal(inflater, R.layout.group_add_remove_permission_fragment, null, false, bindingComponent);
  }

  @NonNull
  public static GroupAddRemovePermissionFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupAddRemovePermissionFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds a view already inflated from group_add_remove_permission_fragment and casts the result
    // to this type.
    return (GroupAddRemovePermissionFragmentBinding)bind(bindingComponent, view, R.layout.group_add_remove_permission_fragment);
  }
}
