/*
 * Shared static helpers for the chat tests, acting on real activities and views inside
 * Robolectric. signInAliceAndBob fills the two TeamComponent fields that every other helper reads,
 * so it must run first in each test. open then brings up the home screen, both streams and a
 * ChatActivity. The other helpers type into, tap and read that activity's views, poll posted
 * notifications, or query Bob's local history. Most of them idle the main looper after a click, so
 * the resulting UI work has run before the caller reads the screen.
 */
package to.go.ui.chatpane;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.Message;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.Screens;
import standin.StandIn;
import standin.StandInServers;

import to.go.R;
import to.go.lorbelix.HistoryService;
import to.go.talrolor.GotoApp;
import to.go.talrolor.components.team.TeamComponent;
import to.go.ui.chatpane.views.ChatPaneReceiptView;
import to.go.ui.contextMenu.ContactActions;
import to.go.ui.contextMenu.GroupActions;
import to.go.ui.home.HomeControllerActivity;
import to.go.ui.quickReply.QuickReplyActivity;

/**
 * The chat screens of two signed-in users of the seeded team, as the job tests drive them: Alice
 * (the current account) and Bob (a second account of the same app, as the account switcher keeps
 * it), their chat screens opened as the app opens them, the real inputs typed into, the rows read
 * back, and what reaches Bob's account.
 */
final class ChatScreens {
    /**
     * Set by signInAliceAndBob and kept in static fields; open, the history helpers and the tests
     * all read them.
     */
    static TeamComponent aliceTeam;
    static TeamComponent bobTeam;

    private ChatScreens() {
    }

    /** Signs Alice (the current account) and Bob (a second account) in. */
    static void signInAliceAndBob() throws Exception {
        aliceTeam = StandIn.signedIn(StandInServers.SEED_ADMIN);
        bobTeam = StandIn.signedIn(StandInServers.SEED_MEMBER);
        // Bob's account, made second, became the current one; the screens are Alice's.
        StandIn.current(StandInServers.SEED_ADMIN);
    }

    /**
     * Opens the chat with the peer as the app does from the current account's home: a contact's
     * through ContactActions.startNewChat (as the contact and search rows do), a channel's through
     * GroupActions.startChatActivity. With a screen in front, both users' streams come up.
     */
    static ChatActivity open(Jid peer) throws Exception {
        HomeControllerActivity home = Screens.openHome();
        Screens.streamsUp(aliceTeam, bobTeam);
        if (peer.getJidType() == Jid.JidType.GROUP) {
            GroupActions.startChatActivity(peer, home, null, null, "test");
        } else {
            ContactActions.startNewChat(peer, home, null, null, "test");
        }
        // The chat must be the activity started over this home, or nextOver does not find it.
        ChatActivity chat = Screens.nextOver(home, ChatActivity.class);
        // The wait ends once the input view exists, so callers can type as soon as open returns.
        StandIn.await("the input", () -> chat.findViewById(R.id.chatInput_editText) != null);
        return chat;
    }

