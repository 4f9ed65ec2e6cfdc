/*
 * Keeps a local search store in step with contacts and groups, answers search and listing queries,
 * syncs a server-ranked magic list and manages pinned chats. The constructor subscribes to contact
 * and group events once each producer delivers its service, and those handlers write changes into
 * the lazily obtained SearchStore. Store search results pass through a filter that drops contact
 * entries when direct messages are blocked for a non-admin user. The magic list is fetched through
 * HebeClient, throttled to fifteen minutes, with version, sync time and entry count kept in a
 * key-value store. Pin results are broadcast as peer-to-priority maps.
 */
package to.go.ralmeno;

import EldaRel.Producer;
import EldaRel.ProducerCallback;

import android.content.Context;
import android.util.Pair;

import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import olympus.clients.commons.businessObjects.Jid;

import to.go.zentarel.ContactsService;
import to.go.zentarel.businessObjects.Contact;
import to.go.zentarel.businessObjects.ContactWithPresence;
import to.go.zentarel.businessObjects.ImportedContact;
import to.go.pellevio.businessObjects.Affiliation;
import to.go.pellevio.businessObjects.GroupConfig;
import to.go.pellevio.businessObjects.GroupDetails;
import to.go.pellevio.service.GroupService;
import to.go.pellevio.store.UpdateGroupsResult;
import to.go.normerix.client.HebeClient;
import to.go.normerix.client.request.GetMagicContactsRequest;
import to.go.normerix.client.request.GetPinsRequest;
import to.go.normerix.client.request.PinRequest;
import to.go.normerix.client.request.UnpinRequest;
import to.go.normerix.client.response.GetMagicContactsResponse;
import to.go.normerix.client.response.GetPinsResponse;
import to.go.normerix.client.response.PinResponse;
import to.go.normerix.client.response.UnpinResponse;
import to.go.ralmeno.store.SearchStore;
import to.go.ralmeno.store.SearchStoreContact;
import to.go.ralmeno.store.SearchStoreEntry;
import to.go.ralmeno.store.SearchStoreGroupMember;
import to.go.talbenor.TeamProfileService;
import to.talk.exception.CrashOnExceptionCallback;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.kvstore.BasicKVStore;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.event.Event;
import to.talk.utils.event.EventHandler;

public class SearchService
{
    private static final Logger _logger = LoggerFactory.getTrimmer(SearchService.class, "search");
    private static final String SEARCH_STORE = "search_store";
    private static final String KEY_LAST_MAGIC_LIST_SYNCED = "last_magic_list_sync_timestamp";
    private static final String KEY_LAST_MAGIC_LIST_VERSION = "version";
    private static final String KEY_LAST_MAGIC_LIST_CONTACT_COUNT = "contact_count";
    /**
     * Store version handed to BasicKVStore, taken from the newest Versions entry.
     */
    private static final int LAST_UPDATED_STORE_VERSION = Versions.ADD_CONTACT_COUNT.getVersionValue();
    /**
     * Dagger Lazy, so the store is created on the first get() and reused after that.
     */
    private final Lazy<SearchStore> _searchStore;
    private final Producer<ContactsService> _contactsService;
    private final Producer<GroupService> _groupService;
    private final HebeClient _hebeClient;
    private final BasicKVStore _lastUpdatedStore;
    private final String _appDomain;
    private final TeamProfileService _teamProfileService;
    private final SearchActionManager _searchActionManager;
    /**
     * Priority counter shared by getPins and pinChats: getPins resets it to 0, and each pinned
     * peer takes the next value, so later pins receive higher numbers.
     */
    private final AtomicInteger pinnedPriority = new AtomicInteger(0);
    private final Event<PinnedEventData> _onPinsUpdated = new Event<PinnedEventData>("pins-updated");


