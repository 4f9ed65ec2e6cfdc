/*
 * Declares the view fields and view-model property for the email sign-up layout, plus static entry
 * points that create a binding for it. The inflate overloads inflate
 * R.layout.signupfragment_email, and the bind overloads attach to a view that is already inflated.
 * Both rely on the data binding library to return an instance typed as this class. Overloads
 * without a component pass DataBindingUtil's default one. A subclass supplies setViewModel and
 * stores the model in mViewModel.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;
import to.go.ui.signup.viewModel.SignupEmailViewModel;
import to.go.ui.utils.views.TextInputLayoutWithoutFilter;

public abstract class SignupfragmentEmailBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSignupEmail;

  @NonNull
  public final TextInputLayoutWithoutFilter layoutEmail;

  @NonNull
  public final LinearLayout nextButtonContainer;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ScrollView scrollviewSignup;

  @NonNull
  public final Button signInWithGoogle;

  @NonNull
  public final TextView signupTerms;

  @NonNull
  public final TextView txtContactSupportGoogleOauth;

  @Bindable
  protected SignupEmailViewModel mViewModel;

  /**
   * The views arrive already found by the subclass's mapping step and are kept for direct access;
   * _localFieldCount sizes the base class's table of observable registrations.
   */
  protected SignupfragmentEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSignupEmail, TextInputLayoutWithoutFilter layoutEmail,
      LinearLayout nextButtonContainer, TextView progressText, ScrollView scrollviewSignup,
      Button signInWithGoogle, TextView signupTerms, TextView txtContactSupportGoogleOauth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSignupEmail = etSignupEmail;
    this.layoutEmail = layoutEmail;
    this.nextButtonContainer = nextButtonContainer;
    this.progressText = progressText;
    this.scrollviewSignup = scrollviewSignup;
    this.signInWithGoogle = signInWithGoogle;
    this.signupTerms = signupTerms;
    this.txtContactSupportGoogleOauth = txtContactSupportGoogleOauth;
  }

  public abstract void setViewModel(@Nullable SignupEmailViewModel viewModel);

  @Nullable
  public SignupEmailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SignupfragmentEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the deprecated overload below lets a caller pass its own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SignupfragmentEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot has LayoutInflater's meaning: when true, the inflated view is added to root,
    // and root may be null.
    return ViewDataBinding.<SignupfragmentEmailBinding>inflateInternal(inflater, R.layout.signupfragment_email, root, attachToRoot, component);
  }

  @NonNull
  public static SignupfragmentEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SignupfragmentEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated view is not attached to anything.
    return ViewDataBinding.<SignupfragmentEmailBinding>inflateInternal(inflater, R.layout.signupfragment_email, null, false, component);
  }

  public static SignupfragmentEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SignupfragmentEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a signupfragment_email hierarchy for the cast to hold.
    return (SignupfragmentEmailBinding)bind(component, view, R.layout.signupfragment_email);
  }
}
