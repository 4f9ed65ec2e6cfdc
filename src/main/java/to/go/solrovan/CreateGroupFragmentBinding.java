/*
 * Gives typed access to a binding over the create_group_fragment layout whose one variable is a
 * CreateNewGroupViewModel. Callers either inflate the layout through an inflate overload, each
 * ending in ViewDataBinding.inflateInternal with R.layout.create_group_fragment, or wrap a view
 * already inflated from it through bind. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the full form. A concrete subclass supplies
 * setViewModel, while getViewModel only reads the shared mViewModel field, so it returns null
 * until a model has been set.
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
 * Binding for create_group_fragment; the view model is the bound variable.
 */
public abstract class CreateGroupFragmentBinding extends ViewDataBinding {
  @Bindable
  protected to.go.ui.groups.create.CreateNewGroupFragment.CreateNewGroupViewModel mViewModel;

  protected CreateGroupFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable to.go.ui.groups.create.CreateNewGroupFragment.CreateNewGroupViewModel viewModel);

  @Nullable
  public to.go.ui.groups.create.CreateNewGroupFragment.CreateNewGroupViewModel getViewModel() {
    // Returns whatever was last set, including null; nothing here creates a default model.
    return mViewModel;
  }

  @NonNull
  public static CreateGroupFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreateGroupFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only lends its layout params and the inflated view is not
    // added to it; with true it is added.
    return ViewDataBinding.<CreateGroupFragmentBinding>inflateInternal(inflater, R.layout.create_group_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CreateGroupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreateGroupFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated root stays detached and gets no layout params from a
    // container.
    return ViewDataBinding.<CreateGroupFragmentBinding>inflateInternal(inflater, R.layout.create_group_fragment, null, false, component);
  }

  public static CreateGroupFragmentBinding bind(@NonNull View view) {
    // Uses the default component so views bound this way see the same adapters as views inflated
    // through the shorter inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreateGroupFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from create_group_fragment for the cast to hold.
    return (CreateGroupFragmentBinding)bind(component, view, R.layout.create_group_fragment);
  }
}
