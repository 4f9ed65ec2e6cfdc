/*
 * Checks the recent tab for user u1, which is built from recorded sticker uses. Stickers are
 * ordered by use count and capped by the limit given to getUsedExpressions, and the entries that
 * follow them are never stickers and run in non-increasing usage frequency. stickerNames reduces a
 * result to its sticker names in order, so the sticker part can be compared as a plain list.
 */
package to.go.ui.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import to.go.elrivik.Sticker;
import to.go.elrivik.store.UsedSticker;
import to.go.elrivik.store.UsedStickerStore;

/**
 * The recent tab of the sticker tray: stickers first, most used first and capped at the limit,
 * then the used emojis, most used first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UsedExpressionStoreTest {
    @Test
    public void recentTabListsTheMostUsedStickersUpToTheLimitThenEmojis() {
        Application app = RuntimeEnvironment.getApplication();
        UsedStickerStore stickers = new UsedStickerStore(app, "u1");
        Sticker cat = new Sticker("cat", "http://127.0.0.1/cat.png", null);
        Sticker dog = new Sticker("dog", "http://127.0.0.1/dog.png", null);
        Sticker owl = new Sticker("owl", "http://127.0.0.1/owl.png", null);
        // Uses recorded: dog once, cat three times, owl twice, so the order by count is cat, owl,
        // dog.
        for (Sticker sticker : Arrays.asList(dog, cat, cat, owl, cat, owl)) {
            stickers.put(sticker);
        }
        // Built after the puts and for the same user id, so the test expects it to see the three
        // counts above.
        UsedExpressionStore store = new UsedExpressionStore(app, "u1");

        // With a limit of 2, dog (one use) is cut and exactly two stickers lead the list.
        List<UsedExpression> capped = store.getUsedExpressions(2);
        assertEquals(Arrays.asList("cat", "owl"), stickerNames(capped));
        // Index 2 is the first emoji, so its frequency is not compared with the last sticker's.
        for (int i = 2; i < capped.size(); i++) {
            assertTrue("emojis follow the stickers", !(capped.get(i).getPayload() instanceof UsedSticker));
            assertTrue("most used first", i == 2 || capped.get(i - 1).getUsageFrequency() >= capped.get(i).getUsageFrequency());
        }

        assertEquals(Arrays.asList("cat", "owl", "dog"), stickerNames(store.getUsedExpressions(8)));
        // The same emojis follow in both lists, so the uncapped list is longer by dog alone.
        assertEquals(capped.size() + 1, store.getUsedExpressions(8).size());
    }

    /**
     * Non-sticker payloads are skipped, so the result holds only sticker names in list order.
     */
    private static List<String> stickerNames(List<UsedExpression> expressions) {
        List<String> names = new ArrayList<>();
        for (UsedExpression expression : expressions) {
            if (expression.getPayload() instanceof UsedSticker) {
                names.add(((UsedSticker) expression.getPayload()).getSticker().getName());
            }
        }
        return names;
    }
}
