/*
 * Declares the binding for the incoming group header layout, which exposes no view references and
 * three bindable variables: sender details, sending-integration details and a first-bubble flag.
 * Its setters are abstract and are implemented by ChatPaneIncomingGroupHeaderBindingImpl. The
 * static inflate and bind methods tie each instance to R.layout.chat_pane_incoming_group_header.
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
 * No view fields are declared, so callers change this header only through the three variables.
 */
public abstract class ChatPaneIncomingGroupHeaderBinding extends ViewDataBinding {
  @Bindable
  protected SenderDetails mSenderDetails;

  @Bindable
  protected SendingIntegrationDetails mSendingIntegrationDetails;

  /**
   * This is a primitive, so it reads false until setIsFirstBubble runs, while the two object
   * variables start as null.
   */
  @Bindable
  protected boolean mIsFirstBubble;

  /**
   * Only forwards to ViewDataBinding; the subclass maps and keeps the layout's views itself.
   */
  protected ChatPaneIncomingGroupHeaderBinding(Object _bindingComponent, View _root,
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
   * Returns the stored flag and does not trigger any rebind.
   */
  public boolean getIsFirstBubble() {
    return mIsFirstBubble;
  }

  @NonNull
  public static ChatPaneIncomingGroupHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatPaneIncomingGroupHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ChatPaneIncomingGroupHeaderBinding>inflateInternal(inflater, R.layout.chat_pane_incoming_group_header, root, attachToRoot, component);
  }

  @NonNull
  public static ChatPaneIncomingGroupHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatPaneIncomingGroupHeaderBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent and attachToRoot false, so the header view is returned detached.
    return ViewDataBinding.<ChatPaneIncomingGroupHeaderBinding>inflateInternal(inflater, R.layout.chat_pane_incoming_group_header, null, false, component);
  }

  @NonNull
  public static ChatPaneIncomingGroupHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatPaneIncomingGroupHeaderBinding bind(@NonNull View view, Object component) {
    // The cast narrows the base binding that bind returns for this layout id.
    return (ChatPaneIncomingGroupHeaderBinding)bind(component, view, R.layout.chat_pane_incoming_group_header);
  }
}
