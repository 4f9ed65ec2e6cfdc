/*
 * Holds the method names sent to the history service and a shared JSON parser used by the request
 * classes.
 */
package olympus.clients.batillus.request

import org.json.JSONException
import org.json.JSONObject

import to.talk.logging.LoggerFactory

object HistoryRequestMethods {

    const val GET_MESSAGES_FOR_UIDS = "getMessages"
    const val SYNC_CHATS = "syncChatsV3"
    const val GET_CHAT_STATUS = "getChatStatus"
    const val CONVERSATION_FETCH = "fetchRequest"
    private val logger = LoggerFactory.getTrimmer(
            HistoryRequestMethods::class.java, "batillus")


    /**
     * Logs the error and returns null instead of throwing on malformed input, so callers guard
     * with ?. and skip processing.
     */
    fun parseJson(jsonString: String): JSONObject? {
        var jsonObject: JSONObject
        try {
            jsonObject = JSONObject(jsonString)
        } catch (e: JSONException) {
            logger.error("invalid json received", e)
            return null
        }
        return jsonObject
    }
}
