/*
 * Downloads chat images through ImageRetriever and records one responsiveness task for each new
 * download. Repeat requests for the same source URL get the same Single back. On a miss, get tags
 * a tracker task with its trigger and obtains the Single from the superclass. It then caches the
 * Single in uriSingles and subscribes to it for tracking. The cache entry is cleared when that
 * subscription succeeds or fails, so a later call starts afresh.
 */
package to.go.talrolor.retriever

import io.reactivex.Single
import java.io.File
import olympus.clients.cyclops.client.TeamCyclopsClient
import olympus.clients.medusa.ResponsivenessTracker
import to.go.evtavia.analytics.ImageResponsivenessTasks
import to.go.talbenor.TeamProfileService
import to.talk.droid.retriever.ProgressListener
import to.talk.droid.retriever.RetrievedData
import to.talk.droid.retriever.Retriever

class ChatImageRetriever(
    teamCyclopsClient: TeamCyclopsClient,
    teamProfileService: TeamProfileService,
    retriever: Retriever<RetrievedData>,
    responsivenessTracker: ResponsivenessTracker
) : ImageRetriever(teamCyclopsClient, teamProfileService, retriever) {

    var responsivenessTracker = responsivenessTracker

    // In-flight downloads keyed by source URL, so repeated requests share one Single
    private val uriSingles: HashMap<String?, Single<RetrievedData>> = hashMapOf()

    fun get(
        source: FileSourceDetails,
        progressListener: ProgressListener?,
        saveDirectory: File?,
        fileName: String?,
        isManualDownload: Boolean
    ): Single<RetrievedData> {
        val imageFetchObservable: Single<RetrievedData>
        // sourceUrl may be null. The HashMap accepts a null key, so requests with a null URL also
        // share one entry.
        if (uriSingles.containsKey(source.sourceUrl)) {
            imageFetchObservable = uriSingles[source.sourceUrl]!!
        } else {
            val task = responsivenessTracker.taskStarted(ImageResponsivenessTasks.IMAGE_DOWNLOAD)
            task.addCustomProperty("is_thumbnail", false)
            if (isManualDownload) {
                task.addCustomProperty("trigger", "tap")
            } else {
                task.addCustomProperty("trigger", "automatic")
            }

            imageFetchObservable = super.get(source, progressListener, saveDirectory, fileName)
            uriSingles[source.sourceUrl] = imageFetchObservable
            // This subscription exists only for tracking and cache cleanup; callers subscribe to
            // the returned Single on their own.
            imageFetchObservable.subscribe({ retrievedData ->
                if (retrievedData.downloadedSizeInBytes > 0) {
                    task.addCustomProperty("downloaded_size", retrievedData.downloadedSizeInBytes)
                    task.addCustomProperty("size", retrievedData.size)
                    task.addCustomProperty("mime_type", retrievedData.contentType)
                    task.addCustomProperty("state", "success")
                    responsivenessTracker.taskCompleted(task)
                }
                uriSingles.remove(source.sourceUrl)
            }, { throwable ->
                task.addCustomProperty("failure_reason", throwable.message)
                task.addCustomProperty("state", "failure")
                responsivenessTracker.taskCompleted(task)
                uriSingles.remove(source.sourceUrl)
            })
        }

        return imageFetchObservable
    }
}
