/*
 * Keeps one SQLite row per peer, keyed by the peer's full jid, holding conversation state: the
 * last received, read, sent and peer-read sids and times, mention times, the oldest non-gap
 * marker, the latest thread and a gap flag. Reads run through `_databaseAsync` queries whose
 * cursor converters turn rows into `Conversation` objects via `getConversationsFromCursor` and
 * close the cursor. Single updates build a `Conversation` from a message or receipt, then inside
 * one transaction read the stored row, merge it with `updateFrom` and replace the row. Batch
 * updates first delete the listed jids, then read stored rows in batches, merge, write every row,
 * and complete a settable future on a shared callback thread. Multi-jid reads and deletes split
 * the jids into chunks that fit SQLite's parameter limit and join the chunk results with
 * `allAsList`.
 */
package to.go.lorbelix.store.conversation;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import arda.utils.sqlite_db.CursorConverter;

import com.google.common.base.Function;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

import olympus.clients.apollo.message.contracts.IApolloChatReceiptMessage;
import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.Direction;
import olympus.clients.messaging.businessObjects.message.Message;
import olympus.clients.messaging.businessObjects.message.mention.MentionAttribute;

import to.go.talbetia.BasicSQLStore;
import to.go.talbetia.RequestBatcher;
import to.go.talbetia.WhereClauseAndArgs;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.threading.ExecutorUtils;

/**
 * Uses `_tableName`, `_databaseAsync` and `_databaseSync`, none of which are declared here, so
 * they come from `BasicSQLStore`; the async handle returns futures, and the sync handle is used
 * only inside transaction bodies.
 */
public class ConversationStore extends BasicSQLStore {
    public static final String CONVERSATIONS_TABLE = "conversations";
    private static final Logger _logger = LoggerFactory.getTrimmer(ConversationStore.class, "messaging");
    /**
     * Static, so every store instance shares this one callback thread.
     * `insertOrReplaceConversationsSync` completes its settable future here by posting the
     * completion, instead of setting it inline in the transaction body.
     */
    private static final Executor sCallbackExecutor = ExecutorUtils.getNewSingleThreadCachedThreadPool("cnvrsn-callback");

    public ConversationStore() {
        super(CONVERSATIONS_TABLE);
        _logger.debug("created conversation store");
    }

    public ConversationStore(SQLiteDatabase sqLiteDatabase) {
        super(sqLiteDatabase, CONVERSATIONS_TABLE);
    }

    @Override
    public List<String> getCreateStoreString() {
        // One statement whose placeholders are filled in order: the table name first, then each
        // column in turn, with `Long.MAX_VALUE` slotted in as the default of
        // `time_oldest_non_gap`. That gives 21 arguments for 21 placeholders, so a new column
        // needs both a placeholder and an argument at the matching position. The `Long.MAX_VALUE`
        // default is the "unset" marker that `getConversationsWithUnsetOngm` searches for.
        return Collections.singletonList(String.format("CREATE TABLE IF NOT EXISTS %s (%s text primary key, " // peer Jid
                + "%s text not null, " // endpoint type
                + "%s long default 0, " // time we last received a msg from this peer
                + "%s text default '', " // sid we last received from this peer
                + "%s long default 0, " // time sid_last_rcvd read by user
                + "%s text default '', " // sid last seen by user
                + "%s long default 0, " // time last we sent a msg to this peer
                + "%s text default '', " // sid last we sent a msg to this peer
                + "%s long default 0, " // time last sent msg was delivered
                + "%s long default 0, " // latest ack from peer
                + "%s text default '', " // sid_last_peer_read
                // TimeStamp of the last Thread in which I was mentioned.
                + "%s long default 0, "
                // TimeStamp of the last Thread in which I was mentioned to All.
                + "%s long default 0, "
                // TimeStamp of the last Thread in which I was mentioned to Online or present users.
                + "%s long default 0, "
                // Time of the oldest non-gap message, unset while it is Long.MAX_VALUE.
                + "%s long default %s, "
                // sid for the OONP.
                + "%s text default '', "
                // Time of the latest thread.
                + "%s long default 0, "
                // Sid of the latest thread.
                + "%s text default '', "
                + "%s integer default 0)", _tableName, Columns.peer_jid, Columns.ep_type, Columns.time_last_rcvd, Columns.sid_last_rcvd, Columns.time_last_read,
                Columns.sid_last_read, Columns.time_last_sent, Columns.sid_last_sent, Columns.time_last_delivered, Columns.time_last_peer_read,
                Columns.sid_last_peer_read, Columns.time_last_mentioned, Columns.time_last_all_mentioned, Columns.time_last_online_mentioned, Columns.time_oldest_non_gap,
                Long.MAX_VALUE, Columns.sid_oldest_non_gap, Columns.time_latest, Columns.sid_latest, Columns.has_gap));
    }

