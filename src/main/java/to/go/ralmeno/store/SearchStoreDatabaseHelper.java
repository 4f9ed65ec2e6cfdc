/*
 * Creates and upgrades the SQLite file behind the search store and builds the ContentValues rows
 * for it. On a fresh install onCreate runs the table and index statements. On an older file
 * onUpgrade adds the missing columns step by step, so both paths end with the same columns. The
 * ContentValues methods turn a Contact or GroupDetails into one weight_records row. Only the
 * fields that were supplied go into that row, and the jid and name are normalized on the way in.
 * MeBot is used only to pick the search name for its own jid.
 */
package to.go.ralmeno.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;
import java.util.List;

import olympus.clients.commons.businessObjects.Jid;

import org.apache.commons.lang3.StringUtils;

import to.go.welroro.MeBot;
import to.go.zentarel.businessObjects.Contact;
import to.go.pellevio.businessObjects.GroupDetails;
import to.go.ralmeno.store.SearchDbContract.WeightRecordsEntry;
import to.go.talbetia.StoreDatabaseHelper;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

/**
 * Manages the SQLite database that contains info needed by the search store. Manages the schema and common DDL operations to be performed on the schema <br>
 */
public class SearchStoreDatabaseHelper extends StoreDatabaseHelper {
    private static final Logger _logger = LoggerFactory.getTrimmer(SearchStoreDatabaseHelper.class, "search");

    /**
     * Schema versions in ascending order; DB_VERSION is taken from ADD_IS_DEACTIVATED, so a new
     * entry also needs that constant moved to it and a matching step in onUpgrade.
     */
    private enum Versions {
        INITIAL(1),
        ADD_UNNAMED(2),
        ADD_INVITED(3),
        ADD_JOB_TITLE_AND_DEPARTMENT(4),
        ADD_ROSTER_WEIGHT(5),
        ADD_OPENED_FROM_MAGIC_LIST(6),
        ADD_GUEST_ADMIN_BOT_FLAG(7),
        ADD_IS_DEACTIVATED(8)
        ;

        private final int _versionValue;

        Versions(int versionValue) {
            _versionValue = versionValue;
        }

        public int getVersionValue() {
            return _versionValue;
        }
    }

    // revise DB version if we add any column
    private static final int DB_VERSION = Versions.ADD_IS_DEACTIVATED.getVersionValue();

    /**
     * Base file name; the constructor puts the caller's prefix in front, so prefix "a_" gives the
     * file "a_search.sqlite".
     */
    public static final String DB_NAME = "search.sqlite";

    private final MeBot _meBot;

    public SearchStoreDatabaseHelper(Context context, String dbNamePrefix, MeBot meBot) {
        // The null argument passes no cursor factory, and DB_VERSION is what starts onCreate or
        // onUpgrade when the file is opened.
        super(context, dbNamePrefix + DB_NAME, null, DB_VERSION);
        _meBot = meBot;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A new file gets the full current column set at once, so no onUpgrade step runs for it.
        createSearchDbTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < Versions.ADD_UNNAMED.getVersionValue()) {
            // DEFAULT 0 gives rows that already exist a 0 rather than null in the new column.
            String addColumnCmd = "ALTER TABLE " + WeightRecordsEntry.TABLE_NAME + " ADD COLUMN " + WeightRecordsEntry.WeightRecordTableColumns.unnamed_group + " INT DEFAULT 0";
            db.execSQL(addColumnCmd);
        }

        // These four TEXT columns have no default, so rows that already exist read null until they
        // are written again.
        if (oldVersion < Versions.ADD_JOB_TITLE_AND_DEPARTMENT.getVersionValue()){
            String addJobTitleColumnCmd = "ALTER TABLE " + WeightRecordsEntry.TABLE_NAME + " ADD COLUMN " + WeightRecordsEntry.WeightRecordTableColumns.job_title + " TEXT";
            db.execSQL(addJobTitleColumnCmd);

            String addNormalizedJobTitleColumnCmd = "ALTER TABLE " + WeightRecordsEntry.TABLE_NAME + " ADD COLUMN " + WeightRecordsEntry.WeightRecordTableColumns.normalized_job_title + " TEXT";
            db.execSQL(addNormalizedJobTitleColumnCmd);

            String addDepartmentColumnCmd = "ALTER TABLE " + WeightRecordsEntry.TABLE_NAME + " ADD COLUMN " + WeightRecordsEntry.WeightRecordTableColumns.department + " TEXT";
            db.execSQL(addDepartmentColumnCmd);

            String addNormalizedDepartmentColumnCmd = "ALTER TABLE " + WeightRecordsEntry.TABLE_NAME + " ADD COLUMN " + WeightRecordsEntry.WeightRecordTableColumns.normalized_department + " TEXT";
            db.execSQL(addNormalizedDepartmentColumnCmd);
        }

