/*
 * Turns headset-plug broadcasts into onWiredHeadsetPlugged calls and ignores any other action.
 */
package to.go.talrolor.twilio.audio

import android.content.Context
import android.content.Intent
import android.media.AudioManager

/**
 * Follows a wired headset being plugged in or out during a call ("state" 1 is plugged in).
 */
class WiredHeadphoneBroadcastReceiver : BaseHeadsetBroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == AudioManager.ACTION_HEADSET_PLUG) {
            // A missing state extra reads as unplugged, and so does any value other than 1.
            onWiredHeadsetPlugged(context, intent.getIntExtra(STATE, UNPLUGGED) == PLUGGED)
        }
    }

    companion object {
        private const val STATE = "state"
        private const val PLUGGED = 1
        private const val UNPLUGGED = 0
    }
}
