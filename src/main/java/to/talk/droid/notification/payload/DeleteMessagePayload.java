/*
 * Holds a message-deletion notice: conversation id, sid, timestamp and deleted sids, on top of
 * FlockMessagePayload's team and type. The public constructor checks its input, while the
 * package-private empty one lets this package's mapper create an instance and fill the fields
 * directly.
 */
package to.talk.droid.notification.payload;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.common.base.Strings;

import java.util.Collections;
import java.util.List;

@JsonObject
public class DeleteMessagePayload extends FlockMessagePayload {

    public DeleteMessagePayload(long timestamp, List<String> deletedSids, String conversationJid, String sid,
            String team, int type) {
        super(team, type);
        // Both ids must be non-empty, so a sid of "" or null throws before any field is set.
        if (Strings.isNullOrEmpty(conversationJid) || Strings.isNullOrEmpty(sid)) {
            throw new IllegalArgumentException(
                    "conversationJid:" + conversationJid + ", sid:" + sid + " should both be non-empty");
        }
        _timestamp = timestamp;
        // A null list becomes an empty one, so getDeletedSids does not return null for objects
        // built by this constructor.
        _deletedSids = deletedSids == null ? Collections.emptyList() : deletedSids;
        _conversationJid = conversationJid;
        _sid = sid;
    }

    @SuppressWarnings("unused")
    DeleteMessagePayload() {

    }

    @JsonField(name = "stimestamp")
    long _timestamp;
    @JsonField(name = "deleted_sids")
    List<String> _deletedSids;
    @JsonField(name = "conversation_jid")
    String _conversationJid;
    @JsonField(name = "sid")
    String _sid;


    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (!(o instanceof DeleteMessagePayload)) { return false; }
        DeleteMessagePayload that = (DeleteMessagePayload) o;
        // Only the four fields declared here are compared; team and type from the parent play no
        // part.
        if (_timestamp != that._timestamp) { return false; }
        if (!_deletedSids.equals(that._deletedSids)) { return false; }
        if (!_conversationJid.equals(that._conversationJid)) { return false; }
        return _sid.equals(that._sid);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit timestamp into an int by XOR of its high and low halves, then mixes in
        // the other fields with factor 31, in the same order as equals.
        int result = (int) (_timestamp ^ (_timestamp >>> 32));
        result = 31 * result + _deletedSids.hashCode();
        result = 31 * result + _conversationJid.hashCode();
        result = 31 * result + _sid.hashCode();
        return result;
    }

    public long getTimestamp() {
        return _timestamp;
    }

    public List<String> getDeletedSids() {
        return _deletedSids;
    }

    public String getConversationJid() {
        return _conversationJid;
    }

    public String getSid() {
        return _sid;
    }

    @Override
    public String toString() {
        return "DeleteMessagePayload{" +
                "_conversationJid='" + _conversationJid + '\'' +
                ", _sid='" + _sid + '\'' +
                ", _timestamp=" + _timestamp +
                ", _deletedSids=" + _deletedSids +
                "}";
    }
}
