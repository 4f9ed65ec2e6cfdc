/*
 * Creates and upgrades the SQLite schema for the groups store. The schema has three tables: a
 * groups table keyed by group jid, a members table keyed by member and group jid with a cascading
 * foreign key to groups, and a criteria table keyed by id. The framework calls onCreate on a new
 * file and onUpgrade when the stored version is below VERSION. Each writable handle returned here
 * has foreign key enforcement switched on, so the cascade takes effect.
 */
package to.go.pellevio.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import to.go.pellevio.businessObjects.NotifyOn;
import to.go.talbetia.StoreDatabaseHelper;

public class GroupsDatabaseHelper extends StoreDatabaseHelper {

	/**
	 * Raising this above 6 sends existing databases through onUpgrade, which rebuilds only
	 * databases older than version 6.
	 */
	private static final int VERSION = 6;

	public static final String GROUP_DB_NAME = "groups_v2.sqlite";

	public GroupsDatabaseHelper(Context context, String dbNamePrefix) {
        // The prefix goes in front of the file name, so a prefix of "a_" opens
        // "a_groups_v2.sqlite". Different prefixes keep separate databases.
        super(context, dbNamePrefix + GROUP_DB_NAME, null, VERSION);
    }

	private static void createGroupsTable(SQLiteDatabase db) {
		db.execSQL(getCreateGroupsTableString());
	}

	private static void createGroupMembersTable(SQLiteDatabase db) {
		db.execSQL(getCreateGroupMembersTableString());
	}

	private static void createCriteriaTable(SQLiteDatabase db) {
		db.execSQL(getCreateCriteriaTableString());
	}

	private static String getCreateCriteriaTableString() {
		return String.format("CREATE TABLE IF NOT EXISTS %s (" + "%s text primary key not null, "
				+ "%s text not null, " + "%s text not null, " + "%s text)", GroupsStore.GROUP_CRITERIA_TABLE,
				GroupCriteriaTableFields.ID, GroupCriteriaTableFields.NAME, GroupCriteriaTableFields.CONSTRAINTS,
				GroupCriteriaTableFields.CRITERIA_JSON);
	}

	private static String getCreateGroupsTableString() {
		// notify_on defaults to the name of NotifyOn.ALL_MESSAGES, and group_unnamed is the only
		// column that defaults to 1. members_version and group_is_open default to 0.
		return String.format("CREATE TABLE IF NOT EXISTS %s (" + "%s text primary key not null, "
				+ "%s text, " + "%s int default 0, " + "%s text, " + "%s int default 0, " + "%s text, "
				+ "%s int default 1, " + "%s text," + "%s text," + "%s int default 0, " + "%s text, " + "%s int "
				+ "default 0, " + "%s text, " + "%s text default '%s')",
		        GroupsStore.GROUPS_TABLE, GroupTableFields.group_jid, GroupTableFields.group_name,
		        GroupTableFields.group_version, GroupTableFields.affiliation, GroupTableFields.member_count,
		        GroupTableFields.group_avatar_url, GroupTableFields.group_unnamed,
		        GroupTableFields.group_description, GroupTableFields.group_config,
		        GroupTableFields.group_is_open, GroupTableFields.creator_jid,
		        GroupTableFields.members_version, GroupTableFields.group_details_json,
		        GroupTableFields.notify_on, NotifyOn.ALL_MESSAGES.name());
	}

	private static String getCreateGroupMembersTableString() {
		// A member row is unique per (member jid, group jid) pair, so one member can appear in
		// several groups. Deleting a groups row deletes its member rows once foreign keys are
		// enabled.
		return String.format("CREATE TABLE IF NOT EXISTS %s (%s text not null, %s text not null, %s text not null, "
		                     + "PRIMARY KEY (%s, %s), "
		                     + "FOREIGN KEY (%s) REFERENCES %s(%s) ON DELETE CASCADE)",
		                     GroupsStore.GROUP_MEMBERS_TABLE, 
		                     GroupMembersTableFields.jid,
		                     GroupMembersTableFields.group_jid,
		                     GroupMembersTableFields.affiliation,
		                     GroupMembersTableFields.jid, GroupMembersTableFields.group_jid,
		                     GroupMembersTableFields.group_jid, GroupsStore.GROUPS_TABLE, GroupTableFields.group_jid);
	}

    @Override 
    public void onCreate(SQLiteDatabase db) {
        createGroupsTable(db);
        createGroupMembersTable(db);
        createCriteriaTable(db);
    }

    @Override 
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    	// A database older than version 6 is dropped and rebuilt empty rather than migrated, so
    	// all stored groups, members and criteria are lost. The members table is dropped before
    	// the groups table it references.
    	if (oldVersion < 6) {
    		dropTableIfExists(db, GroupsStore.GROUP_MEMBERS_TABLE);
    		dropTableIfExists(db, GroupsStore.GROUPS_TABLE);
    		dropTableIfExists(db, GroupsStore.GROUP_CRITERIA_TABLE);

    		createGroupsTable(db);
            createGroupMembersTable(db);
            createCriteriaTable(db);
    	}
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
    	SQLiteDatabase database = super.getWritableDatabase();
    	database.execSQL("PRAGMA foreign_keys=ON;");
    	return database;
    }
}