    /** Types into the chat input and taps send. */
    static void send(ChatActivity chat, String text) {
        input(chat, text);
        View send = chat.findViewById(R.id.chatInput_btnSend);
        // Fails the test rather than clicking a hidden or disabled button, which would send
        // nothing.
        assertTrue(send.isShown() && send.isEnabled());
        send.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Sets the chat input's text, as typing it does. */
    static void input(ChatActivity chat, String text) {
        Screens.type((EditText) chat.findViewById(R.id.chatInput_editText), text);
    }

    /** The list's row that shows the text, or null. */
    static View row(ChatActivity chat, String text) {
        ViewGroup list = chat.findViewById(R.id.chatPane_listMessages);
        // Only the list's attached children are scanned, so a row out of view gives null; the
        // match is on a whole text, so "final text" does not match a row showing "final text
        // (edited)".
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The texts the list's rows show. */
    static List<String> rowTexts(ChatActivity chat) {
        return Screens.texts(chat.findViewById(R.id.chatPane_listMessages));
    }

    /** The drawable a row's shown receipt was made from, or 0. */
    static int receipt(View row) {
        // The first shown receipt view with a drawable wins; its drawable's source resource id is
        // read through the Robolectric shadow, and callers compare it with R.drawable ids.
        for (ChatPaneReceiptView each : Screens.views(row, ChatPaneReceiptView.class)) {
            ImageView image = each.findViewById(R.id.chatpane_receipt_img);
            if (each.isShown() && image.getDrawable() != null) {
                return shadowOf(image.getDrawable()).getCreatedFromResId();
            }
        }
        return 0;
    }

    /** Selects a row with a long press, as the chat list takes it. */
    static void select(ChatActivity chat, String text) {
        // A text with no shown row makes row return null, and this line then throws.
        row(chat, text).performLongClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps a row of the share button's picker. */
    static void shareRow(ChatActivity chat, int row) {
        chat.findViewById(R.id.chatInput_btnShare).performClick();
        ShadowLooper.idleMainLooper();
        // The picker is the latest dialog shown; its list is looked up by id and clicked with row
        // as view index, position and id.
        ListView rows = ShadowDialog.getLatestDialog().findViewById(R.id.content_picker_list);
        rows.performItemClick(rows.getChildAt(row), row, row);
        ShadowLooper.idleMainLooper();
    }

    /** The texts of the suggestions shown above the input (slash commands or mentions). */
    static List<String> suggestions(ChatActivity chat) {
        List<String> texts = new ArrayList<>();
        // The first ListView in the window is taken as the suggestion list; without one, or
        // without its adapter, the result is empty.
        ListView list = Screens.view(chat.getWindow().getDecorView(), ListView.class);
        if (list == null || list.getAdapter() == null) {
            return texts;
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> rowTexts = Screens.texts(list.getChildAt(i));
            if (!rowTexts.isEmpty()) {
                // A slash-command row yields its text starting with "/"; any other row, such as a
                // mention, yields its first text, e.g. "bob".
                texts.add(rowTexts.stream().filter(text -> text.startsWith("/")).findFirst().orElse(rowTexts.get(0)));
            }
        }
        return texts;
    }

    static void tapSuggestion(ChatActivity chat, String text) {
        ListView list = Screens.view(chat.getWindow().getDecorView(), ListView.class);
        // The index among the shown suggestions is used as both the child index and the adapter
        // position of the click.
        int position = suggestions(chat).indexOf(text);
        assertTrue(text + " in " + suggestions(chat), position >= 0);
        list.performItemClick(list.getChildAt(position), position, list.getAdapter().getItemId(position));
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the message notification of the text and opens its reply action's screen. */
    static QuickReplyActivity quickReply(String text) throws Exception {
        // The summary's reply opens QuickReplyActivity; the conversation's bundled child replies inline.
        Intent intent = StandIn.until("the reply action of " + text, () -> {
            for (Notification each : notifications()) {
                // Extras are matched by their string form, so the text may sit in any extra;
                // notifications without actions are passed over.
                if (String.valueOf(each.extras).contains(text) && each.actions != null) {
                    // Only the first action is looked at, and its PendingIntent's saved intent is
                    // read through the shadow.
                    Intent reply = shadowOf(each.actions[0].actionIntent).getSavedIntent();
                    if (QuickReplyActivity.class.getName().equals(reply.getComponent().getClassName())) {
                        return reply;
                    }
                }
            }
            return null;
        });
        // The screen is started from that very intent, so it gets the extras the notification
        // would give it.
        return Screens.start(intent);
    }

    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) GotoApp.getAppComponent().getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    /** The posted notification whose texts hold the text, or null. */
    static Notification notification(String text) {
        for (Notification each : notifications()) {
            if (String.valueOf(each.extras).contains(text)) {
                return each;
            }
        }
        return null;
    }

    /** Types into the screen's text field and taps its send button. */
    static void type(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        // The first EditText and the first ImageButton found in the window serve as the field and
        // the send button.
        Screens.type(Screens.view(root, EditText.class), text);
        Screens.view(root, ImageButton.class).performClick();
        ShadowLooper.idleMainLooper();
    }

    static boolean bobHas(String text) throws Exception {
        return bobCount(text) > 0;
    }

    /** How many of the messages in Bob's history of his chat with Alice have the text. */
    static long bobCount(String text) throws Exception {
        // Equality is exact, so an edited message counts under its new text, without the suffix
        // shown on screen.
        return bobHistory(aliceTeam.getTeamProfileService().getUserJid()).stream()
                .filter(message -> text.equals(message.getMessageText())).count();
    }

    /** The latest messages of Bob's chat with the peer, as his chat screen loads them. */
    static List<Message> bobHistory(Jid peer) throws Exception {
        HistoryService history = bobTeam.getHistoryService().getListenableFuture().get(10, TimeUnit.SECONDS);
        // Only the latest 20 local messages are searched; the service wait allows 10 s and the
        // query 5 s, and a timeout throws.
        return history.getLocalLatestMessagesFor(peer, 20).get(5, TimeUnit.SECONDS);
    }
}
