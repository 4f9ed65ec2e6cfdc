/*
 * Typed binding for use_account_for_teamcreation that carries a SelectAccountViewModel as its one
 * bindable variable. The getter reads the protected field. The abstract setter is implemented by
 * the concrete subclass, which also records the change and schedules a rebind. Static factories
 * inflate the layout or bind an existing view, filling in DataBindingUtil's default component when
 * none is given.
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
 * Binding for use_account_for_teamcreation.
 */
public abstract class UseAccountForTeamcreationBinding extends ViewDataBinding {
  /**
   * Written only through setViewModel and may be null, in which case the subclass binds a null
   * text.
   */
  @Bindable
  protected to.go.ui.teams.SelectAccountViewModel mViewModel;

  /**
   * No views are exposed as fields; the subclass keeps its views private.
   */
  protected UseAccountForTeamcreationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable to.go.ui.teams.SelectAccountViewModel viewModel);

  @Nullable
  public to.go.ui.teams.SelectAccountViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static UseAccountForTeamcreationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UseAccountForTeamcreationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true, the new tree is added under root; otherwise root, if given, only
    // supplies layout parameters.
    return ViewDataBinding.<UseAccountForTeamcreationBinding>inflateInternal(inflater, R.layout.use_account_for_teamcreation, root, attachToRoot, component);
  }

  @NonNull
  public static UseAccountForTeamcreationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UseAccountForTeamcreationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached until the caller adds it
    // somewhere.
    return ViewDataBinding.<UseAccountForTeamcreationBinding>inflateInternal(inflater, R.layout.use_account_for_teamcreation, null, false, component);
  }

  public static UseAccountForTeamcreationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UseAccountForTeamcreationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from use_account_for_teamcreation for the cast to hold.
    return (UseAccountForTeamcreationBinding)bind(component, view, R.layout.use_account_for_teamcreation);
  }
}
