/*
 * Keeps the body of a 2xx answer that failed to parse so callers can inspect it; the message
 * embeds the body too.
 */
package olympus.clients.commons.proteus.error;

/**
 * A 2xx answer whose body does not have the shape of the expected response.
 */
public class ProteusInvalidResponseException extends Exception {

    private final String _responseBody;

    public ProteusInvalidResponseException(String responseBody) {
        super("Invalid response: " + responseBody);
        _responseBody = responseBody;
    }

    public String getResponseBody() {
        return _responseBody;
    }
}
