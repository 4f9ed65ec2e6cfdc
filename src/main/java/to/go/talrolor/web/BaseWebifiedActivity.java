package to.go.talrolor.web;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.google.common.base.Optional;

import java.util.Collections;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.analytics.medusa.MedusaAccountEvents;
import to.go.talrolor.config.AppConfig;
import to.go.talrolor.glide.GlideApp;
import to.go.talrolor.web.flockback.BaseFlockBackHandler;
import to.go.talrolor.web.flockback.BaseWebifiedUnknownFlockbackHandler;
import to.go.talrolor.web.flockback.WebifiedScreenLoadEventManager;
import to.go.talrolor.web.flockback.beans.FlockBackRequest;
import to.go.talrolor.web.flockback.methods.methodVersions.beans.Method;
import to.go.ui.BaseInitializerActivity;
import to.go.ui.CustomWebView;
import to.go.ui.WebViewConfig;
import to.talk.exception.CrashOnExceptionRunnable;
import to.talk.logging.Logger;
import to.talk.utils.threading.ExecutorUtils;

public abstract class BaseWebifiedActivity extends BaseInitializerActivity {
    /**
     * URLs with this prefix are messages from the page rather than navigation, and
     * shouldOverrideUrlLoading consumes them.
     */
    private static final String FLOCKBACK_URL_SCHEME = "flockback://";
    /**
     * Number of seconds (used with TimeUnit.SECONDS) the page has to report DomContentLoaded
     * before the activity gives up.
     */
    private static final int DOM_CONTENT_LOADED_TIMEOUT = 10;
    protected CustomWebView _webView;
    @Inject
    MedusaAccountEvents _medusaAccountEvents;
    private Logger _logger;
    private ProgressBar _progressBar;
    @Inject
    BaseFlockBackHandler.Factory _baseFlockBackHandlerFactory;
    /**
     * Set first thing in initWebview. handleWebViewLoadFailure and handleDomContentLoaded
     * dereference it without a check, so they rely on initWebview having run; onDestroy does check
     * it for null.
     */
    private ScheduledFuture<?> _timeOutEventFuture;
    /**
     * Built in initWebview from getBaseURL() and the injected event sender. It sends the load-time
     * and load-failure analytics events.
     */
    protected WebifiedScreenLoadEventManager _webifiedScreenLoadEventManager;
    /**
     * Wall-clock millis taken just before loadUrl. handleDomContentLoaded logs now minus this as
     * the load time: a start of 1000 and DomContentLoaded at 3500 logs 2500 ms.
     */
    protected long _loadStartTimeStamp;


    /**
     * Flockback message types handled by web-based screens. DOM_CONTENT_LOADED carries a Method
     * named "DomContentLoaded", version "1.0", in the WEBIFIED bucket.
     */
    public enum FlockBackType {
        DOM_CONTENT_LOADED(new Method("DomContentLoaded", Collections.singletonList("1.0"), Method.Bucket.WEBIFIED));
        public final Method method;

        FlockBackType(Method method) {
            this.method = method;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else because the web view callbacks and the timeout task all log
        // through it.
        _logger = getLogger();
        setContentView(R.layout.webview_layout);
        initLoadingView();
        // Injection runs last here. initWebview uses the injected handler factory and event
        // sender, so subclasses may call it only after super.onCreate has returned.
        GotoApp.getAccountComponent().inject(this);
    }

    private void initLoadingView() {
        ImageView loadingImage = (ImageView) findViewById(R.id.loading_animation);
        // Glide loads the spinner drawable into the image. Whether it is visible is controlled by
        // showLoading and hideLoading.
        GlideApp.with(this).load(ContextCompat.getDrawable(this, R.drawable.green_spinner)).into(loadingImage);
    }

    protected abstract Logger getLogger();

    protected abstract String getBaseURL();

