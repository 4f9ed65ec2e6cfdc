/*
 * Shows the discover-teams web page in a webview and acts on the flockback messages the page sends
 * back. onCreate injects the dependencies, then starts the webview, which relies on this class's
 * overrides for the URL, base URL, screen source, screen type and handler. The handler matches a
 * request's type name against FlockBackType, checks its version, and then either leaves for team
 * creation or the next onboarding step, or fetches the user's teams. Whether onboarding is
 * complete decides the screen source, and that source decides where a create-team request leads.
 */
package to.go.ui.signup.discoverTeams

import android.os.Bundle
import android.widget.Toast

import com.google.common.util.concurrent.FutureCallback

import io.reactivex.observers.DisposableSingleObserver

import javax.inject.Inject

import olympus.clients.zeus.api.response.JoinTeamResponse
import olympus.clients.zeus.onBoarding.api.response.TeamProfiles

import to.go.R
import to.go.melberio.AccountService
import to.go.talrolor.GotoApp
import to.go.talrolor.config.AppConfig
import to.go.talrolor.onboarding.OnBoardingManager
import to.go.talrolor.teams.TeamsManager
import to.go.talrolor.web.AccountWebViewInterfaceUrlHelper
import to.go.talrolor.web.BaseWebifiedActivity
import to.go.talrolor.web.flockback.BaseFlockBackHandler
import to.go.talrolor.web.flockback.BaseWebifiedUnknownFlockbackHandler
import to.go.talrolor.web.flockback.WebifiedScreenLoadEventManager
import to.go.talrolor.web.flockback.beans.FlockBackRequest
import to.go.talrolor.web.flockback.methods.methodVersions.beans.Method
import to.go.ui.home.CreateTeamActivityImplIntentBuilder
import to.talk.droid.json.util.JsonParser
import to.talk.exception.CrashOnExceptionFuturesExt.addCallback
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory

class DiscoverTeamsWebViewActivity(): BaseWebifiedActivity() {
  private val logger = LoggerFactory.getTrimmer(DiscoverTeamsWebViewActivity::class.java, "web-discover-teams")

  @Inject internal lateinit var accountService: AccountService
  @Inject internal lateinit var onboardingManager: OnBoardingManager
  @Inject internal lateinit var urlHelper: AccountWebViewInterfaceUrlHelper
  @Inject internal lateinit var teamsManager: TeamsManager

  /**
   * Each constant pairs a flockback name with version "1.0" in the WEBIFIED bucket; names not
   * listed here go to the base handler.
   */
  enum class FlockBackType(val method: Method) {
    CONTINUE_CLICKED(Method("continue_clicked", arrayListOf("1.0"), Method.Bucket.WEBIFIED)),
    CREATE_TEAM(Method("create_team", arrayListOf("1.0"), Method.Bucket.WEBIFIED)),
    TEAM_JOINED(Method("join_team_response", arrayListOf("1.0"), Method.Bucket.WEBIFIED))
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection runs before initWebview because the overrides below read lateinit fields, which
    // throw if they are read before they are set.
    GotoApp.getAccountComponent().inject(this)
    initWebview()
  }

  override fun getWebViewUrl(): String {
    return urlHelper.getDiscoverTeamsWebViewUrl()
  }

  override fun getBaseURL(): String {
    return AppConfig.getFlockDiscoverTeamsBaseUrl()
  }

  override fun getScreenSource(): WebifiedScreenLoadEventManager.Source {
    val source: WebifiedScreenLoadEventManager.Source
    // For example, opening this page after onboarding gives INSIDE_THE_APP, so a later CREATE_TEAM
    // request opens the create-team screen rather than the next onboarding step.
    if (onboardingManager.isOnboardingComplete) {
      source = WebifiedScreenLoadEventManager.Source.INSIDE_THE_APP
    } else {
      source = WebifiedScreenLoadEventManager.Source.ONBOARDING
    }
    return source
  }

  override fun getScreenType(): WebifiedScreenLoadEventManager.Type {
    return WebifiedScreenLoadEventManager.Type.DISCOVER_TEAMS
  }

