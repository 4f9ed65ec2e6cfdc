/*
 * Lays out a scrollable strip of Tab views, a separator and a ViewPager whose pages are the tabs'
 * trays, and keeps the selected tab and the pager page in sync both ways. The layout style from
 * attributes picks a vertical or horizontal arrangement and whether the strip comes before or
 * after the pager. A tab click calls setCurrentTab, which moves focus, sets the pager item and
 * scrolls the strip. A swipe arrives through onPageSelected, reports its direction to the
 * PageSwipeListener and then calls setCurrentTab. Tabs declared as XML children are moved into the
 * strip in onFinishInflate.
 */
package to.go.ui.tabbedtray;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import to.go.R;
import to.talk.ui.utils.BaseLinearLayout;

/**
 * Consists of a <c>TabStrip</c> and a <c>Tray</c>. The <c>TabStrip</c> is a <c>ViewGroup</c>
 * consisting of child <c>Tabs</c>and the <c>Tray</c> is a <c>ViewPager</c> that scrolls
 * through <c>Views</c> that each relate to a <c>Tab</c>.
 */
public class TabbedTray extends BaseLinearLayout {
    /**
     * Layout styles, compared with the integer read from the first TabbedTray attribute. TOP and
     * LEFT place the strip before the pager; BOTTOM and RIGHT place it after.
     */
    public static final int TOP = 0;
    public static final int BOTTOM = 1;
    public static final int LEFT = 2;
    public static final int RIGHT = 3;

    /**
     * A raw pixel count, used both as the default for getDimensionPixelSize and directly in the
     * constructor that has no attributes.
     */
    private static final int DEFAULT_TABSTRIP_THICKNESS = 48;

    private TabAdapter _tabAdapter;
    private ViewPager _tray;
    private View _tabStripScroller;
    /**
     * Null until the first addTab, which makes that tab current.
     */
    private Tab _currentTab;
    private LinearLayout _tabStrip;
    private PageSwipeListener _swipeListener;
    private int _layoutStyle;

