/*
 * Typed binding for video_call_feedback_activity whose single bindable variable is a
 * VideoCallFeedbackViewModel. It exposes no view fields. A subclass implements the abstract
 * setViewModel, and the getter returns whatever that setter stored, possibly null. Static
 * factories inflate the layout or bind an already inflated view, and the overloads without a
 * component pass DataBindingUtil's default one.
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

/**
 * Binding for video_call_feedback_activity; the view model is the bound variable.
 */
public abstract class VideoCallFeedbackActivityBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setViewModel and read back by getViewModel.
   */
  @Bindable
  protected to.go.talrolor.twilio.viewModel.VideoCallFeedbackViewModel mViewModel;

  protected VideoCallFeedbackActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable to.go.talrolor.twilio.viewModel.VideoCallFeedbackViewModel viewModel);

  @Nullable
  public to.go.talrolor.twilio.viewModel.VideoCallFeedbackViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static VideoCallFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the tree is added under root; with false, root only provides layout
    // parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoCallFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<VideoCallFeedbackActivityBinding>inflateInternal(inflater, R.layout.video_call_feedback_activity, root, attachToRoot, component);
  }

  @NonNull
  public static VideoCallFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoCallFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached and has no parent layout
    // parameters until it is added somewhere.
    return ViewDataBinding.<VideoCallFeedbackActivityBinding>inflateInternal(inflater, R.layout.video_call_feedback_activity, null, false, component);
  }

  public static VideoCallFeedbackActivityBinding bind(@NonNull View view) {
    // Attaches to views that are already inflated instead of creating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoCallFeedbackActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from video_call_feedback_activity for the cast to hold.
    return (VideoCallFeedbackActivityBinding)bind(component, view, R.layout.video_call_feedback_activity);
  }
}
