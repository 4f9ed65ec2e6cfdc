/*
 * Builds the request that acknowledges delivered notifications. It carries the message IDs, the
 * tenant version, the path segment and a Void response class.
 */
package to.go.renvania.client.request

import com.google.gson.annotations.SerializedName
import olympus.clients.commons.proteus.ProteusRequest

/**
 * SerializedName pins the JSON field name, so renaming the property leaves the wire format
 * unchanged.
 */
class NotificationDeliveredRequest(@SerializedName("messageIds") private val messageIds: List<String>) : ProteusRequest<Void>() {

    override fun getTenantVersion(): String {
        return TENANT_VERSION
    }

    override fun getRequestSpecificPath(): String {
        return REQUEST_SPECIFIC_PATH
    }

    override fun getResponseClass(): Class<Void> {
        return Void::class.java
    }

    companion object {
        private const val REQUEST_SPECIFIC_PATH = "notificationsDelivered"
        private const val TENANT_VERSION = "v5.0"
    }
}
