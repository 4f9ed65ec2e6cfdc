/*
 * Builds the home screen for a host activity. onCreate inflates the main layout with data binding
 * and wires up the toolbar, drawer, floating button and profile header. It then fills a tab strip
 * and a pager with chat, group and apps pages, plus a default integration page when needed. Two
 * listeners keep tab taps and page swipes in step, and each change re-skins the tab's custom icon
 * between active and inactive drawables. Two observable counters feed the badges in the chats and
 * groups icons. The injected initial data store supplies the name, status and integration flag, so
 * injection must happen before those are read.
 */
package to.go.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.common.base.Strings;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.nispok.snackbar.enums.SnackbarType;

import javax.inject.Inject;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.preinit.InitialDataStore;
import to.go.solrovan.ChatsTabIconBinding;
import to.go.solrovan.GroupsTabIconBinding;
import to.go.solrovan.MainBinding;
import to.go.ui.activeChats.ActiveChatsControllerFragment;
import to.go.ui.apps.AppsFragment;
import to.go.ui.apps.DefaultIntegrationFragment;
import to.go.ui.directory.NestedTabsLayoutFragment;
import to.go.ui.invite.InviteIntentManager;
import to.go.ui.search.SearchActivity;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.ui.utils.BaseActivity;
import to.talk.ui.utils.UIStateHelper;

public class PreHomePseudoActivity extends PseudoActivity {
    private static final String TARGET_HOME = "home";
    private static final Logger _logger = LoggerFactory.getTrimmer(PreHomePseudoActivity.class, TARGET_HOME);

    /**
     * Set by the injection call at the start of onCreate and read later by populateTabs and
     * displayInitialActionBarData, so both must run after that call.
     */
    @Inject
    InitialDataStore _initialDataStore;

    /**
     * These indexes follow the order pages are added in populateTabs: chats first at 0, groups
     * second at 1.
     */
    public static final int GROUPS_TAB = 1;
    public static final int ACTIVE_CHATS_TAB = 0;
    /**
     * Intent extra key that onActivityResult reads to get the snackbar text.
     */
    public static final String KEY_SNACKBAR_TEXT = "snackbar_text";

    /**
     * Bound into the chats tab icon in onCreate, so each set, for example through
     * updateUnreadChatsCounter, updates that badge.
     */
    public @NonNull ObservableInt unreadChatsCounter = new ObservableInt();
    /**
     * Bound into the groups tab icon in onCreate; making the groups tab active resets it to zero.
     */
    public @NonNull ObservableInt activeGroupsCount = new ObservableInt();

    private DrawerLayout _drawerLayout;
    private ActionBarDrawerToggle _actionBarDrawerToggle;

    /**
     * These icon bindings and the apps icon view are created once in onCreate and reused on every
     * re-skin, so each tab type has a single icon view instance.
     */
    private @Nullable ChatsTabIconBinding _chatsTabIconBinding;
    private @Nullable GroupsTabIconBinding _groupsTabIconBinding;
    private @Nullable View _integrationsTabIconView;
    private NavDrawerViewModel _viewModel;
    private MainBinding _mainBinding;

    private BaseActivity _activity;
    private TextView _statusMsgView;
    private FloatingActionButton _floatingActionButton;
    private ViewPager _viewPager;
    private Toolbar _toolbar;
    private TabLayout _tabLayout;

    public PreHomePseudoActivity (BaseActivity activity)
    {
        super(activity);
        _activity = activity;
    }

    public MainBinding getMainBinding() {
        return _mainBinding;
    }

    public void updateUnreadChatsCounter(int unreadChatsCounter)
    {
        this.unreadChatsCounter.set(unreadChatsCounter);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate();
        _logger.debug("onCreate, {}", savedInstanceState);
        // Injection comes first because populateTabs and displayInitialActionBarData below read
        // _initialDataStore.
        GotoApp.getAppStartComponent().inject(this);


        _mainBinding =(MainBinding) DataBindingUtil.setContentView(_activity, R.layout.main);
        _integrationsTabIconView = LayoutInflater.from(_activity).inflate(R.layout.apps_tab_icon, null);
        // Both tab icon bindings must exist before populateTabs, which attaches their root views
        // to the tabs.
        _chatsTabIconBinding = ChatsTabIconBinding.inflate(_activity.getLayoutInflater());
        _chatsTabIconBinding.setUnreadChatsCounter(unreadChatsCounter);
        _groupsTabIconBinding = GroupsTabIconBinding.inflate(_activity.getLayoutInflater());
        _groupsTabIconBinding.setActiveGroupsCount(activeGroupsCount);
        _viewModel = new NavDrawerViewModel();
        _mainBinding.setViewModel(_viewModel);
        // Applies the view model binding at once, so the layout is bound before the views below
        // are looked up.
        _mainBinding.executePendingBindings();
        _drawerLayout = _mainBinding.drawerLayout;
        _activity.removeBackgroundDrawable();

        _statusMsgView = (TextView) findViewById(R.id.display_status_message_view);
        _floatingActionButton= (FloatingActionButton) findViewById(R.id.home_fab);
        _floatingActionButton.setOnClickListener(getFABClickListener());

        _viewPager = (ViewPager) findViewById(R.id.pager);
        // initializeActionBar sets _toolbar, which addProfileOnClickListener and
        // displayInitialActionBarData then search for child views.
        initializeActionBar();
        addProfileOnClickListener();

        _tabLayout = (TabLayout) findViewById(R.id.tabs);
        populateTabs();
        displayInitialActionBarData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // inflate menu
        getMenuInflater().inflate(R.menu.main_activity_actions, menu);
        return true;
    }

