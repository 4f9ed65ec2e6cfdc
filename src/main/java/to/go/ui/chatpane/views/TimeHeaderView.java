/*
 * TextView that shows a message time as hour, minute and AM/PM, centered, or a "just now" text
 * resource when no time is known.
 */
package to.go.ui.chatpane.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.text.SimpleDateFormat;

import to.go.R;

public class TimeHeaderView extends TextView {

	/**
	 * With the "h:mm aa" pattern, 14:05 formats as "2:05 PM", using the default locale and time
	 * zone.
	 */
	private static final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("h:mm aa");

	public TimeHeaderView(Context context) {
		this(context, null);
	}

	public TimeHeaderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TimeHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView() {
		// These padding values are raw pixels, not dp.
		setPadding(0, 4, 0, 8);
		setTextAppearance(getContext(), R.style.time_header_view_text_appearance_style);
		setWidth(getMaxWidth());
		setGravity(Gravity.CENTER_HORIZONTAL);
	}

	public void setTime(Long time) {
		// Both null and -1 count as no time, and both show the just-now resource.
		if(time != null && !time.equals(-1L)) {
			setText(simpleDateFormat.format(time));
		} else {
			setText(getResources().getText(R.string.chatpane_timeHeader_justNow));
		}
	}

}
