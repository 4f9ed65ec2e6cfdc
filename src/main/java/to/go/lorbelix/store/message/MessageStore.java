/*
 * Keeps chat messages in one SQLite table and offers asynchronous reads and writes over it. Each
 * public write either runs its work through _databaseAsync.executeTransactionally or issues a
 * single async delete. The private Sync helpers run on _databaseSync inside that transaction, so
 * the deletes and inserts they issue commit together. Every insert goes through insertSync, which
 * first removes the row it supersedes, so a message is held once by sid and once by cid and peer.
 * Reads turn cursor rows into StoreMsg objects through the two converter factories, which always
 * close the cursor. An empty sid marks a row the server has not acked, and the SERVER_MESSAGE and
 * UNACKED_MESSAGE fragments split queries on it.
 */
package to.go.lorbelix.store.message;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import arda.utils.sqlite_db.CursorConverter;

import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import olympus.clients.apollo.message.contracts.json.AddAttachmentMessage;
import olympus.clients.apollo.message.contracts.json.DeletionMessage;
import olympus.clients.apollo.message.contracts.json.EditMessage;
import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.AttachmentsAttribute;
import olympus.clients.messaging.businessObjects.message.Direction;
import olympus.clients.messaging.businessObjects.message.Message;
import olympus.clients.messaging.businessObjects.message.WelriRaAttribute;

import org.json.JSONException;
import org.json.JSONObject;

import to.go.evtavia.businessObjects.MentionAttr;
import to.go.evtavia.businessObjects.WelriRaAttr;
import to.go.lorbelix.PeerHistory;
import to.go.lorbelix.store.conversation.Conversation;
import to.go.talbetia.BasicSQLStore;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

/**
 * The messages table under HistoryService: server messages keyed by sid, and the user's own
 * messages that are still sending (no sid yet) or failed, keyed by cid and peer. Lists come back
 * newest first.
 */
public class MessageStore extends BasicSQLStore {
    private static final Logger _logger = LoggerFactory.getTrimmer(MessageStore.class, "messaging");
    /**
     * Shared by both constructors, and so by _tableName in every query below.
     */
    public static final String MESSAGES_TABLE = "messages";

    /**
     * The constant names are the SQL column names, and StoreMsg reads and writes rows through
     * them, so a renamed constant no longer matches a table created before it.
     */
    public enum Columns {
        sid, cid, peer_jid, sender_jid, timestamp, direction, integration_id, text, attributes, edited_on, reply_of,
        message_json, failed, has_attachments
    }

    /**
     * The sid column defaults to '' and StoreMsg writes '' for a null sid, so on rows written
     * through StoreMsg an empty sid always means not yet acked.
     */
    private static final String SERVER_MESSAGE = Columns.sid + "!=''";
    private static final String UNACKED_MESSAGE = Columns.sid + "=''";

    public MessageStore() {
        super(MESSAGES_TABLE);
    }

    public MessageStore(SQLiteDatabase sqLiteDatabase) {
        super(sqLiteDatabase, MESSAGES_TABLE);
    }

    /**
     * Two indexes back the common lookups: sid alone for replacing, deleting and editing by sid,
     * and peer with timestamp for per-peer pages ordered by time. IF NOT EXISTS leaves an existing
     * table as it is, so a column added here does not reach tables already created.
     */
    @Override
    public List<String> getCreateStoreString() {
        return Arrays.asList(String.format("CREATE TABLE IF NOT EXISTS %s (_id integer primary key autoincrement, "
                        + "%s text default '', %s text, %s text not null, %s text, " // sid, cid, peer, sender
                        + "%s long default 0, %s text not null, %s text, %s text, " // timestamp, direction, integration, text
                        + "%s text default '{}', %s long, %s text default '', %s text default '', " // attributes, edited on, reply of, json
                        + "%s integer default 0, %s integer default 0)", // failed, has attachments
                _tableName, Columns.sid, Columns.cid, Columns.peer_jid, Columns.sender_jid, Columns.timestamp, Columns.direction,
                Columns.integration_id, Columns.text, Columns.attributes, Columns.edited_on, Columns.reply_of, Columns.message_json,
                Columns.failed, Columns.has_attachments),
                getIndexString("messages_sid_index", Columns.sid.name()),
                getIndexString("messages_peer_time_index", Columns.peer_jid.name(), Columns.timestamp.name()));
    }

