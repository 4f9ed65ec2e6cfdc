package to.go.ui.chatpane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import olympus.clients.commons.businessObjects.Jid;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.StandIn;
import standin.StandInServers;

import to.go.R;
import to.go.lorbelix.HistoryService;
import to.go.talrolor.GotoApp;
import to.go.talrolor.accounts.AccountsManager;
import to.go.talrolor.components.account.AccountComponent;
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
    static AccountComponent aliceAccount;
    static AccountComponent bobAccount;
    static TeamComponent aliceTeam;
    static TeamComponent bobTeam;
    /** The screens shown, by their controllers, to take them through their lifecycle. */
    private static final Map<Activity, ActivityController<? extends Activity>> SHOWN = new HashMap<>();
    /** The intent each screen started for a result was opened with. */
    private static final Map<Activity, Intent> REQUESTS = new HashMap<>();

    private ChatScreens() {
    }

    /**
     * The shown view of the type under the view, whose text is the text and whose list's adapter
     * is of the adapter type, where given; or null.
     */
    static View shown(View root, Class<?> type, String text, Class<?> adapter) {
        List<View> found = new ArrayList<>();
        find(root, type, found);
        for (View each : found) {
            if (each.isShown() && (text == null || text.equals(String.valueOf(((TextView) each).getText())))
                    && (adapter == null || each.getParent() instanceof AdapterView
                    && adapter.isInstance(((AdapterView<?>) each.getParent()).getAdapter()))) {
                return each;
            }
        }
        return null;
    }

    /** Taps a row of the share button's picker. */
    static void shareRow(ChatActivity chat, int row) {
        chat.findViewById(R.id.chatInput_btnShare).performClick();
        ShadowLooper.idleMainLooper();
        ListView rows = ShadowDialog.getLatestDialog().findViewById(R.id.content_picker_list);
        rows.performItemClick(rows.getChildAt(row), row, row);
        ShadowLooper.idleMainLooper();
    }

    /** Starts the app's screen the activity opened for a result, as Android does. */
    static Activity startForResult(Activity from) throws Exception {
        ShadowActivity.IntentForResult opened = StandIn.until("a screen opened for a result",
                () -> shadowOf(from).getNextStartedActivityForResult());
        Activity started = start(Class.forName(opened.intent.getComponent().getClassName()).asSubclass(Activity.class), opened.intent);
        REQUESTS.put(started, opened.intent);
        return started;
    }

    /** Plays the device's own picker, which the screen opened, answering with the content. */
    static void answerDevicePicker(Activity activity, Uri content) {
        ShadowActivity.IntentForResult device = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(null, device.intent.getComponent());
        shadowOf(activity).receiveResult(device.intent, Activity.RESULT_OK, new Intent().setData(content));
        ShadowLooper.idleMainLooper();
    }

    /** Once the screen finishes, hands its result to the screen that opened it and closes it. */
    static void returnResult(Activity finished, Activity opener) throws Exception {
        StandIn.await(finished.getClass().getSimpleName() + " done", finished::isFinishing);
        shadowOf(opener).receiveResult(REQUESTS.remove(finished), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        SHOWN.remove(finished).pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    /** Sets the chat input's text, as typing it does. */
    static void input(ChatActivity chat, String text) {
        EditText field = chat.findViewById(R.id.chatInput_editText);
        field.setText(text);
        field.setSelection(text.length());
        ShadowLooper.idleMainLooper();
    }

    /** The texts of the suggestions shown above the input (slash commands or mentions). */
    static List<String> suggestions(ChatActivity chat) {
        List<String> texts = new ArrayList<>();
        ListView list = suggestionsList(chat);
        if (list == null || !list.isShown() || list.getAdapter() == null) {
            return texts;
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> rowTexts = new ArrayList<>();
            collect(list.getChildAt(i), rowTexts);
            if (!rowTexts.isEmpty()) {
                texts.add(rowTexts.stream().filter(text -> text.startsWith("/")).findFirst().orElse(rowTexts.get(0)));
            }
        }
        return texts;
    }

    static void tapSuggestion(ChatActivity chat, String text) {
        ListView list = suggestionsList(chat);
        int position = suggestions(chat).indexOf(text);
        assertTrue(text + " in " + suggestions(chat), position >= 0);
        list.performItemClick(list.getChildAt(position), position, list.getAdapter().getItemId(position));
        ShadowLooper.idleMainLooper();
    }

    static ListView suggestionsList(ChatActivity chat) {
        List<View> lists = new ArrayList<>();
        find(chat.getWindow().getDecorView(), ListView.class, lists);
        return lists.isEmpty() ? null : (ListView) lists.get(0);
    }

    /** Waits for the message notification of the text and opens its reply action's screen. */
    static QuickReplyActivity quickReply(String text) throws Exception {
        Notification shown = StandIn.until("the notification of " + text, () -> notification(text));
        assertEquals(1, shown.actions.length);
        Intent intent = shadowOf(shown.actions[0].actionIntent).getSavedIntent();
        return start(QuickReplyActivity.class, intent);
    }

    /** The posted notification whose texts hold the text, or null. */
    static Notification notification(String text) {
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
    static void type(Activity activity, String text) {
        List<View> fields = new ArrayList<>();
        find(activity.getWindow().getDecorView(), EditText.class, fields);
        ((EditText) fields.get(0)).setText(text);
        ShadowLooper.idleMainLooper();
        List<View> buttons = new ArrayList<>();
        find(activity.getWindow().getDecorView(), ImageButton.class, buttons);
        buttons.get(0).performClick();
        ShadowLooper.idleMainLooper();
    }

    static boolean bobHas(String text) throws Exception {
        return bobCount(text) > 0;
    }

    /** How many of the messages in Bob's history of his chat with Alice have the text. */
    static long bobCount(String text) throws Exception {
        HistoryService bobHistory = bobTeam.getHistoryService().getListenableFuture().get(10, TimeUnit.SECONDS);
        return bobHistory.getLocalLatestMessagesFor(aliceTeam.getTeamProfileService().getUserJid(), 20).get(5, TimeUnit.SECONDS)
                .stream().filter(message -> text.equals(message.getMessageText())).count();
    }

    /** Selects a row with a long press, as the chat list takes it. */
    static void select(ChatActivity chat, String text) {
        row(chat, text).performLongClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps an item of the screen's toolbar menu. */
    static void menu(Activity activity, int id) {
        List<View> toolbars = new ArrayList<>();
        find(activity.getWindow().getDecorView(), Toolbar.class, toolbars);
        Menu menu = ((Toolbar) toolbars.get(0)).getMenu();
        assertTrue("menu item " + id + " in " + menu, menu.findItem(id) != null && menu.findItem(id).isEnabled());
        menu.performIdentifierAction(id, 0);
        ShadowLooper.idleMainLooper();
    }

    /** Starts the screen the activity started last over it, as Android does. */
    static Activity startNext(Activity from) throws Exception {
        Intent next = StandIn.until("a started screen", () -> shadowOf(from).getNextStartedActivity());
        SHOWN.get(from).pause().stop();
        return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        SHOWN.put(controller.get(), controller);
        return controller.get();
    }

    /** Closes a finished screen and brings the one below back, as Android does. */
    static void back(Activity top, Activity below) {
        SHOWN.remove(top).pause().stop().destroy();
        SHOWN.get(below).restart().start().resume();
        ShadowLooper.idleMainLooper();
    }

    /** Signs Alice (the current account, onboarded) and Bob (a second account) in. */
    static void signIn() throws Exception {
        AccountsManager accounts = GotoApp.getAppComponent().getAccountsManager();
        aliceAccount = accounts.getCurrentAccountComponent();
        aliceTeam = StandIn.onboarded(aliceAccount, StandIn.signIn(aliceAccount, StandInServers.SEED_ADMIN));
        bobAccount = accounts.createNewAccountComponent();
        bobTeam = StandIn.onboarded(bobAccount, StandIn.signIn(bobAccount, StandInServers.SEED_MEMBER));
        // Bob's account, made second, became the current one; the screens are Alice's.
        accounts.setCurrentAccountComponent(aliceAccount);
    }

    /**
     * Opens the chat with the peer as the app does from the current account's home: a contact's
     * through ContactActions.startNewChat (as the contact and search rows do), a channel's through
     * GroupActions.startChatActivity. With a screen in front, both users' streams come up.
     */
    static ChatActivity open(Jid peer) throws Exception {
        HomeControllerActivity home = start(HomeControllerActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        for (TeamComponent team : new TeamComponent[]{aliceTeam, bobTeam}) {
            StandIn.await("stream of " + team.getTeamProfileService().getJidString(),
                    () -> team.getStreamService().isAuthenticated() && team.getStreamService().isReadyToSendData());
        }
        shadowOf(home).clearNextStartedActivities();
        if (peer.getJidType() == Jid.JidType.GROUP) {
            GroupActions.startChatActivity(peer, home, null, null, "test");
        } else {
            ContactActions.startNewChat(peer, home, null, null, "test");
        }
        ChatActivity chat = (ChatActivity) startNext(home);
        StandIn.await("the input", () -> chat.findViewById(R.id.chatInput_editText) != null);
        return chat;
    }

    static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.chatInput_editText)).setText(text);
        ShadowLooper.idleMainLooper();
        View send = chat.findViewById(R.id.chatInput_btnSend);
        assertTrue(send.isShown() && send.isEnabled());
        send.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The list's row that shows the text, or null. */
    static View row(ChatActivity chat, String text) {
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
    static int receipt(View row) {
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

    static void find(View view, Class<?> type, List<View> found) {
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
    static List<String> rowTexts(ChatActivity chat) {
        List<String> texts = new ArrayList<>();
        collect(chat.findViewById(R.id.chatPane_listMessages), texts);
        return texts;
    }

    static void collect(View view, List<String> texts) {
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

    /** Closes a screen, as leaving it does. */
    static void close(Activity activity) {
        SHOWN.remove(activity).pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }
}
