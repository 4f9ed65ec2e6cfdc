/*
 * Abstract binding for the message_button_separator_view layout with two bindable values, a
 * ViewType and a boolean visibility, which subclasses apply through their setters. The getters
 * return the protected fields as stored. Each static inflate and bind overload either fills in
 * DataBindingUtil's default component or passes the one it is given. All of them reach the base
 * class's inflateInternal or bind with R.layout.message_button_separator_view, so the returned
 * binding matches that layout.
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
import to.go.ui.chatpane.viewModels.ViewType;

public abstract class MessageButtonSeparatorViewBinding extends ViewDataBinding {
  @Bindable
  protected ViewType mViewType;

  /**
   * A primitive field, so it reads false until setViewVisibility is first called.
   */
  @Bindable
  protected boolean mViewVisibility;

  protected MessageButtonSeparatorViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewType(@Nullable ViewType viewType);

  @Nullable
  public ViewType getViewType() {
    return mViewType;
  }

  public abstract void setViewVisibility(boolean viewVisibility);

  public boolean getViewVisibility() {
    return mViewVisibility;
  }

  @NonNull
  public static MessageButtonSeparatorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and otherwise forwards to the four-argument inflate below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageButtonSeparatorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<MessageButtonSeparatorViewBinding>inflateInternal(inflater, R.layout.message_button_separator_view, root, attachToRoot, component);
  }

  @NonNull
  public static MessageButtonSeparatorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageButtonSeparatorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the layout detached, with no parent and attachToRoot false.
    return ViewDataBinding.<MessageButtonSeparatorViewBinding>inflateInternal(inflater, R.layout.message_button_separator_view, null, false, component);
  }

  public static MessageButtonSeparatorViewBinding bind(@NonNull View view) {
    // The view is passed as given; only the default component is filled in.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageButtonSeparatorViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MessageButtonSeparatorViewBinding)bind(component, view, R.layout.message_button_separator_view);
  }
}
