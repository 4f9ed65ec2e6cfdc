/*
 * Drives one door connection at a time through a small state machine guarded by _lock. connect
 * picks a plain or compressed Transport, wires it to a TransportListener and opens it on the
 * connect thread. The transport's callbacks come back into onTransportOpen, onTransportMessage,
 * onTransportAlert and onTransportShutdown, which update the state under the lock and hand all
 * listener and future work to the single event thread. Outgoing envelopes go through write, which
 * checks the state, encodes on the caller's thread and queues the bytes on the writer thread. A
 * ping task is scheduled when the connection opens and cancelled on shutdown.
 */
package to.talk.droid.door;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import net.jcip.annotations.GuardedBy;
import net.jcip.annotations.ThreadSafe;

import olympus.clients.commons.door.DoorEnvelopeType;
import olympus.rtls.client.RTLSClient;

import to.talk.droid.door.config.DoorConfig;
import to.talk.droid.door.config.IConnectionConfig;
import to.talk.droid.door.event.IEventLogger;

/*
 * ============================== DOOR WIRE SPEC ==============================
 * The one definition of what travels on the door connection; the app (this class) and the
 * stand-in door server both follow it.
 *
 * 1. Socket. TCP to the endpoint's host:port, then either
 *    - TLS  (transport "tls"/"compressedtls"): a standard TLS client handshake (TLS 1.2 or 1.3).
 *      The client checks the server certificate against the platform trust store (on a JVM:
 *      -Djavax.net.ssl.trustStore=...) and checks the host name/IP (endpoint identification
 *      "HTTPS"), so a local server's certificate must carry SAN IP:127.0.0.1 (and DNS:localhost).
 *      The door counts as authenticated when the handshake completes.
 *    - RTLS (transport "rtls"/"compressedrtls"): the records of olympus.rtls.* (client hello,
 *      server hello, app data, alert). Unauthenticated once the client hello is written,
 *      authenticated once the server hello validates. An RTLS alert record ends the connection and
 *      reaches the app as an alert.
 *    The bytes below are the plaintext carried by TLS or by RTLS app-data records; record and
 *    frame boundaries need not coincide.
 *
 * 2. Frame. 4-byte big-endian unsigned length N (0 <= N <= 16 MiB), then N body bytes.
 *    Framing sits outside compression: the length counts the bytes as sent.
 *
 * 3. Compression (only for compressedtls/compressedrtls). Each direction keeps ONE zlib stream
 *    (RFC 1950, with its 2-byte header at the very start) for the whole connection; each frame
 *    body is what the deflater emits for one envelope followed by a SYNC_FLUSH (ends in
 *    00 00 ff ff). The receiver feeds bodies, in order, into one inflater for the connection.
 *    Without compression the body is the envelope itself.
 *
 * 4. Envelope (UTF-8 header line, LF, then payload bytes up to the end of the body):
 *        KIND[ key=value]*\n<payload>
 *    Keys: conn (connection id), flow (flow id), method, to, ua. Values never contain spaces or
 *    control characters; a key that has no value is left out. Unknown keys are ignored.
 *    KIND is one of:
 *      client -> server
 *        START      to=<bare jid> flow=<id> ua=<UA info, percent-encoded as in a URL query>
 *                                                    payload: auth JSON (AuthPacket)
 *        END        conn=<id>                        payload: closing XML (may be empty)
 *        PING                                       payload: empty
 *      server -> client
 *        START_ACK  conn=<new id> flow=<START's flow> payload: empty
 *                   answers START; the app's sendStart future yields <new id>. It must be sent
 *                   before any envelope for that conn (the O_AUTH answer comes after it).
 *        ERROR      conn=<id> | flow=<START's flow>  payload: reason text
 *                   with conn: that stream broke; with only flow: that START was refused.
 *        END        conn=<id>                        payload: reason text ("ConnectionClosedByMH"
 *                                                     keeps the app offline)
 *        ALERT                                       payload: alert text (the connection stays up)
 *        PONG                                        payload: empty; answers PING
 *      both ways (data; KIND = olympus.clients.commons.door.DoorEnvelopeType name)
 *        S_PACKET | O_PACKET   conn=<id> [flow=<id>]            payload: XML stanza(s)
 *        O_AUTH                conn=<id> [flow=<id>]            payload: JSON text (auth result)
 *        O_REQUEST             conn=<id> flow=<id> [method=<m>] payload: JSON text
 *        O_RESPONSE | O_MESSAGE conn=<id> [flow=<id>] [method=<m>] payload: JSON text
 *    Several START/conn streams (one per team account) share one door connection.
 *
 * 5. Liveness. The client's socket read times out after DoorConfig socketTimeoutMillis (60 s by
 *    default) without a byte. The client sends PING when it has read nothing for half that time;
 *    the server must answer PONG at once. A server may also close idle connections.
 *
 * 6. Closing. Either side may close the socket at any time; all streams of the connection end.
 * ===========================================================================
 */

