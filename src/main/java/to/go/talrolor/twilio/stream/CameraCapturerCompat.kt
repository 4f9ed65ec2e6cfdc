package to.go.talrolor.twilio.stream

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager

import tvi.webrtc.VideoCapturer

/**
 * The device camera for a call, front-facing first. switchCamera flips between the front and back
 * cameras; the capture itself is the video engine's (see the Twilio stand-in in stubs/).
 */
class CameraCapturerCompat private constructor(
        private var cameraId: String,
        private val frontCameraId: String?,
        private val backCameraId: String?
) : VideoCapturer {

    private var capturing = false

    /**
     * Does nothing on a device with one camera.
     */
    fun switchCamera() {
        if (frontCameraId == null || backCameraId == null) {
            return
        }
        cameraId = if (cameraId == frontCameraId) backCameraId else frontCameraId
    }

    override fun startCapture(width: Int, height: Int, framerate: Int) {
        capturing = true
    }

    override fun stopCapture() {
        capturing = false
    }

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
                    CameraCharacteristics.LENS_FACING_FRONT -> if (frontCameraId == null) frontCameraId = cameraId
                    CameraCharacteristics.LENS_FACING_BACK -> if (backCameraId == null) backCameraId = cameraId
                }
            }
            val firstCameraId = frontCameraId ?: backCameraId ?: return null
            return CameraCapturerCompat(firstCameraId, frontCameraId, backCameraId)
        }
    }
}