    /**
     * `peer_jid` is the primary key, so at most one row matches. The single-row converter makes
     * the future resolve to `null` when no row exists for this jid.
     */
    public ListenableFuture<Conversation> getConversation(Jid peerJid) {
        String selection = Columns.peer_jid + "=?";
        String[] args = {peerJid.getFullJid()};
        return _databaseAsync.query(_tableName, null, selection, args, null, null, null, null, getConversationCursorConverter());
    }

    /**
     * For example, 2500 jids become chunks of 999, 999 and 502, giving three separate queries. An
     * empty list makes no chunks, so `allAsList` is given no futures and the result is an empty
     * list.
     */
    public ListenableFuture<List<Conversation>> getConversations(List<Jid> jids) {
        // Android sqlite has hard limit of 999 parameters
        List<List<Jid>> splittedJids = Lists.partition(jids, 999);
        List<ListenableFuture<List<Conversation>>> conversations = new ArrayList<>();
        for (List<Jid> eachJidList : splittedJids) {
            String[] args = new String[eachJidList.size()];
            // Builds "peer_jid IN (?,?,?)" for a chunk of three, with a comma after every
            // placeholder except the last. The jids go into `args` at the same index as their
            // placeholder.
            StringBuilder selection = new StringBuilder(Columns.peer_jid + " IN (");
            for (int i = 0; i < eachJidList.size(); i++) {
                args[i] = eachJidList.get(i).getFullJid();
                selection.append("?");
                if (i != eachJidList.size() - 1) {
                    selection.append(",");
                }
            }
            selection.append(")");
            conversations.add(_databaseAsync.query(_tableName, null, selection.toString(), args, null, null, null, null, getConversationListCursorConverter()));
        }

        // Chunks are joined in chunk order, but there is no ORDER BY, so row order within a chunk
        // is whatever SQLite returns. If any chunk's query fails, `allAsList` fails the combined
        // future.
        return CrashOnExceptionFutures.transform(Futures.allAsList(conversations),
                new Function<List<List<Conversation>>, List<Conversation>>() {
                    @Override
                    public List<Conversation> apply(List<List<Conversation>> input) {
                        List<Conversation> combinedConversationList = new ArrayList<Conversation>();
                        for (List<Conversation> eachList : input) {
                            combinedConversationList.addAll(eachList);
                        }
                        return combinedConversationList;
                    }
                });
    }

    public ListenableFuture<List<Conversation>> getConversationsWithGap() {
        // `getContentValues` writes `has_gap` as 1 for true and 0 for false, so matching "1"
        // selects exactly the rows whose flag is set.
        String selection = Columns.has_gap + "=?";
        String[] args = {"1"};
        return _databaseAsync.query(_tableName, null, selection, args, null, null, null, null, getConversationListCursorConverter());
    }

    public ListenableFuture<List<Conversation>> getAllConversations() {
        // No selection and no ordering, so this returns every stored row in SQLite's own order.
        return _databaseAsync.query(_tableName, null, null, null, null, null, null, null, getConversationListCursorConverter());
    }

    /**
     * A receipt takes the same path as a message: it becomes a `Conversation` and is merged with
     * any stored row before being written.
     */
    public ListenableFuture<Void> updateConversation(IApolloChatReceiptMessage chatReceipt) {
        _logger.debug("Updating conversation with chatReceipt:{}", chatReceipt);
        Conversation cnvrsn = new Conversation(chatReceipt);
        return updateConversationInDb(cnvrsn);
    }

