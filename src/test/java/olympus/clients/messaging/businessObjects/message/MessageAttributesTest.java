/*
 * Covers two parsers. For WelriRa, a missing or empty child yields no attribute and the text is
 * kept verbatim, markup included. DeletionAttribute keeps every client id but only the non-null
 * server ids.
 */
package olympus.clients.messaging.businessObjects.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import to.talk.droid.parser.Packet;

/**
 * Message attributes read from XMPP stanzas and built from message ids.
 */
public class MessageAttributesTest {

    @Test
    public void welriRaIsTheTextOfTheWelriraChild() {
        Packet message = new Packet("message");
        // A message with no welrira child gives no attribute.
        assertFalse(WelriRaAttribute.XMPPProcessor.getWelriRaAttributeFromMsgPkt(message).isPresent());
        Packet empty = new Packet("welrira");
        message.addChild(empty);
        // A welrira child with no text is treated like a missing child.
        assertFalse(WelriRaAttribute.XMPPProcessor.getWelriRaAttributeFromMsgPkt(message).isPresent());
        empty.setText("<b>hi</b> <user userId=\"u1\">Ann</user>");
        assertEquals("<b>hi</b> <user userId=\"u1\">Ann</user>",
                WelriRaAttribute.XMPPProcessor.getWelriRaAttributeFromMsgPkt(message).get().getWelriRaText());

        WelriRaAttribute.JsonProcessor json = new WelriRaAttribute.JsonProcessor();
        // From JSON, an empty string gives null rather than an attribute.
        assertEquals(null, json.getFromString(""));
        assertEquals("<i>x</i>", json.getFromString("<i>x</i>").getWelriRaText());
    }

    @Test
    public void deletionSendsOnlyKnownSidsAndTellsWhetherAllAreKnown() {
        // Every id has a server id, so allSidsPresent is true and both lists keep the input order.
        DeletionAttribute acked = new DeletionAttribute(Arrays.asList(new MessageId("c1", "s1"), new MessageId("c2", "s2")));
        assertTrue(acked.allSidsPresent());
        assertEquals(Arrays.asList("s1", "s2"), acked.getDeletedSids());
        assertEquals(Arrays.asList("c1", "c2"), acked.getDeletedCids());

        // c3 has no server id yet, so allSidsPresent is false. getDeletedSids drops c3 while
        // getDeletedCids keeps it, and input order is kept.
        DeletionAttribute pending = new DeletionAttribute(Arrays.asList(new MessageId("c1", "s1"), new MessageId("c3", null)));
        assertFalse(pending.allSidsPresent());
        assertEquals(Arrays.asList("s1"), pending.getDeletedSids());
        assertEquals(Arrays.asList("c1", "c3"), pending.getDeletedCids());
    }
}
