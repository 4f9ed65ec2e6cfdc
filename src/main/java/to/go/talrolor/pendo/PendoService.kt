/*
 * Sets up the Pendo SDK and starts a Pendo session for the current team member, gathering visitor
 * and account properties asynchronously. initSDK acts once per instance, scheduling Pendo.setup on
 * the Android main thread and, when a guid is given, following it with switchVisitor.
 * switchVisitor asks getPendoInitParams for a future, which reads the current guid and team
 * profile service from the account component, then zips cached-or-fetched team profile and team
 * info into the params. Success of that future starts a session; failure ends one.
 */
package to.go.talrolor.pendo

import android.app.Activity
import android.app.Application
import android.content.Context

import com.google.common.base.Optional
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver

import olympus.clients.commons.businessObjects.EmailId
import olympus.clients.zeus.api.response.TeamInfo
import olympus.clients.zeus.api.response.TeamProfile

import org.apache.commons.lang.StringUtils

import sdk.pendo.io.Pendo
import sdk.pendo.io.Pendo.PendoInitParams

import to.go.talrolor.GotoApp
import to.go.talbenor.TeamProfileService
import to.talk.droid.rx.utils.toSingle
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory

/**
 * The app key is the value bound to the PendoAppKey qualifier; applicationContext is cast to
 * Application when no visitor is known, so it must be one.
 */
