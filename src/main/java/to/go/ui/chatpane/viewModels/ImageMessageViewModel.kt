/*
 * Drives one image bubble in the chat list: at construction it decides whether the image is
 * already shown, is being uploaded, or must be fetched, then reacts to loader, upload and progress
 * callbacks. Every path updates the private _state field and two child view models, the progress
 * bar and the placeholder, whose visibilities setProgressBarVisibility keeps opposite. Loading
 * goes through a ChatImageLoader whose success and failure callbacks feed
 * handleSuccessfulRetrieval and handleFailedRetrieval, while a tracker records rendering
 * responsiveness. Taps on the image or on the bar's cancel button branch on _state to start a
 * download, open a preview, or cancel.
 */
package to.go.ui.chatpane.viewModels

import android.content.Context
import android.util.Pair
import android.widget.Toast

import androidx.databinding.ObservableField

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import java.io.File

import olympus.clients.medusa.ResponsivenessTracker
import olympus.clients.messaging.businessObjects.message.DownloadAbortReason
import olympus.clients.messaging.businessObjects.message.Message
import olympus.clients.messaging.businessObjects.message.MessageId

import to.go.R
import to.go.talrolor.GotoApp
import to.go.talrolor.glide.ChatImageLoader
import to.go.talrolor.glide.ChatImageTargetCallback
import to.go.talrolor.glide.GlideApp
import to.go.talrolor.glide.ImageResponsivenessTaskTracker
import to.go.talrolor.glide.ProgressAppGlideModule
import to.go.talrolor.retriever.FileSourceDetails
import to.go.evtavia.FileUploader
import to.go.talbenor.TeamProfileService
import to.go.ui.chatpane.AttachmentMessageItem
import to.go.ui.chatpane.ChatFragment
import to.go.ui.chatpane.chatListAdapter.BubbleAdjacentMenuButtonsHandler
import to.go.ui.chatpane.chatListAdapter.ImageMessageActionsListenerImpl
import to.go.ui.message.ChatReceiptView
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory
import to.talk.utils.event.EventHandler

/**
 * Built through the assisted Factory below. The init block at the end runs after every field
 * initializer above it, so the lazy handlers, child view models and loader exist before the first
 * load starts.
 */
