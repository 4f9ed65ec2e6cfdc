/*
 * Backs an invite screen through data-binding fields. It merges contacts from ContactsService and
 * from the device phone book into one sorted set, filters that set into the visible list as the
 * search text changes, and turns the user's picks into an addContacts request. loadData drives
 * startup: it fetches service contacts first, then phone-book contacts if the contacts permission
 * was held when it was called, and only then reports the screen-opened event with the merged
 * count. allContacts is the master set and inviteList holds only the part matching the current
 * search. selectedContacts is kept apart, and inviteCount follows its size through a list
 * listener.
 */
package to.go.ui.invite;

import EldaRel.Producer;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.tokenautocomplete.TokenCompleteTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import olympus.clients.commons.businessObjects.EmailId;
import olympus.clients.zeus.api.response.TeamInfo;

import to.go.R;
import to.go.melberio.AccountService;
import to.go.talrolor.analytics.uiAnalytics.InviteEvents;
import to.go.talrolor.utils.permissionUtils.AppPermissions;
import to.go.talrolor.utils.permissionUtils.PermissionManager;
import to.go.zentarel.AddContactsResponse;
import to.go.zentarel.ContactsService;
import to.go.zentarel.businessObjects.ImportedContact;
import to.go.ralnotia.InviteContacts;
import to.go.ralnotia.PhoneBookClient;
import to.go.ralnotia.PhoneBookContactWithEmail;
import to.go.talbenor.TeamProfileService;
import to.go.ui.utils.dataBinding.CustomObservableArrayList;
import to.go.ui.utils.dataBinding.ObservableListSafeWrapper;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.ui.utils.async.UICaller;
import to.talk.utils.event.EventHandler;

public class InviteViewModel {
  private static final Logger _logger = LoggerFactory.getTrimmer(InviteViewModel.class, "invite");
  private final Context _context;
  private final TeamProfileService _teamProfileService;
  private final ContactsService _contactsService;
  private final PhoneBookClient _phoneBookClient;
  private final InviteEvents _inviteEvents;
  private final InviteController _inviteController;
  private final OpenedFrom _openedFrom;


  public final boolean isSignup;
  /**
   * Set from the same constructor argument as isSignup, so the two always hold the same value.
   */
  public final Boolean showInviteMessage;
  public final ObservableBoolean keyboardVisible;
  /**
   * Contacts the user has picked; it can hold items that are not in allContacts, such as ones
   * created in findEmailAndAdd for a typed address.
   */
  public final CustomObservableArrayList<InviteListItem> selectedContacts;
  /**
   * Rebuilt from allContacts by searchQuery on every search change or contact load, so anything
   * added here directly is lost on the next rebuild.
   */
  public final ObservableListSafeWrapper<InviteListItem> inviteList;
  public final ObservableField<String> searchText;
  /**
   * Kept equal to selectedContacts.size() by the callback registered in attachListeners, not set
   * anywhere else.
   */
  public final ObservableInt inviteCount;
  /**
   * True while an addContacts request from onClickSendInvites is in flight; both callback branches
   * reset it.
   */
  public final ObservableBoolean progressEnabled;
  public final ItemBinding inviteListItem;
  /**
   * TreeSet ordered by InviteListItem.compareTo, which compares domain, name and then email. Two
   * items that compare equal count as duplicates, so the second one is dropped.
   */
  private final Set<InviteListItem> allContacts;

