/*
 * Declares the typed binding for the signupfragment_verify layout: ten public final view
 * references and a bindable SignupVerifyViewModel slot whose setter a concrete subclass supplies.
 * The static inflate overloads create that layout through ViewDataBinding.inflateInternal, and the
 * bind overloads wrap a view inflated elsewhere. The forms without a component argument fill in
 * DataBindingUtil's default component. Callers get an instance from these factories, not from the
 * protected constructor, then set the view model and reach views through the fields.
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
 * Binding for signupfragment_verify: btnSignupVerifyForgotPassword, btnSignupVerifyResendPin, btnSingupVerifyEditEmail, editPassword, editPin, nextButtonContainer, progressText, scrollviewSignup, tvSignupVerifyEmail, txtContactSupportGoogleOauth; the view model is the bound variable.
 */
public abstract class SignupfragmentVerifyBinding extends ViewDataBinding {
  /**
   * Each view reference is filled once by the constructor from the views the subclass resolved in
   * the layout, and is never reassigned afterwards.
   */
  @NonNull
  public final android.widget.TextView btnSignupVerifyForgotPassword;

  @NonNull
  public final android.widget.TextView btnSignupVerifyResendPin;

  @NonNull
  public final android.widget.ImageView btnSingupVerifyEditEmail;

  /**
   * The two EditText fields hold what the user typed, so callers read their text here directly
   * rather than through the view model slot.
   */
  @NonNull
  public final android.widget.EditText editPassword;

  @NonNull
  public final android.widget.EditText editPin;

  @NonNull
  public final android.widget.LinearLayout nextButtonContainer;

  @NonNull
  public final android.widget.TextView progressText;

  @NonNull
  public final android.widget.ScrollView scrollviewSignup;

  @NonNull
  public final android.widget.TextView tvSignupVerifyEmail;

  @NonNull
  public final android.widget.TextView txtContactSupportGoogleOauth;

  /**
   * Written by the subclass's setViewModel; getViewModel returns it as is, which is null until a
   * model is set.
   */
  @Bindable
  protected to.go.ui.signup.viewModel.SignupVerifyViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches, and it is passed
   * straight to the base class.
   */
  protected SignupfragmentVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnSignupVerifyForgotPassword,
      android.widget.TextView btnSignupVerifyResendPin,
      android.widget.ImageView btnSingupVerifyEditEmail,
      android.widget.EditText editPassword,
      android.widget.EditText editPin,
      android.widget.LinearLayout nextButtonContainer,
      android.widget.TextView progressText,
      android.widget.ScrollView scrollviewSignup,
      android.widget.TextView tvSignupVerifyEmail,
      android.widget.TextView txtContactSupportGoogleOauth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSignupVerifyForgotPassword = btnSignupVerifyForgotPassword;
    this.btnSignupVerifyResendPin = btnSignupVerifyResendPin;
    this.btnSingupVerifyEditEmail = btnSingupVerifyEditEmail;
    this.editPassword = editPassword;
    this.editPin = editPin;
    this.nextButtonContainer = nextButtonContainer;
    this.progressText = progressText;
    this.scrollviewSignup = scrollviewSignup;
    this.tvSignupVerifyEmail = tvSignupVerifyEmail;
    this.txtContactSupportGoogleOauth = txtContactSupportGoogleOauth;
  }

  public abstract void setViewModel(@Nullable to.go.ui.signup.viewModel.SignupVerifyViewModel viewModel);

  @Nullable
  public to.go.ui.signup.viewModel.SignupVerifyViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SignupfragmentVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. With attachToRoot false, root only supplies layout
    // params and the returned view is left unattached, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SignupfragmentVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Deprecated form that lets the caller pass its own component. inflateInternal inflates
    // R.layout.signupfragment_verify and returns the binding created for it.
    return ViewDataBinding.<SignupfragmentVerifyBinding>inflateInternal(inflater, R.layout.signupfragment_verify, root, attachToRoot, component);
  }

  @NonNull
  public static SignupfragmentVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout is inflated detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SignupfragmentVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null root with attachToRoot false, so the returned root view has no parent until
    // the caller adds it somewhere.
    return ViewDataBinding.<SignupfragmentVerifyBinding>inflateInternal(inflater, R.layout.signupfragment_verify, null, false, component);
  }

  public static SignupfragmentVerifyBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SignupfragmentVerifyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from signupfragment_verify for the cast to hold.
    return (SignupfragmentVerifyBinding)bind(component, view, R.layout.signupfragment_verify);
  }
}
