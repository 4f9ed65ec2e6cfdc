/*
 * ViewSwitcher that lets an outside listener take part in deciding whether to intercept touch
 * events before they reach its children, ORing the listener's answer with the default one.
 */
package to.go.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ViewSwitcher;

/**
 * Adds support for listening to touch events.
 */
public class TouchInterceptableViewSwitcher extends ViewSwitcher {
	public interface OnInterceptTouchListener {
		boolean onInterceptTouchEvent(MotionEvent event);
	}

	private OnInterceptTouchListener _interceptTouchListener;

	public TouchInterceptableViewSwitcher(Context context) {
		super(context);
	}

	public TouchInterceptableViewSwitcher(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnInterceptTouchListener(OnInterceptTouchListener listener) {
		_interceptTouchListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercept = super.onInterceptTouchEvent(ev);
		if (_interceptTouchListener != null) {
			// The non-short-circuit |= means the listener sees every event even when the
			// superclass already intercepts; a true from either side is enough to intercept.
			intercept |= _interceptTouchListener.onInterceptTouchEvent(ev);
		}

		return intercept;
	}
}