  /**
   * Wires the collections and subscribes to contact changes, but loads nothing itself; the caller
   * must call loadData to fill the list.
   */
  public InviteViewModel(TeamProfileService teamProfileService, Context context, Producer<ContactsService> contactsServiceProducer,
                         InviteEvents inviteEvents, AccountService accountService, boolean isSignup, InviteController inviteController,
                         OpenedFrom openedFrom) {
    keyboardVisible = new ObservableBoolean(false);
    selectedContacts = new CustomObservableArrayList<>();
    inviteList = new ObservableListSafeWrapper<>(new ObservableArrayList<>());
    inviteCount = new ObservableInt();
    progressEnabled = new ObservableBoolean();
    inviteListItem = ItemBinding.of(63, R.layout.invite_list_item);
    allContacts = new TreeSet<>();
    // Overrides set so that every change to the search text, including one made by two-way
    // binding, refilters inviteList immediately.
    searchText = new ObservableField<String>() {
      @Override
      public void set(String value) {
        super.set(value);
        searchQuery(value);
      }
    };

    _teamProfileService = teamProfileService;
    _context = context;
    showInviteMessage = isSignup;
    _openedFrom = openedFrom;
    _inviteEvents = inviteEvents;
    _phoneBookClient = new PhoneBookClient(context.getContentResolver());
    _contactsService = contactsServiceProducer.get();
    // From here on, every contacts-changed event triggers a fresh fetch through the handler built
    // in getContactsUpdatedEventHandler.
    _contactsService.subscribeToContactsChangedEvent(getContactsUpdatedEventHandler());

    this.isSignup = isSignup;
    _inviteController = inviteController;
    // Must run before any item is inserted into allContacts, because the static flag it sets
    // changes compareTo and so the TreeSet ordering.
    InviteListItem.setIsUserOfFreeDomain(accountService.isFreeDomain());
    attachListeners();
    inviteEvents.importedContactsInitiated(getInviteEventLabel());
  }

  /**
   * Adding and removing through selectedContacts both recompute inviteCount from the list size
   * rather than counting up and down.
   */
  private void attachListeners() {
    selectedContacts.addListChangedCallback(new CustomObservableArrayList.ListChangedCallback<InviteListItem>() {
      @Override
      public void onItemAdded(InviteListItem addedItem) {
        inviteCount.set(selectedContacts.size());
      }

      @Override
      public void onItemRemoved(InviteListItem addedItem) {
        inviteCount.set(selectedContacts.size());
      }
    });
  }

  /**
   * Permission is read once here, so the screen-opened event reports the permission state at load
   * time even if it changes while fetching.
   */
  public void loadData() {
    final boolean canLoadFromPhoneBook = hasPhoneBookPermission();

    ListenableFuture<List<ImportedContact>> importedContactsListFuture = _contactsService.getNonChatContactsAlphabetically(-1);
    CrashOnExceptionFutures.addCallback(importedContactsListFuture, new FutureCallback<List<ImportedContact>>() {
      @Override
      public void onSuccess(List<ImportedContact> importedContactList) {
        _logger.debug("imported contacts fetched : {}", importedContactList.size());
        addImportedContactsToInviteList(importedContactList);
        // Called in both branches, so a failed service fetch still lets phone-book contacts load
        // and the opened event fire.
        loadFromPhonebookAndReportEvent(canLoadFromPhoneBook);
      }

      @Override
      public void onFailure(Throwable throwable) {
        _logger.error("Failed to fetch imported contacts : {}", throwable);
        loadFromPhonebookAndReportEvent(canLoadFromPhoneBook);
      }
    });
  }

  /**
   * Chains the opened event after the phone-book load; without permission a cancelled future
   * stands in, and both callback branches report the event either way.
   */
  private void loadFromPhonebookAndReportEvent(boolean canLoadFromPhoneBook) {
    ListenableFuture<?> future;
    if (canLoadFromPhoneBook) {
      future = loadFromPhonebook();
    } else {
      _logger.debug("Not loading from phonebook, dont have permission");
      future = Futures.immediateCancelledFuture();
    }
    CrashOnExceptionFutures.addCallback(future, new FutureCallback() {
      @Override
      public void onSuccess(Object result) {
        reportInviteScreenOpenedEvent(canLoadFromPhoneBook);
      }

      @Override
      public void onFailure(Throwable throwable) {
        reportInviteScreenOpenedEvent(canLoadFromPhoneBook);
      }
    });
  }

  /**
   * Returns the raw phone-book future so the caller can wait on it; the contacts are added to
   * allContacts in a separate posted task.
   */
  private ListenableFuture loadFromPhonebook() {
    ListenableFuture<InviteContacts> contactsFuture = _phoneBookClient.importContactsForInvite();
    CrashOnExceptionFutures.addCallback(contactsFuture, new FutureCallback<InviteContacts>() {
      @Override
      public void onSuccess(InviteContacts contacts) {
        // Mutations of allContacts and inviteList in this class all go through UICaller.runOnUI,
        // here as elsewhere.
        UICaller.runOnUI(() -> {
          _logger.debug("phonebook contacts fetched : {} ", contacts.getContactsWithEmail().size());
          for (PhoneBookContactWithEmail contact : contacts.getContactsWithEmail()) {
            allContacts.add(InviteListItem.InviteListItemForEmail(contact.getName(), contact.getEmail(), null, isSignup,
                _teamProfileService, _context));
          }
          // Refilters with the current search text so newly added phone-book contacts only appear
          // in inviteList if they match it.
          reRunSearchQuery();
        }, _logger);
      }

      @Override
      public void onFailure(Throwable throwable) {
        _logger.error("unable to fetch contacts", throwable);
      }
    });
    return contactsFuture;
  }

