package to.go.talrolor.jobScheduler

import android.app.job.JobParameters
import android.app.job.JobService

import to.go.talrolor.GotoApp
import to.go.talrolor.utils.AppInitUtils
import to.talk.commons.extensions.OptionalExt

class JobSchedulerService : JobService() {

    companion object {
        const val USER_GUID = "userguid"
        const val ACTION = "action"
        const val SYNC_HISTORY_IN_BACKGROUND = "syncHistoryInBackground"
    }

    /**
     * Returning true tells the scheduler the job may still be running; the history sync is started
     * and this method returns without waiting for it.
     */
    override fun onStartJob(parameters: JobParameters?): Boolean {
        if (parameters != null) {
            AppInitUtils.initAppIfNotDone(application)
            // A missing or unknown guid gives an empty result and the job does nothing, though it
            // still returns true.
            val userGuid = parameters.extras.getString(USER_GUID)
            val action = parameters.extras.getString(ACTION)
            with(OptionalExt) {
                GotoApp.getTeamComponentForGuid(userGuid)
                    .ifPresent { teamComponent ->
                        when (action) {
                            // Any action other than SYNC_HISTORY_IN_BACKGROUND is ignored.
                            SYNC_HISTORY_IN_BACKGROUND -> teamComponent.historyBackgroundSynchronizer.
                                    startHistorySyncJob()
                        }
                    }
            }
            return true
        }
        // Without parameters there is nothing to run, so the job reports no pending work.
        return false
    }

    override fun onStopJob(parameters: JobParameters?): Boolean {
        return false
    }
}