    public SearchService(Context context, SearchActionManager searchActionManager, Producer<ContactsService> contactsService, Producer<GroupService> groupService, String guid, final TeamProfileService teamProfileService, Lazy<SearchStore> searchStore, HebeClient hebeClient, String appDomain)
    {
        // Stores saved before ADD_CONTACT_COUNT hold no contact count, so the upgrade writes -1,
        // which getMagicListLastFetchCount returns until a later sync records a real count.
        _lastUpdatedStore = new BasicKVStore(context, guid, SEARCH_STORE, LAST_UPDATED_STORE_VERSION) {
            @Override
            public void onVersionUpdate(int oldVersion, int newVersion)
            {
                // The base upgrade runs first, then the contact-count default is added.
                super.onVersionUpdate(oldVersion, newVersion);
                if (oldVersion < Versions.ADD_CONTACT_COUNT.getVersionValue()) {
                    putLong(KEY_LAST_MAGIC_LIST_CONTACT_COUNT, -1);
                }
            }
        };
        _teamProfileService = teamProfileService;
        _searchStore = searchStore;
        _contactsService = contactsService;
        _groupService = groupService;
        _appDomain = appDomain;
        // The groups-updated handler is attached only inside the producer's success callback.
        _groupService.addCallback(new ProducerCallback<GroupService>() {
            @Override
            public void onSuccess(GroupService result)
            {
                result.addGroupsUpdatedHandler(getGroupsUpdatedHandler());
            }
        });
        _hebeClient = hebeClient;
        // Three subscriptions: added or updated contacts are upserted, deleted contacts are
        // removed by jid, and weight changes go straight to the store.
        _contactsService.addCallback(new ProducerCallback<ContactsService>() {
            @Override
            public void onSuccess(ContactsService result)
            {
                result.subscribeToContactsAddedOrUpdatedEvent(getContactUpdatedOrDeletedEventHandler());
                result.subscribeToContactsDeletedEvent(getContactDeletedEventHandler());
                result.subscribeToContactsWeightChangedEvent(getContactWeightUpdatedEventHandler());
            }
        });
        _searchActionManager = searchActionManager;
    }

    private EventHandler<List<Pair<Jid, Long>>> getContactWeightUpdatedEventHandler()
    {
        return new EventHandler<List<Pair<Jid,Long>>>() {
            @Override
            public void run(List<Pair<Jid, Long>> weightUpdate)
            {
                // A store failure is only logged at debug level, and the weight update is not
                // retried.
                CrashOnExceptionFutures.addCallback(_searchStore.get().updateRosterWeights(weightUpdate), new CrashOnExceptionCallback<Void>() {
                    @Override
                    public void success(Void t)
                    {
                        _logger.debug("Roster weights updated in search store successfully");
                    }

                    @Override
                    public void failure(Throwable t)
                    {
                        _logger.debug("Failed to update roster weights in search store");
                    }

                });
            }
        };
    }

    /**
     * Only opens from SEARCH raise the search action count; every other source is ignored.
     */
    public void handleChatPaneOpened(Jid jid, Source source)
    {
        _logger.debug("Chat pane opened for jid : {} , source : {} ", jid, source);
        switch (source) {
        case SEARCH:
            _searchActionManager.incrementCount(Collections.singleton(jid));
            break;
        default:
            //No action required
        }
    }

    /**
     * Runs the store query, then drops DM-restricted contact entries before the list reaches the
     * caller.
     */
    public ListenableFuture<List<SearchStoreEntry>> searchPattern(String pattern)
    {
        return CrashOnExceptionFutures.transform(_searchStore.get().searchQuery(pattern),
            new Function<List<SearchStoreEntry>, List<SearchStoreEntry>>() {
                @Override
                public List<SearchStoreEntry> apply(List<SearchStoreEntry> input) {
                    return filterDmRestrictedSearchStoreEntries(input);
                }
            });
    }

    /**
     * Delegates straight to the contacts service with no DM filtering, unlike searchPattern.
     */
    public ListenableFuture<List<ImportedContact>> searchNonChatContacts(String pattern)
    {
        return _contactsService.get().searchNonChatContacts(pattern);
    }

    /**
     * Filtering happens after the store applies count, so fewer than count entries can come back.
     */
    public ListenableFuture<List<SearchStoreEntry>> getTopSearchedItems(int count)
    {
        return CrashOnExceptionFutures.transform(_searchStore.get().getTopSearched(count),
            new Function<List<SearchStoreEntry>, List<SearchStoreEntry>>() {
                @Override
                public List<SearchStoreEntry> apply(List<SearchStoreEntry> input) {
                    return filterDmRestrictedSearchStoreEntries(input);
                }
            });
    }

    public ListenableFuture<List<ImportedContact>> getNonChatContactsAlphabetically(int count)
    {
        return _contactsService.get().getNonChatContactsAlphabetically(count);
    }

    public ListenableFuture<List<ContactWithPresence>> getAllContactsAlphabetically(int count)
    {
        return _contactsService.get().getChatContactsAlphabetically(count);
    }

