package to.go.ui.directory;

import android.view.View;

import androidx.databinding.ObservableInt;

/**
 * Holds the selected tab index for data binding; the click handlers set it to 0, 1 or 2, and
 * observers see each change.
 */
public class NestedTabsViewModel
{
	public final ObservableInt selectedTab = new ObservableInt(0);

	public void onFirstTabClicked(View view)
	{
		selectedTab.set(0);
	}

	public void onSecondTabClicked(View view)
	{
		selectedTab.set(1);
	}

	public void onThirdTabClicked(View view)
	{
		selectedTab.set(2);
	}

}
