/*
 * Declares the binding for the contact_view layout: one bindable ContactViewModel variable and the
 * included avatar binding, exposed as the public field avatarView. The concrete subclass
 * implements setViewModel and applies the model to the views. The static inflate and bind methods
 * create or attach the binding for that layout, and the overloads without a component use
 * DataBindingUtil's default component.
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
import to.go.ui.contacts.viewmodels.ContactViewModel;

public abstract class ContactViewBinding extends ViewDataBinding {
  @Bindable
  protected ContactViewModel mViewModel;

  /**
   * Set once in the constructor from the included avatar layout, so its presence and avatar
   * setters can be driven from the contact model.
   */
  @NonNull
  public final AvatarWithPresenceBinding avatarView;

  protected ContactViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarWithPresenceBinding avatarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
  }

  /**
   * Passing null is allowed: the concrete binding then treats every model value as empty.
   */
  public abstract void setViewModel(@Nullable ContactViewModel viewModel);

  @Nullable
  public ContactViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ContactViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContactViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContactViewBinding>inflateInternal(inflater, R.layout.contact_view, root, attachToRoot, component);
  }

  @NonNull
  public static ContactViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContactViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller adds the returned root view to a hierarchy itself.
    return ViewDataBinding.<ContactViewBinding>inflateInternal(inflater, R.layout.contact_view, null, false, component);
  }

  public static ContactViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from contact_view.
    return (ContactViewBinding)bind(component, view, R.layout.contact_view);
  }
}
