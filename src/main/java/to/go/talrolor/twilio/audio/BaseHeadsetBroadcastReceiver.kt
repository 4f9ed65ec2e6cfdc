/*
 * The three companion handlers keep no state of their own; the system AudioManager is the only
 * shared state. Each handler reads the route the others may have set (SCO on, wired headset
 * present) before deciding on the loudspeaker. Subclasses only translate broadcasts into these
 * calls, and @JvmStatic lets Java callers reach them as static methods.
 */
package to.go.talrolor.twilio.audio

import android.content.BroadcastReceiver
import android.content.Context
import android.media.AudioManager

import to.talk.logging.Logger
import to.talk.logging.LoggerFactory

/**
 * Moves a call's audio when a headset comes or goes: to the headset while one is connected, back
 * to the loudspeaker when none is left.
 */
abstract class BaseHeadsetBroadcastReceiver : BroadcastReceiver() {

    companion object {
        private val logger: Logger = LoggerFactory.getTrimmer(BaseHeadsetBroadcastReceiver::class.java, "video-call-audio")

        /**
         * Sends the call's audio to a bluetooth headset: off the loudspeaker and over SCO.
         */
        @JvmStatic
        fun onHeadsetConnected(context: Context) {
            val audioManager = getAudioManager(context)
            logger.debug("bluetooth headset connected")
            audioManager.isSpeakerphoneOn = false
            audioManager.startBluetoothSco()
            audioManager.isBluetoothScoOn = true
        }

        /**
         * Stops using the bluetooth headset; the loudspeaker comes back unless a wired headset is
         * plugged in.
         */
        @JvmStatic
        fun onHeadsetDisconnected(context: Context) {
            val audioManager = getAudioManager(context)
            logger.debug("bluetooth headset disconnected")
            audioManager.isBluetoothScoOn = false
            audioManager.stopBluetoothSco()
            // Example: if bluetooth drops while a wired headset is plugged in, the speaker stays
            // off and audio goes to the wired set.
            audioManager.isSpeakerphoneOn = !audioManager.isWiredHeadsetOn
        }

        @JvmStatic
        fun onWiredHeadsetPlugged(context: Context, plugged: Boolean) {
            val audioManager = getAudioManager(context)
            logger.debug("wired headset plugged: {}", plugged)
            // The speaker goes on only when the wired headset is out and SCO is off. Unplugging
            // while a bluetooth headset carries the call keeps audio there.
            audioManager.isSpeakerphoneOn = !plugged && !audioManager.isBluetoothScoOn
        }

        private fun getAudioManager(context: Context): AudioManager =
            context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }
}
