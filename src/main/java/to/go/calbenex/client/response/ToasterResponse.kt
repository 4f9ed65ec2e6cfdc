/*
 * Turns a "toasterResponse" packet into a ToasterResponse holding either plain text or an action
 * serialized as a JSON string. An action child wins over text. A packet with neither, or with
 * another name, gives an absent Optional.
 */
package to.go.calbenex.client.response

import com.google.common.base.Optional

import org.json.JSONObject

import to.talk.droid.parser.IPacket

/**
 * The private constructor leaves the factory as the only way in, and it always fills just one of
 * text and action.
 */
class ToasterResponse private constructor(val text: String?, val action: String? = null) {

    companion object {
        const val STANZA_NAME: String = "toasterResponse"
        private const val STANZA_TEXT: String = "text"
        private const val STANZA_ACTION: String = "action"

        @JvmStatic
        fun getToasterResponseFromPacket(toasterResponsePacket: IPacket): Optional<ToasterResponse> {
            if (!toasterResponsePacket.`is`(STANZA_NAME)) {
                return Optional.absent()
            }
            val textPacket = toasterResponsePacket.getChild(STANZA_TEXT)
            val actionPacket = toasterResponsePacket.getChild(STANZA_ACTION)

            // Null when the text child or its text is missing.
            val text = textPacket?.orNull()?.text?.orNull()
            return when {
                // When an action child exists, any text is dropped.
                actionPacket.isPresent -> Optional.of(
                    ToasterResponse(
                        text = null,
                        action = convertIPacketToJson(actionPacket.get()).toString()
                    )
                )
                text != null -> Optional.of(ToasterResponse(text = text))
                else -> Optional.absent()
            }
        }

        /**
         * Copies just five named attributes into a flat string map. Missing ones are left out, so
         * type "x" and url "u" alone give {"type":"x","url":"u"}. The "chat" and "screen" keys are
         * the ones OpenScreenActionConfig reads.
         */
        private fun convertIPacketToJson(packet: IPacket): JSONObject {
            val childrenMap = HashMap<String, String>()

            addPropertyIfPresent("type", packet, childrenMap)
            addPropertyIfPresent("url", packet, childrenMap)
            addPropertyIfPresent("sendContext", packet, childrenMap)
            addPropertyIfPresent("chat", packet, childrenMap)
            addPropertyIfPresent("screen", packet, childrenMap)

            return JSONObject(childrenMap)
        }

        private fun addPropertyIfPresent(key: String, packet: IPacket, map: HashMap<String, String>) {
            // An absent attribute gives null and adds nothing to the map.
            val attribute = packet.getAttribute(key).orNull()
            if (attribute != null) {
                map[key] = attribute
            }
        }
    }
}
