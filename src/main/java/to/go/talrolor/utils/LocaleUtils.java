/*
 * Static-only wrapper that reads the JVM default locale on each call, so a language change shows
 * on the next call.
 */
package to.go.talrolor.utils;

import java.util.Locale;

/**
 * The device locale in the form the servers take: a language tag such as "en-US".
 */
public class LocaleUtils {
    private LocaleUtils() {
    }

    public static String getCurrentLocale() {
        return Locale.getDefault().toLanguageTag();
    }
}
