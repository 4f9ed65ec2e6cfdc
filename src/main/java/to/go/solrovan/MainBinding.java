/*
 * Declares the typed binding for the main layout, exposing the drawer layout and the content_main
 * view as final fields along with the bindable navigation drawer view model. Static inflate and
 * bind methods route through the data binding library with the main layout id, and the concrete
 * subclass supplies setViewModel.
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
import androidx.drawerlayout.widget.DrawerLayout;

import to.go.R;
import to.go.ui.home.NavDrawerViewModel;

public abstract class MainBinding extends ViewDataBinding {

  /**
   * Holds the last view model given to setViewModel; it stays null until one is set.
   */
  @Bindable
  protected NavDrawerViewModel mViewModel;

  @NonNull
  public final View contentMain;

  @NonNull
  public final DrawerLayout drawerLayout;

  protected MainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View contentMain, DrawerLayout drawerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentMain = contentMain;
    this.drawerLayout = drawerLayout;
  }

  public abstract void setViewModel(@Nullable NavDrawerViewModel viewModel);

  @Nullable
  public NavDrawerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates main and attaches it to root only if attachToRoot is true; the overloads without a
    // component pass the default one.
    return ViewDataBinding.<MainBinding>inflateInternal(inflater, R.layout.main, root, attachToRoot, component);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MainBinding>inflateInternal(inflater, R.layout.main, null, false, component);
  }

  public static MainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from the main layout, as the cast assumes.
    return (MainBinding)bind(component, view, R.layout.main);
  }
}
