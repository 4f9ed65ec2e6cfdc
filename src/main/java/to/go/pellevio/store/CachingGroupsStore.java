/*
 * Keeps in-memory copies of group details, criteria and group member lists in front of a
 * GroupsStore, and writes each change through to that store. Most operations go through
 * scheduleAfterInitialPopulation, which calls init and then submits the work to a single-thread
 * executor. The population task that init submits therefore runs before any task queued after it.
 * Direct reads of group details and criteria check the maps on the caller's thread and fall back
 * to the store on a miss, and the getCached methods return whatever is present without waiting.
 * Member lists are not loaded at init; they are cached on first read.
 */
package to.go.pellevio.store;

import android.content.Context;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import olympus.clients.commons.businessObjects.Jid;

import to.go.pellevio.businessObjects.Affiliation;
import to.go.pellevio.businessObjects.Criteria;
import to.go.pellevio.businessObjects.GroupConfig;
import to.go.pellevio.businessObjects.GroupDetails;
import to.go.pellevio.businessObjects.GroupMember;
import to.go.pellevio.businessObjects.NotifyOn;
import to.talk.exception.CrashOnExceptionCallable;
import to.talk.exception.CrashOnExceptionRunnable;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class CachingGroupsStore implements IGroupsStore
{
    private final static Logger _logger = LoggerFactory.getTrimmer(CachingGroupsStore.class, "groups");

    private final GroupsStore _groupsStore;
    /**
     * Member lists keyed by group jid. The map is synchronized because getCachedGroupMember reads
     * it on the caller's thread while executor tasks write it. It is filled only by
     * getGroupMembers on a miss, and by addOrUpdateGroupMembers when an entry already exists.
     */
    private final Map<Jid, List<GroupMember>> _groupMembersMap;
    /**
     * Group details keyed by group jid. It is concurrent because getGroupDetails and the getCached
     * methods read it outside the executor. Writes happen on the executor thread, during
     * population and in the update tasks.
     */
    private final ConcurrentHashMap<Jid, GroupDetails> _groupsMap;
    /**
     * Criteria keyed by criteria id. It is filled at population and by addCriteria, and no shown
     * code removes entries.
     */
    private final ConcurrentHashMap<String, Criteria> _criteriaIdToCriteriaMap;

    /**
     * A single thread, so queued tasks run one at a time in submission order, and each sees the
     * cache state left by earlier tasks.
     */
    private final ListeningScheduledExecutorService _executor;
    private final AtomicBoolean _cacheInitialized;

    public CachingGroupsStore(Context context, String store)
    {
        _groupMembersMap = Collections.synchronizedMap(new HashMap<Jid, List<GroupMember>>(10));
        _executor = MoreExecutors.listeningDecorator(Executors.newSingleThreadScheduledExecutor(
                new ThreadFactoryBuilder().setNameFormat("cachingGroupStore-%d").build()));
        _groupsStore = new GroupsStore(context, store);
        _cacheInitialized = new AtomicBoolean(false);
        _groupsMap = new ConcurrentHashMap<>(10);
        _criteriaIdToCriteriaMap = new ConcurrentHashMap<>(5);
    }

    /**
     * One time initialization.
     * Must be called before accessing the cache.
     */
    public void init()
    {
        // getAndSet lets exactly one caller submit the population task, even when calls race. The
        // flag is set before that task finishes, so later callers do not wait for it. They rely on
        // executor ordering instead, and a failed population is never retried.
        if (!_cacheInitialized.getAndSet(true)) {
            getGroupsAndCriteriaFromStoreAndPopulateCache();
        }
    }

    @Override
    public ListenableFuture updateGroupNotificationPreference(final Jid groupJid, final NotifyOn notifyOn)
    {
        return scheduleAfterInitialPopulation(new CrashOnExceptionRunnable()
        {
            @Override
            public void onRun()
            {
                // The cached instance is changed in place, so holders of that object see the new
                // value. A group that is not cached is updated only in the store.
                GroupDetails groupDetails = _groupsMap.get(groupJid);
                if (groupDetails != null) {
                    groupDetails.setNotifyOn(notifyOn);
                    _groupsMap.put(groupJid, groupDetails);
                }
                _groupsStore.updateGroupNotificationPreference(groupJid, notifyOn);
            }
        });
    }

    /**
     * Runs on the executor thread, inside applyGroupDetailsPatch. Cache removals and the cache
     * puts below take effect at once.
     */
    private void updateGroupDetails(final List<GroupDetails> groupsToUpdate, final List<Jid> jidsToRemove)
    {
        // Removals run before puts, so a jid found in both lists ends up cached.
        for (Jid jid : jidsToRemove) {
            _groupsMap.remove(jid);
        }

        final List<GroupDetails> groupDetailList = new ArrayList<>(groupsToUpdate.size());
        for (final GroupDetails groupDetails : groupsToUpdate) {
            _groupsMap.put(groupDetails.getGroupJid(), groupDetails);
            groupDetailList.add(groupDetails);
        }

        _groupsStore.updateGroupDetailsSync(groupDetailList, jidsToRemove);
    }

    @Override
    public ListenableFuture removeGroup(final Jid groupJid)
    {
        return scheduleAfterInitialPopulation(new CrashOnExceptionRunnable()
        {
            @Override
            public void onRun()
            {
                _groupsMap.remove(groupJid);
                _groupsStore.removeGroup(groupJid);
            }
        });
    }

    @Override
    public ListenableFuture<GroupDetails> getGroupDetails(Jid groupJid)
    {
        // Served from the cache without going through the executor. Before population finishes,
        // this can miss and go to the store. The store result is returned but not cached.
        final GroupDetails details = _groupsMap.get(groupJid);
        if (details != null) {
            return Futures.immediateFuture(details);
        }
        return _groupsStore.getGroupDetails(groupJid);
    }

    public ListenableFuture<Long> getMembersVersion(final Jid groupJid)
    {
        return scheduleAfterInitialPopulation(new CrashOnExceptionCallable<Long>() {
            @Override
            public Long onCall() {
                // Stays 0 when the store read fails or is interrupted. Waiting on the store future
                // holds the only executor thread, so every queued task waits with it.
                Long version = 0L;
                try {
                    version = _groupsStore.getMembersVersion(groupJid).get();
                } catch (InterruptedException | ExecutionException e) {
                    _logger.warn("Failed to get members version for ", groupJid, e);
                }
                return version;
            }
        });
    }

    public ListenableFuture updateMembersVersion(final Jid groupJid, final long membersVersion)
    {
        return scheduleAfterInitialPopulation(new CrashOnExceptionRunnable() {
            @Override
            public void onRun() {
                _groupsStore.updateMembersVersion(groupJid, membersVersion);
            }
        });
    }

    @Override
    public ListenableFuture<List<GroupMember>> getGroupMembers(final Jid groupJid)
    {
        return scheduleAfterInitialPopulation(new CrashOnExceptionCallable<List<GroupMember>>()
        {
            @Override
            public List<GroupMember> onCall()
            {
                // A hit returns the cached list itself, not a copy. On a miss, the cache keeps a
                // copy of the store's list and the caller gets the store's list. If the read
                // fails, null is returned and nothing is cached, so the next call tries again.
                List<GroupMember> members = _groupMembersMap.get(groupJid);
                if (members == null) {
                    try {
                        members = _groupsStore.getGroupMembers(groupJid).get();
                        if (members != null) {
                            _groupMembersMap.put(groupJid, new ArrayList<>(members));
                        }
                    } catch (InterruptedException | ExecutionException e) {
                        _logger.warn("Failed to fetch group members for ", groupJid, e);
                    }
                }
                return members;
            }
        });
    }



    @Override
    public ListenableFuture<List<GroupDetails>> getAllGroups()
    {
        return scheduleAfterInitialPopulation(new CrashOnExceptionCallable<List<GroupDetails>>()
        {
            @Override
            public List<GroupDetails> onCall()
            {
                // A snapshot copy, so later cache changes do not alter the returned list.
                return new ArrayList<>(_groupsMap.values());
            }
        });
    }

    @Override
    public ListenableFuture addOrUpdateGroupMembers(final Jid groupJid, final List<GroupMember> groupMembers)
    {
        return scheduleAfterInitialPopulation(new CrashOnExceptionRunnable()
        {
            @Override
            public void onRun()
            {
                // With no cached members, only the store is updated, and waited for; the full
                // list is loaded from the store on the next read.
                List<GroupMember> currentMembers = new ArrayList<>(0);
                if (_groupMembersMap.containsKey(groupJid)) {
                    currentMembers = _groupMembersMap.get(groupJid);
                } else {
                    try {
                        _groupsStore.addOrUpdateGroupMembers(groupJid, groupMembers).get();
                    } catch (InterruptedException | ExecutionException e) {
                        _logger.warn("Failed to update group members for ", groupJid, e);
                    }
                    return;
                }

                // Example: cached A and B, with incoming B at NONE and C at another affiliation.
                // The first loop keeps A and drops B, the second loop appends C, and the result is
                // A, C.
                List<GroupMember> newGroupMembers = new ArrayList<>(groupMembers.size() + currentMembers.size());

                // The first pass keeps the order of the current members. Each matched member is
                // replaced by its incoming entry, or dropped if that entry's affiliation is NONE.
                for (GroupMember currentMember : currentMembers) {
                    boolean matchFound = false;
                    for (GroupMember newGroupMemberInfo : groupMembers) {
                        if (newGroupMemberInfo.getJid().equals(currentMember.getJid())) {
                            matchFound = true;
                            // copying the newGroupMemberInfo instead of currentMember as the affiliation
                            // may have changed, possibly to none.
                            if (newGroupMemberInfo.getAffiliation() != Affiliation.NONE) {
                                newGroupMembers.add(newGroupMemberInfo);
                            }
                            break;
                        }
                    }

                    if (!matchFound) {
                        newGroupMembers.add(currentMember);
                    }
                }

                // The second pass appends incoming jids that are not already cached, skipping
                // those at NONE. Both passes compare every pair, so the cost grows with the
                // product of the two list sizes.
                for (GroupMember newGroupMemberInfo: groupMembers) {
                    boolean matchFound = false;
                    for (GroupMember currentMember : currentMembers) {
                        if (newGroupMemberInfo.getJid().equals(currentMember.getJid())) {
                            matchFound = true;
                            break;
                        }
                    }
                    if (!matchFound && newGroupMemberInfo.getAffiliation() != Affiliation.NONE) {
                        newGroupMembers.add(newGroupMemberInfo);
                    }

                }
                // The cache gets the merged list, but the store gets the raw incoming list,
                // including NONE entries. Unlike the uncached branch, this store call is not
                // waited on.
                _groupMembersMap.put(groupJid, newGroupMembers);
                _groupsStore.addOrUpdateGroupMembers(groupJid, groupMembers);
            }
        });
    }

    @Override
    public ListenableFuture<?> addCriteria(final List<Criteria> criteriaList)
    {
        return scheduleAfterInitialPopulation(new CrashOnExceptionCallable<Void>()
        {
            @Override
            public Void onCall()
            {
                // Entries with the same id overwrite each other, so the last one in the list wins.
                for (Criteria criteria : criteriaList) {
                    _criteriaIdToCriteriaMap.put(criteria.getId(), criteria);
                }
                _groupsStore.addCriteriasSync(criteriaList);
                return null;
            }
        });
    }

    @Override
    public ListenableFuture<Optional<Criteria>> getCriteria(String criteriaId)
    {
        // A miss goes to the store, and the store's result is not added to the cache.
        if (_criteriaIdToCriteriaMap.containsKey(criteriaId)) {
            return Futures.immediateFuture(Optional.of(_criteriaIdToCriteriaMap.get(criteriaId)));
        }
        return _groupsStore.getCriteria(criteriaId);
    }

    @Override
    public ListenableFuture<List<Criteria>> getAllCriteria()
    {
        return scheduleAfterInitialPopulation(new CrashOnExceptionCallable<List<Criteria>>()
        {
            @Override
            public List<Criteria> onCall()
            {
                return new ArrayList<>(_criteriaIdToCriteriaMap.values());
            }
        });
    }

    public ListenableFuture<UpdateGroupsResult> applyGroupDetailsPatch(
            final List<GroupDetails> groupDetailsPatchList,
            final boolean shouldDeleteGroupOnMembershipLapse)
    {
        return scheduleAfterInitialPopulation(new CrashOnExceptionCallable<UpdateGroupsResult>()
        {
            @Override
            public UpdateGroupsResult onCall()
            {
                final List<GroupDetails> addedGroups = new ArrayList<>(groupDetailsPatchList.size());
                final List<Jid> removedGroups = new ArrayList<>(groupDetailsPatchList.size());
                final List<Jid> removeFromStore = new ArrayList<>(groupDetailsPatchList.size());
                final List<GroupDetails> groupsToUpdate = new ArrayList<>(groupDetailsPatchList.size());
                for (GroupDetails groupDetails : groupDetailsPatchList) {
                    // A group already in the cache is patched in place and used from here on, so a
                    // partial patch merges into the full details. A group that is not cached uses
                    // the patch object as it is.
                    GroupDetails existingGroup = _groupsMap.get(groupDetails.getGroupJid());
                    if (existingGroup != null) {
                        existingGroup.applyPatch(groupDetails);
                        groupDetails = existingGroup;
                    }

                    // Deleted groups leave both the cache and the store, and are reported as left.
                    if (groupDetails.getGroupStatus() == GroupDetails.GroupStatus.DELETED) {
                        removeFromStore.add(groupDetails.getGroupJid());
                        removedGroups.add(groupDetails.getGroupJid());
                    } else if ((groupDetails.getAffiliation() == null) || (groupDetails.getAffiliation() == Affiliation.NONE)) {
                        removedGroups.add(groupDetails.getGroupJid());
                        if (shouldDeleteGroupOnMembershipLapse) {
                            removeFromStore.add(groupDetails.getGroupJid());
                        } else if ((groupDetails.getGroupConfig() != null) && (groupDetails.getGroupConfig().getGroupType() == GroupConfig.GroupType.OPEN)) {
                            groupsToUpdate.add(groupDetails);
                        } else {
                            removeFromStore.add(groupDetails.getGroupJid());
                        }
                    } else {
                        // A remaining affiliation counts as joined and is written to the cache and
                        // the store.
                        addedGroups.add(groupDetails);
                        groupsToUpdate.add(groupDetails);
                    }
                }

                // The cache and the store are updated before the result is built, and both run on
                // the executor thread.
                updateGroupDetails(groupsToUpdate, removeFromStore);
                return getUpdateGroupsResult(addedGroups, removedGroups);
            }

            private UpdateGroupsResult getUpdateGroupsResult(List<GroupDetails> addedGroups, List<Jid> removedGroups)
            {
                final List<Jid> joinedGroupJids = new ArrayList<>(addedGroups.size());
                for (GroupDetails groupDetails : addedGroups) {
                    joinedGroupJids.add(groupDetails.getGroupJid());
                }

                // Every removed jid is wrapped with the flag false, whatever branch sent it here.
                final List<UpdateGroupsResult.RemovedGroup> leftGroupJids = new ArrayList<>(removedGroups.size());
                for (Jid groupJid : removedGroups) {
                    leftGroupJids.add(new UpdateGroupsResult.RemovedGroup(groupJid, false));
                }

                return new UpdateGroupsResult(joinedGroupJids, leftGroupJids);
            }
        });
    }

    @Override
    public ListenableFuture<List<GroupDetails>> getOpenUnjoinedGroups()
    {
        // Goes straight to the store, not through the executor, so it is not ordered after queued
        // cache writes.
        return _groupsStore.getOpenUnjoinedGroups();
    }

    @Override
    public ListenableFuture<List<GroupDetails>> getOpenGroups()
    {
        return _groupsStore.getOpenGroups();
    }

    public ListenableFuture<List<GroupDetails>> getSortedOpenUnjoinedGroups()
    {
        return _groupsStore.getSortedOpenUnjoinedGroups();
    }

    /**
     * Name search overload; it goes straight to the store.
     */
    public ListenableFuture<List<GroupDetails>> getGroupDetails(String groupNameSearch)
    {
        return _groupsStore.getGroupDetails(groupNameSearch);
    }

    /**
     * Kicks off an asynchronous best-effort task to read groups and criteria from the group store and
     * add them to the cache.
     */
    private void getGroupsAndCriteriaFromStoreAndPopulateCache()
    {
        // Runs as the first executor task after init. Because the thread is single, no other
        // queued task interleaves with it.
        _executor.submit(new CrashOnExceptionRunnable()
        {
            @Override
            public void onRun()
            {
                try {
                    List<GroupDetails> groups = _groupsStore.getAllGroups().get();
                    for (final GroupDetails groupDetails : groups) {
                        // putIfAbsent keeps any entry already present rather than overwriting it.
                        _groupsMap.putIfAbsent(groupDetails.getGroupJid(), groupDetails);
                    }

                    List<Criteria> criteriaList = _groupsStore.getAllCriteria().get();
                    for (Criteria criteria : criteriaList) {
                        _criteriaIdToCriteriaMap.put(criteria.getId(), criteria);
                    }
                } catch (InterruptedException | ExecutionException e) {
                    // On failure, whatever was added before the error stays cached, and init will
                    // not run population again.
                    _logger.error("Failed to populate group cache", e);
                }
            }
        });
    }

    // For users of the cache (who are aware that the cache may not be fully populated) who don't want to wait for a future
    public Optional<GroupDetails> getCachedGroupDetails(Jid groupJid)
    {
        // Returns absent on a miss without waiting, so callers must handle groups that are not yet
        // loaded.
        Optional<GroupDetails> optional = Optional.fromNullable(_groupsMap.get(groupJid));
        if (!optional.isPresent()) {
            getGroupDetails(groupJid);
        }
        return optional;
    }

    public Collection<GroupDetails> getAllCachedGroups()
    {
        // A live view of the concurrent map, not a copy, so it reflects later puts and removals.
        return _groupsMap.values();
    }

    public Optional<Criteria> getCachedCriteria(String id)
    {
        Optional<Criteria> optional = Optional.fromNullable(_criteriaIdToCriteriaMap.get(id));
        if (!optional.isPresent()) {
            getCriteria(id);
        }
        return optional;
    }

    public Collection<Criteria> getAllCachedCriteria()
    {
        // A live view, like getAllCachedGroups.
        return _criteriaIdToCriteriaMap.values();
    }

    public Optional<GroupMember> getCachedGroupMember(Jid groupJid, Jid memberJid)
    {
        // Only groups whose member list has already been cached can match. The scan is linear, and
        // anything else returns absent.
        List<GroupMember> groupMembers = _groupMembersMap.get(groupJid);
        if (groupMembers != null) {
            for (GroupMember member : groupMembers) {
                if (member.getJid().equals(memberJid)) {
                    return Optional.of(member);
                }
            }
        }
        return Optional.absent();
    }

    /**
     * Runnable overload. Calling init first guarantees the population task is queued ahead of this
     * one.
     */
    private ListenableFuture<?> scheduleAfterInitialPopulation(final CrashOnExceptionRunnable runnable)
    {
        init();
        return _executor.submit(runnable);
    }

    /**
     * Callable overload, with the same ordering as the Runnable form.
     */
    private <T> ListenableFuture<T> scheduleAfterInitialPopulation(final CrashOnExceptionCallable<T> callable)
    {
        init();
        return _executor.submit(callable);
    }
}
