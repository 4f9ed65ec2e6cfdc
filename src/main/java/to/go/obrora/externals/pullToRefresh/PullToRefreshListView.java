/*
 * A ListView that, once pull-to-refresh is enabled, shows a header row and calls the subclass's
 * onRefresh whenever the list reaches its top, so that items can be added above the current ones.
 * It registers itself as its own scroll listener and forwards each event to any listener set from
 * outside. isLoading blocks repeat requests until the subclass reports back through
 * onRefreshSucceeded or onRefreshFailed. A failure swaps the spinner for a tappable text and stops
 * automatic refreshes until that text is tapped or a refresh succeeds.
 */
package to.go.obrora.externals.pullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import to.go.obrora.R;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public abstract class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {
    private static final String TAG = "Talkto_" + PullToRefreshListView.class.getSimpleName();
    private static final Logger _logger = LoggerFactory.getTrimmer(TAG);

    private boolean isEnabled;
    /**
     * Set when a refresh starts and cleared only by onRefreshSucceeded or onRefreshFailed, so many
     * scroll events at the top still trigger a single onRefresh call.
     */
    private boolean isLoading;
    /**
     * Cleared after a failed refresh so that reaching the top again does not retry on its own;
     * resetHeaderView sets it back.
     */
    private boolean autoRefresh;
    private OnScrollListener mOnScrollListener;
    private LinearLayout mRefreshingView;
    private FrameLayout mRefreshHeader;
    private TextView mRefreshLaterText;

    public PullToRefreshListView(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated once with attachToRoot false; the same header instance is added and removed
        // each time pull-to-refresh is toggled.
        mRefreshHeader = (FrameLayout) inflater.inflate(R.layout.pull_to_refresh_header, this, false);

        mRefreshingView = (LinearLayout) mRefreshHeader.findViewById(R.id.pull_to_refresh_loading);
        mRefreshLaterText = (TextView) mRefreshHeader.findViewById(R.id.pull_to_refresh_load_later);
        mRefreshLaterText.setOnClickListener(new OnClickRefreshListener());
        setOverScrollMode(OVER_SCROLL_NEVER);
        // Registers through super because the override below only stores an outside listener;
        // going through it here would leave the list without its own scroll handling.
        super.setOnScrollListener(this);
    }

    public void enablePullToRefresh() {
        _logger.debug("enable pull to refresh");
        // The guard keeps the header from being added twice, and the header is put back into its
        // spinner state before it is shown.
        if (!isEnabled) {
            isEnabled = true;
            resetHeaderView();
            addHeaderView(mRefreshHeader);
        }
    }

    public boolean isPTREnabled() {
        return isEnabled;
    }

    public void disablePullToRefresh() {
        _logger.debug("disable pull to refresh");
        if (isEnabled) {
            isEnabled = false;
            removeHeaderView(mRefreshHeader);
        }
    }

    /**
     * Stores the caller's listener instead of replacing this one, so onScroll can still start a
     * refresh and then forward each event.
     */
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mOnScrollListener = l;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Position 0 is the header, so this fires when the header is the first visible row, for
        // example after scrolling all the way up.
        if (firstVisibleItem == 0 && isEnabled && !isLoading && autoRefresh) {
            isLoading = true;
            _logger.info("scrolled to the top of list, refreshing data");
            onRefresh();
        }

        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }


    /**
     * Subclasses must answer each call with onRefreshSucceeded or onRefreshFailed; otherwise
     * isLoading stays true and no further refresh starts.
     */
    public abstract void onRefresh();

    public void onRefreshFailed() {
        _logger.debug("onRefreshFailed");
        autoRefresh = false;
        mRefreshLaterText.setVisibility(View.VISIBLE);
        mRefreshingView.setVisibility(View.GONE);
        isLoading = false;
    }

    public void onRefreshSucceeded(int itemsAdded, BaseAdapter adapter) {
        _logger.debug("onRefreshSucceeded, itemsAdded : {}", itemsAdded);
        // Position that the first data row will have after new rows are prepended. Example: the
        // header is at 0 and the first data row is at 1; with 5 items added, that row moves to 0 +
        // 5 + 1 = 6.
        int indexToBeSetFromTop = getFirstVisiblePosition() + itemsAdded + 1;
        //to compensate for header
        View view = getChildAt(1);
        // Pixel offset of the first data row, which is reused below so the row stays at the same
        // spot on screen; it is 0 when that row is not present.
        int positionFromTopInPixels = (view == null ) ? 0 :  view.getTop();

        //keep the visible item in place after new items were added on top
        if(getFirstVisiblePosition() == 0 && getLastVisiblePosition() != 0){
            // The adapter is reset and the old row is selected again only when the header and at
            // least one more row are visible; otherwise a plain change notification is enough.
            setAdapter(adapter);
            setSelectionFromTop(indexToBeSetFromTop, positionFromTopInPixels);
        } else {
            adapter.notifyDataSetChanged();
        }
        resetHeaderView();
        isLoading = false;
    }

    private void resetHeaderView() {
        autoRefresh = true;
        mRefreshLaterText.setVisibility(View.GONE);
        mRefreshingView.setVisibility(View.VISIBLE);
    }

    /**
     * Tapping the load-later text starts a refresh by hand, showing the spinner again and turning
     * automatic refresh back on first.
     */
    private class OnClickRefreshListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            resetHeaderView();
            isLoading = true;
            onRefresh();
        }
    }
}
