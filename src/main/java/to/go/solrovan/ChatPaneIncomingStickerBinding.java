/*
 * Declares the views and the sticker-details variable of the incoming sticker layout, plus the
 * static entry points that create a binding for it. The inflate overloads inflate the layout
 * resource through inflateInternal, while bind wraps an already inflated view. Overloads without a
 * component argument fill in DataBindingUtil's default component. Subclasses supply
 * setStickerDetails, which stores into mStickerDetails.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.ui.chatpane.viewModels.StickerDetails;

public abstract class ChatPaneIncomingStickerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chatpaneStickerView;

  @NonNull
  public final LinearLayout outgingImageBubbleView;

  @Bindable
  protected StickerDetails mStickerDetails;

  protected ChatPaneIncomingStickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView chatpaneStickerView, LinearLayout outgingImageBubbleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatpaneStickerView = chatpaneStickerView;
    this.outgingImageBubbleView = outgingImageBubbleView;
  }

  public abstract void setStickerDetails(@Nullable StickerDetails stickerDetails);

  @Nullable
  public StickerDetails getStickerDetails() {
    return mStickerDetails;
  }

  @NonNull
  public static ChatPaneIncomingStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatPaneIncomingStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root.
    return ViewDataBinding.<ChatPaneIncomingStickerBinding>inflateInternal(inflater, to.go.R.layout.chat_pane_incoming_sticker, root, attachToRoot, component);
  }

  @NonNull
  public static ChatPaneIncomingStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatPaneIncomingStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the view comes back unattached.
    return ViewDataBinding.<ChatPaneIncomingStickerBinding>inflateInternal(inflater, to.go.R.layout.chat_pane_incoming_sticker, null, false, component);
  }

  public static ChatPaneIncomingStickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatPaneIncomingStickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from chat_pane_incoming_sticker.
    return (ChatPaneIncomingStickerBinding)bind(component, view, to.go.R.layout.chat_pane_incoming_sticker);
  }
}
