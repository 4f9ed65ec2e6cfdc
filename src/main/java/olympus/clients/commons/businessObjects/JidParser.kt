/*
 * Turns jid strings into Jid objects. Short forms with a user or group prefix are mapped onto the
 * configured domains, and every other string is passed to Jid.getJid.
 */
package olympus.clients.commons.businessObjects

import java.util.regex.Pattern

class JidParser(private val groupJidDomain: String, private val userJidDomain: String) {

    fun parse(jidString: String): Jid {
        if (JID_PATTERN.matcher(jidString).matches()) {
            val jidParts = jidString.split(SEPARATOR)
            when (jidParts[0]) {
                // For example "u:alice" splits into ["u", "alice"] and becomes Jid("alice",
                // userJidDomain, null).
                USER_JID_PREFIX -> return Jid(jidParts[1], userJidDomain, null)
                GROUP_JID_PREFIX -> return Jid(jidParts[1], groupJidDomain, null)
            }
        }

        return Jid.getJid(jidString)
    }

    /**
     * Returns null both for null input and when parsing throws.
     */
    fun safeParse(jidString: String?) = try {
        jidString?.let { parse(jidString) }
    } catch (ex: Exception) { null }

    companion object {
        private const val USER_JID_PREFIX = "u"
        private const val GROUP_JID_PREFIX = "g"
        private const val SEPARATOR = ":"
        private val JID_PATTERN = Pattern.compile("[$USER_JID_PREFIX,$GROUP_JID_PREFIX]$SEPARATOR.+")
    }
}