    public ListenableFuture<List<ImportedContact>> getNonChatContactsOfDomainInAlphabeticalOrder(String domain, int count)
    {
        return _contactsService.get().getNonChatContactsOfDomainInAlphabeticalOrder(domain, count);
    }

    /**
     * The store receives the bare form of the group jid.
     */
    public ListenableFuture<List<SearchStoreGroupMember>> searchGroupMembers(Jid groupJid, String pattern, int limit, List<Affiliation> excludeAffiliations)
    {
        return _searchStore.get().searchGroupMembers(groupJid.getBareJid(), pattern, limit, excludeAffiliations);
    }

    public ListenableFuture<List<SearchStoreGroupMember>> getTopGroupMembers(Jid groupJid, int limit, List<Affiliation> excludeAffiliations)
    {
        return _searchStore.get().getTopGroupMembers(groupJid.getBareJid(), limit, excludeAffiliations);
    }

    private EventHandler<List<Contact>> getContactDeletedEventHandler()
    {
        return new EventHandler<List<Contact>>() {
            @Override
            public void run(List<Contact> input)
            {
                // Deletes one store entry per contact jid.
                for (Contact contact : input) {
                    _searchStore.get().deleteEntry(contact.getJid());
                }
            }
        };
    }

    public ListenableFuture<Void> incrementLastOpenedCounter(Jid jid)
    {
        return _searchStore.get().updateContactCounter(jid);
    }

    /**
     * Despite its name, this handles the added-or-updated event, upserting the whole list in one
     * store call.
     */
    private EventHandler<List<ContactWithPresence>> getContactUpdatedOrDeletedEventHandler()
    {
        return new EventHandler<List<ContactWithPresence>>() {
            @Override
            public void run(final List<ContactWithPresence> contactList)
            {
                insertOrUpdateContacts(contactList);
            }
        };
    }

    private EventHandler<UpdateGroupsResult> getGroupsUpdatedHandler()
    {
        return new EventHandler<UpdateGroupsResult>() {
            @Override
            public void run(final UpdateGroupsResult updateGroupsResult)
            {
                // A null result is ignored. Added or updated groups are upserted only when the
                // group service has cached details for them; groups without cached details are
                // skipped.
                if (updateGroupsResult != null) {
                    for (Jid groupJid : updateGroupsResult.getAddedOrUpdatedGroups()) {
                        Optional<GroupDetails> groupDetailsOptional = _groupService.get().getCachedGroupDetails(groupJid);
                        if (groupDetailsOptional.isPresent()) {
                            _searchStore.get().insertOrUpdateGroup(groupDetailsOptional.get());
                        }
                    }

                    // A removed group is not always dropped: it is deleted when
                    // shouldDeleteGroupFromSearch says so, otherwise its cached details are
                    // written back into the store.
                    for (UpdateGroupsResult.RemovedGroup groupData : updateGroupsResult.getRemovedGroups()) {
                        Jid groupJid = groupData.getJid();
                        Optional<GroupDetails> groupDetailsOptional = _groupService.get().getCachedGroupDetails(groupJid);
                        // The check returns true for null details, so the get() in the else branch
                        // only runs when details are present.
                        if (shouldDeleteGroupFromSearch(groupDetailsOptional.orNull())) {
                            _searchStore.get().deleteEntry(groupJid);
                        }
                        else {
                            _searchStore.get().insertOrUpdateGroup(groupDetailsOptional.get());
                        }
                    }
                }
            }

            // Any one condition removes the group: the user is a guest, there are no cached
            // details, the group type is CLOSE, or the group is restricted and its criteria are
            // not fulfilled. The null test must come before the getGroupConfig calls.
            private boolean shouldDeleteGroupFromSearch(GroupDetails groupDetails)
            {
                return _teamProfileService.isUserGuest() ||
                    groupDetails == null ||
                    groupDetails.getGroupConfig().getGroupType() == GroupConfig.GroupType.CLOSE ||
                    (groupDetails.getGroupConfig().isRestricted() && !_groupService.get().isCriteriaFulfilled(groupDetails.getGroupConfig()));
            }
        };
    }

    public void refreshSearchActionData()
    {
        _searchActionManager.flushStoredData();
    }