    /**
     * Schedules the task on a background pool to run DOM_CONTENT_LOADED_TIMEOUT seconds later. The
     * returned future is what handleDomContentLoaded, handleWebViewLoadFailure and onDestroy check
     * or cancel. When it fires, it reports "dom_timeout" and finishes the activity.
     */
    protected ScheduledFuture<?> scheduleWebviewExitOnDomContentLoadedTimeout() {
        return ExecutorUtils.onBackgroundPoolAt(new CrashOnExceptionRunnable() {
            @Override
            public void onRun() {
                _logger.debug("dom content loaded timeout exiting webview");
                handleWebViewLoadFailure("dom_timeout");
                finishActivity();
            }
        }, DOM_CONTENT_LOADED_TIMEOUT, TimeUnit.SECONDS);
    }

    /**
     * Sends the failure event with the subclass's screen source and type, then cancels the pending
     * timeout so it cannot fire a second failure. Cancelling a future that has already completed
     * has no effect.
     */
    protected void handleWebViewLoadFailure(String failureReason) {
        _webifiedScreenLoadEventManager.sendWebViewLoadFailureEvent(getScreenSource(), getScreenType(), failureReason);
        _timeOutEventFuture.cancel(true);
    }

    public void handleDomContentLoaded() {
        // isDone turns true once the timeout has fired or the future was cancelled by a failure.
        // So the load-time event is sent at most once, and only while the timeout is still
        // pending. A late DomContentLoaded still hides the loading view.
        if (!_timeOutEventFuture.isDone()) {
            _logger.debug("WebViewPerformance : Webview load time  : {}", (System.currentTimeMillis() - _loadStartTimeStamp));
            _logger.debug("received domContentLoaded Flockback");
            _webifiedScreenLoadEventManager.sendWebViewTimeLoadedEvent(getScreenSource(), getScreenType());
            _timeOutEventFuture.cancel(true);
        }
        hideLoading();
    }

    protected void initWebview() {
        // The timeout is armed before anything else, so it also covers building the web view and
        // the load itself.
        _timeOutEventFuture = scheduleWebviewExitOnDomContentLoadedTimeout();
        initProgressBar();
        ViewGroup webviewContainer = (FrameLayout) findViewById(R.id.webview_container);
        _webView = new CustomWebView(this, new WebViewConfig().appCache(true));
        // Called only after _webView is assigned, because the handler and its fallback for unknown
        // types both receive the web view.
        _webView.setWebViewClient(getWebViewClient(getFlockBackHandler()));
        _webView.setWebChromeClient(getWebChromeClient());
        // Index 0 makes the web view the container's first child, drawn beneath any later
        // children.
        webviewContainer.addView(_webView, 0);
        // The container stays hidden behind the spinner until handleDomContentLoaded calls
        // hideLoading.
        showLoading();
        String url = getWebViewUrl();
        _logger.debug("Loading url: {}", url);
        _loadStartTimeStamp = System.currentTimeMillis();
        _webView.loadUrl(url);
        _webifiedScreenLoadEventManager = new WebifiedScreenLoadEventManager(getBaseURL(), _medusaAccountEvents);
    }

    private void initProgressBar() {
        // Looked up once and then reused by the page and progress callbacks.
        if (_progressBar == null)
            _progressBar = (ProgressBar) findViewById(R.id.progress);
    }

    /**
     * Each call builds a new handler bound to the current activity and _webView. Flockback types
     * it does not handle go to a BaseWebifiedUnknownFlockbackHandler that is given this activity.
     */
    protected BaseFlockBackHandler getFlockBackHandler() {
        return _baseFlockBackHandlerFactory.create(getActivity(), _webView, Method.Bucket.WEBIFIED, getBaseURL(), new BaseWebifiedUnknownFlockbackHandler(_webView, Method.Bucket.WEBIFIED, this));
    }

    protected abstract String getWebViewUrl();

    /**
     * showLoading and hideLoading set the container and the spinner to opposite visibilities, so
     * one of the two is shown after each call.
     */
    protected void showLoading() {
        findViewById(R.id.webview_container).setVisibility(View.GONE);
        findViewById(R.id.loading_animation).setVisibility(View.VISIBLE);
    }

