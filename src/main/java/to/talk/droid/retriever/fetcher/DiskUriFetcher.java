/*
 * Serves media whose remote URI path already names a local file, so every operation works directly
 * on the file at that path and settles its future before returning. fetch only checks that the
 * file exists, map moves a local file onto the remote path, and hasOnDisk and delete act on that
 * same path. cancel does nothing because no work is ever left pending.
 */
package to.talk.droid.retriever.fetcher;

import android.net.Uri;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.io.File;

import to.talk.droid.retriever.ProgressListener;
import to.talk.droid.retriever.RetrievedData;

/**
 * DiskUriFetcher assumes that the requested media exists on disk and performs necessary book-keeping for such
 * an item
 */

public class DiskUriFetcher implements UriFetcher {
    @Override
    public ListenableFuture<RetrievedData> fetch(Uri remoteUri, ProgressListener progressListener, File file, String secretKey) {
        // The progress listener, target file and secret key are unused; a URI without a path fails
        // the future instead of throwing.
        SettableFuture<RetrievedData> settableFuture = SettableFuture.create();
        String filePath = remoteUri.getPath();
        if (filePath == null) {
            settableFuture.setException(new Throwable("Invalid URI"));
            return settableFuture;
        }

        File localFile = new File(filePath);
        if (localFile.exists()) {
            // The result carries only the URI, with its other fields left empty and zero, because
            // no download took place.
            settableFuture.set(new RetrievedData(remoteUri, "", 0L));
        } else {
            settableFuture.setException(new Throwable("File not found"));
        }

        return settableFuture;
    }

    @Override
    public void cancel(Uri remoteUri) {
    }

    @Override
    public ListenableFuture<Uri> map(Uri remoteUri, Uri localUri) {
        SettableFuture<Uri> settableFuture = SettableFuture.create();
        String localFilePath = localUri.getPath();
        String remoteFilePath = remoteUri.getPath();

        if (localFilePath == null || remoteFilePath == null) {
            settableFuture.setException(new Throwable("Invalid URI"));
            return settableFuture;
        }

        // Moves the local file onto the remote path so later fetch and hasOnDisk calls find it
        // there; the old local path no longer exists afterwards, and the future yields remoteUri
        // rather than localUri.
        boolean status = new File(localFilePath).renameTo(new File(remoteFilePath));
        if (status) {
            settableFuture.set(remoteUri);
        } else {
            settableFuture.setException(new Throwable("File renaming failed"));
        }

        return settableFuture;
    }

    @Override
    public boolean hasOnDisk(Uri remoteUri) {
        return remoteUri.getPath() != null && new File(remoteUri.getPath()).exists();
    }

    @Override
    public ListenableFuture<Void> delete(Uri remoteUri) {
        SettableFuture<Void> settableFuture = SettableFuture.create();
        if (remoteUri.getPath() == null) {
            settableFuture.setException(new Throwable("Invalid URI"));
            return settableFuture;
        }

        File file = new File(remoteUri.getPath());
        // A missing file and a failed delete fail the future with different messages, so callers
        // can tell the two cases apart.
        if (file.exists()) {
            boolean status = file.delete();
            if (status) {
                settableFuture.set(null);
            } else {
                settableFuture.setException(new Throwable("Could not delete file"));
            }
        } else {
            settableFuture.setException(new Throwable("File does not exist"));
        }

        return settableFuture;
    }
}
