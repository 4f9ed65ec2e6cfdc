/*
 * Glide module that replaces the loading of network images with an OkHttp fetch that counts bytes.
 * ProgressUrlLoader.Factory is registered for GlideUrl to InputStream. It builds a ProgressFetcher
 * per load, and the fetcher wraps the response body in a ProgressSource when the url carries a
 * cache key header. Each read of that source calls update, which sends progress to the listener
 * filed under the key by expect, throttled through PROGRESSES. The two static maps are shared by
 * every download and every screen.
 */
package to.go.talrolor.glide;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.util.ContentLengthInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;
import to.go.talrolor.GotoApp;

/**
 * The app's Glide setup: network images are fetched with the app's OkHttp client, and a screen can
 * follow the download of an image. A screen calls expect with the image's unique key (the one
 * FlockGlideUrl sends in its url-cache-key header) and a listener; the listener hears, on the main
 * thread, how many bytes have come in each time the download moves on by its granularity, until
 * forget is called with the key.
 */
public class ProgressAppGlideModule extends AppGlideModule {

    /**
     * Told of a download's progress on the main thread.
     */
    public interface UIonProgressListener {
        /**
         * Receives the bytes read so far and the content length; at the end the two are equal.
         */
        void onProgress(long bytesRead, long expectedLength);

        /**
         * The least change of progress, in percent of the whole, worth a call of onProgress.
         */
        float getGranualityPercentage();
    }

    /**
     * Maps a key to its listener. The maps are concurrent because download threads read them while
     * screens add and remove keys.
     */
    private static final Map<String, UIonProgressListener> LISTENERS = new ConcurrentHashMap<>();
    /**
     * Holds the last percentage reported per key; it sets the base the granularity is measured
     * from.
     */
    private static final Map<String, Float> PROGRESSES = new ConcurrentHashMap<>();
    /**
     * Used to run every listener call on the main thread.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * A second expect with the same key replaces the earlier listener.
     */
    public static void expect(String key, UIonProgressListener listener) {
        LISTENERS.put(key, listener);
    }

    /**
     * Clearing the stored progress too means a later expect with this key starts reporting from
     * zero.
     */
    public static void forget(String key) {
        LISTENERS.remove(key);
        PROGRESSES.remove(key);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // Replacing Glide's default loader sends every GlideUrl load through ProgressUrlLoader,
        // including loads nobody is listening to.
        registry.replace(GlideUrl.class, InputStream.class, new ProgressUrlLoader.Factory());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Glide does not look for further modules declared in the manifest.
        return false;
    }

