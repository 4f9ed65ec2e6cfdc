/*
 * Gives callers a typed handle on the video_conference_ended_activity layout. Every static inflate
 * and bind entry point passes that one layout id to the data binding library, and the library
 * supplies the concrete subclass. The view model sits in a shared protected field: the subclass
 * writes it through setViewModel and getViewModel reads it back. Overloads without a component
 * argument pass the library's default component, so both forms of each call behave the same.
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
import to.go.talrolor.twilio.viewModel.VideoConferenceEndedViewModel;

public abstract class VideoConferenceEndedActivityBinding extends ViewDataBinding {
  /**
   * Bindable, so changes to this property can be announced to observers of the binding. It stays
   * null until a view model is set.
   */
  @Bindable
  protected VideoConferenceEndedViewModel mViewModel;

  protected VideoConferenceEndedActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract because the concrete binding must also mark its dirty flag and schedule a rebind, not
   * just store the value.
   */
  public abstract void setViewModel(@Nullable VideoConferenceEndedViewModel viewModel);

  @Nullable
  public VideoConferenceEndedViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static VideoConferenceEndedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static VideoConferenceEndedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout and builds the binding for it. When attachToRoot is false,
    // root only supplies layout parameters.
    return ViewDataBinding.<VideoConferenceEndedActivityBinding>inflateInternal(inflater, R.layout.video_conference_ended_activity, root, attachToRoot, component);
  }

  @NonNull
  public static VideoConferenceEndedActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static VideoConferenceEndedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VideoConferenceEndedActivityBinding>inflateInternal(inflater, R.layout.video_conference_ended_activity, null, false, component);
  }

  public static VideoConferenceEndedActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static VideoConferenceEndedActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from video_conference_ended_activity, because the
    // library picks the binding class by that layout id.
    return (VideoConferenceEndedActivityBinding)bind(component, view, R.layout.video_conference_ended_activity);
  }
}
