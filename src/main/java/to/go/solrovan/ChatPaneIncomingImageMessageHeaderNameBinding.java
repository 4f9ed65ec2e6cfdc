/*
 * Declares the binding for the image-message sender-name header, with a visibility flag and sender
 * details as bindable variables, each having a getter and an abstract setter.
 * ChatPaneIncomingHeaderViewBindingImpl holds one of these as an included binding and passes it
 * sender details and its isImageMessage flag. Static inflate and bind methods build it from the
 * chat_pane_incoming_image_message_header_name layout, and the overloads without a component
 * forward to the default component.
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

import to.go.ui.chatpane.viewModels.SenderDetails;

public abstract class ChatPaneIncomingImageMessageHeaderNameBinding extends ViewDataBinding {
  /**
   * A primitive flag, so it reads false until a value is set.
   */
  @Bindable
  protected boolean mIsVisible;

  @Bindable
  protected SenderDetails mSenderDetails;

  /**
   * No view fields are exposed, so the constructor only passes the root and the observable slot
   * count to the base class.
   */
  protected ChatPaneIncomingImageMessageHeaderNameBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setIsVisible(boolean isVisible);

  public boolean getIsVisible() {
    return mIsVisible;
  }

  public abstract void setSenderDetails(@Nullable SenderDetails senderDetails);

  @Nullable
  public SenderDetails getSenderDetails() {
    return mSenderDetails;
  }

  @NonNull
  public static ChatPaneIncomingImageMessageHeaderNameBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatPaneIncomingImageMessageHeaderNameBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ChatPaneIncomingImageMessageHeaderNameBinding>inflateInternal(inflater, to.go.R.layout.chat_pane_incoming_image_message_header_name, root, attachToRoot, component);
  }

  @NonNull
  public static ChatPaneIncomingImageMessageHeaderNameBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatPaneIncomingImageMessageHeaderNameBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching.
    return ViewDataBinding.<ChatPaneIncomingImageMessageHeaderNameBinding>inflateInternal(inflater, to.go.R.layout.chat_pane_incoming_image_message_header_name, null, false, component);
  }

  @NonNull
  public static ChatPaneIncomingImageMessageHeaderNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatPaneIncomingImageMessageHeaderNameBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base bind result; the view is expected to be this layout's root.
    return (ChatPaneIncomingImageMessageHeaderNameBinding)bind(component, view, to.go.R.layout.chat_pane_incoming_image_message_header_name);
  }
}
