// Stand-in for com.devlomi.record_view's RecordView (record-view, not served by Maven Central): shows
// the elapsed time while the RecordButton is held and reports start, finish (released), a press
// shorter than a second, and cancel (slid left past CANCEL_DP, or the touch was taken away) to its
// listener. While isEnabled is FALSE a press starts nothing.
package com.devlomi.record_view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Chronometer;
import android.widget.FrameLayout;

public class RecordView extends FrameLayout {
    static final float CANCEL_DP = 100f;
    private static final long ONE_SECOND_MS = 1000;

    public Boolean isEnabled = Boolean.TRUE;

    private final Chronometer mCounter;
    private OnRecordListener mListener;
    private boolean mRecording;
    private long mStartTime;

    public RecordView(Context context) {
        this(context, null);
    }

    public RecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCounter = new Chronometer(context);
        mCounter.setVisibility(GONE);
        addView(mCounter, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_VERTICAL | Gravity.START));
    }

    public void setOnRecordListener(OnRecordListener listener) {
        mListener = listener;
    }

    void onActionDown() {
        if (!Boolean.TRUE.equals(isEnabled) || mRecording) {
            return;
        }
        // Only the timer is shown here, with no slide-to-cancel hint, no mic animation and no
        // sounds as in the real view.
        mRecording = true;
        mStartTime = SystemClock.elapsedRealtime();
        mCounter.setBase(mStartTime);
        mCounter.setVisibility(VISIBLE);
        mCounter.start();
        if (mListener != null) {
            mListener.onStart();
        }
    }

    /** dx: how far the finger moved right of where it went down (negative: to the left). */
    void onActionMove(float dx) {
        // Cancelling starts at a fixed leftward slide of CANCEL_DP; the real view cancels when its
        // slide-to-cancel hint is dragged past the timer.
        if (mRecording && -dx > DpUtil.toPixel(CANCEL_DP, getContext())) {
            onActionCancel();
        }
    }

    void onActionUp() {
        if (!stop()) {
            return;
        }
        long recordTime = SystemClock.elapsedRealtime() - mStartTime;
        if (mListener != null) {
            if (recordTime < ONE_SECOND_MS) {
                mListener.onLessThanSecond(recordTime);
            } else {
                mListener.onFinish(recordTime);
            }
        }
    }

    void onActionCancel() {
        if (stop() && mListener != null) {
            mListener.onCancel();
        }
    }

    private boolean stop() {
        if (!mRecording) {
            return false;
        }
        mRecording = false;
        mCounter.stop();
        mCounter.setVisibility(GONE);
        return true;
    }
}