class PendoService(
        private val applicationContext: Context,
        @param:PendoAppKey private val pendoAppKey: String) {

    companion object {
        val logger: Logger = LoggerFactory.getTrimmer(PendoService::class.java, "pendo")

        /**
         * Property names: firstname, lastname, email and IsTeamCreator go into visitor data;
         * accountname, CreatedTS and IsHardPaywall go into account data.
         */
        const val KEY_FIRST_NAME = "firstname"
        const val KEY_LAST_NAME = "lastname"
        const val KEY_EMAIL = "email"
        const val KEY_ACCOUNT_NAME = "accountname"
        const val KEY_IS_TEAM_CREATOR = "IsTeamCreator"
        const val KEY_CREATED_TS = "CreatedTS"
        const val KEY_IS_HARD_PAYWALL = "IsHardPaywall"
    }

    /**
     * Set by initSDK once setup has been scheduled, not once it has run, so later calls return
     * early even while setup is still pending on the main thread.
     */
    private var pendoInitialized = false

    fun initSDK(activity: Activity, currentGuid: String?) {
        if (pendoInitialized) {
            return
        }

        // A null or empty guid sets Pendo up without starting any session.
        if (currentGuid != null && currentGuid.length > 0) {
            initializePendoWithVisitor(currentGuid, activity)
        } else {
            initializePendoWithoutVisitor()
        }

        pendoInitialized = true
    }

    private fun initializePendoWithVisitor(currentGuid: String, activity: Activity) {
        // Observing an already-complete Completable on the main-thread scheduler defers the setup
        // to the main thread whatever thread initSDK was called on.
        val completableOnMainThread = Completable.complete().observeOn(AndroidSchedulers.mainThread());
        completableOnMainThread.subscribe({
            logger.debug("init sdk, visitorId: {}", currentGuid)
            Pendo.setup(activity.getApplication(), pendoAppKey, null, null)
            // Runs in the same main-thread callback right after setup, so the session starts on a
            // set-up SDK; switchVisitor reads the current guid again from the teams manager
            // instead of using currentGuid, which is only logged.
            switchVisitor()
        })
    }

    private fun initializePendoWithoutVisitor() {
        val completableOnMainThread = Completable.complete().observeOn(AndroidSchedulers.mainThread());
        completableOnMainThread.subscribe({
            logger.debug("init sdk without visitor")
            // If the injected context is not an Application, the cast throws inside the
            // main-thread callback.
            Pendo.setup(applicationContext as Application, pendoAppKey, null, null)
        })
    }

    fun switchVisitor() {
        // observeOn delivers the params on the main thread, where the Pendo calls are made.
        val observer = getPendoInitParams().toSingle().observeOn(AndroidSchedulers.mainThread())
        observer.subscribe(object : DisposableSingleObserver<PendoInitParams>() {

            override fun onSuccess(pendoInitParams: PendoInitParams) {
                logger.debug("switch visitor, visitorId: {}", pendoInitParams.getVisitorId())
                Pendo.startSession(
                        pendoInitParams.getVisitorId(),
                        pendoInitParams.getAccountId(),
                        pendoInitParams.getVisitorData(),
                        pendoInitParams.getAccountData())
            }

            // Any failure, including a missing current guid, ends the current Pendo session
            // instead of keeping the previous visitor.
            override fun onError(throwable: Throwable) {
                Pendo.endSession()
                logger.error("Error fetching pendo parameters, skipping switch visitor", throwable)
            }
        })
    }

    /**
     * The future ends one of three ways: an exception when there is no current guid, params
     * holding only the visitor id when there is no team profile service, or, later, params
     * enriched by updateTeamPendoInitParams.
     */
    fun getPendoInitParams(): ListenableFuture<PendoInitParams> {
        val settableFuture = SettableFuture.create<PendoInitParams>()
        val pendoInitParams = Pendo.PendoInitParams()

        val accountComponent = GotoApp.getAccountComponent()
        val teamsManager = accountComponent.teamsManager

        val currentGuid = teamsManager.currentGuid
        if (StringUtils.isNotEmpty(currentGuid)) {
            pendoInitParams.setVisitorId(currentGuid)

            val optionalTeamProfileService = teamsManager.teamProfileServiceForCurrentGuid
            if (optionalTeamProfileService != null) {
                updateTeamPendoInitParams(settableFuture, pendoInitParams, optionalTeamProfileService)
            } else {
                settableFuture.set(pendoInitParams)
            }
        } else {
            settableFuture.setException(Throwable("currentGuid not present, cannot create pendo init params"))
        }

        return settableFuture;
    }

    private fun updateTeamPendoInitParams(settableFuture: SettableFuture<PendoInitParams>,
                                          pendoInitParams: PendoInitParams,
                                          teamProfileService: TeamProfileService) {
        // Filled by the zip observer and attached to the params only in onSuccess; LinkedHashMap
        // keeps the insertion order of the properties.
        val accountMap = LinkedHashMap<String, Any>()
        val visitorMap = LinkedHashMap<String, Any>()

        val singleTeamProfile = getTeamProfile(teamProfileService)
        // Turning errors into absent Optionals means a failed profile or info lookup never fails
        // the zip, so the other source's properties are still sent.
        val singleTeamProfileOptional = singleTeamProfile.map({ profile -> Optional.of(profile) }).onErrorReturn({ throwable -> Optional.absent() })

        val singleTeamInfo = getTeamInfo(teamProfileService)
        val singleTeamInfoOptional = singleTeamInfo.map({ teamInfo -> Optional.of(teamInfo) }).onErrorReturn({ Optional.absent() })

        val zipObserver = object : SingleObserver<Pair<Optional<TeamProfile>, Optional<TeamInfo>>> {
            override fun onSubscribe(d: Disposable) {}

            override fun onSuccess(pair: Pair<Optional<TeamProfile>, Optional<TeamInfo>>) {
                fillTeamProfileProperties(pair.first)
                fillTeamInfoProperties(pair.second)

                // Set even when both Optionals are absent, which gives empty visitor and account
                // data alongside the visitor id.
                pendoInitParams.setAccountData(accountMap)
                pendoInitParams.setVisitorData(visitorMap)
                settableFuture.set(pendoInitParams)
            }

            // The account id comes only from the team profile, so without a profile the session
            // starts with no account id.
            private fun fillTeamProfileProperties(optionalTeamProfile: Optional<TeamProfile>) {
                if (optionalTeamProfile.isPresent()) {
                    val teamProfile = optionalTeamProfile.get()

                    val teamName = teamProfile.name
                    visitorMap.put(KEY_FIRST_NAME, teamName.firstName)
                    visitorMap.put(KEY_LAST_NAME, teamName.lastName)
                    visitorMap.put(KEY_EMAIL, teamProfileService.email.emailString)
                    accountMap.put(KEY_ACCOUNT_NAME, teamProfile.teamName)
                    pendoInitParams.setAccountId(teamProfile.teamId.toString())
                }
            }

            private fun fillTeamInfoProperties(optionalTeamInfo: Optional<TeamInfo>) {
                if (optionalTeamInfo.isPresent) {
                    val teamInfo = optionalTeamInfo.get()

                    visitorMap.put(KEY_IS_TEAM_CREATOR, isTeamCreator(teamInfo))
                    accountMap.put(KEY_CREATED_TS, teamInfo.createdOn)
                    accountMap.put(KEY_IS_HARD_PAYWALL, teamInfo.isHardPaywall)
                }
            }

            // Both inputs already turn their errors into absent values, so this is reached only if
            // the zip itself fails; the future still completes with the visitor-id-only params.
            override fun onError(throwable: Throwable) {
                logger.debug("error zipping teamProfile and teamInfo")
                settableFuture.set(pendoInitParams)
            }
        }
        // Subscribing starts both Singles; the future is completed only after both have emitted.
        Single.zip(singleTeamProfileOptional, singleTeamInfoOptional,
                BiFunction<Optional<TeamProfile>, Optional<TeamInfo>, Pair<Optional<TeamProfile>, Optional<TeamInfo>>> { first, second -> Pair(first, second) }).subscribe(zipObserver)
    }

    /**
     * Uses the cached team info when present, otherwise fetches it; fromCallable reads the cache
     * again at subscription, and if it is absent by then get() throws and onErrorReturn turns that
     * into an absent value.
     */
    private fun getTeamInfo(teamProfileService: TeamProfileService): Single<TeamInfo> {
        val single: Single<TeamInfo>

        if (teamProfileService.getTeamInfo().isPresent) {
            single = Single.fromCallable { teamProfileService.getTeamInfo().get() }
        } else {
            val listenableFutureTeamInfo = teamProfileService.fetchTeamInfo()
            single = listenableFutureTeamInfo.toSingle()
        }
        return single
    }

    /**
     * Same cached-or-fetched choice as getTeamInfo, applied to the team profile.
     */
    private fun getTeamProfile(teamProfileService: TeamProfileService): Single<TeamProfile> {
        val single: Single<TeamProfile>

        if (teamProfileService.getTeamProfile().isPresent) {
            single = Single.fromCallable { teamProfileService.getTeamProfile().get() }
        } else {
            val listenableFutureTeamProfile = teamProfileService.fetchTeamProfile()
            single = listenableFutureTeamProfile.toSingle()
        }
        return single
    }

    /**
     * True only when both the account email and the team's creator are present and the account
     * email equals an EmailId built from the creator value; an absent creator, for example, gives
     * false.
     */
    internal fun isTeamCreator(teamInfo: TeamInfo): Boolean {
        val accountEmail = GotoApp.getAccountComponent().accountService.email
        val creator = teamInfo.preferences.creator
        return if (accountEmail.isPresent && creator.isPresent) {
            accountEmail.get() == EmailId(creator.get().value)
        } else {
            false
        }
    }
}
