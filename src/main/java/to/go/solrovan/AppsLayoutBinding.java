/*
 * Binding base for the apps_layout item view. It exposes the description text, icon background,
 * icon, launch layout and notification badge views, and keeps the IntegrationsListItemViewModel
 * the row shows. setViewModel is abstract, so the subclass decides which views refresh when the
 * item changes. The static inflate and bind overloads mirror each other: the short forms pass
 * DataBindingUtil's default component. The long forms inflate or bind against R.layout.apps_layout
 * and return the binding already cast.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;
import to.go.ui.apps.IntegrationsListViewModel;
import to.go.ui.utils.views.MultiFormatImageView;

public abstract class AppsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView appDescTv;

  @NonNull
  public final ImageView appIconBackgroundIv;

  @NonNull
  public final MultiFormatImageView appIconIv;

  @NonNull
  public final LinearLayout appLaunchLayout;

  @NonNull
  public final ImageView appNotificationBadge;

  /**
   * One binding shows one list item; this field is null until setViewModel is called, and
   * getViewModel returns it unchanged.
   */
  protected IntegrationsListViewModel.IntegrationsListItemViewModel mViewModel;

  /**
   * The views arrive already located and cast by the subclass constructor, which reads them from
   * its bindings array.
   */
  protected AppsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appDescTv, ImageView appIconBackgroundIv, MultiFormatImageView appIconIv,
      LinearLayout appLaunchLayout, ImageView appNotificationBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appDescTv = appDescTv;
    this.appIconBackgroundIv = appIconBackgroundIv;
    this.appIconIv = appIconIv;
    this.appLaunchLayout = appLaunchLayout;
    this.appNotificationBadge = appNotificationBadge;
  }

  public abstract void setViewModel(
      @Nullable IntegrationsListViewModel.IntegrationsListItemViewModel viewModel);

  @Nullable
  public IntegrationsListViewModel.IntegrationsListItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AppsLayoutBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppsLayoutBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so a binding created here always matches the view fields declared
    // above.
    return ViewDataBinding.<AppsLayoutBinding>inflateInternal(inflater, R.layout.apps_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AppsLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppsLayoutBinding inflate(LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false gives a root that is not yet in any container and has
    // no parent layout parameters.
    return ViewDataBinding.<AppsLayoutBinding>inflateInternal(inflater, R.layout.apps_layout, null, false, component);
  }

  @NonNull
  public static AppsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an apps_layout inflation for the cast to this type to hold.
    return (AppsLayoutBinding)bind(component, view, R.layout.apps_layout);
  }
}
