/*
 * Checks BasicKVStore's lifecycle hooks by logging them in a shared list from anonymous
 * subclasses, and checks JsonKVStore's put, replace, remove and clear. Each test builds its stores
 * through the helper, then reads the log after each step.
 */
package to.talk.kvstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import to.go.dalnevan.store.UsedEmoji;

/**
 * A store runs onCreate once for a new file and onVersionUpdate when opened with another version,
 * both on first use; clearing keeps or drops the version as named. A JSON store reads back what
 * was last written for a key, and nothing once the key is removed or the store cleared.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BasicKVStoreTest {

    private final Context _context = RuntimeEnvironment.getApplication();
    /**
     * Hook log filled by the stores that open makes; JUnit makes a new test instance per method,
     * so each test starts with an empty list.
     */
    private final List<String> _calls = new ArrayList<>();

    /**
     * Each call makes a new store on the same team1/settings file, so a later store sees what
     * earlier ones wrote and the version they left.
     */
    private BasicKVStore open(int version) {
        return new BasicKVStore(_context, "team1", "settings", version) {
            @Override
            public void onCreate() {
                _calls.add("create");
                // This write lets the tests see that onCreate ran: counter then reads 1000 and
                // shows up in the key set.
                putInt("counter", 1000);
            }

            @Override
            public void onVersionUpdate(int oldVersion, int newVersion) {
                _calls.add("update " + oldVersion + "->" + newVersion);
            }
        };
    }

    @Test
    public void createAndVersionUpdateRunOnceOnFirstUse() {
        BasicKVStore store = open(1);
        // Building the store runs no hook yet; they wait for the first read or write.
        assertTrue(_calls.isEmpty());
        // the value written by onCreate is there on the first read
        assertEquals(1000, store.getInt("counter"));
        store.putString("name", "general");
        assertEquals(Collections.singletonList("create"), _calls);

        // Reopened at the same version, neither hook runs, so the log keeps one entry.
        open(1).getString("name");
        assertEquals(Collections.singletonList("create"), _calls);

        // A file at version 1 opened at 3 keeps its data and calls onVersionUpdate(1, 3).
        BasicKVStore upgraded = open(3);
        assertEquals("general", upgraded.getString("name"));
        assertEquals("update 1->3", _calls.get(1));
        open(3).contains("name");
        // The second store at version 3 adds no call.
        assertEquals(2, _calls.size());

        // another prefix is another file
        assertFalse(new BasicKVStore(_context, "team2", "settings").contains("name"));
    }

    @Test
    public void clearAllKeepsTheVersionAndClearAllWithVersionStartsOver() {
        BasicKVStore store = open(2);
        store.putBoolean("seen", true);
        store.putLong("time", 5L);
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("counter", "seen", "time")), store.getKeySet());

        store.clearAll();
        assertTrue(store.getKeySet().isEmpty());
        // Missing keys read as defaults: false, 0, null, or the default passed in.
        assertFalse(store.getBoolean("seen"));
        assertEquals(0L, store.getLong("time"));
        assertNull(store.getString("missing"));
        assertEquals("", store.getString("missing", ""));
        // clearAll kept version 2, so reopening runs no onCreate.
        open(2).getInt("counter");
        assertEquals(Collections.singletonList("create"), _calls);

        store.clearAllWithVersion();
        // clearAllWithVersion dropped the version, so this read runs onCreate again and counter is
        // 1000 once more.
        assertEquals(1000, store.getInt("counter"));
        assertEquals(2, Collections.frequency(_calls, "create"));
    }

    @Test
    public void aJsonStoreReadsBackTheLastValueWrittenForAKey() {
        JsonKVStore store = new JsonKVStore(_context, "team1", "emojis");
        store.putJson("smile", new UsedEmoji(0x1F600, 1, 100L, false));
        // The batch write replaces the earlier entry, so the last-used time goes from 100 to 200.
        store.putAllJsons(Collections.singletonMap("smile", new UsedEmoji(0x1F600, 2, 200L, false)));
        assertEquals(200L, store.getJson("smile", UsedEmoji.class).get().getLastUsedTime());
        store.remove("smile");
        assertFalse(store.getJson("smile", UsedEmoji.class).isPresent());
        store.putJson("wink", new UsedEmoji(0x1F609, 1, 100L, false));
        store.clearAll();
        assertFalse(store.getJson("wink", UsedEmoji.class).isPresent());
    }
}
