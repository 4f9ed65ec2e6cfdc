/*
 * Rejects edits to a numeric field that would leave a value outside min to max. filter rebuilds
 * the full text the edit would produce; returning null keeps the edit, and returning an empty
 * string drops the inserted text.
 */
package to.go.ui.signup.teamPurpose

import android.text.InputFilter
import android.text.Spanned

/**
 * Accepts an edit only when the text it would leave is a whole number from min to max (both
 * included); an edit that empties the field is let through.
 */
class InputFilterMinMax(private val min: Int, private val max: Int) : InputFilter {

  override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
    val result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length)
    if (result.isEmpty()) {
      return null
    }
    // Example with a range of 1 to 100: "10" plus a typed "5" gives "105", which is out of range,
    // so the "5" is dropped. Text too long for an Int also parses to null and is dropped.
    val value = result.toIntOrNull() ?: return ""
    return if (value in min..max) null else ""
  }
}
