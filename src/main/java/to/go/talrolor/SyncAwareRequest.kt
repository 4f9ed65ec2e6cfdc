/*
 * Exposes a Completable that finishes once the team is synced. Each subscription reads the current
 * sync state and either completes at once or registers a handler with TeamSynchronizer that
 * completes on SYNCED and is removed when the emitter is cancelled.
 */
package to.go.talrolor

import io.reactivex.Completable
import io.reactivex.CompletableEmitter

import to.go.melberio.StreamIdempotentRequest
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory
import to.talk.ui.utils.async.UIAsyncListenerPolicy
import to.talk.ui.utils.async.UIThreadEventHandler

class SyncAwareRequest(private val teamSynchronizer: TeamSynchronizer) {

    /**
     * This is a getter, so each access builds a new Completable and the state check runs per
     * subscription, not once.
     */
    val completable: Completable
        get() = Completable.create { e ->
            val syncState = teamSynchronizer.getAppSyncState()
            // A null state counts as not yet synced, so the request waits for a handler event.
            if (syncState != null && syncState != TeamSynchronizer.AppSyncState.STREAM_CONNECTING && syncState != TeamSynchronizer.AppSyncState.HISTORY_SYNCING) {
                logger.debug("team already synced, completing request")
                e.onComplete()
            } else {
                val handler = getSyncStateHandler(e)
                teamSynchronizer.addWeaklyReferencedSyncStateHandLer(handler)
                e.setCancellable {
                    StreamIdempotentRequest.logger.debug("task cancelled, removing listener")
                    teamSynchronizer.removeSyncStateHandler(handler)
                }
            }
        }

    private fun getSyncStateHandler(e: CompletableEmitter): UIThreadEventHandler<TeamSynchronizer.AppSyncState> {
        return object : UIThreadEventHandler<TeamSynchronizer.AppSyncState>(UIAsyncListenerPolicy.getImmediateFirePolicy()) {
            override fun handleEvent(newSyncState: TeamSynchronizer.AppSyncState) {
                // Intermediate states are ignored, and the emitter completes only on SYNCED.
                if (newSyncState == TeamSynchronizer.AppSyncState.SYNCED) {
                    logger.debug("team now synced, completing request")
                    e.onComplete()
                }
            }
        }
    }

    companion object {
        val logger: Logger = LoggerFactory.getTrimmer(SyncAwareRequest::class.java, "app-sync")
    }
}
