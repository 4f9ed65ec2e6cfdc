/*
 * Drives ReplyInfoParser.getReplyInfo over messages from ME to PEER that share one server id and
 * differ only in text, WelriRa attribute and attachment. A profile for "me" is written to
 * UserProfileStore under the key "r" first, and the UserProfileService built on that same key is
 * where the preview's name is expected to come from. Each case builds its message through mine,
 * and attachment cases build their attachment through attachment.
 */
package to.go.ui.chatpane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.common.util.concurrent.Futures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import EldaRel.Producer;
import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.AttachmentsAttribute;
import olympus.clients.messaging.businessObjects.message.Direction;
import olympus.clients.messaging.businessObjects.message.Message;
import olympus.clients.messaging.businessObjects.message.MessageId;
import olympus.clients.messaging.businessObjects.message.WelriRaAttribute;
import olympus.clients.messaging.businessObjects.message.attachment.Attachment;
import olympus.clients.messaging.businessObjects.message.attachment.AttachmentDownload;
import olympus.clients.messaging.businessObjects.message.receipt.ReceiptType;
import olympus.clients.zeus.api.response.CompleteProfile;
import to.go.pelrivio.UserProfileService;
import to.go.pelrivio.UserProfileStore;
import to.go.talrolor.analytics.uiAnalytics.ReplySource;
import to.go.ui.chatpane.viewModels.ReplyInfo;
import to.go.ui.utils.DisplayStrings;

/**
 * The quoted preview of a message being replied to: the own name for own messages, WelriRa text
 * before plain text, and for a message with only an attachment its title first, else a voice
 * message with its length, else the file name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReplyInfoParserTest {
    /**
     * Own jid: messages are sent from it, so the preview takes the own profile's name.
     */
    private static final Jid ME = Jid.getJid("me@example.test");
    /**
     * The chat peer, used as the recipient of every message.
     */
    private static final Jid PEER = Jid.getJid("alice@example.test");
    /**
     * Robolectric's application, used as the context for the store, the service, the parser and
     * the display-string lookups.
     */
    private final Application _app = RuntimeEnvironment.getApplication();

    /**
     * Builds a one-to-one message marked SENT_BY_ME and READ, with the server id "1700000000000-9"
     * that the preview must echo as its sid. A null attachment leaves the attachments attribute
     * null.
     */
    private static Message mine(String text, WelriRaAttribute welriRa, Attachment attachment) {
        return Message.getIndiChatMessage(PEER, ME, 1700000000000L, new MessageId("c1", "1700000000000-9"), null, text,
                Direction.SENT_BY_ME, ReceiptType.READ, null, null,
                attachment == null ? null : AttachmentsAttribute.createFromAttachment(attachment), welriRa, null, false, null, null);
    }

    /**
     * Only the title and the download vary. A null title makes the parser fall back to what the
     * download describes.
     */
    private static Attachment attachment(String title, AttachmentDownload download) {
        return Attachment.createOutgoingAttachment(null, title, null, null, null, true, null, download, null, null);
    }

    @Test
    public void previewTakesTheOwnNameAndTheBestTextOfTheMessage() throws Exception {
        // The profile must be stored before the parser is asked, because the preview's name is
        // expected from it. The first and last names give "Maya Rao".
        new UserProfileStore(_app, "r").setUserProfile(LoganSquare.parse(
                "{\"guid\":\"me\",\"name\":{\"firstName\":\"Maya\",\"lastName\":\"Rao\"}}", CompleteProfile.class));
        // The second dependency is a Producer over Guava's already-completed future whose value is
        // null.
        ReplyInfoParser parser = new ReplyInfoParser(new UserProfileService(_app, "r", null, null, ME, "example.test", null),
                new Producer<>(Futures.immediateFuture(null)), _app);

        ReplyInfo plain = parser.getReplyInfo(mine("lunch?", null, null), ReplySource.Swipe);
        // Plain text goes to the description and WelriRa stays empty. The name is compared through
        // DisplayStrings.getTrimmedName, so the test does not depend on how long names are
        // shortened.
        assertEquals(Arrays.asList(DisplayStrings.getTrimmedName("Maya Rao", _app), "lunch?", "", "1700000000000-9", ReplySource.Swipe),
                Arrays.asList(plain.getName(), plain.getDescription(), plain.getWelriRa(), plain.getSid(), plain.getSource()));
        // A text-only message has no attachment view.
        assertNull(plain.getAttachmentView());

        // With WelriRa present, the markup goes to getWelriRa and the description is empty, even
        // though the message also has text.
        ReplyInfo formatted = parser.getReplyInfo(mine("lunch?", new WelriRaAttribute("<b>lunch?</b>"), null), ReplySource.Menu);
        assertEquals(Arrays.asList("", "<b>lunch?</b>"), Arrays.asList(formatted.getDescription(), formatted.getWelriRa()));

        // Both downloads have the same fourth argument, 10. The voice one has 65000 where the file
        // one has 0, and that value is what the preview renders as its length.
        AttachmentDownload voice = AttachmentDownload.createAttachmentDownload("http://127.0.0.1/v.m4a", "audio/mp4", "v.m4a", 10, 65000, null);
        AttachmentDownload file = AttachmentDownload.createAttachmentDownload("http://127.0.0.1/r.pdf", "application/pdf", "report.pdf", 10, 0, null);
        // A title wins even over an audio download.
        assertEquals("Plan", parser.getReplyInfo(mine(null, null, attachment("Plan", voice)), ReplySource.Menu).getDescription());
        // Without a title, an audio download becomes a voice message with its length: 65000 comes
        // out as one minute and five seconds.
        assertEquals("Voice message (1:05)", parser.getReplyInfo(mine(null, null, attachment(null, voice)), ReplySource.Menu).getDescription());
        // A non-audio download without a title falls back to its file name "report.pdf", not the
        // "r.pdf" at the end of its URL.
        assertEquals("report.pdf", parser.getReplyInfo(mine(null, null, attachment(null, file)), ReplySource.Menu).getDescription());
    }
}
