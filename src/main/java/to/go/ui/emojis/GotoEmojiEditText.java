package to.go.ui.emojis;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;

import androidx.emoji.text.EmojiSpan;
import androidx.emoji.widget.EmojiEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringEscapeUtils;

import to.go.dalnevan.Emoji;

public class GotoEmojiEditText extends EmojiEditText {

    public GotoEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GotoEmojiEditText(Context context) {
        super(context);
    }

    public void insertEmoji(Emoji emoji) {
        // getSelectionStart is negative when there is no selection, and in that case the emoji
        // goes at the end of the text.
        int position = getCursorPosition();
        Editable editable = getText();
        appendEmoji(position, emoji, editable);
    }

    private int getCursorPosition() {
        int position = getSelectionStart();
        if (position < 0) {
            position = getText().length();
        }
        return position;
    }

    private void appendEmoji(int position, Emoji emoji, Editable editable) {
        editable.insert(position, emoji.getEmojiString());
    }

    public String getMessage() {
        return getText().toString();
    }

    public void setMessage(SpannableString message) {
        setText(message);
    }

    public List<Emoji> getEmojis() {
        Editable editable = getText();
        EmojiSpan[] spans = getEmojiSpans(getText());
        List<Emoji> emojis = new ArrayList<>(spans.length);
        for (EmojiSpan span : spans) {
            String emoji = StringEscapeUtils.escapeJava(editable.subSequence(editable.getSpanStart(span), editable.getSpanEnd(span)).toString());
            String[] splits = emoji.split(Pattern.quote("\\u"));
            if (splits.length == 3) {
                int top = Integer.parseInt(splits[1], 16);
                int bottom = Integer.parseInt(splits[2], 16);
                char topChar = Character.toChars(top)[0];
                char bottomChar = Character.toChars(bottom)[0];
                // Only a surrogate pair makes one code point; otherwise the second char, such as a
                // variation selector, only styles the first, which is kept.
                emoji = (Character.isSurrogatePair(topChar, bottomChar) ? Character.toCodePoint(topChar, bottomChar) : top) + "";
                // The code point goes into a decimal string and is parsed back, so Emoji receives
                // the int code point.
                emojis.add(new Emoji(Integer.parseInt(emoji)));
            } else if (splits.length == 2) {
                emoji = Integer.parseInt(splits[1], 16) + "";
                emojis.add(new Emoji(Integer.parseInt(emoji)));
            }
        }
        return emojis;
    }

    private static EmojiSpan[] getEmojiSpans(Spannable spannable) {
        return spannable.getSpans(0, spannable.length(), EmojiSpan.class);
    }
}