    protected void hideLoading() {
        findViewById(R.id.loading_animation).setVisibility(View.GONE);
        findViewById(R.id.webview_container).setVisibility(View.VISIBLE);
    }

    protected abstract WebifiedScreenLoadEventManager.Type getScreenType();

    protected abstract WebifiedScreenLoadEventManager.Source getScreenSource();

    private WebViewClient getWebViewClient(final BaseFlockBackHandler flockBackHandler) {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                _logger.debug("FLOCKBACK event : {}", url);
                super.shouldOverrideUrlLoading(view, url);
                // Flockback URLs always return true so the WebView never navigates to them, even
                // when the URL does not parse into a FlockBackRequest and nothing is dispatched.
                // Any other URL returns false and loads normally in this web view.
                if (url.startsWith(FLOCKBACK_URL_SCHEME)) {
                    _logger.debug("Intercepted flockback");
                    Optional<FlockBackRequest> flockBackRequestOptional = FlockBackRequest.Companion.getFlockBackRequest(url);
                    if (flockBackRequestOptional.isPresent()) {
                        _logger.debug("flockback type: {}", flockBackRequestOptional.get().getFlockBackType());
                        _logger.debug("flockback payload: {}", flockBackRequestOptional.get().getPayload());
                        flockBackHandler.handleFlockBack(flockBackRequestOptional.get());
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                _logger.debug("onPageStarted");
                super.onPageStarted(view, url, favicon);
                // Page callbacks can arrive while the activity is finishing, so the progress bar
                // is touched only when the activity exists and is not finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    _progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                _logger.debug("onPageFinished");
                super.onPageFinished(view, url);
                if (getActivity() != null && !getActivity().isFinishing()) {
                    _logger.debug("Hiding progress bar on page finished");
                    _progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                _logger.warn("onReceivedError: {} {}", error.getErrorCode(), error.getDescription());
                if (request.isForMainFrame()) {
                    handleWebViewLoadFailure(error.getDescription().toString());
                    finishActivity();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                _logger.warn("onReceivedError: {} ", description);
                handleWebViewLoadFailure(description);
                finishActivity();
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                _logger.warn("onReceivedHttpError: {} {} {}", errorResponse.getStatusCode(), errorResponse.getResponseHeaders(), errorResponse.getData());
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                _logger.warn("onReceivedSslError: {} ", error);
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A timeout still pending at destroy means DomContentLoaded never arrived, so the load is
        // reported as "view_destroyed". The null check skips screens where initWebview never ran.
        if (_timeOutEventFuture != null && !_timeOutEventFuture.isDone()) {
            handleWebViewLoadFailure("view_destroyed");
        }
    }

    private WebChromeClient getWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                _logger.debug("onProgressChanged: {}", newProgress);
                super.onProgressChanged(view, newProgress);
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // Progress at or above AppConfig's threshold hides the bar, and anything lower
                    // updates it. With a threshold of 80, a progress of 50 sets the bar to 50 and
                    // 85 hides it.
                    if (newProgress >= AppConfig.getWebPageProgressThreshold()) {
                        _logger.debug("Hiding progress bar on progress changed");
                        _progressBar.setVisibility(View.GONE);
                    } else {
                        _logger.debug("Updating progress bar progress to: {}", newProgress);
                        _progressBar.setProgress(newProgress);
                    }
                }
            }
        };
    }

    /**
     * A factory set through setBaseFlockBackHandlerFactory affects only handlers built by later
     * getFlockBackHandler calls; the web view client created in initWebview keeps its handler.
     */
    public BaseFlockBackHandler.Factory getBaseFlockBackHandlerFactory() {
        return _baseFlockBackHandlerFactory;
    }

    public void setBaseFlockBackHandlerFactory(BaseFlockBackHandler.Factory baseFlockBackHandlerFactory) {
        this._baseFlockBackHandlerFactory = baseFlockBackHandlerFactory;
    }
}