    /**
     * Reports a download's bytes to the listener of its key, once per step of its granularity and
     * at the end.
     */
    static void update(String key, long bytesRead, long contentLength) {
        final UIonProgressListener listener = LISTENERS.get(key);
        if (listener == null) {
            return;
        }
        // Example with granularity 10 and length 1000: reading 50 bytes reports 5% and stores it,
        // because nothing was stored yet. At 120 bytes (12%) the gain is 7, so nothing is sent. At
        // 160 bytes (16%) the gain is 11, so it is reported and 16 is stored.
        if (contentLength > 0 && bytesRead < contentLength) {
            float percent = 100f * bytesRead / contentLength;
            Float lastPercent = PROGRESSES.get(key);
            if (lastPercent != null && percent - lastPercent < listener.getGranualityPercentage()) {
                return;
            }
            PROGRESSES.put(key, percent);
        } else {
            PROGRESSES.remove(key);
        }
        final long read = bytesRead;
        final long length = contentLength;
        // The listener is captured now, so a forget that comes after this post still gets this one
        // last call.
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                listener.onProgress(read, length);
            }
        });
    }

    /**
     * Loads GlideUrls with OkHttp, counting the body's bytes as they are read.
     */
    static class ProgressUrlLoader implements ModelLoader<GlideUrl, InputStream> {
        @Nullable
        @Override
        public LoadData<InputStream> buildLoadData(@NonNull GlideUrl glideUrl, int width, int height, @NonNull Options options) {
            // The GlideUrl itself serves as the load's cache key.
            return new LoadData<>(glideUrl, new ProgressFetcher(glideUrl));
        }

        @Override
        public boolean handles(@NonNull GlideUrl glideUrl) {
            // Accepts every GlideUrl.
            return true;
        }

        static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
            @NonNull
            @Override
            public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
                // Builds a loader each time; the loader keeps no state.
                return new ProgressUrlLoader();
            }

            @Override
            public void teardown() {
            }
        }
    }

    /**
     * Fetches one GlideUrl. Glide calls loadData, then cleanup, and may call cancel from another
     * thread.
     */
    static class ProgressFetcher implements DataFetcher<InputStream> {
        private final GlideUrl _url;
        /**
         * Volatile, because cancel reads it on a thread other than the one running loadData.
         */
        private volatile Call _call;
        private ResponseBody _body;
        private InputStream _stream;

        ProgressFetcher(GlideUrl url) {
            _url = url;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
            try {
                // Every header of the GlideUrl is copied onto the request, the cache key header
                // included.
                Request.Builder request = new Request.Builder().url(_url.toStringUrl());
                for (Map.Entry<String, String> header : _url.getHeaders().entrySet()) {
                    request.addHeader(header.getKey(), header.getValue());
                }
                // A url without this header is loaded without any progress reporting.
                String key = _url.getHeaders().get(GlideConstants.URL_CACHE_KEY);
                OkHttpClient client = GotoApp.getAppComponent().getOkHttpClient().get();
                _call = client.newCall(request.build());
                // The call blocks until the response headers have arrived.
                Response response = _call.execute();
                _body = response.body();
                // A response that is not successful, or one with no body, is reported with its
                // message and status code.
                if (!response.isSuccessful() || _body == null) {
                    callback.onLoadFailed(new HttpException(response.message(), response.code()));
                    return;
                }
                // OkHttp gives -1 when the length is unknown, and ProgressSource then reports
                // every read.
                long contentLength = _body.contentLength();
                BufferedSource source = _body.source();
                if (key != null) {
                    source = Okio.buffer(new ProgressSource(_body.source(), key, contentLength));
                }
                // When the length is known, the stream checks the bytes read against it.
                _stream = ContentLengthInputStream.obtain(source.inputStream(), contentLength);
                callback.onDataReady(_stream);
            } catch (IOException | RuntimeException e) {
                // Runtime errors are wrapped in an IOException, so every failure reaches the
                // callback instead of the caller.
                callback.onLoadFailed(e instanceof IOException ? (IOException) e : new IOException(e));
            }
        }

        @Override
        public void cleanup() {
            // The stream is closed first; if that close throws, the body is still closed below.
            try {
                if (_stream != null) {
                    _stream.close();
                }
            } catch (IOException ignored) {
                // Closing a finished download has nothing left to report.
            }
            if (_body != null) {
                _body.close();
            }
        }

        @Override
        public void cancel() {
            // Reads the field once, so the null check and the cancel act on the same call.
            Call call = _call;
            if (call != null) {
                call.cancel();
            }
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // Tells Glide the data came over the network.
            return DataSource.REMOTE;
        }
    }

    /**
     * Counts the bytes passing through and calls update after every read.
     */
    static class ProgressSource extends ForwardingSource {
        private final String _key;
        private final long _contentLength;
        private long _bytesRead = 0L;

        ProgressSource(Source delegate, String key, long contentLength) {
            super(delegate);
            _key = key;
            _contentLength = contentLength;
        }

        @Override
        public long read(@NonNull Buffer sink, long byteCount) throws IOException {
            long read = super.read(sink, byteCount);
            if (read == -1) {
                // At end of stream both values are the known length, or the bytes counted when the
                // length is unknown. That lands in update's final branch and clears the stored
                // progress.
                update(_key, _contentLength > 0 ? _contentLength : _bytesRead, _contentLength > 0 ? _contentLength : _bytesRead);
            } else {
                _bytesRead += read;
                update(_key, _bytesRead, _contentLength);
            }
            return read;
        }
    }
}
