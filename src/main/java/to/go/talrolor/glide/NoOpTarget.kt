/*
 * A Glide target that discards every loaded resource and does nothing when cleared, so a request
 * can run without showing its result.
 */
package to.go.talrolor.glide

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class NoOpTarget<R> : CustomTarget<R>() {
    override fun onResourceReady(resource: R & Any, transition: Transition<in R>?) {
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
