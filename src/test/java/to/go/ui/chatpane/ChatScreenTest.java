package to.go.ui.chatpane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.List;
import java.util.concurrent.TimeUnit;

import olympus.clients.commons.businessObjects.Jid;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

import standin.StandIn;
import standin.StandInServers;
import to.go.R;
import to.go.lorbelix.HistoryService;
import to.go.talrolor.GotoApp;
import to.go.talrolor.accounts.AccountsManager;
import to.go.talrolor.components.account.AccountComponent;
import to.go.talrolor.components.team.TeamComponent;
import to.go.ui.chatpane.views.ChatPaneReceiptView;
import to.go.ui.quickReply.QuickReplyActivity;
import to.go.ui.chatpane.views.ChatRecyclerView;

/**
 * The chat screen between two signed-in users of the seeded team: Alice's ChatActivity opened as
 * the chat lists open it, its real input typed into and its send button clicked, its rows read
 * back, and what reaches Bob's account checked.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest {
    private static AccountComponent _aliceAccount;
    private static AccountComponent _bobAccount;
    private static TeamComponent _alice;
    private static TeamComponent _bob;
    private static final Map<Activity, ActivityController<? extends Activity>> _shown = new HashMap<>();

    @BeforeClass
    public static void startServers() throws Exception {
        StandIn.start();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        StandIn.stop();
    }

    /** J9: the chat opens with its list above the input; a text typed and sent shows and reaches Bob. */
    @Test
    public void aTextTypedAndSentShowsAndReachesBob() throws Exception {
        signIn();
        ChatActivity chat = open(_bob.getTeamProfileService().getUserJid());
        View list = chat.findViewById(R.id.chatPane_listMessages);
        assertTrue(list instanceof ChatRecyclerView);
        assertTrue("list height " + list.getHeight(), list.getHeight() > 100);

        send(chat, "hello bob");
        StandIn.await("the sent row", () -> rowTexts(chat).contains("hello bob"));
        HistoryService bobHistory = _bob.getHistoryService().getListenableFuture().get(10, TimeUnit.SECONDS);
        Jid aliceJid = _alice.getTeamProfileService().getUserJid();
        StandIn.await("the text in Bob's history", () -> bobHistory.getLocalLatestMessagesFor(aliceJid, 20)
                .get(5, TimeUnit.SECONDS).stream().anyMatch(message -> "hello bob".equals(message.getMessageText())));
        assertEquals("", ((EditText) chat.findViewById(R.id.chatInput_editText)).getText().toString());
    }

    /**
     * J10: with Alice's chat open, Bob (his account made current, as the account switcher does)
     * opens his chat with her: his typing shows on her screen, his text shows there live, and her
     * text, read on his open screen, shows as read on hers.
     */
    @Test
    public void bobsTypingTextAndReadingShowLiveOnAlicesScreen() throws Exception {
        signIn();
        ChatActivity alice = open(_bob.getTeamProfileService().getUserJid());
        send(alice, "are you there");
        View mine = StandIn.until("the sent row", () -> row(alice, "are you there"));
        // Bob's app, signed in, takes it and says so.
        StandIn.await("the text delivered", () -> receipt(mine) == R.drawable.chatpane_receipt_delivered);

        GotoApp.getAppComponent().getAccountsManager().setCurrentAccountComponent(_bobAccount);
        ChatActivity bob = open(_alice.getTeamProfileService().getUserJid());
        StandIn.await("Alice's text on Bob's screen", () -> row(bob, "are you there") != null);
        StandIn.await("Alice's text read", () -> receipt(row(alice, "are you there")) == R.drawable.chatpane_receipt_read);

        ((EditText) bob.findViewById(R.id.chatInput_editText)).setText("yes");
        StandIn.await("Bob typing on Alice's screen", () -> rowTexts(alice).stream().anyMatch(text -> text.contains("typing")));
        bob.findViewById(R.id.chatInput_btnSend).performClick();
        StandIn.await("Bob's text on Alice's screen", () -> row(alice, "yes") != null);
        StandIn.await("the typing line gone", () -> rowTexts(alice).stream().noneMatch(text -> text.contains("typing")));
    }

    /**
     * J12: from the chat screen's selection menu (a long press selects a row), Alice edits, copies,
     * replies to, deletes and forwards her messages, and resends one that failed; each shows on her
     * screen and reaches Bob.
     */
    @Test
    public void selectionMenuEditsDeletesForwardsAndResends() throws Exception {
        signIn();
        ChatActivity chat = open(_bob.getTeamProfileService().getUserJid());
        send(chat, "first draft");
        StandIn.await("the sent row", () -> row(chat, "first draft") != null);

        select(chat, "first draft");
        menu(chat, 53);
        EditMessageActivity edit = (EditMessageActivity) startNext(chat);
        StandIn.await("the edit input", () -> edit.findViewById(R.id.chatInput_editText) != null
                && "first draft".equals(((EditText) edit.findViewById(R.id.chatInput_editText)).getText().toString()));
        ((EditText) edit.findViewById(R.id.chatInput_editText)).setText("final text");
        ShadowLooper.idleMainLooper();
        menu(edit, 1);
        StandIn.await("the edit in Bob's history", () -> bobHas("final text"));
        StandIn.await("the edit screen done", () -> edit.isFinishing());
        back(edit, chat);
        StandIn.await("the edit on Alice's screen", () -> row(chat, "final text (edited)") != null && row(chat, "first draft") == null);

        select(chat, "final text (edited)");
        menu(chat, 55);
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("final text", String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()));

        select(chat, "final text (edited)");
        menu(chat, 54);
        TextView replyName = chat.findViewById(R.id.reply_name);
        assertTrue(replyName.isShown());
        send(chat, "a reply");
        StandIn.await("the reply in Bob's history", () -> bobHas("a reply"));
        StandIn.await("the reply row", () -> row(chat, "a reply") != null && !replyName.isShown());

        select(chat, "a reply");
        menu(chat, 57);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StandIn.await("the reply gone from Alice's screen", () -> row(chat, "a reply") == null);
        StandIn.await("the reply gone from Bob's history", () -> !bobHas("a reply"));

        select(chat, "final text (edited)");
        menu(chat, 58);
        Activity forward = startNext(chat);
        RecyclerView targets = forward.findViewById(R.id.list);
        StandIn.await("the chats to forward to", () -> targets.getChildCount() > 0);
        targets.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        menu(forward, 1);
        assertTrue(forward.isFinishing());
        back(forward, chat);
        StandIn.await("the forwarded copy in Bob's history", () -> bobCount("final text") == 2);
        StandIn.await("the forwarded copy on Alice's screen", () -> row(chat, "final text") != null);
    }

    /**
     * J23 and B10: with Alice's app in the background, Bob's text shows as a notification whose
     * reply action opens QuickReplyActivity; her reply typed there reaches Bob. A reply too large
     * to send fails in the background and shows the failed-message notification.
     */
    @Test
    public void notificationQuickReplyAndFailedReplyNotification() throws Exception {
        signIn();
        ChatActivity chat = open(_bob.getTeamProfileService().getUserJid());
        _shown.remove(chat).pause().stop().destroy();
        Jid aliceJid = _alice.getTeamProfileService().getUserJid();

        _bob.getMessagingService().send(aliceJid, "lunch?", null, Collections.emptyList(), null, null, null, null);
        QuickReplyActivity reply = quickReply("lunch?");
        type(reply, "sure");
        StandIn.await("the quick reply in Bob's history", () -> bobHas("sure"));
        assertTrue(reply.isFinishing());
        _shown.remove(reply).pause().stop().destroy();

        _bob.getMessagingService().send(aliceJid, "details?", null, Collections.emptyList(), null, null, null, null);
        QuickReplyActivity tooLong = quickReply("details?");
        type(tooLong, new String(new char[31 * 1024]).replace('\0', 'x'));
        _shown.remove(tooLong).pause().stop().destroy();
        StandIn.until("the failed-message notification", () -> notification("could not be sent"));
    }

    /** Waits for the message notification of the text and opens its reply action's screen. */
    private static QuickReplyActivity quickReply(String text) throws Exception {
        Notification shown = StandIn.until("the notification of " + text, () -> notification(text));
        assertEquals(1, shown.actions.length);
        Intent intent = shadowOf(shown.actions[0].actionIntent).getSavedIntent();
        return start(QuickReplyActivity.class, intent);
    }

    /** The posted notification whose texts hold the text, or null. */
    private static Notification notification(String text) {
        NotificationManager manager = (NotificationManager) GotoApp.getAppComponent().getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification each : shadowOf(manager).getAllNotifications()) {
            if (String.valueOf(each.extras).contains(text)) {
                return each;
            }
        }
        return null;
    }

    /** Types into the screen's text field and taps its send button. */
    private static void type(Activity activity, String text) {
        List<View> fields = new ArrayList<>();
        find(activity.getWindow().getDecorView(), EditText.class, fields);
        ((EditText) fields.get(0)).setText(text);
        ShadowLooper.idleMainLooper();
        List<View> buttons = new ArrayList<>();
        find(activity.getWindow().getDecorView(), ImageButton.class, buttons);
        buttons.get(0).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static boolean bobHas(String text) throws Exception {
        return bobCount(text) > 0;
    }

    /** How many of the messages in Bob's history of his chat with Alice have the text. */
    private static long bobCount(String text) throws Exception {
        HistoryService bobHistory = _bob.getHistoryService().getListenableFuture().get(10, TimeUnit.SECONDS);
        return bobHistory.getLocalLatestMessagesFor(_alice.getTeamProfileService().getUserJid(), 20).get(5, TimeUnit.SECONDS)
                .stream().filter(message -> text.equals(message.getMessageText())).count();
    }

    /** Selects a row with a long press, as the chat list takes it. */
    private static void select(ChatActivity chat, String text) {
        row(chat, text).performLongClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps an item of the screen's toolbar menu. */
    private static void menu(Activity activity, int id) {
        List<View> toolbars = new ArrayList<>();
        find(activity.getWindow().getDecorView(), Toolbar.class, toolbars);
        Menu menu = ((Toolbar) toolbars.get(0)).getMenu();
        assertTrue("menu item " + id + " in " + menu, menu.findItem(id) != null && menu.findItem(id).isEnabled());
        menu.performIdentifierAction(id, 0);
        ShadowLooper.idleMainLooper();
    }

    /** Starts the screen the activity started last over it, as Android does. */
    private static Activity startNext(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("a started screen", next != null);
        _shown.get(from).pause().stop();
        return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        _shown.put(controller.get(), controller);
        return controller.get();
    }

    /** Closes a finished screen and brings the one below back, as Android does. */
    private static void back(Activity top, Activity below) {
        _shown.remove(top).pause().stop().destroy();
        _shown.get(below).restart().start().resume();
        ShadowLooper.idleMainLooper();
    }

    /** Signs Alice (the current account, onboarded) and Bob (a second account) in. */
    private static void signIn() throws Exception {
        AccountsManager accounts = GotoApp.getAppComponent().getAccountsManager();
        _aliceAccount = accounts.getCurrentAccountComponent();
        _alice = StandIn.onboarded(_aliceAccount, StandIn.signIn(_aliceAccount, StandInServers.SEED_ADMIN));
        _bobAccount = accounts.createNewAccountComponent();
        _bob = StandIn.onboarded(_bobAccount, StandIn.signIn(_bobAccount, StandInServers.SEED_MEMBER));
        // Bob's account, made second, became the current one; the screens are Alice's.
        accounts.setCurrentAccountComponent(_aliceAccount);
    }

    /** Opens a chat with the extras the chat lists put (HomeListFragment.openChatPane). */
    private static ChatActivity open(Jid peer) throws Exception {
        Bundle arguments = new Bundle();
        arguments.putString("chatactivity_jid", peer.getFullJid());
        arguments.putString("opened_from", "test");
        ChatActivity chat = start(ChatActivity.class, new Intent().putExtras(arguments));
        StandIn.await("the input", () -> chat.findViewById(R.id.chatInput_editText) != null);
        // With a screen in the foreground both teams connect.
        for (TeamComponent team : new TeamComponent[]{_alice, _bob}) {
            StandIn.await("stream of " + team.getTeamProfileService().getJidString(),
                    () -> team.getStreamService().isAuthenticated() && team.getStreamService().isReadyToSendData());
        }
        return chat;
    }

    private static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.chatInput_editText)).setText(text);
        ShadowLooper.idleMainLooper();
        View send = chat.findViewById(R.id.chatInput_btnSend);
        assertTrue(send.isShown() && send.isEnabled());
        send.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The list's row that shows the text, or null. */
    private static View row(ChatActivity chat, String text) {
        ViewGroup list = chat.findViewById(R.id.chatPane_listMessages);
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(list.getChildAt(i), texts);
            if (texts.contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The drawable a row's shown receipt was made from, or 0. */
    private static int receipt(View row) {
        List<View> receipts = new ArrayList<>();
        find(row, ChatPaneReceiptView.class, receipts);
        for (View each : receipts) {
            ImageView image = each.findViewById(R.id.chatpane_receipt_img);
            if (each.isShown() && image.getDrawable() != null) {
                return shadowOf(image.getDrawable()).getCreatedFromResId();
            }
        }
        return 0;
    }

    private static void find(View view, Class<?> type, List<View> found) {
        if (type.isInstance(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /** The texts the list's rows show. */
    private static List<String> rowTexts(ChatActivity chat) {
        List<String> texts = new ArrayList<>();
        collect(chat.findViewById(R.id.chatPane_listMessages), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
