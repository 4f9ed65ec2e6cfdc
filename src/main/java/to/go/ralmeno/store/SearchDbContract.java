/*
 * Names the SQLite table and its columns that the search store reads and writes, so the SQL text
 * and the code that fills rows share one set of identifiers.
 */
package to.go.ralmeno.store;

/**
 * Defines the contract between the database and the application
 */
final class SearchDbContract {
    static abstract class WeightRecordsEntry {
        static final String TABLE_NAME = "weight_records";

        /**
         * Each constant's name() is used as the literal column name in the SQL and in
         * ContentValues keys, so renaming a constant renames the column.
         */
        enum WeightRecordTableColumns {
            jid,
            guest,
            admin,
            bot,
            weight,
            roster_weight,
            last_activity_timestamp,
            full_name,
            normalized_full_name,
            email,
            normalized_email,
            avatar_url,
            affiliate_count,
            department,
            normalized_department,
            job_title,
            normalized_job_title,
            unnamed_group,
            opened_from_magic_list,
            is_deactivated;
        }
    }
}
