/*
 * Holds a retrieval result as cache data: the resolved URI, the content type recorded while
 * streaming, and the downloaded byte count, all fixed at construction. getContentType prefers the
 * stored type and falls back to a lookup by file path, returning null when that fails. getSize
 * instead reads the file at the URI path each time it is called.
 */
package to.talk.droid.retriever;

import android.net.Uri;

import com.google.common.base.Strings;

import java.io.File;

import to.talk.droid.retriever.cache.RetrieverCacheData;
import to.talk.file.utils.FileUtils;
import to.talk.file.utils.MimeTypeNotFoundException;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class RetrievedData implements RetrieverCacheData {
  private static final Logger _logger = LoggerFactory.getTrimmer("retriever");
  private final Uri _resolvedUri;
  private final String _contentType;
  private final long _downloadedSizeInBytes;

  public RetrievedData(Uri resolvedUri, String contentType, long downloadedSizeInBytes) {
    _resolvedUri = resolvedUri;
    _contentType = contentType;
    _downloadedSizeInBytes = downloadedSizeInBytes;
  }

  public Uri getResolvedUri() {
    return _resolvedUri;
  }

  public String getContentType() {
    // return content type saved during streaming, if one is available
    if (!Strings.isNullOrEmpty(_contentType)) {
      return _contentType;
    }

    // fall back to determining the type via file path
    try {
      return FileUtils.getMimeType(_resolvedUri.getPath());
    }
    catch (MimeTypeNotFoundException e) {
      // no type could be determined
      _logger.warn("Failed to get mime type for uri: {}", _resolvedUri);
      return null;
    }
  }

  @Override
  public long getSize() {
    // Reads the current length on disk, which may differ from the downloaded count; File.length
    // returns 0 when the file does not exist.
    File file = new File(_resolvedUri.getPath());
    return file.length();
  }

  /**
   * The byte count passed to the constructor, not a fresh read of the file.
   */
  public long getDownloadedSizeInBytes() {
    return _downloadedSizeInBytes;
  }
}
