/*
 * Callbacks an image message uses to open a preview or report a cancelled download.
 */
package to.go.ui.chatpane.viewModels

import olympus.clients.messaging.businessObjects.message.Message
import to.go.talrolor.retriever.FileSourceDetails

interface ImageMessageActionsListener {

    fun openImagePreview(targetDetails: FileSourceDetails, message: Message)

    fun onDownloadCancelled()

}