    /**
     * Does nothing while the last recorded sync is within fifteen minutes. The request carries the
     * locally stored version.
     */
    public void refreshMagicList() {
        if (shouldFetchMagicList()) {
            _logger.debug("App in foreground, updating magic lists");
            CrashOnExceptionFutures.addCallback(_hebeClient.makeRequest(new GetMagicContactsRequest(_teamProfileService.getAuthToken(), _teamProfileService.getGuid(), _teamProfileService.getUserJid().getBareJid(), _lastUpdatedStore.getLong(KEY_LAST_MAGIC_LIST_VERSION))), new CrashOnExceptionCallback<GetMagicContactsResponse>() {
                @Override
                public void success(final GetMagicContactsResponse result)
                {
                    _logger.debug("Magic list update received, updating local list");
                    // Returning here also leaves the sync timestamp unchanged, so the next call
                    // within fifteen minutes fetches again.
                    if (result.getVersion() == _lastUpdatedStore.getLong(KEY_LAST_MAGIC_LIST_VERSION)) {
                        return; // Local list already has this version
                    }
                    // Groups are told apart by the group domain prefix joined to the app domain.
                    CrashOnExceptionFutures.addCallback(_searchStore.get().updateMagicList(result, _appDomain, Jid.getGroupsDomainPrefix() + _appDomain), new FutureCallback<Void>() {
                        @Override
                        public void onSuccess(Void result2)
                        {
                            // The count is rewritten only when the version changed, as buddies
                            // plus groups; 12 buddies and 3 groups store 15. The timestamp and
                            // version are saved only here, so if updating the store fails, neither
                            // changes and the next call retries.
                            if (_lastUpdatedStore.getLong(KEY_LAST_MAGIC_LIST_VERSION) != result.getVersion()) {
                                _lastUpdatedStore.putLong(KEY_LAST_MAGIC_LIST_CONTACT_COUNT, result.getBuddies().size() + result.getGroups().size());
                            }
                            _lastUpdatedStore.putLong(KEY_LAST_MAGIC_LIST_SYNCED, System.currentTimeMillis());
                            _lastUpdatedStore.putLong(KEY_LAST_MAGIC_LIST_VERSION, result.getVersion());
                        }

                        @Override
                        public void onFailure(Throwable t)
                        {
                            _logger.warn("Failed to fetch magic list", t);
                        }
                    });
                }

                @Override
                public void failure(Throwable e)
                {
                    _logger.warn("Failed to update magic list weights : {}", e);
                }
            });
        }
    }

    /**
     * The whole list is upserted in one store call; a failure is logged at error level and not
     * retried.
     */
    private void insertOrUpdateContacts(final List<ContactWithPresence> contactList)
    {
        CrashOnExceptionFutures.addCallback(_searchStore.get().insertOrUpdateContact(contactList), new CrashOnExceptionCallback<Void>() {
            @Override
            public void success(Void t)
            {
                _logger.debug("Contact list inserted/updated : {}", contactList.size());
            }

            @Override
            public void failure(Throwable t)
            {
                _logger.error("Failed to insert/update contacts : {} ", t);
            }

        });
    }

    private boolean shouldFetchMagicList()
    {
        return hasTimeElapsed(_lastUpdatedStore.getLong(KEY_LAST_MAGIC_LIST_SYNCED), TimeUnit.MINUTES.toMillis(15));
    }

    private static boolean hasTimeElapsed(long lastTimeMillis, long intervalMillis)
    {
        // The comparison is strict, so exactly fifteen minutes after the last sync still counts as
        // too soon.
        return System.currentTimeMillis() - lastTimeMillis > intervalMillis;
    }

    /**
     * Invoked by pinChats and unpinChats only when the server request fails.
     */
    public interface PinErrorListener {
        void onError();
    }


    public void addPinsAddedEventHandler(EventHandler<PinnedEventData> _pinsUpdated)
    {
        _onPinsUpdated.addEventHandler(_pinsUpdated);
    }

    /**
     * Rebuilds the full pin set: the counter restarts at 0 and peers get 1, 2, 3 in response
     * order. The event carries an extra true flag that the pin and unpin events omit.
     */
    public void getPins()
    {
        CrashOnExceptionFutures.addCallback(_hebeClient.makeRequest(new GetPinsRequest(_teamProfileService.getAuthToken(), _teamProfileService.getGuid())),
            new FutureCallback<GetPinsResponse>() {
                @Override
                public void onSuccess(GetPinsResponse pins)
                {
                    pinnedPriority.set(0);
                    Map<String, Integer> peersToPins = new HashMap<String, Integer>();
                    for(String peer : pins.getPinnedPeers()) {
                        // The getPins response carries no priority, so it is derived from the order of the returned peers
                        peersToPins.put(peer, pinnedPriority.incrementAndGet());
                    }
                    _onPinsUpdated.raiseEvent(new PinnedEventData(peersToPins, true));
                }

                @Override
                public void onFailure(Throwable t)
                {
                    SearchService._logger.warn("getPins call failed", t);
                }
            });
    }

