/*
 * Backs the verification step of signup, where the user types a PIN or password into
 * authenticationString and taps verify. Every write to that field re-evaluates whether verify is
 * enabled. onClickVerify then calls authenticate and reports either the returned teams or a
 * failure, split by whether the credentials were wrong. Resending issues a new OTP and keeps the
 * resend button disabled, with its progress shown, until the observer receives a result. Forgot
 * password leaves password mode and marks later authenticate calls with the forgot-password flag.
 */
package to.go.ui.signup.viewModel;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;

import io.reactivex.observers.DisposableCompletableObserver;

import java.util.List;

import olympus.clients.zeus.api.request.AuthenticateRequest;
import olympus.clients.zeus.api.response.AuthenticateResponse;
import olympus.clients.zeus.api.response.TeamProfileWithMemberCount;

import to.go.R;
import to.go.melberio.AccountService;
import to.go.talrolor.GotoApp;
import to.go.talrolor.analytics.uiAnalytics.SignupEvents;
import to.go.talrolor.components.account.AccountComponent;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.ui.utils.BaseActivity;
import to.talk.ui.utils.BaseFragment;

public class SignupVerifyViewModel {
    /**
     * With a minimum of 1, any non-empty entry enables verify and "" disables it.
     */
    private static final int MIN_PIN_LENGTH = 1;
    private final AccountComponent _accountComponent = GotoApp.getAccountComponent();
    private final Logger _logger = LoggerFactory.getTrimmer(SignupVerifyViewModel.class, "sign-up");

    public final boolean isAddingNewAccount;
    public final ObservableField<String> email = new ObservableField<>();
    public final ObservableBoolean verifyButtonEnabled = new ObservableBoolean();
    public final ObservableBoolean verifyProgressVisible = new ObservableBoolean();
    public final ObservableBoolean resendPINButtonEnabled = new ObservableBoolean();
    public final ObservableBoolean resendPINProgressVisible = new ObservableBoolean();
    public final ObservableBoolean editEmailButtonEnabled = new ObservableBoolean();
    public final ObservableBoolean shouldUsePassword = new ObservableBoolean();
    public final ObservableBoolean forgotPassword = new ObservableBoolean();
    public final ObservableBoolean topImageVisible = new ObservableBoolean(true);
    /**
     * set is overridden so that every write, including the resets in onClickEditEmail and
     * onClickForgotPassword, keeps verifyButtonEnabled in step with the text.
     */
    public final ObservableField<String> authenticationString = new ObservableField<String>("") {
        @Override
        public void set(String s) {
            super.set(s);
            activateButtonIfValidPin();
        }
    };
    private final BaseFragment _baseFragment;
    private final SignupVerifyEventListener _signupVerifyEventListener;
    private final SignupEvents _signupEvents;
    private final AccountService _accountService;

    private void activateButtonIfValidPin() {
        // Reads the value back after super.set; for example, "12" has length 2, which is at least
        // 1, so verify is enabled.
        verifyButtonEnabled.set(authenticationString.get().length() >= MIN_PIN_LENGTH);
    }

    /**
     * Requests a new OTP and hands the future, together with the observer from
     * getIssueOTPObserver, to the fragment's observeOnMainThread.
     */
    public void issueOTP() {
        ListenableFuture<Void> listenableFuture = _accountComponent.getAccountService().issueOTP();
        _baseFragment.observeOnMainThread(listenableFuture, getIssueOTPObserver());
    }

    /**
     * Shows progress and locks email editing while it authenticates with AuthType.PASSWORD; the
     * last argument carries forgotPassword. On success the progress is left on and the listener
     * receives the team list.
     */
    private void verify(String pin) {
        verifyProgressVisible.set(true);
        editEmailButtonEnabled.set(false);
        final ListenableFuture<AuthenticateResponse> authenticate = _accountComponent.getAccountService().authenticate(pin, AuthenticateRequest.AuthType.PASSWORD, null, forgotPassword.get());
        CrashOnExceptionFutures.addCallback(authenticate, new FutureCallback<AuthenticateResponse>() {
            @Override
            public void onSuccess(AuthenticateResponse authenticateResponse) {
                _signupVerifyEventListener.onVerificationCompleted(authenticateResponse.getTeams());
            }

            @Override
            public void onFailure(Throwable throwable) {
                verifyProgressVisible.set(false);
                editEmailButtonEnabled.set(true);
                // Only WrongCredentialsException counts as a bad entry, and only it is logged to
                // signup analytics with the Google-app-domain flag; any other error reports false.
                if (throwable instanceof AuthenticateRequest.WrongCredentialsException) {
                    _signupEvents.otpError(_accountService.isGoogleAppDomain());
                    _signupVerifyEventListener.onVerificationFailed(true);
                } else {
                    _signupVerifyEventListener.onVerificationFailed(false);
                }
            }
        });
    }

