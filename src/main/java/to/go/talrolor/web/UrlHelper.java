/*
 * Builds the query parameters for web views and joins a query onto a base URL.
 * getWebViewQueryParamsBuilder gathers the client name, the locale, the user-agent info and a
 * tracking id. When dark mode is on, it also adds a JSON theme. getUrl puts a query after a '#' on
 * a base URL. The context, the locale service and TEAM_NAME are protected, so subclasses can reuse
 * them. Subclasses can also override getLocale.
 */
package to.go.talrolor.web;

import android.content.Context;
import android.net.Uri;

import to.go.melberio.UserLocaleService;
import to.go.talrolor.GotoApp;
import to.go.talrolor.analytics.appsFlyer.AppsFlyerTracker;
import to.go.talrolor.config.UaInfoHelper;

public class UrlHelper {
	
	/**
	 * The parameter key is protected, so subclasses can add a team name to the same query.
	 */
	protected static final String TEAM_NAME = "teamName";
	private static final String UA_INFO_PARAM = "uaInfo";
	private static final String TRACKING_ID_PARAM = "trackingId";
	private static final String FLOCK_CLIENT_ANDROID = "android";
	private static final String CLIENT_PARAM = "client";
	private static final String LOCALE_PARAM = "locale";
	private static final String THEME = "theme";

	protected final Context _context;
	protected final UserLocaleService _userLocaleService;

	public UrlHelper(Context context, UserLocaleService userLocaleService){
		_context = context;
		_userLocaleService = userLocaleService;
	}

	/**
	 * The builder carries no scheme or path, only query parameters, which are appended in this
	 * order: client, locale, uaInfo, trackingId and then theme. Android's appendQueryParameter
	 * encodes each key and value, so the multi-line JSON theme below is carried in encoded form.
	 * For example, the encoded query starts with "client=android&locale=" followed by the current
	 * locale.
	 */
	protected Uri.Builder getWebViewQueryParamsBuilder() {
		Uri.Builder qpBuilder = new Uri.Builder();

		qpBuilder.appendQueryParameter(CLIENT_PARAM, FLOCK_CLIENT_ANDROID);
		qpBuilder.appendQueryParameter(LOCALE_PARAM, getLocale());
		qpBuilder.appendQueryParameter(UA_INFO_PARAM, UaInfoHelper.getUAInfo().getKeyValueString());
		qpBuilder.appendQueryParameter(TRACKING_ID_PARAM, AppsFlyerTracker.getUniqueTrackingId(_context));
		
		// With dark mode off, the theme parameter is left out altogether, and no light theme is
		// sent in its place. The JSON holds a "colors" map and "name": "dark".
		if (GotoApp.isDarkModeEnabled()) {
			String theme = "{\n"
					+ "    \"colors\": {\n"
					+ "        \"border\": \"#4A4C4F\",\n"
					+ "        \"brand\": \"#0ABE51\",\n"
					+ "        \"button-primary\": \"#0ABE51\",\n"
					+ "        \"button-primary-active\": \"#008E3E\",\n"
					+ "        \"button-primary-text\": \"#212327\",\n"
					+ "        \"button-secondary\": \"#898A8C\",\n"
					+ "        \"button-secondary-active\": \"#4A4C4F\",\n"
					+ "        \"button-secondary-text\": \"#212327\",\n"
					+ "        \"button-tertiary\": \"#FF615B\",\n"
					+ "        \"button-tertiary-active\": \"#D74E49\",\n"
					+ "        \"button-tertiary-text\": \"#212327\",\n"
					+ "        \"dialog-primary-bg\": \"#2e2838\",\n"
					+ "        \"dialog-secondary-bg\": \"#221e28\",\n"
					+ "        \"mention\": \"#FF615B\",\n"
					+ "        \"pill\": \"#F6A623\",\n"
					+ "        \"presence-away\": \"#F6A623\",\n"
					+ "        \"presence-offline\": \"#E1E1E1\",\n"
					+ "        \"presence-online\": \"#0ABE51\",\n"
					+ "        \"primary-bg\": \"#191720\",\n"
					+ "        \"primary-text\": \"#AAAAAA\",\n"
					+ "        \"secondary-bg\": \"#2e2838\",\n"
					+ "        \"secondary-text\": \"#898A8C\",\n"
					+ "        \"team-switcher-bg\": \"#212327\",\n"
					+ "        \"unread\": \"#4593E2\"\n"
					+ "    },\n"
					+ "    \"name\": \"dark\"\n"
					+ "}";
			qpBuilder.appendQueryParameter(THEME, theme);
		}

		return qpBuilder;
	}

	/**
	 * For example, a base of "page" and a query of "client=android" give "page#client=android".
	 * The query goes into the fragment, so it is not sent to the server in HTTP requests. No
	 * encoding happens here, so the caller must pass text that is already encoded.
	 */
	protected String getUrl(final String baseUrl, final String query) {
		return baseUrl + "#" + query;
	}
	
	/**
	 * The locale is read from UserLocaleService on every call, so each built query reflects the
	 * locale at build time.
	 */
	protected String getLocale(){
		return _userLocaleService.getCurrentLocale();
	}
}
