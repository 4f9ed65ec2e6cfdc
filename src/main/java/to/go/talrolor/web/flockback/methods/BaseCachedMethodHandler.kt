/*
 * Serves a cached-data request from the web view: a subclass supplies the cache lookup, the
 * refresh, the payload shape and the logger, and this base class runs the lookup, at most one
 * refresh and the reply. handleMethod starts at trial 1. On a cache miss it refreshes the data
 * and, if the refresh succeeds, looks the cache up again with the trial count raised. A hit is
 * wrapped as an object or array payload and sent to the web view. Every other outcome, including a
 * failed future, ends in an internal-error or bad-request reply.
 */
package to.go.talrolor.web.flockback.methods

import android.webkit.WebView
import com.google.common.util.concurrent.ListenableFuture
import to.go.talrolor.web.flockback.beans.FlockBackRequest
import to.go.talrolor.web.flockback.beans.FlockBackResponseWithArrayPayload
import to.go.talrolor.web.flockback.beans.FlockBackResponseWithObjectPayload
import to.go.talrolor.web.flockback.methods.methodVersions.beans.Method
import to.go.talrolor.web.flockback.util.FlockBackResponseCallbackUtil
import to.talk.droid.json.util.JsonParser
import to.talk.exception.onFailure
import to.talk.exception.onSuccess
import to.talk.logging.Logger

abstract class BaseCachedMethodHandler {
    /**
     * Number of refreshes allowed per request: with trials counted from 1, trial 1 may refresh,
     * and a miss on trial 2 gives up.
     */
    private val MAX_RETRIAL_LIMIT: Int = 1

    /**
     * Outcome of a cache lookup; only GET_CACHE_SUCCESS comes with data that is sent on to the web
     * view.
     */
    enum class CacheDataStatus {
        GET_CACHE_SUCCESS,
        INTERNAL_ERROR,
        BAD_REQUEST,
        CACHE_NOT_PRESENT
    }

    /**
     * Outcome of a refresh; only REFRESH_AND_CACHE_SUCCESS leads to a second cache lookup.
     */
    enum class RefreshDataStatus {
        REFRESH_AND_CACHE_SUCCESS,
        INTERNAL_ERROR,
        BAD_REQUEST
    }

    /**
     * data holds raw JSON for the payload's result field and is read only when status is
     * GET_CACHE_SUCCESS.
     */
    data class CacheDataResponse(val data: String, val status: CacheDataStatus)

    fun handleMethod(webView: WebView, flockBackRequest: FlockBackRequest, invokingBucket: Method.Bucket) {
        tryGettingCachedDataUpToLimit(webView, flockBackRequest, invokingBucket, 1)
    }

    /**
     * trialCount counts the cache lookups made for this request, starting at 1, and is what bounds
     * the lookup-refresh cycle.
     */
    private fun tryGettingCachedDataUpToLimit(webView: WebView, flockBackRequest: FlockBackRequest, invokingBucket: Method.Bucket, trialCount: Int) {
        getCachedData(flockBackRequest, invokingBucket).onSuccess { (data, status) ->
            when (status) {
                CacheDataStatus.GET_CACHE_SUCCESS -> sendResponse(webView, data, flockBackRequest)
                CacheDataStatus.CACHE_NOT_PRESENT -> {
                    // Example: the first miss has trialCount 1, and 1 <= 1, so one refresh runs;
                    // after it succeeds the next lookup uses 2, and a second miss fails 2 <= 1 and
                    // stops.
                    if (trialCount <= MAX_RETRIAL_LIMIT) {
                        tryRefreshingData(webView, flockBackRequest, invokingBucket, trialCount)
                    } else {
                        getLogger().warn("could not get data after $MAX_RETRIAL_LIMIT trials")
                        FlockBackResponseCallbackUtil.sendBadRequestErrorMessage(webView, flockBackRequest, "Not Found")
                    }
                }
                CacheDataStatus.INTERNAL_ERROR -> FlockBackResponseCallbackUtil.sendInternalErrorMessage(webView, flockBackRequest, "Not available")
                CacheDataStatus.BAD_REQUEST -> FlockBackResponseCallbackUtil.sendBadRequestErrorMessage(webView, flockBackRequest, "Not Found")
            }
        }.onFailure {
            // A failed lookup future gets the same reply as an INTERNAL_ERROR status.
            FlockBackResponseCallbackUtil.sendInternalErrorMessage(webView, flockBackRequest, "Not available")
        }

    }

