package to.go.talrolor.glide

/**
 * Shared constants for FlockGlideUrl, whose real url is only resolved when the request runs.
 */
object GlideConstants {
    /**
     * Placeholder url passed to [com.bumptech.glide.load.model.GlideUrl]; [FlockGlideUrl]
     * resolves the real url lazily.
     */
    const val DUMMY_URL = "https://dummy.example/"

    /**
     * Header name under which [FlockGlideUrl] sends `source.getUniqueKey()`.
     */
    const val URL_CACHE_KEY = "url-cache-key"
}
