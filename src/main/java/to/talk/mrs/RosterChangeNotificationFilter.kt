/*
 * Defines the message filter for roster changes. It passes the listener and the
 * RosterChangeNotificationMessage class to OMessageFilter, names ROSTER_CHANGE as the single
 * required incoming type, and supplies a trimmer logger tagged "contacts".
 */
package to.talk.mrs

import kotlin.collections.listOf
import olympus.clients.messaging.oms.OIncomingMessageType
import olympus.clients.messaging.oms.OMessageFilter
import to.talk.droid.json.util.JsonFilter
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory

class RosterChangeNotificationFilter(listener: JsonFilter.Listener<RosterChangeNotificationMessage>)
    : OMessageFilter<RosterChangeNotificationMessage>(listener, RosterChangeNotificationMessage::class.java) {

    override fun getLogger(): Logger {
        return LoggerFactory.getTrimmer(RosterChangeNotificationFilter::class.java, "contacts")
    }

    override fun getRequiredTypes(): List<OIncomingMessageType> {
        return listOf(OIncomingMessageType.ROSTER_CHANGE)
    }
}
