/*
 * Keeps the signed-in user's own status text in step across the server, a local key-value store
 * and in-process listeners. setStatus sends a request and, once it completes, stores the text and
 * raises the status event. fetchStatus either reads the store, or asks LastSeenManager for the
 * user's own entry and mirrors its status locally. Incoming iq packets carrying userStatusUpdated
 * do the same as they arrive from the transport. The StatusStore and the status event are the
 * shared state all three paths write to.
 */
package to.go.talrolor.lastSeen;

import android.content.Context;

import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.commons.door.VoidResponse;

import to.go.talrolor.GotoApp;
import to.go.dorsarex.TransportService;
import to.go.evtavia.SetStatusRequest;
import to.go.evtavia.lastSeen.LastSeenInfo;
import to.go.talbenor.TeamProfileService;
import to.go.welvelix.OlympusRequestService;
import to.talk.droid.parser.IPacket;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.utils.event.Event;
import to.talk.utils.event.EventHandler;
import to.talk.utils.threading.ExecutorUtils;

public class SelfStatusManager {

    /**
     * Exposed through getStatusLimit for callers; setStatus itself sends whatever text it is given
     * without checking its length.
     */
    private static final int STATUS_LIMIT = 80;
    /**
     * Listeners receive an Optional, where absent means the status was cleared, either by
     * fetchStatus finding no status on the server or by a status packet with no text.
     */
    private Event<Optional<String>> _statusEvent = new Event<>("");
    private final OlympusRequestService _olympusRequestService;
    private final LastSeenManager _lastSeenManager;
    private final TeamProfileService _teamProfileService;
    private final StatusStore _store;

    /**
     * The packet listener is attached here, so incoming status updates reach the store as soon as
     * the object exists; prefix only selects the StatusStore namespace.
     */
    public SelfStatusManager(Context context, TransportService transportService, OlympusRequestService olympusRequestService,
                             LastSeenManager lastSeenManager, TeamProfileService teamProfileService, String prefix) {
        _olympusRequestService = olympusRequestService;
        _lastSeenManager = lastSeenManager;
        _teamProfileService = teamProfileService;
        _store = new StatusStore(context, prefix);

        attachListenersToTransportService(transportService);
    }

    public void addStatusListener(EventHandler<Optional<String>> listener) {
        _statusEvent.addWeaklyReferencedEventHandler(listener);
    }

    public void removeStatusListener(EventHandler<Optional<String>> listener) {
        _statusEvent.removeEventHandler(listener);
    }

    public ListenableFuture<Void> setStatus(final String status) {
        final Jid userJid = GotoApp.getTeamComponent().getTeamProfileService().getUserJid();
        SetStatusRequest setStatusRequest = new SetStatusRequest(userJid, status);

        // When the stream is not ready, nothing is sent and the caller gets an already failed
        // future holding a plain Throwable; the store and listeners are left untouched.
        if (GotoApp.getTeamComponent().getStreamService().isReadyToSendData()) {
            ListenableFuture<VoidResponse> response = _olympusRequestService.sendRequest(setStatusRequest);
            Function<VoidResponse, Void> syncStatus = new Function<VoidResponse, Void>() {
                @Override
                public Void apply(VoidResponse response) {
                    // Runs only once the request yields a response, so the local copy and
                    // listeners change only after the server accepted the new text.
                    _store.storeStatus(status);
                    _statusEvent.raiseEvent(Optional.of(status));
                    // The future's type is Void, so null is the only value to return.
                    return null;
                }
            };
            return CrashOnExceptionFutures.transform(response, syncStatus);
        } else {
            Throwable error = new Throwable("Could not set status since stream is not connected");
            return Futures.immediateFailedFuture(error);
        }
    }

    /**
     * Returns status fetched from local cache
     */
    public Optional<String> fetchCachedStatus() {
        return _store.getStatus();
    }

    /**
     * Fetches status from the server, updates locally and returns it when fromServer is set;
     * otherwise returns the locally stored status
     */
    public ListenableFuture<Optional<String>> fetchStatus(boolean fromServer) {
        if (!fromServer) {
            // Local read only: no network call and no event is raised.
            return Futures.immediateFuture(_store.getStatus());
        }else {
            // LastSeenManager.fetch goes straight to LastSeenService, so this path neither reads
            // nor waits on LastSeenManager's cache.
            ListenableFuture<LastSeenInfo> statusFromServer = _lastSeenManager.fetch(_teamProfileService.getUserJid());
            Function<LastSeenInfo, Optional<String>> syncStatus = new Function<LastSeenInfo, Optional<String>>() {
                @Override
                public Optional<String> apply(LastSeenInfo freshLastSeenInfo) {
                    // Listeners hear the server value, absent included, before the store is
                    // updated.
                    _statusEvent.raiseEvent(freshLastSeenInfo.getUserStatus());
                    if (freshLastSeenInfo.getUserStatus().isPresent()) {
                        _store.storeStatus(freshLastSeenInfo.getUserStatus().get());
                    } else {
                        // An absent server status removes the stored key, so fetchCachedStatus
                        // then returns absent as well, keeping the store a mirror of the server.
                        _store.clearStatus();
                    }
                    return freshLastSeenInfo.getUserStatus();
                }
            };
            return CrashOnExceptionFutures.transform(statusFromServer, syncStatus);
        }
    }

    private void attachListenersToTransportService(TransportService transportService) {
        TransportService.IPacketListener listener = new TransportService.IPacketListener() {
            @Override
            public void onPacketReceived(IPacket stanza) {
                // Listen to incoming status update
                if (stanza.is("iq") && stanza.hasChild("userStatusUpdated")) {
                    // The stanza variable is rebound to the inner element. A userStatusUpdated
                    // without a status child is ignored entirely, with no store change and no
                    // event.
                    stanza = stanza.getChild("userStatusUpdated").get();
                    if (stanza.hasChild("status")) {
                        // A status element with no text gives absent, which clears the store and
                        // notifies listeners with absent.
                        Optional<String> status = stanza.getChild("status").get().getText();
                        if (status.isPresent())
                            _store.storeStatus(status.get());
                        else
                            _store.clearStatus();
                        _statusEvent.raiseEvent(status);
                    }
                }
            }
        };
        // Uses the same single-threaded app executor that LastSeenManager uses for its auth
        // callbacks.
        transportService.addPacketListener(listener, ExecutorUtils.getSingleThreadedAppExecutor());
    }

    public static int getStatusLimit() {
        return STATUS_LIMIT;
    }

}
