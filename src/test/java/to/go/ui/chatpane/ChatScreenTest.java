package to.go.ui.chatpane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.emoji.widget.EmojiButton;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.List;
import java.util.concurrent.TimeUnit;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.Message;
import olympus.clients.messaging.businessObjects.message.attachment.views.AttachmentView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

import standin.StandIn;
import standin.StandInServers;
import to.go.R;
import to.go.lorbelix.HistoryService;
import to.go.pellevio.businessObjects.GroupConfig.GroupType;
import to.go.pellevio.service.GroupService;
import to.go.talrolor.GotoApp;
import to.go.talrolor.accounts.AccountsManager;
import to.go.talrolor.components.account.AccountComponent;
import to.go.talrolor.components.team.TeamComponent;
import to.go.talrolor.config.AppConfig;
import to.go.ui.chatpane.views.ChatPaneReceiptView;
import to.go.talrolor.utils.permissionUtils.AppPermissions;
import to.go.ui.quickReply.QuickReplyActivity;
import to.go.ui.stickers.StickerGridAdapter;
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
    /** The intent each screen started for a result was opened with. */
    private static final Map<Activity, Intent> _requests = new HashMap<>();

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
        // The forwarded row stays selected; a long press lets it go.
        select(chat, "final text (edited)");

        // A text sent while the server is down fails once its time is up; resent from the menu
        // after the server is back, it reaches Bob.
        StandIn.servers.door.stop();
        StandIn.await("Alice's stream down", () -> !_alice.getStreamService().isReadyToSendData());
        send(chat, "are you back?");
        Thread.sleep(20000);
        StandIn.await("the text failed", () -> receipt(row(chat, "are you back?")) == R.drawable.chatpane_receipt_error);
        StandIn.servers.door.start();
        StandIn.await("Alice's stream up again", () -> _alice.getStreamService().isReadyToSendData());
        select(chat, "are you back?");
        menu(chat, 52);
        StandIn.await("the resent text in Bob's history", () -> bobHas("are you back?"));
        StandIn.await("the resent text delivered", () -> receipt(row(chat, "are you back?")) == R.drawable.chatpane_receipt_delivered);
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

    /**
     * J13: typing "/" in the chat input lists the apps' slash commands (matched by prefix while one
     * word is typed, then exactly); tapping one fills the input and sending runs it (the app
     * service gets the event). In a channel, "@" and a name's start list the matching members;
     * tapping one mentions them, and the sent text carries the mention to Bob.
     */
    @Test
    public void slashCommandsAndMentionsFromTheInput() throws Exception {
        StandIn.servers.state.addApp("app-reminder", "Reminder", "Sets one reminder", null).slashCommand = "reminder";
        // The app's own reply app is not offered as a command.
        StandIn.servers.state.addApp(AppConfig.getReplyAppId(), "Reply", "Replies", null).slashCommand = "reply";
        signIn();
        ChatActivity chat = open(_bob.getTeamProfileService().getUserJid());
        StandIn.await("the apps' slash commands", () -> {
            input(chat, "/");
            return suggestions(chat).containsAll(Arrays.asList("/remind", "/reminder", "/video"));
        });
        assertFalse(suggestions(chat).contains("/reply"));
        input(chat, "/remi");
        assertEquals(Arrays.asList("/remind", "/reminder"), suggestions(chat));
        input(chat, "/remind tea");
        assertEquals(Collections.singletonList("/remind"), suggestions(chat));
        input(chat, "/remi tea");
        assertEquals(Collections.emptyList(), suggestions(chat));

        input(chat, "/remi");
        tapSuggestion(chat, "/reminder");
        EditText field = chat.findViewById(R.id.chatInput_editText);
        assertEquals("/reminder ", field.getText().toString());
        field.append("tea at 4");
        chat.findViewById(R.id.chatInput_btnSend).performClick();
        Map<String, String> event = StandIn.until("the command's event", () ->
                StandIn.servers.door.iq().dispatched("app-reminder").isEmpty() ? null : StandIn.servers.door.iq().dispatched("app-reminder").get(0));
        assertTrue(event.toString(), event.toString().contains("tea at 4"));

        GroupService groups = _alice.getGroupService().getListenableFuture().get(10, TimeUnit.SECONDS);
        Jid team = groups.createGroup("Tea", "", GroupType.CLOSE, Collections.singletonList(_bob.getTeamProfileService().getUserJid()))
                .get(10, TimeUnit.SECONDS).getGroupJid();
        ChatActivity channel = open(team);
        StandIn.await("Bob among the members to mention", () -> {
            input(channel, "hi @bo");
            return suggestions(channel).contains("bob");
        });
        tapSuggestion(channel, "bob");
        channel.findViewById(R.id.chatInput_btnSend).performClick();
        HistoryService bobHistory = _bob.getHistoryService().getListenableFuture().get(10, TimeUnit.SECONDS);
        Message mention = StandIn.until("the mention in Bob's history", () -> bobHistory.getLocalLatestMessagesFor(team, 20)
                .get(5, TimeUnit.SECONDS).stream().filter(each -> each.getMentionAttribute() != null).findFirst().orElse(null));
        assertTrue(mention.getMessageText(), mention.getMessageText().startsWith("hi @bob"));
        // To Bob it is a mention of himself.
        assertTrue(mention.getMentionAttribute().getSelfMentions().isPresent());
        StandIn.await("the mention on Alice's screen", () -> rowTexts(channel).stream().anyMatch(text -> text.startsWith("hi @bob")));
    }

    /**
     * J14: the emoji button shows the recently used emoji row; its expand button opens the tray,
     * where an emoji tapped goes into the input and is sent, and the sticker tab shows the
     * stand-in's sticker set, where a sticker tapped is sent; both show on Alice's screen and
     * reach Bob.
     */
    @Test
    public void emojiAndStickerTrayFromTheInput() throws Exception {
        signIn();
        ChatActivity chat = open(_bob.getTeamProfileService().getUserJid());
        StandIn.await("the sticker sets", () -> !_alice.getStickerService().getStickerSets().isEmpty());
        chat.findViewById(R.id.emoji_button).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(chat.findViewById(R.id.used_emoji_view).isShown());
        chat.findViewById(R.id.expand_emoji_tray).performClick();
        ShadowLooper.idleMainLooper();
        PopupWindow tray = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tray != null && tray.isShowing());
        View trayView = tray.getContentView();
        View smile = StandIn.until("the emoji grid", () -> shown(trayView, EmojiButton.class, "\uD83D\uDE00", null));
        smile.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("\uD83D\uDE00", ((EditText) chat.findViewById(R.id.chatInput_editText)).getText().toString());
        chat.findViewById(R.id.chatInput_btnSend).performClick();
        StandIn.await("the emoji on Alice's screen", () -> row(chat, "\uD83D\uDE00") != null);
        StandIn.await("the emoji in Bob's history", () -> bobHas("\uD83D\uDE00"));

        chat.findViewById(R.id.emoji_button).performClick();
        chat.findViewById(R.id.expand_emoji_tray).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(tray.isShowing());
        trayView.findViewById(R.id.tab_sticker).performClick();
        ShadowLooper.idleMainLooper();
        View sticker = StandIn.until("a sticker of the stand-in's set", () -> {
            View shown = shown(trayView, ImageView.class, null, StickerGridAdapter.class);
            return shown != null && shown.hasOnClickListeners() ? shown : null;
        });
        sticker.performClick();
        StandIn.await("the sticker on Alice's screen", () -> chat.findViewById(R.id.chatpane_sticker_view) != null
                && chat.findViewById(R.id.chatpane_sticker_view).isShown());
        HistoryService bobHistory = _bob.getHistoryService().getListenableFuture().get(10, TimeUnit.SECONDS);
        Message received = StandIn.until("the sticker in Bob's history", () -> bobHistory.getLocalLatestMessagesFor(
                _alice.getTeamProfileService().getUserJid(), 20).get(5, TimeUnit.SECONDS).stream()
                .filter(each -> each.getAttachmentsAttribute() != null).findFirst().orElse(null));
        assertTrue(received.getAttachmentsAttribute().getFirstAttachment().getViews().containsKey(AttachmentView.ViewType.STICKER));
    }

    /**
     * The shown view of the type under the view, whose text is the text and whose list's adapter
     * is of the adapter type, where given; or null.
     */
    private static View shown(View root, Class<?> type, String text, Class<?> adapter) {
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

    /**
     * J11: the share button's picker sends a file and a captioned image that the device's pickers
     * hand back (those pickers are the device's; their answers are played here), through the app's
     * own file and image picker screens; both show on Alice's screen. On Bob's screen the file,
     * tapped, downloads and goes to the phone's viewer, and the image downloads into its row and,
     * tapped, opens in the preview.
     */
    @Test
    public void fileAndImageFromThePicker() throws Exception {
        signIn();
        ChatActivity chat = open(_bob.getTeamProfileService().getUserJid());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppPermissions.getStoragePermissions());
        File notes = new File(chat.getFilesDir(), "notes.txt");
        Files.write(notes.toPath(), "the minutes".getBytes(StandardCharsets.UTF_8));

        shareRow(chat, 2);
        Activity files = startForResult(chat);
        answerDevicePicker(files, Uri.fromFile(notes));
        returnResult(files, chat);
        StandIn.await("the file row on Alice's screen", () -> row(chat, "notes.txt") != null);
        HistoryService bobHistory = _bob.getHistoryService().getListenableFuture().get(10, TimeUnit.SECONDS);
        StandIn.await("the file in Bob's history", () -> bobHistory.getLocalLatestMessagesFor(
                _alice.getTeamProfileService().getUserJid(), 20).get(5, TimeUnit.SECONDS).stream()
                .anyMatch(each -> each.getAttachmentsAttribute() != null));

        File photo = new File(chat.getFilesDir(), "view.png");
        try (InputStream in = new URL("http://127.0.0.1:" + StandIn.servers.zeus.getPort() + "/collections/stickers/wave.png").openStream()) {
            Files.copy(in, photo.toPath());
        }
        shareRow(chat, 0);
        Activity images = startForResult(chat);
        Activity gallery = startForResult(images);
        answerDevicePicker(gallery, Uri.fromFile(photo));
        returnResult(gallery, images);
        EditText caption = StandIn.until("the picked image to confirm", () -> (EditText) shown(images.getWindow().getDecorView(), EditText.class, null, null));
        caption.setText("the view");
        shown(images.getWindow().getDecorView(), FloatingActionButton.class, null, null).performClick();
        returnResult(images, chat);
        StandIn.await("the image row on Alice's screen", () -> row(chat, "the view") != null);
        StandIn.await("the image in Bob's history", () -> bobHas("the view"));

        // Bob opens his chat with Alice: the file opens in the phone's viewer once downloaded.
        GotoApp.getAppComponent().getAccountsManager().setCurrentAccountComponent(_bobAccount);
        ChatActivity bob = open(_alice.getTeamProfileService().getUserJid());
        View fileRow = StandIn.until("the file row on Bob's screen", () -> row(bob, "notes.txt"));
        shadowOf(bob).clearNextStartedActivities();
        fileRow.findViewById(R.id.incoming_bubble_view).performClick();
        Intent viewer = StandIn.until("the file handed to a viewer", () -> shadowOf(bob).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        try (InputStream in = bob.getContentResolver().openInputStream(viewer.getData())) {
            assertEquals("the minutes", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        // The image downloads and shows in its row; tapped, it opens in the preview.
        View imageRow = StandIn.until("the image row on Bob's screen", () -> row(bob, "the view"));
        StandIn.await("the image downloaded", () -> {
            ImageView image = imageRow.findViewById(R.id.chatpane_real_image_view);
            return image.isShown() && image.getDrawable() != null;
        });
        ((View) imageRow.findViewById(R.id.bubble_downloaded).getParent()).performClick();
        Intent previewIntent = StandIn.until("the preview", () -> shadowOf(bob).getNextStartedActivity());
        Activity preview = start(ChatPaneImagePreviewActivity.class, previewIntent);
        StandIn.await("the image in the preview", () -> {
            View image = shown(preview.findViewById(R.id.view_pager), ImageView.class, null, null);
            return image != null && image.getId() == R.id.gesture_image_view && ((ImageView) image).getDrawable() != null;
        });
    }

    /** Taps a row of the share button's picker. */
    private static void shareRow(ChatActivity chat, int row) {
        chat.findViewById(R.id.chatInput_btnShare).performClick();
        ShadowLooper.idleMainLooper();
        ListView rows = ShadowDialog.getLatestDialog().findViewById(R.id.content_picker_list);
        rows.performItemClick(rows.getChildAt(row), row, row);
        ShadowLooper.idleMainLooper();
    }

    /** Starts the app's screen the activity opened for a result, as Android does. */
    private static Activity startForResult(Activity from) throws Exception {
        ShadowActivity.IntentForResult opened = StandIn.until("a screen opened for a result",
                () -> shadowOf(from).getNextStartedActivityForResult());
        Activity started = start(Class.forName(opened.intent.getComponent().getClassName()).asSubclass(Activity.class), opened.intent);
        _requests.put(started, opened.intent);
        return started;
    }

    /** Plays the device's own picker, which the screen opened, answering with the content. */
    private static void answerDevicePicker(Activity activity, Uri content) {
        ShadowActivity.IntentForResult device = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(null, device.intent.getComponent());
        shadowOf(activity).receiveResult(device.intent, Activity.RESULT_OK, new Intent().setData(content));
        ShadowLooper.idleMainLooper();
    }

    /** Once the screen finishes, hands its result to the screen that opened it and closes it. */
    private static void returnResult(Activity finished, Activity opener) throws Exception {
        StandIn.await(finished.getClass().getSimpleName() + " done", finished::isFinishing);
        shadowOf(opener).receiveResult(_requests.remove(finished), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        _shown.remove(finished).pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    /** Sets the chat input's text, as typing it does. */
    private static void input(ChatActivity chat, String text) {
        EditText field = chat.findViewById(R.id.chatInput_editText);
        field.setText(text);
        field.setSelection(text.length());
        ShadowLooper.idleMainLooper();
    }

    /** The texts of the suggestions shown above the input (slash commands or mentions). */
    private static List<String> suggestions(ChatActivity chat) {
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

    private static void tapSuggestion(ChatActivity chat, String text) {
        ListView list = suggestionsList(chat);
        int position = suggestions(chat).indexOf(text);
        assertTrue(text + " in " + suggestions(chat), position >= 0);
        list.performItemClick(list.getChildAt(position), position, list.getAdapter().getItemId(position));
        ShadowLooper.idleMainLooper();
    }

    private static ListView suggestionsList(ChatActivity chat) {
        List<View> lists = new ArrayList<>();
        find(chat.getWindow().getDecorView(), ListView.class, lists);
        return lists.isEmpty() ? null : (ListView) lists.get(0);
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
