/*
 * Converts styled text back into WelriRa markup. Peer spans are sorted by their start, then the
 * text is walked from left to right: each gap and each span's contents are escaped, and each
 * span's contents are wrapped in that span's own tags. The whole result is wrapped in a welrira
 * root element.
 */
package to.go.welrira.builders;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.Arrays;
import java.util.Comparator;

import to.go.welrira.spans.BasePeerSpan;

/**
 * Rebuilds WelriRa markup from styled text by wrapping each peer-span range in that span's own
 * opening and closing tags.
 */
public class WelriRaBuilder
{
    public static String buildWelriRaText(final Spanned spannedInputText)
    {
        final String plainText = spannedInputText.toString();
        final SpannableStringBuilder builder = new SpannableStringBuilder();

        BasePeerSpan[] spans = spannedInputText.getSpans(0, spannedInputText.length(), BasePeerSpan.class);
        // Sorting by start lets the loop copy each gap, from the previous span's end to the next
        // span's start, exactly once and in text order.
        Arrays.sort(spans, new Comparator<BasePeerSpan>()
        {
            @Override public int compare(BasePeerSpan lhs, BasePeerSpan rhs)
            {
                return spannedInputText.getSpanStart(lhs) - spannedInputText.getSpanStart(rhs);
            }
        });

        int lastEndIdx = 0;
        for (BasePeerSpan span : spans) {
            int start = spannedInputText.getSpanStart(span);
            int end = spannedInputText.getSpanEnd(span);

            // For "hi bob" with one span over 3..6, this appends "hi ", then the span's opening
            // tag, "bob" and its closing tag.
            builder.append(escapeText(plainText.substring(lastEndIdx, start)));
            builder.append(span.getOpeningTag());
            builder.append(escapeText(plainText.substring(start, end)));
            builder.append(span.getClosingTag());

            lastEndIdx = end;
        }

        // Check if we still have text after the last peer span (or if no span exists at all)
        if (lastEndIdx < plainText.length()) {
            builder.append(escapeText(plainText.substring(lastEndIdx)));
        }

        addParentWelriRaTag(builder);

        return builder.toString();
    }

    private static String escapeText(String text)
    {
        // Ampersands are replaced first so the entities added for angle brackets are not escaped
        // again: "a<b&c" becomes "a&lt;b&amp;c".
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void addParentWelriRaTag(SpannableStringBuilder builder)
    {
        // This runs after every span and gap has been written, so the opening root tag comes
        // before all content.
        builder.insert(0, "<welrira>");
        builder.append("</welrira>");
    }
}
