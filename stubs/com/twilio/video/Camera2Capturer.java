// Part of the stand-in for Twilio Video (com.twilio:video-android 7.10.2, dependency removed): its media
// engine is a native library built only for Android ABIs, which does not load on a JVM host (x86 or
// Arm), and a room needs Twilio's media servers, which are not here. Video.connect reports
// onConnectFailure; local tracks are made (after the same permission check) but carry no media.
package com.twilio.video;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import tvi.webrtc.CapturerObserver;
import tvi.webrtc.SurfaceTextureHelper;

/** The Camera2 capturer of one camera. With no media engine it opens no camera: it keeps the chosen camera and tells its observer when capture starts and stops. */
public class Camera2Capturer implements VideoCapturer {
    private String mCameraId;
    private CapturerObserver mCapturerObserver;
    private boolean mCapturing;

    public Camera2Capturer(Context context, String cameraId) {
        mCameraId = cameraId;
    }

    /** True when every camera works at more than the LEGACY Camera2 hardware level. */
    public static boolean isSupported(Context context) {
        CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (cameraManager == null) {
            return false;
        }
        try {
            String[] cameraIds = cameraManager.getCameraIdList();
            for (String cameraId : cameraIds) {
                Integer level = cameraManager.getCameraCharacteristics(cameraId)
                        .get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                if (level == null || level == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                    return false;
                }
            }
            return cameraIds.length > 0;
        } catch (CameraAccessException | RuntimeException e) {
            return false;
        }
    }

    @Override
    public synchronized void initialize(SurfaceTextureHelper surfaceTextureHelper, Context context, CapturerObserver capturerObserver) {
        mCapturerObserver = capturerObserver;
    }

    /**
     * This stub reports success at once on the calling thread. The library reports only after the
     * camera has opened, and it can report failure.
     */
    @Override
    public synchronized void startCapture(int width, int height, int framerate) {
        mCapturing = true;
        if (mCapturerObserver != null) {
            mCapturerObserver.onCapturerStarted(true);
        }
    }

    @Override
    public synchronized void stopCapture() {
        if (!mCapturing) {
            return;
        }
        mCapturing = false;
        if (mCapturerObserver != null) {
            mCapturerObserver.onCapturerStopped();
        }
    }

    @Override
    public synchronized void dispose() {
        stopCapture();
        mCapturerObserver = null;
    }

    @Override
    public boolean isScreencast() {
        return false;
    }

    public synchronized String getCameraId() {
        return mCameraId;
    }

    /**
     * This stub only stores the id. The library moves capture onto the new camera.
     */
    public synchronized void switchCamera(String cameraId) {
        mCameraId = cameraId;
    }
}
