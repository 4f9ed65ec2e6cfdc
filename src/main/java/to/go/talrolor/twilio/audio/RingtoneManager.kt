package to.go.talrolor.twilio.audio

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory

class RingtoneManager(private val context: Context) {

    private var player: MediaPlayer? = null

    fun playRingtone() {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (audioManager.ringerMode == AudioManager.RINGER_MODE_SILENT || audioManager.ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
            return
        }

        val mediaPlayer = MediaPlayer()
        val ringtoneUrl = android.media.RingtoneManager
            .getActualDefaultRingtoneUri(context, android.media.RingtoneManager.TYPE_RINGTONE)
        mediaPlayer.setDataSource(context, ringtoneUrl)

        if(audioManager.getStreamVolume(AudioManager.STREAM_RING) != 0) {
            val attributes: AudioAttributes =
                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
            mediaPlayer.setAudioAttributes(attributes)
            mediaPlayer.isLooping = true
        }
        mediaPlayer.setOnPreparedListener {
            if (player === mediaPlayer) {
                mediaPlayer.start()
            }
        }
        mediaPlayer.prepareAsync()

        player = mediaPlayer
    }

    fun stopPlayingRingtone() {
        try {
            if (player?.isPlaying == true) {
                player?.stop()
            }
            player?.release()
            player = null
        } catch (e: Exception) {
            logger.warn("exception in stopping ringtone ", e)
        }
    }

    companion object {
        val logger: Logger = LoggerFactory.getTrimmer(android.media.RingtoneManager::class.java, "twilio-ringtone")
    }
}
