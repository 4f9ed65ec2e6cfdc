/*
 * Declares the typed data-binding handle for the outgoing file chat bubble layout,
 * R.layout.chat_pane_outgoing_file. The static inflate and bind factories produce an instance for
 * that layout. Callers supply the file view model, message, forward details and integrations
 * through the abstract setters, and the getters return the last values stored in the protected
 * @Bindable fields. The public final fields expose the views that have ids, plus a nested progress
 * bar binding, for direct access.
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
import to.go.ui.chatpane.views.ChatPaneReceiptView;
import to.go.ui.chatpane.views.TextMessageView;

public abstract class ChatPaneOutgoingFileBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout chatpaneFileView;

  @NonNull
  public final ImageView chatpaneFilepreviewImage;

  @NonNull
  public final ImageView forwardButton;

  @NonNull
  public final TextView messageFileName;

  /**
   * Unlike the other public fields, this is a nested binding for an included layout rather than a
   * view. Callers reach the progress bar's views through it.
   */
  @NonNull
  public final MessageFileProgressBarBinding messageFileProgress;

  @NonNull
  public final TextView messageFileSize;

  @NonNull
  public final ImageView messageFileType;

  @NonNull
  public final LinearLayout outgoingBubbleView;

  @NonNull
  public final ChatPaneReceiptView outgoingMessageViewReceipt;

  @NonNull
  public final TextMessageView textMessage;

  /**
   * Written only by the concrete subclass's setters. Each getter returns the stored value, which
   * may be null.
   */
  @Bindable
  protected to.go.ui.chatpane.viewModels.FileMessageViewModel mViewModel;

  @Bindable
  protected to.go.garroLia.ActiveChatMessage mMessage;

  @Bindable
  protected to.go.ui.chatpane.viewModels.ForwardDetails mForwardDetails;

  @Bindable
  protected to.go.ui.chatpane.viewModels.DiscoveredIntegrationsViewModel mIntegrations;

  /**
   * Called by the concrete subclass once it has located every view. All ten references are stored
   * unchanged and stay fixed for the binding's lifetime. _localFieldCount sizes the base class's
   * table of observable registrations.
   */
  protected ChatPaneOutgoingFileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout chatpaneFileView, ImageView chatpaneFilepreviewImage,
      ImageView forwardButton, TextView messageFileName,
      MessageFileProgressBarBinding messageFileProgress, TextView messageFileSize,
      ImageView messageFileType, LinearLayout outgoingBubbleView,
      ChatPaneReceiptView outgoingMessageViewReceipt, TextMessageView textMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatpaneFileView = chatpaneFileView;
    this.chatpaneFilepreviewImage = chatpaneFilepreviewImage;
    this.forwardButton = forwardButton;
    this.messageFileName = messageFileName;
    this.messageFileProgress = messageFileProgress;
    this.messageFileSize = messageFileSize;
    this.messageFileType = messageFileType;
    this.outgoingBubbleView = outgoingBubbleView;
    this.outgoingMessageViewReceipt = outgoingMessageViewReceipt;
    this.textMessage = textMessage;
  }

  /**
   * The setters are abstract here, so what each variable changes on screen depends on the concrete
   * subclass. All of them accept null.
   */
  public abstract void setViewModel(@Nullable to.go.ui.chatpane.viewModels.FileMessageViewModel ViewModel);

  @Nullable
  public to.go.ui.chatpane.viewModels.FileMessageViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setMessage(@Nullable to.go.garroLia.ActiveChatMessage Message);

  @Nullable
  public to.go.garroLia.ActiveChatMessage getMessage() {
    return mMessage;
  }

  public abstract void setForwardDetails(@Nullable to.go.ui.chatpane.viewModels.ForwardDetails ForwardDetails);

  @Nullable
  public to.go.ui.chatpane.viewModels.ForwardDetails getForwardDetails() {
    return mForwardDetails;
  }

  public abstract void setIntegrations(@Nullable to.go.ui.chatpane.viewModels.DiscoveredIntegrationsViewModel Integrations);

  @Nullable
  public to.go.ui.chatpane.viewModels.DiscoveredIntegrationsViewModel getIntegrations() {
    return mIntegrations;
  }

  /**
   * Inflates the file bubble with the default component. With attachToRoot false, root only
   * supplies layout parameters, and the caller must add the returned root view itself.
   */
  @NonNull
  public static ChatPaneOutgoingFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit component. It calls inflateInternal with the same
   * layout id as the parentless form.
   */
  @Deprecated
  @NonNull
  public static ChatPaneOutgoingFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatPaneOutgoingFileBinding>inflateInternal(inflater, R.layout.chat_pane_outgoing_file, root, attachToRoot, component);
  }

  /**
   * Parentless inflate, which is the same as passing a null root and false.
   */
  @NonNull
  public static ChatPaneOutgoingFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatPaneOutgoingFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChatPaneOutgoingFileBinding>inflateInternal(inflater, R.layout.chat_pane_outgoing_file, null, false, component);
  }

  /**
   * Wraps a view that must already be the root of chat_pane_outgoing_file, because the result is
   * cast to this type.
   */
  @NonNull
  public static ChatPaneOutgoingFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated explicit-component form that the single-argument bind delegates to.
   */
  @Deprecated
  @NonNull
  public static ChatPaneOutgoingFileBinding bind(@NonNull View view, @Nullable Object component) {
    return (ChatPaneOutgoingFileBinding)bind(component, view, R.layout.chat_pane_outgoing_file);
  }
}
