/*
 * Declares the binding for the incoming group image header layout, with the same three bindable
 * variables as the plain group header: sender details, sending-integration details and a
 * first-bubble flag. It declares no view fields, and its setters are abstract. The static inflate
 * and bind methods tie instances to R.layout.chat_pane_incoming_group_image_header rather than the
 * plain header layout.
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
import to.go.ui.chatpane.viewModels.SendingIntegrationDetails;

/**
 * Has no view references, so callers reach this header only through its variables.
 */
public abstract class ChatPaneIncomingGroupImageHeaderBinding extends ViewDataBinding {
  @Bindable
  protected SenderDetails mSenderDetails;

  @Bindable
  protected SendingIntegrationDetails mSendingIntegrationDetails;

  /**
   * This is a primitive, so it reads false until setIsFirstBubble is called.
   */
  @Bindable
  protected boolean mIsFirstBubble;

  /**
   * Forwards to ViewDataBinding; any view mapping is left to a subclass.
   */
  protected ChatPaneIncomingGroupImageHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSenderDetails(@Nullable SenderDetails senderDetails);

  @Nullable
  public SenderDetails getSenderDetails() {
    return mSenderDetails;
  }

  public abstract void setSendingIntegrationDetails(
      @Nullable SendingIntegrationDetails sendingIntegrationDetails);

  @Nullable
  public SendingIntegrationDetails getSendingIntegrationDetails() {
    return mSendingIntegrationDetails;
  }

  public abstract void setIsFirstBubble(boolean isFirstBubble);

  /**
   * Returns the stored flag without causing a rebind.
   */
  public boolean getIsFirstBubble() {
    return mIsFirstBubble;
  }

  @NonNull
  public static ChatPaneIncomingGroupImageHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default component, as the other header binding does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatPaneIncomingGroupImageHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ChatPaneIncomingGroupImageHeaderBinding>inflateInternal(inflater, R.layout.chat_pane_incoming_group_image_header, root, attachToRoot, component);
  }

  @NonNull
  public static ChatPaneIncomingGroupImageHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatPaneIncomingGroupImageHeaderBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes a null parent and attachToRoot false, so the header is inflated detached.
    return ViewDataBinding.<ChatPaneIncomingGroupImageHeaderBinding>inflateInternal(inflater, R.layout.chat_pane_incoming_group_image_header, null, false, component);
  }

  @NonNull
  public static ChatPaneIncomingGroupImageHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatPaneIncomingGroupImageHeaderBinding bind(@NonNull View view, Object component) {
    // Binds only through the image header layout id, so a view of the plain header layout is not
    // handled here.
    return (ChatPaneIncomingGroupImageHeaderBinding)bind(component, view, R.layout.chat_pane_incoming_group_image_header);
  }
}
