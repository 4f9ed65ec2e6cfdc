/*
 * Base for avatar uploads. It checks and stores the token and file path, sends the file as the
 * multipart "file" field, and maps 401, 403 and 404 replies to UpdateAvatarException values.
 * Subclasses supply the path suffix and the response class, and they may add URL parameters after
 * this constructor runs.
 */
package olympus.clients.cyclops.api.request;

import com.google.common.base.Strings;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import olympus.clients.commons.proteus.MultipartParam;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

abstract class UpdateAvatarRequest<T> extends CyclopsRequest<T>
{
    private static final Logger _logger = LoggerFactory.getTrimmer(UpdateAvatarRequest.class, "cyclops");
    private static final String KEY_TOKEN = "token";
    private static final String KEY_FILE = "file";
    private static final int STATUS_UNAUTHORIZED = 401;
    private static final int STATUS_FORBIDDEN = 403;
    private static final int STATUS_NOT_FOUND = 404;

    private final String _filePath;


    public UpdateAvatarRequest(String token, String filePath)
    {
        // Both values are required.
        if (Strings.isNullOrEmpty(token) || Strings.isNullOrEmpty(filePath))
        {
            throw new IllegalArgumentException("Token and filePath must be non-empty strings. token empty:" + Strings.isNullOrEmpty(token) + ", filePath:" + filePath);
        }
        _urlParams.put(KEY_TOKEN, token);
        // The path is logged at debug level each time a request is constructed.
        _logger.debug("File path of avatar:{}", filePath);
        _filePath = filePath;
    }

    @Override
    protected Throwable httpError(int status, String message)
    {
        Throwable returnValue;
        // 401 maps to INVALID_TOKEN, 403 to FORBIDDEN and 404 to NOT_FOUND; any other status, such
        // as 500, is left to super.httpError.
        switch (status)
        {
            case STATUS_UNAUTHORIZED:
                returnValue = new UpdateAvatarException(UpdateAvatarException.UpdateAvatarError.INVALID_TOKEN);
                break;
            case STATUS_FORBIDDEN:
                returnValue = new UpdateAvatarException(UpdateAvatarException.UpdateAvatarError.FORBIDDEN);
                break;
            case STATUS_NOT_FOUND:
                returnValue = new UpdateAvatarException(UpdateAvatarException.UpdateAvatarError.NOT_FOUND);
                break;
            default:
                returnValue = super.httpError(status, message);
        }
        return returnValue;
    }

    @Override
    public List<MultipartParam> getMultipartParams()
    {
        // The capacity of 3 is only a sizing hint; the list holds the one file entry.
        List<MultipartParam> multipartParams = new ArrayList<>(3);
        multipartParams.add(new MultipartParam(KEY_FILE, new File(_filePath)));
        return multipartParams;
    }

    /**
     * httpError returns this exception, and getError tells the three mapped statuses apart.
     */
    protected static class UpdateAvatarException extends Exception
    {
        protected enum UpdateAvatarError
        {
            INVALID_TOKEN,
            FORBIDDEN,
            NOT_FOUND;
        }

        private final UpdateAvatarError _error;

        public UpdateAvatarException(UpdateAvatarError error)
        {
            _error = error;
        }

        public UpdateAvatarError getError()
        {
            return _error;
        }
    }
}
