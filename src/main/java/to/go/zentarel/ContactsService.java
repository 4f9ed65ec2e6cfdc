/*
 * Keeps the user's contact roster in a local caching store in step with the server, and tells
 * subscribers about every change through events. Three things lead to tryFetchContacts: a roster
 * change notification from the transport, a change in the team's email or phone masking setting,
 * and syncContacts. Two atomic flags there fold calls made while a fetch is pending into one
 * follow-up fetch. Each response is written to the cache, and the stored roster version then
 * advances. Further fetches go out until the server returns a version no newer than the stored
 * one. Invites, guest invites and lean-profile lookups go through the Zeus client, and the
 * returned profiles are stored as contacts. The masking flags, the roster version and the
 * first-fetch flag are kept in key-value stores so they survive restarts.
 */
package to.go.zentarel;

import android.content.Context;
import android.database.Cursor;
import android.util.Pair;

import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import net.jcip.annotations.GuardedBy;

import olympus.clients.commons.businessObjects.EmailId;
import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.commons.door.DoorEnvelopeType;
import olympus.clients.commons.door.VoidResponse;
import olympus.clients.zeus.api.request.GetLeanProfileRequest;
import olympus.clients.zeus.api.request.InviteGuestsRequest;
import olympus.clients.zeus.api.request.InviteRequest;
import olympus.clients.zeus.api.response.CompleteProfile;
import olympus.clients.zeus.api.response.InviteErrorInfo;
import olympus.clients.zeus.api.response.InviteGuestsResponses;
import olympus.clients.zeus.api.response.InviteResponses;
import olympus.clients.zeus.api.response.LeanProfile;
import olympus.clients.zeus.client.ZeusClient;

import org.json.JSONObject;

import to.go.welroro.client.businessObjects.Bot;
import to.go.zentarel.businessObjects.Contact;
import to.go.zentarel.businessObjects.ContactWithPresence;
import to.go.zentarel.businessObjects.ImportedContact;
import to.go.zentarel.businessObjects.MRSContact;
import to.go.zentarel.store.CachingContactsStore;
import to.go.zentarel.store.UpdateContactsResult;
import to.go.dorsarex.TransportService;
import to.go.obvelix.client.response.Presence;
import to.go.obvelix.client.response.PresenceInfo;
import to.go.talbenor.TeamProfileService;
import to.go.welvelix.OlympusRequestService;
import to.talk.droid.json.util.JsonFilter;
import to.talk.exception.CrashOnExceptionCallback;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.kvstore.JsonKVStore;
import to.talk.kvstore.KeyValueStore;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.mrs.RosterChangeNotificationFilter;
import to.talk.mrs.RosterChangeNotificationMessage;
import to.talk.mrs.models.MrsVersions;
import to.talk.mrs.request.AddToGuestRosterRequest;
import to.talk.mrs.request.GetUserContactsRequest;
import to.talk.mrs.request.PrepareGuestsRosterRequest;
import to.talk.mrs.response.GetUserContactsResponse;
import to.talk.mrs.response.PrepareGuestsRosterResponse;
import to.talk.utils.event.Event;
import to.talk.utils.event.EventHandler;
import to.talk.utils.threading.ExecutorUtils;

public class ContactsService implements IContactsService
{
    /**
     * Store name handed to JsonKVStore; together with the user guid it picks the per-user store
     * that holds the roster version and the mask flags.
     */
    private static final String STORE_NAME = "ContactsService";

    private static final Logger _logger = LoggerFactory.getTrimmer(ContactsService.class, "contacts");

    /**
     * Holds the MrsVersions JSON that every GetUserContactsRequest sends, so the server can reply
     * with changes since that version.
     */
    static final String CLIENT_ROSTER_VERSION_KEY = "client_roster_version";
    /**
     * Lives in the UI event store, not in ContactsServiceStore, so clearing the service store on a
     * version change does not reset it.
     */
    static final String KEY_FIRST_ROSTER_FETCHED = "first_roster_fetched";

    private static final String KEY_SHOULD_MASK_EMAIL = "should_mask_email";
    private static final String KEY_SHOULD_MASK_PHONE = "should_mask_phone";

    /**
     * Page size sent with each roster request; a larger roster arrives over several fetches, and
     * each newer version queues the next one.
     */
    private static final int MAX_CONTACT_LIMIT = 100;
    /**
     * When this value differs from the one the store was written with,
     * ContactsServiceStore.onVersionUpdate clears every key. The next fetch then starts from an
     * empty MrsVersions with both mask flags re-read from the empty store.
     */
    private static final int KEY_VALUE_STORE_VERSION = StoreVersion.USER_ACTIVE.getVersion();

    /**
     * Raised by the fire helpers and by the bot methods; subscribers attach and detach through the
     * subscribe and unsubscribe methods below.
     */
    private final Event<Void> _contactsChangedEvent = new Event<>("ContactsChanged");
    private final Event<List<ContactWithPresence>> _contactsAddedOrUpdatedEvent = new Event<>("ContactsAddedOrUpdated");
    private final Event<Void> _presenceUpdatedEvent = new Event<>("ContactsAddedOrUpdated");
    private final Event<List<Contact>> _contactsDeletedEvent = new Event<>("ContactsDeleted");
    private final Event<List<Pair<Jid, Long>>> _contactsWeightUpdatedEvent = new Event<>("ContactsWeightUpdated");
    private final Event<Void> _firstRosterFetchEvent = new Event<>("FirstRosterFetch");

