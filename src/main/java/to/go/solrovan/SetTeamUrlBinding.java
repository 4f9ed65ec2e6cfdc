/*
 * Declares the binding for the set_team_url layout: three view handles plus two bindable
 * view-model slots, one SelectTeamUrlViewModel and one SelectAccountViewModel. A concrete subclass
 * implements the two setters. The static inflate and bind methods all delegate to ViewDataBinding,
 * using the default DataBindingComponent when the caller gives none.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;
import to.go.ui.teams.SelectAccountViewModel;
import to.go.ui.teams.SelectTeamUrlViewModel;

public abstract class SetTeamUrlBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnCreateLayout;

  @NonNull
  public final TextView domainTextView;

  @NonNull
  public final TextView progressText;

  /**
   * Marked Bindable so that changes made through the subclass's setter can be announced;
   * getViewModel returns it as stored.
   */
  @Bindable
  protected SelectTeamUrlViewModel mViewModel;

  @Bindable
  protected SelectAccountViewModel mAccountViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches, and the three views
   * arrive already looked up from the inflated tree.
   */
  protected SetTeamUrlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnCreateLayout, TextView domainTextView, TextView progressText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreateLayout = btnCreateLayout;
    this.domainTextView = domainTextView;
    this.progressText = progressText;
  }

  public abstract void setViewModel(@Nullable SelectTeamUrlViewModel viewModel);

  @Nullable
  public SelectTeamUrlViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setAccountViewModel(@Nullable SelectAccountViewModel accountViewModel);

  @Nullable
  public SelectAccountViewModel getAccountViewModel() {
    return mAccountViewModel;
  }

  @NonNull
  public static SetTeamUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // In this form, root supplies layout parameters, and attachToRoot decides whether the inflated
    // view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetTeamUrlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SetTeamUrlBinding>inflateInternal(inflater, R.layout.set_team_url, root, attachToRoot, component);
  }

  @NonNull
  public static SetTeamUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetTeamUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and no attaching, so the returned binding's root view stands alone until
    // the caller adds it somewhere.
    return ViewDataBinding.<SetTeamUrlBinding>inflateInternal(inflater, R.layout.set_team_url, null, false, component);
  }

  @NonNull
  public static SetTeamUrlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetTeamUrlBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id set_team_url tells the base class which layout's bindings to match against the
    // given view tree.
    return (SetTeamUrlBinding)bind(component, view, R.layout.set_team_url);
  }
}