  private void reportInviteScreenOpenedEvent(boolean canLoadFromPhoneBook) {
    UICaller.runOnUI(() -> {
      _logger.debug("Reporting invite scren opened event : {} , {} , {} ", getInviteEventLabel(), allContacts.size(), canLoadFromPhoneBook);
      // The count is allContacts.size() after TreeSet deduplication, not the sum of the two
      // fetched lists.
      _inviteEvents.inviteScreenOpened(getInviteEventLabel(), allContacts.size(), canLoadFromPhoneBook);
    }, _logger);
  }

  /**
   * Each event refetches the whole non-chat list and adds it again; entries that compare equal to
   * existing ones are dropped by the TreeSet, and nothing is ever removed.
   */
  private EventHandler<Void> getContactsUpdatedEventHandler() {
    return o -> {
      CrashOnExceptionFutures.addCallback(_contactsService.getNonChatContactsAlphabetically(-1),
          new FutureCallback<List<ImportedContact>>() {
            @Override
            public void onSuccess(List<ImportedContact> result) {
              addImportedContactsToInviteList(result);
            }

            @Override
            public void onFailure(Throwable t) {
              _logger.error("Failed to fetch imported contacts : {} ", t);
            }
          });
    };
  }

  /**
   * Shared by the initial load and the contacts-changed handler; service contacts keep their
   * avatar URL, while phone-book contacts get null.
   */
  private void addImportedContactsToInviteList(List<ImportedContact> importedContacts) {
    UICaller.runOnUI(() -> {
      for (ImportedContact contact : importedContacts) {
        allContacts.add(InviteListItem.InviteListItemForEmail(contact.getFullName(), contact.getEmail(), contact.getAvatarUrl(),
            isSignup, _teamProfileService, _context));
      }
      reRunSearchQuery();
    }, _logger);
  }

  private void reRunSearchQuery() {
    String query = searchText.get();
    searchQuery(query);
  }

  private void searchQuery(String query) {
    UICaller.runOnUI(() -> {
      inviteList.clear();
      // An empty or null query shows every contact in TreeSet order.
      if (Strings.isNullOrEmpty(query)) {
        inviteList.appendAll(allContacts);
      } else {
        String seachString = query.trim().toLowerCase();
        for (InviteListItem inviteListItem : allContacts) {
          if (inviteListItem.email.get().toLowerCase().startsWith(seachString)
              || inviteListItem.name.toLowerCase().startsWith(seachString)) {
            inviteList.append(inviteListItem);
          }
        }
      }
    }, _logger);
  }

  @SuppressWarnings("unused")
  public void onClickListItem(AdapterView parent, Object view, int position, long id) {
    final InviteListItem clickedItem = (InviteListItem) parent.getAdapter().getItem(position);
    if (clickedItem.isSelected.get()) {
      clickedItem.isSelected.set(false);
      selectedContacts.remove(clickedItem);
    } else {
      clickedItem.isSelected.set(true);
      selectedContacts.add(clickedItem);
    }
  }

  /**
   * Only chip removal matters here: removing a chip clears the item's selection so its row
   * unchecks, while additions already happen through selectedContacts.
   */
  public TokenCompleteTextView.TokenListener<InviteListItem> getTokenListener() {
    return new TokenCompleteTextView.TokenListener<InviteListItem>() {
      @Override
      public void onTokenAdded(InviteListItem token) {

      }

      @Override
      public void onTokenRemoved(InviteListItem token) {
        token.isSelected.set(false);
        selectedContacts.remove(token);
      }
    };
  }

