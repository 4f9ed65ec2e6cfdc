/*
 * Declares the binding for the set_password layout and holds a SetPasswordViewModel. It exposes
 * the password and confirm-password fields with their input layouts, the next-button container and
 * a progress text. A subclass supplies setViewModel. The static inflate and bind overloads resolve
 * R.layout.set_password; those without a component pass the default one.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;
import to.go.ui.signup.viewModel.SetPasswordViewModel;
import to.go.ui.utils.views.TextInputLayoutWithoutFilter;

public abstract class SetPasswordBinding extends ViewDataBinding {
  /**
   * All exposed views are final and are assigned once, in the constructor, from the views the
   * subclass looked up.
   */
  @NonNull
  public final EditText confirmPassword;

  @NonNull
  public final TextInputLayoutWithoutFilter layoutConfirmPassword;

  @NonNull
  public final TextInputLayoutWithoutFilter layoutPassword;

  @NonNull
  public final LinearLayout nextButtonContainer;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView progressText;

  /**
   * Read back through getViewModel; only the subclass's setViewModel assigns it.
   */
  @Bindable
  protected SetPasswordViewModel mViewModel;

  /**
   * Takes the views in a fixed order, and each is stored into its field unchecked, so the subclass
   * must pass them matching these parameters.
   */
  protected SetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText confirmPassword, TextInputLayoutWithoutFilter layoutConfirmPassword,
      TextInputLayoutWithoutFilter layoutPassword, LinearLayout nextButtonContainer,
      EditText password, TextView progressText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmPassword = confirmPassword;
    this.layoutConfirmPassword = layoutConfirmPassword;
    this.layoutPassword = layoutPassword;
    this.nextButtonContainer = nextButtonContainer;
    this.password = password;
    this.progressText = progressText;
  }

  /**
   * Left to the subclass, which stores the view model and schedules the rebind.
   */
  public abstract void setViewModel(@Nullable SetPasswordViewModel viewModel);

  @Nullable
  public SetPasswordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root only supplies layout parameters and the inflated view is
    // not added to it.
    return (SetPasswordBinding)ViewDataBinding.inflateInternal(inflater, R.layout.set_password, root, attachToRoot, component);
  }

  @NonNull
  public static SetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view is returned detached.
    return (SetPasswordBinding)ViewDataBinding.inflateInternal(inflater, R.layout.set_password, null, false, component);
  }

  public static SetPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // Assumes the view was inflated from set_password; the cast relies on that layout.
    return (SetPasswordBinding)bind(component, view, R.layout.set_password);
  }
}
