// Stand-in for tvi.webrtc.voiceengine.WebRtcAudioUtils, which Twilio Video 7.10.2 no longer has: keeps
// the choice of WebRTC's own echo canceller, noise suppressor and gain control over the platform's.
package tvi.webrtc.voiceengine;

public final class WebRtcAudioUtils {
    /**
     * The setters only store these flags, and this stub has no getters to read them back.
     */
    private static volatile boolean sWebRtcBasedAcousticEchoCanceler;
    private static volatile boolean sWebRtcBasedNoiseSuppressor;
    private static volatile boolean sWebRtcBasedAutomaticGainControl;

    private WebRtcAudioUtils() {
    }

    public static void setWebRtcBasedAcousticEchoCanceler(boolean enable) {
        sWebRtcBasedAcousticEchoCanceler = enable;
    }

    public static void setWebRtcBasedNoiseSuppressor(boolean enable) {
        sWebRtcBasedNoiseSuppressor = enable;
    }

    public static void setWebRtcBasedAutomaticGainControl(boolean enable) {
        sWebRtcBasedAutomaticGainControl = enable;
    }
}
