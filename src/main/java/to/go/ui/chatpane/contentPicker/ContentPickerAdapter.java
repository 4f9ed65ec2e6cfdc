/*
 * Feeds a list of ContentPickerItem rows to a ListView, each shown as a ContentPickerView. It
 * starts with an empty list, and setContentPickerItems swaps in a new list and tells observers to
 * redraw. Row ids are just positions.
 */
package to.go.ui.chatpane.contentPicker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class ContentPickerAdapter extends BaseAdapter {

    private final Context _context;
    private List<ContentPickerItem> _contentPickerItems;

    public ContentPickerAdapter(Context context) {
        _context = context;
        _contentPickerItems = new ArrayList<>(3);
    }

    public void setContentPickerItems(List<ContentPickerItem> contentPickerItems) {
        // Keeps the caller's list reference, so the caller should not change that list afterwards
        // without calling this again.
        this._contentPickerItems = contentPickerItems;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return _contentPickerItems.size();
    }

    @Override
    public ContentPickerItem getItem(int position) {
        return _contentPickerItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContentPickerItem item = getItem(position);
        ContentPickerView contentPickerView;
        // Only ContentPickerView rows are ever created here, which makes the cast of a recycled
        // view hold.
        if (convertView == null) {
            contentPickerView = new ContentPickerView(_context);
        } else {
            contentPickerView = (ContentPickerView) convertView;
        }
        contentPickerView.setContentPickerItem(item);
        return contentPickerView;
    }
}
