/*
 * Checks the last-seen line against elapsed seconds, from just under each unit boundary to just
 * over it. It also checks the short name taken from a full name, including the fallback used when
 * no name is given.
 */
package to.go.ui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The presence line under a contact's name and the short names used in lists and notifications.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DisplayStringsTest {
    @Test
    public void lastSeenCountsWholeUnitsAndTurnsIntoADateAfterAWeek() {
        Context ctx = RuntimeEnvironment.getApplication();
        // A negative duration gives no line at all.
        assertEquals("", DisplayStrings.getLastSeen(-1, ctx));
        assertEquals("Online", DisplayStrings.getLastSeen(29, ctx));
        // At 30 seconds the line switches from "Online" to minutes, and 3599 seconds still counts
        // only 59 whole minutes.
        assertEquals("Last seen a minute ago", DisplayStrings.getLastSeen(30, ctx));
        assertEquals("Last seen 59 minutes ago", DisplayStrings.getLastSeen(60 * 60 - 1, ctx));
        // 7199 seconds is still one whole hour, and 7200 is the first value that reads "2 hours".
        assertEquals("Last seen an hour ago", DisplayStrings.getLastSeen(2 * 60 * 60 - 1, ctx));
        assertEquals("Last seen 2 hours ago", DisplayStrings.getLastSeen(2 * 60 * 60, ctx));
        assertEquals("Last seen yesterday", DisplayStrings.getLastSeen(24 * 60 * 60, ctx));
        assertEquals("Last seen 6 days ago", DisplayStrings.getLastSeen(7 * 24 * 60 * 60 - 1, ctx));
        // From 604800 seconds (a full week) the text is a day number and a month word instead of a
        // count.
        String dated = DisplayStrings.getLastSeen(7 * 24 * 60 * 60, ctx);
        assertTrue(dated, dated.matches("\\d{1,2} \\S+"));
    }

    @Test
    public void trimmedNameKeepsTheFirstWordAndTheNextInitial() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Extra spaces are ignored, the first word is kept whole, the second is cut to its initial
        // and any later words are dropped.
        assertEquals("Jane D", DisplayStrings.getTrimmedName("  Jane   Doe Smith ", ctx));
        assertEquals("Cher", DisplayStrings.getTrimmedName("Cher", ctx));
        // Null and empty names both fall back to the same label.
        assertEquals("Unknown contact", DisplayStrings.getTrimmedName(null, ctx));
        assertEquals("Unknown contact", DisplayStrings.getTrimmedName("", ctx));
    }
}
