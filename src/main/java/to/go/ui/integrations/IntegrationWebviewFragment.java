package to.go.ui.integrations;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.google.common.base.Optional;

import javax.inject.Inject;

import olympus.clients.messaging.businessObjects.message.MessageId;

import to.go.R;
import to.go.calbenex.IntegrationsService;
import to.go.calbenex.client.businessObjects.Integration;
import to.go.talrolor.GotoApp;
import to.go.talrolor.analytics.medusa.MedusaAccountEvents;
import to.go.talrolor.web.IntegrationWidgetLoadedEventManager;
import to.go.talrolor.web.flockback.IntegrationFlockBackHandler;
import to.go.talrolor.web.flockback.beans.FlockBackRequest;
import to.go.talrolor.web.flockback.methods.methodVersions.beans.Method;
import to.go.ui.BaseLoggedInActivity;
import to.go.ui.CustomWebView;
import to.go.ui.WebViewConfig;
import to.go.ui.actionConfig.ActionConfigController;
import to.go.ui.actionConfig.IActionConfigController;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.ui.utils.BaseActivity;
import to.talk.ui.utils.BaseFragment;

/**
 * Shows an integration's widget in a web view. The page talks to the app through flockback calls
 * (flockback:// URLs), answered by an IntegrationFlockBackHandler in the bucket the integration is
 * trusted with: RESTRICTED when it has restricted method access, PUBLIC otherwise. The widget's
 * load is reported through IntegrationWidgetLoadedEventManager.
 *
 * Arguments: "url" (the URL to load, with the integration's context), "base_url" (the configured
 * URL), "integration_id", "event_token", "source" (the OpenWidgetSource, or its value), and when
 * opened from a chat "peer_id", "peer_name", "message_id" and "attachment_id". The host must be a
 * BaseLoggedInActivity.
 */
public class IntegrationWebviewFragment extends BaseFragment {
    private static final Logger _logger = LoggerFactory.getTrimmer(IntegrationWebviewFragment.class, "integrations");
    /**
     * This prefix marks a URL as a call from the page to the app rather than a page to load.
     */
    private static final String FLOCKBACK_URL_SCHEME = "flockback://";

    /**
     * Set by the team component in onCreate; each is null until then.
     */
    @Inject IntegrationsService _integrationService;
    @Inject IntegrationFlockBackHandler.Factory _integrationFlockBackHandlerFactory;
    @Inject MedusaAccountEvents _medusaAccountEvents;

