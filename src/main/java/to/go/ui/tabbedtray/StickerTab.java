/*
 * Image tab whose tray is a single sticker GridView, created on the first getTray call from the
 * adapter held at that moment. Gaining focus gives the tab the themed background and white filter.
 * Losing focus makes it transparent and clears the filter.
 */
package to.go.ui.tabbedtray;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import to.go.R;
import to.go.ui.stickers.StickerGridAdapter;

public class StickerTab extends ImageTab {

    private StickerGridAdapter _stickerGridAdapter;

    public StickerTab(Context context) {
        super(context);
    }

    public StickerTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run before the first getTray, because later calls do not reach a grid that is already
     * built.
     */
    public void setTrayAdapter(StickerGridAdapter stickerGridAdapter) {
        _stickerGridAdapter = stickerGridAdapter;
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
        if (super.getTray() == null) {
            setTray(getGridView(_stickerGridAdapter));
        }
        return super.getTray();
    }


    private GridView getGridView(StickerGridAdapter stickerGridAdapter) {
        // The cast requires the sticker_page layout's root view to be a GridView.
        GridView categories = (GridView) inflate(getContext(), R.layout.sticker_page, null);
        categories.setAdapter(stickerGridAdapter);
        return categories;
    }

}
