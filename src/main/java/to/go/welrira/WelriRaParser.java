/*
 * Renders welrira markup into a Spanned. Newlines are first turned into break tags.
 * HtmlParser.buildSpannedText then walks the markup and passes every tag event to a handler from
 * TagHandlerFactory.
 */
package to.go.welrira;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;

import org.xml.sax.Attributes;

import to.talk.droid.html.handler.TagHandler;
import to.talk.droid.html.handler.TagHandlerResult;
import to.talk.droid.html.parser.HtmlParser;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class WelriRaParser {
  private static final Logger _logger = LoggerFactory.getTrimmer(WelriRaParser.class, "welrira");

  public static Spanned parse(String markup) {
    return parse(markup, null);
  }

  public static Spanned parse(String markup, final Html.ImageGetter imageGetter) {
    // Each "\n" becomes "<br />", so "a\nb" is parsed as "a<br />b" and the line break is kept
    // through the break handler. A null markup stays null.
    markup = handleEscapeCharacters(markup);

    return HtmlParser.buildSpannedText(markup, imageGetter, new TagHandler() {
      @Override
      public TagHandlerResult handleTag(boolean opening, String tag, Editable output, Attributes attributes) {
        _logger.debug("Handling tag: {}, opening: {}", tag, opening);
        // A new handler is taken per event; the factory's stack is what links this closing call to
        // the handler from the opening.
        TagHandler tagHandler = TagHandlerFactory.getTagHandler(tag, opening);
        return tagHandler.handleTag(opening, tag, output, attributes);
      }
    });
  }

  private static String handleEscapeCharacters(String s) {
    return (s != null) ? s.replace("\n", "<br />") : null;
  }
}
