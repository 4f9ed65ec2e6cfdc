/*
 * Schedules the periodic notification-ack job once, remembering that in a persisted key-value flag
 * so later constructions skip scheduling.
 */
package to.go.talrolor.push

import android.content.Context

import to.go.talrolor.GotoApp
import to.talk.kvstore.BasicKVStore
import to.talk.kvstore.KVStoreProperty
import to.talk.logging.LoggerFactory

class SendNotificationAcksJobSchedulor(private val context: Context) {
    private val kvStore = BasicKVStore(GotoApp.getAppComponent().applicationContext, "", "notificationJobSchedulor")
    private var isJobScheduled: Boolean by KVStoreProperty(kvStore, "job_scheduled", Boolean::class)

    init {
        if (!isJobScheduled) {
            logger.debug("Scheduling periodic job for sending acks for notification")
            SendNotificationAcksJob.scheduleJob()
            // The flag is set only after scheduleJob returns, so if scheduling throws it stays
            // false and the next construction tries again.
            isJobScheduled = true
        }
    }

    companion object {
        private val logger = LoggerFactory.getTrimmer(SendNotificationAcksJobSchedulor::class.java, "notification-ack-job")
    }
}
