/*
 * Runs DoorClient end to end over real TLS against a loopback server that uses the app's
 * FrameMaker and, when compression is on, CompressionHandler to read and write the same frames. A
 * class-wide setup generates a key pair with keytool, gives the server an SSLContext built from
 * it, and installs a client SSLContext that trusts only that certificate as the JVM default. Each
 * conversation follows a fixed order: the client connects, the test accepts with TestServer, then
 * envelopes are exchanged while RecordingListener turns every callback into a one-line string on a
 * queue. Comparing those strings in order checks both which events arrive and when.
 */
package to.talk.droid.door;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import olympus.clients.commons.door.DoorEnvelopeType;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import to.talk.droid.door.config.DoorConfig;
import to.talk.droid.door.config.IConnectionConfig;
import to.talk.droid.door.config.Protocol;

/**
 * DoorClient against a TLS server on 127.0.0.1 that reads the client's frames with the app's
 * FrameMaker (and CompressionHandler when compressed), as the wire spec in DoorClient says.
 */
public class DoorClientTlsTest {

    /**
     * Path of the generated PKCS12 keystore; it is shared by every test and deleted after the last
     * one.
     */
    private static File _keyStoreFile;
    /**
     * Server-side TLS context built once from the generated key, then used by each test to open
     * its server socket.
     */
    private static SSLContext _serverContext;

