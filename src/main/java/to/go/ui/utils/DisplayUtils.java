/*
 * Converts a dp value into whole screen pixels using the density from the context's resources.
 */
package to.go.ui.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Conversions between density-independent pixels and screen pixels.
 */
public class DisplayUtils {

    /**
     * Rounds to the nearest pixel, so negative values round towards zero's nearest neighbour
     * (-18 dp at density 3 gives -54 px).
     */
    public static int dpToPx(int dp, Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Math.round rounds halves up. 1 dp at density 1.5 gives 1.5, which becomes 2, while -1 dp
        // gives -1.5, which becomes -1.
        return Math.round(dp * displayMetrics.density);
    }
}
