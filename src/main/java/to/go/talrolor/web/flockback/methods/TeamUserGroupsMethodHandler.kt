/*
 * Answers the team user-groups request from the group service's cached criteria, and refreshes
 * that cache on demand. getCachedData picks a team component from the payload's teamId, or from
 * the current guid when no teamId can be read. It maps the criteria JSON into a CacheDataResponse,
 * and any missing component or service yields BAD_REQUEST. refreshAndCacheData accepts only an
 * explicit teamId and reports the refresh outcome through a SettableFuture. Each method
 * deserializes the payload on its own, and teamsManager is the only shared state.
 */
package to.go.talrolor.web.flockback.methods

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture

import to.go.talrolor.teams.TeamsManager
import to.go.talrolor.web.flockback.beans.FlockBackRequest
import to.go.talrolor.web.flockback.methods.methodVersions.beans.Method
import to.go.pellevio.service.GroupService
import to.talk.droid.json.util.JsonParser
import to.talk.exception.CrashOnExceptionFuturesExt.map
import to.talk.exception.onFailure
import to.talk.exception.onSuccess
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory

class TeamUserGroupsMethodHandler(private val teamsManager: TeamsManager) : BaseCachedMethodHandler() {

  override fun getCachedData(flockBackRequest: FlockBackRequest, invokingBucket: Method.Bucket): ListenableFuture<CacheDataResponse> {
    // orNull turns an unreadable payload into null, so teamID is null and the current-guid branch
    // below is used; an input of "{}" behaves the same way.
    val getUserGroupsRequestPayload = JsonParser.deserialize<GetUserGroupsRequestPayload>(flockBackRequest.payload, GetUserGroupsRequestPayload::class.java).orNull()
    var teamComponentFuture: ListenableFuture<CacheDataResponse>? = null

    val teamID = getUserGroupsRequestPayload?.teamID

    if (teamID != null) {
      val teamComponent = teamsManager.getTeamComponentForTeamID(teamID!!)

      if (teamComponent != null) {
        val groupService = teamComponent.groupService
        // A component without a group service leaves the future null, which falls through to the
        // BAD_REQUEST response below.
        teamComponentFuture = if (groupService == null) null else getCriteriaFromGroupService(groupService.get())
      }
    } else {
      val teamComponentOptional = teamsManager.teamComponentForCurrentGuid

      if (teamComponentOptional != null && teamComponentOptional.isPresent) {
        val teamComponent = teamComponentOptional.get()
        if (teamComponent != null) {
          val groupService = teamComponent.groupService
          teamComponentFuture = if (groupService == null) null else getCriteriaFromGroupService(groupService.get())
        }
      }
    }

    // This reaches every case where no component or group service was found, including an unknown
    // teamId, and reports it as a bad request with an empty body.
    if (teamComponentFuture == null) {
      teamComponentFuture = Futures.immediateFuture(CacheDataResponse("", CacheDataStatus.BAD_REQUEST))
    }
    return teamComponentFuture
  }

  override fun getResponsePayloadType(): PayloadType {
    return PayloadType.OBJECT
  }

  private fun getCriteriaFromGroupService(groupService: GroupService): ListenableFuture<CacheDataResponse> {
    return groupService.criteriaJson.map { criteria ->
      if (criteria.isPresent) {
        CacheDataResponse(criteria.get(), CacheDataStatus.GET_CACHE_SUCCESS)
      } else {
        CacheDataResponse("", CacheDataStatus.CACHE_NOT_PRESENT)
      }
    }
  }

  override fun refreshAndCacheData(flockBackRequest: FlockBackRequest, invokingBucket: Method.Bucket): ListenableFuture<RefreshDataStatus> {
    // Each branch below completes this future, either at once with INTERNAL_ERROR or later, when
    // the group service's refresh finishes.
    val futureResponse = SettableFuture.create<RefreshDataStatus>()

    val getUserGroupsRequestPayload = JsonParser.deserialize<GetUserGroupsRequestPayload>(flockBackRequest.payload, GetUserGroupsRequestPayload::class.java).orNull()

    if (getUserGroupsRequestPayload != null) {
      val teamID = getUserGroupsRequestPayload?.teamID

      // Unlike getCachedData, a missing teamId does not fall back to the current guid's team here
      // and counts as INTERNAL_ERROR.
      if (teamID != null) {
        val teamComponent = teamsManager.getTeamComponentForTeamID(teamID!!)
        val groupService = teamComponent?.groupService
        val onSuccess = if (teamComponent != null && groupService != null) {
          // The chained callbacks set the status when the refresh settles. The chain's value is
          // only checked against null below, to tell whether a refresh was started at all.
          val onSuccess1 = groupService.get().refreshCriteriaCache().onSuccess { futureResponse.set(RefreshDataStatus.REFRESH_AND_CACHE_SUCCESS) }
          onSuccess1.onFailure { futureResponse.set(RefreshDataStatus.INTERNAL_ERROR) }
        } else {
          null
        }

        if (onSuccess == null) {
          futureResponse.set(RefreshDataStatus.INTERNAL_ERROR)
        }
      } else {
        futureResponse.set(RefreshDataStatus.INTERNAL_ERROR)
      }
    } else {
      futureResponse.set(RefreshDataStatus.INTERNAL_ERROR)
    }

    return futureResponse
  }

  override fun getLogger(): Logger {
    return LoggerFactory.getTrimmer(TeamUserGroupsMethodHandler::class.java, "team-user-group")
  }

  /**
   * The JSON key "teamId" maps to teamID, and the null default leaves it null when the key is
   * absent.
   */
  @JsonObject
  data class GetUserGroupsRequestPayload(@JsonField(name = arrayOf("teamId")) var teamID: Long? = null)
}
