/*
 * Serves the team list for a cached method call. getCachedData reads a cached team-list string
 * from the teams manager and labels it as present or absent. refreshAndCacheData starts a fresh
 * fetch of all user teams using the account's auth token. The refresh logic sits in the companion,
 * so it can be called with any teams manager, account service and logger without a handler
 * instance. Both paths return futures, and refresh failures are reported as status values rather
 * than as failed futures.
 */
package to.go.talrolor.web.flockback.methods

import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import olympus.clients.zeus.api.exceptions.InvalidTokenException
import to.go.melberio.AccountService
import to.go.talrolor.teams.TeamsManager
import to.go.talrolor.web.flockback.beans.FlockBackRequest
import to.go.talrolor.web.flockback.methods.methodVersions.beans.Method
import to.talk.exception.CrashOnExceptionFuturesExt.map
import to.talk.exception.onFailure
import to.talk.exception.onSuccess
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory

class TeamListMethodHandler(private val teamsManager: TeamsManager,
                            private val accountService: AccountService)
    : BaseCachedMethodHandler() {

    override fun getResponsePayloadType(): PayloadType {
        return PayloadType.OBJECT
    }

    override fun getCachedData(flockBackRequest: FlockBackRequest, invokingBucket: Method.Bucket): ListenableFuture<CacheDataResponse> {
        // A null cached string means nothing is cached. It is reported as CACHE_NOT_PRESENT with
        // an empty payload, so callers must check the status before using the string.
        return teamsManager.getCachedTeamListString().map { cachedTeamListString ->
            if (cachedTeamListString != null) {
                CacheDataResponse(cachedTeamListString, CacheDataStatus.GET_CACHE_SUCCESS)
            } else {
                CacheDataResponse("", CacheDataStatus.CACHE_NOT_PRESENT)
            }
        }
    }

    override fun refreshAndCacheData(flockBackRequest: FlockBackRequest, invokingBucket: Method.Bucket): ListenableFuture<RefreshDataStatus> {
        return refreshAndCacheDataForTeamsManager(teamsManager, accountService, getLogger())
    }

    companion object {
        fun refreshAndCacheDataForTeamsManager(teamsManager: TeamsManager,
                                               accountService: AccountService,
                                               logger: Logger): ListenableFuture<RefreshDataStatus> {
            // When the account has no auth token, the let block is skipped and result stays null.
            // The elvis branch below then logs a warning and returns an already completed
            // INTERNAL_ERROR future.
            val authTokenOptional = accountService.authToken
            val authToken = authTokenOptional.orNull()
            val result = authToken?.let {
                // The fetched teams are not passed on. This settable future carries only a status,
                // which is set by the success callback or the failure callback.
                val future = SettableFuture.create<RefreshDataStatus>()
                teamsManager.fetchAllUserTeams(it).onSuccess {
                    future.set(RefreshDataStatus.REFRESH_AND_CACHE_SUCCESS)
                }.onFailure { throwable ->
                    // An invalid token is reported as a bad request, anything else as an internal error
                    if (throwable is InvalidTokenException) {
                        future.set(RefreshDataStatus.BAD_REQUEST)
                    } else {
                        future.set(RefreshDataStatus.INTERNAL_ERROR)
                    }
                }

                future
            }

            return result ?:
                run {
                    logger.warn("auth token not present")
                    Futures.immediateFuture(RefreshDataStatus.INTERNAL_ERROR)
                }
        }
    }

    /**
     * Each call asks the logger factory for a trimmer logger tied to this class and tagged
     * team-list-method.
     */
    override fun getLogger(): Logger {
        return LoggerFactory.getTrimmer(TeamListMethodHandler::class.java, "team-list-method")
    }
}
