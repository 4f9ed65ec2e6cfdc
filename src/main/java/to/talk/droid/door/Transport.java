/*
 * Wires an EventedSocket to a Listener. connect creates a fresh FrameMaker and event manager,
 * registers this object on the socket and blocks in the socket's connect. Socket data is cut into
 * frames whose bodies reach onMessage, and socket close, socket error and framing errors all end
 * in fireOnShutdown. Shutdown happens at most once, guarded by an AtomicBoolean. It detaches and
 * closes the socket, reports a connection event if no byte had been received yet, and drops the
 * listener, so events that arrive later are ignored.
 */
package to.talk.droid.door;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.concurrent.atomic.AtomicBoolean;

import to.talk.droid.door.event.IEventLogger;

/**
 * Carries door frames over one {@link EventedSocket}: {@link #send} frames a message, received
 * bytes are cut into frames by a {@link FrameMaker} and each frame body goes to the listener as a
 * message. Reports the socket's connection milestones to a {@link DoorConnectionEventManager}.
 * Shuts down once; after that no event reaches the listener.
 */
public class Transport implements SocketListener {

    interface Listener {
        void onOpen(boolean isAuthenticated);

        void onMessage(byte[] message);

        void onAlert(String text);

        void onShutdown(Exception e);
    }

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final IEventLogger _eventLogger;
    private final AtomicBoolean _isShutdown = new AtomicBoolean(false);
    private volatile Listener _listener;
    private volatile EventedSocket _socket;
    private FrameMaker _frameMaker;
    private DoorConnectionEventManager _eventManager;
    /**
     * Set on the first received byte; from then on, shutdown no longer reports a connection event.
     */
    private volatile boolean _firstByteReceived;

    public Transport(IEventLogger eventLogger) {
        _eventLogger = eventLogger;
    }

    void setListener(Listener listener) {
        _listener = listener;
    }

    /**
     * Blocks until the socket is connected (for TLS, until the handshake is done).
     */
    void connect(EventedSocket socket, IDNSCache dnsCache) throws IOException {
        DoorConnectionEventManager.TransportType transportType = socket instanceof RTLSSocket
                ? DoorConnectionEventManager.TransportType.RTLS
                : DoorConnectionEventManager.TransportType.TLS;
        _eventManager = new DoorConnectionEventManager(_eventLogger, transportType, socket.shouldUseCompression);
        _frameMaker = new FrameMaker(getFrameListener());
        _socket = socket;
        // Registered before connect so the timing callbacks fired during connect reach the event
        // manager.
        socket.setListener(this);
        socket.connect(dnsCache);
    }

    /**
     * Sends data as one frame. Not safe for concurrent calls: frames of two calls could interleave.
     */
    public void send(byte[] data) throws IOException {
        EventedSocket socket = _socket;
        // Also refuses after shutdown, even though _socket is still set.
        if (socket == null || _isShutdown.get()) {
            throw new IOException("Transport is not connected");
        }
        socket.send(FrameMaker.makeFrame(data));
    }

    void close(String reason) {
        EventedSocket socket = _socket;
        if (socket != null) {
            // If the socket reports this close through onClose first, that shutdown wins and the
            // call below returns at once, so the reason the listener sees can be the socket's.
            socket.close(reason);
        }
        fireOnShutdown(new Exception(reason));
    }

    boolean isShutdown() {
        return _isShutdown.get();
    }

    protected FrameMaker.FrameListener getFrameListener() {
        return new FrameMaker.FrameListener() {
            @Override
            public void onNewFrame(byte[] payload) {
                fireOnMessage(payload);
            }
        };
    }

    protected void fireOnMessage(byte[] message) {
        Listener listener = _listener;
        if (listener != null && !_isShutdown.get()) {
            listener.onMessage(message);
        }
    }

    protected void fireOnShutdown(Exception e) {
        // Only the first caller gets past here; close, onClose, onError and framing errors may all
        // race.
        if (!_isShutdown.compareAndSet(false, true)) {
            return;
        }
        // A connection event is sent only for connections that ended before their first byte, such
        // as failed connects.
        if (!_firstByteReceived && _eventManager != null) {
            _eventManager.sendEvent(String.valueOf(e));
        }
        // Cleanup runs before the listener is told, and the listener is cleared so no later event
        // reaches it.
        cleanup();
        Listener listener = _listener;
        _listener = null;
        if (listener != null) {
            listener.onShutdown(e);
        }
    }

    /**
     * Detaches from the socket and closes it; runs once, on shutdown.
     */
    protected void cleanup() {
        EventedSocket socket = _socket;
        if (socket != null) {
            // Detached first so the socket's own close callback does not come back into this
            // transport.
            socket.clearListener();
            socket.close("transport shut down");
        }
        if (_frameMaker != null) {
            _frameMaker.reset();
        }
    }

    @Override
    public void onOpen(boolean isAuthenticated) {
        Listener listener = _listener;
        if (listener != null && !_isShutdown.get()) {
            listener.onOpen(isAuthenticated);
        }
    }

    @Override
    public void onClose(String reason) {
        fireOnShutdown(new Exception("Socket closed: " + reason));
    }

    @Override
    public void onError(Exception e) {
        fireOnShutdown(e);
    }

    @Override
    public void onData(ByteBuffer buf) {
        try {
            _frameMaker.consume(buf);
        } catch (IOException e) {
            fireOnShutdown(e);
        }
    }

    @Override
    public void onAlert(byte[] data) {
        Listener listener = _listener;
        if (listener != null && !_isShutdown.get()) {
            listener.onAlert(new String(data, UTF8));
        }
    }

    @Override
    public void onDNSResolved(long timeTaken, InetSocketAddress inetAddress) {
        _eventManager.onDNSResolved(String.valueOf(inetAddress), timeTaken);
    }

    @Override
    public void onTCPHandshake(long timeTaken, long socketTimeout) {
        // The event manager takes the timeout before the time taken, the reverse of this
        // callback's order.
        _eventManager.onTCPHandshake(socketTimeout, timeTaken);
    }

    @Override
    public void onProtocolHandshake(long timeTaken, long socketTimeout) {
        _eventManager.onProtocolHandshake(socketTimeout, timeTaken);
    }

    @Override
    public void onFirstByteReceived(long timeTaken, long socketTimeout) {
        _firstByteReceived = true;
        _eventManager.onFirstByteReceived(socketTimeout, timeTaken);
    }
}
