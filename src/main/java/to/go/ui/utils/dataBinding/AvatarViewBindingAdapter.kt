/*
 * Data-binding adapters that load an avatar image into an AvatarView through Glide. The overloads
 * of bindAvatarUrl narrow down to the group, individual or team helpers, which pick a placeholder
 * drawable and decide whether to pass the URL. All of them end in loadImage, which applies the
 * shared request options matching the view's avatar shape.
 */
package to.go.ui.utils.dataBinding

import android.graphics.drawable.Drawable
import android.widget.ProgressBar
import androidx.databinding.BindingAdapter
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import to.go.talrolor.glide.GlideApp
import to.go.ui.contacts.AvatarView
import to.go.ui.utils.extensions.withProgressBar

/**
 * Option sets are built once and shared by every request; RGB_565 decoding drops alpha and uses
 * two bytes per pixel, and RoundedCorners takes its radius in pixels.
 */
private val ROUNDED_RECT_REQUEST_OPTIONS: RequestOptions = RequestOptions()
    .format(DecodeFormat.PREFER_RGB_565)
    .transform(RoundedCorners(10))

private val RECT_REQUEST_OPTIONS = RequestOptions()
    .format(DecodeFormat.PREFER_RGB_565)

private val CIRCLE_REQUEST_OPTIONS = RequestOptions()
    .format(DecodeFormat.PREFER_RGB_565)
    .transform(CircleCrop())

@BindingAdapter("avatarUrl")
fun bindAvatarUrl(avatarView: AvatarView, avatarUrl: String?) {
    bindAvatarUrl(avatarView, avatarUrl, false)
}

@BindingAdapter("avatarUrl", "groupChat")
fun bindAvatarUrl(avatarView: AvatarView, avatarUrl: String?, groupChat: Boolean) {
    // Defaults: no hint, and useInitials true, so the URL is loaded.
    bindAvatarUrl(avatarView, avatarUrl, groupChat, false, true)
}

@BindingAdapter("avatarUrl", "groupChat", "useHint", "useInitials")
fun bindAvatarUrl(
    avatarView: AvatarView,
    avatarUrl: String?,
    groupChat: Boolean,
    useHint: Boolean,
    useInitials: Boolean,
) {
    // The hint case loads no URL, using the view's hint drawable as placeholder, and ignores
    // groupChat.
    if (useHint) {
        loadImage(avatarView = avatarView, placeholderDrawable = avatarView.hintDrawable)
        return
    }

    if (groupChat) {
        bindGroupAvatar(avatarView, avatarUrl, useInitials)
    } else {
        bindIndividualAvatar(avatarView, avatarUrl, null, useInitials)
    }
}

@BindingAdapter("avatarUrl", "groupChat", "placeholderDrawable")
fun bindAvatarUrl(
    avatarView: AvatarView,
    avatarUrl: String?,
    groupChat: Boolean,
    placeholderDrawable: Drawable,
) {
    if (groupChat) {
        // appendInitials keeps its default of true, so the URL is loaded over the given
        // placeholder.
        bindTeamAvatar(avatarView, avatarUrl, placeholderDrawable)
    }
}

fun bindIndividualAvatar(
    avatarView: AvatarView,
    avatarUrl: String?,
    progressBar: ProgressBar? = null,
    appendInitials: Boolean = true,
) {
    val placeholderDrawable = getIndividualAvatarPlaceholder(avatarView)

    // When false, the URL is dropped and only the shape-specific placeholder is requested.
    if (appendInitials) {
        loadImage(avatarView, avatarUrl, placeholderDrawable, progressBar)
    } else {
        loadImage(avatarView, placeholderDrawable = placeholderDrawable, progressBar = progressBar)
    }
}

/**
 * Circle avatars get the circle drawable; Rectangle and RoundedRectangle both get the
 * rounded-rectangle one.
 */
fun getIndividualAvatarPlaceholder(avatarView: AvatarView) =
    when (avatarView.avatarShape) {
        AvatarView.AvatarShape.Circle -> avatarView.individualAvatarCircleDrawable
        else -> avatarView.individualAvatarRoundedRectDrawable
    }

fun bindGroupAvatar(avatarView: AvatarView, avatarUrl: String?, appendInitials: Boolean = true) {
    if (appendInitials) {
        loadImage(
            avatarView = avatarView,
            avatarUrl = avatarUrl,
            placeholderDrawable = avatarView.groupAvatarDrawable,
        )
    } else {
        loadImage(
            avatarView = avatarView,
            placeholderDrawable = avatarView.groupAvatarDrawable,
        )
    }
}

fun bindTeamAvatar(
    avatarView: AvatarView,
    avatarUrl: String?,
    placeholderDrawable: Drawable,
    appendInitials: Boolean = true,
) {
    if (appendInitials) {
        loadImage(avatarView, avatarUrl, placeholderDrawable)
    } else {
        loadImage(avatarView, placeholderDrawable = placeholderDrawable)
    }
}

private fun loadImage(
    avatarView: AvatarView,
    avatarUrl: String? = null,
    placeholderDrawable: Drawable? = null,
    progressBar: ProgressBar? = null,
) {
    // Shape-specific options are applied before the placeholder; a null avatarUrl leaves Glide
    // with no model to fetch.
    val request = GlideApp.with(avatarView).load(avatarUrl)
        .apply(getRequestOptions(avatarView.avatarShape)).placeholder(placeholderDrawable)

    request.withProgressBar(progressBar).into(avatarView)
}

/**
 * The when is an exhaustive expression, so a new AvatarShape case will not compile until it is
 * mapped to options here.
 */
private fun getRequestOptions(avatarShape: AvatarView.AvatarShape): RequestOptions =
    when (avatarShape) {
        AvatarView.AvatarShape.RoundedRectangle -> ROUNDED_RECT_REQUEST_OPTIONS
        AvatarView.AvatarShape.Rectangle -> RECT_REQUEST_OPTIONS
        AvatarView.AvatarShape.Circle -> CIRCLE_REQUEST_OPTIONS
    }
