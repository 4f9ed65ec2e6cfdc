/*
 * Runs Google sign-in for signup and login and then exchanges the resulting server auth code with
 * the account service. initGoogleOauth builds a new GoogleApiClient, connects it on a background
 * thread, and launches the sign-in intent. onActivityResult picks one of three paths by checking
 * whether the email already has a local account and whether that account holds an auth token: sign
 * up and then authenticate, authenticate only, or failure handling. Subclasses provide the logger,
 * the scopes, whether to send a signup request, and the reaction to a server error. The host
 * activity must implement GoogleOAuthController, which receives the teams on success.
 */
package to.go.ui.signup.googleOAuth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.List;

import javax.inject.Inject;

import olympus.clients.commons.businessObjects.EmailId;
import olympus.clients.zeus.api.request.AuthenticateRequest;
import olympus.clients.zeus.api.response.AuthenticateResponse;
import olympus.clients.zeus.api.response.SignUpResponse;

import to.go.R;
import to.go.melberio.AccountService;
import to.go.talrolor.GotoApp;
import to.go.talrolor.accounts.AccountsManager;
import to.go.talrolor.analytics.medusa.MedusaPreAuthEvents;
import to.go.talrolor.components.account.AccountComponent;
import to.go.talrolor.onboarding.OnBoardingManager;
import to.go.ui.utils.dialog.ProgressDialog;
import to.talk.logging.Logger;
import to.talk.ui.utils.BaseActivity;
import to.talk.ui.utils.BaseFragment;
import to.talk.ui.utils.async.UICaller;
import to.talk.utils.threading.ExecutorUtils;

public abstract class GoogleOAuthBaseFragment extends BaseFragment implements OAuthErrorDialog.OAuthErrorDialogListener {
    /**
     * Passed to requestServerAuthCode as the server client id, so the returned auth code can be
     * exchanged by the backend.
     */
    private static final String CLIENT_ID = "<GOOGLE_OAUTH_CLIENT_ID>";

    /**
     * Request code for the sign-in intent, checked in onActivityResult; the dialog code below has
     * the same value but is only used as a target-fragment code.
     */
    private static final int OAUTH_CODE_REQUEST = 1;
    private static final int OAUTH_ERROR_DIALOG_CODE = 1;

    /**
     * Read once when the fragment is constructed, and used only when retrying from the error
     * dialog.
     */
    private final AccountComponent _accountComponent = GotoApp.getAccountComponent();
    private Logger _logger;
    private AccountService _accountService;
    private OnBoardingManager _onBoardingManager;

    private GoogleApiClient _googleApiClient;
    /**
     * Kept from the last initGoogleOauth call because authenticate must send the same scopes that
     * Google was asked for.
     */
    private List<String> _scopes;

    @Inject AccountsManager _accountsManager;
    @Inject MedusaPreAuthEvents _medusaPreAuthEvents;
    protected AlertDialog _progressDialog;
    private DialogFragment _errorDialogToShow;
    private boolean _showErrorDialog;
    protected GoogleOAuthController _googleOAuthController;
    /**
     * True only while the current sign-in was started with a preset account name, so an
     * INVALID_ACCOUNT result can retry once with the account picker.
     */
    protected boolean _shouldRetryRequestWithoutEmail;

    @Override
    public void onCreate(Bundle savedInstanceBundle) {
        super.onCreate(savedInstanceBundle);
        // getLogger is called during onCreate, so a subclass's implementation must not depend on
        // state set up later.
        _logger = getLogger();
        _accountService = GotoApp.getAccountComponent().getAccountService();
        _onBoardingManager = GotoApp.getAccountComponent().getOnBoardingManager();
        // Fills the @Inject fields _accountsManager and _medusaPreAuthEvents; they are null before
        // this line.
        GotoApp.getAppComponent().inject(this);
        // The cast throws if the host activity does not implement GoogleOAuthController.
        _googleOAuthController = (GoogleOAuthController)getActivity();
    }

