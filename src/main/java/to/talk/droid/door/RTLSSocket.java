/*
 * Opens a plain TCP socket and hands it to an RTLS SocketWrapper, which turns the wrapper's events
 * into EventedSocket listener events. connect runs address lookup, then the TCP connect, then
 * starts the wrapper. _lastMilestoneTime records the end of each stage, so each timing event
 * reports the time since the previous milestone. send writes through the wrapper and therefore
 * needs connect to have run first.
 */
package to.talk.droid.door;

import android.os.SystemClock;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;

import olympus.rtls.client.RTLSClient;
import olympus.rtls.client.SocketWrapper;

class RTLSSocket extends EventedSocket
{
    private SocketWrapper _socketWrapper;
    private final RTLSClient _rtlsClient;
    /**
     * Set in connect and in the authenticated and first-byte callbacks; each of these reports the
     * time since the stored value and then updates it.
     */
    private long _lastMilestoneTime;

    public RTLSSocket (String host, int port, boolean shouldUseCompression,
        RTLSClient rtlsClient)
    {
        super (host, port, shouldUseCompression);
        _rtlsClient = rtlsClient;
    }

    @Override
    public void connect (IDNSCache dnsCache) throws IOException
    {
        // elapsedRealtime is monotonic, so the measured durations are not affected by changes to
        // the wall clock.
        long start = SystemClock.elapsedRealtime ();
        InetSocketAddress inetEndpoint = getInetEndpoint (dnsCache);
        long end = SystemClock.elapsedRealtime ();
        // Example: start 1000 and end 1040 gives onDNSResolved(40, endpoint), and the TCP stage is
        // then measured from 1040.
        fireDNSResolved (end-start, inetEndpoint);
        _lastMilestoneTime = end;

        socket = new Socket ();
        socket.connect (inetEndpoint,
                EventedSocket.SOCKET_TIMEOUT_MILLIS);
        // The read timeout comes from socketTimeoutInMillis (60000 by default), while the connect
        // timeout above is the fixed 30000; TCP_NODELAY sends small writes without waiting to
        // batch them.
        socket.setSoTimeout (socketTimeoutInMillis);
        socket.setTcpNoDelay (true);

        end = SystemClock.elapsedRealtime ();
        fireTCPHandshakeDone (end-_lastMilestoneTime,
                EventedSocket.SOCKET_TIMEOUT_MILLIS);
        _lastMilestoneTime = end;

        _socketWrapper = new SocketWrapper (socket, _rtlsClient);
        // The listener is attached before start, so events that follow start reach this socket.
        _socketWrapper.setListener (getSocketWrapperListener ());
        _socketWrapper.start ();
    }

    @Override
    public void send (byte[] b) throws IOException
    {
        _socketWrapper.write (ByteBuffer.wrap (b));
    }

    @Override
    public void close (String reason)
    {
        // Closing before connect does nothing, and no close event is fired here; listeners hear
        // only what the wrapper reports through onClose.
        if (_socketWrapper != null)
        {
            _socketWrapper.close (reason);
        }
    }

    private SocketWrapper.Listener getSocketWrapperListener ()
    {
        return new SocketWrapper.Listener ()
        {
            @Override
            public void onData (byte[] data)
            {
                fireDataListener (ByteBuffer.wrap (data));
            }

            @Override
            public void onClose (String reason)
            {
                fireCloseListener (reason);
            }

            @Override
            public void onError (Exception ex)
            {
                fireErrorListener (ex);
            }

            @Override
            public void onDataReadyUnAuthenticated ()
            {
                fireOpenListener (false);
            }

            @Override
            public void onDataReadyAuthenticated ()
            {
                // Measured from the TCP-handshake milestone. For example, TCP done at 1100 and
                // authentication at 1350 gives 250 ms.
                long end = SystemClock.elapsedRealtime ();
                fireProtocolHandshakeDone (end-_lastMilestoneTime,
                        socketTimeoutInMillis);
                _lastMilestoneTime = end;

                fireOpenListener (true);
            }

            @Override
            public void onFirstByteReceived ()
            {
                // Measured from whichever milestone came last, so the value depends on whether
                // authentication was reported first.
                long end = SystemClock.elapsedRealtime ();
                fireFirstByteRead (end-_lastMilestoneTime, socketTimeoutInMillis);
                _lastMilestoneTime = end;
            }

            @Override
            public void onAlert (byte[] data)
            {
                fireAlertListener (data);
            }
        };
    }
}
