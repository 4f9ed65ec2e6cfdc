/*
 * Wraps a single payload together with a Type tag, fixed by whichever public constructor or static
 * factory built the row; the private two-argument constructor is the only place both are set.
 * Readers switch on getType and cast getData to the matching class: CONTACT to SearchContactItem,
 * GROUP to SearchGroupItem, INVITE to ImportedContact, HINT to HintItem and SEPARATOR to
 * SeparatorItem.
 */
package to.go.ui.search.items;

import olympus.clients.commons.businessObjects.Jid;

import to.go.zentarel.businessObjects.ImportedContact;

/**
 * One row of a search result list. Its type follows from the data it wraps: a contact, a group,
 * a phone book contact to invite, the typed text as a hint, a section separator, or one of the two
 * hook rows (show more results, import the phone book) that carry no data.
 */
public class SearchItem {
  public enum Type {
    CONTACT,
    GROUP,
    INVITE,
    HINT,
    SEPARATOR,
    IMPORT_PHONEBOOK_HOOK,
    SHOW_MORE_ITEMS_HOOK
  }

  private final Type _type;
  private final Object _data;

  public SearchItem(SearchContactItem contactItem) {
    this(Type.CONTACT, contactItem);
  }

  public SearchItem(SearchGroupItem groupItem) {
    this(Type.GROUP, groupItem);
  }

  public SearchItem(ImportedContact importedContact) {
    this(Type.INVITE, importedContact);
  }

  public SearchItem(HintItem hintItem) {
    this(Type.HINT, hintItem);
  }

  public SearchItem(SeparatorItem separatorItem) {
    this(Type.SEPARATOR, separatorItem);
  }

  private SearchItem(Type type, Object data) {
    _type = type;
    _data = data;
  }

  /**
   * Builds a fresh row on each call rather than sharing one instance.
   */
  public static SearchItem getShowMoreItemsHookSearchItem() {
    return new SearchItem(Type.SHOW_MORE_ITEMS_HOOK, null);
  }

  public static SearchItem getImportPhoneBookHookSearchItem() {
    return new SearchItem(Type.IMPORT_PHONEBOOK_HOOK, null);
  }

  public Type getType() {
    return _type;
  }

  /**
   * The wrapped item; its class follows from getType(), and it is null for the hook rows.
   */
  public Object getData() {
    return _data;
  }

  /**
   * The contact's or group's jid; null for every other type.
   */
  public Jid getJid() {
    // A public constructor given null still sets its type, but instanceof is false for null, so
    // getJid then returns null even for CONTACT or GROUP.
    return _data instanceof SearchPeerItem ? ((SearchPeerItem) _data).getJid() : null;
  }
}
