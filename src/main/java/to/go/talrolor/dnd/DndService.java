/*
 * Keeps the current user's do-not-disturb state as a stored expiry time and passes server DnD
 * updates on to local listeners. The constructor registers a handler on the client and asks it to
 * check DnD. Each update for the user's own Jid rewrites the stored expiry, with -1 meaning no
 * expiry, and a positive remaining time also posts a recheck on the main looper for when that time
 * runs out. Every update, whoever it is for, is then raised again to listeners added here.
 * isDndEnabled and getDndExpiryTime read only the stored value, so they reflect the last update or
 * setDndEnabled call.
 */
package to.go.talrolor.dnd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Date;

import olympus.clients.commons.businessObjects.Jid;

import to.go.melberio.StreamService;
import to.go.talrolor.analytics.uiAnalytics.SettingsEvents;
import to.go.dorsarex.TransportService;
import to.go.evtavia.dnd.DndClient;
import to.go.evtavia.dnd.DndInfo;
import to.go.talbenor.TeamProfileService;
import to.go.welvelix.OlympusRequestService;
import to.talk.utils.event.Event;
import to.talk.utils.event.EventHandler;
import to.talk.utils.threading.ExecutorUtils;

/**
 * Primarily acts as a class that exposes the information that are present in various stores. It
 * also contains the scheduling of checking of the DnD with the server.
 */
public class DndService {
    /**
     * Passes every DndInfo from the client on to the listeners registered through this service.
     */
    private Event<DndInfo> _dndEvent = new Event<>("this string will never be used");
    /**
     * Read once in the constructor; only updates whose Jid matches it change the store or schedule
     * a recheck.
     */
    private Jid _myJid;

    private DndClient _dndClient;
    private DndStore _dndStore;

    /**
     * Runs for each DnD update the client raises, before listeners of this service hear about it.
     */
    private EventHandler<DndInfo> _dndClientEventHandler = new EventHandler<DndInfo>() {
        @Override
        public void run(DndInfo dndInfo) {
            if (dndInfo.getJid().equals(_myJid)) {
                long remainingTimeInMinutes = dndInfo.getRemainingTimeInMinutes();
                if (remainingTimeInMinutes > 0) {
                    // Example: 5 minutes gives 5 * 60 * 1000 = 300000 ms until the recheck; the
                    // product is a long because the minutes are. Zero or negative schedules
                    // nothing.
                    scheduleDelayedHandler(remainingTimeInMinutes * 60 * 1000);
                }

                // Zero stores the current time, which isDndEnabled then reads as expired because
                // it needs a strictly later time; any negative value becomes the -1 marker.
                if (remainingTimeInMinutes >= 0) {
                    _dndStore.setDndExpiryTime(System.currentTimeMillis() + remainingTimeInMinutes * 60 * 1000);
                } else {
                    // -1 marks DnD enabled without expiry
                    _dndStore.setDndExpiryTime(-1L);
                }
            }

            // Raised for other users' Jids too, so listeners must check the Jid themselves.
            _dndEvent.raiseEvent(dndInfo);
        }
    };

    public DndService(StreamService streamService, TeamProfileService teamProfileService,
                      TransportService transportService, OlympusRequestService olympusRequestService,
                      Context context, String prefix, final SettingsEvents settingsEvents) {

        _dndClient = new DndClient(streamService, teamProfileService, transportService, olympusRequestService);
        _dndStore = new DndStore(context, prefix);
        _myJid = teamProfileService.getUserJid();

        // Runs last, so the handler and store exist before the first check can answer.
        attachListenersToDndClient();
    }

    public ListenableFuture<Void> enableDnd(long timeInMinutes) {
        return _dndClient.enableDnd(timeInMinutes);
    }

    public ListenableFuture<Void> disableDnd() {
        return _dndClient.disableDnd();
    }

    // TODO: Should we inverse the following two functions?i.e, have setDndExpiryTime in isDndEnabled function and
    // _dndClient.enableDnd reset the time.
    public boolean isDndEnabled() {
        // True for a future expiry or the -1 marker. A stored 0, as written by
        // setDndEnabled(false), gives false.
        return _dndStore.getDndExpiryTime() > System.currentTimeMillis() ||
                _dndStore.getDndExpiryTime() == -1L;
    }

    /**
     * Changes only the local store; neither the server nor the listeners are told.
     */
    public void setDndEnabled(boolean enable) {
        if (enable) {
            _dndStore.setDndExpiryTime(-1L);
        } else {
            _dndStore.setDndExpiryTime(0);
        }
    }

    public Date getDndExpiryTime() {
        // The -1 marker maps to null, so null means DnD without expiry, while a stored 0 gives the
        // epoch Date rather than null.
        return _dndStore.getDndExpiryTime() >= 0 ? new Date(_dndStore.getDndExpiryTime()) : null;
    }

    public void addWeaklyReferencedDndListener(EventHandler<DndInfo> listener) {
        _dndEvent.addWeaklyReferencedEventHandler(listener);
    }

    public void removeDndListener(EventHandler<DndInfo> listener) {
        _dndEvent.removeEventHandler(listener);
    }

    private void attachListenersToDndClient() {
        _dndClient.addDndListener(_dndClientEventHandler);
        _dndClient.checkDnd();
    }

    /**
     * onLooperThread runs the outer Runnable, which then posts the delayed check to the main
     * looper. Each call adds its own pending check and none is cancelled, so several updates can
     * leave several checks queued.
     */
    private void scheduleDelayedHandler(final long remainingTimeInMillis) {
        ExecutorUtils.onLooperThread(new Runnable() {
            @Override
            public void run() {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The answer comes back through the same handler, which may schedule the
                        // next check.
                        _dndClient.checkDnd();
                    }
                }, remainingTimeInMillis);
            }
        });
    }
}
