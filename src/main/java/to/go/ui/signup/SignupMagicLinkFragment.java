/*
 * Tries to sign in from install referrer data. Once the view exists, it connects to the install
 * referrer service, parses the referrer string and stores any hutk value. When both email and otp
 * are present, it signs up, authenticates with the otp and reports the result to the host through
 * SignupMagicLinkController. A timer reports failure after TIMEOUT unless a sign-up has already
 * begun. _signupInitiated, guarded by _lock, lets only one of those two paths proceed. The host
 * activity must implement SignupMagicLinkController, because it is cast in onViewCreated.
 */
package to.go.ui.signup;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.common.base.Strings;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.jcip.annotations.GuardedBy;

import olympus.clients.zeus.api.request.AuthenticateRequest;
import olympus.clients.zeus.api.response.AuthenticateResponse;
import olympus.clients.zeus.api.response.SignUpResponse;
import olympus.clients.zeus.api.response.TeamProfileWithMemberCount;

import to.go.melberio.AccountService;
import to.go.talrolor.GotoApp;
import to.go.talrolor.tracking.TrackingStore;
import to.go.solrovan.SignupfragmentSplashBinding;
import to.talk.exception.CrashOnExceptionCallback;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.ui.utils.BaseFragment;

public class SignupMagicLinkFragment extends BaseFragment {
    private static final Logger _logger = LoggerFactory.getTrimmer(SignupMagicLinkFragment.class, "signup");
    /**
     * Milliseconds the timer waits before reporting failure; 5000 is five seconds.
     */
    private static final int TIMEOUT = 5000;
    /**
     * Query parameter names read from the referrer string.
     */
    private static final String KEY_REFERRED_EMAIL = "email";
    private static final String KEY_REFERRED_OTP = "otp";
    private static final String KEY_REFERRED_HUTK = "hutk";
    private final Object _lock = new Object();

    AccountService _accountService;
    TrackingStore _trackingStore;
    /**
     * Set by whichever of the timeout task or doSignupViaDeepLink reaches it first; once it is
     * true, the other does nothing.
     */
    @GuardedBy("_lock") private boolean _signupInitiated = false;
    private SignupfragmentSplashBinding _viewBinding;
    private InstallReferrerClient _installReferrerClient;
    private SignupMagicLinkController _signupMagicLinkController;

