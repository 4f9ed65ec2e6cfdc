/*
 * Backs a ViewPager with a growing list of fragment instances. Each addTab call appends a fragment
 * and notifies the pager, getItem returns the stored instance for a position, and every page title
 * is empty.
 */
package to.go.ui.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class TabsAdapter extends FragmentPagerAdapter {
    /**
     * Initial capacity matches the three fixed tabs; the list grows when a fourth page is added.
     */
    private final ArrayList<Fragment> _tabs = new ArrayList<>(3);

    public TabsAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity.getSupportFragmentManager());
    }

    /**
     * Also sets itself as the pager's adapter, so pages added later show up without further
     * wiring.
     */
    TabsAdapter(FragmentActivity fragmentActivity, ViewPager viewPager) {
        super(fragmentActivity.getSupportFragmentManager());
        viewPager.setAdapter(this);
    }

    public void addTab(Fragment fragment) {
        _tabs.add(fragment);
        // Notifying after each append makes the pager's page count follow the list size straight
        // away.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return _tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        return _tabs.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Empty titles leave the tab labels blank, because the home screen shows custom icon views
        // in the tabs.
        return "";
    }
}
