package to.go.pellevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.zeus.api.request.AuthenticateRequest;
import olympus.clients.zeus.api.response.AuthenticateResponse;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServers;
import to.go.melberio.AccountService;
import to.go.pellevio.businessObjects.GroupConfig.GroupType;
import to.go.pellevio.businessObjects.GroupDetails;
import to.go.pellevio.service.GroupService;
import to.go.talrolor.GotoApp;
import to.go.talrolor.accounts.AccountsManager;
import to.go.talrolor.components.account.AccountComponent;
import to.go.talrolor.components.team.TeamComponent;
import to.go.ui.signup.SignUpActivity;

/**
 * Groups between two signed-in users of one app (as in standin.TwoUsersEndToEndTest): Alice's
 * GroupService creates, renames, describes and leaves groups over the door; Bob's GroupService
 * learns of them from the GROUP_UPDATE_NOTIFICATION the server pushes, and browses and joins open
 * channels.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {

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
    public void groupsMadeAndChangedByAliceReachBobAndBobJoinsAnOpenChannel() throws Exception {
        Robolectric.buildActivity(SignUpActivity.class, new Intent()).create().start().resume().visible();
        AccountsManager accounts = GotoApp.getAppComponent().getAccountsManager();
        TeamComponent alice = signIn(accounts.getCurrentAccountComponent(), StandInServers.SEED_ADMIN);
        TeamComponent bob = signIn(accounts.createNewAccountComponent(), StandInServers.SEED_MEMBER);
        for (TeamComponent team : new TeamComponent[]{alice, bob}) {
            await("stream of " + team.getTeamProfileService().getJidString(),
                    () -> team.getStreamService().isAuthenticated() && team.getStreamService().isReadyToSendData());
        }
        GroupService aliceGroups = alice.getGroupService().getListenableFuture().get(10, TimeUnit.SECONDS);
        GroupService bobGroups = bob.getGroupService().getListenableFuture().get(10, TimeUnit.SECONDS);
        Jid bobJid = bob.getTeamProfileService().getUserJid();

        // J15: a closed group Alice makes with Bob appears in Bob's groups, pushed to him.
        GroupDetails ops = aliceGroups.createGroup("Ops", "on call", GroupType.CLOSE,
                Collections.singletonList(bobJid)).get(10, TimeUnit.SECONDS);
        Jid opsJid = ops.getGroupJid();
        await("Ops among Bob's groups", () -> "Ops".equals(name(bobGroups, opsJid)));
        assertEquals("on call", bobGroups.getGroupDetails(opsJid).get(5, TimeUnit.SECONDS).getProfile().getDescription());

        // J16: the new name and description arrive at Bob; when Alice leaves, the group goes from her store.
        aliceGroups.changeGroupName(opsJid, "Operations").get(10, TimeUnit.SECONDS);
        aliceGroups.changeGroupDescription(opsJid, "pager duty").get(10, TimeUnit.SECONDS);
        assertEquals("Operations", name(aliceGroups, opsJid));
        await("the new name and description at Bob", () -> "Operations".equals(name(bobGroups, opsJid))
                && "pager duty".equals(bobGroups.getGroupDetails(opsJid).get(5, TimeUnit.SECONDS).getProfile().getDescription()));
        aliceGroups.leaveGroup(opsJid).get(10, TimeUnit.SECONDS);
        await("Ops gone from Alice's groups", () -> !contains(aliceGroups.getAllGroups(), opsJid));

        // J17: an open channel Bob is not in is listed as open and unjoined; joining it moves it to his groups.
        Jid lobby = aliceGroups.createGroup("Lobby", "", GroupType.OPEN, Collections.<Jid>emptyList())
                .get(10, TimeUnit.SECONDS).getGroupJid();
        bobGroups.refreshGroupDetailsCache().get(10, TimeUnit.SECONDS);
        await("Lobby among Bob's open unjoined channels", () -> contains(bobGroups.getOpenUnjoinedGroups(), lobby));
        assertTrue(bobGroups.joinOpenGroup(lobby).get(10, TimeUnit.SECONDS));
        await("Lobby joined by Bob", () -> !contains(bobGroups.getOpenUnjoinedGroups(), lobby)
                && contains(bobGroups.getOpenGroups(), lobby));
        assertFalse(contains(bobGroups.getOpenUnjoinedGroups(), opsJid));
    }

    private static String name(GroupService groups, Jid group) throws Exception {
        GroupDetails details = groups.getGroupDetails(group).get(5, TimeUnit.SECONDS);
        return details == null ? null : details.getProfile().getName();
    }

    private static boolean contains(com.google.common.util.concurrent.ListenableFuture<List<GroupDetails>> groups,
                                    Jid group) throws Exception {
        return groups.get(5, TimeUnit.SECONDS).stream().anyMatch(each -> each.getGroupJid().equals(group));
    }

    /** Signs a seeded user in on one account as the sign-up screens do, and returns its team. */
    private static TeamComponent signIn(AccountComponent account, String email) throws Exception {
        AccountService accountService = account.getAccountService();
        accountService.signUp(email).get(10, TimeUnit.SECONDS);
        await("email of " + email, () -> accountService.getEmail().isPresent());
        accountService.issueOTP().get(10, TimeUnit.SECONDS);
        AuthenticateResponse auth = accountService.authenticate(_servers.state.lastMailedOtp(email),
                AuthenticateRequest.AuthType.PASSWORD, Collections.<String>emptyList(), false).get(10, TimeUnit.SECONDS);
        await("token of " + email, () -> accountService.getAuthToken().isPresent());
        account.getTeamsManager().createTeams(auth.getTeams()).get(10, TimeUnit.SECONDS);
        List<TeamComponent> teams = new ArrayList<>(account.getTeamsManager().getAllComponents());
        assertEquals(1, teams.size());
        return teams.get(0);
    }

    private static void await(String what, Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for " + what);
    }
}
