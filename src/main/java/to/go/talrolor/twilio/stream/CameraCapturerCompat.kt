/*
 * Wraps one of two capturer types behind the VideoCapturer interface. newInstance records the
 * first front and first back camera ids and builds exactly one capturer, leaving the other null.
 * Every VideoCapturer call is forwarded to that one through capturer. switchCamera is the only
 * method that touches the concrete types, since the current camera id lives on them.
 */
package to.go.talrolor.twilio.stream

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager

import com.twilio.video.Camera2Capturer
import com.twilio.video.CameraCapturer
import com.twilio.video.VideoCapturer

import tvi.webrtc.CapturerObserver
import tvi.webrtc.SurfaceTextureHelper

/**
 * The device camera for a call, front-facing first: the Camera2 capturer where the device supports
 * it, the older camera capturer otherwise. switchCamera flips between the front and back cameras.
 */
class CameraCapturerCompat private constructor(
        private val camera2Capturer: Camera2Capturer?,
        private val cameraCapturer: CameraCapturer?,
        private val frontCameraId: String?,
        private val backCameraId: String?
) : VideoCapturer {

    /**
     * The !! holds because newInstance always passes exactly one non-null capturer.
     */
    private val capturer: VideoCapturer = camera2Capturer ?: cameraCapturer!!

    /**
     * Does nothing on a device with one camera.
     */
    fun switchCamera() {
        if (frontCameraId == null || backCameraId == null) {
            return
        }
        val current = camera2Capturer?.cameraId ?: cameraCapturer?.cameraId
        // Any camera that is not the front one switches to the front. On the back camera, next is
        // the front id; on the front camera, it is the back id.
        val next = if (current == frontCameraId) backCameraId else frontCameraId
        // Only the non-null capturer acts; the other call does nothing through the safe call.
        camera2Capturer?.switchCamera(next)
        cameraCapturer?.switchCamera(next)
    }

    override fun initialize(surfaceTextureHelper: SurfaceTextureHelper, context: Context, capturerObserver: CapturerObserver) =
            capturer.initialize(surfaceTextureHelper, context, capturerObserver)

    override fun startCapture(width: Int, height: Int, framerate: Int) = capturer.startCapture(width, height, framerate)

    override fun stopCapture() = capturer.stopCapture()

    override fun isScreencast(): Boolean = capturer.isScreencast

    override fun dispose() = capturer.dispose()

    companion object {
        /**
         * Null on a device without a camera.
         */
        @JvmStatic
        fun newInstance(context: Context): CameraCapturerCompat? {
            val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager? ?: return null
            var frontCameraId: String? = null
            var backCameraId: String? = null
            for (cameraId in cameraManager.cameraIdList) {
                when (cameraManager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.LENS_FACING)) {
                    // Only the first camera of each facing is kept. External cameras and cameras
                    // with no facing fall through and are never used.
                    CameraCharacteristics.LENS_FACING_FRONT -> if (frontCameraId == null) frontCameraId = cameraId
                    CameraCharacteristics.LENS_FACING_BACK -> if (backCameraId == null) backCameraId = cameraId
                }
            }
            val firstCameraId = frontCameraId ?: backCameraId ?: return null
            return if (Camera2Capturer.isSupported(context)) {
                CameraCapturerCompat(Camera2Capturer(context, firstCameraId), null, frontCameraId, backCameraId)
            } else {
                CameraCapturerCompat(null, CameraCapturer(context, firstCameraId), frontCameraId, backCameraId)
            }
        }
    }
}
