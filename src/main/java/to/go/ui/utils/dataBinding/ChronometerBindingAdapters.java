/*
 * Sets a Chronometer's base to the bound elapsedTime value and starts it again each time the value
 * is bound.
 */
package to.go.ui.utils.dataBinding;

import android.widget.Chronometer;

import androidx.databinding.BindingAdapter;

public class ChronometerBindingAdapters {

  @BindingAdapter("elapsedTime")
  public static void setElapsedTime(Chronometer chronometer, long recorderBase) {
    chronometer.setBase(recorderBase);
    chronometer.start();
  }
}
