/*
 * Runs ChatActivity.filterMentionItems on one fixed list of a special item and three affiliate
 * items, and compares only the names of what it returns. Each call filters the same input list, so
 * the cases do not depend on one another.
 */
package to.go.ui.chatpane;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.mention.MentionType;
import to.go.ui.chatpane.mentions.MentionItem;
import to.go.ui.chatpane.mentions.MentionItemFactory;
import to.go.ui.chatpane.mentions.SpecialMentionItem;

/**
 * The suggestions shown after "@" in the chat input: names or a word of them starting with the
 * typed text, ignoring case and accents, in the given order; nothing typed shows all.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MentionSuggestionFilterTest {
    /**
     * Reduces the filtered items to their names in the returned order, so a wrong order fails the
     * equality check just as a wrong member does.
     */
    private static List<String> names(List<MentionItem> items) {
        List<String> names = new ArrayList<>();
        for (MentionItem item : items) {
            names.add(item.getName());
        }
        return names;
    }

    @Test
    public void typedTextMatchesTheStartOfANameOrOfAWordInIt() {
        List<MentionItem> items = Arrays.asList(
                new SpecialMentionItem("all", "everyone here", MentionType.ALL),
                MentionItemFactory.createAffiliateMentionItem("Éva Núñez", false, null, Jid.getJid("eva@example.test")),
                MentionItemFactory.createAffiliateMentionItem("Steve", false, null, Jid.getJid("steve@example.test")),
                MentionItemFactory.createAffiliateMentionItem("Bob Evans", true, null, Jid.getJid("bob@example.test")));

        // "ev" matches Éva's first name at its start and Bob's surname as his second word. It does
        // not match Steve, where "ev" sits inside a word. The result keeps the input order, Éva
        // before Bob.
        assertEquals(Arrays.asList("Éva Núñez", "Bob Evans"), names(ChatActivity.filterMentionItems(items, "ev")));
        // Surrounding spaces and upper case are ignored: " NUÑ " matches the second word of Éva's
        // name.
        assertEquals(Arrays.asList("Éva Núñez"), names(ChatActivity.filterMentionItems(items, " NUÑ ")));
        assertEquals(Arrays.asList("all"), names(ChatActivity.filterMentionItems(items, "Al")));
        // An empty query returns all four items, the special one included.
        assertEquals(4, ChatActivity.filterMentionItems(items, "").size());
        // "teve" occurs in Steve only after its first letter, so nothing matches.
        assertEquals(0, ChatActivity.filterMentionItems(items, "teve").size());
    }
}
