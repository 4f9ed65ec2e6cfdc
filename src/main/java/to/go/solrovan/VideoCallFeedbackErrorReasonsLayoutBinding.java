/*
 * Declares the binding type for the error-reasons layout: it holds the VideoCallFeedbackViewModel
 * and leaves setViewModel to a concrete subclass. The static inflate and bind factories either
 * inflate that layout or wrap an already inflated view of it, and the overloads without a
 * component delegate to the ones taking DataBindingUtil.getDefaultComponent().
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;
import to.go.talrolor.twilio.viewModel.VideoCallFeedbackViewModel;

public abstract class VideoCallFeedbackErrorReasonsLayoutBinding extends ViewDataBinding {
  protected VideoCallFeedbackViewModel mViewModel;

  protected VideoCallFeedbackErrorReasonsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // _localFieldCount is how many observable fields the concrete subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable VideoCallFeedbackViewModel viewModel);

  @Nullable
  public VideoCallFeedbackViewModel getViewModel() {
    // Returns mViewModel, which is null until a subclass stores a view model in it.
    return mViewModel;
  }

  @NonNull
  public static VideoCallFeedbackErrorReasonsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoCallFeedbackErrorReasonsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to the given parent or only uses it
    // for layout parameters.
    return ViewDataBinding.<VideoCallFeedbackErrorReasonsLayoutBinding>inflateInternal(inflater, R.layout.video_call_feedback_error_reasons_layout, root, attachToRoot, component);
  }

  @NonNull
  public static VideoCallFeedbackErrorReasonsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoCallFeedbackErrorReasonsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<VideoCallFeedbackErrorReasonsLayoutBinding>inflateInternal(inflater, R.layout.video_call_feedback_error_reasons_layout, null, false, component);
  }

  @NonNull
  public static VideoCallFeedbackErrorReasonsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoCallFeedbackErrorReasonsLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the generic bind returns the base binding type for the layout id.
    return (VideoCallFeedbackErrorReasonsLayoutBinding)bind(component, view, R.layout.video_call_feedback_error_reasons_layout);
  }
}
