/*
 * Backs a voice-message bubble in the chat pane. It reads the attachment's duration to set the
 * seek bar's range, shows the time remaining, and passes play clicks and user seeks to the shared
 * voice message listener. When the listener's current view model is for the same message,
 * resetViewModel receives this new instance during construction. Playback starts only once the
 * file is on disk, after setInitialisers has registered the view and this model.
 */
package to.go.ui.chatpane.viewModels

import android.content.Context
import android.view.View
import android.widget.SeekBar

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import olympus.clients.commons.TimeZoneUtils

import to.go.R
import to.go.ui.chatpane.AttachmentMessageItem
import to.go.ui.chatpane.views.MessageView
import to.talk.logging.LoggerFactory

class VoiceMessageViewModel(
    attachmentMessageItem: AttachmentMessageItem,
    context: Context,
    private val voiceMessageActionListener: VoiceMessageActionListener,
    viewType: ViewType, private val messageView: MessageView
) : FileMessageViewModel(attachmentMessageItem, context, voiceMessageActionListener, viewType) {
    private val _logger = LoggerFactory.getTrimmer(VoiceMessageViewModel::class.java, "chatpane")
    var progress: ObservableInt = ObservableInt(0)
    var progressMax: ObservableInt = ObservableInt(100)
    var isPercentage = true
    var iconPlay = if (_viewType == ViewType.INCOMING) R.drawable.play_grey else R.drawable.play_white
    var duration: ObservableField<String> = ObservableField()
    var iconPause = if (_viewType == ViewType.INCOMING) R.drawable.pause_grey else R.drawable.pause_white

    init {
        _logger.debug("filename is : {}", fileName.get())
        // Every level is unwrapped with !!, so the attachment, its first download and its duration
        // must all be present before construction.
        val maxDuration = _attachmentMessageItem.attachment.get()!!.firstDownload.get()!!.duration.get()!!
        // A duration above 1 makes the bar run from 0 to that value and shows times; otherwise it
        // stays a 0 to 100 percentage with blank time text.
        if (maxDuration > 1) {
            isPercentage = false
            progressMax.set(maxDuration)
        }

        _logger.debug("progressMax : {}", progressMax.get())

        if (voiceMessageActionListener.currentViewModel != null) {
            if (voiceMessageActionListener.currentViewModel!!._attachmentMessageItem.messageId.toString() ==
                _attachmentMessageItem.messageId.toString()) {
                voiceMessageActionListener.resetViewModel(this)
            }
        }
        setDurationString()
    }

    override fun isMobileFileSharingRestrictionApplicable(): Boolean {
        return false
    }

    fun onVoiceButtonClicked(view: View) {
        onBubbleClickListener(view)
        if (_presentOnDisk) {
            voiceMessageActionListener.setInitialisers(messageView, this)
            voiceMessageActionListener.onVoiceButtonClicked(_fileSourceDetails, _context)
        }
    }

    /**
     * Both arguments are ignored; the icon depends only on whether the message is incoming.
     */
    override fun setIcon(iconName: String, iconPath: String) {
        if (_viewType == ViewType.INCOMING) {
            fileIcon.set(R.drawable.play_grey)
        } else {
            fileIcon.set(R.drawable.play_white)
        }
    }

    fun safeChangeMillisecondsToViewableString(ms: Int): String {
		// In percentage mode, or for a negative value, this returns a single space.
		return if (isPercentage || ms < 0) {
			" "
		} else {
			TimeZoneUtils.changeMillisecondsToViewableString(ms)
		}
    }

    fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Only drags by the user update the label and reach the listener.
        if (fromUser) {
            this.progress.set(progress)
            // The label shows time remaining: with a max of 5000 and progress 2000, it formats
            // 3000 ms.
            this.duration.set(safeChangeMillisecondsToViewableString(progressMax.get() - progress))
            voiceMessageActionListener.progressChanged(progress, this)
        }
    }

    private fun setDurationString() {
        this.duration.set(safeChangeMillisecondsToViewableString(progressMax.get() - progress.get()))
    }
}
