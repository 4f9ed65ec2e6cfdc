/*
 * Declares the binding type for the group_info_fragment_footer layout. It exposes one TextView,
 * btnGroupInfoLeaveGroup, and holds a GroupInfoViewModel that a subclass applies through
 * setViewModel. Each inflate overload reaches inflateInternal with that layout id. The bind
 * overloads bind a view already inflated from it and cast the result. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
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
import to.go.ui.groups.viewModels.GroupInfoViewModel;

public abstract class GroupInfoFragmentFooterBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnGroupInfoLeaveGroup;

  @Bindable
  protected GroupInfoViewModel mViewModel;

  protected GroupInfoFragmentFooterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnGroupInfoLeaveGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGroupInfoLeaveGroup = btnGroupInfoLeaveGroup;
  }

  public abstract void setViewModel(@Nullable GroupInfoViewModel viewModel);

  @Nullable
  public GroupInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GroupInfoFragmentFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupInfoFragmentFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root and attachToRoot pass straight through, so the caller decides whether the footer is
    // added to root on inflation.
    return ViewDataBinding.<GroupInfoFragmentFooterBinding>inflateInternal(inflater, R.layout.group_info_fragment_footer, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static GroupInfoFragmentFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupInfoFragmentFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Uses a null parent and false, so the footer is inflated standalone and not attached.
    return ViewDataBinding.<GroupInfoFragmentFooterBinding>inflateInternal(inflater, R.layout.group_info_fragment_footer, null, false, bindingComponent);
  }

  @NonNull
  public static GroupInfoFragmentFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupInfoFragmentFooterBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds a view already inflated from group_info_fragment_footer and casts the result to this
    // type.
    return (GroupInfoFragmentFooterBinding)bind(bindingComponent, view, R.layout.group_info_fragment_footer);
  }
}
