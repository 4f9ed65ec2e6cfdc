/*
 * Keeps the typed search text exactly as given, so the hint row can offer it back for inviting.
 */
package to.go.ui.search.items;

/**
 * The text typed into search, offered as an email address to invite when nothing else matched.
 */
public class HintItem {
  private final String _query;

  public HintItem(String query) {
    _query = query;
  }

  public String getQuery() {
    return _query;
  }
}