    public ListenableFuture<Void> updateConversation(Message msg) {
        // Unpacks the remote endpoint jid, direction, sid, time and mention attribute so that
        // messages share the tuple-based overload below.
        return updateConversation(msg.getRemoteEndpointJid(), msg.getDirection(), msg.getMessageId().getSid(), msg.getTime(), msg.getMentionAttribute());
    }

    /**
     * Sets the oldest non-gap sid and time on the stored conversation of the given jid.
     *
     * @param peerJid       - Jid of the Conversation
     * @param ongmSid       - Sid of the oldest non-gap message.
     * @param ongmTimestamp - Time of the oldest non-gap message.
     */
    public ListenableFuture<Void> updateOngm(final Jid peerJid, final String ongmSid, final long ongmTimestamp) {
        // Read, modify and replace run in one transaction, so no other transactional write to this
        // row can land between the read and the replace. When no row exists, nothing is inserted
        // and the future still completes.
        Runnable transaction = new Runnable() {
            @Override
            public void run() {
                _logger.debug("Updating ongm, jid: {}, ongm: {}", peerJid, ongmTimestamp);
                String selection = Columns.peer_jid + "=?";
                String[] args = {peerJid.getFullJid()};
                Cursor cursor = _databaseSync.query(_tableName, null, selection, args, null, null, null);
                try {
                    // The converter closes the cursor itself, so this method needs no `finally` of
                    // its own.
                    Conversation cnvrsn = getConversationCursorConverter().convert(cursor);
                    if (cnvrsn != null) {
                        cnvrsn.setSidOldestNonGap(ongmSid);
                        cnvrsn.setTimeOldestNonGap(ongmTimestamp);
                        // `replace` writes every column from the row just read with only the two
                        // oldest-non-gap fields changed, so all other stored values are kept.
                        _databaseSync.replace(_tableName, null, getContentValues(cnvrsn));
                    }
                } catch (Exception ex) {
                    _logger.error("Exception while updating ongm in cnvrsn for jid:{}", peerJid, ex);
                    // Rethrown unchecked because `Runnable.run` cannot throw checked exceptions.
                    // This lets `executeTransactionally` see the failure.
                    throw new RuntimeException(ex);
                }
            }
        };
        return _databaseAsync.executeTransactionally(transaction);
    }

    /**
     * Sets `has_gap` to 0 with a direct UPDATE, without reading the row first. Unlike
     * `updateGapInConversation`, it leaves all other columns untouched.
     */
    public ListenableFuture<Integer> clearGap(Jid jid) {
        _logger.debug("Clearing all gaps");
        final ContentValues values = new ContentValues();
        values.put(Columns.has_gap.toString(), 0);
        String selection = Columns.peer_jid + "=?";
        String[] args = {jid.getFullJid()};
        return _databaseAsync.update(_tableName, values, selection, args);
    }

    public ListenableFuture<Void> updateConversation(Jid jid, Direction direction, String messageSid, long msgTimestamp, MentionAttribute mentionAttr) {
        _logger.debug("Updating conversation with Jid: {}, chat direction: {}, message SID: {}, message timestamp: {}, mention attribute: {}", jid, direction, messageSid,
                msgTimestamp, mentionAttr);
        // Builds a `Conversation` from this single message's fields. Merging with the stored state
        // is left to `updateConversationInDb`.
        Conversation cnvrsn = new Conversation(jid, direction, messageSid, msgTimestamp, mentionAttr);
        return updateConversationInDb(cnvrsn);
    }

    /**
     * Returns the first converted row, or `null` when the cursor had none. Per-jid queries can
     * yield at most one row because `peer_jid` is the primary key.
     */
    private CursorConverter<Conversation> getConversationCursorConverter() {
        return new CursorConverter<Conversation>() {
            @Override
            public Conversation convert(Cursor cursor) throws Exception {
                try {
                    List<Conversation> conversations = getConversationsFromCursor(cursor);
                    if (conversations == null || conversations.isEmpty()) {
                        return null;
                    }
                    return conversations.get(0);
                } catch (Exception ex) {
                    _logger.error("Failed to read cnvrsns from cnvrsnStore, exception {}", ex.toString());
                    throw ex;
                } finally {
                    // `getConversationsFromCursor` already closes the cursor, so the `isClosed`
                    // check keeps this from closing it a second time.
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }
            }
        };
    }

