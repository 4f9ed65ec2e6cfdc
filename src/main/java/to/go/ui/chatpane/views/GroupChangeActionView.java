/*
 * Inflates a group change layout into itself and shows one HTML-formatted line of text in that
 * layout's TextView.
 */
package to.go.ui.chatpane.views;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import to.go.R;

public class GroupChangeActionView extends FrameLayout {
	private TextView _txtAffiliation;

	public GroupChangeActionView(Context context) {
		// Every constructor chains to the three-argument one, so initView runs exactly once
		// whichever one is called.
		this(context, null);
	}

	public GroupChangeActionView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GroupChangeActionView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// attachToRoot true adds the inflated content as a child of this frame, which is why
		// findViewById on this view finds the TextView.
		inflater.inflate(R.layout.group_change_message, this, true);
		_txtAffiliation = findViewById(R.id.groupChange_chatpane_tv);
	}

	public void setText(final String affiliation) {
		// The string is parsed as HTML, so tags in it render as styling, and a literal '<' has to
		// be escaped by the caller.
		_txtAffiliation.setText(Html.fromHtml(affiliation));
	}

}
