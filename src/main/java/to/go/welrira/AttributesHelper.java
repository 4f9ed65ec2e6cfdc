/*
 * Converts a plain string map into SAX Attributes, and reads a value back out of Attributes by a
 * lowercased key through HtmlParser.getValue.
 */
package to.go.welrira;

import java.util.Locale;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.AttributesImpl;

import to.talk.droid.html.parser.HtmlParser;

public class AttributesHelper {
  public static Attributes getAttributes(Map<String, String> attributesMap) {
    AttributesImpl attributes = new AttributesImpl();
    if (attributesMap != null) {
      for (Map.Entry<String, String> entry : attributesMap.entrySet()) {
        attributes.addAttribute(
            "",
            entry.getKey(),
            entry.getKey(),
            "CDATA",
            entry.getValue());
      }
    }

    return attributes;
  }

  public static String getAttributeValue(Attributes attributes, String key) {
    // The key is lowercased with Locale.ROOT before lookup, so "userId" is looked up as "userid"
    // whatever the device locale is.
    return HtmlParser.getValue(attributes, key.toLowerCase(Locale.ROOT));
  }
}
