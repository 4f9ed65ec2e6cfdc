/*
 * A video texture view that tells a listener when the next frame arrives after it has been armed,
 * and otherwise draws frames as usual.
 */
package to.go.ui.utils.views

import android.content.Context
import android.util.AttributeSet
import com.twilio.video.VideoTextureView
import to.talk.ui.utils.async.UICaller
import tvi.webrtc.VideoFrame

class TwilioVideoView : VideoTextureView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private var listener: Listener? = null
    /**
     * Starts false, so no callback fires until setListener or resetListener arms it. onFrame
     * clears the flag again, which gives one onFirstFrame callback per arming.
     */
    private var notifyFrameRendered = false

    @Synchronized
    fun setListener(listener: Listener) {
        this.listener = listener
        this.resetListener()
    }

    fun resetListener() {
        this.notifyFrameRendered = true
    }

    override fun onFrame(frame: VideoFrame) {
        if (this.notifyFrameRendered) {
            this.notifyFrameRendered = false
            UICaller.runOnUI({ this.listener?.onFirstFrame() }, null)
        }

        super.onFrame(frame)
    }

    interface Listener {
        fun onFirstFrame()
    }
}
