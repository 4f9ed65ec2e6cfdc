/*
 * Builds a non-POST request to getRingerConfig at version v5.0, whose response is read as
 * RingerConfig. It takes no arguments, and its only URL parameter is flockClient, set to the
 * shared client value.
 */
package to.go.velrilia.client.request

import olympus.clients.commons.proteus.ProteusRequest
import to.go.velrilia.client.api.VulcanApi.FLOCK_CLIENT
import to.go.velrilia.client.api.VulcanApi.FLOCK_CLIENT_VALUE
import to.go.velrilia.client.response.RingerConfig

class GetRingerConfigRequest : ProteusRequest<RingerConfig>() {
    override fun getRequestSpecificPath() = REQUEST_SPECIFIC_PATH
    override fun getResponseClass() = RingerConfig::class.java
    override fun getTenantVersion() = TENANT_VERSION
    override fun isMethodPost() = false

    init {
        _urlParams[FLOCK_CLIENT] = FLOCK_CLIENT_VALUE
    }

    companion object {
        private const val REQUEST_SPECIFIC_PATH = "getRingerConfig"
        private const val TENANT_VERSION = "v5.0"
    }
}
