package to.talk.droid.door;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * EventedSocket over standard TLS, sibling of {@link RTLSSocket}. The server certificate is
 * checked against the platform trust store and against the host (name or IP) being connected.
 * Opens authenticated once the handshake is done; a reader thread then reports data until the
 * stream ends, fails or times out.
 */
class TLSSocket extends EventedSocket
{
    private static final int READ_BUFFER_SIZE = 16 * 1024;

    private final SSLSocketFactory _sslSocketFactory;
    private final Object _writeLock = new Object ();
    private final Object _closeLock = new Object ();
    private volatile boolean _closed;
    private long _lastMilestoneTime;

    public TLSSocket (String host, int port, boolean shouldUseCompression)
    {
        this (host, port, shouldUseCompression, (SSLSocketFactory) SSLSocketFactory.getDefault ());
    }

    TLSSocket (String host, int port, boolean shouldUseCompression, SSLSocketFactory sslSocketFactory)
    {
        super (host, port, shouldUseCompression);
        _sslSocketFactory = sslSocketFactory;
    }

    /**
     * Monotonic like SystemClock.elapsedRealtime, and free of the Android runtime.
     */
    private static long elapsedMillis ()
    {
        return System.nanoTime () / 1000000L;
    }

    @Override
    public void connect (IDNSCache dnsCache) throws IOException
    {
        long start = elapsedMillis ();
        InetSocketAddress inetEndpoint = getInetEndpoint (dnsCache);
        long end = elapsedMillis ();
        fireDNSResolved (end-start, inetEndpoint);
        _lastMilestoneTime = end;

        Socket plainSocket = new Socket ();
        socket = plainSocket;
        try
        {
            plainSocket.connect (inetEndpoint, EventedSocket.SOCKET_TIMEOUT_MILLIS);
            plainSocket.setTcpNoDelay (true);
            end = elapsedMillis ();
            fireTCPHandshakeDone (end-_lastMilestoneTime, EventedSocket.SOCKET_TIMEOUT_MILLIS);
            _lastMilestoneTime = end;

            SSLSocket sslSocket = (SSLSocket) _sslSocketFactory.createSocket (plainSocket, host, port, true);
            socket = sslSocket;
            SSLParameters parameters = sslSocket.getSSLParameters ();
            parameters.setEndpointIdentificationAlgorithm ("HTTPS");
            sslSocket.setSSLParameters (parameters);
            sslSocket.setSoTimeout (socketTimeoutInMillis);
            sslSocket.startHandshake ();
        }
        catch (IOException e)
        {
            _closed = true;
            closeQuietly ();
            throw e;
        }
        end = elapsedMillis ();
        fireProtocolHandshakeDone (end-_lastMilestoneTime, socketTimeoutInMillis);
        _lastMilestoneTime = end;

        final InputStream in = socket.getInputStream ();
        Thread reader = new Thread (new Runnable ()
        {
            @Override
            public void run ()
            {
                readUntilClosed (in);
            }
        }, "door-tls-reader");
        reader.setDaemon (true);
        fireOpenListener (true);
        reader.start ();
    }

    private void readUntilClosed (InputStream in)
    {
        byte[] buffer = new byte[READ_BUFFER_SIZE];
        boolean firstByteReceived = false;
        String reason = "socket read finished";
        try
        {
            int read;
            while ((read = in.read (buffer)) != -1)
            {
                if (!firstByteReceived)
                {
                    firstByteReceived = true;
                    fireFirstByteRead (elapsedMillis ()-_lastMilestoneTime, socketTimeoutInMillis);
                }
                fireDataListener (ByteBuffer.wrap (buffer, 0, read));
            }
            reason = "socket closed by server";
        }
        catch (SocketTimeoutException e)
        {
            reason = "socket read timed out";
            if (!_closed)
                fireErrorListener (e);
        }
        catch (IOException e)
        {
            if (!_closed)
                fireErrorListener (e);
        }
        finally
        {
            close (reason);
        }
    }

    @Override
    public void send (byte[] b) throws IOException
    {
        synchronized (_writeLock)
        {
            OutputStream out = socket.getOutputStream ();
            out.write (b);
            out.flush ();
        }
    }

    @Override
    public void close (String reason)
    {
        synchronized (_closeLock)
        {
            if (_closed || socket == null)
                return;
            _closed = true;
        }
        closeQuietly ();
        fireCloseListener (reason);
    }

    private void closeQuietly ()
    {
        try
        {
            if (socket != null)
                socket.close ();
        }
        catch (IOException ignored)
        {
        }
    }
}
