/*
 * A FlockBackResponse that adds a search-result payload under the JSON key payload, with the
 * remaining fields inherited from the parent class.
 */
package to.go.talrolor.web.flockback.methods.searchChannelMembers;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import to.go.talrolor.web.flockback.beans.FlockBackResponse;

@JsonObject
public class SearchChannelMembersResponse extends FlockBackResponse {
    @JsonField(name = "payload")
    SearchChannelMembersResponsePayload _payload;

    public SearchChannelMembersResponse(String data, String flagKey, SearchChannelMembersResponsePayload payload) {
        super(data, flagKey);
        _payload = payload;
    }

    /**
     * Protected, yet still reachable by the JSON mapper because the mapper is in the same package.
     */
    protected SearchChannelMembersResponse() {}
}
