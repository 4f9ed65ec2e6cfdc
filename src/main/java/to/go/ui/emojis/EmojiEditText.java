/*
 * An EditText that shows emoji as images: insertEmoji puts the emoji's code point at the cursor
 * and covers it with an EmojiImageSpan that holds the Emoji. After a paste, the account's
 * EmoticonsMatcher rescans the text so that emoji code points in it get spans too. getEmojis reads
 * those spans back, and getMessage returns the plain characters under them. Both constructors call
 * construct, so every instance has its matcher before any paste can happen.
 */
package to.go.ui.emojis;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.dalnevan.Emoji;
import to.go.dalnevan.EmojiImageSpan;

public class EmojiEditText extends EditText {
  private EmoticonsMatcher _emojiMatcher;

  public EmojiEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    construct();
  }

  public EmojiEditText(Context context) {
    super(context);
    construct();
  }

  @Override
  public boolean onTextContextMenuItem(final int id) {
    // The super call runs first so the pasted characters are already in getText() when the matcher
    // scans them.
    boolean consumed = super.onTextContextMenuItem(id);
    switch (id) {
      case android.R.id.paste:
        // The whole buffer is rescanned, not just the pasted range: the matcher removes every
        // existing EmojiImageSpan and adds the spans again.
        _emojiMatcher.setSpansForEmojis(getText(), getContext(), R.dimen.emoji_edittext_dimension);
        break;
    }
    return consumed;
  }

  public void insertEmoji(Emoji emoji) {
    final int cursorPosition = getCursorPosition();
    appendEmoji(cursorPosition, emoji, getText());
  }

  public String getMessage() {
    return getText().toString();
  }

  public void setMessage(SpannableString message) {
    setText(message);
  }

  /**
   * One Emoji per EmojiImageSpan in the text, so this is an empty list when no spans are present.
   */
  public List<Emoji> getEmojis() {
    EmojiImageSpan[] emojiSpans = getEmojiImageSpans(getText());
    final List<Emoji> emojis = new ArrayList<>(emojiSpans.length);
    for (EmojiImageSpan emojiSpan : emojiSpans) {
      emojis.add(emojiSpan.getEmoji());
    }
    return emojis;
  }

  /**
   * A negative selection start means there is no cursor, so the emoji is appended at the end of
   * the text.
   */
  private int getCursorPosition() {
    int cursorPosition = getSelectionStart();
    if (cursorPosition < 0) {
      cursorPosition = getText().length();
    }
    return cursorPosition;
  }

  private void construct() {
    _emojiMatcher = GotoApp.getAccountComponent().getEmoticonsMatcher();
  }

  private void appendEmoji(final int cursorPosition, final Emoji emoji, final Editable currentText) {
    final String emojiString = getStringForUnicodeCodePoint(emoji.getUnicode());
    currentText.insert(cursorPosition, emojiString);
    final Drawable d =
        EmoticonsHelper.getDrawableFromDrawableId(getContext(), R.dimen.emoji_edittext_dimension, emoji.getDrawableId());
    // The span is as long as the inserted string: 2 chars for a code point above 0xFFFF such as
    // 0x1F600, and 1 char otherwise. EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of
    // the span.
    currentText.setSpan(new EmojiImageSpan(d, emoji), cursorPosition, emojiString.length() + cursorPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
  }

  private static String getStringForUnicodeCodePoint(final int unicode) {
    // Encodes the single code point as UTF-16, so a supplementary code point becomes a surrogate
    // pair of two chars.
    return new String(new int[]{unicode}, 0, 1);
  }

  private static EmojiImageSpan[] getEmojiImageSpans(final Spannable message) {
    return message.getSpans(0, message.length(), EmojiImageSpan.class);
  }
}
