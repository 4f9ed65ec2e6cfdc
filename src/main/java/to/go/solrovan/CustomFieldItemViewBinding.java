/*
 * Gives typed access to the custom_field_item_view layout, which declares no view fields or
 * variables at this level. The inflate overloads differ only in whether a parent and component are
 * given, and all reach ViewDataBinding.inflateInternal with R.layout.custom_field_item_view. bind
 * wraps a view already inflated from that layout, and overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent().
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

/**
 * Binding for custom_field_item_view.
 */
public abstract class CustomFieldItemViewBinding extends ViewDataBinding {
  protected CustomFieldItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // _localFieldCount is the number of observable slots the subclass registers; the subclass
    // shown passes zero.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CustomFieldItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomFieldItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false the view is only given root's layout params and is not added to it.
    return ViewDataBinding.<CustomFieldItemViewBinding>inflateInternal(inflater, R.layout.custom_field_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static CustomFieldItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomFieldItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the view is returned detached for the caller to place.
    return ViewDataBinding.<CustomFieldItemViewBinding>inflateInternal(inflater, R.layout.custom_field_item_view, null, false, component);
  }

  public static CustomFieldItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomFieldItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from custom_field_item_view for the cast to hold.
    return (CustomFieldItemViewBinding)bind(component, view, R.layout.custom_field_item_view);
  }
}
