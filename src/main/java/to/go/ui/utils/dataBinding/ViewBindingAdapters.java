/*
 * Binding adapters for general view properties: linked text, input filters, long clicks, explicit
 * size, gravity and padding, focus, slide visibility animations, and dimmed styling for
 * deactivated users. The size and gravity adapters write into the view's current LayoutParams. The
 * slide adapters move the view by its own height and switch visibility when the animation starts
 * or ends.
 */
package to.go.ui.utils.dataBinding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.text.InputFilter;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.BindingAdapter;

import to.go.R;
import to.go.ui.utils.DisplayUtils;

public class ViewBindingAdapters {

  @BindingAdapter(value = "addLinkify")
  public static void setLinkify(TextView textView,
                                boolean addLinks) {
    if (addLinks) {
      // true links email addresses, web URLs and phone numbers; false calls addLinks with an empty
      // mask.
      Linkify.addLinks(textView, Linkify.EMAIL_ADDRESSES | Linkify.WEB_URLS | Linkify.PHONE_NUMBERS);
    } else {
      Linkify.addLinks(textView, 0);
    }
  }

  @BindingAdapter(value = "addFilters")
  public static void setFilters(EditText editText,
                                InputFilter inputFilter) {
    // This replaces every existing filter on the field, including any length limit, with this one
    // filter.
    editText.setFilters(new InputFilter[] { inputFilter });
  }

  @BindingAdapter(value = "enableLongClick")
  public static void enableLongClick(View view,
                                     boolean enableClick) {
    if (enableClick) {
      // The listener returns false, so the long click is not consumed; setting a listener also
      // makes the view long-clickable.
      view.setOnLongClickListener(new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
          return false;
        }
      });
    }
  }

  @BindingAdapter("android:viewHeight")
  public static void setViewHeight(View view, int height) {
    ViewGroup.LayoutParams params = view.getLayoutParams();
    // This writes into the view's existing LayoutParams, so the view must already have them when
    // the binding runs.
    params.height = height;
  }

  @BindingAdapter("android:viewWidth")
  public static void setViewWidth(View view, int width) {
    // Widths of zero or less are ignored, so the int form cannot set MATCH_PARENT (-1) or
    // WRAP_CONTENT (-2), unlike the int height form.
    if (width > 0) {
      ViewGroup.LayoutParams params = view.getLayoutParams();
      params.width = width;
    }
  }

  //float overloads of the int adapters above
  @BindingAdapter("android:viewHeight")
  public static void setViewHeight(View view, float height) {
    ViewGroup.LayoutParams params = view.getLayoutParams();
    // The float is truncated toward zero, so 48.9 becomes 48; the float width form below has no
    // check for positive values.
    params.height = (int) height;
  }

  @BindingAdapter("android:viewWidth")
  public static void setViewWidth(View view, float width) {
    ViewGroup.LayoutParams params = view.getLayoutParams();
    params.width = (int) width;
  }

  @BindingAdapter("android:viewGravity")
  public static void setGravity(FrameLayout view, int gravity) {
    // The cast requires the view's LayoutParams to be FrameLayout.LayoutParams, as a FrameLayout
    // parent provides.
    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
    params.gravity = gravity;
  }

  @BindingAdapter("android:padding")
  public static void setPadding(View view, float padding) {
    // The value is rounded to whole dp before conversion, so 7.6 becomes 8 dp, and the same pixel
    // amount goes on all four sides.
    int px = DisplayUtils.dpToPx(Math.round(padding), view.getContext());
    view.setPadding(px, px, px, px);
  }

  @BindingAdapter("requestFocus")
  public static void requestFocus(View view, boolean requestFocus) {
    // false does nothing, so this binding never clears focus.
    if (requestFocus) {
      view.requestFocus();
    }
  }

  @BindingAdapter(value = {"downAnimation", "downVisibility"}, requireAll = false)
  public static void setAnimationDownOnVisibilityChange(final View view, boolean downAnimation, boolean isVisible) {
    // Without downAnimation, neither the position nor the visibility is touched.
    if (!downAnimation) {
      return;
    }

    if (!isVisible) {
      // Hiding slides the view down by its own height and sets GONE when the animation ends;
      // showing slides it back to 0 and sets VISIBLE when it starts, so the motion can be seen.
      view.animate().translationY(view.getHeight()).setInterpolator(new AccelerateInterpolator(0.8f))
        .setListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            view.setVisibility(View.GONE);
          }
        });
    } else {
      view.animate().translationY(0f).setInterpolator(new AccelerateInterpolator(0.4f))
        .setListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationStart(Animator animation) {
            view.setVisibility(View.VISIBLE);
          }
        });
    }
  }

  @BindingAdapter(value = {"upAnimation", "upVisibility"}, requireAll = false)
  public static void setAnimationUpOnVisibilityChange(final View view, boolean upAnimation, boolean isVisible) {
    if(!upAnimation) {
      return;
    }

    if (isVisible) {
      view.animate().translationY(0f).setInterpolator(new AccelerateInterpolator(0.4f))
        .setListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationStart(Animator animation) {
            view.setVisibility(View.VISIBLE);
          }
        });
    } else {
      // This mirrors the down animation: hiding moves the view up by its height, a negative
      // translation, and showing returns it to 0.
      view.animate().translationY(-view.getHeight()).setInterpolator(new AccelerateInterpolator(0.4f))
        .setListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            view.setVisibility(View.GONE);
          }
        });
    }
  }

  @BindingAdapter("deactivatedUserAlpha")
  public static void setDeactivatedUserAlpha(View view, boolean deactivatedUser) {
    // Alpha is read from float dimension resources, one value for deactivated users and one for
    // active users.
    view.setAlpha(ResourcesCompat.getFloat(view.getResources(),
      deactivatedUser ? R.dimen.deactivated_contact_name_alpha :  R.dimen.activated_contact_name_alpha));
  }

  @BindingAdapter("showDeactivatedBanner")
  public static void showDeactivatedBanner(TextView textView, boolean deactivatedUser) {
    setDeactivatedUserAlpha(textView, deactivatedUser);
    // The padding dimension is cut to whole pixels. The pill drawable goes on the right only when
    // the user is deactivated, and is removed otherwise.
    int padding = (int) textView.getResources().getDimension(R.dimen.deactivated_user_banner_padding);
    textView.setCompoundDrawablePadding(padding);
    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, deactivatedUser ? textView.getResources()
      .getDrawable(R.drawable.deactivated_pill) : null, null);
  }

}
