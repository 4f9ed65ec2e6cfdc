/*
 * Keeps an in-memory map of Integration objects keyed by id in front of the DAO from
 * IntegrationsDatabase, and serves filtered, ordered views of them for launcher buttons, message
 * actions, chat tab buttons, attachment pickers and slash commands. Construction starts an
 * asynchronous load of every stored integration into the map. The launcher and chat tab lists and
 * the add and update methods go through scheduleAfterInitialPopulation, so they act only once that
 * load has finished. Writes change the map before or after the matching DAO call. The synchronous
 * list getters and the by-id lookups read the map as it stands, without waiting.
 */
package to.go.calbenex.store

import com.google.common.base.Optional
import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import to.go.calbenex.client.businessObjects.Integration
import to.go.calbenex.store_room.IntegrationsDatabase
import to.talk.exception.CrashOnExceptionFuturesExt.map
import to.talk.exception.CrashOnExceptionFuturesExt.onFailure
import to.talk.exception.CrashOnExceptionFuturesExt.onSuccess
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class CachingIntegrationsStore(
    integrationsDatabase: IntegrationsDatabase
) {
    /**
     * Keyed by Integration.id; this is the single in-memory copy that every method reads or
     * writes, with an initial capacity of 10.
     */
    private val cache = ConcurrentHashMap<String, Integration>(10)
    private val integrationsDao = integrationsDatabase.getIntegrationsDao()
    /**
     * Completes when the initial load started in init finishes; scheduleAfterInitialPopulation
     * checks it to decide whether to run an action now or chain it.
     */
    private val integrationsFuture: ListenableFuture<List<Integration>>

    /**
     * Waits for the initial load and keeps integrations with a launcher button. Those with an app
     * launcher priority come first, highest number first, followed by the rest in case-insensitive
     * name order; e.g. priorities 1, 5 and 3 come out as 5, 3, 1.
     */
    fun getLauncherButtonIntegrations(): ListenableFuture<List<Integration>> {
        return getAllIntegrations().map {
            val launcherButtonIntegrations = it.filter { integration -> integration.integrationLauncherButton != null }
            val priorityBasedIntegrations = launcherButtonIntegrations
                .filter { integration -> integration.properties.priorities.isPresent }
                .filterTo(ArrayList()) { integration -> integration.properties.priorities.get().appLauncherButtonPriority.isPresent }
            // Disjoint from the prioritized list, so the union below acts as a concatenation that
            // keeps both orders.
            val rest = launcherButtonIntegrations.filterTo(ArrayList()) { integration -> !priorityBasedIntegrations.contains(integration) }

            sortIntegrationsLexicographically(rest)
            sortLauncherButtonIntegrationsByPriority(priorityBasedIntegrations)

            // union builds an insertion-ordered set, so prioritized entries stay ahead of the
            // rest.
            priorityBasedIntegrations.union(rest).toList()
        }
    }

    /**
     * Reads the map directly without waiting for the initial load, so until that load finishes
     * this returns only what is already cached.
     */
    fun getMessageActionIntegrations(): List<Integration> {
        val messageActionIntegrations = ArrayList(cache.values).filter { it.messageAction != null }

        // Every entry kept here has a message action priority, so the comparator's MAX_VALUE
        // fallback is not reached; higher numbers sort first.
        val priorityBasedMessageActionIntegrations = messageActionIntegrations
            .filter { it.properties.priorities.isPresent }
            .filter { it.properties.priorities.get().messageActionPriority.isPresent }
            .sortedWith(Comparator<Integration> { o1, o2 ->
                val priority1 = if (o1.properties.priorities.isPresent && o1.properties.priorities.get().messageActionPriority.isPresent)
                                    o1.properties.priorities.get().messageActionPriority.get()
                                else
                                    Integer.MAX_VALUE
                val priority2 = if (o2.properties.priorities.isPresent && o2.properties.priorities.get().messageActionPriority.isPresent)
                                    o2.properties.priorities.get().messageActionPriority.get()
                                else
                                    Integer.MAX_VALUE

                when {
                    priority1 > priority2 -> -1
                    priority1 < priority2 -> 1
                    else                  -> 0
                }
            })

        // Remaining message actions sort by description, ignoring case; the first filter
        // guarantees messageAction is non-null, which the !! relies on.
        val nonPrioritySortedMessageActionIntegrations = messageActionIntegrations
            .filter { !priorityBasedMessageActionIntegrations.contains(it) }
            .sortedWith(Comparator<Integration> { o1, o2 -> o1.messageAction!!.description.compareTo(o2.messageAction!!.description, true)
            })

        return priorityBasedMessageActionIntegrations
            .union(nonPrioritySortedMessageActionIntegrations)
            .toList()
    }

    /**
     * Waits for the initial load, then orders integrations with a chat tab button by
     * chatTabButtonPriority, higher numbers first; an absent priority is read as
     * Integer.MAX_VALUE.
     */
    fun getChatTabButtonIntegrations(): ListenableFuture<List<Integration>> {
        return getAllIntegrations().map {
            it
                .filter { integration -> integration.chatTabButton != null }
                .sortedWith(Comparator<Integration> { integration1, integration2 ->
                            val chatTabButtonPriority1 = if (integration1.properties.priorities.isPresent && integration1.properties.priorities.get().chatTabButtonPriority.isPresent)
                                                            integration1.properties.priorities.get().chatTabButtonPriority.get()
                                                        else
                                                            Integer.MAX_VALUE

                            val chatTabButtonPriority2 = if (integration2.properties.priorities.isPresent && integration2.properties.priorities.get().chatTabButtonPriority.isPresent)
                                                            integration2.properties.priorities.get().chatTabButtonPriority.get()
                                                        else
                                                            Integer.MAX_VALUE
                            when {
                                chatTabButtonPriority1 > chatTabButtonPriority2 -> -1
                                chatTabButtonPriority1 < chatTabButtonPriority2 -> 1
                                else                    -> 0
                            }
                        })
        }
    }

    /**
     * Synchronous, like getMessageActionIntegrations. A missing attachment picker priority counts
     * as Integer.MIN_VALUE, which places it after every set priority; e.g. priorities 2, none, 7
     * give 7, 2, none.
     */
    fun getPickerIntegrations(): List<Integration> {
        return ArrayList(cache.values)
            .filter { it.attachmentPickerButton != null }
            .sortedWith(Comparator { integration1, integration2 ->
                val attachmentPickerPriority1 = if (integration1.properties.priorities.isPresent && integration1.properties.priorities.get().attachmentPickerPriority.isPresent)
                                                    integration1.properties.priorities.get().attachmentPickerPriority.get()
                                                else
                                                    Integer.MIN_VALUE
                val attachmentPickerPriority2 = if (integration2.properties.priorities.isPresent && integration2.properties.priorities.get().attachmentPickerPriority.isPresent)
                                                    integration2.properties.priorities.get().attachmentPickerPriority.get()
                                                else
                                                    Integer.MIN_VALUE
                // On equal or both-missing priorities the names are compared case-sensitively, so
                // those names must be non-null.
                when {
                    attachmentPickerPriority1 > attachmentPickerPriority2 -> -1
                    attachmentPickerPriority1 < attachmentPickerPriority2 -> 1
                    // in case priorities are equals or absent we sort by name
                    else                                                  -> integration1.name!!.compareTo(integration2.name!!)
                }
            })
    }

    /*
     * Returns a list of {@link Integration} that provide {@link SlashCommand}s.
     */
    fun getIntegrationsWithSlashCommands(): List<Integration> {
        // Also reads the map without waiting for the initial load; order follows the map's
        // iteration order, which ConcurrentHashMap leaves unspecified.
        return ArrayList(cache.values)
                .filter { it.slashCommand != null }
    }

    /**
     * putIfAbsent keeps any entry already cached under the same id, for instance one fetched by
     * getIntegrationById while the load ran, instead of overwriting it with the stored copy.
     */
    private fun getFromStoreAndPopulateMap(): ListenableFuture<List<Integration>> {
        return integrationsDao.getAllIntegrationsAsync().onSuccess { integrations ->
                    for (integration in integrations) {
                        cache.putIfAbsent(integration.id, integration)
                    }
                }.onFailure { t -> logger.debug("Failure in getting integrations from store: {}", t) }
    }

    private fun getAllIntegrations(): ListenableFuture<List<Integration>> {
        return scheduleAfterInitialPopulation(object : PostInitialisationScheduler<List<Integration>> {


            override fun apply(): ListenableFuture<List<Integration>> {
                // Copies the values so callers filter a snapshot rather than a live view of the
                // map.
                return Futures.immediateFuture(ArrayList(cache.values))
            }
        })
    }

    /**
     * Does not wait for the initial load. A cache hit completes immediately; a miss asks the DAO
     * and caches the result unless another entry for that id arrived first.
     */
    fun getIntegrationById(id: String): ListenableFuture<Integration> {
        val existing = cache[id]
        return if (existing != null) Futures.immediateFuture(existing) else integrationsDao.getIntegrationByIdAsync(id).onSuccess { fetched -> cache.putIfAbsent(id, fetched) }
    }

    fun updateIntegrations(
        toBeAddedOrUpdated: List<Integration>,
        toBeDeleted: List<Integration>
    ): ListenableFuture<UpdateIntegrationsResult> {
        return scheduleAfterInitialPopulation(object : PostInitialisationScheduler<UpdateIntegrationsResult> {


            override fun apply(): ListenableFuture<UpdateIntegrationsResult> {
                // Added and updated entries go into the map before the DAO write, so reads see
                // them at once. Removals happen only for the integrations the DAO result reports
                // as deleted, once the write succeeds.
                for (integration in toBeAddedOrUpdated) { cache.put(integration.id, integration) }
                return integrationsDao.updateIntegrationsAsync(toBeAddedOrUpdated, toBeDeleted).onSuccess { result: UpdateIntegrationsResult ->
                            for (integration in result.deletedIntegrations) {
                                cache.remove(integration.id)
                            }
                        }.onFailure { t -> logger.debug("Failed to update integrations: ", t) }
            }
        })
    }

    /**
     * Clears the map immediately, without waiting for the initial load or for the DAO delete to
     * finish.
     */
    fun deleteAllIntegrations(): ListenableFuture<Int> {
        cache.clear()
        return integrationsDao.deleteAllIntegrationsAsync()
    }

    fun addIntegration(integration: Integration): ListenableFuture<Long> {
        return scheduleAfterInitialPopulation(object : PostInitialisationScheduler<Long> {


            override fun apply(): ListenableFuture<Long> {
                // putIfAbsent returns null only for an id not yet cached. An existing id leaves
                // the cached entry untouched, skips the DAO and yields -1.
                return if (cache.putIfAbsent(integration.id, integration) == null)
                    integrationsDao.addIntegrationAsync(integration)
                else
                    Futures.immediateFuture(-1L)
            }
        })
    }

    fun addAllIntegrations(integrations: List<Integration>): ListenableFuture<List<Long>> {
        return scheduleAfterInitialPopulation(object : PostInitialisationScheduler<List<Long>> {


            override fun apply(): ListenableFuture<List<Long>> {
                // Only ids new to the map are inserted, and an id repeated within the list counts
                // once. E.g. [a, b, a] with a and b unknown inserts [a, b]; if every id is already
                // cached, the DAO receives an empty list.
                val insert = ArrayList<Integration>()
                for (integration in integrations) {
                    if (cache.putIfAbsent(integration.id, integration) == null)
                        insert.add(integration)
                }
                return integrationsDao.addIntegrationsAsync(insert)
            }
        })
    }

    /**
     * Answers from the map as it is now. On a miss it starts an asynchronous fetch to fill the map
     * and ignores its result, so this call still returns absent and a later call may find the
     * entry.
     */
    fun getCachedIntegrationById(id: String): Optional<Integration> {
        val integrationOptional = Optional.fromNullable(cache[id])
        if (!integrationOptional.isPresent) {
            getIntegrationById(id)
        }
        return integrationOptional
    }

    /**
     * While the initial load is pending, the action is chained to it, and a failed load fails the
     * returned future without running the action. Once the load has completed, whether or not it
     * succeeded, the action runs at once on the calling thread.
     */
    private fun <T> scheduleAfterInitialPopulation(scheduler: PostInitialisationScheduler<T>): ListenableFuture<T> {
        if (!integrationsFuture.isDone) {
            return Futures.transform(integrationsFuture, AsyncFunction<List<Integration>, T> {
                scheduler.apply()
            })
        } else {
            // Catching here gives the immediate path the same contract as the chained one: an
            // exception from apply becomes a failed future instead of being thrown to the caller.
            try {
                return scheduler.apply()
            } catch (e: Exception) {
                return Futures.immediateFailedFuture(e)
            }
        }
    }

    companion object {
        private val logger: Logger = LoggerFactory.getTrimmer(CachingIntegrationsStore::class.java, "integrations")

        /**
         * Case-insensitive by name; every name in the list must be non-null.
         */
        private fun sortIntegrationsLexicographically(list: MutableList<Integration>) {
            Collections.sort(list) { o1, o2 -> o1.name!!.compareTo(o2.name!!, true) }
        }

        /**
         * Higher appLauncherButtonPriority first; the caller passes only integrations that have
         * that priority set.
         */
        private fun sortLauncherButtonIntegrationsByPriority(list: MutableList<Integration>) {
            Collections.sort(list, Comparator<Integration> { o1, o2 ->
                val priority1 = if (o1.properties.priorities.isPresent && o1.properties.priorities.get().appLauncherButtonPriority.isPresent)
                                    o1.properties.priorities.get().appLauncherButtonPriority.get()
                                else
                                    Integer.MAX_VALUE
                val priority2 = if (o2.properties.priorities.isPresent && o2.properties.priorities.get().appLauncherButtonPriority.isPresent)
                                    o2.properties.priorities.get().appLauncherButtonPriority.get()
                                else
                                    Integer.MAX_VALUE

                when {
                    priority1 > priority2 -> -1
                    priority1 < priority2 -> 1
                    else                  -> 0
                }
            })
        }
    }

    /**
     * Kotlin runs property initialisers and init blocks in source order, so cache and
     * integrationsDao are already set when the load starts here. Moving this block above them
     * would make the load see uninitialised fields.
     */
    init {
        integrationsFuture = getFromStoreAndPopulateMap()
    }

    /**
     * Deferred action handed to scheduleAfterInitialPopulation; apply may throw, and the scheduler
     * turns that into a failed future.
     */
    interface PostInitialisationScheduler<T> {
        @Throws(Exception::class)
        fun apply(): ListenableFuture<T>
    }
}
