/*
 * Runs NotificationMessageBuilder on three ChatMessagePayloads that differ only in conversation
 * jid, text type, text and mention type, and checks the NotificationMessage each one yields. The
 * text extractor runs on the Robolectric application, so its replacement phrases come from the
 * app's resources; its first argument is passed as null. The builder is given ME as its own jid,
 * and ME appears in none of the payloads.
 */
package to.go.talrolor.notifications.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import olympus.clients.commons.businessObjects.Jid;
import to.go.talrolor.utils.GotoNotificationTextExtractor;
import to.talk.droid.notification.NotificationTextExtractor.NotificationTextType;
import to.talk.droid.notification.payload.ChatMessagePayload;
import to.talk.droid.notification.payload.NotificationMentionType;

/**
 * A pushed chat message becomes the notification message the notifier shows: sender details only
 * in a group, the pushed fallback phrases replaced by the app's own strings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationMessageBuilderTest {
    private static final Jid ME = Jid.getJid("me@example.test");

    private final NotificationMessageBuilder _builder = new NotificationMessageBuilder(
            new GotoNotificationTextExtractor(null, RuntimeEnvironment.getApplication()), ME);

    /**
     * Every payload carries the same sid, timestamp, client id, group name and avatar, sender name
     * and avatar, send-as name and avatar, and a member count of 4. The remaining positional
     * arguments are null or 0.
     */
    private static ChatMessagePayload payload(String conversationJid, String senderJid, NotificationTextType textType,
                                              String text, NotificationMentionType mentionType) {
        return new ChatMessagePayload(conversationJid, "1700000000000-1", senderJid, "Design", "http://127.0.0.1/group.png",
                "Alice", "http://127.0.0.1/alice.png", text, textType, "cid-1", 1700000000000L, "Bot", "http://127.0.0.1/bot.png",
                4, null, null, null, null, 0, mentionType);
    }

    @Test
    public void senderDetailsAreKeptOnlyInGroupsAndFallbackTextIsTheAppsOwn() {
        // For this group conversation, the sender's name and avatar are kept and the conversation
        // takes the payload's group name.
        NotificationMessage inGroup = _builder.createFromChatMessagePayload(payload("design@groups.example.test",
                "alice@example.test", NotificationTextType.DEFAULT_MESSAGE, "sent a message", NotificationMentionType.SELF)).get();
        assertEquals(Jid.getJid("design@groups.example.test"), inGroup.getConversationJid());
        assertEquals("Design", inGroup.getConversationName());
        assertEquals("Alice", inGroup.getSenderName());
        assertEquals("http://127.0.0.1/alice.png", inGroup.getSenderAvatarUrl());
        assertTrue(inGroup.shouldShowAsGroupMessage());
        // With DEFAULT_MESSAGE, the pushed lower-case phrase is replaced by the app's own
        // capitalised string.
        assertEquals("Sent a message", inGroup.getText());
        assertEquals(NotificationMentionType.SELF, inGroup.getMentionType());
        assertEquals("Bot", inGroup.getSendAsName().get());
        assertEquals(Integer.valueOf(4), inGroup.getGroupMemberCount().get());
        assertFalse("no flock message in the push", inGroup.isTwilioInvitiationMessage());

        NotificationMessage oneToOne = _builder.createFromChatMessagePayload(payload("alice@example.test",
                "alice@example.test", NotificationTextType.TEXT_STRING, "lunch?", NotificationMentionType.NONE)).get();
        // In a 1:1 chat the sender's name and avatar are dropped, even though the payload carries
        // them.
        assertNull(oneToOne.getSenderName());
        assertNull(oneToOne.getSenderAvatarUrl());
        assertFalse(oneToOne.shouldShowAsGroupMessage());
        // TEXT_STRING text passes through unchanged.
        assertEquals("lunch?", oneToOne.getText());

        NotificationMessage attachment = _builder.createFromChatMessagePayload(payload("alice@example.test",
                "alice@example.test", NotificationTextType.DEFAULT_ATTACHMENT, "sent an attachment", NotificationMentionType.NONE)).get();
        // DEFAULT_ATTACHMENT is replaced the same way, with the app's own attachment phrase.
        assertEquals("Sent an attachment", attachment.getText());
    }
}
