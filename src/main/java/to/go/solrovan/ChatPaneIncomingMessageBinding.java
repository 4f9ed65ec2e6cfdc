/*
 * Declares the view fields and bindable variables for bindings of the chat_pane_incoming_message
 * layout, plus static entry points that create one. Each inflate and bind overload fills in the
 * default DataBindingComponent or a null, unattached parent. Every overload then funnels into the
 * library's inflateInternal or bind with this layout id. Subclasses implement the setters; the
 * getters just return whatever was last stored.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;
import to.go.garroLia.ActiveChatMessage;
import to.go.ui.chatpane.viewModels.ChannelTagViewModel;
import to.go.ui.chatpane.viewModels.DiscoveredIntegrationsViewModel;
import to.go.ui.chatpane.views.TextMessageView;

public abstract class ChatPaneIncomingMessageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout incomingBubbleView;

  @NonNull
  public final TextMessageView incomingMessageViewTextMessage;

  @Bindable
  protected ActiveChatMessage mMessage;

  @Bindable
  protected DiscoveredIntegrationsViewModel mIntegrations;

  @Bindable
  protected ChannelTagViewModel mChannelTag;

  /**
   * _localFieldCount tells the base class how many observable slots to allocate. The two views
   * come from the subclass's mapped bindings array.
   */
  protected ChatPaneIncomingMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout incomingBubbleView, TextMessageView incomingMessageViewTextMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.incomingBubbleView = incomingBubbleView;
    this.incomingMessageViewTextMessage = incomingMessageViewTextMessage;
  }

  /**
   * Implementations store the value and schedule a rebind. getMessage returns the stored value,
   * which is null until set.
   */
  public abstract void setMessage(@Nullable ActiveChatMessage message);

  @Nullable
  public ActiveChatMessage getMessage() {
    return mMessage;
  }

  public abstract void setIntegrations(@Nullable DiscoveredIntegrationsViewModel integrations);

  @Nullable
  public DiscoveredIntegrationsViewModel getIntegrations() {
    return mIntegrations;
  }

  public abstract void setChannelTag(@Nullable ChannelTagViewModel channelTag);

  @Nullable
  public ChannelTagViewModel getChannelTag() {
    return mChannelTag;
  }

  @NonNull
  public static ChatPaneIncomingMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ChatPaneIncomingMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the binding created for this layout id being a subclass of this type.
    return (ChatPaneIncomingMessageBinding)ViewDataBinding.<ChatPaneIncomingMessageBinding>inflateInternal(inflater, R.layout.chat_pane_incoming_message, root, attachToRoot, component);
  }

  @NonNull
  public static ChatPaneIncomingMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ChatPaneIncomingMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ChatPaneIncomingMessageBinding)ViewDataBinding.<ChatPaneIncomingMessageBinding>inflateInternal(inflater, R.layout.chat_pane_incoming_message, null, false, component);
  }

  public static ChatPaneIncomingMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static ChatPaneIncomingMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view using this layout id; the cast holds only if the view came
    // from that layout.
    return (ChatPaneIncomingMessageBinding)bind(component, view, R.layout.chat_pane_incoming_message);
  }
}
