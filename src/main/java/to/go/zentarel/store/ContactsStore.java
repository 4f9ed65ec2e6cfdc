/*
 * Stores contacts in a local SQLite database with three tables: chat contacts (people and bots),
 * imported contacts, and presence keyed by bare JID. Writes go through overloaded getContentValues
 * helpers that turn each object into ContentValues. Reads go through CursorConverter factories
 * that turn rows back into objects and close the cursor. One SQLiteDatabase handle is used
 * directly inside transaction callbacks and is also wrapped in SqliteDb for calls that return
 * ListenableFutures. Multi-step changes such as updateContacts, updateBots and insertPresences run
 * all their steps on the direct handle inside a single executeTransactionally callback.
 */
package to.go.zentarel.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Pair;

import arda.utils.sqlite_db.CursorConverter;
import arda.utils.sqlite_db.SqliteDb;

import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import olympus.clients.commons.businessObjects.Jid;

import org.apache.commons.lang.StringEscapeUtils;

import to.go.welroro.client.businessObjects.Bot;
import to.go.zentarel.businessObjects.Contact;
import to.go.zentarel.businessObjects.ContactWithPresence;
import to.go.zentarel.businessObjects.ImportedContact;
import to.go.zentarel.businessObjects.MRSContact;
import to.go.obvelix.client.response.Presence;
import to.go.obvelix.client.response.PresenceInfo;
import to.go.talbetia.RequestBatcher;
import to.go.talbetia.WhereClauseAndArgs;
import to.talk.droid.json.util.JsonParser;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.mrs.models.CustomField;

/**
 * Every SQL string and ContentValues key here is built from the column enums below. Boolean flags
 * are written through ContentValues and read back as integers compared with 1.
 */
public class ContactsStore implements IContactsStore {

    private static final Logger _logger = LoggerFactory.getTrimmer(ContactsStore.class, "contacts");

    static final String CONTACTS_TABLE_NAME = "contacts";
    /**
     * The imported table is written with a subset of the ContactsTableColumns names (contact_id,
     * version, names, avatar_url, email, phone_number) and never gets a jid value.
     */
    static final String IMPORTED_CONTACTS_TABLE_NAME = "importedContacts";
    /**
     * Presence rows hold in contact_jid the same bare JID string that contacts.jid holds, which is
     * what lets the two tables be LEFT JOINed.
     */
    static final String PRESENCE_TABLE_NAME = "presence";

    /**
     * Each constant name is the literal SQL column name, read through toString() or name().
     * Renaming a constant therefore renames the column in every query and every ContentValues key.
     */
    public enum ContactsTableColumns {
        contact_id,
        version,
        first_name,
        last_name,
        full_name,
        avatar_url,
        jid,
        email,
        phone_number,
        subscription,
        invited,
        custom_fields,
        guest,
        admin,
        federated,
        is_bot,
        deleted,
        is_deactivated,
        weight,
        bot_details
    }

    /**
     * contact_jid is matched against contacts.jid in the joined queries. No column name is shared
     * between the two tables, so the joins need no table prefixes on those columns.
     */
    public enum PresenceTableColumns {
        contact_jid,
        presence
    }

    /**
     * Wraps the same handle as _databaseSync; its methods hand back ListenableFutures instead of
     * running on the calling thread.
     */
    private final SqliteDb _databaseAsync;

    /**
     * Used for steps run inside executeTransactionally callbacks and by getContactsCursor, which
     * queries on the calling thread.
     */
    private final SQLiteDatabase _databaseSync;

    /**
     * Opens a writable database through a helper built from the context and email, then wraps that
     * one handle so the sync and async paths share a connection. getWritableDatabase may create or
     * upgrade the database, so constructing the store can do disk work.
     */
    ContactsStore(Context context, String email) {
        _databaseSync = new ContactsDatabaseHelper(context, email).getWritableDatabase();
        _databaseAsync = new SqliteDb(_databaseSync);
    }

    /**
     * The parameter's static type is Contact, so Java picks the Contact overload of
     * getContentValues. contact_id, version, federated and bot_details are not written even when
     * an MRSContact is passed in.
     */
    @Override
    public ListenableFuture<Long> insertIfAbsent(final Contact contact) {
        return _databaseAsync.insertIfAbsent(CONTACTS_TABLE_NAME, null, getContentValues(contact));
    }

    /**
     * The lookup by JID and the insert or replace that follows run in one executeTransactionally
     * callback, so they see the same table state. The future yields a row id from insert or
     * replace, -1 if SQLite reports failure, or 0 when a stored row already has an id or is a bot
     * and nothing is written.
     */
    @Override
    public ListenableFuture<Long> insertContactOrReplaceIfEmptyId(final Contact contact) {
        _logger.debug("insertContactOrReplaceIfEmptyId for jid: {}", contact.getJid());
        Callable<Long> transaction = new Callable<Long>() {
            @Override
            public Long call() throws Exception {

                // Both the lookup and the stored jid column use the bare JID, so a contact whose
                // JID carries a resource still matches its row.
                MRSContact storedContact = getMRSContactForJidSync(contact.getJid());

                if (storedContact != null) {
                    _logger.debug("Contact already present in the store");
                    // Only a non-bot row with an empty contact_id gets overwritten. For example, a
                    // row first stored through the Contact overload, which writes no contact_id,
                    // is replaced, while a bot row with an empty id is left as it is.
                    if (TextUtils.isEmpty(storedContact.getId()) && !storedContact.isBot()) {
                        _logger.debug("id was empty for contact obtained from store, replacing with contact: {}", contact);
                        // The (Contact) cast selects the Contact overload, so the replacement row
                        // is written without contact_id, version or federated.
                        return _databaseSync.replace(CONTACTS_TABLE_NAME, null, getContentValues((Contact) contact));
                    } else {
                        // 0 tells the caller that no row was written for this contact.
                        return 0L;
                    }
                } else {
                    _logger.debug("Inserting contact to store: {}", contact);
                    return _databaseSync.insert(CONTACTS_TABLE_NAME, null, getContentValues((Contact) contact));
                }
            }
        };
        return _databaseAsync.executeTransactionally(transaction);
    }

