/*
 * Wraps an okio Source and reports to a listener, after every read, the fraction of the download
 * read so far, counting bytes already on disk from an earlier attempt.
 */
package to.talk.droid.retriever.downloader;

import java.io.IOException;

import okio.Buffer;
import okio.Source;
import okio.Timeout;

import to.talk.droid.retriever.ProgressListener;

public class ProgressSource implements Source
{
    private final Source _delegate;
    private final ProgressListener _listener;
    private final long _sizeInBytes;
    private volatile long _bytesRead;

    public ProgressSource(Source delegate, ProgressListener listener, long contentLength, long alreadyReadBytes)
    {
        _delegate = delegate;
        _listener = listener;
        // The total is the remaining length plus the resumed bytes. For example, 600 + 400 = 1000,
        // so progress starts at 0.4.
        _sizeInBytes = contentLength + alreadyReadBytes;
        _bytesRead = alreadyReadBytes;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException
    {
        long bytesRead = _delegate.read(sink, byteCount);
        // -1 signals end of stream and is not a byte count
        if (bytesRead != -1)
        {
            _bytesRead += bytesRead;
        }
        // This is also called at end of stream, so the last report carries the final fraction.
        _listener.onProgress(getProgress());
        return bytesRead;
    }

    @Override
    public Timeout timeout()
    {
        return _delegate.timeout();
    }

    @Override
    public void close() throws IOException
    {
        _delegate.close();
    }

    private float getProgress()
    {
        // A size of zero (no Content-Length and nothing resumed) reports 0 instead of dividing by
        // zero.
        return (_sizeInBytes > 0) ? (float)_bytesRead / _sizeInBytes : 0;
    }
}
