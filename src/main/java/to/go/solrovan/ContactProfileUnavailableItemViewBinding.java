/*
 * Declares the bindable state of the unavailable contact-profile item: header, visibility flag,
 * right drawable, click listener and show-request flag. Each getter returns the value its matching
 * setter last stored, and the setters are left abstract for the concrete binding, which also
 * updates the views. The static inflate and bind methods create or attach the binding for the
 * contact_profile_unavailable_item_view layout. The overloads without a component use
 * DataBindingUtil's default component.
 */
package to.go.solrovan;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;

public abstract class ContactProfileUnavailableItemViewBinding extends ViewDataBinding {
  /**
   * Protected so that the concrete binding's setters can write these fields and read them back
   * when it binds.
   */
  @Bindable
  protected String mHeader;

  @Bindable
  protected boolean mIsVisible;

  @Bindable
  protected android.graphics.drawable.Drawable mDrawableRight;

  @Bindable
  protected View.OnClickListener mOnClick;

  @Bindable
  protected boolean mShowRequest;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and is passed through
   * to ViewDataBinding.
   */
  protected ContactProfileUnavailableItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setHeader(@Nullable String header);

  @Nullable
  public String getHeader() {
    return mHeader;
  }

  public abstract void setIsVisible(boolean isVisible);

  public boolean getIsVisible() {
    return mIsVisible;
  }

  public abstract void setDrawableRight(@Nullable Drawable drawableRight);

  @Nullable
  public Drawable getDrawableRight() {
    return mDrawableRight;
  }

  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  public abstract void setShowRequest(boolean showRequest);

  public boolean getShowRequest() {
    return mShowRequest;
  }

  /**
   * attachToRoot decides whether the inflated layout is added to root or only takes its layout
   * parameters from it.
   */
  @NonNull
  public static ContactProfileUnavailableItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContactProfileUnavailableItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout resource and returns its binding, cast to this
    // type through the type argument.
    return ViewDataBinding.<ContactProfileUnavailableItemViewBinding>inflateInternal(inflater, R.layout.contact_profile_unavailable_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static ContactProfileUnavailableItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContactProfileUnavailableItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the returned root view to a
    // hierarchy.
    return ViewDataBinding.<ContactProfileUnavailableItemViewBinding>inflateInternal(inflater, R.layout.contact_profile_unavailable_item_view, null, false, component);
  }

  public static ContactProfileUnavailableItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactProfileUnavailableItemViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already-inflated view of this layout. The cast assumes the view really came from
    // contact_profile_unavailable_item_view.
    return (ContactProfileUnavailableItemViewBinding)bind(component, view, R.layout.contact_profile_unavailable_item_view);
  }
}