    /**
     * Set by tryFetchContacts when it starts a fetch, and cleared once the response has been
     * stored or the request or store write fails.
     */
    private final AtomicBoolean _fetchRequestPending = new AtomicBoolean();
    /**
     * Set when a fetch is asked for while one is pending, or when a response carried a newer
     * version. fetchRemainingContacts consumes it to send exactly one more fetch.
     */
    private final AtomicBoolean _fetchRequestQueued = new AtomicBoolean();
    /**
     * Guards the two mask flags, so a listener updating one flag never interleaves with an
     * MRSResponse being built from both.
     */
    private final Object _lock = new Object();
    private final TransportService _transportService;
    private final TeamProfileService _teamProfileService;
    private final OlympusRequestService _olympusRequestService;
    private final ZeusClient _zeusClient;
    private final String _appDomain;
    private final CachingContactsStore _cache;
    private final ContactsServiceStore _contactsServiceStore;
    private final KeyValueStore _uiEventStore;
    private final RosterChangeNotificationFilter _rosterChangeNotificationPacketFilter;

    /**
     * In-memory copy of the stored roster version, compared with each response's version. It is
     * volatile because store callbacks and listeners replace it from other threads.
     */
    private volatile MrsVersions _mrsVersions;
    private volatile boolean _firstRosterAlreadyFetched;

    /**
     * Loaded from ContactsServiceStore in the constructor and changed only by the team profile
     * listeners, while holding _lock.
     */
    @GuardedBy("_lock") private boolean _shouldMaskEmail;
    @GuardedBy("_lock") private boolean _shouldMaskPhone;

    /**
     * Construction has side effects: it subscribes to mask changes and starts feeding transport
     * stanzas to the roster filter. The cache itself is not ready until init() is called.
     */
    public ContactsService(Context context, TransportService transportService, TeamProfileService teamProfileService, OlympusRequestService olympusRequestService,
                           ZeusClient zeusClient, String userGuid, String appDomain, KeyValueStore uiEventStore)
    {
        _transportService = transportService;
        _teamProfileService = teamProfileService;
        _olympusRequestService = olympusRequestService;
        _zeusClient = zeusClient;
        _appDomain = appDomain;

        // The cache and the service store must exist before the next three lines, which read the
        // stored version and the mask flags.
        _cache = new CachingContactsStore(context, userGuid);
        _contactsServiceStore = new ContactsServiceStore(context, userGuid);
        _mrsVersions = getMrsVersions();
        _shouldMaskEmail = shouldEmailBeMasked();
        _shouldMaskPhone = shouldPhoneBeMasked();
        subscribeToTeamProfileService();

        _uiEventStore = uiEventStore;
        // Reads the persisted first-fetch flag, so a restart does not raise the first roster fetch
        // event again.
        _firstRosterAlreadyFetched = _uiEventStore.getBoolean(KEY_FIRST_ROSTER_FETCHED);
        _rosterChangeNotificationPacketFilter = getRosterChangeNotificationFilter();
        // Must follow the assignment on the previous line, because the packet listener forwards
        // every stanza to _rosterChangeNotificationPacketFilter.
        attachMrsPacketListener();
    }

    /**
     * The notification's content is not read: any roster change message simply asks for a fetch,
     * and the versioned request picks up whatever changed.
     */
    private RosterChangeNotificationFilter getRosterChangeNotificationFilter()
    {
        return new RosterChangeNotificationFilter(new JsonFilter.Listener<RosterChangeNotificationMessage>()
        {
            @Override
            public void onStanzaReceived(RosterChangeNotificationMessage inPacket)
            {
                tryFetchContacts();
            }
        });
    }

    /**
     * Initialises the caching store; call this before using the query methods, since the
     * constructor does not.
     */
    public void init()
    {
        _cache.init();
    }

    /**
     * Both listeners act only when the new value differs from the current one. They persist the
     * new value, reset the roster version to empty and fetch again, so contacts cached under the
     * old setting are re-read. MRSResponse applies the masking when it is built from a later
     * response.
     */
    private void subscribeToTeamProfileService()
    {
        _teamProfileService.addEmailMaskFetchedListener(new EventHandler<Boolean>()
        {
            @Override
            public void run(Boolean val)
            {
                _logger.debug("New email mask value: {}, current value: {}", val, _shouldMaskEmail);

                synchronized (_lock) {
                    if (_shouldMaskEmail != val) {
                        _shouldMaskEmail = val;
                        _contactsServiceStore.putBoolean(KEY_SHOULD_MASK_EMAIL, _shouldMaskEmail);
                        // Runs while holding _lock; this is short, because the reset only writes
                        // the store and tryFetchContacts hands the request off asynchronously.
                        resetMrsVersionAndFetchContacts();
                    }
                }
            }
        });
        _teamProfileService.addPhoneMaskFetchedListener(new EventHandler<Boolean>()
        {
            @Override
            public void run(Boolean val)
            {
                _logger.debug("New phone mask value: {}, current value: {}", val, _shouldMaskPhone);

                synchronized (_lock) {
                    if (_shouldMaskPhone != val) {
                        _shouldMaskPhone = val;
                        _contactsServiceStore.putBoolean(KEY_SHOULD_MASK_PHONE, _shouldMaskPhone);
                        resetMrsVersionAndFetchContacts();
                    }
                }
            }
        });
    }