    /**
     * Dismisses any dialog that is still showing before replacing the reference, so no earlier
     * dialog is left on screen.
     */
    protected void setUpAndShowProgressDialog(String message) {
        if (_progressDialog != null && _progressDialog.isShowing()) {
            _progressDialog.dismiss();
        }
        _progressDialog = ProgressDialog.INSTANCE.show(requireActivity(), null, message, true, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Error dialogs are queued by setErrorDialogToShow and shown here, because fragment
        // transactions after the state has been saved throw.
        if (_showErrorDialog) {
            _logger.debug("showing dialog: {}", _errorDialogToShow);
            _showErrorDialog = false;
            showErrorDialog(_errorDialogToShow);
        }
    }

    protected void initGoogleOauth(String emailId) {
        // With no preset email, clearing the connected client's default account makes Google show
        // the account chooser instead of reusing the last choice.
        if (emailId == null && _googleApiClient != null && _googleApiClient.isConnected()) {
            _googleApiClient.clearDefaultAccountAndReconnect();
        }

        // Releases the activity's auto-manage slot and closes the old connection, so the new
        // auto-managed client below can register on the same activity.
        if (_googleApiClient != null) {
            _googleApiClient.stopAutoManage(getActivity());
            _googleApiClient.disconnect();
        }

        _scopes = getGoogleAuthScopes();

        final GoogleSignInOptions.Builder signInOptionsBuilder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .requestServerAuthCode(CLIENT_ID, true);

        for (String scope : _scopes) {
            signInOptionsBuilder.requestScopes(new Scope(scope));
        }
        if (emailId != null) {
            _shouldRetryRequestWithoutEmail = true;
            signInOptionsBuilder.setAccountName(emailId);
        } else {
            _shouldRetryRequestWithoutEmail = false;
        }
        GoogleSignInOptions signInOptions = signInOptionsBuilder.build();

        _googleApiClient = new GoogleApiClient.Builder(getActivity())
                .enableAutoManage(getActivity(), connectionResult -> {
                    _logger.error("onConnectionFailed: {}", connectionResult);
                    ((BaseActivity)getActivity()).showToast(getString(R.string.google_sign_in_error));
                })
                .addApi(Auth.GOOGLE_SIGN_IN_API, signInOptions)
                .build();

        // blockingConnect must not run on the main thread, so the connection is made on the
        // background pool; the intent is then launched back on the UI thread.
        ExecutorUtils.onBackgroundPool(() -> {
            ConnectionResult connectionResult = _googleApiClient.blockingConnect();
            _logger.debug("connectionResult: {}, isConnected: {}", connectionResult, _googleApiClient.isConnected());
            if (_googleApiClient.isConnected()) {
                _googleApiClient.clearDefaultAccountAndReconnect();
            }

            UICaller.runOnUI(() -> {
                Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(_googleApiClient);
                startActivityForResult(signInIntent, OAUTH_CODE_REQUEST);
            }, _logger);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == OAUTH_CODE_REQUEST) {
            _logger.debug("onActivityResult: resultCode:{}", resultCode);
            GoogleSignInResult signInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            // A null or unsuccessful result, or a cancelled activity, all go to
            // handleGoogleOauthFailure.
            if (resultCode == Activity.RESULT_OK && signInResult != null && signInResult.isSuccess()) {
                // Not known locally: sign up, then authenticate. Known but without a token:
                // authenticate only. Known with a token: handleGoogleOauthFailure, which shows the
                // duplicate-account dialog.
                if (!isDuplicateAccount(signInResult)) {
                    authenticateAndSignupUser(signInResult.getSignInAccount());
                } else if (!isAuthenticatedAccount(signInResult)) {
                    authenticateUser(signInResult.getSignInAccount());
                } else {
                    handleGoogleOauthFailure(signInResult);
                }
            } else {
                handleGoogleOauthFailure(signInResult);
            }
        }
    }

    private boolean isDuplicateAccount(GoogleSignInResult result) {
        String email = result.getSignInAccount().getEmail();
        return email != null &&
                _accountsManager.getAccountComponentWithEmail(email) != null;
    }

    private boolean isAuthenticatedAccount(GoogleSignInResult result) {
        String email = result.getSignInAccount().getEmail();
        AccountComponent accountWithSpecifiedEmail =  _accountsManager.getAccountComponentWithEmail(email);
        return email != null && accountWithSpecifiedEmail != null && accountWithSpecifiedEmail.getAccountService().getAuthToken().isPresent();
    }

    private void showDuplicateAccountDialog(String emailAddress) {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.signup_enterEmail_alreadyExists)
                .setMessage(emailAddress)
                .setPositiveButton(R.string.signup_enterEmail_gotIt, (dialog, which) -> {
                    // Records that Google OAuth was tried once the user acknowledges that the
                    // account already exists.
                    _onBoardingManager.setGoogleOauthTried(true);
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * Returns true when the failure was handled by the duplicate dialog or by a retry without an
     * email. Otherwise it sends the permission-denied event and returns false. A null result
     * always takes that last branch.
     */
    protected boolean handleGoogleOauthFailure(GoogleSignInResult result) {
        if (result != null && result.isSuccess() && isDuplicateAccount(result)) {
            showDuplicateAccountDialog(result.getSignInAccount().getEmail());
            return true;
        } else if ((result != null && result.getStatus().getStatusCode() == CommonStatusCodes.INVALID_ACCOUNT) && _shouldRetryRequestWithoutEmail) {
            initGoogleOauth(null);
            return true;
        } else {
            _medusaPreAuthEvents.sendSignupGooglePermissionDenyEvent();
            return false;
        }
    }

    private void authenticateUser(GoogleSignInAccount signInAccount) {
        // When called from authenticateAndSignupUser, the progress dialog is already showing, so
        // it is not recreated.
        if (_progressDialog == null || !_progressDialog.isShowing()) {
            setUpAndShowProgressDialog(getString(R.string.oauth_verifying_progress));
        }
        String serverAuthCode = signInAccount.getServerAuthCode();

        // Sends the Google server auth code as an OAUTH credential, together with the scopes that
        // were requested.
        ListenableFuture<AuthenticateResponse> authenticationFuture =
                _accountService.authenticate(serverAuthCode, AuthenticateRequest.AuthType.OAUTH, _scopes, false);

        observeOnMainThread(authenticationFuture, new DisposableSingleObserver<AuthenticateResponse>() {
            @Override
            public void onSuccess(AuthenticateResponse authenticateResponse) {
                _progressDialog.dismiss();
                // The progress dialog is dismissed before control passes to the host activity with
                // the teams from the response.
                _googleOAuthController.onGoogleOAuthDone(authenticateResponse.getTeams());
            }

            @Override
            public void onError(Throwable throwable) {
                googleOAuthUnsuccessful(throwable);
            }
        });
    }

    private void authenticateAndSignupUser(GoogleSignInAccount signInAccount) {
        setUpAndShowProgressDialog(getString(R.string.oauth_verifying_progress));
        ListenableFuture<SignUpResponse> signUpFuture;
        // When the subclass skips signup, an already-completed future lets the same observer move
        // straight on to authentication.
        if (shouldMakeSignupRequest()) {
            signUpFuture = _accountService.signUp(signInAccount.getEmail());
        } else {
            signUpFuture = Futures.immediateFuture(null);
        }
        observeOnMainThread(signUpFuture, new DisposableSingleObserver<SignUpResponse>() {
            @Override
            public void onSuccess(SignUpResponse signUpResponse) {
                authenticateUser(signInAccount);
            }

            @Override
            public void onError(Throwable throwable) {
                googleOAuthUnsuccessful(throwable);
            }
        });
    }

    /**
     * Shared error path for the signup and authenticate steps: it hides progress, then lets the
     * subclass decide what to show.
     */
    private void googleOAuthUnsuccessful(Throwable throwable) {
        _progressDialog.dismiss();
        handleAuthenticateFailure(throwable);
    }

    /**
     * Only queues the dialog; onResume shows it and clears the flag, so a queued dialog appears
     * once.
     */
    protected void setErrorDialogToShow(DialogFragment dialog) {
        _logger.debug("setErrorDialogToShow: {}", dialog);
        _errorDialogToShow = dialog;
        _showErrorDialog = true;
    }

    protected void showErrorDialog(DialogFragment dialog) {
        _logger.debug("showErrorDialog: {}", dialog);
        // Makes this fragment the dialog's target, so its clicks come back through the
        // OAuthErrorDialogListener methods below.
        dialog.setTargetFragment(this, OAUTH_ERROR_DIALOG_CODE);
        dialog.show(getFragmentManager(), "oauth-dialog");
    }

    @Override
    public void onPause() {
        super.onPause();
        // The client is disconnected whenever the fragment pauses, so a later sign-in must go
        // through initGoogleOauth again.
        closeGoogleApiClientSession();
    }

    private void closeGoogleApiClientSession() {
        if (_googleApiClient != null) {
            _googleApiClient.stopAutoManage(getActivity());
            _googleApiClient.disconnect();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The progress dialog is dismissed here so it does not outlive the fragment.
        if (_progressDialog != null && _progressDialog.isShowing()) {
            _progressDialog.dismiss();
        }
    }

    /**
     * Called once, from onCreate.
     */
    protected abstract Logger getLogger();

    protected abstract void handleAuthenticateFailure(Throwable error);

    protected abstract List<String> getGoogleAuthScopes();

    /**
     * Returning false skips the signup call and only authenticates.
     */
    protected abstract boolean shouldMakeSignupRequest();

    @Override
    public void onDialogPositiveClick(GoogleOAuthError error) {

        // A retry reuses the email stored in the account service when there is one; otherwise the
        // account chooser is shown.
        if (_accountComponent.getAccountService().getEmail().isPresent()) {
            final EmailId emailId = _accountComponent.getAccountService().getEmail().get();
            initGoogleOauth(emailId.getEmailString());
        } else {
            initGoogleOauth(null);
        }
    }

    /**
     * Goes back to email entry through the host activity.
     */
    @Override
    public void onChangeEmailIdRequested(GoogleOAuthError error) {
        _googleOAuthController.onEditEmailFromGoogleOAuth();
    }
}
