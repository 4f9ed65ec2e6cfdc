// Part of the stand-in for Twilio Video (com.twilio:video-android 7.10.2, dependency removed): its media
// engine is a native library built only for Android ABIs, which does not load on a JVM host (x86 or
// Arm), and a room needs Twilio's media servers, which are not here. Video.connect reports
// onConnectFailure; local tracks are made (after the same permission check) but carry no media.
package com.twilio.video;

import android.content.Context;

import tvi.webrtc.CapturerObserver;
import tvi.webrtc.SurfaceTextureHelper;

/** The (Camera1) capturer of one camera. With no media engine it opens no camera: it keeps the chosen camera and tells its observer when capture starts and stops. */
public class CameraCapturer implements VideoCapturer {
    private String mCameraId;
    private CapturerObserver mCapturerObserver;
    private boolean mCapturing;

    public CameraCapturer(Context context, String cameraId) {
        mCameraId = cameraId;
    }

    @Override
    public synchronized void initialize(SurfaceTextureHelper surfaceTextureHelper, Context context, CapturerObserver capturerObserver) {
        mCapturerObserver = capturerObserver;
    }

    /**
     * This stub reports success at once on the calling thread. The library reports after the
     * camera opens, and it can report failure.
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

    public synchronized void switchCamera(String cameraId) {
        mCameraId = cameraId;
    }
}
