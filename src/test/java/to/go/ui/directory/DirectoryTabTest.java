/*
 * Two end-to-end tests against StandInServers open the home screen, switch to its second tab and
 * find list rows by the texts they show. The first creates an open group as Alice before Bob signs
 * in, joins it from Browse and checks that it moves to Channels. The second adds a guest and
 * Alice's phone number to the server state before sign-in, finds both among People and follows
 * Alice's profile to the dialer. rowWith sees only rows that are laid out, so the tests scroll or
 * wait until a row appears.
 */
package to.go.ui.directory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import olympus.clients.commons.businessObjects.Jid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Screens;
import standin.StandIn;
import standin.StandInServers;
import standin.StandInState;
import to.go.R;
import to.go.pellevio.businessObjects.GroupConfig.GroupType;
import to.go.pellevio.service.GroupService;
import to.go.talrolor.components.team.TeamComponent;
import to.go.ui.chatpane.ChatActivity;
import to.go.ui.contacts.ContactProfileActivity;
import to.go.ui.home.HomeControllerActivity;

/**
 * Bob's Directory tab as the launcher opens it: Browse lists the open channel Alice made and
 * joins it from its row; People lists Alice and her row's menu opens her profile, which
 * shows and dials her mobile, and marks a guest as one.
 */
@RunWith(RobolectricTestRunner.class)
public class DirectoryTabTest extends StandIn {

    @Test
    public void bobBrowsesAlicesOpenChannelAndJoinsIt() throws Exception {
        // Only Alice signs in here. Her group service is awaited with a ten-second limit, so a
        // stalled service fails the test instead of hanging it.
        TeamComponent alice = Screens.signedIn(StandInServers.SEED_ADMIN)[0];
        GroupService aliceGroups = alice.getGroupService().getListenableFuture().get(10, TimeUnit.SECONDS);
        // Open, with no other members, and described as "all hands", which the row shows later.
        Jid lobby = aliceGroups.createGroup("Lobby", "all hands", GroupType.OPEN, Collections.<Jid>emptyList())
                .get(10, TimeUnit.SECONDS).getGroupJid();
        // Bob signs in after, so his first group sync finds the channel (its creation is pushed to its members only).
        Screens.streamsUp(StandIn.signedIn(StandInServers.SEED_MEMBER));

        HomeControllerActivity home = Screens.openHome();
        View directory = openDirectory(home);
        // Browse's list is the platform list view inside its tab container.
        ListView browse = directory.findViewById(R.id.nested_open_groups_tab_container).findViewById(android.R.id.list);
        View row = StandIn.until("Lobby listed", () -> rowWith(browse, "Lobby"));
        // The row's texts go into the failure message, to show what was rendered.
        assertTrue(Screens.texts(row).toString(), Screens.texts(row).contains("all hands"));

        // Joining opens the chat. Its intent carries the group jid under "chatactivity_jid", and
        // bare jids are compared so any resource part is ignored.
        row.findViewById(R.id.open_group_join_text_view).performClick();
        Intent chat = Screens.started(ChatActivity.class);
        assertEquals(lobby.getBareJid(), Jid.getJid(chat.getStringExtra("chatactivity_jid")).getBareJid());

        // Lobby is now among Bob's channels.
        Screens.click(directory, home.getString(R.string.directory_tab_channels));
        ListView channels = directory.findViewById(R.id.nested_groups_tab_container).findViewById(android.R.id.list);
        // Waits for Channels to show Lobby before checking that Browse has dropped it.
        StandIn.until("Lobby among Bob's channels", () -> rowWith(channels, "Lobby"));
        StandIn.await("Lobby no longer to browse", () -> rowWith(browse, "Lobby") == null);
    }

    @Test
    public void bobFindsAliceAmongPeopleAndOpensHerProfile() throws Exception {
        // The guest is added to the seeded team before anyone signs in.
        StandIn.joinsTheSeededTeam("gina@goto.test", "guest");
        StandInState.Account aliceAccount = servers.state.getAccount(StandInServers.SEED_ADMIN);
        // Alice keeps her first and last names; only the phone number is set.
        String[] aliceName = servers.state.nameOf(aliceAccount);
        servers.state.updateUser(aliceAccount, aliceName[0], aliceName[1], "+19845012345");
        TeamComponent[] teams = Screens.signedIn(StandInServers.SEED_ADMIN, StandInServers.SEED_MEMBER);
        // Index 0 is taken as Alice's component.
        Jid alice = teams[0].getTeamProfileService().getUserJid();
        HomeControllerActivity home = Screens.openHome();
        View directory = openDirectory(home);
        Screens.click(directory, home.getString(R.string.directory_tab_people));
        ListView people = directory.findViewById(R.id.nested_contacts_tab_container).findViewById(android.R.id.list);
        // Gina, a guest, further down, is marked as one.
        View gina = StandIn.until("Gina listed", () -> {
            // Each try scrolls one list height further down, because Gina's row can start below
            // the laid-out rows and rowWith checks only those.
            people.scrollListBy(people.getHeight());
            return rowWith(people, "gina");
        });
        // The row's texts hold her name followed by the guest label from R.string.guest.
        assertTrue(Screens.texts(gina).toString(), Screens.texts(gina).contains("gina " + home.getString(R.string.guest)));
        // Scrolls back up by one height so that Alice's row is laid out again.
        people.scrollListBy(-people.getHeight());
        View row = StandIn.until("Alice listed", () -> rowWith(people, "alice"));

        // Opens Alice's profile through her row's context menu.
        Screens.chooseFromMenu(row, home.getString(R.string.context_menu_view_contact_profile));
        ContactProfileActivity profile = Screens.next(ContactProfileActivity.class);
        Screens.shown(profile, StandInServers.SEED_ADMIN);
        // Bare jids are compared, so a resource part in the intent extra does not matter.
        assertEquals(alice.getBareJid(), Jid.getJid(profile.getIntent().getStringExtra(ContactProfileActivity.ARG_JID)).getBareJid());

        // Her mobile, kept at the server, shows on her profile, and her Phone row dials it.
        Screens.click(Screens.shown(profile, "+19845012345"));
        Intent dial = StandIn.until("the dialer", () -> {
            // Robolectric's getNextStartedActivity takes started intents one at a time; any that
            // is not ACTION_DIAL is passed over and null is returned, which continues the wait.
            Intent next = shadowOf(profile).getNextStartedActivity();
            return next == null || !Intent.ACTION_DIAL.equals(next.getAction()) ? null : next;
        });
        // The number is dialed as a tel: URI, exactly as it was stored.
        assertEquals("tel:+19845012345", dial.getDataString());
    }

    /** Selects the home screen's Directory tab and returns its page. */
    private static View openDirectory(HomeControllerActivity home) throws Exception {
        // Tab index 1 is the Directory tab.
        TabLayout tabs = home.findViewById(R.id.tabs);
        tabs.getTabAt(1).select();
        return StandIn.until("the Directory tab", () -> {
            View page = home.findViewById(R.id.nested_open_groups_tab_container);
            // The page is the parent of the open-groups container, so lookups for the other tabs'
            // containers start from the same view; null is returned while that container is not
            // yet there.
            return page == null ? null : (View) page.getParent();
        });
    }

    /**
     * Returns the first laid-out child whose shown texts contain the given text, ignoring case, or
     * null. Rows scrolled out of view are not children, so they are not found.
     */
    private static View rowWith(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (Screens.texts(child).stream().anyMatch(shown -> shown.toLowerCase().contains(text.toLowerCase()))) {
                return child;
            }
        }
        return null;
    }
}
