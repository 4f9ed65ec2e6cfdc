/*
 * Masks the values of selected JSON string fields, such as authData, text, src, url and name,
 * anywhere in a piece of text. All key patterns are joined into one regex with a named group each.
 * scrubText walks every match, finds which group matched, and writes that key with the value set
 * to hidden. The rest of the text is copied unchanged.
 */
package olympus.clients.commons;

import com.google.code.regexp.Matcher;
import com.google.code.regexp.Pattern;

public class JsonScrubber {

    //////////////////////////////////////////////////////////////////////
    // TOKEN
    //////////////////////////////////////////////////////////////////////
    private static final String TOKEN_GROUP = "token-group";

    /**
     * Each key pattern matches the quoted key, any number of plain spaces (not tabs or newlines)
     * around the colon, and a quoted value. The lazy .*? ends the value at the first double quote
     * after the opening one.
     */
    private static final String TOKEN_PATTERN = "(?<" +
            TOKEN_GROUP +
            ">\\\"authData\\\"[ ]*:[ ]*\\\".*?\\\")";

    //////////////////////////////////////////////////////////////////////
    // MESSAGE TEXT
    //////////////////////////////////////////////////////////////////////
    private static final String MESSAGE_TEXT_GROUP = "message-text-group";

    /**
     * Unlike the other patterns, the text value ends only at a quote preceded by an even number of
     * backslashes, zero included, so escaped quotes stay inside the value. In the raw value say
     * \"hi\" each quote after a single backslash is skipped, while in a\\" the quote after two
     * backslashes closes the value.
     */
    private static final String MESSAGE_TEXT_PATTERN = "(?<" +
            MESSAGE_TEXT_GROUP +
            ">\\\"text\\\"[ ]*:[ ]*\\\".*?(?<!\\\\)(?:\\\\\\\\)*\\\")";

    //////////////////////////////////////////////////////////////////////
    // WELRIRA
    //////////////////////////////////////////////////////////////////////
    private static final String WELRIRA_GROUP = "welrira-group";

    private static final String WELRIRA_PATTERN = "(?<" +
            WELRIRA_GROUP +
            ">\\\"welrira\\\"[ ]*:[ ]*\\\".*?\\\")";

    //////////////////////////////////////////////////////////////////////
    // SRC
    //////////////////////////////////////////////////////////////////////
    private static final String SRC_GROUP = "src-group";

    private static final String SRC_PATTERN = "(?<" +
            SRC_GROUP +
            ">\\\"src\\\"[ ]*:[ ]*\\\".*?\\\")";

    //////////////////////////////////////////////////////////////////////
    // FILENAME
    //////////////////////////////////////////////////////////////////////
    private static final String FILENAME_GROUP = "filename-group";

    private static final String FILENAME_PATTERN = "(?<" +
            FILENAME_GROUP +
            ">\\\"filename\\\"[ ]*:[ ]*\\\".*?\\\")";

    //////////////////////////////////////////////////////////////////////
    // TITLE
    //////////////////////////////////////////////////////////////////////
    private static final String TITLE_GROUP = "title-group";

    private static final String TITLE_PATTERN = "(?<" +
            TITLE_GROUP +
            ">\\\"title\\\"[ ]*:[ ]*\\\".*?\\\")";

    //////////////////////////////////////////////////////////////////////
    // DESCRIPTION
    //////////////////////////////////////////////////////////////////////
    private static final String DESCRIPTION_GROUP = "description-group";

    private static final String DESCRIPTION_PATTERN = "(?<" +
            DESCRIPTION_GROUP +
            ">\\\"description\\\"[ ]*:[ ]*\\\".*?\\\")";

    //////////////////////////////////////////////////////////////////////
    // NOTIFICATION
    //////////////////////////////////////////////////////////////////////
    private static final String NOTIFICATION_GROUP = "notification-group";

    private static final String NOTIFICATION_PATTERN = "(?<" +
            NOTIFICATION_GROUP +
            ">\\\"notification\\\"[ ]*:[ ]*\\\".*?\\\")";

    //////////////////////////////////////////////////////////////////////
    // NAME
    //////////////////////////////////////////////////////////////////////
    private static final String NAME_GROUP = "name-group";

    private static final String NAME_PATTERN = "(?<" +
            NAME_GROUP +
            ">\\\"name\\\"[ ]*:[ ]*\\\".*?\\\")";

    //////////////////////////////////////////////////////////////////////
    // HTML
    //////////////////////////////////////////////////////////////////////
    private static final String HTML_GROUP = "html-group";

