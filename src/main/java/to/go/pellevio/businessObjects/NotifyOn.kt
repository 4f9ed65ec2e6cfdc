/*
 * Maps each notification level to three mention flags and converts it to and from its constant
 * name for JSON, falling back to ALL_MESSAGES whenever a name is missing or unknown.
 */
package to.go.pellevio.businessObjects

import to.talk.droid.json.util.JsonStringTypeConverter

enum class NotifyOn(val notifySelfMention: Boolean, val notifyAllMention: Boolean, val notifyOnlineMention: Boolean) {
    ALL_MESSAGES(true, true, true),

    MENTIONS(true, true, true),

    DIRECT_MENTION(true, false, false);

    class NotifyOnTypeConverter : JsonStringTypeConverter<NotifyOn>() {
        override fun convertToString(value: NotifyOn?): String = value.toString()

        override fun getFromString(value: String?): NotifyOn = getNotifyOn(value)
    }

    companion object {
        /**
         * valueOf is case-sensitive, so "mentions" throws IllegalArgumentException and yields
         * ALL_MESSAGES, as does a null value written out as the text "null".
         */
        fun getNotifyOn(notifyOnValue: String?): NotifyOn = try {
            notifyOnValue?.let { valueOf(it) } ?: ALL_MESSAGES
        } catch (exception: IllegalArgumentException) {
            ALL_MESSAGES
        } catch (exception: NullPointerException) {
            ALL_MESSAGES
        }
    }
}
