// Stand-in for androidx.emoji:emoji's EmojiEditText (not served by Maven Central): an
// AppCompatEditText whose text, as set and as typed, goes through EmojiCompat once it is initialised.
package androidx.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class EmojiEditText extends AppCompatEditText {
    public EmojiEditText(Context context) {
        super(context);
        addTextChangedListener(new EmojiWidgets.Watcher());
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new EmojiWidgets.Watcher());
    }

    public EmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new EmojiWidgets.Watcher());
    }
}
