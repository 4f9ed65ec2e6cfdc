/*
 * Sends ProteusRequests over HTTP on a cached thread pool and returns one future per call.
 * makeRequest builds the URL through ProteusRequestUrlBuilder, picks a GET, JSON POST or multipart
 * POST task, and submits it. Each task builds an OkHttp request carrying an X-UA-Info header, and
 * executeRequest settles the future with the parsed body or an exception. Logs hide tokens and
 * passwords unless the config's NSA flag is set. Subclasses supply the tenant, which becomes a URL
 * segment.
 */
package olympus.clients.commons.proteus;

import android.net.Uri;

import com.google.common.base.Strings;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.JsonParseException;

import dagger.Lazy;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import olympus.clients.commons.config.OlympusConfig;
import olympus.clients.commons.proteus.error.ProteusCallFailedException;
import olympus.clients.commons.proteus.error.ProteusInvalidResponseException;

import to.talk.exception.CrashOnExceptionRunnable;
import to.talk.file.utils.FileUtils;
import to.talk.file.utils.MimeTypeNotFoundException;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.threading.ExecutorUtils;

public abstract class ProteusClient {
    private static final Logger _logger = LoggerFactory.getTrimmer(ProteusClient.class, "http");

    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType MEDIA_TYPE_TEXT_PLAIN = MediaType.parse("text/plain; charset=UTF-8");
    private static final MediaType MEDIA_TYPE_OCTET_STREAM = MediaType.parse("application/octet-stream");

    private final ExecutorService _executor;
    private OlympusConfig _olympusConfig;
    private String _endPoint;
    private String _appDomain;

    /**
     * When true, scrubbing is turned off for request logs, response logs and the body passed to
     * httpError.
     */
    private boolean _nsaEnabled;
    /**
     * Wrapped in Lazy, so the OkHttp client is first obtained inside executeRequest on a pool
     * thread.
     */
    private Lazy<OkHttpClient> _okHttpClient;

    protected ProteusClient(OlympusConfig olympusConfig, Lazy<OkHttpClient> okHttpClient) {
        _olympusConfig = olympusConfig;
        _okHttpClient = okHttpClient;
        _executor = ExecutorUtils.getNewCachedThreadPool("proteus");

        // These values are copied once from the config. Only the endpoint can be changed later,
        // through setEndPoint, which affects URLs built after the change.
        _nsaEnabled = olympusConfig.isNSAEnabled();
        setAppDomain(olympusConfig.getAppDomain());
        setEndPoint(olympusConfig.getEndPoint());
    }

    /**
     * The URL and any JSON body are built on the caller's thread, and only the HTTP call and body
     * assembly run on the executor. The returned future completes on a pool thread.
     */
    public <T> ListenableFuture<T> makeRequest(final ProteusRequest<T> request) {
        final SettableFuture<T> future = SettableFuture.create();

        final String url = ProteusRequestUrlBuilder.getUrl(this, request);

        CrashOnExceptionRunnable apiCallRunnable;

        // For a POST, getRequestContentType is dereferenced, so it must not return null. Any value
        // other than JSON is sent as multipart using getMultipartParams.
        if (request.isMethodPost()) {
            String contentType = request.getRequestContentType();
            if (contentType.equals(ContentType.JSON)) {
                // The request object itself is serialized with its own JSON builder, so the POST
                // body is the request's fields as that builder sees them.
                String body = request.getRequestJsonBuilder().create().toJson(request);
                _logger.debug("Making post req on {}, contentType:{}, args:{}", scrubRequest(url, _nsaEnabled), contentType,
                        scrubRequest(body, _nsaEnabled));
                apiCallRunnable = getPOSTReqWithJSONArgs(request, future, url, body);
            } else {
                _logger.debug("Making post req on {}, contentType:{}, args:{multipart data}", scrubRequest(url, _nsaEnabled), contentType);
                apiCallRunnable = getPOSTReqwithMultipartArgs(request, future, url, request.getMultipartParams());
            }
        } else {
            _logger.debug("Making get req on {}", scrubRequest(url, _nsaEnabled));
            apiCallRunnable = getGETReq(request, future, url);
        }

        _executor.submit(apiCallRunnable);

        return future;
    }

