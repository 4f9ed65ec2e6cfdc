/*
 * Sends pre-auth analytics events through the Medusa client and keeps the ones that fail so they
 * can be retried. publishEvent attaches the shared device and app properties, picks an identifier
 * for the request, and persists the event to the store if the request fails. Building the service
 * subscribes to foreground and network-state changes. Whenever the app is in the foreground and
 * connected, every stored event is taken out of the store and published again, so one that fails
 * again goes back into the store.
 */
package to.go.talrolor.analytics.medusa

import android.content.Context

import arda.utils.network.NetworkInfoProvider
import arda.utils.network.NetworkState

import com.google.common.base.Strings

import olympus.clients.proteus.medusa.client.MedusaClient
import olympus.clients.proteus.medusa.request.Event
import olympus.clients.proteus.medusa.request.MedusaPreAuthEventRequest

import to.go.talrolor.accounts.AccountsManager
import to.go.talrolor.analytics.appsFlyer.AppsFlyerTracker
import to.talk.app.AppForegroundMonitor
import to.talk.exception.onFailure
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory
import to.talk.utils.event.EventHandler

class MedusaPreAuthEventService(private val medusaClient: MedusaClient,
                                private val medusaPreAuthPropertiesHelper: MedusaPreAuthPropertiesHelper,
                                private val medusaPreAuthEventsStore: MedusaPreAuthEventsStore,
                                private val networkInfoProvider: NetworkInfoProvider,
                                private val appForegroundMonitor: AppForegroundMonitor,
                                private val accountsManager: AccountsManager,
                                private val context: Context) {

    private val logger: Logger = LoggerFactory.getTrimmer(MedusaAccountEvents::class.java, "medusa")

    /**
     * Assigned during init by subscribeForPublishingPendingEvents. It must be set before it is
     * registered with the network provider.
     */
    private lateinit var networkStateHandler: EventHandler<NetworkState>

    init {

        subscribeForPublishingPendingEvents()
    }

    private fun subscribeForPublishingPendingEvents() {
        // Republishes only when the app comes to the foreground and the cached connectivity
        // already reports connected. The network handler below covers the opposite order.
        appForegroundMonitor.addForegroundEventHandler { b ->
            if (b == true && networkInfoProvider.cachedIsConnectedState) {
                publishAllPendingEvents()
            }
        }

        // The handler is weakly referenced, so a strong reference to it is kept in a field.
        networkStateHandler = EventHandler { state ->
            if (state === NetworkState.Connected && appForegroundMonitor.isInForeground) {
                publishAllPendingEvents()
            }
        }
        networkInfoProvider.addWeaklyReferencedNetworkStateHandler(networkStateHandler)
    }

    private fun publishAllPendingEvents() {
        // The store is emptied before the loop. An event that fails again is added back through
        // persistEvent on its own, so it is not stored twice.
        val events = medusaPreAuthEventsStore.getAndClearAllPendingEvents()
        for (event in events) {
            publishEvent(event)
        }
    }

    fun publishEvent(event: Event) {
        // Properties are gathered at each attempt, so a retried event carries the device and
        // network state from the time of that attempt.
        event.addCustomProperties(medusaPreAuthPropertiesHelper.preAuthPropertiesMap)

        val accountId = accountsManager.getCurrentAccountComponent().getAccountService().getAccountId()
        val medusaPreAuthEventRequest: MedusaPreAuthEventRequest
        // A null or empty account ID, for example "" before signup, falls back to the tracking ID.
        if (Strings.isNullOrEmpty(accountId)) {
            val uniqueTrackingId = AppsFlyerTracker.getUniqueTrackingId(context)
            medusaPreAuthEventRequest = MedusaPreAuthEventRequest(event, uniqueTrackingId)
        } else {
            medusaPreAuthEventRequest = MedusaPreAuthEventRequest(event, accountId)
        }

        val requestFuture = medusaClient.makeRequest(medusaPreAuthEventRequest)
        // Success needs no handling. On failure the event is kept so the next
        // foreground-and-connected trigger can resend it.
        requestFuture.onFailure { throwable ->
            logger.debug("error in publishing pre auth event", throwable)
            medusaPreAuthEventsStore.persistEvent(event)
        }
    }

}