    /**
     * The empty version is written to the store before fetching because fetchContacts reads the
     * store, not the field. The field is reset too, so handleFetchContactsResponse does not drop
     * the fresh response as older than the previous version.
     */
    private void resetMrsVersionAndFetchContacts()
    {
        _contactsServiceStore.putJson(CLIENT_ROSTER_VERSION_KEY, new MrsVersions());
        _mrsVersions = new MrsVersions();
        tryFetchContacts();
    }

    private void attachMrsPacketListener()
    {
        // Stanzas are delivered on the single-threaded app executor, so the filter sees them one
        // at a time.
        _transportService.addJsonListener(getDoorPacketListener(), ExecutorUtils.getSingleThreadedAppExecutor());
    }

    private TransportService.IJsonListener getDoorPacketListener()
    {
        return new TransportService.IJsonListener()
        {
            @Override
            public void onJsonReceived(JSONObject stanza, DoorEnvelopeType doorType)
            {
                // Every stanza goes to the filter whatever its door type; the filter decides which
                // ones are roster change notifications.
                _rosterChangeNotificationPacketFilter.onIncomingJson(stanza);
            }
        };
    }

    public ListenableFuture<List<ContactWithPresence>> getChatContactsAlphabetically(int limit)
    {
        // Admin and DM-blocked status are read at call time and passed to the cache, so the list
        // reflects the current team settings.
        return _cache.getChatContactsAlphabetically(limit, _teamProfileService.isUserAdmin(), _teamProfileService.isDmBlocked());
    }

    public ListenableFuture<List<ImportedContact>> getNonChatContactsAlphabetically(int limit)
    {
        return _cache.getNonChatContactsAlphabetically(limit);
    }

    public ListenableFuture<List<ImportedContact>> getNonChatContactsOfDomainInAlphabeticalOrder(String domain, int limit)
    {
        return _cache.getNonChatContactsOfDomainInAlphabeticalOrder(domain, limit);
    }

    public ListenableFuture<Boolean> isNonChatContactPresent(String email)
    {
        return _cache.isNonChatContactPresent(email);
    }

    public Cursor getContactsCursor()
    {
        // Same team-setting filters as getChatContactsAlphabetically; the caller owns the returned
        // cursor.
        return _cache.getContactsCursor(_teamProfileService.isUserAdmin(), _teamProfileService.isDmBlocked());
    }

    /**
     * Null, group and self jids fail at once without touching the cache. A cache miss falls back
     * to a lean-profile network request, which also inserts the contact, and the presence of that
     * fallback result is null.
     */
    @Override
    public ListenableFuture<ContactWithPresence> getContactForJid(final Jid jid)
    {
        if (jid == null) {
            return Futures.immediateFailedFuture(new Throwable("null jid passed"));
        }

        if (jid.getJidType() == Jid.JidType.GROUP) {
            _logger.warn("Passed jid is a group, expected a contact {}", jid);
            return Futures.immediateFailedFuture(new Throwable("Group jid passed: " + jid));
        }

        // A jid counts as self when its username equals the team profile guid.
        if (jid.getUsername().equals(_teamProfileService.getGuid())) {
            _logger.warn("Passed jid is self jid {}", jid);
            return Futures.immediateFailedFuture(new Throwable("Self jid passed: " + jid));
        }

        // An AsyncFunction is used so that the network fallback future is chained rather than
        // waited on.
        return Futures.transform(_cache.getContactForJid(jid), new AsyncFunction<ContactWithPresence, ContactWithPresence>()
        {
            @Override
            public ListenableFuture<ContactWithPresence> apply(ContactWithPresence contact) throws Exception
            {
                if (contact == null) {
                    _logger.debug("Contact absent in store, making lean profile request for jid: {}", jid);
                    return Futures.transform(subscribeToLeanProfile(jid), new Function<Contact, ContactWithPresence>()
                            {
                                @Override
                                public ContactWithPresence apply(Contact contact1)
                                {
                                    return new ContactWithPresence(contact1, null);
                                }
                            }
                    );
                }
                return Futures.immediateFuture(contact);
            }
        });
    }

    public ListenableFuture<List<Contact>> getAllCachedContacts()
    {
        return _cache.getAllCachedContacts();
    }

    public ListenableFuture<AddContactsResponse> addContacts(List<String> emails)
    {
        _logger.debug("add contacts : {}", emails);

        // Entries that EmailId.isValid rejects are dropped silently; for example, two inputs with
        // one rejected send an invite for the other alone. The capacity of 3 is only a sizing
        // hint.
        List<String> validEmails = new ArrayList<>(3);
        for (String email : emails) {
            if (EmailId.isValid(email))
                validEmails.add(email);
        }

        if (validEmails.size() > 0) {
            return sendSubscribeRequest(validEmails);
        }

        // No request goes out when every email is rejected or the list is empty; the caller gets a
        // failed future instead.
        return Futures.<AddContactsResponse>immediateFailedFuture(new Throwable("no valid emails"));
    }

