/*
 * validate is true only for a non-null string of '#' followed by exactly 6 or 8 hex digits in
 * either case, e.g. #1a2B3c passes and #abc fails.
 */
package to.talk.ui.utils;

import java.util.regex.Pattern;

/**
 * Accepts the colour codes android.graphics.Color.parseColor reads: "#RRGGBB" and "#AARRGGBB".
 */
public class ColorCodeValidator {

    private static final Pattern COLOR_CODE = Pattern.compile("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})$");

    public static boolean validate(String colorCode) {
        return colorCode != null && COLOR_CODE.matcher(colorCode).matches();
    }
}
