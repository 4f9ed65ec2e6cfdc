/*
 * Reports a call action for a room to publishCallEvent, version v5.0, as a POST whose response
 * class is Void. The room ID, action, event token and client name are constructor properties
 * annotated for Gson, so their JSON keys are the shared VulcanApi names and "action". Unlike the
 * other requests, nothing is put into _urlParams.
 */
package to.go.velrilia.client.request

import com.google.gson.annotations.SerializedName
import olympus.clients.commons.proteus.ProteusRequest
import to.go.velrilia.client.api.VulcanApi.FLOCK_CLIENT
import to.go.velrilia.client.api.VulcanApi.FLOCK_EVENT_TOKEN
import to.go.velrilia.client.api.VulcanApi.ROOM_ID

class PublishCallEventRequest(@SerializedName(ROOM_ID) private val roomID: String,
                              @SerializedName("action") private val action: Action,
                              @SerializedName(FLOCK_EVENT_TOKEN) private val flockEventToken: String,
                              @SerializedName(FLOCK_CLIENT) private val flockClient: String = "android") :
        ProteusRequest<Void>() {

    override fun getRequestSpecificPath() = REQUEST_SPECIFIC_PATH

    override fun getResponseClass() = Void::class.java

    override fun getTenantVersion() = TENANT_VERSION

    override fun isMethodPost() = true

    override fun httpError(statusCode: Int, responseBody: String?): Throwable = when (statusCode) {
        401 -> Exception.InvalidJWTException()
        404 -> Exception.InvalidRoomIdException()
        else -> super.httpError(statusCode, responseBody)
    }

    /**
     * Gson writes each constant under its SerializedName, so CALL_ACCEPTED becomes "CallAccepted".
     */
    enum class Action {
        @SerializedName("CallAccepted") CALL_ACCEPTED,
        @SerializedName("CallRejected") CALL_REJECTED,
        @SerializedName("CallWaiting") CALL_WAITING,
        @SerializedName("CallSilenced") CALL_SILENCED
    }

    /**
     * Inside this class, Exception names this sealed type, so the base is written as
     * java.lang.Exception. httpError maps 401 and 404 to its two subclasses.
     */
    sealed class Exception : java.lang.Exception() {
        class InvalidJWTException : Exception()
        class InvalidRoomIdException : Exception()
    }

    companion object {
        private const val REQUEST_SPECIFIC_PATH = "publishCallEvent"
        private const val TENANT_VERSION = "v5.0"
    }
}
