/*
 * Keeps the local cache of groups, members and restriction criteria in step with the server, and
 * exposes group actions to the rest of the app. Remote changes arrive as update notifications from
 * the group client and are turned into store patches. User actions send requests through the
 * request service or the Kronos and Cyclops clients, then patch the store from the response.
 * Writes of group details and members are usually followed, once they succeed, by an
 * _onGroupsUpdated event so listeners can re-read the cache. Sync timestamps, role, custom-field
 * version, privileges and policies live in GroupSyncStore and ChannelCriteriaSyncStore, and
 * syncGroupsAndCriteria starts the periodic syncs together.
 */
package to.go.pellevio.service;

import android.content.Context;
import android.util.Pair;

import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.commons.door.DoorEnvelopeType;
import olympus.clients.commons.door.VoidResponse;
import olympus.clients.cyclops.api.request.UpdateGroupAvatarRequest;
import olympus.clients.cyclops.api.response.UpdateGroupAvatarResponse;
import olympus.clients.cyclops.client.KronosClient;
import olympus.clients.cyclops.client.TeamCyclopsClient;
import olympus.clients.messaging.businessObjects.group.GroupChangeAttribute;
import olympus.clients.messaging.businessObjects.group.change.ChangeInfo;
import olympus.clients.messaging.businessObjects.group.change.ChangeType;
import olympus.clients.messaging.businessObjects.message.Direction;
import olympus.clients.messaging.businessObjects.message.GroupUpdateNotificationMessage;
import olympus.clients.messaging.businessObjects.message.GroupUpdateNotificationMessage.GroupMemberInfo;
import olympus.clients.messaging.businessObjects.message.Message;
import olympus.clients.zeus.api.response.Field;
import olympus.clients.zeus.api.response.FieldsInfo;
import olympus.clients.zeus.api.response.Role;
import olympus.clients.zeus.api.response.TeamInfo;
import olympus.clients.zeus.api.response.TeamProfile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import to.go.melberio.StreamIdempotentRequest;
import to.go.melberio.StreamService;
import to.go.dorsarex.TransportService;
import to.go.pellevio.BulkGuestInvitedGroupJids;
import to.go.pellevio.IGroupClient;
import to.go.pellevio.LastActiveGroupTimeInfo;
import to.go.pellevio.businessObjects.Affiliation;
import to.go.pellevio.businessObjects.Criteria;
import to.go.pellevio.businessObjects.GroupConfig;
import to.go.pellevio.businessObjects.GroupConfig.GroupType;
import to.go.pellevio.businessObjects.GroupDetails;
import to.go.pellevio.businessObjects.GroupMember;
import to.go.pellevio.businessObjects.GroupMemberWithStatus;
import to.go.pellevio.businessObjects.GroupPrivileges;
import to.go.pellevio.businessObjects.GroupPrivileges.GroupAffiliate;
import to.go.pellevio.businessObjects.GroupPrivileges.TeamMember;
import to.go.pellevio.businessObjects.GroupProfile;
import to.go.pellevio.businessObjects.LoudNotifications;
import to.go.pellevio.businessObjects.NotifyOn;
import to.go.pellevio.businessObjects.PostDeleteSettings;
import to.go.pellevio.requests.BulkGroupUpdateRequest;
import to.go.pellevio.requests.CreateGroupRequest;
import to.go.pellevio.requests.FetchActiveGroupListRequest;
import to.go.pellevio.requests.FetchGroupListRequest;
import to.go.pellevio.requests.GetChannelPreferencesRequest;
import to.go.pellevio.requests.GetCriteriaRequest;
import to.go.pellevio.requests.GroupCreationPrivilegeRequest;
import to.go.pellevio.requests.MuteGroupRequest;
import to.go.pellevio.requests.TeamPostDeletePolicyRequest;
import to.go.pellevio.requests.UpdateGroupRequest;
import to.go.pellevio.responses.AffiliationChangeVisibility;
import to.go.pellevio.responses.ChannelPreferences;
import to.go.pellevio.responses.CreateGroupResponse;
import to.go.pellevio.responses.FetchActiveGroupListResponse;
import to.go.pellevio.responses.FetchGroupListResponse;
import to.go.pellevio.responses.FetchGroupMembersResponse;
import to.go.pellevio.responses.GetCriteriaResponse;
import to.go.pellevio.responses.GroupCreationPrivilegeResponse;
import to.go.pellevio.responses.MuteGroupResponse;
import to.go.pellevio.responses.TeamPostDeletePolicy;
import to.go.pellevio.responses.TeamPostDeletePolicy.Config;
import to.go.pellevio.responses.TeamPostDeletePolicy.GroupPostDeleteLevel;
import to.go.pellevio.responses.TeamPostDeletePolicy.PrivilegeSettings;
import to.go.pellevio.responses.TeamPostDeletePolicy.Privileges;
import to.go.pellevio.responses.TeamPostDeletePolicy.TeamPostDeleteLevel;
import to.go.pellevio.responses.UpdateGroupResponse;
import to.go.pellevio.responses.businessObjects.LastActiveGroupInfo;
import to.go.pellevio.store.CachingGroupsStore;
import to.go.pellevio.store.UpdateGroupsResult;
import to.go.talbenor.TeamProfileService;
import to.go.welvelix.OlympusRequestService;
import to.talk.exception.CrashOnExceptionCallback;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.exception.CrashOnExceptionFuturesExt;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.event.Event;
import to.talk.utils.event.EventHandler;
import to.talk.utils.threading.ExecutorUtils;

import static java.net.HttpURLConnection.HTTP_OK;
import static olympus.clients.messaging.businessObjects.message.Direction.SENT_BY_ME;
import static olympus.clients.zeus.api.response.Role.GUEST;
import static to.go.pellevio.businessObjects.Affiliation.MEMBER;
import static to.go.pellevio.businessObjects.Affiliation.MODERATOR;
import static to.go.pellevio.businessObjects.GroupConfig.GroupType.OPEN;

public class GroupService implements IGroupService {
    private static final Logger _logger = LoggerFactory.getTrimmer(GroupService.class, "group-service");
    /**
     * One day in milliseconds (86,400,000). Channel preferences are refetched only once more than
     * this much time has passed since the last successful sync.
     */
    private static final long CHANNEL_PREFERENCE_SYNC_INTERNAL = TimeUnit.DAYS.toMillis(1);

    /**
     * Chooses which of the two notification events a handler joins in
     * addGroupUpdateNotificationMessageHandler. Each incoming notification raises only one of the
     * two events, so a BOTH handler still runs once per message.
     */
    public enum GroupUpdateVisibilityType {
        VISIBLE, INVISIBLE, BOTH
    }

    /**
     * Raised after group details or members are written to the store, and after a group is
     * removed, carrying the group jids that changed or were removed.
     */
    private final Event<UpdateGroupsResult> _onGroupsUpdated = new Event<>("on-groups-updated");
    /**
     * Raised with the active groups that survive the filtering in fetchActiveGroupList and
     * filterActiveGroupsAndFireEvent.
     */
    private final Event<List<LastActiveGroupTimeInfo>> _onActiveGroupsFetched = new Event<>("on-active-groups-fetched");

    /**
     * Raised for update notifications not flagged invisible, and only when the current user's new
     * affiliation in them is not NONE. A notification that doesn't list the user also passes,
     * since that lookup yields null.
     */
    private final Event<Message> _onVisibleGroupUpdateNotificationMessage =
        new Event<>("on-visible-group-update-notification-message-received");
    /**
     * Counterpart of the visible event for notifications flagged invisible, under the same
     * affiliation check.
     */
    private final Event<Message> _onInvisibleGroupUpdateNotificationMessage =
        new Event<>("on-invisible-group-update-notification-message-received");

    /**
     * Guards the read-modify-write of the stored bulk-invited group jid set. bulkGroupUpdate adds
     * jids to it and isBulkGuestAdditionNotification removes one; without the lock, two callbacks
     * could each read the old set and one write would be lost.
     */
    private final Object _bulkGuestGroupInvitedLock = new Object();
     private final TeamProfileService _teamProfileService;
    private final TransportService _transportService;
    private final StreamService _streamService;
    private final OlympusRequestService _olympusRequestService;
    private final IGroupClient _groupsClient;
    private final CachingGroupsStore _cachingGroupsStore;
    private final TeamCyclopsClient _cyclopsClient;
    private final KronosClient _kronosClient;
    /**
     * Gate that network member fetches wait on before sending; see
     * fetchMembersFromNetworkAndUpdate.
     */
    private final StreamIdempotentRequest _streamIdempotentRequest;

    /**
     * Holds sync state: the groups-list timestamp, last known role, custom-fields version,
     * creation privileges, post-delete policy, channel preferences and the bulk-invited group
     * jids.
     */
    private final GroupSyncStore _groupsSyncStore;
    /**
     * Holds the timestamp from which syncCriteria asks for criteria changes.
     */
    private final ChannelCriteriaSyncStore _channelCriteriaSyncStore;

    /**
     * Creates the caching store and both sync stores on the same database name before attaching
     * listeners, because the handlers registered here use those stores as soon as events arrive.
     * The caching store is not initialised here; init() does that.
     */
    public GroupService(TeamProfileService teamProfileService, TransportService transportService,
                        StreamService streamService, Context androidContext, OlympusRequestService olympusRequestService,
                        IGroupClient groupsClient, TeamCyclopsClient cyclopsClient, KronosClient kronosClient,
                        String dbName, StreamIdempotentRequest streamIdempotentRequest) {
        _teamProfileService = teamProfileService;
        _transportService = transportService;
        _streamService = streamService;
        _olympusRequestService = olympusRequestService;
        _groupsClient = groupsClient;
        _cachingGroupsStore = new CachingGroupsStore(androidContext, dbName);
        _cyclopsClient = cyclopsClient;
        _kronosClient = kronosClient;
        _streamIdempotentRequest = streamIdempotentRequest;

        _groupsSyncStore = new GroupSyncStore(androidContext, dbName);
        _channelCriteriaSyncStore = new ChannelCriteriaSyncStore(androidContext, dbName);
        attachIncomingPacketListener();
        addGroupClientEventHandlers();
        attachTeamProfileServiceListeners();
    }

    /**
     * Two triggers from the profile service. A new custom-fields version refetches every
     * restricted group, since which restricted groups the user may join depends on those fields. A
     * guest promoted to full member reruns the whole sync, in which syncUserRole resets the groups
     * timestamp.
     */
    private void attachTeamProfileServiceListeners() {
        _teamProfileService.addCustomFieldsVersionUpdatedListener(new EventHandler<Long>() {
            @Override
            public void run(Long newUserCustomFieldsVersion) {
                _logger.debug("Custom fields version updated to: {}", newUserCustomFieldsVersion);
                fetchAllRestrictedGroups(newUserCustomFieldsVersion);
            }
        });

        _teamProfileService.addGuestToFullMemberPromotion(new EventHandler<Void>() {
            @Override
            public void run(Void aVoid) {
                syncGroupsAndCriteria();
            }
        });
    }

