package to.go.ui.chatpane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import olympus.clients.commons.businessObjects.Jid;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtras(arguments)).setup().get();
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
