/*
 * Swaps the child EditText's background between a normal state drawable and a red-border drawable
 * according to whether an error is set. The check runs both when setError is called and on every
 * drawable state change, so the chosen background is reapplied whenever the layout's state
 * changes.
 */
package to.go.ui.utils.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;

import to.go.R;

/**
 * Extended TextInputLayout, which allows to dynamically
 * change the {@link TextInputLayout#setError error} property
 */

public class TextInputLayoutWithoutFilter extends TextInputLayout {
    public TextInputLayoutWithoutFilter(Context context) {
        super(context);
    }

    public TextInputLayoutWithoutFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextInputLayoutWithoutFilter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Reapplies the background after each state change, using the error currently held by the
        // layout.
        updateEditTextColorState(getError());
    }

    @Override
    public void setError(CharSequence error) {
        super.setError(error);
        updateEditTextColorState(error);
    }

    /**
     * A null error gives the normal drawable; any non-null error, even an empty string, gives the
     * red border. Before an EditText is added this does nothing.
     */
    private void updateEditTextColorState(CharSequence error) {
        View editText = getEditText();
        if (editText != null) {
            if (error == null) {
                editText.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.textbox_states));
            } else {
                editText.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.textbox_error_red_border));
            }
        }
    }
}