    /**
     * The returned future completes only after the events have fired, or fails with the cache's
     * error. Events fire only when the cache reports at least one changed contact, so inserts that
     * change nothing stay silent.
     */
    public ListenableFuture<Void> insertPresences(List<PresenceInfo> presenceInfoList)
    {
        final SettableFuture<Void> ret = SettableFuture.create();
        FutureCallback<List<ContactWithPresence>> callback = new FutureCallback<List<ContactWithPresence>>()
        {
            @Override
            public void onSuccess(List<ContactWithPresence> contactWithPresences)
            {
                if (!contactWithPresences.isEmpty()) {
                    fireContactsChangedEvent();
                    fireContactAddedOrUpdatedEvent(contactWithPresences);
                    firePresenceUpdatedEvent();
                }
                ret.set(null);
            }

            @Override
            public void onFailure(Throwable t)
            {
                _logger.error("Unable to insert presences in store", t);
                ret.setException(t);
            }
        };

        CrashOnExceptionFutures.addCallback(_cache.insertPresences(presenceInfoList), callback);
        return ret;
    }

    private void firePresenceUpdatedEvent()
    {
        _logger.debug("firing presences updated event.");
        _presenceUpdatedEvent.raiseEvent(null);
    }

    /**
     * The future from insertPresences is discarded, so store errors here are only logged by the
     * callback.
     */
    public void insertPresence(Jid jid, Presence presence)
    {
        List<PresenceInfo> presences = Collections.singletonList(new PresenceInfo(jid, presence));
        insertPresences(presences);
    }

    /**
     * Sends an invite for the emails. On success it turns each returned complete profile into a
     * non-guest contact, then stores the contacts. The caller's future is completed by
     * addCallbackForStoringInvitedContacts once storage finishes, and a request failure fails it
     * directly.
     */
    private SettableFuture<AddContactsResponse> sendSubscribeRequest(final List<String> emailIds)
    {
        final SettableFuture<AddContactsResponse> future = SettableFuture.create();
        InviteRequest request = new InviteRequest(_teamProfileService.getGuid(), _teamProfileService.getAuthToken(), emailIds);

        CrashOnExceptionFutures.addCallback(_zeusClient.makeRequest(request), new FutureCallback<InviteResponses>()
        {
            @Override
            public void onSuccess(InviteResponses inviteResponse)
            {
                // The key is the temporary contact and the value is the email that is later passed
                // to deleteImportedContact once that contact is stored.
                Map<Contact, String> contactToEmailMap = new HashMap<>(emailIds.size());
                for (CompleteProfile completeProfile : inviteResponse.getInviteResponse().getCompleteProfileList()) {
                    addContactToMap(getTemporaryContact(completeProfile, false, false), completeProfile, contactToEmailMap);
                }

                List<String> pendingInvites = inviteResponse.getInviteResponse().getPendingInvitesList();
                List<InviteErrorInfo> inviteErrorInfoList = inviteResponse.getInviteResponse().getInviteErrorInfoList();
                addCallbackForStoringInvitedContacts(inviteErrorInfoList, contactToEmailMap, pendingInvites, future);
            }

            @Override
            public void onFailure(Throwable e)
            {
                future.setException(e);
            }
        });

        return future;
    }

    /**
     * Prefers the contact's own email and falls back to the profile's first verifiable email. It
     * relies on the profile having at least one verifiable email.
     */
    private void addContactToMap(Contact contact, CompleteProfile crd, Map<Contact, String> map)
    {
        map.put(contact, contact.getEmail().isPresent()
                ? contact.getEmail().get()
                : crd.getVerifiableEmails()[0].getEmailId());
    }

    /**
     * Each contact is inserted separately and gets its own event callback. allAsList succeeds only
     * when every insert succeeds, and an empty map yields an already completed future with an
     * empty list.
     */
    private ListenableFuture<List<Object>> storeContacts(Map<Contact, String> contacts)
    {
        final List<ListenableFuture<Long>> idFutures = new ArrayList<>();

        for (final Map.Entry<Contact, String> entry : contacts.entrySet()) {
            final ListenableFuture<Long> idFuture = _cache.insertContactOrReplaceIfEmptyId(entry.getKey());
            idFutures.add(idFuture);

            addCallbackToFireContactAddedOrUpdatedEvent(idFuture, entry.getKey(), entry.getValue());
        }

        return Futures.allAsList(idFutures);
    }

    /**
     * Guests in the summary are stored with the guest flag set and members without it. Pending
     * emails and failures are passed through untouched to the final AddContactsResponse.
     */
    public SettableFuture<AddContactsResponse> inviteGuests(final List<String> emails, final Long groupId)
    {
        final SettableFuture<AddContactsResponse> future = SettableFuture.create();
        InviteGuestsRequest request = new InviteGuestsRequest(_teamProfileService.getGuid(), _teamProfileService.getAuthToken(), emails, groupId);
        CrashOnExceptionFutures.addCallback(_zeusClient.makeRequest(request), new CrashOnExceptionCallback<InviteGuestsResponses>()
        {
            @Override
            public void success(InviteGuestsResponses inviteGuestsResponses)
            {
                final Map<Contact, String> contactToEmailMap = new HashMap<>(emails.size());
                List<String> pendingInvites = inviteGuestsResponses.getSummary().getPending();

                for (CompleteProfile completeProfile : inviteGuestsResponses.getSummary().getGuests()) {
                    addContactToMap(getTemporaryContact(completeProfile, true, false), completeProfile, contactToEmailMap);
                }
                for (CompleteProfile completeProfile : inviteGuestsResponses.getSummary().getMembers()) {
                    addContactToMap(getTemporaryContact(completeProfile, false, false), completeProfile, contactToEmailMap);
                }

                List<InviteErrorInfo> inviteErrorInfoList = inviteGuestsResponses.getSummary().getFailures();
                addCallbackForStoringInvitedContacts(inviteErrorInfoList, contactToEmailMap, pendingInvites, future);

            }

            @Override
            public void failure(Throwable t)
            {
                future.setException(t);
            }
        });

        return future;
    }

