package olympus.clients.commons.proteus;

// base proteus response, holds the raw response body
public abstract class ProteusResponse {
    private String _responseBody;

    public void setResponseBody(String responseBody) {
        _responseBody = responseBody;
    }

    public String getResponseBody() {
        return _responseBody;
    }
}
