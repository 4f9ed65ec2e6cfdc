/*
 * Declares the binding type for invite_as_layout, exposing its toolbar view and a bindable
 * InviteAsViewModel. getViewModel returns the stored field, and setViewModel is left to a
 * subclass. The inflate and bind helpers follow the usual pattern: calls with no component use
 * DataBindingUtil's default, and every path passes R.layout.invite_as_layout to ViewDataBinding.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;
import to.go.ui.invite.InviteAsViewModel;

public abstract class InviteAsLayoutBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view the subclass found in the layout.
   */
  @NonNull
  public final Toolbar inviteAsToolbar;

  @Bindable
  protected InviteAsViewModel mViewModel;

  protected InviteAsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar inviteAsToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inviteAsToolbar = inviteAsToolbar;
  }

  /**
   * A subclass is expected to store the view model in mViewModel, which getViewModel returns.
   */
  public abstract void setViewModel(@Nullable InviteAsViewModel viewModel);

  @Nullable
  public InviteAsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static InviteAsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component with the given parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static InviteAsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot behaves as in LayoutInflater; a null root leaves the view unattached.
    return ViewDataBinding.<InviteAsLayoutBinding>inflateInternal(inflater, R.layout.invite_as_layout, root, attachToRoot, component);
  }

  @NonNull
  public static InviteAsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static InviteAsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the view is returned unattached.
    return ViewDataBinding.<InviteAsLayoutBinding>inflateInternal(inflater, R.layout.invite_as_layout, null, false, component);
  }

  public static InviteAsLayoutBinding bind(@NonNull View view) {
    // Binds an existing view using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  public static InviteAsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from invite_as_layout, since the layout id selects the
    // binding class that is cast here.
    return (InviteAsLayoutBinding)bind(component, view, R.layout.invite_as_layout);
  }
}
