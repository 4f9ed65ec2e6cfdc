/*
 * Base dialog with a helper that caps a list's height so that long lists scroll instead of
 * stretching the dialog.
 */
package to.go.ui.utils.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

public class ListViewCustomFragmentDialog extends CustomFragmentDialog {

	private static final double HEIGHT_MULTIPLIER = 5.4;
	private static final int MAX_ITEMS_IN_VIEW = 5;
	private static final double EXTRA_HEIGHT_ADDER = 0.4;

	protected static void limitListViewHeight(ListView listView, BaseAdapter adapter) {
		// Only lists with more than five rows are capped. The first row is measured unconstrained,
		// and the list height is set to 5.4 rows; e.g. a 100 px row gives 540 px, leaving part of
		// a sixth row visible.
		if (adapter.getCount() > MAX_ITEMS_IN_VIEW) {
			View listItem = adapter.getView(0, null, listView);
			listItem.measure(0, 0);
			int heightSum = (int) (listItem.getMeasuredHeight() * HEIGHT_MULTIPLIER);
			LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				heightSum
			);
			listView.setLayoutParams(linearLayoutParams);
		}
	}
}
