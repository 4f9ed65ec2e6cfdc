/*
 * Adds a checked flag to a LinearLayout and reports it as state_checked in the drawable state.
 * setChecked refreshes the drawable state only when the flag actually changes, and
 * onCreateDrawableState adds the extra state whenever the layout is checked.
 */
package to.go.ui.utils.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * A LinearLayout with a checked state, which its drawables (and children that duplicate the
 * parent state) show through state_checked.
 */
public class CheckedLinearLayout extends LinearLayout implements Checkable {
    /**
     * A single-entry state set, so exactly one extra slot is needed in onCreateDrawableState.
     */
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean _isChecked;

    public CheckedLinearLayout(Context context) {
        super(context);
    }

    public CheckedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the same value again skips the drawable refresh.
        if (_isChecked != checked) {
            _isChecked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return _isChecked;
    }

    @Override
    public void toggle() {
        setChecked(!_isChecked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // The +1 reserves the slot that mergeDrawableStates writes state_checked into. Without it,
        // merging could overflow the array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }
}
