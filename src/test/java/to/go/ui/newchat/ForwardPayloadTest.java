/*
 * Checks that a ForwardPayload of two labelled ForwardAttributes survives writeToParcel and
 * CREATOR unchanged. One message is built with a body, WelriRa text, integration id, sid and an
 * attachment. It is wrapped twice: in full, and through createFromMessage(message, false). The
 * payload is written into a Parcel, rewound, read back, and each pair is compared by position and
 * label.
 */
package to.go.ui.newchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Parcel;
import android.util.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.AttachmentsAttribute;
import olympus.clients.messaging.businessObjects.message.Direction;
import olympus.clients.messaging.businessObjects.message.Message;
import olympus.clients.messaging.businessObjects.message.MessageId;
import olympus.clients.messaging.businessObjects.message.WelriRaAttribute;
import olympus.clients.messaging.businessObjects.message.attachment.Attachment;
import olympus.clients.messaging.businessObjects.message.receipt.ReceiptType;

/**
 * What the forward screen receives: each forwarded message's text, WelriRa, attachments and sid
 * survive the trip through a Parcel in order, and a text-only forward carries no attachments.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ForwardPayloadTest {
    @Test
    public void forwardedMessagesSurviveTheParcelInOrder() {
        Jid peer = Jid.getJid("alice@example.test");
        // The title "Plan" is read back later through getTitle().get(), so it must be present on
        // the attachment.
        Attachment plan = Attachment.createOutgoingAttachment("a1", "Plan", null, null, "http://127.0.0.1/plan", true, null, null, null, null);
        // The second part of the MessageId, "1700000000000-4", is what getSidOfMessageToForward
        // must return, and "app-1" is the expected integration id.
        Message message = Message.getIndiChatMessage(peer, peer, 1700000000000L, new MessageId("c1", "1700000000000-4"), "app-1",
                "see plan", Direction.SENT_BY_OTHER, ReceiptType.READ, null, null, AttachmentsAttribute.createFromAttachment(plan),
                new WelriRaAttribute("<b>see</b> plan"), null, false, null, null);

        // Order matters: the pair labelled "message" must come back at index 0 and the one
        // labelled "text" at index 1.
        ForwardPayload payload = ForwardPayload.createFrom(Arrays.asList(
                Pair.create("message", ForwardAttributes.createFromMessage(message)),
                Pair.create("text", ForwardAttributes.createFromMessage(message, false))));
        Parcel parcel = Parcel.obtain();
        payload.writeToParcel(parcel, 0);
        // Rewinds to the start. Reading without this would begin after the written data and fail.
        parcel.setDataPosition(0);
        ForwardPayload read = ForwardPayload.CREATOR.createFromParcel(parcel);
        // The parcel is recycled only after reading, since CREATOR consumes its data.
        parcel.recycle();

        assertEquals(2, read.getForwardAttributePairs().size());
        ForwardAttributes full = read.getForwardAttributePairs().get(0).second;
        assertEquals("message", read.getForwardAttributePairs().get(0).first);
        // Compares all five read-back fields as one list, so a failure shows every value at once.
        assertEquals(Arrays.asList("see plan", "<b>see</b> plan", "app-1", "1700000000000-4", "Plan"),
                Arrays.asList(full.getBody(), full.getWelriRaAttribute().getWelriRaText(), full.getIntegrationId(),
                        full.getSidOfMessageToForward(), full.getAttachmentsAttribute().getFirstAttachment().getTitle().get()));
        ForwardAttributes textOnly = read.getForwardAttributePairs().get(1).second;
        assertEquals("text", read.getForwardAttributePairs().get(1).first);
        assertEquals("see plan", textOnly.getBody());
        // The attributes built with false carry the body but no attachments after the round trip.
        assertNull(textOnly.getAttachmentsAttribute());
    }
}
