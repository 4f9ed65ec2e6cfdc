package to.go.ui.stickers;

import android.net.Uri;
import android.view.LayoutInflater;

import com.bumptech.glide.RequestManager;

import java.util.List;

import to.go.R;
import to.go.talrolor.glide.GlideApp;
import to.go.elrivik.Sticker;
import to.go.elrivik.StickerSet;
import to.go.ui.tabbedtray.StickerTab;
import to.go.ui.tabbedtray.TabbedTray;
import to.talk.ui.utils.BaseActivity;

public class StickerKeyboard
{
    private final TabbedTray            _keyboard;
    private final RequestManager _requestManager;

    /**
     * Private so that construction goes through newInstance, which hands back only the inflated
     * tray.
     */
    private StickerKeyboard(BaseActivity baseActivity, List<StickerSet> stickerSets,
                            OnClickListener clickListener)
    {
        LayoutInflater inflater = LayoutInflater.from(baseActivity);

        // Inflated with no parent; the tabs are added into it before newInstance returns it.
        _keyboard = (TabbedTray) inflater.inflate(R.layout.tray_sticker_keyboard, null);
        _requestManager = GlideApp.with(baseActivity);

        setupTabs(baseActivity, stickerSets, clickListener);
    }

    public static TabbedTray newInstance(BaseActivity baseActivity, List<StickerSet> stickerSets,
                                         OnClickListener clickListener)
    {
        StickerKeyboard stickerKeyboard = new StickerKeyboard(baseActivity, stickerSets, clickListener);
        return stickerKeyboard._keyboard;
    }

    private void setupTabs(BaseActivity baseActivity, List<StickerSet> stickerSets,
                           OnClickListener clickListener)
    {
        // An empty list yields a tray with no tabs.
        if (!stickerSets.isEmpty()) {
            populateStickerTray(baseActivity, stickerSets, clickListener);
        }
    }

    private void populateStickerTray(BaseActivity baseActivity, List<StickerSet> stickerSets,
                                     OnClickListener clickListener)
    {
        for (StickerSet stickerSet : stickerSets) {
            // The tray is passed only to resolve layout params; addStickerTabToKeyboard attaches
            // the tab.
            StickerTab keyboardTab = (StickerTab) LayoutInflater.from(baseActivity).inflate(R.layout.tab_sticker, _keyboard, false);

            addStickerTabToKeyboard(keyboardTab);
            loadStickerTabImage(stickerSet, keyboardTab);
            setupStickerTabTrayAdapter(baseActivity, clickListener, stickerSet, keyboardTab);
        }
    }

    private void addStickerTabToKeyboard(StickerTab keyboardTab)
    {
        _keyboard.addTab(keyboardTab);
    }

    private void loadStickerTabImage(StickerSet stickerSet, StickerTab keyboardTab)
    {
        Uri iconUri = Uri.parse(stickerSet.getIconURI());

        // Loads the icon as a bitmap that StickerTabTarget receives later, so a tab can appear
        // before its icon does.
        _requestManager.asBitmap().load(iconUri).into(new StickerTabTarget(keyboardTab));
    }

    private void setupStickerTabTrayAdapter(BaseActivity baseActivity, OnClickListener clickListener,
                                            StickerSet stickerSet, StickerTab keyboardTab)
    {
        StickerGridAdapter adapter = new StickerGridAdapter(baseActivity, stickerSet.getStickers(), clickListener);
        keyboardTab.setTrayAdapter(adapter);
    }

    /**
     * Receives the sticker tapped in any tab's grid.
     */
    public interface OnClickListener
    {
        void onClick(Sticker sticker);
    }
}
