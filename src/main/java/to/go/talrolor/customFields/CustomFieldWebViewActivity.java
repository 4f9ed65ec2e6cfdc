/*
 * onCreate fills the injected fields, then reads the two intent extras, then sets up the web view.
 * That way the URL helper, _mode and _isOnboarding are already in place when setup runs. The
 * page's messages arrive through the flockback handler built in getFlockBackHandler. It catches
 * the two custom-field messages and passes every other one to the base handler. Every exit path
 * ends in finishCustomFields, whether the page saves or skips, fails, or the user presses back.
 * That path runs on the UI thread and advances onboarding when _isOnboarding is true.
 */
package to.go.talrolor.customFields;

import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;

import javax.inject.Inject;

import to.go.melberio.AccountService;
import to.go.talbenor.TeamProfileService;
import to.go.talrolor.GotoApp;
import to.go.talrolor.config.AppConfig;
import to.go.talrolor.onboarding.OnBoardingManager;
import to.go.talrolor.web.BaseLoggedInWebifiedActivity;
import to.go.talrolor.web.WebViewInterfaceUrlHelper;
import to.go.talrolor.web.flockback.BaseFlockBackHandler;
import to.go.talrolor.web.flockback.BaseWebifiedUnknownFlockbackHandler;
import to.go.talrolor.web.flockback.WebifiedScreenLoadEventManager;
import to.go.talrolor.web.flockback.beans.FlockBackRequest;
import to.go.talrolor.web.flockback.methods.methodVersions.beans.Method;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

/**
 * The web page where the user fills in the team's custom profile fields, when the team asks for
 * them during onboarding (mode "create") or from the profile screen (mode "edit"). The page tells
 * the app when the fields were saved or skipped: during onboarding the app moves on to the next
 * onboarding step, otherwise it refreshes the team's fields and closes.
 */
public class CustomFieldWebViewActivity extends BaseLoggedInWebifiedActivity {
    private static final Logger _logger = LoggerFactory.getTrimmer(CustomFieldWebViewActivity.class, "custom-fields");
    /**
     * The "custom_fields_saved" payload says whether the user set the field that makes them a
     * manager.
     */
    private static final String IS_MANAGER_FIELD_SET = "isManagerFieldSet";

    /**
     * Set from the intent and may be null. Every check uses Boolean.TRUE.equals, so null counts as
     * not onboarding.
     */
    Boolean _isOnboarding;
    /**
     * Mode string from the intent, passed on to the URL helper; null falls back to "edit" in
     * getWebViewUrl.
     */
    String _mode;

    @Inject
    WebViewInterfaceUrlHelper _webViewInterfaceUrlHelper;
    @Inject
    OnBoardingManager _onBoardingManager;
    @Inject
    TeamProfileService _teamProfileService;
    @Inject
    AccountService _accountService;

    /**
     * The string values are what the intent's "_mode" extra and the custom-field URL carry.
     */
    public enum Mode {
        CREATE("create"),
        EDIT("edit");

        private final String _modeString;

        Mode(String modeString) {
            _modeString = modeString;
        }

        public String getModeString() {
            return _modeString;
        }
    }

    /**
     * Each type names its message and accepts only version "1.0" from the WEBIFIED bucket.
     */
    private enum FlockBackType {
        CUSTOM_FIELDS_SAVED(new Method("custom_fields_saved", Collections.singletonList("1.0"), Method.Bucket.WEBIFIED)),
        CUSTOM_FIELDS_SKIPPED(new Method("custom_fields_skipped", Collections.singletonList("1.0"), Method.Bucket.WEBIFIED));

        private final Method _method;

        FlockBackType(Method method) {
            _method = method;
        }

        /**
         * Matches on the method name alone; returns null for any other message, including one with
         * no type.
         */
        static FlockBackType fromRequest(FlockBackRequest flockBackRequest) {
            for (FlockBackType type : values()) {
                if (type._method.getName().equals(flockBackRequest.getFlockBackType())) {
                    return type;
                }
            }
            return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initWebview, which relies on the injected URL helper and the other
        // injected services.
        GotoApp.getTeamComponent().inject(this);
        // Fills _isOnboarding and _mode before the web view is set up, so the URL and the screen
        // source see the values from the intent.
        CustomFieldWebViewActivityIntentBuilder.inject(getIntent(), this);
        initWebview();
    }

