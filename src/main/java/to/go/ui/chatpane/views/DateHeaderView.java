/*
 * Inflates the date_header layout into this frame once, in the shared constructor chain, and keeps
 * its text view for setDate to fill.
 */
package to.go.ui.chatpane.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;

import to.go.R;

/**
 * Date line shown above the first message of each day, e.g. "Monday, 14 December 2026".
 */
public class DateHeaderView extends FrameLayout {

	/**
	 * Not thread-safe: format only on the UI thread. Day and month names follow the default
	 * locale.
	 */
	private static final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE, dd MMMM yyyy");

	private TextView _dateView;

	public DateHeaderView(Context context) {
		this(context, null);
	}

	public DateHeaderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DateHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		inflate(context, R.layout.date_header, this);
		_dateView = findViewById(R.id.dateHeader_txtDate);
	}

	/**
	 * A null date clears the text.
	 */
	public void setDate(Long dateTimeStamp) {
		if (dateTimeStamp == null) {
			_dateView.setText("");
		} else {
			// The Long is formatted through DateFormat.format(Object), which reads a Number as
			// milliseconds since the epoch, in the default time zone.
			_dateView.setText(simpleDateFormat.format(dateTimeStamp));
		}
	}
}
