/*
 * Adds the member count and the open flag to the shared peer fields that SearchPeerItem keeps;
 * both are final and taken as the caller passes them.
 */
package to.go.ui.search.items;

import java.util.Set;

import olympus.clients.commons.businessObjects.Jid;

import to.go.ralmeno.store.SearchStoreEntry;

/**
 * A group in the search results. An open group is one the user has not joined yet and can join
 * from the result.
 */
public class SearchGroupItem extends SearchPeerItem {
  /**
   * Stored as given; nothing here checks it for zero or negative values.
   */
  private final int _affiliateCount;
  private final boolean _isOpen;

  public SearchGroupItem(Jid jid, String name, String avatarUrl, int affiliateCount, boolean isOpen,
                         Set<SearchStoreEntry.REASON> reasons, float frequencyWeight, int lastOpenedFromMagicList) {
    super(jid, name, avatarUrl, reasons, frequencyWeight, lastOpenedFromMagicList);
    _affiliateCount = affiliateCount;
    _isOpen = isOpen;
  }

  public int getAffiliateCount() {
    return _affiliateCount;
  }

  public boolean isOpen() {
    return _isOpen;
  }
}
