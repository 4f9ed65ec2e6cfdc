/*
 * OkHttp request body that streams a file and, after each chunk, calls a ProgressListener with the
 * running byte count and the file's length, so multipart uploads can report progress.
 */
package olympus.clients.commons.proteus;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * File request body that reports upload progress to a listener.
 */
public class CountingFileRequestBody extends RequestBody {
    private final File _file;
    private final ProgressListener _listener;
    private final MediaType _contentType;

    public CountingFileRequestBody(final MediaType contentType, final File file,
            final ProgressListener listener) {
        _file = file;
        _contentType = contentType;
        _listener = listener;
    }

    @Override
    public long contentLength() {
        // The length is read from the file on each call, and writeTo reports it to the listener as
        // the total.
        return _file.length();
    }

    @Override
    public MediaType contentType() {
        return _contentType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Source source = null;
        try {
            source = Okio.source(_file);
            long total = contentLength();
            long read, uploaded = 0;
            // Each pass reads at most SEGMENT_SIZE (2048) bytes into the sink's buffer and flushes
            // before notifying. For example, a 5000-byte file read in full chunks reports 2048,
            // 4096, then 5000.
            while ((read = source.read(sink.buffer(), SEGMENT_SIZE)) != -1) {
                uploaded += read;
                sink.flush();
                _listener.onTransfer(uploaded, total);              // notify your progress listener
            }
        } finally {
            // The file source is closed whether the copy finishes or throws.
            Util.closeQuietly(source);
        }
    }

    private static final int SEGMENT_SIZE = 2 * 1024;
    private static final int KB = 1024;

    /**
     * Informs the caller about how much more bytes has been uploaded.
     */
    public interface ProgressListener {
        void onTransfer(long numBytes, long total);
    }
}
