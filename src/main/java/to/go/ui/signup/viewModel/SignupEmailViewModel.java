/*
 * Drives the signup email screen. Data-bound observables hold the entered email and the progress,
 * image and next-button states, and click handlers decide which listener callback fires.
 * onClickNext trims and validates the address, then either reports an email that already has an
 * account component or, when progressEnabled is clear, starts getOrCreateProfile. That method
 * sends a signup request. For a free-domain address, when the work-email prompt has not been
 * shown, it also fetches account metadata to choose between the prompt and finishing. Results
 * reach the UI only through SignupEmailEventListener and the progressEnabled flag.
 */
package to.go.ui.signup.viewModel;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.google.common.util.concurrent.FutureCallback;

import olympus.clients.commons.businessObjects.EmailId;
import olympus.clients.zeus.api.response.AccountMetaData;
import olympus.clients.zeus.api.response.SignUpResponse;

import to.go.melberio.AccountService;
import to.go.talrolor.GotoApp;
import to.go.talrolor.accounts.AccountsManager;
import to.go.talrolor.analytics.medusa.MedusaPreAuthEvents;
import to.go.talrolor.components.account.AccountComponent;
import to.go.talrolor.onboarding.OnBoardingManager;
import to.go.ui.signup.EmailFragment;
import to.go.ui.signup.WorkEmailPromptHandler;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class SignupEmailViewModel extends BaseObservable {
    private static final Logger _logger = LoggerFactory.getTrimmer(SignupEmailViewModel.class, "sign-up");

    /**
     * Doubles as the busy guard: while it is true, onClickNext stops after validation, so repeated
     * taps do not start a second signup request.
     */
    public final ObservableBoolean progressEnabled = new ObservableBoolean(false);
    public final ObservableField<String> email = new ObservableField<>("");
    public final ObservableBoolean topImageVisible = new ObservableBoolean(true);
    public final ObservableBoolean nextEnabled = new ObservableBoolean(false);
    public final boolean isAddingNewAccount;

    private final SignupEmailEventListener _eventListener;
    /**
     * Taken from the app-wide account component when the view model is constructed;
     * getOrCreateProfile uses its AccountService for both the signup and the metadata calls.
     */
    private final AccountComponent _accountComponent = GotoApp.getAccountComponent();
    private final AccountsManager _accountsManager;
    private final WorkEmailPromptHandler _workEmailPromptHandler;
    private final EmailFragment.GoogleOAuthController _googleOAuthController;
    private final MedusaPreAuthEvents _medusaPreAuthEvents;
    private final OnBoardingManager _onBoardingManager;

    public interface SignupEmailEventListener {
        void onInvalidEmailEntered();

        void onEmailEnterCompleted();

        void enteredAnExistingEmail(String email);

        void onSignUpFailed();

        void showWorkPromptEmail(String email);

        void onContactSupportRequested();
    }

    public SignupEmailViewModel(boolean isAddingNewAccount,
                                SignupEmailEventListener eventListener,
                                AccountsManager accountsManager,
                                WorkEmailPromptHandler workEmailPromptHandler,
                                EmailFragment.GoogleOAuthController googleOAuthController,
                                OnBoardingManager onBoardingManager,
                                MedusaPreAuthEvents medusaPreAuthEvents) {
        this.isAddingNewAccount = isAddingNewAccount;
        _eventListener = eventListener;
        _accountsManager = accountsManager;
        _workEmailPromptHandler = workEmailPromptHandler;
        _googleOAuthController = googleOAuthController;
        _medusaPreAuthEvents = medusaPreAuthEvents;
        _onBoardingManager = onBoardingManager;
    }

    /**
     * Turns progress on, then sends the signup request. If the work-email prompt was shown
     * earlier, success reports whether the new domain is free and finishes. If the prompt was not
     * shown and the domain is not free, it finishes at once. In the remaining case, a free domain
     * with no prompt yet, success hands off to the metadata lookup before deciding.
     */
    private void getOrCreateProfile(String email) {
        progressEnabled.set(true);

        final AccountService accountService = _accountComponent.getAccountService();
        FutureCallback<SignUpResponse> futureCallback = new FutureCallback<SignUpResponse>() {
            public void onSuccess(SignUpResponse response) {
                _logger.debug("Signup request success");
                if (_workEmailPromptHandler.hasWorkEmailPromptBeenShown()) {
                    _workEmailPromptHandler.sendEmailChangedEvent(response.isFreeDomain());
                    progressEnabled.set(false);
                    _eventListener.onEmailEnterCompleted();
                } else {
                    if (!response.isFreeDomain()) {
                        progressEnabled.set(false);
                        _eventListener.onEmailEnterCompleted();
                        return;
                    }
                    getAccountMetadata();
                }
            }

            // Nested inside the signup callback, so it captures the same email and accountService,
            // and it runs only after a successful signup response.
            private void getAccountMetadata() {
                FutureCallback<AccountMetaData> futureCallback = new FutureCallback<AccountMetaData>() {
                    public void onSuccess(AccountMetaData accountMetaData) {
                        _logger.debug("Account metadata fetch successful");
                        progressEnabled.set(false);
                        // Adds the auto-join, can-join and existing team counts. Only a total of
                        // zero, such as 0+0+0, reaches the prompt decision, while 0+1+0 finishes
                        // straight away.
                        if (accountMetaData.getAutoJoinTeamCount() + accountMetaData.getCanJoinTeamCount() + accountMetaData.getTeamCount() == 0) {
                            // The remote config flag chooses the bucket. The handler records
                            // whether this user is prompted before the listener shows either the
                            // prompt or the next step.
                            final boolean shouldShowSwitchToPaidDomainPrompt = GotoApp.getAppComponent().getFirebaseConfig().shouldShowSwitchToPaidDomainPrompt();
                            if (shouldShowSwitchToPaidDomainPrompt) {
                                _workEmailPromptHandler.promptedForEmailBucketDecided(true);
                                _eventListener.showWorkPromptEmail(email);
                            } else {
                                _workEmailPromptHandler.promptedForEmailBucketDecided(false);
                                _eventListener.onEmailEnterCompleted();
                            }
                        } else {
                            _eventListener.onEmailEnterCompleted();
                        }
                    }

                    // A failed metadata lookup is reported to the handler, but signup still moves
                    // on through onEmailEnterCompleted.
                    public void onFailure(Throwable t) {
                        _logger.debug("Account metadata fetch failed", t);
                        _workEmailPromptHandler.accountMetadatFetchFailed();
                        _eventListener.onEmailEnterCompleted();
                    }
                };
                CrashOnExceptionFutures.addCallback(accountService.getAccountMetadata(email), futureCallback);
            }

            // Stops the progress indicator and lets the listener show the failure; the entered
            // email is left in the field.
            public void onFailure(Throwable t) {
                _logger.debug("Signup request failure:" + t.getMessage());
                progressEnabled.set(false);
                _eventListener.onSignUpFailed();
            }
        };
        CrashOnExceptionFutures.addCallback(accountService.signUp(email), futureCallback);
    }

    /**
     * Records the Google OAuth attempt in the controller, in the onboarding manager flag and in
     * the pre-auth analytics event, in that order.
     */
    public void onOAuthSignInClicked(View view) {
        _googleOAuthController.onGoogleOAuthTried();
        _onBoardingManager.setGoogleOauthTried(true);
        _medusaPreAuthEvents.sendSignupGoogleClickEvent();
    }

    public void onClickNext(Object objectView) {
        // Trimmed before validation, so surrounding spaces never count against the address, and
        // the same trimmed value is used for the account lookup and the request.
        final String enteredEmail = email.get().trim();

        if (!EmailId.isValid(enteredEmail)) {
            _eventListener.onInvalidEmailEntered();
            return;
        }

        if (!progressEnabled.get()) {
            // A non-null component means AccountsManager already holds an account for this
            // address, so no signup request is sent.
            AccountComponent accountComponent = _accountsManager.getAccountComponentWithEmail(enteredEmail);
            if (accountComponent != null) {
                _eventListener.enteredAnExistingEmail(enteredEmail);
            } else {
                getOrCreateProfile(enteredEmail);
            }
        }
    }

    public void onClickContactSupport(Object v) {
        _eventListener.onContactSupportRequested();
    }
}
