/*
 * Checks that a sid's timestamp is the millis before the dash and that null gives 0. A non-numeric
 * or zero prefix yields the given fallback.
 */
package olympus.clients.messaging;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SidUtilsTest {
    @Test
    public void timestampIsTheMillisBeforeTheDashAndBadSidsFallBack() {
        assertEquals(1700000000123L, SidUtils.getTimeStampFromSid("1700000000123-7"));
        assertEquals(0L, SidUtils.getTimeStampFromSid(null));
        assertEquals(42L, SidUtils.getTimeStampFromSid("abc-1", 42L));
        assertEquals(42L, SidUtils.getTimeStampFromSid("0-1", 42L));
    }
}
