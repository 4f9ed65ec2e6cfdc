/*
 * Replaces the values of "token", "validationToken" and "eventToken" JSON fields in a text with
 * "hidden", using one combined regex whose named groups tell which field matched. ProteusClient
 * uses it on response bodies before logging them.
 */
package olympus.clients.commons.proteus;

import com.google.code.regexp.Matcher;
import com.google.code.regexp.Pattern;

public class ProteusScrubber {
    private static final Pattern _scrubPattern;

    private static final String MATCHER_GROUP_TOKEN = "token-group";
    private static final String MATCHER_GROUP_VALIDATION_TOKEN = "validationToken-group";
    private static final String MATCHER_GROUP_EVENT_TOKEN = "eventToken-group";

    /**
     * The lazy .*? stops at the first quote after the opening one.
     */
    private static final String TOKEN_PATTERN = "(?<" + MATCHER_GROUP_TOKEN + ">\"token\"[ ]*:[ ]*\".*?\")";
    /**
     * The value is either an empty "" or a string whose closing quote has no backslash before it.
     * So for "eventToken": "a\"b" the whole value, escaped quote included, is hidden.
     */
    private static final String VALIDATION_TOKEN_PATTERN = "(?<" + MATCHER_GROUP_VALIDATION_TOKEN
            + ">\"validationToken\"[ ]*:[ ]*((\"\")|(\".*?[^\\\\]\")))";
    private static final String EVENT_TOKEN_PATTERN = "(?<" + MATCHER_GROUP_EVENT_TOKEN + ">\"eventToken\"[ ]*:[ ]*((\"\")|(\".*?[^\\\\]\")))";
    static {
        String overallPattern = TOKEN_PATTERN + "|" + VALIDATION_TOKEN_PATTERN + "|" + EVENT_TOKEN_PATTERN;
        // DOTALL lets .*? match across newlines.
        _scrubPattern = Pattern.compile(overallPattern, java.util.regex.Pattern.DOTALL);
    }

    public static final String HIDDEN = "hidden";

    /**
     * The buffer is created only on the first match, so text with no match is returned unchanged.
     * {"token" : "abc"} becomes {"token":"hidden"}, with the spacing around the colon normalised.
     */
    public static String scrubText(String text) {
        Matcher matcher = _scrubPattern.matcher(text);
        StringBuffer sb = null;
        while (matcher.find()) {
            if (sb == null) {
                sb = new StringBuffer(text.length());
            }

            // Only one alternative matches at a time, so exactly one named group is non-null, and
            // it picks the replacement key.
            if (matcher.group(MATCHER_GROUP_TOKEN) != null) {
                matcher.appendReplacement(sb, "\"token\":\"" + HIDDEN + "\"");
            } else if (matcher.group(MATCHER_GROUP_VALIDATION_TOKEN) != null) {
                matcher.appendReplacement(sb, "\"validationToken\":\"" + HIDDEN + "\"");
            } else if (matcher.group(MATCHER_GROUP_EVENT_TOKEN) != null) {
                matcher.appendReplacement(sb, "\"eventToken\":\"" + HIDDEN + "\"");
            }
        }

        if (sb != null) {
            matcher.appendTail(sb);
            text = sb.toString();
        }
        return text;
    }
}
