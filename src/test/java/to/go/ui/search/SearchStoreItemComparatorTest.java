/*
 * Sorts a mixed list of contacts and groups with SearchStoreItemComparator and checks the full
 * resulting order by name. The two helpers build entries in which only the name, weight, roster
 * weight and unnamed flag vary.
 */
package to.go.ui.search;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

import olympus.clients.commons.businessObjects.Jid;
import to.go.ralmeno.store.SearchStoreContact;
import to.go.ralmeno.store.SearchStoreEntry;
import to.go.ralmeno.store.SearchStoreGroup;

public class SearchStoreItemComparatorTest {
    private static SearchStoreContact contact(String name, float weight, long rosterWeight) {
        // The name serves as the JID's local part and as both name fields. The weight and roster
        // weight are the only ranking inputs set.
        return new SearchStoreContact(new Jid(name, "example.test", null), false, false, false, weight, 0, name, name,
                null, null, null, rosterWeight, 0, false);
    }

    private static SearchStoreGroup group(String name, float weight, boolean unnamed) {
        // Groups use a separate domain, and their unnamed flag is the group-specific input.
        return new SearchStoreGroup(new Jid(name, "groups.example.test", null), weight, 0, name, name, unnamed, 0);
    }

    @Test
    public void frequentChatsFirstThenContactsBeforeChannelsThenByName() {
        List<SearchStoreEntry> entries = new ArrayList<>(Arrays.asList(
                group("zeta", 0, true),
                contact("bob", 0, 0),
                group("alpha", 0, false),
                contact("Carol", 0, 5),
                group("team", 2.5f, false),
                contact("alice", 0, 0),
                contact("dave", 7f, 0)));

        // Traced order: dave (7) before team (2.5). Carol comes next because her roster weight is
        // 5. alice precedes bob by name. Named alpha precedes unnamed zeta.
        entries.sort(new SearchStoreItemComparator());

        // Weighted items lead, heaviest first; then contacts (higher roster weight first, then by
        // name ignoring case); then named channels before unnamed ones.
        assertEquals(Arrays.asList("dave", "team", "Carol", "alice", "bob", "alpha", "zeta"),
                entries.stream().map(SearchStoreEntry::getName).collect(Collectors.toList()));
    }
}
