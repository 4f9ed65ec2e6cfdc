/*
 * Gives typed access to the custom_field_item_view_contact_profile layout with a
 * CustomFieldItemViewModel variable. All inflate overloads reach ViewDataBinding.inflateInternal
 * with that layout id, and bind wraps a view already inflated from it; the shorter overloads
 * supply DataBindingUtil.getDefaultComponent(). A subclass implements setViewModel and stores the
 * model in the protected mViewModel, which getViewModel returns as is, null until set.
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
 * Binding for custom_field_item_view_contact_profile.
 */
public abstract class CustomFieldItemViewContactProfileBinding extends ViewDataBinding {
  @Bindable
  protected to.go.ui.signup.profile.CustomFieldItemViewModel mViewModel;

  protected CustomFieldItemViewContactProfileBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // _localFieldCount is the number of observable slots the subclass registers; the subclass
    // shown passes zero.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable to.go.ui.signup.profile.CustomFieldItemViewModel viewModel);

  @Nullable
  public to.go.ui.signup.profile.CustomFieldItemViewModel getViewModel() {
    // Returns null until a model is set, and null again after setViewModel(null).
    return mViewModel;
  }

  @NonNull
  public static CustomFieldItemViewContactProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomFieldItemViewContactProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false the view gets root's layout params but is not added to it.
    return ViewDataBinding.<CustomFieldItemViewContactProfileBinding>inflateInternal(inflater, R.layout.custom_field_item_view_contact_profile, root, attachToRoot, component);
  }

  @NonNull
  public static CustomFieldItemViewContactProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomFieldItemViewContactProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the inflated view is returned detached.
    return ViewDataBinding.<CustomFieldItemViewContactProfileBinding>inflateInternal(inflater, R.layout.custom_field_item_view_contact_profile, null, false, component);
  }

  public static CustomFieldItemViewContactProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomFieldItemViewContactProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from custom_field_item_view_contact_profile for the cast to hold.
    return (CustomFieldItemViewContactProfileBinding)bind(component, view, R.layout.custom_field_item_view_contact_profile);
  }
}
