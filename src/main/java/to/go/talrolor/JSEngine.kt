package to.go.talrolor

import com.squareup.duktape.Duktape

import to.talk.logging.LoggerFactory

object JSEngine {
    private val logger = LoggerFactory.getTrimmer(JSEngine::class.java, "JSEngine")

    /**
     * Returns null when evaluation or lookup throws; errors are logged, not rethrown, and the engine
     * is closed. On success the engine stays open, since the returned object calls into it.
     */
    fun <T> evaluateAndGet(jsString: String, key: String, clazz: Class<T>): T? {
        var ret: T? = null
        // A fresh engine per call, so no state carries over between evaluations.
        val duktape = Duktape.create()
        try {
            duktape.evaluate(jsString)
            ret = duktape.get(key, clazz)
        } catch (e: Exception) {
            duktape.close()
            logger.error("unable to evaluate expression: {}, error: {}", jsString, e)
        }

        return ret
    }
}
