// Part of the stand-in for androidx.emoji:emoji's widgets (not served by Maven Central).
package androidx.emoji.widget;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.emoji.text.EmojiCompat;

final class EmojiWidgets {
    private EmojiWidgets() {
    }

    /** The widgets' text through EmojiCompat; left as it is until EmojiCompat is initialised. */
    static CharSequence process(CharSequence text) {
        if (text == null || !isInitialized()) {
            return text;
        }
        return EmojiCompat.get().process(text);
    }

    private static boolean isInitialized() {
        try {
            EmojiCompat.get();
            return true;
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /** Marks the emoji of an edited text after each change. */
    static final class Watcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            process(s);
        }
    }
}
