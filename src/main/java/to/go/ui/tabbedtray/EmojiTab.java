/*
 * Image tab whose tray is an emoji grid page with a backspace button. The page is inflated once,
 * on the first getTray call, from the adapter and listener that setTrayAdapter stored. Focus
 * changes restyle the tab itself, on top of the checked state and underline handled by the base
 * classes.
 */
package to.go.ui.tabbedtray;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import to.go.R;
import to.go.ui.emojis.EmojiGridAdapter;
import to.go.ui.utils.views.AutoRepeatButton;

public class EmojiTab extends ImageTab {

    private EmojiGridAdapter _emojiGridAdapter;
    private OnClickListener _backspaceClickListener;

    public EmojiTab(Context context) {
        super(context);
    }

    public EmojiTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This only stores its arguments, so it must run before the first getTray. The page is built
     * once, and a later call does not rewire an existing grid or backspace button.
     */
    public void setTrayAdapter(EmojiGridAdapter emojiGridAdapter, OnClickListener backspaceClickListener) {
        _emojiGridAdapter = emojiGridAdapter;
        _backspaceClickListener = backspaceClickListener;
    }

    @Override
    public void acquireFocus() {
        super.acquireFocus();
        setBackgroundColor(getResources().getColor(R.color.app_theme));
        setWhiteColorFilter();
    }

    @Override
    public void loseFocus() {
        super.loseFocus();
        setBackgroundColor(Color.TRANSPARENT);
        clearColorFilter();
    }

    @Override
    public View getTray() {
        // The base class keeps the tray in the view tag, which stays null until this first call
        // builds the page.
        if (super.getTray() == null) {
            setTray(getEmojiTrayContentView(_emojiGridAdapter, _backspaceClickListener));
        }
        return super.getTray();
    }


    private View getEmojiTrayContentView(EmojiGridAdapter emojiGridAdapter, OnClickListener backspaceClickListener) {
        View emojiPage = inflate(getContext(), R.layout.emoji_page, null);
        GridView gridView = emojiPage.findViewById(R.id.emojis_grid);
        gridView.setAdapter(emojiGridAdapter);
        AutoRepeatButton backspaceView = emojiPage.findViewById(R.id.emoji_backspace);
        backspaceView.setOnClickListener(backspaceClickListener);
        return emojiPage;
    }

}
