/*
 * Builds the createRoom request at tenant version v5.0, whose response is read as
 * CreateRoomResponse. The constructor copies every argument into _urlParams, so the request is
 * complete as soon as it is built. Booleans are stored as their text, "true" or "false".
 */
package to.go.velrilia.client.request

import olympus.clients.commons.proteus.ProteusRequest
import to.go.velrilia.client.response.CreateRoomResponse

class CreateRoomRequest(flockEventToken: String, roomName: String? = null, chatGuid: String,
                        userName: String? = null, enableRecording: Boolean, chatName: String? = null,
                        startWithoutVideo: Boolean = false) : ProteusRequest<CreateRoomResponse>() {

    override fun getRequestSpecificPath() = REQUEST_SPECIFIC_PATH

    override fun getResponseClass() = CreateRoomResponse::class.java

    override fun getTenantVersion() = TENANT_VERSION

    /**
     * The required keys are always written, so every request carries both boolean flags, even when
     * startWithoutVideo keeps its default of false and is sent as "false".
     */
    init {
        _urlParams[FLOCK_EVENT_TOKEN] = flockEventToken
        _urlParams[CHAT_GUID] = chatGuid
        _urlParams[ENABLE_RECORDING] = enableRecording.toString()
        _urlParams[START_WITHOUT_VIDEO] = startWithoutVideo.toString()

        // Optional parameters
        roomName?.apply { _urlParams[ROOM_NAME] = roomName }
        // A null name leaves its key out entirely rather than sending an empty value, and roomName
        // above works the same way.
        userName?.apply { _urlParams[USER_NAME] = userName }
        chatName?.apply { _urlParams[CHAT_NAME] = chatName }
    }

    companion object {
        private const val REQUEST_SPECIFIC_PATH = "createRoom"
        private const val TENANT_VERSION = "v5.0"
        private const val FLOCK_EVENT_TOKEN = "flockEventToken"
        private const val CHAT_GUID = "chatGuid"
        private const val ENABLE_RECORDING = "enableRecording"
        private const val START_WITHOUT_VIDEO = "startWithoutVideo"
        private const val ROOM_NAME = "roomName"
        private const val USER_NAME = "userName"
        private const val CHAT_NAME = "chatName"
    }
}
