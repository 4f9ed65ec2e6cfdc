package to.go.ui.signup.googleOAuth;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.auth.api.signin.GoogleSignInResult;

import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import olympus.clients.commons.businessObjects.EmailId;
import olympus.clients.zeus.api.response.GoogleAuthInfo;

import org.json.JSONException;
import org.json.JSONObject;

import to.go.R;
import to.go.melberio.AccountService;
import to.go.talrolor.GotoApp;
import to.go.talrolor.analytics.medusa.MedusaAccountEvents;
import to.go.talrolor.analytics.medusa.MedusaPreAuthEvents;
import to.go.talrolor.glide.GlideApp;
import to.go.talrolor.onboarding.OnBoardingManager;
import to.go.talrolor.web.GoogleOauthUrlHelper;
import to.go.talrolor.web.flockback.WebifiedScreenLoadEventManager;
import to.go.ui.CustomWebView;
import to.go.ui.WebViewConfig;
import to.go.ui.signup.SignUpActivity;
import to.talk.exception.CrashOnExceptionRunnable;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.ui.utils.BaseActivity;
import to.talk.ui.utils.async.UICaller;
import to.talk.utils.threading.ExecutorUtils;

public class GoogleOauthWebViewFragment extends GoogleOAuthBaseFragment {

    private final Logger _logger = LoggerFactory.getTrimmer(GoogleOauthWebViewFragment.class, "google-auth");
    private static final String FLOCKBACK_URL_SCHEME = "flockback://";
    /**
     * Seconds, per the unit passed when the timeout is scheduled.
     */
    private static final int DOM_CONTENT_LOADED_TIMEOUT = 10;
    /**
     * Wall-clock time set just before loadUrl; the DomContentLoaded handler subtracts it from the
     * current time to log how long the page took.
     */
    private long _loadStartTimeStamp;
    /**
     * Set once in onCreate; when true, onCreateView returns no view, so _view, the timer and the
     * load event manager stay null.
     */
    private boolean _shouldSkipGoogleOauthScreen;

    @Inject GoogleOauthUrlHelper _googleOauthUrlHelper;
    @Inject AccountService _accountService;
    @Inject OnBoardingManager _onBoardingManager;
    @Inject MedusaAccountEvents _medusaAccountEvents;
    @Inject MedusaPreAuthEvents _medusaPreAuthEvents;

    /**
     * Inflated layout; only set on the web-view path, and read later by handleDomContentLoaded.
     */
    View _view;
    /**
     * Pending DOM-load timeout, or null when the web view was skipped. Several paths cancel it,
     * and cancelling an already cancelled or finished future has no further effect.
     */
    private ScheduledFuture<?> _timeOutEventFuture;
    private WebifiedScreenLoadEventManager _webifiedScreenLoadEventManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GotoApp.getAccountComponent().inject(this);
        // Decided before any view exists, because onCreateView reads it.
        _shouldSkipGoogleOauthScreen = _accountService.shouldTryAutomaticGoogleSignIn();

