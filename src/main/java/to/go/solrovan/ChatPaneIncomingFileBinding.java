/*
 * Declares the binding for the chat_pane_incoming_file layout: typed references to its views, an
 * included progress-bar binding, and four bindable values (file view model, forward details,
 * active message, integrations). Setters for those values are abstract and left to a subclass; the
 * getters return whatever was last set, which may be null. The static inflate and bind methods
 * create an instance from that layout or attach one to a view already inflated from it.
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
import to.go.garroLia.ActiveChatMessage;
import to.go.ui.chatpane.viewModels.DiscoveredIntegrationsViewModel;
import to.go.ui.chatpane.viewModels.FileMessageViewModel;
import to.go.ui.chatpane.viewModels.ForwardDetails;
import to.go.ui.chatpane.views.TextMessageView;

/**
 * View fields are final and assigned once by the constructor, so they point at the same views for
 * the binding's lifetime.
 */
public abstract class ChatPaneIncomingFileBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout chatpaneFileView;

  @NonNull
  public final ImageView chatpaneFilepreviewImage;

  @NonNull
  public final ImageView forwardButton;

  @NonNull
  public final LinearLayout incomingBubbleView;

  @NonNull
  public final TextView messageFileName;

  /**
   * An included layout's binding rather than a plain view, so its own variables are set through
   * it.
   */
  @NonNull
  public final MessageFileProgressBarBinding messageFileProgress;

  @NonNull
  public final TextView messageFileSize;

  @NonNull
  public final ImageView messageFileType;

  @NonNull
  public final TextMessageView textMessage;

  @Bindable
  protected FileMessageViewModel mViewModel;

  @Bindable
  protected ForwardDetails mForwardDetails;

  @Bindable
  protected ActiveChatMessage mMessage;

  @Bindable
  protected DiscoveredIntegrationsViewModel mIntegrations;

  /**
   * _localFieldCount is forwarded to ViewDataBinding to size the slots the subclass uses for
   * observing fields.
   */
  protected ChatPaneIncomingFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout chatpaneFileView, ImageView chatpaneFilepreviewImage, ImageView forwardButton,
      LinearLayout incomingBubbleView, TextView messageFileName,
      MessageFileProgressBarBinding messageFileProgress, TextView messageFileSize,
      ImageView messageFileType, TextMessageView textMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatpaneFileView = chatpaneFileView;
    this.chatpaneFilepreviewImage = chatpaneFilepreviewImage;
    this.forwardButton = forwardButton;
    this.incomingBubbleView = incomingBubbleView;
    this.messageFileName = messageFileName;
    this.messageFileProgress = messageFileProgress;
    this.messageFileSize = messageFileSize;
    this.messageFileType = messageFileType;
    this.textMessage = textMessage;
  }

  /**
   * Implementations are expected to store the value and schedule a rebind; the getter below only
   * reads the stored field.
   */
  public abstract void setViewModel(@Nullable FileMessageViewModel viewModel);

  @Nullable
  public FileMessageViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setForwardDetails(@Nullable ForwardDetails forwardDetails);

  @Nullable
  public ForwardDetails getForwardDetails() {
    return mForwardDetails;
  }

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

  @NonNull
  public static ChatPaneIncomingFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatPaneIncomingFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.chat_pane_incoming_file; with attachToRoot true the row is added to root,
    // otherwise root only supplies layout parameters.
    return ((ChatPaneIncomingFileBinding)ViewDataBinding.<ChatPaneIncomingFileBinding>inflateInternal(inflater, R.layout.chat_pane_incoming_file, root, attachToRoot, component));
  }

  @NonNull
  public static ChatPaneIncomingFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatPaneIncomingFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the returned root view to a
    // hierarchy itself.
    return ((ChatPaneIncomingFileBinding)ViewDataBinding.<ChatPaneIncomingFileBinding>inflateInternal(inflater, R.layout.chat_pane_incoming_file, null, false, component));
  }

  public static ChatPaneIncomingFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatPaneIncomingFileBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from chat_pane_incoming_file rather than inflating a new one.
    return (ChatPaneIncomingFileBinding)ViewDataBinding.bind(component, view, R.layout.chat_pane_incoming_file);
  }
}
