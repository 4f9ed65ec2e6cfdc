/*
 * Declares the one directly exposed view, outgoingBubbleView, and three bindable inputs for the
 * chat_pane_outgoing_message layout: message, integrations and channel tag. Instances come from
 * the static inflate and bind methods, which route through ViewDataBinding to the concrete
 * binding. ChatPaneOutgoingMessageBindingImpl extends this class, and its setters turn each input
 * into dirty bits that decide which views refresh.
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

public abstract class ChatPaneOutgoingMessageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout outgoingBubbleView;

  /**
   * Inputs are written only through the abstract setters below; the getters return the last value
   * set, or null before any set.
   */
  @Bindable
  protected ActiveChatMessage mMessage;

  @Bindable
  protected DiscoveredIntegrationsViewModel mIntegrations;

  @Bindable
  protected ChannelTagViewModel mChannelTag;

  /**
   * _localFieldCount is the number of observable slots the base class reserves;
   * ChatPaneOutgoingMessageBindingImpl passes 2, one for each nested observable it watches.
   */
  protected ChatPaneOutgoingMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout outgoingBubbleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.outgoingBubbleView = outgoingBubbleView;
  }

  @Nullable
  public ActiveChatMessage getMessage() {
    return mMessage;
  }

  @Nullable
  public DiscoveredIntegrationsViewModel getIntegrations() {
    return mIntegrations;
  }

  @Nullable
  public ChannelTagViewModel getChannelTag() {
    return mChannelTag;
  }

  /**
   * In ChatPaneOutgoingMessageBindingImpl this stores the value, records a dirty bit, notifies
   * property listeners and requests a rebind.
   */
  public abstract void setMessage(@Nullable ActiveChatMessage message);

  public abstract void setIntegrations(@Nullable DiscoveredIntegrationsViewModel integrations);

  public abstract void setChannelTag(@Nullable ChannelTagViewModel channelTag);

  @NonNull
  public static ChatPaneOutgoingMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; with attachToRoot false, root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatPaneOutgoingMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatPaneOutgoingMessageBinding>inflateInternal(inflater, R.layout.chat_pane_outgoing_message, root, attachToRoot, component);
  }

  @NonNull
  public static ChatPaneOutgoingMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatPaneOutgoingMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root is left detached.
    return ViewDataBinding.<ChatPaneOutgoingMessageBinding>inflateInternal(inflater, R.layout.chat_pane_outgoing_message, null, false, component);
  }

  public static ChatPaneOutgoingMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatPaneOutgoingMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses an existing chat_pane_outgoing_message view; the layout id selects the binding class,
    // and the result is cast to this type.
    return (ChatPaneOutgoingMessageBinding)bind(component, view, R.layout.chat_pane_outgoing_message);
  }
}
