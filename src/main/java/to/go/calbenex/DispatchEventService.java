/*
 * Hands a dispatch request to OlympusRequestService only after StreamService reports the stream
 * ready, and returns that service's future unchanged. When the stream is not ready, it returns an
 * already-failed future and sends nothing. Callers therefore see both the missing connection and
 * any request failure through the failure path of the same future.
 */
package to.go.calbenex;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import javax.inject.Inject;

import to.go.calbenex.client.request.DispatchEventRequest;
import to.go.calbenex.client.response.ToasterResponse;
import to.go.melberio.StreamService;
import to.go.welvelix.OlympusRequestService;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

/**
 * Sends client events (button presses, slash commands, url unfurls ...) to the integrations'
 * app service. An event is an action of the user, so it is sent only on a stream ready for data,
 * never queued for a later connection.
 */
public class DispatchEventService {
    private static final Logger _logger = LoggerFactory.getTrimmer(DispatchEventService.class, "integrations");

    private final StreamService _streamService;
    private final OlympusRequestService _olympusRequestService;

    @Inject
    public DispatchEventService(StreamService streamService, OlympusRequestService olympusRequestService) {
        _streamService = streamService;
        _olympusRequestService = olympusRequestService;
    }

    /**
     * Yields the toast the app service answered with, if any; fails at once when the stream is not
     * connected.
     */
    public ListenableFuture<Optional<ToasterResponse>> dispatch(DispatchEventRequest request) {
        // Checked once, at call time; nothing here watches the stream after the request has been
        // handed on.
        if (!_streamService.isReadyToSendData()) {
            _logger.debug("stream not ready, not dispatching: {}", request);
            // A failed future rather than a thrown exception keeps the caller's error handling in
            // one place; its cause is a plain Throwable carrying the message below.
            return Futures.immediateFailedFuture(new Throwable("Could not dispatch event since stream is not connected"));
        }
        _logger.debug("dispatching: {}", request);
        return _olympusRequestService.sendRequest(request);
    }
}