    /**
     * Initialises the caching store; the constructor does not call this, so it is left to whoever
     * builds the service.
     */
    public void init() {
        _cachingGroupsStore.init();
    }

    /**
     * Each notification first starts an asynchronous store update, then is forwarded to the
     * visible or invisible event. The event is raised without waiting for that store update, so
     * handlers can't assume the cache already reflects the message.
     */
    private void addGroupClientEventHandlers() {
        _groupsClient.addGroupUpdateMessageHandler(new EventHandler<GroupUpdateNotificationMessage>() {
            @Override
            public void run(GroupUpdateNotificationMessage message) {
                _logger.debug("Group update notification message received : {} ", message);
                handleGroupUpdateNotificationMessage(message);
                // getSelfAffiliationIfPresent yields null when the user isn't among the member
                // infos, and null passes this check, so such notifications are still forwarded.
                // Only an explicit NONE for the user suppresses them.
                if (getSelfAffiliationIfPresent(message.getGroupMemberInfos()) != Affiliation.NONE) {
                    Message msg = message.getMessage();
                    if(message.isInvisible()) {
                        _onInvisibleGroupUpdateNotificationMessage.raiseEvent(msg);
                    } else {
                        _onVisibleGroupUpdateNotificationMessage.raiseEvent(msg);
                    }
                }
            }
        });
    }

    /**
     * Registers a handler for one or both notification events; a null type matches neither branch
     * and registers nothing.
     */
    public void addGroupUpdateNotificationMessageHandler(
            EventHandler<Message> handler, GroupUpdateVisibilityType groupUpdateVisibilityType) {
        if (groupUpdateVisibilityType == GroupUpdateVisibilityType.VISIBLE ||
                groupUpdateVisibilityType == GroupUpdateVisibilityType.BOTH) {
            _onVisibleGroupUpdateNotificationMessage.addEventHandler(handler);
        }
        if (groupUpdateVisibilityType == GroupUpdateVisibilityType.INVISIBLE ||
                groupUpdateVisibilityType == GroupUpdateVisibilityType.BOTH) {
            _onInvisibleGroupUpdateNotificationMessage.addEventHandler(handler);
        }
    }

    /**
     * Serves from the cache when the store has the group. On a miss (the store yields null) it
     * fetches the group info from the network, and that fetch also patches the store and raises
     * _onGroupsUpdated.
     */
    @Override
    public ListenableFuture<GroupDetails> getGroupDetails(final Jid groupJid) {
        return Futures.transform(_cachingGroupsStore.getGroupDetails(groupJid),
                new AsyncFunction<GroupDetails, GroupDetails>() {
                    @Override
                    public ListenableFuture<GroupDetails> apply(GroupDetails groupDetails) {
                        if (groupDetails == null) {
                            return fetchGroupDetailsFromNetworkAndUpdate(groupJid);
                        }
                        return Futures.immediateFuture(groupDetails);
                    }
                });
    }

    /**
     * These cached getters delegate straight to the caching store with no network fallback in this
     * class, unlike getGroupDetails.
     */
    public Optional<GroupDetails> getCachedGroupDetails(Jid groupJid) {
        return _cachingGroupsStore.getCachedGroupDetails(groupJid);
    }

    public Optional<GroupMember> getCachedGroupMember(Jid groupJid, Jid userJid) {
        return _cachingGroupsStore.getCachedGroupMember(groupJid, userJid);
    }

    public Optional<Criteria> getCachedCriteria(String criteriaId) {
        return _cachingGroupsStore.getCachedCriteria(criteriaId);
    }

    /**
     * Filters every stored group down to open groups the user has no affiliation with and is
     * allowed to join, which includes the join-privilege and restriction-criteria checks in
     * canJoinGroup.
     */
    public ListenableFuture<List<GroupDetails>> getNonJoinedCachedOpenGroups() {
        return Futures.transform(_cachingGroupsStore.getAllGroups(),
                new Function<List<GroupDetails>, List<GroupDetails>>() {
                    @Override
                    public List<GroupDetails> apply(List<GroupDetails> groupDetailsList) {
                        List<GroupDetails> list = new ArrayList<>();
                        for (GroupDetails groupDetails : groupDetailsList) {
                            if (groupDetails.getGroupConfig().getGroupType() == OPEN &&
                                    groupDetails.getAffiliation() == Affiliation.NONE && canJoinGroup(groupDetails)) {
                                list.add(groupDetails);
                            }
                        }
                        return list;
                    }
                });
    }

    public ListenableFuture<List<GroupDetails>> getAllGroups() {
        return _cachingGroupsStore.getAllGroups();
    }

    /**
     * True once any criteria are in the cache; it says nothing about whether the user fulfils
     * them.
     */
    public boolean isCriteriaPresent() {
        return !_cachingGroupsStore.getAllCachedCriteria().isEmpty();
    }

    /**
     * A group's restriction criteria combine with OR: the first criterion id the user fulfils
     * makes this true. An empty criteria list gives false, so a restricted group with no criteria
     * fails canJoinGroup.
     */
    public boolean isCriteriaFulfilled(GroupConfig groupConfig) {
        for(String criterionId : groupConfig.getRestrictionCriterias()) {
            if(isCriteriaFulFilled(criterionId))
                return true;
        }

        return false;
    }

    /**
     * Both the criterion and the user's team custom fields must be cached. If either is missing,
     * the criterion counts as unfulfilled rather than waiting for a sync.
     */
    private boolean isCriteriaFulFilled(String criteriaId) {
        Optional<Criteria> criteria = getCachedCriteria(criteriaId);
        Optional<FieldsInfo> customFieldsInfo = _teamProfileService.getTeamCustomFieldsInfo();
        if(customFieldsInfo.isPresent() && criteria.isPresent()) {
            _logger.debug("Checking for criteria : {} with fields : {} ", criteria.get(), customFieldsInfo.get());
            return checkForCriteria(criteria.get(), customFieldsInfo.get().getFields());
        }

        return false;
    }

