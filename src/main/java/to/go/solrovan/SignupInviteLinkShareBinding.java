/*
 * Declares the binding type for the signup_invite_link_share layout: it holds a nullable
 * ShareInviteLinkViewModel and offers static inflate and bind entry points. The shorter overloads
 * pass DataBindingUtil's default component to the deprecated variants, which inflate or bind
 * R.layout.signup_invite_link_share and cast the result to this type.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;
import to.go.ui.signup.shareInviteLink.ShareInviteLinkViewModel;

public abstract class SignupInviteLinkShareBinding extends ViewDataBinding {

    @Nullable
    protected ShareInviteLinkViewModel mViewModel;

    protected SignupInviteLinkShareBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
  /**
   * Implemented by the concrete binding; getViewModel only reads mViewModel.
   */
  public abstract void setViewModel(@Nullable ShareInviteLinkViewModel   ViewModel) ;
  public @Nullable ShareInviteLinkViewModel   getViewModel() {
    return mViewModel;
  }
  public static SignupInviteLinkShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Nullable
  @Deprecated
  public static SignupInviteLinkShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot decides whether the inflated view is added to root or only measured against it.
    return (SignupInviteLinkShareBinding)ViewDataBinding.inflateInternal(inflater, R.layout.signup_invite_link_share, root, attachToRoot, bindingComponent);
  }
  public static SignupInviteLinkShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Nullable
  @Deprecated
  public static SignupInviteLinkShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Passes a null parent and false, so the returned binding's root view has no parent.
    return (SignupInviteLinkShareBinding)ViewDataBinding.<SignupInviteLinkShareBinding>inflateInternal(inflater, R.layout.signup_invite_link_share, null, false, bindingComponent);
  }
  public static SignupInviteLinkShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  /**
   * @deprecated use {@link #bind(View)}
   */
  @Nullable
  @Deprecated
  public static SignupInviteLinkShareBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return (SignupInviteLinkShareBinding)bind(bindingComponent, view, R.layout.signup_invite_link_share);
  }
}
