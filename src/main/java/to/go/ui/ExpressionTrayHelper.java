/*
 * Builds the expression tray, a tabbed view with Recent, Smiley and optional Sticker tabs, and
 * keeps its Recent tab in step with the stores of used emojis and stickers. newInstance runs the
 * constructor but returns only the inflated tray. The helper registers itself as change listener
 * on both stores. Each change reloads up to 12 recent emojis and 6 recent stickers into the Recent
 * tab. The starting tab is Recent when any usage exists and Smiley otherwise. It is chosen at
 * construction and again when the tray reports its UI ready. Swipe listeners reset the inner
 * keyboards to their first or last tab as the outer page changes.
 */
package to.go.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;

import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import to.go.R;
import to.go.dalnevan.Emoji;
import to.go.dalnevan.store.UsedEmojiStore;
import to.go.elrivik.StickerSet;
import to.go.elrivik.store.UsedStickerStore;
import to.go.ui.emojis.EmojiKeyboard;
import to.go.ui.emojis.EmoticonsHelper;
import to.go.ui.emojis.store.EmojiConverterFactory;
import to.go.ui.stickers.RecentGridAdapter;
import to.go.ui.stickers.StickerKeyboard;
import to.go.ui.tabbedtray.RecentTab;
import to.go.ui.tabbedtray.Tab;
import to.go.ui.tabbedtray.TabbedTray;
import to.go.ui.tabbedtray.TextTab;
import to.talk.ui.utils.BaseActivity;
import to.talk.utils.event.EventHandler;

