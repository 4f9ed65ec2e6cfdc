/*
 * Binds the team_drawer_header layout with no view fields of its own. Every inflate overload ends
 * in ViewDataBinding.inflateInternal with that layout id, and every bind overload in
 * ViewDataBinding.bind. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward, so callers reach individual views through
 * getRoot().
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

public abstract class TeamDrawerHeaderBinding extends ViewDataBinding {
  /**
   * Protected, so instances come from subclasses; arguments reach ViewDataBinding as given.
   */
  protected TeamDrawerHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TeamDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil and may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static TeamDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is used only for layout parameters and the caller attaches
    // the view.
    return ViewDataBinding.<TeamDrawerHeaderBinding>inflateInternal(inflater, R.layout.team_drawer_header, root, attachToRoot, component);
  }

  @NonNull
  public static TeamDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static TeamDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false gives a detached root without parent layout parameters.
    return ViewDataBinding.<TeamDrawerHeaderBinding>inflateInternal(inflater, R.layout.team_drawer_header, null, false, component);
  }

  public static TeamDrawerHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static TeamDrawerHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base binding that bind returns.
    return (TeamDrawerHeaderBinding)bind(component, view, R.layout.team_drawer_header);
  }
}
