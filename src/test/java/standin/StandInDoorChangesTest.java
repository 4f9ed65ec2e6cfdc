package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Collections;
import java.util.concurrent.ExecutionException;

import olympus.clients.commons.door.DoorEnvelopeType;
import olympus.clients.commons.door.DoorMessageMethodName;
import olympus.clients.messaging.businessObjects.message.GroupUpdateNotificationMessage;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import to.go.pellevio.businessObjects.Affiliation;
import to.go.pellevio.businessObjects.GroupConfig;
import to.go.pellevio.businessObjects.GroupMember;
import to.go.pellevio.businessObjects.GroupProfile;
import to.go.pellevio.filter.GroupUpdateNotificationJsonFilter;
import to.go.pellevio.requests.CreateGroupRequest;
import to.go.pellevio.requests.UpdateGroupRequest;
import to.talk.droid.json.util.JsonFilter;
import to.talk.mrs.RosterChangeNotificationFilter;
import to.talk.mrs.RosterChangeNotificationMessage;
import standin.StandInDoorTest.User;

/**
 * Group updates and roster changes over the door, through the app's request and filter classes.
 * (Edits and deletions of one's messages run through the chat screen, in ChatScreenTest.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StandInDoorChangesTest {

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
    public void groupUpdatesByModeratorsReachMembersAndTheOneWhoLeft() throws Exception {
        User alice = StandInDoorTest.signIn(_servers, StandInServers.SEED_ADMIN);
        User bob = StandInDoorTest.signIn(_servers, StandInServers.SEED_MEMBER);
        olympus.clients.commons.businessObjects.Jid group = StandInDoorTest.ask(alice, new CreateGroupRequest(
                new GroupProfile("Ops", "", false, null), new GroupConfig(GroupConfig.GroupType.CLOSE, null, null, false),
                Collections.singletonList(bob.jid))).getGroupJid();
        bob.next(DoorEnvelopeType.O_MESSAGE);
        try {
            StandInDoorTest.ask(bob, new UpdateGroupRequest(group).setProfile(new GroupProfile("Mine", "", false, null)));
            fail("a member renamed the group");
        } catch (ExecutionException expected) {
            // only moderators update a group
        }

        long version = StandInDoorTest.ask(alice, new UpdateGroupRequest(group).setGroupMembers(Collections.singletonList(
                new GroupMember(bob.jid, Affiliation.NONE)))).getGroupVersion();
        GroupUpdateNotificationMessage notice = new GroupUpdateNotificationJsonFilter().parse(
                new JSONObject(bob.next(DoorEnvelopeType.O_MESSAGE)), bob.jid).get();
        assertEquals(version, notice.getGroupVersion());
        assertEquals(alice.jid, notice.getActorJid());
        assertEquals(1, (int) notice.getMemberCount().get());
        GroupUpdateNotificationMessage.GroupMemberInfo left = notice.getGroupMemberInfos().get(0);
        assertEquals(bob.jid, left.getJid());
        assertEquals(Affiliation.MEMBER, left.getOldAffiliation());
        assertEquals(Affiliation.NONE, left.getNewAffiliation());
        alice.door.disconnect("done");
        bob.door.disconnect("done");
    }

    @Test
    public void someoneJoiningTheTeamPushesARosterChange() throws Exception {
        User alice = StandInDoorTest.signIn(_servers, StandInServers.SEED_ADMIN);
        _servers.state.signUp("carol@goto.test");
        _servers.state.join(_servers.state.getAccount("carol@goto.test"), _servers.state.teamByUrl("stand-in-team"));
        RosterChangeNotificationFilter filter = new RosterChangeNotificationFilter(
                new JsonFilter.Listener<RosterChangeNotificationMessage>() {
                    @Override
                    public void onStanzaReceived(RosterChangeNotificationMessage message) {
                    }
                });
        assertTrue(filter.parse(new JSONObject(alice.next(DoorEnvelopeType.O_MESSAGE)), alice.jid).isPresent());
        alice.door.disconnect("done");
    }

    private static void send(User user, String json, DoorMessageMethodName method) throws Exception {
        user.door.sendPacket(user.conn, json, DoorEnvelopeType.O_MESSAGE, method.getMethodName(),
                new JSONObject(json).optString("id"));
    }
}
