/*
 * Reads two properties from an inline style string with regular expressions: the value of color,
 * and whether text-decoration is none. Both give absent or false for null input or when nothing
 * matches.
 */
package to.go.welrira.styles;

import com.google.common.base.Optional;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StyleParser
{

    public static Optional<String> parseColor(String styleStr)
    {
        if (null != styleStr)
        {
            final Matcher matcher = getPatternForColor().matcher(styleStr);
            if (matcher.find())
            {
                return Optional.of(matcher.group(1));
            }
        }
        return Optional.absent();
    }

    public static boolean shouldNotDecorateText(String styleStr)
    {
        if (null != styleStr)
        {
            final Matcher matcher = getPatternForTextDecoration().matcher(styleStr);
            if (matcher.find())
            {
                return true;
            }
        }
        return false;
    }

    private static Pattern getPatternForColor()
    {
        // The property must start the string or follow whitespace, so "background-color: red" does
        // not match. For "color: red;", the greedy capture backs off to a word boundary and yields
        // "red".
        return Pattern.compile("(?:\\A|\\s+)color\\s*:\\s*(\\S*)\\b");
    }

    private static Pattern getPatternForTextDecoration()
    {
        // The trailing word boundary rejects values like "nonex"; a property that follows ";" with
        // no space, as in "color:red;text-decoration:none", does not match.
        return Pattern.compile("(?:\\A|\\s+)text-decoration\\s*:\\s*none\\b");
    }

}
