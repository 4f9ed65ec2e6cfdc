/*
 * Performs HTTP GET requests for DataService on its own executor. getData builds a runnable that
 * adds the parameters to the endpoint as query strings, executes the call through the Firebase
 * performance wrapper, and reports the body to the callback on success or an IOException
 * otherwise. Only status 200 counts as success; any other code becomes a failure carrying the code
 * and body. Callbacks run on the executor thread, not the caller's.
 */
package to.go.elrivik.collections.dataservice;

import android.net.Uri;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import to.talk.exception.CrashOnExceptionRunnable;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.ICallback;
import to.talk.utils.threading.ExecutorUtils;

public class RemoteDataSource implements IDataSource<String> {
    private static final Logger _logger = LoggerFactory.getTrimmer (RemoteDataSource.class, "stickers");
    private static final int STATUS_OK = 200;
    private final OkHttpClient _httpClient;
    private final ExecutorService _executor;
    private final String _collectionsEndPointURI;

    public RemoteDataSource (final OkHttpClient httpClient, final String endpoint) {
        _httpClient = httpClient;
        _collectionsEndPointURI = endpoint;
        _executor = ExecutorUtils.getNewCachedThreadPool ("stickers-data-source");
    }

    @Override
    public void getData (final Map<String, String> params, final ICallback<String, IOException> callback) {
        final CrashOnExceptionRunnable getReq = getGETReq (_collectionsEndPointURI, params, callback);
        // Returns at once; the result arrives later through the callback.
        _executor.submit (getReq);
    }

    private CrashOnExceptionRunnable getGETReq (final String url,
                                                final Map<String, String> params,
                                                final ICallback<String, IOException> callback) {
        return new CrashOnExceptionRunnable () {
            @Override
            public void onRun () {
                final Request request = createRequest (url, params);
                try {
                    final Response response = FirebasePerfOkHttpClient.execute (_httpClient.newCall (request));
                    // An IOException thrown while executing or while reading the body is caught
                    // below and passed to the callback as a failure.
                    processResponse (response, callback);
                } catch (final IOException e) {
                    _logger.warn ("Failed to download sticker sets: {}", e);
                    callback.failure (e);
                }
            }

            private Request createRequest (final String url, final Map<String, String> params) {
                final String modifiedUrl = appendParams (url, params);
                final Request.Builder builder = new Request.Builder ();
                builder.url (modifiedUrl);
                return builder.build ();
            }

            private void processResponse (final Response response, final ICallback<String, IOException> callback) throws IOException {
                // The body is read before the status check so a failure message can include it;
                // string() reads the whole body into memory and closes it.
                final String rawResponse = response.body ().string ();

                // E.g. a 404 goes to the else branch with the message "Received response code:404
                // body:" followed by the text.
                if (response.code () == STATUS_OK) {
                    _logger.info ("Request successful with {} char response.", rawResponse.length ());
                    callback.success (rawResponse);
                } else {
                    callback.failure (new IOException ("Received response code:" + response.code () + " body:" + rawResponse));
                    _logger.info ("Request failed with body: {}", rawResponse);                }
            }
        };
    }

    private static String appendParams (final String url, final Map<String, String> params) {
        final Uri.Builder uriBuilder = Uri.parse (url).buildUpon ();
        // E.g. params {v=2} append ?v=2 to the endpoint, with values encoded by Uri.Builder; an
        // empty map leaves the URL as parsed.
        if (!params.isEmpty ()) {
            for (Map.Entry<String, String> entry : params.entrySet ()) {
                uriBuilder.appendQueryParameter (entry.getKey (), entry.getValue ());
            }
        }
        return uriBuilder.build ().toString ();
    }
}
