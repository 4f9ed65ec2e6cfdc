/*
 * Abstract binding for invite_selector_layout: a toolbar, a separator view, and two nested
 * InviteSelectorItemLayoutBinding rows for team and guest invites, together with an
 * InviteSelectorViewModel. The nested bindings are exposed so callers can set each row's label,
 * name, description, image and listener. Static inflate and bind methods create the binding or
 * attach it to an existing view.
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
import to.go.ui.invite.InviteSelectorViewModel;

public abstract class InviteSelectorLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar fragmentToolbar;

  /**
   * guestItem and teamItem are full child bindings, not plain views, so their setters drive the
   * content of each row.
   */
  @NonNull
  public final InviteSelectorItemLayoutBinding guestItem;

  @NonNull
  public final View separatorLine;

  @NonNull
  public final InviteSelectorItemLayoutBinding teamItem;

  /**
   * Holds the last value passed to setViewModel; getViewModel returns it unchanged.
   */
  @Bindable
  protected InviteSelectorViewModel mViewModel;

  protected InviteSelectorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar fragmentToolbar, InviteSelectorItemLayoutBinding guestItem, View separatorLine,
      InviteSelectorItemLayoutBinding teamItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentToolbar = fragmentToolbar;
    this.guestItem = guestItem;
    this.separatorLine = separatorLine;
    this.teamItem = teamItem;
  }

  public abstract void setViewModel(@Nullable InviteSelectorViewModel viewModel);

  @Nullable
  public InviteSelectorViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static InviteSelectorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InviteSelectorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates invite_selector_layout under the given parent and casts the binding it returns to
    // this type.
    return (InviteSelectorLayoutBinding)ViewDataBinding.<InviteSelectorLayoutBinding>inflateInternal(inflater, R.layout.invite_selector_layout, root, attachToRoot, component);
  }

  @NonNull
  public static InviteSelectorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InviteSelectorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy.
    return (InviteSelectorLayoutBinding)ViewDataBinding.<InviteSelectorLayoutBinding>inflateInternal(inflater, R.layout.invite_selector_layout, null, false, component);
  }

  public static InviteSelectorLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InviteSelectorLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Creates the binding for an already inflated invite_selector_layout view.
    return (InviteSelectorLayoutBinding)bind(component, view, R.layout.invite_selector_layout);
  }
}
