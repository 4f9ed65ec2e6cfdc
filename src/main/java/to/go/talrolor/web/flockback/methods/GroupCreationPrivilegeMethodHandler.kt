/*
 * Serves a team's group creation privileges through the two steps of BaseCachedMethodHandler:
 * getCachedData returns what is stored now, and refreshAndCacheData asks the group service to sync
 * again. Both steps pick the team the same way, through getTeamComponent, and both answer with a
 * future that holds a status. The stored privileges are handed over as the JSON text the group
 * service keeps, without being parsed here.
 */
package to.go.talrolor.web.flockback.methods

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

/**
 * Serves who may create open and closed channels in a team, as the group service last synced it.
 * The payload's optional teamId picks the team, the current team otherwise; a refresh syncs the
 * privileges again.
 */
class GroupCreationPrivilegeMethodHandler(private val teamsManager: TeamsManager) : BaseCachedMethodHandler() {

    /**
     * The privileges go back to the page as a JSON object payload.
     */
    override fun getResponsePayloadType() = PayloadType.OBJECT

    override fun getLogger(): Logger = LoggerFactory.getTrimmer(GroupCreationPrivilegeMethodHandler::class.java, "group-creation-privilege-method")

    override fun getCachedData(flockBackRequest: FlockBackRequest, invokingBucket: Method.Bucket): ListenableFuture<CacheDataResponse> {
        val teamComponent = getTeamComponent(flockBackRequest)
                ?: return Futures.immediateFuture(CacheDataResponse("", CacheDataStatus.BAD_REQUEST))
        // orNull turns an absent value into null, which is reported as CACHE_NOT_PRESENT rather
        // than as an error.
        val privilegeJson = teamComponent.groupService.get().groupCreationPrivilegeJson.orNull()
        return Futures.immediateFuture(
                if (privilegeJson != null) CacheDataResponse(privilegeJson, CacheDataStatus.GET_CACHE_SUCCESS)
                else CacheDataResponse("", CacheDataStatus.CACHE_NOT_PRESENT))
    }

    override fun refreshAndCacheData(flockBackRequest: FlockBackRequest, invokingBucket: Method.Bucket): ListenableFuture<RefreshDataStatus> {
        val teamComponent = getTeamComponent(flockBackRequest)
                ?: return Futures.immediateFuture(RefreshDataStatus.BAD_REQUEST)
        // The sync reports through callbacks, so its outcome is moved into a future the caller can
        // wait on. Success becomes REFRESH_AND_CACHE_SUCCESS and any failure becomes
        // INTERNAL_ERROR.
        val settableFuture: SettableFuture<RefreshDataStatus> = SettableFuture.create()
        teamComponent.groupService.get().syncGroupCreationPrivileges()
                .onSuccess { settableFuture.set(RefreshDataStatus.REFRESH_AND_CACHE_SUCCESS) }
                .onFailure { settableFuture.set(RefreshDataStatus.INTERNAL_ERROR) }
        return settableFuture
    }

    /**
     * Null for a payload that does not parse or names an unknown team.
     */
    private fun getTeamComponent(flockBackRequest: FlockBackRequest): TeamComponent? {
        // A missing payload is read as "{}", which has no teamId, so a call with no payload
        // targets the current team.
        val payload = JsonParser.deserialize(flockBackRequest.payload ?: "{}", FullTeamInfoMethodHandler.TeamInfoRequestPayload::class.java).orNull()
                ?: return null
        val teamID = payload.teamID
        return if (teamID != null) teamsManager.getTeamComponentForTeamID(teamID) else teamsManager.teamComponentForCurrentGuid.orNull()
    }
}
