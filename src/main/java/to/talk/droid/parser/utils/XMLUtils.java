/*
 * Serializes an IPacket tree into an XML string and masks selected element contents and attribute
 * values with the word hidden. toXML walks the tree recursively: each packet writes its start tag
 * with escaped attributes, then its escaped text, then its non-null children in order, then its
 * end tag. toStrippedXML runs that output through scrubSensitiveInfo, which uses one precompiled
 * alternation of named groups and swaps each match for a fixed placeholder. The compiled pattern
 * is the only shared state and is never changed, and each call builds its own builder and matcher.
 */
package to.talk.droid.parser.utils;

import com.google.code.regexp.Matcher;
import com.google.code.regexp.Pattern;
import com.google.common.base.Optional;

import java.util.Map;

import net.jcip.annotations.ThreadSafe;

import org.apache.commons.lang3.StringEscapeUtils;

import to.talk.droid.parser.IPacket;

@ThreadSafe
public class XMLUtils {
  /**
   * Each pattern wraps its whole match in a named group so scrubSensitiveInfo can tell which
   * alternative matched; the lazy .*? stops at the first closing tag, so
   * <body>a</body><body>b</body> gives two separate matches.
   */
  private static final String BODY_PATTERN = "(?<body-group><body>.*?</body>)";
  private static final String META_TOKEN_PATTERN = "(?<meta-token-group><meta-token>.*?</meta-token>)";
  /**
   * Attribute patterns allow spaces around = and either quote style, so x:meta-token = 'abc'
   * matches; the value runs lazily to the next quote of either kind.
   */
  private static final String X_META_TOKEN_PATTERN = "(?<x:meta-token-group>x:meta-token[ ]*=[ ]*[\"'].*?[\"'])";
  private static final String X_AUTH_PATTERN = "(?<x:auth-group>x:auth[ ]*=[ ]*[\"'].*?[\"'])";
  private static final String CAPTION_PATTERN = "(?<caption-group>caption[ ]*=[ ]*[\"'].*?[\"'])";
  private static final String TITLE_PATTERN = "(?<title-group>title[ ]*=[ ]*[\"'].*?[\"'])";
  private static final String DESCRIPTION_PATTERN = "(?<description-group>description[ ]*=[ ]*[\"'].*?[\"'])";
  private static final String SOURCE_PATTERN = "(?<source-group>source[ ]*=[ ]*[\"'].*?[\"'])";
  private static final String THUMBNAIL_PATTERN = "(?<thumbnail-group>thumbnail[ ]*=[ ]*[\"'].*?[\"'])";
  private static final String FILENAME_PATTERN = "(?<filename-group>filename[ ]*=[ ]*[\"'].*?[\"'])";
  /**
   * [uU] accepts both url and Url, but the replacement always writes lowercase url.
   */
  private static final String URL_ATTRIBUTE_PATTERN = "(?<url-group>[uU]rl[ ]*=[ ]*[\"'].*?[\"'])";
  private static final String URL_CHILD_PATTERN = "(?<url-child-group><url>.*?</url>)";
  /**
   * The opening tag may carry attributes; the replacement writes a bare <notification>, so those
   * attributes are masked away as well.
   */
  private static final String NOTIFICATION_PATTERN = "(?<notification-group><notification.*>.*?</notification>)";

  /**
   * These must equal the group names used in the patterns above, since scrubSensitiveInfo looks
   * groups up by these strings.
   */
  private static final String MATCHER_GROUP_BODY = "body-group";
  private static final String MATCHER_GROUP_META_TOKEN = "meta-token-group";
  private static final String MATCHER_GROUP_X_META_TOKEN = "x:meta-token-group";
  private static final String MATCHER_GROUP_X_AUTH = "x:auth-group";
  private static final String MATCHER_GROUP_CAPTION = "caption-group";
  private static final String MATCHER_GROUP_TITLE = "title-group";
  private static final String MATCHER_GROUP_DESCRIPTION = "description-group";
  private static final String MATCHER_GROUP_SOURCE = "source-group";
  private static final String MATCHER_GROUP_THUMBNAIL = "thumbnail-group";
  private static final String MATCHER_GROUP_FILENAME = "filename-group";
  private static final String MATCHER_GROUP_URL_ATTRIBUTE = "url-group";
  private static final String MATCHER_GROUP_URL_CHILD = "url-child-group";
  private static final String MATCHER_GROUP_NOTIFICATION = "notification-group";

