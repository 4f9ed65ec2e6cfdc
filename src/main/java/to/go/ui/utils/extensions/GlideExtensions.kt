/*
 * Extensions that hook listeners into Glide requests: clearing a batch of targets, toggling a
 * progress bar around a load, attaching a progress listener keyed by a file's unique key, and
 * running a callback on success. Each listener returns false, so Glide still hands the resource or
 * the error to the target as usual.
 */
package to.go.ui.utils.extensions

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import to.go.talrolor.glide.GlideRequest
import to.go.talrolor.glide.ProgressAwareRequestListener
import to.go.talrolor.retriever.FileSourceDetails

/**
 * Clears every target through the manager and then empties the list, so the same targets are not
 * cleared twice. With a null manager it returns at once and leaves the list untouched.
 */
fun <T> MutableList<Target<T>>.clearTargets(manager: RequestManager?) {
    manager ?: return

    forEach { manager.clear(it) }

    clear()
}

/**
 * The bar becomes visible as soon as the request is built, not when loading starts, and is hidden
 * again on either outcome. A null bar returns the builder unchanged.
 */
fun RequestBuilder<Drawable>.withProgressBar(progressBar: ProgressBar?): RequestBuilder<Drawable> {
    progressBar ?: return this

    progressBar.visibility = View.VISIBLE

    return addListener(
            object : RequestListener<Drawable> {
                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    progressBar.visibility = View.INVISIBLE

                    return false
                }

                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    progressBar.visibility = View.INVISIBLE

                    return false
                }

            }
    )
}

fun <TranscodeType> GlideRequest<TranscodeType>.addOkhttpProgressListener(fileSourceDetails: FileSourceDetails): GlideRequest<TranscodeType> =
        addListener(ProgressAwareRequestListener(fileSourceDetails.uniqueKey))

/**
 * success runs only from onResourceReady, once for each time Glide reports a ready resource.
 * Failures are ignored.
 */
fun <TranscodeType> GlideRequest<TranscodeType>.addOnSuccess(success: ()->Unit) : GlideRequest<TranscodeType> =
        addListener(object: RequestListener<TranscodeType> {
            override fun onResourceReady(resource: TranscodeType & Any, model: Any, target: Target<TranscodeType>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                success()

                return false
            }

            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<TranscodeType>, isFirstResource: Boolean): Boolean {
                return false
            }
        })
