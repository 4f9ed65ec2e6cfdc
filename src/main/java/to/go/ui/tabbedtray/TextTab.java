/*
 * Tab that shows a text label in the CheckedTextView of the base tab layout, with the underline
 * visible. Its focus methods set the label's checked state and color before deferring to Tab. The
 * base focus listener therefore fires only after the label is restyled.
 */
package to.go.ui.tabbedtray;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

import to.go.R;

public class TextTab extends Tab {
    private static final int DEFAULT_TEXT_SIZE = 18;
    private CheckedTextView _textView;

    public TextTab(Context context) {
        super(context);
        init();
    }

    public TextTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        // Attribute indices are label text 0, color list 1 and style 2.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextTab);

        ColorStateList textColor = a.getColorStateList(1);
        if (textColor != null) {
            _textView.setTextColor(textColor);
        }

        int textStyle = a.getInt(2, -1);
        // A style value of 1 gives italic. Any other value, including an absent attribute read as
        // -1, gives bold.
        if (textStyle == 1) {
            _textView.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
        } else {
            _textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        }

        String text = a.getString(0);
        if (text != null) {
            _textView.setText(text);
        }
        a.recycle();
    }

    @Override
    public void acquireFocus() {
        if (!_textView.isChecked()) {
            _textView.toggle();
        }
        // This fixed color replaces any ColorStateList set from attributes or setTextColor, so
        // that list only applies until the first focus change.
        _textView.setTextColor(getResources().getColor(R.color.app_theme));
        super.acquireFocus();
    }

    @Override
    public void loseFocus() {
        if (_textView.isChecked()) {
            _textView.toggle();
        }
        _textView.setTextColor(getResources().getColor(R.color.tab_expression_selector));
        super.loseFocus();
    }

    public void setLabel(String label) {
        _textView.setText(label);
    }

    public void setTextColor(ColorStateList textColor) {
        _textView.setTextColor(textColor);
    }

    private void init() {
        // The label comes from the tab layout that Tab's init has already inflated during the
        // super constructor.
        _textView = findViewById(R.id.tab_drawable_text);
        _textView.setVisibility(VISIBLE);
        setUnderlineVisibility(true);
    }
}
