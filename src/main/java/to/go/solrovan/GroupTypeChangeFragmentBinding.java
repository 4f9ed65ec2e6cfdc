/*
 * Typed handle on the group_type_change_fragment layout; it exposes no view fields, only the
 * GroupTypeChangeFragment.GroupTypeChangeViewModel it shows. All inflate and bind overloads reach
 * ViewDataBinding.inflateInternal or bind with that layout id. They take
 * DataBindingUtil.getDefaultComponent() when no component is passed. The subclass's setViewModel
 * must store the model in mViewModel, which getViewModel returns.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;
import to.go.ui.groups.GroupTypeChangeFragment;

public abstract class GroupTypeChangeFragmentBinding extends ViewDataBinding {

  /**
   * Null until setViewModel runs; getViewModel reads it back unchanged.
   */
  protected GroupTypeChangeFragment.GroupTypeChangeViewModel mViewModel;

  protected GroupTypeChangeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable GroupTypeChangeFragment.GroupTypeChangeViewModel viewModel);

  @Nullable
  public GroupTypeChangeFragment.GroupTypeChangeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GroupTypeChangeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupTypeChangeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<GroupTypeChangeFragmentBinding>inflateInternal(inflater, R.layout.group_type_change_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static GroupTypeChangeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupTypeChangeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is neither attached nor given parent layout parameters.
    return ViewDataBinding.<GroupTypeChangeFragmentBinding>inflateInternal(inflater, R.layout.group_type_change_fragment, null, false, component);
  }

  @NonNull
  public static GroupTypeChangeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupTypeChangeFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of a group_type_change_fragment layout.
    return (GroupTypeChangeFragmentBinding)bind(component, view, R.layout.group_type_change_fragment);
  }
}