  private static final char START_TAG = '<';
  private static final char END_TAG = '>';
  private static final char SLASH = '/';
  private static final char SPACE = ' ';
  private static final char QUOTE = '\'';
  private static final char EQUALS = '=';

  private static final String HIDDEN = "hidden";

  /**
   * DOTALL lets .*? cross newlines so multi-line bodies are masked too; at each position the
   * alternatives are tried left to right, so an earlier one wins where two could match at the same
   * spot.
   */
  private static final Pattern _scrubPattern = Pattern.compile(
    BODY_PATTERN + "|" +
    META_TOKEN_PATTERN + "|" +
    X_META_TOKEN_PATTERN + "|" +
    X_AUTH_PATTERN + "|" +
    CAPTION_PATTERN + "|" +
    TITLE_PATTERN + "|" +
    DESCRIPTION_PATTERN + "|" +
    SOURCE_PATTERN + "|" +
    THUMBNAIL_PATTERN + "|" +
    FILENAME_PATTERN + "|" +
    URL_ATTRIBUTE_PATTERN + "|" +
    URL_CHILD_PATTERN + "|" +
    NOTIFICATION_PATTERN,
    java.util.regex.Pattern.DOTALL
  );

  public String toXML(IPacket packet) {
    // 1500 is only a starting capacity; the builder grows as needed.
    StringBuilder builder = new StringBuilder(1500);
    appendPacket(builder, packet);
    return builder.toString();
  }
  
  public String toStrippedXML(IPacket packet) {
    return scrubSensitiveInfo(toXML(packet));
  }

  /**
   * Emits only the opening tag with its attributes, with no text, children or end tag; namespace
   * stream, name stream and attribute to=x give <stream:stream to='x'>.
   */
  public static String toXMLStartTag(IPacket packet) {
    StringBuilder builder = new StringBuilder(750);
    appendStartTag(builder, packet);
    return builder.toString();
  }

  /**
   * Start tag, body, end tag in that order; appendBody calls back here for each child, so nesting
   * depth drives recursion depth.
   */
  private void appendPacket(StringBuilder builder, IPacket packet) {
    appendStartTag(builder, packet);
    appendBody(builder, packet);
    appendEndTag(builder, packet);
  }

  private static void appendStartTag(StringBuilder builder, IPacket packet) {
    builder.append(START_TAG);

    Optional<String> namespace = packet.getNamespace();
    // An empty namespace is treated like an absent one, so no bare leading colon is written.
    if (namespace.isPresent() && ! namespace.get().isEmpty()) {
      builder.append(namespace.get());
      builder.append(':');
    }

    builder.append(packet.getName());

    appendAttributes(builder, packet.getAttrs());

    builder.append(END_TAG);
  }

  private static void appendAttributes(StringBuilder builder,
                                       Map<String, String> attributes) {
    // Attributes appear in the map's iteration order; keys are written without escaping.
    for (Map.Entry<String, String> entry : attributes.entrySet()) {
      builder.append(SPACE);
      builder.append(entry.getKey());
      builder.append(EQUALS);
      // Values are single-quoted, and escapeXml also encodes apostrophes, so a value containing '
      // cannot close the quote early.
      builder.append(QUOTE);
      builder.append(StringEscapeUtils.escapeXml(entry.getValue()));
      builder.append(QUOTE);
    }
  }

  private void appendBody(StringBuilder builder, IPacket packet) {
    Optional<String> text = packet.getText();
    if (text.isPresent()) {
      // Text is written before any child element.
      builder.append(StringEscapeUtils.escapeXml(text.get()));
    }

    for (IPacket child : packet.getChildren()) {
      // Null children are skipped rather than serialized.
      if (child != null) {
        appendPacket(builder, child);
      }
    }
  }

