/*
 * Builds request objects for group operations and relays incoming group update notifications to
 * registered handlers. Raw JSON given to processJson goes to a GroupUpdateNotificationJsonFilter
 * that holds this client as its listener. When the filter yields a GroupUpdateNotificationMessage,
 * it calls onStanzaReceived, which raises the event to every handler added through
 * addGroupUpdateMessageHandler. The request getters share no state; many wrap an
 * UpdateGroupRequest for one group carrying just the member list, profile or config being changed.
 */
package to.go.pellevio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.cyclops.api.request.UpdateGroupAvatarRequest;
import olympus.clients.messaging.businessObjects.message.GroupUpdateNotificationMessage;

import org.json.JSONObject;

import to.go.pellevio.businessObjects.Affiliation;
import to.go.pellevio.businessObjects.GroupConfig;
import to.go.pellevio.businessObjects.GroupMember;
import to.go.pellevio.businessObjects.GroupPrivileges;
import to.go.pellevio.businessObjects.GroupProfile;
import to.go.pellevio.businessObjects.NotifyOn;
import to.go.pellevio.filter.GroupUpdateNotificationJsonFilter;
import to.go.pellevio.requests.BulkGroupUpdateRequest;
import to.go.pellevio.requests.CreateGroupRequest;
import to.go.pellevio.requests.FetchGroupInfoRequest;
import to.go.pellevio.requests.FetchGroupListRequest;
import to.go.pellevio.requests.FetchGroupMembersRequest;
import to.go.pellevio.requests.GetChannelPreferencesRequest;
import to.go.pellevio.requests.GetCriteriaRequest;
import to.go.pellevio.requests.GroupCreationPrivilegeRequest;
import to.go.pellevio.requests.MuteGroupRequest;
import to.go.pellevio.requests.TeamPostDeletePolicyRequest;
import to.go.pellevio.requests.UpdateGroupRequest;
import to.talk.droid.json.util.JsonFilter;
import to.talk.utils.event.Event;
import to.talk.utils.event.EventHandler;

public class GroupClient implements IGroupClient, JsonFilter.Listener<GroupUpdateNotificationMessage>
{
    /**
     * One event shared by every handler; each notification from the filter is raised here.
     */
    private final Event<GroupUpdateNotificationMessage> _onGroupUpdateMessageReceived = new Event<>(
        "on-group-update-message-received"
    );

    /**
     * Constructed with this client as its listener, so filtered messages come back through
     * onStanzaReceived.
     */
    private final GroupUpdateNotificationJsonFilter _groupUpdateNotificationJsonFilter = new GroupUpdateNotificationJsonFilter(
        this
    );

    @Inject
    GroupClient() {}

    @Override
    public void addGroupUpdateMessageHandler(EventHandler<GroupUpdateNotificationMessage> handler)
    {
        _onGroupUpdateMessageReceived.addEventHandler(handler);
    }

    @Override
    public void processJson(JSONObject rawJson, Jid expectedGroupJid)
    {
        // The expected group Jid is passed to the filter along with the JSON.
        _groupUpdateNotificationJsonFilter.onIncomingJson(rawJson, expectedGroupJid);
    }

    @Override
    public FetchGroupListRequest getFetchAllGroupsListRequest(long startId, long count)
    {
        return new FetchGroupListRequest(startId, count, FetchGroupListRequest.FetchType.ALL);
    }

    @Override
    public FetchGroupListRequest getFetchRestrictedGroupsListRequest(long startId, long count)
    {
        return new FetchGroupListRequest(startId, count, FetchGroupListRequest.FetchType.RESTRICTED);
    }

    @Override
    public GetCriteriaRequest getCriteriaRequest(long sequence, long limit)
    {
        // GetCriteriaRequest takes limit before sequence, so the arguments are passed in the
        // opposite order from this method's parameters.
        return new GetCriteriaRequest(limit, sequence);
    }

    @Override
    public FetchGroupMembersRequest fetchGroupMembers(long firstId, Jid groupJid)
    {
        // The constructor takes the group first and the starting id second.
        return new FetchGroupMembersRequest(groupJid, firstId);
    }

    @Override
    public CreateGroupRequest getGroupCreationRequest(GroupProfile groupProfile, GroupConfig groupConfig,
                                                      List<Jid> invitedJids)
    {
        return new CreateGroupRequest(groupProfile, groupConfig, invitedJids);
    }

    @Override
    public UpdateGroupRequest getGroupLeaveRequest(Jid groupJid, Jid memberJid)
    {
        // Leaving is sent as the member's affiliation set to NONE, the same request
        // getRemoveMemberRequest builds.
        GroupMember groupMember = new GroupMember(memberJid, Affiliation.NONE);
        return new UpdateGroupRequest(groupJid).setGroupMembers(Collections.singletonList(groupMember));
    }

    @Override
    public UpdateGroupRequest getInviteMemberRequest(Jid groupJid, List<Jid> memberJids)
    {
        // Each Jid becomes a MEMBER entry in list order; an empty list gives an update with no
        // members, and duplicates are kept.
        List<GroupMember> groupMembers = new ArrayList<>(memberJids.size());
        for (Jid memberJid : memberJids) {
            groupMembers.add(new GroupMember(memberJid, Affiliation.MEMBER));
        }

        return new UpdateGroupRequest(groupJid).setGroupMembers(groupMembers);
    }

