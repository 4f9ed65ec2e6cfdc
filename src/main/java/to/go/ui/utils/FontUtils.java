/*
 * Supplies Typefaces for a fixed set of type names and caches each in a static map on first
 * request. Later calls with the same type return the cached object. The two FiraSans types load
 * font files bundled in the app assets, and the rest map to system sans-serif families by name.
 */
package to.go.ui.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class FontUtils
{
  public enum AvailableTypefaceType
  {
    FiraSans, FiraSansBold, SansSerif, SansSerifLight, SansSerifCondensed, SansSerifMedium, SansSerifThin
  }
  private static final String fontRegularFile = "fonts/FiraSansOT-Regular.ttf";
  private static final String fontBoldFile = "fonts/FiraSansOT-Bold.ttf";
  /**
   * Shared by all callers for the life of the process; the Context argument is only used on a
   * cache miss.
   */
  private static Map<AvailableTypefaceType, Typeface> _cachedTypeface = new HashMap<>();

  public static Typeface getTypeface(Context context, AvailableTypefaceType typefaceType)
  {
    if (_cachedTypeface.get(typefaceType) == null)
    {
      Typeface typeface;
      switch (typefaceType)
      {
        case FiraSans:
          typeface = Typeface.createFromAsset(context.getAssets(), fontRegularFile);
          break;

        case FiraSansBold:
          typeface = Typeface.createFromAsset(context.getAssets(), fontBoldFile);
          break;

        case SansSerif:
          typeface = Typeface.create("sans-serif", Typeface.NORMAL);
          break;

        case SansSerifLight:
          typeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
          break;

        case SansSerifMedium:
          typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
          break;

        case SansSerifThin:
          typeface = Typeface.create("sans-serif-thin", Typeface.NORMAL);
          break;

        case SansSerifCondensed:
          typeface = Typeface.create("sans-serif-condensed", Typeface.NORMAL);
          break;

        // Every one of the seven enum constants has its own case, so this branch is only a
        // fallback to the regular sans-serif family.
        default:
          typeface = Typeface.create("sans-serif", Typeface.NORMAL);
          break;
      }

      _cachedTypeface.put(typefaceType, typeface);
    }

    return _cachedTypeface.get(typefaceType);
  }
}
