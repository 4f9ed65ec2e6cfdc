/*
 * Implements UITracker by sending every event to Firebase and, when AppConfig allows it, also to
 * Facebook. The category/action/label/value overloads put their non-empty fields into a map, and
 * the map overload turns that map into a Bundle of strings. The one-time variants first check a
 * BasicKVStore and send only when the event's key has not yet been recorded.
 */
package to.go.talrolor.analytics.uiAnalytics

import android.content.Context
import android.os.Bundle

import com.google.common.base.Strings

import to.go.talrolor.analytics.UITracker
import to.go.talrolor.analytics.facebook.FacebookReporter
import to.go.talrolor.analytics.firebase.FirebaseTracker
import to.go.talrolor.config.AppConfig
import to.talk.kvstore.BasicKVStore

open class UIAnalyticsEventReporter constructor(context: Context,
                                                private val _facebookReporter: FacebookReporter,
                                                private val _firebaseTracker: FirebaseTracker,
                                                storePrefix: String) : UITracker {

    companion object {
        private const val STORE_NAME = "uiAnalyticsStore"

        private const val EVENT_ACTION = "EVENT_ACTION"
        private const val EVENT_LABEL = "EVENT_LABEL"
        private const val EVENT_VALUE = "EVENT_VALUE"
    }

    /**
     * Holds the keys of one-time events that were already sent; it is protected so subclasses can
     * read it.
     */
    protected val kvStore: BasicKVStore

    init {
        kvStore = BasicKVStore(context, storePrefix, STORE_NAME)
    }

    override fun sendEvent(category: String, action: String) {
        sendEvent(category, action, null)
    }

    override fun sendEvent(category: String, action: String, label: String?) {
        sendEvent(category, action, label, null)
    }

    /**
     * Null or empty fields are left out. For example, ("profile", "profile_opened",
     * "from_within_app", null) gives {EVENT_ACTION=profile_opened, EVENT_LABEL=from_within_app}.
     * The !! cannot throw here, because isNullOrEmpty has already ruled out null.
     */
    override fun sendEvent(category: String, action: String?, label: String?, value: String?) {
        val map = HashMap<String, String>()
        if (!Strings.isNullOrEmpty(action)) {
            map.put(EVENT_ACTION, action!!)
        }
        if (!Strings.isNullOrEmpty(label)) {
            map.put(EVENT_LABEL, label!!)
        }
        if (!Strings.isNullOrEmpty(value)) {
            map.put(EVENT_VALUE, value!!)
        }
        sendEvent(category, map)
    }

    open fun sendEvent(category: String, properties: Map<String, Any?> = emptyMap()) {
        val bundle = Bundle()
        for ((key, value) in properties) {
            // Every value is stored through toString(), so numbers and booleans arrive as text,
            // and a null value becomes the string "null".
            bundle.putString(key, value.toString())
        }
        _firebaseTracker.sendEvent(category, bundle)
        if (AppConfig.isFBReportingEnabled()) {
            _facebookReporter.sendEvent(category, bundle)
        }
    }

    override fun sendOneTimeEvent(category: String, action: String) {
        sendOneTimeEvent(category, action, null)
    }

    override fun sendOneTimeEvent(category: String, action: String, label: String?) {
        sendOneTimeEvent(category, action, label, null)
    }

    override fun sendOneTimeEvent(category: String, action: String, label: String?, value: String?) {
        val key = category + action

        // The key is the category and the action joined with no separator. It is written before
        // sending, so a repeat call is skipped even if the send throws.
        if (!kvStore.contains(key)) {
            kvStore.putBoolean(key, true)
            sendEvent(category, action, label, value)
        }
    }

    fun sendOneTimeEvent(category: String, properties: Map<String, Any?> = emptyMap()) {
        // Here the category alone is the key, so this check is independent of the
        // category-plus-action keys above.
        if (!kvStore.contains(category)) {
            kvStore.putBoolean(category, true)
            sendEvent(category, properties)
        }
    }

    fun sendEvent(category: String) {
        sendEvent(category, emptyMap())
    }

    fun sendOneTimeEvent(category: String) {
        sendOneTimeEvent(category, emptyMap())
    }
}
