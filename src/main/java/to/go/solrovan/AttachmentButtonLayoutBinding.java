/*
 * Binding base for attachment_button_layout, with four variables and no view fields: a visibility
 * flag, a ViewType, an AttachmentButton and an AttachmentDetails view model. Each variable has a
 * stored field read by a getter and an abstract setter, so the subclass decides how changing any
 * of them refreshes the layout. The inflate and bind overloads without a component pass
 * DataBindingUtil's default component, and all of them resolve against
 * R.layout.attachment_button_layout.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import olympus.clients.messaging.businessObjects.message.attachment.AttachmentButton;

import to.go.R;
import to.go.ui.chatpane.viewModels.AttachmentDetails;
import to.go.ui.chatpane.viewModels.ViewType;

public abstract class AttachmentButtonLayoutBinding extends ViewDataBinding {
  /**
   * Being a primitive, this reads false until setViewVisibility runs, while the other three
   * variables read null until set.
   */
  protected boolean mViewVisibility;

  protected ViewType mViewType;

  protected AttachmentButton mAttachmentButton;

  protected AttachmentDetails mViewModel;

  /**
   * Only the count of observed fields is passed, since no views are exposed as fields.
   */
  protected AttachmentButtonLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewVisibility(boolean viewVisibility);

  public boolean getViewVisibility() {
    return mViewVisibility;
  }

  public abstract void setViewType(@Nullable ViewType viewType);

  @Nullable
  public ViewType getViewType() {
    return mViewType;
  }

  public abstract void setAttachmentButton(@Nullable AttachmentButton attachmentButton);

  @Nullable
  public AttachmentButton getAttachmentButton() {
    return mAttachmentButton;
  }

  public abstract void setViewModel(@Nullable AttachmentDetails viewModel);

  @Nullable
  public AttachmentDetails getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AttachmentButtonLayoutBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AttachmentButtonLayoutBinding inflate(LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated view.
    return ViewDataBinding.<AttachmentButtonLayoutBinding>inflateInternal(inflater, R.layout.attachment_button_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AttachmentButtonLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AttachmentButtonLayoutBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a root not attached to any container.
    return ViewDataBinding.<AttachmentButtonLayoutBinding>inflateInternal(inflater, R.layout.attachment_button_layout, null, false, component);
  }

  @NonNull
  public static AttachmentButtonLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AttachmentButtonLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from attachment_button_layout.
    return (AttachmentButtonLayoutBinding)bind(component, view, R.layout.attachment_button_layout);
  }
}
