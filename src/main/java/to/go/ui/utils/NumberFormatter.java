/*
 * Formats long and double values as text using US-locale grouping and decimal rules, through one
 * NumberFormat shared by both overloads.
 */
package to.go.ui.utils;

import java.text.NumberFormat;
import java.util.Locale;

public class NumberFormatter {

  private static NumberFormat _numberFormat = NumberFormat.getInstance(Locale.US);

  public static String format(long number) {
    return _numberFormat.format(number);
  }

  public static String format(double number) {
    return _numberFormat.format(number);
  }
}
