/*
 * Base view for one entry of a tab strip: a vertical layout inflated from the tab layout, with a
 * padded content container, an underline and a checked state from its parent class. Each tab
 * carries its tray page in the view tag, which TabbedTray and TabAdapter read through getTray.
 * acquireFocus and loseFocus flip the checked state and the underline color. Subclasses override
 * them to add their own styling.
 */
package to.go.ui.tabbedtray;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import to.go.R;
import to.go.ui.utils.views.CheckedLinearLayout;

public abstract class Tab extends CheckedLinearLayout {
    private View _underline;
    private ViewGroup _container;
    private OnClickListener _listener;

    public Tab(Context context) {
        super(context);
        init();
    }

    public Tab(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        // Styleable indices map to bottom 0, left 1, right 2 and top 3. Any missing value defaults
        // to zero padding.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Tab);
        int left = a.getDimensionPixelSize(1, 0);
        int top = a.getDimensionPixelSize(3, 0);
        int right = a.getDimensionPixelSize(2, 0);
        int bottom = a.getDimensionPixelSize(0, 0);
        setContentPadding(left, top, right, bottom);
    }

    public View getTray() {
        // The tag is the tray's only storage, so setTag with anything else replaces the tray, and
        // a tag that is not a View makes this cast fail.
        return (View) getTag();
    }

    public void setTray(View view) {
        setTag(view);
    }

    public void acquireFocus() {
        // Toggling only when unchecked means repeated calls leave the tab checked rather than
        // flipping it back.
        if (!isChecked()) {
            toggle();
        }
        setUnderlineColor(getResources().getColor(R.color.app_theme));
        // This listener is separate from the view's own click listener. It fires on every focus
        // gain, including programmatic selection and swipes, after the checked state and underline
        // are updated.
        if (_listener != null) {
            _listener.onClick(this);
        }
    }

    public void loseFocus() {
        if (isChecked()) {
            toggle();
        }
        setUnderlineColor(getResources().getColor(R.color.emoji_tab_underline));
    }

    public void setUnderlineColor(int color) {
        _underline.setBackgroundColor(color);
    }

    public void setTabOnClickListener(OnClickListener onClickListener) {
        _listener = onClickListener;
    }

    public void setUnderlineVisibility(boolean isVisible) {
        _underline.setVisibility(isVisible ? VISIBLE : GONE);
    }

    private void init() {
        View.inflate(getContext(), R.layout.tab, this);
        _underline = findViewById(R.id.tab_underline);
        _container = (FrameLayout) findViewById(R.id.container);
        setOrientation(LinearLayout.VERTICAL);
    }

    private void setContentPadding(int left, int top, int right, int bottom) {
        _container.setPadding(left, top, right, bottom);
    }
}