    /**
     * Returns true if the back press was consumed by closing the drawer.
     */
    public boolean onBackPressed()
    {
        //dismiss the hamburger, if it is open.
        if (_drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            _drawerLayout.closeDrawer(Gravity.LEFT);
            return true;
        }
        // The drawer was not open, so the press is not consumed and is left to the caller.
        return false;
    }

    /**
     * Installs the toolbar as the action bar with its title hidden and the home button shown with
     * the menu drawable instead of the up arrow.
     */
    private void initializeActionBar() {
        _toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(_toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.menu);
    }

    private void displayInitialActionBarData()
    {
        // Name and status are filled in only when initial data is present; otherwise these views
        // keep whatever the layout gives them.
        if(GotoApp.getAppStartComponent().getInitialDataService().isInitialDataPresent()) {
            ((TextView)_toolbar.findViewById(R.id.display_status_name_view))
                    .setText(_initialDataStore.getName());
            ((TextView)findViewById(R.id.display_status_message_view))
                    .setText(_initialDataStore.getStatus());
        }
    }

    private void populateTabs() {

        // setupWithViewPager below rebuilds the tab list from the adapter, so the final tab count
        // follows the adapter: three pages, or four with the default integration page.
        final TabLayout.Tab chatsTab = _tabLayout.newTab();
        final TabLayout.Tab groupTab = _tabLayout.newTab();
        final TabLayout.Tab appsTab = _tabLayout.newTab();
        _tabLayout.addTab(chatsTab);
        _tabLayout.addTab(groupTab);
        _tabLayout.addTab(appsTab);
        // The adapter sets itself as the pager's adapter in its constructor, and the order of
        // addTab calls fixes the positions used by the icon and description switches.
        final TabsAdapter adapter = new TabsAdapter(_activity, _viewPager);

        adapter.addTab(new ActiveChatsControllerFragment());
        adapter.addTab(new NestedTabsLayoutFragment());
        adapter.addTab(new AppsFragment());

        boolean shouldShowDefaultIntegrationTab;

        // Once app init is complete, the team component's helper decides; before that, the flag
        // saved in the initial data store is used.
        if (GotoApp.isAppInitComplete()) {
            shouldShowDefaultIntegrationTab = GotoApp.getTeamComponent().getDefaultIntegrationTabHelper().shouldShowDefaultIntegrationTab();
        } else {
            shouldShowDefaultIntegrationTab = _initialDataStore.isDefaultIntegrationAvailable();
        }

        if (shouldShowDefaultIntegrationTab) {
            final TabLayout.Tab appTab = _tabLayout.newTab();
            _tabLayout.addTab(appTab);
            adapter.addTab(new DefaultIntegrationFragment());
        }

        _tabLayout.setupWithViewPager(_viewPager);

        // The first tab starts selected, so it gets the active icon and every other tab the
        // inactive one. With four tabs, index 3 gets a content description but no custom icon,
        // because the icon switches only handle positions 0 to 2.
        for(int i = 0; i < _tabLayout.getTabCount(); i++){
            TabLayout.Tab tab = _tabLayout.getTabAt(i);
            if(i == 0){
                setActiveIconForTab(tab);
            } else {
                setInactiveIconForTab(tab);
            }
            setContentDescriptionForTab(tab);
        }

        _viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int arg0) { }

            public void onPageScrolled(int arg0, float arg1, int arg2) { }

