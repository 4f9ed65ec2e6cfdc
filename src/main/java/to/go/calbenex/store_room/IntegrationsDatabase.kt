/*
 * Declares the Room database that holds integrations and per-domain discovery records at schema
 * version 12, and gives both DAOs one shared AsyncDb.
 */
package to.go.calbenex.store_room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import to.go.calbenex.businessObjects.DomainDiscoveredDetails
import to.go.calbenex.client.businessObjects.Integration

@Database(
        entities = [
            Integration::class,
            DomainDiscoveredDetails::class
        ],
        version = 12,
        exportSchema = true
)
@TypeConverters(Converters::class)
abstract class IntegrationsDatabase : RoomDatabase() {

    val asyncDb: AsyncDb

    /**
     * Created once per database instance, during construction, before any DAO reads it in its
     * constructor.
     */
    init {
        asyncDb = AsyncDb()
    }

    abstract fun getIntegrationsDao(): IntegrationsDao

    abstract fun getDomainDiscoveredIntegrationsDao(): DomainDiscoveredIntegrationsDao

    companion object {
        @JvmStatic
        val MIGRATION_11_12: Migration = object : Migration(11, 12) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // No schema changes are needed for this version step.
            }
        }
    }
}