    /**
     * Yields the first row with this bare JID as a plain Contact, or null when no row matches.
     */
    public ListenableFuture<Contact> getContactForJid(final Jid jid) {
        String selection = ContactsTableColumns.jid + "=?";
        String[] selectionArgs = new String[]{jid.getBareJid()};
        return _databaseAsync.query(CONTACTS_TABLE_NAME, null, selection, selectionArgs, null, null, null, null, getSingleContactCursorConverter());
    }

    /**
     * Synchronous form of getMRSContactForJid, used inside transaction callbacks so the read
     * happens in the same callback as the writes that follow.
     */
    private MRSContact getMRSContactForJidSync(Jid jid) throws Exception {
        String selection = ContactsTableColumns.jid + "=?";
        String[] selectionArgs = new String[]{jid.getBareJid()};
        Cursor mrsContactCursor = _databaseSync.query(CONTACTS_TABLE_NAME, null, selection, selectionArgs, null, null, null);
        return getSingleMRSContactCursorConverter().convert(mrsContactCursor);
    }

    /**
     * Same lookup as getContactForJid, but the converter also reads contact_id and version into an
     * MRSContact.
     */
    @Override
    public ListenableFuture<MRSContact> getMRSContactForJid(final Jid jid) {
        String selection = ContactsTableColumns.jid + "=?";
        String[] selectionArgs = new String[]{jid.getBareJid()};
        return _databaseAsync.query(CONTACTS_TABLE_NAME, null, selection, selectionArgs, null, null, null, null, getSingleMRSContactCursorConverter());
    }

    /**
     * Matches contact_id on any row, bot or not. updateContacts uses it to capture a contact
     * before deleting it.
     */
    private MRSContact getMRSContactByIdSync(String contactId) throws Exception {
        String selection = ContactsTableColumns.contact_id + "=?";
        String[] selectionArgs = new String[]{contactId};
        Cursor mrsContactCursor = _databaseSync.query(CONTACTS_TABLE_NAME, null, selection, selectionArgs, null, null, null);
        return getSingleMRSContactCursorConverter().convert(mrsContactCursor);
    }

