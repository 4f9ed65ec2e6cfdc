/*
 * The admin is signed in, then the app's connection config for a WIFI network is polled until
 * compression is enabled, which marks the served config as having replaced the defaults. The host,
 * the door server's port and the TLS protocol are then checked against it.
 */
package to.go.melroro.config;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import arda.utils.network.NetworkConnectionType;
import standin.Screens;
import standin.StandIn;
import standin.StandInServers;
import to.go.talrolor.GotoApp;
import to.talk.droid.door.config.Protocol;

/**
 * The connection config the app reads from its server (the door endpoints the stand-in's ticket
 * service serves, compressed TLS first) replaces its built-in defaults (plain TLS) for its next
 * connection.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionConfigServiceTest extends StandIn {

    @Test
    public void theServedEndpointsReplaceTheBuiltInOnes() throws Exception {
        Screens.signedIn(StandInServers.SEED_ADMIN);
        ConnectionConfigService configs = GotoApp.getAppComponent().getConnectionConfigService();
        // until retries while the lambda returns null, and returns the first non-null config.
        ConnectionConfig next = StandIn.until("the served endpoints", () -> {
            ConnectionConfig config = configs.getConnectionConfig(null, NetworkConnectionType.WIFI);
            return config.isCompressionEnabled() ? config : null;
        });
        assertEquals("127.0.0.1", next.getHost());
        // The port must be the one the door server is listening on.
        assertEquals(servers.door.getPort(), next.getPort());
        assertEquals(Protocol.TLS, next.getProtocol());
    }
}
