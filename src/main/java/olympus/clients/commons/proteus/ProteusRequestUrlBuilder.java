/*
 * Builds the full URL for a ProteusRequest. The endpoint comes first, then appDomain, tenant,
 * tenant version and request path as slash-separated segments, each skipped when null or empty,
 * then "?" and the form-escaped URL parameters.
 */
package olympus.clients.commons.proteus;

import com.google.common.base.Strings;
import com.google.common.escape.Escaper;
import com.google.common.net.UrlEscapers;

import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class ProteusRequestUrlBuilder {
    /**
     * Form-parameter escaping turns spaces into "+" and percent-encodes "&" and "=", so a key or
     * value cannot split a pair.
     */
    private static Escaper _urlEscaper = UrlEscapers.urlFormParameterEscaper();

    // this is where logic for building url parameters and constructing final url
    public static <T> String getUrl(ProteusClient client, ProteusRequest<T> request) {
        StringBuilder baseUrl = new StringBuilder(client.getEndpoint());

        String appDomain = client.getAppDomain();
        if (!Strings.isNullOrEmpty(appDomain)) {
            baseUrl.append("/" + appDomain);
        }

        String tenant = client.getTenant();
        if (!Strings.isNullOrEmpty(tenant)) {
            baseUrl.append("/" + tenant);
        }

        String tenantVersion = request.getTenantVersion();
        if (!Strings.isNullOrEmpty(tenantVersion)) {
            baseUrl.append("/" + tenantVersion);
        }

        String path = request.getRequestSpecificPath();
        if (!Strings.isNullOrEmpty(path)) {
            baseUrl.append("/" + path);
        }

        // "?" is always appended, so a request with no parameters ends in a bare "?". For example,
        // endpoint "E", tenant "t", path "p" and params {a: "x y"} give "E/t/p?a=x+y".
        String baseUrlWithPath = baseUrl.toString();
        return baseUrlWithPath + "?" + getUrlParamsString(request.getUrlParams());
    }

    private static String getUrlParamsString(Map<String, String> urlParams) {
        StringBuilder builder = new StringBuilder("");
        Set<Entry<String, String>> s = urlParams.entrySet();
        // Pairs appear in the map's own iteration order.
        for (Entry<String, String> e : s) {
            builder.append(_urlEscaper.escape(e.getKey()))
                    .append('=')
                    .append(_urlEscaper.escape(e.getValue()))
                    .append('&');
        }

        // Drops the trailing '&', and an empty map gives "".
        return builder.length() > 0 ? builder.substring(0, builder.length() - 1) : "";
    }
}
