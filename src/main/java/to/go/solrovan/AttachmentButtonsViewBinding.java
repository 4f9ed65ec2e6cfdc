/*
 * Abstract base for the binding of the attachment_buttons_view layout. It holds two variables, a
 * message and a view model, each with a getter and an abstract setter. Static factories inflate
 * that layout or bind an existing view to it, either with the default binding component or with
 * one passed in.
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

public abstract class AttachmentButtonsViewBinding extends androidx.databinding.ViewDataBinding {
  // variables
  protected to.go.garroLia.ActiveChatMessage mMessage;
  /**
   * Protected so subclass setters can store values. The getters return the last value set, which
   * is null until then.
   */
  protected to.go.ui.chatpane.viewModels.AttachmentDetails mViewModel;

  /**
   * _localFieldCount is the number of observable fields a subclass can register.
   */
  protected AttachmentButtonsViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }


  /**
   * Declared abstract, so each subclass decides how a new message marks the binding dirty.
   */
  public abstract void setMessage(@Nullable to.go.garroLia.ActiveChatMessage Message);

  @Nullable
  public to.go.garroLia.ActiveChatMessage getMessage() {
    return mMessage;
  }
  @Nullable
  public to.go.ui.chatpane.viewModels.AttachmentDetails getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable to.go.ui.chatpane.viewModels.AttachmentDetails ViewModel);

  @NonNull
  public static to.go.solrovan.AttachmentButtonsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static to.go.solrovan.AttachmentButtonsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<to.go.solrovan.AttachmentButtonsViewBinding>inflateInternal(inflater, R.layout.attachment_buttons_view, root, attachToRoot, component);
  }

  @NonNull
  public static to.go.solrovan.AttachmentButtonsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static to.go.solrovan.AttachmentButtonsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, attachToRoot is false and no parent layout params apply.
    return ViewDataBinding.<to.go.solrovan.AttachmentButtonsViewBinding>inflateInternal(inflater, R.layout.attachment_buttons_view, null, false, component);
  }

  @Nullable
  public static to.go.solrovan.AttachmentButtonsViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Nullable
  @Deprecated
  public static to.go.solrovan.AttachmentButtonsViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (to.go.solrovan.AttachmentButtonsViewBinding)bind(component, view, R.layout.attachment_buttons_view);
  }
}
