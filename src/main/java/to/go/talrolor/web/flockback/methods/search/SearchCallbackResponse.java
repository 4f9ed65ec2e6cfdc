/*
 * Search reply sent to the web view. The parent class carries the message name and the echoed
 * request, and this class adds the result payload under the JSON key "payload".
 */
package to.go.talrolor.web.flockback.methods.search;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import to.go.talrolor.web.flockback.beans.FlockBackResponse;

@JsonObject
public class SearchCallbackResponse extends FlockBackResponse {
  @JsonField(name = "payload")
  SearchCallbackResponsePayload _payload;

  protected SearchCallbackResponse() {
  }

  public SearchCallbackResponse(String messageName, String request, SearchCallbackResponsePayload payload) {
    super(messageName, request);
    _payload = payload;
  }
}
