package to.talk.droid.retriever.fetcher;

import android.net.Uri;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;

import to.talk.droid.retriever.ProgressListener;
import to.talk.droid.retriever.RetrievedData;

/**
 * Interface for fetching media from different sources.
 */

public interface UriFetcher {
    /**
     * Fetch Uri from a pre defined source
     *
     * @param remoteUri
     * @param progressListener
     * @param file
     * @return
     */
    ListenableFuture<RetrievedData> fetch(Uri remoteUri, ProgressListener progressListener, File file, String secretKey);

    /**
     * Cancel a fetch that is in progress. Implementation is source specific
     *
     * @param remoteUri
     */
    void cancel(Uri remoteUri);

    /**
     * Create a local -> remote URI mapping. The next time remoteUri is fetched, it will refer mapped
     * local file instead
     *
     * @param remoteUri
     * @param localUri
     * @return
     */
    ListenableFuture<Uri> map(Uri remoteUri, Uri localUri);

    /**
     * Check if remoteUri has been downloaded in the past and exists on disk.
     *
     * @param remoteUri
     * @return
     */
    boolean hasOnDisk(Uri remoteUri);

    /**
     * Delete remoteUri from disk
     *
     * @param remoteUri
     * @return
     */
    ListenableFuture<Void> delete(Uri remoteUri);
}
