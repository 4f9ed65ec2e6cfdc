/*
 * Reports one analytics event per widget opening, timing how long a restricted-bucket widget takes
 * to load. startAppWidgetLoadEvent records the context and start time and schedules a timeout on a
 * background pool. sendWidgetLoadEvent, called either by the caller or by the timeout, builds an
 * app_widget_load event, cancels the pending timeout and sends it. All state lives in the
 * companion, so only one opening is tracked at a time and each start overwrites the last. Sends
 * before any start, or for non-restricted buckets, are dropped.
 */
package to.go.talrolor.web

import android.os.SystemClock

import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

import olympus.clients.proteus.medusa.request.Event

import to.go.talrolor.analytics.medusa.MedusaAccountEvents
import to.go.talrolor.web.flockback.methods.methodVersions.beans.Method
import to.talk.exception.CrashOnExceptionRunnable
import to.talk.utils.threading.ExecutorUtils

class IntegrationWidgetLoadedEventManager {

    enum class OpenWidgetSource(val value: String) {
        LAUNCHER_BUTTON("launcher_button"),
        SLASH_COMMAND("slash_command"),
        ATTACHMENT_PICKER("attachment_picker"),
        ATTACHMENT_BUTTON("attachment_button"),
        MESSAGE_ACTION_BUTTON("message_action_button"),
        CHAT_TAB_BUTTON("chat_tab_button"),
        SEND_EVENT("send_event")
    }

    private class Attributes {
        companion object {
            val BASE_URL = "base_url"
            val APP_ID = "app_id"
            val SOURCE = "source"
            val LOAD_TIME = "load_time"
            val LABEL = "label"
            val STATUS = "status"
            val FAILURE_REASON = "failure_reason"
        }
    }

    companion object {

        private const val failure = "failure"
        private const val success = "success"
        private const val loadTimeout = "load_timeout"
        const val viewDestroyed = "view_destroyed"
        private const val eventName = "app_widget_load"

        /**
         * In seconds for scheduling, and multiplied by 1000 to compare against elapsed
         * milliseconds.
         */
        const val APP_WIDGET_LOADED_TIMEOUT = 10L

        private var medusaAccountEvents: MedusaAccountEvents? = null

        private var widgetOpenedTime: Long = 0L

        /**
         * -1 means no time measured yet; each call to successfulLoad overwrites it.
         */
        private var loadTime: Long = -1L

        private var timeOutFuture: ScheduledFuture<*>? = null

        private var invokingBucket: Method.Bucket = Method.Bucket.PUBLIC

        private var baseUrl: String? = ""
        private var appId = ""
        private var source: String? = ""

        /**
         * Stores elapsed milliseconds since the opening in loadTime. For example, 3200 ms gives
         * true, while 12000 ms gives false and the event reports -1. elapsedRealtime keeps
         * wall-clock changes out of the measurement.
         */
        private fun successfulLoad(): Boolean {
            loadTime = SystemClock.elapsedRealtime() - widgetOpenedTime
            return loadTime < APP_WIDGET_LOADED_TIMEOUT * 1000L
        }

        fun sendWidgetLoadEvent(
            label: String?,
            isSuccess: Boolean,
            failureReason: String = ""
        ) {

            if (needToSendEvent()) {

                val event = Event(eventName)
                event.addCustomProperty(Attributes.BASE_URL, baseUrl)
                    .addCustomProperty(Attributes.APP_ID, appId)
                    .addCustomProperty(Attributes.SOURCE, source)
                    .addCustomProperty(Attributes.LOAD_TIME, if (successfulLoad()) loadTime else -1L)
                    .addCustomProperty(Attributes.LABEL, label)
                    .addCustomProperty(Attributes.STATUS, if (isSuccess) success else failure)
                if (!isSuccess) {
                    event.addCustomProperty(Attributes.FAILURE_REASON, failureReason)
                }

                // Cancelling marks the future done, so needToSendEvent rejects later sends until
                // the next start. This holds even when the call comes from the running timeout.
                timeOutFuture?.cancel(true)
                medusaAccountEvents?.sendEvent(event)

            }
        }

        // Only restricted-bucket loads are reported, and only once per widget opening
        private fun needToSendEvent() =
            invokingBucket == Method.Bucket.RESTRICTED && !(timeOutFuture != null && timeOutFuture?.isDone!!)

        fun startAppWidgetLoadEvent(
            invokingBucket: Method.Bucket,
            medusaAccountEvents: MedusaAccountEvents,
            baseUrl: String?,
            appId: String,
            source: String?
        ) {

            // The events sink and bucket are replaced on every start. A non-restricted start
            // therefore suppresses sends while leaving the earlier timing fields untouched.
            this.medusaAccountEvents = medusaAccountEvents

            this.invokingBucket = invokingBucket

            if (invokingBucket ==
                Method.Bucket.RESTRICTED
            ) {

                this.baseUrl = baseUrl
                this.appId = appId
                this.source = source

                // The start time is captured before scheduling, so the timeout fires no earlier
                // than the 10 seconds the load check measures.
                widgetOpenedTime = SystemClock.elapsedRealtime()

                timeOutFuture = ExecutorUtils.onBackgroundPoolAt(
                    timeoutRunnable,
                    APP_WIDGET_LOADED_TIMEOUT,
                    TimeUnit.SECONDS
                )

            }

        }

        /**
         * The getter creates a new runnable on each access. It reports a failure with an empty
         * label and load_timeout as the reason.
         */
        private val timeoutRunnable: CrashOnExceptionRunnable
            get() = object : CrashOnExceptionRunnable() {
                override fun onRun() {
                    sendWidgetLoadEvent("", false, loadTimeout)
                }
            }
    }
}
