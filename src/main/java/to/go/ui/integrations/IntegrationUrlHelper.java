/*
 * Builds the widget URL in one of two ways, chosen by the flag. In fragment mode each present
 * parameter is percent-encoded by hand with Uri.encode, the parameters are joined with '&', and
 * they are added after the URL's fragment. In query mode Uri.Builder appends and encodes them as
 * query parameters. In both modes a null value adds nothing.
 */
package to.go.ui.integrations;

import android.net.Uri;

/**
 * Adds an integration's context to the URL of its widget or web page: the integration's event
 * token and the JSON of the event the page was opened for. Integrations that ask for fragment
 * parameters get them after the '#', so they never reach the integration's server; the others get
 * them in the query.
 */
public class IntegrationUrlHelper {
    private static final String PARAM_EVENT_TOKEN = "flockEventToken";
    private static final String PARAM_EVENT = "flockEvent";

    private IntegrationUrlHelper() {
    }

    /**
     * A null token or event is left out; a null useFragmentParameters counts as false.
     */
    public static String getIntegrationUrlWithParams(String url, String eventToken, String eventJson, Boolean useFragmentParameters) {
        if (Boolean.TRUE.equals(useFragmentParameters)) {
            StringBuilder params = new StringBuilder();
            appendParam(params, PARAM_EVENT_TOKEN, eventToken);
            appendParam(params, PARAM_EVENT, eventJson);
            // Neither value was given, so the URL is returned as it is, with no stray '#'.
            if (params.length() == 0) {
                return url;
            }
            String fragment = Uri.parse(url).getEncodedFragment();
            if (fragment == null) {
                return url + "#" + params;
            }
            // Parameters already in the fragment are kept before the added ones.
            return url + (fragment.isEmpty() || fragment.endsWith("&") ? "" : "&") + params;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (eventToken != null) {
            builder.appendQueryParameter(PARAM_EVENT_TOKEN, eventToken);
        }
        if (eventJson != null) {
            builder.appendQueryParameter(PARAM_EVENT, eventJson);
        }
        return builder.build().toString();
    }

    /**
     * Skips null values and puts '&' only between parameters, so the result never starts with a
     * separator; both the name and the value are percent-encoded.
     */
    private static void appendParam(StringBuilder params, String name, String value) {
        if (value == null) {
            return;
        }
        if (params.length() > 0) {
            params.append('&');
        }
        params.append(Uri.encode(name)).append('=').append(Uri.encode(value));
    }
}
