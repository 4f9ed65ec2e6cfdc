/*
 * Declares the typed handle for the directory_nested_tabs_layout layout: three public FrameLayout
 * containers, the bound NestedTabsViewModel, and static factories. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). bind wraps a view already inflated from the layout.
 * setViewModel is abstract, so the concrete subclass decides how a new model marks the binding
 * dirty and schedules a rebind, while getViewModel only returns the stored field.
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
 * Binding for directory_nested_tabs_layout: the three tab containers.
 */
public abstract class DirectoryNestedTabsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout nestedContactsTabContainer;

  @NonNull
  public final android.widget.FrameLayout nestedGroupsTabContainer;

  @NonNull
  public final android.widget.FrameLayout nestedOpenGroupsTabContainer;

  @Bindable
  protected to.go.ui.directory.NestedTabsViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass watches. The three containers
   * arrive already resolved from the inflated views, so this constructor only stores them.
   */
  protected DirectoryNestedTabsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout nestedContactsTabContainer,
      android.widget.FrameLayout nestedGroupsTabContainer,
      android.widget.FrameLayout nestedOpenGroupsTabContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nestedContactsTabContainer = nestedContactsTabContainer;
    this.nestedGroupsTabContainer = nestedGroupsTabContainer;
    this.nestedOpenGroupsTabContainer = nestedOpenGroupsTabContainer;
  }

  public abstract void setViewModel(@Nullable to.go.ui.directory.NestedTabsViewModel viewModel);

  @Nullable
  public to.go.ui.directory.NestedTabsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DirectoryNestedTabsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the returned binding's root
    // view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DirectoryNestedTabsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DirectoryNestedTabsLayoutBinding>inflateInternal(inflater, R.layout.directory_nested_tabs_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DirectoryNestedTabsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DirectoryNestedTabsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the root view comes back detached and takes
    // no layout params from any container.
    return ViewDataBinding.<DirectoryNestedTabsLayoutBinding>inflateInternal(inflater, R.layout.directory_nested_tabs_layout, null, false, component);
  }

  public static DirectoryNestedTabsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DirectoryNestedTabsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from directory_nested_tabs_layout for the cast to hold.
    return (DirectoryNestedTabsLayoutBinding)bind(component, view, R.layout.directory_nested_tabs_layout);
  }
}