    /**
     * Applies a batch of changes in one executeTransactionally callback, in a fixed order: upsert
     * non-bot contacts, optionally zero every weight, apply weight updates, delete contacts, then
     * replace and delete imported contacts. The result holds the passed upserts as Contacts, the
     * contacts found before deletion, and the weight updates as given.
     */
    public ListenableFuture<UpdateContactsStoreResult> updateContacts(final List<Pair<Jid, Long>> weightUpdateContacts,
                                                                      final List<MRSContact> toBeAddedOrUpdated, final List<String> toBeDeleted,
                                                                      final List<ImportedContact> importedContactsToBeReplaced, final boolean shouldResetAllContactWeights) {
        _logger.debug("update contacts : {} {} {} {}", weightUpdateContacts, toBeAddedOrUpdated, toBeDeleted, importedContactsToBeReplaced);
        Callable<UpdateContactsStoreResult> transaction = new Callable<UpdateContactsStoreResult>() {
            @Override
            public UpdateContactsStoreResult call() {
                // Collects imported-contact ids to remove: every upserted non-bot id, plus every
                // deleted id that has no chat-contact row. It is sized from the upserts and grows
                // as deletions add to it.
                final List<String> importedIdsToDelete = new ArrayList<>(toBeAddedOrUpdated.size());
                for (final MRSContact contact : toBeAddedOrUpdated) {
                    // Bot entries are neither written nor queued for imported deletion, but they
                    // still appear in the returned added-or-updated list.
                    if (!contact.isBot()) {
                        // Uses the MRSContact overload, so contact_id, version and federated are
                        // stored. replace is INSERT OR REPLACE, so a row conflicting on a unique
                        // key is overwritten instead of the write failing.
                        _databaseSync.replace(CONTACTS_TABLE_NAME, null, getContentValues(contact));
                        importedIdsToDelete.add(contact.getId());
                    }
                }

                // Zeroing runs before the per-contact updates; reversing the order would wipe the
                // weights just applied. With reset on and one update (alice, 5), alice ends at 5
                // and every other row at 0.
                if (shouldResetAllContactWeights) {
                    resetContactWeightsToZero();
                }
                // Each update matches by bare JID. A JID with no stored row changes nothing but is
                // still returned in the result.
                for (final Pair<Jid, Long> weightUpdateContact : weightUpdateContacts) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(ContactsTableColumns.weight.toString(), weightUpdateContact.second);
                    String[] whereArgs = new String[]{weightUpdateContact.first.getBareJid()};
                    _databaseSync.update(CONTACTS_TABLE_NAME, contentValues,
                            ContactsTableColumns.jid.toString() + " = ? ", whereArgs);
                }
                final List<Contact> deletedContacts = new ArrayList<>(toBeDeleted.size());
                for (final String deletedContactId : toBeDeleted) {
                    // Deletion requires both the contact_id and is_bot = 0, so a bot row that
                    // shares the id is not removed here.
                    String selection = ContactsTableColumns.contact_id + "=? AND " + ContactsTableColumns.is_bot + "=?";
                    String[] selectionArgs = new String[]{deletedContactId, String.valueOf(0)};
                    try {
                        // The row is read before the delete so the result can carry the contact as
                        // it was stored.
                        MRSContact deletedMRSContact = getMRSContactByIdSync(deletedContactId);
                        _logger.debug("contact to delete : {}", deletedMRSContact);
                        if (deletedMRSContact != null) {
                            deletedContacts.add(deletedMRSContact);
                        } else {
                            // An id with no chat-contact row is queued for deletion from the
                            // imported table instead.
                            importedIdsToDelete.add(deletedContactId);
                        }
                        _databaseSync.delete(CONTACTS_TABLE_NAME, selection, selectionArgs);
                    } catch (Exception e) {
                        // A failure on one id is logged and the loop moves on to the next id, so
                        // one bad row does not end the callback early.
                        _logger.error("error in deleting contact {}", deletedContactId, e);
                    }
                }

                // Imported replacements run before imported deletions. An id that is both replaced
                // here and queued in importedIdsToDelete therefore ends up deleted.
                replaceImportedContactSync(importedContactsToBeReplaced);
                deleteImportedContactsSync(importedIdsToDelete);
                // The upserted contacts are returned as passed in, bots included, not re-read from
                // the table.
                return new UpdateContactsStoreResult(getContactsListFromMRSContactsList(toBeAddedOrUpdated),
                        deletedContacts, weightUpdateContacts);
            }

            // A null where clause makes the update touch every contacts row, bots included.
            private void resetContactWeightsToZero() {
                ContentValues contentValues = new ContentValues();
                contentValues.put(ContactsTableColumns.weight.toString(), 0);
                _databaseSync.update(CONTACTS_TABLE_NAME, contentValues, null, null);
            }

            // Copies the items into a new list, because Java generics do not let a
            // List<MRSContact> be passed where a List<Contact> is expected.
            private List<Contact> getContactsListFromMRSContactsList(final List<MRSContact> mrsContactList) {
                List<Contact> contactList = new ArrayList<>(mrsContactList.size());
                for (final Contact contact : mrsContactList) {
                    contactList.add(contact);
                }
                return contactList;
            }
        };
        return _databaseAsync.executeTransactionally(transaction);
    }

    /**
     * Matches the email with = rather than LIKE; the future yields the number of imported rows
     * removed.
     */
    @Override
    public ListenableFuture<Integer> deleteImportedContact(String emailId) {
        _logger.debug("Deleting imported contact with email: {}", emailId);
        String selection = ContactsTableColumns.email + "=?";
        String[] selectionArgs = new String[]{emailId};
        return _databaseAsync.delete(IMPORTED_CONTACTS_TABLE_NAME, selection, selectionArgs);
    }

    /**
     * Writes each imported contact with INSERT OR REPLACE and opens no transaction of its own;
     * updateContacts calls it from inside its callback.
     */
    private void replaceImportedContactSync(final List<ImportedContact> contactsList) {
        for (final ImportedContact contact : contactsList) {
            _databaseSync.replace(IMPORTED_CONTACTS_TABLE_NAME, null, getContentValues(contact));
        }
    }

    /**
     * RequestBatcher splits the ids into batches and gives each batch a where clause on contact_id
     * with matching args. One delete is issued per batch until hasMore returns false.
     */
    private void deleteImportedContactsSync(final List<String> importedContactIds) {
        RequestBatcher<String> requestBatcher = new RequestBatcher<>(importedContactIds);
        while (requestBatcher.hasMore()) {
            WhereClauseAndArgs wca = requestBatcher.getNextWhere(ContactsTableColumns.contact_id.name());
            String[] whereArgs = wca.getArgs();
            String whereClause = wca.getClause();
            int deletedContacts = _databaseSync.delete(IMPORTED_CONTACTS_TABLE_NAME, whereClause, whereArgs);
            _logger.debug("Deleted {} contacts from imported contacts ", deletedContacts);
        }
    }

    /**
     * Prefix search over first name, last name, full name and email of imported contacts.
     */
    @Override
    public ListenableFuture<List<ImportedContact>> searchNonChatContacts(final String prefix) {
        // The prefix is inlined as a SQL literal after escapeSql doubles its single quotes,
        // instead of being bound as an argument. For the prefix "an", each column gets LIKE 'an%'.
        // SQLite LIKE ignores ASCII case by default, so "An" matches as well.
        String context = " LIKE " + "\'" + StringEscapeUtils.escapeSql(prefix) + "%\'";
        String selection = ContactsTableColumns.first_name + context +
                " OR " + ContactsTableColumns.last_name + context +
                " OR " + ContactsTableColumns.full_name + context +
                " OR " + ContactsTableColumns.email + context;
        return _databaseAsync.query(IMPORTED_CONTACTS_TABLE_NAME, null, selection, null, null, null, null, null,
                getImportedContactsListCursorConverter());
    }

    /**
     * Runs the joined contacts-and-presence query built by getContactWithPresenceSqlString; a
     * limit of -1 means no limit.
     */
    @Override
    public ListenableFuture<List<ContactWithPresence>> getChatContactsAlphabetically(int limit, boolean isGuest,
                                                                                      boolean isAdmin) {
        String rawQuery = getContactWithPresenceSqlString(limit, isGuest, isAdmin);
        return _databaseAsync.rawQuery(rawQuery, null, getChatContactsWithPresenceListCursorConverter());
    }

    @Override
    public ListenableFuture<List<ImportedContact>> getNonChatContactsAlphabetically(int limit) {
        // -1 becomes a null limit, which SQLiteDatabase.query treats as no LIMIT clause; any other
        // value, for example 50, becomes "50". Rows are ordered by first name, ignoring case.
        String limitString = limit == -1 ? null : String.valueOf(limit);
        return _databaseAsync.query(IMPORTED_CONTACTS_TABLE_NAME, null, null, null, null, null,
                ContactsTableColumns.first_name + " collate nocase asc", limitString, getImportedContactsListCursorConverter());
    }

    /**
     * Reads every contacts row with no filter, so deleted, deactivated, bot and non-'both' rows
     * are all included, unlike the alphabetical chat queries.
     */
    public ListenableFuture<List<Contact>> getChatContacts() {
        return _databaseAsync.query(CONTACTS_TABLE_NAME, null, null, null, null, null, null, null,
                getChatContactsListCursorConverter());
    }

    @Override
    public ListenableFuture<List<ImportedContact>> getNonChatContactsOfDomainInAlphabeticalOrder(final String emailDomain,
                                                                                                  final int limit) {
        String limitString = limit == -1 ? null : String.valueOf(limit);
        String selection = ContactsTableColumns.email + " LIKE \'%@" + StringEscapeUtils.escapeSql(emailDomain) + "\'";
        return _databaseAsync.query(IMPORTED_CONTACTS_TABLE_NAME, null, selection, null, null, null,
                ContactsTableColumns.first_name + " collate nocase asc", limitString, getImportedContactsListCursorConverter());
    }

    /**
     * Runs on the calling thread and returns the open cursor, so the caller owns it and has to
     * close it.
     */
    @Override
    public Cursor getContactsCursor(boolean isGuest, boolean isAdmin) {
        String adminSelectionClause = getDmAccessWhereClause(isGuest, isAdmin);
        // rowid is aliased to _id because Android's CursorAdapter needs an _id column. The filters
        // match the alphabetical query (DM access clause, not deleted, subscription 'both').
        // Ordering by is_deactivated ascending puts active contacts (0) before deactivated ones
        // (1), each group sorted by first name ignoring case.
        String rawQuery = "select contacts.rowid as _id, " + ContactsTableColumns.contact_id + ", "
                + ContactsTableColumns.version + ", " + ContactsTableColumns.first_name + ", "
                + ContactsTableColumns.last_name + ", " + ContactsTableColumns.avatar_url + ", "
                + ContactsTableColumns.jid + ", " + ContactsTableColumns.email + ", "
                + ContactsTableColumns.custom_fields + ", " + ContactsTableColumns.phone_number + ", "
                + ContactsTableColumns.invited + ", " + ContactsTableColumns.is_bot + ", "
                + ContactsTableColumns.guest + ", " + ContactsTableColumns.admin + ", "
                + ContactsTableColumns.is_deactivated + ", " + PresenceTableColumns.presence
                + " from " + CONTACTS_TABLE_NAME + " LEFT JOIN " + PRESENCE_TABLE_NAME + " on "
                + ContactsTableColumns.jid + " = " + PresenceTableColumns.contact_jid + " where "
                + adminSelectionClause + " and " + ContactsTableColumns.deleted + " is 0 and "
                + ContactsTableColumns.subscription + " is '" + Contact.Subscription.both + "'"
                + " order by " + ContactsTableColumns.is_deactivated
                + " asc, " + ContactsTableColumns.first_name + " collate nocase asc";
        return _databaseSync.rawQuery(rawQuery, null);
    }

    @Override
    public ListenableFuture<Boolean> isNonChatContactPresent(final String emailId) {
        String context = " LIKE \'" + StringEscapeUtils.escapeSql(emailId) + "%\'";
        String selection = ContactsTableColumns.email + context;
        return Futures.transform(_databaseAsync.query(IMPORTED_CONTACTS_TABLE_NAME, null, selection, null, null, null, null, null,
                getImportedContactsListCursorConverter()), new Function<List<ImportedContact>, Boolean>() {
            @Override
            public Boolean apply(List<ImportedContact> foundContactsList) {
                return !foundContactsList.isEmpty();
            }
        });
    }

    /**
     * All columns of both tables are selected. Presence is LEFT JOINed, so a contact with no
     * presence row still appears, with a null presence column. With limit 10 the query ends in
     * "collate nocase asc limit 10"; with -1 the limit clause is empty.
     */
    private String getContactWithPresenceSqlString(int limit, boolean isGuest, boolean isAdmin) {
        String adminSelectionClause = getDmAccessWhereClause(isGuest, isAdmin);
        String limitClause = limit == -1 ? "" : "limit " + String.valueOf(limit);
        return "select " + CONTACTS_TABLE_NAME + ".*, " + PRESENCE_TABLE_NAME + ".* from " + CONTACTS_TABLE_NAME + " LEFT JOIN " + PRESENCE_TABLE_NAME + " on "
                + ContactsTableColumns.jid + " = " + PresenceTableColumns.contact_jid + " where " + adminSelectionClause
                + " and " + ContactsTableColumns.deleted + " is 0 and " + ContactsTableColumns.subscription + " is '"
                + Contact.Subscription.both + "'" + " order by " + ContactsTableColumns.first_name
                + " collate nocase asc " + limitClause;
    }

    /**
     * Returns a SQL boolean fragment that callers AND with the other filters. The default "1" is
     * always true, so guests and non-admins see every contact. A non-guest admin gets "( admin=1
     * OR is_bot=1 )", and a guest admin falls back to the default.
     */
    private String getDmAccessWhereClause(boolean isGuest, boolean isAdmin) {
        String guestAdminSelectionClause = "1";
        // A non-guest admin can only start a DM with an admin or a bot
        if (isAdmin && !isGuest) {
            guestAdminSelectionClause = "( " + ContactsTableColumns.admin + "=1 "
                    + " OR " + ContactsTableColumns.is_bot + "=1 "
                    + ")";
        }
        return guestAdminSelectionClause;
    }

    /**
     * Reads every presence row, unfiltered.
     */
    ListenableFuture<List<PresenceInfo>> getPresences() {
        return _databaseAsync.query(PRESENCE_TABLE_NAME, null, null, null, null, null, null, null, getPresenceListCursorConverter());
    }

    /**
     * Writes each presence with INSERT OR REPLACE in one callback. A -1 result marks a failed row,
     * which is logged while the remaining rows are still written.
     */
    public ListenableFuture<Void> insertPresences(final List<PresenceInfo> presencesList) {
        return _databaseAsync.executeTransactionally(new Runnable() {
            @Override
            public void run() {
                for (final PresenceInfo presenceInfo : presencesList) {
                    if (_databaseSync.replace(PRESENCE_TABLE_NAME, null, getContentValues(presenceInfo)) ==
                            -1L) {
                        _logger.error("Error in inserting presence: {}", presenceInfo);
                    }
                }
            }
        });
    }

    /**
     * Deletes every is_bot = 1 row first and then writes the given list, so bots missing from the
     * list disappear; an empty list leaves no bots. Both steps share one executeTransactionally
     * callback.
     */
    public ListenableFuture<Void> updateBots(final List<Bot> botsList, final String domain) {
        return _databaseAsync.executeTransactionally(new Runnable() {
            @Override
            public void run() {
                deleteAllBotsSync();
                for (Bot bot : botsList) {
                    _databaseSync.replace(CONTACTS_TABLE_NAME, null, getContentValues(bot, domain));
                }
            }
        });
    }

    /**
     * Writes a single bot row and leaves every other bot in place, unlike updateBots.
     */
    public ListenableFuture<Long> insertOrUpdateBot(Bot bot, String domain) {
        return _databaseAsync.insertOrReplace(CONTACTS_TABLE_NAME, null, getContentValues(bot, domain));
    }


    /**
     * Matches is_bot = 1, the value that getContentValues(Bot, String) always writes.
     */
    private void deleteAllBotsSync() {
        String selection = ContactsTableColumns.is_bot + "=?";
        String[] selectionArgs = new String[]{String.valueOf(1)};
        _databaseSync.delete(CONTACTS_TABLE_NAME, selection, selectionArgs);
    }

    /**
     * Stores the presence as its toString text, which reads turn back through
     * Presence.getPresenceType, and keys the row by bare JID.
     */
    private ContentValues getContentValues(PresenceInfo presenceInfo) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(PresenceTableColumns.presence.toString(), presenceInfo.getPresence().toString());
        contentValues.put(PresenceTableColumns.contact_jid.toString(), presenceInfo.getJid().getBareJid());
        return contentValues;
    }

    /**
     * Writes no contact_id, version, federated or bot_details, so rows stored from a plain Contact
     * have an empty id; insertContactOrReplaceIfEmptyId treats such non-bot rows as replaceable.
     * The Optional email becomes null when absent, and custom fields become JSON or null.
     */
    private static ContentValues getContentValues(Contact contact) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(ContactsTableColumns.first_name.toString(), contact.getFirstName());
        contentValues.put(ContactsTableColumns.last_name.toString(), contact.getLastName());
        contentValues.put(ContactsTableColumns.avatar_url.toString(), contact.getAvatarUrl());
        contentValues.put(ContactsTableColumns.jid.toString(), contact.getJid().getBareJid());
        contentValues.put(ContactsTableColumns.email.toString(), contact.getEmail().orNull());
        contentValues.put(ContactsTableColumns.phone_number.toString(), contact.getPhoneNumber());
        contentValues.put(ContactsTableColumns.subscription.toString(), contact.getSubscription().toString());
        contentValues.put(ContactsTableColumns.custom_fields.toString(), serializeCustomFields(contact.getCustomFields()));
        contentValues.put(ContactsTableColumns.invited.toString(), contact.isInvited());
        contentValues.put(ContactsTableColumns.deleted.toString(), contact.isDeleted());
        contentValues.put(ContactsTableColumns.is_deactivated.toString(), contact.isDeactivated());
        contentValues.put(ContactsTableColumns.is_bot.toString(), contact.isBot());
        contentValues.put(ContactsTableColumns.guest.toString(), contact.isGuest());
        contentValues.put(ContactsTableColumns.admin.toString(), contact.isAdmin());
        contentValues.put(ContactsTableColumns.weight.toString(), contact.getWeight());
        return contentValues;
    }

    /**
     * Like the Contact overload, but it adds contact_id, version and federated. It is chosen
     * wherever the static type is MRSContact, as in updateContacts.
     */
    private static ContentValues getContentValues(MRSContact contact) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(ContactsTableColumns.contact_id.toString(), contact.getId());
        contentValues.put(ContactsTableColumns.version.toString(), contact.getVersion());
        contentValues.put(ContactsTableColumns.first_name.toString(), contact.getFirstName());
        contentValues.put(ContactsTableColumns.last_name.toString(), contact.getLastName());
        contentValues.put(ContactsTableColumns.avatar_url.toString(), contact.getAvatarUrl());
        contentValues.put(ContactsTableColumns.jid.toString(), contact.getJid().getBareJid());
        contentValues.put(ContactsTableColumns.email.toString(), contact.getEmail().orNull());
        contentValues.put(ContactsTableColumns.phone_number.toString(), contact.getPhoneNumber());
        contentValues.put(ContactsTableColumns.subscription.toString(), contact.getSubscription().toString());
        contentValues.put(ContactsTableColumns.custom_fields.toString(), serializeCustomFields(contact.getCustomFields()));
        contentValues.put(ContactsTableColumns.invited.toString(), contact.isInvited());
        contentValues.put(ContactsTableColumns.guest.toString(), contact.isGuest());
        contentValues.put(ContactsTableColumns.admin.toString(), contact.isAdmin());
        contentValues.put(ContactsTableColumns.federated.toString(), contact.isFederated());
        contentValues.put(ContactsTableColumns.deleted.toString(), contact.isDeleted());
        contentValues.put(ContactsTableColumns.is_deactivated.toString(), contact.isDeactivated());
        contentValues.put(ContactsTableColumns.is_bot.toString(), contact.isBot());
        contentValues.put(ContactsTableColumns.weight.toString(), contact.getWeight());
        return contentValues;
    }

    /**
     * A bot's JID is built from its guid at the given domain with no resource. Subscription 'both'
     * and deleted 0 let bot rows pass the chat-contact filters.
     */
    private static ContentValues getContentValues(Bot bot, String botEmailDomain) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(ContactsTableColumns.first_name.toString(), bot.getName().trim());
        contentValues.put(ContactsTableColumns.subscription.toString(), String.valueOf(Contact.Subscription.both));
        // Only the bare form of this JID is stored; it is also the key that presence rows join on.
        Jid jid = new Jid(bot.getGuid(), botEmailDomain, null);
        contentValues.put(ContactsTableColumns.jid.toString(), jid.getBareJid());
        contentValues.put(ContactsTableColumns.avatar_url.toString(), bot.getAvatarUrl());
        contentValues.put(ContactsTableColumns.is_bot.toString(), 1);
        contentValues.put(ContactsTableColumns.deleted.toString(), 0);
        // bot_details holds the bot as JSON and is left unset when serialization yields nothing.
        Optional<String> serializedBotJson = JsonParser.serialize(bot);
        if (serializedBotJson.isPresent()) {
            contentValues.put(ContactsTableColumns.bot_details.toString(), serializedBotJson.get());
        }
        return contentValues;
    }

    /**
     * Imported rows get no jid, subscription or flag columns; here the email is a plain String
     * rather than an Optional.
     */
    private static ContentValues getContentValues(ImportedContact contact) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(ContactsTableColumns.contact_id.toString(), contact.getId());
        contentValues.put(ContactsTableColumns.version.toString(), contact.getVersion());
        contentValues.put(ContactsTableColumns.first_name.toString(), contact.getFirstName());
        contentValues.put(ContactsTableColumns.last_name.toString(), contact.getLastName());
        contentValues.put(ContactsTableColumns.full_name.toString(), contact.getFullName());
        contentValues.put(ContactsTableColumns.avatar_url.toString(), contact.getAvatarUrl());
        contentValues.put(ContactsTableColumns.email.toString(), contact.getEmail());
        contentValues.put(ContactsTableColumns.phone_number.toString(), contact.getPhoneNumber());
        return contentValues;
    }

    /**
     * Reads every remaining row through extractContactFromCursor and then closes the cursor.
     */
    private static List<Contact> getContactsFromCursor(Cursor cursor) {
        List<Contact> contactsList = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            contactsList.add(extractContactFromCursor(cursor));
        }
        cursor.close();
        return contactsList;
    }

    /**
     * For each joined row, pairs the contact with a PresenceInfo made from the presence column
     * text and the contact's JID.
     */
    private static List<ContactWithPresence> getContactsWithPresencesFromCursor(Cursor cursor) {
        List<ContactWithPresence> joinedResults = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            Contact contact = extractContactFromCursor(cursor);
            int presenceColumn = cursor.getColumnIndex(PresenceTableColumns.presence.toString());

            String presence = cursor.getString(presenceColumn);
            PresenceInfo presenceInfo = new PresenceInfo(contact.getJid(), Presence.getPresenceType(presence));
            joinedResults.add(new ContactWithPresence(contact, presenceInfo));
        }
        cursor.close();
        return joinedResults;
    }

    /**
     * Looks up column indexes by name on each row, so it works on both the plain contacts query
     * and the joined query and ignores the extra presence columns. A flag counts as true only when
     * stored as 1. Subscription.valueOf needs the stored text to be a constant name. contact_id
     * and version are not read, which is why the result is a plain Contact.
     */
    private static Contact extractContactFromCursor(Cursor cursor) {
        int firstNameColumn = cursor.getColumnIndex(ContactsTableColumns.first_name.toString());
        int lastNameColumn = cursor.getColumnIndex(ContactsTableColumns.last_name.toString());
        int avatarUrlColumn = cursor.getColumnIndex(ContactsTableColumns.avatar_url.toString());
        int jidColumn = cursor.getColumnIndex(ContactsTableColumns.jid.toString());
        int emailColumn = cursor.getColumnIndex(ContactsTableColumns.email.toString());
        int phoneNumberColumn = cursor.getColumnIndex(ContactsTableColumns.phone_number.toString());
        int subscriptionColumn = cursor.getColumnIndex(ContactsTableColumns.subscription.toString());
        int customFieldsColumn = cursor.getColumnIndex(ContactsTableColumns.custom_fields.toString());
        int invitedColumn = cursor.getColumnIndex(ContactsTableColumns.invited.toString());
        int guestColumn = cursor.getColumnIndex(ContactsTableColumns.guest.toString());
        int adminColumn = cursor.getColumnIndex(ContactsTableColumns.admin.toString());
        int federatedColumn = cursor.getColumnIndex(ContactsTableColumns.federated.toString());
        int deletedColumn = cursor.getColumnIndex(ContactsTableColumns.deleted.toString());
        int isDeactivatedColumn = cursor.getColumnIndex(ContactsTableColumns.is_deactivated.toString());
        int isBotColumn = cursor.getColumnIndex(ContactsTableColumns.is_bot.toString());
        int botDetailsColumn = cursor.getColumnIndex(ContactsTableColumns.bot_details.toString());
        int weightColumn = cursor.getColumnIndex(ContactsTableColumns.weight.toString());

        String firstName = cursor.getString(firstNameColumn);
        String lastName = cursor.getString(lastNameColumn);
        String avatarUrl = cursor.getString(avatarUrlColumn);
        String jidString = cursor.getString(jidColumn);
        String email = cursor.getString(emailColumn);
        String phoneNumber = cursor.getString(phoneNumberColumn);
        String subscriptionString = cursor.getString(subscriptionColumn);
        List<CustomField> customFields = deserializeCustomFields(cursor.getString(customFieldsColumn));
        boolean isInvited = cursor.getInt(invitedColumn) == 1;
        boolean isGuest = cursor.getInt(guestColumn) == 1;
        boolean isAdmin = cursor.getInt(adminColumn) == 1;
        boolean isFederated = cursor.getInt(federatedColumn) == 1;
        boolean isDeleted = cursor.getInt(deletedColumn) == 1;
        boolean isDeactivated = cursor.getInt(isDeactivatedColumn) == 1;
        boolean isBot = cursor.getInt(isBotColumn) == 1;
        Bot bot = parseBot(cursor.getString(botDetailsColumn));
        long weight = cursor.getLong(weightColumn);
        return new Contact(firstName, lastName, avatarUrl, Jid.getJid(jidString), email, phoneNumber,
                Contact.Subscription.valueOf(subscriptionString), customFields, isInvited,
                isGuest, isAdmin, isFederated, isBot, isDeleted, isDeactivated, bot, weight);
    }

    /**
     * Returns null for null or empty text and when JSON parsing yields nothing, so non-bot rows
     * get a null bot.
     */
    private static Bot parseBot(String serializedBot) {
        return !Strings.isNullOrEmpty(serializedBot) ? JsonParser.deserialize(serializedBot, Bot.class).orNull() : null;
    }

    /**
     * Resolves column indexes once before the loop, builds an MRSContact per row including
     * contact_id and version, and then closes the cursor.
     */
    private static List<MRSContact> getMRSContactsFromCursor(Cursor cursor) {
        int idColumn = cursor.getColumnIndex(ContactsTableColumns.contact_id.toString());
        int versionColumn = cursor.getColumnIndex(ContactsTableColumns.version.toString());
        int firstNameColumn = cursor.getColumnIndex(ContactsTableColumns.first_name.toString());
        int lastNameColumn = cursor.getColumnIndex(ContactsTableColumns.last_name.toString());
        int avatarUrlColumn = cursor.getColumnIndex(ContactsTableColumns.avatar_url.toString());
        int jidColumn = cursor.getColumnIndex(ContactsTableColumns.jid.toString());
        int emailColumn = cursor.getColumnIndex(ContactsTableColumns.email.toString());
        int phoneNumberColumn = cursor.getColumnIndex(ContactsTableColumns.phone_number.toString());
        int subscriptionColumn = cursor.getColumnIndex(ContactsTableColumns.subscription.toString());
        int customFieldsColumn = cursor.getColumnIndex(ContactsTableColumns.custom_fields.toString());
        int invitedColumn = cursor.getColumnIndex(ContactsTableColumns.invited.toString());
        int guestColumn = cursor.getColumnIndex(ContactsTableColumns.guest.toString());
        int adminColumn = cursor.getColumnIndex(ContactsTableColumns.admin.toString());
        int federatedColumn = cursor.getColumnIndex(ContactsTableColumns.federated.toString());
        int deletedColumn = cursor.getColumnIndex(ContactsTableColumns.deleted.toString());
        int isDeactivatedColumn = cursor.getColumnIndex(ContactsTableColumns.is_deactivated.toString());
        int isBotColumn = cursor.getColumnIndex(ContactsTableColumns.is_bot.toString());
        int botDetailsColumn = cursor.getColumnIndex(ContactsTableColumns.bot_details.toString());
        int weightColumn = cursor.getColumnIndex(ContactsTableColumns.weight.toString());

        List<MRSContact> contactsList = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            String id = cursor.getString(idColumn);
            long version = cursor.getLong(versionColumn);
            String firstName = cursor.getString(firstNameColumn);
            String lastName = cursor.getString(lastNameColumn);
            String avatarUrl = cursor.getString(avatarUrlColumn);
            String jidString = cursor.getString(jidColumn);
            String email = cursor.getString(emailColumn);
            List<CustomField> customFields = deserializeCustomFields(cursor.getString(customFieldsColumn));
            String phoneNumber = cursor.getString(phoneNumberColumn);
            String subscriptionString = cursor.getString(subscriptionColumn);
            boolean isInvited = cursor.getInt(invitedColumn) == 1;
            boolean isGuest = cursor.getInt(guestColumn) == 1;
            boolean isAdmin = cursor.getInt(adminColumn) == 1;
            boolean isFederated = cursor.getInt(federatedColumn) == 1;
            boolean isDeleted = cursor.getInt(deletedColumn) == 1;
            boolean isDeactivated = cursor.getInt(isDeactivatedColumn) == 1;
            boolean isBot = cursor.getInt(isBotColumn) == 1;
            // Passes the bot_details text straight to JsonParser.deserialize; an absent result
            // becomes a null bot.
            Bot bot = JsonParser.deserialize(cursor.getString(botDetailsColumn), Bot.class).orNull();
            long weight = cursor.getLong(weightColumn);
            contactsList.add(new MRSContact(id, version, firstName, lastName, avatarUrl,
                    Jid.getJid(jidString), email, phoneNumber, Contact.Subscription.valueOf(subscriptionString), customFields,
                    isInvited, isGuest, isAdmin, isFederated, isBot, isDeleted, isDeactivated, bot, weight));
        }
        cursor.close();
        return contactsList;
    }

    /**
     * Rebuilds a PresenceInfo from one presence row by parsing the stored JID string and mapping
     * the presence text through Presence.getPresenceType.
     */
    private static PresenceInfo extractPresenceInfoFromCursor(Cursor cursor) {
        int contactJidColumn = cursor.getColumnIndex(PresenceTableColumns.contact_jid.toString());
        int presenceColumn = cursor.getColumnIndex(PresenceTableColumns.presence.toString());
        String contactJid = cursor.getString(contactJidColumn);
        String presence = cursor.getString(presenceColumn);
        return new PresenceInfo(Jid.getJid(contactJid), Presence.getPresenceType(presence));
    }

    /**
     * Reads id, version, names, avatar, email and phone; full_name is stored but not read back
     * into ImportedContact.
     */
    private static List<ImportedContact> getImportedContactsFromCursor(Cursor cursor) {
        int idColumn = cursor.getColumnIndex(ContactsTableColumns.contact_id.toString());
        int versionColumn = cursor.getColumnIndex(ContactsTableColumns.version.toString());
        int firstNameColumn = cursor.getColumnIndex(ContactsTableColumns.first_name.toString());
        int lastNameColumn = cursor.getColumnIndex(ContactsTableColumns.last_name.toString());
        int avatarUrlColumn = cursor.getColumnIndex(ContactsTableColumns.avatar_url.toString());
        int emailColumn = cursor.getColumnIndex(ContactsTableColumns.email.toString());
        int phoneNumberColumn = cursor.getColumnIndex(ContactsTableColumns.phone_number.toString());

        List<ImportedContact> contactsList = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            String id = cursor.getString(idColumn);
            long version = cursor.getLong(versionColumn);
            String firstName = cursor.getString(firstNameColumn);
            String lastName = cursor.getString(lastNameColumn);
            String avatarUrl = cursor.getString(avatarUrlColumn);
            String email = cursor.getString(emailColumn);
            String phoneNumber = cursor.getString(phoneNumberColumn);
            contactsList.add(new ImportedContact(id, version, firstName, lastName, avatarUrl, email, phoneNumber));
        }
        cursor.close();
        return contactsList;
    }

    /**
     * Falls back to an empty list when the JSON does not yield CustomField items, so the result is
     * never null.
     */
    private static List<CustomField> deserializeCustomFields(String customFieldsString) {
        return JsonParser.deserializeList(customFieldsString, CustomField.class).or(Collections.<CustomField>emptyList());
    }

    /**
     * Yields null when serialization produces nothing, which leaves the custom_fields column NULL.
     */
    private static String serializeCustomFields(List<CustomField> customFields) {
        return JsonParser.serializeList(customFields, CustomField.class).orNull();
    }

    /**
     * Returns null for an empty result and the first row otherwise. The finally block closes the
     * cursor on the empty path too, because getContactsFromCursor only closes it when it runs.
     */
    private static CursorConverter<Contact> getSingleContactCursorConverter() {
        return new CursorConverter<Contact>() {
            @Override
            public Contact convert(Cursor cursor) {
                try {
                    if (cursor.getCount() <= 0) {
                        return null;
                    }
                    return getContactsFromCursor(cursor).get(0);
                } finally {
                    if (!cursor.isClosed()) {
                        cursor.close();
                    }
                }
            }
        };
    }

    /**
     * Same pattern as the single Contact converter but yields an MRSContact. When several rows
     * match a JID or id, only the first is returned.
     */
    private static CursorConverter<MRSContact> getSingleMRSContactCursorConverter() {
        return new CursorConverter<MRSContact>() {
            @Override
            public MRSContact convert(Cursor cursor) {
                try {
                    if (cursor.getCount() <= 0) {
                        return null;
                    }
                    return getMRSContactsFromCursor(cursor).get(0);
                } finally {
                    if (!cursor.isClosed()) {
                        cursor.close();
                    }
                }
            }
        };
    }

    /**
     * Adapts the joined-row reader to the CursorConverter type that SqliteDb's query methods take;
     * the reader closes the cursor.
     */
    private static CursorConverter<List<ContactWithPresence>> getChatContactsWithPresenceListCursorConverter() {
        return new CursorConverter<List<ContactWithPresence>>() {
            @Override
            public List<ContactWithPresence> convert(Cursor cursor) {
                return getContactsWithPresencesFromCursor(cursor);
            }
        };
    }

    /**
     * Adapts getImportedContactsFromCursor for SqliteDb queries; an empty result gives an empty
     * list, not null.
     */
    private static CursorConverter<List<ImportedContact>> getImportedContactsListCursorConverter() {
        return new CursorConverter<List<ImportedContact>>() {
            @Override
            public List<ImportedContact> convert(Cursor cursor) {
                return getImportedContactsFromCursor(cursor);
            }
        };
    }

    /**
     * Adapts getContactsFromCursor for SqliteDb queries; an empty result gives an empty list, not
     * null.
     */
    private static CursorConverter<List<Contact>> getChatContactsListCursorConverter() {
        return new CursorConverter<List<Contact>>() {
            @Override
            public List<Contact> convert(Cursor cursor) {
                return getContactsFromCursor(cursor);
            }
        };
    }

    /**
     * This converter is an instance method rather than static because getPresenceInfoFromCursor is
     * an instance method.
     */
    private CursorConverter<List<PresenceInfo>> getPresenceListCursorConverter() {
        return new CursorConverter<List<PresenceInfo>>() {
            @Override
            public List<PresenceInfo> convert(Cursor cursor) {
                return getPresenceInfoFromCursor(cursor);
            }
        };
    }

    /**
     * Reads every presence row into a list and then closes the cursor.
     */
    private List<PresenceInfo> getPresenceInfoFromCursor(Cursor cursor) {
        List<PresenceInfo> presencesList = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            presencesList.add(extractPresenceInfoFromCursor(cursor));
        }
        cursor.close();
        return presencesList;
    }

}
