/*
 * A SwitchCompat whose checked state the user cannot change by touch: toggle() does nothing, so
 * taps do not flip it, and drag moves are consumed before SwitchCompat sees them, so the thumb
 * cannot be dragged either. Touch events other than moves still go to SwitchCompat.
 */
package to.go.ui.utils.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.SwitchCompat;

public class CustomNonToggleSwitchView extends SwitchCompat {
    public CustomNonToggleSwitchView(Context context) {
        super(context);
    }

    public CustomNonToggleSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNonToggleSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Don't pass touch moves to super; consume them here
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE || super.onTouchEvent(ev);
    }

    @Override
    public void toggle() {
        // Toggling is ignored.
    }
}
