/*
 * Declares the binding for the contact profile item view: six bindable variables (header, text,
 * visibility flag, trailing drawable, click listener, linkify flag) held in protected fields, with
 * abstract setters, plain getters, and static inflate and bind factories. It exposes no view
 * fields, and the overloads without a component argument use DataBindingUtil's default component.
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

public abstract class ContactProfileAvailableItemViewBinding extends ViewDataBinding {
  @Bindable
  protected String mHeader;

  @Bindable
  protected String mText;

  /**
   * Primitive boolean, so it reads false until the subclass setter stores a value; the same holds
   * for mLinkify.
   */
  @Bindable
  protected boolean mIsVisible;

  @Bindable
  protected Drawable mDrawableRight;

  @Bindable
  protected View.OnClickListener mOnClick;

  @Bindable
  protected boolean mLinkify;

  /**
   * Only the component, root and observable slot count are passed up; no views are handed to this
   * class.
   */
  protected ContactProfileAvailableItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setHeader(@Nullable String header);

  @Nullable
  public String getHeader() {
    return mHeader;
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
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

  /**
   * A null listener is allowed, per the annotation.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  public abstract void setLinkify(boolean linkify);

  public boolean getLinkify() {
    return mLinkify;
  }

  @NonNull
  public static ContactProfileAvailableItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactProfileAvailableItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the layout into root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<ContactProfileAvailableItemViewBinding>inflateInternal(inflater, R.layout.contact_profile_available_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static ContactProfileAvailableItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactProfileAvailableItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent and attachToRoot false.
    return ViewDataBinding.<ContactProfileAvailableItemViewBinding>inflateInternal(inflater, R.layout.contact_profile_available_item_view, null, false, component);
  }

  public static ContactProfileAvailableItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactProfileAvailableItemViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from contact_profile_available_item_view.
    return (ContactProfileAvailableItemViewBinding)bind(component, view, R.layout.contact_profile_available_item_view);
  }
}
