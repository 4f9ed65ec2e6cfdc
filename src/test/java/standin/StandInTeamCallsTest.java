package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.myjson.JsonParser;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;

import olympus.clients.apollo.ApolloClient;
import olympus.clients.apollo.message.contracts.json.JsonChatMessage;
import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.commons.door.DoorEnvelopeType;
import olympus.clients.commons.door.DoorMessageMethodName;
import olympus.clients.commons.oms.OMSRequest;
import olympus.clients.messaging.businessObjects.message.Direction;
import olympus.clients.messaging.businessObjects.message.GroupUpdateNotificationMessage;
import olympus.clients.messaging.businessObjects.message.Message;
import olympus.clients.messaging.businessObjects.message.MessageId;
import olympus.clients.messaging.businessObjects.message.receipt.ReceiptType;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import to.go.evtavia.lastSeen.LastSeenRequest;
import to.go.evtavia.lastSeen.LastSeenResponse;
import to.go.obvelix.client.request.FetchPresenceRequest;
import to.go.obvelix.client.response.FetchPresenceResponse;
import to.go.obvelix.client.response.Presence;
import to.go.obvelix.client.response.PresenceInfo;
import to.go.pellevio.businessObjects.Affiliation;
import to.go.pellevio.businessObjects.Criteria;
import to.go.pellevio.businessObjects.GroupConfig;
import to.go.pellevio.businessObjects.GroupProfile;
import to.go.pellevio.businessObjects.NotifyOn;
import to.go.pellevio.filter.GroupUpdateNotificationJsonFilter;
import to.go.pellevio.requests.BulkGroupUpdateRequest;
import to.go.pellevio.requests.CreateGroupRequest;
import to.go.pellevio.requests.FetchActiveGroupListRequest;
import to.go.pellevio.requests.FetchGroupInfoRequest;
import to.go.pellevio.requests.GetCriteriaRequest;
import to.go.pellevio.requests.GroupCreationPrivilegeRequest;
import to.go.pellevio.requests.MuteGroupRequest;
import to.go.pellevio.responses.GroupCreationPrivilegeResponse;
import to.talk.droid.json.util.JsonFilter;
import to.talk.mrs.RosterChangeNotificationFilter;
import to.talk.mrs.RosterChangeNotificationMessage;
import to.talk.mrs.models.MrsVersions;
import to.talk.mrs.request.AddToGuestRosterRequest;
import to.talk.mrs.request.GetUserContactsRequest;
import to.talk.mrs.request.PrepareGuestsRosterRequest;
import to.talk.mrs.response.PrepareGuestsRosterResponse;
import standin.StandInDoorTest.User;

