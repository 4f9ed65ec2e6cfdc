/*
 * Fetches remote media by consulting a file store first and downloading only on a miss, then
 * recording where the download landed. The store holds the remote-to-local mapping that fetch,
 * map, hasOnDisk and delete all read or write. A URI recorded by a finished download or by map is
 * therefore served from the store on its next fetch. Downloads and their cancellation go through
 * the download helper.
 */
package to.talk.droid.retriever.fetcher;

import android.net.Uri;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.io.File;

import to.talk.commons.lazy.LazyInitializer;
import to.talk.droid.retriever.ProgressListener;
import to.talk.droid.retriever.RetrievedData;
import to.talk.droid.retriever.disk.FileStore;
import to.talk.droid.retriever.downloader.DownloadHelper;

public class NetworkUriFetcher implements UriFetcher {

    /**
     * Each method calls get() on this initializer at the moment it needs the store, rather than
     * resolving the store in the constructor.
     */
    private final LazyInitializer<FileStore> _store;
    private final DownloadHelper _downloadHelper;

    public NetworkUriFetcher(LazyInitializer<FileStore> store, DownloadHelper downloadHelper) {
        _store = store;
        _downloadHelper = downloadHelper;
    }

    @Override
    public ListenableFuture<RetrievedData> fetch(final Uri remoteUri, ProgressListener progressListener, File file, String secretKey) {
        // On a cache hit the stored data comes back in an already settled future, and the progress
        // listener, target file and secret key go unused.
        if (_store.get().exists(remoteUri)) {
            RetrievedData retrievedData = _store.get().getRetrievedData(remoteUri);

            SettableFuture<RetrievedData> retrievedDataSettableFuture = SettableFuture.create();

            retrievedDataSettableFuture.set(retrievedData);
            return retrievedDataSettableFuture;
        } else {
            ListenableFuture<RetrievedData> downloadFuture = _downloadHelper.download(remoteUri, progressListener,
                    file, secretKey);

            // Save local-remote URI mapping
            Futures.addCallback(downloadFuture, new FutureCallback<RetrievedData>() {
                @Override
                public void onSuccess(RetrievedData retrievedData) {
                    // Records the resolved local URI and content type so the next fetch of
                    // remoteUri hits the store. A failed download records nothing, and its error
                    // reaches the caller only through the returned future.
                    _store.get().setLocalFileMapping(remoteUri, retrievedData.getResolvedUri(),
                            retrievedData.getContentType());
                }

                @Override
                public void onFailure(Throwable throwable) {
                }
            });

            return downloadFuture;
        }
    }

    @Override
    public void cancel(Uri remoteUri) {
        _downloadHelper.cancelDownload(remoteUri);
    }

    @Override
    public ListenableFuture<Uri> map(Uri remoteUri, Uri localUri) {
        SettableFuture<Uri> settableFuture = SettableFuture.create();
        // The mapping is stored with an empty content type, and unlike the disk fetcher the future
        // yields localUri.
        boolean status = _store.get().setLocalFileMapping(remoteUri, localUri, "");
        if (status) {
            settableFuture.set(localUri);
        } else {
            settableFuture.setException(new Throwable("File mapping failed"));
        }

        return settableFuture;
    }

    @Override
    public boolean hasOnDisk(Uri remoteUri) {
        return _store.get().exists(remoteUri);
    }

    @Override
    public ListenableFuture<Void> delete(Uri remoteUri) {
        SettableFuture<Void> settableFuture = SettableFuture.create();
        boolean status = _store.get().delete(remoteUri);
        if (status) {
            settableFuture.set(null);
        } else {
            settableFuture.setException(new Throwable("File delete failed"));
        }

        return settableFuture;
    }
}
