/*
 * Declares the data-binding type for the create_new_channel_guest_dialog layout, holding its
 * CreateNewChannelGuestDialogViewModel. The static inflate and bind methods either inflate that
 * layout or attach to an existing view, and return the binding typed as this class. Overloads
 * without a component pass DataBindingUtil's default component to the deprecated overloads that
 * take one.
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
import to.go.ui.invite.guests.CreateNewChannelGuestDialogViewModel;

public abstract class CreateNewChannelGuestDialogBinding extends ViewDataBinding {

  @Bindable
  protected CreateNewChannelGuestDialogViewModel mViewModel;

  protected CreateNewChannelGuestDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable CreateNewChannelGuestDialogViewModel viewModel);

  @Nullable
  public CreateNewChannelGuestDialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CreateNewChannelGuestDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot decides whether the inflated view is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateNewChannelGuestDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CreateNewChannelGuestDialogBinding>inflateInternal(inflater, R.layout.create_new_channel_guest_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static CreateNewChannelGuestDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateNewChannelGuestDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CreateNewChannelGuestDialogBinding>inflateInternal(inflater, R.layout.create_new_channel_guest_dialog, null, false, component);  }

  public static CreateNewChannelGuestDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreateNewChannelGuestDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the library check that the view really came from this layout before
    // returning a binding for it.
    return (CreateNewChannelGuestDialogBinding)bind(component, view, R.layout.create_new_channel_guest_dialog);
  }
}
