/*
 * Exposes a layout with two bindable strings, a title and a message, and supplies static factories
 * that inflate alert_dialog_title_with_message or bind an existing view to it. No views are
 * exposed as fields, so the strings are the only way to change what the layout shows. Each inflate
 * overload ends in ViewDataBinding.inflateInternal with that layout id, and each bind overload
 * ends in ViewDataBinding.bind with it. Subclasses implement both setters, and the getters return
 * the stored values.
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

public abstract class AlertDialogTitleWithMessageBinding extends ViewDataBinding {

  @Bindable
  protected String mTitle;
  @Bindable
  protected String mMessage;

  protected AlertDialogTitleWithMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setMessage(@Nullable String message);

  @Nullable
  public String getMessage() {
    return mMessage;
  }

  @NonNull
  public static AlertDialogTitleWithMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component held by DataBindingUtil, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertDialogTitleWithMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AlertDialogTitleWithMessageBinding>inflateInternal(inflater, R.layout.alert_dialog_title_with_message, root, attachToRoot, component);
  }

  @NonNull
  public static AlertDialogTitleWithMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertDialogTitleWithMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller adds the root view where it is needed.
    return ViewDataBinding.<AlertDialogTitleWithMessageBinding>inflateInternal(inflater, R.layout.alert_dialog_title_with_message, null, false, component);
  }

  public static AlertDialogTitleWithMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertDialogTitleWithMessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from alert_dialog_title_with_message.
    return (AlertDialogTitleWithMessageBinding)bind(component, view, R.layout.alert_dialog_title_with_message);
  }
}
