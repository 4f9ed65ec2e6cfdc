package olympus.clients.messaging.businessObjects.message

import java.util.Comparator

/**
 * Orders Messages by their timestamp; Messages with the same timestamp are ordered by
 * their 'client id'.
 */
class MessageComparator : Comparator<Message> {

    override fun compare(leftMessage: Message, rightMessage: Message): Int {
        // Equal messages return 0 at once, keeping the ordering consistent with equals.
        if (leftMessage == rightMessage) {
            return 0
        }

        var result: Int
        val leftTime = leftMessage.time
        val rightTime = rightMessage.time
        val leftCid = leftMessage.messageId.cid
        val rightCid = rightMessage.messageId.cid
        // Equal timestamps fall back to the client id, so only messages with the same time and id
        // compare as 0.
        result = if (leftTime == rightTime) {
            // messages have same timestamp: order by client ID
            leftCid.compareTo(rightCid)
        } else if (leftTime < rightTime) {
            -1
        } else {
            1
        }
        return result
    }
}
