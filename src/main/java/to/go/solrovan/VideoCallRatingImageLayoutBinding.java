/*
 * Abstract binding for the rating image layout: it holds the rating Integer that the
 * implementation turns into the image to show, and offers static inflate and bind helpers that all
 * resolve to R.layout.video_call_rating_image_layout.
 */
package to.go.solrovan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;

public abstract class VideoCallRatingImageLayoutBinding extends ViewDataBinding {
  /**
   * Assigned through setRating in the implementation; it may be null, which the implementation
   * reads as 0.
   */
  protected Integer mRating;

  protected VideoCallRatingImageLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setRating(Integer rating);

  public Integer getRating() {
    return mRating;
  }

  public static VideoCallRatingImageLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil.getDefaultComponent(), while the
    // deprecated ones take the component explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoCallRatingImageLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return (VideoCallRatingImageLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.video_call_rating_image_layout, root, attachToRoot, bindingComponent);
  }

  public static VideoCallRatingImageLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoCallRatingImageLayoutBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // Inflates without a parent, so the caller must attach the returned root view itself.
    return (VideoCallRatingImageLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.video_call_rating_image_layout, null, false, bindingComponent);
  }

  public static VideoCallRatingImageLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoCallRatingImageLayoutBinding bind(View view, Object bindingComponent) {
    // Binds a view that is already inflated; the cast assumes the view came from the rating image
    // layout.
    return (VideoCallRatingImageLayoutBinding)bind(bindingComponent, view, R.layout.video_call_rating_image_layout);
  }
}
