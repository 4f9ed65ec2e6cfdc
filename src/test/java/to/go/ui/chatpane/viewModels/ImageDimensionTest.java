/*
 * Builds ImageDimension with height first and width second (landscape 400 wide is built as 200,
 * 400), optionally sets padding, and calls invoke with an mdpi context. At mdpi one dp is one
 * pixel, so the 240dp and 80dp bounds compare as plain numbers.
 */
package to.go.ui.chatpane.viewModels;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Image bubbles in the chat are at most 240dp on their long side and at least 80dp on each side
 * (the app's dimens), keeping the picture's aspect ratio in between.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "mdpi", application = Application.class)
public class ImageDimensionTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void imageBubbleFitsTheLongSideAndKeepsMinimums() {
        // Landscape 400x200 fits the width: 240x120.
        ImageDimension landscape = new ImageDimension(200, 400).invoke(context);
        // The width of 400 is scaled by 240/400 = 0.6, so the height of 200 becomes 120.
        assertEquals(240, landscape.getWidth());
        assertEquals(120, landscape.getHeight());

        // Tall 100x400 fits the height: 240 high, 60 wide, raised to the 80 minimum.
        ImageDimension portrait = new ImageDimension(400, 100).invoke(context);
        assertEquals(240, portrait.getHeight());
        // 100 × 240/400 = 60, which is below the 80 minimum, so the width is raised to 80 while
        // the height stays at 240.
        assertEquals(80, portrait.getWidth());

        // Padding is kept inside the bounds: the picture gets 220 of the 240 width.
        ImageDimension padded = new ImageDimension(200, 400);
        padded.setPadding(10, 20);
        // invoke is called for its effect on padded, whose getters are read afterwards.
        padded.invoke(context);
        assertEquals(240, padded.getWidth());
        // The outer size is the same 240 by 120 as without padding, so the padding is taken from
        // inside the bounds.
        assertEquals(120, padded.getHeight());
    }
}
