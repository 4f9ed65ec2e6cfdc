/*
 * Exposes a reply popup's content and visibility as observable fields for data binding.
 * setReplyInfo fills the name, description, parsed welriRa text and image from a ReplyInfo, and
 * keeps that ReplyInfo for later reads. clearReplyInfo empties the same fields. Visibility is a
 * separate flag that showReply, hideReply and onCloseClicked toggle, so filling or clearing the
 * content never shows or hides the popup by itself.
 */
package to.go.ui.chatpane.viewModels

import android.text.Spanned

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import olympus.clients.messaging.businessObjects.message.attachment.views.AttachmentView
import olympus.clients.messaging.businessObjects.message.attachment.views.ImageAttachmentView

import to.go.talrolor.analytics.uiAnalytics.ReplyEvents
import to.go.welrira.WelriRaParser

class ReplyViewModel(private val replyEvents: ReplyEvents) {
    private val replyPopupName = ObservableField<String>()
    private val replyPopupText = ObservableField<String>()
    private val shouldShowReplyPopup = ObservableBoolean()
    private val welriRaText = ObservableField<Spanned>()
    private val image = ObservableField<String>()

    /**
     * This is the last value passed to setReplyInfo. It is null before any call and after
     * clearReplyInfo, and onCloseClicked reads its source for analytics.
     */
    private var replyInfo: ReplyInfo? = null

    fun getReplyPopupName(): ObservableField<String> {
        return replyPopupName
    }

    fun getReplyPopupText(): ObservableField<String> {
        return replyPopupText
    }

    fun getShouldShowReplyPopup(): ObservableBoolean {
        return shouldShowReplyPopup
    }

    fun getWelriRaText() = welriRaText

    fun getImage(): ObservableField<String> {
        return image
    }

    fun setReplyInfo(replyInfo: ReplyInfo) {
        this.replyInfo = replyInfo
        replyPopupName.set(replyInfo.name)
        replyPopupText.set(replyInfo.description)
        // The field holds the Spanned result of WelriRaParser.parse, not the raw string.
        welriRaText.set(WelriRaParser.parse(replyInfo.welriRa))
        setSourceDetails(replyInfo.attachmentView)
    }

    fun clearReplyInfo() {
        replyInfo = null
        replyPopupName.set(null)
        replyPopupText.set(null)
        welriRaText.set(null)
        image.set(null)
    }

    fun showReply() {
        shouldShowReplyPopup.set(true)
    }

    fun hideReply() {
        shouldShowReplyPopup.set(false)
    }

    fun isShowingReply(): Boolean {
        return shouldShowReplyPopup.get()
    }

    fun getReplyInfo() = replyInfo

    fun onCloseClicked() {
        // The close event is reported only while reply info is set, but the popup is hidden either
        // way.
        replyInfo?.let {
            replyEvents.replyClosed(it.source)
        }
        shouldShowReplyPopup.set(false)
    }

    private fun setSourceDetails(view: AttachmentView?) {
        // Only an image attachment gives an image URL. Any other attachment, or null, clears the
        // image, so a previous reply's image never stays on screen.
        when (view) {
            is ImageAttachmentView -> {
                image.set(view.originalImage.sourceUrl.orNull())
            }

            else -> {
                image.set(null)
            }
        }
    }
}
