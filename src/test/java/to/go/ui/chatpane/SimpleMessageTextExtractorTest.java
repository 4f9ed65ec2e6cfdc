/*
 * Runs SimpleMessageTextExtractor.extractText on two incoming one-to-one messages: one with only
 * text, and one whose WelriRa attribute says something other than its text. The result therefore
 * shows which of the two sources was used.
 */
package to.go.ui.chatpane;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.Direction;
import olympus.clients.messaging.businessObjects.message.Message;
import olympus.clients.messaging.businessObjects.message.MessageId;
import olympus.clients.messaging.businessObjects.message.WelriRaAttribute;
import olympus.clients.messaging.businessObjects.message.receipt.ReceiptType;

/**
 * The text a copied message puts on the clipboard: the WelriRa markup rendered to plain text when
 * present, else the message text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SimpleMessageTextExtractorTest {
    /**
     * Builds a message from the peer to the peer, SENT_BY_OTHER and READ, without a server id;
     * only the text and the WelriRa attribute vary.
     */
    private static Message message(String text, WelriRaAttribute welriRa) {
        Jid peer = Jid.getJid("alice@example.test");
        return Message.getIndiChatMessage(peer, peer, 1700000000000L, new MessageId("c1", null), null, text,
                Direction.SENT_BY_OTHER, ReceiptType.READ, null, null, null, welriRa, null, false, null, null);
    }

    @Test
    public void copiedTextIsTheRenderedWelriRaElseThePlainText() {
        SimpleMessageTextExtractor extractor = new SimpleMessageTextExtractor();
        // Without WelriRa the text comes back unchanged.
        assertEquals("see you at 5", extractor.extractText(message("see you at 5", null)));
        // The tags are dropped, "fallback" is ignored, and the <br/> must come out as a newline,
        // which replace turns into the expected space.
        assertEquals("see you at 5 ok", extractor.extractText(message("fallback", new WelriRaAttribute("<b>see you</b> at 5<br/>ok"))).replace('\n', ' '));
    }
}
