/*
 * Splits the ids of the messages being deleted into sids and cids, drops null or empty values, and
 * records whether every message had a sid.
 */
package olympus.clients.messaging.businessObjects.message;

import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The messages a delete message removes. A message not yet acked by the server has a cid but no
 * sid; the server can only delete messages by sid.
 */
public class DeletionAttribute {

    private final List<String> _deletedSids;
    private final List<String> _deletedCids;
    private final boolean _allSidsPresent;

    public DeletionAttribute(List<MessageId> messageIds) {
        List<String> sids = new ArrayList<>(messageIds.size());
        List<String> cids = new ArrayList<>(messageIds.size());
        boolean allSidsPresent = true;
        for (MessageId messageId : messageIds) {
            // One message can add to both lists, to one, or to neither. For example, (sid "s1",
            // cid "c1") and (no sid, cid "c2") give sids [s1], cids [c1, c2] and allSidsPresent
            // false. An empty input gives two empty lists and true.
            if (Strings.isNullOrEmpty(messageId.getSid())) {
                allSidsPresent = false;
            } else {
                sids.add(messageId.getSid());
            }
            if (!Strings.isNullOrEmpty(messageId.getCid())) {
                cids.add(messageId.getCid());
            }
        }
        // Both lists are wrapped as unmodifiable, so the getters cannot be used to change what is
        // deleted.
        _deletedSids = Collections.unmodifiableList(sids);
        _deletedCids = Collections.unmodifiableList(cids);
        _allSidsPresent = allSidsPresent;
    }

    public List<String> getDeletedSids() {
        return _deletedSids;
    }

    public List<String> getDeletedCids() {
        return _deletedCids;
    }

    /**
     * True when every deleted message has a sid, so the delete can be sent now.
     */
    public boolean allSidsPresent() {
        return _allSidsPresent;
    }

    @Override
    public String toString() {
        return "DeletionAttribute{_deletedSids=" + _deletedSids + ", _deletedCids=" + _deletedCids + "}";
    }
}
