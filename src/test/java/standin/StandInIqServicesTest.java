package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;

import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import olympus.clients.medusa.events.MedusaEvent;
import olympus.clients.zeus.api.request.AuthenticateRequest;
import olympus.clients.zeus.api.response.AuthenticateResponse;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import to.go.melberio.AccountService;
import to.go.talrolor.GotoApp;
import to.go.talrolor.components.account.AccountComponent;
import to.go.talrolor.components.team.TeamComponent;
import to.go.talrolor.dnd.DndService;
import to.go.ui.signup.SignUpActivity;

/**
 * A user signed in through the app's graph (GotoApp from the manifest, AccountService, TeamsManager,
 * StreamService on the door) turns do-not-disturb on and off with its team's DndService and sets a
 * status with SelfStatusManager; the IQ replies reach them through TransportService and
 * OlympusRequestService.
 */
@RunWith(RobolectricTestRunner.class)
public class StandInIqServicesTest {

    private static StandInServers _servers;

    @BeforeClass
    public static void startServers() throws Exception {
        _servers = new StandInServers("goto.test", 0, 0);
        _servers.start();
        System.setProperty("goto.proteusEndpoint", "http://127.0.0.1:" + _servers.zeus.getPort());
        System.setProperty("goto.tlsDefaultPorts", String.valueOf(_servers.door.getPort()));
        KeyStore trustStore = KeyStore.getInstance("PKCS12");
        trustStore.load(null, null);
        trustStore.setCertificateEntry("door", _servers.door.getCertificate());
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(trustStore);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trust.getTrustManagers(), null);
        SSLContext.setDefault(context);
    }

    @AfterClass
    public static void stopServers() throws Exception {
        System.clearProperty("goto.proteusEndpoint");
        System.clearProperty("goto.tlsDefaultPorts");
        _servers.stop();
    }

    @Test
    public void aDndDurationTheServerRefusesFailsTheCallAndKeepsDnd() throws Exception {
        Robolectric.buildActivity(SignUpActivity.class, new Intent()).create().start().resume().visible();
        final TeamComponent alice = signIn(GotoApp.getAppComponent().getAccountsManager().getCurrentAccountComponent(),
                StandInServers.SEED_ADMIN);
        await(() -> alice.getStreamService().isReadyToSendData());
        // (Setting and clearing DND and the status run on the profile screen: TeammatePresenceAndStatusTest.)
        // The reply to the set carries the new state, which DndService keeps as the expiry time.
        final DndService dnd = alice.getDndService();
        dnd.enableDnd(30).get(10, TimeUnit.SECONDS);
        await(dnd::isDndEnabled);
        long minutesLeft = (dnd.getDndExpiryTime().getTime() - System.currentTimeMillis()) / 60000;
        assertTrue(String.valueOf(minutesLeft), minutesLeft >= 29 && minutesLeft <= 30);
        // A duration the server refuses fails the call (the app shows its toast) and DND stays on.
        try {
            dnd.enableDnd(0).get(10, TimeUnit.SECONDS);
            fail("0 minutes was taken");
        } catch (ExecutionException expected) {
            assertTrue(dnd.isDndEnabled());
        }
    }

    @Test
    public void analyticsAndAppDiscoveryGoThroughTheTeamsServices() throws Exception {
        Robolectric.buildActivity(SignUpActivity.class, new Intent()).create().start().resume().visible();
        final TeamComponent bob = signIn(GotoApp.getAppComponent().getAccountsManager().getCurrentAccountComponent(),
                StandInServers.SEED_MEMBER);
        await(() -> bob.getStreamService().isReadyToSendData());
        final String jid = bob.getTeamProfileService().getUserJid().getBareJid();

        // An event MedusaService sends is kept by the server with the batch's properties.
        bob.getMedusaService().send(new MedusaEvent("dnd_on").addCustomProperty("source", "profile"));
        await(() -> !_servers.door.iq().events(jid).isEmpty());
        assertEquals("dnd_on", _servers.door.iq().events(jid).get(0).get("name"));
        assertEquals("Stand-in Team", _servers.door.iq().events(jid).get(0).get("team_name"));

        // The apps registered for a link's domain are discovered and kept in the integrations store.
        _servers.door.iq().addAppDomain("app-reminders", "calendar.example.org", "http://127.0.0.1/icon.png",
                "http://127.0.0.1/store");
        assertEquals(Collections.singletonList("app-reminders"), bob.getIntegrationsService()
                .discoverIntegrationsForDomain(bob.getTeamProfileService().getGuid(), "calendar.example.org")
                .get(10, TimeUnit.SECONDS));
    }

    /** Signs a seeded user in on one account as the sign-up screens do, and returns its team. */
    private static TeamComponent signIn(AccountComponent account, String email) throws Exception {
        AccountService accountService = account.getAccountService();
        accountService.signUp(email).get(10, TimeUnit.SECONDS);
        // The email is stored by a callback of the sign-up answer, which may run after get returns.
        await(() -> accountService.getEmail().isPresent());
        accountService.issueOTP().get(10, TimeUnit.SECONDS);
        AuthenticateResponse auth = accountService.authenticate(_servers.state.lastMailedOtp(email),
                AuthenticateRequest.AuthType.PASSWORD, Collections.<String>emptyList(), false).get(10, TimeUnit.SECONDS);
        account.getTeamsManager().createTeams(auth.getTeams()).get(10, TimeUnit.SECONDS);
        List<TeamComponent> teams = new ArrayList<>(account.getTeamsManager().getAllComponents());
        assertEquals(1, teams.size());
        return teams.get(0);
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
