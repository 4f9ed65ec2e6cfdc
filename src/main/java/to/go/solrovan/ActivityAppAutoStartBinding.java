/*
 * Exposes the container and toolbar views of the activity_app_auto_start layout together with one
 * bindable view model. It also supplies static factories that inflate that layout or bind an
 * existing view to it. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_app_auto_start, and each bind overload ends in ViewDataBinding.bind with the
 * same id. Subclasses implement setViewModel, and getViewModel returns whatever was last stored.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;
import to.go.ui.appAutoStart.AppAutoStartViewModel;

public abstract class ActivityAppAutoStartBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final Toolbar fragmentToolbar;

  @Bindable
  protected AppAutoStartViewModel mViewModel;

  protected ActivityAppAutoStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer, Toolbar fragmentToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.fragmentToolbar = fragmentToolbar;
  }

  public abstract void setViewModel(@Nullable AppAutoStartViewModel viewModel);

  @Nullable
  public AppAutoStartViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAppAutoStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component held by DataBindingUtil as the default, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppAutoStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAppAutoStartBinding>inflateInternal(inflater, R.layout.activity_app_auto_start, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAppAutoStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppAutoStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach here, so attaching the returned root view is left to the caller.
    return ViewDataBinding.<ActivityAppAutoStartBinding>inflateInternal(inflater, R.layout.activity_app_auto_start, null, false, component);
  }

  public static ActivityAppAutoStartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppAutoStartBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_app_auto_start.
    return (ActivityAppAutoStartBinding)bind(component, view, R.layout.activity_app_auto_start);
  }
}
