/*
 * When emailFrozen is true, greys out the email field's text and removes its key listener so that
 * typing no longer edits it; false leaves the field unchanged.
 */
package to.go.ui.utils.dataBinding;

import android.widget.EditText;

import androidx.databinding.BindingAdapter;

import to.go.R;

public class EditTextBindingAdapters {

  @BindingAdapter("android:emailFrozen")
  public static void handleEmailFieldFrozen(EditText emailTextField, boolean emailFrozen) {
    if(emailFrozen) {
      emailTextField.setTextColor(emailTextField.getContext().getColor(R.color.edit_text_greyed_out));
      emailTextField.setKeyListener(null);
    }
  }
}
