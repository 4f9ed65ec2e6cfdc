/*
 * Picks a handler for each tag event and pairs closings with openings through one static stack, so
 * pairing depends only on order and not on tag names. An opening tag is matched by name to a
 * handler class, and unknown names get UnsupportedTagHandler. That handler is pushed before being
 * returned. A closing tag pops the most recent handler.
 */
package to.go.welrira;

import java.util.Stack;

import to.go.welrira.handlers.ActionTagHandler;
import to.go.welrira.handlers.AnchorTagHandler;
import to.go.welrira.handlers.BaseTagHandler;
import to.go.welrira.handlers.ChannelTagHandler;
import to.go.welrira.handlers.DelTagHandler;
import to.go.welrira.handlers.NoAttributeSupportedTagHandler;
import to.go.welrira.handlers.SpanTagHandler;
import to.go.welrira.handlers.UnderlineTagHandler;
import to.go.welrira.handlers.UnsupportedTagHandler;
import to.go.welrira.handlers.UserTagHandler;
import to.talk.droid.html.handler.TagHandler;

/**
 * Creates a handler for each opening tag and hands the same handler
 * back for the matching closing tag.
 */
public class TagHandlerFactory {
  /**
   * Static and unsynchronized, so every parse in the process shares this one stack. Entries for
   * tags that are opened but never closed stay on it between calls.
   */
  private static final Stack<TagHandler> _tagHandlers = new Stack<>();
  public static TagHandler getTagHandler(String tag, boolean opening) {
    if (opening) {
      BaseTagHandler tagHandler;
      // The default-locale lowercase lets "B" or "Strong" match the lowercase constants.
      switch (tag.toLowerCase()) {
          /*
          No attribute support tags
           */
        case Constants.TAG_BREAK:
        case Constants.TAG_BOLD:
        case Constants.TAG_STRONG:
        case Constants.TAG_ITALIC:
        case Constants.TAG_EMPHASIZED:
          tagHandler = new NoAttributeSupportedTagHandler();
          break;
        case Constants.TAG_DEL:
          tagHandler = new DelTagHandler();
          break;
        case Constants.TAG_SPAN:
          tagHandler = new SpanTagHandler();
          break;
        case Constants.TAG_USER:
          tagHandler = new UserTagHandler();
          break;
        case Constants.TAG_CHANNEL:
          tagHandler = new ChannelTagHandler();
          break;
        case Constants.TAG_ANCHOR:
          tagHandler = new AnchorTagHandler();
          break;
        case Constants.TAG_ACTION:
          tagHandler = new ActionTagHandler();
          break;
        case Constants.TAG_UNDERLINE:
          tagHandler = new UnderlineTagHandler();
          break;
        // Unknown tags are still pushed, so their closing tag pops their own handler rather than
        // an enclosing one.
        default:
          tagHandler = new UnsupportedTagHandler();
      }

      _tagHandlers.push(tagHandler);
      return tagHandler;
    }
    else { // closing tag
      // The closing tag's name is never compared with the popped handler. For "<b><i></i></b>",
      // the bold and italic handlers are pushed, then italic is popped first and bold second. If
      // the stack is empty, a closing tag gets a fresh UnsupportedTagHandler instead of failing.
      return (_tagHandlers.isEmpty()) ? new UnsupportedTagHandler() : _tagHandlers.pop();
    }
  }
}
