/*
 * Separator row for the search list: it inflates its layout into itself and finds the text view
 * once, then shows the item's string resource on each setSeparatorItem so SearchAdapter can reuse
 * it.
 */
package to.go.ui.search;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import to.go.R;
import to.go.ui.search.items.SeparatorItem;

public class SeparatorView extends FrameLayout {
  private final TextView _textView;

  public SeparatorView(Context context) {
    super(context);

    View.inflate(context, R.layout.search_list_separator, this);
    _textView = (TextView) findViewById(R.id.separator_text);
  }

  public void setSeparatorItem(SeparatorItem separatorItem) {
    final int textResId = separatorItem.getTextResId();
    _textView.setText(textResId);
  }
}
