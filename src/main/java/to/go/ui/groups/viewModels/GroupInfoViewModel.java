/*
 * Backs a group info screen. setGroupDetails copies a GroupDetails snapshot into observable fields
 * for data binding, derives permission flags and display strings from it, then starts an
 * asynchronous member fetch. Fetched members are filtered, turned into GroupMemberItem entries,
 * sorted and handed to the GroupInfoEventListener. The same listener gets every click, each
 * carrying the current field value. Avatar uploads show uploadProgressVisible around a service
 * call and replace avatarUrl on success. The member list starts empty and the add/remove privilege
 * starts null, so both stay that way until setGroupDetails has run.
 */
package to.go.ui.groups.viewModels;

import EldaRel.Producer;

import android.content.Context;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.FutureCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.cyclops.api.response.UpdateGroupAvatarResponse;

import to.go.R;
import to.go.zentarel.ContactsService;
import to.go.zentarel.businessObjects.ContactWithPresence;
import to.go.pellevio.businessObjects.Affiliation;
import to.go.pellevio.businessObjects.GroupConfig;
import to.go.pellevio.businessObjects.GroupDetails;
import to.go.pellevio.businessObjects.GroupMember;
import to.go.pellevio.businessObjects.GroupPrivileges;
import to.go.pellevio.businessObjects.GroupProfile;
import to.go.pellevio.businessObjects.NotifyOn;
import to.go.pellevio.service.GroupService;
import to.go.talbenor.TeamProfileService;
import to.go.ui.utils.DisplayStrings;
import to.go.pelrivio.UserProfileService;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class GroupInfoViewModel {
    private static final Logger _logger = LoggerFactory.getTrimmer(GroupInfoViewModel.class, "group-info-viewmodel");
    public final ObservableField<String> name = new ObservableField<>();
    public final ObservableField<String> description = new ObservableField<>();
    public final ObservableField<String> avatarUrl = new ObservableField<>();
    public final ObservableBoolean uploadProgressVisible = new ObservableBoolean(false);
    public final ObservableField<NotifyOn> notificationPref = new ObservableField<>();
    public final ObservableField<String> notificationPrefHeader = new ObservableField<>();
    public final ObservableField<String> notificationPrefDescription = new ObservableField<>();
    public final ObservableBoolean canMute = new ObservableBoolean(false);
    public final ObservableBoolean canLeave = new ObservableBoolean(false);
    public final ObservableBoolean canAddAffiliate = new ObservableBoolean(false);
    public final ObservableBoolean canChangeProfile = new ObservableBoolean(false);
    public final ObservableBoolean canChangeConfig = new ObservableBoolean(false);
    public final ObservableBoolean canViewMemberList = new ObservableBoolean(false);
    public final ObservableBoolean canViewModeratorList = new ObservableBoolean(false);
    /**
     * Starts as CLOSE so the type row has a value before any details arrive.
     */
    public final ObservableField<GroupConfig.GroupType> groupType = new ObservableField<>(GroupConfig.GroupType.CLOSE);
    /**
     * Both who-can strings start empty so bound text views show nothing until details are applied.
     */
    public final ObservableField<String> whoCanAddRemoveMemberString = new ObservableField<>("");
    public final ObservableField<String> whoCanViewOrJoinGroupString = new ObservableField<>("");
    public final ObservableBoolean canChangeGroupType = new ObservableBoolean(false);
    private final GroupInfoEventListener _groupInfoEventListener;
    private final Jid _groupJid;
    private final Context _context;
    /**
     * The group and contacts services are held as Producer wrappers and reached through get() at
     * each use.
     */
    private final Producer<GroupService> _groupService;
    private final Producer<ContactsService> _contactsService;
    private final TeamProfileService _teamProfileService;
    private final UserProfileService _userProfileService;
    /**
     * Last snapshot passed to setGroupDetails, possibly null; the member callback reads it when it
     * completes to decide which members to show.
     */
    private GroupDetails _groupDetails;
    /**
     * One level collapsed from the separate add and remove privileges; null until setGroupDetails
     * gets non-null details, and passed as is to the permission click.
     */
    private Affiliation currentAddRemoveMembersPrivilege;
    /**
     * Never null: it starts empty and setGroupMemberList swaps a null argument for an empty list.
     */
    private List<GroupMemberItem> _groupMemberList;

    public GroupInfoViewModel(
        Producer<GroupService> groupService,
        Producer<ContactsService> contactsService,
        TeamProfileService teamProfileService,
        UserProfileService userProfileService,
        Context context,
        Jid groupJid,
        GroupInfoEventListener groupInfoEventListener
    ) {
        _groupInfoEventListener = groupInfoEventListener;
        _groupJid = groupJid;
        _context = context;
        _groupService = groupService;
        _contactsService = contactsService;
        _teamProfileService = teamProfileService;
        _userProfileService = userProfileService;
        // An empty start lets getGroupMemberList and the add-member click work before the first
        // fetch finishes.
        _groupMemberList = new ArrayList<>(0);
    }

    /**
     * The preference must be stored first because both string helpers switch on
     * notificationPref.get().
     */
    public void setNotificationPreference(NotifyOn notifyOn) {
        notificationPref.set(notifyOn);
        updateNotificationPrefHeaderAndDescription();
    }

    public void setGroupDetails(GroupDetails groupDetails) {
        _groupDetails = groupDetails;
        if (groupDetails != null) {
            setNotificationPreference(groupDetails.getNotifyOn());
            GroupProfile profile = groupDetails.getProfile();
            name.set(profile.getName());
            avatarUrl.set(profile.getAvatar());
            description.set(profile.getDescription());
            groupType.set(groupDetails.getGroupConfig().getGroupType());
            canMute.set(groupDetails.canMuteGroup());
            canLeave.set(groupDetails.canLeaveGroup());
            // Guests never get add, profile or config rights, whatever the group allows; for
            // example canChangeConfig() true with isUserGuest() true gives false.
            canAddAffiliate.set(groupDetails.canAddAffiliate() && !_teamProfileService.isUserGuest());
            canChangeProfile.set(groupDetails.canChangeProfile() && !_teamProfileService.isUserGuest());
            canChangeConfig.set(groupDetails.canChangeConfig() && !_teamProfileService.isUserGuest());
            // Type changes are blocked when the target type can't be created: a CLOSE group with
            // open creation disallowed, or an OPEN group with close creation disallowed. && binds
            // tighter than ||, so both pairs group alike. Otherwise the flag copies
            // canChangeConfig, so a guest can never change the type.
            if ((groupType.get() == GroupConfig.GroupType.CLOSE && !_groupService.get().isOpenGroupCreationAllowed()) ||
                groupType.get() == GroupConfig.GroupType.OPEN && !_groupService.get().isCloseGroupCreationAllowed()) {
                canChangeGroupType.set(false);
            } else {
                canChangeGroupType.set(canChangeConfig.get());
            }
            canViewMemberList.set(groupDetails.canViewMemberList());
            canViewModeratorList.set(groupDetails.canViewModeratorList());
            whoCanViewOrJoinGroupString.set(
                getWhoCanViewOrJoinGroupString(groupDetails.getGroupConfig().isRestricted())
            );
            // Kept so onClickChangeAddRemovePermission can hand the current level back to the
            // listener.
            currentAddRemoveMembersPrivilege = getWhoCanAddRemoveMembers(groupDetails);
            whoCanAddRemoveMemberString.set(getWhoCanAddRemoveMembersString(currentAddRemoveMembersPrivilege));
        } else {
            // The null branch resets the name and every permission flag, but leaves description,
            // avatarUrl, groupType, the notification fields and the who-can strings at their
            // earlier values.
            name.set(DisplayStrings.getUnknownGroupName(_context));
            canMute.set(false);
            canLeave.set(false);
            canAddAffiliate.set(false);
            canChangeProfile.set(false);
            canChangeConfig.set(false);
            canChangeGroupType.set(false);
            canViewMemberList.set(false);
            canViewModeratorList.set(false);
        }
        // Runs on both branches, so even a null snapshot starts a member fetch for _groupJid.
        setGroupMembers();
    }

    /**
     * True, as passed from the config's isRestricted flag, picks the specific-criteria string;
     * false picks the everyone string. updateWhoCanViewOrJoinGroup reuses it.
     */
    public String getWhoCanViewOrJoinGroupString(boolean groupAccess) {
        if (groupAccess) {
            return _context.getResources().getString(R.string.group_criteria_specific);
        } else {
            return _context.getResources().getString(R.string.group_criteria_everyone);
        }
    }

    private void updateNotificationPrefHeaderAndDescription() {
        // The cached profile's full name is trimmed for display; with no cached profile a generic
        // resource string stands in for the user's name.
        String yourName =
            _userProfileService.getCachedProfile().isPresent()
                ? DisplayStrings.getTrimmedName(_userProfileService.getCachedProfile().get().getName().getFullName(), _context)
                : _context.getString(R.string.channel_notification_yourname_description);

        notificationPrefHeader.set(getNotificationPreferenceHeaderString());
        notificationPrefDescription.set(getNotificationPreferenceDescriptionString(yourName));
    }

    /**
     * Any NotifyOn value other than MENTIONS or DIRECT_MENTION falls to the all-messages header.
     */
    private String getNotificationPreferenceHeaderString() {
        switch (notificationPref.get()) {
            case MENTIONS:
                return _context.getResources().getString(R.string.group_info_notifications_mentions_header);
            case DIRECT_MENTION:
                return _context.getResources().getString(R.string.group_info_notifications_direct_mentions_header);
            default:
                return _context.getResources().getString(R.string.group_info_notifications_all_message_header);
        }
    }

    /**
     * Only the two mention cases take yourName as a format argument; the all-messages description
     * takes none.
     */
    private String getNotificationPreferenceDescriptionString(String yourName) {
        switch (notificationPref.get()) {
            case MENTIONS:
                return _context.getResources().getString(R.string.group_info_notifications_mentions_description, yourName);
            case DIRECT_MENTION:
                return _context
                    .getResources()
                    .getString(R.string.group_info_notifications_direct_mentions_description, yourName);
            default:
                return _context.getResources().getString(R.string.group_info_notifications_all_message_description);
        }
    }

    /**
     * MODERATOR outranks MEMBER: if either the add or the remove privilege is MODERATOR the result
     * is MODERATOR, so add MEMBER with remove MODERATOR gives MODERATOR. Otherwise either one
     * being MEMBER gives MEMBER. An absent affiliate block, or any other pair of values, gives
     * NONE.
     */
    private Affiliation getWhoCanAddRemoveMembers(GroupDetails groupDetails) {
        Optional<GroupPrivileges.GroupAffiliate> groupAffiliateOptional =
            groupDetails.getGroupConfig().getGroupPrivileges().getGroupAffiliate();
        if (groupAffiliateOptional.isPresent()) {
            GroupPrivileges.GroupAffiliate groupAffiliate = groupAffiliateOptional.get();
            Affiliation addAffiliate = groupAffiliate.getAddAffiliate();
            Affiliation removeAffiliate = groupAffiliate.getRemoveAffiliate();

            if (addAffiliate == Affiliation.MODERATOR || removeAffiliate == Affiliation.MODERATOR) {
                return Affiliation.MODERATOR;
            }

            if (addAffiliate == Affiliation.MEMBER || removeAffiliate == Affiliation.MEMBER) {
                return Affiliation.MEMBER;
            }
        }

        return Affiliation.NONE;
    }

    private String getWhoCanAddRemoveMembersString(Affiliation affiliation) {
        // NONE and any other affiliation map to an empty string, matching the field's initial
        // value.
        switch (affiliation) {
            case MODERATOR:
                return _context.getString(R.string.group_add_remove_permission_admins_only);
            case MEMBER:
                return _context.getString(R.string.group_add_remove_permission_everyone);
            case NONE:
            default:
                return "";
        }
    }

    private void setGroupMembers() {
        CrashOnExceptionFutures.addCallback(
            _groupService.get().getGroupMembers(_groupJid),
            new FutureCallback<List<GroupMember>>() {
                @Override
                public void onSuccess(List<GroupMember> groupMembers) {
                    // A null result keeps the current list and skips the listener call, unlike
                    // onFailure, which resets and notifies.
                    if (groupMembers == null) {
                        return;
                    }
                    // The current user's guid, passed into every item built below.
                    String myGroupId = _teamProfileService.getGuid();
                    List<GroupMemberItem> returnList = new ArrayList<>(groupMembers.size());
                    for (GroupMember groupMember : groupMembers) {
                        // Members the group service rules out for this snapshot are skipped before
                        // any item is built.
                        if (!GroupService.canShowGroupMember(groupMember, _groupDetails)) {
                            continue;
                        }
                        // The user's own entry is matched by comparing the guid with the jid's
                        // username. It is built from the cached own profile (null if absent) plus
                        // the guest and admin flags rather than from contacts.
                        if (_teamProfileService.getGuid().equals(groupMember.getJid().getUsername())) {
                            returnList.add(
                                new GroupMemberItem(
                                    groupMember.getJid(),
                                    _userProfileService.getCachedProfile().orNull(),
                                    _context,
                                    myGroupId,
                                    groupMember.getAffiliation(),
                                    _teamProfileService.isUserGuest(),
                                    _teamProfileService.isUserAdmin(),
                                    false
                                )
                            );
                        } else {
                            // Other members come from the contact cache with DB_AND_NETWORK
                            // repopulation; a member with no cached contact is left out of this
                            // list.
                            Optional<ContactWithPresence> contactWithPresenceOptional =
                                _contactsService
                                    .get()
                                    .getCachedContactForJid(
                                        groupMember.getJid(),
                                        ContactsService.CacheRepopulationStrategy.DB_AND_NETWORK
                                    );
                            if (contactWithPresenceOptional.isPresent()) {
                                returnList.add(
                                    new GroupMemberItem(
                                        _context,
                                        contactWithPresenceOptional.get(),
                                        myGroupId,
                                        groupMember.getAffiliation()
                                    )
                                );
                            }
                        }
                    }
                    // The list is sorted and sent to the listener inside setGroupMemberList.
                    setGroupMemberList(returnList);
                }

                @Override
                public void onFailure(Throwable throwable) {
                    _logger.warn("could not get groupDetails in GroupInfoActivity", throwable);
                    // On failure the list is reset to empty and the listener is still notified, so
                    // the screen clears its member rows.
                    setGroupMemberList(null);
                }
            }
        );
    }

    /**
     * Copies each item's jid in list order; onClickAddMemberButton sends the result to
     * addMembersOnClick.
     */
    private static List<Jid> getJidsFromGroupMemberItems(List<GroupMemberItem> groupMemberItems) {
        List<Jid> jidList = new ArrayList<>(groupMemberItems.size());
        for (GroupMemberItem groupMemberItem : groupMemberItems) {
            jidList.add(groupMemberItem.jid);
        }
        return jidList;
    }

    public void uploadGroupAvatar(String avatarPath) {
        _logger.debug("uploading group avatar: {}", avatarPath);
        // Progress shows before the call and both callbacks hide it, so the indicator clears on
        // either outcome.
        uploadProgressVisible.set(true);
        CrashOnExceptionFutures.addCallback(
            _groupService.get().updateGroupAvatar(_groupJid, avatarPath),
            new FutureCallback<UpdateGroupAvatarResponse>() {
                @Override
                public void onSuccess(UpdateGroupAvatarResponse result) {
                    uploadProgressVisible.set(false);
                    // Success swaps in the server's picture url; failure keeps the old avatarUrl
                    // and only notifies the listener.
                    avatarUrl.set(result.getPicUrl());
                }

                @Override
                public void onFailure(Throwable t) {
                    uploadProgressVisible.set(false);
                    _groupInfoEventListener.avatarUploadFailed();
                }
            }
        );
    }

    /**
     * Returns the held list itself, the same instance given to onGroupMembersUpdated, not a copy.
     */
    public List<GroupMemberItem> getGroupMemberList() {
        return _groupMemberList;
    }

    private void setGroupMemberList(List<GroupMemberItem> groupMemberList) {
        if (groupMemberList == null) {
            _groupMemberList = new ArrayList<>(0);
        } else {
            // Sorts the passed list in place by GroupMemberItem's natural ordering, then keeps
            // that same instance.
            Collections.sort(groupMemberList);
            _groupMemberList = groupMemberList;
        }
        _groupInfoEventListener.onGroupMembersUpdated(_groupMemberList);
    }

    /**
     * In every click handler below the Object argument is the bound view and is ignored; each
     * handler forwards the current observable value or nothing.
     */
    public void onClickEditName(Object v) {
        _groupInfoEventListener.editGroupNameOnClick(name.get());
    }

    public void onClickEditGroupDescription(Object v) {
        _groupInfoEventListener.editGroupDescriptionOnClick(description.get());
    }

    public void onClickNotificationPreferenceView(Object v) {
        _groupInfoEventListener.updateGroupNotificationPreference(notificationPref.get());
    }

    public void onClickChangeGroupType(Object v) {
        _groupInfoEventListener.changeGroupTypeOnClick(groupType.get());
    }

    public void onClickChangeAddRemovePermission(Object v) {
        // Passes null if setGroupDetails has not yet received non-null details.
        _groupInfoEventListener.changeAddRemoveMemberPermissionOnClick(currentAddRemoveMembersPrivilege);
    }

    public void onClickAvatarView(Object v) {
        _groupInfoEventListener.imagePickerOnClick();
    }

    public void onClickAddMemberButton(Object v) {
        _groupInfoEventListener.addMembersOnClick(getJidsFromGroupMemberItems(_groupMemberList));
    }

    public void onClickLeaveGroupButton(Object v) {
        _groupInfoEventListener.leaveGroupOnClick();
    }

    public void changeWhoCanViewOrJoinOnClick(Object v) {
        _groupInfoEventListener.changeWhoCanViewOrJoinOnClick();
    }

    public void updateWhoCanViewOrJoinGroup(boolean groupAccess) {
        // Changes only the displayed string; nothing is sent to the group service here.
        whoCanViewOrJoinGroupString.set(getWhoCanViewOrJoinGroupString(groupAccess));
    }

    /**
     * Implemented by the hosting screen. onGroupMembersUpdated and avatarUploadFailed fire from
     * future callbacks, and the rest fire from the click handlers.
     */
    public interface GroupInfoEventListener {
        void onGroupMembersUpdated(List<GroupMemberItem> groupMemberItems);
        void updateGroupNotificationPreference(NotifyOn notificationPreference);
        void imagePickerOnClick();
        void avatarUploadFailed();
        void leaveGroupOnClick();
        void addMembersOnClick(List<Jid> groupMemberJids);
        void editGroupNameOnClick(String groupName);
        void editGroupDescriptionOnClick(String description);
        void changeGroupTypeOnClick(GroupConfig.GroupType groupType);
        void changeAddRemoveMemberPermissionOnClick(Affiliation affiliation);
        void changeWhoCanViewOrJoinOnClick();
    }

    /**
     * Implemented by GroupInfoViewModel_Factory_Impl, which supplies the services; callers give
     * only the group jid and listener.
     */
    public interface Factory {
        GroupInfoViewModel create(Jid groupJid, GroupInfoEventListener groupInfoEventListener);
    }
}
