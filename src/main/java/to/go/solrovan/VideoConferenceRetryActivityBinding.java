/*
 * Binds the video_conference_retry_activity layout to a VideoConferenceRetryViewModel held in the
 * bindable mViewModel field. Static inflate overloads build the layout's view tree, optionally
 * under a parent, and bind overloads attach to a view that already exists. The variants without a
 * component argument pass the default data binding component on to the deprecated overloads that
 * take one explicitly. Subclasses implement setViewModel and decide how a new model reaches the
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

import to.go.R;
import to.go.talrolor.twilio.viewModel.VideoConferenceRetryViewModel;

public abstract class VideoConferenceRetryActivityBinding extends ViewDataBinding {
  @Bindable
  protected VideoConferenceRetryViewModel mViewModel;

  protected VideoConferenceRetryActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(
      @Nullable VideoConferenceRetryViewModel viewModel);

  @Nullable
  public VideoConferenceRetryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static VideoConferenceRetryActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoConferenceRetryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through unchanged, with the same meaning as in
    // LayoutInflater.inflate.
    return ViewDataBinding.<VideoConferenceRetryActivityBinding>inflateInternal(inflater, R.layout.video_conference_retry_activity, root, attachToRoot, component);
  }

  @NonNull
  public static VideoConferenceRetryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoConferenceRetryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree is inflated detached.
    return ViewDataBinding.<VideoConferenceRetryActivityBinding>inflateInternal(inflater, R.layout.video_conference_retry_activity, null, false, component);
  }

  public static VideoConferenceRetryActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoConferenceRetryActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to a view already inflated from this layout, casting the library's result to this
    // type.
    return (VideoConferenceRetryActivityBinding)bind(component, view, R.layout.video_conference_retry_activity);
  }
}
