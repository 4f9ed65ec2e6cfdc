/*
 * Sends requests to the server over a transport and matches incoming replies to them by request
 * id. Each sent request waits in a shared pending map until one of three things happens: its final
 * response arrives, its send fails, or the stream reports it can no longer send data. In the last
 * two cases the request is told it failed and is dropped from the map. Replies arrive either as
 * packets carrying an "id" attribute or as JSON response envelopes. Both paths end in the same id
 * lookup, which lets a request take any number of sub-responses before its final one.
 */
package to.go.welvelix;

import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import olympus.clients.commons.door.DoorEnvelopeType;
import olympus.clients.commons.door.Request;
import olympus.clients.commons.oms.OMSRequest;
import olympus.clients.commons.oms.OMSResponse;

import org.json.JSONObject;

import to.go.melberio.StreamService;
import to.go.dorsarex.TransportService;
import to.talk.droid.json.util.JsonParser;
import to.talk.droid.parser.IPacket;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.threading.ExecutorUtils;

public class OlympusRequestService {
    private static final Logger _logger = LoggerFactory.getTrimmer(OlympusRequestService.class, "olympus");

    /**
     * Requests awaiting a final response, keyed by request id. The calling thread and the listener
     * executors both use it, so it is a concurrent map.
     */
    private final Map<String, Request> _pendingRequests = new ConcurrentHashMap<>(1);
    private final StreamService _streamService;
    private final TransportService _transportService;
    /**
     * Parser for JSON reply envelopes, built once and reused for every envelope.
     */
    private final JsonParser<OMSResponse> _omsResponseParser;

    public OlympusRequestService(StreamService streamService, TransportService transportService) {
        _streamService = streamService;
        _transportService = transportService;

        // Listeners are attached during construction, so a constructed service already routes
        // replies and stream failures.
        attachStreamBrokenListener();
        attachTransportListeners();

        _omsResponseParser = new JsonParser<>(OMSResponse.class);
    }

    private void attachStreamBrokenListener() {
        _streamService.addDataReadinessListener(new StreamService.StreamServiceDataReadinessListener() {
            @Override
            public void onCannotSendData() {
                // Every request still waiting at this moment is failed; requests added later are
                // not affected.
                failPendingRequests();
            }

            @Override
            public void onReadyToSendData() {
            }
        }, ExecutorUtils.getBackgroundPoolExecutor());
    }

