package to.go.talrolor.glide

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import java.io.File
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory

/**
 * Custom target whose request listeners report thumbnail and original image success and
 * failure to a [ChatImageTargetCallback].
 */
class ChatImageTarget(
    private val chatImageTargetCallback: ChatImageTargetCallback,
    private val forceLoadImagesIntoGlide: () -> Unit
) : CustomTarget<File>() {

    /**
     * Each listener returns false so Glide still runs its normal handling after the callback is
     * told.
     */
    val thumbnailRequestListener = object : RequestListener<File> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File>, isFirstResource: Boolean): Boolean {
            onLoadFailed()
            return false
        }

        override fun onResourceReady(resource: File, model: Any, target: Target<File>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            chatImageTargetCallback.onSuccess(resource, /* isThumbnail = */ true)
            return false
        }
    }

    val originalRequestListener = object : RequestListener<File> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File>, isFirstResource: Boolean): Boolean {
            originalFailed = true
            onLoadFailed()
            return false
        }

        override fun onResourceReady(resource: File, model: Any, target: Target<File>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            chatImageTargetCallback.onSuccess(resource, /* isThumbnail = */ false)
            return false
        }
    }

    val originalErrorRequestListener = object : RequestListener<File> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File>, isFirstResource: Boolean): Boolean {
            originalFailed = false
            onLoadFailed()
            return false
        }

        // Success here means the original came from the local resource store, so the remote
        // sources are then loaded into Glide.
        override fun onResourceReady(resource: File, model: Any, target: Target<File>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            chatImageTargetCallback.onSuccess(resource, /* isThumbnail = */ false)
            // The locally stored copy was delivered; now load the remote sources into Glide
            // and clear them from the local resource store.
            forceLoadImagesIntoGlide()
            return false
        }
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        super.onLoadStarted(placeholder)
        // Counter restarts for each new load so failures from an earlier load don't count toward
        // the next report. The error fallback, started once the original failed, belongs to the
        // same load and keeps the count.
        if (!originalFailed) failedCounter = 0
        originalFailed = false
    }

    private var failedCounter: Int = 0
    private var originalFailed: Boolean = false

    /**
     * Reports failure once, on the third failure among the thumbnail, original and fallback
     * listeners; a fourth failure reports nothing more.
     */
    private fun onLoadFailed() {
        failedCounter++
        if (failedCounter == 3) {
            // TODO: create proper exception object for cases like this
            chatImageTargetCallback.onFailed(Throwable())
        }
    }

    /**
     * Results reach the callback through the request listeners, so nothing is done with the
     * resource here.
     */
    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        // this class will never be used for adding in an image; this just exists for Glide
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // this class will never be used for adding in an image; this just exists for Glide
    }

    companion object {
        private val logger: Logger = LoggerFactory.getTrimmer(ChatImageTarget::class.java, "chatpane")
    }
}
