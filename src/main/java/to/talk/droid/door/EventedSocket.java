/*
 * Abstract base for a socket that passes connection milestones, incoming data and failures to a
 * single SocketListener. Subclasses implement connect, send and close, and call the fire methods
 * as events happen. Each fire method reads the listener under _lock and calls it only if one is
 * set. setListener and clearListener take the same lock, so registering a listener and delivering
 * a callback never overlap. isConnected needs the socket to have been assigned by a subclass's
 * connect or by setSocket.
 */
package to.talk.droid.door;

import com.google.common.base.Optional;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;

abstract class EventedSocket
{
    /**
     * Destination fixed at construction; getInetEndpoint builds a fresh address from these values
     * each time it is called.
     */
    final String host;
    final int port;
    final boolean shouldUseCompression;
    protected Socket socket;
    /**
     * Guarded by _lock for writes and for the null-checked reads in the fire methods; while it is
     * null, events are dropped.
     */
    SocketListener listener;

    private final Object _lock = new Object ();
    /**
     * Read timeout that RTLSSocket.connect applies with setSoTimeout and passes to later handshake
     * and first-byte events; changing it after connect leaves the open socket's timeout as it was.
     */
    protected int socketTimeoutInMillis = 60000;

    /**
     * Connect timeout of 30 000 ms, used by RTLSSocket for socket.connect and reported with the
     * TCP handshake event.
     */
    static final int SOCKET_TIMEOUT_MILLIS = 30 * 1000;

    protected EventedSocket (String host,
            int port,
            boolean shouldUseCompression)
    {
        this.host = host;
        this.port = port;
        this.shouldUseCompression = shouldUseCompression;
    }

    // Prefers a cached IP for the host; falls back to the host name otherwise.
    InetSocketAddress getInetEndpoint (IDNSCache dnsCache)
    {
        // Stays null when there is no cache or no cached entry. For example, with dnsCache null
        // the block is skipped and the host-name constructor is used, which resolves the name.
        InetSocketAddress addr = null;
        if (dnsCache != null)
        {
            Optional<String> cachedIP = dnsCache.getCachedIPAddress (host);
            if (cachedIP.isPresent ())
            {
                addr = new InetSocketAddress (cachedIP.get (), port);
            }
        }
        if (addr == null)
        {
            addr = new InetSocketAddress (host, port);
        }
        return addr;
    }

    public abstract void connect (IDNSCache dnsCache) throws IOException;

    public abstract void send (byte[] b) throws IOException;

    public abstract void close (String reason);

    public void setSocketTimeoutInMillis (int socketTimeoutInMillis)
    {
        this.socketTimeoutInMillis = socketTimeoutInMillis;
    }

    public boolean isConnected ()
    {
        // The socket must be assigned first; a socket that connected and was later closed reports
        // false.
        return socket.isConnected () && !socket.isClosed ();
    }

    public void setListener (final SocketListener listener)
    {
        // Uses the same lock as the fire methods, so a listener is never replaced while a callback
        // is running.
        synchronized (_lock)
        {
            this.listener = listener;
        }
    }

    public void clearListener ()
    {
        synchronized (_lock)
        {
            this.listener = null;
        }
    }

    void setSocket (Socket socket)
    {
        this.socket = socket;
    }

    /**
     * Each fire method holds _lock for the whole callback, so a slow listener delays other events,
     * setListener and clearListener until it returns.
     */
    void fireDNSResolved (final long timeTaken, final InetSocketAddress inetAddress)
    {
        synchronized (_lock)
        {
            if (this.listener != null)
                this.listener.onDNSResolved (timeTaken, inetAddress);
         }
    }

    void fireTCPHandshakeDone (final long timeTaken, 
            int timeoutInMillis)
    {
        synchronized (_lock)
        {
            if (this.listener != null)
                this.listener.onTCPHandshake (timeTaken, timeoutInMillis);
        }
    }

    void fireProtocolHandshakeDone (final long timeTaken, 
            int timeoutInMillis)
    {
        synchronized (_lock)
        {
            if (this.listener != null)
                this.listener.onProtocolHandshake (timeTaken, timeoutInMillis);
        }
    }

    /**
     * RTLSSocket passes false when the wrapper has data ready before authentication and true after
     * authentication.
     */
    void fireOpenListener (final boolean dataInBuffer)
    {
        synchronized (_lock)
        {
            if (this.listener != null)
                this.listener.onOpen (dataInBuffer);
        }
    }

    void fireFirstByteRead (final long timeTaken,
            final int socketTimeout)
    {
        synchronized (_lock)
        {
            if (this.listener != null)
                this.listener.onFirstByteReceived (timeTaken, socketTimeout);
        }
    }

    void fireCloseListener (final String reason)
    {
        synchronized (_lock)
        {
            if (this.listener != null)
                this.listener.onClose (reason);
        }
    }

    void fireErrorListener (final Exception ex)
    {
        synchronized (_lock)
        {
            if (this.listener != null)
                this.listener.onError (ex);
        }
    }

    void fireAlertListener (final byte[] alert)
    {
        synchronized (_lock)
        {
            if (this.listener != null)
                this.listener.onAlert (alert);
        }
    }

    void fireDataListener (ByteBuffer buf)
    {
        synchronized (_lock)
        {
            if (this.listener != null)
                this.listener.onData (buf);
        }
    }
}
