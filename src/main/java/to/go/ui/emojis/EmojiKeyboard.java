/*
 * Builds the tabbed emoji tray by inflating its layout and giving each of five category tabs a
 * grid adapter from EmojiAdapterFactory for its emoji type. All five adapters share one emoji
 * click listener, and all five tabs share one tray click listener. Callers reach the tray only
 * through newInstance, which returns the TabbedTray and drops the EmojiKeyboard wrapper.
 */
package to.go.ui.emojis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import to.go.R;
import to.go.dalnevan.Emoji;
import to.go.ui.tabbedtray.EmojiTab;
import to.go.ui.tabbedtray.TabbedTray;

public class EmojiKeyboard {
    private final TabbedTray _keyboard;
    private final View _root;

    private EmojiKeyboard(Context context, OnEmojiClickListener emojiClickListener, View.OnClickListener trayClickListener) {
        // The layout is inflated with no parent, so the root gets no layout params from a
        // container here.
        _root = LayoutInflater.from(context).inflate(R.layout.tray_emoji_keyboard, null);
        // _keyboard must be set before setupTabs, which looks the tabs up inside it.
        _keyboard = _root.findViewById(R.id.emoji_tabbed_tray);
        setupTabs(context, emojiClickListener, trayClickListener);
    }

    public static TabbedTray newInstance(Context context, OnEmojiClickListener emojiClickListener, View.OnClickListener trayClickListener) {
        // The wrapper object is dropped, and only the tray view with its tabs wired in the
        // constructor is returned.
        return new EmojiKeyboard(context, emojiClickListener, trayClickListener)._keyboard;
    }

    /**
     * Each tab id must exist in the inflated layout; otherwise findViewById returns null and the
     * setTrayAdapter call throws.
     */
    private void setupTabs(Context context, OnEmojiClickListener emojiClickListener, View.OnClickListener trayClickListeners) {
        EmojiTab peopleTab = _keyboard.findViewById(R.id.tab_people);
        EmojiTab natureTab = _keyboard.findViewById(R.id.tab_nature);
        EmojiTab objectsTab = _keyboard.findViewById(R.id.tab_objects);
        EmojiTab placesTab = _keyboard.findViewById(R.id.tab_places);
        EmojiTab symbolsTab = _keyboard.findViewById(R.id.tab_symbols);

        peopleTab.setTrayAdapter(EmojiAdapterFactory.getAdapter(context, EmojiAdapterFactory.EmojiType.PEOPLE, emojiClickListener), trayClickListeners);
        natureTab.setTrayAdapter(EmojiAdapterFactory.getAdapter(context, EmojiAdapterFactory.EmojiType.NATURE, emojiClickListener), trayClickListeners);
        objectsTab.setTrayAdapter(EmojiAdapterFactory.getAdapter(context, EmojiAdapterFactory.EmojiType.OBJECTS, emojiClickListener), trayClickListeners);
        placesTab.setTrayAdapter(EmojiAdapterFactory.getAdapter(context, EmojiAdapterFactory.EmojiType.PLACES, emojiClickListener), trayClickListeners);
        symbolsTab.setTrayAdapter(EmojiAdapterFactory.getAdapter(context, EmojiAdapterFactory.EmojiType.SYMBOLS, emojiClickListener), trayClickListeners);
    }

    /**
     * Receives the emoji the user tapped in any tab's grid.
     */
    public interface OnEmojiClickListener {
        void onClick(Emoji emoji);
    }
}
