/*
 * Opens and versions the per-store SQLite database that holds the lantaLix table, building the
 * file name from a caller-supplied prefix plus a fixed suffix. A new database gets every create
 * statement that LantaLixStore lists. An existing one is either rebuilt or brought forward by a
 * chain of column additions in onUpgrade. The Versions enum ties each schema step to its number,
 * and the highest step sets the version given to the base helper, so a schema change needs a new
 * constant, a new _version and a new upgrade block after the last one.
 */
package to.go.lantaLix.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import to.go.pellevio.businessObjects.NotifyOn;
import to.go.talbetia.StoreDatabaseHelper;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class LantaLixDatabaseHelper extends StoreDatabaseHelper {

    private static final Logger _logger = LoggerFactory.getTrimmer(LantaLixDatabaseHelper.class, "last-chat-msg");
    private static final String _name = "lantaLixStore.sqlite";
    /**
     * Version 12; the base helper compares it with the stored version to decide whether onCreate
     * or onUpgrade runs.
     */
    private static final int _version = Versions.ADD_DEACTIVATED.getVersionValue();

    /**
     * Each constant's value is the schema version at which that change arrived. Values rise by one
     * in declaration order, and onUpgrade compares stored versions against them with "<".
     */
    private enum Versions {
        INITIAL(1), ADD_SENDING_STATE_MSG(2), ADD_ERROR_STATE_MSG(3), ADD_CONTENT_AFFILIATION_ATTR(4), ADD_MENTION_INFO(5),
        ADD_SEND_AS_NAME(6), ADD_LAST_ONLINE_MENTIONED(7), ADD_GUEST_INFO(8), ADD_PINNED_PRIORITY(9), ADD_NOTIFY_ON_AND_REMOVE_MUTED_COLOUMN(10), ADD_LAST_ALL_MENTION_TIME(11), ADD_DEACTIVATED(12);

        private final int _versionValue;

        private Versions(int versionValue) {
            _versionValue = versionValue;
        }

        public int getVersionValue() {
            return _versionValue;
        }
    }

    public LantaLixDatabaseHelper(Context context, String storeNamePrefix) {
        // A prefix of "a_" gives the file name "a_lantaLixStore.sqlite", so each prefix keeps its
        // own database; null is passed as the third argument to the base helper.
        super(context, storeNamePrefix + _name, null, _version);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        createTable(sqLiteDatabase);
    }

    /**
     * Runs every statement LantaLixStore supplies, in order, on a fresh database.
     */
    private static void createTable(SQLiteDatabase sqLiteDatabase) {
        // The instance exists only to read its create statements. They run in list order, so a
        // statement that depends on an earlier one must come after it.
        LantaLixStore lantaLixStore = new LantaLixStore();
        for (String createString : lantaLixStore.getCreateStoreString()) {
            sqLiteDatabase.execSQL(createString);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        _logger.info("on upgrade from:{} to:{}", oldVersion, newVersion);
        // Versions 1 to 3 lose all rows, because the table is dropped and recreated with the
        // current schema rather than migrated.
        if (oldVersion < Versions.ADD_CONTENT_AFFILIATION_ATTR.getVersionValue()) {
            // schema too old to migrate; recreate the table
            dropTableIfExists(sqLiteDatabase, "lantaLix");
            createTable(sqLiteDatabase);
        } else {
            // The blocks are not exclusive: each one whose version exceeds oldVersion runs, in
            // ascending order. From oldVersion 6, the blocks for 7 through 12 all run, and the two
            // earlier ones are skipped because 6 is not below 6. Existing rows take each new
            // column's DEFAULT.
            if (oldVersion < Versions.ADD_MENTION_INFO.getVersionValue()) {
                sqLiteDatabase.execSQL("ALTER TABLE lantaLix ADD " + LantaLixStore.LantaLixTableColumns.time_last_read_by_user.name() + " long DEFAULT 0");
                sqLiteDatabase.execSQL("ALTER TABLE lantaLix ADD " + LantaLixStore.LantaLixTableColumns.time_last_mentioned.name() + " long DEFAULT 0");
            }
            if (oldVersion < Versions.ADD_SEND_AS_NAME.getVersionValue()) {
                sqLiteDatabase.execSQL("ALTER TABLE lantaLix ADD " + LantaLixStore.LantaLixTableColumns.send_as_name.name() + " text DEFAULT ''");
            }
            if (oldVersion < Versions.ADD_LAST_ONLINE_MENTIONED.getVersionValue()) {
                sqLiteDatabase.execSQL("ALTER TABLE lantaLix ADD " + LantaLixStore.LantaLixTableColumns.time_last_online_mentioned.name() + " long DEFAULT 0");
            }
            if (oldVersion < Versions.ADD_GUEST_INFO.getVersionValue()) {
                sqLiteDatabase.execSQL("ALTER TABLE lantaLix ADD " + LantaLixStore.LantaLixTableColumns.guest.name() + " integer DEFAULT 0");
            }
            if (oldVersion < Versions.ADD_PINNED_PRIORITY.getVersionValue()) {
                sqLiteDatabase.execSQL("ALTER TABLE lantaLix ADD " + LantaLixStore.LantaLixTableColumns.pinned_priority.name() + " integer DEFAULT 0");
            }
            if (oldVersion < Versions.ADD_NOTIFY_ON_AND_REMOVE_MUTED_COLOUMN.getVersionValue()) {
                // Every existing row first gets ALL_MESSAGES from the column default. The
                // migration that follows writes into notify_on, so it must come after this ALTER.
                sqLiteDatabase.execSQL("ALTER TABLE lantaLix ADD " + LantaLixStore.LantaLixTableColumns.notify_on.name() + " text DEFAULT '" + NotifyOn.ALL_MESSAGES.name() + "'");
                migrateMutedColoumnToNotifyOnColoum(sqLiteDatabase);
            }
            if (oldVersion < Versions.ADD_LAST_ALL_MENTION_TIME.getVersionValue()) {
                sqLiteDatabase.execSQL("ALTER TABLE lantaLix ADD " + LantaLixStore.LantaLixTableColumns.time_last_all_mentioned.name() + " long DEFAULT 0");
            }
            if(oldVersion < Versions.ADD_DEACTIVATED.getVersionValue()) {
                sqLiteDatabase.execSQL("ALTER TABLE lantaLix ADD " + LantaLixStore.LantaLixTableColumns.deactivated.name() + " integer DEFAULT 0");
            }
        }
    }

    /**
     * Rows whose is_mute column holds the text "true" get notify_on MENTIONS, and all other rows
     * keep the default. The row count returned by update is not used.
     */
    private static void migrateMutedColoumnToNotifyOnColoum(SQLiteDatabase sqLiteDatabase) {
        ContentValues migrateData = new ContentValues();
        migrateData.put(LantaLixStore.LantaLixTableColumns.notify_on.name(), NotifyOn.MENTIONS.name());
        sqLiteDatabase.update("lantaLix", migrateData, LantaLixStore.LantaLixTableColumns.is_mute + "=?", new String[]{String.valueOf(true)});
    }
}
