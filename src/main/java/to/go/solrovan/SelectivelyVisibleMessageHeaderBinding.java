/*
 * Declares the binding for the selectively_visible_message_header layout, which has no named child
 * views and two boolean variables, isVisible and avatarVisibility. The subclass implements both
 * setters, and the getters read the protected fields back. The static inflate and bind overloads
 * resolve R.layout.selectively_visible_message_header; those without a component pass the default
 * one.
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

public abstract class SelectivelyVisibleMessageHeaderBinding extends ViewDataBinding {
  /**
   * Both flags are false until a setter runs.
   */
  @Bindable
  protected boolean mIsVisible;

  @Bindable
  protected boolean mAvatarVisibility;

  /**
   * Passes only the observed-field count; no child views are handed over.
   */
  protected SelectivelyVisibleMessageHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setIsVisible(boolean isVisible);

  public boolean getIsVisible() {
    return mIsVisible;
  }

  public abstract void setAvatarVisibility(boolean avatarVisibility);

  public boolean getAvatarVisibility() {
    return mAvatarVisibility;
  }

  @NonNull
  public static SelectivelyVisibleMessageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectivelyVisibleMessageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root only supplies layout parameters and the inflated view is
    // not added to it.
    return (SelectivelyVisibleMessageHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.selectively_visible_message_header, root, attachToRoot, component);
  }

  @NonNull
  public static SelectivelyVisibleMessageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectivelyVisibleMessageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated header is returned detached.
    return (SelectivelyVisibleMessageHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.selectively_visible_message_header, null, false, component);
  }

  public static SelectivelyVisibleMessageHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectivelyVisibleMessageHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from selectively_visible_message_header; the cast relies on that
    // layout.
    return (SelectivelyVisibleMessageHeaderBinding)bind(component, view, R.layout.selectively_visible_message_header);
  }
}
