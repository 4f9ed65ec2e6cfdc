// Stand-in for com.devlomi.record_view's DpUtil (record-view, not served by Maven Central).
package com.devlomi.record_view;

import android.content.Context;

public class DpUtil {
    private DpUtil() {
    }

    public static float toPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
