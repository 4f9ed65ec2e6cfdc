/*
 * Room DAO for the per-domain discovery records that pairs each generated blocking query with an
 * Async wrapper. The wrappers run the same query through the database's AsyncDb, reads on its
 * reader pool and writes on its writer pool, so callers get a future instead of blocking.
 */
package to.go.calbenex.store_room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.google.common.util.concurrent.ListenableFuture
import to.go.calbenex.businessObjects.DomainDiscoveredDetails

@Dao
abstract class DomainDiscoveredIntegrationsDao(integrationsDatabase: IntegrationsDatabase) {

    /**
     * Taken from the database, so this DAO and IntegrationsDao share the same executors.
     */
    private val asyncDb: AsyncDb = integrationsDatabase.asyncDb

    @Insert
    abstract fun insertDomainDiscoveredDetails(domainDiscoveredDetails: DomainDiscoveredDetails): Long

    @Query("SELECT * FROM DomainDiscoveredDetails WHERE domain = :domain")
    abstract fun getDiscoveredDetailsForDomain(domain: String): DomainDiscoveredDetails

    @Query("DELETE FROM DomainDiscoveredDetails WHERE domain=:domain")
    abstract fun deleteDomain(domain: String)

    @Query("DELETE FROM DomainDiscoveredDetails")
    abstract fun deleteAllDomains(): Int


    /**
     * A null coming back from the query fails this future through AsyncDb's null check.
     */
    fun getDiscoveredDetailsForDomainAsync(domain: String): ListenableFuture<DomainDiscoveredDetails> {
        return asyncDb.asyncReadQuery { getDiscoveredDetailsForDomain(domain) }
    }

    fun insertDomainDiscoveredDetailsAsync(domainDiscoveredDetails: DomainDiscoveredDetails): ListenableFuture<Long> {
        return asyncDb.asyncWriteQuery { insertDomainDiscoveredDetails(domainDiscoveredDetails) }
    }

    fun deleteAllDomainsAsync(): ListenableFuture<Int> {
        return asyncDb.asyncWriteQuery { deleteAllDomains() }
    }

    /**
     * The future completes with Unit once the delete has run.
     */
    fun deleteDomainAsync(domain: String): ListenableFuture<Unit> {
        return asyncDb.asyncWriteQuery { deleteDomain(domain) }
    }
}
