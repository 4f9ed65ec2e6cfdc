/*
 * Checks InputFilterMinMax bounded from 1 to 1,000,000, as the team-size field uses it, by calling
 * filter the way a text field does on each edit. Under the InputFilter contract, a null result
 * keeps the edit and an empty string cancels it, so each case states whether the text after the
 * edit is a whole number in range.
 */
package to.go.ui.signup.teamPurpose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.SpannedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The filter reads Android Spanned text, so it runs under Robolectric.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InputFilterMinMaxTest {
    private final InputFilterMinMax teamSizeFilter = new InputFilterMinMax(1, 1000000);

    /** Types source over dest[dstart, dend) and returns what the filter puts in its place. */
    private CharSequence edit(String dest, int dstart, int dend, String source) {
        // The whole source is passed, from 0 to its length, with dest wrapped as Spanned as the
        // InputFilter signature needs.
        return teamSizeFilter.filter(source, 0, source.length(), new SpannedString(dest), dstart, dend);
    }

    @Test
    public void teamSizeStaysAWholeNumberFromOneToAMillion() {
        assertNull(edit("", 0, 0, "5"));
        // Adding 0 to 100000 makes 1000000, exactly the upper bound, so the edit is kept.
        assertNull(edit("100000", 6, 6, "0"));
        // Adding 1 would make 10000001, above the maximum, so the edit is dropped.
        assertEquals("", edit("1000000", 7, 7, "1"));
        // 0 alone is below the minimum of 1.
        assertEquals("", edit("", 0, 0, "0"));
        // A letter would make the text no number at all.
        assertEquals("", edit("12", 2, 2, "a"));
        // Replacing the middle: "1500" with "0" over "5" gives "1000".
        assertNull(edit("1500", 1, 2, "0"));
        // Deleting everything is allowed, so the field can be cleared.
        assertNull(edit("7", 0, 1, ""));
    }
}
