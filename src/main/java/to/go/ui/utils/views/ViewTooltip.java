/*
 * The setters only record options. show builds a padded TextView with a rounded GradientDrawable
 * background and puts it in a non-focusable PopupWindow. It measures the bubble and places it
 * against the anchor's position in its window on the chosen side. When auto-hide is on, a dismiss
 * is posted on the anchor for later.
 */
package to.go.ui.utils.views;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A short text shown in a coloured bubble beside a view, optionally hiding itself after a while.
 * Built with {@link #on(Activity, View)} and shown with {@link #show()}.
 */
public class ViewTooltip {
    /**
     * Converted to pixels with the display density in show: at density 2.0 this is 16 px, at 2.625
     * it rounds to 21.
     */
    private static final int PADDING_DP = 8;

    public enum Position {
        LEFT,
        RIGHT,
        TOP,
        BOTTOM
    }

    private final Activity _activity;
    private final View _anchor;
    private CharSequence _text = "";
    private Position _position = Position.BOTTOM;
    private int _color = Color.BLACK;
    private int _textColor = Color.WHITE;
    /**
     * Corner radius in pixels; 0 leaves square corners.
     */
    private int _corner;
    private boolean _autoHide;
    /**
     * Only read when _autoHide is true.
     */
    private long _autoHideDurationMs;

    private ViewTooltip(Activity activity, View anchor) {
        _activity = activity;
        _anchor = anchor;
    }

    public static ViewTooltip on(Activity activity, View anchor) {
        return new ViewTooltip(activity, anchor);
    }

    public ViewTooltip text(int textResId) {
        // The string is resolved now, not when the tooltip is shown.
        _text = _activity.getString(textResId);
        return this;
    }

    public ViewTooltip text(CharSequence text) {
        _text = text;
        return this;
    }

    public ViewTooltip position(Position position) {
        _position = position;
        return this;
    }

    public ViewTooltip color(int color) {
        _color = color;
        return this;
    }

    public ViewTooltip textColor(int textColor) {
        _textColor = textColor;
        return this;
    }

    public ViewTooltip corner(int cornerPx) {
        _corner = cornerPx;
        return this;
    }

    public ViewTooltip autoHide(boolean autoHide, long durationMs) {
        _autoHide = autoHide;
        _autoHideDurationMs = durationMs;
        return this;
    }

    /**
     * Does nothing when the activity is finishing or the anchor is not attached to a window.
     */
    public PopupWindow show() {
        if (_activity == null || _activity.isFinishing() || _anchor.getWindowToken() == null) {
            return null;
        }
        int padding = Math.round(PADDING_DP * _activity.getResources().getDisplayMetrics().density);
        TextView textView = new TextView(_activity);
        textView.setText(_text);
        textView.setTextColor(_textColor);
        textView.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(_color);
        background.setCornerRadius(_corner);
        textView.setBackground(background);

        PopupWindow popupWindow = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setOutsideTouchable(true);
        textView.setOnClickListener(v -> popupWindow.dismiss());
        // Measured before showing, so its size is known for placing it; UNSPECIFIED lets the text
        // take its natural size.
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int tooltipWidth = textView.getMeasuredWidth();
        int tooltipHeight = textView.getMeasuredHeight();

        int[] location = new int[2];
        _anchor.getLocationInWindow(location);
        int anchorX = location[0];
        int anchorY = location[1];
        int x;
        int y;
        switch (_position) {
            case TOP:
                // Centred horizontally above the anchor. E.g. an anchor at x 100 with width 40 and
                // a bubble 120 wide give x = 100 + (40 - 120) / 2 = 60.
                x = anchorX + (_anchor.getWidth() - tooltipWidth) / 2;
                y = anchorY - tooltipHeight;
                break;
            case LEFT:
                x = anchorX - tooltipWidth;
                y = anchorY + (_anchor.getHeight() - tooltipHeight) / 2;
                break;
            case RIGHT:
                x = anchorX + _anchor.getWidth();
                y = anchorY + (_anchor.getHeight() - tooltipHeight) / 2;
                break;
            case BOTTOM:
            default:
                x = anchorX + (_anchor.getWidth() - tooltipWidth) / 2;
                y = anchorY + _anchor.getHeight();
                break;
        }
        // Negative positions are clamped to 0, so the bubble never starts past the window's left
        // or top edge; the right and bottom edges are not clamped.
        popupWindow.showAtLocation(_anchor, Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
        if (_autoHide) {
            _anchor.postDelayed(() -> {
                // The bubble may already be gone after a tap on it, hence the isShowing check.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }, _autoHideDurationMs);
        }
        // Null when nothing was shown; otherwise the caller may dismiss the window early.
        return popupWindow;
    }
}
