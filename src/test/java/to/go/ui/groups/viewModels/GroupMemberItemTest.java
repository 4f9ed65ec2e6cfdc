/*
 * Sorts GroupMemberItems by their natural order and checks the sequence of first names. Moderators
 * come first, then within each role active members come before deactivated ones, then members go
 * by name. The member helper builds each item from a first name, an affiliation and a deactivated
 * flag, with every other contact field fixed.
 */
package to.go.ui.groups.viewModels;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import olympus.clients.commons.businessObjects.Jid;
import to.go.obvelix.client.response.Presence;
import to.go.obvelix.client.response.PresenceInfo;
import to.go.pellevio.businessObjects.Affiliation;
import to.go.zentarel.businessObjects.Contact;
import to.go.zentarel.businessObjects.ContactWithPresence;

// Names are held as SpannableStrings, so the Android classes run under Robolectric.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GroupMemberItemTest {
    /**
     * The JID's local part is the lowercased first name, and the deactivated flag is passed in its
     * position among the Contact arguments. Presence is always ONLINE, so presence plays no part
     * in the order.
     */
    private static GroupMemberItem member(String firstName, Affiliation affiliation, boolean deactivated) {
        Jid jid = new Jid(firstName.toLowerCase(), "example.test", null);
        Contact contact = new Contact(firstName, "", null, jid, null, null, Contact.Subscription.both, null,
                false, false, false, false, false, false, deactivated, null, 0);
        return new GroupMemberItem(null, new ContactWithPresence(contact, new PresenceInfo(jid, Presence.ONLINE)),
                "self", affiliation);
    }

    @Test
    public void groupAdminsFirstThenActiveBeforeDeactivatedThenByName() {
        List<GroupMemberItem> members = new ArrayList<>(Arrays.asList(
                member("zoe", Affiliation.MEMBER, false),
                member("Ann", Affiliation.MEMBER, true),
                member("bob", Affiliation.MEMBER, false),
                member("Yan", Affiliation.MODERATOR, false),
                member("Carl", Affiliation.MODERATOR, true),
                member("Alex", Affiliation.MEMBER, false)));

        // Uses GroupMemberItem's own compareTo, so this checks the item's natural ordering.
        Collections.sort(members);

        // Yan and Carl are moderators, so they lead, with active Yan before deactivated Carl. The
        // active members follow in name order: Alex, bob, zoe. Ann comes last because she is
        // deactivated, even though her name sorts first.
        assertEquals(Arrays.asList("Yan", "Carl", "Alex", "bob", "zoe", "Ann"),
                members.stream().map(m -> m.firstName).collect(Collectors.toList()));
    }
}
