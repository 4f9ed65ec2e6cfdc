/*
 * Request that reports chat-open actions for a user to the addUserAction path, with the user and
 * actions fields written under their Gson names. Its response class is Void, so callers get no
 * payload back.
 */
package to.go.normerix.client.request

import com.google.gson.annotations.SerializedName

class AddUserAction(
    token: String,
    guid: String,
    @SerializedName(USER) private val user: String,
    @SerializedName(ACTIONS) private val actions: Actions
) : HebeRequest<Void>(token, guid) {
    // Following classes are serialized into the following json:
    //   "actions": {
    //       "CHAT_OPEN": [{
    //           "peer": "<username>",
    //           "count": 1
    //       }]
    //   }
    class Actions(
        @SerializedName("CHAT_OPEN")
        private val actionEntryList: List<ActionEntry>
    )

    /**
     * One entry per peer, holding that peer and its count, as in the JSON sketch above.
     */
    class ActionEntry(@SerializedName("peer") private val peer: String, @SerializedName("count") private val count: Int)

    override fun getRequestSpecificPath() = "addUserAction"
    override fun getResponseClass(): Class<Void>? {
        return Void::class.java
    }

    companion object {
        private const val USER = "user"
        private const val ACTIONS = "actions"
    }
}
