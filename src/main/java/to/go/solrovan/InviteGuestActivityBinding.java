/*
 * Binds the invite_guest_activity layout and exposes its FrameLayout container, Toolbar and
 * toolbar title TextView as final fields. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and each bind overload in
 * ViewDataBinding.bind. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated Object-typed forms. The class only
 * holds these references and writes nothing into the views.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;

public abstract class InviteGuestActivityBinding extends ViewDataBinding {
  /**
   * FrameLayout from this layout, fixed for the life of the binding.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * androidx.appcompat Toolbar, the type AppCompatActivity.setSupportActionBar expects.
   */
  @NonNull
  public final Toolbar inviteToolbar;

  /**
   * A separate TextView, so a title written here is independent of any title set on the Toolbar
   * itself.
   */
  @NonNull
  public final TextView inviteToolbarTitle;

  /**
   * Hands the first three arguments to ViewDataBinding before storing the views.
   */
  protected InviteGuestActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer, Toolbar inviteToolbar, TextView inviteToolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.inviteToolbar = inviteToolbar;
    this.inviteToolbarTitle = inviteToolbarTitle;
  }

  @NonNull
  public static InviteGuestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static InviteGuestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false means root only provides layout parameters, and attaching is left to the
    // caller.
    return ViewDataBinding.<InviteGuestActivityBinding>inflateInternal(inflater, R.layout.invite_guest_activity, root, attachToRoot, component);
  }

  @NonNull
  public static InviteGuestActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static InviteGuestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: with a null parent, no parent layout parameters are applied to the root.
    return ViewDataBinding.<InviteGuestActivityBinding>inflateInternal(inflater, R.layout.invite_guest_activity, null, false, component);
  }

  public static InviteGuestActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static InviteGuestActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast from the base type that ViewDataBinding.bind returns.
    return (InviteGuestActivityBinding)bind(component, view, R.layout.invite_guest_activity);
  }
}
