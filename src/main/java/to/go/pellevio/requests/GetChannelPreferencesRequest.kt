/*
 * Builds a Proteus GET request for a team's channel preferences, filling the guid, the team's
 * groups address and the token as URL parameters at construction and naming ChannelPreferences as
 * the response type.
 */
package to.go.pellevio.requests

import olympus.clients.commons.proteus.ProteusRequest

import to.go.pellevio.responses.ChannelPreferences

class GetChannelPreferencesRequest(
        guid: String,
        teamId: Long,
        token: String
) : ProteusRequest<ChannelPreferences>() {

    /**
     * Parameters are set once here, so each instance is bound to one guid, team and token.
     */
    init {
        _urlParams[KEY_GUID] = guid
        _urlParams[KEY_TO] = "$teamId@groups.go.to"
        _urlParams[KEY_TOKEN] = token
    }

    override fun getResponseClass(): Class<ChannelPreferences> = ChannelPreferences::class.java

    override fun getTenantVersion(): String = TENANT_VERSION

    override fun getRequestSpecificPath(): String = REQUEST_PATH

    override fun isMethodPost(): Boolean = false

    companion object {
        private const val REQUEST_PATH = "getChannelPreferences"
        private const val TENANT_VERSION = "5.0"

        private const val KEY_GUID = "guid"
        private const val KEY_TO = "to"
        private const val KEY_TOKEN = "token"
    }
}