  /**
   * Copies the emails out of selectedContacts at click time, so later selection changes do not
   * affect this request or its analytics.
   */
  public void onClickSendInvites(Object view) {
    progressEnabled.set(true);
    final List<String> emails = new ArrayList<>(selectedContacts.size());
    for (InviteListItem inviteListItem : selectedContacts) {
      emails.add(inviteListItem.email.get());
    }
    ListenableFuture<AddContactsResponse> future = sendEmailInvites(emails);
    CrashOnExceptionFutures.addCallback(future, new FutureCallback<AddContactsResponse>() {
      @Override
      public void onSuccess(AddContactsResponse addContactsResponse) {
        progressEnabled.set(false);
        sendInviteEvent(emails);
        // Passes the sizes of the response's contact list and pending-invite list to the
        // controller; with nothing selected both are 0.
        _inviteController.onFriendsInvited(addContactsResponse.getContactList().size(),
            addContactsResponse.getPendingInviteEmails().size());
      }

      @Override
      public void onFailure(Throwable throwable) {
        progressEnabled.set(false);
        UICaller.runOnUI(() -> Toast.makeText(_context, _context.getString(R.string.invite_toast_could_not_invite),
            Toast.LENGTH_SHORT).show(), _logger);
      }
    });
  }

  private void sendInviteEvent(List<String> emails) {
    UICaller.runOnUI(() -> {
      for (String email : emails) {
        InviteEvents.InviteType inviteType = InviteEvents.InviteType.MANUAL;
        for (InviteListItem item : allContacts) {
          if (item.email.get().equalsIgnoreCase(email)) {
            inviteType = InviteEvents.InviteType.IMPORTED;
            break;
          }
        }
        _inviteEvents.importedContactsInvite(getInviteEventLabel(), 1, hasPhoneBookPermission(), inviteType);
      }
    }, _logger);
  }

  private boolean hasPhoneBookPermission() {
    return PermissionManager.hasPermissions(_context, AppPermissions.getContactsPermissions());
  }

  /**
   * An empty selection never reaches ContactsService; it resolves at once to a response with three
   * empty lists, so the success path still runs.
   */
  private ListenableFuture<AddContactsResponse> sendEmailInvites(List<String> emails) {
    if (emails.isEmpty()) {
      return Futures.immediateFuture(new AddContactsResponse(Collections.emptyList(),
          Collections.emptyList(), Collections.emptyList()));
    } else {
      return _contactsService.addContacts(emails);
    }
  }

  public void onClickShareInviteUrl(Object view) {
    _inviteController.onShareInviteLinkClicked();
  }

  @SuppressWarnings("unused")
  public void onClickSkip(Object view) {
    _inviteEvents.importedContactsSkip(getInviteEventLabel());
    _inviteController.onInviteSkipped();
  }

  public void onClickAddEmailOrNumber(Object view) {
    makeChipOnValidEmailOrNumber();
  }

  /**
   * Does nothing for empty text or text EmailId.isValid rejects; reached both from the add button
   * and from the split-character listener.
   */
  private void makeChipOnValidEmailOrNumber() {
    String text = searchText.get();
    if (Strings.isNullOrEmpty(text)) return;

    if (EmailId.isValid(text)) {
      findEmailAndAdd(text);
    }
  }

  /**
   * Reuses a visible item with the same address, ignoring case, so its row shows as selected.
   * Otherwise it selects a new item named after the address's username, and that item is not added
   * to allContacts.
   */
  private void findEmailAndAdd(String text) {
    // Searches inviteList, the filtered list, so a matching contact hidden by the current search
    // is not found and a new item is made instead.
    for (InviteListItem item : inviteList) {
      if (item.email.get().equalsIgnoreCase(text)) {
        item.isSelected.set(true);
        selectedContacts.add(item);
        return;
      }
    }
    EmailId emailId = new EmailId(text);
    selectedContacts.add(InviteListItem.InviteListItemForEmail(emailId.getUsername(), text, null, isSignup, _teamProfileService,
        _context));
  }

  public void onInviteLinkShared() {
    _inviteEvents.inviteUrlShare(getInviteEventLabel());
  }

  /**
   * The returned string is the label attached to every analytics event sent from this class.
   */
  private String getInviteEventLabel() {
    switch (_openedFrom) {
      case APP:
        return "app";
      case MENU:
        return "menu";
      case SIGNUP:
        return "onboarding";
      case ALL_CONTACTS:
        return "invite_contacts_allcontacts";
      case ACTIVE_CHAT:
        return "invite_contacts_chats";
      case SPECIAL_NOTIFICATION:
        return "invite_contacts_special_notification";
      case DEEPLINK:
        return "deeplink";
      default:
        return null;
    }
  }

