/*
 * A Robolectric test registers a counting contacts provider under the contacts authority, then
 * drives one PhoneBookSyncer through two syncContacts calls, polling after each until the
 * provider's query count reaches the next value.
 */
package to.go.ralnotia.upload;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandIn;

/**
 * Each call to sync the phone book, as the team start and the invite and search screens make it,
 * reads the device contacts again once the previous read has ended.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhoneBookSyncerTest {
    /**
     * Static so the provider instance Robolectric builds and the test share one counter; the test
     * polls it after each syncContacts call instead of reading anything from the syncer.
     */
    static final AtomicInteger queries = new AtomicInteger();

    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every query of any URI counts, and an empty cursor with the requested columns
            // answers it, so each sync finds no contacts.
            queries.incrementAndGet();
            return new MatrixCursor(projection);
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void aSecondSyncReadsTheContactsAgain() throws Exception {
        // Registering under the contacts authority sends the app's contact reads to Contacts
        // instead of the device's provider.
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        PhoneBookSyncer syncer = new PhoneBookSyncer(RuntimeEnvironment.getApplication(), "team1");
        syncer.syncContacts();
        // Waiting for a count of 1 before the second call puts the second call after the first
        // read; a count of 2 then shows a second query, not a reused result.
        StandIn.await("the first read", () -> queries.get() == 1);
        syncer.syncContacts();
        StandIn.await("the second read", () -> queries.get() == 2);
    }
}
