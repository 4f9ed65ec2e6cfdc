/*
 * Runs the signed-in home screen as a pseudo-activity: the host BaseActivity forwards its
 * lifecycle, menu, intent and drawer callbacks here. onCreate injects team-scoped services, binds
 * the tabs, pager, drawer and status header, and then processes the launch intent. onStart and
 * onResume register handlers for sync state, self status, profile, network, default-integration
 * and active-group events, and onPause and onStop remove most of them again. The header shows a
 * spinner and text driven by sync state and the cached status, and a snackbar reflects network
 * loss. On stop, the current team, guest and settings flags are copied into the app-start initial
 * data store.
 */
package to.go.ui.home

import EldaRel.Producer

import android.content.Intent
import android.database.Cursor
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager

import arda.utils.network.NetworkState

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.common.base.Function
import com.google.common.base.Optional
import com.google.common.util.concurrent.ListenableFuture
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.willowtreeapps.hyperion.core.Hyperion

import dagger.Lazy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject

import olympus.clients.medusa.ResponsivenessTracker
import olympus.clients.zeus.api.response.CompleteProfile
import olympus.clients.zeus.api.response.TeamProfile

import to.go.R
import to.go.melberio.AccountService
import to.go.talrolor.ActiveChatsLoadEventManager
import to.go.talrolor.AppUtils
import to.go.talrolor.GotoApp
import to.go.talrolor.InAppUpdateManager
import to.go.talrolor.TeamSynchronizer
import to.go.talrolor.accounts.AccountsManager
import to.go.talrolor.analytics.uiAnalytics.AppEvents
import to.go.talrolor.analytics.uiAnalytics.NotificationEvents
import to.go.talrolor.analytics.uiAnalytics.SettingsEvents
import to.go.talrolor.analytics.uiAnalytics.TeamSwitchingEvents
import to.go.talrolor.components.team.TeamComponent
import to.go.talrolor.config.AppConfig
import to.go.talrolor.logging.FeedbackReporter
import to.go.talrolor.medusa.MedusaService
import to.go.talrolor.notifications.events.ConversationsList
import to.go.talrolor.onboarding.OnBoardingManager
import to.go.talrolor.settings.SettingsStore
import to.go.talrolor.ssotoken.SsoTokenService
import to.go.talrolor.teams.TeamsManager
import to.go.talrolor.utils.CallRecordingsHelper
import to.go.talrolor.utils.FlockAppStoreHelper
import to.go.talrolor.web.TestingWebifiedActivity
import to.go.solrovan.GroupsTabIconBinding
import to.go.solrovan.MainBinding
import to.go.pellevio.LastActiveGroupTimeInfo
import to.go.pellevio.service.GroupService
import to.go.calbenex.IntegrationsService
import to.go.calbenex.client.businessObjects.Integration
import to.go.calbenex.client.businessObjects.OpenWidgetActionConfig
import to.go.talbenor.TeamProfileService
import to.go.ui.SwitchTeamHelper
import to.go.ui.WebPagePreLoader
import to.go.ui.WebViewVersionChecker
import to.go.ui.accounts.ManageAccountsActivity
import to.go.ui.appAutoStart.AppAutoStartSettingsHelper
import to.go.ui.appAutoStart.NoOpAutoStartSettingsHelper
import to.go.ui.chatpane.events.MultipleNotificationVisibilityTimeEvent
import to.go.ui.chatpane.events.NotificationMessageVisibilityTimeEvent
import to.go.ui.contacts.AvatarView
import to.go.ui.invite.InviteIntentManager
import to.go.ui.invite.InviteViewModel
import to.go.ui.newchat.StartConversationActivity
import to.go.ui.newchat.StartConversationActivityIntentBuilder
import to.go.ui.settings.SettingsActivity
import to.go.ui.utils.DisplayStrings
import to.go.ui.utils.dialog.DndDialog
import to.go.ui.utils.openBrowser.OpenBrowserUtils
import to.go.pelrivio.UserProfileService
import to.talk.exception.CrashOnExceptionFutures
import to.talk.logging.LoggerFactory
import to.talk.ui.utils.BaseActivity
import to.talk.ui.utils.async.UIAsyncListenerPolicy
import to.talk.ui.utils.async.UICaller
import to.talk.ui.utils.async.UIThreadEventHandler
import to.talk.utils.event.EventHandler

/**
 * Gets its views from a nullable MainBinding, but onCreate and onDrawerOpened use !! on it, so a
 * host that passes null fails at the first use. wasAppAlive is only read, when a notification
 * visibility event is built from an intent.
 */
