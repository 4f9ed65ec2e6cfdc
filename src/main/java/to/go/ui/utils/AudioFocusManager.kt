/*
 * Requests and releases short-lived audio focus for voice-communication speech, reporting focus
 * changes to an AudioFocusChangeHandler. One focus request is built at construction and reused for
 * both requesting and abandoning, so abandon releases the same request that was made. It holds the
 * audio attributes and a listener wrapping the handler. The system audio service is fetched lazily
 * on first use.
 */
package to.go.ui.utils

import android.content.Context
import android.media.AudioManager
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat

class AudioFocusManager(
    audioFocusChangeHandler: AudioFocusChangeHandler,
    private val context: Context,
) {
    private val focusRequest: AudioFocusRequestCompat = focusRequestCreator(audioFocusChangeHandler)

    private val audioManager: AudioManager by lazy {
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    fun requestAudioFocus(): Int =
        AudioManagerCompat.requestAudioFocus(audioManager, focusRequest)

    fun abandonAudioFocus(): Int =
        AudioManagerCompat.abandonAudioFocusRequest(audioManager, focusRequest)

    private fun focusRequestCreator(handler: AudioFocusChangeHandler): AudioFocusRequestCompat {
        val onAudioFocusChangeListener = getOnAudioFocusChangeListener(handler)

        val audioAttributes = AudioAttributesCompat.Builder()
            .setUsage(AudioAttributesCompat.USAGE_VOICE_COMMUNICATION)
            .setContentType(AudioAttributesCompat.CONTENT_TYPE_SPEECH)
            .build()

        // Transient gain asks for focus for a short period rather than indefinitely.
        return AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN_TRANSIENT)
            .setAudioAttributes(audioAttributes)
            .setOnAudioFocusChangeListener(onAudioFocusChangeListener)
            .build()
    }

    private fun getOnAudioFocusChangeListener(handler: AudioFocusChangeHandler) =
        AudioManager.OnAudioFocusChangeListener { focusChange ->
            when (focusChange) {
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK,
                AudioManager.AUDIOFOCUS_LOSS,
                -> {
                    handler.onFocusLost()
                }

                AudioManager.AUDIOFOCUS_GAIN -> {
                    handler.onFocusGained()
                }
            }
        }
}
