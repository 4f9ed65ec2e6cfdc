/*
 * Measures how long an attachment image takes to appear, using a responsiveness task stored on the
 * message item's active chat message. startImageRenderingResponsivenessTask opens the task and
 * checks Glide's cache for the thumbnail. Later, loadSuccess or failedToLoadImage adds the
 * outcome, completes the task, marks it sent and clears it. Those two calls do nothing unless a
 * task was started first, and once a task is marked sent no new one starts for that message. The
 * isFirstImageKeySet flag lets only the first of the cache check and a successful load record
 * first_image_shown.
 */
package to.go.talrolor.glide

import android.graphics.drawable.Drawable
import android.webkit.MimeTypeMap
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import olympus.clients.medusa.ResponsivenessTracker
import olympus.clients.messaging.businessObjects.message.attachment.Attachment
import to.go.evtavia.analytics.ImageResponsivenessTasks
import to.go.ui.chatpane.AttachmentMessageItem
import to.go.ui.chatpane.viewModels.ImageMessageDetails

class ImageResponsivenessTaskTracker(
    private val attachmentMessageItem: AttachmentMessageItem,
    private val responsivenessTracker: ResponsivenessTracker,
    private val imageMessageDetails: ImageMessageDetails,
    private val requestManager: RequestManager,
) {


    private val imageThumbnailSourceDetails = imageMessageDetails.thumbnailSourceDetails
    /**
     * Glide's callbacks and loadSuccess share this flag, and getAndSet lets the first caller win
     * even if they race.
     */
    private val isFirstImageKeySet = AtomicBoolean(false)

    fun startImageRenderingResponsivenessTask(isTapped: Boolean)
    {
        // A message reports its render time once, so after completion every later call returns
        // here.
        if (attachmentMessageItem.activeChatMessage.isImageRenderingTaskSent) {
            return
        }

        // Only attachments without an integration id are tracked, and an in-progress task is kept
        // so that repeated calls keep the first start time.
        if (attachmentMessageItem.attachment.isPresent && !(attachmentMessageItem.attachment.get() as Attachment).integrationId.isPresent && !attachmentMessageItem.activeChatMessage.imageRenderingTask.isPresent) {
            val imageRenderingTask = responsivenessTracker.taskStarted(ImageResponsivenessTasks.IMAGE_RENDER)
            if (isTapped) {
                imageRenderingTask.addCustomProperty("original_download", "tap")
            } else {
                imageRenderingTask.addCustomProperty("original_download", "automatic")
            }
            imageRenderingTask.addCustomProperty("is_thumbnail_available", imageMessageDetails.isThumbnailPresent)

            // This lookup uses the cache only: if the thumbnail file is already cached,
            // onResourceReady fires, and otherwise the load fails, so the first image is labelled
            // thumbnail or placeholder without going to the network.
            requestManager.asFile()
                .load(imageThumbnailSourceDetails.toGlideLoadObject())
                .onlyRetrieveFromCache(true)
                .into(object : CustomTarget<File>() {
                    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                        val isThumbnailVisible = isFirstImageKeySet.getAndSet(true).not()
                        if (isThumbnailVisible) {
                            imageRenderingTask.addCustomProperty("first_image_shown", "thumbnail")
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        val isFirstImageVisibleAsPlaceholder = isFirstImageKeySet.getAndSet(true).not()
                        if (isFirstImageVisibleAsPlaceholder) {
                            imageRenderingTask.addCustomProperty("first_image_shown", "placeholder")
                        }
                    }
                })
            // The task is stored on the message rather than in this tracker so that loadSuccess
            // and failedToLoadImage can find it.
            attachmentMessageItem.activeChatMessage.setImageRenderingTask(imageRenderingTask)
        }
    }

    fun failedToLoadImage(failureMessage: String) {
        val imageRenderingTask = attachmentMessageItem.activeChatMessage.imageRenderingTask
        if (imageRenderingTask.isPresent) {
            imageRenderingTask.get().addCustomProperty("state", "failure")
            imageRenderingTask.get().addCustomProperty("failure_reason", failureMessage)
            responsivenessTracker.taskCompleted(imageRenderingTask.get())
            attachmentMessageItem.activeChatMessage.isImageRenderingTaskSent = true
            // Clearing the task after marking it sent means it completes only once, and a second
            // success or failure call finds nothing.
            attachmentMessageItem.activeChatMessage.setImageRenderingTask(null)
        }
    }

    fun loadSuccess(file: File?, isThumbnail: Boolean) {
        val imageRenderingTask = attachmentMessageItem.activeChatMessage.imageRenderingTask
        // A null file counts as no result, so the task stays open.
        if (imageRenderingTask.isPresent && file != null) {
            imageRenderingTask.get().addCustomProperty("state", "success")
            val timeKey = if (isThumbnail) "thumbnail_visible_time" else "original_visible_time"
            // elapsedTime is read at this moment, so it measures the time from start until
            // whichever image arrived became visible.
            imageRenderingTask.get().addCustomProperty(timeKey, imageRenderingTask.get().elapsedTime)

            val isFirstImageVisibleAsPlaceholder = isFirstImageKeySet.getAndSet(true).not()
            if (isFirstImageVisibleAsPlaceholder) {
                imageRenderingTask.get().addCustomProperty("first_image_shown", "placeholder")
            }

            // The size and MIME keys follow whether the message details report a thumbnail, not
            // the isThumbnail argument.
            val sizeKey = if (imageMessageDetails.isThumbnailPresent) "thumbnail_size" else "original_size"
            imageRenderingTask.get().addCustomProperty(sizeKey, file.length())
            val mimeTypeKey = if (imageMessageDetails.isThumbnailPresent) "thumbnail_mime_type" else "original_mime_type"
            imageRenderingTask.get().addCustomProperty(mimeTypeKey, getMimeType(file))

            responsivenessTracker.taskCompleted(imageRenderingTask.get())
            attachmentMessageItem.activeChatMessage.isImageRenderingTaskSent = true
            attachmentMessageItem.activeChatMessage.setImageRenderingTask(null)
        }
    }

    private fun getMimeType(file: File, defaultMimeType: String = "image/*"): String {
        var mimeType = defaultMimeType
        val fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(file.toString())
        if (fileExtensionFromUrl != null) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionFromUrl.toLowerCase(Locale.ROOT))
                ?: defaultMimeType
        }

        return mimeType
    }

}
