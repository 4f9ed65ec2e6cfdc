/*
 * Runs the logged-in screen's lifecycle work on behalf of a host BaseActivity. In onCreate it
 * either sends a user with unfinished onboarding to the sign-up flow or captures the current team
 * and its user guid. In onResume it checks whether that team is gone, registers listeners, applies
 * the IP-whitelist, session-limit and screenshot rules, asks for start-up permissions and
 * schedules delayed service start-up. Listeners added in onResume are removed in onPause, so the
 * two calls must stay paired. Stream authentication callbacks and team event handlers feed the
 * same banner, dialog and restart helpers that the resume checks use.
 */
package to.go.ui

import android.content.DialogInterface
import android.content.Intent

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import arda.utils.network.NetworkState
import arda.utils.network.NetworkUtils

import com.google.common.collect.Iterables

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import olympus.clients.zeus.api.response.TeamProfile

import to.go.R
import to.go.melberio.AccountService
import to.go.melberio.StreamService
import to.go.talrolor.AppUtils
import to.go.talrolor.GotoApp
import to.go.talrolor.accounts.AccountsManager
import to.go.talrolor.components.account.AccountComponent
import to.go.talrolor.components.team.TeamComponent
import to.go.talrolor.customFields.CustomFieldWebViewActivity
import to.go.talrolor.customFields.CustomFieldWebViewActivityIntentBuilder
import to.go.talrolor.onboarding.OnBoardingManager
import to.go.talrolor.pendo.PendoService
import to.go.talrolor.teams.TeamsManager
import to.go.talrolor.utils.permissionUtils.AppStartPermissionHandler
import to.go.talrolor.utils.permissionUtils.PermissionManager
import to.go.solrovan.AlertDialogTitleWithMessageBinding
import to.go.ui.home.PseudoActivity
import to.go.ui.ipNotWhitelisted.IpNotWhitelistedFragment
import to.go.ui.sessionmanagement.SessionLimitReachedDialog
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory
import to.talk.ui.utils.BaseActivity
import to.talk.ui.utils.async.UIAsyncListenerPolicy
import to.talk.ui.utils.async.UIThreadEventHandler
import to.talk.utils.threading.ExecutorUtils

