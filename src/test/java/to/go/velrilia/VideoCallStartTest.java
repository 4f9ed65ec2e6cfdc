package to.go.velrilia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;

import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.Message;
import olympus.clients.messaging.businessObjects.message.attachment.Attachment;
import olympus.clients.messaging.businessObjects.message.attachment.views.AttachmentView;
import olympus.clients.messaging.businessObjects.message.attachment.views.WelriRaAttachmentView;
import olympus.clients.messaging.businessObjects.message.receipt.Receipt;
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
import to.go.evtavia.MessagingService;
import to.go.melberio.AccountService;
import to.go.talrolor.GotoApp;
import to.go.talrolor.accounts.AccountsManager;
import to.go.talrolor.components.account.AccountComponent;
import to.go.talrolor.components.team.TeamComponent;
import to.go.talrolor.twilio.ringer.VideoRingerUtils;
import to.go.ui.utils.videoCall.VideoCallHandler;
import to.go.velrilia.client.response.CreateRoomResponse;
import to.go.velrilia.client.response.GetRoomTokenResponse;
import to.go.welrira.WelriRaParser;
import to.go.welrira.spans.ActionSpan;
import to.go.ui.signup.SignUpActivity;

/**
 * Alice starts a video call in her chat with Bob as the chat screen does, over the team's
 * VulcanService with the video app's event token from IntegrationsService: the stand-in makes the
 * room, its link is one VideoCallHandler takes for a call of that room, Bob's app is told in the
 * chat by a call message opening the link, and Bob's VulcanService gets a token for the room.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCallStartTest {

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
    public void aRoomAliceStartsInHerChatWithBobReachesBobAndLetsHimIn() throws Exception {
        TeamComponent[] teams = signInBoth();
        TeamComponent alice = teams[0];
        TeamComponent bob = teams[1];
        Jid bobJid = bob.getTeamProfileService().getUserJid();
        BlockingQueue<Message> bobReceived = new LinkedBlockingQueue<>();
        bob.getMessagingService().addListener(new Incoming(bobReceived));

        CreateRoomResponse room = alice.getVulcanService().createRoom(bobJid, false, false).get(20, TimeUnit.SECONDS);
        VideoCallHandler calls = alice.getVideoCallHandler();
        await("team info naming call links", () -> calls.isTwilioUrl(room.getUrl()));
        assertEquals(room.getRoomId(), calls.getRoomIdFromUrl(room.getUrl()));

        // Bob's chat with Alice gets the call message whose action opens the room's link.
        Attachment call = null;
        for (long end = System.currentTimeMillis() + 20000; call == null && System.currentTimeMillis() < end; ) {
            Message message = bobReceived.poll(1, TimeUnit.SECONDS);
            call = message == null ? null : VideoRingerUtils.Companion.getTwilioReceiverAttachment(message);
        }
        assertNotNull("no call message reached bob", call);
        Spanned link = WelriRaParser.parse(((WelriRaAttachmentView) call.getViews().get(AttachmentView.ViewType.WELRIRA)).getWelriRaText());
        assertEquals(room.getUrl(), link.getSpans(0, link.length(), ActionSpan.class)[0].getUrl());
        assertEquals(room.getRoomId(), bob.getVideoCallHandler().getRoomIdFromUrl(room.getUrl()));

        GetRoomTokenResponse joined = bob.getVulcanService().getRoomToken(room.getRoomId()).get(20, TimeUnit.SECONDS);
        assertTrue(joined.getToken() != null && !joined.getToken().isEmpty());
        assertTrue(joined.getTotalTime() > 0);
    }

    /** Alice and Bob signed in as two accounts of the app, both streams authenticated. */
    private static TeamComponent[] signInBoth() throws Exception {
        Robolectric.buildActivity(SignUpActivity.class, new Intent()).create().start().resume().visible();
        AccountsManager accounts = GotoApp.getAppComponent().getAccountsManager();
        TeamComponent alice = signIn(accounts.getCurrentAccountComponent(), StandInServers.SEED_ADMIN);
        TeamComponent bob = signIn(accounts.createNewAccountComponent(), StandInServers.SEED_MEMBER);
        for (TeamComponent team : new TeamComponent[]{alice, bob}) {
            await("stream of " + team.getTeamProfileService().getJidString(),
                    () -> team.getStreamService().isAuthenticated() && team.getStreamService().isReadyToSendData());
        }
        return new TeamComponent[]{alice, bob};
    }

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

    /** Collects the messages a MessagingService reports as incoming. */
    private static final class Incoming implements MessagingService.Listener {
        private final BlockingQueue<Message> _incoming;

        Incoming(BlockingQueue<Message> incoming) {
            _incoming = incoming;
        }

        @Override public void onMessageSent(Message message) { }
        @Override public void onIncomingMessage(Message message) { _incoming.add(message); }
        @Override public void onMessageSendingError(Jid toJid, String cid) { }
        @Override public void onIncomingGroupUpdateNotificationMessage(Message message) { }
        @Override public void onReceiptAdded(Receipt receipt) { }
        @Override public void onMessageRemoval(Jid toJid, String cid) { }
        @Override public void onServerMessageDeleted(Jid toJid, String sid) { }
        @Override public boolean ignoreInvisibleGroupUpdateMessage() { return false; }
    }
}