/**
 * The app's side of the door connection; see the wire spec above. One connection at a time,
 * opened over TLS or RTLS, optionally compressed; streams (START ... END) are multiplexed on it.
 * Writes go out in call order on one writer thread. Listeners and futures are called on one event
 * thread, in arrival order, never on a socket thread, so a listener may take its own locks while a
 * caller holding them disconnects. A START_ACK completes its future on that thread before the next
 * envelope is delivered, so a stream listener added in the future's direct callback sees the
 * stream's first envelope.
 */
@ThreadSafe
public class DoorClient {

    /**
     * Connection and stream events, delivered on the event thread in arrival order.
     */
    public interface DoorListener {
        void onBytesReceived(String connectionId, DoorEnvelopeType envelopeType, byte[] bytes);

        void onConnected(boolean isAuthenticated);

        void onEndReceived(String connectionId, String reason);

        void onErrorReceived(String connectionId, String reason);

        void onAlert(String text);

        void onDisconnected(Exception e, IConnectionConfig connectionConfig);
    }

    public interface DoorLogger {
        void log(String message);

        void logError(String message, Throwable throwable);
    }

    /**
     * The state goes DISCONNECTED -> CONNECTING in connect, then to CONNECTED or AUTHENTICATED in
     * onTransportOpen, and back to DISCONNECTED only in onTransportShutdown.
     */
    private enum State {
        DISCONNECTED, CONNECTING, CONNECTED, AUTHENTICATED
    }

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final DoorConfig _doorConfig;
    private final IDNSCache _dnsCache;
    private final DoorLogger _logger;
    /**
     * Copy-on-write, so the event thread iterates a snapshot while addListener runs on any thread;
     * adding the same listener twice keeps one entry.
     */
    private final CopyOnWriteArraySet<DoorListener> _listeners = new CopyOnWriteArraySet<>();
    /**
     * Four single-thread daemon executors, so none of them keeps the process alive. connect runs
     * the blocking socket setup, write keeps sends in call order, events runs every listener and
     * future callback, and ping runs the keep-alive check.
     */
    private final ExecutorService _connectExecutor =
            Executors.newSingleThreadExecutor(new ThreadFactoryBuilder().setNameFormat("door-connect").setDaemon(true).build());
    private final ExecutorService _writeExecutor =
            Executors.newSingleThreadExecutor(new ThreadFactoryBuilder().setNameFormat("door-write").setDaemon(true).build());
    private final ExecutorService _eventExecutor =
            Executors.newSingleThreadExecutor(new ThreadFactoryBuilder().setNameFormat("door-events").setDaemon(true).build());
    private final ScheduledExecutorService _pingExecutor =
            Executors.newSingleThreadScheduledExecutor(new ThreadFactoryBuilder().setNameFormat("door-ping").setDaemon(true).build());

