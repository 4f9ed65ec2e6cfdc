/*
 * Draws a full faint ring and, over it, an arc in the same stroke width whose sweep is the
 * progress out of 100. setProgress clamps the value and redraws only when it changes. onDraw fits
 * both arcs inside the padding.
 */
package to.go.ui.utils.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top with the progress of an upload or download, 0 to 100.
 */
public class ProgressWheel extends View {
    private static final int MAX_PROGRESS = 100;
    private static final float RIM_WIDTH_DP = 3;

    private final Paint _rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint _barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF _bounds = new RectF();
    private int _progress;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 3 dp in pixels. At density 2 the ring is 6 px wide.
        float rimWidth = RIM_WIDTH_DP * getResources().getDisplayMetrics().density;
        _rimPaint.setStyle(Paint.Style.STROKE);
        _rimPaint.setStrokeWidth(rimWidth);
        // The rim defaults to translucent white; setRimColor replaces it.
        _rimPaint.setColor(0x33FFFFFF);
        _barPaint.setStyle(Paint.Style.STROKE);
        _barPaint.setStrokeWidth(rimWidth);
        _barPaint.setColor(Color.WHITE);
    }

    /**
     * Values outside 0 to 100 are clamped.
     */
    public void setProgress(int progress) {
        // 150 gives 100, and -5 gives 0.
        int clamped = Math.max(0, Math.min(MAX_PROGRESS, progress));
        // An unchanged value skips invalidate, so frequent equal updates cost no redraw.
        if (clamped != _progress) {
            _progress = clamped;
            invalidate();
        }
    }

    public int getProgress() {
        return _progress;
    }

    /**
     * The colour setters always invalidate, even if the colour is the same.
     */
    public void setBarColor(int color) {
        _barPaint.setColor(color);
        invalidate();
    }

    public void setRimColor(int color) {
        _rimPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so insetting by half its width keeps the ring fully
        // inside the padded area instead of being clipped.
        float inset = _rimPaint.getStrokeWidth() / 2;
        _bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawArc(_bounds, 0, 360, false, _rimPaint);
        // -90 degrees starts the arc at twelve o'clock. The 360f makes the maths floating point,
        // so progress 25 sweeps 90 degrees and 1 sweeps 3.6 degrees rather than rounding.
        canvas.drawArc(_bounds, -90, 360f * _progress / MAX_PROGRESS, false, _barPaint);
    }
}
