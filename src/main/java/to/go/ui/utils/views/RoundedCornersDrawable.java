/*
 * Draws a bitmap clipped to a rounded rectangle by painting a round rect whose fill is a
 * BitmapShader of that bitmap. Each bounds change recomputes a matrix that stretches the whole
 * bitmap to the bounds. draw builds a fresh shader with that matrix on every call. Alpha and color
 * filter are held by the single shared Paint.
 */
package to.go.ui.utils.views;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * {@link Drawable} implementation which sets the corner radius for
 * the bitmap which this drawable wraps.
 */

public class RoundedCornersDrawable extends Drawable {
    /**
     * Current bounds as floats, the destination of the shader matrix and the shape drawn.
     */
    private final RectF _drawableRect = new RectF();
    /**
     * Full bitmap area, fixed at construction; the source of the shader matrix.
     */
    private final RectF _bitmapRect = new RectF();
    private final Paint _paint;
    private final Matrix _shaderMatrix = new Matrix();
    private int _cornerRadius;
    private Bitmap _bitmap;

    private RoundedCornersDrawable(Bitmap bitmap, int cornerRadius) {
        _cornerRadius = cornerRadius;
        _bitmap = bitmap;
        _paint = new Paint();
        _paint.setStyle(Paint.Style.FILL);
        _paint.setAntiAlias(true);
        _bitmapRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    /**
     * Wraps only a BitmapDrawable with a non-null bitmap; any other drawable, null included, is
     * returned unchanged without rounding.
     */
    public static Drawable fromDrawable(Drawable drawable, int cornerRadius) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null) {
                return new RoundedCornersDrawable(bitmap, cornerRadius);
            }
        }
        return drawable;
    }

    public static RoundedCornersDrawable fromBitmap(Bitmap bitmap, int cornerRadius) {
        return new RoundedCornersDrawable(bitmap, cornerRadius);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getAlpha() {
        return _paint.getAlpha();
    }

    @Override
    public void draw(Canvas canvas) {
        // CLAMP repeats edge pixels outside the bitmap, though the matrix maps the bitmap onto the
        // whole round rect.
        BitmapShader bitmapShader = new BitmapShader(_bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapShader.setLocalMatrix(_shaderMatrix);
        _paint.setShader(bitmapShader);
        // The same radius, in pixels, is used for x and y; until bounds are set _drawableRect is
        // empty and nothing visible is drawn.
        canvas.drawRoundRect(_drawableRect, (float) _cornerRadius, (float) _cornerRadius, _paint);
    }

    @Override
    public void setAlpha(int alpha) {
        _paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        _paint.setColorFilter(cf);
        invalidateSelf();
    }

    /*
    Tells bitmap to scale to fit the drawable
     */
    private void updateShaderMatrix() {
        _shaderMatrix.reset();
        // FILL scales each axis separately, so aspect ratio is not kept: a 100x50 bitmap in
        // 200x200 bounds is scaled 2x horizontally and 4x vertically.
        _shaderMatrix.setRectToRect(_bitmapRect, _drawableRect, Matrix.ScaleToFit.FILL);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        _drawableRect.set(bounds);
        updateShaderMatrix();
    }
}
