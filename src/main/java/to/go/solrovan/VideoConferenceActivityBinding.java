/*
 * Typed binding for video_conference_activity that exposes a CoordinatorLayout as
 * videoCallSnackbar and carries a VideoConferenceViewModel as its bound variable. The subclass
 * passes the layout view to the constructor and implements setViewModel, and getViewModel returns
 * what it stored. Static factories inflate the layout or bind an existing view, and each overload
 * without a component fills in DataBindingUtil's default one.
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
 * Binding for video_conference_activity: videoCallSnackbar; the view model is the bound variable.
 */
public abstract class VideoConferenceActivityBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor, from the view the subclass found.
   */
  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout videoCallSnackbar;

  @Bindable
  protected to.go.talrolor.twilio.viewModel.VideoConferenceViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass may register.
   */
  protected VideoConferenceActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.coordinatorlayout.widget.CoordinatorLayout videoCallSnackbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoCallSnackbar = videoCallSnackbar;
  }

  public abstract void setViewModel(@Nullable to.go.talrolor.twilio.viewModel.VideoConferenceViewModel viewModel);

  @Nullable
  public to.go.talrolor.twilio.viewModel.VideoConferenceViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static VideoConferenceActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoConferenceActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true, the tree is added under root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<VideoConferenceActivityBinding>inflateInternal(inflater, R.layout.video_conference_activity, root, attachToRoot, component);
  }

  @NonNull
  public static VideoConferenceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoConferenceActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached until it is added somewhere.
    return ViewDataBinding.<VideoConferenceActivityBinding>inflateInternal(inflater, R.layout.video_conference_activity, null, false, component);
  }

  public static VideoConferenceActivityBinding bind(@NonNull View view) {
    // Attaches to views that are already inflated instead of creating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoConferenceActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from video_conference_activity for the cast to hold.
    return (VideoConferenceActivityBinding)bind(component, view, R.layout.video_conference_activity);
  }
}