        if (oldVersion < Versions.ADD_ROSTER_WEIGHT.getVersionValue()) {
            String addRosterWeightCmd = "ALTER TABLE " + WeightRecordsEntry.TABLE_NAME + " ADD COLUMN " + WeightRecordsEntry.WeightRecordTableColumns.roster_weight + " LONG DEFAULT 0";
            db.execSQL(addRosterWeightCmd);
        }

        if (oldVersion < Versions.ADD_OPENED_FROM_MAGIC_LIST.getVersionValue()) {
            String addColCmd = "ALTER TABLE " + WeightRecordsEntry.TABLE_NAME + " ADD COLUMN " + WeightRecordsEntry.WeightRecordTableColumns.opened_from_magic_list + " INT DEFAULT 0";
            db.execSQL(addColCmd);
        }

        // All three flags are added together under one version check, so they appear or are
        // skipped as a set.
        if (oldVersion < Versions.ADD_GUEST_ADMIN_BOT_FLAG.getVersionValue()) {
            String addColCmd = "ALTER TABLE " + WeightRecordsEntry.TABLE_NAME + " ADD COLUMN " + WeightRecordsEntry.WeightRecordTableColumns.guest + " INT DEFAULT 0";
            db.execSQL(addColCmd);
            addColCmd = "ALTER TABLE " + WeightRecordsEntry.TABLE_NAME + " ADD COLUMN " + WeightRecordsEntry.WeightRecordTableColumns.admin + " INT DEFAULT 0";
            db.execSQL(addColCmd);
            addColCmd = "ALTER TABLE " + WeightRecordsEntry.TABLE_NAME + " ADD COLUMN " + WeightRecordsEntry.WeightRecordTableColumns.bot + " INT DEFAULT 0";
            db.execSQL(addColCmd);
        }

