/*
 * A background job that, when run, gets the poseidon service from the app component and calls
 * sendNotificationsDelivered. It always reports SUCCESS. scheduleJob registers a periodic request
 * under TAG that needs an unmetered network and a battery that is not low.
 */
package to.go.talrolor.push

import com.evernote.android.job.Job
import com.evernote.android.job.JobRequest

import java.util.concurrent.TimeUnit

import to.go.talrolor.GotoApp
import to.go.talrolor.config.AppConfig
import to.talk.logging.LoggerFactory

class SendNotificationAcksJob : Job() {
    override fun onRunJob(params: Job.Params): Job.Result {
        logger.debug("Running job for sending notifications")
        val poseidonService = GotoApp.getAppComponent().poseidonService
        poseidonService.sendNotificationsDelivered()
        return Job.Result.SUCCESS
    }

    companion object {
        private val logger = LoggerFactory.getTrimmer(SendNotificationAcksJob::class.java, "notification-ack-job")
        const val TAG = "sendNotificationsDelivered"

        @JvmStatic
        fun scheduleJob() {
            JobRequest.Builder(TAG)
                    .setRequiredNetworkType(JobRequest.NetworkType.UNMETERED)
                    .setRequiresBatteryNotLow(true)
                    .setPeriodic(TimeUnit.SECONDS.toMillis(AppConfig.getSendingNotificationAcksTaskPeriodInSeconds()))
                    .build().schedule()
        }
    }
}
