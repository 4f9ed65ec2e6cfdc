/*
 * Holds the method names used by history requests and a lenient JSON parser that the request
 * classes share.
 */
package to.go.lorbelix.client.request

import org.json.JSONException
import org.json.JSONObject

import to.talk.logging.Logger
import to.talk.logging.LoggerFactory

/**
 * Collection of constants for different methods use to request history.
 */
object HistoryRequestMethods {

    const val SYNC_CHATS = "syncChatsV3"
    const val GET_CHAT_STATUS = "getChatStatus"
    const val CONVERSATION_FETCH = "fetchRequest"
    const val GET_MESSAGES_FOR_UIDS = "getMessages"

    private val logger: Logger = LoggerFactory.getTrimmer(HistoryRequestMethods::class.java, "batillus")

    /**
     * Returns null instead of throwing on malformed input, after logging the error; callers treat
     * null as nothing to process.
     */
    fun parseJson(jsonString: String): JSONObject? {
        try {
            return JSONObject(jsonString)
        } catch (e: JSONException) {
            logger.error("invalid json received", e)
        }
        return null
    }
}