    /**
     * Guards the fields marked with it; listeners are never called while it is held.
     */
    private final Object _lock = new Object();
    @GuardedBy("_lock")
    private State _state = State.DISCONNECTED;
    /**
     * The transport of the current connection, or null. Callbacks from any other transport are
     * recognised by identity and ignored.
     */
    @GuardedBy("_lock")
    private Transport _transport;
    @GuardedBy("_lock")
    private IConnectionConfig _connectionConfig;
    /**
     * Succeeds on the authenticated open or fails on shutdown, and is cleared in both cases.
     */
    @GuardedBy("_lock")
    private SettableFuture<Void> _connectFuture;
    /**
     * START envelopes waiting for their START_ACK, by flow id.
     */
    @GuardedBy("_lock")
    private final Map<String, SettableFuture<String>> _pendingStarts = new HashMap<>();
    @GuardedBy("_lock")
    private ScheduledFuture<?> _pingTask;
    /**
     * Written whenever a message arrives and read by the ping thread, hence volatile.
     * System.nanoTime keeps it independent of wall-clock changes.
     */
    private volatile long _lastReadNanos;

    public DoorClient(DoorConfig doorConfig, IDNSCache dnsCache, DoorLogger logger) {
        _doorConfig = doorConfig;
        _dnsCache = dnsCache;
        _logger = logger;
    }

    public void addListener(DoorListener listener) {
        _listeners.add(listener);
    }

    public boolean isDisconnected() {
        synchronized (_lock) {
            return _state == State.DISCONNECTED;
        }
    }

    public boolean isConnected() {
        synchronized (_lock) {
            return _state == State.CONNECTED || _state == State.AUTHENTICATED;
        }
    }

    public boolean isAuthenticated() {
        synchronized (_lock) {
            return _state == State.AUTHENTICATED;
        }
    }

    /**
     * The future succeeds once the TLS handshake is done and fails if the connection breaks first.
     */
    public SettableFuture<Void> connectThroughTLS(IEventLogger eventLogger, IConnectionConfig connectionConfig) {
        return connect(eventLogger, connectionConfig,
                new TLSSocket(connectionConfig.getHost(), connectionConfig.getPort(), connectionConfig.shouldUseCompression()));
    }

    /**
     * The future succeeds once the server hello validates and fails if the connection breaks first.
     */
    public SettableFuture<Void> connectThroughRTLS(IEventLogger eventLogger, IConnectionConfig connectionConfig,
            RTLSClient rtlsClient) {
        return connect(eventLogger, connectionConfig,
                new RTLSSocket(connectionConfig.getHost(), connectionConfig.getPort(), connectionConfig.shouldUseCompression(),
                        rtlsClient));
    }