/**
 * Guest rosters, group mute, creation privileges, criteria, bulk additions and active open groups,
 * presence and last activity over the door, through the app's request classes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StandInTeamCallsTest {

    private static StandInServers _servers;

    @BeforeClass
    public static void startServers() throws Exception {
        _servers = StandInDoorTest.startTrusted();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        _servers.stop();
    }

    @Test
    public void aGuestSeesOnlyTheTeammatesItsRosterWasGiven() throws Exception {
        User alice = StandInDoorTest.signIn(_servers, StandInServers.SEED_ADMIN);
        User gail = signInGuest("gail@guest.test");
        assertEquals(Collections.emptyList(), contactGuids(gail));

        String bob = guid(StandInServers.SEED_MEMBER);
        PrepareGuestsRosterResponse prepared = StandInDoorTest.ask(alice, new PrepareGuestsRosterRequest(
                alice.jid.getUsername(), "goto.test", Arrays.asList(gail.jid.getUsername()), Arrays.asList(bob, "nobody")));
        assertEquals(1, prepared.getErrors().size());
        assertEquals("nobody", prepared.getErrors().get(0).getMemberGuid());
        assertEquals(404, prepared.getErrors().get(0).getErrorCode());
        assertTrue(rosterChange().parse(new JSONObject(gail.next(DoorEnvelopeType.O_MESSAGE)), gail.jid).isPresent());
        assertEquals(Collections.singletonList(bob), contactGuids(gail));

        // The guest adds whoever writes to it (GuestService); a guest may not hand out rosters.
        StandInDoorTest.ask(gail, new AddToGuestRosterRequest(gail.jid.getUsername(), "goto.test", alice.jid.getUsername()));
        List<String> both = Arrays.asList(alice.jid.getUsername(), bob);
        Collections.sort(both);
        assertEquals(both, contactGuids(gail));
        refused(gail, new AddToGuestRosterRequest(gail.jid.getUsername(), "goto.test", "nobody"));
        refused(gail, new PrepareGuestsRosterRequest(gail.jid.getUsername(), "goto.test",
                Arrays.asList(gail.jid.getUsername()), Arrays.asList(bob)));
        alice.door.disconnect("done");
        gail.door.disconnect("done");
    }

    @Test
    public void groupMuteCreationPrivilegeAndCriteriaFollowTheTeamAndGroupRules() throws Exception {
        User alice = StandInDoorTest.signIn(_servers, StandInServers.SEED_ADMIN);
        User bob = StandInDoorTest.signIn(_servers, StandInServers.SEED_MEMBER);
        StandInState.Team team = _servers.state.teamByUrl("stand-in-team");
        Jid group = StandInDoorTest.ask(alice, new CreateGroupRequest(new GroupProfile("Ops", "", false, null),
                new GroupConfig(GroupConfig.GroupType.CLOSE, null, null, false), Collections.singletonList(bob.jid))).getGroupJid();
        assertEquals(NotifyOn.MENTIONS, StandInDoorTest.ask(bob, new MuteGroupRequest(group, NotifyOn.MENTIONS)).getNotifyOn());
        assertEquals(NotifyOn.MENTIONS, StandInDoorTest.ask(bob, new FetchGroupInfoRequest(group)).getNotifyOn());
        assertEquals(NotifyOn.ALL_MESSAGES, StandInDoorTest.ask(alice, new FetchGroupInfoRequest(group)).getNotifyOn());
        refused(bob, new MuteGroupRequest(Jid.getJid("g0nowhere@groups.go.to"), NotifyOn.MENTIONS));

        _servers.state.setGroupCreationPrivilege(team, "open", "ONLY_ADMINS", Collections.<String>emptyList());
        GroupCreationPrivilegeResponse privileges = StandInDoorTest.ask(bob, new GroupCreationPrivilegeRequest(
                bob.jid.getBareJid(), team.teamId));
        assertEquals(GroupCreationPrivilegeResponse.AllowedTo.ONLY_ADMINS, privileges.getOpenGroupsPrivileges().getAllowedTo());
        assertEquals(GroupCreationPrivilegeResponse.AllowedTo.ALL_USERS, privileges.getCloseGroupsPrivileges().getAllowedTo());
        refused(bob, new CreateGroupRequest(new GroupProfile("Lounge", "", false, null),
                new GroupConfig(GroupConfig.GroupType.OPEN, null, null, false), Collections.<Jid>emptyList()));
        StandInDoorTest.ask(alice, new CreateGroupRequest(new GroupProfile("Lounge", "", false, null),
                new GroupConfig(GroupConfig.GroupType.OPEN, null, null, false), Collections.<Jid>emptyList()));

        _servers.state.addCriterion(team, "restriction", "Engineers",
                new JsonParser().parse("[{\"department\":[\"Engineering\"]}]").getAsJsonArray());
        _servers.state.addCriterion(team, "autoJoin", "Everyone", new JsonParser().parse("[]").getAsJsonArray());
        List<Criteria> criteria = StandInDoorTest.ask(bob, new GetCriteriaRequest(0, team.teamId)).getCriteriaList();
        assertEquals(1, criteria.size());
        assertEquals(Criteria.CriteriaType.RESTRICTION, criteria.get(0).getCriteriaType());
        assertEquals(Collections.singletonList(Collections.singletonMap("department", Collections.singletonList("Engineering"))),
                criteria.get(0).getConstraintsList());
        alice.door.disconnect("done");
        bob.door.disconnect("done");
    }

    @Test
    public void bulkAdditionsNeedTheAddPrivilegeInEveryGroupAndActiveOpenGroupsAreListed() throws Exception {
        User gus = signInGuest("gus@guest.test");
        User alice = StandInDoorTest.signIn(_servers, StandInServers.SEED_ADMIN);
        User bob = StandInDoorTest.signIn(_servers, StandInServers.SEED_MEMBER);
        long teamId = _servers.state.teamByUrl("stand-in-team").teamId;
        Jid group = StandInDoorTest.ask(alice, new CreateGroupRequest(new GroupProfile("Hall", "", false, null),
                new GroupConfig(GroupConfig.GroupType.OPEN, null, null, false), Collections.singletonList(bob.jid))).getGroupJid();
        // Joining members come with old affiliation none, which the app reads as "added" (GroupService).
        assertEquals(Affiliation.NONE, new GroupUpdateNotificationJsonFilter().parse(new JSONObject(bob.next(
                DoorEnvelopeType.O_MESSAGE)), bob.jid).get().getGroupMemberInfos().get(1).getOldAffiliation());

        // Bob is a plain member (adding is for moderators here); a group of no team refuses all.
        refused(bob, new BulkGroupUpdateRequest(teamId, Collections.singletonList(group), Collections.singletonList(gus.jid)));
        refused(alice, new BulkGroupUpdateRequest(teamId, Arrays.asList(group, Jid.getJid("g0nowhere@groups.go.to")),
                Collections.singletonList(gus.jid)));
        StandInDoorTest.ask(alice, new BulkGroupUpdateRequest(teamId, Collections.singletonList(group),
                Collections.singletonList(gus.jid)));
        GroupUpdateNotificationMessage added = new GroupUpdateNotificationJsonFilter().parse(
                new JSONObject(gus.next(DoorEnvelopeType.O_MESSAGE)), gus.jid).get();
        assertEquals(group, added.getRemoteEndpointJid());
        assertEquals(Affiliation.NONE, added.getGroupMemberInfos().get(0).getOldAffiliation());
        assertEquals(Affiliation.MEMBER, added.getGroupMemberInfos().get(0).getNewAffiliation());

        assertTrue(StandInDoorTest.ask(bob, new FetchActiveGroupListRequest(teamId)).getLastActiveGroupInfos().isEmpty());
        Message sent = Message.getGroupChatMessage(group, alice.jid, System.currentTimeMillis(), new MessageId("cid-h", null),
                null, "hi", Direction.SENT_BY_ME, ReceiptType.SENDING, null, null, null, null, null, null, null, false, null);
        alice.door.sendPacket(alice.conn, ApolloClient.getMessageJsonString(JsonChatMessage.getJsonMessage(sent)),
                DoorEnvelopeType.O_MESSAGE, DoorMessageMethodName.GROUP_CHAT.getMethodName(), "cid-h");
        // Asked on Alice's stream, which the door reads in order, so the message is stored first.
        assertEquals(group, StandInDoorTest.ask(alice, new FetchActiveGroupListRequest(teamId)).getLastActiveGroupInfos().get(0)
                .getGroupJid());
        alice.door.disconnect("done");
        bob.door.disconnect("done");
        gus.door.disconnect("done");
    }

    @Test
    public void presenceAndLastSeenFollowTheDoorStreams() throws Exception {
        User alice = StandInDoorTest.signIn(_servers, StandInServers.SEED_ADMIN);
        User bob = StandInDoorTest.signIn(_servers, StandInServers.SEED_MEMBER);
        StandInState.Team team = _servers.state.teamByUrl("stand-in-team");
        long teamId = team.teamId;
        for (StandInState.Member member : _servers.state.membersOf(team)) {
            if (!member.guid.equals(alice.jid.getUsername()) && !member.guid.equals(bob.jid.getUsername())) {
                awaitOffline(_servers.state.jidOf(member));
            }
        }
        FetchPresenceResponse all = StandInDoorTest.ask(alice, new FetchPresenceRequest(0, teamId, alice.jid.getUsername(),
                "goto.test"));
        assertTrue(all.getPresenceInfos().contains(new PresenceInfo(bob.jid, Presence.ONLINE)));
        LastSeenResponse seen = StandInDoorTest.ask(alice, new LastSeenRequest(bob.jid));
        assertEquals(0L, (long) seen.getLastSeenTime());
        assertEquals(Presence.ONLINE, seen.getPresence());

        bob.door.disconnect("done");
        awaitOffline(bob.jid.getBareJid());
        seen = StandInDoorTest.ask(alice, new LastSeenRequest(bob.jid));
        assertEquals(Presence.OFFLINE, seen.getPresence());
        assertTrue(seen.getLastSeenTime() >= 0);
        // Since the last fetch only Bob changed.
        assertEquals(Collections.singletonList(new PresenceInfo(bob.jid, Presence.OFFLINE)), StandInDoorTest.ask(alice,
                new FetchPresenceRequest(all.getTimestamp(), teamId, alice.jid.getUsername(), "goto.test")).getPresenceInfos());
        refused(alice, new LastSeenRequest(Jid.getJid("nobody@goto.test")));
        refused(alice, new FetchPresenceRequest(0, teamId + 1, alice.jid.getUsername(), "goto.test"));
        alice.door.disconnect("done");
    }

    /** An account invited as a guest of the seeded team (by Alice), signed in on a stream of its own. */
    private static User signInGuest(String email) throws Exception {
        StandInState state = _servers.state;
        state.signUp(email);
        state.invite(state.membershipsOf(state.getAccount(StandInServers.SEED_ADMIN)).get(0),
                Collections.singletonList(email), true);
        return StandInDoorTest.signIn(_servers, email);
    }

    /** Waits until the door has seen the last stream of a jid (guests of the other tests, or Bob) end. */
    private static void awaitOffline(String jid) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (_servers.state.isOnline(jid) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
    }

    private static List<String> contactGuids(User user) throws Exception {
        List<String> guids = new java.util.ArrayList<>();
        for (to.talk.mrs.models.ContactsResponse contact : StandInDoorTest.ask(user, new GetUserContactsRequest(
                user.jid.getUsername(), "goto.test", new MrsVersions(), true, 100)).getUpdateContactsList()) {
            guids.add(contact.getGuid());
        }
        Collections.sort(guids);
        return guids;
    }

    private static void refused(User user, OMSRequest<?, ?> request) throws Exception {
        try {
            StandInDoorTest.ask(user, request);
            fail(request.getMethod() + " was served");
        } catch (ExecutionException expected) {
            // the stand-in refused it with an error reply
        }
    }

    private static RosterChangeNotificationFilter rosterChange() {
        return new RosterChangeNotificationFilter(new JsonFilter.Listener<RosterChangeNotificationMessage>() {
            @Override
            public void onStanzaReceived(RosterChangeNotificationMessage message) {
            }
        });
    }

    private static String guid(String email) {
        return _servers.state.membershipsOf(_servers.state.getAccount(email)).get(0).guid;
    }
}
