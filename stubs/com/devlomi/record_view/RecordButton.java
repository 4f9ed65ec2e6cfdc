// Stand-in for com.devlomi.record_view's RecordButton (record-view, not served by Maven Central): the
// button held to record; passes its touches on to the RecordView set with setRecordView.
package com.devlomi.record_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class RecordButton extends AppCompatImageView {
    private RecordView mRecordView;
    private float mDownX;

    public RecordButton(Context context) {
        super(context);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRecordView(RecordView recordView) {
        mRecordView = recordView;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mRecordView == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                // There is no press animation here; the real button also scales itself up while it
                // is held.
                mRecordView.onActionDown();
                break;
            case MotionEvent.ACTION_MOVE:
                mRecordView.onActionMove(event.getRawX() - mDownX);
                break;
            case MotionEvent.ACTION_UP:
                mRecordView.onActionUp();
                break;
            case MotionEvent.ACTION_CANCEL:
                mRecordView.onActionCancel();
                break;
            default:
                break;
        }
        return true;
    }
}