    /**
     * Completes the caller's future after every insert has finished. The response lists the stored
     * contacts from the map keys, the pending emails and the errors. A single failed insert fails
     * the whole future, even if other contacts were stored.
     */
    private void addCallbackForStoringInvitedContacts(final List<InviteErrorInfo> inviteErrorInfoList, final Map<Contact, String> contactToEmailMap, final List<String> pendingInviteEmails, final SettableFuture<AddContactsResponse> future)
    {
        CrashOnExceptionFutures.addCallback(storeContacts(contactToEmailMap), new CrashOnExceptionCallback<List<Object>>()
        {
            @Override
            public void success(List<Object> ids)
            {
                future.set(new AddContactsResponse(new ArrayList<>(contactToEmailMap.keySet()), pendingInviteEmails, inviteErrorInfoList));
            }

            @Override
            public void failure(Throwable t)
            {
                future.setException(t);
            }
        });
    }

    /**
     * Builds a contact with subscription both and an empty group list. It takes the first mobile
     * number, or "" when there is none, and the first verifiable email. The isGuest and isRetired
     * arguments fill their constructor positions, and the remaining flags are fixed.
     */
    private Contact getTemporaryContact(CompleteProfile completeProfile, boolean isGuest, boolean isRetired)
    {
        String number = completeProfile.getVerifiableMobiles().length > 0 ?
                completeProfile.getVerifiableMobiles()[0].getCompletePhoneNumber() : "";
        String email = completeProfile.getVerifiableEmails()[0].getEmailId();
        return new Contact(completeProfile.getName().getFirstName(), completeProfile.getName().getLastName(),
                completeProfile.getImageUri(), new Jid(completeProfile.getGuid(), _appDomain, null), email, number, Contact.Subscription.both,
                new ArrayList<>(), true, isGuest, isRetired, false, false, false, false, null, 0L);
    }

    /**
     * Requests the lean profile for the jid's username. A profile without a name fails the future.
     * Otherwise the result is a contact with subscription none and empty email and phone.
     */
    public ListenableFuture<Contact> subscribeToLeanProfile(final Jid jid)
    {
        final SettableFuture<Contact> future = SettableFuture.create();

        CrashOnExceptionFutures.addCallback(_zeusClient.makeRequest(new GetLeanProfileRequest(jid.getUsername(), true, _teamProfileService.getAuthToken())),
                new FutureCallback<LeanProfile>()
                {
                    @Override
                    public void onSuccess(LeanProfile leanProfile)
                    {
                        LeanProfile.Name name = leanProfile.getName();
                        if (name == null) {
                            future.setException(new Throwable("No name received in lean profile for jid: " + String.valueOf(jid)));
                            return;
                        }

                        Contact contact = new Contact(name.getFirstName(), name.getLastName(), leanProfile.getImageUri(), jid,
                                "", "", Contact.Subscription.none, new ArrayList<>(), false, leanProfile.isGuest(),
                                leanProfile.isAdmin(), false, false, leanProfile.isDeleted(), leanProfile.isDeactivated(), null, 0L);
                        // The caller's future is set before the cache insert starts, so the caller
                        // can receive the contact before it is stored.
                        future.set(contact);

                        // insertIfAbsent leaves an existing row alone. The added-or-updated event
                        // fires only when the insert reports a real id, and "" is passed as the
                        // imported-contact email to remove.
                        ListenableFuture<Long> idFuture = _cache.insertIfAbsent(contact);
                        addCallbackToFireContactAddedOrUpdatedEvent(idFuture, contact, "");
                    }

                    @Override
                    public void onFailure(Throwable t)
                    {
                        future.setException(t);
                    }
                });

        return future;
    }

    public ListenableFuture<List<ImportedContact>> searchNonChatContacts(String query)
    {
        // A null or empty query returns an empty list without reaching the cache.
        if (Strings.isNullOrEmpty(query)) {
            return Futures.immediateFuture(new ArrayList<ImportedContact>(0));
        }

        return _cache.searchNonChatContacts(query);
    }

    public void subscribeToContactsAddedOrUpdatedEvent(EventHandler<List<ContactWithPresence>> subscriber)
    {
        _contactsAddedOrUpdatedEvent.addEventHandler(subscriber);
    }

    public void unSubscribeFromContactsAddedOrUpdatedEvent(EventHandler<List<ContactWithPresence>> subscriber)
    {
        _contactsAddedOrUpdatedEvent.removeEventHandler(subscriber);
    }

    public void subscribeToPresenceUpdatedEvent(EventHandler<Void> subscriber)
    {
        _presenceUpdatedEvent.addEventHandler(subscriber);
    }

    public void unSubscribeFromPresenceUpdatedEvent(EventHandler<Void> subscriber)
    {
        _presenceUpdatedEvent.removeEventHandler(subscriber);
    }

    public void subscribeToContactsChangedEvent(EventHandler<Void> subscriber)
    {
        _contactsChangedEvent.addEventHandler(subscriber);
    }

    public void subscribeToContactsWeightChangedEvent(EventHandler<List<Pair<Jid, Long>>> subscriber)
    {
        _contactsWeightUpdatedEvent.addEventHandler(subscriber);
    }

