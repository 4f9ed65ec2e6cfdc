/*
 * Declares the group client contract: registering handlers for group update notifications, passing
 * raw JSON in for filtering, and getters that build request objects for group operations.
 * GroupClient implements it by constructing each request and returning it to the caller.
 */
package to.go.pellevio;

import java.util.List;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.cyclops.api.request.UpdateGroupAvatarRequest;
import olympus.clients.messaging.businessObjects.message.GroupUpdateNotificationMessage;

import org.json.JSONObject;

import to.go.pellevio.businessObjects.GroupConfig;
import to.go.pellevio.businessObjects.GroupPrivileges;
import to.go.pellevio.businessObjects.GroupProfile;
import to.go.pellevio.businessObjects.NotifyOn;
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
import to.talk.utils.event.EventHandler;

/**
 * GroupClient  - Class for publishing and receiving group messages
 */
public interface IGroupClient
{
    // Event listeners
    void addGroupUpdateMessageHandler(EventHandler<GroupUpdateNotificationMessage> handler);

    // Json processing
    void processJson(JSONObject rawJson, Jid expectedJid);

    // Request getter methods
    FetchGroupListRequest getFetchAllGroupsListRequest(long firstId, long count);

    /**
     * Same paging arguments as the all-groups getter; GroupClient only switches the fetch type to
     * RESTRICTED.
     */
    FetchGroupListRequest getFetchRestrictedGroupsListRequest(long firstId, long count);

    /**
     * GroupClient passes limit before sequence to the request constructor.
     */
    GetCriteriaRequest getCriteriaRequest(long sequence, long limit);

    /**
     * GroupClient hands the group Jid and firstId to FetchGroupMembersRequest, group first.
     */
    FetchGroupMembersRequest fetchGroupMembers(long firstId, Jid groupJid);

    CreateGroupRequest getGroupCreationRequest(GroupProfile groupProfile, GroupConfig groupConfig, List<Jid> invitedJids);

    /**
     * GroupClient builds this exactly like getRemoveMemberRequest, as a single member with
     * affiliation NONE.
     */
    UpdateGroupRequest getGroupLeaveRequest(Jid groupJid, Jid myJid);

    /**
     * Each listed Jid is added with MEMBER affiliation in one update.
     */
    UpdateGroupRequest getInviteMemberRequest(Jid groupJid, List<Jid> memberJids);

    UpdateGroupRequest getRemoveMemberRequest(Jid groupJid, Jid memberJid);

    UpdateGroupRequest getChangeGroupNameRequest(Jid groupJid, String name);

    /**
     * The user's own Jid comes before the group Jid here, unlike the other update getters.
     */
    UpdateGroupRequest getJoinOpenGroupRequest(Jid myJid, Jid groupJid);

    UpdateGroupRequest getChangeGroupDescriptionRequest(Jid groupJid, String description);

    /**
     * GroupClient also sets the team-member privilege: MEMBER for OPEN and NONE for any other
     * type.
     */
    UpdateGroupRequest getChangeGroupTypeRequest(Jid groupJid, GroupConfig.GroupType groupType);

    /**
     * GroupClient sends the member with MODERATOR affiliation.
     */
    UpdateGroupRequest getMakeAdminRequest(Jid groupJid, Jid memberJid);

    /**
     * GroupClient sends the member back with MEMBER affiliation.
     */
    UpdateGroupRequest getRevokeAdminRequest(Jid groupJid, Jid memberJid);

    UpdateGroupRequest getChangeGroupPrivilegeRequest(Jid groupJid, GroupPrivileges privileges);

    MuteGroupRequest getMuteGroupRequest(Jid groupJid, NotifyOn notifyOn);

    /**
     * GroupClient uses only the username part of groupJid.
     */
    UpdateGroupAvatarRequest getUpdateGroupAvatarRequest(String managerName, Jid groupJid, String managerToken);

    FetchGroupInfoRequest getGroupInfoRequest(Jid groupJid);

    /**
     * GroupClient names the first parameter sequence and passes it on unchanged.
     */
    BulkGroupUpdateRequest getBulkGroupUpdateRequest(long lastGetCriteriaRequestTime, List<Jid> jids, List<Jid>spaces);

    GroupCreationPrivilegeRequest getGroupCreationPrivilegeRequest(String userToken, long teamId);

    /**
     * GroupClient names the third parameter policy; values are passed on by position, not by name.
     */
    TeamPostDeletePolicyRequest getTeamPostDeletePolicyRequest(String userToken, long teamId, String orgId);

    /**
     * GroupClient calls these channelId, spaceId and token and forwards them by position, so the
     * first argument reaches the request as its first constructor argument, whatever it is called
     * here.
     */
    GetChannelPreferencesRequest getGetChannelPreferencesRequest(String userToken, long teamId, String channelId);
}
