/*
 * Reads email rows from the Android contacts provider and reports when they change. Each public
 * import submits its query to _executor and returns a future, so callers never block on the
 * provider. The full import keeps every valid address. The timestamp and id imports pass their
 * cursor to processCursor, which drops blank emails, keeps one contact per email string and sorts
 * the rest. Change reporting uses a single ContentObserver, registered only while at least one
 * handler is attached.
 */
package to.go.ralnotia;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;

import com.google.common.base.Strings;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import net.jcip.annotations.ThreadSafe;

import olympus.clients.commons.businessObjects.EmailId;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import to.talk.exception.CrashOnExceptionThreadPoolExecutor;
import to.talk.utils.event.Event;
import to.talk.utils.event.EventHandler;
import to.talk.utils.threading.ThreadFactoryMaker;

@ThreadSafe
public class PhoneBookClient {
    private final static Logger _logger = LoggerFactory.getLogger(PhoneBookClient.class.getSimpleName());
    private final ListeningExecutorService _executor;
    /**
     * Fans out phone-book change notifications; its handler count decides when the observer is
     * registered or unregistered.
     */
    private Event<Void> _phoneBookEventHandler = new Event<>("phoneBook");
    private ContentResolver _contextContentResolver;
    private final ContentObserver _phonebookObserver;

    public PhoneBookClient(ContentResolver contentResolve) {
        // Every import runs through this executor, wrapped so that submit returns a
        // ListenableFuture.
        _executor = MoreExecutors.listeningDecorator(new CrashOnExceptionThreadPoolExecutor(1, ThreadFactoryMaker.get("phonebook")));
        _contextContentResolver = contentResolve;
        _phonebookObserver = getPhonebookObserver();
    }

    public void addPhoneBookModifiedEventHandler(EventHandler<Void> handler) {
        // Registers only on the step from zero handlers to one, so the observer is never
        // registered twice; the count must be checked before the handler is added.
        if (_phoneBookEventHandler.getEventHandlersSize() == 0) {
            _contextContentResolver.registerContentObserver(ContactsContract.CommonDataKinds.Email.CONTENT_URI, true, _phonebookObserver);
        }
        _phoneBookEventHandler.addEventHandler(handler);
    }

    public void removePhoneBookModifiedEventHandler(EventHandler<Void> eventHandler) {
        _phoneBookEventHandler.removeEventHandler(eventHandler);
        // Unregisters only after the last handler has gone, mirroring the registration in
        // addPhoneBookModifiedEventHandler.
        if (_phoneBookEventHandler.getEventHandlersSize() == 0) {
            _contextContentResolver.unregisterContentObserver(_phonebookObserver);
        }
    }