    public void unSubscribeFromContactsChangedEvent(EventHandler<Void> subscriber)
    {
        _contactsChangedEvent.removeEventHandler(subscriber);
    }

    public void subscribeToContactsDeletedEvent(EventHandler<List<Contact>> subscriber)
    {
        _contactsDeletedEvent.addEventHandler(subscriber);
    }

    public void unSubscribeFromContactsDeletedEvent(EventHandler<List<Contact>> subscriber)
    {
        _contactsDeletedEvent.removeEventHandler(subscriber);
    }

    public void subscribeToFirstRosterFetchEvent(EventHandler<Void> subscriber)
    {
        _firstRosterFetchEvent.addEventHandler(subscriber);
    }

    public void unsubscribeFromFirstRosterFetchEvent(EventHandler<Void> subscriber)
    {
        _firstRosterFetchEvent.removeEventHandler(subscriber);
    }

    public void syncContacts()
    {
        // Clearing both flags first means this call always starts a fetch, even while another is
        // marked pending, and any queued follow-up is dropped.
        _fetchRequestPending.set(false);
        _fetchRequestQueued.set(false);
        tryFetchContacts();
    }

    // Removes the matching imported contact and fires the ContactAddedOrUpdated event once the contact has been stored
    private void addCallbackToFireContactAddedOrUpdatedEvent(ListenableFuture<Long> idFuture, final Contact contact, final String email)
    {
        CrashOnExceptionFutures.addCallback(idFuture, new FutureCallback<Long>()
        {
            @Override
            public void onSuccess(Long id)
            {
                // The imported contact is removed whatever the insert produced; an id of null or
                // -1 means no row was written, so no event is raised.
                _cache.deleteImportedContact(email);
                if (id != null && id != -1) {
                    fireContactAddedOrUpdatedEvent(Collections.singletonList(new ContactWithPresence(contact, null)));
                } else {
                    _logger.debug("Contact: {} was not saved to the database, thus not firing contacts added or updated event", contact);
                }
            }

            @Override
            public void onFailure(Throwable t)
            {
                _logger.warn("Failed to insert or replace contact", t);
            }
        });
    }

    private void fireContactsChangedEvent()
    {
        _logger.debug("firing contacts changed event.");
        _contactsChangedEvent.raiseEvent(null);
    }

    private void fireContactAddedOrUpdatedEvent(List<ContactWithPresence> contact)
    {
        // Null or empty lists are not raised, so subscribers of this helper never receive an empty
        // list.
        if (contact != null && contact.size() > 0) {
            _logger.debug("firing contact added or updated event : {}", contact);
            _contactsAddedOrUpdatedEvent.raiseEvent(contact);
        }
    }

    private void fireContactDeletedEvent(List<Contact> contact)
    {
        if (contact != null && contact.size() > 0) {
            _logger.debug("firing contact deleted event : {}", contact);
            _contactsDeletedEvent.raiseEvent(contact);
        }
    }

    private void fireContactWeightUpdatedEvent(List<Pair<Jid, Long>> weightUpdates)
    {
        // Unlike the other helpers, this raises the event even for an empty list.
        _logger.debug("firing contact weight updated event : {}", weightUpdates);
        _contactsWeightUpdatedEvent.raiseEvent(weightUpdates);
    }

    /**
     * Runs when a fetch returns no newer version, meaning the roster has caught up. The flag is
     * set in memory and persisted before raising, so the event fires once per user store.
     */
    private void checkAndFireFirstRosterFetchEvent()
    {
        if (!_firstRosterAlreadyFetched) {
            _firstRosterAlreadyFetched = true;
            _uiEventStore.putBoolean(KEY_FIRST_ROSTER_FETCHED, true);
            _firstRosterFetchEvent.raiseEvent(null);
        }
    }

    /**
     * Example: with nothing pending, a call sets pending to true, clears queued and sends a fetch.
     * Three more calls while that fetch runs just set queued to true. When the first finishes,
     * fetchRemainingContacts clears pending, sees queued and calls this again, so only one
     * follow-up is sent.
     */
    private void tryFetchContacts()
    {
        _logger.debug("trying to fetch contacts");
        if (_fetchRequestPending.getAndSet(true)) {
            _fetchRequestQueued.set(true);
        } else {
            _fetchRequestQueued.set(false);
            fetchContacts();
        }
    }

    /**
     * The version comes from the store rather than from _mrsVersions, so a reset or a newly saved
     * version is picked up. On request failure both flags are cleared, which drops any queued
     * fetch until the next trigger.
     */
    void fetchContacts()
    {
        MrsVersions mrsVersions = getMrsVersions();
        GetUserContactsRequest userContactsRequest = new GetUserContactsRequest(getUserGuid(), _appDomain, mrsVersions, true, MAX_CONTACT_LIMIT);
        CrashOnExceptionFutures.addCallback(_olympusRequestService.sendRequest(userContactsRequest), new CrashOnExceptionCallback<GetUserContactsResponse>()
        {
            @Override
            public void success(GetUserContactsResponse getUserContactsResponse)
            {
                handleFetchContactsResponse(getUserContactsResponse);
            }

            @Override
            public void failure(Throwable t)
            {
                _fetchRequestQueued.set(false);
                _fetchRequestPending.set(false);
                _logger.info("Fetch contacts request failed");
            }
        });
    }

