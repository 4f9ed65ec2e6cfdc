/*
 * Response bean for a searchContacts call: FlockBackResponse's return value and id, plus a payload
 * of contacts mapped under the JSON key payload.
 */
package to.go.talrolor.web.flockback.methods.searchContacts;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import to.go.talrolor.web.flockback.beans.FlockBackResponse;

@JsonObject
public class SearchContactsCallbackResponse extends FlockBackResponse {

    @JsonField(name = "payload")
    SearchContactsCallbackResponsePayload _payload;

    public SearchContactsCallbackResponse(String returnValue, String id, SearchContactsCallbackResponsePayload payload) {
        super(returnValue, id);
        _payload = payload;
    }

    /**
     * No-argument constructor that the JSON mapper uses before it fills the fields.
     */
    protected SearchContactsCallbackResponse() {
    }
}
