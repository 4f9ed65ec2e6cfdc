/*
 * Builds a Proteus GET request to the getTeamLevelPrivilege path for a team's post-delete policy,
 * filling guid, team id and token as URL parameters in init and naming TeamPostDeletePolicy as the
 * response type.
 */
package to.go.pellevio.requests

import olympus.clients.commons.proteus.ProteusRequest

import to.go.pellevio.responses.TeamPostDeletePolicy

class TeamPostDeletePolicyRequest(
        guid: String,
        teamId: Long,
        token: String
) : ProteusRequest<TeamPostDeletePolicy>() {

    init {
        _urlParams[KEY_GUID] = guid
        // The team id is sent as plain decimal text, e.g. 42 becomes "42", not as a groups
        // address.
        _urlParams[KEY_TEAM_ID] = teamId.toString()
        _urlParams[KEY_TOKEN] = token
    }

    override fun getResponseClass(): Class<TeamPostDeletePolicy> = TeamPostDeletePolicy::class.java

    override fun getTenantVersion(): String = TENANT_VERSION

    override fun getRequestSpecificPath(): String = REQUEST_PATH

    override fun isMethodPost(): Boolean = false

    companion object {
        private const val REQUEST_PATH = "getTeamLevelPrivilege"
        /**
         * Same tenant version as the channel preferences request.
         */
        private const val TENANT_VERSION = "5.0"

        private const val KEY_GUID = "guid"
        private const val KEY_TEAM_ID = "teamId"
        private const val KEY_TOKEN = "token"
    }
}
