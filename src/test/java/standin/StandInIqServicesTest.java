package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Collections;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import olympus.clients.medusa.events.MedusaEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import to.go.talrolor.components.team.TeamComponent;
import to.go.talrolor.dnd.DndService;

/**
 * What a signed-in team's services do over the door's IQs, past what the screens show: DndService
 * keeps do-not-disturb on when the server refuses a duration; MedusaService's events and
 * IntegrationsService's app discovery reach the server; the IQ replies reach them through
 * TransportService and OlympusRequestService.
 */
@RunWith(RobolectricTestRunner.class)
public class StandInIqServicesTest extends StandIn {

    @Test
    public void aDndDurationTheServerRefusesFailsTheCallAndKeepsDnd() throws Exception {
        // Takes the first team component of the array Screens.signedIn returns.
        TeamComponent alice = Screens.signedIn(StandInServers.SEED_ADMIN)[0];
        // (Setting and clearing DND and the status run on the profile screen: DisplayStatusScreenTest.)
        // The reply to the set carries the new state, which DndService keeps as the expiry time.
        DndService dnd = alice.getDndService();
        // The future completes when the reply arrives, but the DND state settles later, so await
        // runs the looper until isDndEnabled holds.
        dnd.enableDnd(30).get(10, TimeUnit.SECONDS);
        await("DND on", dnd::isDndEnabled);
        // Integer division floors the remaining milliseconds, so an expiry 29.98 minutes away
        // gives 29 and one exactly 30 minutes away gives 30; both are accepted.
        long minutesLeft = (dnd.getDndExpiryTime().getTime() - System.currentTimeMillis()) / 60000;
        assertTrue(String.valueOf(minutesLeft), minutesLeft >= 29 && minutesLeft <= 30);
        // A duration the server refuses fails the call (the app shows its toast) and DND stays on.
        try {
            // A refused duration surfaces as an ExecutionException from get(), and the catch block
            // then checks that the earlier DND state survived.
            dnd.enableDnd(0).get(10, TimeUnit.SECONDS);
            fail("0 minutes was taken");
        } catch (ExecutionException expected) {
            assertTrue(dnd.isDndEnabled());
        }
    }

    @Test
    public void analyticsAndAppDiscoveryGoThroughTheTeamsServices() throws Exception {
        TeamComponent bob = Screens.signedIn(StandInServers.SEED_MEMBER)[0];
        // The server records events under the user's bare JID, so the same key is used to read
        // them back.
        String jid = bob.getTeamProfileService().getUserJid().getBareJid();

        // An event MedusaService sends is kept by the server with the batch's properties.
        bob.getMedusaService().send(new MedusaEvent("dnd_on").addCustomProperty("source", "profile"));
        // Sending is asynchronous, so this polls the server's record until at least one event is
        // there; only the first event is checked.
        await("the event at the server", () -> !servers.door.iq().events(jid).isEmpty());
        assertEquals("dnd_on", servers.door.iq().events(jid).get(0).get("name"));
        assertEquals("Stand-in Team", servers.door.iq().events(jid).get(0).get("team_name"));

        // The apps registered for a link's domain are discovered and kept in the integrations store.
        servers.door.iq().addAppDomain("app-reminders", "calendar.example.org", "http://127.0.0.1/icon.png",
                "http://127.0.0.1/store");
        // The result must be exactly the one registered app id for the domain, looked up for this
        // user's guid.
        assertEquals(Collections.singletonList("app-reminders"), bob.getIntegrationsService()
                .discoverIntegrationsForDomain(bob.getTeamProfileService().getGuid(), "calendar.example.org")
                .get(10, TimeUnit.SECONDS));
    }
}
