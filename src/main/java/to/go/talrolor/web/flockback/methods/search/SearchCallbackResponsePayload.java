/*
 * Holds the hits of a search reply. _results is package-private, so the mapper in this package
 * reads and sets it directly.
 */
package to.go.talrolor.web.flockback.methods.search;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * The search hits of a "search" reply, in the provider's order, under "result".
 */
@JsonObject
public class SearchCallbackResponsePayload {
  @JsonField(name = "result")
  List<WebviewSearchResult> _results;

  public SearchCallbackResponsePayload() {
  }

  /**
   * The list is kept as passed, not copied.
   */
  public SearchCallbackResponsePayload(List<WebviewSearchResult> results) {
    _results = results;
  }
}
