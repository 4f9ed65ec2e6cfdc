/*
 * Keeps one row per conversation, keyed by the full conversation jid, holding that conversation's
 * newest message together with its contact or group details, read and mention times, notification
 * preference and pin priority. Reads return cursors or entries built by getStoreEntryFromCursor.
 * Writes go through _databaseAsync and hand back futures, while multi-row writes run inside
 * executeTransactionally and use _databaseSync. getContentValues and getStoreEntryFromCursor are
 * the two directions of one mapping, so a column added to the schema must be added to both.
 */
package to.go.lantaLix.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import arda.utils.sqlite_db.CursorConverter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.Direction;
import olympus.clients.messaging.businessObjects.message.receipt.ReceiptType;

import org.json.JSONException;
import org.json.JSONObject;

import to.go.pellevio.businessObjects.NotifyOn;
import to.go.talbetia.BasicSQLStore;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

/**
 * The active-chats table: one row per conversation with its last message, the read and mention
 * times, notification preference and pin priority. The Chats tab and the groups list read it as
 * cursors; LantaLixService writes it.
 */
public class LantaLixStore extends BasicSQLStore {
    /**
     * Used only to report attribute JSON that cannot be parsed when a row is read back.
     */
    private static final Logger _logger = LoggerFactory.getTrimmer(LantaLixStore.class, "last-chat-msg");
    public static final String LANTALIX_TABLE = "lantaLix";

    /**
     * Column names of the table. is_mute is the pre-notify_on column, only read while migrating
     * older databases.
     */
    public enum LantaLixTableColumns {
        /**
         * Each constant's name() is used verbatim as the SQL column name, so renaming a constant
         * renames the column and breaks existing databases; constant order has no effect on the
         * table.
         */
        conversation_jid, contact_jid, contact_name, avatar, group_jid, group_name, affiliate_count, cid, sid, timestamp,
        msg_text, direction, receipt_type, is_mute, notify_on, last_active_timestamp, closed, attributes,
        time_last_read_by_user, time_last_mentioned, time_last_all_mentioned, time_last_online_mentioned, send_as_name,
        guest, pinned_priority, deactivated
    }

    public LantaLixStore() {
        super(LANTALIX_TABLE);
    }

    /**
     * The helper's writable database is opened here, during construction, rather than on first
     * use.
     */
    public LantaLixStore(LantaLixDatabaseHelper databaseHelper) {
        super(databaseHelper.getWritableDatabase(), LANTALIX_TABLE);
    }

    @Override
    public List<String> getCreateStoreString() {
        // conversation_jid is the primary key, which is what lets replace in
        // addOrUpdateLastMessages overwrite a row and CONFLICT_IGNORE in addIfAbsent skip one. The
        // defaults match what getContentValues writes for missing values: notify_on falls back to
        // ALL_MESSAGES, send_as_name to '' (read back as null), and numbers and flags to 0.
        return Collections.singletonList(String.format("CREATE TABLE IF NOT EXISTS %s (%s text primary key, " // conversation jid
                + "%s text, %s text, %s text, " // contact jid, contact name, avatar
                + "%s text, %s text, %s integer default 0, " // group jid, group name, affiliate count
                + "%s text, %s text, %s long default 0, %s text, " // cid, sid, timestamp, text of the last message
                + "%s text, %s text, " // direction, receipt type of the last message
                + "%s text default '%s', " // notify on
                + "%s long default 0, %s integer default 0, %s text, " // last active time, closed, attributes
                + "%s long default 0, %s long default 0, %s long default 0, %s long default 0, " // read and mention times
                + "%s text default '', %s integer default 0, %s integer default 0, %s integer default 0)",
                _tableName, LantaLixTableColumns.conversation_jid,
                LantaLixTableColumns.contact_jid, LantaLixTableColumns.contact_name, LantaLixTableColumns.avatar,
                LantaLixTableColumns.group_jid, LantaLixTableColumns.group_name, LantaLixTableColumns.affiliate_count,
                LantaLixTableColumns.cid, LantaLixTableColumns.sid, LantaLixTableColumns.timestamp, LantaLixTableColumns.msg_text,
                LantaLixTableColumns.direction, LantaLixTableColumns.receipt_type,
                LantaLixTableColumns.notify_on, NotifyOn.ALL_MESSAGES.name(),
                LantaLixTableColumns.last_active_timestamp, LantaLixTableColumns.closed, LantaLixTableColumns.attributes,
                LantaLixTableColumns.time_last_read_by_user, LantaLixTableColumns.time_last_mentioned,
                LantaLixTableColumns.time_last_all_mentioned, LantaLixTableColumns.time_last_online_mentioned,
                LantaLixTableColumns.send_as_name, LantaLixTableColumns.guest, LantaLixTableColumns.pinned_priority,
                LantaLixTableColumns.deactivated));
    }

