/*
 * Downloads chat image thumbnails ahead of time, but only if the auto-download setting is on when
 * the object is built. Two listeners feed the same path. One fires when history sync completes and
 * keeps only messages newer than each conversation's last-read time. The other fires for every
 * directed message, with no read-time check. Both go through downloadForUnreadChat, which asks the
 * retriever for each image attachment's thumbnail; the result is only logged.
 */
package to.go.talrolor

import EldaRel.Producer

import io.reactivex.functions.Consumer

import olympus.clients.apollo.ApolloClient
import olympus.clients.messaging.businessObjects.message.Message
import olympus.clients.messaging.businessObjects.message.attachment.views.AttachmentView
import olympus.clients.messaging.businessObjects.message.attachment.views.ImageAttachmentView

import to.go.talrolor.retriever.ChatImageRetriever
import to.go.talrolor.retriever.FileSourceDetails
import to.go.talrolor.settings.SettingsStore
import to.go.lorbelix.HistoryService
import to.go.lorbelix.ProcessedPeerHistory
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory
import to.talk.utils.event.EventHandler

class ImageAutoDownloader(private val historyService: Producer<HistoryService>,
                          private val apolloClient: ApolloClient,
                          private val chatImageRetriever: ChatImageRetriever,
                          settingsStore: SettingsStore) {
    val logger: Logger = LoggerFactory.getTrimmer(ImageAutoDownloader::class.java, "Image-auto-downloader")

    init {
        // The setting is read only here, so changing it later neither adds nor removes these
        // listeners.
        if (settingsStore.shouldAutoDownloadImages()) {
            addHistorySyncListener()
            addDirectMessageListener()
        }
    }

    private fun addDirectMessageListener() {
        apolloClient.addDirectedMessageListener(object : EventHandler<Message> {
            override fun run(message: Message) {
                downloadForUnreadChat(message)
            }
        })
    }

    private fun addHistorySyncListener() {
        historyService.get().addHistorySyncCompletedListener(object : EventHandler<List<ProcessedPeerHistory>> {
            override fun run(processedHistories: List<ProcessedPeerHistory>) {
                // Each processed peer history is filtered against its own conversation's last-read
                // time.
                processedHistories.forEach { downloadForChat(it.messages, it.conversation.timeLastReadByUser) }
            }
        })
    }

    private fun downloadForChat(messages: List<Message>, timeLastRead: Long) {
        messages.forEach {
            // The comparison is strict, so a message stamped exactly at the last-read time counts
            // as read: with timeLastRead 1000, a message at 1000 is skipped and one at 1001 is
            // downloaded.
            if (it.getTime() > timeLastRead) {
                downloadForUnreadChat(it)
            }
        }
    }

    private fun downloadForUnreadChat(message: Message) {
        // Messages with no attachments attribute are skipped. Only attachments that have an IMAGE
        // view and a present thumbnail produce a request. The integration id goes along and may be
        // null.
        message.attachmentsAttribute?.let { attachmentsAttribute ->
            attachmentsAttribute.attachments.forEach { attachement ->
                if (attachement.views.containsKey(AttachmentView.ViewType.IMAGE)) {
                    (attachement.views[AttachmentView.ViewType.IMAGE] as ImageAttachmentView).thumbnailImage.orNull()?.let {
                        retrieveImage(FileSourceDetails(it, attachement.integrationId.orNull()))
                    }
                }
            }
        }
    }

    private fun retrieveImage(fileSourceDetails: FileSourceDetails) {
        logger.debug("Trying to download Thumbnail for file {}", fileSourceDetails.mappedFileUrl)
        // The subscription is not kept, and success or failure only produces a log line.
        chatImageRetriever.get(fileSourceDetails).subscribe(Consumer {
            logger.debug("Thumbnail download successful for file - {}", fileSourceDetails.mappedFileUrl)
        },
                Consumer {
                    logger.warn("Thumbnail download failed for file ", it)
                })
    }
}
