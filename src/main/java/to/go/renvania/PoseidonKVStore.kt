/*
 * Keeps a persisted list of message IDs under one JSON key. Each change reads the whole list,
 * edits it and writes it back. Every method is synchronized on the instance, so two
 * read-modify-write calls can't interleave.
 */
package to.go.renvania

import android.content.Context
import to.talk.kvstore.JsonKVStore

class PoseidonKVStore(context: Context, name: String) : JsonKVStore(context, "", name) {

    @Synchronized
    fun removeMessageIds(messageIds: List<String>) {
        val jsonList = getJsonList(MESSAGE_IDS_KEY, String::class.java)
        jsonList.removeAll(messageIds)
        putJsonList(MESSAGE_IDS_KEY, jsonList, String::class.java)
    }

    @Synchronized
    fun storeMessageIds(messageIds: List<String>) {
        val jsonList = getJsonList(MESSAGE_IDS_KEY, String::class.java)
        // Duplicates are kept: storing an ID twice adds two entries, and removeMessageIds later
        // drops both.
        jsonList.addAll(messageIds)
        putJsonList(MESSAGE_IDS_KEY, jsonList, String::class.java)
    }

    @Synchronized
    fun getMessageIds(): List<String> {
        return getJsonList(MESSAGE_IDS_KEY, String::class.java)
    }

    companion object {
        private const val MESSAGE_IDS_KEY = "messageIds"
    }
}