    private static final String HTML_PATTERN = "(?<" +
            HTML_GROUP +
            ">\\\"inline\\\"[ ]*:[ ]*\\\".*?\\\")";

    //////////////////////////////////////////////////////////////////////
    // URL
    //////////////////////////////////////////////////////////////////////
    private static final String URL_GROUP = "url-group";

    private static final String URL_PATTERN = "(?<" +
            URL_GROUP +
            ">\\\"url\\\"[ ]*:[ ]*\\\".*?\\\")";

    //////////////////////////////////////////////////////////////////////
    // GENERAL
    //////////////////////////////////////////////////////////////////////
    private static final String WHITESPACE_PATTERN = "[ ]*";

    //////////////////////////////////////////////////////////////////////
    // COMBINE
    //////////////////////////////////////////////////////////////////////

    private static final Pattern _scrubPattern = Pattern.compile(TOKEN_PATTERN + "|" +
            MESSAGE_TEXT_PATTERN + "|" +
            WELRIRA_PATTERN + "|" +
            SRC_PATTERN + "|" +
            FILENAME_PATTERN + "|" +
            TITLE_PATTERN + "|" +
            DESCRIPTION_PATTERN + "|" +
            NOTIFICATION_PATTERN + "|" +
            NAME_PATTERN + "|" +
            HTML_PATTERN + "|" +
            URL_PATTERN,
        java.util.regex.Pattern.DOTALL);

    /**
     * Used inside appendReplacement strings, where $ and backslash have special meaning, so it
     * must not contain them unescaped.
     */
    public static final String HIDDEN = "hidden";

    /**
     * For input {"authData" : "abc", "n":1} the result is {"authData":"hidden", "n":1}. The spaces
     * around the colon are dropped because the replacement writes the key and value afresh. When
     * nothing matches, the same String object is returned.
     */
    public static String scrubText(String stringToScrub) {
        Matcher matcher = _scrubPattern.matcher(stringToScrub);
        // Created only on the first match, so text without any listed key is returned without
        // being copied. It starts with a capacity equal to the input length.
        StringBuffer stringBuffer = null;
        // find scans left to right and never overlaps matches. The alternatives are tried in the
        // order they were joined, but because their keys differ, at most one can match at any
        // position.
        while (matcher.find()) {
            if (stringBuffer == null) {
                stringBuffer = new StringBuffer(stringToScrub.length());
            }

            // Each match comes from exactly one alternative, so only one group is non-null and the
            // order of these checks does not change the result.
            if (matcher.group(TOKEN_GROUP) != null) {
                matcher.appendReplacement(stringBuffer, "\"authData\":\"" + HIDDEN + "\"");

            } else if (matcher.group(MESSAGE_TEXT_GROUP) != null) {
                matcher.appendReplacement(stringBuffer, "\"text\":\"" + HIDDEN + "\"");

            } else if (matcher.group(WELRIRA_GROUP) != null) {
                // The written key differs from the matched key welrira.
                matcher.appendReplacement(stringBuffer, "\"flockml\":\"" + HIDDEN + "\"");
            } else if (matcher.group(FILENAME_GROUP) != null) {
                matcher.appendReplacement(stringBuffer, "\"filename\":\"" + HIDDEN + "\"");

            } else if (matcher.group(SRC_GROUP) != null) {
                matcher.appendReplacement(stringBuffer, "\"src\":\"" + HIDDEN + "\"");

            } else if (matcher.group(TITLE_GROUP) != null) {
                matcher.appendReplacement(stringBuffer, "\"title\":\"" + HIDDEN + "\"");

            } else if (matcher.group(DESCRIPTION_GROUP) != null) {
                matcher.appendReplacement(stringBuffer, "\"description\":\"" + HIDDEN + "\"");

            } else if (matcher.group(NOTIFICATION_GROUP) != null) {
                matcher.appendReplacement(stringBuffer, "\"notification\":\"" + HIDDEN + "\"");

            } else if (matcher.group(HTML_GROUP) != null) {
                matcher.appendReplacement(stringBuffer, "\"inline\":\"" + HIDDEN + "\"");

            } else if (matcher.group(URL_GROUP) != null) {
                matcher.appendReplacement(stringBuffer, "\"url\":\"" + HIDDEN + "\"");

            } else if (matcher.group(NAME_GROUP) != null) {
                matcher.appendReplacement(stringBuffer, "\"name\":\"" + HIDDEN + "\"");
            }
        }

        if (stringBuffer != null) {
            // Copies the text after the last match; without it the output would end at the last
            // replaced value.
            matcher.appendTail(stringBuffer);
            stringToScrub = stringBuffer.toString();
        }

        return stringToScrub;
    }
}
