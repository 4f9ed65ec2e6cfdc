/*
 * Runs the sign-up screens. Each time the activity resumes, or a child fragment reports an outcome
 * through one of the controller callbacks, beginFlow asks the onboarding manager for its current
 * step. It then shows that step's fragment, or finishes and starts the next onboarding activity
 * when the step has no fragment here. _currentStep holds the last step acted on, so an unchanged
 * step does not reload its fragment; it is also saved and restored with instance state. Callbacks
 * that receive a team list pass it to the teams manager and re-run beginFlow only after that
 * future succeeds.
 */
package to.go.ui.signup;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.common.util.concurrent.FutureCallback;

import java.util.List;

import olympus.clients.commons.businessObjects.EmailId;
import olympus.clients.zeus.api.response.GetAuthResponse;
import olympus.clients.zeus.api.response.TeamProfileWithMemberCount;

import to.go.R;
import to.go.melberio.AccountService;
import to.go.talrolor.AppUtils;
import to.go.talrolor.GotoApp;
import to.go.talrolor.analytics.uiAnalytics.NotificationEvents;
import to.go.talrolor.analytics.uiAnalytics.SignupEvents;
import to.go.talrolor.logging.FeedbackReporter;
import to.go.talrolor.onboarding.OnBoardingManager;
import to.go.talrolor.onboarding.OnBoardingStep;
import to.go.talrolor.teams.TeamsManager;
import to.go.ui.signup.googleOAuth.GoogleOAuthController;
import to.go.ui.signup.googleOAuth.GoogleOauthWebViewFragment;
import to.go.ui.signup.sso.SSOAuthController;
import to.go.ui.signup.sso.SSOAuthFragment;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.exception.CrashOnExceptionFuturesExt;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.ui.utils.async.CachedUiCaller;
import to.talk.ui.utils.async.UIAsyncListenerPolicy;
import to.talk.ui.utils.async.UICaller;

