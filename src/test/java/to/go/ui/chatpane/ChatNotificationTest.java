/*
 * Checks the path from a notification to QuickReplyActivity and back to Bob. Bob's messages go
 * straight through his messaging service while Alice's chat screen is closed.
 * ChatScreens.quickReply finds the notification and starts its reply screen, and type fills it in
 * and sends it. The second round sends 31 × 1024 = 31,744 'x' characters, which must fail and
 * raise the failed-message notification.
 */
package to.go.ui.chatpane;

import static org.junit.Assert.assertTrue;
import static to.go.ui.chatpane.ChatScreens.*;

import java.util.Collections;

import olympus.clients.commons.businessObjects.Jid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Screens;
import standin.StandIn;

import to.go.ui.quickReply.QuickReplyActivity;

/**
 * A message's notification and its quick reply, and a failed reply's notification.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatNotificationTest extends StandIn {

    /**
     * With Alice's app in the background, Bob's text shows as a notification whose
     * reply action opens QuickReplyActivity; her reply typed there reaches Bob. A reply too large
     * to send fails in the background and shows the failed-message notification.
     */
    @Test
    public void notificationQuickReplyAndFailedReplyNotification() throws Exception {
        signInAliceAndBob();
        ChatActivity chat = open(bobTeam.getTeamProfileService().getUserJid());
        // Closing the chat screen leaves Alice's app in the background, which the notification
        // depends on.
        Screens.close(chat);
        Jid aliceJid = aliceTeam.getTeamProfileService().getUserJid();

        bobTeam.getMessagingService().send(aliceJid, "lunch?", null, Collections.emptyList(), null, null, null, null);
        QuickReplyActivity reply = quickReply("lunch?");
        type(reply, "sure");
        StandIn.await("the quick reply in Bob's history", () -> bobHas("sure"));
        // Sending from the quick reply finishes its screen.
        assertTrue(reply.isFinishing());
        Screens.close(reply);

        bobTeam.getMessagingService().send(aliceJid, "details?", null, Collections.emptyList(), null, null, null, null);
        QuickReplyActivity tooLong = quickReply("details?");
        // The replacement turns the array of NUL chars into a string of 31,744 'x' characters.
        type(tooLong, new String(new char[31 * 1024]).replace('\0', 'x'));
        Screens.close(tooLong);
        // until keeps polling the posted notifications until one's extras hold the phrase, and
        // fails the test if none ever does.
        StandIn.until("the failed-message notification", () -> notification("could not be sent"));
    }
}
