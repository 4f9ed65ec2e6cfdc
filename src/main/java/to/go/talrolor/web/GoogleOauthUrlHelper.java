/*
 * Builds the URL of the OAuth web page. It starts from the base query parameters that UrlHelper
 * supplies, appends the team name, email, editability flag, actor and scopes, and joins the
 * encoded query to AppConfig's OAuth base URL.
 */
package to.go.talrolor.web;

import android.content.Context;
import android.net.Uri;

import java.util.List;

import org.apache.commons.lang.StringUtils;

import to.go.melberio.UserLocaleService;
import to.go.talrolor.config.AppConfig;

/**
 * This will help encode the params to build an encoded webview url
 */

public class GoogleOauthUrlHelper extends UrlHelper {

  private static final String EMAIL = "email";
  private static final String IS_EMAIL_EDITABLE = "emailEditable";
  private static final String ACTOR = "actor";
  private static final String SCOPES = "scopes";

  public GoogleOauthUrlHelper(Context context, UserLocaleService userLocaleService) {
    super(context, userLocaleService);
  }

  public String getOAuthWebViewUrl(String email, boolean isEmailEditable, String actor, List<String> scopes, String teamName) {
    Uri.Builder webViewQueryParamsBuilder = getWebViewQueryParamsBuilder();
    webViewQueryParamsBuilder.appendQueryParameter("teamName", teamName);
    webViewQueryParamsBuilder.appendQueryParameter(EMAIL, email);
    // The flag is sent as "1" or "0" rather than "true" or "false".
    webViewQueryParamsBuilder.appendQueryParameter(IS_EMAIL_EDITABLE, String.valueOf(isEmailEditable ? 1 : 0));
    webViewQueryParamsBuilder.appendQueryParameter(ACTOR, actor);
    // Scopes are joined with commas into one parameter, so ["email", "profile"] becomes
    // "email,profile". Uri.Builder then encodes the comma as %2C.
    webViewQueryParamsBuilder.appendQueryParameter(SCOPES, StringUtils.join(scopes, ","));

    // The query is passed already percent-encoded, so getUrl receives ready-to-use query text.
    return getUrl(AppConfig.getFlockOauthBaseUrl(), webViewQueryParamsBuilder.build().getEncodedQuery());
  }
}