    /**
     * A throw-away certificate for 127.0.0.1, trusted as the platform default for this JVM.
     */
    @BeforeClass
    public static void createCertificate() throws Exception {
        _keyStoreFile = File.createTempFile("door-test", ".p12");
        // createTempFile only reserves a unique name and leaves an empty file behind; deleting it
        // lets keytool create a fresh keystore at that path instead of trying to load an empty
        // file.
        _keyStoreFile.delete();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "door", "-keyalg", "EC", "-groupname", "secp256r1", "-dname", "CN=127.0.0.1",
                "-ext", "san=ip:127.0.0.1", "-validity", "2", "-storetype", "PKCS12",
                "-keystore", _keyStoreFile.getPath(), "-storepass", "changeit", "-keypass", "changeit")
                .redirectErrorStream(true).start();
        // A non-zero exit means no key was generated, so setup stops here rather than failing
        // later in KeyStore.load.
        assertEquals(0, keytool.waitFor());
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(_keyStoreFile)) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, "changeit".toCharArray());
        _serverContext = SSLContext.getInstance("TLS");
        // Null trust managers and a null random source leave the JSSE defaults in place; the
        // server only presents its key and does not check client certificates.
        _serverContext.init(keyManagers.getKeyManagers(), null, null);

        KeyStore trustStore = KeyStore.getInstance("PKCS12");
        // Loading with null creates an empty store, which then holds the generated certificate as
        // its only trusted entry.
        trustStore.load(null, null);
        trustStore.setCertificateEntry("door", keyStore.getCertificate("door"));
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(trustStore);
        SSLContext clientContext = SSLContext.getInstance("TLS");
        clientContext.init(null, trustManagers.getTrustManagers(), null);
        // setDefault changes the whole JVM, so any code in this process that uses the default
        // SSLContext trusts only the generated certificate from here on.
        SSLContext.setDefault(clientContext);
    }

    @AfterClass
    public static void deleteCertificate() {
        // Runs once after all tests in the class, after the server sockets built from this key
        // have been closed.
        _keyStoreFile.delete();
    }

    @Test
    public void plainConnectionCarriesEnvelopesBothWays() throws Exception {
        runConversation(false);
    }

    @Test
    public void compressedConnectionCarriesEnvelopesBothWays() throws Exception {
        runConversation(true);
    }

    /**
     * One scripted session: connect, START and its ack, a request and a response, an END, errors,
     * a refused second connect, and disconnect. The same script runs with and without compression,
     * so both framing paths are exercised.
     */
    private void runConversation(boolean compressed) throws Exception {
        try (SSLServerSocket serverSocket = (SSLServerSocket) _serverContext.getServerSocketFactory()
                .createServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            final BlockingQueue<String> events = new LinkedBlockingQueue<>();
            final BlockingQueue<byte[]> received = new LinkedBlockingQueue<>();
            // The third DoorConfig argument is the user-agent text that the START check below
            // expects to arrive URL-encoded.
            DoorClient doorClient = new DoorClient(new DoorConfig(60000, false, "device-type=android;device-model=Pixel 7"),
                    null, new TestLogger());
            doorClient.addListener(new RecordingListener(events, received));
            IConnectionConfig config = connectionConfig(serverSocket.getLocalPort(), compressed);

            // The connect is only started here. The TLS handshake can finish only once the server
            // side accepts and begins reading, so TestServer must be created before waiting on the
            // future.
            ListenableFuture<Void> connected = doorClient.connectThroughTLS(null, config);
            // accept blocks until the client's TCP connection arrives. TestServer's reader thread
            // then performs the first read, which drives the server side of the handshake.
            TestServer server = new TestServer((SSLSocket) serverSocket.accept(), compressed);
            connected.get(10, TimeUnit.SECONDS);
            assertTrue(doorClient.isAuthenticated());
            // onConnected(true) is the first event, and nothing else may come before it.
            assertEquals("connected true", events.poll(5, TimeUnit.SECONDS));

            // START and its ack
            ListenableFuture<String> started = doorClient.sendStart("guid@goto.test", "{\"authData\":\"t\"}", "flow-1");
            // The START frame is the client's first frame after connecting, so the first body read
            // must decode to it.
            DoorEnvelope start = server.read();
            assertEquals(DoorEnvelope.Kind.START, start.kind);
            assertEquals("guid@goto.test", start.to);
            assertEquals("flow-1", start.flowId);
            // The user-agent string goes on the wire URL-encoded, so it is decoded here before
            // being compared with the string given to DoorConfig.
            assertEquals("device-type=android;device-model=Pixel 7", URLDecoder.decode(start.uaInfo, "UTF-8"));
            assertEquals("{\"authData\":\"t\"}", start.getPayloadString());
            // The ack repeats the START's flow id, flow-1. The sendStart future resolves to the
            // connection id carried in this ack, conn-7.
            server.write(new DoorEnvelope(DoorEnvelope.Kind.START_ACK, "conn-7", "flow-1", null, null, null));
            assertEquals("conn-7", started.get(5, TimeUnit.SECONDS));

            // A request out, a response and an end in
            String stanza = "{\"id\":\"r1\",\"to\":\"g@batillus.goto.test\",\"text\":\"h\u00e9\"}";
            // The packet's future is awaited before the server reads, so the frame has been
            // written by the time server.read polls for it.
            doorClient.sendPacket("conn-7", stanza, DoorEnvelopeType.O_REQUEST, "fetchRequest", "flow-2")
                    .get(5, TimeUnit.SECONDS);
            DoorEnvelope request = server.read();
            assertEquals(DoorEnvelope.Kind.O_REQUEST, request.kind);
            assertEquals("conn-7", request.connectionId);
            assertEquals("fetchRequest", request.method);
            assertEquals("flow-2", request.flowId);
            // The payload contains a non-ASCII character, so equality here also shows that the
            // UTF-8 bytes survive framing and compression unchanged.
            assertEquals(stanza, request.getPayloadString());

            byte[] response = "{\"id\":\"r1\",\"type\":\"result\",\"payload\":{}}".getBytes(StandardCharsets.UTF_8);
            server.write(new DoorEnvelope(DoorEnvelope.Kind.O_RESPONSE, "conn-7", null, null, null, response));
            // The response and the END are written back to back. The assertions that follow
            // require the listener to see them in that wire order, and the END's payload becomes
            // the reason text.
            server.write(new DoorEnvelope(DoorEnvelope.Kind.END, "conn-7", null, null, null,
                    "ConnectionClosedByMH".getBytes(StandardCharsets.UTF_8)));
            assertEquals("bytes conn-7 O_RESPONSE", events.poll(5, TimeUnit.SECONDS));
            // The bytes handed to onBytesReceived must equal the response payload exactly, with no
            // decoding or re-encoding.
            assertArrayEquals(response, received.poll(5, TimeUnit.SECONDS));
            assertEquals("end conn-7 ConnectionClosedByMH", events.poll(5, TimeUnit.SECONDS));

            // A refused START fails its future; a stream error reaches the listener.
            ListenableFuture<String> refused = doorClient.sendStart("other@goto.test", "{}", "flow-3");
            assertEquals(DoorEnvelope.Kind.START, server.read().kind);
            // An ERROR with no connection id but with flow-3 targets the pending START of that
            // flow. Its future fails with the payload text in the cause's message, and the
            // listener is not called.
            server.write(new DoorEnvelope(DoorEnvelope.Kind.ERROR, null, "flow-3", null, null,
                    "bad auth".getBytes(StandardCharsets.UTF_8)));
            try {
                refused.get(5, TimeUnit.SECONDS);
                fail("refused start must fail");
            } catch (ExecutionException expected) {
                assertTrue(expected.getCause().getMessage().contains("bad auth"));
            }
            // An ERROR that carries a connection id goes to onErrorReceived instead, with the
            // payload as the reason.
            server.write(new DoorEnvelope(DoorEnvelope.Kind.ERROR, "conn-7", null, null, null,
                    "stream broke".getBytes(StandardCharsets.UTF_8)));
            assertEquals("error conn-7 stream broke", events.poll(5, TimeUnit.SECONDS));

            // A second connect while connected is refused; the server closing ends the connection.
            try {
                // The refusal arrives as a failed future with AlreadyConnectedException as its
                // cause, not as a thrown exception, and the existing connection stays up.
                doorClient.connectThroughTLS(null, config).get(5, TimeUnit.SECONDS);
                fail("already connected");
            } catch (ExecutionException expected) {
                assertTrue(expected.getCause() instanceof AlreadyConnectedException);
            }
            ListenableFuture<String> pending = doorClient.sendStart("late@goto.test", "{}", "flow-4");
            // Reading the START first proves that it was sent and is awaiting its ack before the
            // server closes the socket.
            assertEquals(DoorEnvelope.Kind.START, server.read().kind);
            server.close();
            // onDisconnected reports the config it was connected with, so the event carries the
            // server socket's port.
            assertEquals("disconnected " + serverSocket.getLocalPort(), events.poll(5, TimeUnit.SECONDS));
            assertTrue(doorClient.isDisconnected());
            try {
                pending.get(5, TimeUnit.SECONDS);
                fail("a start without ack fails when the connection ends");
            } catch (ExecutionException expected) {
            }
            try {
                // After disconnect, a write fails through its future.
                doorClient.sendEnd("conn-7", "</stream>").get(5, TimeUnit.SECONDS);
                fail("no writes after disconnect");
            } catch (ExecutionException expected) {
            }
            // A 200 ms quiet window checks that the disconnect produced no further callbacks, such
            // as a second disconnect or an error event.
            assertNull(events.poll(200, TimeUnit.MILLISECONDS));
        }
    }

    @Test
    public void untrustedOrWrongHostCertificateFailsTheConnect() throws Exception {
        // The server presents the same certificate, but the client connects by a name the
        // certificate does not contain, so certificate host checking must reject the handshake.
        try (SSLServerSocket serverSocket = (SSLServerSocket) _serverContext.getServerSocketFactory()
                .createServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            final int port = serverSocket.getLocalPort();
            Thread acceptor = new Thread(new Runnable() {
                @Override
                public void run() {
                    // The acceptor handshakes once and closes. The IOException it gets when the
                    // client aborts is expected and ignored.
                    try (SSLSocket socket = (SSLSocket) serverSocket.accept()) {
                        socket.startHandshake();
                    } catch (IOException ignored) {
                    }
                }
            });
            acceptor.start();
            BlockingQueue<String> events = new LinkedBlockingQueue<>();
            DoorClient doorClient = new DoorClient(new DoorConfig(60000, false, "ua"), null, new TestLogger());
            doorClient.addListener(new RecordingListener(events, new LinkedBlockingQueue<byte[]>()));
            // "localhost" is not in the certificate, which names only 127.0.0.1.
            IConnectionConfig config = connectionConfig(port, false);
            // The same port with the host replaced by "localhost", which does not match the
            // certificate's IP-only name.
            IConnectionConfig byName = new TestConfig("localhost", config.getPort(), false);
            try {
                doorClient.connectThroughTLS(null, byName).get(10, TimeUnit.SECONDS);
                fail("host name check must fail");
            } catch (ExecutionException expected) {
            }
            // A failed connect leaves the client disconnected, so a later connect attempt is not
            // refused as already connected.
            assertTrue(doorClient.isDisconnected());
            assertNull("a failed connect is reported by its future only", events.poll(200, TimeUnit.MILLISECONDS));
            // Waiting for the acceptor lets it finish before try-with-resources closes the server
            // socket; the wait is capped at 5 s.
            acceptor.join(5000);
        }
    }

    private static IConnectionConfig connectionConfig(int port, boolean compressed) {
        return new TestConfig("127.0.0.1", port, compressed);
    }

    /**
     * A fixed IConnectionConfig that always asks for TLS, with compression set per test.
     */
    private static final class TestConfig implements IConnectionConfig {
        private final String _host;
        private final int _port;
        private final boolean _compressed;

        TestConfig(String host, int port, boolean compressed) {
            _host = host;
            _port = port;
            _compressed = compressed;
        }

        @Override
        public String getHost() {
            return _host;
        }

        @Override
        public int getPort() {
            return _port;
        }

        @Override
        public Protocol getProtocol() {
            return Protocol.TLS;
        }

        @Override
        public boolean shouldUseCompression() {
            return _compressed;
        }
    }

    /**
     * The server end: frames through FrameMaker, and one CompressionHandler per direction when
     * compressed.
     */
    private static final class TestServer {
        /**
         * The accepted server end of the connection; its reader thread only reads it and write
         * only writes it.
         */
        private final SSLSocket _socket;
        /**
         * Null for a plain connection, in which case read and write pass bodies through unchanged.
         */
        private final CompressionHandler _compression;
        /**
         * Complete frame bodies handed over from the reader thread to read(), in arrival order.
         */
        private final BlockingQueue<byte[]> _frames = new LinkedBlockingQueue<>();
        private final FrameMaker _frameMaker;

        TestServer(SSLSocket socket, boolean compressed) {
            _socket = socket;
            _compression = compressed ? new CompressionHandler(new TestLogger()) : null;
            _frameMaker = new FrameMaker(new FrameMaker.FrameListener() {
                @Override
                public void onNewFrame(byte[] payload) {
                    _frames.add(payload);
                }
            });
            // Feeds each chunk from the socket into FrameMaker, which may hold partial frames
            // across reads and emits whole bodies into _frames. The loop ends on end of stream or
            // on the IOException that closing the socket causes.
            Thread reader = new Thread(new Runnable() {
                @Override
                public void run() {
                    byte[] buffer = new byte[1024];
                    try {
                        InputStream in = _socket.getInputStream();
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            _frameMaker.consume(ByteBuffer.wrap(buffer, 0, read));
                        }
                    } catch (IOException ignored) {
                    }
                }
            });
            // Daemon status keeps a reader blocked on a socket from holding the JVM open after the
            // tests.
            reader.setDaemon(true);
            reader.start();
        }

        DoorEnvelope read() throws Exception {
            // Waits up to 5 s for the next frame. A missing frame fails the test instead of
            // hanging it.
            byte[] body = _frames.poll(5, TimeUnit.SECONDS);
            if (body == null) {
                throw new AssertionError("no frame from the client");
            }
            // Undoes the layers in reverse order of sending: the frame was already removed by
            // FrameMaker, then decompression is applied, then envelope decoding.
            return DoorEnvelope.decode(_compression != null ? _compression.decompress(body) : body);
        }

        void write(DoorEnvelope envelope) throws IOException {
            byte[] body = envelope.encode();
            OutputStream out = _socket.getOutputStream();
            // Encoding, optional compression and framing are applied in that order, the reverse of
            // read. flush pushes the frame to the client at once.
            out.write(FrameMaker.makeFrame(_compression != null ? _compression.compress(body) : body));
            out.flush();
        }

        void close() throws IOException {
            _socket.close();
        }
    }

    /**
     * Turns each DoorListener callback into a short string so tests can assert the order of
     * events. Received bytes also go to a separate queue for exact comparison.
     */
    private static final class RecordingListener implements DoorClient.DoorListener {
        private final BlockingQueue<String> _events;
        private final BlockingQueue<byte[]> _received;

        RecordingListener(BlockingQueue<String> events, BlockingQueue<byte[]> received) {
            _events = events;
            _received = received;
        }

        @Override
        public void onBytesReceived(String connectionId, DoorEnvelopeType envelopeType, byte[] bytes) {
            _received.add(bytes);
            _events.add("bytes " + connectionId + " " + envelopeType);
        }

        @Override
        public void onConnected(boolean isAuthenticated) {
            _events.add("connected " + isAuthenticated);
        }

        @Override
        public void onEndReceived(String connectionId, String reason) {
            _events.add("end " + connectionId + " " + reason);
        }

        @Override
        public void onErrorReceived(String connectionId, String reason) {
            _events.add("error " + connectionId + " " + reason);
        }

        @Override
        public void onAlert(String text) {
            _events.add("alert " + text);
        }

        @Override
        public void onDisconnected(Exception e, IConnectionConfig connectionConfig) {
            // Only the port is recorded, so the exception does not affect the event text.
            _events.add("disconnected " + connectionConfig.getPort());
        }
    }

    /**
     * Discards all log output, so tests depend only on futures and listener events.
     */
    private static final class TestLogger implements DoorClient.DoorLogger {
        @Override
        public void log(String message) {
        }

        @Override
        public void logError(String message, Throwable throwable) {
        }
    }
}
