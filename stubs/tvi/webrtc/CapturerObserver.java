// Part of the stand-in for Twilio Video (com.twilio:video-android 7.10.2, dependency removed): its media
// engine is a native library built only for Android ABIs, which does not load on a JVM host (x86 or
// Arm), and a room needs Twilio's media servers, which are not here. Video.connect reports
// onConnectFailure; local tracks are made (after the same permission check) but carry no media.
package tvi.webrtc;

/** Told when a capturer starts and stops. */
public interface CapturerObserver {
    void onCapturerStarted(boolean success);

    /**
     * Unlike WebRTC's CapturerObserver, this stub declares no onFrameCaptured, so no frame is
     * passed through it.
     */
    void onCapturerStopped();
}
