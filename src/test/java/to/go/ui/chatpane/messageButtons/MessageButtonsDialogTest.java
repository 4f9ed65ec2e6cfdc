package to.go.ui.chatpane.messageButtons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.myjson.JsonArray;
import com.google.myjson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;
import standin.StandInServers;
import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.accounts.AccountsManager;
import to.go.talrolor.components.account.AccountComponent;
import to.go.talrolor.components.team.TeamComponent;
import to.go.ui.chatpane.ChatActivity;
import to.go.ui.signup.SignUpActivity;

/**
 * J26: an app's message in Bob's chat with Alice carries four buttons; the row shows the first ones
 * and "More", which opens MessageButtonsDialog listing all four by name.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageButtonsDialogTest {

    @BeforeClass
    public static void startServers() throws Exception {
        StandIn.start();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        StandIn.stop();
    }

    @Test
    public void aMessagesMoreButtonOpensTheDialogWithAllItsButtons() throws Exception {
        Robolectric.buildActivity(SignUpActivity.class, new Intent()).setup();
        AccountsManager accounts = GotoApp.getAppComponent().getAccountsManager();
        AccountComponent aliceAccount = accounts.getCurrentAccountComponent();
        TeamComponent alice = StandIn.signIn(aliceAccount, StandInServers.SEED_ADMIN);
        AccountComponent bobAccount = accounts.createNewAccountComponent();
        TeamComponent bob = StandIn.onboarded(bobAccount, StandIn.signIn(bobAccount, StandInServers.SEED_MEMBER));
        StandIn.await("bob's stream", () -> bob.getStreamService().isAuthenticated());

        // The Polls app posts in Alice's name: a poll with four answers as buttons.
        JsonArray buttons = new JsonArray();
        for (String answer : new String[] {"Monday", "Tuesday", "Wednesday", "Thursday"}) {
            JsonObject action = new JsonObject();
            action.addProperty("type", "openBrowser");
            action.addProperty("url", "http://127.0.0.1/poll/" + answer);
            JsonObject button = new JsonObject();
            button.addProperty("name", answer);
            button.addProperty("id", answer.toLowerCase());
            button.add("action", action);
            buttons.add(button);
        }
        JsonObject attachment = new JsonObject();
        attachment.addProperty("id", "poll-1");
        attachment.addProperty("appId", "app-reactions");
        attachment.addProperty("title", "Team lunch");
        attachment.add("buttons", buttons);
        JsonArray attachments = new JsonArray();
        attachments.add(attachment);
        JsonObject message = new JsonObject();
        message.addProperty("type", "CHAT");
        message.addProperty("id", "poll-message-1");
        message.addProperty("to", bob.getTeamProfileService().getUserJid().getBareJid());
        message.addProperty("text", "Which day for lunch?");
        message.add("attachments", attachments);
        StandIn.servers.door.routeFromHttp(alice.getTeamProfileService().getUserJid().getBareJid(), "individualChat", message.toString());

        Bundle arguments = new Bundle();
        arguments.putString("chatactivity_jid", alice.getTeamProfileService().getUserJid().getFullJid());
        arguments.putString("opened_from", "test");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtras(arguments)).setup().get();
        View list = StandIn.until("the chat list", () -> chat.findViewById(R.id.chatPane_listMessages));
        StandIn.await("the poll's row", () -> texts(list).contains("Team lunch"));
        View more = StandIn.until("More", () -> find(list, chat.getString(R.string.attachment_more_buttons)));
        more.performClick();
        MessageButtonsDialog dialog = StandIn.until("the dialog", () -> dialog(chat.getSupportFragmentManager()));
        assertEquals(Arrays.asList("Monday", "Tuesday", "Wednesday", "Thursday"), texts(dialog.getDialog().getWindow().getDecorView()));
    }

    private static MessageButtonsDialog dialog(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof MessageButtonsDialog && ((MessageButtonsDialog) fragment).getDialog() != null) {
                return (MessageButtonsDialog) fragment;
            }
            MessageButtonsDialog child = fragment.isAdded() ? dialog(fragment.getChildFragmentManager()) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The visible texts under a view, in layout order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