        if (_shouldSkipGoogleOauthScreen) {
            // Assumes the onboarding email is present; get() on an empty optional throws.
            EmailId emailId = _onBoardingManager.getEmail().get();
            initGoogleOauth(emailId.getEmailString());
        }
    }

    @Override
    protected List<String> getGoogleAuthScopes() {
        return _accountService.getGoogleOauthScopes();
    }

    @Override
    protected boolean handleGoogleOauthFailure(GoogleSignInResult result) {
        // Returns true in every case, so the caller treats the failure as handled whether the base
        // class or this method dealt with it.
        boolean isFailureHandled = super.handleGoogleOauthFailure(result);
        if (!isFailureHandled) {
            if (_accountService.getAuthToken().isPresent()) {
                Toast.makeText(getActivity(), getString(R.string.google_sign_in_error), Toast.LENGTH_SHORT).show();
                onGoogleOauthFailureForAuthenticatedUser();
            } else {
                finishFragment();
            }
        }
        return true;
    }

    @Override
    protected void handleAuthenticateFailure(Throwable throwable) {
        // Same split as for unhandled sign-in failures: a user with an auth token sees a toast and
        // moves on through onboarding, while one without a token leaves through finishFragment.
        if (_accountService.getAuthToken().isPresent()) {
            Toast.makeText(getActivity(), getString(R.string.google_sign_in_error), Toast.LENGTH_SHORT).show();
            onGoogleOauthFailureForAuthenticatedUser();
        } else {
            finishFragment();
        }
    }

    /**
     * Requires the host activity to be a BaseActivity; the next onboarding intent is started with
     * canJoinOnBoarding set to true, and this fragment does not call finishFragment here.
     */
    private void onGoogleOauthFailureForAuthenticatedUser() {
        _onBoardingManager.setGoogleOauthTried(true);
        BaseActivity activity = (BaseActivity)getActivity();
        Intent intent = _onBoardingManager.getNextOnBoardingActivity(activity);
        intent.putExtra("canJoinOnBoarding", true);
        startActivity(intent);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Automatic sign-in already began in onCreate, so no web view, spinner or timeout is set
        // up.
        if (_shouldSkipGoogleOauthScreen) {
            return null;
        }
        _view = inflater.inflate(R.layout.webview_layout, container, false);
        initLoadingView(_view);
        initWebview(_view);
        // Scheduled only after the web view starts loading. The timer is cancelled when
        // DomContentLoaded arrives, when a load failure is reported or when the view is destroyed.
        _timeOutEventFuture = scheduleWebviewExitOnDomContentLoadedTimeout();
        return _view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the timer so it cannot run finishFragment after the view is gone; the field is
        // null when the view was never built.
        if (_timeOutEventFuture != null) {
            _timeOutEventFuture.cancel(true);
        }
    }

    private void initLoadingView(View view) {
        ImageView loadingAnimationView = view.findViewById(R.id.loading_animation);
        GlideApp.with(this)
                .load(ContextCompat.getDrawable(getActivity(), R.drawable.green_spinner))
                .into(loadingAnimationView);
    }

    private void initWebview(View view) {
        FrameLayout layout = view.findViewById(R.id.webview_container);
        String url;
        WebView webview = new CustomWebView(getActivity(), new WebViewConfig().appCache(true));
        webview.setWebViewClient(getWebViewClient());
        layout.addView(webview);
        View loadingView = view.findViewById(R.id.loading_animation);
        // The spinner stays visible until the page sends DomContentLoaded.
        loadingView.setVisibility(View.VISIBLE);
        EmailId emailId = _onBoardingManager.getEmail().get();
        url = getWebViewUrl(emailId);
        // Stamped right before the load, so the logged time runs from the load call to the
        // DomContentLoaded message.
        _loadStartTimeStamp = System.currentTimeMillis();
        webview.loadUrl(url);
        String webViewUrl = getWebViewUrl(_onBoardingManager.getEmail().get());
        // The failure and load-time event senders use this object, so they assume initWebview has
        // already run.
        _webifiedScreenLoadEventManager =  new WebifiedScreenLoadEventManager(webViewUrl, _medusaAccountEvents);
    }

    private String getWebViewUrl(EmailId emailId) {
        // Throws if no Google auth info is stored; that info supplies the actor, scopes and team
        // name for the URL.
        GoogleAuthInfo googleAuthInfo = _accountService.getGoogleAuthInfo().get();

        String url = _googleOauthUrlHelper.getOAuthWebViewUrl(emailId.getEmailString(),
                isEmailEditable(), googleAuthInfo.getActor(), googleAuthInfo.getScopes(), googleAuthInfo.getTeamName());
        _logger.debug("Loading url: {}", url);
        return url;
    }

    private boolean isEmailEditable() {
        // The email is editable only while the user has no auth token.
        return !_accountService.getAuthToken().isPresent();
    }

    private ScheduledFuture<?> scheduleWebviewExitOnDomContentLoadedTimeout() {
        // The timer runs on a background pool thread and hands its work to the UI thread. The
        // failure event is sent first; that call also cancels this same future.
        return ExecutorUtils.onBackgroundPoolAt(new CrashOnExceptionRunnable() {
            @Override
            public void onRun() {
                UICaller.runOnUI(() -> {
                    _logger.debug("dom content loaded timeout exiting webview");
                    handleWebViewLoadFailure("dom_timeout");
                    finishFragment();
                }, _logger);
            }
        }, DOM_CONTENT_LOADED_TIMEOUT, TimeUnit.SECONDS);
    }

    /**
     * Precondition: the host activity implements SignUpFlowController, or the cast throws.
     */
    private void finishFragment() {
        // The web-flow failure event goes out only for users with an auth token, on every route
        // into this method, including a page's close message.
        if (_accountService.getAuthToken().isPresent()) {
            _medusaPreAuthEvents.sendGoogleOauthWebFlowFailedEvent();
        }
        _onBoardingManager.setGoogleOauthTried(true);
        SignUpFlowController controller = (SignUpFlowController)getActivity();
        controller.continueAppFlow();
        // A timer that is still pending means the page never loaded, so that is reported as a
        // failure, which also cancels the timer. After a timeout, an error or DomContentLoaded the
        // future is already cancelled and therefore done, so nothing is reported twice.
        if (_timeOutEventFuture != null && !_timeOutEventFuture.isDone()) {
            handleWebViewLoadFailure("view_destroyed");
        }
    }

    private WebViewClient getWebViewClient() {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the web view from navigating to the flockback URL; every
                // other URL loads normally.
                super.shouldOverrideUrlLoading(view, url);
                if (url.startsWith(FLOCKBACK_URL_SCHEME)) {
                    _logger.debug("Intercepted flockback");
                    handleFlockBack(url);
                    return true;
                }
                return false;
            }

            private void handleFlockBack(String url) {
                // The message query parameter holds JSON whose name field selects the action.
                String extraData = Uri.parse(url).getQueryParameter("message");
                try {
                    JSONObject msg = new JSONObject(extraData);
                    String type = msg.getString("name");
                    FlockBackType flockBackType = FlockBackType.getType(type);

                    // Names with no matching type give null and are only logged.
                    if(flockBackType!=null){
                        switch (flockBackType){
                            case DOM_CONTENT_LOADED:
                                _logger.debug("WebViewPerformance : GoogleOauthWebview load time  : {}", System.currentTimeMillis() - _loadStartTimeStamp);
                                handleDomContentLoaded();
                                break;
                            case GOOGLE_OAUTH_SIGNIN_INITIATED:
                                EmailId emailId = _onBoardingManager.getEmail().get();
                                // Hands off to native Google sign-in using the onboarding email.
                                initGoogleOauth(emailId.getEmailString());
                                break;
                            case GOOGLE_OAUTH_EDIT_EMAIL_EVENT:
                                // Precondition: the host activity is a SignUpActivity.
                                SignUpActivity signUpActivity = (SignUpActivity) getActivity();
                                signUpActivity.onEditEmailFromGoogleOAuth();
                                break;
                            case CLOSE:
                                finishFragment();
                                break;
                        }
                    } else {
                        _logger.warn("Unknown Flockback received: {}", type);
                    }
                } catch (JSONException e) {
                    _logger.error("Error in json parsing", e);
                    finishFragment();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                _logger.warn("onReceivedError: {} ", error);
                // Errors for subresources are only logged; a main-frame failure ends the step.
                if (request.isForMainFrame()) {
                    handleWebViewLoadFailure(error.getDescription().toString());
                    finishFragment();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                _logger.warn("onReceivedError: {} ", description);
                handleWebViewLoadFailure(description);
                finishFragment();
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                _logger.warn("onReceivedHttpError: {} ", errorResponse.getData());
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default implementation cancels the load, so unless another callback ends the
                // step first, the DomContentLoaded timeout does.
                super.onReceivedSslError(view, handler, error);
                _logger.warn("onReceivedSslError: {} ", error);
            }
        };
    }

    @Override
    protected Logger getLogger() {
        return _logger;
    }

    /**
     * Sends the failure event with the given reason, such as dom_timeout, view_destroyed or the
     * web view's error text, then cancels the timer so it cannot report a second failure.
     */
    private void handleWebViewLoadFailure(String reason) {
        _webifiedScreenLoadEventManager.sendWebViewLoadFailureEvent(WebifiedScreenLoadEventManager.Source.ONBOARDING, WebifiedScreenLoadEventManager.Type.GOOGLE_AUTH, reason);
        if (_timeOutEventFuture != null) {
            _timeOutEventFuture.cancel(true);
        }
    }

    /**
     * Must run on the UI thread with _view set; it reveals the page, records the load time and
     * stops the timeout.
     */
    private void handleDomContentLoaded() {
        _logger.debug("received domContentLoaded Flockback");
        _view.findViewById(R.id.loading_animation).setVisibility(View.GONE);
        _view.findViewById(R.id.webview_container).setVisibility(View.VISIBLE);
        _webifiedScreenLoadEventManager.sendWebViewTimeLoadedEvent(WebifiedScreenLoadEventManager.Source.ONBOARDING, WebifiedScreenLoadEventManager.Type.GOOGLE_AUTH);
        if (_timeOutEventFuture != null) {
            _timeOutEventFuture.cancel(true);
        }
    }

    @Override
    protected boolean shouldMakeSignupRequest() {
        return false;
    }

    /**
     * Host activities must implement this; finishFragment casts the activity to it to hand control
     * back.
     */
    public interface SignUpFlowController {
        void continueAppFlow();
    }

    /**
     * Maps the name field of a flockback message to an action.
     */
    private enum FlockBackType {
        DOM_CONTENT_LOADED("DomContentLoaded"),
        GOOGLE_OAUTH_SIGNIN_INITIATED("gauth_signin_initiated"),
        GOOGLE_OAUTH_EDIT_EMAIL_EVENT("gauth_edit_email_triggered"),
        CLOSE("close");
        private final String _typeString;

        /**
         * Linear, case-sensitive exact match; for example "close" yields CLOSE, while "Close" or
         * an unknown name yields null.
         */
        public static FlockBackType getType(String typeString) {
            for (FlockBackType type : FlockBackType.values()) {
                if (type.getTypeString().equals(typeString)) {
                    return type;
                }
            }
            return null;
        }

        private FlockBackType(String type) {
            this._typeString = type;
        }

        private String getTypeString() {
            return this._typeString;
        }

    }
}