    /**
     * Walks the live entry set, failing each request and then removing its entry through the
     * iterator. The ConcurrentHashMap iterator tolerates puts made meanwhile, which may or may not
     * be visited.
     */
    private void failPendingRequests() {
        Iterator<Map.Entry<String, Request>> it = _pendingRequests.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Request> entry = it.next();
            entry.getValue().onRequestFail();
            it.remove();
        }
    }

    private void attachTransportListeners() {
        _transportService.addPacketListener(new TransportService.IPacketListener() {
            @Override public void onPacketReceived(IPacket packet) {
                // Any packet with an id attribute is offered to the matcher, and packets without
                // one are ignored. Ids with no pending request are dropped there.
                final Optional<String> stanzaId = packet.getAttribute("id");
                if (stanzaId.isPresent()) {
                    handleResponseForRequestId(packet, stanzaId.get());
                }
            }
        }, ExecutorUtils.getSingleThreadedAppExecutor());

        _transportService.addJsonListener(new TransportService.IJsonListener() {
            @Override public void onJsonReceived(JSONObject data, DoorEnvelopeType doorEnvelopeType) {
                // Only response envelopes are handled. The envelope must parse into an OMSResponse
                // and carry a non-empty payload, otherwise it is dropped. optString returns an
                // empty string for a missing key, which the check treats as absent.
                if (DoorEnvelopeType.O_RESPONSE == doorEnvelopeType) {
                    final String dataAsJsonString = data.toString();
                    final String payload = data.optString("payload");
                    final Optional<OMSResponse> omsResponse = getOMSResponse(dataAsJsonString);
                    if (omsResponse.isPresent() && !Strings.isNullOrEmpty(payload)) {
                        final OMSResponse response = omsResponse.get();
                        // The raw payload string is attached to the parsed response before
                        // matching, so the request can read it.
                        response.setJsonPayload(payload);
                        handleResponseForRequestId(response, response.getId());
                    }
                }
            }

        }, ExecutorUtils.getSingleThreadedAppExecutor());
    }

    /**
     * Process the received response object for the request id. Responses for unknown ids are ignored.
     */
    private void handleResponseForRequestId(Object p, String id) {
        final Request request = _pendingRequests.get(id);
        if (request != null) {
            // A sub-response keeps the request pending and restarts its timer, so each partial
            // reply pushes the deadline out again. Anything else counts as the final response.
            if (request.isSubResponse(p)) {
                request.restartTimeoutTimer();
                request.processSubResponse(p);
            } else {
                request.stopTimeoutTimer();
                request.processResponse(p);

                // The final response has been processed, so the request is no longer pending.
                _pendingRequests.remove(id);
            }
        }
    }

    private Optional<OMSResponse> getOMSResponse(String json) {
        return _omsResponseParser.deserialize(json);
    }

    /**
     * Sends request and register time out event
     */
    public <T> ListenableFuture<T> sendRequest(Request<?, ?, T> request, long requestTimeoutInMillis) {
        // The timer starts before the request is registered and sent, so the timeout counts from
        // this call. The one-argument overload starts no timer.
        request.startTimeoutTimer(requestTimeoutInMillis);
        return sendRequest(request);
    }

    /**
     * Stores the request as pending and sends it to the server.
     * The request's response future completes when the matching response is received.
     *
     * @param request Request which is to be sent
     * @return the request's response future
     */
    public <T> ListenableFuture<T> sendRequest(final Request<?, ?, T> request) {
        // Registered before sending so that a reply arriving quickly on a listener thread finds
        // the request. Each failure path below removes it again through failRequest.
        _pendingRequests.put(request.getId(), request);

        // If the stream is not ready, nothing is sent and the request fails at once, yet its
        // response future is still returned.
        if (_streamService.isReadyToSendIdempotentRequests()) {
            _logger.info("Sending request for {}. ID no. {}", request.getClass().getName(), request.getId());
            ListenableFuture<Void> sentResult = null;
            DoorEnvelopeType doorEnvelopeType = request.getDoorEnvelopeType();

            // O_PACKET and S_PACKET share the packet path and need the stanza to be an IPacket.
            // O_REQUEST needs the request to be an OMSRequest so its method goes with the JSON.
            // Any other type fails the request and leaves sentResult null, so no send callback is
            // attached.
            switch (doorEnvelopeType) {
                case O_PACKET:
                case S_PACKET: sentResult = _transportService.sendPacket((IPacket)request.getRequestStanza(), doorEnvelopeType, request.getId());
                    break;
                case O_REQUEST: sentResult = _transportService.sendJsonFromObject(request.getRequestStanza(), doorEnvelopeType, ((OMSRequest)request).getMethod(), request.getId());
                    break;
                default: _logger.debug("Invalid door envelope type: {} in request: {}", doorEnvelopeType, request);
                    failRequest(request);
            }
            if (sentResult != null) {
                // Only a failed send is acted on; a successful send leaves the request pending in
                // the map.
                CrashOnExceptionFutures.addCallback(sentResult, new FutureCallback<Void>() {

                    @Override public void onFailure(Throwable t) {
                        _logger.debug("Request {} failed due to", request, t);
                        failRequest(request);
                    }

                    @Override public void onSuccess(Void result) {
                    }
                });
            }
        } else {
            _logger.debug("Not ready to send idempotent requests. Cannot send request: {}", request);
            failRequest(request);
        }

        return request.getResponseFuture();
    }

    /**
     * Removes before notifying, so the id is already gone from the map when the request is told it
     * failed. Removing an absent id changes nothing.
     */
    private void failRequest(Request request) {
        _pendingRequests.remove(request.getId());
        request.onRequestFail();
    }
}
