/*
 * Holds the local video and audio tracks together as one unit.
 */
package to.go.talrolor.twilio.stream

import com.twilio.video.LocalAudioTrack
import com.twilio.video.LocalVideoTrack

class SelfStream(var videoStream: LocalVideoTrack, var audioStream: LocalAudioTrack)
