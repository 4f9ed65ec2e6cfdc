/*
 * Turns a press into one immediate click followed by repeated clicks while the button stays held.
 * Touch-down clicks at once and schedules a self-reposting runnable after 500 ms. Touch-up, cancel
 * or detaching from the window removes it. Holding for 800 ms gives clicks at 0, 500, 600 and 700
 * ms.
 */
package to.go.ui.utils.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageButton;

/**
 * A button that clicks once when pressed and then keeps clicking while it is held, like a
 * keyboard's backspace key.
 */
public class AutoRepeatButton extends ImageButton {
    private static final long INITIAL_REPEAT_DELAY_MS = 500;
    private static final long REPEAT_INTERVAL_MS = 100;

    /**
     * Reposts itself every 100 ms, so once started it runs until removeCallbacks stops it.
     */
    private final Runnable _repeatClickRunnable = new Runnable() {
        @Override
        public void run() {
            performClick();
            postDelayed(this, REPEAT_INTERVAL_MS);
        }
    };

    public AutoRepeatButton(Context context) {
        super(context);
    }

    public AutoRepeatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoRepeatButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                // The first click comes at once; repeats start only if the button is still held.
                performClick();
                // Clearing first means a repeated DOWN cannot leave two repeat chains running at
                // once.
                removeCallbacks(_repeatClickRunnable);
                postDelayed(_repeatClickRunnable, INITIAL_REPEAT_DELAY_MS);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                removeCallbacks(_repeatClickRunnable);
                return true;
            // Other events, such as moves, are consumed without changing the schedule, so sliding
            // a finger off the button does not stop the repeats.
            default:
                return true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this, a queued repeat could outlive the view and keep calling performClick after
        // it leaves the window.
        removeCallbacks(_repeatClickRunnable);
        super.onDetachedFromWindow();
    }
}
