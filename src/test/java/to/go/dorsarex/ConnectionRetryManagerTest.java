/*
 * Opens home with a seeded admin signed in, stops the door server until the stream reports that it
 * is unauthenticated, then starts the server again and waits through Screens.streamsUp.
 */
package to.go.dorsarex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Screens;
import standin.StandIn;
import standin.StandInServers;
import to.go.talrolor.components.team.TeamComponent;

/**
 * With the app in the foreground, a door connection the server drops is retried
 * (ConnectionRetryManager) until the server is back, and the stream comes up again.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionRetryManagerTest extends StandIn {

    @Test
    public void aDroppedConnectionComesBackWhenTheServerDoes() throws Exception {
        TeamComponent alice = Screens.signedIn(StandInServers.SEED_ADMIN)[0];
        Screens.openHome();
        // The connection ends at the server side rather than through the app's own disconnect, so
        // reconnecting is left to the retry path.
        servers.door.stop();
        StandIn.await("the stream down", () -> !alice.getStreamService().isAuthenticated());
        servers.door.start();
        Screens.streamsUp(alice);
    }
}