  public AbstractMultiChipEditText.OnSplitCharEnteredListener getOnSplitCharEnteredListener() {
    return new AbstractMultiChipEditText.OnSplitCharEnteredListener() {
      @Override
      public void onSplitCharEntered() {
        makeChipOnValidEmailOrNumber();
      }
    };
  }

  /**
   * A selectable row; the email sits in an ObservableField while the other fields are fixed at
   * construction.
   */
  public static class InviteListItem implements Comparable<InviteListItem> {
    public final ObservableBoolean isSelected = new ObservableBoolean(false);
    public final ObservableField<String> email = new ObservableField<>();
    public final String name;
    public final String avatarUrl;
    public final boolean isSignUp;
    boolean _emailIsOfUserDomain;
    /**
     * Static, so a single value set by the view model applies to the ordering of every item.
     */
    static boolean _isUserOfFreeDomain;

    /**
     * A null or empty name falls back to the unknown-contact string, so name is never null and
     * compareTo can call compareToIgnoreCase on it safely.
     */
    private InviteListItem(final String name, final String avatarUrl, final boolean isSignUp, final Context context) {
      if (Strings.isNullOrEmpty(name)) {
        this.name = context.getResources().getString(R.string.unknown_contact_name);
      } else {
        this.name = name;
      }
      this.avatarUrl = avatarUrl;
      this.isSignUp = isSignUp;
    }

    /**
     * The anonymous subclass's initializer sets the email and the domain flag after the base
     * constructor runs, so both are in place before the item can enter a TreeSet.
     */
    static InviteListItem InviteListItemForEmail(final String name, final String emailAddress, final String avatarUrl,
        final boolean isSignUp, final TeamProfileService _teamProfileService, final Context _context) {
      return new InviteListItem(name, avatarUrl, isSignUp, _context) {
        {
          this.email.set(emailAddress);
          this._emailIsOfUserDomain = doesEmailDomainMatchesUserDomain(emailAddress, _teamProfileService);
        }
      };
    }

    static void setIsUserOfFreeDomain(boolean isUserOfFreeDomain) {
      _isUserOfFreeDomain = isUserOfFreeDomain;
    }

    // we are listing user contacts from user domain first and all the other emails below that
    @Override
    public int compareTo(InviteListItem o) {
      // For a non-free-domain user, items in the team's domain sort before all others and each
      // group is ordered by name then email. For a free-domain user the domain flag is ignored and
      // everything sorts by name then email. For example, "Zed" on the team domain sorts before
      // "Amy" off it.
      if (!_isUserOfFreeDomain && (_emailIsOfUserDomain && o._emailIsOfUserDomain) ||
          (!_emailIsOfUserDomain && !o._emailIsOfUserDomain)) return compareByNameThenEmail(o);
      else if (!_isUserOfFreeDomain && _emailIsOfUserDomain) return -1;
      else if (!_isUserOfFreeDomain && o._emailIsOfUserDomain) return 1;
      else return compareByNameThenEmail(o);
    }

    private int compareByNameThenEmail(InviteListItem o) {
      int byName = this.name.compareToIgnoreCase(o.name);
      if (byName != 0) return byName;
      return Strings.nullToEmpty(this.email.get()).compareToIgnoreCase(Strings.nullToEmpty(o.email.get()));
    }

    private static boolean doesEmailDomainMatchesUserDomain(String email, TeamProfileService _teamProfileService) {
      Optional<TeamInfo> teamInfo = _teamProfileService.getTeamInfo();
      if (!teamInfo.isPresent() || !EmailId.isValid(email)) return false;
      return new EmailId(email).getDomainName().equalsIgnoreCase(teamInfo.get().getDomain());
    }
  }

  public enum OpenedFrom {
    SIGNUP,
    MENU,
    ALL_CONTACTS,
    ACTIVE_CHAT,
    SPECIAL_NOTIFICATION,
    APP,
    DEEPLINK
  }

  /**
   * Takes only the per-screen values; the service dependencies come from injection, as
   * InviteViewModel_Factory shows.
   */
  public interface Factory {
    to.go.ui.invite.InviteViewModel create(boolean isSignup, InviteController inviteController, OpenedFrom openedFrom);
  }
}
