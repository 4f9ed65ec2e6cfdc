/*
 * Asks the getRoomInfo endpoint, version v5.0, for one room's details. It sends the event token
 * and room ID as URL parameters and does not use POST.
 */
package to.go.velrilia.client.request

import olympus.clients.commons.proteus.ProteusRequest
import to.go.velrilia.client.api.VulcanApi.FLOCK_EVENT_TOKEN
import to.go.velrilia.client.api.VulcanApi.ROOM_ID
import to.go.velrilia.client.response.GetRoomInfoResponse

class GetRoomInfoRequest(flockEventToken: String, roomId: String)
    : ProteusRequest<GetRoomInfoResponse>() {

    override fun getRequestSpecificPath() = REQUEST_SPECIFIC_PATH

    override fun getResponseClass() = GetRoomInfoResponse::class.java

    override fun isMethodPost() = false

    override fun getTenantVersion() = TENANT_VERSION

    /**
     * Reuses GetRoomTokenRequest's exception types, so one catch can handle both calls: 401 gives
     * InvalidTokenException, 404 gives RoomDoesNotExistException, and any other status falls
     * through to the base handling.
     */
    override fun httpError(statusCode: Int, responseBody: String?): Throwable = when (statusCode) {
        401 -> GetRoomTokenRequest.InvalidTokenException()
        404 -> GetRoomTokenRequest.RoomDoesNotExistException()
        else -> super.httpError(statusCode, responseBody)
    }

    init {
        _urlParams[FLOCK_EVENT_TOKEN] = flockEventToken
        _urlParams[ROOM_ID] = roomId
    }

    companion object {
        private const val REQUEST_SPECIFIC_PATH = "getRoomInfo"
        private const val TENANT_VERSION = "v5.0"
    }
}