    /**
     * Open chats, newest activity first; with pinnedOnTop the pinned ones come first, highest
     * priority on top.
     */
    public Cursor getActiveChatsCursor(boolean pinnedOnTop) {
        // closed only ever holds 0 or 1, written by getContentValues and setClosed. Unlike
        // getGroupListCursor, this query has no _id column.
        String selection = LantaLixTableColumns.closed + "=?";
        String[] args = {"0"};
        return _databaseSync.query(_tableName, null, selection, args, null, null, getSortOrder(pinnedOnTop));
    }

    /**
     * Every group row, open or closed, pinned first, then by name.
     */
    public Cursor getGroupListCursor() {
        // Rows with a null group_jid are one-to-one chats, so this keeps only group conversations
        // whether or not they are closed.
        String selection = LantaLixTableColumns.group_jid + " IS NOT NULL";
        String sortOrder = LantaLixTableColumns.pinned_priority + " DESC, " + LantaLixTableColumns.group_name + " COLLATE NOCASE ASC";
        // The groups tab shows it through a CursorAdapter, which needs an _id column.
        return _databaseSync.query(_tableName, new String[]{"rowid AS _id", "*"}, selection, null, null, null, sortOrder);
    }

    /**
     * With pinnedOnTop the order is "pinned_priority DESC, last_active_timestamp DESC", so a row
     * with priority 2 sorts above one with 1, and unpinned rows (0) sort below every pinned one.
     * Without it, only activity decides.
     */
    private static String getSortOrder(boolean pinnedOnTop) {
        String byActivity = LantaLixTableColumns.last_active_timestamp + " DESC";
        return pinnedOnTop ? LantaLixTableColumns.pinned_priority + " DESC, " + byActivity : byActivity;
    }

