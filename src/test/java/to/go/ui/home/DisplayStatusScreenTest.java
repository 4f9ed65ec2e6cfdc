/*
 * Drives Bob's profile screen against two signed-in accounts and reads the results on Alice's
 * side. The steps must run in order: turning do-not-disturb on, then off, then sending a quick
 * status. Each step is checked on the screen, in Bob's own services, and in what Alice's
 * LastSeenManager fetches for Bob's JID.
 */
package to.go.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import java.util.concurrent.TimeUnit;

import olympus.clients.commons.businessObjects.Jid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Screens;
import standin.StandIn;
import standin.StandInServers;
import to.go.R;
import to.go.evtavia.lastSeen.LastSeenInfo;
import to.go.evtavia.lastSeen.LastSeenResponse;
import to.go.talrolor.components.team.TeamComponent;

/**
 * On the profile screen (DisplayStatusActivity), opened from the home screen's menu: Bob taps
 * the do-not-disturb switch, picks a duration in DndDialog, and DndService sets it on the server;
 * his teammate Alice's LastSeenManager sees him muted (what her chat pane's DndChatPaneView
 * shows), then unmuted once he taps the switch again; a quick status he taps reaches her too.
 */
@RunWith(RobolectricTestRunner.class)
public class DisplayStatusScreenTest extends StandIn {

    @Test
    public void bobSetsDndAndAStatusOnScreenAndAliceSeesThem() throws Exception {
        // Alice signs in first and Bob last, so the screens run as Bob.
        TeamComponent alice = StandIn.signedIn(StandInServers.SEED_ADMIN);
        // Bob's account is made last, so it is the app's current one.
        TeamComponent bob = StandIn.signedIn(StandInServers.SEED_MEMBER);
        // Bob opens the app and, from the home screen's menu, his profile.
        HomeControllerActivity home = Screens.openHome();
        shadowOf(home).clickMenuItem(R.id.action_profile);
        DisplayStatusActivity screen = Screens.next(DisplayStatusActivity.class);
        Screens.streamsUp(alice, bob);
        Jid bobJid = bob.getTeamProfileService().getUserJid();
        SwitchCompat dnd = screen.findViewById(R.id.dnd_switch);
        // DND starts off, so the first tap turns it on by way of the duration dialog.
        assertFalse(dnd.isChecked());

        dnd.performClick();
        // The dialog fragment is found by its tag, which is the activity's class name.
        DialogFragment dialog = StandIn.until("the DND dialog", () -> (DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(DisplayStatusActivity.class.getName()));
        ListView durations = ((AlertDialog) dialog.getDialog()).getListView();
        // Item 1 of the durations list is the one-hour choice. Its label is checked before it is
        // clicked so that the expected mute time is known.
        assertEquals("1 hour", String.valueOf(durations.getAdapter().getItem(1)));
        durations.performItemClick(durations.getChildAt(1), 1, durations.getItemIdAtPosition(1));
        StandIn.await("DND on", () -> dnd.isChecked());
        assertTrue(bob.getDndService().isDndEnabled());
        LastSeenResponse.MuteStatus mute = alice.getLastSeenManager().fetch(bobJid).get(10, TimeUnit.SECONDS).getMuteStatus().get();
        assertTrue(mute.isOnMute());
        // One hour should read as 60 minutes. The test also accepts 59, since time passes between
        // setting the mute and fetching it.
        assertTrue(String.valueOf(mute.getMutedFor()), mute.getMutedFor() >= 59 && mute.getMutedFor() <= 60);

        // The second tap turns DND off straight away; the test expects no dialog on this path.
        dnd.performClick();
        StandIn.await("DND off", () -> !dnd.isChecked());
        assertEquals(screen.getString(R.string.dnd_view_subtext_disabled), ((TextView) screen.findViewById(R.id.dnd_subtext)).getText().toString());
        assertFalse(alice.getLastSeenManager().fetch(bobJid).get(10, TimeUnit.SECONDS).getMuteStatus().get().isOnMute());

        ListView quick = screen.findViewById(R.id.quick_status_list);
        // The first quick-status row is a TextView; its text is what Alice must later see as Bob's
        // status.
        TextView first = (TextView) quick.getChildAt(0);
        String status = first.getText().toString();
        quick.performItemClick(first, 0, quick.getItemIdAtPosition(0));
        // Waits until Bob's own cached status exists, so the status has been sent before Alice
        // fetches it.
        StandIn.await("the status sent", () -> bob.getSelfStatusManager().fetchCachedStatus().isPresent());
        LastSeenInfo seen = alice.getLastSeenManager().fetch(bobJid).get(10, TimeUnit.SECONDS);
        assertEquals(status, seen.getUserStatus().get());
    }
}