    private String getUserGuid()
    {
        return _teamProfileService.getUserJid().getUsername();
    }

    public ListenableFuture<VoidResponse> addToGuestRoster(String guestEmail)
    {
        AddToGuestRosterRequest addToGuestRosterRequest = new AddToGuestRosterRequest(getUserGuid(), _appDomain, guestEmail);
        ListenableFuture<VoidResponse> addToGuestRosterResponse = _olympusRequestService.sendRequest(addToGuestRosterRequest);
        return addToGuestRosterResponse;
    }

    private void handleFetchContactsResponse(final GetUserContactsResponse getUserContactsResponse)
    {
        // A response older than the stored version is dropped; the fetch is over, so a queued one
        // goes out.
        if (getUserContactsResponse.getMrsVersions().compareTo(_mrsVersions) < 0) {
            _logger.debug("Ignoring contacts because version in response is lower than stored mrs version");
            fetchRemainingContacts();
            return;
        }

        // The masking flags are read under _lock so the response uses a matching pair, even if a
        // listener is changing one at the same moment.
        MRSResponse mrsResponse;
        synchronized (_lock) {
            mrsResponse = new MRSResponse(getUserContactsResponse, _shouldMaskEmail, _shouldMaskPhone, _appDomain);
        }

        List<MRSContact> addedOrUpdatedMRSContacts = mrsResponse.getAddedOrUpdatedMRSContacts();
        List<ImportedContact> importedContacts = mrsResponse.getImportedContacts();
        List<String> deletedIds = mrsResponse.getDeletedIds();
        final boolean shouldResetAllWeights = mrsResponse.getShouldResetAllWeights();
        List<Pair<Jid, Long>> weightUpdates = mrsResponse.getWeightUpdateContacts();
        _logger.debug("contacts to be deleted : {}", deletedIds);

        // Weights, added or updated contacts, deletions and imported contacts are all applied in
        // one cache call, which reports which contacts actually changed.
        ListenableFuture<UpdateContactsResult> updateContactsResult = _cache.updateContacts(weightUpdates, addedOrUpdatedMRSContacts, deletedIds, importedContacts,
                shouldResetAllWeights);
        CrashOnExceptionFutures.addCallback(updateContactsResult, new FutureCallback<UpdateContactsResult>()
        {
            @Override
            public void onSuccess(UpdateContactsResult updateContactsResult)
            {
                fireContactsChangedEvent();
                List<ContactWithPresence> contactsUpdated = new ArrayList<>(updateContactsResult.getContactsUpdated());
                fireContactAddedOrUpdatedEvent(contactsUpdated);
                List<Contact> contactsDeleted = new ArrayList<>(updateContactsResult.getContactsDeleted());
                fireContactDeletedEvent(contactsDeleted);
                // Weight updates are announced only when the response asked for every weight to be
                // reset; otherwise the cache applies them silently.
                if (shouldResetAllWeights) {
                    List<Pair<Jid, Long>> updatesRequired = updateContactsResult.getWeightUpdateContacts();
                    fireContactWeightUpdatedEvent(updatesRequired);
                }

                // Example: stored v5, response v6, so v6 is saved, the field is reloaded from the
                // store and another fetch is queued for the next page. A later response still at
                // v6 compares equal, queues nothing and raises the first roster fetch event if it
                // was never raised.
                if (getUserContactsResponse.getMrsVersions().compareTo(_mrsVersions) > 0) {
                    _contactsServiceStore.putJson(CLIENT_ROSTER_VERSION_KEY, getUserContactsResponse.getMrsVersions());
                    _mrsVersions = getMrsVersions();
                    _fetchRequestQueued.set(true);
                } else {
                    checkAndFireFirstRosterFetchEvent();
                }

                // Releases the pending flag and sends the queued fetch, if any, including the one
                // queued just above.
                fetchRemainingContacts();
            }

            @Override
            public void onFailure(Throwable t)
            {
                // The version has not advanced, so the next fetch asks for the same range again.
                _fetchRequestQueued.set(false);
                _fetchRequestPending.set(false);
                _logger.error("Failed to persist contacts to DB", t);
            }
        });
    }

    private void fetchRemainingContacts()
    {
        // Pending is cleared before the queued check so that the tryFetchContacts call below can
        // take the pending flag again.
        _fetchRequestPending.set(false);
        if (_fetchRequestQueued.getAndSet(false)) {
            tryFetchContacts();
        }
    }

    private MrsVersions getMrsVersions()
    {
        // With no stored version, an empty MrsVersions is used, which makes the server send the
        // roster from the start.
        return _contactsServiceStore.getJson(CLIENT_ROSTER_VERSION_KEY, MrsVersions.class).or(new MrsVersions());
    }

    public ListenableFuture<Boolean> isContactInRoster(Jid jid)
    {
        return Futures.transform(_cache.getMRSContactForJid(jid), new Function<MRSContact, Boolean>()
        {
            @Override
            public Boolean apply(MRSContact mrsContact)
            {
                // A contact counts as in the roster when its cached MRS record carries an id.
                return mrsContact.getId() != null;
            }
        });
    }

