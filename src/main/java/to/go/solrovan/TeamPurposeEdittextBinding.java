/*
 * Declares the typed binding for the team_purpose_edittext layout. It holds a view model and a
 * nullable visibility flag, and offers static inflate and bind factories that all pass this layout
 * id to the data binding library. The getters return the last values stored by the setters, which
 * a subclass implements so that each assignment also schedules a rebind of the views. Overloads
 * without a component pass DataBindingUtil's default component.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;
import to.go.ui.signup.teamPurpose.TeamPurposeEditTextViewModel;

public abstract class TeamPurposeEdittextBinding extends ViewDataBinding {
  /**
   * Last view model handed to setViewModel, read on the next rebind; may be null.
   */
  protected TeamPurposeEditTextViewModel mViewModel;

  /**
   * Boxed so it can be null; the implementing class treats a null value as false.
   */
  protected Boolean mIsVisible;

  protected TeamPurposeEdittextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(TeamPurposeEditTextViewModel viewModel);

  public TeamPurposeEditTextViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setIsVisible(Boolean isVisible);

  public Boolean getIsVisible() {
    return mIsVisible;
  }

  public static TeamPurposeEdittextBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TeamPurposeEdittextBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<TeamPurposeEdittextBinding>inflateInternal(inflater, R.layout.team_purpose_edittext, root, attachToRoot, component);
  }

  public static TeamPurposeEdittextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TeamPurposeEdittextBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<TeamPurposeEdittextBinding>inflateInternal(inflater, R.layout.team_purpose_edittext, null, false, component);
  }

  public static TeamPurposeEdittextBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TeamPurposeEdittextBinding bind(View view, Object component) {
    // Casts the binding the library finds or creates for this view against the edittext layout id.
    return (TeamPurposeEdittextBinding)bind(component, view, R.layout.team_purpose_edittext);
  }
}
