/*
 * Keeps an in-memory copy of a user's chat contacts and their presences in front of ContactsStore,
 * the database-backed store, and keeps the two in step as data is written. The first call that
 * needs the cache starts a one-time load of all chat contacts and presences. Writes that depend on
 * the cache are queued behind that load through scheduleAfterCacheInitialization. Imported-contact
 * queries, cursors and MRS lookups go straight to the store. Reads by jid answer from the cache
 * when they can, and otherwise fall back to the store, filling the cache as results arrive.
 */
package to.go.zentarel.store;

import android.content.Context;
import android.database.Cursor;
import android.util.Pair;

import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import olympus.clients.commons.businessObjects.EmailId;
import olympus.clients.commons.businessObjects.Jid;

import to.go.welroro.client.businessObjects.Bot;
import to.go.zentarel.businessObjects.Contact;
import to.go.zentarel.businessObjects.ContactWithPresence;
import to.go.zentarel.businessObjects.ImportedContact;
import to.go.zentarel.businessObjects.MRSContact;
import to.go.obvelix.client.response.PresenceInfo;
import to.talk.exception.CrashOnExceptionCallback;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class CachingContactsStore implements IContactsStore
{
    private static final Logger _logger = LoggerFactory.getTrimmer(CachingContactsStore.class, "contact");

    /**
     * Written by init() and read by other threads in scheduleAfterCacheInitialization, hence
     * volatile. It stays null until the first init() call.
     */
    private volatile ListenableFuture<Void> _cacheInitializationFuture;

    private final ContactsStore _store;
    /**
     * Guards init() so the cache is loaded from the store at most once unless a load fails, even
     * when many callers race to trigger it.
     */
    private final AtomicBoolean _cacheInitialized = new AtomicBoolean(false);

    /**
     * Cached contacts keyed by jid. They come from the initial load, from store reads on cache
     * misses and from writes, and are removed when the store reports deletions or when bots are
     * replaced.
     */
    private final ConcurrentHashMap<Jid, Contact> _contactsCacheMap = new ConcurrentHashMap<>(10);
    /**
     * Latest known presence per jid, kept apart from contacts so that a presence can be held for a
     * jid that has no cached contact.
     */
    private final ConcurrentHashMap<Jid, PresenceInfo> _presenceCacheMap = new ConcurrentHashMap<>(10);

    /**
     * Deferred work that reads or writes the cache. scheduleAfterCacheInitialization runs it only
     * once the initial load is over, and any exception it throws reaches the caller as a failed
     * future.
     */
    interface PostInitialisationScheduler<T>
    {
        ListenableFuture<T> apply() throws Exception;
    }

    /**
     * Each instance owns its own ContactsStore for the given user jid; nothing is loaded until
     * init() or a method that waits for the cache is called.
     */
    public CachingContactsStore(Context context, final String userJid)
    {
        _store = new ContactsStore(context, userJid);
    }

    /**
     * Only the first call starts loading, unless that load fails. getAndSet flips the flag
     * atomically, so concurrent callers cannot start a second load.
     */
    public synchronized void init()
    {
        if (!_cacheInitialized.getAndSet(true)) {
            _cacheInitializationFuture = initializeCache();
        }
    }

    @Override
    public ListenableFuture<Long> insertIfAbsent(final Contact contact)
    {
        return scheduleAfterCacheInitialization(new PostInitialisationScheduler<Long>() {
            @Override
            public ListenableFuture<Long> apply() throws Exception
            {
                // putIfAbsent tests and claims the jid in the cache in one step, so a second
                // insert for the same jid returns 0 without touching the store. The contact is
                // cached before the store write finishes and is not removed if that write fails.
                if (_contactsCacheMap.putIfAbsent(contact.getJid(), contact) != null) {
                    return Futures.immediateFuture(0L);
                }
                return _store.insertIfAbsent(contact);
            }
        });
    }

    @Override
    public ListenableFuture<Long> insertContactOrReplaceIfEmptyId(final Contact contact)
    {
        return scheduleAfterCacheInitialization(new PostInitialisationScheduler<Long>() {
            @Override
            public ListenableFuture<Long> apply() throws Exception
            {
                // The cache is updated only after the store reports a non-zero result, so a zero
                // result or a failed write leaves the cached contact as it was.
                ListenableFuture<Long> longListenableFuture = _store.insertContactOrReplaceIfEmptyId(contact);
                CrashOnExceptionFutures.addCallback(longListenableFuture, new FutureCallback<Long>() {
                    @Override
                    public void onSuccess(Long result)
                    {
                        if (result != 0) {
                            _contactsCacheMap.put(contact.getJid(), contact);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t)
                    {
                        _logger.warn("Failed to insert contact or replace if empty id for jid: {}", contact.getJid(), t);
                    }
                });

                return longListenableFuture;
            }
        });

    }

    /**
     * A cache hit completes at once. On a miss the contact is read from the store, which also
     * caches it. The returned value is then read back from the cache rather than taken from the
     * store's result, and is null when nothing is cached for the jid.
     */
    public ListenableFuture<ContactWithPresence> getContactForJid(final Jid jid)
    {
        Contact contact = _contactsCacheMap.get(jid);
        if (contact != null) {
            return Futures.immediateFuture(getContactWithPresence(contact, jid));
        }

        ListenableFuture<Contact> contactFuture = getContactFromStore(jid);
        return CrashOnExceptionFutures.transform(contactFuture, new Function<Contact, ContactWithPresence>() {
            @Override
            public ContactWithPresence apply(Contact contact)
            {
                return getContactWithPresence(_contactsCacheMap.get(jid), jid);
            }
        });
    }

    /**
     * Pairs a contact with its cached presence, which may be null; a null contact gives null
     * rather than a wrapper.
     */
    private ContactWithPresence getContactWithPresence(Contact contact, Jid jid)
    {
        PresenceInfo presenceInfo = _presenceCacheMap.get(jid);
        return (contact != null) ? new ContactWithPresence(contact, presenceInfo) : null;
    }

    /**
     * Only a non-null result is cached, and putIfAbsent keeps any entry another write added
     * meanwhile. Failures are logged and still passed on through the returned future.
     */
    private ListenableFuture<Contact> getContactFromStore(final Jid jid)
    {
        ListenableFuture<Contact> contactFuture = _store.getContactForJid(jid);
        CrashOnExceptionFutures.addCallback(contactFuture, new FutureCallback<Contact>() {
            @Override
            public void onSuccess(Contact contact)
            {
                if (contact!= null) {
                    _contactsCacheMap.putIfAbsent(jid, contact);
                }
            }

            @Override
            public void onFailure(Throwable t)
            {
                _logger.error("Failed to fetch {} from db.", jid, t);
            }
        });
        return contactFuture;
    }

    /**
     * Never waits. On a miss it returns absent and starts a background store read whose result
     * lands in the cache, so a later call for the same jid can hit.
     */
    public Optional<ContactWithPresence> getCachedContactForJid(final Jid jid)
    {
        Contact contact = _contactsCacheMap.get(jid);
        PresenceInfo info = _presenceCacheMap.get(jid);
        ContactWithPresence cwp = null;
        if (contact == null) {
            getContactFromStore(jid);
        } else {
            cwp = new ContactWithPresence(contact, info);
        }
        return Optional.fromNullable(cwp);
    }

    public ListenableFuture<List<Contact>> getAllCachedContacts()
    {
        return scheduleAfterCacheInitialization(new PostInitialisationScheduler<List<Contact>>() {
            @Override
            public ListenableFuture<List<Contact>> apply() throws Exception
            {
                // Copies the values so the caller gets a snapshot that later cache writes do not
                // change.
                return Futures.immediateFuture(new ArrayList<>(_contactsCacheMap.values()));
            }
        });
    }

    @Override
    public ListenableFuture<Integer> deleteImportedContact(String importedContactId)
    {
        //Does not wait for cache initialization.
        return _store.deleteImportedContact(importedContactId);
    }

    public ListenableFuture<UpdateContactsResult> updateContacts(final List<Pair<Jid, Long>> weightUpdateContacts,
                                                                 final List<MRSContact> toBeAddedOrUpdated,
                                                                 final List<String> toBeDeleted,
                                                                 final List<ImportedContact> importedContacts,
                                                                 final boolean shouldResetAllContactWeights)
    {
        return scheduleAfterCacheInitialization(new PostInitialisationScheduler<UpdateContactsResult>() {
            @Override
            public ListenableFuture<UpdateContactsResult> apply() throws Exception
            {
                // The cache is brought up to date before the store write starts, so readers see
                // the new data at once. Bots are dropped from the caller's list first, which also
                // keeps them out of the store update.
                removeBotsFromContactsList(toBeAddedOrUpdated);
                for (Contact contact : toBeAddedOrUpdated) {
                    //add/ replace contacts to cache
                    _contactsCacheMap.put(contact.getJid(), contact);
                }

                // Resetting runs before the per-jid weights. With both, each listed cached jid
                // ends with its given weight and every other cached contact ends with 0.
                if (shouldResetAllContactWeights) {
                    resetAllContactWeights();
                }

                updateContactWeights();

                ListenableFuture<UpdateContactsStoreResult> updateContactsResultFuture = _store.updateContacts(weightUpdateContacts, toBeAddedOrUpdated, toBeDeleted, importedContacts, shouldResetAllContactWeights);
                // After the store write, updated contacts are paired with their cached presences
                // and deleted contacts are removed from the cache; the weight list is passed
                // through unchanged.
                return Futures.transform(updateContactsResultFuture, new Function<UpdateContactsStoreResult, UpdateContactsResult>() {
                    @Override
                    public UpdateContactsResult apply(UpdateContactsStoreResult updateContactsResult)
                    {
                        List<ContactWithPresence> contactsWithPresenceUpdated = new ArrayList<>(updateContactsResult.getContactsUpdated().size());
                        for (Contact contact : updateContactsResult.getContactsUpdated()) {
                            contactsWithPresenceUpdated.add(
                                    new ContactWithPresence(contact, _presenceCacheMap.get(contact.getJid())));
                        }

                        for (Contact contact : updateContactsResult.getContactsDeleted()) {
                            Jid jid = contact.getJid();
                            _contactsCacheMap.remove(jid);
                        }

                        return new UpdateContactsResult(contactsWithPresenceUpdated,
                                updateContactsResult.getContactsDeleted(),
                                updateContactsResult.getWeightUpdateContacts());
                    }
                });
            }

            private void resetAllContactWeights()
            {
                // ConcurrentHashMap iterators tolerate puts during iteration, and only existing
                // keys are rewritten here, so no entry is added or skipped.
                for (Map.Entry<Jid, Contact> entrySet : _contactsCacheMap.entrySet()) {
                    Jid key = entrySet.getKey();
                    Contact value = entrySet.getValue();

                    _contactsCacheMap.put(key, value.updateWeightForContact(0L));
                }
            }

            private void updateContactWeights()
            {
                // Weights are set only for jids already in the cache. For example, a pair for an
                // uncached jid is skipped here but still reaches the store update, which receives
                // the full list.
                for (Pair<Jid, Long> weightUpdateContact : weightUpdateContacts) {
                    Contact obj = _contactsCacheMap.get(weightUpdateContact.first);
                    if (obj != null) {
                        _contactsCacheMap.put(weightUpdateContact.first, obj.updateWeightForContact(weightUpdateContact.second));
                    }
                }
            }

            private void removeBotsFromContactsList(List<MRSContact> toBeAddedOrUpdated)
            {
                for (Iterator<MRSContact> itr = toBeAddedOrUpdated.iterator(); itr.hasNext(); ) {
                    MRSContact contact = itr.next();
                    // A contact counts as a bot only if its cached entry is one, so a bot not yet
                    // in the cache passes through. The list is changed in place through its
                    // iterator, so when a bot is found the list must support removal.
                    boolean isBot = _contactsCacheMap.containsKey(contact.getJid()) && _contactsCacheMap.get(contact.getJid()).isBot();
                    if (isBot) {
                        itr.remove();
                    }
                }
            }
        });
    }

    @Override
    public ListenableFuture<List<ImportedContact>> searchNonChatContacts(String query)
    {
        //Does not wait for cache initialization.
        ListenableFuture<List<ImportedContact>> listListenableFuture = _store.searchNonChatContacts(query);
        return filterInvalidImportedContacts(listListenableFuture);
    }

    @Override
    public ListenableFuture<List<ContactWithPresence>>
    getChatContactsAlphabetically(int limit, boolean includeDeleted, boolean excludeDeactivated)
    {
        //Does not wait for cache initialization.
        return _store.getChatContactsAlphabetically(limit, includeDeleted, excludeDeactivated);
    }

    @Override
    public ListenableFuture<List<ImportedContact>> getNonChatContactsAlphabetically(int limit)
    {
        //Does not wait for cache initialization.
        ListenableFuture<List<ImportedContact>> nonChatContacts = _store.getNonChatContactsAlphabetically(limit);
        return filterInvalidImportedContacts(nonChatContacts);
    }

    @Override
    public ListenableFuture<List<ImportedContact>> getNonChatContactsOfDomainInAlphabeticalOrder(String domain, int limit)
    {
        //Does not wait for cache initialization.
        ListenableFuture<List<ImportedContact>> listListenableFuture = _store.getNonChatContactsOfDomainInAlphabeticalOrder(domain, limit);
        return filterInvalidImportedContacts(listListenableFuture);
    }

    //remove any contacts which have invalid email id
    private ListenableFuture<List<ImportedContact>> filterInvalidImportedContacts(ListenableFuture<List<ImportedContact>> listListenableFuture)
    {
        return Futures.transform(
                listListenableFuture,
                new Function<List<ImportedContact>, List<ImportedContact>>() {
                    @Override
                    public List<ImportedContact> apply(List<ImportedContact> input)
                    {
                        // Order is kept, and a failed store future fails the result in the same
                        // way.
                        List<ImportedContact> importedContactList = new ArrayList<>(input.size());
                        for (ImportedContact importedContact : input) {
                            if (EmailId.isValid(importedContact.getEmail())) {
                                importedContactList.add(importedContact);
                            }
                        }
                        return importedContactList;
                    }
                });
    }


    /**
     * Stores the given bots in place of the old ones, replaces the cached bots with them
     * and returns the bots that are no longer present.
     */
    public ListenableFuture<UpdateContactsResult> insertBots(final List<Bot> bots, final String domain)
    {
        // Completed with the result on success. When the store update fails, this future fails
        // with the same error.
        final SettableFuture<UpdateContactsResult> retValue = SettableFuture.create();
        // Unlike the other writes, this does not wait for the cache load, and the cache is touched
        // only after the store update succeeds.
        ListenableFuture<Void> listenableFuture = _store.updateBots(bots, domain);
        CrashOnExceptionFutures.addCallback(listenableFuture, new CrashOnExceptionCallback<Void>() {
            @Override
            public void success(Void result)
            {
                // remove all old bots
                List<Contact> deletedBots = getDeletedBots(bots, domain);
                removeOldBots();

                // add all new bots to cache
                List<Contact> contacts = addOrUpdateBotsInCache(bots, domain);
                List<ContactWithPresence> contactWithPresences = new ArrayList<>();
                for (Contact contact : contacts) {
                    contactWithPresences.add(new ContactWithPresence(contact, null));
                }

                // New bots carry no presence, and a bot update never changes weights, so the
                // weight list is empty.
                retValue.set(new UpdateContactsResult(contactWithPresences, deletedBots, new ArrayList<Pair<Jid, Long>>()));
            }

            private void removeOldBots()
            {
                Iterator<Map.Entry<Jid, Contact>> iter = _contactsCacheMap.entrySet().iterator();

                while (iter.hasNext()) {
                    Map.Entry<Jid, Contact> next = iter.next();
                    Contact contact = next.getValue();
                    if (contact.isBot()) {
                        iter.remove();
                    }
                }
            }

            private List<Contact> getDeletedBots(List<Bot> bots, String domain)
            {
                List<Contact> deletedBots = new ArrayList<>();
                Set<Jid> jids = new HashSet<>(bots.size());
                for (Bot bot : bots) {
                    // Jids are built the same way as in addOrUpdateBotInCache, so the set lookups
                    // match the cached keys.
                    Jid jid = new Jid(bot.getGuid(), domain, null);
                    jids.add(jid);
                }

                for (Map.Entry<Jid, Contact> entry : _contactsCacheMap.entrySet()) {
                    Jid jid = entry.getKey();
                    Contact contact = entry.getValue();

                    if (contact.isBot() && !jids.contains(jid)) {
                        deletedBots.add(contact);
                    }
                }

                return deletedBots;
            }

            @Override
            public void failure(Throwable t)
            {
                _logger.debug("Unable to update bots in contacts store", t);
                // The cache is left as it was when the store update fails.
                retValue.setException(t);
            }
        });

        return retValue;
    }

    private List<Contact> addOrUpdateBotsInCache(List<Bot> bots, String domain)
    {
        List<Contact> contacts = new ArrayList<>(bots.size());
        for (Bot bot : bots) {
            contacts.add(addOrUpdateBotInCache(bot, domain));
        }

        return contacts;
    }

    private Contact addOrUpdateBotInCache(Bot bot, String domain)
    {
        // The jid comes from the bot's guid and the domain, and the put replaces any cached entry
        // for that jid.
        Jid jid = new Jid(bot.getGuid(), domain, null);
        Contact contact = new Contact(bot.getName(), null, bot.getAvatarUrl(), jid, null, null, Contact.Subscription.both, Collections.emptyList(), false, false, false, false, true, false, false, bot, 0L);
        _contactsCacheMap.put(jid, contact);

        return contact;
    }

    public ListenableFuture<ContactWithPresence> insertOrUpdateBot(final Bot bot, final String domain)
    {
        ListenableFuture<Long> listenableFuture = _store.insertOrUpdateBot(bot, domain);
        // The store's Long result is ignored. Once the write succeeds, the bot is cached and
        // returned with no presence; a failed write skips the cache update.
        return CrashOnExceptionFutures.transform(listenableFuture, new Function<Long, ContactWithPresence>() {
            @Override
            public ContactWithPresence apply(Long input)
            {
                return new ContactWithPresence(addOrUpdateBotInCache(bot, domain), null);
            }
        });
    }

    @Override
    public ListenableFuture<MRSContact> getMRSContactForJid(Jid jid)
    {
        // We do not cache mrs contacts
        return _store.getMRSContactForJid(jid);
    }

    @Override
    public Cursor getContactsCursor(boolean includeDeleted, boolean excludeDeactivated)
    {
        return _store.getContactsCursor(includeDeleted, excludeDeactivated);
    }

    @Override
    public ListenableFuture<Boolean> isNonChatContactPresent(String email)
    {
        return _store.isNonChatContactPresent(email);
    }

    public ListenableFuture<List<ContactWithPresence>> insertPresences(final List<PresenceInfo> infos)
    {
        return scheduleAfterCacheInitialization(new PostInitialisationScheduler<List<ContactWithPresence>>() {
            @Override
            public ListenableFuture<List<ContactWithPresence>> apply() throws Exception
            {
                // The store write comes first, and the cache is compared and updated only after it
                // succeeds.
                ListenableFuture<Void> updateDbResultFuture = _store.insertPresences(infos);
                return Futures.transform(updateDbResultFuture, new Function<Void, List<ContactWithPresence>>() {
                    @Override
                    public List<ContactWithPresence> apply(Void input)
                    {
                        List<ContactWithPresence> resultList = new ArrayList<>();
                        for (PresenceInfo presenceInfo : infos) {
                            Jid jid = presenceInfo.getJid();
                            Contact contact = _contactsCacheMap.get(jid);
                            PresenceInfo cachedPresenceInfo = _presenceCacheMap.get(jid);
                            // A change is reported only for a jid with a cached contact whose new
                            // presence differs from the cached one. The cache is written after the
                            // comparison, so if one list holds the same presence twice for a jid,
                            // only the first can be reported. Presences for jids with no cached
                            // contact are still cached.
                            if ((_contactsCacheMap.get(presenceInfo.getJid()) != null) && !presenceInfo.equals(cachedPresenceInfo)) {
                                resultList.add(new ContactWithPresence(contact, presenceInfo));
                            }
                            _presenceCacheMap.put(presenceInfo.getJid(), presenceInfo);
                        }
                        return resultList;
                    }
                });
            }
        });
    }

    private ListenableFuture<Void> initializeCache()
    {
        final SettableFuture<Void> future = SettableFuture.create();
        // Contacts and presences are read in parallel. allAsList keeps argument order, so index 0
        // holds the contacts and index 1 the presences, and it fails if either read fails.
        CrashOnExceptionFutures.addCallback(Futures.allAsList(_store.getChatContacts(),
                        _store.getPresences()),
                new FutureCallback<List<?>>() {
                    @Override
                    public void onSuccess(List<?> result)
                    {
                        _logger.warn("Fetched contacts and presences from store");
                        @SuppressWarnings("unchecked")
                        List<Contact> contacts = (List<Contact>) result.get(0);
                        @SuppressWarnings("unchecked")
                        List<PresenceInfo> presences = (List<PresenceInfo>) result.get(1);
                        for (Contact contact : contacts) {
                            // putIfAbsent keeps entries that writes or store reads added while the
                            // load was running, so older database rows do not overwrite them.
                            _contactsCacheMap.putIfAbsent(contact.getJid(), contact);
                        }
                        for (PresenceInfo presenceInfo : presences) {
                            _presenceCacheMap.putIfAbsent(presenceInfo.getJid(), presenceInfo);
                        }
                        future.set(null);
                    }

                    @Override
                    public void onFailure(Throwable t)
                    {
                        _logger.warn("Failure in getting contacts and presences from store: {}", t);
                        // Clearing the flag before failing the future lets the next init() start a
                        // new load.
                        _cacheInitialized.set(false);
                        future.setException(t);
                    }
                });
        return future;
    }

    private <T> ListenableFuture<T> scheduleAfterCacheInitialization(final PostInitialisationScheduler<T> postInitialisationScheduler)
    {
        init();
        // While the load is running, the work is chained behind it and is not run if the load
        // fails; the returned future then fails with the load's error. After a successful load the
        // work runs on the calling thread. A failed load has reset the flag, so the init() call
        // above starts a new load and the work waits for it.
        if (_cacheInitializationFuture != null && !_cacheInitializationFuture.isDone()) {
            return Futures.transform(_cacheInitializationFuture, new AsyncFunction<Void, T>() {
                @Override
                public ListenableFuture<T> apply(Void input) throws Exception
                {
                    return postInitialisationScheduler.apply();
                }
            });
        } else {
            // Exceptions from the work are returned as a failed future instead of being thrown to
            // the caller.
            try {
                return postInitialisationScheduler.apply();
            } catch (Exception e) {
                return Futures.immediateFailedFuture(e);
            }
        }
    }
}
