/*
 * Typed binding for video_call_ringer_activity that exposes its RippleBackground view as
 * rippleView and holds a VideoCallRingerViewModel as the bound variable. The subclass finds the
 * ripple view, passes it to the constructor and implements setViewModel, and getViewModel returns
 * the stored model. Static factories inflate the layout or bind an existing view, using
 * DataBindingUtil's default component when none is given.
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
 * Binding for video_call_ringer_activity: rippleView.
 */
public abstract class VideoCallRingerActivityBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor; the subclass clears its tag but binds no data to it.
   */
  @NonNull
  public final com.skyfishjy.library.RippleBackground rippleView;

  @Bindable
  protected to.go.talrolor.twilio.viewModel.VideoCallRingerViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass registers; the ringer
   * subclass passes 1 for the caller's name.
   */
  protected VideoCallRingerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.skyfishjy.library.RippleBackground rippleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rippleView = rippleView;
  }

  public abstract void setViewModel(@Nullable to.go.talrolor.twilio.viewModel.VideoCallRingerViewModel viewModel);

  @Nullable
  public to.go.talrolor.twilio.viewModel.VideoCallRingerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static VideoCallRingerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoCallRingerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Both inflate paths end here or in the parentless variant below; the type argument only fixes
    // the return type.
    return ViewDataBinding.<VideoCallRingerActivityBinding>inflateInternal(inflater, R.layout.video_call_ringer_activity, root, attachToRoot, component);
  }

  @NonNull
  public static VideoCallRingerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoCallRingerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<VideoCallRingerActivityBinding>inflateInternal(inflater, R.layout.video_call_ringer_activity, null, false, component);
  }

  public static VideoCallRingerActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoCallRingerActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from video_call_ringer_activity for the cast to hold.
    return (VideoCallRingerActivityBinding)bind(component, view, R.layout.video_call_ringer_activity);
  }
}
