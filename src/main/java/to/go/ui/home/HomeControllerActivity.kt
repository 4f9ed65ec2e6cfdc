/*
 * Hosts the home screen by splitting work between two helper objects. PreHomePseudoActivity is
 * built with the activity and owns the binding, menu creation, back handling, activity results and
 * the unread counter. PostHomePseudoActivity is built only once a team component exists: either
 * straight away in onCreate, or later when InitialDataService fires its app-init event during an
 * expedited load. Lifecycle, menu, intent and DND callbacks go to the post helper only if it
 * exists at that moment, so anything arriving before it is built is dropped.
 */
package to.go.ui.home

import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import javax.inject.Inject

import to.go.talrolor.ActiveChatsLoadEventManager
import to.go.talrolor.GotoApp
import to.go.talrolor.preinit.InitialDataService
import to.go.solrovan.MainBinding
import to.go.ui.AppEntryPointActivity
import to.go.ui.activeChats.PreActiveChatsPseudoFragment
import to.go.ui.darkmode.DarkModeSwitcher
import to.go.ui.utils.dialog.DndDialog
import to.talk.logging.LoggerFactory
import to.talk.utils.event.EventHandler

class HomeControllerActivity :
    AppEntryPointActivity(),
    DndDialog.DndDurationSelectedListener,
    PreActiveChatsPseudoFragment.ActiveChatsLoadedListener {
    @Inject
    lateinit var initialDataService: InitialDataService

    @Inject
    lateinit var activeChatsLoadEventManager: ActiveChatsLoadEventManager

    @Inject
    lateinit var darkModeSwitcherFactory: DarkModeSwitcher.Factory
    private lateinit var darkModeSwitcher: DarkModeSwitcher

    private var postHomePseudoActivity: PostHomePseudoActivity? = null
    private val preHomePseudoActivity: PreHomePseudoActivity =
        PreHomePseudoActivity(this)
    /**
     * Built once at construction so that onDestroy removes the same instance that onCreate
     * registered.
     */
    private val appInitEventHandler: EventHandler<Void?> = appInitEventHandler()

    /**
     * True only while app init is still running and initial data is already stored; for example,
     * init incomplete with data present gives true, and the post helper then waits for the init
     * event.
     */
    override val isExpeditedLoad: Boolean
        get() = !GotoApp.isAppInitComplete() && initialDataService.isInitialDataPresent()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate because isExpeditedLoad, an override the
        // superclass can read, uses initialDataService.
        GotoApp.getAppStartComponent().inject(this)
        super.onCreate(null)

        // When init is complete but onboarding is unfinished or no team component exists, onCreate
        // returns early and skips everything below, including the dark-mode switcher.
        if (GotoApp.isAppInitComplete() && (
            !GotoApp.getAccountComponent()
                .onBoardingManager.isOnboardingComplete() ||
                GotoApp.getTeamComponent() == null
            )
        ) {
            return
        }

        activeChatsLoadEventManager.loadStarted()

        // Even with PreHome UI, perform the usual app-init checks
        preHomePseudoActivity.onCreate(savedInstanceState)

        // If neither branch matches, no post helper is created here and the post-dependent
        // callbacks below do nothing.
        if (isExpeditedLoad) {
            initialDataService.addStartAppInitEventHandler(appInitEventHandler)
        } else if (GotoApp.getTeamComponent() != null) {
            // Start post-init stuff without waiting for 'initialization' event if TeamComponent is ready.
            postHomePseudoActivity = PostHomePseudoActivity(
                mainBinding,
                this,
                wasAppAlive!!
            )
            postHomePseudoActivity!!.onCreate()
        }
        initDarkModeSwitcher(savedInstanceState)
    }

    private fun initDarkModeSwitcher(savedInstanceState: Bundle?) {
        darkModeSwitcher = darkModeSwitcherFactory.create(this)
        darkModeSwitcher.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The check is needed because the early return in onCreate leaves darkModeSwitcher
        // uninitialised.
        if (::darkModeSwitcher.isInitialized) darkModeSwitcher.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        postHomePseudoActivity?.onStart()
    }

    override fun onResume() {
        super.onResume()
        postHomePseudoActivity?.onResume()
    }

    override fun onPause() {
        super.onPause()
        postHomePseudoActivity?.onPause()
    }

    override fun onStop() {
        // The post helper stops before the superclass, the reverse of the onStart order.
        postHomePseudoActivity?.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        // Removal runs even when the handler was never added, as on the early-return or
        // non-expedited paths.
        initialDataService.removeStartAppInitEventHandler(appInitEventHandler)
        postHomePseudoActivity?.onDestroy()
        super.onDestroy()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        preHomePseudoActivity.onActivityResult(
            requestCode,
            resultCode,
            data
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        postHomePseudoActivity?.let {
            it.onNewIntent(intent)
        } ?: run {
            // Intents that arrive before the post helper exists are only logged, not queued.
            logger.warn("onNewIntent() called when postHomeActivity is null")
        }
    }

    private fun appInitEventHandler(): EventHandler<Void?> {
        return EventHandler {
            if (GotoApp.getTeamComponent() != null) {
                // Without a team component the event is ignored and no post helper is created.
                startPostInit()
            }
        }
    }

    /**
     * The activity has usually passed onStart and onResume when the init event arrives, so the new
     * helper is driven through all three stages here, unless the activity is finishing.
     */
    private fun startPostInit() {
        postHomePseudoActivity = PostHomePseudoActivity(
            mainBinding,
            this,
            wasAppAlive!!
        )
        postHomePseudoActivity!!.onCreate()

        if (!isFinishing) {
            if (postHomePseudoActivity != null) {
                postHomePseudoActivity!!.onStart()
            }
            if (postHomePseudoActivity != null) {
                postHomePseudoActivity!!.onResume()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return (
            preHomePseudoActivity.onCreateOptionsMenu(
                menu
            ) ||
                super.onCreateOptionsMenu(menu)
            )
    }

    /**
     * Falls back to the superclass when there is no post helper or when the helper returns false;
     * onOptionsItemSelected below uses the same rule.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return (
            postHomePseudoActivity != null &&
                postHomePseudoActivity!!.onPrepareOptionsMenu(
                    menu
                )
            ) ||
            super.onPrepareOptionsMenu(menu)
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return (
            postHomePseudoActivity != null &&
                postHomePseudoActivity!!.onOptionsItemSelected(
                    item
                )
            ) ||
            super.onOptionsItemSelected(item)
    }

    override fun onDndDurationSelected(duration: Long) {
        if (postHomePseudoActivity != null) {
            postHomePseudoActivity!!.onDndDurationSelected(duration)
        }
    }

    override fun onBackPressed() {
        if (!preHomePseudoActivity.onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun getPostPermissionsAskedRunnable(): Runnable {
        // The null check runs when the Runnable executes, so a post helper created after this call
        // is still reached.
        return Runnable {
            if (postHomePseudoActivity != null) {
                postHomePseudoActivity!!.postAppPermissionsAsked()
            }
        }
    }

    private val mainBinding: MainBinding
        private get() = preHomePseudoActivity.mainBinding

    companion object {
        private val logger =
            LoggerFactory.getTrimmer(HomeControllerActivity::class.java, "home-controller")
    }

    override fun onActiveChatsLoaded(cursor: Cursor) {
        postHomePseudoActivity?.onActiveChatsLoaded(cursor)
    }

    override fun updateUnreadChatsCounter(unreadChats: Int) {
        preHomePseudoActivity.updateUnreadChatsCounter(unreadChats)
    }

    fun sendActiveChatsLoadedEvent() {
        // A start source of "unknown" is reported as "launcher"; any other value is sent
        // unchanged.
        val activityStartSource = if (activityStartSource == "unknown") "launcher" else activityStartSource
        activeChatsLoadEventManager.sendEvent(
            activityStartSource!!,
            wasAppAlive.get()
        )
    }
}