    private fun tryRefreshingData(webView: WebView, flockBackRequest: FlockBackRequest, invokingBucket: Method.Bucket, trialCount: Int) {
        refreshAndCacheData(flockBackRequest, invokingBucket).onSuccess({ refreshDataStatus ->
            when (refreshDataStatus) {
                // Raising the count here stops refresh and lookup from cycling forever when a
                // successful refresh still leaves the cache empty.
                RefreshDataStatus.REFRESH_AND_CACHE_SUCCESS -> tryGettingCachedDataUpToLimit(webView, flockBackRequest, invokingBucket, trialCount + 1)
                RefreshDataStatus.INTERNAL_ERROR -> FlockBackResponseCallbackUtil.sendInternalErrorMessage(webView, flockBackRequest, "Not available")
                RefreshDataStatus.BAD_REQUEST -> FlockBackResponseCallbackUtil.sendBadRequestErrorMessage(webView, flockBackRequest, "Not Found")
            }
        }).onFailure({
            FlockBackResponseCallbackUtil.sendInternalErrorMessage(webView, flockBackRequest, "Not available")
        })
    }

    /**
     * The subclass's payload type picks the wrapper; a null from serialization and any exception
     * thrown while building or sending both become an internal-error reply.
     */
    private fun sendResponse(webView: WebView, data: String, request: FlockBackRequest) {
        try {
            val serializedData = when (getResponsePayloadType()) {
                PayloadType.OBJECT -> serializeObjectResponse(request, data)
                PayloadType.ARRAY -> serializeArrayResponse(request, data)
            }
            if (serializedData != null) {
                FlockBackResponseCallbackUtil.sendMessageToWebView(webView, serializedData)
            } else {
                FlockBackResponseCallbackUtil.sendInternalErrorMessage(webView, request, "Not available")
            }

        } catch (e: Exception) {
            FlockBackResponseCallbackUtil.sendInternalErrorMessage(webView, request, "Not available")
        }
    }

    // The cached data is raw JSON, wrapped here so it parses as the payload's "result" field.
    private fun serializeObjectResponse(request: FlockBackRequest, data: String): String? {
        val payloadForObject = JsonParser.unSafeDeserialize("{\"result\":$data}", FlockBackResponseWithObjectPayload.PayloadForObject::class.java)
        return JsonParser.serialize(FlockBackResponseWithObjectPayload(request.flockBackType, request.request, payloadForObject)).orNull()
    }

    /**
     * Same wrapping as the object case, but the result is read into the array payload class, so
     * data must be JSON that class accepts.
     */
    private fun serializeArrayResponse(request: FlockBackRequest, data: String): String? {
        val payloadForArray = JsonParser.unSafeDeserialize("{\"result\":$data}", FlockBackResponseWithArrayPayload.PayloadForArray::class.java)
        return JsonParser.serialize(FlockBackResponseWithArrayPayload(request.flockBackType, request.request, payloadForArray)).orNull()
    }


    enum class PayloadType {
        ARRAY,
        OBJECT
    }

    /**
     * The returned data is used only with GET_CACHE_SUCCESS; the other statuses map straight to
     * error replies.
     */
    protected abstract fun getCachedData(flockBackRequest: FlockBackRequest, invokingBucket: Method.Bucket): ListenableFuture<CacheDataResponse>

    /**
     * Success here only triggers another getCachedData call, so the reply depends on what that
     * second lookup finds.
     */
    protected abstract fun refreshAndCacheData(flockBackRequest: FlockBackRequest, invokingBucket: Method.Bucket): ListenableFuture<RefreshDataStatus>

    protected abstract fun getResponsePayloadType(): PayloadType

    protected abstract fun getLogger(): Logger

}
