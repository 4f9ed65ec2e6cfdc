/*
 * Checks the chat-list rows and the notification line for a channel change made by the viewing
 * user. Rows are HTML-escaped with bold names, and the notification is plain text. Notification
 * text from the server replaces the app's own line, and a change marked as creation produces
 * neither rows nor a line.
 */
package to.go.ui.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.group.GroupChangeAttribute;
import olympus.clients.messaging.businessObjects.message.NotificationAttribute;
import to.go.pellevio.businessObjects.GroupProfile;

/**
 * The rows a channel change shows in the chat list (bold names and values) and the plain line its
 * notification shows: avatar, description and name lines in that order, none for the channel's
 * creation beyond its membership lines.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GroupChangeMessageDisplayStringsTest {
    private static final Jid ME = Jid.getJid("me@example.test");
    private static final Jid GROUP = Jid.getJid("design@groups.example.test");

    @Test
    public void profileChangesByMeReadAsYouInRowsAndNotification() {
        // The "me" argument makes changes by ME read as "You", and the other arguments are left
        // null.
        GroupChangeMessageDisplayStrings strings = new GroupChangeMessageDisplayStrings(
                RuntimeEnvironment.getApplication(), "me", null, null, null);
        GroupChangeAttribute change = new GroupChangeAttribute(5, ME,
                new GroupProfile("Design & Co", "Weekly sync", false, "http://127.0.0.1/a.png"), null, Collections.emptyList());

        // Rows come in picture, description, name order. The ampersand and quotes are escaped, and
        // the description value starts on a new line.
        assertEquals(Arrays.asList(
                "<b>You</b> changed the channel picture",
                "<b>You</b> changed the description to <br><b>&quot;Weekly sync&quot;</b>",
                "<b>You</b> renamed the channel to <b>&quot;Design &amp; Co&quot;</b>"),
                strings.getMessageStrings(change, GROUP));
        // The notification takes only the rename line, unescaped and without markup.
        assertEquals("You renamed the channel to \"Design & Co\"", strings.getNotificationString(change, GROUP, null));
        // When a NotificationAttribute is passed, its text is returned unchanged.
        assertEquals("server text", strings.getNotificationString(change, GROUP, new NotificationAttribute("server text")));

        // Same shape as the change above but with 1 as the first argument, and with no members it
        // yields no rows.
        GroupChangeAttribute creation = new GroupChangeAttribute(1, ME,
                new GroupProfile("Design", "Weekly sync", false, null), null, Collections.emptyList());
        assertEquals(Collections.emptyList(), strings.getMessageStrings(creation, GROUP));
        assertEquals("", strings.getNotificationString(creation, GROUP, null));
    }
}
