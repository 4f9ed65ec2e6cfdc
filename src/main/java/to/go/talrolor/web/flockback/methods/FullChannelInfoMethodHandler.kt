/*
 * Serves a channel's full details from a group-details cache and refreshes that cache on request.
 * getCachedData reads a channel id from the request payload, parses it into a jid and asks the
 * group service for cached details JSON. It then maps a present value to GET_CACHE_SUCCESS and an
 * absent one to CACHE_NOT_PRESENT. refreshAndCacheData triggers a cache refresh and reports
 * success or an internal error.
 */
package to.go.talrolor.web.flockback.methods

import EldaRel.Producer
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.google.common.base.Optional
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import olympus.clients.commons.businessObjects.JidParser
import to.go.talrolor.web.flockback.beans.FlockBackRequest
import to.go.talrolor.web.flockback.methods.methodVersions.beans.Method
import to.go.pellevio.service.GroupService
import to.talk.droid.json.util.JsonParser
import to.talk.exception.CrashOnExceptionFuturesExt.map
import to.talk.exception.CrashOnExceptionFuturesExt.mapOnFailure
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory

class FullChannelInfoMethodHandler(
    private val groupService: Producer<GroupService>,
    private val jidParser: JidParser
) : BaseCachedMethodHandler() {
    @JsonObject
    data class FullChannelInfoRequestPayload(
        @JsonField(name = arrayOf("channelId"))
        var channelId: String? = null
    )

    override fun getLogger(): Logger {
        return LoggerFactory.getTrimmer(FullChannelInfoMethodHandler::class.java, "full-channel-info")
    }

    override fun getCachedData(flockBackRequest: FlockBackRequest, invokingBucket: Method.Bucket): ListenableFuture<CacheDataResponse> {
        // A payload that fails to deserialize becomes null, as does a missing channelId or an
        // unparseable jid; any of these nulls skips the group-service call below.
        val payload = JsonParser.deserialize(flockBackRequest.payload, FullChannelInfoRequestPayload::class.java).orNull()
        val channelId = payload?.channelId
        val jid = channelId?.let { jidParser.safeParse(it) }
        val groupDetailsFuture: ListenableFuture<Optional<String>>? = jid?.let { groupService.get().getGroupDetailsJson(it.bareJid) }
        var res: ListenableFuture<CacheDataResponse>? = null
        if(groupDetailsFuture != null)
        {
            res = groupDetailsFuture.map { groupDetails ->
                if(groupDetails.isPresent)
                {
                    CacheDataResponse(groupDetails.get(), CacheDataStatus.GET_CACHE_SUCCESS)
                }
                else
                {
                    // Absence is reported as a status with an empty body rather than as a failed
                    // future.
                    CacheDataResponse("", CacheDataStatus.CACHE_NOT_PRESENT)
                }
            }
        }

        // res stays null only when no lookup was started: for example, payload {} has no
        // channelId, so BAD_REQUEST is returned at once.
        return res ?: Futures.immediateFuture(CacheDataResponse("", CacheDataStatus.BAD_REQUEST))
    }

    /**
     * The request and bucket are unused here; the refresh call receives no channel id.
     */
    override fun refreshAndCacheData(flockBackRequest: FlockBackRequest, invokingBucket: Method.Bucket): ListenableFuture<RefreshDataStatus> {
        // Any failure of the refresh future is turned into INTERNAL_ERROR rather than propagated.
        return groupService.get().refreshGroupDetailsCache().map {
                RefreshDataStatus.REFRESH_AND_CACHE_SUCCESS
            }
            .mapOnFailure { _: Throwable -> RefreshDataStatus.INTERNAL_ERROR }
    }

    override fun getResponsePayloadType(): PayloadType {
        return PayloadType.OBJECT
    }
}
