/*
 * Extends the search adapter with a list of jids to hide. Items whose jid is in that list are
 * dropped from any list passed to setSearchItemList, and subclasses reuse removeExcludedItems on
 * their own results. Changing the exclusions does not refilter items already shown.
 */
package to.go.ui.search;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import olympus.clients.commons.businessObjects.Jid;

import to.go.ui.search.items.SearchItem;

public class MultiSelectListAdapter extends SearchAdapter {
    private final List<Jid> _excludedList = new ArrayList<Jid>(2);

    public MultiSelectListAdapter(Context context) {
        super(context);
    }

    @Override
    public void setSearchItemList(List<SearchItem> list) {
        removeExcludedItems(list);
        super.setSearchItemList(list);
    }

    public List<Jid> getExcludedList() {
        return _excludedList;
    }

    public void addToExcluded(Jid jid) {
        _excludedList.add(jid);
    }

    public void removeFromExcluded(Jid jid) {
        _excludedList.remove(jid);
    }

    /**
     * Matches are removed in place through the iterator. Duplicate jids in the exclusion list act
     * as one, and removeFromExcluded removes only one copy.
     */
    protected void removeExcludedItems(List<SearchItem> list) {
        Iterator<SearchItem> iterator = list.iterator();
        Jid jid;
        while (iterator.hasNext()) {
            jid = iterator.next().getJid();
            if (_excludedList.contains(jid)) {
                iterator.remove();
            }
        }
    }
}
