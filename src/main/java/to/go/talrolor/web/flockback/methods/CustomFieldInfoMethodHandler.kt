/*
 * Serves the custom-field-info method from a cache. The request payload is parsed for an optional
 * teamId, which selects a team component: the one for that ID, or the current one when the ID is
 * absent. A read goes to the component's cached custom-fields JSON, and a refresh calls
 * fetchTeamInfo on the same team profile service. Every outcome, including an unparseable payload,
 * a missing team or a failed lookup, comes back as a completed future holding a status, so callers
 * never need to handle a failed future.
 */
package to.go.talrolor.web.flockback.methods

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import to.go.talrolor.components.team.TeamComponent
import to.go.talrolor.teams.TeamsManager
import to.go.talrolor.web.flockback.beans.FlockBackRequest
import to.go.talrolor.web.flockback.methods.methodVersions.beans.Method
import to.talk.droid.json.util.JsonParser
import to.talk.exception.onFailure
import to.talk.exception.onSuccess
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory

class CustomFieldInfoMethodHandler(val teamsManager: TeamsManager) : BaseCachedMethodHandler() {

    override fun getLogger(): Logger = LoggerFactory.getTrimmer(CustomFieldInfoMethodHandler::class.java, "custom-field-info-method")

    override fun getCachedData(flockBackRequest: FlockBackRequest, invokingBucket: Method.Bucket):
            ListenableFuture<CacheDataResponse> {
        // orNull turns a payload that cannot be parsed into null, which falls through to the
        // BAD_REQUEST branch below.
        val customFieldInfoRequestPayload = JsonParser.deserialize(flockBackRequest.payload,
                CustomFieldInfoRequestPayload::class.java).orNull()

        val payloadContentFuture : ListenableFuture<CacheDataResponse>

        if (customFieldInfoRequestPayload != null) {
            val teamID = customFieldInfoRequestPayload.teamID
            if (teamID != null) {
                // An explicit teamId wins; if no component exists for it,
                // getCachedDataForTeamComponent receives null and answers BAD_REQUEST.
                payloadContentFuture = getCachedDataForTeamComponent(teamsManager
                        .getTeamComponentForTeamID(teamID))
            } else {
                // With no teamId the current team is used, and orNull passes null on when there is
                // none.
                payloadContentFuture = getCachedDataForTeamComponent(teamsManager
                        .teamComponentForCurrentGuid.orNull())
            }
        } else {
            // BAD_REQUEST responses carry an empty string as their body.
            payloadContentFuture = Futures.immediateFuture(CacheDataResponse("", CacheDataStatus.BAD_REQUEST))
        }

        return payloadContentFuture
    }

    override fun refreshAndCacheData(flockBackRequest: FlockBackRequest, invokingBucket: Method.Bucket):
            ListenableFuture<RefreshDataStatus> {
        val customFieldInfoRequestPayload = JsonParser.deserialize(flockBackRequest.payload,
                CustomFieldInfoRequestPayload::class.java).orNull()

        val statusFuture : ListenableFuture<RefreshDataStatus>

        // The team selection and fallback rules match getCachedData, so a read and a refresh with
        // the same payload touch the same team.
        if (customFieldInfoRequestPayload != null) {
            val teamID = customFieldInfoRequestPayload.teamID
            if (teamID != null) {
                statusFuture = refreshAndCacheDataForTeamComponent(teamsManager
                        .getTeamComponentForTeamID(teamID))
            } else {
                statusFuture = refreshAndCacheDataForTeamComponent(teamsManager
                        .teamComponentForCurrentGuid.orNull())
            }
        } else {
            statusFuture = Futures.immediateFuture(RefreshDataStatus.BAD_REQUEST)
        }

        return statusFuture
    }

    /**
     * The JSON string returned by getCachedData is declared as an object payload rather than a
     * plain value.
     */
    override fun getResponsePayloadType(): PayloadType {
        return PayloadType.OBJECT
    }

    private fun refreshAndCacheDataForTeamComponent(teamComponent: TeamComponent?): ListenableFuture<RefreshDataStatus> {
        // A separate settable future lets every branch, including the synchronous BAD_REQUEST,
        // complete with a status instead of propagating an exception.
        val nonNullFutureRefreshDataStatus = SettableFuture.create<RefreshDataStatus>()

        if (teamComponent != null) {
            // Only whether the fetch succeeds matters; its result value is discarded.
            val customFieldsFetchStatusFuture = teamComponent.teamProfileService.fetchTeamInfo()

            customFieldsFetchStatusFuture.onSuccess {
                        nonNullFutureRefreshDataStatus.set(RefreshDataStatus.REFRESH_AND_CACHE_SUCCESS)
                    }
            .onFailure { _ -> nonNullFutureRefreshDataStatus.set(RefreshDataStatus.INTERNAL_ERROR) }
        } else {
            nonNullFutureRefreshDataStatus.set(RefreshDataStatus.BAD_REQUEST)
        }

        return nonNullFutureRefreshDataStatus
    }

    private fun getCachedDataForTeamComponent(teamComponent: TeamComponent?): ListenableFuture<CacheDataResponse> {
        val nonNullFutureCacheDataResponse = SettableFuture.create<CacheDataResponse>()

        if (teamComponent != null) {
            val futureCustomFieldsInfoJson = teamComponent.teamProfileService.customFieldsInfoJson

            futureCustomFieldsInfoJson.onSuccess {
                        // A null JSON value means nothing has been cached yet, and is reported as
                        // CACHE_NOT_PRESENT rather than as an error.
                        if (it != null) {
                            nonNullFutureCacheDataResponse.set(CacheDataResponse(it, CacheDataStatus.GET_CACHE_SUCCESS))
                        } else {
                            nonNullFutureCacheDataResponse.set(CacheDataResponse("", CacheDataStatus.CACHE_NOT_PRESENT))
                        }
                    }
            .onFailure { _ ->
                nonNullFutureCacheDataResponse.set(CacheDataResponse("", CacheDataStatus.INTERNAL_ERROR))
            }
        } else {
            nonNullFutureCacheDataResponse.set(CacheDataResponse("", CacheDataStatus.BAD_REQUEST))
        }

        return nonNullFutureCacheDataResponse
    }

    /**
     * The wire key is teamId, and a missing key leaves teamID null, which selects the current
     * team.
     */
    @JsonObject
    data class CustomFieldInfoRequestPayload(
            @JsonField(name = ["teamId"])
            var teamID: Long? = null
    )
}
