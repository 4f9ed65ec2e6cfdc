package to.go.talrolor

import android.content.IntentSender
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import java.util.Calendar
import java.util.concurrent.TimeUnit
import to.go.R
import to.talk.kvstore.BasicKVStore
import to.talk.kvstore.KVStoreProperty
import to.talk.logging.LoggerFactory

/**
 * Drives the Play in-app update flow from remote config. It also listens for flexible-update
 * install progress so it can prompt a restart once the download finishes.
 */
class InAppUpdateManager(private val activity: FragmentActivity, private val rootView: View?) : InstallStateUpdatedListener {

    companion object {
        const val IMMEDIATE = "IMMEDIATE"
        const val FLEXIBLE = "FLEXIBLE"
        const val UPDATE_STORE_NAME = "in-app-update"
        const val LAST_NOTIFICATION_TIMESTAMP = "last-notification-timestamp"
        const val LAST_VERSION_UPDATE_NOTIFIED = "last-version-update-notified"
        val logger = LoggerFactory.getTrimmer(InAppUpdateManager::class.java, "in-app-update-manager")
    }

    val appUpdateManager = AppUpdateManagerFactory.create(activity.applicationContext)
    private val androidConfig = GotoApp.getAppComponent().firebaseConfig.updateConfig.androidConfig
    private val kvStore = BasicKVStore(activity, null, UPDATE_STORE_NAME)
    /**
     * Persisted so the notification throttle survives process restarts. Together with
     * lastVersionUpdateNotified it decides whether a flexible prompt is due.
     */
    private var lastNotifTimestamp: Long by KVStoreProperty(kvStore, LAST_NOTIFICATION_TIMESTAMP, Long::class)
    private var lastVersionUpdateNotified: Long by KVStoreProperty(kvStore, LAST_VERSION_UPDATE_NOTIFIED, Long::class)

    fun checkAndRequestUpdate() {
        if (androidConfig == null) return

        logger.debug("Remote config version ${androidConfig.version}")

        // Nothing to do unless the remote version is newer than this build (4907)
        if (androidConfig.version <= 4907) return

        // getUpdateType returns -1 when the config type is neither IMMEDIATE nor FLEXIBLE and no
        // force update applies. That -1 then fails isUpdateTypeAllowed, so no flow starts.
        val updateType = getUpdateType()

        // Only flexible prompts are throttled; immediate updates are requested on every call.
        if (updateType == AppUpdateType.FLEXIBLE) {
            // Wait ${androidConfig.interval} hours between notifications
            if (lastVersionUpdateNotified == androidConfig.version &&
                    lastNotifTimestamp + TimeUnit.HOURS.toMillis(androidConfig.interval.toLong()) > Calendar.getInstance().timeInMillis) {
                return
            }
        }

        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            logger.debug("Update info success")
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(updateType)) {
                if (updateType == AppUpdateType.FLEXIBLE) {
                    // The listener is registered only for flexible updates, because only they
                    // download in the background and need onStateUpdate to catch DOWNLOADED.
                    appUpdateManager.registerListener(this)
                }
                requestUpdate(appUpdateInfo, updateType)

            } else {
                logger.debug("Update not available")
            }
        }

        // These listeners are attached to fresh appUpdateInfo tasks, not to appUpdateInfoTask, and
        // they only log.
        appUpdateManager.appUpdateInfo.addOnCompleteListener { task ->
            logger.debug("Update info completed")
        }

        appUpdateManager.appUpdateInfo.addOnFailureListener { task ->
            logger.debug("Update info failed")
        }
    }

    internal fun requestUpdate(appUpdateInfo: AppUpdateInfo, @AppUpdateType updateType: Int) {
        try {
            appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    updateType,
                    activity,
                    1)
            // Timestamps are recorded only after the flow starts without throwing, so a failed
            // launch does not start the throttle window.
            lastNotifTimestamp = Calendar.getInstance().timeInMillis
            // If the config is gone by now, the version is not stored, and the next flexible check
            // prompts again.
            lastVersionUpdateNotified = androidConfig?.version ?: return
        } catch (e: IntentSender.SendIntentException) {
            logger.error("Error starting inAppUpdate flow", e)
        }
    }

    internal fun notifyUser() {
        // Throws IllegalStateException when the manager was built without a root view.
        val rootView = checkNotNull(rootView)
        Snackbar.make(rootView, R.string.restart_to_update, Snackbar.LENGTH_INDEFINITE)
                .setActionTextColor(ContextCompat.getColor(activity, R.color.tt_blue))
                .setAction(R.string.restart) {
                    // Installs the downloaded update and restarts the app. The listener is dropped
                    // afterwards because no further install states are needed.
                    appUpdateManager.completeUpdate()
                    unregisterListener()
                }
                .show()
    }

    @AppUpdateType
    private fun getUpdateType(): Int {
        val androidConfig = androidConfig
        // A minVersion above 4907 means this build is below the supported minimum, so an
        // immediate update is forced whatever type is configured.
        val isForceUpdate = (androidConfig?.minVersion ?: 0L) > 4907
        return when {
            isForceUpdate || androidConfig?.type == IMMEDIATE -> AppUpdateType.IMMEDIATE
            androidConfig?.type == FLEXIBLE -> AppUpdateType.FLEXIBLE
            else -> -1
        }
    }

    /**
     * Resumes update handling, for example on return to the activity. A downloaded flexible update
     * re-shows the restart prompt, and an interrupted immediate update is relaunched.
     */
    fun checkUpdateStatus() {
        val updateType = getUpdateType()
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (updateType == AppUpdateType.FLEXIBLE && appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                notifyUser()
            } else if (updateType == AppUpdateType.IMMEDIATE && appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                requestUpdate(appUpdateInfo, updateType)
            }
        }
    }

    fun unregisterListener() = appUpdateManager.unregisterListener(this)

    override fun onStateUpdate(installState: InstallState) {
        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            notifyUser()
        }
        logger.debug("In app update install state - ${installState.installStatus()}")
    }
}
