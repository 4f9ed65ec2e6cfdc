/*
 * Holds the fields that contact and group results share; subclasses pass them up through the
 * protected constructor. Everything is final except the avatar url, which setAvatarUrl can replace
 * after the item is built, so two reads may differ.
 */
package to.go.ui.search.items;

import java.util.Set;

import olympus.clients.commons.businessObjects.Jid;

import to.go.ralmeno.store.SearchStoreEntry;

/**
 * A search result one can chat with: a contact or a group. Carries what ranking needs, how often
 * and how lately it was chatted with, besides the name and avatar shown.
 */
public abstract class SearchPeerItem {
  private final Jid _jid;
  private final String _name;
  /**
   * The only mutable field, and it is changed only through setAvatarUrl.
   */
  private String _avatarUrl;
  private final Set<SearchStoreEntry.REASON> _reasons;
  private final float _frequencyWeight;
  private final int _lastOpenedFromMagicList;

  protected SearchPeerItem(Jid jid, String name, String avatarUrl, Set<SearchStoreEntry.REASON> reasons,
                           float frequencyWeight, int lastOpenedFromMagicList) {
    _jid = jid;
    _name = name;
    _avatarUrl = avatarUrl;
    // Stored by reference; the set is not copied, so changes the caller makes to it show through
    // here.
    _reasons = reasons;
    _frequencyWeight = frequencyWeight;
    _lastOpenedFromMagicList = lastOpenedFromMagicList;
  }

  public Jid getJid() {
    return _jid;
  }

  public String getName() {
    return _name;
  }

  public String getAvatarUrl() {
    return _avatarUrl;
  }

  public void setAvatarUrl(String avatarUrl) {
    _avatarUrl = avatarUrl;
  }

  /**
   * Why the item matched the search; null for items not found through the search store.
   */
  public Set<SearchStoreEntry.REASON> getReasons() {
    return _reasons;
  }

  public float getFrequencyWeight() {
    return _frequencyWeight;
  }

  public int getLastOpenedFromMagicList() {
    return _lastOpenedFromMagicList;
  }
}
