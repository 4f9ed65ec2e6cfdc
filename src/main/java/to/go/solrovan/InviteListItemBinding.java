/*
 * Abstract binding for the invite_list_item layout, holding an InviteViewModel.InviteListItem that
 * the concrete subclass applies through setViewModel. Static inflate and bind methods create a
 * binding from a LayoutInflater or attach one to an existing view. The overloads without a
 * component argument use DataBindingUtil's default component.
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
import to.go.ui.invite.InviteViewModel;

public abstract class InviteListItemBinding extends ViewDataBinding {
  /**
   * Holds the last item passed to setViewModel; getViewModel returns it unchanged.
   */
  @Bindable
  protected InviteViewModel.InviteListItem mViewModel;

  protected InviteListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable InviteViewModel.InviteListItem viewModel);

  @Nullable
  public InviteViewModel.InviteListItem getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static InviteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InviteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates invite_list_item under the given parent and casts the binding it returns to this
    // type.
    return (InviteListItemBinding)ViewDataBinding.<InviteListItemBinding>inflateInternal(inflater, R.layout.invite_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static InviteListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InviteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy.
    return (InviteListItemBinding)ViewDataBinding.<InviteListItemBinding>inflateInternal(inflater, R.layout.invite_list_item, null, false, component);
  }

  public static InviteListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InviteListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Creates the binding for an already inflated invite_list_item view instead of inflating a new
    // one.
    return (InviteListItemBinding)bind(component, view, R.layout.invite_list_item);
  }
}