class PostHomePseudoActivity(val viewBinding : MainBinding?,
                             activity: BaseActivity,
                             private val wasAppAlive: AtomicBoolean)
    : PseudoActivity(activity), NavDrawerViewModel.TeamSwitcherListener {

    private val _logger = LoggerFactory.getTrimmer(PostHomePseudoActivity::class.java, "post-home")

    /**
     * Lazy-wrapped dependencies are only built on the first get() and reused after that, so
     * resolving them is deferred until a callback actually needs them.
     */
    @Inject
    lateinit var defaultIntegrationTabHelper: Lazy<DefaultIntegrationTabHelper>
    @Inject
    lateinit var integrationsService: Lazy<IntegrationsService>
    @Inject
    lateinit var teamProfileService: Lazy<TeamProfileService>
    @Inject
    lateinit var groupService: Producer<GroupService>
    @Inject
    lateinit var medusaService: MedusaService
    @Inject
    lateinit var settingsStore: SettingsStore
    @Inject
    lateinit var appEvents: AppEvents
    @Inject
    lateinit var feedbackReporter: FeedbackReporter
    @Inject
    lateinit var flockAppStoreHelper: Lazy<FlockAppStoreHelper>
    @Inject
    lateinit var callRecordingsHelper: Lazy<CallRecordingsHelper>
    @Inject
    lateinit var settingsEvents: SettingsEvents
    @Inject
    lateinit var teamsManager: Lazy<TeamsManager>
    @Inject
    lateinit var notificationEvents: NotificationEvents
    @Inject
    lateinit var teamSwitchingEvents: TeamSwitchingEvents
    @Inject
    lateinit var teamSynchronizer: Lazy<TeamSynchronizer>
    @Inject
    lateinit var appAutoStartSettingsHelper: AppAutoStartSettingsHelper
    @Inject
    lateinit var userProfileService: Lazy<UserProfileService>
    @Inject
    lateinit var onboardingManager: OnBoardingManager
    @Inject
    lateinit var accountsManager: AccountsManager
    @Inject
    lateinit var accountService: AccountService
    @Inject
    lateinit var ssoTokenService: SsoTokenService
    @Inject
    lateinit var switchTeamHelper: SwitchTeamHelper
    @Inject
    lateinit var responsivenessTracker: ResponsivenessTracker
    @Inject
    lateinit var activeChatsLoadEventManager: ActiveChatsLoadEventManager;

    /**
     * These handlers are built during construction, before onCreate runs inject. They only read
     * injected or lateinit fields when an event fires, so no event may arrive before onCreate.
     * Keeping each one in a field lets the same instance be removed later, and it also keeps
     * weakly referenced registrations alive.
     */
    private val defaultIntegrationSetHandler = getDefaultIntegrationSetHandler()
    private val appSyncHandler = getAppSyncHandler()
    private val statusHandler = getStatusHandler()
    private val profileFetchedHandler = getProfileFetchedListener()
    private val networkConnectivityHandler = getNetworkConnectivityHandler()
    private val activeGroupsUpdatedEventHandler = getActiveGroupsEventsHandlers()

    /**
     * Built on first use in onCreate. The drawer layout passed in is null when the binding is
     * null.
     */
    private val inAppUpdateManager : InAppUpdateManager by lazy {
        InAppUpdateManager(activity, viewBinding?.drawerLayout)
    }

    /**
     * Assigned in onCreate before injection. Every lifecycle method after onCreate relies on it
     * being set.
     */
    private lateinit var teamComponent: TeamComponent

    @Inject
    lateinit var inviteIntentManager: InviteIntentManager

    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager
    private lateinit var toolbar: Toolbar
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var floatingActionButton: FloatingActionButton
    /**
     * Set per incoming intent. It is cleared once onActiveChatsLoaded reports it complete, or in
     * onStop after it has been sent as FAILURE.
     */
    private var notificationVisibilityTimeEvent: MultipleNotificationVisibilityTimeEvent? = null
    private lateinit var actionBarDrawerToggle: ActionBarDrawerToggle

    private lateinit var progressBarConnecting: ProgressBar
    private lateinit var progressBarSyncing: ProgressBar
    private lateinit var statusMsgView: TextView
    private lateinit var integrationsTabIconView: View
    private lateinit var groupsTabIconBinding: GroupsTabIconBinding
    /**
     * Null until the first disconnected state arrives; makeSnackbar replaces it on each
     * disconnected update.
     */
    private var internetUnavailableSnackbar: Snackbar? = null
    /**
     * Created and registered in addEventHandlersForUpdateIntegrationBadgeEvents, and unregistered
     * in onDestroy.
     */
    private lateinit var integrationNotificationUpdateHandler: EventHandler<String>

    override fun onCreate() {
        super.onCreate()
        teamComponent = GotoApp.getTeamComponent()
        // Injection must come first, because every @Inject field below, and the menu preparation
        // triggered at invalidateOptionsMenu, reads injected services.
        teamComponent.inject(this)

        viewPager = findViewById(R.id.pager)
        toolbar = findViewById(R.id.toolbar)
        drawerLayout = viewBinding!!.drawerLayout
        floatingActionButton = findViewById(R.id.home_fab)

        val navDrawerViewModel = viewBinding!!.viewModel!!
        navDrawerViewModel.init(accountsManager, this)

        tabLayout = findViewById(R.id.tabs)
        // The layout is expected to give tab 2 (integrations) and tab 1 (groups) custom views, and
        // tab 1's view must be inflated through data binding. Otherwise the !! calls throw.
        integrationsTabIconView = tabLayout.getTabAt(INTEGRATIONS_TAB)!!.customView!!
        groupsTabIconBinding = DataBindingUtil.getBinding(tabLayout.getTabAt(GROUPS_TAB)!!.customView!!)!!
        // Triggers onPrepareOptionsMenu, which needs teamProfileService and
        // appAutoStartSettingsHelper to be injected already.
        invalidateOptionsMenu()
        addEventHandlersForUpdateIntegrationBadgeEvents()
        // Must run before any sync or status callback, because those write to the progress bars
        // and status text view assigned here.
        loadConnectingStatusView()
        // The toggle is extended so that each drawer opening refreshes the team list.
        // executePendingBindings then applies the resulting binding changes immediately instead of
        // on the next frame.
        actionBarDrawerToggle = object : ActionBarDrawerToggle(
                activity, drawerLayout, R.string.nav_drawer_open, R.string.nav_drawer_close) {
            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                this@PostHomePseudoActivity.onDrawerOpened()
                viewBinding!!.executePendingBindings()
            }
        }
        drawerLayout.addDrawerListener(actionBarDrawerToggle)
        // Aligns the toolbar indicator with the drawer's current open or closed state.
        actionBarDrawerToggle.syncState()
        // This may switch account and team and restart the app when the intent names a different
        // team.
        handleIntent(getIntent())
        checkAndPromptForWebViewVersion()
        checkAndPopulateDefaultIntegrationFragment()
        // Subscription to active-chat load events is deferred for 1000 ms after the activity has
        // loaded.
        runAfterActivityIsLoadedWithDelay(Runnable {
            activeChatsLoadEventManager.subscribeForEvents(medusaService);
        }, 1000)

        inAppUpdateManager.checkAndRequestUpdate()
    }

    /**
     * The current sync state is applied and the weak handler is registered only after
     * HISTORY_SYNC_DELAY_MILLIS (4000 ms). This matches the 4000 ms delay appSyncHandler adds to
     * each later change.
     */
    override fun onStart() {
        super.onStart()
        runAfterActivityIsLoadedWithDelay(Runnable{
            checkForAppSyncAndUpdate(teamSynchronizer.get().getAppSyncState())
            teamSynchronizer.get().addWeaklyReferencedSyncStateHandLer(appSyncHandler)
        }, HISTORY_SYNC_DELAY_MILLIS)

        // The in-app update check started in onCreate is followed up here on every start.
        inAppUpdateManager.checkUpdateStatus()
    }

    /**
     * The status, profile, default-integration and active-group handlers added here are removed in
     * onPause. The network handler is registered weakly and is held by the field
     * networkConnectivityHandler.
     */
    override fun onResume() {
        super.onResume()
        userProfileService.get().addProfileFetchedListener(profileFetchedHandler)
        teamComponent.getSelfStatusManager().addStatusListener(statusHandler)
        teamComponent.getNetworkInfoProvider()!!.addWeaklyReferencedNetworkStateHandler(networkConnectivityHandler)
        runAfterActivityIsLoadedWithDelay(Runnable {
            initializeStatus()
            // Pager item 0 is the active chats tab (see ARG_SWITCH_TO_ACTIVE_CHATS_TAB). While it
            // is visible, live-message and failed-message notifications are cleared and the
            // notification timestamps are moved to the last history sync time.
            if (viewPager.getCurrentItem() == 0) {
                teamComponent.getLiveMessagesNotificationManager().clearAllNotifications()
                teamComponent.getLiveMessagesNotificationManager().updateTimestamps(teamComponent.getHistoryService().get()!!.getLastHistorySyncTime())
                teamComponent.getFailedMessageNotificationManager().clearNotification()
            }
            // The cached status and current network state are applied directly, so the header and
            // snackbar are correct before any change event fires.
            val status = teamComponent.getSelfStatusManager().fetchCachedStatus()
            refreshStatusHeader(status)
            refreshActionBarWithUserData()
            checkForNetworkAndUpdate(teamComponent.getNetworkInfoProvider()!!.networkState)
        })
        teamComponent.getIntegrationsService().defaultIntegrationSetEventListeners.addEventHandler(defaultIntegrationSetHandler)
        groupService.get().addActiveGroupsFetchedEventHandler(activeGroupsUpdatedEventHandler)
        // The badge is recomputed on each resume, in addition to updates driven by the integration
        // notification listener.
        updateAppsTabNotificationBadge()
    }

    override fun onPause() {
        super.onPause()
        teamComponent.getSelfStatusManager().removeStatusListener(statusHandler)
        userProfileService.get().removeProfileFetchedListener(profileFetchedHandler)
        teamComponent.getIntegrationsService().defaultIntegrationSetEventListeners.removeEventHandler(defaultIntegrationSetHandler)
        groupService.get().removeActiveGroupsFetchedEventHandler(activeGroupsUpdatedEventHandler)
    }

    override fun onStop() {
        super.onStop()
        // A visibility event still pending at stop means the chat list never confirmed the
        // notified messages. It is reported as FAILURE once and then dropped.
        if (notificationVisibilityTimeEvent != null) {
            notificationVisibilityTimeEvent!!.sendEvent(NotificationMessageVisibilityTimeEvent.MessageVisibilityState.FAILURE)
            notificationVisibilityTimeEvent = null
        }
        // Pairs with the delayed registration in onStart.
        teamSynchronizer.get().removeSyncStateHandler(appSyncHandler)
        updateInitialData()

        inAppUpdateManager.unregisterListener()
    }

    /**
     * Not a lifecycle override; removes the listener that onCreate registered through
     * addEventHandlersForUpdateIntegrationBadgeEvents.
     */
    fun onDestroy() {
        integrationsService.get().removeIntegrationNotificationUpdateListener(integrationNotificationUpdateHandler)
    }

    /**
     * Hides items by capability: auto-start settings when the helper is the no-op variant, debug
     * screens unless AppConfig enables them, and new chat and invite for guest users. Returning
     * true keeps the menu displayed.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        if (appAutoStartSettingsHelper is NoOpAutoStartSettingsHelper) {
            menu.findItem(R.id.action_enable_notifications).isVisible = false
        }
        if (!AppConfig.shouldShowTestingWebifiedScreen()) {
            menu.findItem(R.id.testing_webified_activity).isVisible = false
        }
        if (!AppConfig.shouldShowHyperionOption()) {
            menu.findItem(R.id.open_hyperion).isVisible = false
        }
        if (teamProfileService.get().isUserGuest) {
            menu.findItem(R.id.action_start_new_chat).isVisible = false
            menu.findItem(R.id.action_invite).isVisible = false
        }

        val darkModeItem = menu.findItem(R.id.toggle_dark_mode)
        setDarkModeMenuItemText(darkModeItem)

        return true
    }

    /**
     * Each handled item returns true. Unhandled items go to the drawer toggle, which consumes the
     * home button to open the drawer and otherwise returns false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.view_call_recordings -> {
                // The call recordings page and the app store page are both opened in a browser
                // with an authenticated URL tagged with APP_REDIRECT_URI_SOURCE.
                OpenBrowserUtils.openBrowser(callRecordingsHelper.get().getCallRecordingsUrlWithAuth(APP_REDIRECT_URI_SOURCE), activity)
            }
            R.id.action_profile -> {
                openActivity(DisplayStatusActivity::class.java)
            }
            R.id.action_dnd -> {
                openDndDialog()
            }
            R.id.action_start_new_chat -> {
                val intent = StartConversationActivityIntentBuilder(StartConversationActivity.OpenedFrom.HOME_ACTIVITY).build(activity)
                startActivity(intent)
            }
            R.id.action_invite -> {
                inviteIntentManager.startActivity(activity, InviteViewModel.OpenedFrom.MENU)
            }
            R.id.action_app_store -> {
                OpenBrowserUtils.openBrowser(flockAppStoreHelper.get().getHomePageUrlWithAuth(APP_REDIRECT_URI_SOURCE), activity)
                appEvents.appStoreOpened()
            }
            R.id.action_settings -> {
                openActivity(SettingsActivity::class.java)
            }
            R.id.action_feedback -> {
                sendFeedback()
            }
            R.id.action_request_feature -> {
                requestFeature()
            }
            R.id.action_enable_notifications -> {
                appAutoStartSettingsHelper.launchAppAutoStartActivity(activity, true)
            }
            R.id.testing_webified_activity -> {
                startActivity(Intent(activity, TestingWebifiedActivity::class.java))
            }
            R.id.open_hyperion -> {
                Hyperion.open(activity)
            }
            R.id.toggle_dark_mode -> {
                // toggleDarkMode returns the new setting, which goes to analytics. The title is
                // then recomputed from the stored value.
                val newDarkModeSettingBoolean = settingsStore.toggleDarkMode()
                settingsEvents.darkModeChanged(newDarkModeSettingBoolean)
                setDarkModeMenuItemText(item)
            }
            else -> {
                return actionBarDrawerToggle.onOptionsItemSelected(item)
            }
        }
        return true
    }

    /**
     * The title names the mode the user would switch to: with dark mode enabled it reads "switch
     * to light mode", and otherwise "switch to dark mode".
     */
    private fun setDarkModeMenuItemText(item : MenuItem) {
        item.title = if(settingsStore.shouldEnableDarkMode()) {
            getString(R.string.main_overflowAction_switch_to_light_mode)
        } else {
            getString(R.string.main_overflowAction_switch_to_dark_mode)
        }
    }

    /**
     * Hides both spinners; the delayed sync updates show them again when needed.
     */
    private fun initializeStatus() {
        progressBarSyncing.visibility = View.GONE
        progressBarConnecting.visibility = View.GONE
    }

    /**
     * When the helper enables the default integration tab and tab 3 exists, the tab starts with
     * its inactive view. A listener then swaps in the active view on selection and the inactive
     * one on unselection. The ViewPagerOnTabSelectedListener superclass also moves the pager to
     * the selected tab.
     */
    private fun checkAndPopulateDefaultIntegrationFragment() {
        val showDefaultIntegrationTab = defaultIntegrationTabHelper.get().shouldShowDefaultIntegrationTab()
        if (showDefaultIntegrationTab) {
            val defaultIntegrationTabAt = tabLayout.getTabAt(DEFAULT_INTEGRATION_TAB)
            if (defaultIntegrationTabAt != null) {
                defaultIntegrationTabAt.customView = defaultIntegrationTabHelper.get().getDefaultIntegrationTabInactiveView(activity)
                tabLayout.addOnTabSelectedListener(object : TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        super.onTabSelected(tab)
                        if (tab.position == DEFAULT_INTEGRATION_TAB) {
                            // The custom view is cleared before the replacement is assigned, so
                            // each swap installs a freshly built view.
                            defaultIntegrationTabAt.customView = null
                            defaultIntegrationTabAt.customView = defaultIntegrationTabHelper.get().getDefaultIntegrationTabActiveView(activity)
                        }

                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {
                        super.onTabUnselected(tab)
                        if (tab.position == DEFAULT_INTEGRATION_TAB) {
                            defaultIntegrationTabAt.customView = null
                            defaultIntegrationTabAt.customView = defaultIntegrationTabHelper.get().getDefaultIntegrationTabInactiveView(activity)
                        }
                    }
                })
            }
        }

        // Keeps the cached default-integration flag in the initial data store in step with the
        // helper. It is only rewritten when the two disagree, for example cached false while the
        // helper now says true.
        if (showDefaultIntegrationTab != GotoApp.getAppStartComponent().initialDataStore.isDefaultIntegrationAvailable) {
            val teamId = teamProfileService.get().guid
            updateIsDefaultIntegrationAvailable(teamId)
        }
    }

    /**
     * Fetches the profile asynchronously and updates the toolbar avatar and the name line on the
     * main thread. The name line joins the first name, or an empty name when the profile has none,
     * with the team name, and is stored as the initial data name. Errors are ignored, so the
     * toolbar keeps its previous content.
     */
    private fun refreshActionBarWithUserData() {
        observeOnMainThread(userProfileService.get().profile, object : DisposableSingleObserver<CompleteProfile>() {
            override fun onSuccess(profile: CompleteProfile) {
                (toolbar.findViewById(R.id.display_status_avatar_view) as AvatarView)
                        .setAvatarUrl(profile.imageUri)
                val firstNameStr = if (profile.name != null) profile.name.firstName else ""
                val displayName = DisplayStrings.getConcatenatedNameAndTeamNameString(firstNameStr, teamProfileService.get().teamProfile.get().teamName)
                (toolbar.findViewById(R.id.display_status_name_view) as TextView).text = displayName
                val appStartComponent = GotoApp.getAppStartComponent()
                val initialDataStore = appStartComponent.initialDataStore
                initialDataStore.name = displayName
            }

            override fun onError(e: Throwable) {

            }
        })
    }

    /**
     * The handler fires on the UI thread according to the UI-ready policy, and recomputes the apps
     * tab badge for any integration notification update.
     */
    private fun addEventHandlersForUpdateIntegrationBadgeEvents() {
        integrationNotificationUpdateHandler = object : UIThreadEventHandler<String>(UIAsyncListenerPolicy.getUIReadyFirePolicy(activity)) {
            override fun handleEvent(eventType: String) {
                updateAppsTabNotificationBadge()
            }
        }
        integrationsService.get().addIntegrationNotificationUpdateListener(integrationNotificationUpdateHandler)
    }

    /**
     * Each active-groups fetch posts the list size to the groups tab binding on the UI thread. For
     * example, five LastActiveGroupTimeInfo entries set the count to 5.
     */
    private fun getActiveGroupsEventsHandlers(): EventHandler<List<LastActiveGroupTimeInfo>> =
        EventHandler<List<LastActiveGroupTimeInfo>> { activeGroups ->
            UICaller.runOnUI(activity
            ) {
                groupsTabIconBinding.activeGroupsCount!!.set(activeGroups.size)
            }
        }

    /**
     * Shows the badge image on the integrations tab when any launcher integration is flagged, and
     * hides it otherwise. On error the badge is left as it was.
     */
    private fun updateAppsTabNotificationBadge() {
        observeOnMainThread(shouldShowAppsTabNotificationBadge(), object : DisposableSingleObserver<Boolean>() {
            override fun onSuccess(shouldShow: Boolean) {
                with (integrationsTabIconView.findViewById<ImageView>(R.id.appsTabBadge)) {
                    visibility = if (shouldShow) View.VISIBLE else View.GONE
                }
            }

            override fun onError(e: Throwable) {
            }
        })
    }

    /**
     * Scans the launcher-button integrations and returns true at the first one whose badge status
     * is set. For example, with three integrations where the second is flagged, the loop stops at
     * the second. A null or empty list yields false.
     */
    private fun shouldShowAppsTabNotificationBadge(): ListenableFuture<Boolean> {
        return CrashOnExceptionFutures.transform(integrationsService.get().launcherButtonIntegrations,
                Function { launcherButtonIntegrations ->
                    if (launcherButtonIntegrations != null) {
                        for (integration in launcherButtonIntegrations) {
                            if (integrationsService.get().getIntegrationNotificationBadgeStatus(integration.id)) return@Function true
                        }
                    }
                    false
                })
    }

    /**
     * STREAM_CONNECTING shows "connecting" with the connecting spinner, and HISTORY_SYNCING shows
     * "syncing" with the sync spinner. Every other state hides both spinners and puts the user's
     * cached status back in the header.
     */
    fun checkForAppSyncAndUpdate(newState: TeamSynchronizer.AppSyncState) {
        _logger.debug("App state changed. new state :{}", newState)
        when (newState) {
            TeamSynchronizer.AppSyncState.STREAM_CONNECTING -> {
                statusMsgView.text = getString(R.string.connecting)
                progressBarSyncing.visibility = View.GONE
                progressBarConnecting.visibility = View.VISIBLE
            }
            TeamSynchronizer.AppSyncState.HISTORY_SYNCING -> {
                progressBarSyncing.visibility = View.VISIBLE
                progressBarConnecting.visibility = View.GONE
                statusMsgView.text = getString(R.string.syncing)
            }
            else -> {
                progressBarSyncing.visibility = View.GONE
                progressBarConnecting.visibility = View.GONE
                val status = teamComponent.getSelfStatusManager().fetchCachedStatus()
                refreshStatusHeader(status)
            }
        }
    }

    /**
     * A present status is saved to the initial data store and shown. An absent one clears the
     * text. Whenever the resulting text is empty, including a present empty string, the "set
     * status" hint is shown instead.
     */
    private fun refreshStatusHeader(status: Optional<String>) {
        if (status.isPresent) {
            GotoApp.getAppStartComponent().initialDataStore.status = status.get()
            statusMsgView.text = status.get()
        } else {
            statusMsgView.text = null
        }
        if (TextUtils.isEmpty(statusMsgView.text)) {
            statusMsgView.hint = getString(R.string.set_status_hint_text)
        }
    }

    /**
     * Applies self-status changes to the header on the UI thread.
     */
    private fun getStatusHandler(): EventHandler<Optional<String>> =
        object : UIThreadEventHandler<Optional<String>>(UIAsyncListenerPolicy.getUIReadyFirePolicy(activity)) {
            override fun handleEvent(result: Optional<String>) {
                refreshStatusHeader(result)
            }
        }

    /**
     * Any fetched profile triggers a fresh profile read instead of using the delivered value
     * directly.
     */
    private fun getProfileFetchedListener(): EventHandler<CompleteProfile> =
        object : UIThreadEventHandler<CompleteProfile>(
                UIAsyncListenerPolicy.getUIReadyFirePolicy(activity)) {
            override fun handleEvent(result: CompleteProfile) {
                refreshActionBarWithUserData()
            }

        }

    /**
     * Forwards network changes to the snackbar logic on the UI thread.
     */
    private fun getNetworkConnectivityHandler(): UIThreadEventHandler<NetworkState> =
        object : UIThreadEventHandler<NetworkState>(UIAsyncListenerPolicy.getUIReadyFirePolicy(activity)) {
            override fun handleEvent(newState: NetworkState) {
                checkForNetworkAndUpdate(newState)
            }
        }

    private fun loadConnectingStatusView() {
        progressBarConnecting = findViewById(R.id.home_progress_spinner_connecting)
        // Only the connecting spinner receives the colour filter; the syncing spinner keeps its
        // drawable colours.
        progressBarSyncing = findViewById(R.id.home_progress_spinner_syncing)
        // Zeroes every colour channel and then adds full intensity, rendering the spinner white
        progressBarConnecting.indeterminateDrawable.colorFilter = LightingColorFilter(Color.BLACK, 0xFFFFFF)
        statusMsgView = findViewById(R.id.display_status_message_view)
    }

    /**
     * Each sync-state change is applied 4000 ms after it arrives. Handler() binds to the looper of
     * the calling thread, which here is the UI thread. Posts run in arrival order, so the last
     * state received is the one left on screen.
     */
    private fun getAppSyncHandler(): UIThreadEventHandler<TeamSynchronizer.AppSyncState> =
        object : UIThreadEventHandler<TeamSynchronizer.AppSyncState>(UIAsyncListenerPolicy.getUIReadyFirePolicy(activity)) {
            override fun handleEvent(newState: TeamSynchronizer.AppSyncState) {
                Handler().postDelayed({ checkForAppSyncAndUpdate(newState) },
                        HISTORY_SYNC_DELAY_MILLIS.toLong())
            }
        }

    /**
     * When the default integration setting changes, the cached availability flag is recomputed and
     * the activity is restarted. This makes onCreate rebuild the tabs with the new setting.
     */
    private fun getDefaultIntegrationSetHandler(): EventHandler<Boolean> =
        EventHandler<Boolean> {
            val teamId = teamProfileService.get().guid
            updateIsDefaultIntegrationAvailable(teamId)
            AppUtils.restartActivity(activity)
        }

    /**
     * Sends feedback tagged with the current team profile's email and records a bug-report event.
     */
    private fun sendFeedback() {
        val userEmail = teamProfileService.get().email.emailString
        feedbackReporter.sendFeedback(activity, userEmail)
        settingsEvents.reportBug()
    }

    /**
     * Fetches a signed feature-request URL, then on the main thread either opens it in a Chrome
     * custom tab or shows an error toast and logs the failure. The subscription is handed to
     * attachDisposable. The analytics event is recorded right away, whatever the outcome.
     */
    private fun requestFeature() {
        _logger.info("request feature initiated")
        val disposable = ssoTokenService.getAuthenticatedCannyUrl()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ signedCannyUrl -> launchChromeCustomTab(Uri.parse(signedCannyUrl)) },
                        { error ->
                            showToast(getString(R.string.context_menu_misc_error_message))
                            _logger.error("Unable to launch url for feature request", error)
                        })
        attachDisposable(disposable)
        settingsEvents.requestAFeature()
    }

    /**
     * A disconnected state builds and shows a new indefinite snackbar. Any other state dismisses
     * the current one only if it is showing or queued. The safe calls cover the case where no
     * snackbar was ever created.
     */
    private fun checkForNetworkAndUpdate(networkState: NetworkState) {
        if (NetworkState.Disconnected == networkState) {
            makeSnackbar()
            internetUnavailableSnackbar?.show()
        } else {
            if (internetUnavailableSnackbar?.isShownOrQueued == true) {
                internetUnavailableSnackbar?.dismiss()
            }
        }
    }

    /**
     * The bar stays until dismissed. When its view leaves the window, the floating action button's
     * vertical offset is reset to zero, undoing any shift applied while the bar was shown.
     */
    private fun makeSnackbar() {
        internetUnavailableSnackbar = Snackbar.make(findViewById<View>(R.id.content_main), R.string.no_network_notification,
                BaseTransientBottomBar.LENGTH_INDEFINITE)
        internetUnavailableSnackbar?.view?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                floatingActionButton.translationY = 0f
            }
        })
    }

    /**
     * Looks up the history search integration by its configured id. When it has a launcher button
     * whose action config is an OpenWidgetActionConfig, its widget URL is handed to
     * WebPagePreLoader. A lookup failure is only logged.
     */
    private fun prefetchHistorySearchIntegrationUrl() {
        observeOnMainThread(integrationsService.get().getIntegrationById(AppConfig.getHistorySearchAppId()),
                object : DisposableSingleObserver<Integration>() {
                    override fun onSuccess(integration: Integration) {
                        if (integration.integrationLauncherButton != null) {
                            val url = (integration.integrationLauncherButton?.actionConfig as? OpenWidgetActionConfig)?.url
                            WebPagePreLoader(activity, listOf(url ?: ""))
                        }
                    }

                    override fun onError(e: Throwable) {
                        _logger.debug("Could not fetch history search integration")
                    }
                })
    }

    /**
     * When changeTeamTo returns false, the drawer is closed. When it returns true, the drawer is
     * left as it is.
     */
    override fun onTeamItemClicked(teamProfile: TeamProfile) {
        if (!switchTeamHelper.changeTeamTo(teamProfile, activity)) {
            drawerLayout.closeDrawer(Gravity.LEFT)
        }
    }

    /**
     * Opens team creation for the current account id.
     */
    override fun onCreateTeamClicked() {
        val intent = CreateTeamActivityImplIntentBuilder(GotoApp.getAccountComponent().accountID)
                .build(activity)
        startActivity(intent)
    }

    override fun onManageAccountsClicked() {
        openActivity(ManageAccountsActivity::class.java)
    }

    /**
     * Shows the DND duration picker under a tag built from PreHomePseudoActivity's class name.
     */
    private fun openDndDialog() {
        DndDialog().show(activity.getSupportFragmentManager(), PreHomePseudoActivity::class.java.getName())
    }

    /**
     * Enables DND for the chosen duration. Success logs the duration and records the overflow menu
     * as the source; failure shows a toast.
     */
    fun onDndDurationSelected(durationMillis: Long) {
        observeOnMainThread(teamComponent.getDndService().enableDnd(durationMillis),
                object : DisposableCompletableObserver() {
                    override fun onComplete() {
                        _logger.debug("Enabled DND for duration: {}", durationMillis)
                        settingsEvents.dndOn(SettingsEvents.DndSource.OVERFLOW_MENU)
                    }

                    override fun onError(e: Throwable) {
                        showToast(getString(R.string.dnd_failed_toast))
                    }
                })
    }

    fun getDefaultIntegrationTabActiveView(): View = defaultIntegrationTabHelper.get().getDefaultIntegrationTabActiveView(activity)

    fun getDefaultIntegrationTabInactiveView(): View = defaultIntegrationTabHelper.get().getDefaultIntegrationTabInactiveView(activity)

    /**
     * Refreshes the team list shown in the navigation drawer each time the drawer opens.
     */
    fun onDrawerOpened() {
        val viewModel = viewBinding!!.viewModel!!
        viewModel.refreshTeams()
    }

    /**
     * Lets the pending visibility event inspect the refreshed chat list. Once the event reports it
     * has handled the refresh, it is dropped, so it cannot also be reported as FAILURE in onStop.
     */
    fun onActiveChatsLoaded(response: Cursor) {
        if (notificationVisibilityTimeEvent != null) {
            if (notificationVisibilityTimeEvent!!.handleChatListRefreshed(response)) {
                notificationVisibilityTimeEvent = null
            }
        }
    }

    /**
     * Called after permission prompts, to show the auto-start alert where the helper supports it.
     */
    fun postAppPermissionsAsked() {
        appAutoStartSettingsHelper.checkAndShowAutoStartAlert(activity)
    }

    /**
     * Handles reused-activity intents in the same way as the launch intent.
     */
    fun onNewIntent(intent: Intent) {
        handleIntent(intent)
    }

    /**
     * An onboarding launch marks the stream active in every team component. A team guid in the
     * intent is compared with the current team, read from the initial data store when initial data
     * exists and from the teams manager otherwise. For example, intent "B" against current "A"
     * switches account and team, logs the switch and restarts the app.
     */
    private fun handleIntent(intent: Intent) {
        val guid = intent.getStringExtra(ARG_USER_GUID)
        _logger.debug("received guid for notification:{}", guid)
        if (intent.getBooleanExtra(ARG_FROM_ONBOARDING, false)) {
            for (component in teamsManager.get().allComponents) {
                component.teamSynchronizer.markStreamActive()
            }
        }
        if (!TextUtils.isEmpty(guid)) {
            val initialDataService = GotoApp.getAppStartComponent().initialDataService
            val initialDataStore = GotoApp.getAppStartComponent().initialDataStore
            val currentGuid = if (initialDataService.isInitialDataPresent()) {
                initialDataStore.guid
            } else {
                GotoApp.getAccountComponent().teamsManager.currentGuid
            }
            if (guid != currentGuid) {
                GotoApp.getAppComponent().accountsManager.setCurrentAccountAndTeam(guid!!)
                teamSwitchingEvents.notification()
                AppUtils.restartApp(activity)
            }
        }
        // Replaces any previous visibility event with the one built from this intent, or with
        // null.
        notificationVisibilityTimeEvent = getMultipleNotificationVisibilityEvent(intent)
        val switchToActiveChatsTab = intent.getBooleanExtra(ARG_SWITCH_TO_ACTIVE_CHATS_TAB, false)
        if (switchToActiveChatsTab) {
            viewPager.currentItem = 0
        }
        checkAndHandleOpenedFromSpecialNotification(intent)
    }

    /**
     * Builds a visibility event only when opened_from equals "notification" and
     * conversation_messages is present. That extra is parsed as JSON into a ConversationsList, and
     * malformed JSON is logged and yields null.
     */
    private fun getMultipleNotificationVisibilityEvent(intent: Intent): MultipleNotificationVisibilityTimeEvent? {
        var event: MultipleNotificationVisibilityTimeEvent? = null
        val openedFrom = intent.getStringExtra("opened_from")
        if (openedFrom != null && openedFrom == "notification" && intent.hasExtra("conversation_messages")) {
            var list: ConversationsList? = null
            try {
                list = Gson().fromJson(intent.getStringExtra("conversation_messages"), ConversationsList::class.java)
                val wasAppAlive =  this.wasAppAlive.get()
                event = MultipleNotificationVisibilityTimeEvent(responsivenessTracker, "home", list, wasAppAlive)
            } catch (e: JsonSyntaxException) {
                _logger.error("Exception while parsing Conversation List", e)
            }
        }
        return event
    }

    /**
     * Records a click on a special notification whenever the intent carries that extra.
     */
    private fun checkAndHandleOpenedFromSpecialNotification(intent: Intent) {
        if (intent.hasExtra(ARG_SPECIAL_NOTIFICATION)) {
            notificationEvents.clicked("special")
        }
    }

    /**
     * When the WebView is outdated and the activity is not finishing, a dialog that cannot be
     * cancelled is shown. Its only button opens the Play Store to update WebView.
     */
    private fun checkAndPromptForWebViewVersion() {
        if (!activity.isFinishing && WebViewVersionChecker.isCurrentWebViewOutdated()) {
            val builder = AlertDialog.Builder(activity)
            builder.setMessage(getString(R.string.dialog_message)).setCancelable(false)
                    .setPositiveButton(getString(R.string.go_to_play_store)) { _, _ ->
                        WebViewVersionChecker.invokePlayStoreToUpdateWebView(
                                activity)
                    }
            builder.show()
        }
    }

    /**
     * Recomputes the flag with the helper of the team component found for the given guid. If no
     * component exists for it, the stored flag is left unchanged.
     */
    private fun updateIsDefaultIntegrationAvailable(teamId: String) {
        val teamComponent = GotoApp.getTeamComponentForGuid(teamId)
        if (teamComponent.isPresent) {
            val showDefaultIntegrationTab = teamComponent.get().defaultIntegrationTabHelper.shouldShowDefaultIntegrationTab()
            GotoApp.getAppStartComponent().initialDataStore.isDefaultIntegrationAvailable = showDefaultIntegrationTab
        }
    }

    /**
     * Preloads four configured base URLs using the application context, so the preloader does not
     * depend on this activity's context.
     */
    private fun prefetchWebPages() {
        val urlsToPrefetch = ArrayList<String>(4)
        urlsToPrefetch.add(AppConfig.getFlockOauthBaseUrl())
        urlsToPrefetch.add(AppConfig.getFlockCustomFieldsUpdationBaseUrl())
        urlsToPrefetch.add(AppConfig.getFlockChannelTemplateBaseUrl())
        urlsToPrefetch.add(AppConfig.getFlockChannelEditPermissionBaseUrl())
        WebPagePreLoader(getApplicationContext(), urlsToPrefetch)
    }

    /**
     * Does nothing until onboarding is complete. After that it snapshots the team guid, guest
     * flag, pinned-chats setting and dark mode setting into the app-start initial data store.
     */
    private fun updateInitialData() {
        if (!onboardingManager.isOnboardingComplete) {
            return
        }
        val appStartComponent = GotoApp.getAppStartComponent()

        val initialDataStore = appStartComponent.initialDataStore
        initialDataStore.guid = teamProfileService.get().guid
        initialDataStore.isUserGuest = teamProfileService.get().isUserGuest
        initialDataStore.shouldShowPinnedChatOnTop = settingsStore.shouldShowPinnedChatsOnTop()
        initialDataStore.shouldEnableDarkMode = settingsStore.shouldEnableDarkMode()
    }

    /**
     * Tab indices: 0 is active chats, 1 groups, 2 integrations and 3 the default integration.
     * HISTORY_SYNC_DELAY_MILLIS is 4 s converted to 4000 ms as an Int.
     */
    companion object {
        private const val INTEGRATIONS_TAB = 2
        private const val GROUPS_TAB = 1
        private val HISTORY_SYNC_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(4).toInt()
        private const val DEFAULT_INTEGRATION_TAB = 3
        private const val APP_REDIRECT_URI_SOURCE = "profilemodal"

        /**
         * Intent extra keys read by handleIntent and its helpers.
         */
        const val ARG_USER_GUID = "team_guid"
        const val ARG_SPECIAL_NOTIFICATION = "homeactivity_opened_from_special_notification"
        const val ARG_SWITCH_TO_ACTIVE_CHATS_TAB = "switchToActiveChats"
        const val ARG_FROM_ONBOARDING = "homeactivity_opened_from_onboarding"
    }
}
