/*
 * Downloads a chat image's thumbnail and original as files through Glide and reports the results
 * through one ChatImageTarget. loadImage builds a single chained request: the original request
 * carries the thumbnail request as its thumbnail and a request for a locally stored copy as its
 * error fallback, and all of them deliver into the same target. When that fallback succeeds, the
 * target calls forceLoadImagesIntoGlide, which preloads both remote sources and drops their local
 * copies once each preload succeeds. cancel clears the target and stops progress tracking for both
 * unique keys.
 */
package to.go.talrolor.glide

import com.bumptech.glide.RequestBuilder
import java.io.File
import to.go.talrolor.RemoteToLocalResourceStore
import to.go.talrolor.retriever.FileSourceDetails
import to.go.ui.utils.extensions.addOkhttpProgressListener
import to.go.ui.utils.extensions.addOnSuccess

/**
 * Loads image from [FileSourceDetails.getSourceUrl] or [FileSourceDetails.getSourceId]
 * using [thumbnailFileSourceDetails] and [originalFileSourceDetails].
 */
class ChatImageLoader constructor(
    private val glideRequests: GlideRequests,
    private val originalFileSourceDetails: FileSourceDetails,
    private val thumbnailFileSourceDetails: FileSourceDetails,
    chatImageTargetCallback: ChatImageTargetCallback,
    private val remoteToLocalResourceStore: RemoteToLocalResourceStore
) {
    /**
     * The target holds a reference to forceLoadImagesIntoGlide so that its error-fallback listener
     * can start the remote preload after it has delivered a local copy.
     */
    private val chatImageTarget: ChatImageTarget = ChatImageTarget(chatImageTargetCallback, ::forceLoadImagesIntoGlide)

    /**
     * onlyFromCache limits only the thumbnail request. Whether the original may use the network is
     * decided by shouldRetrieveOriginalImageOnlyFromCache.
     */
    fun loadImage(onlyFromCache: Boolean) {
        getOriginalImageRequest(getThumbnailImageRequest(onlyFromCache)).into(chatImageTarget)
    }

    fun cancel() {
        glideRequests.clear(chatImageTarget)
        ProgressAppGlideModule.forget(thumbnailFileSourceDetails.uniqueKey)
        ProgressAppGlideModule.forget(originalFileSourceDetails.uniqueKey)
    }

    private fun getThumbnailImageRequest(onlyFromCache: Boolean): RequestBuilder<File> =
        glideRequests.downloadOnly()
            .load(thumbnailFileSourceDetails.toGlideLoadObject())
            .onlyRetrieveFromCache(onlyFromCache)
            .addOkhttpProgressListener(thumbnailFileSourceDetails)
            .listener(chatImageTarget.thumbnailRequestListener)

    private fun getOriginalImageRequest(thumbnailRequest: RequestBuilder<File>): RequestBuilder<File> {
        val remoteToLocalResourceRequest = getRemoteToLocalResourceRequest()
        return glideRequests.downloadOnly()
            .load(originalFileSourceDetails.toGlideLoadObject())
            .onlyRetrieveFromCache(shouldRetrieveOriginalImageOnlyFromCache())
            .thumbnail(thumbnailRequest)
            .error(remoteToLocalResourceRequest)
            .addOkhttpProgressListener(originalFileSourceDetails)
            .listener(chatImageTarget.originalRequestListener)
    }

    /**
     * The original is kept to the cache when a thumbnail id exists or the original id is empty.
     * For example, with no thumbnail id and an original id present, the result is false, and only
     * in that case may the original download from its source.
     */
    private fun shouldRetrieveOriginalImageOnlyFromCache(): Boolean {
        val isThumbnailUrlNonEmpty = !thumbnailFileSourceDetails.sourceId.isNullOrEmpty()
        val isOriginalUrlEmpty = originalFileSourceDetails.sourceId.isNullOrEmpty()
        return isThumbnailUrlNonEmpty || isOriginalUrlEmpty
    }

    private fun getRemoteToLocalResourceRequest(): GlideRequest<File> {
        // try to see if the resource was already downloaded
        val resourceUri = remoteToLocalResourceStore.getResourceFor(originalFileSourceDetails.uniqueKey)
        return glideRequests.downloadOnly()
            .load(resourceUri)
            .listener(chatImageTarget.originalErrorRequestListener)
    }

    private fun forceLoadImagesIntoGlide() {
        loadFileSourceAndClearFromRemoteToLocalResStore(thumbnailFileSourceDetails)
        loadFileSourceAndClearFromRemoteToLocalResStore(originalFileSourceDetails)
    }

    /**
     * This uses a plain load with preload rather than downloadOnly, so Glide caches the image. The
     * local copy is removed only after that load succeeds.
     */
    private fun loadFileSourceAndClearFromRemoteToLocalResStore(fileSourceDetails: FileSourceDetails) {
        glideRequests.load(fileSourceDetails.toGlideLoadObject())
            .addOnSuccess {
                remoteToLocalResourceStore.removeResourceFor(fileSourceDetails.uniqueKey)
            }
            .preload()
    }

    interface Factory {
        fun create(
            glideRequests: GlideRequests,
            originalFileSourceDetails: FileSourceDetails,
            thumbnailFileSourceDetails: FileSourceDetails,
            chatImageTargetCallback: ChatImageTargetCallback
        ): ChatImageLoader
    }
}