    /**
     * The cursor must be non-null: it is dereferenced with no check, both here and in the
     * `finally`. Column indexes are looked up once by name, so the projection's column order does
     * not matter.
     */
    private static List<Conversation> getConversationsFromCursor(Cursor cursor) {
        List<Conversation> conversations;
        try {
            int epNameIndex = cursor.getColumnIndex(Columns.ep_type.toString());
            int fullJidIndex = cursor.getColumnIndex(Columns.peer_jid.toString());
            int sidLastRcvdIndex = cursor.getColumnIndex(Columns.sid_last_rcvd.toString());
            int sidLastReadIndex = cursor.getColumnIndex(Columns.sid_last_read.toString());
            int sidLastSentIndex = cursor.getColumnIndex(Columns.sid_last_sent.toString());
            int sidLastReadByPeerIndex = cursor.getColumnIndex(Columns.sid_last_peer_read.toString());
            int sidOONPIndex = cursor.getColumnIndex(Columns.sid_oldest_non_gap.toString());
            int sidLatestIndex = cursor.getColumnIndex(Columns.sid_latest.toString());
            int timeLastSentIndex = cursor.getColumnIndex(Columns.time_last_sent.toString());
            int timeLastDeliveredIndex = cursor.getColumnIndex(Columns.time_last_delivered.toString());
            int timeLastReadByPeerIndex = cursor.getColumnIndex(Columns.time_last_peer_read.toString());
            int timeLastRcvdIndex = cursor.getColumnIndex(Columns.time_last_rcvd.toString());
            int timeLastReadByUserIndex = cursor.getColumnIndex(Columns.time_last_read.toString());
            int timeLastMentionedIndex = cursor.getColumnIndex(Columns.time_last_mentioned.toString());
            int timeLastAllMentionedIndex = cursor.getColumnIndex(Columns.time_last_all_mentioned.toString());
            int timeLastOnlineMentionedIndex = cursor.getColumnIndex(Columns.time_last_online_mentioned.toString());
            int timeOONPIndex = cursor.getColumnIndex(Columns.time_oldest_non_gap.toString());
            int timeLatestIndex = cursor.getColumnIndex(Columns.time_latest.toString());
            int isGap = cursor.getColumnIndex(Columns.has_gap.toString());
            // `getCount` only presizes the list; rows are still added one per `moveToNext`.
            conversations = new ArrayList<Conversation>(cursor.getCount());
            // Iteration starts from the cursor's current position, which for a freshly queried
            // cursor is before the first row, so every row is read.
            while (cursor.moveToNext()) {
                String endpointName = cursor.getString(epNameIndex);
                String fullJid = cursor.getString(fullJidIndex);
                String sidLastRcvd = cursor.getString(sidLastRcvdIndex);
                String sidLastRead = cursor.getString(sidLastReadIndex);
                String sidLastSent = cursor.getString(sidLastSentIndex);
                String sidLastReadByPeer = cursor.getString(sidLastReadByPeerIndex);
                String sidOONP = cursor.getString(sidOONPIndex);
                String sidLatest = cursor.getString(sidLatestIndex);
                long timeLastSent = cursor.getLong(timeLastSentIndex);
                long timeLastDelivered = cursor.getLong(timeLastDeliveredIndex);
                long timeLastReadByPeer = cursor.getLong(timeLastReadByPeerIndex);
                long timeLastRcvd = cursor.getLong(timeLastRcvdIndex);
                long timeLastReadByUser = cursor.getLong(timeLastReadByUserIndex);
                long timeLastMentionedIndex1 = cursor.getLong(timeLastMentionedIndex);
                long timeLastAllMentionedIndex1 = cursor.getLong(timeLastAllMentionedIndex);
                long timeLastOnlineMentionedIndex1 = cursor.getLong(timeLastOnlineMentionedIndex);
                long timeOONP = cursor.getLong(timeOONPIndex);
                long timeLatest = cursor.getLong(timeLatestIndex);
                int hasGap = cursor.getInt(isGap);
                Conversation listEntry = new Conversation(fullJid, endpointName, timeLastRcvd, sidLastRcvd, timeLastReadByUser, sidLastRead, timeLastSent, sidLastSent,
                        timeLastDelivered, timeLastReadByPeer, sidLastReadByPeer, timeLastMentionedIndex1, timeLastAllMentionedIndex1, timeLastOnlineMentionedIndex1,
                        timeOONP, sidOONP, timeLatest, sidLatest, (hasGap == 1));
                conversations.add(listEntry);
            }
        } finally {
            // Closes the cursor even when reading throws, so the converters' own close step finds
            // it already closed.
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return conversations;
    }

    /**
     * Wraps the merge in a transaction, so the read of the stored row and the replace that follows
     * act on the same row state.
     */
    public ListenableFuture<Void> updateConversationInDb(Conversation cnvrsn) {
        final Conversation conversationCapture = cnvrsn;
        Runnable transaction = new Runnable() {
            @Override
            public void run() {
                insertOrReplaceConversationSync(conversationCapture);
            }
        };
        return _databaseAsync.executeTransactionally(transaction);
    }

    /**
     * Must be called from inside a transaction, since it uses `_databaseSync` directly. It reads
     * the stored row for the conversation's jid, lets `updateFrom` fold the stored values into the
     * new object, then writes the whole object back.
     */
    private void insertOrReplaceConversationSync(Conversation cnvrsn) {
        String selection = Columns.peer_jid + "=?";
        String[] args = {cnvrsn.getPeerJid().getFullJid()};
        Cursor cursor = _databaseSync.query(_tableName, null, selection, args, null, null, null);
        try {
            Conversation cnvrsnReadFromDb = getConversationCursorConverter().convert(cursor);
            if (cnvrsnReadFromDb != null) {
                // With no stored row the new conversation is written as built. `getContentValues`
                // supplies every column, so the table defaults are not used on this path.
                cnvrsn.updateFrom(cnvrsnReadFromDb);
            }
            ContentValues cv = getContentValues(cnvrsn);
            // `replace` keys on the primary key `peer_jid`, removing any existing row and
            // inserting this one, so every column takes its value from `cv`.
            _databaseSync.replace(_tableName, null, cv);
        } catch (Exception ex) {
            _logger.error("Exception while reading cnvrsn for jid:{}", cnvrsn.getPeerJid(), ex);
            // Wrapped unchecked so the enclosing transaction's `Runnable` can propagate it.
            throw new RuntimeException(ex);
        }
    }

    /**
     * Merges the whole list against stored rows read in batches, then writes every row. The
     * outcome is reported only through `future`, never by throwing out of this method.
     */
    private void insertOrReplaceConversationsSync(final List<Conversation> cnvrsns, final SettableFuture<List<Conversation>> future) {
        try {
            HashMap<Jid, Conversation> jidToStored = getJid2StoredConversation(cnvrsns);
            for (Conversation cnvrsn : cnvrsns) {
                // The lookup key is the `Jid` taken from the stored row, so a match depends on
                // that `Jid` being equal to, and hashing like, the incoming one.
                Conversation cnvrsnReadFromDb = jidToStored.get(cnvrsn.getPeerJid());
                if (cnvrsnReadFromDb != null) {
                    cnvrsn.updateFrom(cnvrsnReadFromDb);
                }
            }
            // Rows are written only once the stored ones were read and merged, so a failed read
            // leaves the stored rows as they are.
            for (Conversation cnvrsn : cnvrsns) {
                ContentValues cv = getContentValues(cnvrsn);
                _databaseSync.replace(_tableName, null, cv);
            }
            sCallbackExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // On success the future resolves to the same list objects, now holding the
                    // merged values that were written.
                    future.set(cnvrsns);
                }
            });
        } catch (final Exception ex) {
            _logger.error("Exception while reading cnvrsns for jids of:{}", cnvrsns, ex);
            sCallbackExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    future.setException(ex);
                }
            });
        }
    }

    /**
     * `RequestBatcher` yields one WHERE clause and argument set per batch on `peer_jid`, and each
     * batch is queried in turn. A jid with no stored row is simply absent from the map. A read
     * failure is rethrown unchecked and caught by `insertOrReplaceConversationsSync`.
     */
    private HashMap<Jid, Conversation> getJid2StoredConversation(List<Conversation> cnvrsns) {
        HashMap<Jid, Conversation> jidToConversation = new HashMap<>(cnvrsns.size());
        RequestBatcher<Conversation> batcher = new RequestBatcher<>(cnvrsns);
        while (batcher.hasMore()) {
            WhereClauseAndArgs whereClauseAndArgs = batcher.getNextWhere(Columns.peer_jid.name());
            String[] args = whereClauseAndArgs.getArgs();
            String selection = whereClauseAndArgs.getClause();
            Cursor cursor = _databaseSync.query(_tableName, null, selection, args, null, null, null);
            try {
                List<Conversation> storedConversations = getConversationListCursorConverter().convert(cursor);
                if (storedConversations != null) {
                    for (Conversation c : storedConversations) {
                        jidToConversation.put(c.getPeerJid(), c);
                    }
                }
            } catch (Exception ex) {
                _logger.error("Exception while reading cnvrsns for jids of:{}", cnvrsns, ex);
                throw new RuntimeException(ex);
            }
        }
        return jidToConversation;
    }

    /**
     * Maps every column by name, with the gap flag stored as 1 or 0. It must stay in step with
     * `Columns` and with the column reads in `getConversationsFromCursor`, or a field would be
     * dropped on write.
     */
    private static ContentValues getContentValues(Conversation cnvrsn) {
        ContentValues cv = new ContentValues();
        cv.put(Columns.peer_jid.toString(), cnvrsn.getPeerJid().getFullJid());
        cv.put(Columns.ep_type.toString(), cnvrsn.getEpType());
        cv.put(Columns.time_last_rcvd.toString(), cnvrsn.getTimeLastRcvd());
        cv.put(Columns.sid_last_rcvd.toString(), cnvrsn.getSidLastRcvd());
        cv.put(Columns.time_last_read.toString(), cnvrsn.getTimeLastReadByUser());
        cv.put(Columns.sid_last_read.toString(), cnvrsn.getSidLastReadByUser());
        cv.put(Columns.time_last_sent.toString(), cnvrsn.getTimeLastSent());
        cv.put(Columns.sid_last_sent.toString(), cnvrsn.getSidLastSent());
        cv.put(Columns.time_last_delivered.toString(), cnvrsn.getTimeLastDelivered());
        cv.put(Columns.time_last_peer_read.toString(), cnvrsn.getTimeLastReadByPeer());
        cv.put(Columns.sid_last_peer_read.toString(), cnvrsn.getSidLastReadByPeer());
        cv.put(Columns.time_last_mentioned.toString(), cnvrsn.getTimeLastMentioned());
        cv.put(Columns.time_last_all_mentioned.toString(), cnvrsn.getTimeLastAllMentioned());
        cv.put(Columns.time_last_online_mentioned.toString(), cnvrsn.getTimeLastOnlineMentioned());
        cv.put(Columns.time_oldest_non_gap.toString(), cnvrsn.getTimeOldestNonGap());
        cv.put(Columns.sid_oldest_non_gap.toString(), cnvrsn.getSidOldestNonGap());
        cv.put(Columns.time_latest.toString(), cnvrsn.getTimeLatest());
        cv.put(Columns.sid_latest.toString(), cnvrsn.getSidLatest());
        cv.put(Columns.has_gap.toString(), cnvrsn.isHasGap() ? 1 : 0);
        return cv;
    }

    /**
     * Deletion runs before the merge in the same transaction. So a jid that is both deleted and
     * present in `cnvrsns` has its stored row removed first, and the new conversation is written
     * without merging old values. A `null` `jidsToBeDeleted` skips deletion.
     */
    private ListenableFuture<List<Conversation>> updateConversationsInDb(final List<Conversation> cnvrsns, final List<String> jidsToBeDeleted) {
        final SettableFuture<List<Conversation>> future = SettableFuture.create();
        Runnable transaction = new Runnable() {
            @Override
            public void run() {
                if (jidsToBeDeleted != null) {
                    _logger.debug("Deleting history for jids: {}", jidsToBeDeleted);
                    // `jidsToBeDeleted` are plain strings matched against `peer_jid`, so they must
                    // be in the full-jid form that `getFullJid` writes.
                    RequestBatcher<String> batcher = new RequestBatcher<>(jidsToBeDeleted);
                    while (batcher.hasMore()) {
                        WhereClauseAndArgs whereClauseAndArgs = batcher.getNextWhere(Columns.peer_jid.name());
                        String[] args = whereClauseAndArgs.getArgs();
                        String selection = whereClauseAndArgs.getClause();
                        _databaseSync.delete(_tableName, selection, args);
                    }
                }
                insertOrReplaceConversationsSync(cnvrsns, future);
            }
        };
        // Callers get the settable future, which insertOrReplaceConversationsSync completes, only
        // once the transaction has committed, so a query made on completion sees the rows.
        return CrashOnExceptionFutures.transform(_databaseAsync.executeTransactionally(transaction),
                new AsyncFunction<Void, List<Conversation>>() {
                    @Override
                    public ListenableFuture<List<Conversation>> apply(Void input) {
                        // Hands back the settable future, so both the merged list and any merge
                        // failure come from `insertOrReplaceConversationsSync`.
                        return future;
                    }
                });
    }

    /**
     * Returns every row as a list, which is empty when nothing matched. Errors are logged and
     * rethrown, and the cursor is closed either way.
     */
    private CursorConverter<List<Conversation>> getConversationListCursorConverter() {
        return new CursorConverter<List<Conversation>>() {
            @Override
            public List<Conversation> convert(Cursor cursor) throws Exception {
                try {
                    return getConversationsFromCursor(cursor);
                } catch (Exception ex) {
                    _logger.error("Failed to read cnvrsns from cnvrsnStore, exception {}", ex.toString());
                    throw ex;
                } finally {
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }
            }
        };
    }

    /**
     * Public entry for batch updates; the result and failure rules are those of
     * `updateConversationsInDb`.
     */
    public ListenableFuture<List<Conversation>> updateConversations(List<Conversation> cnvrsns, List<String> jidsToBeDeleted) {
        return updateConversationsInDb(cnvrsns, jidsToBeDeleted);
    }

    /**
     * Read-modify-write in one transaction that changes only the gap flag. When no row exists for
     * the jid, nothing is inserted.
     */
    public ListenableFuture<Void> updateGapInConversation(final Jid jid, final boolean hasGap) {
        Runnable transaction = new Runnable() {
            @Override
            public void run() {
                String selection = Columns.peer_jid + "=?";
                String[] args = {jid.getFullJid()};
                Cursor cursor = _databaseSync.query(_tableName, null, selection, args, null, null, null);
                try {
                    Conversation cnvrsn = getConversationCursorConverter().convert(cursor);
                    if (cnvrsn != null) {
                        cnvrsn.setHasGap(hasGap);
                        // All other columns are written back exactly as they were read.
                        _databaseSync.replace(_tableName, null, getContentValues(cnvrsn));
                    }
                } catch (Exception ex) {
                    _logger.error("Exception while updating gap in cnvrsn for jid:{}", jid, ex);
                    throw new RuntimeException(ex);
                }
            }
        };
        return _databaseAsync.executeTransactionally(transaction);
    }

    /**
     * Deletes the stored conversation of the given jid.
     *
     * @param jid
     * @return number of rows affected
     */
    public ListenableFuture<Integer> deleteConversation(Jid jid) {
        String selection = Columns.peer_jid + "=?";
        String[] args = {jid.getFullJid()};
        // `peer_jid` is the primary key, so the count is 0 or 1.
        return _databaseAsync.delete(_tableName, selection, args);
    }

    /**
     * Splits like `getConversations`: 1200 jids give chunks of 999 and 201, each deleted by a
     * separate statement.
     */
    public ListenableFuture<Integer> deleteConversations(List<Jid> jids) {
        // Android sqlite has hard limit of 999 parameters
        List<List<Jid>> splittedJids = Lists.partition(jids, 999);
        List<ListenableFuture<Integer>> conversations = new ArrayList<>();
        for (List<Jid> eachJidList : splittedJids) {
            StringBuilder selection = new StringBuilder(Columns.peer_jid + " IN (");
            String[] args = new String[eachJidList.size()];
            for (int i = 0; i < eachJidList.size(); i++) {
                args[i] = eachJidList.get(i).getFullJid();
                selection.append("?");
                if (i != eachJidList.size() - 1) {
                    selection.append(",");
                }
            }
            selection.append(")");
            conversations.add(_databaseAsync.delete(_tableName, selection.toString(), args));
        }
        return CrashOnExceptionFutures.transform(Futures.allAsList(conversations),
                new Function<List<Integer>, Integer>() {
                    @Override
                    public Integer apply(List<Integer> input) {
                        // Sums the per-chunk counts. For example, chunks deleting 5 and 2 rows
                        // give 7, and an empty jid list gives 0.
                        Integer elementNum = 0;
                        for (Integer eachList : input) {
                            elementNum = elementNum + eachList;
                        }
                        return elementNum;
                    }
                });
    }

    /**
     * Retrieve the Conversations of the given jids from DB which have no oldest non-gap time set.
     *
     * @return ListenableFuture<List<Conversation>>
     */
    public ListenableFuture<List<Conversation>> getConversationsWithUnsetOngm(List<Jid> jidsToFetch) {
        // Android sqlite has hard limit of 999 parameters
        List<List<Jid>> splittedJids = Lists.partition(jidsToFetch, 998);// reduce by 1 to add OONP condition
        List<ListenableFuture<List<Conversation>>> conversations = new ArrayList<>();
        for (List<Jid> eachJidList : splittedJids) {
            // For three jids this builds "time_oldest_non_gap=? AND peer_jid IN (?,?,?)" with four
            // arguments.
            StringBuilder selection = new StringBuilder(Columns.time_oldest_non_gap + "=? AND " + Columns.peer_jid + " IN (");
            String[] args = new String[eachJidList.size() + 1];
            // `args[0]` binds the time condition, so each jid is shifted one slot to `args[i +
            // 1]`. `Long.MAX_VALUE` is the column default, so this matches rows whose oldest
            // non-gap time was never set.
            args[0] = String.valueOf(Long.MAX_VALUE);
            for (int i = 0; i < eachJidList.size(); i++) {
                args[i + 1] = eachJidList.get(i).getFullJid();
                selection.append("?");
                if (i != eachJidList.size() - 1) {
                    selection.append(",");
                }
            }
            selection.append(")");
            conversations.add(_databaseAsync.query(_tableName, null, selection.toString(), args, null, null, null, null, getConversationListCursorConverter()));
        }
        return CrashOnExceptionFutures.transform(Futures.allAsList(conversations),
                new Function<List<List<Conversation>>, List<Conversation>>() {
                    @Override
                    public List<Conversation> apply(List<List<Conversation>> input) {
                        // Flattens the chunk results in chunk order into one new list.
                        return Lists.newArrayList(Iterables.concat(input));
                    }
                });
    }

    /**
     * Constant names are the column names, used through `toString()` and `name()`. The declaration
     * order differs from the table's column order, which is harmless because reads use
     * `getColumnIndex` and writes use `ContentValues` keyed by name. Renaming a constant renames
     * its column.
     */
    public enum Columns {
        ep_type, // endpoint type
        peer_jid, // peer jid
        time_last_rcvd, // time of the last message we received from this peer
        sid_last_rcvd, // sid of the last message we received from this peer
        time_last_read, // time we last read a msg of this conversation
        sid_last_read, // sid we last saw in this conversation
        sid_last_sent, // sid last sent to this peer
        time_last_sent, // time last sent to this peer
        time_last_delivered, // time when last sent msg was delivered
        time_last_peer_read, // time of last read ack from peer
        time_last_mentioned, // The timestamp of the last Thread in which I was mentioned.
        /**
         * Timestamp of the last thread with a mention to online or present users.
         */
        time_last_online_mentioned,
        time_last_all_mentioned, // The timestamp of the last Thread in which I was mentioned explicitly to all.
        sid_last_peer_read, // sid of message in last read ack received from peer
        time_oldest_non_gap, // time of oldest gap-less message we have
        sid_oldest_non_gap, // Sid of Oldest Gap-Less message.
        time_latest, // time of the latest thread in this conversation
        sid_latest,  // sid of the latest thread in this conversation
        /**
         * Stored as an integer, 1 for true and 0 for false.
         */
        has_gap, // true if this conversation has any gap or not
    }
}