    //region writes

    /**
     * Stores a sending or received message. A server copy replaces the unacked row of the same cid
     * and peer, and any older copy of the same sid. Yields the row id, or -1.
     */
    public ListenableFuture<Long> addMessage(final Message message) {
        // The transaction makes the deletes in insertSync and the insert commit or fail together.
        return _databaseAsync.executeTransactionally(new Callable<Long>() {
            @Override
            public Long call() {
                return insertSync(new StoreMsg(message));
            }
        });
    }

    /**
     * Stores a message whose sending failed; it stays until resent or deleted.
     */
    public ListenableFuture<Boolean> addFailedMessage(final Message message) {
        return _databaseAsync.executeTransactionally(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // SQLiteDatabase.insert yields -1 when the row could not be written, which becomes
                // false here.
                return insertSync(new StoreMsg(message, true)) != -1;
            }
        });
    }

    /**
     * Inserts each message in turn in one transaction and drops the row ids. A later item with the
     * same sid, or the same cid and peer while unacked, replaces an earlier one because insertSync
     * deletes first.
     */
    public ListenableFuture<Void> addMessages(final List<StoreMsg> storeMsgs) {
        return _databaseAsync.executeTransactionally(new Runnable() {
            @Override
            public void run() {
                for (StoreMsg storeMsg : storeMsgs) {
                    insertSync(storeMsg);
                }
            }
        });
    }

    /**
     * A page fetched from the server before beforeSid: messages of that peer older than the
     * newest fetched one and newer than the oldest were all on the server, so stored ones in that
     * range that the page lacks were deleted there and go here too.
     */
    public ListenableFuture<Void> addPreviousMessages(final List<StoreMsg> storeMsgs, final String peerJid, final String beforeSid) {
        return _databaseAsync.executeTransactionally(new Runnable() {
            @Override
            public void run() {
                // Returning early avoids a delete whose range, Long.MAX_VALUE to Long.MIN_VALUE,
                // would match nothing anyway.
                if (storeMsgs.isEmpty()) {
                    return;
                }
                // Example: page timestamps 500, 300 and 400 give oldest 300 and newest 500.
                long oldest = Long.MAX_VALUE;
                long newest = Long.MIN_VALUE;
                for (StoreMsg storeMsg : storeMsgs) {
                    oldest = Math.min(oldest, storeMsg.getTimestamp());
                    newest = Math.max(newest, storeMsg.getTimestamp());
                }
                _logger.debug("previous messages for: {} before: {}, range: {} - {}", peerJid, beforeSid, oldest, newest);
                // Both bounds are inclusive, so stored server messages at exactly 300 or 500 are
                // deleted too, and they come back only if the page holds them. Unacked and failed
                // rows of the peer are kept. beforeSid is used only in the log line above.
                _databaseSync.delete(_tableName, Columns.peer_jid + "=? AND " + SERVER_MESSAGE + " AND " + Columns.timestamp + ">=? AND "
                        + Columns.timestamp + "<=?", new String[]{peerJid, String.valueOf(oldest), String.valueOf(newest)});
                // The page is inserted after the range delete, so its rows are not removed by it.
                for (StoreMsg storeMsg : storeMsgs) {
                    insertSync(storeMsg);
                }
            }
        });
    }

    /**
     * Applies a history sync: the history of peers in jidsToBeDeleted is removed, and each peer's
     * messages, deletions, edits and added attachments are written.
     */
    public ListenableFuture<Void> updateMessages(final Map<Jid, PeerHistory> peerToPeerHistory, final List<String> jidsToBeDeleted) {
        return _databaseAsync.executeTransactionally(new Runnable() {
            @Override
            public void run() {
                // Whole-peer deletes run first, so a peer that is both deleted and present in the
                // map ends up with only the freshly applied history.
                for (String jid : jidsToBeDeleted) {
                    _databaseSync.delete(_tableName, Columns.peer_jid + "=?", new String[]{jid});
                }
                // The map keys are not read; each PeerHistory carries its own messages and
                // changes.
                for (PeerHistory peerHistory : peerToPeerHistory.values()) {
                    applyPeerHistorySync(peerHistory);
                }
            }
        });
    }

    /**
     * Applies a history sync after a purge: every server message older than deleteBefore goes
     * first.
     */
    public ListenableFuture<Void> updateMessages(final Map<Jid, PeerHistory> peerToPeerHistory, final long deleteBefore) {
        return _databaseAsync.executeTransactionally(new Runnable() {
            @Override
            public void run() {
                // Only acked rows older than deleteBefore go, while unsent and failed rows stay
                // whatever their time. Running this before applying the histories keeps freshly
                // synced old messages from being removed by it.
                _databaseSync.delete(_tableName, SERVER_MESSAGE + " AND " + Columns.timestamp + "<?", new String[]{String.valueOf(deleteBefore)});
                for (PeerHistory peerHistory : peerToPeerHistory.values()) {
                    applyPeerHistorySync(peerHistory);
                }
            }
        });
    }

    /**
     * Writes the messages of one fetched page; each item is the row id written, or -1.
     */
    public ListenableFuture<List<Long>> updateMessage(final PeerHistory peerHistory) {
        // Unlike applyPeerHistorySync, only the messages are written here; deletions, edits and
        // attachment additions in the PeerHistory are not applied. getStoreMsgs must be non-null,
        // since no check is made.
        return _databaseAsync.executeTransactionally(new Callable<List<Long>>() {
            @Override
            public List<Long> call() {
                // One entry per message in page order, so rowIds.get(i) belongs to the i-th
                // message.
                List<Long> rowIds = new ArrayList<>(peerHistory.getStoreMsgs().size());
                for (StoreMsg storeMsg : peerHistory.getStoreMsgs()) {
                    rowIds.add(insertSync(storeMsg));
                }
                return rowIds;
            }
        });
    }

    /**
     * The transaction makes the edit's read of the stored row and its update see the same state.
     */
    public ListenableFuture<Void> updateWithEditMessage(final EditMessage editMessage) {
        return _databaseAsync.executeTransactionally(new Runnable() {
            @Override
            public void run() {
                applyEditSync(editMessage);
            }
        });
    }

    /**
     * Replaces the attachments of the message the add-attachment message points at (by uid, else
     * by cid and peer) and yields the updated message, or absent when none is stored.
     */
    public ListenableFuture<Optional<StoreMsg>> updateMessageWithAddAttachmentAsync(final AddAttachmentMessage message) {
        return _databaseAsync.executeTransactionally(new Callable<Optional<StoreMsg>>() {
            @Override
            public Optional<StoreMsg> call() {
                // A null result from applyAddAttachmentSync (no uid or cid, or no stored match)
                // becomes absent.
                return Optional.fromNullable(applyAddAttachmentSync(message));
            }
        });
    }

    /**
     * Only acked rows match, so passing '' cannot remove an unacked row. Yields the number of rows
     * removed.
     */
    public ListenableFuture<Integer> deleteMessage(String sid) {
        return _databaseAsync.delete(_tableName, Columns.sid + "=? AND " + SERVER_MESSAGE, new String[]{sid});
    }

    /**
     * Removes the local copy of an unsent or failed message; a server copy sharing the cid stays.
     */
    public ListenableFuture<Integer> deleteUnackedMessage(String cid, Jid peerJid) {
        return _databaseAsync.delete(_tableName, Columns.cid + "=? AND " + Columns.peer_jid + "=? AND " + UNACKED_MESSAGE,
                new String[]{cid, peerJid.getFullJid()});
    }

    /**
     * Deletes every row of the peer, whether acked, sending or failed, and yields the count.
     */
    public ListenableFuture<Integer> deleteHistory(Jid peerJid) {
        return _databaseAsync.delete(_tableName, Columns.peer_jid + "=?", new String[]{peerJid.getFullJid()});
    }

    /**
     * Removes every server message older than timestamp; sending and failed ones stay.
     */
    public ListenableFuture<Integer> flushMessagesBefore(long timestamp) {
        return _databaseAsync.delete(_tableName, SERVER_MESSAGE + " AND " + Columns.timestamp + "<?", new String[]{String.valueOf(timestamp)});
    }

    /**
     * The same as the overload above, limited to one peer.
     */
    public ListenableFuture<Integer> flushMessagesBefore(Jid peerJid, long timestamp) {
        return _databaseAsync.delete(_tableName, Columns.peer_jid + "=? AND " + SERVER_MESSAGE + " AND " + Columns.timestamp + "<?",
                new String[]{peerJid.getFullJid(), String.valueOf(timestamp)});
    }

    /**
     * In a conversation with a gap, server messages older than its oldest non-gap message are on
     * the far side of the gap and are removed.
     */
    public ListenableFuture<Void> flushStaleMessagesInConversations(final List<Conversation> conversations) {
        return _databaseAsync.executeTransactionally(new Runnable() {
            @Override
            public void run() {
                // Example: with getTimeOldestNonGap at 1000, that peer's server rows at 999 and
                // below are deleted, and one at 1000 is kept.
                for (Conversation conversation : conversations) {
                    _databaseSync.delete(_tableName, Columns.peer_jid + "=? AND " + SERVER_MESSAGE + " AND " + Columns.timestamp + "<?",
                            new String[]{conversation.getPeerJid().getFullJid(), String.valueOf(conversation.getTimeOldestNonGap())});
                }
            }
        });
    }

    //endregion

    //region reads

    public ListenableFuture<StoreMsg> getMessage(String sid) {
        // No ordering is needed, since insertSync keeps at most one row per sid. Yields null when
        // none matches.
        return _databaseAsync.query(_tableName, null, Columns.sid + "=? AND " + SERVER_MESSAGE, new String[]{sid}, null, null, null, "1",
                getFirstMsgCursorConverter());
    }

    /**
     * A message by the cid its sender gave it, within one peer.
     */
    public ListenableFuture<StoreMsg> getMessage(String cid, String peerBareJid) {
        // Matches acked and unacked rows alike. Newest first picks the latest row when more than
        // one shares the cid.
        return _databaseAsync.query(_tableName, null, Columns.cid + "=? AND " + Columns.peer_jid + "=?", new String[]{cid, peerBareJid},
                null, null, Columns.timestamp + " DESC", "1", getFirstMsgCursorConverter());
    }

    /**
     * Up to count rows, newest first, mixing server, sending and failed rows.
     */
    public ListenableFuture<List<StoreMsg>> getLatestMsgsFor(Jid peerJid, int count) {
        return _databaseAsync.query(_tableName, null, Columns.peer_jid + "=?", new String[]{peerJid.getFullJid()}, null, null,
                Columns.timestamp + " DESC", String.valueOf(count), getMsgListCursorConverter());
    }

    /**
     * Strictly before: a row at beforeTimestamp is left out, so passing the oldest shown timestamp
     * pages back without repeating it.
     */
    public ListenableFuture<List<StoreMsg>> getMsgsBefore(Jid peerJid, long beforeTimestamp, int count) {
        return _databaseAsync.query(_tableName, null, Columns.peer_jid + "=? AND " + Columns.timestamp + "<?",
                new String[]{peerJid.getFullJid(), String.valueOf(beforeTimestamp)}, null, null, Columns.timestamp + " DESC",
                String.valueOf(count), getMsgListCursorConverter());
    }

    public ListenableFuture<List<StoreMsg>> getAllImageAndAttachmentMsgs(Jid peerJid) {
        // has_attachments is set from the attributes on insert and by applyAddAttachmentSync.
        // There is no limit, and rows come newest first.
        return _databaseAsync.query(_tableName, null, Columns.peer_jid + "=? AND " + Columns.has_attachments + "=?",
                new String[]{peerJid.getFullJid(), "1"}, null, null, Columns.timestamp + " DESC", null, getMsgListCursorConverter());
    }

    /**
     * The user's messages with no sid that did not fail: those still to be sent.
     */
    public ListenableFuture<List<StoreMsg>> getMessagesInSendingState() {
        // Oldest first, so callers resending in list order keep the order the messages were
        // written.
        return _databaseAsync.query(_tableName, null, UNACKED_MESSAGE + " AND " + Columns.failed + "=? AND " + Columns.direction + "=?",
                new String[]{"0", Direction.SENT_BY_ME.name()}, null, null, Columns.timestamp + " ASC", null, getMsgListCursorConverter());
    }

    /**
     * Messages from the other side after timeLastRead. Reads on the calling thread.
     */
    public int getUnreadMessageCount(Jid peerJid, long timeLastRead) {
        // A row at exactly timeLastRead counts as read. Only rows from the other side are counted.
        return (int) DatabaseUtils.queryNumEntries(_databaseSync, _tableName,
                Columns.peer_jid + "=? AND " + Columns.direction + "=? AND " + Columns.timestamp + ">?",
                new String[]{peerJid.getFullJid(), Direction.SENT_BY_OTHER.name(), String.valueOf(timeLastRead)});
    }

    /**
     * Peers whose newest stored message is older than timestamp.
     */
    public ListenableFuture<List<Jid>> getJidsWithLastestMsgOlderThan(long timestamp) {
        // The argument is bound as text. In the other queries the timestamp column's affinity
        // converts it to a number, but MAX() yields a value without affinity, and SQLite orders
        // every number before any text, so without the CAST every peer would match.
        String query = "SELECT " + Columns.peer_jid + " FROM " + _tableName + " GROUP BY " + Columns.peer_jid
                + " HAVING MAX(" + Columns.timestamp + ")<CAST(? AS INTEGER)";
        return _databaseAsync.rawQuery(query, new String[]{String.valueOf(timestamp)}, new CursorConverter<List<Jid>>() {
            @Override
            public List<Jid> convert(Cursor cursor) {
                try {
                    List<Jid> jids = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Column 0 is the only selected column, peer_jid.
                        jids.add(Jid.getJid(cursor.getString(0)));
                    }
                    return jids;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    /**
     * The oldest server message of each peer that has one.
     */
    public ListenableFuture<List<StoreMsg>> getOldestMessagePerPeerJid(final List<Jid> peerJids) {
        return _databaseAsync.executeTransactionally(new Callable<List<StoreMsg>>() {
            @Override
            public List<StoreMsg> call() throws Exception {
                // One query per peer, all in one transaction so they read one state. Peers with no
                // server row add nothing, so the result can be shorter than peerJids; it follows
                // peerJids order.
                List<StoreMsg> oldest = new ArrayList<>(peerJids.size());
                for (Jid peerJid : peerJids) {
                    Cursor cursor = _databaseSync.query(_tableName, null, Columns.peer_jid + "=? AND " + SERVER_MESSAGE,
                            new String[]{peerJid.getFullJid()}, null, null, Columns.timestamp + " ASC", "1");
                    // The converter closes the cursor, and yields null for a peer with no row.
                    StoreMsg storeMsg = getFirstMsgCursorConverter().convert(cursor);
                    if (storeMsg != null) {
                        oldest.add(storeMsg);
                    }
                }
                return oldest;
            }
        });
    }

    /**
     * The stored JSON of the server messages with the given uids (sids), in no set order; uids not
     * stored are left out.
     */
    public ListenableFuture<List<String>> getMsgJson(final List<String> uids) {
        return _databaseAsync.executeTransactionally(new Callable<List<String>>() {
            @Override
            public List<String> call() {
                List<String> jsons = new ArrayList<>(uids.size());
                for (String uid : uids) {
                    Cursor cursor = _databaseSync.query(_tableName, new String[]{Columns.message_json.name()}, Columns.sid + "=?",
                            new String[]{uid}, null, null, null, "1");
                    try {
                        // Rows whose message_json is NULL or '' are left out; '' is what StoreMsg
                        // stores for a missing JSON.
                        if (cursor.moveToFirst() && !Strings.isNullOrEmpty(cursor.getString(0))) {
                            jsons.add(cursor.getString(0));
                        }
                    } finally {
                        cursor.close();
                    }
                }
                return jsons;
            }
        });
    }

    //endregion

    //region inside a transaction

    private long insertSync(StoreMsg storeMsg) {
        // Removes what the new row supersedes, then inserts. Example: an unacked row with cid c1
        // for peer p exists, and the server copy with sid s1 and cid c1 arrives. The sid delete
        // finds nothing for s1, the cid delete drops the c1 row, and one row remains.
        String peerJid = storeMsg.getPeerJid().getFullJid();
        if (storeMsg.isServerMessage()) {
            // Not limited to the peer: a sid is treated as unique across the table.
            _databaseSync.delete(_tableName, Columns.sid + "=?", new String[]{storeMsg.getMid().getSid()});
        }
        // This also runs for an unacked message, so storing the same unsent message again replaces
        // it instead of adding a second row.
        if (!Strings.isNullOrEmpty(storeMsg.getMid().getCid())) {
            _databaseSync.delete(_tableName, Columns.cid + "=? AND " + Columns.peer_jid + "=? AND " + UNACKED_MESSAGE,
                    new String[]{storeMsg.getMid().getCid(), peerJid});
        }
        // Yields the new row id, or -1 if the insert fails.
        return _databaseSync.insert(_tableName, null, storeMsg.getContentValues());
    }

    /**
     * Messages are written first, so deletions, edits and attachments in the same history can find
     * rows written just now. Each list may be null and is then skipped.
     */
    private void applyPeerHistorySync(PeerHistory peerHistory) {
        if (peerHistory.getStoreMsgs() != null) {
            for (StoreMsg storeMsg : peerHistory.getStoreMsgs()) {
                insertSync(storeMsg);
            }
        }
        if (peerHistory.getDeletionMessages() != null) {
            for (DeletionMessage deletionMessage : peerHistory.getDeletionMessages()) {
                for (String sid : deletionMessage.getDeletedSids()) {
                    // Only acked rows match; an unacked row has an empty sid.
                    _databaseSync.delete(_tableName, Columns.sid + "=? AND " + SERVER_MESSAGE, new String[]{sid});
                }
            }
        }
        if (peerHistory.getEditMessages() != null) {
            for (EditMessage editMessage : peerHistory.getEditMessages()) {
                applyEditSync(editMessage);
            }
        }
        if (peerHistory.getAddAttachmentMessages() != null) {
            for (AddAttachmentMessage addAttachmentMessage : peerHistory.getAddAttachmentMessages()) {
                applyAddAttachmentSync(addAttachmentMessage);
            }
        }
    }

    /**
     * An edit older than the edit already applied is ignored.
     */
    private void applyEditSync(EditMessage editMessage) {
        // The edited message's uid is its sid, so only an acked row can be edited.
        StoreMsg stored = querySync(Columns.sid + "=? AND " + SERVER_MESSAGE, new String[]{editMessage.getMessageUid()});
        if (stored == null) {
            _logger.debug("no stored message for edit: {}", editMessage);
            return;
        }
        // Example: stored edited_on 2000 and edit time 1500 means the edit is ignored. Equal times
        // still apply, so replaying an edit rewrites the same values. A row with no edited_on
        // always takes the edit.
        if (stored.getEditedOn() != null && stored.getEditedOn() > editMessage.getEpochTimestamp()) {
            _logger.warn("Ignoring edit message as the stored message has a later copy of the message");
            return;
        }
        ContentValues values = new ContentValues();
        // A null text keeps the stored text; the edit time is written either way.
        if (editMessage.getText() != null) {
            values.put(Columns.text.name(), editMessage.getText());
        }
        values.put(Columns.edited_on.name(), editMessage.getEpochTimestamp());
        // Starts from a copy of the stored attributes, so keys the edit does not touch, such as
        // attachments, carry over.
        JSONObject attributes = stored.getAttributesJson();
        WelriRaAttribute welriRa = editMessage.getWelriRaAttribute();
        if (welriRa != null) {
            // The stored WelriRa text is removed before the new one is added, so the edit replaces
            // it rather than keeping the old value.
            attributes.remove(WelriRaAttr.WELRIRA_TEXT.name());
            // An empty WelriRa text clears the attribute.
            if (!welriRa.getWelriRaText().isEmpty()) {
                putAll(attributes, WelriRaAttr.addWelriRaAttribute(null, welriRa));
            }
        }
        if (editMessage.getMentionAttribute() != null) {
            // Mention keys from the edit overwrite stored keys of the same name. Stored mention
            // keys that the new map lacks stay.
            putAll(attributes, MentionAttr.addMentionAttributes(null, editMessage.getMentionAttribute()));
        }
        values.put(Columns.attributes.name(), attributes.toString());
        _databaseSync.update(_tableName, values, Columns.sid + "=?", new String[]{editMessage.getMessageUid()});
    }

    private StoreMsg applyAddAttachmentSync(AddAttachmentMessage message) {
        StoreMsg stored;
        String selection;
        String[] args;
        // The uid wins when both ids are present. With neither, there is nothing to match and null
        // is returned.
        if (message.getMessageUid().isPresent()) {
            selection = Columns.sid + "=? AND " + SERVER_MESSAGE;
            args = new String[]{message.getMessageUid().get()};
        } else if (message.getMessageCid().isPresent()) {
            selection = Columns.cid + "=? AND " + Columns.peer_jid + "=?";
            // The cid lookup matches acked and unacked rows stored under the contact's bare JID.
            args = new String[]{message.getMessageCid().get(), message.getContactJid().getBareJid()};
        } else {
            return null;
        }
        // querySync reads the newest matching row. The update below reuses the same selection and
        // args, so every matching row gets the attributes built from that one.
        stored = querySync(selection, args);
        if (stored == null) {
            return null;
        }
        // Replaces the attachment keys in the in-memory copy; the other attributes stay as stored.
        stored.setAttachmentsAttribute(AttachmentsAttribute.createFromAttachments(message.getAttachments()));
        ContentValues values = new ContentValues();
        values.put(Columns.attributes.name(), stored.getAttributesJson().toString());
        // Marks the row so getAllImageAndAttachmentMsgs finds it.
        values.put(Columns.has_attachments.name(), 1);
        _databaseSync.update(_tableName, values, selection, args);
        return stored;
    }

    /**
     * Copies each entry into attributes, replacing any value under the same key. A failing entry
     * is logged and skipped, and the rest are still copied.
     */
    private static void putAll(JSONObject attributes, Map<String, String> values) {
        for (Map.Entry<String, String> entry : values.entrySet()) {
            try {
                attributes.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                _logger.error("could not store attribute: {}", entry.getKey(), e);
            }
        }
    }

    private StoreMsg querySync(String selection, String[] args) {
        // Newest matching row, or null when none; the cursor is closed on every path.
        Cursor cursor = _databaseSync.query(_tableName, null, selection, args, null, null, Columns.timestamp + " DESC", "1");
        try {
            return cursor.moveToFirst() ? new StoreMsg(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    //endregion

    private static CursorConverter<StoreMsg> getFirstMsgCursorConverter() {
        // Yields the first row, or null for an empty result. The cursor is closed in finally, so
        // it cannot be used after convert.
        return new CursorConverter<StoreMsg>() {
            @Override
            public StoreMsg convert(Cursor cursor) {
                try {
                    return cursor.moveToFirst() ? new StoreMsg(cursor) : null;
                } finally {
                    cursor.close();
                }
            }
        };
    }

    private static CursorConverter<List<StoreMsg>> getMsgListCursorConverter() {
        return new CursorConverter<List<StoreMsg>>() {
            @Override
            public List<StoreMsg> convert(Cursor cursor) {
                try {
                    List<StoreMsg> storeMsgs = new ArrayList<>(cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits every row, in
                    // the query's order.
                    while (cursor.moveToNext()) {
                        storeMsgs.add(new StoreMsg(cursor));
                    }
                    return storeMsgs;
                } finally {
                    cursor.close();
                }
            }
        };
    }
}
