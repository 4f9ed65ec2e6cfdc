package to.go.talrolor.twilio.room

import com.twilio.video.RemoteParticipant

/**
 * A participant listener for the room: the room follows the audio and video tracks being
 * subscribed, unsubscribed, enabled and disabled.
 */
interface RoomParticipantListener : RemoteParticipant.Listener
