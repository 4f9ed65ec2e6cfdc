package to.go.ui.tabbedtray;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter where each page is the tray of the tab at that index; the page key is the Tab
 * itself.
 */
class TabAdapter extends PagerAdapter {

    private final List<Tab> _tabs = new ArrayList<>();

    public void addTab(Tab tab) {
        _tabs.add(tab);
        // Pager must be told the count changed or it throws on mismatch.
        notifyDataSetChanged();
    }

    public void removeTab(Tab tab) {
        _tabs.remove(tab);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return _tabs.size();
    }

    @Override
    public int getItemPosition(Object object) {
        int position = _tabs.indexOf(object);
        return position >= 0 ? position : POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Tab keys stay valid after addTab/removeTab shifts the list; getItemPosition remaps them.
        return ((Tab) object).getTray().equals(view);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // getTray() lazily builds the tray on first use, so pages are created only when the pager
        // asks for them.
        Tab tab = _tabs.get(position);
        container.addView(tab.getTray());
        return tab;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(((Tab) object).getTray());
    }

    public Tab getTab(int position) {
        return _tabs.get(position);
    }

    public int getTabPosition(Tab tab) {
        return _tabs.indexOf(tab);
    }

    public List<Tab> getAllTabs() {
        return _tabs;
    }
}