            public void onPageSelected(int position) {
                // Keeps the tab strip in step with swipes; selecting the tab also triggers the tab
                // listener below, which swaps the icons.
                _tabLayout.getTabAt(position).select();

                Fragment fragment = adapter.getItem(position);
                // A page fragment that tracks its UI state and is not stopped has onResume called
                // directly, so it can refresh when it becomes the visible page.
                if ((fragment instanceof UIStateHelper) && (!((UIStateHelper) fragment).isStopped()))
                {
                    fragment.onResume();
                }
            }
        });

        // The base listener moves the pager to the tapped tab; each override calls super first and
        // then re-skins the tab's icon.
        _tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(_viewPager){
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                setActiveIconForTab(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                super.onTabUnselected(tab);
                setInactiveIconForTab(tab);
            }
        });
    }

    /**
     * Descriptions cover positions 0 to 3, which includes the optional fourth tab; any other
     * position gets none.
     */
    private void setContentDescriptionForTab(TabLayout.Tab tab) {
        int position = tab.getPosition();
        switch (position) {
            case 0:
                tab.setContentDescription(_activity.getString(R.string.main_tabLbl_chat));
                break;
            case 1:
                tab.setContentDescription(_activity.getString(R.string.main_tabLbl_groups));
                break;
            case 2:
                tab.setContentDescription(_activity.getString(R.string.main_tabLbl_apps));
                break;
            case 3:
                tab.setContentDescription(_activity.getString(R.string.main_tabLbl_default_app));
                break;
        }
    }

    private void setActiveIconForTab(TabLayout.Tab tab) {
        int position = tab.getPosition();
        switch (position) {
            case 0:
                setCustomLayoutForChatsTabIcon(tab, R.drawable.flock_active_tab, R.color.white);
                break;
            case 1:
                setCustomLayoutForGroupsTabIcon(tab, R.drawable.group_active_tab, false);
                break;
            case 2:
                setCustomLayoutForAppsTabIcon(tab, R.drawable.apps_active_tab, R.drawable.apps_tab_active_oval_notification_dot);
                break;
        }
    }

    private void setInactiveIconForTab(TabLayout.Tab tab) {
        int position = tab.getPosition();
        switch (position) {
            case 0:
                setCustomLayoutForChatsTabIcon(tab, R.drawable.flock_inactive_tab, R.color.chat_tab_inactive_color);
                break;
            case 1:
                setCustomLayoutForGroupsTabIcon(tab, R.drawable.group_inactive_tab, true);
                break;
            case 2:
                setCustomLayoutForAppsTabIcon(tab, R.drawable.apps_inactive_tab, R.drawable.apps_tab_inactive_oval_notification_dot);
                break;
        }
    }

    private void setCustomLayoutForChatsTabIcon(TabLayout.Tab tab, int iconDrawable, int textColor) {
        // Detaches the shared icon view, updates it, then attaches it to the tab again.
        tab.setCustomView(null);
        _chatsTabIconBinding.chatsIcon.setImageResource(iconDrawable);
        // getColor takes a color resource id, so textColor must be an R.color value, not a packed
        // color.
        _chatsTabIconBinding.chatsCounter.setTextColor(getResources().getColor(textColor));
        tab.setCustomView(_chatsTabIconBinding.getRoot());
    }

    private void setCustomLayoutForAppsTabIcon(TabLayout.Tab tab, int iconDrawable, int badgeDrawable) {
        tab.setCustomView(null);
        ((ImageView) _integrationsTabIconView.findViewById(R.id.app_tab_icon)).setImageResource(iconDrawable);
        ((ImageView)_integrationsTabIconView.findViewById(R.id.appsTabBadge)).setImageResource(badgeDrawable);
        tab.setCustomView(_integrationsTabIconView);
    }

    private void setCustomLayoutForGroupsTabIcon(TabLayout.Tab tab, int iconDrawable, boolean isInactiveState) {
        tab.setCustomView(null);
        // Making the groups tab active clears its badge counter; the inactive state leaves the
        // count as it is.
        if(!isInactiveState) {
            activeGroupsCount.set(0);
        }
        _groupsTabIconBinding.groupTabIcon.setImageResource(iconDrawable);
        tab.setCustomView(_groupsTabIconBinding.getRoot());
    }

    private void addProfileOnClickListener() {
        // Tapping the name and status area opens DisplayStatusActivity.
        _toolbar.findViewById(R.id.display_status_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // go to profile view
                Intent intent = new Intent(_activity, DisplayStatusActivity.class);
                startActivity(intent);
            }
        });
    }

    private @NonNull
    View.OnClickListener getFABClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The floating button opens the search screen.
                openActivity(SearchActivity.class);
            }
        };
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only the two invite request codes are handled, and only with RESULT_OK and non-null
        // data; every other result is ignored.
        if((requestCode== InviteIntentManager.REQUEST_CODE_INVITE_SELECTOR ||requestCode==InviteIntentManager.REQUEST_CODE_TEAM_MEMBER_INVITE) && data!=null && resultCode == Activity.RESULT_OK){
        String snackbartext = data.getStringExtra(KEY_SNACKBAR_TEXT);
        // A null or empty extra shows no snackbar.
        if (!(Strings.isNullOrEmpty(snackbartext))) {
            SnackbarManager.show(
                    Snackbar.with(_activity)
                            .type(SnackbarType.MULTI_LINE)
                            .text(snackbartext));
        }
    }
    }

}
