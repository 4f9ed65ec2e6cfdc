/*
 * Holds typed references to the email views, the Google sign-in and next buttons, and the support
 * text of the oauth_fragment layout, together with the SSOAuthViewModel bound to them. The static
 * inflate and bind factories get an instance through the data binding library, which returns the
 * concrete subclass that implements setViewModel. Each short overload passes the default binding
 * component from DataBindingUtil to its longer form.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.ui.signup.viewModel.SSOAuthViewModel;

public abstract class OauthFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView editEmail;

  @NonNull
  public final TextView email;

  @NonNull
  public final Button nextButtonContainer;

  @NonNull
  public final Button signInWithGoogle;

  @NonNull
  public final TextView txtContactSupportGoogleOauth;

  /**
   * Set only through the subclass's setViewModel; getViewModel returns null until then.
   */
  @Bindable
  protected SSOAuthViewModel mViewModel;

  /**
   * The views are found from the root by the subclass and handed in ready to use, and
   * _localFieldCount is the number of observable slots the base class tracks.
   */
  protected OauthFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView editEmail, TextView email, Button nextButtonContainer, Button signInWithGoogle,
      TextView txtContactSupportGoogleOauth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editEmail = editEmail;
    this.email = email;
    this.nextButtonContainer = nextButtonContainer;
    this.signInWithGoogle = signInWithGoogle;
    this.txtContactSupportGoogleOauth = txtContactSupportGoogleOauth;
  }

  public abstract void setViewModel(@Nullable SSOAuthViewModel viewModel);

  @Nullable
  public SSOAuthViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static OauthFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OauthFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the caller adds the
    // view.
    return ViewDataBinding.<OauthFragmentBinding>inflateInternal(inflater, to.go.R.layout.oauth_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static OauthFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OauthFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller is responsible for placing the returned root view.
    return ViewDataBinding.<OauthFragmentBinding>inflateInternal(inflater, to.go.R.layout.oauth_fragment, null, false, component);
  }

  @NonNull
  public static OauthFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OauthFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from oauth_fragment; the cast assumes the library yields this
    // binding type for that layout id.
    return (OauthFragmentBinding) ViewDataBinding.bind(component, view, to.go.R.layout.oauth_fragment);
  }
}
