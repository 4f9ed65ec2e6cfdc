package to.go.talrolor.twilio.audio

import android.Manifest
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleObserver

class VideoCallAudioManager(
    private val context: Context,
    private val audioFocusListener: AudioFocusListener
    ) : AudioManager.OnAudioFocusChangeListener,
    LifecycleObserver {
    private val audioManager: AudioManager by lazy {
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }
    private var previousAudioMode: Int = 0

    var audioInFocus = true

    fun prepareForCall() {
        requestAudioFocus()
    }

    fun finishCall() {
        this.audioManager.abandonAudioFocus(this)
        handleAudioFocusLost()
    }

    private fun requestAudioFocus() {
        val result: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val playbackAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build()
            val focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                .setAudioAttributes(playbackAttributes)
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener(this)
                .build()
            audioManager.requestAudioFocus(focusRequest)
        } else {
            @Suppress("DEPRECATION")
            audioManager.requestAudioFocus(
                this,
                AudioManager.STREAM_VOICE_CALL,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            )
        }

        handleFocusResult(result)
    }

    private fun handleFocusResult(result: Int) {
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            handleAudioFocusGained()
        } else {
            handleAudioFocusLost()
        }
    }

    private fun handleAudioFocusGained() {
        val audioManager = audioManager
        audioInFocus = true
        previousAudioMode = audioManager.mode
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        /*
         * Always disable microphone mute during a call.
         */
        audioManager.isMicrophoneMute = false
        audioManager.isSpeakerphoneOn = !audioManager.isWiredHeadsetOn && !isBluetoothHeadsetConnected()

        if (isBluetoothHeadsetConnected()) {
            BaseHeadsetBroadcastReceiver.onHeadsetConnected(context)
        }

        audioManager.setStreamMute(AudioManager.STREAM_VOICE_CALL, false)
        audioFocusListener.onFocusGained()
    }

    private fun isBluetoothHeadsetConnected(): Boolean {
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val bluetoothAdapter = bluetoothManager.adapter
        val bluetoothPermissionApproved = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.BLUETOOTH_CONNECT
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && bluetoothPermissionApproved != PackageManager.PERMISSION_GRANTED) {
            return false
        }
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled
                && bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED
    }

    private fun handleAudioFocusLost() {
        val audioManager = audioManager
        audioInFocus = false
        audioManager.mode = previousAudioMode
        audioManager.isSpeakerphoneOn = true
        audioManager.setStreamMute(AudioManager.STREAM_VOICE_CALL, true)
        audioFocusListener.onFocusLost()
    }

    override fun onAudioFocusChange(focusChange: Int) {
        when(focusChange) {
            AudioManager.AUDIOFOCUS_LOSS,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                handleAudioFocusLost()
            }
            AudioManager.AUDIOFOCUS_GAIN,
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT -> {
                handleAudioFocusGained()
            }
        }
    }

    interface AudioFocusListener {
        fun onFocusLost()
        fun onFocusGained()
    }
}
