/*
 * Shows an image through a single Matrix. fitImage resets it to the centred fit, zoomBy
 * post-multiplies a scale about a focus point, and one-finger moves post-translate it.
 * keepImageInView corrects the matrix after every zoom or drag. _scale follows the zoom relative
 * to that fit, and every touch goes to the pinch and double-tap detectors before the drag
 * handling, while a new drawable or view size drops back to the fit.
 */
package to.go.ui.utils.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image view that fits its image and lets the user pinch to zoom (1x to 4x), drag the zoomed
 * image and double-tap to zoom in or back out.
 */
public class TouchImageView extends ImageView {
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final Matrix _matrix = new Matrix();
    private final ScaleGestureDetector _scaleDetector;
    private final GestureDetector _gestureDetector;
    /**
     * Zoom relative to the fitted size, kept between 1 and 4; 1 means the image is exactly fitted.
     */
    private float _scale = MIN_SCALE;
    private float _lastX;
    private float _lastY;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        _scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        _gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap toggles: any zoom above 1 goes back to the fit, otherwise it zooms to
                // 2x about the tapped point.
                if (_scale > MIN_SCALE) {
                    resetZoom();
                } else {
                    zoomBy(DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    public float getCurrentZoom() {
        return _scale;
    }

    public boolean isZoomed() {
        return _scale > MIN_SCALE;
    }

    public void resetZoom() {
        _scale = MIN_SCALE;
        fitImage();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        _scale = MIN_SCALE;
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        _scale = MIN_SCALE;
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        _scaleDetector.onTouchEvent(event);
        _gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                _lastX = event.getX();
                _lastY = event.getY();
                // While zoomed the image keeps the gesture from parents such as a pager.
                getParent().requestDisallowInterceptTouchEvent(isZoomed());
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging only moves a zoomed image, with one finger, while no pinch is running,
                // so a pinch's focus movement is not also applied as a drag.
                if (isZoomed() && !_scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    _matrix.postTranslate(event.getX() - _lastX, event.getY() - _lastY);
                    keepImageInView();
                    setImageMatrix(_matrix);
                }
                // Updated even when nothing moves, so a drag that begins later starts from the
                // current finger and does not jump.
                _lastX = event.getX();
                _lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When one of two fingers lifts, the drag continues from the other: if the lifted
                // pointer is index 0 the remaining one is index 1, otherwise index 0.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                _lastX = event.getX(remaining);
                _lastY = event.getY(remaining);
                break;
            default:
                break;
        }
        return true;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // The new zoom is clamped, and only the ratio actually reached is applied to the matrix.
        // E.g. at 3.5x a factor of 1.5 would give 5.25, clamped to 4, so the matrix is scaled by
        // 4/3.5 ≈ 1.14.
        float newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, _scale * factor));
        float applied = newScale / _scale;
        _scale = newScale;
        // Back at 1x the matrix is rebuilt by fitImage rather than scaled, so the image is
        // recentred exactly.
        if (_scale == MIN_SCALE) {
            fitImage();
            return;
        }
        _matrix.postScale(applied, applied, focusX, focusY);
        keepImageInView();
        setImageMatrix(_matrix);
    }

    /**
     * Centres the whole image in the view at the largest size that fits.
     */
    private void fitImage() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // There is nothing to fit before layout, without a drawable, or when the drawable has no
        // intrinsic size (-1).
        if (drawable == null || viewWidth == 0 || viewHeight == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        setScaleType(ScaleType.MATRIX);
        float imageWidth = drawable.getIntrinsicWidth();
        float imageHeight = drawable.getIntrinsicHeight();
        // Largest uniform scale that fits both sides. E.g. a 2000x1000 image in a 1080x1920 view:
        // fit = min(0.54, 1.92) = 0.54, giving 1080x540, moved down by (1920 - 540) / 2 = 690.
        float fit = Math.min(viewWidth / imageWidth, viewHeight / imageHeight);
        _matrix.reset();
        _matrix.postScale(fit, fit);
        _matrix.postTranslate((viewWidth - imageWidth * fit) / 2, (viewHeight - imageHeight * fit) / 2);
        setImageMatrix(_matrix);
    }

    /**
     * No gap is left between the image's edge and the view's edge on a side the image overflows; on
     * a side it does not fill it stays centred.
     */
    private void keepImageInView() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        float[] values = new float[9];
        _matrix.getValues(values);
        // Only scale and translation are ever applied to _matrix, so the scale entries times the
        // intrinsic size give the image's on-screen size.
        float width = drawable.getIntrinsicWidth() * values[Matrix.MSCALE_X];
        float height = drawable.getIntrinsicHeight() * values[Matrix.MSCALE_Y];
        float dx = correction(values[Matrix.MTRANS_X], width, getWidth());
        float dy = correction(values[Matrix.MTRANS_Y], height, getHeight());
        _matrix.postTranslate(dx, dy);
    }

    /**
     * Returns the shift along one axis. Content no larger than the view is centred; otherwise a
     * gap at the start or the end is closed. E.g. content 2000, view 1000: translation 100 gives
     * -100; translation -1200 ends at 800, so 200 is returned to bring the far edge to 1000.
     */
    private static float correction(float translation, float contentSize, float viewSize) {
        if (contentSize <= viewSize) {
            return (viewSize - contentSize) / 2 - translation;
        }
        if (translation > 0) {
            return -translation;
        }
        if (translation + contentSize < viewSize) {
            return viewSize - translation - contentSize;
        }
        return 0;
    }
}