    /**
     * Disables resend and shows its progress before the request, so a second tap cannot start
     * another issue until an observer callback restores both.
     */
    private void sendOtp() {
        resendPINButtonEnabled.set(false);
        resendPINProgressVisible.set(true);
        issueOTP();
    }

    /**
     * Both outcomes re-enable resend and hide its progress, differing only in the log text and the
     * toast. The casts require the fragment's activity to be a BaseActivity.
     */
    private DisposableCompletableObserver getIssueOTPObserver() {
        return new DisposableCompletableObserver() {
            @Override
            public void onComplete() {
                _logger.debug("OTP Issue success");
                resendPINButtonEnabled.set(true);
                resendPINProgressVisible.set(false);
                ((BaseActivity) _baseFragment.getActivity()).showToast(R.string.signup_toast_sendPinSuccess);
            }

            @Override
            public void onError(Throwable e) {
                _logger.debug("OTP Issue failure");
                resendPINButtonEnabled.set(true);
                resendPINProgressVisible.set(false);
                ((BaseActivity) _baseFragment.getActivity()).showToast(R.string.signup_toast_signupError);
            }
        };
    }

    /**
     * Lets callers pass the four runtime arguments while SignupEvents and AccountService come from
     * the graph; SignupVerifyViewModel_Factory_Impl implements it.
     */
    public interface Factory {
        SignupVerifyViewModel create(boolean isAddingNewAccount, boolean shouldUsePassword, BaseFragment baseFragment, SignupVerifyEventListener signupVerifyEventListener);
    }

    public interface SignupVerifyEventListener {
        void onVerificationCompleted(List<TeamProfileWithMemberCount> teamProfileWithMemberCounts);

        void onVerificationFailed(boolean invalidAuthString);

        void onEditEmail();

        void onForgotPasswordClicked();

        void onContactSupportClicked(String email);
    }

    /**
     * Resend starts enabled, while verify stays disabled until authenticationString is set to
     * something non-empty.
     */
    public SignupVerifyViewModel(
            SignupEvents signupEvents,
            AccountService accountService,
            boolean isAddingNewAccount,
            boolean shouldUsePassword,
            BaseFragment baseFragment,
            SignupVerifyViewModel.SignupVerifyEventListener signupVerifyEventListener) {
        this.isAddingNewAccount = isAddingNewAccount;
        this.shouldUsePassword.set(shouldUsePassword);
        _baseFragment = baseFragment;
        _signupVerifyEventListener = signupVerifyEventListener;
        _signupEvents = signupEvents;
        _accountService = accountService;

        resendPINButtonEnabled.set(true);
    }

    public void onClickVerify(Object objectView) {
        // Ignores taps while a verification is running or when the entry is shorter than the
        // minimum, for example "".
        if (verifyProgressVisible.get() || authenticationString.get().length() < MIN_PIN_LENGTH) {
            return;
        }

        verify(authenticationString.get());
    }

    /**
     * Clears the entry first, which also disables verify through the overridden set, and then
     * hands control to the listener.
     */
    public void onClickEditEmail(Object objectView) {
        authenticationString.set("");
        _signupVerifyEventListener.onEditEmail();
    }

    public void onClickResendPIN(Object view) {
        _signupEvents.otpResend(_accountService.isGoogleAppDomain());
        sendOtp();
    }

    /**
     * forgotPassword is set to true only here, so it stays true for every later verify call on
     * this view model. Clearing the field disables verify until something new is typed.
     */
    public void onClickForgotPassword(Object view) {
        _logger.debug("Forgot password");
        shouldUsePassword.set(false);
        forgotPassword.set(true);
        authenticationString.set(""); // empty the password field
        _signupVerifyEventListener.onForgotPasswordClicked();
    }

    /**
     * email is never written within this class, so this passes whatever the caller bound to it, or
     * null by default.
     */
    public void onClickContactSupport(View view) {
        _signupVerifyEventListener.onContactSupportClicked(email.get());
    }

}
