package olympus.clients.medusa;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import olympus.clients.medusa.events.MedusaEvent;

import to.talk.kvstore.JsonKVStore;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

/**
 * We queue up the {@link MedusaEvent} items and persist them in the store. The size of the
 * queue is configurable, so that if the number of events exceeds it, the oldest ones are trimmed.
 */
public class MedusaStore
{
    private static final Logger _logger = LoggerFactory.getTrimmer(MedusaStore.class, "medusa");

    private static final String PERSISTED_EVENTS = "persisted_events";

    /**
     * Queue of the event logs
     */
    private List<MedusaEvent> _queuedEvents;

    private final int _maxSize;
    private final JsonKVStore _store;

    public MedusaStore(JsonKVStore store, int maxSize)
    {
        // Rejects zero and negative values; with a size of 0, every added event would be dropped
        // at once.
        if (maxSize <= 0)
        {
            throw new IllegalArgumentException("Store size cannot be less than 1");
        }
        _maxSize = maxSize;
        _store = store;
        fetchQueuedEventsFromStore();
    }

    /**
     * Adds an event to the main queue list.
     * If the queue size increase the threshold size, evicts the oldest item from the queue.
     * Returns a list of the {@link MedusaEvent} to be sent to to the backend.
     *
     * @param event {@link MedusaEvent} The event to logged.
     * @return the event list to be sent.
     */
    public List<MedusaEvent> addToQueue(MedusaEvent event)
    {
        // Only the new event is returned, not the whole queue; the caller sends earlier queued
        // events from getQueuedEvents.
        List<MedusaEvent> list = null;
        _logger.debug("sending event: {}", event);
        addEventToQueue(event);
        list = Collections.singletonList(event);

        _logger.debug("post addition: queue size:{}", _queuedEvents.size());
        return list;
    }

    /**
     * Called when we successfully send events stored in the {@link MedusaStore#_queuedEvents}
     * If a batch of events is sent successfully, then remove the batch from the queue and persist.
     *
     * @param events
     */
    public void queuedEventsSentSuccessfully(List<MedusaEvent> events)
    {
        _logger.debug("Removing {} events", events.size());
        _queuedEvents.removeAll(events);
        persistQueuedEvents();
        _logger.debug("post removal, queue size:{}", _queuedEvents.size());
    }

    /**
     * Fetches the list of queued events from the persistent store.
     * If nothing was persisted before, starts with an empty queue and persists it.
     */
    private void fetchQueuedEventsFromStore()
    {
        // A null result means nothing was stored before; a stored list is kept as the store
        // returned it.
        _queuedEvents = _store.getJsonList(PERSISTED_EVENTS, MedusaEvent.class);
        if (_queuedEvents == null)
        {
            _queuedEvents = Collections.synchronizedList(new LinkedList<MedusaEvent>());
            // Writes the empty list immediately so the key exists on the next start.
            persistQueuedEvents();

        } else
        {
            // Verifying that the serializable _data object has deserialized correctly,
            // otherwise deleting the persisted store and logging the error.
            verifyMedusaEvents();
        }
        _logger.debug("post init: queue size:{}", _queuedEvents.size());
    }

    public List<MedusaEvent> getQueuedEvents()
    {
        // Read-only view of the live list, so later adds and removals show through it; iterating
        // it while another thread changes the queue can fail.
        return Collections.unmodifiableList(_queuedEvents);
    }

    private void addEventToQueue(MedusaEvent event)
    {
        _queuedEvents.add(event);
        // Removes the oldest event once the size passes the limit; with maxSize 3, adding a fourth
        // event drops the first one, so the queue never holds more than maxSize events.
        if (_queuedEvents.size() > _maxSize)
        {
            _queuedEvents.remove(0);
        }
        // Persists after every add, so each event costs one full write of the list.
        persistQueuedEvents();
    }


    private void persistQueuedEvents()
    {
        _store.putJsonList(PERSISTED_EVENTS, _queuedEvents, MedusaEvent.class);
    }

    private void verifyMedusaEvents()
    {
        // Synchronized on the list itself, which is the lock that Collections.synchronizedList
        // uses when this is such a list.
        synchronized (_queuedEvents)
        {
            try
            {
                // Iterating the list forces every element to be read as a MedusaEvent, so a
                // wrongly typed stored element shows up here as a RuntimeException.
                for (MedusaEvent event : _queuedEvents)
                {
                }
            } catch (RuntimeException e)
            {
                _logger.error("Failed to cast event object to Responsiveness event : {}, store : {} ", e, _store.getString(PERSISTED_EVENTS));
                // On failure, the persisted key and the in-memory queue are both dropped, so every
                // queued event is lost, not just the bad one.
                _store.remove(PERSISTED_EVENTS);
                _queuedEvents.clear();
            }
        }
    }
}
