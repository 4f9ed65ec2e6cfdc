/*
 * Decoded form of a search request: an optional query text and the kinds of result wanted. The
 * static block registers the SearchType converter before any instance is built. After JSON
 * parsing, the parse hook guarantees that the type list is not null.
 */
package to.go.talrolor.web.flockback.methods.search;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.google.common.base.Optional;
import com.google.common.base.Strings;

import java.util.Collections;
import java.util.List;

@JsonObject
public class SearchRequestPayload {
  static {
    LoganSquare.registerTypeConverter(SearchType.class, new SearchType.SearchTypeEnumTypeConverter());
  }
  @JsonField(name = "query")
  String _query;

  @JsonField(name = "types")
  List<SearchType> _searchTypes;

  public SearchRequestPayload() {}

  public SearchRequestPayload(String query, List<SearchType> searchTypes) {
    _query = query;
    _searchTypes = searchTypes;
  }

  public Optional<String> getQuery() {
    // A null query and an empty query both come back absent.
    return Optional.fromNullable(Strings.emptyToNull(_query));
  }

  public List<SearchType> getSearchTypes() {
    return _searchTypes;
  }

  @OnJsonParseComplete
  void onJsonParseComplete() {
    if(_searchTypes == null) {
      _searchTypes = Collections.emptyList();
    }
  }
}
