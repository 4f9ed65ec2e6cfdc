/*
 * Lists the message kinds with their wire strings and converts between them for JSON, treating
 * null or unmatched text as NONE.
 */
package to.go.lanlelin.websocket

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter

enum class MessageType(val type: String) {
    SUBSCRIPTION("Subscription"),
    UNSUBSCRIBE("Unsubscribe"),
    TOPIC_ITEM("TopicItem"),
    TOPIC_DIFF("TopicDiff"),
    NONE("None");

    /**
     * Returning the wire string makes converter output and lookup use the same text, e.g.
     * TOPIC_DIFF writes "TopicDiff".
     */
    override fun toString(): String {
        return type
    }

    class MessageTypeConverter : StringBasedTypeConverter<MessageType>() {
        override fun convertToString(`object`: MessageType?): String {
            return if (`object` != null) {
                `object`.toString() ?: MessageType.NONE.toString()
            } else MessageType.NONE.toString()
        }

        override fun getFromString(string: String?): MessageType {
            return MessageType.Companion.getMessageType(string)
        }
    }

    companion object {
        /**
         * Matching ignores case, so "topicdiff" gives TOPIC_DIFF; null or unknown text falls
         * through to NONE.
         */
        fun getMessageType(status: String?): MessageType {
            for (type in MessageType.values()) {
                if (type.toString().equals(status, ignoreCase = true)) {
                    return type
                }
            }
            return MessageType.NONE
        }
    }
}
