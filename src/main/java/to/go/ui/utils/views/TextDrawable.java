/*
 * Turns a short string and a fill colour into a self-sizing Android drawable. Settings go into one
 * Builder through the IConfigBuilder stage. One of the IShapeBuilder methods then picks the shape
 * and passes the builder to the constructor, which copies every value into the drawable's paints.
 * When drawn, ShapeDrawable first fills the shape, and draw then centres the text over it in the
 * current bounds.
 */
package to.go.ui.utils.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;

import java.util.Arrays;

/**
 * A shape (rectangle, rounded rectangle or circle) filled with one colour with a short text, such as
 * initials, centred on it. Built through {@link #builder()}.
 */
public class TextDrawable extends ShapeDrawable {
    /**
     * Separate from the shape's own paint (getPaint), which holds the fill colour; this one only
     * draws the text.
     */
    private final Paint _textPaint;
    private final String _text;
    /**
     * A negative value (the builder's -1 default) means the size is worked out from the bounds at
     * each draw.
     */
    private final int _fontSize;

    private TextDrawable(Builder builder) {
        super(builder._shape);
        // Upper-casing happens once here, with the default locale that String.toUpperCase() uses,
        // not at each draw.
        _text = builder._toUpperCase ? builder._text.toUpperCase() : builder._text;
        _fontSize = builder._fontSize;

        _textPaint = new Paint();
        _textPaint.setColor(builder._textColor);
        _textPaint.setAntiAlias(true);
        _textPaint.setFakeBoldText(builder._isBold);
        _textPaint.setStyle(Paint.Style.FILL);
        _textPaint.setTypeface(builder._font);
        _textPaint.setTextAlign(Paint.Align.CENTER);

        getPaint().setColor(builder._color);
        // Left at -1 these report no intrinsic size, so the drawable takes whatever bounds its
        // host gives it.
        setIntrinsicWidth(builder._width);
        setIntrinsicHeight(builder._height);
    }

    public static IShapeBuilder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect bounds = getBounds();
        // Restoring to this count undoes the translate, so the caller's canvas is left as it was.
        int count = canvas.save();
        canvas.translate(bounds.left, bounds.top);
        int width = bounds.width();
        int height = bounds.height();
        // Without a given font size the text takes half the smaller side.
        int fontSize = _fontSize < 0 ? Math.min(width, height) / 2 : _fontSize;
        _textPaint.setTextSize(fontSize);
        // Align.CENTER centres the text on x. The baseline sits below the middle by half of
        // (descent + ascent), a negative sum. E.g. bounds 100x60 with no font size give size 30;
        // if ascent is -28 and descent 7, the baseline lands at 30 + 10.5 = 40.5, so the glyphs
        // are centred vertically.
        canvas.drawText(_text, width / 2f, height / 2f - ((_textPaint.descent() + _textPaint.ascent()) / 2), _textPaint);
        canvas.restoreToCount(count);
    }

    /**
     * First stage: each call stores one setting and returns the same builder; endConfig moves on
     * to choosing a shape.
     */
    public interface IConfigBuilder {
        IConfigBuilder width(int width);

        IConfigBuilder height(int height);

        IConfigBuilder textColor(int color);

        IConfigBuilder useFont(Typeface font);

        IConfigBuilder fontSize(int size);

        IConfigBuilder bold();

        IConfigBuilder toUpperCase();

        IShapeBuilder endConfig();
    }

    public interface IShapeBuilder {
        IConfigBuilder beginConfig();

        TextDrawable buildRect(String text, int color);

        TextDrawable buildRoundRect(String text, int color, int radius);

        TextDrawable buildRound(String text, int color);
    }

    /**
     * One object plays both stages, so beginConfig and endConfig only change the static type.
     * Values stay set after a build, so a second build from the same builder reuses them.
     */
    private static class Builder implements IConfigBuilder, IShapeBuilder {
        private String _text = "";
        private int _color = Color.GRAY;
        private int _textColor = Color.WHITE;
        private int _width = -1;
        private int _height = -1;
        private Typeface _font = Typeface.create("sans-serif-light", Typeface.NORMAL);
        private android.graphics.drawable.shapes.Shape _shape = new RectShape();
        private int _fontSize = -1;
        private boolean _isBold;
        private boolean _toUpperCase;

        @Override
        public IConfigBuilder width(int width) {
            _width = width;
            return this;
        }

        @Override
        public IConfigBuilder height(int height) {
            _height = height;
            return this;
        }

        @Override
        public IConfigBuilder textColor(int color) {
            _textColor = color;
            return this;
        }

        @Override
        public IConfigBuilder useFont(Typeface font) {
            _font = font;
            return this;
        }

        @Override
        public IConfigBuilder fontSize(int size) {
            _fontSize = size;
            return this;
        }

        @Override
        public IConfigBuilder bold() {
            _isBold = true;
            return this;
        }

        @Override
        public IConfigBuilder toUpperCase() {
            _toUpperCase = true;
            return this;
        }

        @Override
        public IShapeBuilder endConfig() {
            return this;
        }

        @Override
        public IConfigBuilder beginConfig() {
            return this;
        }

        @Override
        public TextDrawable buildRect(String text, int color) {
            _shape = new RectShape();
            return build(text, color);
        }

        @Override
        public TextDrawable buildRoundRect(String text, int color, int radius) {
            // The eight values are the x and y radius of each of the four corners, all set to
            // radius. Null inset and inner radii give a filled rounded rectangle with no hole.
            float[] radii = new float[8];
            Arrays.fill(radii, radius);
            _shape = new RoundRectShape(radii, null, null);
            return build(text, color);
        }

        @Override
        public TextDrawable buildRound(String text, int color) {
            _shape = new OvalShape();
            return build(text, color);
        }

        private TextDrawable build(String text, int color) {
            _color = color;
            // Null text becomes empty, so the constructor's toUpperCase never sees null.
            _text = text == null ? "" : text;
            return new TextDrawable(this);
        }
    }
}
