/*
 * Base type for HTTP requests. A subclass supplies the path and the response class, and may
 * override the tenant version, method, content type, Gson builders, multipart params, progress and
 * error mapping. The defaults give a JSON POST with an empty tenant version and no multipart
 * params.
 */
package olympus.clients.commons.proteus;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import olympus.clients.commons.proteus.error.ProteusCallFailedException;

/**
 * One HTTP call made by {@link ProteusClient}: the URL is
 * {endpoint}/{appDomain}/{tenant}/{tenantVersion}/{path}?{urlParams}; a POST sends this object
 * itself as Gson JSON (transient fields stay out) or, for multipart requests, its multipart
 * params. The answer is parsed into getResponseClass(); Void requests give null.
 */
public abstract class ProteusRequest<T> {

    /**
     * Query parameters, in insertion order. Transient, so the JSON body does not carry them.
     */
    protected final transient Map<String, String> _urlParams = new LinkedHashMap<>();

    protected abstract String getRequestSpecificPath();

    protected abstract Class<T> getResponseClass();

    protected String getTenantVersion() {
        return "";
    }

    protected boolean isMethodPost() {
        return true;
    }

    protected String getRequestContentType() {
        return ContentType.JSON;
    }

    /**
     * Builder for the Gson that serialises this request as the POST body.
     */
    protected GsonBuilder getRequestJsonBuilder() {
        return new GsonBuilder();
    }

    /**
     * Builder for the Gson that parses the response.
     */
    protected GsonBuilder getJsonBuilder() {
        return new GsonBuilder();
    }

    /**
     * Empty and immutable by default, so a subclass with parts must override this rather than add
     * to the list.
     */
    public List<MultipartParam> getMultipartParams() {
        return Collections.emptyList();
    }

    /**
     * Upload progress of a multipart body.
     */
    protected void onProgress(long bytesWritten, long totalSize) {
    }

    /**
     * Returns the live map, so callers can add parameters to it directly.
     */
    public Map<String, String> getUrlParams() {
        return _urlParams;
    }

    /**
     * @throws JsonParseException when the body is not JSON of the response's shape, or is empty
     *                            where a response is expected
     */
    public T parseResponseJson(String responseJson) throws JsonParseException {
        Class<T> responseClass = getResponseClass();
        // Void requests skip parsing entirely, so their body may be anything, even empty.
        if (responseClass == Void.class) {
            return null;
        }
        T response = getJsonBuilder().create().fromJson(responseJson, responseClass);
        // Gson returns null for empty input; that becomes a parse error here instead of a null
        // result.
        if (response == null) {
            throw new JsonParseException("Empty response for " + responseClass.getSimpleName());
        }
        // Responses of type ProteusResponse also keep the raw body text.
        if (response instanceof ProteusResponse) {
            ((ProteusResponse) response).setResponseBody(responseJson);
        }
        return response;
    }

    /**
     * The failure a non-2xx answer gives; subclasses map the statuses they know.
     */
    protected Throwable httpError(int statusCode, String responseBody) {
        // The default keeps the status and body unchanged in a ProteusCallFailedException.
        return new ProteusCallFailedException(statusCode, responseBody);
    }
}
