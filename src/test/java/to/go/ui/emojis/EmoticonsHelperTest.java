/*
 * Checks emoji handling once EmojiService is initialised: getJumboEmojiCount's answers for
 * emoji-only, mixed and empty strings, and the emoji GotoEmojiEditText reports next to its message
 * text.
 */
package to.go.ui.emojis;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import to.go.dalnevan.Emoji;
import to.go.dalnevan.EmojiService;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EmoticonsHelperTest {
    @Before
    public void initEmoji() {
        // Runs before each test, since both tests rely on the service being initialised.
        new EmojiService(RuntimeEnvironment.getApplication()).init();
    }

    @Test
    public void jumboCountIsOneToThreeEmojiOnlyElseMinusOne() {
        // A surrogate pair is one code point, so counting follows code points: one pair gives 1,
        // and two pairs plus a single char give 3.
        assertEquals(1, EmoticonsHelper.getJumboEmojiCount("\uD83D\uDE00"));
        assertEquals(3, EmoticonsHelper.getJumboEmojiCount("\uD83D\uDE00\uD83D\uDE01\u2764"));
        // a skin tone belongs to its emoji
        assertEquals(1, EmoticonsHelper.getJumboEmojiCount("\uD83D\uDC4D\uD83C\uDFFD"));
        // Four emoji exceed the three a jumbo count allows, and any letter makes the text
        // non-emoji; both give -1, while the empty string gives 0.
        assertEquals(-1, EmoticonsHelper.getJumboEmojiCount("\uD83D\uDE00\uD83D\uDE00\uD83D\uDE00\uD83D\uDE00"));
        assertEquals(-1, EmoticonsHelper.getJumboEmojiCount("\uD83D\uDE00a"));
        assertEquals(-1, EmoticonsHelper.getJumboEmojiCount("ok"));
        assertEquals(0, EmoticonsHelper.getJumboEmojiCount(""));
    }

    @Test
    public void editTextGivesBackTheInsertedEmojiAndSkipsText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        GotoEmojiEditText editText = new GotoEmojiEditText(activity);
        // Emoji and plain text go in by turns, so getEmojis must pick the emoji out of mixed
        // content in order.
        editText.insertEmoji(new Emoji(0x1f60e));
        editText.getText().append("hi");
        editText.insertEmoji(new Emoji(0x2764));
        // typed with its variation selector: infinity, not a code point made of both chars
        editText.getText().append("\u267E\uFE0F");

        List<Integer> codePoints = new ArrayList<>();
        for (Emoji emoji : editText.getEmojis()) {
            codePoints.add(emoji.getCodePoint());
        }
        // The typed pair yields only its first code point, while getMessage keeps every char as
        // entered, selector included.
        assertEquals(Arrays.asList(0x1f60e, 0x2764, 0x267E), codePoints);
        assertEquals("\uD83D\uDE0Ehi\u2764\u267E\uFE0F", editText.getMessage());
    }
}
