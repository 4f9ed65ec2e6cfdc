/*
 * Declares the binding type for the signupteam_team_list_item layout. It holds a TeamInfoItem view
 * model in mViewModel and offers static ways to get an instance. Each inflate and bind overload
 * without a component fills in DataBindingUtil.getDefaultComponent() and delegates to a deprecated
 * overload that takes the component as Object. Those overloads hand
 * R.layout.signupteam_team_list_item to the data binding library. setViewModel is abstract, so
 * storing the item and scheduling a rebind is left to a subclass.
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
import to.go.ui.signup.team.SignupJoinExistingTeamViewModel;

public abstract class SignupteamTeamListItemBinding extends ViewDataBinding {
  
  /**
   * Stays null until a subclass assigns it, so getViewModel returns null before any item is set.
   */
  @Bindable
  protected SignupJoinExistingTeamViewModel.TeamInfoItem mViewModel;

  protected SignupteamTeamListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(SignupJoinExistingTeamViewModel.TeamInfoItem viewModel);

  public SignupJoinExistingTeamViewModel.TeamInfoItem getViewModel() {
    return mViewModel;
  }

  public static SignupteamTeamListItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot go straight to inflation, with the same meaning as in
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static SignupteamTeamListItemBinding inflate(LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SignupteamTeamListItemBinding>inflateInternal(inflater, R.layout.signupteam_team_list_item, root, attachToRoot, component);
  }

  public static SignupteamTeamListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static SignupteamTeamListItemBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated view is not added to any parent.
    return ViewDataBinding.<SignupteamTeamListItemBinding>inflateInternal(inflater, R.layout.signupteam_team_list_item, null, false, component);
  }

  public static SignupteamTeamListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static SignupteamTeamListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for the root view of a signupteam_team_list_item layout, since the
    // layout id decides which binding the library builds.
    return (SignupteamTeamListItemBinding)bind(component, view, R.layout.signupteam_team_list_item);
  }
}
