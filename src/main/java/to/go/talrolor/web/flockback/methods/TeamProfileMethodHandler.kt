/*
 * getCachedData picks the team from the payload's teamId, or from the current guid when there is
 * none, reads that team's stored profile and returns it serialized as JSON. refreshAndCacheData
 * reuses TeamListMethodHandler's refresh, so a profile refresh and a team list refresh do the same
 * work. The outcomes differ by case: an unreadable payload is BAD_REQUEST, a missing team or
 * profile is CACHE_NOT_PRESENT, and a profile that cannot be serialized is INTERNAL_ERROR.
 */
package to.go.talrolor.web.flockback.methods

import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

import to.go.melberio.AccountService
import to.go.talrolor.components.team.TeamComponent
import to.go.talrolor.teams.TeamsManager
import to.go.talrolor.web.flockback.beans.FlockBackRequest
import to.go.talrolor.web.flockback.methods.methodVersions.beans.Method
import to.talk.droid.json.util.JsonParser
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory

/**
 * Serves the user's profile in a team from the stored team profile. The payload's optional teamId
 * picks the team, the current team otherwise; a refresh fetches all of the user's teams again,
 * which stores their profiles.
 */
class TeamProfileMethodHandler(private val teamsManager: TeamsManager,
                               private val accountService: AccountService) : BaseCachedMethodHandler() {

    override fun getResponsePayloadType() = PayloadType.OBJECT

    /**
     * One logger in the companion serves every instance and is also passed to the shared refresh.
     */
    override fun getLogger(): Logger = logger

    override fun getCachedData(flockBackRequest: FlockBackRequest, invokingBucket: Method.Bucket): ListenableFuture<CacheDataResponse> {
        // With no payload the request reads as "{}", which has no teamId and so selects the
        // current team.
        val payload = JsonParser.deserialize(flockBackRequest.payload ?: "{}", FullTeamInfoMethodHandler.TeamInfoRequestPayload::class.java).orNull()
                ?: return Futures.immediateFuture(CacheDataResponse("", CacheDataStatus.BAD_REQUEST))
        val teamID = payload.teamID
        val teamComponent: TeamComponent? =
                if (teamID != null) teamsManager.getTeamComponentForTeamID(teamID) else teamsManager.teamComponentForCurrentGuid.orNull()
        // A team the user is not in yet may appear after the refresh, so it reads as not cached.
        val teamProfile = teamComponent?.teamProfileService?.teamProfile?.orNull()
                ?: return Futures.immediateFuture(CacheDataResponse("", CacheDataStatus.CACHE_NOT_PRESENT))
        // The profile is serialized on each call, so the page gets the profile as it is stored at
        // that moment.
        val teamProfileJson = JsonParser.serialize(teamProfile).orNull()
        return Futures.immediateFuture(
                if (teamProfileJson != null) CacheDataResponse(teamProfileJson, CacheDataStatus.GET_CACHE_SUCCESS)
                else CacheDataResponse("", CacheDataStatus.INTERNAL_ERROR))
    }

    override fun refreshAndCacheData(flockBackRequest: FlockBackRequest, invokingBucket: Method.Bucket): ListenableFuture<RefreshDataStatus> {
        return TeamListMethodHandler.refreshAndCacheDataForTeamsManager(teamsManager, accountService, logger)
    }

    companion object {
        private val logger: Logger = LoggerFactory.getTrimmer(TeamProfileMethodHandler::class.java, "team-profile-method")
    }
}
