/*
 * Lets layouts bind a boolean where an int visibility is expected: true becomes VISIBLE and false
 * becomes GONE.
 */
package to.go.ui.utils.dataBinding;

import android.view.View;

import androidx.databinding.BindingConversion;

public class Converters {

  @BindingConversion
  public static int booleanToVisiblityConverter(boolean value) {
    return value ? View.VISIBLE : View.GONE;
  }
}
