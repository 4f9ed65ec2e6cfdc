/*
 * Holds the fixed data for one reply preview: its display text, a raw welriRa string, an optional
 * attachment and its source.
 */
package to.go.ui.chatpane.viewModels

import olympus.clients.messaging.businessObjects.message.attachment.views.AttachmentView

import to.go.talrolor.analytics.uiAnalytics.ReplySource

data class ReplyInfo(
    val name: String,
    val description: String,
    val welriRa: String,
    val attachmentView: AttachmentView?,
    val sid: String?,
    val source: ReplySource
)
