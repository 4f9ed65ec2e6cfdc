/*
 * Uploads one file as multipart form data and reports progress to listeners. The constructor puts
 * the token and a fresh unique id into the URL parameters. getMultipartParams sends the file under
 * the "file" field, and onProgress forwards byte counts as (written, total) pairs. A 401 reply is
 * mapped to a FileUploadException carrying INVALID_TOKEN, and every other status goes to the base
 * class.
 */
package olympus.clients.cyclops.api.request;

import android.util.Pair;

import com.google.common.base.Strings;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import olympus.clients.commons.proteus.MultipartParam;
import olympus.clients.commons.xmpp.UniqueID;
import olympus.clients.cyclops.api.response.FileUploadResponse;

import to.talk.utils.event.Event;
import to.talk.utils.event.EventHandler;

public class FileUploadRequest extends CyclopsRequest<FileUploadResponse>
{
    private static final String KEY_TOKEN = "token";
    private static final String KEY_UUID = "uuid";
    private static final String KEY_FILE = "file";

    private static final int STATUS_UNAUTHORIZED = 401;

    private static final String REQUEST_SPECIFIC_PATH = "uploadPrivate";

    private final String _filePath;

    /**
     * Listeners receive Pair(bytesWritten, totalSize); after the final report all of them are
     * removed.
     */
    private Event<Pair<Long, Long>> _onUploadProgress = new Event<>("upload-progress");

    public FileUploadRequest(String token, String filePath)
    {
        // Fails fast on a null or empty value. The message shows only whether the token is empty,
        // but it prints the path.
        if (Strings.isNullOrEmpty(token) || Strings.isNullOrEmpty(filePath))
        {
            throw new IllegalArgumentException("Token and filePath must be non-empty strings. token empty:" + Strings.isNullOrEmpty(token) + ", filePath:" + filePath);
        }
        _urlParams.put(KEY_TOKEN, token);
        // A new random id for each request object, so two uploads of the same file get different
        // uuids.
        _urlParams.put(KEY_UUID, UniqueID.generateUniqueId());
        _filePath = filePath;
    }

    public void addUploadProgressListener(EventHandler<Pair<Long, Long>> listener)
    {
        _onUploadProgress.addEventHandler(listener);
    }

    public void removeUploadProgressListener(EventHandler<Pair<Long, Long>> listener)
    {
        _onUploadProgress.removeEventHandler(listener);
    }

    @Override
    protected Class<FileUploadResponse> getResponseClass()
    {
        return FileUploadResponse.class;
    }

    @Override
    protected Throwable httpError(int status, String message)
    {
        Throwable returnValue;
        // Only 401 gets a specific error; a status such as 500 goes to super.httpError together
        // with its message.
        switch (status)
        {
            case STATUS_UNAUTHORIZED:
                returnValue = new FileUploadException(FileUploadException.FileUploadError.INVALID_TOKEN);
                break;
            default:
                returnValue = super.httpError(status, message);
        }

        return returnValue;
    }

    @Override
    public List<MultipartParam> getMultipartParams()
    {
        List<MultipartParam> multipartParams = new ArrayList<>(1);
        // The path is wrapped in a File here without any check that the file exists.
        multipartParams.add(new MultipartParam(KEY_FILE, new File(_filePath)));
        return multipartParams;
    }

    @Override
    protected void onProgress(long bytesWritten, long totalSize)
    {
        // Reports below the total pass through unchanged: 512 of 2048 raises (512, 2048). When
        // written reaches or passes the total, the pair is clamped, so 2100 of 2048 raises (2048,
        // 2048). A total of 0 goes straight to the final branch.
        if (bytesWritten < totalSize)
        {
            _onUploadProgress.raiseEvent(Pair.create(bytesWritten, totalSize));
        }
        else
        {
            // upload finished; raise final 100% event
            _onUploadProgress.raiseEvent(Pair.create(totalSize, totalSize));
            _onUploadProgress.removeAllEventHandlers();  // this is the last event, so remove all listeners
        }
    }

    @Override
    protected String getRequestSpecificPath()
    {
        return REQUEST_SPECIFIC_PATH;
    }

    /**
     * Names the upload failure; INVALID_TOKEN is the only kind, and no message or cause is set.
     */
    protected static class FileUploadException extends Exception
    {
        protected enum FileUploadError
        {
            INVALID_TOKEN;
        }

        private final FileUploadError _error;

        public FileUploadException(FileUploadError error)
        {
            _error = error;
        }

        public FileUploadError getError()
        {
            return _error;
        }
    }
}
