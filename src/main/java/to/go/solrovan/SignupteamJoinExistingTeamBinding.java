/*
 * Declares the typed binding for the signupteam_join_existing_team layout: a Continue button, a
 * RecyclerView of teams and a bindable SignupJoinExistingTeamViewModel slot whose setter the
 * concrete class implements. The static inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an inflated view. The forms without
 * a component argument use DataBindingUtil's default component. Both view fields are final and
 * non-null once the constructor has run.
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
 * Binding for signupteam_join_existing_team.
 */
public abstract class SignupteamJoinExistingTeamBinding extends ViewDataBinding {
  /**
   * Filled once by the constructor from the view the subclass resolved in the layout, and never
   * reassigned.
   */
  @NonNull
  public final android.widget.Button continueButton;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView teamsList;

  /**
   * Written by the subclass's setViewModel; getViewModel returns it, which is null before any
   * model is set.
   */
  @Bindable
  protected to.go.ui.signup.team.SignupJoinExistingTeamViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass registers.
   */
  protected SignupteamJoinExistingTeamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button continueButton, androidx.recyclerview.widget.RecyclerView teamsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.teamsList = teamsList;
  }

  /**
   * Accepts null. The subclass then leaves the button disabled with no click listener and does not
   * touch the list's adapter.
   */
  public abstract void setViewModel(@Nullable to.go.ui.signup.team.SignupJoinExistingTeamViewModel viewModel);

  @Nullable
  public to.go.ui.signup.team.SignupJoinExistingTeamViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SignupteamJoinExistingTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SignupteamJoinExistingTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Deprecated form that accepts a caller-supplied component and inflates
    // R.layout.signupteam_join_existing_team.
    return ViewDataBinding.<SignupteamJoinExistingTeamBinding>inflateInternal(inflater, R.layout.signupteam_join_existing_team, root, attachToRoot, component);
  }

  @NonNull
  public static SignupteamJoinExistingTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SignupteamJoinExistingTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root to a container itself.
    return ViewDataBinding.<SignupteamJoinExistingTeamBinding>inflateInternal(inflater, R.layout.signupteam_join_existing_team, null, false, component);
  }

  public static SignupteamJoinExistingTeamBinding bind(@NonNull View view) {
    // Wraps an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SignupteamJoinExistingTeamBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from signupteam_join_existing_team for the cast to hold.
    return (SignupteamJoinExistingTeamBinding)bind(component, view, R.layout.signupteam_join_existing_team);
  }
}
