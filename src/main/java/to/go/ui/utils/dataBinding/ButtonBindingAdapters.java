/*
 * Shows an animated progress drawable at a button's left edge while leftProgress is true, and
 * clears all compound drawables otherwise.
 */
package to.go.ui.utils.dataBinding;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.Button;

import androidx.databinding.BindingAdapter;

public class ButtonBindingAdapters {

  @BindingAdapter(value = {"leftProgress", "progressDrawable", "progressSize"}, requireAll = false)
  public static void setLeftProgress(Button button, boolean shouldAnimate, Drawable progressDrawable, float progressSize) {
    // The cast requires progressDrawable to be an AnimationDrawable. progressSize is cut to whole
    // pixels, so 24.7 gives a 24 by 24 square.
    AnimationDrawable animationDrawable = (AnimationDrawable) progressDrawable;
    int size = (int) progressSize;
    if (shouldAnimate) {
      animationDrawable.setBounds(0, 0, size, size);
      button.setCompoundDrawables(animationDrawable, null, null, null);
      animationDrawable.start();
    } else {
      button.setCompoundDrawables(null, null, null, null);
    }
  }
}