public class ExpressionTrayHelper implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Cap on recent stickers shown, also used when checking whether any sticker has been used.
     */
    private static final int STICKER_LIMIT = 6;
    /**
     * Cap on recent emojis shown in the Recent tab.
     */
    private static final int EMOJI_LIMIT = 12;
    private final TabbedTray _expressionsTray;
    private final boolean _shouldShowStickers;
    private final TextTab _emojiTab;
    private final RecentTab _recentTab;
    private final RecentGridAdapter _recentAdapter;
    private final TabbedTray _emojiKeyboard;
    /**
     * Null when stickers are hidden; every use is guarded by _shouldShowStickers or by a non-empty
     * stickerTabs list.
     */
    private final TabbedTray _stickerKeyboard;
    private final UsedEmojiStore _emojiStore;
    private final UsedStickerStore _stickerStore;


    private ExpressionTrayHelper(BaseActivity activity, ListenerProvider listenerProvider,
                                 List<StickerSet> stickerSets, String device, boolean shouldShowStickers) {
        // Inflated with a null parent, so the caller decides where the tray is attached.
        _expressionsTray = (TabbedTray) LayoutInflater.from(activity).inflate(R.layout.tray_expression, null);
        _emojiStore = new UsedEmojiStore(activity, device, EmoticonsHelper.getDefaultPeekabooSet(),
            EmojiConverterFactory.getEmojiConverter());
        _emojiStore.registerChangeListener(this);
        _stickerStore = new UsedStickerStore(activity, device);
        _stickerStore.registerChangeListener(this);
        _shouldShowStickers = shouldShowStickers;
        _recentTab = (RecentTab) _expressionsTray.findViewById(R.id.tab_recent);
        _recentTab.setUnderlineVisibility(true);
        TextTab stickerTab = (TextTab) _expressionsTray.findViewById(R.id.tab_sticker);
        _emojiTab = (TextTab) _expressionsTray.findViewById(R.id.tab_smiley);
        // Starts with an empty list that setRecentEmojisAndStickers fills a few steps later.
        _recentAdapter = new RecentGridAdapter(activity, new ArrayList<>(0),
            listenerProvider.getEmojiKeyboardListener());
        _emojiKeyboard = EmojiKeyboard
            .newInstance(activity, listenerProvider.getEmojiKeyboardListener(),
                listenerProvider.getEmojiBackspaceListener());
        _recentTab.setTrayAdapter(_recentAdapter, listenerProvider.getEmojiBackspaceListener(),
            listenerProvider.getStickerKeyboardListener());
        // Must run after the adapter and the recent tab are set up, since it writes into both.
        setRecentEmojisAndStickers();
        if (shouldShowStickers) {
            _stickerKeyboard = StickerKeyboard.newInstance(activity, stickerSets, listenerProvider.getStickerKeyboardListener());
            // setStickerTray reads _stickerKeyboard, so it has to follow the assignment on the
            // line above.
            setStickerTray(activity, stickerTab, stickerSets);
        } else {
            _stickerKeyboard = null;
            // With stickers off, the Sticker tab is removed from the tray and _stickerKeyboard
            // stays null.
            _expressionsTray.removeTab(stickerTab);
        }

        _emojiTab.setTray(_emojiKeyboard);
        setInitialTab();

        // Captured once here so the swipe listener can tell whether a sticker keyboard with tabs
        // exists.
        final List<Tab> stickerTabs;
        if (shouldShowStickers) {
            stickerTabs = _stickerKeyboard.getAllTabs();
        } else {
            stickerTabs = Collections.emptyList();
        }

        _expressionsTray.setPageSwipeListener(new TabbedTray.PageSwipeListener() {
            @Override
            public void onPageIncrease(int currentPage, int oldPage) {
                // Moving forward onto page 1 selects the first sticker set, but only when sticker
                // tabs exist. Moving onto page 0 resets the emoji keyboard to its first tab.
                if (stickerTabs.size() > 0 && currentPage == 1) {
                    _stickerKeyboard.setCurrentTab(_stickerKeyboard.getAllTabs().get(0));
                }
                if (currentPage == 0) {
                    _emojiKeyboard.setCurrentTab(_emojiKeyboard.getAllTabs().get(0));
                }
            }

            @Override
            public void onPageDecrease(int currentPage, int oldPage) {
                // Moving back onto page 2 selects the emoji keyboard's last tab.
                List<Tab> tabs = _emojiKeyboard.getAllTabs();
                if (currentPage == 2) {
                    _emojiKeyboard.setCurrentTab(tabs.get(tabs.size() - 1));
                }
            }
        });
        _expressionsTray.UIReady().addEventHandler(new EventHandler<Void>() {
            @Override
            public void run(Void eventData) {
                setInitialTab();
            }
        });
    }

    private void setInitialTab() {
        // Optional.absent() asks for every used emoji with no cap, while stickers are checked with
        // the limit of 6. For example, no emoji used and 1 sticker used still selects Recent.
        if (_emojiStore.getAllEmojis(Optional.<Integer>absent()).isEmpty() && _stickerStore.getAllStickers(STICKER_LIMIT).isEmpty()) {
            _expressionsTray.setCurrentTab(_emojiTab);
        } else {
            _expressionsTray.setCurrentTab(_recentTab);
        }
    }

    private void setStickerTray(Context context, TextTab stickerTab, List<StickerSet> stickerSets) {
        // An empty set list shows the inflated empty-state view instead of the sticker keyboard.
        if (stickerSets.size() > 0) {
            stickerTab.setTray(_stickerKeyboard);
        } else {
            stickerTab.setTray(LayoutInflater.from(context).inflate(R.layout.stickers_empty_view, null));
        }
    }


    public static TabbedTray newInstance(BaseActivity activity, ListenerProvider listenerProvider,
                                         List<StickerSet> stickerSets, String deviceId, boolean shouldShowStickers) {
        // Only the tray is returned; afterwards the helper is reached only through the listeners
        // it registered.
        return new ExpressionTrayHelper(activity, listenerProvider, stickerSets, deviceId, shouldShowStickers).
            _expressionsTray;
    }

    private void setRecentEmojisAndStickers() {
        // Stickers are pushed to the Recent tab only when enabled, while emojis always are.
        List<Emoji> recentEmojis = _emojiStore.getAllEmojis(Optional.of(EMOJI_LIMIT));
        _recentAdapter.setEmojis(recentEmojis);
        if (_shouldShowStickers) {
            _recentTab.setStickers(_stickerStore.getAllStickers(STICKER_LIMIT));
        }
        // Notifies once, after both emojis and stickers are updated.
        _recentAdapter.notifyDataSetChanged();
    }

    /**
     * Host-supplied callbacks. The emoji listener is shared by the Recent grid and the emoji
     * keyboard, and the sticker listener by the Recent tab and the sticker keyboard.
     */
    public interface ListenerProvider {

        EmojiKeyboard.OnEmojiClickListener getEmojiKeyboardListener();

        View.OnClickListener getEmojiBackspaceListener();

        StickerKeyboard.OnClickListener getStickerKeyboardListener();

        void onTrayHide();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String arg1) {
        // The changed key is ignored; any change in either store reloads both lists.
        setRecentEmojisAndStickers();

    }


}
