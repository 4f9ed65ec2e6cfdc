/*
 * Keeps two queues of analytics events, pre-auth and post-auth, in memory and mirrored into a
 * JsonKVStore under separate keys. The constructor loads both lists from the store. Each persist
 * call appends and then rewrites the whole list under its key. Each getAndClear call deletes the
 * key, copies the list and empties it. Each list is locked on itself, so work on one queue never
 * waits on the other's lock.
 */
package to.go.talrolor.analytics.medusa;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import olympus.clients.proteus.medusa.request.Event;

import to.talk.kvstore.JsonKVStore;

/**
 * This class stores events that are yet to be sent to Medusa.
 */
class MedusaEventsStore {
	public static final String STORE_NAME = "medusa-account-store-v2";
	private static final String PERSISTED_POST_AUTH_EVENT = "persisted-events";
	private static final String PERSISTED_PRE_AUTH_EVENT = "persisted-pre-auth-events";
	private final JsonKVStore _store;
	private static final int STORE_VERSION = Versions.INITIAL.versionValue;
	private final List<Event> _postAuthEvents;
	private final List<Event> _preAuthEvents;

	@SuppressWarnings("UnusedDeclaration")
	private enum Versions {
		INITIAL(1),
		;
		private final int versionValue;

		Versions(final int version) {
			this.versionValue = version;
		}
	}

	MedusaEventsStore(Context context, String storePrefix) {
		_store = new JsonKVStore(context, storePrefix, STORE_NAME, STORE_VERSION);
		_postAuthEvents = _store.getJsonList(PERSISTED_POST_AUTH_EVENT, Event.class);
		_preAuthEvents = _store.getJsonList(PERSISTED_PRE_AUTH_EVENT, Event.class);
	}

	void persistPostAuthEvent(Event event) {
		persistAllPostAuthEvents(Collections.singletonList(event));
	}

	/**
	 * Appends the whole batch and then writes once, so persisting n events costs one store write
	 * rather than n.
	 */
	void persistAllPostAuthEvents(List<Event> event) {
		synchronized (this._postAuthEvents) {
			this._postAuthEvents.addAll(event);
			_store.putJsonList(PERSISTED_POST_AUTH_EVENT, this._postAuthEvents, Event.class);
		}
	}


	void persistPreAuthEvent(Event event) {
		synchronized (this._preAuthEvents) {
			_preAuthEvents.add(event);
			_store.putJsonList(PERSISTED_PRE_AUTH_EVENT, this._preAuthEvents, Event.class);
		}
	}

	List<Event> getAndClearAllPendingPostAuthEvents() {
		synchronized (this._postAuthEvents) {
			_store.remove(PERSISTED_POST_AUTH_EVENT);
			// The caller gets a separate copy, so later persists or clears never change the
			// returned list.
			List<Event> tempEvents = new ArrayList<>(this._postAuthEvents);
			this._postAuthEvents.clear();
			return tempEvents;
		}
	}

	List<Event> getAndClearAllPendingPreAuthEvents() {
		synchronized (this._preAuthEvents) {
			_store.remove(PERSISTED_PRE_AUTH_EVENT);
			List<Event> tempEvents = new ArrayList<>(this._preAuthEvents);
			this._preAuthEvents.clear();
			return tempEvents;
		}
	}
}
