package to.go.ui.chatpane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import olympus.clients.commons.businessObjects.Jid;
import standin.StandIn;
import standin.StandInServers;
import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.accounts.AccountsManager;
import to.go.talrolor.components.account.AccountComponent;
import to.go.talrolor.components.team.TeamComponent;
import to.go.ui.chatpane.views.ChatRecyclerView;

/** The chat screen, opened as the app opens it, between two signed-in users of the seeded team. */
@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest {

    @BeforeClass
    public static void startServers() throws Exception {
        StandIn.start();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        StandIn.stop();
    }

    @Test
    public void chatScreenOpens() throws Exception {
        AccountsManager accounts = GotoApp.getAppComponent().getAccountsManager();
        AccountComponent aliceAccount = accounts.getCurrentAccountComponent();
        TeamComponent alice = StandIn.onboarded(aliceAccount, StandIn.signIn(aliceAccount, StandInServers.SEED_ADMIN));
        TeamComponent bob = StandIn.signIn(accounts.createNewAccountComponent(), StandInServers.SEED_MEMBER);
        // Bob's account, made second, became the current one; the screens are Alice's.
        accounts.setCurrentAccountComponent(aliceAccount);
        Jid bobJid = bob.getTeamProfileService().getUserJid();
        // As the chat lists open a chat (HomeListFragment.openChatPane).
        Bundle arguments = new Bundle();
        arguments.putString("chatactivity_jid", bobJid.getFullJid());
        arguments.putString("opened_from", "test");
        Intent intent = new Intent().putExtras(arguments);
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        ChatActivity chat = controller.get();
        StandIn.await("the input", () -> chat.findViewById(R.id.chatInput_editText) != null);
        ShadowLooper.idleMainLooper();
        View list = chat.findViewById(R.id.chatPane_listMessages);
        assertTrue(list instanceof ChatRecyclerView);
        View input = chat.findViewById(R.id.chatInput_editText);
        System.out.println("list " + list.getHeight() + " input " + input.getHeight() + " visible " + input.isShown());
        assertTrue("list height " + list.getHeight(), list.getHeight() > 100);
        chat.findViewById(R.id.emoji_button).performClick();
        ShadowLooper.idleMainLooper();
        System.out.println("used emoji " + chat.findViewById(R.id.used_emoji_view).getHeight());
    }
}
