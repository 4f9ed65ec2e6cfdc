/*
 * Base for one outgoing request whose outcome is delivered through a future. Each instance gets a
 * unique id and an envelope type at construction. Subclasses supply the stanza and decide whether
 * a reply is an error, a partial sub-response or the final one. processResponse settles the future
 * with a value or an exception. The timeout methods drive a debounce task whose callback fails the
 * future with request-timeout.
 */
package olympus.clients.commons.door;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import olympus.clients.commons.xmpp.UniqueID;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.threading.DebounceTask;

/**
 * Encapsulates generic logic for a request and its response handling.
 *
 * Subclasses have to provide the actual request object and result handling.
 *
 * In most cases it should be sufficient to implement processFinalResponse;
 * for requests that result in multiple responses the sub-response
 * methods have to be implemented too.
 *
 * @param <Q> Request stanza type.
 * @param <R> Response stanza type.
 * @param <V> Result type.
 */
public abstract class Request<Q, R, V> {

    protected static final Logger _logger = LoggerFactory.getTrimmer(Request.class, "request");

    /**
     * Null until startTimeoutTimer runs, which is why stop and restart check it first.
     */
    private DebounceTask _timeoutTask;
    private final DoorEnvelopeType _doorEnvelopeType;
    protected final SettableFuture<V> _responseFuture;
    protected final String _id;

    protected Request(DoorEnvelopeType doorEnvelopeType) {
        this._doorEnvelopeType = doorEnvelopeType;
        this._responseFuture = SettableFuture.create();
        this._id = UniqueID.generateUniqueId();
    }

    public String getId() {
        return _id;
    }

    public abstract Q getRequestStanza();

    /**
     * Returns null unless a subclass overrides it.
     */
    protected String getTo() {
        return null;
    }

    public final DoorEnvelopeType getDoorEnvelopeType() {
        return _doorEnvelopeType;
    }

    public abstract boolean isSubResponse(R reply);
    public abstract void processSubResponse(R reply);

    protected abstract boolean isError(R reply);
    protected abstract Optional<V> processFinalResponse(R reply);

    public final void processResponse(R reply) {

        // Errors are checked first, so processFinalResponse only sees non-error replies. The
        // exception comes from processError, which subclasses can override.
        if (isError(reply)) {
            _logger.debug("Request {} failed with error: {}", _id, reply);
            _responseFuture.setException(processError(reply));
        } else {

            final Optional<V> result = processFinalResponse(reply);
            // An absent result means the reply could not be parsed, so the future is failed rather
            // than left pending.
            if (result.isPresent()) {
                _logger.info("Request {} successful. Result is {}", _id, result.get());
                _responseFuture.set(result.get());
            } else {
                _logger.error("Failed to parse response stanza: {}", reply);
                _responseFuture.setException(new Throwable("Failed to parse response"));
            }
        }
    }

    public final ListenableFuture<V> getResponseFuture() {
        return _responseFuture;
    }

    /**
     * A SettableFuture keeps only its first completion, so a failure or timeout arriving after a
     * response has set the future has no effect.
     */
    public void onRequestFail() {
        _responseFuture.setException(new Throwable("request-failed"));
    }

    public void onRequestTimeout() {
        _responseFuture.setException(new Throwable("request-timeout"));
    }

    public void startTimeoutTimer(long timeout) {
        // Calling run starts the countdown here, and restartTimeoutTimer calls run again on the
        // same task.
        _timeoutTask = new DebounceTask(new Runnable() {

            @Override
            public void run() {
                onRequestTimeout();
            }
        }, timeout);
        _timeoutTask.run();
    }

    public void stopTimeoutTimer() {
        if (_timeoutTask != null) {
            _timeoutTask.cancel();
        }
    }

    public void restartTimeoutTimer() {
        if (_timeoutTask != null) {
            _timeoutTask.run();
        }
    }

    /**
     * By default every error reply maps to a generic request-failed throwable. Override this to
     * carry details from the reply.
     */
    protected Throwable processError(R reply) {
        return new Throwable("request-failed");
    }
}
