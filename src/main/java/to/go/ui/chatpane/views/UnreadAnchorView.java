/*
 * Frame that only inflates the item_unread_anchor layout into itself; it has no state or behavior
 * beyond that layout's content.
 */
package to.go.ui.chatpane.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import to.go.R;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class UnreadAnchorView extends FrameLayout {

	private static final Logger _logger = LoggerFactory.getTrimmer(UnreadAnchorView.class, "chatpane");

	public UnreadAnchorView(Context context) {
		this(context, null);
	}

	public UnreadAnchorView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * The shorter constructors chain here, so the layout is inflated exactly once.
	 */
	public UnreadAnchorView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// attachToRoot true makes the inflated content a child of this frame.
		inflater.inflate(R.layout.item_unread_anchor, this, true);
	}
}
