/*
 * Creates and migrates the per-user SQLite database behind ContactsStore, which holds the
 * contacts, importedContacts and presence tables. onCreate builds all three tables from the
 * create-statement lists, each list being a table followed by its indexes. onUpgrade runs one step
 * per table; each step checks the old schema number against the Version constants and applies only
 * the changes that version lacks. Column names come from the ContactsStore column constants, so
 * the statements here and that class must agree.
 */
package to.go.zentarel.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import to.go.talbetia.StoreDatabaseHelper;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class ContactsDatabaseHelper extends StoreDatabaseHelper
{
    private static final String _name = "contacts.sqlite";
    /**
     * Schema number handed to the superclass; it is kept equal to the newest Version constant, so
     * new databases and upgraded ones end at the same schema.
     */
    private static final int _version = Version.ADD_USER_ACTIVE.getVersionValue();

    private static final Logger _logger = LoggerFactory.getTrimmer(ContactsDatabaseHelper.class, "contacts_migration");

    /**
     * Each constant is the schema number at which a change was introduced. Upgrade steps compare
     * the stored version against these with <, so a database already at a constant's number skips
     * that step.
     */
    private enum Version
    {
        ADD_PRESENCE(14),
        XML_TO_JSON(15),
        GUEST_MEMBERS(16),
        ADD_ADMIN_MEMBER(17),
        ADD_USER_ACTIVE(18);
        //Please create new version here.
        public int getVersionValue()
        {
            return _versionValue;
        }
        private final int _versionValue;

        Version(int versionValue)
        {
            _versionValue = versionValue;
        }
    }

    ContactsDatabaseHelper(Context context, String jid)
    {
        // The file name starts with the user's jid, so each user gets a separate database.
        super(context, jid + _name, null, _version);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // create contacts table create import contacts table
        executeSql(db, getCreateContactsTableString());
        executeSql(db, getCreateImportedContactsTableString());

        executeSql(db, getCreatePresenceTableString());
    }

    private static void executeSql(SQLiteDatabase db, List<String> tableCreateStatements)
    {
        // Statements run in list order, so a table is created before the indexes that follow it.
        for (String createStatement : tableCreateStatements) {
            db.execSQL(createStatement);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        _logger.debug("upgrading from version {} to {}", oldVersion, newVersion);
        // Each step reads the original oldVersion, and the steps touch different tables, so their
        // order does not matter.
        upgradePresenceTable(db, oldVersion);
        upgradeImportedContactsTable(db, oldVersion);
        upgradeContactsTable(db, oldVersion);
    }

    private void upgradeContactsTable(SQLiteDatabase db, int oldVersion)
    {
        // A database older than XML_TO_JSON loses its contacts rows: the table is recreated with
        // the current schema, which already has the guest, admin and is_deactivated columns.
        // Setting oldVersion to _version then skips the ALTER steps below, which would otherwise
        // try to add columns that already exist.
        if (oldVersion < Version.XML_TO_JSON.getVersionValue()) {
            dropTableIfExists(db, "contacts");
            executeSql(db, getCreateContactsTableString());
            oldVersion = _version;
        }

        // Example: from version 16 the guest column already exists, so only admin and
        // is_deactivated are added. Each new column starts at 0 for existing rows.
        if (oldVersion < Version.GUEST_MEMBERS.getVersionValue()) {
            db.execSQL("ALTER TABLE " + "contacts" + " ADD COLUMN " + ContactsStore.ContactsTableColumns.guest + " INT DEFAULT 0");
        }
        if (oldVersion < Version.ADD_ADMIN_MEMBER.getVersionValue()) {
            db.execSQL("ALTER TABLE " + "contacts" + " ADD COLUMN " + ContactsStore.ContactsTableColumns.admin + " INT DEFAULT 0");
        }
        if (oldVersion < Version.ADD_USER_ACTIVE.getVersionValue()) {
            db.execSQL("ALTER TABLE " + "contacts" + " ADD COLUMN " + ContactsStore.ContactsTableColumns.is_deactivated + " INT DEFAULT 0");
        }
    }

    private void upgradeImportedContactsTable(SQLiteDatabase db, int oldVersion)
    {
        //drop old tables and create new ones with correct schema.
        if (oldVersion < Version.XML_TO_JSON.getVersionValue()) {
            // Rows imported before this version are not carried over.
            dropTableIfExists(db, "importedContacts");
            executeSql(db, getCreateImportedContactsTableString());
        }
    }

    private void upgradePresenceTable(SQLiteDatabase db, int oldVersion)
    {
        // The presence table first appears at ADD_PRESENCE, so only older databases need it
        // created; no step alters it.
        if (oldVersion < Version.ADD_PRESENCE.getVersionValue()) {
            executeSql(db, getCreatePresenceTableString());
        }
    }

    private List<String> getCreatePresenceTableString()
    {
        return Collections.singletonList(String.format("CREATE TABLE %s (%s text primary key, %s text)",
                "presence",
                ContactsStore.PresenceTableColumns.contact_jid,
                ContactsStore.PresenceTableColumns.presence));
    }

    private static List<String> getCreateContactsTableString()
    {
        // The first format string has 11 placeholders and the second has 9, matching the table
        // name plus 19 columns in this order. A new column needs a placeholder, an argument at the
        // same position and an ALTER step in upgradeContactsTable for existing databases.
        return Arrays.asList(String.format("CREATE TABLE %s (%s text primary key, %s text, %s int, %s text, %s text, %s text, %s text, %s text, %s text, %s text,"
                        + "%s int default 0, %s int default 0, %s int default 0, %s int default 0, %s int default 0, %s int default 0, %s int default 0, %s text, %s long default 0)",
                "contacts",
                ContactsStore.ContactsTableColumns.jid,
                ContactsStore.ContactsTableColumns.contact_id,
                ContactsStore.ContactsTableColumns.version,
                ContactsStore.ContactsTableColumns.first_name,
                ContactsStore.ContactsTableColumns.last_name,
                ContactsStore.ContactsTableColumns.avatar_url,
                ContactsStore.ContactsTableColumns.email,
                ContactsStore.ContactsTableColumns.phone_number,
                ContactsStore.ContactsTableColumns.subscription,
                ContactsStore.ContactsTableColumns.custom_fields,
                ContactsStore.ContactsTableColumns.invited,
                ContactsStore.ContactsTableColumns.guest,
                ContactsStore.ContactsTableColumns.admin,
                ContactsStore.ContactsTableColumns.federated,
                ContactsStore.ContactsTableColumns.is_bot,
                ContactsStore.ContactsTableColumns.deleted,
                ContactsStore.ContactsTableColumns.is_deactivated,
                ContactsStore.ContactsTableColumns.bot_details,
                ContactsStore.ContactsTableColumns.weight),
                String.format("CREATE INDEX first_name_index ON %s(%s)", "contacts", ContactsStore.ContactsTableColumns.first_name),
                String.format("CREATE INDEX email_index ON %s(%s)", "contacts", ContactsStore.ContactsTableColumns.email));
    }

    private static List<String> getCreateImportedContactsTableString()
    {
        // Eight columns keyed by contact_id, using the same column constants as the contacts
        // table, followed by indexes on first name and email.
        return Arrays.asList(String.format("CREATE TABLE %s (%s text primary key, %s int, %s text, %s text, %s text, %s text, %s text, %s text)",
                "importedContacts",
                ContactsStore.ContactsTableColumns.contact_id,
                ContactsStore.ContactsTableColumns.version,
                ContactsStore.ContactsTableColumns.first_name,
                ContactsStore.ContactsTableColumns.last_name,
                ContactsStore.ContactsTableColumns.full_name,
                ContactsStore.ContactsTableColumns.avatar_url,
                ContactsStore.ContactsTableColumns.email,
                ContactsStore.ContactsTableColumns.phone_number),
                String.format("CREATE INDEX first_name_imported_index ON %s(%s)", "importedContacts", ContactsStore.ContactsTableColumns.first_name),
                String.format("CREATE INDEX email_imported_index ON %s(%s)", "importedContacts", ContactsStore.ContactsTableColumns.email));
    }
}
