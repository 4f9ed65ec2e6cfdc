/*
 * Builds the app's OkHttp client with connect, read and write timeouts from AppConfig, a Chuck
 * interceptor with its notification turned off, and an optional response cache. The cache is
 * attached only when a cache directory is found. The internal cache dir is tried first, the
 * external cache dir is the fallback, and there is no cache if both are null.
 */
package to.go.talrolor.components.app.modules;

import android.content.Context;

import com.google.common.base.Optional;
import com.readystatesoftware.chuck.ChuckInterceptor;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import to.go.talrolor.config.AppConfig;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class OkHttpModule {
    private static final int MAX_CACHE_SIZE_IN_BYTES = 1024 * 1024; // 1 MB
    private static final Logger _logger = LoggerFactory.getTrimmer(OkHttpModule.class, "app");
    private static final int KB = 1024;

    public static OkHttpClient provideOkHttpClient(Context appContext) {
        final Optional<Cache> cache = getHttpClientCache(appContext);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(AppConfig.getHttpConnectTimeoutSeconds(), TimeUnit.SECONDS);

        // Added with addInterceptor, so it runs as an application interceptor, ahead of OkHttp's
        // own cache and network handling.
        ChuckInterceptor chuckInterceptor = new ChuckInterceptor(appContext);
        chuckInterceptor.showNotification(false);
        builder.addInterceptor(chuckInterceptor);

        builder.readTimeout(AppConfig.getHttpReadTimeoutSeconds(), TimeUnit.SECONDS);
        builder.writeTimeout(AppConfig.getHttpWriteTimeoutSeconds(), TimeUnit.SECONDS);
        // With no cache directory the client is still built, just without HTTP caching.
        if (cache.isPresent()) {
            builder.cache(cache.get());
        }
        return builder.build();
    }

    private static Optional<Cache> getHttpClientCache(final Context appContext) {
        Optional<File> appCacheDir = getAppCacheDir(appContext);
        if (appCacheDir.isPresent()) {
            // The Cache constructor never returns null, so fromNullable always yields a present
            // Optional here; the size cap is 1024 * 1024 = 1,048,576 bytes.
            return Optional.fromNullable(new Cache(appCacheDir.get(), MAX_CACHE_SIZE_IN_BYTES));
        } else {
            return Optional.absent();
        }
    }

    private static Optional<File> getAppCacheDir(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) { //No cache
            cacheDir = context.getExternalCacheDir();
        }

        // Logs null when neither directory is available.
        _logger.debug("cacheDir: {}", cacheDir);

        return Optional.fromNullable(cacheDir);
    }

}
