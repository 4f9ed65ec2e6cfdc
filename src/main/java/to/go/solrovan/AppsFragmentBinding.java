/*
 * Binding base for the apps_fragment layout. It holds the grid and text views found in the
 * inflated layout, plus the current IntegrationsListViewModel, and leaves setViewModel abstract so
 * a subclass decides how a new view model reaches the views. The inflate and bind overloads
 * without a component forward to the overloads that take DataBindingUtil's default component.
 * Those overloads call ViewDataBinding.inflateInternal or bind with R.layout.apps_fragment, so
 * every entry point ends at the same layout id.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;
import to.go.ui.apps.IntegrationsListViewModel;

public abstract class AppsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final GridView allAppsGv;

  @NonNull
  public final TextView browseApps;

  /**
   * Written only by the subclass's setViewModel; getViewModel returns it as stored, and it is null
   * until the first set.
   */
  protected IntegrationsListViewModel mViewModel;

  protected AppsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GridView allAppsGv, TextView browseApps) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allAppsGv = allAppsGv;
    this.browseApps = browseApps;
  }

  public abstract void setViewModel(@Nullable IntegrationsListViewModel viewModel);

  @Nullable
  public IntegrationsListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AppsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppsFragmentBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<AppsFragmentBinding>inflateInternal(inflater, R.layout.apps_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AppsFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppsFragmentBinding inflate(LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false returns a detached root view that has no parent layout parameters.
    return ViewDataBinding.<AppsFragmentBinding>inflateInternal(inflater, R.layout.apps_fragment, null, false, component);
  }

  @NonNull
  public static AppsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an apps_fragment inflation; a view bound to another
    // layout would not yield this type.
    return (AppsFragmentBinding)bind(component, view, R.layout.apps_fragment);
  }
}
