package to.go.talrolor.retriever

import android.net.Uri
import com.google.common.util.concurrent.ListenableFuture
import io.reactivex.Single
import java.io.File
import olympus.clients.cyclops.api.request.GetSignedUrlRequest
import olympus.clients.cyclops.api.response.GetSignedUrlResponse
import olympus.clients.cyclops.client.TeamCyclopsClient
import to.go.talbenor.TeamProfileService
import to.talk.droid.retriever.ProgressListener
import to.talk.droid.retriever.RetrievedData
import to.talk.droid.retriever.Retriever
import to.talk.droid.rx.utils.toSingle

/**
 * This class provides an entry point for all file retrievals. It follows following steps for
 * retrieval.
 *
 * 1. Generate a fake compatible URI from fileSourceDetails using [FileSourceDetails.getMappedFileUrl] &
 * check if file is already on disk.
 * 2. If file is already on disk, retriever.get will be called with above fake URI.
 * 3. If file is not on disk and [FileSourceDetails.getShouldUseSourceUrl] is true,
 * [FileSourceDetails.getSourceUrl] will be used to fetch the file from that URL
 * 4. Otherwise, it will fetch signed url from cyclops
 * and it maintains a map of said dummy url and the signed url, which is discarded once the
 * file is retrieved.
 *
 */
abstract class BaseFileRetriever(
  private val cyclopsClient: TeamCyclopsClient,
  private val teamProfileService: TeamProfileService
) {

  /**
   * Keyed by mappedFileUrl and holds an entry only while a signed-URL download is in flight, so
   * cancel, delete and isDownloading can reach the URI the retriever is really fetching.
   */
  private val dummyToSignedUrlMap: MutableMap<String, String> = HashMap()

  protected abstract fun getRetriever(): Retriever<RetrievedData>

  /**
   * This method is a drop in replacement for Retriever's get method which accepts a URI. This
   * method also helps us resolve URIs in call sites to point to the file directly on disk if
   * its already available or fetch it from a url or using cyclops if needed.
   */

  operator fun get(source: FileSourceDetails): Single<RetrievedData> {
    return get(source, null, null, null)
  }
  fun get(source: FileSourceDetails, progressListener: ProgressListener?): Single<RetrievedData> {
    return get(source, progressListener, null, null)
  }

  fun get(source: FileSourceDetails, progressListener: ProgressListener?, saveDirectory: File?): Single<RetrievedData> {
    return get(source, progressListener, saveDirectory, null)
  }

  fun get(
    source: FileSourceDetails,
    progressListener: ProgressListener?,
    saveDirectory: File?,
    fileName: String?
  ): Single<RetrievedData> {
    // Every lookup goes through mappedFileUrl, so a file fetched from a signed URL is found again
    // on disk under the same stable URI.
    val mappedUri = Uri.parse(source.mappedFileUrl)
    return getRetriever().hasOnDisk(mappedUri).toSingle().flatMap { onDisk ->
      if (onDisk) {
        // Already on disk, so the mapped URI resolves locally and no network or cyclops call is
        // made.
        return@flatMap getRetriever().get(mappedUri, progressListener)
      } else {
        val singleResult: Single<RetrievedData>
        if (source.shouldUseSourceUrl) {
          // shouldUseSourceUrl is true only when sourceUrl is non-null, so the assertion holds.
          singleResult = retrieveFile(source.sourceUrl!!, progressListener, saveDirectory, fileName)
        } else {

          /*
          * Chain following operations
          * 1. Get Signed URL from cyclops - map the mappedUrl to signedUrl
          * 2. Get file from signed URL & then create a map from mappedUri to resolvedUri
          * 3. Discard the mappedUrl to signedUrl mapping
          *
          * This is last resort for getting image, which builds and uses signed url.
          */
          singleResult = getSignedUrl(source.sourceId!!).flatMap { getSignedUrlResponse ->
            dummyToSignedUrlMap.put(source.mappedFileUrl, getSignedUrlResponse.signedUrl)
            // The signed URL is recorded before the download starts, so cancel or delete during
            // the download targets the signed URI.
            retrieveFile(getSignedUrlResponse.signedUrl, progressListener, saveDirectory, fileName)
          }.flatMap { retrievedData ->
            getRetriever().map(
              mappedUri,
              retrievedData.resolvedUri
            ).toSingle()
              .map { retrievedData }
          }.map { retrievedData ->
            dummyToSignedUrlMap.remove(source.mappedFileUrl)
            // The entry is removed only on success; if any step fails, it stays and getActualUri
            // keeps returning the signed URL.
            retrievedData
          }
        }
        return@flatMap singleResult
      }
    }
  }

  private fun retrieveFile(url: String, listener: ProgressListener?, parent: File?, fileName: String?): Single<RetrievedData> {
    return getRetriever().get(Uri.parse(url), listener, parent, fileName)
  }

  fun map(fileSourceDetails: FileSourceDetails, localFilePath: String) {
    getRetriever().map(Uri.parse(fileSourceDetails.mappedFileUrl), Uri.parse(localFilePath))
  }

  fun isDownloading(fileSourceDetails: FileSourceDetails): Boolean {
    // While a signed-URL download runs, this checks the signed URI rather than the dummy one.
    return getRetriever().isDownloading(getActualUri(fileSourceDetails))
  }

  fun hasOnDisk(fileSourceDetails: FileSourceDetails): ListenableFuture<Boolean> {
    // Unlike cancel and delete, this always checks the mapped URI, because completed files are
    // mapped under it.
    return getRetriever().hasOnDisk(Uri.parse(fileSourceDetails.mappedFileUrl))
  }

  fun cancel(fileSourceDetails: FileSourceDetails) {
    getRetriever().cancel(getActualUri(fileSourceDetails))
  }

  fun delete(fileSourceDetails: FileSourceDetails) {
    getRetriever().delete(getActualUri(fileSourceDetails))
  }

  private fun getActualUri(fileSourceDetails: FileSourceDetails): Uri {
    // With no signed URL in flight, this falls back to the mapped URL itself.
    return Uri.parse(dummyToSignedUrlMap[fileSourceDetails.mappedFileUrl] ?: fileSourceDetails.mappedFileUrl)
  }


  fun getSignedUrl(sourceId: String): Single<GetSignedUrlResponse> {
    // Each call builds a fresh request with the current auth token, so the signed URL is never
    // cached here.
    val request = GetSignedUrlRequest(teamProfileService.authToken, sourceId)
    return cyclopsClient.makeRequest(request).toSingle()
  }

}
