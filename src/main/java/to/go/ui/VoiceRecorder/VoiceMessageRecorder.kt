/*
 * Records voice messages by standing between the record button's OnRecordListener callbacks and
 * the AudioRecorder, forwarding each callback to the wrapped recordListener after its own work.
 * Starting needs granted permissions and no recording in progress; it takes audio focus, tells
 * state listeners true and starts recording. Cancel, finish and too-short presses all go through
 * finishRecordingService, which releases focus, tells listeners false and stops the recorder. Only
 * a finished recording is handed to onAudioRecorded; the other two delete their file, and a
 * too-short press also pushes a tooltip event.
 */
package to.go.ui.VoiceRecorder

import android.content.Context
import android.net.Uri
import android.os.Vibrator
import android.widget.Toast

import com.devlomi.record_view.OnRecordListener
import com.google.common.util.concurrent.FutureCallback

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import to.go.R
import to.go.talrolor.audiorecorder.AudioRecorder
import to.go.talrolor.audiorecorder.BlobProvider
import to.go.ui.BaseChatComposeInputFragment
import to.go.ui.utils.AudioFocusChangeHandler
import to.go.ui.utils.AudioFocusManager
import to.talk.exception.CrashOnExceptionFutures
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory

class VoiceMessageRecorder(
    private val onAudioRecorded: BaseChatComposeInputFragment.OnAudioRecorded,
    private val voicePermission: VoicePermission,
    private val recordListener: OnRecordListener,
    private val audioRecorder: AudioRecorder,
    private val context: Context
) : OnRecordListener, AudioFocusChangeHandler {

    companion object {
        private val logger: Logger =
            LoggerFactory.getTrimmer(VoiceMessageRecorder::class.java, "audio-record")
    }

    /**
     * Listeners are called in insertion order, with true when recording starts and false when it
     * stops; adding the same listener twice makes it fire twice.
     */
    private var stateChangeListeners = mutableListOf<VoiceButtonStateChangeListener>()

    interface VoiceButtonStateChangeListener {
        fun onStateChange(state: Boolean)
    }

    private val vibrator: Vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    private val showTooltipSubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Debounced by 100 ms, so several too-short presses in quick succession reach subscribers as
     * one event, emitted once 100 ms pass without another.
     */
    val showTooltipObservable: Observable<Boolean> =
        showTooltipSubject.debounce(100, TimeUnit.MILLISECONDS)
    private val audioFocusManager: AudioFocusManager = AudioFocusManager(this, context)

    /**
     * Without permission a press only triggers a request; a press while already recording is
     * ignored, so this method does not start a second recording.
     */
    override fun onStart() {
        if (voicePermission.checkPermission()) {
            if (!audioRecorder.isRecording) {
                callStateChangeListener(true)
                vibrator.vibrate(20)
                audioFocusManager.requestAudioFocus()
                audioRecorder.startRecording()
                recordListener.onStart()
            }
        } else {
            voicePermission.requestPermission()
        }
    }

    /**
     * A too-short recording is stopped and its file discarded, and a tooltip event is emitted
     * before the callback is forwarded.
     */
    override fun onLessThanSecond(timeLimit: Long) {
        if (voicePermission.checkPermission()) {
            showTooltipSubject.onNext(true)
            finishRecordingService(true)
            recordListener.onLessThanSecond(timeLimit)
        }
    }

    /**
     * Guarded by isRecording, so a cancel with nothing recording neither vibrates, stops the
     * recorder nor forwards the callback.
     */
    override fun onCancel() {
        if (audioRecorder.isRecording) {
            vibrator.vibrate(50)
            finishRecordingService(true)
            recordListener.onCancel()
        }
    }

    /**
     * Same guard as onCancel, but here the file is kept and its path handed on.
     */
    override fun onFinish(recordTime: Long) {
        if (audioRecorder.isRecording) {
            vibrator.vibrate(20)
            finishRecordingService(false)
            recordListener.onFinish(recordTime)
        }
    }

    /**
     * A true isDeleteFile discards the stopped recording; false passes its path to
     * onAudioRecorded. A null Uri from the stop future is ignored, and a failure shows a toast
     * only when the clip was meant to be kept.
     */
    private fun finishRecordingService(isDeleteFile: Boolean) {
        audioFocusManager.abandonAudioFocus()
        callStateChangeListener(false)
        val stopRecordFuture = audioRecorder.stopRecording()

        CrashOnExceptionFutures.addCallback(
            stopRecordFuture,
            object : FutureCallback<Uri> {
                override fun onSuccess(audioUri: Uri?) {
                    if (audioUri == null) {
                        return
                    }
                    val audioFile = BlobProvider.getFile(audioUri, context)
                    if (isDeleteFile) {
                        BlobProvider.getInstance().delete(context, audioUri)
                    } else {
                        onAudioRecorded.doOnAudioRecorded(audioFile?.path)
                    }
                }

                override fun onFailure(t: Throwable) {
                    if (!isDeleteFile) {
                        Toast.makeText(
                            context,
                            R.string.voicemessagerecorder_other_app_recording_error_message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        )
    }

    //Adding listener to access onStateChange
    fun addStateChangeListener(voiceButtonStateChangeListener: VoiceButtonStateChangeListener) {
        stateChangeListeners.add(voiceButtonStateChangeListener)
    }

    //Removing listener
    fun removeStateChangeListener(voiceButtonStateChangeListener: VoiceButtonStateChangeListener) {
        stateChangeListeners.remove(voiceButtonStateChangeListener)
    }

    //Calling all the listeners
    private fun callStateChangeListener(state: Boolean) {
        for (listener in stateChangeListeners) {
            listener.onStateChange(state)
        }
    }

    /**
     * Focus is requested and abandoned around recording, but focus changes during recording are
     * not acted on.
     */
    override fun onFocusGained() {}

    override fun onFocusLost() {}

    /**
     * create takes only the three per-use arguments; the AudioRecorder and Context must come from
     * the implementation.
     */
    interface Factory {
        fun create(
            onAudioRecorded: BaseChatComposeInputFragment.OnAudioRecorded,
            voicePermission: VoicePermission,
            recordListener: OnRecordListener
        ): VoiceMessageRecorder
    }
}
