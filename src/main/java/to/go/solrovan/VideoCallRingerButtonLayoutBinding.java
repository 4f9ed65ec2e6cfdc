/*
 * Typed binding for video_call_ringer_button_layout: one tappable button with a label, an image
 * and a click listener. The three values are plain protected fields, read by the getters and
 * written by abstract setters in the subclass, which also mark them dirty and schedule a rebind.
 * The ringer screen sets them on its two included copies. Static factories inflate the layout or
 * bind an existing view, using DataBindingUtil's default component when none is given.
 */
package to.go.solrovan;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;

/**
 * Binding for video_call_ringer_button_layout: one ringer button, its label, image and click.
 */
public abstract class VideoCallRingerButtonLayoutBinding extends ViewDataBinding {
  /**
   * Written by setButtonLabel; null is allowed.
   */
  protected String mButtonLabel;

  protected Drawable mImageSrc;

  /**
   * The subclass sets this on the button's root view, so a tap anywhere on the button calls it;
   * null removes the listener.
   */
  protected View.OnClickListener mOnClick;

  /**
   * No observable fields are watched here; the subclass passes 0.
   */
  protected VideoCallRingerButtonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setButtonLabel(@Nullable String buttonLabel);

  @Nullable
  public String getButtonLabel() {
    return mButtonLabel;
  }

  public abstract void setImageSrc(@Nullable Drawable imageSrc);

  @Nullable
  public Drawable getImageSrc() {
    return mImageSrc;
  }

  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static VideoCallRingerButtonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoCallRingerButtonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true, the button is added under root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<VideoCallRingerButtonLayoutBinding>inflateInternal(inflater, R.layout.video_call_ringer_button_layout, root, attachToRoot, component);
  }

  @NonNull
  public static VideoCallRingerButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoCallRingerButtonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the returned button is detached until it is added somewhere.
    return ViewDataBinding.<VideoCallRingerButtonLayoutBinding>inflateInternal(inflater, R.layout.video_call_ringer_button_layout, null, false, component);
  }

  public static VideoCallRingerButtonLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoCallRingerButtonLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from video_call_ringer_button_layout for the cast to hold.
    return (VideoCallRingerButtonLayoutBinding)bind(component, view, R.layout.video_call_ringer_button_layout);
  }
}
