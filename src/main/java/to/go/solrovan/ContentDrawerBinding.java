/*
 * Declares the binding for the content_drawer layout: one bindable NavDrawerViewModel variable and
 * a ListView exposed as the public field teamsRv. Callers get the binding from the static inflate
 * or bind methods, and the overloads without a component use DataBindingUtil's default component.
 * setViewModel is left abstract for a concrete subclass, and getViewModel returns the model it
 * last stored.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;
import to.go.ui.home.NavDrawerViewModel;

public abstract class ContentDrawerBinding extends ViewDataBinding {
  @Bindable
  protected NavDrawerViewModel mViewModel;

  /**
   * Assigned once in the constructor from the inflated layout, so callers can attach an adapter to
   * this list directly.
   */
  @NonNull
  public final ListView teamsRv;

  protected ContentDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView teamsRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.teamsRv = teamsRv;
  }

  /**
   * Null is accepted. What the drawer shows for a null model depends on the concrete binding.
   */
  public abstract void setViewModel(@Nullable NavDrawerViewModel viewModel);

  @Nullable
  public NavDrawerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ContentDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates content_drawer and returns its binding, and attachToRoot decides
    // whether the inflated view is added to root.
    return ViewDataBinding.<ContentDrawerBinding>inflateInternal(inflater, R.layout.content_drawer, root, attachToRoot, component);
  }

  @NonNull
  public static ContentDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the returned root view to a
    // hierarchy.
    return ViewDataBinding.<ContentDrawerBinding>inflateInternal(inflater, R.layout.content_drawer, null, false, component);
  }

  public static ContentDrawerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentDrawerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from the content_drawer layout.
    return (ContentDrawerBinding)bind(component, view, R.layout.content_drawer);
  }
}
