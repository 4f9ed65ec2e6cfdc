/*
 * Declares typed handles for three views of the chat_pane_outgoing_placeholder_image layout and
 * one bindable input, a PlaceHolderImageViewModel. Instances come from the static inflate or bind
 * methods, which go through ViewDataBinding to the concrete subclass. That subclass fills the
 * final view fields through the protected constructor and defines what setViewModel does to the
 * views.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;
import to.go.ui.chatpane.viewModels.PlaceHolderImageViewModel;

public abstract class ChatPaneOutgoingPlaceholderImageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout chatpaneDummyImageView;

  @NonNull
  public final TextView messageDownloadAction;

  @NonNull
  public final TextView messageImageName;

  /**
   * Starts as null and is written only by the subclass's setViewModel; getViewModel returns the
   * last value set.
   */
  @Bindable
  protected PlaceHolderImageViewModel mViewModel;

  /**
   * _localFieldCount reserves observable slots in the base class; the three views are taken from
   * the inflated hierarchy and stored unchanged.
   */
  protected ChatPaneOutgoingPlaceholderImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout chatpaneDummyImageView, TextView messageDownloadAction,
      TextView messageImageName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatpaneDummyImageView = chatpaneDummyImageView;
    this.messageDownloadAction = messageDownloadAction;
    this.messageImageName = messageImageName;
  }

  @Nullable
  public PlaceHolderImageViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Null is accepted per the annotation; the effect on the views is left to the concrete subclass.
   */
  public abstract void setViewModel(@Nullable PlaceHolderImageViewModel viewModel);

  @NonNull
  public static ChatPaneOutgoingPlaceholderImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatPaneOutgoingPlaceholderImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the placeholder layout and returns its binding, cast to this type.
    return ViewDataBinding.<ChatPaneOutgoingPlaceholderImageBinding>inflateInternal(inflater, R.layout.chat_pane_outgoing_placeholder_image, root, attachToRoot, component);
  }

  @NonNull
  public static ChatPaneOutgoingPlaceholderImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatPaneOutgoingPlaceholderImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the new root is detached and has no container layout parameters.
    return ViewDataBinding.<ChatPaneOutgoingPlaceholderImageBinding>inflateInternal(inflater, R.layout.chat_pane_outgoing_placeholder_image, null, false, component);
  }

  public static ChatPaneOutgoingPlaceholderImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatPaneOutgoingPlaceholderImageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // For a view already inflated from chat_pane_outgoing_placeholder_image; the layout id picks
    // the binding class, and the result is cast to this type.
    return (ChatPaneOutgoingPlaceholderImageBinding)bind(component, view, R.layout.chat_pane_outgoing_placeholder_image);
  }
}