    @Override
    public View onCreateView(LayoutInflater linflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(linflater, container, savedInstanceState);
        // Injection comes first so _accountService and _trackingStore are set before any referrer
        // callback uses them.
        GotoApp.getAccountComponent().inject(this);
        _viewBinding = SignupfragmentSplashBinding.inflate(linflater);
        // Shows the idle state until a deep-link sign-up starts.
        _viewBinding.setIsSigningIn(false);
        return _viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Throws ClassCastException if the host activity does not implement
        // SignupMagicLinkController.
        _signupMagicLinkController = (SignupMagicLinkController) getActivity();
        checkForSignupMagicLink();

        // java.util.Timer runs the task on its own background thread, so the timeout failure
        // reaches the activity off the UI thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override public void run() {
                synchronized (_lock) {
                    if (!_signupInitiated) {
                        _signupInitiated = true;
                        _signupMagicLinkController.onMagicLinkAuthFailed();
                    }
                }
            }
        }, TIMEOUT);
    }

    private void checkForSignupMagicLink() {
        _installReferrerClient = InstallReferrerClient.newBuilder(getContext()).build();
        _installReferrerClient.startConnection(new InstallReferrerStateListener() {
            // Only OK leads to parsing; other codes just log and leave the timer to report
            // failure.
            @Override public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        try {
                            ReferrerDetails details = _installReferrerClient.getInstallReferrer();
                            handleInstallReferrer(details);
                            _installReferrerClient.endConnection();
                        } catch (RemoteException e) {
                            _logger.warn("unable to fetch referrer details {}", e);
                        }

                        break;
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        _logger.warn("InstallReferrer not supported");
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        _logger.warn("Unable to connect to the install referrer service");
                        break;
                    default:
                        _logger.warn("responseCode not found.");
                }
            }

            @Override public void onInstallReferrerServiceDisconnected() {
                _logger.warn("service disconnected");
            }
        });
    }

    private void handleInstallReferrer(ReferrerDetails details) {
        String referrerString = details.getInstallReferrer();
        _logger.debug("referrer string received");
        Map<String, String> queryParams = parseQueryParams(referrerString);

        String referredByEmail = queryParams.get(KEY_REFERRED_EMAIL);
        String otp = queryParams.get(KEY_REFERRED_OTP);

        String hutk = queryParams.get(KEY_REFERRED_HUTK);

        if (!Strings.isNullOrEmpty(hutk)) {
            _trackingStore.setHutk(hutk);
        }
        if (!Strings.isNullOrEmpty(referredByEmail) && !Strings.isNullOrEmpty(otp)) {
            doSignupViaDeepLink(referredByEmail, otp);
        }
    }

    // The referrer string is URL-decoded as a whole before it is split into
    // key/value pairs; each value is then decoded once more.
    @SuppressWarnings("StringSplitter")
    static Map<String, String> parseQueryParams(String queryParams) {
        Map<String, String> queryParamsMap = new HashMap<>();
        try {
            String decodedQueryParams = URLDecoder.decode(queryParams, "UTF-8");
            if (!Strings.isNullOrEmpty(decodedQueryParams)) {
                String splits[] = decodedQueryParams.split("&");
                for (String s : splits) {
                    String keyValue[] = s.split("=");
                    // Pairs without exactly one "=" are dropped: "flag", "a=b=c" and "otp=" all
                    // split to a length other than two.
                    if (keyValue.length == 2) {
                        queryParamsMap.put(keyValue[0], URLDecoder.decode(keyValue[1], "UTF-8"));
                    }
                }
            }
        } catch (Throwable e) {
            // Any exception, including a null input, is logged and the pairs gathered so far are
            // returned.
            _logger.error("unable to parse query params: {}", e);
        }

        return queryParamsMap;
    }

    /**
     * The flag is checked and set under the lock, so a timeout that already fired stops this path.
     * Sign-up is followed by otp authentication with the PASSWORD auth type, and a failure at
     * either step reports onMagicLinkAuthFailed.
     */
    private void doSignupViaDeepLink(String emailId, String otp) {
        synchronized (_lock) {
            if (_signupInitiated) {
                return;
            }
            _viewBinding.setIsSigningIn(true);
            _signupInitiated = true;

            CrashOnExceptionFutures.addCallback(_accountService.signUp(emailId),
                    new CrashOnExceptionCallback<SignUpResponse>() {
                        @Override public void success(SignUpResponse response) {
                            _logger.debug("Signup request success");
                            AccountService accountService = _accountService;
                            CrashOnExceptionFutures.addCallback(
                                    accountService.authenticate(otp, AuthenticateRequest.AuthType.PASSWORD,
                                            accountService.getGoogleOauthScopes(), false),
                                    new CrashOnExceptionCallback<AuthenticateResponse>() {
                                        @Override public void success(AuthenticateResponse authenticateResponse) {
                                            _logger.debug("authentication successful");
                                            // orNull stores null when the response carries no
                                            // Google auth info.
                                            _accountService.storeGoogleAuthInfo(
                                                    authenticateResponse.getGoogleAuthInfo().orNull());
                                            // When Google auth is still required the activity is
                                            // told to restart the flow instead of creating teams.
                                            if (authenticateResponse.getGoogleAuthInfo().isPresent()
                                                    && _accountService.isGoogleAuthRequired()) {
                                                _signupMagicLinkController.onReInitiateSignUpThroughGoogleOauth();
                                            } else {
                                                _signupMagicLinkController
                                                        .onMagicLinkAuthSuccess(authenticateResponse.getTeams());
                                            }
                                        }

                                        @Override public void failure(Throwable t) {
                                            _logger.warn("authentication failed", t);
                                            _signupMagicLinkController.onMagicLinkAuthFailed();
                                        }
                                    });
                        }

                        @Override public void failure(Throwable t) {
                            _logger.warn("Signup request failed: ", t);
                            _signupMagicLinkController.onMagicLinkAuthFailed();
                        }
                    });
        }
    }

    /**
     * Implemented by the host activity; the _signupInitiated flag lets only one of the timeout or
     * the deep-link sign-up report here.
     */
    public interface SignupMagicLinkController {
        void onMagicLinkAuthFailed();

        void onMagicLinkAuthSuccess(List<TeamProfileWithMemberCount> teams);
        void onReInitiateSignUpThroughGoogleOauth();
    }
}