    /**
     * The stored row of one conversation, or null. Reads on the calling thread.
     */
    public LantaLixStoreEntry getEntry(Jid conversationJid) {
        String selection = LantaLixTableColumns.conversation_jid + "=?";
        // Rows are keyed by the full jid string, so the same form must be used here as in
        // getContentValues. The primary key means there is at most one match.
        String[] args = {conversationJid.getFullJid()};
        Cursor cursor = _databaseSync.query(_tableName, null, selection, args, null, null, null);
        try {
            // The cursor is closed even if reading the row throws.
            return cursor.moveToFirst() ? getStoreEntryFromCursor(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Rows come back in no particular order because no sort is given, and the converter closes the
     * cursor once the list is built.
     */
    public ListenableFuture<List<LantaLixStoreEntry>> getOpenEntries() {
        String selection = LantaLixTableColumns.closed + "=?";
        String[] args = {"0"};
        return _databaseAsync.query(_tableName, null, selection, args, null, null, null, null, getEntryListCursorConverter());
    }

    /**
     * Writes each entry merged into its stored row (see LantaLixStoreEntry.updateLastMsgFrom),
     * all in one transaction. A stored row keeps its pin priority and notification preference; a
     * closed row opens again when the new entry is open (a message with content).
     */
    public ListenableFuture<Void> addOrUpdateLastMessages(final List<LantaLixStoreEntry> entries) {
        return _databaseAsync.executeTransactionally(new Runnable() {
            @Override
            public void run() {
                for (LantaLixStoreEntry entry : entries) {
                    // getEntry runs a synchronous query, so the stored row is read inside the same
                    // transaction that then rewrites it.
                    LantaLixStoreEntry stored = getEntry(entry.getConversationJid());
                    if (stored == null) {
                        _databaseSync.replace(_tableName, null, getContentValues(entry));
                        continue;
                    }
                    // A message older than the stored one leaves the row as it is.
                    if (entry.getTimestamp() < stored.getTimestamp()) {
                        continue;
                    }
                    // Pin priority is taken before updateLastMsgFrom runs and put back after it,
                    // so a merged entry can never change the pin.
                    int pinnedPriority = stored.getPinnedPriority();
                    // The row stays closed only if both the stored row and the new entry are
                    // closed. For example, stored closed plus entry open gives open.
                    boolean closed = stored.isClosed() && entry.isClosed();
                    stored.updateLastMsgFrom(entry);
                    stored.setPinnedPriority(pinnedPriority);
                    stored.setClosed(closed);
                    // The values are built from the merged stored entry, so every column is
                    // written. Only avatar and group_name can be overridden below.
                    ContentValues values = getContentValues(stored);
                    // Names and avatar come from the newer entry where it has them.
                    putIfNotNull(values, LantaLixTableColumns.avatar, entry.getAvatar());
                    putIfNotNull(values, LantaLixTableColumns.group_name, entry.getGroupName());
                    // replace resolves the primary-key conflict in SQLite by deleting the old row
                    // and inserting a new one. That is why every column must be present in values,
                    // and why the rowid exposed as _id by getGroupListCursor can change.
                    _databaseSync.replace(_tableName, null, values);
                }
            }
        });
    }

    /**
     * Inserts rows for conversations that have none; stored rows are left alone.
     */
    public ListenableFuture<Void> addIfAbsent(final List<LantaLixStoreEntry> entries) {
        return _databaseAsync.executeTransactionally(new Runnable() {
            @Override
            public void run() {
                for (LantaLixStoreEntry entry : entries) {
                    // The conflict on the primary key is ignored, so a stored row is never
                    // touched. If the list holds the same conversation twice, the first occurrence
                    // is the one inserted.
                    _databaseSync.insertWithOnConflict(_tableName, null, getContentValues(entry), SQLiteDatabase.CONFLICT_IGNORE);
                }
            }
        });
    }

    /**
     * The future gives the number of rows changed, which is 0 when the conversation has no row.
     */
    public ListenableFuture<Integer> setClosed(Jid conversationJid, boolean closed) {
        ContentValues values = new ContentValues();
        values.put(LantaLixTableColumns.closed.name(), closed ? 1 : 0);
        return updateRow(conversationJid, values);
    }

    /**
     * Moves the read time forward to timeLastRead; an older time leaves the row unchanged.
     */
    public ListenableFuture<Integer> updateTimeLastReadByUser(Jid conversationJid, long timeLastRead) {
        ContentValues values = new ContentValues();
        values.put(LantaLixTableColumns.time_last_read_by_user.name(), timeLastRead);
        // The strict "<" also skips an equal time. For example, with a stored 1000, a call with
        // 900 or 1000 updates nothing and the future yields 0.
        String selection = LantaLixTableColumns.conversation_jid + "=? AND " + LantaLixTableColumns.time_last_read_by_user + "<?";
        String[] args = {conversationJid.getFullJid(), String.valueOf(timeLastRead)};
        return _databaseAsync.update(_tableName, values, selection, args);
    }

    /**
     * Sets the receipt of the last message when it is the message with the given sid.
     */
    public ListenableFuture<Integer> updateLastMessageReceipt(Jid conversationJid, String sid, ReceiptType receiptType) {
        ContentValues values = new ContentValues();
        values.put(LantaLixTableColumns.receipt_type.name(), receiptType.name());
        // Matching on sid means a receipt for a message that is no longer the last one changes
        // nothing, so it cannot overwrite the receipt shown for a newer message.
        String selection = LantaLixTableColumns.conversation_jid + "=? AND " + LantaLixTableColumns.sid + "=?";
        String[] args = {conversationJid.getFullJid(), sid};
        return _databaseAsync.update(_tableName, values, selection, args);
    }

    public ListenableFuture<Integer> updateGroupDetails(Jid groupJid, String groupName, int affiliateCount, NotifyOn notifyOn, String avatar) {
        ContentValues values = new ContentValues();
        // A null name or avatar leaves the stored value unchanged. The affiliate count and
        // notifyOn are always written, and notifyOn must be non-null because name() is called on
        // it.
        putIfNotNull(values, LantaLixTableColumns.group_name, groupName);
        values.put(LantaLixTableColumns.affiliate_count.name(), affiliateCount);
        values.put(LantaLixTableColumns.notify_on.name(), notifyOn.name());
        putIfNotNull(values, LantaLixTableColumns.avatar, avatar);
        return updateRow(groupJid, values);
    }

    /**
     * Updates the contact's name, guest and deactivated flags on its one-to-one row, and the
     * avatar there.
     */
    public ListenableFuture<Integer> updateContactDetails(Jid contactJid, String name, String avatar, boolean guest, boolean deactivated) {
        ContentValues values = new ContentValues();
        // A null name or avatar is skipped, while guest and deactivated are always overwritten.
        // The row is found by matching contactJid against conversation_jid through updateRow.
        putIfNotNull(values, LantaLixTableColumns.contact_name, name);
        putIfNotNull(values, LantaLixTableColumns.avatar, avatar);
        values.put(LantaLixTableColumns.guest.name(), guest ? 1 : 0);
        values.put(LantaLixTableColumns.deactivated.name(), deactivated ? 1 : 0);
        return updateRow(contactJid, values);
    }

    /**
     * Applies pin priorities keyed by bare jid (0 unpins). With clearOthers every row not in the
     * map is unpinned first, for a full pin list from the server.
     */
    public ListenableFuture<Void> updatePinnedPriorities(final Map<String, Integer> priorities, final boolean clearOthers) {
        return _databaseAsync.executeTransactionally(new Runnable() {
            @Override
            public void run() {
                // Every row is cleared before the map is applied, and both steps run in one
                // transaction. Rows missing from the map therefore end at 0, while rows in it get
                // their new value.
                if (clearOthers) {
                    ContentValues unpin = new ContentValues();
                    unpin.put(LantaLixTableColumns.pinned_priority.name(), 0);
                    _databaseSync.update(_tableName, unpin, null, null);
                }
                for (Map.Entry<String, Integer> entry : priorities.entrySet()) {
                    ContentValues values = new ContentValues();
                    values.put(LantaLixTableColumns.pinned_priority.name(), entry.getValue());
                    String selection = LantaLixTableColumns.conversation_jid + "=?";
                    // Keys are compared as given with conversation_jid. A key that matches no row
                    // is ignored without any error.
                    _databaseSync.update(_tableName, values, selection, new String[]{entry.getKey()});
                }
            }
        });
    }

    /**
     * The future yields the number of rows deleted, either 0 or 1.
     */
    public ListenableFuture<Integer> deleteEntry(Jid conversationJid) {
        String selection = LantaLixTableColumns.conversation_jid + "=?";
        String[] args = {conversationJid.getFullJid()};
        return _databaseAsync.delete(_tableName, selection, args);
    }

    /**
     * Shared by setClosed, updateGroupDetails and updateContactDetails. Only the columns present
     * in values change; all others keep their stored values.
     */
    private ListenableFuture<Integer> updateRow(Jid conversationJid, ContentValues values) {
        String selection = LantaLixTableColumns.conversation_jid + "=?";
        String[] args = {conversationJid.getFullJid()};
        return _databaseAsync.update(_tableName, values, selection, args);
    }

    /**
     * Leaving a column out of the ContentValues makes an update keep the stored value, while
     * putting null in would clear it. This helper is what provides "keep if unknown".
     */
    private static void putIfNotNull(ContentValues values, LantaLixTableColumns column, String value) {
        if (value != null) {
            values.put(column.name(), value);
        }
    }

    /**
     * Writes every column of the schema. Null jids and enums are stored as null, a null notifyOn
     * becomes ALL_MESSAGES, and a null sendAsName becomes "". getStoreEntryFromCursor turns ""
     * back into null, so the round trip keeps null.
     */
    private static ContentValues getContentValues(LantaLixStoreEntry entry) {
        ContentValues values = new ContentValues();
        values.put(LantaLixTableColumns.conversation_jid.name(), entry.getConversationJid().getFullJid());
        values.put(LantaLixTableColumns.contact_jid.name(), entry.getContactJid() != null ? entry.getContactJid().getFullJid() : null);
        values.put(LantaLixTableColumns.contact_name.name(), entry.getContactName());
        values.put(LantaLixTableColumns.avatar.name(), entry.getAvatar());
        values.put(LantaLixTableColumns.group_jid.name(), entry.getGroupJid() != null ? entry.getGroupJid().getFullJid() : null);
        values.put(LantaLixTableColumns.group_name.name(), entry.getGroupName());
        values.put(LantaLixTableColumns.affiliate_count.name(), entry.getAffiliateCount());
        values.put(LantaLixTableColumns.cid.name(), entry.getCid());
        values.put(LantaLixTableColumns.sid.name(), entry.getSid());
        values.put(LantaLixTableColumns.timestamp.name(), entry.getTimestamp());
        values.put(LantaLixTableColumns.msg_text.name(), entry.getMsgText());
        values.put(LantaLixTableColumns.direction.name(), entry.getDirection() != null ? entry.getDirection().name() : null);
        values.put(LantaLixTableColumns.receipt_type.name(), entry.getReceiptType() != null ? entry.getReceiptType().name() : null);
        values.put(LantaLixTableColumns.notify_on.name(), (entry.getNotifyOn() != null ? entry.getNotifyOn() : NotifyOn.ALL_MESSAGES).name());
        values.put(LantaLixTableColumns.last_active_timestamp.name(), entry.getLastActiveTimestamp());
        values.put(LantaLixTableColumns.closed.name(), entry.isClosed() ? 1 : 0);
        values.put(LantaLixTableColumns.attributes.name(), entry.getAttributesAsString());
        values.put(LantaLixTableColumns.time_last_read_by_user.name(), entry.getTimeLastReadByUser());
        values.put(LantaLixTableColumns.time_last_mentioned.name(), entry.getTimeLastMentioned());
        values.put(LantaLixTableColumns.time_last_all_mentioned.name(), entry.getTimeLastAllMentioned());
        values.put(LantaLixTableColumns.time_last_online_mentioned.name(), entry.getTimeLastOnlineMentioned());
        values.put(LantaLixTableColumns.send_as_name.name(), entry.getSendAsName() != null ? entry.getSendAsName() : "");
        values.put(LantaLixTableColumns.guest.name(), entry.isGuest() ? 1 : 0);
        values.put(LantaLixTableColumns.pinned_priority.name(), entry.getPinnedPriority());
        values.put(LantaLixTableColumns.deactivated.name(), entry.isDeactivated() ? 1 : 0);
        return values;
    }

    /**
     * Reads the row the cursor stands on; it does not move or close the cursor.
     */
    public static LantaLixStoreEntry getStoreEntryFromCursor(Cursor cursor) {
        // Every column is looked up by name, so this works on cursors with any projection,
        // including getGroupListCursor's extra _id column.
        Jid conversationJid = getJid(cursor, LantaLixTableColumns.conversation_jid);
        String direction = getString(cursor, LantaLixTableColumns.direction);
        String receiptType = getString(cursor, LantaLixTableColumns.receipt_type);
        String sendAsName = getString(cursor, LantaLixTableColumns.send_as_name);
        JSONObject attributes = null;
        String attributesString = getString(cursor, LantaLixTableColumns.attributes);
        // A null or empty attributes column gives null attributes without trying to parse it.
        if (attributesString != null && !attributesString.isEmpty()) {
            try {
                attributes = new JSONObject(attributesString);
            } catch (JSONException e) {
                // A malformed attributes string is logged and the entry is built with null
                // attributes, so one bad row does not fail a whole list read.
                _logger.error("could not parse attributes of {}: {}", conversationJid, e);
            }
        }
        // Direction and ReceiptType use valueOf, so the stored text must be an exact constant name
        // or an IllegalArgumentException is thrown. Flags are true only when the stored value is
        // exactly 1.
        return new LantaLixStoreEntry(conversationJid,
                getJid(cursor, LantaLixTableColumns.contact_jid),
                getString(cursor, LantaLixTableColumns.contact_name),
                getString(cursor, LantaLixTableColumns.avatar),
                getJid(cursor, LantaLixTableColumns.group_jid),
                getString(cursor, LantaLixTableColumns.group_name),
                getInt(cursor, LantaLixTableColumns.affiliate_count),
                getString(cursor, LantaLixTableColumns.cid),
                getString(cursor, LantaLixTableColumns.sid),
                getLong(cursor, LantaLixTableColumns.timestamp),
                getString(cursor, LantaLixTableColumns.msg_text),
                direction != null ? Direction.valueOf(direction) : null,
                receiptType != null ? ReceiptType.valueOf(receiptType) : null,
                NotifyOn.Companion.getNotifyOn(getString(cursor, LantaLixTableColumns.notify_on)),
                getLong(cursor, LantaLixTableColumns.last_active_timestamp),
                getInt(cursor, LantaLixTableColumns.closed) == 1,
                attributes,
                getLong(cursor, LantaLixTableColumns.time_last_read_by_user),
                getLong(cursor, LantaLixTableColumns.time_last_mentioned),
                getLong(cursor, LantaLixTableColumns.time_last_all_mentioned),
                getLong(cursor, LantaLixTableColumns.time_last_online_mentioned),
                (sendAsName == null || sendAsName.isEmpty()) ? null : sendAsName,
                getInt(cursor, LantaLixTableColumns.guest) == 1,
                getInt(cursor, LantaLixTableColumns.pinned_priority),
                getInt(cursor, LantaLixTableColumns.deactivated) == 1);
    }

    private static CursorConverter<List<LantaLixStoreEntry>> getEntryListCursorConverter() {
        return new CursorConverter<List<LantaLixStoreEntry>>() {
            @Override
            public List<LantaLixStoreEntry> convert(Cursor cursor) {
                try {
                    // The size is taken from getCount before iterating. moveToNext starts from the
                    // position before the first row, so every row is read exactly once.
                    List<LantaLixStoreEntry> entries = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        entries.add(getStoreEntryFromCursor(cursor));
                    }
                    return entries;
                } finally {
                    // The cursor is closed even when reading a row throws, so the caller never
                    // needs to close it.
                    cursor.close();
                }
            }
        };
    }

    private static String getString(Cursor cursor, LantaLixTableColumns column) {
        int index = cursor.getColumnIndex(column.name());
        // A column missing from the projection (index -1) and a SQL NULL both read as null.
        return (index < 0 || cursor.isNull(index)) ? null : cursor.getString(index);
    }

    private static long getLong(Cursor cursor, LantaLixTableColumns column) {
        int index = cursor.getColumnIndex(column.name());
        // Missing and NULL both read as 0, so 0 cannot be told apart from an absent value.
        return (index < 0 || cursor.isNull(index)) ? 0 : cursor.getLong(index);
    }

    private static int getInt(Cursor cursor, LantaLixTableColumns column) {
        int index = cursor.getColumnIndex(column.name());
        // As in getLong, a missing or NULL value reads as 0, which getStoreEntryFromCursor then
        // treats as false for flags and as unpinned for priority.
        return (index < 0 || cursor.isNull(index)) ? 0 : cursor.getInt(index);
    }

    private static Jid getJid(Cursor cursor, LantaLixTableColumns column) {
        String jid = getString(cursor, column);
        // Only a null column gives a null Jid. Any other stored text is passed to Jid.getJid as it
        // is.
        return jid == null ? null : Jid.getJid(jid);
    }
}
