/*
 * Carries the contact data a search row needs on top of the shared peer fields, which the main
 * constructor passes up to SearchPeerItem. All of this class's own fields are final and set once.
 * The copy constructor forwards every field into the main constructor, taking the inherited ones
 * through their getters. A new field must therefore be added to both constructors, or copies
 * silently lose it.
 */
package to.go.ui.search.items;

import com.google.common.base.Optional;

import java.util.List;
import java.util.Set;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.zeus.api.response.Field;

import to.go.obvelix.client.response.Presence;
import to.go.ralmeno.store.SearchStoreEntry;
import to.go.welroro.client.businessObjects.Bot;
import to.talk.mrs.models.CustomField;

/**
 * A team member (person or bot) in the search results.
 */
public class SearchContactItem extends SearchPeerItem {
  private final String _firstName;
  private final String _lastName;
  private final String _emailId;
  private final boolean _isInvited;
  private final boolean _isFederated;
  private final List<CustomField> _customFields;
  private final List<Field> _fields;
  private final boolean _isBot;
  /**
   * May be null; getBotDetails wraps it, so callers test for presence rather than for null.
   */
  private final Bot _botDetails;
  private final Presence _presence;
  private final boolean _isGuest;
  private final boolean _isAdmin;
  private final boolean _isDeactivated;

  public SearchContactItem(Jid jid, String name, String firstName, String lastName, String avatarUrl, String emailId,
                           boolean isInvited, boolean isFederated, Set<SearchStoreEntry.REASON> reasons,
                           List<CustomField> customFields, List<Field> fields, boolean isBot, float frequencyWeight,
                           Bot botDetails, Presence presence, boolean isGuest, boolean isAdmin,
                           int lastOpenedFromMagicList, boolean isDeactivated) {
    super(jid, name, avatarUrl, reasons, frequencyWeight, lastOpenedFromMagicList);
    _firstName = firstName;
    _lastName = lastName;
    _emailId = emailId;
    _isInvited = isInvited;
    _isFederated = isFederated;
    // Both lists are stored by reference, not copied, so a copy made by the copy constructor
    // shares them with its original.
    _customFields = customFields;
    _fields = fields;
    _isBot = isBot;
    _botDetails = botDetails;
    _presence = presence;
    _isGuest = isGuest;
    _isAdmin = isAdmin;
    _isDeactivated = isDeactivated;
  }

  /**
   * A copy of the given item, for subclasses that add to it.
   */
  public SearchContactItem(SearchContactItem other) {
    // The avatar is read through getAvatarUrl, so a url set on other with setAvatarUrl after it
    // was built carries over into the copy.
    this(other.getJid(), other.getName(), other._firstName, other._lastName, other.getAvatarUrl(), other._emailId,
        other._isInvited, other._isFederated, other.getReasons(), other._customFields, other._fields, other._isBot,
        other.getFrequencyWeight(), other._botDetails, other._presence, other._isGuest, other._isAdmin,
        other.getLastOpenedFromMagicList(), other._isDeactivated);
  }

  public String getFirstName() {
    return _firstName;
  }

  public String getLastName() {
    return _lastName;
  }

  public String getEmailId() {
    return _emailId;
  }

  public boolean isInvited() {
    return _isInvited;
  }

  public boolean isFederated() {
    return _isFederated;
  }

  public List<CustomField> getCustomFields() {
    return _customFields;
  }

  public List<Field> getFields() {
    return _fields;
  }

  public boolean isBot() {
    return _isBot;
  }

  public Optional<Bot> getBotDetails() {
    // fromNullable gives absent for a null bot and present otherwise; this is independent of the
    // isBot flag, which is never checked against it.
    return Optional.fromNullable(_botDetails);
  }

  public Presence getPresence() {
    return _presence;
  }

  public boolean isGuest() {
    return _isGuest;
  }

  public boolean isAdmin() {
    return _isAdmin;
  }

  public boolean isDeactivated() {
    return _isDeactivated;
  }
}
