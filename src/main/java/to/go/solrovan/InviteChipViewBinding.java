/*
 * Base type for the binding of the invite chip layout, holding its avatar view and the bound
 * InviteListItem. The static inflate and bind methods build or attach a binding for that layout.
 * The overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated ones. A subclass supplies setViewModel and the actual view updates.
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
import to.go.ui.contacts.AvatarView;
import to.go.ui.invite.InviteViewModel;

public abstract class InviteChipViewBinding extends ViewDataBinding {
  @NonNull
  public final AvatarView avatarView;

  /**
   * Exposed read-only through getViewModel; only the subclass's setViewModel assigns it.
   */
  @Bindable
  protected InviteViewModel.InviteListItem mViewModel;

  protected InviteChipViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarView avatarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
  }

  public abstract void setViewModel(@Nullable InviteViewModel.InviteListItem viewModel);

  @Nullable
  public InviteViewModel.InviteListItem getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static InviteChipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InviteChipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InviteChipViewBinding>inflateInternal(inflater, R.layout.invite_chip_view, root, attachToRoot, component);
  }

  @NonNull
  public static InviteChipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InviteChipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the chip layout with no parent and without attaching it.
    return ViewDataBinding.<InviteChipViewBinding>inflateInternal(inflater, R.layout.invite_chip_view, null, false, component);
  }

  @NonNull
  public static InviteChipViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InviteChipViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that already contains the invite chip layout, and casts the result to this
    // type.
    return (InviteChipViewBinding)bind(component, view, R.layout.invite_chip_view);
  }
}
