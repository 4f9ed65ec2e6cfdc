/*
 * Loads an image from a URI string into an ImageView with Glide, showing a fallback drawable as
 * the placeholder, or sets a drawable resource directly.
 */
package to.go.ui.utils.dataBinding;

import android.net.Uri;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import java.lang.ref.WeakReference;

import to.go.talrolor.glide.GlideApp;

public class ImageViewBindingAdapters {

  @BindingAdapter(value = {"imageUri", "fallbackDrawable"}, requireAll = false)
  public static void setImage(ImageView imageView, String imageUri, int fallbackDrawable) {
    WeakReference<ImageView> weakImageView = new WeakReference<>(imageView);
    GlideApp.with(weakImageView.get())
      .load(imageUri == null ? null : Uri.parse(imageUri))
      .placeholder(fallbackDrawable)
      .into(weakImageView.get());
    // The raw URI string, which may be null, also becomes the content description.
    imageView.setContentDescription(imageUri);
  }

  @BindingAdapter(value = "imageDrawable")
  public static void setImageDrawable(ImageView imageView, int drawable) {
    // A resource id of 0 means no drawable, so the current image is left unchanged.
    if (drawable != 0) {
      imageView.setImageDrawable(imageView.getContext().getResources().getDrawable(drawable));
    }
  }
}