class PostBaseLoggedInPseudoActivity(activity: BaseActivity,
                                     private val postAppPermissionsAsked: Runnable) : PseudoActivity(activity) {
    /**
     * Assigned only in the onboarding-complete branch of onCreate; every resume check and listener
     * call reads it.
     */
    private lateinit var teamComponent: TeamComponent
    /**
     * Created once at construction, so addListeners and removeListeners pass the very same object
     * to the stream service.
     */
    private val streamAuthListener: StreamService.StreamServiceAuthListener = getStreamAuthListener()
    private lateinit var permissionManager: PermissionManager
    /**
     * Assigned from the account component right after injection in onCreate; the bad-credentials
     * dialog removes this account when switching to another.
     */
    lateinit var accountID: String
    lateinit var accountsManager: AccountsManager
    lateinit var accountService: AccountService
    lateinit var appStartPermissionHandler: AppStartPermissionHandler
    lateinit var onBoardingManager: OnBoardingManager
    lateinit var teamsManager: TeamsManager
    lateinit var pendoService: PendoService
    /**
     * Guid of the team captured in onCreate; hasUserBeenRemovedFromTeam looks this guid up to
     * detect that the team was removed.
     */
    private lateinit var userGuid: String
    /**
     * Receives the team profiles that need a fresh sign-in and shows them in the bad-credentials
     * dialog, using the activity's UI-ready fire policy.
     */
    private val reloginEventHandler: UIThreadEventHandler<List<TeamProfile>> = object : UIThreadEventHandler<List<TeamProfile>>(UIAsyncListenerPolicy.getUIReadyFirePolicy(activity)) {
        override fun handleEvent(reloginRequiredTeamProfiles: List<TeamProfile>) {
            showBadCredAlertDialog(reloginRequiredTeamProfiles)
        }
    }
    /**
     * Any change to the team list re-runs the removal check, so a removed team restarts the app
     * even while the screen stays resumed.
     */
    private val teamsChangedEventHandler: UIThreadEventHandler<Void?> = object : UIThreadEventHandler<Void?>(UIAsyncListenerPolicy.getUIReadyFirePolicy(activity)) {
        override fun handleEvent(event: Void?) {
            restartAppIfTeamRemoved()
        }
    }
    /**
     * A custom-field prompt opens the custom-field web view in CREATE mode.
     */
    private val customFieldPromptHandler: UIThreadEventHandler<Void?> = object : UIThreadEventHandler<Void?>(UIAsyncListenerPolicy.getUIReadyFirePolicy(activity)) {
        override fun handleEvent(event: Void?) {
            startActivity(CustomFieldWebViewActivityIntentBuilder(false, CustomFieldWebViewActivity.Mode.CREATE.getModeString()).build(activity))
        }
    }

    public override fun onCreate() {
        super.onCreate()
        // Injection must come first, because onBoardingManager and teamsManager are read on the
        // next lines.
        GotoApp.getAccountComponent().inject(this)
        accountID = GotoApp.getAccountComponent().getAccountID()
        permissionManager = PermissionManager(activity)
        val onboardingComplete: Boolean = onBoardingManager.isOnboardingComplete()
        // With onboarding unfinished, all services are started and the sign-up flow replaces this
        // screen.
        if (onboardingComplete == false) {
            teamsManager.initializeAllServices()
            launchSignUp()
        } else {
            // The team is fixed here; later team-list changes are compared against the guid taken
            // from it.
            val teamComponent: TeamComponent = teamsManager.getTeamComponentForCurrentGuid().get()
            this.teamComponent = teamComponent
            userGuid = teamComponent.getTeamProfileService().getGuid()
        }
        // Pendo gets the current team's guid, or null when no team component exists for the
        // current guid.
        pendoService!!.initSDK(activity, teamsManager.getTeamComponentForCurrentGuid().orNull()?.getTeamProfileService()?.getGuid())
    }

    public override fun onResume() {
        super.onResume()
        // Runs before anything else so a removed team triggers the toast and restart before
        // listeners are added.
        restartAppIfTeamRemoved()
        addListeners()
        checkForIpValidation()
        maybeShowSessionLimitReachedDialog()
        initScreenshotRestriction()
        // A removed team skips the permission prompt and service start-up, since the restart above
        // is already under way.
        if (hasUserBeenRemovedFromTeam() == true) {
            logger.debug("Exiting from onResume")
            return
        }
        // The permission prompt waits until the activity has loaded.
        runAfterActivityIsLoadedWithDelay(Runnable {
            val permissionsToBeAsked: Array<String> = appStartPermissionHandler.getPermissionsToBeAsked()
            if (PermissionManager.hasPermissions(activity, permissionsToBeAsked) == false) {
                // Recorded as asked before the prompt appears, whatever the user answers.
                appStartPermissionHandler.setPermissionsAsked(true)
                getPermissionsManager().executeWithPermissions(permissionsToBeAsked, object : PermissionManager.PermissionResponseListener {
                    public override fun onPermissionGranted() {
                        postAppPermissionsAsked.run()
                        // After a grant the host restarts itself with its own intent, brought to
                        // front without animation, so the new permissions take effect.
                        getIntent().setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        finish()
                        startActivity(getIntent())
                    }

                    // On denial postAppPermissionsAsked is not run and the screen continues as it
                    // is.
                    public override fun onPermissionDenied() {}
                })
            } else {
                // Permissions already held: the callback runs at once, with no prompt and no
                // restart.
                postAppPermissionsAsked.run()
            }
        })
        // Runs on every resume, so each resume schedules a fresh pair of delayed start-ups.
        initializeServices()
    }

    private fun initScreenshotRestriction() {
        teamComponent.getScreenshotRestrictionHelper().onResume(activity)
    }

    private fun checkForIpValidation() {
        val notConnectedToNetwork: Boolean = notConnectedToNetwork()
        logger.debug("Checking for ipValidation : " + notConnectedToNetwork + " : " + isInIPValidated())
        // Banner shows when whitelisting is on and either the IP is unvalidated or the device is
        // offline; e.g. on, validated, offline gives the banner, while whitelisting off always
        // removes it.
        if (isIpWhitelistingEnabled() == true && (isInIPValidated() == false || notConnectedToNetwork == true)) {
            startIpNotWhitelistedFragment()
        } else {
            removeIpNotWhitelistedFragment()
        }
    }

    private fun maybeShowSessionLimitReachedDialog() {
        if (isSessionLimitReached() == true) {
            showSessionLimitReachedDialog()
        }
    }

    private fun notConnectedToNetwork(): Boolean {
        // Any network state other than Connected counts as not connected.
        return NetworkUtils.getNetworkInfoProvider(activity).getNetworkState() !== NetworkState.Connected
    }

    private fun isInIPValidated(): Boolean {
        return teamComponent.getStreamService().getIsIpValidated()
    }

    private fun isSessionLimitReached(): Boolean {
        return teamComponent.getStreamService().isSessionLimitReached()
    }

    private fun initializeServices() {
        lazilyInitializeTeamServices()
        lazilyInitializeAccountServices()
    }

    /**
     * Starts the services for the current team after a 1000ms delay.
     */
    private fun lazilyInitializeTeamServices() {
        // The current team is looked up when the 1000ms timer fires, not when the start-up is
        // scheduled; true is passed as the second argument.
        val disposable: Disposable = Completable.timer(1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.from(ExecutorUtils.getBackgroundPoolExecutor())).andThen(CompletableSource({ observer: CompletableObserver -> teamsManager.initializeAllServicesForTeam((teamsManager.getTeamComponentForCurrentGuid().get() as TeamComponent), true) })).subscribe()
        attachDisposable(disposable)
    }

    /**
     * Starts the services for the account after a 5000ms delay.
     */
    private fun lazilyInitializeAccountServices() {
        // Account services start 5000ms after resume, about 4000ms after the team services.
        val disposable: Disposable = Completable.timer(5000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.from(ExecutorUtils.getBackgroundPoolExecutor())).andThen(CompletableSource({ observer: CompletableObserver -> accountsManager.initializeAllServices() })).subscribe()
        attachDisposable(disposable)
    }

    public override fun onPause() {
        super.onPause()
        // Removes exactly what addListeners registered, so no callback reaches a paused screen.
        removeListeners()
    }

    private fun launchSignUp() {
        logger.debug("starting sign up")
        val nextOnBoardingActivity: Intent = onBoardingManager.getNextOnBoardingActivity(activity)
        // The next onboarding screen starts before this host finishes.
        startActivity(nextOnBoardingActivity)
        finish()
    }

    private fun addListeners() {
        // Callbacks arrive on the main executor because they add fragments and show dialogs.
        teamComponent.getStreamService().addAuthenticationListener(streamAuthListener, ContextCompat.getMainExecutor(activity))
        teamsManager.reloginRequiredEventListener.addEventHandler(reloginEventHandler)
        teamsManager.addTeamListChangedEventHandler(teamsChangedEventHandler)
        teamComponent.getTeamProfileService().addCustomFieldPromptListener(customFieldPromptHandler)
    }

    private fun getStreamAuthListener(): StreamService.StreamServiceAuthListener {
        return object : StreamService.StreamServiceAuthListener {
            public override fun onAuthenticated() {
                removeIpNotWhitelistedFragment()
            }

            public override fun onAuthenticationError(err: Throwable?) {
                // An IP rejection counts only when whitelisting is enabled; a resource-limit error
                // shows the session dialog; any other error is ignored.
                if (isIpWhitelistingEnabled() && StreamService.isIPNotWhitelistedException(err) == true) {
                    startIpNotWhitelistedFragment()
                } else if (StreamService.isBlockExceededResourceLimitException(err)) {
                    showSessionLimitReachedDialog()
                }
            }
        }
    }

    private fun isIpWhitelistingEnabled(): Boolean {
        return teamComponent.getTeamProfileService().isIpWhitelistingEnabled()
    }

    private fun startIpNotWhitelistedFragment() {
        val ipNotWhitelistedFragment: Fragment? = ipBannerIfShown
        // Skips the add when a fragment with the tag is already attached, so repeated errors or
        // resumes show one banner.
        if (ipNotWhitelistedFragment != null && ipNotWhitelistedFragment!!.isAdded()) {
            return
        }
        // commitNow makes the fragment findable by tag at once, so the next check sees it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, IpNotWhitelistedFragment(), IpNotWhitelistedFragmentTag).commitNow()
    }

    private fun removeIpNotWhitelistedFragment() {
        val ipNotWhitelistedFragment: IpNotWhitelistedFragment? = ipBannerIfShown
        // Nothing to dismiss when no banner is present.
        if (ipNotWhitelistedFragment != null) {
            ipNotWhitelistedFragment.dismissFragment()
        }
    }

    private val ipBannerIfShown: IpNotWhitelistedFragment?
        private get() = activity.getSupportFragmentManager().findFragmentByTag(IpNotWhitelistedFragmentTag) as IpNotWhitelistedFragment?

    private fun showSessionLimitReachedDialog() {
        val sessionLimitDialog: Fragment? = activity.getSupportFragmentManager().findFragmentByTag(TAG_SESSION_LIMIT_DIALOG_FRAGMENT)
        // A dialog already shown under this tag is left alone, avoiding duplicates from repeated
        // auth errors.
        if (sessionLimitDialog != null) {
            return
        }
        SessionLimitReachedDialog().show(activity.getSupportFragmentManager(), TAG_SESSION_LIMIT_DIALOG_FRAGMENT)
    }

    private fun restartAppIfTeamRemoved() {
        if (hasUserBeenRemovedFromTeam() == true) {
            showLongToast(R.string.removed_from_current_team_message)
            AppUtils.restartApp(activity)
        }
    }

    private fun hasUserBeenRemovedFromTeam(): Boolean {
        // True when the team manager no longer has a component for the guid captured in onCreate.
        return teamsManager.getTeamComponentForGuid(userGuid).isPresent() == false
    }

    fun showBadCredAlertDialog(teamProfiles: List<TeamProfile>) {
        val binding: AlertDialogTitleWithMessageBinding = AlertDialogTitleWithMessageBinding.inflate(getLayoutInflater())
        // The title includes the account's email address.
        binding.setTitle(activity.getString(R.string.alert_stream_loggedout_title, accountService.getEmail().get().emailString))
        binding.setMessage(getString(R.string.alert_stream_loggedout_message))
        // Team names are shown as dialog items with no click listener, for display only.
        val teams: MutableList<String> = ArrayList<String>()
        for (teamProfile: TeamProfile in teamProfiles) {
            teams.add(teamProfile.getTeamName())
        }
        // Not cancelable, so the user must pick: sign in again, or switch to another account whose
        // onboarding is complete and restart, falling back to sign-up when there is none.
        AlertDialog.Builder(activity).setCustomTitle(binding.getRoot()).setCancelable(false).setPositiveButton(R.string.alert_stream_loggedout_btnSignIn, DialogInterface.OnClickListener({ di: DialogInterface?, i: Int -> launchSignUp() })).setNegativeButton(R.string.alert_stream_loggedout_gotIt, DialogInterface.OnClickListener({ dialog: DialogInterface?, which: Int ->
            val accountWithOnBoardingComplete: AccountComponent? = accountsManager.getAnAccountWithOnBoardingComplete()
            if (accountWithOnBoardingComplete != null) {
                // This account is removed before the other one becomes current and the app
                // restarts.
                accountsManager.removeAccount(accountID)
                accountsManager.setCurrentAccountComponent(accountWithOnBoardingComplete)
                AppUtils.restartApp(activity)
            } else {
                launchSignUp()
            }
        })).setItems(Iterables.toArray<String>(teams, String::class.java), null).show()
    }

    private fun removeListeners() {
        teamComponent.getStreamService().removeAuthenticationListener(streamAuthListener)
        teamsManager.reloginRequiredEventListener.removeEventHandler(reloginEventHandler)
        teamsManager.removeTeamListChangedEventHandler(teamsChangedEventHandler)
        teamComponent.getTeamProfileService().removeCustomFieldPromptListener(customFieldPromptHandler)
    }

    /**
     * Used by the permission flow in onResume; set in onCreate.
     */
    fun getPermissionsManager(): PermissionManager {
        return permissionManager
    }

    companion object {
        private val logger: Logger = LoggerFactory.getTrimmer(PostBaseLoggedInPseudoActivity::class.java, "ui")
        /**
         * Tag used to find, add and dismiss the IP-not-whitelisted banner.
         */
        private const val IpNotWhitelistedFragmentTag: String = "ip-not-whitelisted-fragment"
        /**
         * Tag that keeps at most one session-limit dialog shown.
         */
        private const val TAG_SESSION_LIMIT_DIALOG_FRAGMENT: String = "session_limit_dialog_fragment"
    }
}
