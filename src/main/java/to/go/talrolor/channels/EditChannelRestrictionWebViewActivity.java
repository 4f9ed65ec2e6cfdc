/*
 * Hosts a web page for editing a channel's permissions, for the group whose guid comes in the
 * intent under GROUP_GUID. onCreate injects dependencies, reads the guid and then calls
 * initWebview, so the URL helper and guid are set by that point. Messages sent back from the page
 * go to the handler from getFlockBackHandler. A "channel_edited" message with major version 1 is
 * parsed as an UpdateGroupResponse; a parse failure or a non-200 status shows a generic error
 * toast, and the activity finishes in every case. Any other message type goes to the base
 * unknown-message handler.
 */
package to.go.talrolor.channels;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.common.base.Optional;

import java.util.Collections;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.config.AppConfig;
import to.go.talrolor.web.BaseLoggedInWebifiedActivity;
import to.go.talrolor.web.WebViewInterfaceUrlHelper;
import to.go.talrolor.web.flockback.BaseFlockBackHandler;
import to.go.talrolor.web.flockback.BaseWebifiedUnknownFlockbackHandler;
import to.go.talrolor.web.flockback.WebifiedScreenLoadEventManager;
import to.go.talrolor.web.flockback.beans.FlockBackRequest;
import to.go.talrolor.web.flockback.methods.methodVersions.beans.Method;
import to.go.pellevio.responses.UpdateGroupResponse;
import to.talk.droid.json.util.JsonParser;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class EditChannelRestrictionWebViewActivity extends BaseLoggedInWebifiedActivity {
  /**
   * Shared by the inner handler class and returned from getLogger, so all of this screen's logs
   * carry the same tag.
   */
  private final Logger _logger = LoggerFactory.getTrimmer(EditChannelRestrictionWebViewActivity.class, "web-edit-channel-restrictions");
  /**
   * Intent extra key under which callers must put the group guid.
   */
  public static final String GROUP_GUID = "group-guid";
  /**
   * Null when the starting intent has no GROUP_GUID extra.
   */
  private String _groupGuid;

  /**
   * Package-private so the members injector in this package can assign it; it is null until the
   * inject call in onCreate.
   */
  WebViewInterfaceUrlHelper _webViewInterfaceUrlHelper;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must run before initWebview, because getWebViewUrl reads the injected URL helper.
    GotoApp.getTeamComponent().inject(this);
    Intent intent = getIntent();
    _groupGuid = intent.getStringExtra(GROUP_GUID);
    initWebview();
  }

  @Override
  protected String getWebViewUrl() {
    // The page URL is built from the guid, so a missing extra passes null to the helper.
    return _webViewInterfaceUrlHelper.getChannelEditWebViewUrl(_groupGuid);  }

  @Override
  protected BaseFlockBackHandler getFlockBackHandler() {
    return baseLoggedInFlockBackHandlerFactory.create(this, _webView, Method.Bucket.WEBIFIED, getBaseURL(),
        new BaseWebifiedUnknownFlockbackHandler(_webView, Method.Bucket.WEBIFIED, this) {
          @Override
          public void handleUnknownFlockBack(FlockBackRequest flockBackRequest) {
            // Only the major part of the request version picks the branch below.
            int version = Method.Companion.getMajorMinorVersion(flockBackRequest.getVersion()).getMajor();
            // The type check ignores case, so "CHANNEL_EDITED" from the page also matches.
            if (FlockBackType.CHANNEL_EDITED._method.getName().equalsIgnoreCase(flockBackRequest.getFlockBackType())) {
              _logger.debug("handling channel edited : {}", flockBackRequest.getPayload());
              // Only major version 1 is acted on; a channel_edited request with any other major
              // version is logged and then dropped without a reply or finish.
              switch (version) {
                case 1:
                  handleChannelEdited(flockBackRequest.getPayload());
                  break;
              }
            } else {
              super.handleUnknownFlockBack(flockBackRequest);
            }
          }

          @Override
          public boolean checkMethodValidity(FlockBackRequest flockBackRequest) {
            if (FlockBackType.CHANNEL_EDITED._method.getName().equalsIgnoreCase(flockBackRequest.getFlockBackType())) {
              _logger.debug("handling channel edited : {}", flockBackRequest.getPayload());
              // Checks the request's version and bucket against the Method declared on the enum
              // constant, which lists only "1.0" in the WEBIFIED bucket.
              return Method.Companion.checkVersionAndBucketValidity(flockBackRequest.getVersion(), getInvokingBucket(), FlockBackType.CHANNEL_EDITED._method);
            }
            return super.checkMethodValidity(flockBackRequest);
          }
        });
  }

  @Override
  protected String getBaseURL() {
    return AppConfig.getFlockChannelEditPermissionBaseUrl();
  }

  @Override
  protected WebifiedScreenLoadEventManager.Type getScreenType() {
    return WebifiedScreenLoadEventManager.Type.CHANNEL_EDIT;
  }

  @Override
  protected WebifiedScreenLoadEventManager.Source getScreenSource() {
    return WebifiedScreenLoadEventManager.Source.INSIDE_THE_APP;
  }

  /**
   * Calls finish after every outcome, so the screen closes on success and on failure alike; only
   * the failure paths show a toast.
   */
  private void handleChannelEdited(String payload) {
    Optional<UpdateGroupResponse> updateGroupResponse = getUpdateGroupResponse(payload);
    if (updateGroupResponse.isPresent()) {
      // Only status 200 counts as success; for example a response with status 403 shows the
      // generic error toast before finishing.
      if (updateGroupResponse.get().getStatus() != 200) {
        _logger.debug("Request for edit channel permission failed");
        Toast.makeText(this, getString(R.string.generic_error_msg), Toast.LENGTH_LONG).show();
      }
    } else {
      _logger.debug("Unable to parse edit channel response");
      Toast.makeText(this, getString(R.string.generic_error_msg), Toast.LENGTH_LONG).show();
    }
    finish();
  }

  /**
   * handleChannelEdited treats an absent result as a payload that could not be parsed.
   */
  private Optional<UpdateGroupResponse> getUpdateGroupResponse(String payload) {
    return new JsonParser<>(UpdateGroupResponse.class).deserialize(payload);
  }

  @Override
  protected Logger getLogger() {
    return _logger;
  }

  /**
   * Declares the page-to-app message types this screen handles itself, each with its method name,
   * accepted versions and bucket.
   */
  private enum FlockBackType {
    CHANNEL_EDITED(new Method("channel_edited", Collections.singletonList("1.0"), Method.Bucket.WEBIFIED)),;

    private final Method _method;

    FlockBackType(Method method) {
      _method = method;
    }
  }
}
