/*
 * Opens and migrates a per-prefix SQLite database holding a messages table and a conversations
 * table. A new file gets both tables from the stores' current create statements. An older file
 * goes through message-table steps, then conversation-table steps. Each step is gated on the
 * stored version being strictly below a Versions marker, so a database several versions behind
 * runs every missing step in ascending order within one upgrade. Column definitions are shared
 * through SqlStatement, so the plain and the conditional additions produce the same columns.
 */
package to.go.lorbelix.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import to.go.lorbelix.store.conversation.ConversationStore;
import to.go.lorbelix.store.message.MessageStore;
import to.go.talbetia.StoreDatabaseHelper;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class MessageStoreDatabaseHelper extends StoreDatabaseHelper
{
	private static final Logger _logger = LoggerFactory.getTrimmer(MessageStoreDatabaseHelper.class, "messaging");
	private final static String _name = "messageStore_groupsV2.sqlite";
	/**
	 * Resolves to 10, the highest Versions entry, so every step whose marker is above the stored
	 * version runs on open.
	 */
	private static final int _version = Versions.MIGRATION_ONGM_FROM_ZERO_TO_MAX_VALUE.getVersionValue();
	private static final String ANNOUNCEMENT_CHANNEL_PATTERN = "_announcements@groups.chat.example";

	public MessageStoreDatabaseHelper(Context context, String storePrefix)
	{
		// The prefix gives each store its own file; a prefix "a_" yields
		// "a_messageStore_groupsV2.sqlite".
		super(context, storePrefix + _name, null, _version);
	}

	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase)
	{
		createMessageTable(sqLiteDatabase);
		createConversationTable(sqLiteDatabase);
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion)
	{
		// Message steps must come first, because the reply_of step in the conversation path relies
		// on messages tables below version 4 having already been rebuilt.
		onUpgradeMessageTable(sqLiteDatabase, oldVersion, newVersion);
		onUpgradeConversationTable(sqLiteDatabase, oldVersion, newVersion);
	}

	public void onUpgradeMessageTable(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion)
	{
		// Below version 4 the messages table is dropped, losing its rows, and rebuilt in current
		// shape, so the column and cleanup steps in the else branch are not needed. Example: old 3
		// rebuilds; old 5 skips the json column (5 < 5 is false) but still deletes announcement
		// messages (5 < 9).
		if (oldVersion < Versions.ADD_SENDER_JID.getVersionValue()) {
			dropTableIfExists(sqLiteDatabase, "messages");
			createMessageTable(sqLiteDatabase);
		}
		else {

			if (oldVersion < Versions.ADD_MSG_JSON.getVersionValue())
			{
				addMessageJsonColumn(sqLiteDatabase);
			}

			if (oldVersion < Versions.CLEAR_ANNOUNCEMENT_CHANNEL.getVersionValue())
			{
				deleteAnnouncementChannelMessages(sqLiteDatabase);
			}
		}
	}

	public void onUpgradeConversationTable(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion)
	{
		// The conversations table is never rebuilt, so every gated step can apply. Example: old 7
		// skips the version 6 and 7 steps, adds reply_of (7 is at least 4 and below 8), deletes
		// the announcement conversation, then runs the version 10 steps.
		if (oldVersion < Versions.ADD_ONGM_LM_HAS_GAP.getVersionValue())
		{
			addOngmLmHasGapColumns(sqLiteDatabase);
		}

		if (oldVersion < Versions.ADD_TIME_LAST_ALL_ONLINE_MENTION.getVersionValue())
		{
			addTimeLastAllOnlineMentioned(sqLiteDatabase);
		}

		// Alters the messages table although it sits in the conversation upgrade path. It is
		// skipped below ADD_SENDER_JID, because those databases had their messages table
		// recreated above in the current shape, which already includes reply_of.
		if (oldVersion >= Versions.ADD_SENDER_JID.getVersionValue()
				&& oldVersion < Versions.ADD_REPLY_OF.getVersionValue())
		{
			addReplyOfColumn(sqLiteDatabase);
		}

		if (oldVersion < Versions.CLEAR_ANNOUNCEMENT_CHANNEL.getVersionValue())
		{
			deleteAnnouncementConversation(sqLiteDatabase);
		}

		// The conditional additions come first because the migration updates a column that must
		// exist. They are conditional because databases older than 6 have already received the
		// same five columns earlier in this upgrade, and SQLite rejects adding an existing column.
		if (oldVersion < Versions.MIGRATION_ONGM_FROM_ZERO_TO_MAX_VALUE.getVersionValue())
		{
			addOngmLmHasGapColumnsSafe(sqLiteDatabase);
			migrateOngmFromZeroToMaxValue(sqLiteDatabase);
		}
	}

	private static void createConversationTable(SQLiteDatabase sqLiteDatabase)
	{
		List<String> createQueries = new ConversationStore().getCreateStoreString();
		for (String query : createQueries) {
			sqLiteDatabase.execSQL(query);
		}

		_logger.debug("created table conversation");
	}

	private static void createMessageTable(SQLiteDatabase sqLiteDatabase)
	{
		List<String> createQueries = new MessageStore().getCreateStoreString();
		for (String query : createQueries) {
			sqLiteDatabase.execSQL(query);
		}

		_logger.debug("created table messages");
	}

	private static void addMessageJsonColumn(SQLiteDatabase db) {
		final String addMessageJsonColumnQuery = (
				"ALTER TABLE messages" +
				" ADD " + MessageStore.Columns.message_json + " text DEFAULT ''"
		);
		db.execSQL(addMessageJsonColumnQuery);
	}

	/**
	 * LIKE with a leading '%' keeps rows whose peer_jid ends with the pattern; the same filter is
	 * applied to conversations in deleteAnnouncementConversation.
	 */
	private static void deleteAnnouncementChannelMessages(SQLiteDatabase db)
	{
		final String deleteAnnouncementChannelMessagesQuery = (
				"DELETE FROM messages" +
				" WHERE " + MessageStore.Columns.peer_jid + " LIKE '%" + ANNOUNCEMENT_CHANNEL_PATTERN + "'");

		db.execSQL(deleteAnnouncementChannelMessagesQuery);
	}

	private static void addOngmLmHasGapColumns(SQLiteDatabase db) {
		db.execSQL(SqlStatement.alterTimeOldestNonGap);
		db.execSQL(SqlStatement.alterSidOldestNonGap);
		db.execSQL(SqlStatement.alterTimeLatest);
		db.execSQL(SqlStatement.alterSidLatest);
		db.execSQL(SqlStatement.alterHasGap);
	}

	/**
	 * Each ALTER goes through addColumnIfMissing with its table and column name instead of running
	 * directly.
	 */
	private static void addOngmLmHasGapColumnsSafe(SQLiteDatabase db) {
		addColumnIfMissing(db, "conversations", ConversationStore.Columns.time_oldest_non_gap.toString(),
						   SqlStatement.alterTimeOldestNonGap);
		addColumnIfMissing(db, "conversations", ConversationStore.Columns.sid_oldest_non_gap.toString(),
						   SqlStatement.alterSidOldestNonGap);
		addColumnIfMissing(db, "conversations", ConversationStore.Columns.time_latest.toString(),
						   SqlStatement.alterTimeLatest);
		addColumnIfMissing(db, "conversations", ConversationStore.Columns.sid_latest.toString(),
						   SqlStatement.alterSidLatest);
		addColumnIfMissing(db, "conversations", ConversationStore.Columns.has_gap.toString(),
						   SqlStatement.alterHasGap);
	}

	private static void addTimeLastAllOnlineMentioned(SQLiteDatabase db)
	{
		// Both columns default to 0 for existing rows.
		final String alterTimeLastAllMentioned = (
						"ALTER TABLE conversations ADD " + ConversationStore.Columns.time_last_all_mentioned +
						" long DEFAULT 0");

		final String alterTimeLastOnlineMentioned = (
						"ALTER TABLE conversations ADD " + ConversationStore.Columns.time_last_online_mentioned +
						" long DEFAULT 0");

		db.execSQL(alterTimeLastAllMentioned);
		db.execSQL(alterTimeLastOnlineMentioned);
	}

	private static void addReplyOfColumn(SQLiteDatabase db)
	{
		final String addReplyOfColumnQuery = (
						"ALTER TABLE messages" +
						" ADD " + MessageStore.Columns.reply_of + " text DEFAULT ''");

		db.execSQL(addReplyOfColumnQuery);
	}

	private static void deleteAnnouncementConversation(SQLiteDatabase db)
	{
		final String deleteAnnouncementConversationQuery = (
						"DELETE FROM conversations" +
						" WHERE " + ConversationStore.Columns.peer_jid + " LIKE '%" + ANNOUNCEMENT_CHANNEL_PATTERN + "'");

		db.execSQL(deleteAnnouncementConversationQuery);
	}

	/**
	 * Rows still holding the 0 default from the column additions become Long.MAX_VALUE. Example: a
	 * row with time_oldest_non_gap 0 ends as 9223372036854775807, and nonzero rows are untouched.
	 */
	private static void migrateOngmFromZeroToMaxValue(SQLiteDatabase db)
	{
		ContentValues args=new ContentValues();
		args.put(ConversationStore.Columns.time_oldest_non_gap.toString(), Long.MAX_VALUE);
		db.update("conversations", args, ConversationStore.Columns.time_oldest_non_gap + "=?", new String[]{String.valueOf(0)});
	}

	/**
	 * Each value is the schema version that introduced a change, and an upgrade step runs when the
	 * stored version is strictly below it.
	 */
	private enum Versions
	{
		MENTION_ALL_ONLINE(2),
		EDIT_MESSAGE(3),
		ADD_SENDER_JID(4),
		ADD_MSG_JSON(5),
		ADD_ONGM_LM_HAS_GAP(6),
		ADD_TIME_LAST_ALL_ONLINE_MENTION(7),
		ADD_REPLY_OF(8),
		CLEAR_ANNOUNCEMENT_CHANNEL(9),
		MIGRATION_ONGM_FROM_ZERO_TO_MAX_VALUE(10);

		private final int _versionValue;

		Versions(int versionValue)
		{
			_versionValue = versionValue;
		}

		public int getVersionValue()
		{
			return _versionValue;
		}
	}

	/**
	 * Shared by addOngmLmHasGapColumns and its conditional variant. The two time columns and
	 * has_gap default to 0, and the two sid columns default to an empty string.
	 */
	static class SqlStatement
	{
		static String alterTimeOldestNonGap = (
				"ALTER TABLE conversations ADD " + ConversationStore.Columns.time_oldest_non_gap +
				" long DEFAULT 0");
		static String alterSidOldestNonGap = (
				"ALTER TABLE conversations ADD " + ConversationStore.Columns.sid_oldest_non_gap +
				" text DEFAULT ''");
		static String alterTimeLatest = (
				"ALTER TABLE conversations ADD " + ConversationStore.Columns.time_latest +
				" long DEFAULT 0");
		static String alterSidLatest = (
				"ALTER TABLE conversations ADD " + ConversationStore.Columns.sid_latest +
				" text DEFAULT ''");
		static String alterHasGap = (
				"ALTER TABLE conversations ADD " + ConversationStore.Columns.has_gap +
				" integer DEFAULT 0");
	}
}
