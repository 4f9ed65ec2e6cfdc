/*
 * Holds a domain name with its discovered integration ids and timestamp, and converts the id list
 * to and from a JSON array string with Gson.
 */
package to.go.calbenex.businessObjects

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

data class DomainDiscoveredDetails(

    var domainName: String = "",

    var integrationIds: List<String>? = mutableListOf(),

    var lastDiscoveredTimestamp: Long? = 0
) {
    // Stores the integration id list as a JSON array string
    class TypeConverters {
        fun integrationsIdsFromString(integrationIds: String): List<String> {
            // The TypeToken carries the full generic type so that Gson builds a list of strings
            // rather than untyped elements.
            return Gson().fromJson(
                integrationIds,
                object : TypeToken<ArrayList<String?>?>() {}.type
            )
        }

        fun integrationsIdsToString(integrationIds: List<String>): String? {
            return Gson().toJson(integrationIds)
        }
    }
}
