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
     * The history sync is only started here and runs on its own; nothing calls jobFinished, so the
     * job reports no pending work and the scheduler releases it at once.
     */
    override fun onStartJob(parameters: JobParameters?): Boolean {
        if (parameters != null) {
            AppInitUtils.initAppIfNotDone(application)
            // A missing or unknown guid gives an empty result and the job does nothing.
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
            return false
        }
        // Without parameters there is nothing to run, so the job reports no pending work.
        return false
    }

    override fun onStopJob(parameters: JobParameters?): Boolean {
        return false
    }
}
