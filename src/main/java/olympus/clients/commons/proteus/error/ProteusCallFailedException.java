/*
 * Carries a failed call's HTTP status and body, and reads the body to tell a 401 caused by the IP
 * address from other failures.
 */
package olympus.clients.commons.proteus.error;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

/**
 * An HTTP call that failed: either no answer (I/O error, status -1) or a non-2xx status with its
 * body.
 */
public class ProteusCallFailedException extends Exception {

    private static final int STATUS_UNAUTHORIZED = 401;
    private static final String KEY_ERROR_CAUSE = "errorCause";
    private static final String CAUSE_IP_ADDRESS = "ip_address";

    private final int _httpStatus;
    private final String _responseBody;

    public ProteusCallFailedException(IOException cause) {
        super(cause);
        // A status of -1 marks the no-answer case, apart from any real status; the body is then
        // null.
        _httpStatus = -1;
        _responseBody = null;
    }

    public ProteusCallFailedException(int httpStatus, String responseBody) {
        super("HTTP " + httpStatus + ": " + responseBody);
        _httpStatus = httpStatus;
        _responseBody = responseBody;
    }

    public int getHttpStatus() {
        return _httpStatus;
    }

    public String getResponseBody() {
        return _responseBody;
    }

    /**
     * A 401 whose body names the IP address as the cause: the team only admits listed IPs.
     */
    public boolean isUnauthorizedIP() {
        // Only a 401 that has a body is examined; any other status gives false without parsing.
        if (_httpStatus != STATUS_UNAUTHORIZED || _responseBody == null) {
            return false;
        }
        try {
            JsonElement body = JsonParser.parseString(_responseBody);
            if (!body.isJsonObject()) {
                return false;
            }
            JsonObject object = body.getAsJsonObject();
            // errorCause must be a primitive whose text equals ip_address ignoring case; for
            // example {"errorCause":"IP_ADDRESS"} gives true, while a missing key or a nested
            // object gives false.
            return object.has(KEY_ERROR_CAUSE) && object.get(KEY_ERROR_CAUSE).isJsonPrimitive()
                    && CAUSE_IP_ADDRESS.equalsIgnoreCase(object.get(KEY_ERROR_CAUSE).getAsString());
        } catch (RuntimeException e) {
            // Malformed JSON makes the parser throw a runtime exception, which counts as false.
            return false;
        }
    }
}
