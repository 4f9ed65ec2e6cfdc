/*
 * Holds a string resource id rather than text, so callers resolve the title from resources
 * themselves.
 */
package to.go.ui.search.items;

import androidx.annotation.StringRes;

/**
 * A section title between groups of search results, e.g. "Open channels".
 */
public class SeparatorItem {
  private final int _textResId;

  public SeparatorItem(@StringRes int textResId) {
    _textResId = textResId;
  }

  @StringRes
  public int getTextResId() {
    return _textResId;
  }
}
