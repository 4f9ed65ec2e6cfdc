// Stand-in for androidx.emoji:emoji (EmojiCompat), which Maven Central does not serve. It carries no
// emoji font: process() finds the emoji with emoji-java's table and marks each with an EmojiSpan.
package androidx.emoji.text;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.PaintCompat;

import com.vdurmont.emoji.EmojiParser;

import java.util.ArrayList;
import java.util.List;

public class EmojiCompat {
    private static volatile EmojiCompat sInstance;

    private final boolean mReplaceAll;

    private EmojiCompat(Config config) {
        mReplaceAll = config.mReplaceAll;
    }

    /** Initialises the one instance; later calls return the first one. Callbacks run once loaded. */
    public static EmojiCompat init(@NonNull Config config) {
        EmojiCompat instance;
        synchronized (EmojiCompat.class) {
            if (sInstance == null) {
                sInstance = new EmojiCompat(config);
            }
            instance = sInstance;
        }
        Throwable failure = null;
        try {
            // loads emoji-java's table now, so a broken table shows up as a failed init
            EmojiParser.extractEmojis("");
        } catch (RuntimeException | LinkageError e) {
            failure = e;
        }
        // Callbacks run here, on the calling thread before init returns, and the callbacks of
        // every config passed in run, even when an earlier init already made the instance. The
        // real init ignores a later config and delivers callbacks on the main thread once its font
        // has loaded.
        for (InitCallback callback : config.mInitCallbacks) {
            if (failure == null) {
                callback.onInitialized();
            } else {
                callback.onFailed(failure);
            }
        }
        return instance;
    }

    public static EmojiCompat get() {
        EmojiCompat instance = sInstance;
        if (instance == null) {
            throw new IllegalStateException("EmojiCompat is not initialized. Please call EmojiCompat.init() first");
        }
        return instance;
    }

    /**
     * Marks every emoji in the text with an EmojiSpan (with replaceAll off, only those the platform
     * font has no glyph for). A Spannable is marked in place; other text is copied into a
     * SpannableString. Earlier EmojiSpans are replaced, so processing edited text again is safe.
     */
    public CharSequence process(@NonNull CharSequence charSequence) {
        Spannable spannable = charSequence instanceof Spannable
                ? (Spannable) charSequence : new SpannableString(charSequence);
        for (EmojiSpan old : spannable.getSpans(0, spannable.length(), EmojiSpan.class)) {
            spannable.removeSpan(old);
        }
        TextPaint paint = mReplaceAll ? null : new TextPaint();
        String text = spannable.toString();
        for (int[] range : findEmojis(text)) {
            if (paint == null || !PaintCompat.hasGlyph(paint, text.substring(range[0], range[1]))) {
                spannable.setSpan(new EmojiSpan(), range[0], range[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    private static List<int[]> findEmojis(String text) {
        final List<int[]> ranges = new ArrayList<>();
        EmojiParser.parseFromUnicode(text, candidate -> {
            ranges.add(new int[] {candidate.getEmojiStartIndex(), candidate.getFitzpatrickEndIndex()});
            return "";
        });
        return ranges;
    }

    public abstract static class Config {
        boolean mReplaceAll;
        final List<InitCallback> mInitCallbacks = new ArrayList<>();

        protected Config() {
        }

        public Config setReplaceAll(boolean replaceAll) {
            mReplaceAll = replaceAll;
            return this;
        }

        public Config registerInitCallback(@NonNull InitCallback initCallback) {
            mInitCallbacks.add(initCallback);
            return this;
        }
    }

    public abstract static class InitCallback {
        public void onInitialized() {
        }

        public void onFailed(@Nullable Throwable throwable) {
        }
    }
}
