/*
 * Glide request listener for PictureDrawable loads that sets the target ImageView to a software
 * layer when the drawable is ready and clears the layer type when the load fails. Both callbacks
 * return false, so Glide still applies the resource or error drawable itself.
 */
package to.go.talrolor.glide.svg

import android.graphics.drawable.PictureDrawable
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.Target

class SvgSoftwareLayerSetter : RequestListener<PictureDrawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<PictureDrawable>, isFirstResource: Boolean): Boolean {
        // Assumes the request was loaded into an ImageView-backed target; any other Target type
        // makes this cast throw.
        val view = (target as ImageViewTarget<*>).view as ImageView
        view.setLayerType(View.LAYER_TYPE_NONE, null)
        return false
    }

    override fun onResourceReady(resource: PictureDrawable, model: Any, target: Target<PictureDrawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        val view = (target as ImageViewTarget<*>).view as ImageView
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        return false
    }
}
