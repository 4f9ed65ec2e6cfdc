package to.go.talrolor.lastSeen;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import olympus.clients.commons.businessObjects.Jid;

import to.go.melberio.StreamService;
import to.go.evtavia.lastSeen.Device;
import to.go.evtavia.lastSeen.LastSeenInfo;
import to.go.evtavia.lastSeen.LastSeenService;
import to.talk.utils.event.Event;
import to.talk.utils.event.EventHandler;
import to.talk.utils.threading.ExecutorUtils;

/**
 * Responsibilities apart from just fetching and caching from LastSeenService:
 * a) Purge when XMPP auth fails
 * b) Forward last seen updates to listeners
 */
public class LastSeenManager {

    /**
     * Listeners are held weakly, so a caller must keep its own strong reference to its handler or
     * it may stop getting updates.
     */
    private Event<LastSeenInfo> _lastSeenInfoEvent = new Event<>("this string will never be used");
    private final LastSeenService _lastSeenService;

    /**
     * Cache last seen info for >=1 contacts.
     * Cache on update -> store merged value
     * Cache on auth failure -> clear
     * Cache on fetch -> fetch but return old value if present
     */
    private final Map<Jid, LastSeenInfo> _cache;


    public LastSeenManager(LastSeenService lastSeenService,
                           StreamService streamService) {
        _lastSeenService = lastSeenService;
        // Concurrent map because it is written from the service listener and the auth listener and
        // read by callers on other threads.
        _cache = new ConcurrentHashMap<>(5);

        // Track auth failures
        streamService.addAuthenticationListener(getStreamServiceListener(), ExecutorUtils.getSingleThreadedAppExecutor());

        // Track state messages
        addLastSeenServiceListener();
    }

    private void addLastSeenServiceListener() {
        _lastSeenService.addLastSeenListener(new EventHandler<LastSeenInfo>() {
            @Override
            public void run(LastSeenInfo value) {
                // Updates can be partial; fill values missing in the new model from the cached one
                LastSeenInfo valueFromCache = updateInfoFromCacheIfNotPresent(value);

                // The merged value is stored, not the raw update, so later partial updates keep
                // merging onto complete data.
                _cache.put(valueFromCache.getContactJid(), valueFromCache);
                // Listeners get the same merged value that was cached, never the partial one.
                _lastSeenInfoEvent.raiseEvent(valueFromCache);
            }
        });
    }

    public void addLastSeenListener(EventHandler<LastSeenInfo> listener) {
        _lastSeenInfoEvent.addWeaklyReferencedEventHandler(listener);
    }

    public void removeLastSeenListener(EventHandler<LastSeenInfo> listener) {
        _lastSeenInfoEvent.removeEventHandler(listener);
    }

    /**
     * Fetches remote status
     */
    public ListenableFuture<LastSeenInfo> fetch(Jid jid) {
        // The cache is not written here; it is updated only if the service also raises the result
        // through the last seen listener.
        return _lastSeenService.getLastSeen(jid);
    }

    public Optional<LastSeenInfo> getLastSeenInfo(Jid jid) {
        // Nullable because guava Optional.of doesn't accept nulls
        Optional<LastSeenInfo> cachedLastSeenInfo = Optional.fromNullable(_cache.get(jid));

        // Request a fresh value; the cache is updated through the listener
        fetch(jid);
        // Returns the value cached before the fetch was started, so the first call for a contact
        // gives absent.
        return cachedLastSeenInfo;
    }

    /**
     * Fills only device and status from the cache; last seen time and mute status always come from
     * the new value, and mute status becomes null when absent.
     */
    private LastSeenInfo updateInfoFromCacheIfNotPresent(LastSeenInfo newValue) {
        // Keep cached device and status if the new value doesn't have them
        if (_cache.containsKey(newValue.getContactJid())) {
            // Containment check and get are two steps, so a clear between them can make this null.
            LastSeenInfo cachedInfo = _cache.get(newValue.getContactJid());

            String status = null;
            Device device = null;

            // Copy old device if reqd
            if (newValue.getDevice().isPresent())
                device = newValue.getDevice().get();
            else if (cachedInfo.getDevice().isPresent())
                device = cachedInfo.getDevice().get();

            // Copy old status if reqd
            if (newValue.getUserStatus().isPresent())
                status = newValue.getUserStatus().get();
            else if (cachedInfo.getUserStatus().isPresent())
                status = cachedInfo.getUserStatus().get();

            // Example: cache holds device D and status "away"; an update with only a new time
            // keeps D and "away" with that time.
            return new LastSeenInfo(newValue.getContactJid(), newValue.getLastSeenTime(), device, status,
                    newValue.getMuteStatus().orNull());
        } else
            return newValue;
    }

    private StreamService.StreamServiceAuthListener getStreamServiceListener() {
        return new StreamService.StreamServiceAuthListener() {
            @Override
            public void onAuthenticationError(Throwable t) {
                // Dropping the cache on auth failure means the next lookup returns absent until
                // fresh values arrive.
                _cache.clear();
            }

            @Override
            public void onAuthenticated() {}
        };
    }

}
