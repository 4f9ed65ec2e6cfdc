/*
 * Downloads a Uri over OkHttp into a file, resuming from a partial temp file when FileStore has
 * one recorded. download() folds concurrent calls for the same Uri onto one DownloadRequest in a
 * synchronized map, so those callers share one future and one HTTP call. The response callback
 * streams the body through a ProgressSource into a .part file, renames it to the final name and
 * completes the future. Progress is fanned out to every registered listener on the executor. The
 * map entry is the state every public method consults; cancelDownload and cleanup() remove it.
 */
package to.talk.droid.retriever.downloader;

import android.net.Uri;

import com.google.common.base.Strings;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import dagger.Lazy;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import to.talk.commons.lazy.LazyInitializer;
import to.talk.droid.retriever.ProgressListener;
import to.talk.droid.retriever.RetrievedData;
import to.talk.droid.retriever.disk.FileStore;
import to.talk.file.utils.FileUtils;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class DownloadHelper
{
    private static final Logger _logger = LoggerFactory.getTrimmer(DownloadHelper.class, "retriever");
    private static final String CONTENT_LENGTH = "Content-Length";
    public static final String CONTENT_DISPOSITION = "Content-Disposition";
    public static final String CONTENT_TYPE = "Content-Type";
    /**
     * Suffix for the in-progress temp file, e.g. photo.jpeg.part.
     */
    private static final String PART = "part";
    private static final String IMAGE_TYPE_PREFIX = "image/";
    private static final String JPEG = "jpeg";
    private static final String PNG = "png";
    private static final String GIF = "gif";

    private final Lazy<OkHttpClient> _client;
    /**
     * Keyed by Uri. An entry is added just before a call is enqueued and is removed only by
     * cleanup() or cancelDownload().
     */
    private final Map<Uri, DownloadRequest> _requestMap;
    private final Executor _executor;
    private final LazyInitializer<FileStore> _fileStore;

    public DownloadHelper(Executor executor, LazyInitializer<FileStore> fileStoreInitializer, Lazy<OkHttpClient> client)
    {
        _executor = executor;
        _client = client;
        _requestMap = Collections.synchronizedMap(new HashMap<Uri, DownloadRequest>(0));
        _fileStore = fileStoreInitializer;
    }

    /**
     * saveDir may be null to use the FileStore directory. filename may be null or empty to derive
     * a name from the response or the URL.
     */
    public ListenableFuture<RetrievedData> download(
            final Uri uri,
            ProgressListener progressListener,
            File saveDir,
            String filename)
    {
        final SettableFuture<RetrievedData> responseFuture;
        // A second caller for the same Uri gets the first caller's future, and no new HTTP call is
        // made.
        if (_requestMap.containsKey(uri))
        {
            responseFuture = _requestMap.get(uri)._responseFuture;
        }
        else
        {
            responseFuture = SettableFuture.create();
            // The resume offset is the current length of any recorded temp file. For example, 400
            // bytes on disk asks for bytes=400-. No record, or a missing file, gives 0.
            String tempfilePath = _fileStore.get().getTempFilepath(uri);
            long bytesAlreadyDownloaded = 0L;
            if (!Strings.isNullOrEmpty(tempfilePath))
            {
                bytesAlreadyDownloaded = new File(tempfilePath).length();
            }
            Request request = createDownloadRequest(uri, bytesAlreadyDownloaded);
            // A URL that OkHttp rejects fails at once and leaves no map entry.
            if (request == null)
            {
                return Futures.immediateFailedFuture(new Throwable(String.format("could not create request for uri: %s", uri)));
            }
            Call call = _client.get().newCall(request);
            DownloadRequest downloadRequest = new DownloadRequest(responseFuture, call);
            // The entry is stored before enqueueing so that the callback's cleanup() and the
            // progress lookup can find it.
            _requestMap.put(uri, downloadRequest);
            // Enqueues the call asynchronously through the Firebase Performance wrapper. The
            // callback completes responseFuture.
            FirebasePerfOkHttpClient.enqueue(call, getResponseCallback(uri, responseFuture, _fileStore.get(), saveDir, filename));
        }
        // The containsKey check skips registration when the callback has already removed the
        // entry, e.g. after a fast failure.
        if (progressListener != null && _requestMap.containsKey(uri))
        {
            _requestMap.get(uri)._progressListeners.add(progressListener);
        }
        return responseFuture;
    }

    private Callback getResponseCallback(
            final Uri uri,
            final SettableFuture<RetrievedData> responseFuture,
            final FileStore fileStore,
            final File saveDir,
            final String filename)
    {
        return new Callback()
        {
            private File tempFile;
            private File finalSaveDir;
            {
                // A null saveDir falls back to the FileStore directory. This is fixed when the
                // callback is built.
                finalSaveDir = (saveDir == null) ? fileStore.getSaveDir() : saveDir;
            }

            @Override
            public void onResponse(Call call, Response response)
            {
                try
                {
                    // A response outside 2xx fails the future without touching any temp file.
                    if (!response.isSuccessful())
                    {
                        cleanup();
                        responseFuture.setException(new Exception("Download request was unsuccessful"));
                        return;
                    }
                    String contentDisposition = response.header(CONTENT_DISPOSITION);
                    String contentType = response.header(CONTENT_TYPE);
                    // Gives 0 when Content-Length is absent. For a 206 it covers only the
                    // remaining bytes, which ProgressSource adds to the resumed length.
                    long contentLength = getContentLength(response);
                    String proposedFilename = getFileName(filename, contentDisposition, contentType);

                    BufferedSink sink;
                    long bytesAlreadyDownloaded = 0L;
                    String tempFilepath = fileStore.getTempFilepath(uri);
                    // The temp path is read again here rather than reused from download(), so a
                    // temp file deleted in between is recreated instead of appended to.
                    if (!Strings.isNullOrEmpty(tempFilepath) && new File(tempFilepath).exists())
                    {
                        tempFile = new File(tempFilepath);
                        // A full 200 body replaces the stored bytes instead of being appended.
                        bytesAlreadyDownloaded = response.code() == HttpURLConnection.HTTP_PARTIAL ? tempFile.length() : 0L;
                        _logger.debug("Temp file exists at: {} of length: {} bytes", tempFilepath, bytesAlreadyDownloaded);
                        // Appends only for a 206 with stored bytes. Otherwise Okio.sink truncates
                        // the file and it is rewritten from the start.
                        sink = Okio.buffer(bytesAlreadyDownloaded > 0 ? Okio.appendingSink(tempFile) : Okio.sink(tempFile));
                    }
                    else
                    {
                        _logger.debug("Temp file doesn't exist, creating it");
                        // The new temp file is named after the proposed name plus .part. Its path
                        // and content type are recorded so that a later attempt can resume.
                        Future<File> newFile = FileUtils.createNewFile(finalSaveDir, proposedFilename + "." + PART);
                        tempFile = newFile.get();
                        _logger.debug("Created temp file: {}", tempFile);
                        fileStore.setTempFileMapping(uri, tempFile.getAbsolutePath(), contentType);
                        sink = Okio.buffer(Okio.sink(tempFile));
                    }
                    //noinspection ConstantConditions
                    Source source = new ProgressSource(response.body().source(), getProgressListener(uri), contentLength, bytesAlreadyDownloaded);
                    // writeAll pulls the whole body through ProgressSource, which reports progress
                    // after each read. close() flushes the data before the rename.
                    sink.writeAll(source);
                    sink.close();
                    Future<File> newFile = FileUtils.createNewFile(finalSaveDir, proposedFilename);
                    File destFile = newFile.get();

                    _logger.debug("Download finished. Renaming {} to {}", tempFile.getPath(), destFile.getPath());

                    boolean isSuccessful = tempFile.renameTo(destFile);

                    // Counts only the bytes fetched by this call. A 1000-byte file with 400 bytes
                    // resumed gives 600, and a full 200 body gives its whole length.
                    long downloadedLength = destFile.length() - bytesAlreadyDownloaded;

                    if (isSuccessful)
                    {
                        responseFuture.set(new RetrievedData(Uri.fromFile(destFile), contentType, downloadedLength));
                    }
                    else
                    {
                        responseFuture.setException(new Throwable("Failed to rename file"));
                    }
                }
                catch (Exception e)
                {
                    // Any exception, including one from a FileUtils future's get(), removes the
                    // entry and fails the future.
                    _logger.warn("Failed to download", e);
                    cleanup();
                    responseFuture.setException(e);
                }
            }

            // A non-numeric header makes parseLong throw, and the catch in onResponse turns that
            // into a failed download.
            private long getContentLength(Response response)
            {
                String contentLengthString = response.header(CONTENT_LENGTH);
                return !Strings.isNullOrEmpty(contentLengthString) ?
                        Long.parseLong(contentLengthString) : 0;
            }

            // Order of preference: the caller's filename, then Content-Disposition, then the URL's
            // last path segment with an image extension added when the type calls for one.
            private String getFileName(String requestedFileName, String contentDisposition, String contentType)
            {
                String proposedFileName;
                if (Strings.isNullOrEmpty(requestedFileName))
                {
                    if (Strings.isNullOrEmpty(contentDisposition))
                    {
                        // try to extract filename from url
                        String path = uri.getPath();
                        // For example, a URL path /files/cat with type image/png becomes cat and
                        // then cat.png.
                        proposedFileName = getLastPathSegment(path);
                        proposedFileName = appendExtensionIfRequired(proposedFileName, contentType);
                        _logger.debug("setting filename as: {}", proposedFileName);
                    }
                    else
                    {
                        // Takes the text between the first and last double quote, e.g. attachment;
                        // filename="a/b.png" gives "b.png".
                        // Without a pair of quotes, the text after the first '=' is taken instead.
                        int start = contentDisposition.indexOf('"') + 1;
                        int end = contentDisposition.lastIndexOf('"');
                        // With no quotes, start is 0 and end is -1. With a single quote, end is
                        // start - 1. Both cases take the '=' branch.
                        proposedFileName = getLastPathSegment(end >= start
                                ? contentDisposition.substring(start, end)
                                : contentDisposition.substring(contentDisposition.indexOf('=') + 1).trim());
                    }
                }
                else
                {
                    proposedFileName = requestedFileName;
                }
                return proposedFileName;
            }

            private String getLastPathSegment(String name)
            {
                // Keeps the text after the last '/' or '\', e.g. a\b/c.txt gives c.txt. A name
                // with neither character is kept whole. A result of "." or ".." becomes empty.
                String segment = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
                return (".".equals(segment) || "..".equals(segment)) ? "" : segment;
            }

            private String appendExtensionIfRequired(String proposedFileName, String contentType)
            {
                // Only image/ types get an extension; every other type keeps the name as is.
                return (contentType != null && contentType.startsWith(DownloadHelper.IMAGE_TYPE_PREFIX)) ?
                        appendImageExtensionIfRequired(proposedFileName, contentType)
                        : proposedFileName;
            }

            private String appendImageExtensionIfRequired(String proposedFileName, String contentType)
            {
                // Checks jpeg, png and gif by substring. For example, image/jpeg turns photo into
                // photo.jpeg but leaves photo.jpeg unchanged.
                for (String extension : Arrays.asList(JPEG, PNG, GIF))
                {
                    String suffix = "." + extension;
                    if (contentType.contains(extension) && !proposedFileName.endsWith(suffix))
                    {
                        proposedFileName += suffix;
                    }
                }
                return proposedFileName;
            }

            @Override
            public void onFailure(Call call, IOException e)
            {
                // Network errors and cancelled calls arrive here. After cancelDownload the future
                // is already cancelled, so setException has no effect.
                _logger.warn("on failure invoked", e);
                cleanup();
                responseFuture.setException(e);
            }

            // Removing the entry makes the next download() for this Uri start a fresh call.
            private void cleanup()
            {
                _requestMap.remove(uri);
            }
        };
    }

    /**
     * ProgressSource gets this single listener. It looks up the current listener set on every
     * read, so listeners added after the download starts still receive updates.
     */
    private ProgressListener getProgressListener(final Uri uri)
    {
        return new ProgressListener()
        {
            @Override
            public void onProgress(final float progress)
            {
                DownloadRequest downloadRequest = _requestMap.get(uri);
                if (downloadRequest != null)
                {
                    final Set<ProgressListener> progressListeners = downloadRequest._progressListeners;
                    // A synchronizedSet must be locked by hand while iterating; otherwise a
                    // concurrent add from download() could throw ConcurrentModificationException.
                    synchronized (progressListeners)
                    {
                    for (final ProgressListener listener : progressListeners)
                    {
                        // Each callback runs on the executor, which keeps listener code off the
                        // thread that is reading the body.
                        _executor.execute(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                listener.onProgress(progress);
                            }
                        });
                    }
                    }
                }
            }
        };

    }

    /**
     * Removes the entry first so that later calls start fresh. Only an unfinished download has its
     * future cancelled and its HTTP call aborted.
     */
    public void cancelDownload(Uri uri)
    {
        DownloadRequest downloadRequest = _requestMap.remove(uri);
        if (downloadRequest != null)
        {
            if (!downloadRequest._responseFuture.isDone())
            {
                downloadRequest._responseFuture.cancel(true);
                downloadRequest._call.cancel();
            }
        }
    }

    /**
     * False when there is no entry, or when its future has completed, failed or been cancelled.
     */
    public boolean isDownloading(Uri uri)
    {
        if (_requestMap.containsKey(uri))
        {
            Future<RetrievedData> responseFuture = _requestMap.get(uri)._responseFuture;
            return !responseFuture.isDone() && !responseFuture.isCancelled();
        }
        else
        {
            return false;
        }
    }

    /**
     * Returns true only when the listener was registered on an entry that is still in the map.
     */
    public boolean removeProgressListener(Uri uri, ProgressListener listener)
    {
        DownloadRequest downloadRequest = _requestMap.get(uri);
        if (downloadRequest != null)
        {
            if (!downloadRequest._progressListeners.isEmpty())
            {
                return downloadRequest._progressListeners.remove(listener);
            }
        }
        else
        {
            _logger.debug("No entry for uri: {} in the request map", uri);
        }
        return false;
    }

    /**
     * Shared state for one Uri: the future every caller receives, the call to abort on cancel, and
     * the listeners to notify.
     */
    class DownloadRequest
    {
        final SettableFuture<RetrievedData> _responseFuture;
        final Call _call;
        final Set<ProgressListener> _progressListeners;

        DownloadRequest(SettableFuture<RetrievedData> responseFuture, Call call)
        {
            _responseFuture = responseFuture;
            _call = call;
            // Synchronized because download() adds to the set while the progress path iterates
            // over it on another thread.
            _progressListeners = Collections.synchronizedSet(new HashSet<ProgressListener>(1));
        }
    }

    /**
     * Always sends a Range header, so an offset of 0 asks for bytes=0-. The server may answer 206
     * with the tail or 200 with the whole body, and onResponse handles both. Returns null when
     * OkHttp rejects the URL.
     */
    private static Request createDownloadRequest(Uri url, long offset)
    {
        try
        {
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url.toString());

            Map<String, String> headerMap = new HashMap<>(1);
            headerMap.put("Range", "bytes=" + offset + "-");
            for (Map.Entry<String, String> header : headerMap.entrySet())
            {
                requestBuilder.addHeader(header.getKey(), header.getValue());
            }
            return requestBuilder.build();
        }
        catch (IllegalArgumentException e)
        {
            _logger.error("caught exception when creating request for uri: {}, exception: {}", url, e.getMessage());
            return null;
        }
    }
}
