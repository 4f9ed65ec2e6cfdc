/*
 * Room DAO for stored integrations that exposes blocking queries and future-returning wrappers,
 * which submit them to the shared AsyncDb. Inserts replace any existing row with the same key.
 * updateIntegrations applies adds, replacements and deletes in one transaction and reports which
 * of them took effect.
 */
package to.go.calbenex.store_room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.google.common.util.concurrent.ListenableFuture
import to.go.calbenex.client.businessObjects.Integration
import to.go.calbenex.store.UpdateIntegrationsResult

@Dao
abstract class IntegrationsDao(integrationsDatabase: IntegrationsDatabase) {

    private val asyncDb: AsyncDb = integrationsDatabase.asyncDb

    @Query("select * from Integrations where id = :id")
    abstract fun getIntegrationById(id: String): Integration

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun addIntegration(integration: Integration): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun addIntegrations(integrations: MutableList<Integration>): MutableList<Long>

    @Delete
    abstract fun deleteIntegration(integration: Integration): Int

    @Query("SELECT * FROM Integrations")
    abstract fun getAllIntegrations(): MutableList<Integration>

    @Query("DELETE FROM Integrations")
    abstract fun deleteAllIntegrations(): Int

    /**
     * Both loops run in one transaction, so an exception partway through rolls back every add and
     * delete together.
     */
    @Transaction
    open fun updateIntegrations(toBeAddedOrUpdated: List<Integration>, toBeDeleted: List<Integration>): UpdateIntegrationsResult {
        val createdOrUpdatedIntegrationList = ArrayList<Integration>();
        for (integration in toBeAddedOrUpdated) {
            // The insert returns the new row id, and -1 means the row was not written, so that
            // integration is left out of the result; three adds where one returns -1 report two.
            if (addIntegration(integration) != -1L) {
                createdOrUpdatedIntegrationList.add(integration)
            }
        }

        val deletedIntegrationList = ArrayList<Integration>()
        // Deletes run after all adds, so an integration in both lists is first written and then
        // removed, and can appear in both result lists.
        for (integration in toBeDeleted) {
            // The delete returns the number of rows matched by primary key, so a missing row gives
            // 0 and is not reported as deleted.
            if (deleteIntegration(integration) == 1) {
                deletedIntegrationList.add(integration)
            }
        }

        return UpdateIntegrationsResult(createdOrUpdatedIntegrationList, deletedIntegrationList)
    }

    fun getAllIntegrationsAsync(): ListenableFuture<List<Integration>> {
        return asyncDb.asyncReadQuery { getAllIntegrations() }
    }

    fun addIntegrationAsync(integration: Integration): ListenableFuture<Long> {
        return asyncDb.asyncWriteQuery { addIntegration(integration) }
    }

    fun deleteAllIntegrationsAsync(): ListenableFuture<Int> {
        return asyncDb.asyncWriteQuery { deleteAllIntegrations() }
    }

    fun getIntegrationByIdAsync(id: String): ListenableFuture<Integration> {
        return asyncDb.asyncReadQuery { getIntegrationById(id) }
    }

    fun addIntegrationsAsync(integrations: MutableList<Integration>): ListenableFuture<List<Long>> {
        return asyncDb.asyncWriteQuery { addIntegrations(integrations) }
    }

    fun updateIntegrationsAsync(toBeAddedOrUpdated: List<Integration>, toBeDeleted: List<Integration>)
            : ListenableFuture<UpdateIntegrationsResult> {
        return asyncDb.asyncWriteQuery { updateIntegrations(toBeAddedOrUpdated, toBeDeleted) }
    }
}
