/*
 * Formats numbers with US-locale digit grouping, optionally capping long values at a limit shown
 * with a trailing plus.
 */
package to.go.ui.utils;

import java.text.NumberFormat;
import java.util.Locale;

public class ClampedNumberFormatter
{
  private static NumberFormat _numberFormat = NumberFormat.getInstance(Locale.US);

  /**
   * A limit of -1 turns the cap off. For example, 1500 with limit 999 gives "999+", and with -1 it
   * gives "1,500".
   */
  public static String format(long number, long clampLimit)
  {
    if (clampLimit == -1 || number <= clampLimit)
      return _numberFormat.format(number);
    else
      return _numberFormat.format(clampLimit) + '+';
  }

  public static String format(double num)
  {
    return _numberFormat.format(num);
  }
}