public class SignUpActivity extends OnBoardingActivity implements SignUpController, GoogleOAuthController,
        SignupMagicLinkFragment.SignupMagicLinkController, GoogleOauthWebViewFragment.SignUpFlowController,
        SSOAuthController {
    private static final Logger _logger = LoggerFactory.getTrimmer(SignUpActivity.class, "sign-up");
    /**
     * Bundle key under which the name of _currentStep is saved and later read back.
     */
    private static final String CURRENT_STEP_KEY = "current_step";
    /**
     * These collaborators are package-private so the members injector can assign them; they stay
     * null until onCreate calls the account component's inject.
     */
    OnBoardingManager _onBoardingManager;
    AccountService _accountService;
    TeamsManager _teamsManager;
    FeedbackReporter _feedbackReporter;
    SignupEvents _signupEvents;
    NotificationEvents _notificationEvents;
    /**
     * Set from intent extras by SignUpActivityIntentBuilder.inject; both stay null when the intent
     * carries no extras.
     */
    OpenedFrom openedFrom;
    String accountId;
    /**
     * Created at the end of onCreate; loadFragment and finishSignupActivity queue their work here
     * so it runs on the UI thread under the activity's UI-ready policy.
     */
    private CachedUiCaller _uiCaller;
    private SSOAuthFragment _ssoAuthFragment;
    private FragmentManager _fragmentManager;
    private EmailFragment _emailFragment;
    private VerifyFragment _verifyFragment;
    private SignupMagicLinkFragment _magicLinkFragment;
    private GoogleOauthWebViewFragment _googleOauthWebViewFragment;

    /**
     * Last onboarding step beginFlow acted on; null until the first beginFlow or a restore from
     * saved state.
     */
    private OnBoardingStep _currentStep;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _logger.debug("onCreate, {}, {}, {}", savedInstanceState, _emailFragment, _verifyFragment);
        Intent intent = getIntent();
        // Extras are read only when present, because inject calls getExtras without a null check.
        if (intent.getExtras() != null) {
            SignUpActivityIntentBuilder.inject(intent, this);
            // When the intent names an account other than the current one, the current account is
            // switched and the activity restarted. Returning here skips injection and fragment
            // setup for the old account.
            if (!Strings.isNullOrEmpty(accountId) && !GotoApp.getAccountComponent().getAccountID().equals(accountId)) {
                GotoApp.getAppComponent().getAccountsManager().setCurrentAccount(accountId);
                AppUtils.restartActivity(getActivity());
                return;
            }
        }
        // Injection runs only after any account switch above, so collaborators come from the
        // account component in effect.
        GotoApp.getAccountComponent().inject(this);
        _fragmentManager = getSupportFragmentManager();
        // Each fragment is created once per activity instance and reused by beginFlow;
        // setEmailFragmentArgs may swap in a new email fragment.
        _emailFragment = new EmailFragment();
        _verifyFragment = new VerifyFragment();
        _magicLinkFragment = new SignupMagicLinkFragment();
        _googleOauthWebViewFragment = new GoogleOauthWebViewFragment();
        _ssoAuthFragment = new SSOAuthFragment();

        // Restoring the step lets the first beginFlow after recreation skip replacing the fragment
        // when the step has not changed.
        if (savedInstanceState != null) {
            String savedStep = savedInstanceState.getString(CURRENT_STEP_KEY);
            if (!Strings.isNullOrEmpty(savedStep)) {
                _logger.debug("Received saved instance state:{}", savedStep);
                // valueOf throws IllegalArgumentException if the saved name is not an
                // OnBoardingStep constant.
                _currentStep = OnBoardingStep.valueOf(savedStep);
            }
        }
        // Logs a click event when a notification opened the screen.
        checkAndHandleSpecialNotification();

        _uiCaller = new CachedUiCaller(UIAsyncListenerPolicy.getUIReadyFirePolicy(this));
    }

    /**
     * Logs "no_auth" or "no_team" depending on the notification source; does nothing when
     * openedFrom is null.
     */
    private void checkAndHandleSpecialNotification() {
        if (openedFrom != null) {
            switch (openedFrom) {
                case NO_AUTH_NOTIFICATION:
                    _notificationEvents.clicked("no_auth");
                    break;
                case NO_TEAM_NOTIFICATION:
                    _notificationEvents.clicked("no_team");
                    break;
            }
        }
    }

    /**
     * Compares the manager's step with _currentStep and acts only on a change. For example, if
     * _currentStep is EMAIL_REQUIRED and the manager now returns VERIFICATION_PENDING, the verify
     * fragment is loaded with the verify title; calling again with no change does nothing.
     */
    public void beginFlow() {
        OnBoardingStep currentOnboardingStep = _onBoardingManager.getCurrentOnboardingStep();
        _logger.info("received onBoarding step:{}, while current step is:{}", currentOnboardingStep, _currentStep);
        if (_currentStep != currentOnboardingStep) {
            switch (currentOnboardingStep) {
                case EMAIL_REQUIRED:
                    loadFragment(_emailFragment, "email", R.string.add_account_title);
                    break;
                case VERIFICATION_PENDING:
                    loadFragment(_verifyFragment, "verify", R.string.verify_pin_title);
                    break;
                case GOOGLE_OAUTH_REQUIRED:
                    loadFragment(_googleOauthWebViewFragment, "google-oauth-web", R.string.google_oauth_title);
                    break;
                case SIGNUP_MAGIC_LINK:
                    // Passing null keeps whatever title is already shown, because loadFragment
                    // skips setTitle.
                    loadFragment(_magicLinkFragment, "magic-link", null);
                    break;
                case SSO_PENDING:
                    loadFragment(_ssoAuthFragment, "sso-auth", null);
                    break;
                // Every step without a fragment here ends this activity and moves to the next
                // onboarding activity.
                default:
                    finishSignupActivity();
                    break;
            }
        }
        // Assigned after the switch, so the comparison above uses the previous step; loadFragment
        // only queues its work.
        _currentStep = currentOnboardingStep;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running beginFlow on every resume lets the screen catch up with step changes made while
        // paused.
        beginFlow();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The enum name is stored so onCreate can rebuild the step with valueOf.
        outState.putString(CURRENT_STEP_KEY, _currentStep.name());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onEmailEnterCompleted() {
        _signupEvents.emailSubmitted(_accountService.isGoogleAppDomain());
        beginFlow();
    }

    @Override
    public void onEditEmailFromGoogleOAuth() {
        _logger.debug("onEditEmailFromGoogleOAuth");
        onEditEmail();
    }

    @Override
    public void onEditEmail() {
        _signupEvents.emailEdited(_accountService.isGoogleAppDomain());
		// The current email is read and handed to the email fragment before the manager is told
		// about the edit.
		setEmailFragmentArgs(getEmail());
        _onBoardingManager.onEmailEdit();
        beginFlow();
    }

    @Override
    public void onGoogleOAuthDone(List<TeamProfileWithMemberCount> teams) {
        _logger.debug("onGoogleOAuthDone");
        // Marked as tried before createTeams, whose completion re-runs beginFlow and reads manager
        // state.
        _onBoardingManager.setGoogleOauthTried(true);
        _signupEvents.emailAuthGoogle(_accountService.isFirstAuth());
        createTeams(teams);
    }

    @Override
    public void onContactSupport(String subject, String body) {
        _signupEvents.contactSupport(_accountService.isGoogleAppDomain());
        _feedbackReporter.sendFeedback(this, subject, body);
    }

    @Override
    public void ssoAuthComplete() {
        // On success the teams from the auth response are created; on failure a toast is shown and
        // the flow re-evaluated. Both branches clear the pending-auth flag.
        CrashOnExceptionFutures.addCallback(_accountService.getAuthResponse(), new FutureCallback<GetAuthResponse>() {
            @Override public void onSuccess(GetAuthResponse gar) {
                // SSO is marked done first: createTeams may complete, and run beginFlow, before it
                // returns.
                _onBoardingManager.setSSODone();
                createTeams(gar.getTeams());
                _accountService.setAuthResponsePending(false);
            }

            @Override public void onFailure(Throwable t) {
                // runOnUI posts the toast to the UI thread, since this callback's thread is not
                // fixed here.
                UICaller.runOnUI(
                        () -> Toast.makeText(SignUpActivity.this, "Oops!! something went wrong", Toast.LENGTH_LONG)
                                   .show(),
                        _logger);
                _accountService.setAuthResponsePending(false);
                beginFlow();
            }
        });
    }

    @Override
    public void onSSOAuthFailure() {
        beginFlow();
    }

    @Override
    public void onEditEmailFromSSO() {
        onEditEmail();
    }

    @Override
    public void onNotUsingSSO() {
        // Same step change as SSO success, but with no teams to create, so beginFlow runs at once.
        _onBoardingManager.setSSODone();
        beginFlow();
    }

    @Override
    public boolean isAddingNewAccount() {
        // True when an account that has finished onboarding already exists.
        return hasAnAccountWithOnboardingComplete();
    }

    @Override
    public void onEmailVerified(List<TeamProfileWithMemberCount> teams) {
        _signupEvents.emailAuthOtp(_accountService.isFirstAuth());
        createTeams(teams);
    }

    @Override
    public void onMagicLinkAuthSuccess(List<TeamProfileWithMemberCount> teams) {
        createTeams(teams);
    }

    @Override
    public void onMagicLinkAuthFailed() {
        // Records the failed attempt before beginFlow asks the manager for the next step.
        _onBoardingManager.magicLinkSignupTried();
        beginFlow();
    }

    @Override
    public void onReInitiateSignUpThroughGoogleOauth() {
        // Called by the magic-link fragment when Google auth is still required; beginFlow then
        // picks the step the manager reports.
        beginFlow();
    }

    private void createTeams(List<TeamProfileWithMemberCount> teams) {
        // Only the success path re-runs beginFlow, once the teams manager's future completes.
        CrashOnExceptionFuturesExt.onSuccess(_teamsManager.createTeams(teams), aVoid -> {
            beginFlow();
            return null;
        });
    }

    /**
     * Returns null when the onboarding manager has no email.
     */
    private String getEmail() {
        Optional<EmailId> email = _onBoardingManager.getEmail();
        return email.isPresent() ? email.get().getEmailString() : null;
    }

    /**
     * A null or empty email leaves the bundle without an "EMAIL" entry. If the email fragment is
     * already added, a fresh instance receives the arguments instead.
     */
    private void setEmailFragmentArgs(String email) {
        Bundle args = new Bundle();
        if(!TextUtils.isEmpty(email))
            args.putString("EMAIL", email);

        if(_emailFragment.isAdded()) {
            _emailFragment = new EmailFragment();
        }
        _emailFragment.setArguments(args);
    }

    private void finishSignupActivity() {
        // Finishes this activity and starts whichever activity the onboarding manager names next,
        // on the UI thread.
        _uiCaller.callOnUIThread(() -> {
            finish();
            startActivity(_onBoardingManager.getNextOnBoardingActivity(getActivity()));
        });
    }

    /**
     * Hides the keyboard and replaces the content of _viewContainer with the fragment under the
     * given tag. The change is not added to the back stack, so back presses do not pop it.
     */
    private void loadFragment(Fragment fragment, String tag, Integer actionBarTitle) {
        _uiCaller.callOnUIThread(new Runnable() {
            @Override public void run() {
                if (actionBarTitle != null) {
                    setTitle(actionBarTitle);
                }
                hideKeyBoard();
                _fragmentManager.beginTransaction()
                                .setCustomAnimations(R.animator.slide_in_left, R.animator.slide_out_right,
                                        R.animator.slide_in_right, R.animator.slide_out_left)
                                .replace(_viewContainer.getId(), fragment, tag)
                                .commit();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // During verification, back returns to email editing instead of leaving the activity.
        if (_currentStep == OnBoardingStep.VERIFICATION_PENDING) {
            onEditEmail();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void continueAppFlow() {
        // Re-evaluates the onboarding step through beginFlow.
        beginFlow();
    }

    /**
     * Notification sources that can open this screen, carried in the "openedFrom" extra.
     */
    public enum OpenedFrom {
        NO_AUTH_NOTIFICATION, NO_TEAM_NOTIFICATION
    }
}
