/*
 * Header view that inflates a pull-to-refresh layout and switches between a loading indicator and
 * a load-later control. The two show methods mirror each other: each makes one child VISIBLE and
 * the other INVISIBLE. Because neither uses GONE, the header keeps the same height in both states.
 */
package to.go.ui.chatpane.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import to.go.R;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class LoadingMessageView extends FrameLayout {
	private static final Logger _logger = LoggerFactory.getTrimmer(LoadingMessageView.class, "chatpane");
	private View loadingView;
	private View loadLaterView;

	public LoadingMessageView(Context context) {
		this(context, null);
	}

	public LoadingMessageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LoadingMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		inflater.inflate(R.layout.pull_to_refresh_header, this, true);
		loadingView = findViewById(R.id.pull_to_refresh_loading);
		loadLaterView = findViewById(R.id.pull_to_refresh_load_later);
	}

	/**
	 * Only the load-later control gets the listener; the loading indicator has none.
	 */
	public void setLoadLaterClickListener(View.OnClickListener clickListener) {
		loadLaterView.setOnClickListener(clickListener);

	}

	/**
	 * Until one of the show methods is called, both children keep whatever visibility the inflated
	 * layout gives them.
	 */
	public void showLoadingView() {
		loadingView.setVisibility(VISIBLE);
		loadLaterView.setVisibility(INVISIBLE);
	}

	public void showLoadLaterView() {
		loadingView.setVisibility(INVISIBLE);
		loadLaterView.setVisibility(VISIBLE);
	}

}