    /**
     * On success, peerList is reversed in place, so the caller's list is reordered, and peers take
     * the next counter values. With the counter at 3, pinning [a, b] gives b 4 and a 5.
     */
    public void pinChats(final List<String> peerList, final PinErrorListener pinErrorListener)
    {
        CrashOnExceptionFutures.addCallback(_hebeClient.makeRequest(new PinRequest(_teamProfileService.getAuthToken(), _teamProfileService.getGuid(), peerList)), new FutureCallback<PinResponse>() {
            @Override
            public void onSuccess(PinResponse pins)
            {
                Map<String, Integer> peersToPins = new HashMap<String, Integer>();

                // Reverse it, since last pinned element should get 1st priority
                Collections.reverse(peerList);

                for(String peer : peerList) {
                    peersToPins.put(peer, pinnedPriority.incrementAndGet());
                }

                // Removed peers are written after the pinned ones, so a peer that is both
                // requested and reported removed ends at 0.
                for(String peer : pins.getRemovedPeers()) {
                    peersToPins.put(peer, 0);
                }

                _onPinsUpdated.raiseEvent(new PinnedEventData(peersToPins));
            }

            @Override
            public void onFailure(Throwable t)
            {
                SearchService._logger.warn("pin call failed", t);
                pinErrorListener.onError();
            }
        });
    }

    /**
     * Every requested peer maps to 0. The counter is untouched and the response body is not read.
     */
    public void unpinChats(final List<String> peerList, final PinErrorListener pinErrorListener)
    {
        CrashOnExceptionFutures.addCallback(_hebeClient.makeRequest(new UnpinRequest(_teamProfileService.getAuthToken(), _teamProfileService.getGuid(), peerList)), new FutureCallback<UnpinResponse>() {
            @Override
            public void onSuccess(UnpinResponse pins)
            {
                Map<String, Integer> peersToPins = new HashMap<String, Integer>();

                for(String peer : peerList) {
                    peersToPins.put(peer, 0);
                }

                _onPinsUpdated.raiseEvent(new PinnedEventData(peersToPins));
            }

            @Override
            public void onFailure(Throwable t)
            {
                SearchService._logger.warn("unpin call failed", t);
                pinErrorListener.onError();
            }
        });
    }

    /**
     * Returns -1 for a store upgraded from the version without a count, until a sync records one.
     */
    public long getMagicListLastFetchCount()
    {
        return _lastUpdatedStore.getLong(KEY_LAST_MAGIC_LIST_CONTACT_COUNT);
    }

    /**
     * Reads the DM and admin flags once per call. Non-contact entries always pass. A contact
     * passes when DMs are not blocked, the user is an admin, or the contact itself is an admin;
     * with DMs blocked for a non-admin user, only admin contacts remain.
     */
    private List<SearchStoreEntry> filterDmRestrictedSearchStoreEntries(List<SearchStoreEntry> entryList) {
        boolean isDmBlocked = _teamProfileService.isDmBlocked();
        boolean isAdmin = _teamProfileService.isUserAdmin();

        List<SearchStoreEntry> filteredList = new ArrayList<SearchStoreEntry>(entryList.size());
        for(SearchStoreEntry entry : entryList) {
            if (entry instanceof SearchStoreContact) {
                // Filter DM if isDmBlocked and not admin and not contact admin
                if (!isDmBlocked || isAdmin || entry.isAdmin()) {
                    filteredList.add(entry);
                }
            } else {
                filteredList.add(entry);
            }
        }

        return filteredList;
    }

    /**
     * Store schema versions; the newest one sets LAST_UPDATED_STORE_VERSION, and the upgrade step
     * for each version lives in onVersionUpdate.
     */
    private static enum Versions
    {
        INITIAL(1),
        ADD_CONTACT_COUNT(2);

        private final int _versionValue;

        private Versions(int versionValue)
        {
            _versionValue = versionValue;

        }

        public int getVersionValue()
        {
            return _versionValue;
        }
    }
}
