/*
 * Result kinds that a search can request or return, each with a lowercase wire name used for JSON
 * in both directions.
 */
package to.go.talrolor.web.flockback.methods.search;

import to.talk.droid.notification.JsonStringBasedTypeConverter;

public enum SearchType {
  CONTACT("contact"),
  CHANNEL("channel"),
  BOT("bot"),
  ME("me"),
  IMPORTED("imported"),
  UNKNOWN("unknown");

  private String _searchTypeString;

  SearchType(String searchTypeString) {
    _searchTypeString = searchTypeString;
  }

  /**
   * Returns the wire name, not the constant name, so CHANNEL prints as "channel".
   */
  public String toString() {
    return _searchTypeString;
  }

  public static class SearchTypeEnumTypeConverter extends JsonStringBasedTypeConverter<SearchType> {
    @Override
    public SearchType getFromString(String s) {
      // Matching ignores case, so "Channel" reads as CHANNEL. Anything unmatched, null included,
      // becomes UNKNOWN.
      for(SearchType searchType : SearchType.values()) {
        if(searchType.toString().equalsIgnoreCase(s))
          return searchType;
      }
      return SearchType.UNKNOWN;
    }

    @Override
    public String convertToString(SearchType object) {
      return object.toString();
    }
  }
}