    /**
     * A synchronous lookup with the same rejections as getContactForJid, but it returns absent
     * instead of failing. On a miss with DB_AND_NETWORK it starts getContactForJid in the
     * background and ignores its future. This call still returns absent, and a later call may find
     * the stored lean profile.
     */
    @Override
    public Optional<ContactWithPresence> getCachedContactForJid(final Jid jid, CacheRepopulationStrategy strategy)
    {
        if (jid == null) {
            _logger.warn("null jid passed");
            return Optional.absent();
        }

        if (jid.getJidType() == Jid.JidType.GROUP) {
            _logger.warn("Passed jid is a group, expected a contact {}", jid);
            return Optional.absent();
        }

        if (jid.getUsername().equals(_teamProfileService.getGuid())) {
            _logger.warn("Passed jid is self jid {}", jid);
            return Optional.absent();
        }

        Optional<ContactWithPresence> contact = _cache.getCachedContactForJid(jid);

        if (!contact.isPresent() && strategy == CacheRepopulationStrategy.DB_AND_NETWORK) {
            getContactForJid(jid);
        }

        return contact;
    }

    private boolean shouldEmailBeMasked()
    {
        return _contactsServiceStore.getBoolean(KEY_SHOULD_MASK_EMAIL);
    }

    private boolean shouldPhoneBeMasked()
    {
        return _contactsServiceStore.getBoolean(KEY_SHOULD_MASK_PHONE);
    }

    public ListenableFuture<UpdateContactsResult> insertBots(List<Bot> bots)
    {
        ListenableFuture<UpdateContactsResult> updateContactsResult = _cache.insertBots(bots, _appDomain);
        // Both events are raised directly with whatever lists the cache returned. The caller gets
        // the cache's own future, so a failure here is logged and also seen by the caller.
        CrashOnExceptionFutures.addCallback(updateContactsResult, new CrashOnExceptionCallback<UpdateContactsResult>() {
            @Override
            public void success(UpdateContactsResult result)
            {
                _contactsAddedOrUpdatedEvent.raiseEvent(result.getContactsUpdated());
                _contactsDeletedEvent.raiseEvent(result.getContactsDeleted());
            }

            @Override
            public void failure(Throwable t)
            {
                _logger.error("Unable to insert contacts in contacts store", t);
            }
        });

        return updateContactsResult;
    }

    public ListenableFuture<ContactWithPresence> insertOrUpdateBot(final Bot bot)
    {
        ListenableFuture<ContactWithPresence> contact = _cache.insertOrUpdateBot(bot, _appDomain);
        // A store failure is only logged here, but the returned cache future still fails, so the
        // caller sees it too.
        CrashOnExceptionFutures.addCallback(contact, new FutureCallback<ContactWithPresence>() {
            @Override
            public void onSuccess(ContactWithPresence result)
            {
                _contactsAddedOrUpdatedEvent.raiseEvent(Collections.singletonList(result));
            }

            @Override
            public void onFailure(Throwable t)
            {
                _logger.warn("Unable to update bot details: {} in contact store", bot, t);
            }
        });

        return contact;
    }

    public ListenableFuture<PrepareGuestsRosterResponse> addContactsToGuestRoster(List<String> guestAdds, List<String> guestDeletes)
    {
        // The request constructor takes deletions before additions, the reverse of this method's
        // parameter order.
        PrepareGuestsRosterRequest addGuestsRosterRequest = new PrepareGuestsRosterRequest(getUserGuid(), _appDomain, guestDeletes, guestAdds);
        ListenableFuture<PrepareGuestsRosterResponse> addGuestsRosterResponse = _olympusRequestService.sendRequest(addGuestsRosterRequest);
        return addGuestsRosterResponse;
    }

    public boolean isFirstRosterAlreadyFetched()
    {
        return _firstRosterAlreadyFetched;
    }

    public boolean isContactDeactivated(Jid jid)
    {
        // A cache miss returns false now but starts a background profile fetch, so a later call
        // may return true.
        Optional<ContactWithPresence> contactWithPresenceOpt = getCachedContactForJid(jid, CacheRepopulationStrategy.DB_AND_NETWORK);
        return contactWithPresenceOpt.isPresent() && contactWithPresenceOpt.get().isDeactivated();
    }

    /**
     * A per-user JSON key-value store. Any change of store version wipes every key after the base
     * class has handled the update.
     */
    static class ContactsServiceStore extends JsonKVStore
    {
        ContactsServiceStore(Context context, String jid)
        {
            super(context, jid, STORE_NAME, KEY_VALUE_STORE_VERSION);
        }

        @Override
        public void onVersionUpdate(int oldVersion, int newVersion)
        {
            super.onVersionUpdate(oldVersion, newVersion);
            clearAll();
        }
    }

    public enum CacheRepopulationStrategy
    {
        /**
         * NONE only reads the cache; DB_AND_NETWORK also starts a network lookup on a miss.
         */
        NONE(0),
        DB_AND_NETWORK(1);

        private final int _strategy;

        CacheRepopulationStrategy(int strategy)
        {
            this._strategy = strategy;
        }

        public int getStrategy()
        {
            return _strategy;
        }
    }

    /**
     * Only USER_ACTIVE is read, through KEY_VALUE_STORE_VERSION, to version ContactsServiceStore.
     */
    private enum StoreVersion
    {
        GUEST_MEMBERS(13),
        ADMIN_FLAG(14),
        USER_ACTIVE(15);

        private final int _version;

        StoreVersion(int version)
        {
            this._version = version;
        }

        public int getVersion()
        {
            return _version;
        }
    }

    public interface Factory
    {
        ContactsService create(KeyValueStore uiEventStore);
    }
}
