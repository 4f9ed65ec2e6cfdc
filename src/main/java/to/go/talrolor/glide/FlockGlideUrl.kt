/*
 * A GlideUrl whose real address is resolved lazily. It uses either the source url directly or a
 * signed url fetched by source id, and it blocks until that url arrives. The base class receives a
 * fixed placeholder url plus a header carrying the source's unique key. The cache key also comes
 * from that unique key, so cache hits do not depend on which url served the file.
 */
package to.go.talrolor.glide

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.signature.ObjectKey
import java.net.MalformedURLException
import java.net.URL
import to.go.talrolor.GotoApp
import to.go.talrolor.glide.GlideConstants.DUMMY_URL
import to.go.talrolor.glide.GlideConstants.URL_CACHE_KEY
import to.go.talrolor.retriever.FileSourceDetails
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory

/**
 * [GlideUrl] that resolves its actual url lazily from [FileSourceDetails] and uses the
 * source's unique key as cache key.
 */
class FlockGlideUrl constructor(val source: FileSourceDetails) : GlideUrl(
    DUMMY_URL,
    LazyHeaders.Builder().addHeader(URL_CACHE_KEY, source.uniqueKey).build()
) {
    /**
     * Memoizes the URL built on the first toURL call, so the signed url is fetched at most once
     * per instance for that path. toStringUrl does not use this field and resolves again on every
     * call.
     */
    private var safeUrl: URL? = null

    // Null while no team component is available; an empty url is provided then
    private val signedUrlProvider = GotoApp.getTeamComponent()?.getSignedUrlProvider()

    @Throws(MalformedURLException::class)
    override fun toURL(): URL = getSafeUrl()

    @Throws(MalformedURLException::class)
    private fun getSafeUrl(): URL {
        if (safeUrl == null) {
            safeUrl = URL(getSafeStringUrl())
        }

        return safeUrl as URL
    }

    override fun toStringUrl(): String = getSafeStringUrl()

    /**
     * The key ignores the resolved url, so different signed urls for the same source share one
     * cache entry.
     */
    override fun getCacheKey(): String = ObjectKey(source.uniqueKey).toString()

    private fun getSafeStringUrl(): String {
        return when {
            // When shouldUseSourceUrl is set, sourceUrl is used as it is and no signing request is
            // made.
            source.shouldUseSourceUrl -> source.sourceUrl.toString()
            else -> {
                // Blocks until the signed url is available.
                signedUrlProvider?.getSignedUrl(source.sourceId.toString())
                    ?.get()
                    ?.signedUrl
                    ?: run {
                        // The fallback also applies when the future yields a response whose
                        // signedUrl is null, not only when the provider is missing.
                        logger.warn("SignedUrlProvider was null when accessing getSafeStringUrl, returning empty")
                        ""
                    }
            }
        }
    }

    companion object {
        private val logger: Logger = LoggerFactory.getTrimmer(FlockGlideUrl::class.toString())
    }
}
