/*
 * Abstract base for the single attachment button binding. It holds three variables (view model,
 * view type and attachment button) that the subclass setters write and executeBindings reads. It
 * also offers static factories that inflate the attachment_button_view layout or bind an existing
 * view to it.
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

public abstract class AttachmentButtonViewBinding extends androidx.databinding.ViewDataBinding {
  // variables
  protected to.go.ui.chatpane.viewModels.AttachmentDetails mViewModel;
  /**
   * Protected so the subclass can store values in its setters. The getters return the last value
   * set, which is null until then.
   */
  protected to.go.ui.chatpane.viewModels.ViewType mViewType;
  protected olympus.clients.messaging.businessObjects.message.attachment.AttachmentButton mAttachmentButton;

  /**
   * _localFieldCount is the number of observable fields the subclass can register. The shown
   * subclass passes 1.
   */
  protected AttachmentButtonViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }


  public abstract void setViewModel(@Nullable to.go.ui.chatpane.viewModels.AttachmentDetails ViewModel);

  @Nullable
  public to.go.ui.chatpane.viewModels.ViewType getViewType() {
    return mViewType;
  }
  @Nullable
  public olympus.clients.messaging.businessObjects.message.attachment.AttachmentButton getAttachmentButton() {
    return mAttachmentButton;
  }

  public abstract void setViewType(@Nullable to.go.ui.chatpane.viewModels.ViewType ViewType);
  public abstract void setAttachmentButton(@Nullable olympus.clients.messaging.businessObjects.message.attachment.AttachmentButton AttachmentButton);

  @Nullable
  public to.go.ui.chatpane.viewModels.AttachmentDetails getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. root and attachToRoot have the same meaning as in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static to.go.solrovan.AttachmentButtonViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static to.go.solrovan.AttachmentButtonViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<to.go.solrovan.AttachmentButtonViewBinding>inflateInternal(inflater, R.layout.attachment_button_view, root, attachToRoot, component);
  }

  @NonNull
  public static to.go.solrovan.AttachmentButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static to.go.solrovan.AttachmentButtonViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout is inflated without attaching it and without layout params from a
    // parent.
    return ViewDataBinding.<to.go.solrovan.AttachmentButtonViewBinding>inflateInternal(inflater, R.layout.attachment_button_view, null, false, component);
  }

  @Nullable
  public static to.go.solrovan.AttachmentButtonViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Nullable
  @Deprecated
  public static to.go.solrovan.AttachmentButtonViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (to.go.solrovan.AttachmentButtonViewBinding)bind(component, view, R.layout.attachment_button_view);
  }
}