        if (oldVersion < Versions.ADD_IS_DEACTIVATED.getVersionValue()) {
            String addColCmd = "ALTER TABLE " + WeightRecordsEntry.TABLE_NAME + " ADD COLUMN " + WeightRecordsEntry.WeightRecordTableColumns.is_deactivated + " INT DEFAULT 0";
            db.execSQL(addColCmd);
        }
    }

    /**
     * Runs the statements in list order; the table must be created before the two indexes that
     * refer to it.
     */
    private static void createSearchDbTables(SQLiteDatabase db) {
        final List<String> createTableCommands = getCreateSearchDbTablesSqlCommandsList();
        for (String createTableCommand : createTableCommands) {
            db.execSQL(createTableCommand);
        }
    }

    private static List<String> getCreateSearchDbTablesSqlCommandsList() {
        // The format string has 21 placeholders: the table name followed by 20 columns, in the
        // order of the arguments below. A column added here needs both a new placeholder and a new
        // argument in the same position, plus an onUpgrade step so that upgraded files match.
        // Indexes on the normalized name and email columns support lookups by those fields.
        return Arrays.asList(
                String.format(
                        "CREATE TABLE IF NOT EXISTS %s (" +
                                "%s text primary key, " +
                                "%s int default 0, " +
                                "%s int default 0, " +
                                "%s int default 0, " +
                                "%s Real Not Null Default 0, " +
                                "%s long Not Null Default 0, " +
                                "%s text Not Null, " +
                                "%s text Not Null, " +
                                "%s text, " +
                                "%s text, " +
                                "%s text, " +
                                "%s Int, " +
                                "%s Int Default 0, " +
                                "%s text, " +
                                "%s text, " +
                                "%s text, " +
                                "%s text, " +
                                "%s long Default 0, " +
                                "%s Int Default 0, " +
                                "%s Int Default 0)",
                WeightRecordsEntry.TABLE_NAME,
                WeightRecordsEntry.WeightRecordTableColumns.jid,
                WeightRecordsEntry.WeightRecordTableColumns.guest,
                WeightRecordsEntry.WeightRecordTableColumns.admin,
                WeightRecordsEntry.WeightRecordTableColumns.bot,
                WeightRecordsEntry.WeightRecordTableColumns.weight,
                WeightRecordsEntry.WeightRecordTableColumns.last_activity_timestamp,
                WeightRecordsEntry.WeightRecordTableColumns.full_name,
                WeightRecordsEntry.WeightRecordTableColumns.normalized_full_name,
                WeightRecordsEntry.WeightRecordTableColumns.email,
                WeightRecordsEntry.WeightRecordTableColumns.normalized_email,
                WeightRecordsEntry.WeightRecordTableColumns.avatar_url,
                WeightRecordsEntry.WeightRecordTableColumns.affiliate_count,
                WeightRecordsEntry.WeightRecordTableColumns.unnamed_group,
                WeightRecordsEntry.WeightRecordTableColumns.job_title,
                WeightRecordsEntry.WeightRecordTableColumns.normalized_job_title,
                WeightRecordsEntry.WeightRecordTableColumns.department,
                WeightRecordsEntry.WeightRecordTableColumns.normalized_department,
                WeightRecordsEntry.WeightRecordTableColumns.roster_weight,
                WeightRecordsEntry.WeightRecordTableColumns.opened_from_magic_list,
                WeightRecordsEntry.WeightRecordTableColumns.is_deactivated),

                String.format("CREATE INDEX full_name_index ON %s(%s)",
                        WeightRecordsEntry.TABLE_NAME, WeightRecordsEntry.WeightRecordTableColumns.normalized_full_name),

                String.format("CREATE INDEX email_index ON %s(%s)",
                        WeightRecordsEntry.TABLE_NAME, WeightRecordsEntry.WeightRecordTableColumns.normalized_email));
    }

    /**
     *
     * Methods to create {@link android.content.ContentValues}
     *
     */
    ContentValues getContentValuesForContact(Contact contact, Float weight, Long lastActivityTimestamp) {
        // A contact's own getWeight() goes in as the roster weight. Affiliate count and unnamed
        // flag are passed as null, so those columns stay out of the row. A missing email becomes
        // null and is left out as well.
        return getContentValuesForWeightRecordsTable(
                contact.getJid(),
                contact.isGuest(), contact.isAdmin(), contact.isBot(),
                weight, lastActivityTimestamp, contact.getFullName(),
                contact.getEmail().orNull(), contact.getAvatarUrl(),
                contact.getWeight(),
                null, null,
                contact.isDeactivated());
    }

    ContentValues getContentValuesGroupDetails(GroupDetails groupDetails, Float weight, Long lastActivityTimestamp) {
        // Groups always write false for guest, admin and bot, no email, roster weight 0 and
        // is_deactivated 0. The member count goes into affiliate_count.
        return getContentValuesForWeightRecordsTable(
                groupDetails.getGroupJid(),
                false, false, false,
                weight, lastActivityTimestamp, groupDetails.getProfile().getName(),
                null, groupDetails.getProfile().getAvatar(),
                0,
                groupDetails.getMemberCount(), groupDetails.getProfile().isUnnamed(),
                Boolean.FALSE);
    }

    /**
     * Builds one weight_records row keyed by the bare jid. Each nullable argument that is null is
     * left out of the map. An insert then takes the column default for it, and an update leaves
     * the stored value unchanged. This lets callers refresh some fields without overwriting the
     * others.
     */
    ContentValues getContentValuesForWeightRecordsTable(Jid jid,
                                                        boolean guest, boolean admin, boolean bot,
                                                        Float weight, Long lastActivityTimestamp, String fullName,
                                                        String email, String avatarUrl, long rosterWeight,
                                                        Integer affiliateCount, Boolean unnamedGroup,
                                                        Boolean isDeactivated) {
        ContentValues values = new ContentValues();
        values.put(WeightRecordsEntry.WeightRecordTableColumns.jid.name(), jid.getBareJid());
        values.put(WeightRecordsEntry.WeightRecordTableColumns.guest.name(), guest);
        values.put(WeightRecordsEntry.WeightRecordTableColumns.admin.name(), admin);
        values.put(WeightRecordsEntry.WeightRecordTableColumns.bot.name(), bot);
        values.put(WeightRecordsEntry.WeightRecordTableColumns.full_name.name(), fullName);

        // Only the MeBot's own jid gets the special search name; every other name is used as
        // given. Both then have accents stripped, so "José" is stored and matched as "Jose".
        String normalizedFullname = _meBot.isMeBot(jid) ? _meBot.getNormalizedNameForSearch(fullName) : fullName;
        values.put(WeightRecordsEntry.WeightRecordTableColumns.normalized_full_name.name(), StringUtils.stripAccents(normalizedFullname));

        values.put(WeightRecordsEntry.WeightRecordTableColumns.roster_weight.name(), rosterWeight);

        if (weight != null) {
            values.put(WeightRecordsEntry.WeightRecordTableColumns.weight.name(), weight);
        }

        if (lastActivityTimestamp != null) {
            values.put(WeightRecordsEntry.WeightRecordTableColumns.last_activity_timestamp.name(), lastActivityTimestamp);
        }

        if (email != null) {
            values.put(WeightRecordsEntry.WeightRecordTableColumns.email.name(), email);
            // The raw email is kept for display, and the accent-stripped copy goes in the indexed
            // column used for matching.
            values.put(WeightRecordsEntry.WeightRecordTableColumns.normalized_email.name(), StringUtils.stripAccents(email));
        }

        if (avatarUrl != null) {
            values.put(WeightRecordsEntry.WeightRecordTableColumns.avatar_url.name(), avatarUrl);
        }

        if (affiliateCount != null) {
            values.put(WeightRecordsEntry.WeightRecordTableColumns.affiliate_count.name(), affiliateCount);
        }

        if (unnamedGroup != null) {
            values.put(WeightRecordsEntry.WeightRecordTableColumns.unnamed_group.name(), unnamedGroup);
        }

        if (isDeactivated != null) {
            // Written explicitly as 1 or 0, which matches the INT DEFAULT 0 column.
            values.put(WeightRecordsEntry.WeightRecordTableColumns.is_deactivated.name(), isDeactivated ? 1 : 0);
        }

        return values;
    }
}
