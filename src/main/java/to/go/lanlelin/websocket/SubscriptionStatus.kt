/*
 * Maps subscription result strings to statuses for JSON, with UNKNOWN for null or unmatched text.
 */
package to.go.lanlelin.websocket

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter

enum class SubscriptionStatus(val status: String) {
    SUCCESS("Success"),
    UNAUTHORIZED("Unauthorized"),
    ERROR("Error"),
    UNKNOWN("Unknown");

    class SubscriptionStatusTypeConverter : StringBasedTypeConverter<SubscriptionStatus>() {
        /**
         * With no toString override the enum name is written, e.g. SUCCESS as "SUCCESS", not
         * "Success"; null becomes "UNKNOWN".
         */
        override fun convertToString(`object`: SubscriptionStatus?): String {
            return if (`object` != null) {
                `object`.toString() ?: SubscriptionStatus.UNKNOWN.toString()
            } else SubscriptionStatus.UNKNOWN.toString()
        }

        override fun getFromString(string: String?): SubscriptionStatus {
            return SubscriptionStatus.Companion.getSubscriptionStatus(string)
        }
    }

    companion object {
        /**
         * Compares against status ignoring case, so the "SUCCESS" written above still reads back
         * as SUCCESS; null matches nothing and gives UNKNOWN.
         */
        fun getSubscriptionStatus(status: String?): SubscriptionStatus {
            for (subscriptionStatus in SubscriptionStatus.values()) {
                if (subscriptionStatus.status.equals(status, ignoreCase = true)) {
                    return subscriptionStatus
                }
            }
            return SubscriptionStatus.UNKNOWN
        }
    }
}
