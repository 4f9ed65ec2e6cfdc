/*
 * Keeps account events that could not be published yet, both in memory and in a JsonKVStore under
 * one key, so they outlast the process. The list is loaded from the store at construction. Each
 * append rewrites the whole list, and a drain removes the key and returns a copy.
 */
package to.go.talrolor.analytics.medusa;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import olympus.clients.proteus.medusa.request.Event;

import to.talk.kvstore.JsonKVStore;

class MedusaAccountEventsStore
{
    public static final String STORE_NAME = "medusa-account-store-v2";

    private enum Versions
    {
        INITIAL(1);

        private final int versionValue;

        Versions(int versionValue)
        {
            this.versionValue = versionValue;
        }
    }

    private static final int STORE_VERSION = Versions.INITIAL.versionValue;

    private static final String PERSISTED_POST_AUTH_EVENT = "persisted-events";

    private final List<Event> _postAuthEvents;
    private final JsonKVStore _store;

    @Inject
    MedusaAccountEventsStore(Context context, String prefix)
    {
        _store = new JsonKVStore(context, prefix, STORE_NAME, STORE_VERSION);
        _postAuthEvents = _store.getJsonList(PERSISTED_POST_AUTH_EVENT, Event.class);
    }

    void persistPostAuthEvent(Event event)
    {
        persistAllPostAuthEvents(Collections.singletonList(event));
    }


    void persistAllPostAuthEvents(List<Event> events)
    {
        // Appends and drains share this lock, so a drain never sees a half-finished append.
        synchronized (_postAuthEvents)
        {
            _postAuthEvents.addAll(events);
            _store.putJsonList(PERSISTED_POST_AUTH_EVENT, _postAuthEvents, Event.class);
        }
    }

    List<Event> getAndClearAllPendingPostAuthEvents()
    {
        synchronized (_postAuthEvents)
        {
            // The key is removed and the in-memory list cleared under one lock, so disk and memory
            // both hold nothing after a drain; the caller owns the returned copy.
            _store.remove(PERSISTED_POST_AUTH_EVENT);
            List<Event> postAuthEventsCopy = new ArrayList<>(_postAuthEvents);
            _postAuthEvents.clear();
            return postAuthEventsCopy;
        }
    }

}
