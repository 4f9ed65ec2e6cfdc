/*
 * Holds the views and view model for the image_thumbnail_layout layout: the root TouchImageView
 * imgThumb and a bindable SelectedImageViewModel, whose setter is left abstract for a subclass
 * that updates the view. inflate creates the layout from scratch, and bind wraps a view already
 * inflated from it. The overloads without a component argument pass the data binding default
 * component to the overload that takes one.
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
import to.go.ui.contentpicker.viewmodels.SelectedImageViewModel;
import to.go.ui.utils.views.TouchImageView;

public abstract class ImageThumbnailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TouchImageView imgThumb;

  /**
   * Written by the subclass setter and returned unchanged by getViewModel; it stays null until a
   * model is set.
   */
  @Bindable
  protected SelectedImageViewModel mViewModel;

  protected ImageThumbnailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TouchImageView imgThumb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgThumb = imgThumb;
  }

  public abstract void setViewModel(@Nullable SelectedImageViewModel viewModel);

  @Nullable
  public SelectedImageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ImageThumbnailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImageThumbnailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root only supplies layout parameters and the caller adds the
    // view itself.
    return ViewDataBinding.<ImageThumbnailLayoutBinding>inflateInternal(inflater, R.layout.image_thumbnail_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ImageThumbnailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImageThumbnailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the returned TouchImageView is detached and the
    // caller must place it in a hierarchy.
    return ViewDataBinding.<ImageThumbnailLayoutBinding>inflateInternal(inflater, R.layout.image_thumbnail_layout, null, false, component);
  }

  public static ImageThumbnailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageThumbnailLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from image_thumbnail_layout, since bind is given
    // that layout id.
    return (ImageThumbnailLayoutBinding)bind(component, view, R.layout.image_thumbnail_layout);
  }
}