class ImageMessageViewModel
    @AssistedInject
    internal constructor(
        @Assisted private val context: Context,
        @Assisted private val attachmentMessageItem: AttachmentMessageItem,
        @Assisted private val actionsListener: ImageMessageActionsListenerImpl,
        @Assisted val imageMessageDetails: ImageMessageDetails,
        @Assisted val bubbleAdjacentMenuButtonsHandler: BubbleAdjacentMenuButtonsHandler,
        @Assisted private val previousLoadedImageCacheKey: String?,
        private val teamProfileService: TeamProfileService,
        private val fileUploader: FileUploader,
        private val responsivenessTracker: ResponsivenessTracker,
        private val chatImageLoaderFactory: ChatImageLoader.Factory,
) {
    // Set true when a load succeeds or the bubble starts as already shown, and false again after a
    // failed retrieval.
    var imagePresentOnDisk = false

    // Guards updateTaskOnce so the tracker's success is reported at most once per instance, even
    // if the loader reports success more than once.
    private var taskSuccessTriggered = false

    private val progressBarActionsListener: ProgressBarViewModel.ProgressBarActionsListener by lazy {
        object: ProgressBarViewModel.ProgressBarActionsListener {
            override fun onCancel() {
                progressCancelOnClick()
            }

            /**
             * Maps a 0..1 fraction to a whole percent by truncation, so 0.375 becomes 37 and 0.999
             * becomes 99.
             */
            override fun convertProgress(progress: Double): Int {
                return (100f * progress).toInt()
            }
        }
    }

    // Follows an active upload: a progress in [0, 1) keeps the bar showing, while a value of 1 or
    // more, or a negative one, hides it and marks the upload finished. For 0.4 the bar stays at 40
    // percent; for 1.0 the state becomes Uploaded.
    private val uploadProgressHandler: EventHandler<Pair<MessageId?, Float?>> by lazy {
        EventHandler { pair ->
            val uploadProgress = pair.second
            val uploadInProgress = uploadProgress!! >= 0f && uploadProgress < 1f
            setProgressBarVisibility(uploadInProgress)
            progressBarViewModel.setUploadProgress(uploadProgress.toDouble())
            placeHolderViewModel.placeHolderVisibility.set(false)
            if (!uploadInProgress) {
                _state = ImageMessageState.Uploaded
            }
        }
    }

    // Registered on the uploader without a message id, so the id check keeps other messages'
    // failures from touching this bubble; on a match the placeholder and its action come back.
    private val uploadFailedHandler: EventHandler<Message> by lazy {
        EventHandler { message ->
            if (attachmentMessageItem.messageId == message.messageId) {
                setProgressBarVisibility(false)
                placeHolderViewModel.placeHolderVisibility.set(true)
                placeHolderViewModel.downloadActionVisibility.set(true)
                _state = ImageMessageState.UploadFailed
            }
        }
    }

    private val imageResponsivenessTaskTracker: ImageResponsivenessTaskTracker
    private val imageOriginalSourceDetails: FileSourceDetails
    private val imageThumbnailSourceDetails: FileSourceDetails
    val isMobileFileSharingDisabled: Boolean
    val isFlockViewerEnabled: Boolean
    val forwardEnabled: Boolean
    val downloadEnabled: Boolean
    val imagePreviewEnabled: Boolean
    val isFirstBubble: Boolean
    val isLastBubble: Boolean
    val imageContentDescription: String
    val showsOnlySendingReceipt: Boolean
    val placeHolderViewModel: PlaceHolderImageViewModel
    val progressBarViewModel: ProgressBarViewModel
    // Holds the file passed by the loader on success and stays null until then.
    val displayableImageFile: ObservableField<File?>
    // Set to the original image's unique key after a successful load, but never while the bubble
    // is in an upload state.
    val imageCacheKey: ObservableField<String?>
    private val chatImageLoader: ChatImageLoader

    // Written from loader, progress and upload callbacks as well as UI clicks; @Volatile makes
    // each write visible across threads. It is null only until init sets Init.
    @Volatile
    private var _state: ImageMessageState? = null

    // Compares the key this bubble showed before with the current original's key; a null previous
    // key is converted to the text "null" first.
    private val isLoadingSameImage: Boolean
        private get() = previousLoadedImageCacheKey.toString() == imageOriginalSourceDetails.uniqueKey

    // A download is needed only when previews are allowed and the thumbnail source is valid;
    // otherwise init marks the image as already shown.
    private val shouldDownloadImage: Boolean
        private get() = imagePreviewEnabled && imageThumbnailSourceDetails.isValid

    // Shows the upload bar at once, then seeds it with the uploader's current progress and
    // subscribes to progress and failure events. If the uploader has no listener for this message
    // id, only a warning is logged and the bubble stays in Uploading with the bar visible.
    private fun handleUploadingImage(message: Message) {
        progressBarViewModel.direction.set(ProgressBarViewModel.NetworkDirection.UPLOAD)
        _state = ImageMessageState.Uploading
        setProgressBarVisibility(true)
        placeHolderViewModel.placeHolderVisibility.set(false)
        placeHolderViewModel.downloadActionVisibility.set(false)
        var progressListener = fileUploader.getUploadProgressListener(attachmentMessageItem.messageId)
        if (progressListener != null) {
            progressBarViewModel.setUploadProgress(progressListener._currentProgress.toDouble())
            _state = ImageMessageState.Uploading
            fileUploader.addUploadFailedWeaklyReferencedHandler(uploadFailedHandler)
            progressListener.addProgressUpdatedHandler(uploadProgressHandler)
        } else {
            logger.warn("Message with id {} is no longer uploading", message.messageId)
        }
    }

    // Switches to a download bar and registers with the Glide progress module under the
    // thumbnail's unique key, so progress for that request reaches onProgress.
    private fun attachGlideProgressListener() {
        _state = ImageMessageState.Downloading
        progressBarViewModel.direction.set(ProgressBarViewModel.NetworkDirection.DOWNLOAD)
        setProgressBarVisibility(true)
        placeHolderViewModel.placeHolderVisibility.set(true)
        ProgressAppGlideModule.expect(imageThumbnailSourceDetails.uniqueKey, object: ProgressAppGlideModule.UIonProgressListener{
            override fun onProgress(bytesRead: Long, expectedLength: Long) {
                _state = ImageMessageState.Downloading
                // For 512 of 2048 bytes the progress is 0.25 and the bar stays; at 2048 of 2048 it
                // is 1.0, so the bar hides while the placeholder stays until success hides it.
                val progress = bytesRead.toDouble() / expectedLength
                val downloadInProgress = progress >= 0f && progress < 1f
                setProgressBarVisibility(downloadInProgress)
                progressBarViewModel.setDownloadProgress(progress)
                placeHolderViewModel.placeHolderVisibility.set(true)
            }

            override fun getGranualityPercentage(): Float {
                return 1.0f
            }
        })
    }

    // Starts the responsiveness task before the load so its timing covers the whole retrieval.
    private fun loadImage(forceRetrieval: Boolean) {
        imageResponsivenessTaskTracker.startImageRenderingResponsivenessTask(forceRetrieval)
        chatImageLoader.loadImage(shouldRetrieveImageOnlyFromCache(forceRetrieval))
    }

    // Example: a tap passes forceRetrieval true, so the result is false and a network fetch is
    // allowed; on first bind with auto-download on and reason NONE it is also false, but with
    // reason CANCELLED it is true and only a cached copy can appear.
    private fun shouldRetrieveImageOnlyFromCache(forceRetrieval: Boolean): Boolean {
        val abortReason = DownloadAbortReason.get(attachmentMessageItem.attachment.orNull())
        val shouldAutoDownloadImage = GotoApp.getAppComponent().settingStore.shouldAutoDownloadImages()
        // The load is cache-only when it was not forced, the image is not an upload, and either
        // auto-download is off or the last download was aborted.
        return !forceRetrieval && (!shouldAutoDownloadImage || abortReason != DownloadAbortReason.NONE) && !isUploadingOrUploadedOrUploadFailed()
    }

    // Ignored in any upload state so a failed fetch cannot hide an upload's display; otherwise it
    // shows the placeholder with its download action and records why the load failed.
    private fun handleFailedRetrieval(cause: String) {
        if (isUploadingOrUploadedOrUploadFailed()) {
            return
        }
        imagePresentOnDisk = false
        _state = ImageMessageState.DownloadFailed
        setProgressBarVisibility(false)
        placeHolderViewModel.placeHolderVisibility.set(true)
        updateDownloadFailedReason()
        placeHolderViewModel.resetDownloadActionView(attachmentMessageItem)
        imageResponsivenessTaskTracker.failedToLoadImage(cause)
    }

    // A cache-only miss resets the reason to NONE, so a later bind may auto-download; a failed
    // network fetch is stored as FAILED, which makes later non-forced loads cache-only until the
    // user taps.
    private fun updateDownloadFailedReason() {
        if (shouldRetrieveImageOnlyFromCache(false)) {
            setDownloadAbortReason(attachmentMessageItem, DownloadAbortReason.NONE)
        } else {
            setDownloadAbortReason(attachmentMessageItem, DownloadAbortReason.FAILED)
        }
    }

    // An upload state is kept if one is set, so a load finishing during upload does not turn the
    // bubble into Downloaded; updateCacheKeyTag skips that case too.
    private fun handleSuccessfulRetrieval(loadedImageFile: File?, fromCache: Boolean) {
        if (!isUploadingOrUploadedOrUploadFailed()) {
            _state = ImageMessageState.Downloaded
        }
        imagePresentOnDisk = true
        displayableImageFile.set(loadedImageFile)
        updateCacheKeyTag(imageOriginalSourceDetails.uniqueKey)
        setDownloadAbortReason(attachmentMessageItem, DownloadAbortReason.NONE)
        setProgressBarVisibility(false)
        placeHolderViewModel.placeHolderVisibility.set(false)
        updateTaskOnce(loadedImageFile, fromCache)
    }

    private fun updateTaskOnce(loadedImageFile: File?, fromCache: Boolean) {
        if (taskSuccessTriggered) {
            return
        }
        imageResponsivenessTaskTracker.loadSuccess(loadedImageFile, fromCache)
        taskSuccessTriggered = true
    }

    private fun updateCacheKeyTag(loadedImageKey: String) {
        if (isUploadingOrUploadedOrUploadFailed()) {
            return
        }
        imageCacheKey.set(loadedImageKey)
    }

    // In Init or DownloadFailed a tap starts a forced download; in every other state, including
    // Downloading and the upload states, it opens the preview. Nothing happens when previews are
    // disabled.
    fun imageViewOnClick(sender: Any) {
        if (!imagePreviewEnabled) {
            return
        }
        when (_state) {
            ImageMessageState.Init, ImageMessageState.DownloadFailed -> startDownload()
            else -> openImagePreview()
        }
    }

    private fun startDownload() {
        attachGlideProgressListener()
        loadImage(true)
    }

    private fun openImagePreview() {
        actionsListener.openImagePreview(imageOriginalSourceDetails, attachmentMessageItem.activeChatMessage.message)
    }

    // Called from the progress bar's cancel action; in states other than Downloading and Uploading
    // the tap is ignored.
    internal fun progressCancelOnClick() {
        when (_state) {
            ImageMessageState.Downloading -> cancelDownload()
            ImageMessageState.Uploading -> cancelUpload()
            else -> {}
        }
    }

    // Marks the bubble DownloadFailed and the attachment CANCELLED before cancelling the loader,
    // so a later image tap takes the download path again.
    private fun cancelDownload() {
        _state = ImageMessageState.DownloadFailed
        setProgressBarVisibility(false)
        placeHolderViewModel.placeHolderVisibility.set(true)
        setDownloadAbortReason(attachmentMessageItem, DownloadAbortReason.CANCELLED)
        placeHolderViewModel.resetDownloadActionView(attachmentMessageItem)
        chatImageLoader.cancel()
        actionsListener.onDownloadCancelled()
    }

    // No visibility changes are made here; the UploadFailed state alone turns later cancel taps
    // into no-ops and makes image taps open the preview.
    private fun cancelUpload() {
        _state = ImageMessageState.UploadFailed
        fileUploader.cancelFileUpload(attachmentMessageItem.activeChatMessage.message)
        Toast.makeText(context, R.string.image_sending_cancelled, Toast.LENGTH_SHORT).show()
    }

    // Keeps the progress bar and the placeholder's download action mutually exclusive: one is
    // shown exactly when the other is hidden.
    private fun setProgressBarVisibility(visibility: Boolean) {
        progressBarViewModel.visibility.set(visibility)
        placeHolderViewModel.downloadActionVisibility.set(!visibility)
    }

    // Does nothing when the item has no attachment.
    private fun setDownloadAbortReason(attachmentMessageItem: AttachmentMessageItem, abortReason: DownloadAbortReason) {
        attachmentMessageItem.attachment.orNull()?.reasonForAbortingLastDownload = abortReason
    }

    // Upload states take priority over download results in handleFailedRetrieval,
    // handleSuccessfulRetrieval, updateCacheKeyTag and the cache-only check.
    private fun isUploadingOrUploadedOrUploadFailed(): Boolean {
        return _state == ImageMessageState.Uploading || _state == ImageMessageState.Uploaded || _state == ImageMessageState.UploadFailed
    }

    init {
        val glideRequests = GlideApp.with(context)
        imageResponsivenessTaskTracker = ImageResponsivenessTaskTracker(attachmentMessageItem,
                responsivenessTracker,
                imageMessageDetails, glideRequests)
        imageOriginalSourceDetails = imageMessageDetails.originalSourceDetails
        imageThumbnailSourceDetails = imageMessageDetails.thumbnailSourceDetails
        // Missing team info counts as both flags false, so previews and sharing stay allowed.
        isMobileFileSharingDisabled = teamProfileService.teamInfo.orNull()?.isMobileFileSharingDisabled ?: false
        isFlockViewerEnabled = teamProfileService.teamInfo.orNull()?.isFlockViewerEnabled ?: false
        forwardEnabled = attachmentMessageItem.shouldEnableForward()
        // Download needs sharing allowed or the viewer on, and also the attachment check; previews
        // are blocked only when sharing is disabled and the viewer is off.
        downloadEnabled = (!isMobileFileSharingDisabled || isFlockViewerEnabled)
                && ChatFragment.shouldEnableDownloadForAttachment(attachmentMessageItem.attachment.orNull())
        imagePreviewEnabled = !(isMobileFileSharingDisabled && !isFlockViewerEnabled)
        isFirstBubble = attachmentMessageItem.isFirstBubble
        isLastBubble = attachmentMessageItem.isLastBubble
        imageContentDescription = imageThumbnailSourceDetails.mappedFileUrl
        showsOnlySendingReceipt = ChatReceiptView.shouldShowSendingReceiptOnly(attachmentMessageItem.activeChatMessage.message)
        placeHolderViewModel = PlaceHolderImageViewModel(context, imageMessageDetails.filename.get(), attachmentMessageItem, !imagePreviewEnabled)
        progressBarViewModel = ProgressBarViewModel(progressBarActionsListener)
        displayableImageFile = ObservableField()
        imageCacheKey = ObservableField()
        // A second Glide request manager is taken for the loader, separate from the one given to
        // the tracker.
        val glideRequestsChatImageLoader = GlideApp.with(context)
        chatImageLoader = chatImageLoaderFactory.create(glideRequestsChatImageLoader,
                imageOriginalSourceDetails,
                imageThumbnailSourceDetails,
                object : ChatImageTargetCallback {
                    override fun onSuccess(loadedImageFile: File?, fromCache: Boolean) {
                        handleSuccessfulRetrieval(loadedImageFile, fromCache)
                    }

                    override fun onFailed(cause: Throwable) {
                        // A throwable without a message is passed on as an empty cause.
                        handleFailedRetrieval(cause.message ?: "")
                    }
                })
        // Starts in Init, then either marks the image as already shown or begins an upload or
        // download display and starts a non-forced load, which may be cache-only per
        // shouldRetrieveImageOnlyFromCache.
        _state = ImageMessageState.Init
        if (isLoadingSameImage || !shouldDownloadImage) {
            _state = ImageMessageState.Downloaded
            imagePresentOnDisk = true
            setDownloadAbortReason(attachmentMessageItem, DownloadAbortReason.NONE)
            setProgressBarVisibility(false)
            placeHolderViewModel.placeHolderVisibility.set(false)
        } else {
            // An in-flight upload of this message gets the upload bar; otherwise the download bar
            // is prepared before loading.
            if (fileUploader.isCurrentlyUploading(attachmentMessageItem.activeChatMessage.message)) {
                handleUploadingImage(attachmentMessageItem.activeChatMessage.message)
            } else {
                attachGlideProgressListener()
            }
            loadImage(false)
        }
    }

    // Takes the six per-bubble values; the remaining constructor parameters are supplied by
    // injection.
    @AssistedFactory
    interface Factory {
        fun create(context: Context,
                   attachmentMessageItem: AttachmentMessageItem,
                   actionsListener: ImageMessageActionsListenerImpl,
                   imageMessageDetails: ImageMessageDetails,
                   bubbleAdjacentMenuButtonsHandler: BubbleAdjacentMenuButtonsHandler,
                   previousLoadedImageCacheKey: String?,
        ) : ImageMessageViewModel
    }

    companion object {
        /**
         * Shared by all instances and used only for the lost-upload warning.
         */
        private val logger: Logger = LoggerFactory.getTrimmer(ImageMessageViewModel::class.java, "chatpane")
    }
}
