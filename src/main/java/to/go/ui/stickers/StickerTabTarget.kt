/*
 * Glide target that hands each loaded bitmap to the given sticker tab as its tab image.
 */
package to.go.ui.stickers

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import to.go.ui.tabbedtray.StickerTab

class StickerTabTarget(
    private val stickerTab: StickerTab,
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        stickerTab.tabBitmap = resource
    }

    /**
     * The bitmap already set on the tab is kept when Glide clears this target.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        // NoOp
    }
}