    @Override
    protected BaseFlockBackHandler getFlockBackHandler() {
        // Wraps the base handler's unknown-message path so the page's two custom-field messages
        // reach this activity.
        return baseLoggedInFlockBackHandlerFactory.create(this, _webView, Method.Bucket.WEBIFIED, getBaseURL(),
                new BaseWebifiedUnknownFlockbackHandler(_webView, Method.Bucket.WEBIFIED, this) {
                    @Override
                    public void handleUnknownFlockBack(FlockBackRequest flockBackRequest) {
                        FlockBackType type = FlockBackType.fromRequest(flockBackRequest);
                        // A saved page refreshes team data before it closes; a skipped page only
                        // closes.
                        if (type == FlockBackType.CUSTOM_FIELDS_SAVED) {
                            handleCustomFieldsSaved(flockBackRequest.getPayload());
                        } else if (type == FlockBackType.CUSTOM_FIELDS_SKIPPED) {
                            finishCustomFields();
                        } else {
                            super.handleUnknownFlockBack(flockBackRequest);
                        }
                    }

                    @Override
                    public boolean checkMethodValidity(FlockBackRequest flockBackRequest) {
                        FlockBackType type = FlockBackType.fromRequest(flockBackRequest);
                        if (type != null) {
                            // Known messages are checked against their own Method (version "1.0",
                            // WEBIFIED bucket); anything else follows the base rules.
                            return Method.checkVersionAndBucketValidity(flockBackRequest.getVersion(), getInvokingBucket(), type._method);
                        }
                        return super.checkMethodValidity(flockBackRequest);
                    }
                });
    }

    /**
     * Order: record the manager field first, then start both team refreshes, then leave.
     * finishCustomFields moves to the UI thread itself, so this may run on whatever thread
     * delivered the message.
     */
    private void handleCustomFieldsSaved(String payload) {
        _logger.debug("custom fields saved: {}", payload);
        if (isManagerFieldSet(payload)) {
            // Only when the payload has isManagerFieldSet true, e.g. {"isManagerFieldSet":true}.
            // The payload {} or a missing payload leaves the manager mark unset.
            _onBoardingManager.markManagerCustomFieldSet();
        }
        // The fields shown in profiles come from the team's field info, which the page has just
        // changed.
        _teamProfileService.fetchTeamCustomFieldsInfo();
        _teamProfileService.fetchTeamProfile();
        finishCustomFields();
    }

    /**
     * Any payload it cannot read counts as false, so a bad payload never stops the screen from
     * closing.
     */
    private static boolean isManagerFieldSet(String payload) {
        if (payload == null) {
            return false;
        }
        try {
            return new JSONObject(payload).optBoolean(IS_MANAGER_FIELD_SET, false);
        } catch (JSONException e) {
            _logger.warn("unreadable custom fields payload: {}", payload);
            return false;
        }
    }

    /**
     * During onboarding the step counts as done whatever the user did, and the next step opens.
     */
    private void finishCustomFields() {
        // startActivity and finish are posted to the UI thread because callers may come from the
        // web view's message thread.
        runOnUiThread(() -> {
            if (Boolean.TRUE.equals(_isOnboarding)) {
                _onBoardingManager.setCustomFieldUpdateScreenShown();
                Intent next = _onBoardingManager.getNextOnBoardingActivity(this);
                // A null intent means no onboarding step is left; the screen just finishes.
                if (next != null) {
                    startActivity(next);
                }
            }
            finish();
        });
    }

    /**
     * A page that fails or times out ends the screen here; during onboarding that too moves on.
     */
    @Override
    public void finishActivity() {
        if (Boolean.TRUE.equals(_isOnboarding)) {
            finishCustomFields();
        } else {
            // Outside onboarding the base behaviour applies unchanged.
            super.finishActivity();
        }
    }

    @Override
    public void onBackPressed() {
        if (Boolean.TRUE.equals(_isOnboarding)) {
            // During onboarding, back acts like skip instead of leaving onboarding half done.
            finishCustomFields();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected String getBaseURL() {
        return AppConfig.getFlockCustomFieldsUpdationBaseUrl();
    }

    @Override
    protected String getWebViewUrl() {
        return _webViewInterfaceUrlHelper.getCustomFieldWebViewUrl(_mode != null ? _mode : Mode.EDIT.getModeString());
    }

    @Override
    protected WebifiedScreenLoadEventManager.Type getScreenType() {
        return WebifiedScreenLoadEventManager.Type.CUSTOM_FIELDS;
    }

    @Override
    protected WebifiedScreenLoadEventManager.Source getScreenSource() {
        // Tells the load-event tracking whether the page was opened from onboarding or from inside
        // the app; null counts as inside the app.
        return Boolean.TRUE.equals(_isOnboarding) ? WebifiedScreenLoadEventManager.Source.ONBOARDING
                : WebifiedScreenLoadEventManager.Source.INSIDE_THE_APP;
    }

    @Override
    protected Logger getLogger() {
        return _logger;
    }
}