    /**
     * Examples: "a?token=abc123&x=1" becomes "a?token={hidden}&x=1", and {"password" : "p"}
     * becomes {"password":"hidden"}, with the spacing around the colon normalised.
     */
    protected static String scrubRequest(String request, boolean nsaEnabled) {
        if (nsaEnabled) {
            return request;
        }

        String scrubbed = request.replaceAll("token=[A-Za-z0-9]*", "token={hidden}");
        scrubbed = scrubbed.replaceAll("\"token\"[ ]*:[ ]*\".*?\"", "\"token\":\"hidden\"");
        scrubbed = scrubbed.replaceAll("\"password\"[ ]*:[ ]*\".*?\"", "\"password\":\"hidden\"");
        return scrubbed;
    }

    /**
     * Response bodies go through ProteusScrubber, which also hides validationToken and eventToken
     * values.
     */
    protected static String scrubResponseBody(String responseBody, boolean nsaEnabled) {
        if (nsaEnabled) {
            return responseBody;
        }
        return ProteusScrubber.scrubText(responseBody);
    }

    private <T> CrashOnExceptionRunnable getGETReq(final ProteusRequest<T> proteusReq, final SettableFuture<T> future, final String url) {
        return new CrashOnExceptionRunnable() {
            @Override
            public void onRun() {
                Request request = getOkhttpRequestBuilderWithUAInfo().url(url).build();
                executeRequest(proteusReq, request, future);
            }
        };
    }