  private static void appendEndTag(StringBuilder builder, IPacket packet) {
    builder.append(START_TAG);
    builder.append(SLASH);

    Optional<String> namespace = packet.getNamespace();
    // Same empty-namespace rule as the start tag, so the end tag pairs with it.
    if (namespace.isPresent() && namespace.get().length() > 0) {
      builder.append(namespace.get());
      builder.append(':');
    }
    builder.append(packet.getName());

    builder.append(END_TAG);
  }
  
  /**
   * When nothing matches, the input string itself is returned; otherwise unmatched text is copied
   * through and each match becomes its placeholder, so <message><body>hi</body></message> becomes
   * <message><body>hidden</body></message>.
   */
  public static String scrubSensitiveInfo(String xml) {
    Matcher matcher = _scrubPattern.matcher(xml);
    StringBuffer result = null;
    while (matcher.find()) {
      if (null == result) {
        // Created only on the first match and sized to the input, so inputs with no matches cost
        // no copy.
        result = new StringBuffer(xml.length());
      }
      // Exactly one named group is non-null per match; this chain finds it in the same order as
      // the alternation.
      if (null != matcher.group(MATCHER_GROUP_BODY)) {
        matcher.appendReplacement(result, "<body>" + HIDDEN + "</body>");
      }
      else if (null != matcher.group(MATCHER_GROUP_META_TOKEN)) {
        matcher.appendReplacement(result, "<meta-token>" + HIDDEN + "</meta-token>");
      }
      else if (null != matcher.group(MATCHER_GROUP_X_META_TOKEN)) {
        // Attribute replacements always use double quotes and no spaces, so x:auth = 'abc' becomes
        // x:auth="hidden"; these strings hold no $ or backslash, so appendReplacement copies them
        // literally.
        matcher.appendReplacement(result, "x:meta-token" + EQUALS + '"' + HIDDEN + '"');
      }
      else if (null != matcher.group(MATCHER_GROUP_X_AUTH)) {
        matcher.appendReplacement(result, "x:auth" + EQUALS + '"' + HIDDEN + '"');
      }
      else if (null != matcher.group(MATCHER_GROUP_CAPTION)) {
        matcher.appendReplacement(result, "caption" + EQUALS + '"' + HIDDEN + '"');
      }
      else if (null != matcher.group(MATCHER_GROUP_TITLE)) {
        matcher.appendReplacement(result, "title" + EQUALS + '"' + HIDDEN + '"');
      }
      else if (null != matcher.group(MATCHER_GROUP_DESCRIPTION)) {
        matcher.appendReplacement(result, "description" + EQUALS + '"' + HIDDEN + '"');
      }
      else if (null != matcher.group(MATCHER_GROUP_SOURCE)) {
        matcher.appendReplacement(result, "source" + EQUALS + '"' + HIDDEN + '"');
      }
      else if (null != matcher.group(MATCHER_GROUP_THUMBNAIL)) {
        matcher.appendReplacement(result, "thumbnail" + EQUALS + '"' + HIDDEN + '"');
      }
      else if (null != matcher.group(MATCHER_GROUP_FILENAME)) {
        matcher.appendReplacement(result, "filename" + EQUALS + '"' + HIDDEN + '"');
      }
      else if (null != matcher.group(MATCHER_GROUP_URL_ATTRIBUTE)) {
        matcher.appendReplacement(result, "url" + EQUALS + '"' + HIDDEN + '"');
      }
      else if (null != matcher.group(MATCHER_GROUP_URL_CHILD)) {
        matcher.appendReplacement(result, "<url>" + HIDDEN + "</url>");
      }
      else if (null != matcher.group(MATCHER_GROUP_NOTIFICATION)) {
        matcher.appendReplacement(result, "<notification>" + HIDDEN + "</notification>");
      }
    }

    if (null != result) {
      // Copies the text after the last match; without it everything past that match would be lost.
      matcher.appendTail(result);
      xml = result.toString();
    }
    
    return xml;
  }
}