    /**
     * Every entry of every constraint map must hold (AND). An entry holds when the user has that
     * field and at least one of its user values equals an allowed value, ignoring case. Example:
     * constraints [{dept:[Sales, HR]}, {city:[Pune]}] with user fields dept=[sales] and
     * city=[Pune, Delhi] pass both entries and return true; with no city field the result is
     * false. A criterion with no constraints returns true.
     */
    static boolean checkForCriteria(Criteria criteria, List<Field> userFieldsList) {
        Map<String, Field> userCustomFieldsMap = populateFieldIdToFieldMap(userFieldsList);
        for(Map<String, List<String>> constraint : criteria.getConstraintsList()) {
            for(Map.Entry<String, List<String>> individualConstraint : constraint.entrySet()) {
                if(userCustomFieldsMap.containsKey(individualConstraint.getKey())) {
                    List<String> userValues = userCustomFieldsMap.get(individualConstraint.getKey()).getUserValues();
                    if(!userValuesContainsAllowedValues(userValues, individualConstraint.getValue()))
                        return false;
                } else {
                    _logger.debug("Field id defined in criteria is absent for user : {} ", individualConstraint.getKey());
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Any match wins: the loops return on the first allowed value that equals some user value,
     * ignoring case. An empty allowed list or an empty user value list gives false.
     */
    private static boolean userValuesContainsAllowedValues(List<String> userValues, List<String> allowedValues) {
        for(String allowedValue : allowedValues) {
            for (String userValue : userValues) {
                if (userValue.equalsIgnoreCase(allowedValue)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Indexes the user's fields by field id; with duplicate ids the later field replaces the
     * earlier one.
     */
    private static Map<String, Field> populateFieldIdToFieldMap(List<Field> fields) {
        Map<String, Field> fieldIdToFieldsMap = new HashMap<>();
        for(Field field : fields) {
            fieldIdToFieldsMap.put(field.getFieldId(), field);
        }

        return fieldIdToFieldsMap;
    }

    /**
     * Decides whether a group change should notify loudly, using the cached group only; an
     * uncached group gives false. Adding the current user, or the first member addition after a
     * bulk guest invite, returns true. Otherwise only the first change type whose configured level
     * the user's affiliation satisfies is looked at, in the order name, type, avatar, description,
     * affiliation. Its presence in the change map is the answer, and later types are not checked.
     */
    public boolean hasLoudGroupChange(GroupChangeAttribute groupChangeAttribute, Jid groupJid) {
        Map<ChangeType, ChangeInfo> groupChanges = groupChangeAttribute.getGroupChanges();
        Optional<GroupDetails> groupDetailsOptional = getCachedGroupDetails(groupJid);
        if(groupDetailsOptional.isPresent()) {
            GroupDetails currentGroupDetails = groupDetailsOptional.get();
            LoudNotifications loudNotificationsConfig =
                    currentGroupDetails.getGroupConfig().getLoudNotifications();


            // Checked before the per-type rules, so the user's own addition is loud even when the
            // group's loud-notification levels would not cover affiliation changes.
            if(isSelfAddAffiliationChange(groupChangeAttribute.getGroupMemberInfoList()))
                return true;

            // This check consumes the group's entry in the bulk-invited set when it returns true,
            // so a second call for the same notification would return false.
            if (isBulkGuestAdditionNotification(groupChangeAttribute, groupJid))
                return true;

            // Example: if isSufficientAffiliation accepts the user's affiliation for name changes,
            // a notification carrying only an avatar change returns false here, whatever the
            // avatar level is.
            if(GroupDetails.isSufficientAffiliation(loudNotificationsConfig.getNameChange(),
                    currentGroupDetails.getAffiliation())) {
                return groupChanges.containsKey(ChangeType.NAME_CHANGE);
            } else if(GroupDetails.isSufficientAffiliation(loudNotificationsConfig.getTypeChange(),
                    currentGroupDetails.getAffiliation())) {
                return groupChanges.containsKey(ChangeType.TYPE_CHANGE);
            } else if(GroupDetails.isSufficientAffiliation(loudNotificationsConfig.getAvatarChange(),
                    currentGroupDetails.getAffiliation())) {
                return groupChanges.containsKey(ChangeType.AVATAR_CHANGE);
            } else if(GroupDetails.isSufficientAffiliation(loudNotificationsConfig.getDescriptionChange(),
                    currentGroupDetails.getAffiliation())) {
                return groupChanges.containsKey(ChangeType.DESCRIPTION_CHANGE);
            } else if(GroupDetails.isSufficientAffiliation(loudNotificationsConfig.getAffiliationChange(),
                    currentGroupDetails.getAffiliation())) {
                return groupChanges.containsKey(ChangeType.AFFILIATION_CHANGE);
            }
        }

        return false;
    }

    /**
     * Treats the first member addition (old affiliation NONE) seen in a group that bulkGroupUpdate
     * invited into as loud. It then drops that group from the stored set, so later additions
     * follow the normal rules. The set is read and written under _bulkGuestGroupInvitedLock.
     */
    private boolean isBulkGuestAdditionNotification(GroupChangeAttribute groupChangeAttribute, Jid groupJid) {
        synchronized (_bulkGuestGroupInvitedLock) {
            BulkGuestInvitedGroupJids bulkGuestInvitedGroupJids = _groupsSyncStore.getBulkGuestInvitedGroupsJid();
            if (bulkGuestInvitedGroupJids.getJids().contains(groupJid)) {
                for (GroupMemberInfo groupMemberInfo : groupChangeAttribute.getGroupMemberInfoList()) {
                    Affiliation oldAffiliation = groupMemberInfo.getOldAffiliation();
                    if (oldAffiliation != null && oldAffiliation == Affiliation.NONE) {
                        bulkGuestInvitedGroupJids.getJids().remove(groupJid);
                        _groupsSyncStore.storeBulkGuestInvitedGroups(bulkGuestInvitedGroupJids);
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * True when any listed member is the current user moving from NONE, that is, the user was just
     * added.
     */
    private boolean isSelfAddAffiliationChange(List<GroupMemberInfo> memberInfoList) {
        for(GroupMemberInfo memberInfo : memberInfoList) {
            Affiliation oldAffiliation = memberInfo.getOldAffiliation();
            Jid memberJid = memberInfo.getJid();
            if(isSelfAddedToGroup(memberJid, oldAffiliation)) {
                return true;
            }
        }

        return false;
    }

    private boolean isSelfAddedToGroup(Jid memberJid, Affiliation oldAffiliation) {
        return (oldAffiliation != null) &&
                oldAffiliation == Affiliation.NONE &&
                isSelfJid(memberJid);
    }

    /**
     * Identity is matched by comparing the jid's username with the profile service guid, not by
     * comparing whole jids.
     */
    private boolean isSelfJid(Jid jid) {
        return jid.getUsername().equals(_teamProfileService.getGuid());
    }

    /**
     * Members with NONE or MEMBER affiliation are shown only when the group allows viewing the
     * member list; moderators are also shown when the moderator list is viewable. A null group, or
     * any other affiliation, hides the member.
     */
    public static boolean canShowGroupMember(GroupMember groupMember, GroupDetails groupDetails) {
        switch (groupMember.getAffiliation()) {
            case NONE:
            case MEMBER:
                return groupDetails != null && groupDetails.canViewMemberList();

            case MODERATOR:
                return groupDetails != null &&
                       (groupDetails.canViewMemberList() || groupDetails.canViewModeratorList());
        }
        return false;
    }

    /**
     * Runs on the background pool because it blocks on store futures. When the group is not
     * cached, or its version is newer than the stored members version, members come from the
     * network; otherwise they come from the store. Example: group version 7 with members version 4
     * fetches from version 4; both at 7 reads the cache. Store read failures fail the returned
     * future with a generic Throwable.
     */
    public ListenableFuture<List<GroupMember>> getGroupMembers(final Jid groupJid) {
        final SettableFuture<List<GroupMember>> result = SettableFuture.create();
        ExecutorUtils.onBackgroundPool(new Runnable() {
            @Override
            public void run() {
                _logger.debug("getGroupMembers for group: {}", groupJid);
                try {
                    Long membersVersion = _cachingGroupsStore.getMembersVersion(groupJid).get();
                    GroupDetails groupDetails = _cachingGroupsStore.getGroupDetails(groupJid).get();
                    long groupVersion = (groupDetails == null) ? 0 : groupDetails.getVersion();
                    _logger.debug("groupVersion: {} membersVersion: {}", groupVersion, membersVersion);
                    if (groupDetails == null || groupVersion > membersVersion) {
                        result.set(fetchMembersFromNetworkAndUpdate(groupJid, groupVersion, membersVersion).get());
                    } else {
                        result.set(_cachingGroupsStore.getGroupMembers(groupJid).get());
                    }
                } catch (InterruptedException | ExecutionException e) {
                    result.setException(new Throwable("Failed to get members version or groupDetails from database"));
                }
            }
        });
        return result;
    }

    /**
     * The request is sent only after the completable from _streamIdempotentRequest completes, so
     * the returned future stays pending until then. On success the members are merged, the future
     * is completed from the store, and only then is the members version saved. On network failure
     * the cached members are returned instead of an error.
     */
    private ListenableFuture<List<GroupMember>> fetchMembersFromNetworkAndUpdate(final Jid groupJid,
                                                                                 final long groupVersion,
                                                                                 final Long membersVersion) {
        final SettableFuture<List<GroupMember>> future = SettableFuture.create();
        _streamIdempotentRequest.getCompletable().subscribe(new Action() {
            @Override
            public void run() throws Exception {
                _logger.debug("Fetching members from network for group: {} membersVersion: {}",
                        groupJid, membersVersion);
                CrashOnExceptionFutures.addCallback(
                        fetchGroupMembers(groupJid, membersVersion),
                        new FutureCallback<FetchGroupMembersResponse>() {
                            @Override
                            public void onSuccess(FetchGroupMembersResponse result) {
                                try {
                                    _cachingGroupsStore.addOrUpdateGroupMembers(groupJid,
                                            result.getGroupMembersList()).get();
                                    // Completes with the whole stored list after the merge, not
                                    // just the members carried in the response.
                                    future.set(_cachingGroupsStore.getGroupMembers(groupJid).get());
                                    // Saved after the merge, so a merge that throws skips this
                                    // line and leaves the old members version; the next call then
                                    // fetches again.
                                    _cachingGroupsStore.updateMembersVersion(groupJid, result.getGroupVersion());
                                    // When no members are returned, no event is raised, though the
                                    // version above is still saved.
                                    if (!result.getGroupMembersList().isEmpty()) {
                                        fireGroupsUpdatedEventForGroup(groupJid);
                                    }
                                    // Reached from getGroupMembers only when the group was not
                                    // cached (group version taken as 0) while a positive members
                                    // version is stored. The group info request is sent, but its
                                    // result is not used here.
                                    if (groupVersion < membersVersion) {
                                        fetchGroupInfo(groupJid);
                                    }
                                } catch (InterruptedException | ExecutionException e) {
                                    future.setException(new Throwable("Failed to update group members for group"));
                                }
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                _logger.debug("Failed to fetch group members for group: {}", groupJid, t);
                                try {
                                    future.set(_cachingGroupsStore.getGroupMembers(groupJid).get());
                                } catch (InterruptedException | ExecutionException e) {
                                    future.setException(new Throwable("Failed to get members version or groupDetails from database"));
                                }
                            }
                        }
                );
            }
        });
        return future;
    }

    private ListenableFuture<FetchGroupMembersResponse> fetchGroupMembers(Jid groupJid, long membersVersion) {
        return _olympusRequestService.sendRequest(_groupsClient.fetchGroupMembers(membersVersion, groupJid));
    }


    /**
     * Only sends the request; patching the store with the result is up to the caller, as
     * fetchGroupDetailsFromNetworkAndUpdate does.
     */
    private ListenableFuture<GroupDetails> fetchGroupInfo(Jid groupJid) {
        return _olympusRequestService.sendRequest(_groupsClient.getGroupInfoRequest(groupJid));
    }
    public ListenableFuture<List<GroupDetails>> getGroupsList() {
        return _cachingGroupsStore.getAllGroups();
    }

    /**
     * Only O_MESSAGE envelopes reach the group client, tagged with the current user's jid. The
     * listener runs on the single-threaded app executor, so packets are handled one at a time.
     */
    private void attachIncomingPacketListener() {
        _transportService.addJsonListener(new TransportService.IJsonListener() {
            @Override
            public void onJsonReceived(JSONObject json, DoorEnvelopeType envelopeType) {
                if (envelopeType == DoorEnvelopeType.O_MESSAGE) {
                    Jid userJid = _teamProfileService.getUserJid();
                    _groupsClient.processJson(json, userJid);
                }
            }
        }, ExecutorUtils.getSingleThreadedAppExecutor());
    }

    /**
     * Starts every sync without waiting for any of them to finish. syncUserRole runs first because
     * it may reset the groups timestamp to 0, and syncGroupsList reads that timestamp
     * synchronously when it builds its request. Restricted groups, criteria and the active groups
     * list are fetched only when their checks allow it.
     */
    public void syncGroupsAndCriteria() {
        syncUserRole();
        syncGroupsList();
        syncTeamPostDeletionPolicy();
        syncGroupCreationPrivileges();
        maybeSyncChannelPreferences();

        if (areRestrictedGroupsStale()) {
            fetchAllRestrictedGroups(_teamProfileService.getUserCustomFieldsVersion());
        }

        if(shouldSyncCriteria()) {
            syncCriteria();
        }

        if(shouldFetchActiveGroupsList()) {
            fetchActiveGroupList();
        }
    }

    private void maybeSyncChannelPreferences() {
        if (shouldSyncChannelPreferences()) {
            syncChannelPreferences();
        }
    }

    /**
     * Stores the latest role from the team profile. When the profile or its role is missing,
     * nothing is stored and the stored role keeps its last value.
     */
    private void syncUserRole() {
        Optional<TeamProfile> teamProfileOptional = _teamProfileService.getTeamProfile();

        if (teamProfileOptional.isPresent() && teamProfileOptional.get().getRole() != null) {
            Role newRole = teamProfileOptional.get().getRole();
            Role roleInStore = _groupsSyncStore.getUserRole();

            _logger.debug("roleInStore:{}, newRole:{}", roleInStore, newRole);
            if ((roleInStore == null || roleInStore == GUEST) && (newRole != null && newRole != GUEST)) {
                /*
                Moving from guest (or unknown) to a full role: reset the timestamp to force a full groups sync
                 */
                _groupsSyncStore.setGTimeStamp(0);
            }
            _groupsSyncStore.setUserRole(newRole);
        } else {
            _logger.debug("Couldn't sync role");
        }
    }

    /**
     * The active groups list is fetched only for edu teams, and only when team info is available.
     */
    private boolean shouldFetchActiveGroupsList() {
        Optional<TeamInfo> teamInfoOptional = _teamProfileService.getTeamInfo();
        return teamInfoOptional.isPresent() && teamInfoOptional.get().isEduTeam();
    }

    /**
     * Keeps only active groups that are also among the open groups the user hasn't joined, then
     * fires the event with them. A failure to load open groups is logged and no event is fired.
     * The nested loops compare every pair, so an active group is added once per matching open
     * group.
     */
    private void filterActiveGroupsAndFireEvent(final List<LastActiveGroupTimeInfo> lastActiveGroupsTimeInfoList) {
        CrashOnExceptionFutures.addCallback(getOpenUnjoinedGroups(), new FutureCallback<List<GroupDetails>>() {
            @Override
            public void onSuccess(List<GroupDetails> openGroups) {
                List<LastActiveGroupTimeInfo> hiddenActiveGroupsList = new ArrayList<>();
                for(LastActiveGroupTimeInfo activeGroupTimeInfo : lastActiveGroupsTimeInfoList) {
                    for(GroupDetails groupDetails : openGroups) {
                        if(activeGroupTimeInfo.getGroupJid().equals(groupDetails.getGroupJid())) {
                            hiddenActiveGroupsList.add(activeGroupTimeInfo);
                        }
                    }
                }

                fireActiveGroupsFetched(hiddenActiveGroupsList);
            }

            @Override
            public void onFailure(Throwable t) {
                _logger.warn("Failed to fetch open groups", t);
            }
        });
    }

    /**
     * Fetches the team's active groups, then looks up each group's details (cache, else network)
     * through shouldHide and drops groups the user cannot join. It then keeps those that are open
     * and unjoined before firing _onActiveGroupsFetched. A null list, or a failure at any step,
     * ends with a log and no event.
     */
    private void fetchActiveGroupList() {
        _logger.debug("Fetching active groups for team guid : {}", getTeamGuid());
        FetchActiveGroupListRequest fetchActiveGroupListRequest = new FetchActiveGroupListRequest(getTeamId());

        CrashOnExceptionFutures.addCallback(_olympusRequestService.sendRequest(fetchActiveGroupListRequest),
                new FutureCallback<FetchActiveGroupListResponse>() {
                    @Override
                    public void onSuccess(FetchActiveGroupListResponse result) {
                        _logger.debug("Active groups fetched");
                        final List<LastActiveGroupInfo> lastActiveGroupInfos = result.getLastActiveGroupInfos();
                        if(lastActiveGroupInfos != null) {
                            List<Jid> jidList = new ArrayList<>(lastActiveGroupInfos.size());
                            for (LastActiveGroupInfo lastActiveGroupInfo : lastActiveGroupInfos) {
                                jidList.add(lastActiveGroupInfo.getGroupJid());
                            }

                            CrashOnExceptionFutures.addCallback(shouldHide(jidList), new FutureCallback<Map<Jid, Boolean>>() {
                                @Override
                                public void onSuccess(Map<Jid, Boolean> jidToHideInfoMap) {
                                    List<LastActiveGroupTimeInfo> activeGroups = new ArrayList<>(lastActiveGroupInfos.size());
                                    for(LastActiveGroupInfo lastActiveGroupInfo : lastActiveGroupInfos) {
                                        // Only groups present in the map and marked not hidden are
                                        // kept, with their last-active time.
                                        if (jidToHideInfoMap.containsKey(lastActiveGroupInfo.getGroupJid())) {
                                            Boolean shouldHide = jidToHideInfoMap.get(lastActiveGroupInfo.getGroupJid());
                                            if (!shouldHide) {
                                                activeGroups.add(new LastActiveGroupTimeInfo(lastActiveGroupInfo.getGroupJid(),
                                                        lastActiveGroupInfo.getLastActiveAt()));
                                            }
                                        }
                                    }
                                    filterActiveGroupsAndFireEvent(activeGroups);
                                }

                                @Override
                                public void onFailure(Throwable t) {
                                    _logger.warn("Failed to fetch hide info : {}", t);
                                }
                            });
                        } else {
                            _logger.warn("Active groups is null");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        _logger.warn("Failed to fetch active groups", t);
                    }
                });
    }

    private void fireActiveGroupsFetched(List<LastActiveGroupTimeInfo> groupJidList) {
        _onActiveGroupsFetched.raiseEvent(groupJidList);
    }

    /**
     * Example: with the last sync at T and now at T plus 25 hours, the difference exceeds
     * 86,400,000 ms, so preferences are fetched; at T plus 23 hours they are not. The stored time
     * is written only on a successful fetch, so a failure is retried on the next sync.
     */
    private boolean shouldSyncChannelPreferences() {
        return (System.currentTimeMillis() - _groupsSyncStore.getTimeChannelPreferencesSynced()) > CHANNEL_PREFERENCE_SYNC_INTERNAL;
    }

    /**
     * Stale when the profile service has a newer user custom-fields version than the one
     * restricted groups were last stored for. Example: user version 4 with stored version 3
     * refetches; equal versions don't. The stored version advances only after
     * fetchAllRestrictedGroups stores its result.
     */
    private boolean areRestrictedGroupsStale() {
        long userCustomFieldsVersion = _teamProfileService.getUserCustomFieldsVersion();
        long customFieldsVersion = _groupsSyncStore.getCustomFieldsVersion();
        _logger.debug("UserCustomFieldsVersion: {}, RestrictedGroupsSyncedTillVersion:{}",
                      userCustomFieldsVersion, customFieldsVersion);
        return userCustomFieldsVersion > customFieldsVersion;
    }

    /**
     * Criteria are synced only for segmented teams, and only when team info is available.
     */
    private boolean shouldSyncCriteria() {
        Optional<TeamInfo> teamInfoOptional = _teamProfileService.getTeamInfo();

        return teamInfoOptional.isPresent() && teamInfoOptional.get().isSegmented();
    }


    /**
     * Fetches criteria changed since the stored criteria timestamp and writes them to the caching
     * store. The new timestamp is saved only after the write succeeds, so a failed request or
     * write retries from the old point, and the returned future fails in either case. It calls
     * get() on the team profile Optional, so a loaded profile is a precondition.
     */
    private ListenableFuture<Void> syncCriteria() {
        GetCriteriaRequest getCriteriaRequest = _groupsClient.getCriteriaRequest(
                _teamProfileService.getTeamProfile().get().getTeamId(),
                _channelCriteriaSyncStore.getCriteriaTimestamp());

        ListenableFuture<GetCriteriaResponse> future = _olympusRequestService.sendRequest(getCriteriaRequest);
        final SettableFuture<Void> settableFuture = SettableFuture.create();
        CrashOnExceptionFutures.addCallback(future, new CrashOnExceptionCallback<GetCriteriaResponse>() {
            @Override
            public void success(GetCriteriaResponse getCriteriaResponse) {
                _logger.debug("Get Criteria request successful : {}", getCriteriaResponse);
                final long timeStamp = getCriteriaResponse.getTimestamp();
                CrashOnExceptionFutures.addCallback(_cachingGroupsStore.addCriteria(getCriteriaResponse.getCriteriaList()),
                        new FutureCallback<Object>() {
                            @Override
                            public void onSuccess(Object o) {
                                _channelCriteriaSyncStore.setCriteriaTimestamp(timeStamp);
                                settableFuture.set(null);
                            }

                            @Override
                            public void onFailure(Throwable throwable) {
                                _logger.warn("Unable to store criteria in group store", throwable);
                                settableFuture.setException(throwable);
                            }
                        });
            }

            @Override
            public void failure(Throwable err) {
                _logger.warn("Get Criteria request failed for team : {}",
                        _teamProfileService.getTeamProfile().get().getTeamName(), err);
                settableFuture.setException(err);
            }
        });
        return settableFuture;
    }

    /**
     * Fetches who may create open and closed groups and stores the raw JSON for
     * getGroupCreationPrivilegeJson. It also stores one boolean per group type, computed for the
     * current user by isGroupCreationAllowed.
     */
    public ListenableFuture<Void> syncGroupCreationPrivileges() {
        GroupCreationPrivilegeRequest request =
                _groupsClient.getGroupCreationPrivilegeRequest(_teamProfileService.getJidString(), getTeamId());

        ListenableFuture<GroupCreationPrivilegeResponse> future = _olympusRequestService.sendRequest(request);
        return CrashOnExceptionFutures.transform(future, new Function<GroupCreationPrivilegeResponse, Void>() {
            @Override
            public Void apply(GroupCreationPrivilegeResponse groupCreationPrivileges) {
                _groupsSyncStore.setGroupCreationPrivilegeJson(groupCreationPrivileges.jsonPayload);
                GroupCreationPrivilegeResponse.GroupPrivilegeType closeGroupPrivilegeType =
                        groupCreationPrivileges.getCloseGroupsPrivileges();
                _groupsSyncStore.setCloseGroupCreationPrivilege(isGroupCreationAllowed(closeGroupPrivilegeType.getAllowedTo(),
                        closeGroupPrivilegeType.getWhiteList()));
                GroupCreationPrivilegeResponse.GroupPrivilegeType openGroupPrivilegeType =
                        groupCreationPrivileges.getOpenGroupsPrivileges();
                _groupsSyncStore.setOpenGroupCreationPrivilege(isGroupCreationAllowed(openGroupPrivilegeType.getAllowedTo(),
                        openGroupPrivilegeType.getWhiteList()));
                return null;
            }
        });
    }

    /**
     * ALL_USERS allows anyone; ONLY_ADMINS allows team admins; ADMINS_AND_WHITELISTED_USERS allows
     * admins or a user whose team guid is in the white list, with a null list counting as empty.
     * Any other value is logged and gives false.
     */
    private boolean isGroupCreationAllowed(GroupCreationPrivilegeResponse.AllowedTo allowedTo,
                                           List<String> whiteList) {
        switch (allowedTo) {
            case ALL_USERS:
                return true;
            case ONLY_ADMINS:
                if (isUserAdmin()) {
                    return true;
                }
                break;
            case ADMINS_AND_WHITELISTED_USERS:
                if ((whiteList != null && whiteList.contains(getTeamGuid())) || isUserAdmin()) {
                    return true;
                }
                break;
            default:
                _logger.error("Received unknown group creation privilege : {}", allowedTo.name());
        }
        return false;
    }

    /**
     * These three helpers call get() on the team profile Optional, so they need a loaded profile.
     */
    private long getTeamId() {
        return _teamProfileService.getTeamProfile().get().getTeamId();
    }

    private String getTeamGuid() {
        return _teamProfileService.getTeamProfile().get().getGuid();
    }

    private boolean isUserAdmin() {
        return _teamProfileService.getTeamProfile().get().isAdmin();
    }

    /**
     * Refetches every restricted group, always passing 0 as the timestamp rather than a stored
     * one, and patches the result into the store. The given custom-fields version is recorded only
     * after the store write succeeds, so areRestrictedGroupsStale stays true after a failure and
     * the next sync tries again.
     */
    private void fetchAllRestrictedGroups(final long newUserCustomFieldsVersion) {
        _logger.info("Sending fetch restricted groups list request");
        FetchGroupListRequest fetchAllGroupsListRequest =
                _groupsClient.getFetchRestrictedGroupsListRequest(_teamProfileService.getTeamProfile().get().getTeamId(), 0);
        CrashOnExceptionFutures.addCallback(_olympusRequestService.sendRequest(fetchAllGroupsListRequest),
                new FutureCallback<FetchGroupListResponse>() {
                    @Override
                    public void onSuccess(FetchGroupListResponse result) {
                        CrashOnExceptionFutures.addCallback(storeFetchedGroups(result), new FutureCallback<Object>() {
                            @Override
                            public void onSuccess(Object o) {
                                _groupsSyncStore.putCustomFieldsVersion(newUserCustomFieldsVersion);
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                _logger.error("update restricted group details unsuccessful", t);
                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        _logger.info("fetch restricted group list unsuccessful", t);
                    }
                });
    }

    /**
     * Channel preferences come from the Kronos client using the auth token. On success, both the
     * preferences and the sync time are stored; a failure only logs, so the daily check allows a
     * retry on the next sync.
     */
    private void syncChannelPreferences() {
        _logger.debug("syncing channel preferences, lastSyncTimestamp: {}",
                            _groupsSyncStore.getTimeChannelPreferencesSynced());
        GetChannelPreferencesRequest getChannelPreferencesRequest =
                _groupsClient.getGetChannelPreferencesRequest(getTeamGuid(), getTeamId(), _teamProfileService.getAuthToken());

        CrashOnExceptionFutures.addCallback(_kronosClient.makeRequest(getChannelPreferencesRequest),
                new FutureCallback<ChannelPreferences>() {
            @Override
            public void onSuccess(ChannelPreferences result) {
                _groupsSyncStore.storeChannelPreferences(result);
                _groupsSyncStore.setTimeChannelPreferencesSynced(System.currentTimeMillis());
            }

            @Override
            public void onFailure(Throwable t) {
                _logger.debug("failed to fetch channel preferences", t);
            }
        });
    }

    /**
     * Fetches the team's post-delete policy on every sync and stores it for
     * shouldEnableDeleteForMessage. A failure keeps whatever policy was stored before.
     */
    private void syncTeamPostDeletionPolicy() {
        TeamPostDeletePolicyRequest teamPostDeletePolicyRequest =
                _groupsClient.getTeamPostDeletePolicyRequest(getTeamGuid(), getTeamId(), _teamProfileService.getAuthToken());

        CrashOnExceptionFutures.addCallback(_kronosClient.makeRequest(teamPostDeletePolicyRequest), new FutureCallback<TeamPostDeletePolicy>() {
            @Override
            public void onSuccess(TeamPostDeletePolicy teamPostDeletePolicy) {
                _groupsSyncStore.storeTeamPostDeletePolicy(teamPostDeletePolicy);
            }

            @Override
            public void onFailure(Throwable t) {
                _logger.debug("failed to fetch teamPostDeletionPolicy", t);
            }
        });
    }

    /**
     * Incremental groups sync: requests changes since the stored groups timestamp and patches them
     * into the store, raising _onGroupsUpdated. Only then is the response timestamp saved. If the
     * request or the store write fails, the timestamp stays put, so the next sync asks for the
     * same range again; the returned future mirrors that outcome.
     */
    ListenableFuture<Void> syncGroupsList() {
        _logger.info("Sending sync groups list request");
        FetchGroupListRequest fetchAllGroupsListRequest = _groupsClient.getFetchAllGroupsListRequest(_teamProfileService.getTeamProfile().get().getTeamId(),
                _groupsSyncStore.getGTimeStamp());
        ListenableFuture<FetchGroupListResponse> future = _olympusRequestService.sendRequest(fetchAllGroupsListRequest);
        final SettableFuture<Void> settableFuture = SettableFuture.create();
        CrashOnExceptionFutures.addCallback(future, new FutureCallback<FetchGroupListResponse>() {
            @Override
            public void onSuccess(final FetchGroupListResponse fetchGroupListResponse) {
                CrashOnExceptionFutures.addCallback(storeFetchedGroups(fetchGroupListResponse), new FutureCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        long timeStamp = fetchGroupListResponse.getTimestamp();
                        _groupsSyncStore.setGTimeStamp(timeStamp);
                        settableFuture.set(null);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        _logger.error("update group details unsuccessful", t);
                        settableFuture.setException(t);
                    }
                });
            }

            @Override
            public void onFailure(Throwable t) {
                _logger.info("fetch group list unsuccessful", t);
                settableFuture.setException(t);
            }
        });
        return settableFuture;
    }


    /**
     * Public entry to the same fetch-and-patch path that getGroupDetails uses on a cache miss.
     */
    public ListenableFuture<GroupDetails> fetchGroupDetailsFromNetwork(final Jid groupJid) {
        return fetchGroupDetailsFromNetworkAndUpdate(groupJid);
    }

    /**
     * Raw ListenableFuture; callers use it only for success or failure, not for its value.
     */
    private ListenableFuture storeFetchedGroups(final FetchGroupListResponse fetchGroupListResponse) {
        return applyGroupDetailsPatchAndRaiseEvent(fetchGroupListResponse.getGroupDetailsList());
    }


    /**
     * Returns the network future itself, so callers see the server's details even if the store
     * patch that follows fails. The patch runs as a side effect on success.
     */
    private ListenableFuture<GroupDetails> fetchGroupDetailsFromNetworkAndUpdate(final Jid groupJid) {
        ListenableFuture<GroupDetails> groupDetailsFuture =  fetchGroupInfo(groupJid);
        CrashOnExceptionFutures.addCallback(groupDetailsFuture, new FutureCallback<GroupDetails>() {
            @Override
            public void onSuccess(GroupDetails groupDetails) {
                applyGroupDetailsPatchAndRaiseEvent(Collections.singletonList(groupDetails));
            }

            @Override
            public void onFailure(Throwable t) {
                _logger.warn("refresh group details unsuccessful for jid : {}", groupJid);
            }
        });
        return groupDetailsFuture;
    }

    /**
     * Looks up the stored group first because the patch built from the message depends on the
     * stored version. A failed lookup is logged and the message is not applied.
     */
    private void handleGroupUpdateNotificationMessage(final GroupUpdateNotificationMessage message) {
        _logger.debug("handle group update notification message : {}", message);
        final Jid groupJid = message.getRemoteEndpointJid();
        CrashOnExceptionFutures.addCallback(_cachingGroupsStore.getGroupDetails(groupJid), new FutureCallback<GroupDetails>() {
            @Override
            public void onSuccess(GroupDetails groupDetails) {
                handleGroupUpdateNotificationMessage(message, groupDetails);
            }

            @Override
            public void onFailure(Throwable t) {
                _logger.error("get group unsuccessful for {}", groupJid, t);
            }
        });
    }

    /**
     * Compares the message's group version with the stored one, which is 0 when the group isn't
     * stored. Example with stored version 5: message version 5 or 6 patches with that version;
     * version 8 patches without a version and runs a full sync. With nothing stored, messages of
     * version 1 or higher make no patch and trigger a full sync instead.
     */
    void handleGroupUpdateNotificationMessage(final GroupUpdateNotificationMessage message,
                                              final GroupDetails groupDetails) {
        long version = (groupDetails == null) ? 0 : groupDetails.getVersion();
        GroupDetails groupDetailsFotUpdate = null;
        Jid groupJid = message.getRemoteEndpointJid();
        long messageGroupVersion = message.getGroupVersion();
        NotifyOn notifyOn = getNotificationPreference(message.getGroupMemberInfos());
        Affiliation affiliation = getSelfAffiliationIfPresent(message.getGroupMemberInfos());

        Integer memberCount = message.getMemberCount().orNull();
        GroupProfile groupProfile = message.getGroupProfile().orNull();
        GroupConfig groupConfig = message.getGroupConfig().orNull();

        // A version-1 message never yields a versioned patch; for a stored group it falls to the
        // unversioned branch below.
        if (messageGroupVersion != 1 && (messageGroupVersion == version || messageGroupVersion == version + 1)) {
            groupDetailsFotUpdate = new GroupDetails(groupJid, messageGroupVersion, affiliation, memberCount,
                                                             groupProfile, notifyOn, null, groupConfig);
        } else if (version != 0) {
            groupDetailsFotUpdate = new GroupDetails(groupJid, null, affiliation, memberCount,
                                                             groupProfile, notifyOn, null, groupConfig);
        } else {
            _logger.debug("Not updating store with update message since store does not have this group {}", message);
        }

        // Exactly the cases not handled as the current or next version: version 1, or any gap. The
        // sync is started before the patch below is applied.
        if(messageGroupVersion == 1 || (messageGroupVersion != version && messageGroupVersion != version + 1)) {
            syncGroupsAndCriteria();
        }

        if (groupDetailsFotUpdate != null) {
            if (affiliation != Affiliation.NONE) { // Member changes are stored unless self was removed from the group
                // Only infos that carry a new affiliation become member rows; the rest are
                // skipped.
                List<GroupMember> groupMembers = new ArrayList<>(message.getGroupMemberInfos().size());
                for (GroupMemberInfo info : message.getGroupMemberInfos()) {
                    Affiliation memberAffiliation = info.getNewAffiliation();
                    if (memberAffiliation != null) {
                        groupMembers.add(new GroupMember(info.getJid(), memberAffiliation));
                    }
                }
                // The member write is not awaited, so the details patch and its event may complete
                // before it.
                _cachingGroupsStore.addOrUpdateGroupMembers(groupJid, groupMembers);
            }

            applyGroupDetailsPatchAndRaiseEvent(Collections.singletonList(groupDetailsFotUpdate));
        }
    }

    /**
     * Passes whether the user is a guest to the store together with the patch. The updated-groups
     * event is raised only when the store write succeeds.
     */
    private ListenableFuture<UpdateGroupsResult> applyGroupDetailsPatchAndRaiseEvent(List<GroupDetails> groupDetailsList) {
        _logger.debug("Updating group details patches in store: {}", groupDetailsList);
        ListenableFuture<UpdateGroupsResult> updateGroupsResultFuture =
                _cachingGroupsStore.applyGroupDetailsPatch(groupDetailsList, _teamProfileService.isUserGuest());

        CrashOnExceptionFutures.addCallback(updateGroupsResultFuture, new FutureCallback<UpdateGroupsResult>() {
            @Override
            public void onSuccess(UpdateGroupsResult updateResult) {
                raiseGroupsUpdatedEvent(updateResult);
            }

            @Override
            public void onFailure(Throwable t) {
                _logger.warn("Failed to apply group details patch:", t);
            }
        });
        return updateGroupsResultFuture;
    }

    /**
     * Only members whose per-member status is HTTP 200 are stored, each with the affiliation from
     * the response. Example: three results with statuses 200, 403 and 200 store two members. A
     * null or empty list, or a list with no 200 results, writes nothing and raises no event.
     */
    private void updateGroupMembersAndRaiseEvent(final Jid groupJid,
                                                 List<GroupMemberWithStatus> groupMembersWithStatus) {
        if (groupMembersWithStatus == null || groupMembersWithStatus.isEmpty()) {
            return;
        }
        List<GroupMember> members = new ArrayList<>(groupMembersWithStatus.size());
        for (GroupMemberWithStatus memberStatus : groupMembersWithStatus) {
            if (memberStatus.getStatusCode() == HTTP_OK) {
                members.add(new GroupMember(memberStatus.getJid(), memberStatus.getAffiliation()));
            }
        }
        if (members.size() == 0) {
            return;
        }

        CrashOnExceptionFutures.addCallback(_cachingGroupsStore.addOrUpdateGroupMembers(groupJid, members), new FutureCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                fireGroupsUpdatedEventForGroup(groupJid);
            }

            @Override
            public void onFailure(Throwable t) {
                _logger.warn("Failed to update group members:", t);
            }
        });
    }

    /**
     * Reports a single changed group and no removals.
     */
    private void fireGroupsUpdatedEventForGroup(Jid groupJid) {
        raiseGroupsUpdatedEvent(new UpdateGroupsResult(Collections.singletonList(groupJid), Collections.<UpdateGroupsResult.RemovedGroup>emptyList()));
    }

    /**
     * Stores the given notification preference, then raises the event for that group once the
     * write succeeds.
     */
    private void updateNotifcationPrefrenceAndRaiseEvent(final Jid groupJid, NotifyOn notifyOn) {
        CrashOnExceptionFutures.addCallback(_cachingGroupsStore.updateGroupNotificationPreference(groupJid, notifyOn), new FutureCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                fireGroupsUpdatedEventForGroup(groupJid);
            }

            @Override
            public void onFailure(Throwable t) {
                _logger.warn("Failed to update notification preference", t);
            }
        });
    }


    /**
     * groupLeft is carried into the removal event; leaveGroup passes true.
     */
    private void removeGroupAndRaiseEvent(final Jid groupJid, final boolean groupLeft) {
        CrashOnExceptionFutures.addCallback(_cachingGroupsStore.removeGroup(groupJid), new FutureCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                raiseGroupsUpdatedEvent(new UpdateGroupsResult(Collections.<Jid>emptyList(),
                        Collections.singletonList(new UpdateGroupsResult.RemovedGroup(groupJid, groupLeft))));
            }
            @Override
            public void onFailure(Throwable t) {
                _logger.warn("Failed to remove group", t);
            }
        });
    }

    /**
     * Every _onGroupsUpdated event in this class goes through here, so each is logged with its
     * payload.
     */
    private void raiseGroupsUpdatedEvent(UpdateGroupsResult updateResult) {
        _logger.debug("Firing groups updated event with: {}", updateResult);
        _onGroupsUpdated.raiseEvent(updateResult);
    }

    /**
     * Returns the current user's notify setting from the member infos, matched on the full user
     * jid, or null when the user isn't listed.
     */
    private NotifyOn getNotificationPreference(List<GroupMemberInfo> groupMemberInfos) {
        for (GroupMemberInfo info : groupMemberInfos) {
            if (_teamProfileService.getUserJid().equals(info.getJid())) {
                return info.getNotifyOn();
            }
        }
        return null;
    }

    /**
     * Returns the current user's new affiliation, or null when the user isn't listed. Callers
     * compare the result with Affiliation.NONE, which null never equals.
     */
    private Affiliation getSelfAffiliationIfPresent(List<GroupMemberInfo> groupMemberInfos) {
        for (GroupMemberInfo info : groupMemberInfos) {
            if (info.getJid().equals(_teamProfileService.getUserJid())) {
                return info.getNewAffiliation();
            }
        }
        return null;
    }

    /**
     * Builds the profile and the default config locally, sends the create request and, on success,
     * patches the new group into the store through handleGroupCreation. The profile's third
     * argument is true exactly when the name is null or empty.
     */
    public ListenableFuture<GroupDetails> createGroup(String name, String description, GroupType groupType, List<Jid> invitees) {
        GroupProfile groupProfile = new GroupProfile(name, description, Strings.isNullOrEmpty(name), null);
        GroupConfig groupConfig = createGroupConfigForNewGroup(groupType);
        CreateGroupRequest createGroupRequest = _groupsClient.getGroupCreationRequest(groupProfile, groupConfig, invitees);

        return CrashOnExceptionFutures.transform(_olympusRequestService.sendRequest(createGroupRequest),
                new Function<CreateGroupResponse, GroupDetails>() {
            @Override
            public GroupDetails apply(CreateGroupResponse response) {
                return handleGroupCreation(response);
            }
        });
    }

    /**
     * Patches the store with the creator as MODERATOR, a member count equal to the size of the
     * response's member list, all-messages notifications and the user's jid. It then stores the
     * members the server accepted. Neither write is awaited, so the returned details can reach the
     * caller before the store has them.
     */
    public GroupDetails handleGroupCreation(CreateGroupResponse createGroupResponse) {
        _logger.info("Create group successful {}", createGroupResponse);
        GroupDetails newGroup = new GroupDetails(createGroupResponse.getGroupJid(),
                createGroupResponse.getGroupVersion(), Affiliation.MODERATOR,
                createGroupResponse.getGroupMembers().size(), createGroupResponse.getProfile(),
                NotifyOn.ALL_MESSAGES, _teamProfileService.getUserJid(), createGroupResponse.getGroupConfig());

        applyGroupDetailsPatchAndRaiseEvent(Collections.singletonList(newGroup));
        updateGroupMembersAndRaiseEvent(createGroupResponse.getGroupJid(), createGroupResponse.getGroupMembers());
        return newGroup;
    }

    /**
     * Default config for new groups: privileges from getGroupPrivileges, loud notifications for
     * name changes only, and null for the last field.
     */
    private static GroupConfig createGroupConfigForNewGroup(GroupType groupType) {
        GroupPrivileges groupPrivileges = getGroupPrivileges(groupType);
        LoudNotifications loudNotifications = getLoudNotifications();
        return new GroupConfig(groupType, groupPrivileges, loudNotifications, null);
    }


    /**
     * MEMBER level covers leaving, adding and removing members, profile change, app usage,
     * posting, deleting one's own posts, viewing both lists and muting. Affiliation change, config
     * change and app install need MODERATOR level. Only OPEN groups get a team-member privilege
     * (MEMBER); other types pass null.
     */
    private static GroupPrivileges getGroupPrivileges(GroupType groupType) {
        GroupAffiliate.GroupAffiliateBuilder groupAffiliateBuilder = GroupAffiliate.builder();
        groupAffiliateBuilder.leaveGroup(MEMBER)
                .affiliationChange(MODERATOR)
                .addAffiliate(MEMBER)
                .removeAffiliate(MEMBER)
                .profileChange(MEMBER)
                .configChange(MODERATOR)
                .appInstall(MODERATOR)
                .appUsage(MEMBER)
                .post(MEMBER)
                .deleteSelfPost(MEMBER)
                .viewMemberList(MEMBER)
                .viewModeratorList(MEMBER)
                .muteGroup(MEMBER);

        TeamMember teamMemberPrivileges = null;
        if (groupType == GroupType.OPEN) {
            teamMemberPrivileges = new TeamMember(MEMBER);
        }

        return new GroupPrivileges(teamMemberPrivileges, groupAffiliateBuilder.build());
    }


    /**
     * Only name changes are given a loud level, MEMBER; hasLoudGroupChange reads these levels.
     */
    private static LoudNotifications getLoudNotifications() {
        LoudNotifications.LoudNotificationsBuilder loudNotificationsBuilder = LoudNotifications.builder();
        loudNotificationsBuilder.nameChange(MEMBER);
        return loudNotificationsBuilder.build();
    }

    /**
     * On success the group is removed from the store with groupLeft set to true; nothing is
     * removed if the request fails.
     */
    public ListenableFuture<Void> leaveGroup(final Jid groupJid) {
        UpdateGroupRequest updateGroupRequest = _groupsClient.getGroupLeaveRequest(groupJid, _teamProfileService.getUserJid());
        return CrashOnExceptionFutures.transform(_olympusRequestService.sendRequest(updateGroupRequest),
                new Function<UpdateGroupResponse, Void>() {
            @Override
            public Void apply(UpdateGroupResponse response) {
                _logger.info("Leave group successful. Jid - {}", groupJid);
                removeGroupAndRaiseEvent(groupJid, true);
                return null;
            }
        });
    }

    public ListenableFuture<List<GroupDetails>> getOpenUnjoinedGroups() {
        return _cachingGroupsStore.getSortedOpenUnjoinedGroups();
    }
    
    public ListenableFuture<List<GroupDetails>> getOpenGroups() {
        return _cachingGroupsStore.getOpenGroups();
    }

    /**
     * Returns the stored JSON of the entry whose bare jid matches the given string, or absent when
     * no entry matches or the entry has no JSON.
     */
    public ListenableFuture<Optional<String>> getGroupDetailsJson(final String groupJid) {
        return Futures.transform(_cachingGroupsStore.getGroupDetails(groupJid),
                new Function<List<GroupDetails>, Optional<String>>() {
                    @Override
                    public Optional<String> apply(List<GroupDetails> groupDetailsList) {
                        for (GroupDetails details: groupDetailsList) {
                            if (details.getGroupJid().getBareJid().equals(groupJid)) {
                                return Optional.fromNullable(details.getGroupDetailsJson());
                            }
                        }
                        return Optional.absent();
                    }
                });
    }

    /**
     * Runs the same incremental sync that syncGroupsAndCriteria uses, so it picks up changes since
     * the stored timestamp.
     */
    public ListenableFuture<Void> refreshGroupDetailsCache() {
        return syncGroupsList();
    }

    /**
     * Wraps all cached criteria JSON into one object under the key userGroups. If any criterion
     * has no stored JSON, the criteria timestamp is reset to 0, so the next syncCriteria fetches
     * everything again, and absent is returned. A parse error is logged and also gives absent.
     */
    public ListenableFuture<Optional<String>> getCriteriaJson() {
        return Futures.transform(_cachingGroupsStore.getAllCriteria(),
                new Function<List<Criteria>, Optional<String>>() {
                    @Override
                    public Optional<String> apply(List<Criteria> criteriaList) {
                        JSONArray resultJsonArray;
                        Map<String, JSONArray> resultJsonObject = new HashMap<>();
                        try {
                            resultJsonArray = new JSONArray();
                            for (Criteria criteria : criteriaList) {
                                String criteriaJson = criteria.getCriteriaJson();
                                if (criteriaJson == null) {
                                    _channelCriteriaSyncStore.setCriteriaTimestamp(0);
                                    return Optional.absent();
                                } else {
                                    resultJsonArray.put(new JSONObject(criteriaJson));
                                }
                            }
                            resultJsonObject.put("userGroups", resultJsonArray);
                            return Optional.of(new JSONObject(resultJsonObject).toString());
                        } catch (Exception exception) {
                            _logger.error("Cannot parse JSON, {}", exception);
                        }
                        return Optional.absent();
                    }
                });
    }

    public ListenableFuture<Void> refreshCriteriaCache() {
        return syncCriteria();
    }

    /**
     * On success it stores the invitees whose status came back as 200, and it returns the raw
     * response so callers can inspect the other statuses.
     */
    public ListenableFuture<UpdateGroupResponse> addMembersToGroup(final Jid groupJid, final List<Jid> inviteeJidList) {
        UpdateGroupRequest updateGroupRequest = _groupsClient.getInviteMemberRequest(groupJid, inviteeJidList);
        return CrashOnExceptionFutures.transform(_olympusRequestService.sendRequest(updateGroupRequest),
                new Function<UpdateGroupResponse, UpdateGroupResponse>() {
            @Override
            public UpdateGroupResponse apply(UpdateGroupResponse response) {
                _logger.info("Add members successful. GroupJid - {}. Invitees - {}", groupJid, inviteeJidList);
                updateGroupMembersAndRaiseEvent(groupJid, response.getGroupMembers());
                return response;
            }
        });
    }

    /**
     * Resolves to true only when the response lists the current user with MEMBER affiliation. It
     * doesn't write to the store itself.
     */
    public ListenableFuture<Boolean> joinOpenGroup(final Jid groupJid) {
        _logger.debug("Joining open group : {}", groupJid);
        UpdateGroupRequest updateGroupRequest =
                _groupsClient.getJoinOpenGroupRequest(_teamProfileService.getUserJid(), groupJid);
        return CrashOnExceptionFutures.transform(_olympusRequestService.sendRequest(updateGroupRequest),
                new Function<UpdateGroupResponse, Boolean>() {
                    @Override
                    public Boolean apply(UpdateGroupResponse response) {
                        _logger.info("Response received : {} ", response);
                        if (isAddedToGroup(response)) {
                            _logger.debug("Added to group : {} ", groupJid);
                            return true;
                        }
                        return false;
                    }
                });
    }

    /**
     * Null responses, null or empty member lists and null entries all give false; other
     * affiliations for the user also give false.
     */
    private boolean isAddedToGroup(UpdateGroupResponse response) {
        if (response != null && response.getGroupMembers() != null && response.getGroupMembers().size() > 0) {
            for (GroupMember groupMember : response.getGroupMembers()) {
                if (groupMember != null && groupMember.getJid().equals(_teamProfileService.getUserJid())) {
                    if(MEMBER.equals(groupMember.getAffiliation()))
                        return true;
                }
            }
        }

        return false;
    }

    /**
     * Name, description and type changes share one path: on success the response's profile and
     * config are patched into the store through handleUpdateGroupDetails.
     */
    public ListenableFuture<Void> changeGroupName(final Jid groupJid, final String groupName) {
        UpdateGroupRequest changeGroupNameRequest =
                _groupsClient.getChangeGroupNameRequest(groupJid, groupName);

        return CrashOnExceptionFutures.transform(_olympusRequestService.sendRequest(changeGroupNameRequest),
                new Function<UpdateGroupResponse, Void>() {
            @Override
            public Void apply(UpdateGroupResponse response) {
                _logger.info("Change name successful. Jid: {}. groupConfig: {}", groupJid, response);
                handleUpdateGroupDetails(groupJid, response);
                return null;
            }
        });
    }

    public ListenableFuture<Void> changeGroupDescription(final Jid groupJid, final String groupDescription) {
        UpdateGroupRequest changeGroupDescriptionRequest =
                _groupsClient.getChangeGroupDescriptionRequest(groupJid, groupDescription);

        return CrashOnExceptionFutures.transform(_olympusRequestService.sendRequest(changeGroupDescriptionRequest),
                new Function<UpdateGroupResponse, Void>() {
            @Override
            public Void apply(UpdateGroupResponse response) {
                _logger.info("Change description successful. Jid: {}. groupConfig: {}", groupJid, response);
                handleUpdateGroupDetails(groupJid, response);

                return null;
            }
        });
    }

    public ListenableFuture<Void> changeGroupType(final Jid groupJid, final GroupType groupType) {
        UpdateGroupRequest changeGroupTypeRequest =
                _groupsClient.getChangeGroupTypeRequest(groupJid, groupType);

        return CrashOnExceptionFutures.transform(_olympusRequestService.sendRequest(changeGroupTypeRequest),
                new Function<UpdateGroupResponse, Void>() {
            @Override
            public Void apply(UpdateGroupResponse response) {
                _logger.info("change group successful. Jid: {} groupType: {}", groupJid, groupType, response);
                handleUpdateGroupDetails(groupJid, response);

                return null;
            }
        });
    }

    /**
     * Member removal, admin grant and admin revoke all store the returned members that came back
     * with status 200, through updateGroupMembersAndRaiseEvent.
     */
    public ListenableFuture<Void> removeMember(final Jid groupJid, final Jid memberToRemove) {
        UpdateGroupRequest removeMemberRequest = _groupsClient.getRemoveMemberRequest(groupJid, memberToRemove);
        return CrashOnExceptionFutures.transform(_olympusRequestService.sendRequest(removeMemberRequest),
                new Function<UpdateGroupResponse, Void>() {
            @Override
            public Void apply(UpdateGroupResponse response) {
                _logger.info("Remove member successful. {} removed from {}", memberToRemove, groupJid);
                updateGroupMembersAndRaiseEvent(groupJid, response.getGroupMembers());
                return null;
            }
        });
    }

    public ListenableFuture<Void> removeAdmin(final Jid groupJid, final Jid memberJid) {
        UpdateGroupRequest revokeAdminRequest = _groupsClient.getRevokeAdminRequest(groupJid, memberJid);

        return CrashOnExceptionFutures.transform(_olympusRequestService.sendRequest(revokeAdminRequest),
                new Function<UpdateGroupResponse, Void>() {
            @Override
            public Void apply(UpdateGroupResponse response) {
                _logger.info("remove admin successful. groupJid: {} memberJid: {}", groupJid, memberJid);
                updateGroupMembersAndRaiseEvent(groupJid, response.getGroupMembers());

                return null;
            }
        });
    }

    public ListenableFuture<Void> makeAdmin(final Jid groupJid, final Jid memberJid) {
        UpdateGroupRequest makeAdminRequest = _groupsClient.getMakeAdminRequest(groupJid, memberJid);

        return CrashOnExceptionFutures.transform(_olympusRequestService.sendRequest(makeAdminRequest),
                new Function<UpdateGroupResponse, Void>() {
            @Override
            public Void apply(UpdateGroupResponse response) {
                _logger.info("make admin successful. groupJid: {} memberJid: {}", groupJid, memberJid);
                updateGroupMembersAndRaiseEvent(groupJid, response.getGroupMembers());
                return null;
            }
        });
    }

    /**
     * Sets both the add-member and remove-member privilege to the same affiliation level and sends
     * no team-member privileges. The response's profile and config then patch the store.
     */
    public ListenableFuture<Void> changeAddRemovePrivilege(final Jid groupJid, final Affiliation affiliation) {

        GroupAffiliate groupAffiliatePrivileges =
                GroupAffiliate.builder().addAffiliate(affiliation).removeAffiliate(affiliation).build();

        UpdateGroupRequest changeGroupAffiliateRequest =
                _groupsClient.getChangeGroupPrivilegeRequest(groupJid, new GroupPrivileges(null, groupAffiliatePrivileges));
        return CrashOnExceptionFutures.transform(_olympusRequestService.sendRequest(changeGroupAffiliateRequest),
                new Function<UpdateGroupResponse, Void>() {
            @Override
            public Void apply(UpdateGroupResponse response) {
                _logger.info("change add remove privilege successful. groupJid: {} response: {}", groupJid, response);
                handleUpdateGroupDetails(groupJid, response);

                return null;
            }
        });
    }

    /**
     * Stores the notify setting that the server returns in its response, not the requested one.
     */
    public ListenableFuture<Void> updateGroupNotificationPreference(final Jid groupJid, NotifyOn notifyOn) {
        MuteGroupRequest muteGroupRequest =
                _groupsClient.getMuteGroupRequest(groupJid, notifyOn);

        return CrashOnExceptionFutures.transform(_olympusRequestService.sendRequest(muteGroupRequest),
                new Function<MuteGroupResponse, Void>() {
                    @Override
                    public Void apply(MuteGroupResponse response) {
                        _logger.info("group mute successful. groupJid: {} muteGroupResponse {}", groupJid, response);
                        updateNotifcationPrefrenceAndRaiseEvent(groupJid, response.getNotifyOn());
                        return null;
                    }
                });
    }

    /**
     * The avatar goes through the Cyclops client. On success, a patch holding only the new picture
     * URL goes to the store. The returned future is the upload response, so it can complete before
     * the store patch does.
     */
    public ListenableFuture<UpdateGroupAvatarResponse> updateGroupAvatar(final Jid groupJid, String image) {
        UpdateGroupAvatarRequest updateGroupAvatarRequest =
                _groupsClient.getUpdateGroupAvatarRequest(_teamProfileService.getAuthToken(), groupJid, image);

        ListenableFuture<UpdateGroupAvatarResponse> response = _cyclopsClient.makeRequest(updateGroupAvatarRequest);
        CrashOnExceptionFutures.addCallback(response, new FutureCallback<UpdateGroupAvatarResponse>() {
            @Override
            public void onSuccess(UpdateGroupAvatarResponse result) {
                String picUrl = result.getPicUrl();
                _logger.debug("Successfully uploaded avatar at: {}", picUrl);
                GroupDetails groupDetails = new GroupDetails(groupJid, null, null, null,
                              new GroupProfile(null, null, null, picUrl), null, null, null);
                handleUpdateGroupDetails(groupDetails);
            }

            @Override
            public void onFailure(Throwable t) {
                _logger.warn("Failed to upload group avatar: ", t);
            }
        });
        return response;
    }

    /**
     * After the server accepts the bulk update, every target group jid is added to the stored
     * bulk-invited set under the lock. The first member addition later seen in each of those
     * groups then counts as loud in hasLoudGroupChange. Nothing is recorded on failure.
     */
    public ListenableFuture<VoidResponse> bulkGroupUpdate(final List<Jid> groupsJid, final List<Jid> jidsToAdd) {
        BulkGroupUpdateRequest bulkGroupUpdateRequest = _groupsClient.getBulkGroupUpdateRequest(getTeamId(), groupsJid, jidsToAdd);

        ListenableFuture<VoidResponse> voidResponseListenableFuture =
                _olympusRequestService.sendRequest(bulkGroupUpdateRequest);

        CrashOnExceptionFuturesExt.onSuccess(voidResponseListenableFuture, new Function1<VoidResponse, kotlin.Unit>() {
            @Override
            public Unit invoke(VoidResponse voidResponse) {
                synchronized (_bulkGuestGroupInvitedLock) {
                    BulkGuestInvitedGroupJids bulkGuestInvitedGroupJids =
                            _groupsSyncStore.getBulkGuestInvitedGroupsJid();
                    bulkGuestInvitedGroupJids.getJids().addAll(groupsJid);
                    _groupsSyncStore.storeBulkGuestInvitedGroups(bulkGuestInvitedGroupJids);
                }
                return null;
            }
        });

        return voidResponseListenableFuture;
    }

    /**
     * Builds a patch from the response's profile and config only; version, affiliation, count and
     * notify setting are null.
     */
    private ListenableFuture<UpdateGroupsResult> handleUpdateGroupDetails(final Jid groupJid, UpdateGroupResponse response) {
        return handleUpdateGroupDetails(new GroupDetails(groupJid, null, null, null,
                                        response.getProfile(), null, null, response.getGroupConfig()));
    }

    /**
     * Works like applyGroupDetailsPatchAndRaiseEvent, except that a failure is logged without the
     * exception.
     */
    private ListenableFuture<UpdateGroupsResult> handleUpdateGroupDetails(GroupDetails groupDetailsForUpdate) {
        ListenableFuture<UpdateGroupsResult> updateGroupsResultFuture = _cachingGroupsStore.applyGroupDetailsPatch(
                Collections.singletonList(groupDetailsForUpdate), _teamProfileService.isUserGuest());
        CrashOnExceptionFutures.addCallback(updateGroupsResultFuture, new FutureCallback<UpdateGroupsResult>() {
            @Override
            public void onSuccess(UpdateGroupsResult updateGroupsResult) {
                raiseGroupsUpdatedEvent(updateGroupsResult);
            }

            @Override
            public void onFailure(Throwable t) {
                _logger.warn("group details patch apply failed");
            }
        });
        return updateGroupsResultFuture;
    }

    public void addGroupsUpdatedHandler(EventHandler<UpdateGroupsResult> handler) {
        _onGroupsUpdated.addEventHandler(handler);
    }

    public void addActiveGroupsFetchedEventHandler(EventHandler<List<LastActiveGroupTimeInfo>> handler) {
        _onActiveGroupsFetched.addEventHandler(handler);
    }

    public void removeGroupsUpdatedHandler(EventHandler<UpdateGroupsResult> handler) {
        _onGroupsUpdated.removeEventHandler(handler);
    }

    public void removeActiveGroupsFetchedEventHandler(EventHandler<List<LastActiveGroupTimeInfo>> handler) {
        _onActiveGroupsFetched.removeEventHandler(handler);
    }

    /**
     * An uncached group gives an empty list; getRestrictionCriteriasForIds skips any id whose
     * criterion isn't cached.
     */
    public List<Criteria> getCriteriaList(Jid groupJid) {
        Optional<GroupDetails> groupDetailsOptional = getCachedGroupDetails(groupJid);
        if(!groupDetailsOptional.isPresent())
            return Collections.emptyList();

        return getRestrictionCriteriasForIds(groupDetailsOptional.get().getGroupConfig().getRestrictionCriterias());
    }

    public List<Criteria> getRestrictionCriteriasForIds(List<String> criteriaIds) {
        List<Criteria> criterias = new ArrayList<>();
        for(String criteriaId : criteriaIds) {
            Optional<Criteria> criteriaOptional = getCachedCriteria(criteriaId);
            if(criteriaOptional.isPresent()) {
                criterias.add(criteriaOptional.get());
            }
        }

        return criterias;
    }

    /**
     * Starts one details lookup per jid (cache, else network) and maps each result to true when
     * the user cannot join the group. The lookups are joined with allAsList, so one failed lookup
     * fails the whole map. A null details result also counts as hidden, since canJoinGroup(null)
     * is false.
     */
    private ListenableFuture<Map<Jid, Boolean>> shouldHide(final List<Jid> jidList) {
        List<ListenableFuture<Pair<Jid, Boolean>>> pairResultSet = new ArrayList<>(jidList.size());
        for(final Jid jid : jidList) {
            ListenableFuture<GroupDetails> groupDetailsListenableFuture = this.getGroupDetails(jid);
            ListenableFuture<Pair<Jid, Boolean>> result = Futures.transform(groupDetailsListenableFuture,
                    new Function<GroupDetails, Pair<Jid, Boolean>>() {
                        @Override
                        public Pair<Jid, Boolean> apply(GroupDetails groupDetails) {
                            boolean value = !canJoinGroup(groupDetails);
                            return Pair.create(jid, value);
                        }
                    });
            pairResultSet.add(result);
        }

        ListenableFuture<List<Pair<Jid, Boolean>>> allOngoingFuture = Futures.allAsList(pairResultSet);
        return Futures.transform(allOngoingFuture, new Function<List<Pair<Jid, Boolean>>, Map<Jid, Boolean>>() {
            @Override
            public Map<Jid, Boolean> apply(List<Pair<Jid, Boolean>> pairList) {
                Map<Jid, Boolean> pairMap = new HashMap<>(jidList.size());
                for(Pair<Jid, Boolean> pair : pairList) {
                    pairMap.put(pair.first, pair.second);
                }

                return pairMap;
            }
        });
    }

    /**
     * Parses the stored string and serialises it again, so only text that parses as a JSON object
     * is returned; a missing or unparsable value gives absent.
     */
    public Optional<String> getGroupCreationPrivilegeJson() {
        Optional<String> groupCreationPrivilegeJson = Optional.absent();
        try {
            String privilegeJsonString = _groupsSyncStore.getGroupCreationPrivilegeJson();
            if (privilegeJsonString != null) {
                JSONObject jsonObject = new JSONObject(privilegeJsonString);
                groupCreationPrivilegeJson = Optional.of(jsonObject.toString());
            }
        } catch (JSONException exception) {
            _logger.error("Cannot parse JSON, {}", exception);
        }
        return groupCreationPrivilegeJson;
    }

    /**
     * Decides whether the delete action is offered for a message; an uncached group gives false. A
     * team admin may delete when the policy lets admins. Otherwise, if the policy overrides this
     * action, the user's affiliation alone decides; if not, both the policy and the group's own
     * self-post or others-post privilege must allow it. Example: with no override, a policy
     * allowing members and a group forbidding deletion of others' posts, a member can't delete a
     * received message.
     */
    public boolean shouldEnableDeleteForMessage(Direction direction, Jid groupJid) {
        GroupDetails groupDetails =  getCachedGroupDetails(groupJid).orNull();
        if (groupDetails == null) {
            return false;
        }
        PostDeleteSettings postDeleteSettings = getTeamPostDeleteSettings(direction, groupDetails.getGroupConfig().getGroupType());

        if (isUserAdmin() && postDeleteSettings.canAdminDeletePost()) {
            return true;
        }
        Affiliation affiliation = groupDetails.getAffiliation();
        boolean isOverrideEnabled = postDeleteSettings.isOverriden();
        boolean canDeleteByUserPrivilege = postDeleteSettings.canAffilateDeletePost(affiliation);
        boolean canDeleteByChannelPrivilege =  canDeletePostByChannel(direction,groupDetails);

        if (isOverrideEnabled) {
            return canDeleteByUserPrivilege;
        } else {
            return canDeleteByChannelPrivilege && canDeleteByUserPrivilege;
        }
    }

    private boolean canDeletePostByChannel(Direction direction, GroupDetails groupDetails) {
        if (direction == SENT_BY_ME) {
            return  groupDetails.canDeleteSelfPost();
        } else {
            return  groupDetails.canDeleteOthersPost();
        }
    }

    /**
     * Picks the self-post or others-post levels from the policy for the group type. The override
     * flag is set when the policy's override list contains the matching privilege name.
     */
    private PostDeleteSettings getTeamPostDeleteSettings(Direction direction, GroupConfig.GroupType  groupType) {

        PrivilegeSettings privilegeSettings = getPostDeletionPrivileges(groupType);
        Privileges privileges = privilegeSettings.getPrivileges();
        List<String> overridePermission = privilegeSettings.getOverridePrivileges();
        if (direction == SENT_BY_ME) {
            boolean overrideSettings = overridePermission.contains("deleteSelfPost");
            TeamPostDeleteLevel teamMemberPrivilege = privileges.getTeamMember().getDeleteSelfPost();
            GroupPostDeleteLevel groupAffiliatePrivilege = privileges.getGroupAffiliate().getDeleteSelfPost();
            return new PostDeleteSettings(teamMemberPrivilege, groupAffiliatePrivilege, overrideSettings);
        } else {
            boolean overrideSettings = overridePermission.contains("deleteOthersPost");
            TeamPostDeleteLevel teamMemberPrivilege = privileges.getTeamMember().getDeleteOthersPost();
            GroupPostDeleteLevel groupAffiliatePrivilege = privileges.getGroupAffiliate().getDeleteOthersPost();
            return new PostDeleteSettings(teamMemberPrivilege, groupAffiliatePrivilege, overrideSettings);
        }
    }

    /**
     * OPEN groups use the policy's open settings, and every other type uses the closed ones. It
     * reads the policy stored by syncTeamPostDeletionPolicy.
     */
    private PrivilegeSettings getPostDeletionPrivileges(GroupType groupType) {
        Config teamPostDeletionPolicy = _groupsSyncStore.getTeamPostDeletePolicy().getConfig();
        if (groupType == GroupType.OPEN) {
            return teamPostDeletionPolicy.getOpen();
        } else {
            return teamPostDeletionPolicy.getClose();
        }
    }

    /**
     * Both of these read the stored channel preferences, which syncChannelPreferences refreshes at
     * most once a day.
     */
    public long getMemberCountClampLimit() {
        ChannelPreferences channelPreferences = _groupsSyncStore.getChannelPreferences();
        return channelPreferences.getPreferences().getMaskChannelMemberCountAfter();
    }

    public AffiliationChangeVisibility getAffiliationChangeVisibility() {
        ChannelPreferences channelPreferences = _groupsSyncStore.getChannelPreferences();
        return  channelPreferences.getPreferences().getAffiliationChangeVisibility();
    }

    public boolean isCloseGroupCreationAllowed() {
        return _groupsSyncStore.hasCloseGroupCreationPrivilege();
    }

    public boolean isOpenGroupCreationAllowed() {
        return _groupsSyncStore.hasOpenGroupCreationPrivilege();
    }
    /**
     * Three checks in order: the details must exist, the team-member join privilege must be
     * MEMBER, and a restricted group also needs at least one fulfilled criterion. Unrestricted
     * groups skip the criteria check.
     */
    public boolean canJoinGroup(GroupDetails groupDetails) {
        if(groupDetails == null || !isGroupJoinPrivilegeFulfilled(groupDetails))
            return false;

        if(!isRestrictedGroup(groupDetails)) {
            return true;
        }

        return isCriteriaFulfilled(groupDetails.getGroupConfig());
    }

    /**
     * Async variant that loads the details through getGroupDetails (cache, then network) before
     * applying the same checks.
     */
    public ListenableFuture<Boolean> canJoinGroup(final Jid jid) {
        ListenableFuture<GroupDetails> groupDetailsListenableFuture = getGroupDetails(jid);
        return CrashOnExceptionFutures.transform(groupDetailsListenableFuture,
                new Function<GroupDetails, Boolean>() {
                    @Override
                    public Boolean apply(GroupDetails groupDetails) {
                        return canJoinGroup(groupDetails);
                    }
        });
    }

    /**
     * An absent team-member privilege gives false, as does any join level other than MEMBER.
     */
    private boolean isGroupJoinPrivilegeFulfilled(GroupDetails groupDetails) {
        Optional<GroupPrivileges.TeamMember> teamMemberPrivilege =
                groupDetails.getGroupConfig().getGroupPrivileges().getTeamMember();

        return teamMemberPrivilege.isPresent() &&
                teamMemberPrivilege.get().getJoin() == Affiliation.MEMBER;
    }

    private boolean isRestrictedGroup(GroupDetails groupDetails) {
        return groupDetails.getGroupConfig().isRestricted();
    }
}
