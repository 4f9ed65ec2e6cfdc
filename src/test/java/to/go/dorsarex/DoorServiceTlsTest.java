package to.go.dorsarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.OkHttpClient;

import olympus.clients.commons.businessObjects.EmailId;
import olympus.clients.commons.businessObjects.UAInfo;
import olympus.clients.commons.config.OlympusConfig;
import olympus.rtls.client.ISecureStorage;
import olympus.rtls.client.RTLSClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import arda.utils.network.NetworkUtils;
import dagger.Lazy;
import to.go.melroro.config.ConnectionConfig;
import to.go.melroro.config.ConnectionConfigService;
import to.go.talrolor.config.AppConfig;
import to.talk.app.AppForegroundMonitor;
import to.talk.droid.door.DoorClient;
import to.talk.droid.door.config.DoorConfig;
import to.talk.droid.door.config.Protocol;
import to.talk.droid.parser.utils.XMLUtils;

/**
 * DoorService picks the TLS endpoint AppConfig names (127.0.0.1 from the app's asset, the port of a
 * local TLS server), connects through DoorClient, authenticates and starts a stream.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DoorServiceTlsTest {

    @Test
    public void doorServiceConnectsThroughDoorClientOverTls() throws Exception {
        // This runs before anything connects because it replaces the JVM default SSLContext, which
        // is how the client comes to trust this server.
        SSLContext serverContext = trustThrowAwayCertificate();
        // Port 0 lets the system pick a free port; a backlog of 1 is enough for the single
        // connection, and the socket is bound to loopback only.
        try (SSLServerSocket serverSocket = (SSLServerSocket) serverContext.getServerSocketFactory()
                .createServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            Application app = RuntimeEnvironment.getApplication();
            // The port is set before AppConfig.init so that the config reads it; the property
            // stays set after the test ends.
            System.setProperty("goto.tlsDefaultPorts", String.valueOf(serverSocket.getLocalPort()));
            AppConfig.init(app);
            assertEquals("127.0.0.1", AppConfig.getTLSDefaultHost());

            // This is the only default endpoint, so DoorService has just this server to try.
            List<ConnectionConfig> defaults = Collections.singletonList(new ConnectionConfig(
                    AppConfig.getTLSDefaultHost(), AppConfig.getTLSDefaultPorts()[0], Protocol.TLS, false));
            // Whatever RTLSClient stores goes into MapStorage and lasts only as long as this test.
            RTLSClient rtlsClient = new RTLSClient(new MapStorage());
            ConnectionConfigService connectionConfigService = new ConnectionConfigService(app,
                    new OlympusConfig(AppConfig.getAppDomain(), new UAInfo("Android", "goto", "1", "en", "test"),
                            AppConfig.getProteusEndpoint(), false),
                    new Lazy<OkHttpClient>() {
                        @Override
                        public OkHttpClient get() {
                            return new OkHttpClient();
                        }
                    }, defaults, new ConnectionConfigService.IAccountEmailProvider() {
                        // No accounts are signed in, so the provider gives no emails.
                        @Override
                        public List<EmailId> getAllEmails() {
                            return Collections.emptyList();
                        }
                    }, rtlsClient, AppConfig.isRTLSEnabled());
            // DoorClient gets the socket timeout AppConfig gives, a null second argument, and a
            // logger that drops every message.
            DoorClient doorClient = new DoorClient(new DoorConfig(AppConfig.getDoorSocketTimeoutMillis(), false, "ua"),
                    null, new DoorClient.DoorLogger() {
                        @Override
                        public void log(String message) {
                        }

                        @Override
                        public void logError(String message, Throwable throwable) {
                        }
                    });
            DoorService doorService = new DoorService(connectionConfigService, doorClient,
                    NetworkUtils.getNetworkInfoProvider(app), AppForegroundMonitor.createInstance(app),
                    new Lazy<XMLUtils>() {
                        @Override
                        public XMLUtils get() {
                            return new XMLUtils();
                        }
                    }, rtlsClient);
            // With directExecutor, each listener call runs on the thread that fires the event and
            // queues its name at once. The test thread waits with poll, which returns null on
            // timeout and so fails assertEquals.
            final BlockingQueue<String> states = new LinkedBlockingQueue<>();
            doorService.addTransportStateListener(new ITransportStateHandler.IStateListener() {
                @Override
                public void onConnected() {
                    states.add("connected");
                }

                @Override
                public void onAuthenticated() {
                    states.add("authenticated");
                }

                @Override
                public void onDisconnected() {
                    states.add("disconnected");
                }
            }, MoreExecutors.directExecutor());

            // connect() only returns a future, and the server must still accept and handshake. The
            // first queued state has to be "authenticated", so a "connected" event arriving ahead
            // of it would fail the assertion.
            ListenableFuture<Void> connected = doorService.connect();
            // accept() blocks until DoorService's connection arrives, and the socket closes when
            // this try block ends.
            try (SSLSocket socket = (SSLSocket) serverSocket.accept()) {
                // The handshake is finished from the server side; it succeeds only because the
                // client trusts the certificate that was made the default earlier.
                socket.startHandshake();
                assertEquals("authenticated", states.poll(10, TimeUnit.SECONDS));
                connected.get(10, TimeUnit.SECONDS);
                assertTrue(doorService.isAuthenticated());

                ListenableFuture<String> started = doorService.sendStart("guid@goto.test", "{\"authData\":\"t\"}", "flow-1");
                String start = readEnvelope(socket.getInputStream());
                // startsWith is used so that nothing after the JSON payload is checked. The header
                // line carries the flow, the target and the "ua" value given to DoorConfig, and
                // the payload follows the newline.
                assertTrue(start, start.startsWith("START flow=flow-1 to=guid@goto.test ua=ua\n{\"authData\":\"t\"}"));
                writeEnvelope(socket.getOutputStream(), "START_ACK conn=c1 flow=flow-1\n");
                // The conn value in the ACK becomes the future's result, here "c1".
                assertEquals("c1", started.get(5, TimeUnit.SECONDS));

                // After the disconnect, the next queued state must be "disconnected", and
                // DoorClient must report that it is disconnected.
                doorService.disconnect("test over");
                assertEquals("disconnected", states.poll(5, TimeUnit.SECONDS));
                assertTrue(doorClient.isDisconnected());
            }
        }
    }

    /**
     * An envelope is a four-byte big-endian length followed by that many UTF-8 bytes. For example,
     * "START_ACK conn=c1 flow=flow-1\n" is 30 bytes, so it is sent as the length 30 and then the
     * text. readFully blocks until every byte arrives, or throws if the stream ends first.
     */
    private static String readEnvelope(InputStream in) throws Exception {
        DataInputStream data = new DataInputStream(in);
        byte[] body = new byte[data.readInt()];
        data.readFully(body);
        return new String(body, StandardCharsets.UTF_8);
    }

    /**
     * This mirrors readEnvelope: ByteBuffer writes the length big-endian, matching readInt, and
     * the whole envelope goes out in one write followed by a flush.
     */
    private static void writeEnvelope(OutputStream out, String envelope) throws Exception {
        byte[] body = envelope.getBytes(StandardCharsets.UTF_8);
        out.write(ByteBuffer.allocate(4 + body.length).putInt(body.length).put(body).array());
        out.flush();
    }

    /**
     * A certificate for 127.0.0.1 made for this test and set as the platform default trust.
     */
    private static SSLContext trustThrowAwayCertificate() throws Exception {
        // The temporary file is deleted at once, so that only its path is kept and keytool writes
        // the store there itself.
        File keyStoreFile = File.createTempFile("door-service-test", ".p12");
        keyStoreFile.delete();
        try {
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "door", "-keyalg", "EC", "-groupname", "secp256r1", "-dname", "CN=127.0.0.1",
                    "-ext", "san=ip:127.0.0.1", "-validity", "2", "-storetype", "PKCS12",
                    "-keystore", keyStoreFile.getPath(), "-storepass", "changeit", "-keypass", "changeit")
                    .redirectErrorStream(true).start();
            // Exit code 0 is required before the store is read back.
            assertEquals(0, keytool.waitFor());
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keyStoreFile)) {
                keyStore.load(in, "changeit".toCharArray());
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keyStore, "changeit".toCharArray());
            SSLContext serverContext = SSLContext.getInstance("TLS");
            // The server context holds the key pair; the null trust managers and random source
            // take the defaults.
            serverContext.init(keyManagers.getKeyManagers(), null, null);

            KeyStore trustStore = KeyStore.getInstance("PKCS12");
            trustStore.load(null, null);
            // The client trust store holds only this certificate, so the context that becomes the
            // JVM default trusts just this server for the rest of the run.
            trustStore.setCertificateEntry("door", keyStore.getCertificate("door"));
            TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagers.init(trustStore);
            SSLContext clientContext = SSLContext.getInstance("TLS");
            clientContext.init(null, trustManagers.getTrustManagers(), null);
            SSLContext.setDefault(clientContext);
            return serverContext;
        } finally {
            // The file is removed whether or not keytool or the loading failed; the key then lives
            // only in memory.
            keyStoreFile.delete();
        }
    }

    /**
     * Byte-array keys are turned into UTF-8 strings because a HashMap compares arrays by identity.
     * Equal key bytes therefore reach the same entry, and a key that was never stored gives null.
     */
    private static final class MapStorage implements ISecureStorage {
        private final Map<String, byte[]> _data = new HashMap<>();

        @Override
        public void putData(byte[] key, byte[] data) {
            _data.put(new String(key, StandardCharsets.UTF_8), data);
        }

        @Override
        public void removeData(byte[] key) {
            _data.remove(new String(key, StandardCharsets.UTF_8));
        }

        @Override
        public byte[] getData(byte[] key) {
            return _data.get(new String(key, StandardCharsets.UTF_8));
        }
    }
}
