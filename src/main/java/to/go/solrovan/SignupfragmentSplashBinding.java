/*
 * Base binding for the splash sign-up layout. It exposes one nullable Boolean variable,
 * isSigningIn, which a subclass stores through setIsSigningIn, along with static inflate and bind
 * entry points for R.layout.signupfragment_splash. It declares no view fields, and the overloads
 * without a component pass DataBindingUtil's default one.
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

public abstract class SignupfragmentSplashBinding extends ViewDataBinding {
  /**
   * Stays null until setIsSigningIn runs; as a Boolean it may hold null as well as true or false.
   */
  @Bindable
  protected Boolean mIsSigningIn;

  /**
   * _localFieldCount comes from the subclass and sizes the base class's table of observable
   * registrations.
   */
  protected SignupfragmentSplashBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setIsSigningIn(@Nullable Boolean isSigningIn);

  @Nullable
  public Boolean getIsSigningIn() {
    return mIsSigningIn;
  }

  @NonNull
  public static SignupfragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SignupfragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns the binding typed as this class; with attachToRoot true, the
    // view is added to root.
    return ViewDataBinding.<SignupfragmentSplashBinding>inflateInternal(inflater, R.layout.signupfragment_splash, root, attachToRoot, component);
  }

  @NonNull
  public static SignupfragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SignupfragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SignupfragmentSplashBinding>inflateInternal(inflater, R.layout.signupfragment_splash, null, false, component);
  }

  public static SignupfragmentSplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SignupfragmentSplashBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a signupfragment_splash hierarchy for the cast to succeed.
    return (SignupfragmentSplashBinding)bind(component, view, R.layout.signupfragment_splash);
  }
}
