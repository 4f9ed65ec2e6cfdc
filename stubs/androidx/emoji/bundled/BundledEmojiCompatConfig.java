// Stand-in for androidx.emoji:emoji-bundled (not served by Maven Central). The real one loads an
// emoji font from the package; this one needs none (see EmojiCompat).
package androidx.emoji.bundled;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.emoji.text.EmojiCompat;

public class BundledEmojiCompatConfig extends EmojiCompat.Config {
    public BundledEmojiCompatConfig(@NonNull Context context) {
        // The context goes unused here; the real constructor reads its font through it.
        super();
    }
}
