/*
 * Declares the binding type for the message_file_progress_bar layout: it exposes the seven views
 * as public final fields, holds the @Bindable ProgressBarViewModel, and offers static inflate and
 * bind factories. Subclasses supply setViewModel and the logic that maps the view model onto these
 * views.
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

/**
 * Callers use this type and receive a subclass instance from the data-binding inflation helpers.
 */
public abstract class MessageFileProgressBarBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout downloadProgress;
  @NonNull
  public final to.go.ui.utils.views.ProgressWheel downloadProgressWheel;
  @NonNull
  public final android.widget.ImageView ibtnCancelDownload;
  @NonNull
  public final android.widget.ImageView ibtnCancelUpload;
  @NonNull
  public final android.widget.LinearLayout messageProgressBar;
  @NonNull
  public final android.widget.FrameLayout uploadProgress;
  @NonNull
  public final to.go.ui.utils.views.ProgressWheel uploadProgressWheel;
  /**
   * Written only through setViewModel in a subclass; getViewModel returns whatever was last set,
   * or null.
   */
  @Bindable
  protected to.go.ui.chatpane.viewModels.ProgressBarViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots the subclass will register.
   */
  protected MessageFileProgressBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout downloadProgress, to.go.ui.utils.views.ProgressWheel downloadProgressWheel,
      android.widget.ImageView ibtnCancelDownload, android.widget.ImageView ibtnCancelUpload,
      android.widget.LinearLayout messageProgressBar, android.widget.FrameLayout uploadProgress,
      to.go.ui.utils.views.ProgressWheel uploadProgressWheel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadProgress = downloadProgress;
    this.downloadProgressWheel = downloadProgressWheel;
    this.ibtnCancelDownload = ibtnCancelDownload;
    this.ibtnCancelUpload = ibtnCancelUpload;
    this.messageProgressBar = messageProgressBar;
    this.uploadProgress = uploadProgress;
    this.uploadProgressWheel = uploadProgressWheel;
  }
  /**
   * Implementations store the model, mark it dirty and schedule a rebind instead of updating views
   * at once.
   */
  public abstract void setViewModel(@Nullable to.go.ui.chatpane.viewModels.ProgressBarViewModel viewModel);
  @Nullable
  public to.go.ui.chatpane.viewModels.ProgressBarViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent; with attachToRoot false the inflated tree is not added
   * to root.
   */
  @NonNull
  public static MessageFileProgressBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static MessageFileProgressBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MessageFileProgressBarBinding>inflateInternal(inflater, to.go.R.layout.message_file_progress_bar, root, attachToRoot, component);
  }
  /**
   * Inflates without a parent, so layout params that depend on a parent are not resolved.
   */
  @NonNull
  public static MessageFileProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static MessageFileProgressBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MessageFileProgressBarBinding>inflateInternal(inflater, to.go.R.layout.message_file_progress_bar, null, false, component);
  }
  /**
   * Binds an existing view that must have been inflated from message_file_progress_bar.
   */
  public static MessageFileProgressBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static MessageFileProgressBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout maps to this binding type; any other layout fails at this
    // cast.
    return (MessageFileProgressBarBinding)bind(component, view, to.go.R.layout.message_file_progress_bar);
  }
}
