/*
 * User reference span. It writes its attributes into the opening tag and leaves out any attribute
 * whose value is empty.
 */
package to.go.welrira.spans

data class UserSpan(val userId: String = "", val group: String = "") : BasePeerSpan(SpanType.USER) {
    override val openingTag: String
        get() {
            val userIdAttribute = if (userId.isEmpty()) "" else " userId=\"$userId\""
            val groupAttribute = if (group.isEmpty()) "" else " group=\"$group\""
            // Example: userId u1 with an empty group gives <user userId="u1">.
            return "<user$userIdAttribute$groupAttribute>"
        }

    override val closingTag: String
        get() = "</user>"
}
