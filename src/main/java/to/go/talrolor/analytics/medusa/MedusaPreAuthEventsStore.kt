/*
 * A pending-event queue stored on disk through JsonKVStore. The stored list is loaded into memory
 * once at construction, and the in-memory list is kept equal to it from then on. Every change is
 * synchronized on that list.
 */
package to.go.talrolor.analytics.medusa

import android.content.Context

import olympus.clients.proteus.medusa.request.Event

import to.talk.kvstore.JsonKVStore

class MedusaPreAuthEventsStore(context: Context) {

    private val store: JsonKVStore

    /**
     * Serves as both the cache and the lock for persistEvent and getAndClearAllPendingEvents.
     */
    private val events: MutableList<Event>

    private enum class Versions(val versionValue: Int) {
        INITIAL(1)
    }

    init {
        this.store = JsonKVStore(context, "", STORE_NAME, STORE_VERSION)
        events = store.getJsonList(PERSISTED_EVENTS, Event::class.java)
    }

    fun persistEvent(event: Event) {
        synchronized(events) {
            events.add(event)
            // The whole list is rewritten on each add, so the stored copy always matches memory.
            store.putJsonList(PERSISTED_EVENTS, events, Event::class.java)
        }
    }

    fun getAndClearAllPendingEvents(): List<Event> {
        synchronized(events) {
            store.remove(PERSISTED_EVENTS)
            // A fresh copy is returned, so later persistEvent calls cannot change the list the
            // caller is iterating.
            val pendingEvents = ArrayList(events)
            events.clear()
            return pendingEvents
        }
    }

    companion object {

        val STORE_NAME = "medusa-preauth-store-v2"
        private val PERSISTED_EVENTS = "persisted-events"
        private val STORE_VERSION = Versions.INITIAL.versionValue
    }
}
