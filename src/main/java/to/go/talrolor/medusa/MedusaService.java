/*
 * Queues analytics events in a local store and uploads them whenever the stream service reports it
 * can send data. Store setup, every send and the success callbacks of requests are all submitted
 * to one executor. The store is built there first; each send call adds its event to the store and
 * tries to upload the list the store returns; readiness signals trigger a flush of everything
 * queued, in batches. The store is told which events went through only when a request succeeds,
 * and it carries a version number so data from older store versions is cleared on upgrade.
 */
package to.go.talrolor.medusa;

import android.content.Context;
import android.telephony.TelephonyManager;

import arda.utils.network.NetworkInfoProvider;
import arda.utils.network.NetworkType;

import com.google.common.util.concurrent.FutureCallback;

import java.util.List;
import java.util.concurrent.ExecutorService;

import olympus.clients.commons.door.VoidResponse;
import olympus.clients.medusa.MedusaRequest;
import olympus.clients.medusa.MedusaStore;
import olympus.clients.medusa.ResponsivenessTracker;
import olympus.clients.medusa.events.MedusaEvent;
import olympus.clients.medusa.events.ResponsivenessEvent;
import olympus.clients.zeus.api.response.TeamProfile;

import to.go.melberio.StreamService;
import to.go.talbenor.TeamProfileService;
import to.go.beldelix.RequestBatcher;
import to.go.welvelix.OlympusRequestService;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.exception.CrashOnExceptionThreadPoolExecutor;
import to.talk.kvstore.JsonKVStore;
import to.talk.utils.event.EventHandler;
import to.talk.utils.threading.ExecutorUtils;
import to.talk.utils.threading.ThreadFactoryMaker;

public class MedusaService {
    /**
     * Batch size handed to RequestBatcher during a flush; each batch becomes its own request.
     */
    private static final int BATCH_SIZE = 50;
    /**
     * Passed to MedusaStore as its size limit; how the limit is enforced is up to the store.
     */
    private static final int MAX_EVENT_STORE_SIZE = 400;
    private static final int STORE_VERSION = 3;
    public static final String STORE_NAME = "medusa-store";

    private final String _storePrefix;
    private final OlympusRequestService _olympusRequestService;
    private final TelephonyManager _telephonyManager;
    private final StreamService _streamService;
    private final TeamProfileService _teamProfileService;
    private final NetworkInfoProvider _nwInfoProvider;
    /**
     * Assigned by the initializer task on _storeExecutor rather than in the constructor, so it
     * should only be read from tasks on that executor submitted after the initializer.
     */
    private MedusaStore _medusaStore;
    /**
     * Every task that touches _medusaStore, and the success callback of each upload, runs on this
     * executor.
     */
    private final ExecutorService _storeExecutor = new CrashOnExceptionThreadPoolExecutor(1, ThreadFactoryMaker.get("medusa-service"));
    private final String _appDomain;
    private final String _appVersion;

    public MedusaService(Context context, final StreamService streamService, TeamProfileService teamProfileService, OlympusRequestService olympusRequestService, String appDomain, String appVersion, ResponsivenessTracker responsivenessTracker, NetworkInfoProvider nwInfoProvider, String storePrefix) {
        _nwInfoProvider = nwInfoProvider;
        _telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        _streamService = streamService;
        _teamProfileService = teamProfileService;
        _olympusRequestService = olympusRequestService;
        _appDomain = appDomain;
        _appVersion = appVersion;
        _storePrefix = storePrefix;

        responsivenessTracker.addResponsivenessEventHandler(new EventHandler<ResponsivenessEvent>() {
            @Override
            public void run(ResponsivenessEvent event) {
                // Responsiveness events go through the same queue-and-send path as any other
                // event.
                send(event);
            }
        });

        // Submitted ahead of the flush tasks below so the store is built before they read it.
        _storeExecutor.submit(getMedusaStoreInitializerRunnable(context));

        streamService.addDataReadinessListener(new StreamService.StreamServiceDataReadinessListener() {
            @Override
            public void onReadyToSendData() {
                // The listener itself runs on the background pool, so the flush is handed over to
                // _storeExecutor to keep store access there.
                _storeExecutor.submit(getQueuedEventsSenderRunnable());
            }

            @Override
            public void onCannotSendData() {
            }
        }, ExecutorUtils.getBackgroundPoolExecutor());

        // Covers the case where the stream is already ready at construction time, so events
        // already in the store are flushed without waiting for a readiness callback.
        if (streamService.isReadyToSendData()) {
            _storeExecutor.submit(getQueuedEventsSenderRunnable());
        }
    }

    public void send(MedusaEvent event) {
        _storeExecutor.submit(getSendEventsRunnable(event));
    }

    private void sendQueuedEventsToMedusa() {
        // The loop does not wait for responses, so requests for several batches may be in flight
        // at once.
        RequestBatcher<MedusaEvent> batcher = new RequestBatcher<MedusaEvent>(_medusaStore.getQueuedEvents(), BATCH_SIZE);
        while (batcher.hasMore()) {
            sendEvents(batcher.getNextBatch());
        }
    }

    private void sendEvents(final List<MedusaEvent> events) {
        NetworkType networkType = _nwInfoProvider.getNetworkType();
        String carrierName = getCarrierName();
        // Network type and carrier are read even when nothing is sent; if the stream is not ready
        // or the list is empty, no request is made and the store is not told anything.
        if (canSendEvents() && events.size() > 0) {
            CrashOnExceptionFutures.addCallback(_olympusRequestService.sendRequest(new MedusaRequest(events,
                            "Android",
                            _teamProfileService.getUserJid().getUsername(),
                            _teamProfileService.getTeamProfile().get().getTeamId(),
                            _teamProfileService.getTeamProfile().get().getTeamName(),
                            _appDomain,
                            _appVersion,
                            networkType,
                            carrierName)),
                    new FutureCallback<VoidResponse>() {
                        @Override
                        public void onSuccess(VoidResponse response) {
                            // This is the only place the store learns that events were delivered;
                            // onFailure does nothing, so failed events are never marked as sent.
                            _medusaStore.queuedEventsSentSuccessfully(events);
                        }

                        @Override
                        public void onFailure(Throwable t) {
                        }
                    },
                    _storeExecutor);
        }
    }

    private String getCarrierName() {
        return _telephonyManager.getNetworkOperatorName();
    }

    private boolean canSendEvents() {
        return _streamService.isReadyToSendData();
    }

    private Runnable getQueuedEventsSenderRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                sendQueuedEventsToMedusa();
            }
        };
    }

    private Runnable getMedusaStoreInitializerRunnable(final Context context) {
        return new Runnable() {
            @Override
            public void run() {
                _medusaStore = new MedusaStore(new JsonKVStore(context, _storePrefix, STORE_NAME, STORE_VERSION) {
                    @Override
                    public void onVersionUpdate(int oldVersion, int newVersion) {
                        super.onVersionUpdate(oldVersion, newVersion);
                        if (oldVersion < STORE_VERSION) {
                            // events stored by older store versions are dropped
                            clearAll();
                        }
                    }
                }, MAX_EVENT_STORE_SIZE);
            }
        };
    }

    private Runnable getSendEventsRunnable(final MedusaEvent event) {
        return new Runnable() {
            @Override
            public void run() {
                // addToQueue stores the event and returns the list that is then offered for
                // upload, so one send call can carry more than the single event passed in.
                sendEvents(_medusaStore.addToQueue(event));
            }
        };
    }
}
