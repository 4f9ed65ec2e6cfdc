/*
 * Declares the binding type for the group_affiliate_item_view layout: an included
 * AvatarWithPresenceBinding, a name TextView and a subtext TextView, plus a GroupMemberItem that a
 * subclass applies through setViewModel. Each inflate overload reaches inflateInternal with that
 * layout id. The bind overloads bind a view already inflated from it and cast the result.
 * Overloads without a component argument use DataBindingUtil.getDefaultComponent().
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
import to.go.ui.groups.viewModels.GroupMemberItem;

public abstract class GroupAffiliateItemViewBinding extends ViewDataBinding {
  @NonNull
  public final AvatarWithPresenceBinding avatarView;

  @NonNull
  public final TextView groupAffiliateNameView;

  @NonNull
  public final TextView groupAffiliateSubtextView;

  @Bindable
  protected GroupMemberItem mViewModel;

  protected GroupAffiliateItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AvatarWithPresenceBinding avatarView, TextView groupAffiliateNameView,
      TextView groupAffiliateSubtextView) {
    super(_bindingComponent, _root, _localFieldCount);
    // The three view references are final, assigned once here from the views the subclass maps.
    this.avatarView = avatarView;
    this.groupAffiliateNameView = groupAffiliateNameView;
    this.groupAffiliateSubtextView = groupAffiliateSubtextView;
  }

  public abstract void setViewModel(@Nullable GroupMemberItem viewModel);

  @Nullable
  public GroupMemberItem getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GroupAffiliateItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupAffiliateItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root and attachToRoot pass straight through, so the caller decides whether the row is added
    // to root on inflation.
    return ViewDataBinding.<GroupAffiliateItemViewBinding>inflateInternal(inflater, R.layout.group_affiliate_item_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static GroupAffiliateItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupAffiliateItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Uses a null parent and false, so the row is inflated standalone and not attached.
    return ViewDataBinding.<GroupAffiliateItemViewBinding>inflateInternal(inflater, R.layout.group_affiliate_item_view, null, false, bindingComponent);
  }

  @NonNull
  public static GroupAffiliateItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupAffiliateItemViewBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds a view already inflated from group_affiliate_item_view and casts the result to this
    // type.
    return (GroupAffiliateItemViewBinding)bind(bindingComponent, view, R.layout.group_affiliate_item_view);
  }
}