    /**
     * Runs on the calling thread and is reached only through importContactsForInvite. Rows carry
     * CONTACT_ID, so one contact with two addresses yields two entries sharing an id; nothing is
     * deduplicated or sorted, and the timestamp is left null.
     */
    private List<PhoneBookContactWithEmail> importAllContactsWithEmail() {
        final String[] projection = {ContactsContract.CommonDataKinds.Email.CONTACT_ID, "display_name", ContactsContract.CommonDataKinds.Email.DATA};
        final String[] selectionArgs = {"vnd.android.cursor.item/email_v2"};
        final String selection = "mimetype like ?";
        final Uri uri = ContactsContract.CommonDataKinds.Email.CONTENT_URI;
        final Cursor cursor = _contextContentResolver.query(uri, projection, selection, selectionArgs, null);
        final List<PhoneBookContactWithEmail> contacts = new ArrayList<>();

        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    final long id = cursor.getLong(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.CONTACT_ID));
                    final String name = cursor.getString(cursor.getColumnIndex("display_name"));
                    final String email = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                    // Empty or invalid addresses are dropped, so a row whose email fails
                    // EmailId.isValid produces no entry.
                    if (!Strings.isNullOrEmpty(email) && EmailId.isValid(email)) {
                        contacts.add(new PhoneBookContactWithEmail(id, name, email, null));
                    }
                }
            } finally {
                // Closing in finally releases the cursor even if reading a row throws.
                cursor.close();
            }
        }
        return contacts;
    }

    public ListenableFuture<InviteContacts> importContactsForInvite() {
        return _executor.submit(new Callable<InviteContacts>() {
            @Override
            public InviteContacts call() throws Exception {
                return new InviteContacts(importAllContactsWithEmail());
            }
        });
    }

    /**
     * The last-updated column exists only from API level 18, hence the target annotation.
     */
    @TargetApi(18)
    public ListenableFuture<List<PhoneBookContactWithEmail>> importContactsAfterTimestamp(final long timestamp) {
        return _executor.submit(new Callable<List<PhoneBookContactWithEmail>>() {
            @Override
            public List<PhoneBookContactWithEmail> call() throws Exception {
                final String[] projection = {CommonDataKinds.Email._ID, "display_name", CommonDataKinds.Email.CONTACT_LAST_UPDATED_TIMESTAMP, CommonDataKinds.Email.DATA, CommonDataKinds.Email.MIMETYPE};
                // Strictly greater: with timestamp 1000, a contact updated at exactly 1000 is
                // excluded and one at 1001 is included.
                final String selection = "contact_last_updated_timestamp>? AND mimetype like ?";
                final String[] selectionArgs = {String.valueOf(timestamp), CommonDataKinds.Email.CONTENT_ITEM_TYPE};
                final String sortOrder = null;

                final Cursor cursor = _contextContentResolver.query(CommonDataKinds.Email.CONTENT_URI, projection, selection, selectionArgs, sortOrder);
                return processCursor(cursor);
            }
        });
    }

    public ListenableFuture<List<PhoneBookContactWithEmail>> importContactsAfterId(final long id) {
        return _executor.submit(new Callable<List<PhoneBookContactWithEmail>>() {
            @Override
            public List<PhoneBookContactWithEmail> call() throws Exception {
                final String[] projection = getProjection();
                // Here _id is the email data row's own id, not the contact id, so the cutoff
                // applies to data rows.
                final String selection = "_id>? AND mimetype like ?";
                final String[] selectionArgs = {String.valueOf(id), CommonDataKinds.Email.CONTENT_ITEM_TYPE};
                final String sortOrder = null;

                final Cursor cursor = _contextContentResolver.query(CommonDataKinds.Email.CONTENT_URI, projection, selection, selectionArgs, sortOrder);

                return processCursor(cursor);
            }
        });
    }

    private static String[] getProjection() {
        return new String[]{CommonDataKinds.Email._ID, "display_name", CommonDataKinds.Email.DATA, CommonDataKinds.Email.MIMETYPE, CommonDataKinds.Email.CONTACT_LAST_UPDATED_TIMESTAMP};
    }

    private ContentObserver getPhonebookObserver() {
        // With a null Handler, onChange is called directly instead of being posted to a Looper.
        return new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                // Forwards the one-argument callback so that either overload raises exactly one
                // event.
                onChange(selfChange, null);
            }

            @Override
            public void onChange(boolean selfChange, Uri uri) {
                _phoneBookEventHandler.raiseEvent(null);
            }
        };
    }

    /**
     * A null cursor gives an empty list. Rows are keyed by the exact email string, so a later row
     * with the same address replaces an earlier one, while "A@x" and "a@x" stay separate keys. The
     * survivors are sorted with compareTo: by last-updated timestamp when both sides have one,
     * otherwise by id.
     */
    private static List<PhoneBookContactWithEmail> processCursor(final Cursor cursor) {
        List<PhoneBookContactWithEmail> contacts;
        if (cursor != null) {
            try {
                final Map<String, PhoneBookContactWithEmail> contactMap = new HashMap<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final PhoneBookContactWithEmail contact = makePhoneBookObjectFromCursor(cursor);
                    if (contact != null) {
                        contactMap.put(contact.getEmail(), contact);
                    }
                }
                contacts = new ArrayList<>(contactMap.values());
                Collections.sort(contacts);
            } finally {
                cursor.close();
            }
        } else {
            contacts = new ArrayList<>(0);
        }
        return contacts;
    }

    private static PhoneBookContactWithEmail makePhoneBookObjectFromCursor(Cursor cursor) {
        // getColumnIndexOrThrow fails if the projection lacks _id or the email data column, so
        // every caller's projection must include both.
        final long id = cursor.getLong(cursor.getColumnIndexOrThrow(CommonDataKinds.Email._ID));
        final String email = cursor.getString(cursor.getColumnIndexOrThrow(CommonDataKinds.Email.DATA));

        // Blank rows are logged with their full content and skipped; processCursor ignores the
        // null.
        if (StringUtils.isBlank(email)) {
            _logger.error("Email is empty, row content : \n {} ", extractRowContent(cursor));
            return null;
        }

        final String name = cursor.getString(cursor.getColumnIndexOrThrow("display_name"));
        // A missing column gives -1 and so a null timestamp; both current projections include the
        // column.
        final Long lastUpdatedTimestamp = cursor.getColumnIndex(CommonDataKinds.Email.CONTACT_LAST_UPDATED_TIMESTAMP) != -1
                ? Long.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow(CommonDataKinds.Email.CONTACT_LAST_UPDATED_TIMESTAMP))) : null;
        // A blank display name falls back to the email, so name " " with email "a@x" gives the
        // name "a@x".
        return new PhoneBookContactWithEmail(id, StringUtils.isNotBlank(name) ? name : email, email, lastUpdatedTimestamp);
    }

    private static String extractRowContent(Cursor cursor) {
        // Copies the current row's values, used only for the log message.
        ContentValues row = new ContentValues(cursor.getColumnCount());
        DatabaseUtils.cursorRowToContentValues(cursor, row);
        return row.toString();
    }
}
