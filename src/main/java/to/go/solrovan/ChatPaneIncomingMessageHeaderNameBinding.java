/*
 * Declares the two bindable values, a SenderDetails and a visibility flag, for bindings of the
 * chat_pane_incoming_message_header_name layout. The getters return what was last stored, and the
 * setters are left to implementations. The static inflate and bind overloads supply the default
 * DataBindingComponent or a null, unattached parent. They then hand off to the library with this
 * layout id.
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
import to.go.ui.chatpane.viewModels.SenderDetails;

public abstract class ChatPaneIncomingMessageHeaderNameBinding extends ViewDataBinding {
  @Bindable
  protected SenderDetails mSenderDetails;

  @Bindable
  protected boolean mIsVisible;

  /**
   * There are no view fields here; an implementation holds the layout's views. _localFieldCount
   * sizes its observable slots.
   */
  protected ChatPaneIncomingMessageHeaderNameBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSenderDetails(@Nullable SenderDetails senderDetails);

  @Nullable
  public SenderDetails getSenderDetails() {
    return mSenderDetails;
  }

  /**
   * mIsVisible reads false until an implementation's setter runs.
   */
  public abstract void setIsVisible(boolean isVisible);

  public boolean getIsVisible() {
    return mIsVisible;
  }

  @NonNull
  public static ChatPaneIncomingMessageHeaderNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ChatPaneIncomingMessageHeaderNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only because this layout id maps to a binding of this type.
    return (ChatPaneIncomingMessageHeaderNameBinding)ViewDataBinding.<ChatPaneIncomingMessageHeaderNameBinding>inflateInternal(inflater, R.layout.chat_pane_incoming_message_header_name, root, attachToRoot, component);
  }

  @NonNull
  public static ChatPaneIncomingMessageHeaderNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ChatPaneIncomingMessageHeaderNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false attach, the caller must add the returned root to a view
    // hierarchy.
    return (ChatPaneIncomingMessageHeaderNameBinding)ViewDataBinding.<ChatPaneIncomingMessageHeaderNameBinding>inflateInternal(inflater, R.layout.chat_pane_incoming_message_header_name, null, false, component);
  }

  public static ChatPaneIncomingMessageHeaderNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static ChatPaneIncomingMessageHeaderNameBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to an existing view with this layout id.
    return (ChatPaneIncomingMessageHeaderNameBinding)bind(component, view, R.layout.chat_pane_incoming_message_header_name);
  }
}
