/*
 * Gives typed access to the create_team layout: its name EditText, Next Button and top ImageView
 * as final fields, plus a CreateTeamViewModel variable. Every inflate overload funnels into
 * ViewDataBinding.inflateInternal with R.layout.create_team, and bind wraps a view already
 * inflated from it; overloads without a component use DataBindingUtil.getDefaultComponent(). The
 * view fields are fixed once in the constructor by the subclass that maps them, while setViewModel
 * is left to that subclass and getViewModel only reads mViewModel.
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
 * Binding for create_team.
 */
public abstract class CreateTeamBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText createTeamName;

  @NonNull
  public final android.widget.Button createTeamNext;

  @NonNull
  public final android.widget.ImageView createTeamTopImage;

  @Bindable
  protected to.go.ui.teams.CreateTeamViewModel mViewModel;

  protected CreateTeamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText createTeamName, android.widget.Button createTeamNext,
      android.widget.ImageView createTeamTopImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createTeamName = createTeamName;
    this.createTeamNext = createTeamNext;
    // The three views are stored before the subclass clears their tags, so they are usable as soon
    // as the super constructor returns.
    this.createTeamTopImage = createTeamTopImage;
  }

  public abstract void setViewModel(@Nullable to.go.ui.teams.CreateTeamViewModel viewModel);

  @Nullable
  public to.go.ui.teams.CreateTeamViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CreateTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreateTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; either way root lends its
    // layout params.
    return ViewDataBinding.<CreateTeamBinding>inflateInternal(inflater, R.layout.create_team, root, attachToRoot, component);
  }

  @NonNull
  public static CreateTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreateTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false attach leave the view detached for the caller to place.
    return ViewDataBinding.<CreateTeamBinding>inflateInternal(inflater, R.layout.create_team, null, false, component);
  }

  public static CreateTeamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreateTeamBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from create_team for the cast to hold.
    return (CreateTeamBinding)bind(component, view, R.layout.create_team);
  }
}