    /**
     * Created in onCreateView, then destroyed and cleared in onDestroyView; the null checks on it
     * guard work that arrives after the view is gone.
     */
    private CustomWebView _webView;
    private ProgressBar _progressBar;
    private View _loadingView;
    private View _webviewContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GotoApp.getTeamComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.webview_layout, container, false);
        // The host shows its own title, if any.
        View toolbar = view.findViewById(R.id.fragment_toolbar);
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
        _progressBar = view.findViewById(R.id.progress);
        _loadingView = view.findViewById(R.id.loading_animation);
        _webviewContainer = view.findViewById(R.id.webview_container);

        // Missing arguments become an empty bundle, so every read below gives null instead of
        // failing.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        String url = args.getString("url");
        String baseUrl = args.getString("base_url");
        String integrationId = args.getString("integration_id");
        // The bucket is chosen once per view, so a later change to the integration's access is not
        // seen until the view is built again.
        Method.Bucket bucket = getBucket(integrationId);

        _webView = new CustomWebView(getActivity(), new WebViewConfig().appCache(true));
        // The host is cast to BaseLoggedInActivity, so any other host fails here with a
        // ClassCastException. The chat arguments (message, attachment, peer) are null when the
        // widget was not opened from a chat.
        IntegrationFlockBackHandler flockBackHandler = _integrationFlockBackHandlerFactory.create(
                (BaseLoggedInActivity) getActivity(), _webView, integrationId, getActionConfigController(), bucket,
                null, args.getString("event_token"), (MessageId) args.getParcelable("message_id"),
                args.getString("attachment_id"), args.getString("peer_id"), args.getString("peer_name"));
        _webView.setWebViewClient(getWebViewClient(flockBackHandler));
        ((ViewGroup) _webviewContainer).addView(_webView, 0);

        // Started before loadUrl; a null integration id is sent as an empty string.
        IntegrationWidgetLoadedEventManager.Companion.startAppWidgetLoadEvent(bucket, _medusaAccountEvents, baseUrl,
                integrationId == null ? "" : integrationId, getSourceValue(args.get("source")));
        // The web view stays hidden until a page finishes loading.
        showLoading();
        _logger.debug("Loading integration {} url: {}", integrationId, url);
        _webView.loadUrl(url);
        return view;
    }

    /**
     * Only integrations the server grants restricted method access get the RESTRICTED bucket; an
     * integration missing from the cache gets PUBLIC.
     */
    private Method.Bucket getBucket(String integrationId) {
        Optional<Integration> integration = integrationId == null ? Optional.<Integration>absent()
                : _integrationService.getCachedIntegrationById(integrationId);
        // Restricted access is read from the cached integration's properties, so an integration
        // that drops out of the cache falls back to PUBLIC.
        if (integration.isPresent() && integration.get().getProperties().hasRestrictedMethodAccess()) {
            return Method.Bucket.RESTRICTED;
        }
        return Method.Bucket.PUBLIC;
    }

    /**
     * Callers pass the source either as the enum or as its value.
     */
    private static String getSourceValue(Object source) {
        // For example, an OpenWidgetSource gives its getValue(), a String gives itself, and null
        // stays null.
        if (source instanceof IntegrationWidgetLoadedEventManager.OpenWidgetSource) {
            return ((IntegrationWidgetLoadedEventManager.OpenWidgetSource) source).getValue();
        }
        return source == null ? null : source.toString();
    }

    /**
     * Actions the widget triggers through sendEvent: browsers and screens open as usual, and a
     * widget opens in this same view.
     */
    private IActionConfigController getActionConfigController() {
        // Only openWidget is changed; every other action keeps ActionConfigController's behaviour.
        return new ActionConfigController((BaseActivity) getActivity()) {
            @Override
            public void openWidget(String baseUrl, final String completeUrl, Integration integration,
                                   IntegrationWidgetLoadedEventManager.OpenWidgetSource source) {
                // Posted to the UI thread because a WebView must be used there and the caller may
                // not be on it; the null check covers a view destroyed before the runnable runs.
                getBaseActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (_webView != null) {
                            _webView.loadUrl(completeUrl);
                        }
                    }
                });
            }
        };
    }

    private WebViewClient getWebViewClient(final IntegrationFlockBackHandler flockBackHandler) {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every flockback URL returns true, even one that does not parse, so the WebView
                // never tries to load the custom scheme itself.
                if (url.startsWith(FLOCKBACK_URL_SCHEME)) {
                    Optional<FlockBackRequest> flockBackRequest = FlockBackRequest.Companion.getFlockBackRequest(url);
                    if (flockBackRequest.isPresent()) {
                        _logger.debug("flockback type: {}", flockBackRequest.get().getFlockBackType());
                        flockBackHandler.handleFlockBack(flockBackRequest.get());
                    }
                    return true;
                }
                // Any other URL is left for the WebView to load itself.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // isAdded guards against callbacks that arrive after the fragment is detached.
                if (isAdded()) {
                    _progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (isAdded()) {
                    _progressBar.setVisibility(View.GONE);
                    // Every finished page hides the loading view, including pages opened later
                    // through openWidget.
                    hideLoading();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                _logger.warn("onReceivedError: {} {}", error.getErrorCode(), error.getDescription());
                // Errors of subresources are only logged.
                if (request.isForMainFrame()) {
                    // Only a main-frame error reports a failed widget load, and it carries the
                    // error description as the reason.
                    IntegrationWidgetLoadedEventManager.Companion.sendWidgetLoadEvent("", false, error.getDescription().toString());
                }
            }
        };
    }

    private void showLoading() {
        _webviewContainer.setVisibility(View.GONE);
        _loadingView.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        _loadingView.setVisibility(View.GONE);
        _webviewContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        // A widget closed before it reported its load counts as a failed load.
        IntegrationWidgetLoadedEventManager.Companion.sendWidgetLoadEvent("", false, IntegrationWidgetLoadedEventManager.viewDestroyed);
        // Clearing the field lets a pending openWidget runnable skip the destroyed view.
        if (_webView != null) {
            _webView.destroy();
            _webView = null;
        }
        super.onDestroyView();
    }
}
