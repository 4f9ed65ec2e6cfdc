/*
 * Holds a shape and an optional hint drawable that the Kotlin binding functions read back; the
 * view itself loads no image. The setAvatarUrl overloads and the static setAvatar forward straight
 * to those functions, passing this view along.
 */
package to.go.ui.contacts;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import to.go.R;
import to.go.ui.utils.dataBinding.AvatarViewBindingAdapterKt;

/**
 * Image view showing a person's, group's or team's avatar; the loading and placeholders are done by
 * AvatarViewBindingAdapter, this view only knows its shape and the placeholder drawables for it.
 */
public class AvatarView extends AppCompatImageView {

  /**
   * This class tells only Circle apart; Rectangle and RoundedRectangle get the same group
   * drawable.
   */
  public enum AvatarShape {
    Circle,
    Rectangle,
    RoundedRectangle
  }

  /**
   * Circle until set otherwise.
   */
  private AvatarShape _avatarShape = AvatarShape.Circle;
  private Drawable _hintDrawable;

  public AvatarView(Context context) {
    super(context);
  }

  public AvatarView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public AvatarShape getAvatarShape() {
    return _avatarShape;
  }

  public void setAvatarShape(AvatarShape avatarShape) {
    _avatarShape = avatarShape;
  }

  /**
   * Each call looks the drawable up from resources again. Neither individual getter depends on the
   * shape, so the caller picks one.
   */
  public Drawable getIndividualAvatarCircleDrawable() {
    return ContextCompat.getDrawable(getContext(), R.drawable.ic_individual_avatar_circle_icon);
  }

  public Drawable getIndividualAvatarRoundedRectDrawable() {
    return ContextCompat.getDrawable(getContext(), R.drawable.individual_avatar_icon);
  }

  public Drawable getGroupAvatarDrawable() {
    if (_avatarShape == AvatarShape.Circle) {
      return ContextCompat.getDrawable(getContext(), R.drawable.ic_group_avatar_circle_icon);
    }
    return ContextCompat.getDrawable(getContext(), R.drawable.group_avatar_icon);
  }

  public Drawable getHintDrawable() {
    // Without a hint set here, the individual placeholder is used; setting null brings that
    // fallback back.
    if (_hintDrawable == null) {
      return AvatarViewBindingAdapterKt.getIndividualAvatarPlaceholder(this);
    }
    return _hintDrawable;
  }

  public void setHintDrawable(Drawable hintDrawable) {
    _hintDrawable = hintDrawable;
  }

  public void setAvatarUrl(String avatarUrl) {
    AvatarViewBindingAdapterKt.bindIndividualAvatar(this, avatarUrl, null, true);
  }

  /**
   * Same as the one-argument form, but also hands a progress bar to the binding function.
   */
  public void setAvatarUrl(String avatarUrl, ProgressBar progressBar) {
    AvatarViewBindingAdapterKt.bindIndividualAvatar(this, avatarUrl, progressBar, true);
  }

  /**
   * Static form of the "avatarUrl"/"groupChat" binding, as ChatPaneSetGroupInfoBinding calls it.
   */
  public static void setAvatar(AvatarView avatarView, String avatarUrl, boolean groupChat) {
    AvatarViewBindingAdapterKt.bindAvatarUrl(avatarView, avatarUrl, groupChat);
  }
}
