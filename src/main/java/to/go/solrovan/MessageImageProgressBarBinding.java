/*
 * Holds typed references to the seven views of the message_image_progress_bar layout and to the
 * ProgressBarViewModel bound to them. The static inflate and bind factories create or attach a
 * binding through the data binding library, which returns the concrete subclass that implements
 * setViewModel and pushes model values into the views. Each short overload fetches the default
 * binding component from DataBindingUtil and forwards to the longer form. Callers get an instance
 * from a factory and then call setViewModel; getViewModel returns whatever was last set, or null
 * before that.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.ui.chatpane.viewModels.ProgressBarViewModel;

public abstract class MessageImageProgressBarBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout downloadProgress;

  @NonNull
  public final ProgressBar downloadProgressBar;

  @NonNull
  public final ImageView downloadProgressCancel;

  @NonNull
  public final LinearLayout messageProgressBar;

  @NonNull
  public final LinearLayout uploadProgress;

  @NonNull
  public final ProgressBar uploadProgressBar;

  @NonNull
  public final ImageView uploadProgressCancel;

  /**
   * Written only by the subclass's setViewModel; being Bindable lets a change of the whole model
   * be reported as a property change.
   */
  @Bindable
  protected ProgressBarViewModel mViewModel;

  /**
   * The subclass looks the views up from the root and passes them in; _localFieldCount is the
   * number of observable slots the base class tracks for change listening.
   */
  protected MessageImageProgressBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout downloadProgress, ProgressBar downloadProgressBar, ImageView downloadProgressCancel,
      LinearLayout messageProgressBar, LinearLayout uploadProgress, ProgressBar uploadProgressBar,
      ImageView uploadProgressCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadProgress = downloadProgress;
    this.downloadProgressBar = downloadProgressBar;
    this.downloadProgressCancel = downloadProgressCancel;
    this.messageProgressBar = messageProgressBar;
    this.uploadProgress = uploadProgress;
    this.uploadProgressBar = uploadProgressBar;
    this.uploadProgressCancel = uploadProgressCancel;
  }

  /**
   * Implementations store the model and schedule a rebind, so the views update on the next binding
   * pass rather than immediately.
   */
  public abstract void setViewModel(@Nullable ProgressBarViewModel viewModel);

  @Nullable
  public ProgressBarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MessageImageProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageImageProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout resource and builds its binding in one step; when attachToRoot is true
    // the new view is added to root, otherwise root only supplies layout parameters.
    return ViewDataBinding.<MessageImageProgressBarBinding>inflateInternal(inflater, to.go.R.layout.message_image_progress_bar, root, attachToRoot, component);
  }

  @NonNull
  public static MessageImageProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageImageProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root element's layout parameters are not resolved against any container,
    // and the caller must add the returned root view itself.
    return ViewDataBinding.<MessageImageProgressBarBinding>inflateInternal(inflater, to.go.R.layout.message_image_progress_bar, null, false, component);
  }

  @NonNull
  public static MessageImageProgressBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageImageProgressBarBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout; the cast assumes the library yields this
    // binding type for that layout id.
    return (MessageImageProgressBarBinding) ViewDataBinding.bind(component, view, to.go.R.layout.message_image_progress_bar);
  }
}
