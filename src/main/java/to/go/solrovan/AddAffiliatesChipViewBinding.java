/*
 * Exposes the avatar and name views of the add_affiliates_chip_view layout together with one
 * bindable ChipItem. It also supplies static factories that inflate that layout or bind an already
 * inflated view. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.add_affiliates_chip_view, and each bind overload ends in ViewDataBinding.bind with the
 * same id. Subclasses implement setChipItem, and getChipItem returns the stored item.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;
import to.go.selsabex.ChipItem;
import to.go.ui.contacts.AvatarView;

public abstract class AddAffiliatesChipViewBinding extends ViewDataBinding {
  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final TextView tvName;

  @Bindable
  protected ChipItem mChipItem;

  protected AddAffiliatesChipViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AvatarView ivAvatar, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
  }

  public abstract void setChipItem(@Nullable ChipItem chipItem);

  @Nullable
  public ChipItem getChipItem() {
    return mChipItem;
  }

  @NonNull
  public static AddAffiliatesChipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component held by DataBindingUtil, so callers that have none still work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddAffiliatesChipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddAffiliatesChipViewBinding>inflateInternal(inflater, R.layout.add_affiliates_chip_view, root, attachToRoot, component);
  }

  @NonNull
  public static AddAffiliatesChipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddAffiliatesChipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates unattached with no parent, so the caller must add the root view itself.
    return ViewDataBinding.<AddAffiliatesChipViewBinding>inflateInternal(inflater, R.layout.add_affiliates_chip_view, null, false, component);
  }

  public static AddAffiliatesChipViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddAffiliatesChipViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from add_affiliates_chip_view.
    return (AddAffiliatesChipViewBinding)bind(component, view, R.layout.add_affiliates_chip_view);
  }
}
