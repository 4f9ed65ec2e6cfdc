package to.go.talrolor

import EldaRel.Producer
import android.content.Context
import olympus.clients.apollo.ApolloClient
import olympus.clients.messaging.businessObjects.message.Message
import olympus.clients.messaging.businessObjects.message.attachment.Attachment
import olympus.clients.messaging.businessObjects.message.attachment.views.AttachmentView
import olympus.clients.messaging.businessObjects.message.attachment.views.ImageAttachmentView
import to.go.talrolor.glide.GlideApp
import to.go.talrolor.glide.NoOpTarget
import to.go.talrolor.retriever.FileRetriever
import to.go.talrolor.retriever.FileSourceDetails
import to.go.talrolor.settings.SettingsStore
import to.go.lorbelix.HistoryService
import to.go.lorbelix.ProcessedPeerHistory
import to.talk.file.utils.FileUtils
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory

/**
 * Prefetches image thumbnails and voice messages from unread messages, both as they arrive and
 * after history sync, subject to the user's auto-download settings.
 */
class MediaAutoDownloader(
  private val context: Context,
  private val historyService: Producer<HistoryService>,
  private val apolloClient: ApolloClient,
  private val fileRetriever: FileRetriever,
  private val settingsStore: SettingsStore
) {

  companion object {
    val logger: Logger = LoggerFactory.getTrimmer(MediaAutoDownloader::class.java, "auto-downloader")
  }

  /**
   * Listeners are registered on construction, so each instance adds its own pair and a second
   * instance would download everything twice.
   */
  init {
    addHistorySyncListener()
    addDirectMessageListener()
  }

  private fun addDirectMessageListener() {
    apolloClient.addDirectedMessageListener { message ->
      downloadForUnreadChat(message)
    }
  }

  private fun addHistorySyncListener() {
    historyService.get().addHistorySyncCompletedListener { processedPeerHistories: List<ProcessedPeerHistory> ->
      for (processedPeerHistory in processedPeerHistories) {
        downloadForChat(processedPeerHistory.messages, processedPeerHistory.conversation.timeLastReadByUser)
      }
    }
  }

  private fun downloadForChat(
    messages: List<Message>,
    timeLastReadByUser: Long
  ) {
    // Only messages newer than the last-read time count as unread. A message exactly at that time
    // is skipped.
    messages.filter { it.time > timeLastReadByUser }.forEach {
      downloadForUnreadChat(it)
    }
  }

  private fun downloadForUnreadChat(message: Message) {
    val attachmentsAttribute = message.attachmentsAttribute
    attachmentsAttribute?.attachments?.forEach {
      handleAttachment(it)
    }
  }

  private fun handleAttachment(attachment: Attachment) {
    when {
      // Image takes precedence: an attachment with an image view is never treated as a voice
      // message, even if its first download is audio.
      hasImageAttachment(attachment) -> handleImageMessage(attachment)
      isVoiceMessageAttachment(attachment) -> handleVoiceMessage(attachment)
    }
  }

  private fun hasImageAttachment(attachment: Attachment): Boolean {
    return attachment.views.containsKey(AttachmentView.ViewType.IMAGE)
  }

  private fun handleImageMessage(attachment: Attachment) {
    if (!settingsStore.shouldAutoDownloadImages()) return

    // The cast assumes the IMAGE view is always an ImageAttachmentView. hasImageAttachment only
    // checks the key.
    val imageView = attachment.views[AttachmentView.ViewType.IMAGE] as ImageAttachmentView
    // Only the thumbnail is fetched, not the full image. Attachments without a thumbnail are
    // skipped.
    val thumbnail = imageView.thumbnailImage.orNull() ?: return

    val details = FileSourceDetails(thumbnail, attachment.integrationId.orNull())
    downloadImage(details)
  }

  private fun downloadImage(details: FileSourceDetails) {
    logger.debug("Trying to download thumbnail for file {}", details.mappedFileUrl)
    // Loading into a no-op target only warms Glide's cache so the thumbnail is ready when the chat
    // is shown.
    GlideApp.with(context).load(details.toGlideLoadObject()).into(NoOpTarget())
  }

  private fun isVoiceMessageAttachment(attachment: Attachment): Boolean {
    val attachmentDownload = attachment.firstDownload.orNull() ?: return false
    // A missing download or mime type counts as not a voice message.
    return attachmentDownload.mimeType?.orNull()?.let { FileUtils.isAudioMimetypeSupported(it) } ?: false
  }

  private fun handleVoiceMessage(attachment: Attachment) {
    if (!settingsStore.shouldAutoDownloadVoiceMessages()) return

    val firstDownload = attachment.firstDownload.orNull() ?: return
    downloadVoiceMessage(FileSourceDetails(firstDownload, attachment.integrationId.orNull()))
  }

  private fun downloadVoiceMessage(details: FileSourceDetails) {
    logger.debug("Trying to download voice message for file {}", details.mappedFileUrl)
    // Only success is logged; errors go to subscribe's default handling.
    fileRetriever.get(details, null).subscribe {
      logger.debug("Voice Message download successful for file - {}", details.mappedFileUrl)
    }
  }
}