    @Override
    public UpdateGroupRequest getRemoveMemberRequest(Jid groupJid, Jid memberJid)
    {
        GroupMember groupMember = new GroupMember(memberJid, Affiliation.NONE);
        return new UpdateGroupRequest(groupJid).setGroupMembers(Collections.singletonList(groupMember));
    }

    @Override
    public UpdateGroupRequest getChangeGroupNameRequest(Jid groupJid, String name)
    {
        // Only the name is filled in; the other three profile values are null.
        GroupProfile groupProfile = new GroupProfile(name, null, null, null);
        return new UpdateGroupRequest(groupJid).setProfile(groupProfile);
    }

    @Override
    public UpdateGroupRequest getJoinOpenGroupRequest(Jid myJid, Jid groupJid)
    {
        // myJid comes first here, unlike the group-first order of the other update getters.
        GroupMember groupMember = new GroupMember(myJid, Affiliation.MEMBER);
        return new UpdateGroupRequest(groupJid).setGroupMembers(Collections.singletonList(groupMember));
    }

    @Override
    public UpdateGroupRequest getChangeGroupDescriptionRequest(Jid groupJid, String description)
    {
        // Only the description slot is filled in; the rest of the profile is null.
        GroupProfile groupProfile = new GroupProfile(null, description, null, null);
        return new UpdateGroupRequest(groupJid).setProfile(groupProfile);
    }

    @Override
    public UpdateGroupRequest getChangeGroupTypeRequest(Jid groupJid, GroupConfig.GroupType groupType)
    {
        // Team members get MEMBER affiliation when the type is OPEN and NONE for any other type;
        // for example OPEN gives TeamMember(MEMBER).
        GroupPrivileges.TeamMember teamMember = groupType == GroupConfig.GroupType.OPEN ?
            new GroupPrivileges.TeamMember(Affiliation.MEMBER) :
            new GroupPrivileges.TeamMember(Affiliation.NONE);

        GroupPrivileges previlege = new GroupPrivileges(teamMember, null);
        // Apart from the type and the team-member privilege, the config carries null and false.
        GroupConfig groupConfig = new GroupConfig(groupType, previlege, null, false);

        return new UpdateGroupRequest(groupJid).setGroupConfig(groupConfig);
    }

    @Override
    public UpdateGroupRequest getMakeAdminRequest(Jid groupJid, Jid memberJid)
    {
        // Admin rights are granted by setting the member's affiliation to MODERATOR.
        GroupMember groupMember = new GroupMember(memberJid, Affiliation.MODERATOR);
        return new UpdateGroupRequest(groupJid).setGroupMembers(Collections.singletonList(groupMember));
    }

    @Override
    public UpdateGroupRequest getRevokeAdminRequest(Jid groupJid, Jid memberJid)
    {
        // Revoking admin sets the affiliation back to MEMBER, not NONE, so the user stays in the
        // group.
        GroupMember groupMember = new GroupMember(memberJid, Affiliation.MEMBER);
        return new UpdateGroupRequest(groupJid).setGroupMembers(Collections.singletonList(groupMember));
    }

    @Override
    public UpdateGroupRequest getChangeGroupPrivilegeRequest(Jid groupJid, GroupPrivileges privileges)
    {
        // Only the privileges are set; the type and the other config values are null.
        GroupConfig groupConfig = new GroupConfig(null, privileges, null, null);
        return new UpdateGroupRequest(groupJid).setGroupConfig(groupConfig);
    }

    @Override
    public MuteGroupRequest getMuteGroupRequest(Jid groupJid, NotifyOn notifyOn)
    {
        return new MuteGroupRequest(groupJid, notifyOn);
    }

    @Override
    public UpdateGroupAvatarRequest getUpdateGroupAvatarRequest(String managerName, Jid groupJid, String managerToken)
    {
        // Only the username part of the group Jid is sent, and the token goes before the name, the
        // reverse of this method's parameter order.
        return new UpdateGroupAvatarRequest(managerName, managerToken, groupJid.getUsername());
    }

    @Override
    public FetchGroupInfoRequest getGroupInfoRequest(Jid groupJid)
    {
        return new FetchGroupInfoRequest(groupJid);
    }

    @Override
    public BulkGroupUpdateRequest getBulkGroupUpdateRequest(long sequence, List<Jid> jids, List<Jid> spaces)
    {
        return new BulkGroupUpdateRequest(sequence, jids, spaces);
    }

    @Override
    public GroupCreationPrivilegeRequest getGroupCreationPrivilegeRequest(String token, long spaceId)
    {
        return new GroupCreationPrivilegeRequest(token, spaceId);
    }

    @Override
    public TeamPostDeletePolicyRequest getTeamPostDeletePolicyRequest(String token, long spaceId, String policy)
    {
        return new TeamPostDeletePolicyRequest(token, spaceId, policy);
    }


    @Override
    public GetChannelPreferencesRequest getGetChannelPreferencesRequest(String channelId, long spaceId, String token)
    {
        // The arguments are forwarded in this method's parameter order.
        return new GetChannelPreferencesRequest(channelId, spaceId , token);
    }

    @Override
    public void onStanzaReceived(GroupUpdateNotificationMessage stanza)
    {
        // Runs once for each message the filter produces and hands it to every registered handler.
        _onGroupUpdateMessageReceived.raiseEvent(stanza);
    }
}
