/*
 * Declares the typed binding for the team_purpose_spinner layout, holding a
 * TeamPurposeSpinnerViewModel and a nullable visibility flag. The setters are abstract so that an
 * implementing class can store the value and schedule a rebind; the getters only return what was
 * stored. The static inflate and bind overloads resolve to the data binding library with this
 * layout id, and those without a component pass DataBindingUtil's default.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;
import to.go.ui.signup.teamPurpose.TeamPurposeSpinnerViewModel;

public abstract class TeamPurposeSpinnerBinding extends ViewDataBinding {
  /**
   * Last view model passed to setViewModel; may be null.
   */
  protected TeamPurposeSpinnerViewModel mViewModel;

  /**
   * Boxed so it can be left null.
   */
  protected Boolean mIsVisible;

  protected TeamPurposeSpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(TeamPurposeSpinnerViewModel viewModel);

  public TeamPurposeSpinnerViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setIsVisible(Boolean isVisible);

  public Boolean getIsVisible() {
    return mIsVisible;
  }

  public static TeamPurposeSpinnerBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TeamPurposeSpinnerBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<TeamPurposeSpinnerBinding>inflateInternal(inflater, R.layout.team_purpose_spinner, root, attachToRoot, component);
  }

  public static TeamPurposeSpinnerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TeamPurposeSpinnerBinding inflate(LayoutInflater inflater, Object component) {
    // No parent and attachToRoot false: the caller attaches the returned root view.
    return ViewDataBinding.<TeamPurposeSpinnerBinding>inflateInternal(inflater, R.layout.team_purpose_spinner, null, false, component);
  }

  public static TeamPurposeSpinnerBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TeamPurposeSpinnerBinding bind(View view, Object component) {
    // Uses team_purpose_spinner as the expected layout when binding an existing view.
    return (TeamPurposeSpinnerBinding)bind(component, view, R.layout.team_purpose_spinner);
  }
}
