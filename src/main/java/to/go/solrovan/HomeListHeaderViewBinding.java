/*
 * Binds the home_list_header_view layout, exposing a divider View and two TextViews as final
 * fields set by the constructor. The inflate overloads reach ViewDataBinding.inflateInternal with
 * that layout id. The bind overloads reach ViewDataBinding.bind. The overloads without a component
 * insert DataBindingUtil.getDefaultComponent() and delegate, so behavior differs only in which
 * component is used.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;

public abstract class HomeListHeaderViewBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View methods such as visibility changes are available without a
   * cast.
   */
  @NonNull
  public final View divider;

  /**
   * First of the two header texts; the binding only holds the reference and sets no text itself.
   */
  @NonNull
  public final TextView homeHeaderFirstText;

  /**
   * Second header text view, held the same way as the first.
   */
  @NonNull
  public final TextView homeHeaderSecondText;

  /**
   * Passes the first three arguments to ViewDataBinding, then stores the three views in the order
   * given.
   */
  protected HomeListHeaderViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView homeHeaderFirstText, TextView homeHeaderSecondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.homeHeaderFirstText = homeHeaderFirstText;
    this.homeHeaderSecondText = homeHeaderSecondText;
  }

  @NonNull
  public static HomeListHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static HomeListHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root contributes only layout parameters and the caller must attach
    // the result.
    return ViewDataBinding.<HomeListHeaderViewBinding>inflateInternal(inflater, R.layout.home_list_header_view, root, attachToRoot, component);
  }

  @NonNull
  public static HomeListHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static HomeListHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false yields a detached root with no parent layout parameters.
    return ViewDataBinding.<HomeListHeaderViewBinding>inflateInternal(inflater, R.layout.home_list_header_view, null, false, component);
  }

  public static HomeListHeaderViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static HomeListHeaderViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast turns the base ViewDataBinding from bind into this type.
    return (HomeListHeaderViewBinding)bind(component, view, R.layout.home_list_header_view);
  }
}
