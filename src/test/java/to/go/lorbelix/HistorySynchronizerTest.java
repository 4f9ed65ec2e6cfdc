/*
 * Bob is signed in, opens a chat with Alice, sends a text and waits until the server state holds
 * it. Alice then signs in, her streams are brought up, and the test polls her local history until
 * the text appears there.
 */
package to.go.lorbelix;

import android.content.Intent;
import android.widget.EditText;

import java.util.concurrent.TimeUnit;

import olympus.clients.commons.businessObjects.Jid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Screens;
import standin.StandIn;
import standin.StandInServers;
import standin.StandInState;
import to.go.R;
import to.go.talrolor.components.team.TeamComponent;
import to.go.ui.chatpane.ChatActivity;

/**
 * A text Bob sent while Alice was offline (not yet signed in on this device) reaches her
 * history once her stream is up, through the sync that follows its authentication.
 */
@RunWith(RobolectricTestRunner.class)
public class HistorySynchronizerTest extends StandIn {

    @Test
    public void aTextSentWhileAliceWasOfflineReachesHerHistory() throws Exception {
        // signedIn returns the signed-in components; the first belongs to Bob.
        TeamComponent bob = Screens.signedIn(StandInServers.SEED_MEMBER)[0];
        StandInState state = servers.state;
        // Alice's jid is read from the server state: the SEED_ADMIN account, its first membership,
        // and that membership's jid.
        Jid aliceJid = Jid.getJid(state.jidOf(state.membershipsOf(state.getAccount(StandInServers.SEED_ADMIN)).get(0)));
        // ChatActivity reads the chat partner from the "chatactivity_jid" extra, given here as
        // Alice's full jid.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("chatactivity_jid", aliceJid.getFullJid()).putExtra("opened_from", "test");
        ChatActivity chat = Screens.start(intent);
        // Polls until the chat's input field has been inflated.
        EditText input = StandIn.until("the input", () -> (EditText) chat.findViewById(R.id.chatInput_editText));
        Screens.type(input, "while you were away");
        Screens.click(chat.findViewById(R.id.chatInput_btnSend));
        // Waits until exactly one message is stored at the server between Alice's and Bob's bare
        // jids.
        StandIn.await("the text at the server", () -> state.messages(aliceJid.getBareJid(),
                bob.getTeamProfileService().getUserJid().getBareJid()).size() == 1);
        // Bob leaves his chat before Alice's account signs in, as the sign-up screen would take its place.
        Screens.close(chat);

        TeamComponent alice = StandIn.signedIn(StandInServers.SEED_ADMIN);
        Screens.streamsUp(alice);
        // Waits up to ten seconds for Alice's history service to become available.
        HistoryService history = alice.getHistoryService().getListenableFuture().get(10, TimeUnit.SECONDS);
        Jid bobJid = bob.getTeamProfileService().getUserJid();
        // Searches Alice's 20 latest local messages with Bob for the sent text, retrying until it
        // is found.
        StandIn.await("the text in Alice's history", () -> history.getLocalLatestMessagesFor(bobJid, 20)
                .get(5, TimeUnit.SECONDS).stream().anyMatch(message -> "while you were away".equals(message.getMessageText())));
    }
}
