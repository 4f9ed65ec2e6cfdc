/*
 * Requests a room token from getRoomToken, version v5.0, sending the event token, room ID and an
 * optional user name as URL parameters. It also defines the exception types that httpError returns
 * for known statuses, and GetRoomInfoRequest uses them too.
 */
package to.go.velrilia.client.request

import olympus.clients.commons.proteus.ProteusRequest
import to.go.velrilia.client.api.VulcanApi.FLOCK_EVENT_TOKEN
import to.go.velrilia.client.api.VulcanApi.ROOM_ID
import to.go.velrilia.client.response.GetRoomTokenResponse

class GetRoomTokenRequest(flockEventToken: String, roomId: String, userName: String? = null)
    : ProteusRequest<GetRoomTokenResponse>() {
    override fun getRequestSpecificPath() = REQUEST_SPECIFIC_PATH

    override fun getResponseClass() = GetRoomTokenResponse::class.java

    override fun getTenantVersion() = TENANT_VERSION

    /**
     * Each known status becomes its own exception so callers can tell them apart. For example, 410
     * yields RoomClosedException and 403 yields ParticipantLimitExceededException, while other
     * statuses go to the base class.
     */
    override fun httpError(statusCode: Int, responseBody: String): Throwable = when (statusCode) {
        401 -> InvalidTokenException()
        404 -> RoomDoesNotExistException()
        410 -> RoomClosedException()
        403 -> ParticipantLimitExceededException()
        else -> super.httpError(statusCode, responseBody)
    }

    class InvalidTokenException : Exception()
    class RoomDoesNotExistException : Exception()
    class RoomClosedException : Exception()
    class ParticipantLimitExceededException : Exception()

    init {
        _urlParams[FLOCK_EVENT_TOKEN] = flockEventToken
        _urlParams[ROOM_ID] = roomId
        /**
         * Without a user name the key is omitted.
         */
        userName?.apply {
            _urlParams[USER_NAME] = userName
        }
    }

    companion object {
        private const val REQUEST_SPECIFIC_PATH = "getRoomToken"
        private const val TENANT_VERSION = "v5.0"
        private const val USER_NAME = "userName"
    }
}
