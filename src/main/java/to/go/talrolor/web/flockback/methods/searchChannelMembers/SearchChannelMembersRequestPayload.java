/*
 * Holds a channel member search request: the channel id, the query text and the addSelf flag,
 * exposed through read-only getters.
 */
package to.go.talrolor.web.flockback.methods.searchChannelMembers;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class SearchChannelMembersRequestPayload {
    /**
     * Package-private so the JSON mapper in this package can set the fields without setters.
     */
    @JsonField(name = "channelId") String _channelId;
    @JsonField(name = "query") String _query;
    @JsonField(name = "addSelf") boolean _addSelf;

    public SearchChannelMembersRequestPayload(String channelId, String query, boolean addSelf) {
        _channelId = channelId;
        _query = query;
        _addSelf = addSelf;
    }

    /**
     * Needed by the JSON mapper, which creates an empty instance before filling its fields.
     */
    public SearchChannelMembersRequestPayload() {
    }

    public String getChannelId() {
        return _channelId;
    }

    public String getQuery() {
        return _query;
    }

    public boolean shouldAddSelf() {
        return _addSelf;
    }
}
