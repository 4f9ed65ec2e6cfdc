/*
 * ImageView with an int state of 0, 1 or 2, each mapped to its own custom drawable-state attribute
 * so that a state-list drawable can select an image per state. setState stores the value and
 * refreshes drawable state, which calls onCreateDrawableState again.
 */
package to.go.ui.utils.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import to.go.R;

/**
 * Custom toggle button with 3 states
 */

public class TriToggleButton extends ImageView {
    private static final int[] STATE_0 = {R.attr.state_0};
    private static final int[] STATE_1 = {R.attr.state_1};
    private static final int[] STATE_2 = {R.attr.state_2};
    /**
     * Defaults to 0, so a new button reports state_0 until setState is called.
     */
    private int _state;
    public TriToggleButton(Context context) {
        super(context);
    }

    public TriToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TriToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
    }

    public int getState() {
        return _state;
    }

    /**
     * Any int is accepted; values other than 0, 1 and 2 add no custom state.
     */
    public void setState(int _state) {
        this._state = _state;
        refreshDrawableState();
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot, the room needed for the single custom attribute merged below.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (_state == 0) {
            mergeDrawableStates(drawableState, STATE_0);
        } else if (_state == 1) {
            mergeDrawableStates(drawableState, STATE_1);
        }  else if (_state == 2) {
            mergeDrawableStates(drawableState, STATE_2);
        }
        return drawableState;
    }
}
