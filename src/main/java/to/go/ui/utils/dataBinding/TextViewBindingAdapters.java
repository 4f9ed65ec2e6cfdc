/*
 * Sets the text, the hint and an edit-text look on the inner TextView of a ClearableTextView, and
 * underlines a plain TextView's current text.
 */
package to.go.ui.utils.dataBinding;

import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import to.go.ui.customFontViews.ClearableTextView;

public class TextViewBindingAdapters {

  @BindingAdapter(value = "addTextForClearableTextView")
  public static void setTextForClearableTextView(ClearableTextView clearableTextView,
                                                 String text) {
    clearableTextView.getTextView().setText(text);
  }

  @BindingAdapter("addTextUnderline")
  public static void setTextUnderline(TextView textView, boolean underline) {
    if(underline) {
      // Underlines the text already set when this runs, across the whole string. Text set later is
      // not underlined, and false does not remove an earlier underline.
      SpannableString spanString = new SpannableString(textView.getText());
      spanString.setSpan(new UnderlineSpan(), 0, textView.getText().length(), 0);
      textView.setText(spanString);
    }
  }

  @BindingAdapter("setEditTextLayout")
  public static void setEditTextLayout(ClearableTextView clearableTextView, boolean setEditTextLayout) {
    if(!setEditTextLayout) {
      return;
    }

    //getting the edittext background from the theme
    TypedValue typedValue = new TypedValue();
    // With resolveRefs set to true, resourceId receives the drawable behind the theme's edit-text
    // background attribute.
    clearableTextView.getContext().getTheme().resolveAttribute(android.R.attr.editTextBackground, typedValue, true);
    clearableTextView.getTextView().setBackgroundResource(typedValue.resourceId);

    TypedValue textApearance = new TypedValue();
    // The text appearance comes from the theme's medium inverse attribute and is applied through
    // the form of setTextAppearance that takes a context.
    clearableTextView.getContext().getTheme().resolveAttribute(android.R.attr.textAppearanceMediumInverse, textApearance, true);
    clearableTextView.getTextView().setTextAppearance(clearableTextView.getContext(), textApearance.resourceId);
  }

  @BindingAdapter(value = "addHintForClearableTextView")
  public static void setHintForClearableTextView(ClearableTextView clearableTextView,
                                                 int hint) {
    clearableTextView.getTextView().setHint(hint);
  }

}