  override fun getFlockBackHandler(): BaseFlockBackHandler {
    return baseFlockBackHandlerFactory.create(activity, _webView, Method.Bucket.WEBIFIED, baseURL, object : BaseWebifiedUnknownFlockbackHandler(_webView, Method.Bucket.WEBIFIED, this@DiscoverTeamsWebViewActivity) {
      override fun handleUnknownFlockBack(flockBackRequest: FlockBackRequest) {
        // Only the major version is compared, so "1.3" is handled like "1.0", while a known type
        // sent as "2.0" falls through every branch and does nothing.
        val majorMinorVersion = Method.getMajorMinorVersion(flockBackRequest.version)
        val flockBackType = flockBackRequest.flockBackType
        if (flockBackType == FlockBackType.CREATE_TEAM.method.name) {
          if ((majorMinorVersion.major == 1)) {
            if (screenSource == WebifiedScreenLoadEventManager.Source.ONBOARDING) {
              finishAndStartNextOnboardingActivity()
            } else {
              finishAndStartCreateTeamActivity()
            }
          }
        } else if (flockBackType == FlockBackType.TEAM_JOINED.method.name) {
          if (majorMinorVersion.major == 1) {
            // A joined-team message keeps the screen open; it only records the join once the teams
            // fetch succeeds.
            fetchUserTeams(flockBackRequest.payload)
          }
        } else if (flockBackType == FlockBackType.CONTINUE_CLICKED.method.name) {
          if (majorMinorVersion.major == 1) {
            fetchUserTeamsAndFinish()
          }
        } else {
          super.handleUnknownFlockBack(flockBackRequest)
        }
      }

      private fun finishAndStartCreateTeamActivity() {
        startActivity(CreateTeamActivityImplIntentBuilder(GotoApp.getAccountComponent().accountID).build(getActivity()))
        finish()
      }

      // Known types are checked against their own Method definition for version and bucket; any
      // other name is left to the base check.
      override fun checkMethodValidity(flockBackRequest: FlockBackRequest): Boolean {
        var flockBackType: FlockBackType? = null
        for (fbType in FlockBackType.values()) {
          if (flockBackRequest.flockBackType == fbType.method.name) {
            flockBackType = fbType
            break
          }
        }
        return if (flockBackType != null) {
          Method.checkVersionAndBucketValidity(flockBackRequest.version, invokingBucket, flockBackType.method)
        } else {
          super.checkMethodValidity(flockBackRequest)
        }
      }
    })
  }

  private fun fetchUserTeamsAndFinish() {
    showLoading()
    // The loading state stays until one callback runs. On success the join is recorded and
    // onboarding moves on; on error the page stays open with a toast, so the user can press
    // continue again.
    observeOnMainThread(teamsManager.fetchAllUserTeams(accountService.authToken.get() as String), object : DisposableSingleObserver<TeamProfiles>() {
      override fun onSuccess(t: TeamProfiles) {
        hideLoading()
        onboardingManager.setTeamJoined()
        finishAndStartNextOnboardingActivity()
      }

      override fun onError(e: Throwable) {
        hideLoading()
        Toast.makeText(this@DiscoverTeamsWebViewActivity, getString(R.string.generic_error_msg), Toast.LENGTH_LONG).show()
      }
    })
  }

  private fun fetchUserTeams(payload: String?) {
    // An unparsable payload gives null, and a status other than APPROVED is skipped, so in both
    // cases nothing happens.
    getJoinTeamResponse(payload)?.let {
      if (it.joinTeamStatus == JoinTeamResponse.JoinTeamStatus.APPROVED) {
        val teamsFuture = teamsManager.fetchAllUserTeams(
          accountService.authToken.get() as String
        )
        // This callback touches no UI and does not go through observeOnMainThread; a failure is
        // only logged and the user is not told.
        teamsFuture.addCallback(object : FutureCallback<TeamProfiles> {
          override fun onSuccess(profiles: TeamProfiles?) {
            onboardingManager.setTeamJoined()
          }

          override fun onFailure(throwable: Throwable) {
            logger.warn("Failed to fetch team profiles : ", throwable)
          }
        })
      }
    }
  }

  private fun getJoinTeamResponse(payload: String?): JoinTeamResponse? {
    // orNull turns a failed parse into null instead of an exception.
    return JsonParser(JoinTeamResponse::class.java).deserialize(payload).orNull() as JoinTeamResponse?
  }

  private fun finishAndStartNextOnboardingActivity() {
    startActivity(onboardingManager.getNextOnBoardingActivity(this))
    finish()
  }

  /**
   * Closing the screen this way goes to the next onboarding step even when the page was opened
   * from inside the app.
   */
  override fun finishActivity() {
    finishAndStartNextOnboardingActivity()
  }

  override fun getLogger(): Logger {
    return logger
  }
}
