/*
 * Image tab whose tray shows recently used emojis in a grid, plus a row of up to four recent
 * sticker thumbnails. setTrayAdapter stores the adapter and listeners and builds a first page so
 * that setStickers can fill it early. The first getTray builds the page that is actually kept as
 * the tray, points _view at it and reapplies any stored stickers. Thumbnails load through one
 * Glide RequestManager created for this view. Taps go to the sticker listener read at tap time.
 */
package to.go.ui.tabbedtray;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import to.go.R;
import to.go.talrolor.glide.GlideApp;
import to.go.elrivik.Sticker;
import to.go.ui.stickers.RecentGridAdapter;
import to.go.ui.stickers.StickerKeyboard;
import to.go.ui.utils.views.AutoRepeatButton;

public class RecentTab extends ImageTab {

    private RecentGridAdapter _recentGridAdapter;
    private List<Sticker> _stickers;
    private OnClickListener _backspaceClickListener;
    private StickerKeyboard.OnClickListener _stickerClickListener;
    private RequestManager _requestManager;
    private View _view;

    public RecentTab(Context context) {
        super(context);
        init();
    }

    public RecentTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Created once per tab and reused for every thumbnail load in setStickers.
        _requestManager = GlideApp.with(this);
    }

    public void setTrayAdapter(RecentGridAdapter recentGridAdapter, OnClickListener backspaceClickListener, StickerKeyboard.OnClickListener stickerClickListener) {
        _recentGridAdapter = recentGridAdapter;
        _backspaceClickListener = backspaceClickListener;
        _stickerClickListener = stickerClickListener;
        // Only the first call inflates a page. Later calls update the stored adapter and listeners
        // but leave the existing page's grid and backspace wiring as they were.
        if (_view == null) {
            _view = getEmojiTrayContentView(_recentGridAdapter, _backspaceClickListener);
        }
    }

    @Override
    public void acquireFocus() {
        super.acquireFocus();
        setTabImage(getResources().getDrawable(R.drawable.recent_tab_active));
    }

    @Override
    public void loseFocus() {
        super.loseFocus();
        setTabImage(getResources().getDrawable(R.drawable.recent_tab));
    }

    @Override
    public View getTray() {
        if (super.getTray() == null) {
            // _view is reassigned to this new page, so stickers bound to the page from
            // setTrayAdapter are not carried over. The branch below reapplies them, or hides the
            // sticker row when none were ever set.
            setTray(_view = getEmojiTrayContentView(_recentGridAdapter, _backspaceClickListener));
            if (_stickers != null) {
                setStickers();
            } else {
                _view.findViewById(R.id.recent_sticker_holder).setVisibility(View.GONE);
            }
        }
        return super.getTray();
    }

    private View getEmojiTrayContentView(RecentGridAdapter emojiGridAdapter, OnClickListener backspaceClickListener) {
        View recentPage = inflate(getContext(), R.layout.recent_emoji_page, null);
        GridView gridView = recentPage.findViewById(R.id.emojis_grid);
        View emptyView = recentPage.findViewById(R.id.recents_empty);
        gridView.setAdapter(emojiGridAdapter);
        // The grid shows recents_empty on its own while the adapter has no items.
        gridView.setEmptyView(emptyView);
        AutoRepeatButton backspaceView = recentPage.findViewById(R.id.emoji_backspace);
        backspaceView.setOnClickListener(backspaceClickListener);
        return recentPage;
    }

    public void setStickers(List<Sticker> stickers) {
        _stickers = stickers;
        setStickers();
    }

    public void setStickers() {
        if (_view != null) {
            // An empty list and null both hide the whole sticker row. With stickers present, the
            // row is shown and the empty-recents view is hidden even if the emoji grid is empty.
            if (_stickers == null || _stickers.size() == 0) {
                _view.findViewById(R.id.recent_sticker_holder).setVisibility(View.GONE);
                return;
            } else {
                _view.findViewById(R.id.recent_sticker_holder).setVisibility(View.VISIBLE);
                _view.findViewById(R.id.recents_empty).setVisibility(View.GONE);
            }
        }
        List<Integer> viewList = new ArrayList<>(Arrays.asList(R.id.recent_sticker_1,
                R.id.recent_sticker_2,
                R.id.recent_sticker_3,
                R.id.recent_sticker_4));
        // Fills at most four slots in list order. With six stickers only the first four appear;
        // with two, only slots one and two are set.
        for (int i = 0; i < Math.min(_stickers.size(), viewList.size()); i++) {
            // With no page built yet there is nothing to bind, so the loop stops on its first
            // pass.
            if (_view == null) {
                return;
            }
            ImageView view = _view.findViewById(viewList.get(i));
            Sticker sticker = _stickers.get(i);
            Uri uri = Uri.parse(sticker.getThumbUrl());
            _requestManager
                    .load(uri)
                    .into(view);
            // The lambda captures this sticker and reads the listener on each tap, so a listener
            // passed later through setTrayAdapter still receives the click.
            view.setOnClickListener((v) -> {
                if (_stickerClickListener != null) _stickerClickListener.onClick(sticker);
            });
        }
    }

}
