// Part of the stand-in for Twilio Video (com.twilio:video-android 7.10.2, dependency removed): its media
// engine is a native library built only for Android ABIs, which does not load on a JVM host (x86 or
// Arm), and a room needs Twilio's media servers, which are not here. Video.connect reports
// onConnectFailure; local tracks are made (after the same permission check) but carry no media.
package tvi.webrtc;

import android.content.Context;

/** A source of video frames (a camera) that a LocalVideoTrack starts and, when released, stops. */
public interface VideoCapturer {
    void initialize(SurfaceTextureHelper surfaceTextureHelper, Context context, CapturerObserver capturerObserver);

    void startCapture(int width, int height, int framerate);

    /**
     * Unlike WebRTC's VideoCapturer, this stub declares no changeCaptureFormat method.
     */
    void stopCapture() throws InterruptedException;

    void dispose();

    boolean isScreencast();
}
