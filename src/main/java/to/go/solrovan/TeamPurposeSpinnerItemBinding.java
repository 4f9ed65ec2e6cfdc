/*
 * Declares the typed binding for the team_purpose_spinner_item layout, whose only variable is a
 * TeamPurposeSpinnerViewModel.TeamPurposeSpinnerItemViewModel. setViewModel is abstract so that a
 * subclass decides how a new value reaches the views, and getViewModel returns the stored value.
 * The inflate and bind overloads all resolve to the data binding library with this layout id;
 * those without a component use DataBindingUtil's default.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;
import to.go.ui.signup.teamPurpose.TeamPurposeSpinnerViewModel;

public abstract class TeamPurposeSpinnerItemBinding extends ViewDataBinding {
  /**
   * Item view model last set for this binding; may be null.
   */
  protected TeamPurposeSpinnerViewModel.TeamPurposeSpinnerItemViewModel mViewModel;

  protected TeamPurposeSpinnerItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(TeamPurposeSpinnerViewModel.TeamPurposeSpinnerItemViewModel viewModel);

  public TeamPurposeSpinnerViewModel.TeamPurposeSpinnerItemViewModel getViewModel() {
    return mViewModel;
  }

  public static TeamPurposeSpinnerItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Attaches to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TeamPurposeSpinnerItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<TeamPurposeSpinnerItemBinding>inflateInternal(inflater, R.layout.team_purpose_spinner_item, root, attachToRoot, component);
  }

  public static TeamPurposeSpinnerItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TeamPurposeSpinnerItemBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.<TeamPurposeSpinnerItemBinding>inflateInternal(inflater, R.layout.team_purpose_spinner_item, null, false, component);
  }

  public static TeamPurposeSpinnerItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TeamPurposeSpinnerItemBinding bind(View view, Object component) {
    // Casts the library's binding for this view, found or created against the spinner item layout.
    return (TeamPurposeSpinnerItemBinding)bind(component, view, R.layout.team_purpose_spinner_item);
  }
}
