/*
 * Declares the abstract binding for the incoming group sticker layout, holding five view
 * references and two bindable variables, senderDetails and stickerDetails. A concrete subclass
 * implements the two setters. The static inflate and bind methods resolve the default binding
 * component and go through ViewDataBinding with the chat_pane_incoming_group_sticker layout,
 * returning the result cast to this type.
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
import to.go.ui.chatpane.viewModels.SenderDetails;
import to.go.ui.chatpane.viewModels.StickerDetails;
import to.go.ui.contacts.AvatarView;

public abstract class ChatPaneIncomingGroupStickerBinding extends ViewDataBinding {
  @NonNull
  public final AvatarView chatpaneSenderAvatar;

  @NonNull
  public final ImageView chatpaneStickerView;

  @NonNull
  public final LinearLayout imagePreviewLayout;

  @NonNull
  public final LinearLayout incomingGroupBubbleView;

  @NonNull
  public final TextView incomingGroupMessageViewSenderName;

  @Bindable
  protected StickerDetails mStickerDetails;

  @Bindable
  protected SenderDetails mSenderDetails;

  /**
   * Views arrive already located by the subclass; _localFieldCount tells the base class how many
   * observable fields it tracks.
   */
  protected ChatPaneIncomingGroupStickerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AvatarView chatpaneSenderAvatar, ImageView chatpaneStickerView,
      LinearLayout imagePreviewLayout, LinearLayout incomingGroupBubbleView,
      TextView incomingGroupMessageViewSenderName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatpaneSenderAvatar = chatpaneSenderAvatar;
    this.chatpaneStickerView = chatpaneStickerView;
    this.imagePreviewLayout = imagePreviewLayout;
    this.incomingGroupBubbleView = incomingGroupBubbleView;
    this.incomingGroupMessageViewSenderName = incomingGroupMessageViewSenderName;
  }

  public abstract void setStickerDetails(@Nullable StickerDetails stickerDetails);

  @Nullable
  public StickerDetails getStickerDetails() {
    return mStickerDetails;
  }

  public abstract void setSenderDetails(@Nullable SenderDetails senderDetails);

  @Nullable
  public SenderDetails getSenderDetails() {
    return mSenderDetails;
  }

  /**
   * Convenience overload that uses the application's default binding component.
   */
  @NonNull
  public static ChatPaneIncomingGroupStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatPaneIncomingGroupStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching only when attachToRoot is true, and
    // returns its binding.
    return ViewDataBinding.<ChatPaneIncomingGroupStickerBinding>inflateInternal(inflater, R.layout.chat_pane_incoming_group_sticker, root, attachToRoot, component);
  }

  @NonNull
  public static ChatPaneIncomingGroupStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatPaneIncomingGroupStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the inflated root gets no layout params from a
    // parent.
    return ViewDataBinding.<ChatPaneIncomingGroupStickerBinding>inflateInternal(inflater, R.layout.chat_pane_incoming_group_sticker, null, false, component);
  }

  @NonNull
  public static ChatPaneIncomingGroupStickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatPaneIncomingGroupStickerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view inflated from this layout; the cast assumes the view came from
    // chat_pane_incoming_group_sticker.
    return (ChatPaneIncomingGroupStickerBinding)bind(component, view, R.layout.chat_pane_incoming_group_sticker);
  }
}
