/*
 * Answers a team-info request in two ways. getCachedData returns the stored team info JSON, and
 * refreshAndCacheData asks the team's profile service to fetch it again and reports only a status.
 * Both parse the payload into TeamInfoRequestPayload and choose the team component for its teamId,
 * or the one for the current guid when teamId is absent. The private helpers complete a
 * SettableFuture from success or failure callbacks, so the result may arrive later. A payload that
 * cannot be parsed, or a missing team component, gives BAD_REQUEST.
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

class FullTeamInfoMethodHandler(private val teamsManager: TeamsManager) : BaseCachedMethodHandler() {

    override fun getResponsePayloadType() = PayloadType.OBJECT

    override fun getLogger(): Logger = LoggerFactory.getTrimmer(FullTeamInfoMethodHandler::class.java, "team-info-method")

    /**
     * Example: payload {"teamId": 42} reads team 42's stored info, {} has a null teamID and reads
     * the current team's, and a payload that does not deserialize reaches the BAD_REQUEST at the
     * end.
     */
    override fun getCachedData(flockBackRequest: FlockBackRequest, invokingBucket: Method.Bucket): ListenableFuture<CacheDataResponse> {
        val teamInfoRequestPayload = JsonParser.deserialize(flockBackRequest.payload, TeamInfoRequestPayload::class.java).orNull()
        if (teamInfoRequestPayload != null) {
            return if (teamInfoRequestPayload.teamID != null) {
                // The !! cannot throw, because teamID was checked just above on this local payload
                // object.
                val teamComponent = teamsManager.getTeamComponentForTeamID(teamInfoRequestPayload.teamID!!)

                // Fetch info for the requested team from its teamComponent.
                var cachedDataFuture = getCachedDataForTeamComponent(teamComponent)

                // If that yields nothing, fall back to the current team info from cache.
                if (cachedDataFuture == null) {
                    cachedDataFuture = getCachedDataForCurrentTeam()
                }

                // Still nothing: answer with a bad request.
                if (cachedDataFuture != null) {
                    cachedDataFuture
                } else {
                    Futures.immediateFuture(CacheDataResponse("", CacheDataStatus.BAD_REQUEST))
                }
            } else {
                getCachedDataForCurrentTeam()
            }
        }

        // Reached only when deserialization yields no payload; every non-success response in this
        // class carries an empty string.
        return Futures.immediateFuture(CacheDataResponse("", CacheDataStatus.BAD_REQUEST))
    }

    override fun refreshAndCacheData(flockBackRequest: FlockBackRequest, invokingBucket: Method.Bucket): ListenableFuture<RefreshDataStatus> {
        val settableFuture: SettableFuture<RefreshDataStatus> = SettableFuture.create()
        val teamInfoRequestPayload = JsonParser.deserialize(flockBackRequest.payload, TeamInfoRequestPayload::class.java).orNull()

        if (teamInfoRequestPayload != null) {
            // The run branch runs only for a null teamID, because the let block yields Unit and
            // never null; a lookup that finds no component ends as BAD_REQUEST in
            // refreshDataForTeamComponent.
            teamInfoRequestPayload.teamID?.let {
                val teamComponent = teamsManager.getTeamComponentForTeamID(it)
                refreshDataForTeamComponent(teamComponent, settableFuture)
            } ?: run {
                val teamComponent = teamsManager.teamComponentForCurrentGuid.orNull()
                refreshDataForTeamComponent(teamComponent, settableFuture)
            }
        } else {
            settableFuture.set(RefreshDataStatus.BAD_REQUEST)
        }

        return settableFuture
    }

    /**
     * Completes the given future with REFRESH_AND_CACHE_SUCCESS or INTERNAL_ERROR when the fetch
     * finishes, or at once with BAD_REQUEST when there is no component.
     */
    private fun refreshDataForTeamComponent(teamComponent: TeamComponent?, settableFuture: SettableFuture<RefreshDataStatus>) {
        if (teamComponent != null) {
            teamComponent.teamProfileService.fetchTeamInfo()
                    .onSuccess {
                        settableFuture.set(RefreshDataStatus.REFRESH_AND_CACHE_SUCCESS)
                    }
                    .onFailure {
                        settableFuture.set(RefreshDataStatus.INTERNAL_ERROR)
                    }
        } else {
            settableFuture.set(RefreshDataStatus.BAD_REQUEST)
        }
    }

    /**
     * Maps outcomes to statuses: stored JSON gives GET_CACHE_SUCCESS with that JSON, a null value
     * gives CACHE_NOT_PRESENT, a failed read gives INTERNAL_ERROR and a null component gives
     * BAD_REQUEST.
     */
    private fun getCachedDataForTeamComponent(teamComponent: TeamComponent?): ListenableFuture<CacheDataResponse> {
        val settableFuture: SettableFuture<CacheDataResponse> = SettableFuture.create()

        if (teamComponent != null) {
            teamComponent.teamProfileService.teamInfoJson
                    .onSuccess {
                        if (it != null) {
                            settableFuture.set(CacheDataResponse(it, CacheDataStatus.GET_CACHE_SUCCESS))
                        } else {
                            settableFuture.set(CacheDataResponse("", CacheDataStatus.CACHE_NOT_PRESENT))
                        }
                    }
                    .onFailure {
                        settableFuture.set(CacheDataResponse("", CacheDataStatus.INTERNAL_ERROR))
                    }
        } else {
            settableFuture.set(CacheDataResponse("", CacheDataStatus.BAD_REQUEST))
        }

        return settableFuture
    }

    /**
     * When no component exists for the current guid, orNull yields null and the result is
     * BAD_REQUEST.
     */
    private fun getCachedDataForCurrentTeam(): ListenableFuture<CacheDataResponse> {
        val teamComponent = teamsManager.teamComponentForCurrentGuid.orNull()
        return getCachedDataForTeamComponent(teamComponent)
    }

    /**
     * The wire key is "teamId", while the property is teamID.
     * Its mapper (TeamInfoRequestPayloadJsonObjectMapper.kt) must use the same key.
     */
    @JsonObject
    data class TeamInfoRequestPayload(
            @JsonField(name = arrayOf("teamId"))
            var teamID: Long? = null
    )
}