    private <T> CrashOnExceptionRunnable getPOSTReqWithJSONArgs(final ProteusRequest<T> proteusReq, final SettableFuture<T> future,
            final String url, final String args) {
        return new CrashOnExceptionRunnable() {
            @Override
            public void onRun() {
                RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, args);
                // Besides the JSON media type on the body, an explicit Content-Type header is
                // added to the builder.
                Request request = getOkhttpRequestBuilderWithJSONContentType().url(url).post(body).build();
                executeRequest(proteusReq, request, future);
            }
        };
    }

    /**
     * The multipart body is assembled inside the task on a pool thread. Text parts get a
     * text/plain body. File parts get a progress-reporting body whose callbacks are forwarded to
     * proteusReq.onProgress.
     */
    private <T> CrashOnExceptionRunnable getPOSTReqwithMultipartArgs(final ProteusRequest<T> proteusReq, final SettableFuture<T> future,
            final String url, final List<MultipartParam> multipartParams) {
        return new CrashOnExceptionRunnable() {
            @Override
            public void onRun() {
                MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
                multipartBuilder.setType(MultipartBody.FORM);

                for (MultipartParam multipartParam : multipartParams) {
                    if (multipartParam.getType() == MultipartParam.Type.TEXT) {
                        multipartBuilder.addPart(Headers.of("Content-Disposition", String.format("form-data; name=\"%s\"",
                                        multipartParam.getKey())),
                                RequestBody.create(MEDIA_TYPE_TEXT_PLAIN, multipartParam.getText()));
                    } else if (multipartParam.getType() == MultipartParam.Type.FILE) {
                        // Uri.encode percent-encodes the filename, so quotes and non-ASCII
                        // characters cannot break the Content-Disposition header.
                        Headers h = Headers.of(
                                "Content-Disposition",
                                String.format("form-data; name=\"%s\"; filename=\"%s\"",
                                        multipartParam.getKey(), Uri.encode(multipartParam.getFile().getName())),
                                "Content-Transfer-Encoding", "binary");

                        MediaType mediaType = getMediaType(multipartParam);
                        multipartBuilder.addPart(h, new CountingFileRequestBody(mediaType, multipartParam.getFile(),
                                new CountingFileRequestBody.ProgressListener() {
                                    @Override
                                    public void onTransfer(long numBytes, long total) {
                                        proteusReq.onProgress(numBytes, total);
                                    }
                                }));
                    }
                }

                RequestBody body = multipartBuilder.build();
                Request request = getOkhttpRequestBuilderWithUAInfo().url(url).post(body).build();
                executeRequest(proteusReq, request, future);
            }

            // Falls back to application/octet-stream when the MIME lookup throws or returns null
            // or an empty string.
            private MediaType getMediaType(MultipartParam multipartParam) {
                MediaType mediaType;
                try {
                    String mimeType = FileUtils.getMimeType(multipartParam.getFile().getPath());
                    mediaType = Strings.isNullOrEmpty(mimeType) ? MEDIA_TYPE_OCTET_STREAM : MediaType.parse(mimeType);
                } catch (MimeTypeNotFoundException e) {
                    mediaType = MEDIA_TYPE_OCTET_STREAM;
                }
                return mediaType;
            }
        };
    }

    /**
     * Runs synchronously on the pool thread, executing the call through Firebase Performance's
     * OkHttp wrapper. The body is read into a string once, because an OkHttp body can be read only
     * once, and that string serves both parsing and logging. A 2xx response is parsed. A
     * JsonParseException becomes ProteusInvalidResponseException holding the unscrubbed body. A
     * non-2xx status goes through proteusReq.httpError with the scrubbed body. An IOException
     * becomes ProteusCallFailedException. Other exceptions are not caught here.
     */
    private <T> void executeRequest(ProteusRequest<T> proteusReq, Request request, SettableFuture<T> future) {
        try {
            Call call = _okHttpClient.get().newCall(request);
            Response response = FirebasePerfOkHttpClient.execute(call);
            String responseBody = response.body().string();
            // isSuccessful is true for status codes 200 to 299.
            if (response.isSuccessful()) {
                try {
                    T parsedBody = proteusReq.parseResponseJson(responseBody); // fails if the response json doesn't match the expected shape
                    _logger.debug("Proteus req successful. statusCode:{}, responseBody:{}, headers:{}", response.code(),
                            scrubResponseBody(responseBody, _nsaEnabled), response.headers().toString());
                    future.set(parsedBody);
                } catch (JsonParseException e) {
                    _logger.debug("Proteus req failed. reason:{}, statusCode:{}, responseBody:{}, headers:{}", e, response.code(),
                            scrubResponseBody(responseBody, _nsaEnabled), response.headers().toString());
                    future.setException(new ProteusInvalidResponseException(responseBody));
                }
            } else {
                _logger.debug("Proteus req failed. statusCode:{}, responseBody:{}, headers:{}", response.code(),
                        scrubResponseBody(responseBody, _nsaEnabled), response.headers().toString());
                future.setException(proteusReq.httpError(response.code(), scrubResponseBody(responseBody, _nsaEnabled)));
            }
        } catch (IOException e) {
            _logger.debug("Proteus req failed. reason:{}", e);
            future.setException(new ProteusCallFailedException(e));
        }
    }

    /**
     * Package-private getters used by ProteusRequestUrlBuilder when it assembles the URL.
     */
    String getEndpoint() {
        return _endPoint;
    }

    String getAppDomain() {
        return _appDomain;
    }

    protected void setAppDomain(String appDomain) {
        _appDomain = appDomain;
    }

    public void setEndPoint(String endPoint) {
        _endPoint = endPoint;
    }

    /**
     * A null or empty tenant adds no URL segment.
     */
    protected abstract String getTenant();

    /**
     * All three request kinds start from this builder, so every call carries X-UA-Info built from
     * the config's current UA info.
     */
    private Request.Builder getOkhttpRequestBuilderWithUAInfo() {
        Request.Builder reqBuilder = new Request.Builder();
        reqBuilder.addHeader("X-UA-Info", _olympusConfig.getUaInfo().getKeyValueString());
        return reqBuilder;
    }


    private Request.Builder getOkhttpRequestBuilderWithJSONContentType() {
        Request.Builder reqBuilder = getOkhttpRequestBuilderWithUAInfo();
        reqBuilder.addHeader("Content-Type", ContentType.JSON);
        return reqBuilder;
    }
}