    public TabbedTray(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabbedTray);
        // An absent attribute reads as 0, which is TOP.
        _layoutStyle = a.getInt(0, 0);
        int background = a.getInt(1, Color.WHITE);
        int tabThickness = a.getDimensionPixelSize(2, DEFAULT_TABSTRIP_THICKNESS);
        setBackgroundColor(background);
        init(_layoutStyle, tabThickness);
    }

    public TabbedTray(Context context) {
        super(context);
        init(TOP, DEFAULT_TABSTRIP_THICKNESS);
    }

    public void addTab(Tab tab) {
        // Clicking a tab selects it. This replaces any click listener already set on the tab view.
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentTab((Tab) v);
            }
        });
        _tabStrip.addView(tab);
        _tabAdapter.addTab(tab);
        // Only the first tab added becomes current on its own; later tabs wait for a click or a
        // swipe.
        if (_currentTab == null) {
            setCurrentTab(tab);
        }
    }

    public void setCurrentTab(Tab tab) {
        // Reselecting the current tab does nothing, which also ends the round trip through
        // onPageSelected.
        if (tab == null || tab.equals(_currentTab)) {
            return;
        }
        // Assigned before setCurrentItem, so when the pager reports this page, onPageSelected sees
        // the same old and new index. It then skips the swipe listener, and its setCurrentTab call
        // returns at once.
        _currentTab = tab;
        setFocus(tab);
        int position = _tabAdapter.getTabPosition(tab);
        _tray.setCurrentItem(position, true);
        scrollTabStrip(position);
    }

    public void removeTab(Tab tab) {
        _tabStrip.removeView(tab);
        // For the removed tab, the adapter's getItemPosition returns POSITION_NONE, so the pager
        // drops that page.
        _tabAdapter.removeTab(tab);
    }

    public void setTabStripBackground(Drawable background) {
        _tabStrip.setBackground(background);
    }

    public List<Tab> getAllTabs() {
        return _tabAdapter.getAllTabs();
    }

    /**
     * Set a listener for when a page in the tray's ViewPager is swiped
     */
    public void setPageSwipeListener(PageSwipeListener swipeListener) {
        _swipeListener = swipeListener;
    }

    private void setFocus(Tab tab) {
        // Every tab loses focus first, the target included, so only the target ends up focused.
        for (Tab otherTab : _tabAdapter.getAllTabs()) {
            otherTab.loseFocus();
        }
        tab.acquireFocus();
    }

    private void init(int layoutStyle, int tabStripThickness) {
        inflateView(layoutStyle);

        _tabStripScroller = findViewById(R.id.tabstrip_scroller);
        _tray = findViewById(R.id.tray);
        _tabStrip = findViewById(R.id.tabstrip);
        _tabAdapter = new TabAdapter();
        _tray.setAdapter(_tabAdapter);

        // inflateView method will set the layout parent of the tab strip so we need to
        // specify LayoutParams so that the scroller(tab strip's parent) will work properly
        if (layoutStyle == TOP || layoutStyle == BOTTOM) {
            _tabStrip.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, tabStripThickness));
            setOrientation(LinearLayout.VERTICAL);
        } else {
            _tabStrip.setLayoutParams(new FrameLayout.LayoutParams(tabStripThickness, LayoutParams.MATCH_PARENT));
            setOrientation(LinearLayout.HORIZONTAL);
        }
        attachPageChangeListener();
    }

    private void inflateView(int layoutStyle) {
        if (layoutStyle == TOP || layoutStyle == BOTTOM) {
            View.inflate(getContext(), R.layout.tabbed_tray_vertical, this);
        } else if (layoutStyle == LEFT || layoutStyle == RIGHT) {
            View.inflate(getContext(), R.layout.tabbed_tray_horizontal, this);
        }
    }

    private void attachPageChangeListener() {
        _tray.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // During a swipe, _currentTab still holds the old tab, so its index is the
                // previous page. For example, swiping from page 1 to page 2 calls
                // onPageIncrease(1, 2); setCurrentTab then updates focus and the strip scroll.
                onTabChanged(_tabAdapter.getTabPosition(_currentTab), position);
                Tab tab = _tabAdapter.getTab(position);
                setCurrentTab(tab);
            }

            private void onTabChanged(int previousIndex, int currentIndex) {
                if (previousIndex == currentIndex) {
                    return;
                }
                if (previousIndex > currentIndex) {
                    pageReduced(previousIndex, currentIndex);
                } else {
                    pageIncreased(previousIndex, currentIndex);
                }
            }
        });
    }

    private void pageReduced(int previousIndex, int currentIndex) {
        if (_swipeListener != null) {
            _swipeListener.onPageDecrease(previousIndex, currentIndex);
        }
    }

    private void pageIncreased(int previousIndex, int currentIndex) {
        if (_swipeListener != null) {
            _swipeListener.onPageIncrease(previousIndex, currentIndex);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // We should have custom tabs and a ViewPager as children of the tray. Add all these
        // back but in the right order instead of what the user may have specified.

        // First find the reference to the tabstrip separator
        View tabStripUnderline = findViewById(R.id.tabstrip_separator);

        // Now find all tab instances
        List<Tab> tabs = findAllTabs();

        // Next remove all views, both tabs and ViewPager
        removeAllViews();

        // Add the two to be the core of the TabbedTray behavior
        layout(_tabStripScroller, tabStripUnderline);

        // Finally, add the user specified Tabs to the tab strip
        addTabs(tabs);
    }

    /**
     * The first argument is the strip's scroller, not the strip itself; the strip stays inside the
     * scroller where init found it.
     */
    private void layout(View tabStrip, View separator) {
        if (_layoutStyle == TOP || _layoutStyle == LEFT) {
            addView(tabStrip);
            addView(separator);
            addView(_tray);
        } else {
            addView(_tray);
            addView(separator);
            addView(tabStrip);
        }
    }

    private void addTabs(List<Tab> tabs) {
        for (View v : tabs) {
            // Each tab goes through addTab, so all of them get the click listener and the first
            // XML tab becomes current.
            addTab((Tab) v);
        }
    }

    private List<Tab> findAllTabs() {
        List<Tab> list = new ArrayList<>();
        // Collected before removeAllViews so the references survive. Children that are not tabs
        // are not re-added unless layout adds them back.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Tab) {
                list.add((Tab) getChildAt(i));
            }
        }
        return list;
    }

    private void scrollTabStrip(int position) {
        if (_layoutStyle == TOP || _layoutStyle == BOTTOM) {
            int x = calculateScrollPositionX(position);
            // The cast follows the layout style: vertical layouts must hold a
            // HorizontalScrollView, horizontal ones a ScrollView.
            HorizontalScrollView scroller = (HorizontalScrollView) _tabStripScroller;
            scroller.smoothScrollTo(x, 0);
        } else {
            int y = calculateScrollPositionY(position);
            ScrollView scroller = (ScrollView) _tabStripScroller;
            scroller.smoothScrollTo(0, y);
        }
    }

    private int calculateScrollPositionX(int position) {
        int scrollerWidth = _tabStripScroller.getWidth();
        return calculateScrollPosition(_tabStrip.getWidth(), scrollerWidth, position);
    }

    private int calculateScrollPositionY(int position) {
        int scrollerHeight = _tabStripScroller.getHeight();
        return calculateScrollPosition(_tabStrip.getHeight(), scrollerHeight, position);
    }

    private int calculateScrollPosition(int tabStripLength, int scrollerLength, int position) {
        int tabCount = _tabAdapter.getCount();
        int maxScroll = tabStripLength - scrollerLength;
        // With zero or one tab there is nothing to spread, so the strip stays at 0.
        if (tabCount > 1) {
            // Spreads the scrollable excess evenly, so the first tab maps to 0 and the last to
            // maxScroll. For example, a strip of 1000 in a scroller of 400 with four tabs gives
            // 600 over three gaps, 200 per tab, so position 2 scrolls to 400. The division is
            // integer before the float conversion, so 601 over three gaps still gives 200.
            float scrollableAreaPerTab = maxScroll / (tabCount - 1);
            return (int) ((scrollableAreaPerTab * position) + 0.5);
        }
        return 0;
    }

    /**
     * Receives the page indices before and after a swipe. It is not called for selections made
     * through setCurrentTab.
     */
    public interface PageSwipeListener {
        public void onPageIncrease(int previousIndex, int currentIndex);

        public void onPageDecrease(int previousIndex, int currentIndex);
    }
}