    /**
     * Package-private entry used by both public connect methods; it allows only one connection at
     * a time.
     */
    SettableFuture<Void> connect(IEventLogger eventLogger, IConnectionConfig connectionConfig, final EventedSocket socket) {
        final SettableFuture<Void> connectFuture = SettableFuture.create();
        final Transport transport;
        synchronized (_lock) {
            // Any state other than DISCONNECTED, including CONNECTING, fails the new future at
            // once and leaves the current connection untouched.
            if (_state != State.DISCONNECTED) {
                connectFuture.setException(new AlreadyConnectedException("Door is " + _state));
                return connectFuture;
            }
            transport = socket.shouldUseCompression
                    ? new CompressedTransport(eventLogger, _logger)
                    : new Transport(eventLogger);
            // The listener keeps a reference to this transport, so its callbacks can be matched
            // against _transport later.
            transport.setListener(new TransportListener(transport));
            socket.setSocketTimeoutInMillis(_doorConfig.getSocketTimeoutMillis());
            // State, transport and future are all set under the lock before the connect thread
            // starts, so callbacks from the new transport already find it current.
            _state = State.CONNECTING;
            _transport = transport;
            _connectionConfig = connectionConfig;
            _connectFuture = connectFuture;
        }
        _logger.log("Connecting to " + connectionConfig.getHost() + ":" + connectionConfig.getPort() + " over "
                + connectionConfig.getProtocol() + (socket.shouldUseCompression ? " with compression" : ""));
        _connectExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    transport.connect(socket, _dnsCache);
                } catch (IOException | RuntimeException e) {
                    socket.close("connect failed");
                    transport.fireOnShutdown(e);
                }
            }
        });
        return connectFuture;
    }

    /**
     * Only closes the current transport and does nothing when none is set. The state stays as it
     * is until onTransportShutdown, the only place it returns to DISCONNECTED.
     */
    public void disconnect(String reason) {
        Transport transport;
        synchronized (_lock) {
            transport = _transport;
        }
        if (transport != null) {
            _logger.log("Disconnecting: " + reason);
            transport.close(reason);
        }
    }

    /**
     * @param method nullable; the door method the payload is for
     */
    public ListenableFuture<Void> sendPacket(String connectionId, String payload, DoorEnvelopeType envelopeType,
            String method, String flowId) {
        // payload must not be null; it is sent as UTF-8.
        return write(new DoorEnvelope(DoorEnvelope.Kind.of(envelopeType), connectionId, flowId, method, null,
                payload.getBytes(UTF8)));
    }

    /**
     * Starts a stream for bareJid; the future yields the connection id of the server's START_ACK.
     */
    public ListenableFuture<String> sendStart(String bareJid, String authJson, String flowId) {
        final SettableFuture<String> startFuture = SettableFuture.create();
        synchronized (_lock) {
            // Registered before the START is queued, so a START_ACK, ERROR or shutdown that comes
            // back quickly finds it. The map holds one future per flow id, so a repeated flow id
            // replaces the earlier entry.
            _pendingStarts.put(flowId, startFuture);
        }
        DoorEnvelope start = new DoorEnvelope(DoorEnvelope.Kind.START, null, flowId, null, bareJid,
                encodeUaInfo(_doorConfig.getUaInfoString()), authJson.getBytes(UTF8));
        final String startFlowId = flowId;
        ListenableFuture<Void> written = write(start);
        // Only a failed write is handled here; after a successful write the future waits for
        // START_ACK, a refusing ERROR or shutdown. The listener runs directly on whichever thread
        // completes the write future.
        written.addListener(new Runnable() {
            @Override
            public void run() {
                try {
                    written.get();
                } catch (Exception e) {
                    synchronized (_lock) {
                        _pendingStarts.remove(startFlowId);
                    }
                    // Unwraps the ExecutionException from get, so the caller sees the write's own
                    // exception.
                    startFuture.setException(e.getCause() != null ? e.getCause() : e);
                }
            }
        }, com.google.common.util.concurrent.MoreExecutors.directExecutor());
        return startFuture;
    }

    public ListenableFuture<Void> sendEnd(String connectionId, String xml) {
        return write(new DoorEnvelope(DoorEnvelope.Kind.END, connectionId, null, null, null,
                xml == null ? null : xml.getBytes(UTF8)));
    }

    /**
     * Percent-encodes for a URL query, where a space becomes '+', so the value carries no spaces;
     * e.g. "a b/c" becomes "a+b%2Fc".
     */
    private static String encodeUaInfo(String uaInfo) {
        if (uaInfo == null) {
            return null;
        }
        try {
            return URLEncoder.encode(uaInfo, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Fails at once with an IOException unless the state is CONNECTED or AUTHENTICATED, so nothing
     * can be sent while CONNECTING. The envelope is encoded on the caller's thread and the bytes
     * are queued on the single writer thread, so sends leave in call order.
     */
    private ListenableFuture<Void> write(final DoorEnvelope envelope) {
        final SettableFuture<Void> future = SettableFuture.create();
        final Transport transport;
        synchronized (_lock) {
            transport = _transport;
            if (transport == null || (_state != State.CONNECTED && _state != State.AUTHENTICATED)) {
                future.setException(new IOException("Door not connected"));
                return future;
            }
        }
        final byte[] bytes = envelope.encode();
        _writeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (_doorConfig.isTraceEnabled()) {
                    _logger.log("||>> " + envelope);
                }
                try {
                    transport.send(bytes);
                    // CompressedTransport shuts down instead of throwing when compression fails.
                    if (transport.isShutdown()) {
                        throw new IOException("Door transport shut down");
                    }
                    future.set(null);
                } catch (IOException e) {
                    future.setException(e);
                    transport.fireOnShutdown(e);
                }
            }
        });
        return future;
    }

    /**
     * May run more than once for a connection (over RTLS, first unauthenticated, then
     * authenticated). The connect future is therefore taken only on the authenticated call, and
     * the ping task is scheduled only the first time.
     */
    private void onTransportOpen(Transport transport, final boolean isAuthenticated) {
        SettableFuture<Void> authenticatedFuture = null;
        synchronized (_lock) {
            // Late callbacks from a transport that has already been replaced or shut down change
            // nothing.
            if (_transport != transport) {
                return;
            }
            _state = isAuthenticated ? State.AUTHENTICATED : State.CONNECTED;
            if (isAuthenticated) {
                authenticatedFuture = _connectFuture;
                _connectFuture = null;
            }
            if (_pingTask == null) {
                // Resetting here keeps the first check from measuring idle time from an older
                // connection's last read.
                _lastReadNanos = System.nanoTime();
                // The check runs every half socket timeout, e.g. 60000 ms gives 30000 ms. The
                // floor of 1 keeps a tiny timeout from giving a zero period, which
                // scheduleWithFixedDelay rejects.
                long period = Math.max(1, _doorConfig.getSocketTimeoutMillis() / 2);
                _pingTask = _pingExecutor.scheduleWithFixedDelay(getPingTask(transport), period, period,
                        TimeUnit.MILLISECONDS);
            }
        }
        _logger.log("Door connected, authenticated: " + isAuthenticated);
        final SettableFuture<Void> connectFuture = authenticatedFuture;
        // Listeners hear onConnected before the connect future succeeds, both on the event thread.
        _eventExecutor.execute(new Runnable() {
            @Override
            public void run() {
                for (DoorListener listener : _listeners) {
                    listener.onConnected(isAuthenticated);
                }
                if (connectFuture != null) {
                    connectFuture.set(null);
                }
            }
        });
    }

    private Runnable getPingTask(final Transport transport) {
        return new Runnable() {
            @Override
            public void run() {
                long idleMillis = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - _lastReadNanos);
                // Sends PING only after half the socket timeout without a read, so a busy
                // connection is never pinged.
                if (idleMillis >= _doorConfig.getSocketTimeoutMillis() / 2) {
                    synchronized (_lock) {
                        // write sends on whatever transport is current, so a task left from an
                        // older transport stops here instead of pinging a newer connection.
                        if (_transport != transport) {
                            return;
                        }
                    }
                    write(new DoorEnvelope(DoorEnvelope.Kind.PING, null, null, null, null, null));
                }
            }
        };
    }

    private void onTransportMessage(final byte[] message) {
        // Stamped here rather than on the event thread, so work queued there cannot make the
        // connection look idle.
        _lastReadNanos = System.nanoTime();
        _eventExecutor.execute(new Runnable() {
            @Override
            public void run() {
                handleMessage(message);
            }
        });
    }

    private void handleMessage(byte[] message) {
        final DoorEnvelope envelope;
        try {
            // A malformed envelope is logged and dropped; the connection stays up.
            envelope = DoorEnvelope.decode(message);
        } catch (IllegalArgumentException e) {
            _logger.logError("Dropping malformed door envelope of " + message.length + " bytes", e);
            return;
        }
        if (_doorConfig.isTraceEnabled()) {
            _logger.log("||<< " + envelope);
        }
        switch (envelope.kind) {
            case START_ACK: {
                SettableFuture<String> startFuture;
                synchronized (_lock) {
                    // Removing the entry means a second ack for the same flow finds nothing and is
                    // only logged.
                    startFuture = _pendingStarts.remove(envelope.flowId);
                }
                if (startFuture == null || envelope.connectionId == null) {
                    _logger.logError("Unexpected start ack: " + envelope, null);
                } else {
                    startFuture.set(envelope.connectionId);
                }
                break;
            }
            case ERROR: {
                SettableFuture<String> startFuture = null;
                // Only an ERROR with a flow and no conn can refuse a pending START. One with a
                // conn, or whose flow matches nothing pending, goes to the listeners.
                if (envelope.connectionId == null && envelope.flowId != null) {
                    synchronized (_lock) {
                        startFuture = _pendingStarts.remove(envelope.flowId);
                    }
                }
                if (startFuture != null) {
                    startFuture.setException(new Exception("Start refused: " + envelope.getPayloadString()));
                } else {
                    for (DoorListener listener : _listeners) {
                        listener.onErrorReceived(envelope.connectionId, envelope.getPayloadString());
                    }
                }
                break;
            }
            case END:
                for (DoorListener listener : _listeners) {
                    listener.onEndReceived(envelope.connectionId, envelope.getPayloadString());
                }
                break;
            case ALERT:
                fireAlert(envelope.getPayloadString());
                break;
            case PING:
                // Queued through write like any other send, echoing the PING's flow id.
                write(new DoorEnvelope(DoorEnvelope.Kind.PONG, null, envelope.flowId, null, null, null));
                break;
            case PONG:
                break;
            // Client-only kinds from the server are logged, not delivered.
            case START:
                _logger.logError("Unexpected envelope from server: " + envelope, null);
                break;
            // The remaining kinds are data envelopes and go to every listener as the matching
            // DoorEnvelopeType.
            default:
                for (DoorListener listener : _listeners) {
                    listener.onBytesReceived(envelope.connectionId, envelope.kind.toEnvelopeType(), envelope.payload);
                }
        }
    }

    /**
     * Transport-level alerts go through the same event thread as envelopes, so they keep their
     * place in arrival order.
     */
    private void onTransportAlert(final String text) {
        _eventExecutor.execute(new Runnable() {
            @Override
            public void run() {
                fireAlert(text);
            }
        });
    }

    private void fireAlert(String text) {
        _logger.log("Door alert: " + text);
        for (DoorListener listener : _listeners) {
            listener.onAlert(text);
        }
    }

    /**
     * Acts once per transport, because the identity check drops repeats and stale transports.
     * Under the lock it snapshots what must be failed, cancels the ping task and resets every
     * connection field, so a new connect can start immediately. All futures and listeners are then
     * handled on the event thread.
     */
    private void onTransportShutdown(Transport transport, final Exception e) {
        final boolean wasOpen;
        final IConnectionConfig connectionConfig;
        final SettableFuture<Void> connectFuture;
        final List<SettableFuture<String>> pendingStarts;
        synchronized (_lock) {
            if (_transport != transport) {
                return;
            }
            wasOpen = _state == State.CONNECTED || _state == State.AUTHENTICATED;
            connectionConfig = _connectionConfig;
            connectFuture = _connectFuture;
            // Copied because the map is cleared before the futures are failed outside the lock.
            pendingStarts = new ArrayList<>(_pendingStarts.values());
            _pendingStarts.clear();
            if (_pingTask != null) {
                // false lets a ping that is already running finish instead of interrupting it.
                _pingTask.cancel(false);
                _pingTask = null;
            }
            _state = State.DISCONNECTED;
            _transport = null;
            _connectFuture = null;
        }
        _logger.log("Door transport shut down: " + e);
        _eventExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Pending starts fail first, then the connect future, then the listeners, all with
                // the same exception.
                for (SettableFuture<String> startFuture : pendingStarts) {
                    startFuture.setException(e);
                }
                if (connectFuture != null) {
                    connectFuture.setException(e);
                }
                // A connect that never opened is reported through its future only.
                if (wasOpen) {
                    for (DoorListener listener : _listeners) {
                        listener.onDisconnected(e, connectionConfig);
                    }
                }
            }
        });
    }

    /**
     * Binds the callbacks to one transport, so open and shutdown from an old transport can be told
     * apart from the current one; messages and alerts are forwarded without that check.
     */
    private class TransportListener implements Transport.Listener {
        private final Transport _owner;

        TransportListener(Transport owner) {
            _owner = owner;
        }

        @Override
        public void onOpen(boolean isAuthenticated) {
            onTransportOpen(_owner, isAuthenticated);
        }

        @Override
        public void onMessage(byte[] message) {
            onTransportMessage(message);
        }

        @Override
        public void onAlert(String text) {
            onTransportAlert(text);
        }

        @Override
        public void onShutdown(Exception e) {
            onTransportShutdown(_owner, e);
        }
    }
}
