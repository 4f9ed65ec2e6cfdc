/*
 * A Glide request listener that calls ProgressAppGlideModule.forget with its request key when a
 * load either fails or succeeds, dropping whatever is held under that key. Both callbacks return
 * false, so Glide still passes the result or error on to the target as usual.
 */
package to.go.talrolor.glide

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ProgressAwareRequestListener<R>(private val requestKey: String) : RequestListener<R> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<R>,
        isFirstResource: Boolean
    ): Boolean {
        ProgressAppGlideModule.forget(requestKey)
        return false
    }

    override fun onResourceReady(
        resource: R & Any,
        model: Any,
        target: Target<R>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        ProgressAppGlideModule.forget(requestKey)
        return false
    }
}
