/*
 * Abstract binding for the active_chat_content layout that exposes its views as public final
 * fields and holds one ActiveChatItem as the bound variable. The protected constructor receives
 * every view from the concrete subclass and stores it once. The static inflate and bind factories
 * without a component use DataBindingUtil's default component and pass
 * R.layout.active_chat_content to ViewDataBinding, which returns that subclass.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;
import to.go.ui.activeChats.viewModels.ActiveChatItem;
import to.go.ui.activeChats.views.ActiveChatsReceiptView;
import to.go.ui.chatpane.views.TextMessageView;

public abstract class ActiveChatContentBinding extends ViewDataBinding {
  /**
   * Binding of an included layout, not a plain view, so its own variables are set through this
   * object.
   */
  @NonNull
  public final AvatarWithPresenceBinding activeChatAvatar;

  @NonNull
  public final TextMessageView activeChatLastMessage;

  @NonNull
  public final LinearLayout activeChatLastMessageLayout;

  @NonNull
  public final TextView activeChatName;

  @NonNull
  public final ActiveChatsReceiptView activeChatReceipt;

  @NonNull
  public final LinearLayout iconContainer;

  @NonNull
  public final ImageView muteView;

  @NonNull
  public final ImageView pinnedView;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final ImageView unreadIndicator;

  /**
   * Bindable field assigned by the subclass's setActiveChatItem; getActiveChatItem returns it as
   * is, possibly null.
   */
  @Bindable
  protected ActiveChatItem mActiveChatItem;

  /**
   * Ten views plus the included avatar binding are passed in by the subclass; _localFieldCount is
   * the number of observables that subclass registers.
   */
  protected ActiveChatContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarWithPresenceBinding activeChatAvatar, TextMessageView activeChatLastMessage,
      LinearLayout activeChatLastMessageLayout, TextView activeChatName,
      ActiveChatsReceiptView activeChatReceipt, LinearLayout iconContainer, ImageView muteView,
      ImageView pinnedView, TextView timestamp, ImageView unreadIndicator) {
    // The superclass must be set up first; the fields below are final and can be assigned only in
    // this constructor.
    super(_bindingComponent, _root, _localFieldCount);
    this.activeChatAvatar = activeChatAvatar;
    this.activeChatLastMessage = activeChatLastMessage;
    this.activeChatLastMessageLayout = activeChatLastMessageLayout;
    this.activeChatName = activeChatName;
    this.activeChatReceipt = activeChatReceipt;
    this.iconContainer = iconContainer;
    this.muteView = muteView;
    this.pinnedView = pinnedView;
    this.timestamp = timestamp;
    this.unreadIndicator = unreadIndicator;
  }

  /**
   * Implemented by the subclass, which stores the item and schedules a rebind of the views.
   */
  public abstract void setActiveChatItem(@Nullable ActiveChatItem activeChatItem);

  @Nullable
  public ActiveChatItem getActiveChatItem() {
    return mActiveChatItem;
  }

  @NonNull
  public static ActiveChatContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActiveChatContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root, which may be null.
    return ViewDataBinding.<ActiveChatContentBinding>inflateInternal(inflater, R.layout.active_chat_content, root, attachToRoot, component);
  }

  @NonNull
  public static ActiveChatContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActiveChatContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attachToRoot give a detached view for the caller to place.
    return ViewDataBinding.<ActiveChatContentBinding>inflateInternal(inflater, R.layout.active_chat_content, null, false, component);
  }

  public static ActiveChatContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActiveChatContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from active_chat_content, because the result is cast to this type.
    return (ActiveChatContentBinding)bind(component, view, R.layout.active_chat_content);
  }
}
