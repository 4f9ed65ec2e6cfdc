package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;



import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import dagger.Lazy;
import okhttp3.OkHttpClient;
import olympus.clients.commons.businessObjects.UAInfo;
import olympus.clients.commons.config.OlympusConfig;
import olympus.clients.commons.proteus.error.ProteusCallFailedException;
import olympus.clients.cyclops.client.KronosClient;
import olympus.clients.zeus.api.request.GetTeamInfoRequest;
import olympus.clients.zeus.client.ZeusClient;
import to.go.calbenex.client.IntegrationsClient;
import to.go.lanlelin.websocket.HestiaClient;
import to.go.lanlelin.websocket.HestiaConfig;
import to.go.lanlelin.websocket.HestiaService;
import to.go.calbenex.client.request.FetchIntegrationsRequest;
import to.go.calbenex.client.request.GetEventTokenRequest;
import to.go.calbenex.client.response.IntegrationResponse;
import to.go.pellevio.requests.GetChannelPreferencesRequest;
import to.go.pellevio.requests.TeamPostDeletePolicyRequest;
import to.go.pellevio.responses.AffiliationChangeCategory;
import to.go.pellevio.responses.ChannelPreferences;
import to.go.pellevio.responses.TeamPostDeletePolicy;
import to.go.velrilia.client.VulcanClient;
import to.go.velrilia.client.request.CreateRoomRequest;
import to.go.velrilia.client.request.GetRingerConfigRequest;
import to.go.velrilia.client.request.GetRoomInfoRequest;
import to.go.velrilia.client.request.GetRoomTokenRequest;
import to.go.velrilia.client.request.PublishCallEventRequest;
import to.go.velrilia.client.response.CreateRoomResponse;
import to.go.velrilia.client.response.GetRoomInfoResponse;
import to.go.velrilia.client.response.GetRoomTokenResponse;
import to.talk.droid.json.util.JsonParser;


import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Channel preferences and the post-delete policy (iris) and video rooms (vulcan, with dike's event
 * tokens, and their Hestia topics), through the app's clients and requests; the call itself runs
 * through the screens in to.go.velrilia.VideoCallStartTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StandInIrisVulcanTest {

    private static final UAInfo UA = new UAInfo("android", "Goto", "1.0.0", "en", "Pixel 7");
    private static StandInServers _servers;
    private static OlympusConfig _config;
    private static Lazy<OkHttpClient> _okHttp;

    @BeforeClass
    public static void startServers() throws Exception {
        _servers = new StandInServers("goto.test", 0, 0);
        _servers.start();
        final OkHttpClient okHttp = new OkHttpClient();
        _okHttp = new Lazy<OkHttpClient>() {
            @Override
            public OkHttpClient get() {
                return okHttp;
            }
        };
        _config = new OlympusConfig("goto.test", UA, "http://127.0.0.1:" + _servers.zeus.getPort(), false);
    }

    @AfterClass
    public static void stopServers() throws Exception {
        _servers.stop();
    }

    @Test
    public void channelPreferencesAndPostDeletePolicyFollowTheTeamAdmin() throws Exception {
        StandInState.Member bob = member(StandInServers.SEED_MEMBER);
        String token = token(StandInServers.SEED_MEMBER);
        long teamId = bob.team.teamId;
        KronosClient iris = new KronosClient(_config, _okHttp);
        assertEquals(-1, get(iris.makeRequest(new GetChannelPreferencesRequest(bob.guid, teamId, token)))
                .getPreferences().getMaskChannelMemberCountAfter());

        _servers.state.irisVulcan.setChannelPreferences(bob.team, 50, 10, "JOIN", "LEAVE_TEAM");
        _servers.state.irisVulcan.setPostDeletePrivilege(bob.team, "close", "groupAffiliate", "deleteOthersPost", "none", true);
        ChannelPreferences preferences = get(iris.makeRequest(new GetChannelPreferencesRequest(bob.guid, teamId, token)));
        assertEquals(50, preferences.getPreferences().getMaskChannelMemberCountAfter());
        assertEquals(10, preferences.getPreferences().getAffiliationChangeVisibility().getEnabledAfterMemberCount());
        assertEquals(java.util.Arrays.asList(AffiliationChangeCategory.JOIN, AffiliationChangeCategory.LEAVE_TEAM),
                preferences.getPreferences().getAffiliationChangeVisibility().getHidden());
        TeamPostDeletePolicy fetched = get(iris.makeRequest(new TeamPostDeletePolicyRequest(bob.guid, teamId, token)));
        // GroupSyncStore keeps both as JSON (JsonKVStore): they read back the same.
        assertEquals(preferences, JsonParser.deserialize(JsonParser.serialize(preferences).get(), ChannelPreferences.class).get());
        assertEquals(fetched, JsonParser.deserialize(JsonParser.serialize(fetched).get(), TeamPostDeletePolicy.class).get());
        TeamPostDeletePolicy.Config policy = fetched.getConfig();
        assertEquals(TeamPostDeletePolicy.GroupPostDeleteLevel.NONE, policy.getClose().getPrivileges().getGroupAffiliate().getDeleteOthersPost());
        assertEquals(Collections.singletonList("deleteOthersPost"), policy.getClose().getOverridePrivileges());
        assertEquals(TeamPostDeletePolicy.GroupPostDeleteLevel.MODERATOR, policy.getOpen().getPrivileges().getGroupAffiliate().getDeleteOthersPost());
        assertEquals(TeamPostDeletePolicy.TeamPostDeleteLevel.ADMIN, policy.getOpen().getPrivileges().getTeamMember().getDeleteSelfPost());

        assertStatus(iris.makeRequest(new TeamPostDeletePolicyRequest(bob.guid, teamId, "not-a-token")), 401);
        assertStatus(iris.makeRequest(new GetChannelPreferencesRequest(bob.guid, teamId + 1, token)), 403);
    }

    @Test
    public void aRoomClosesWhenItsTimeIsUpAndItsTopicTellsTheCallee() throws Exception {
        StandInState.Member alice = member(StandInServers.SEED_ADMIN);
        StandInState.Member bob = member(StandInServers.SEED_MEMBER);
        // The event token as VulcanService reads it: from the video integration of the apps list.
        String aliceEvents = null;
        IntegrationsClient dike = new IntegrationsClient(alice.guid, _config, _okHttp);
        for (IntegrationResponse app : get(dike.makeRequest(new FetchIntegrationsRequest(token(StandInServers.SEED_ADMIN), 0, "en")))
                .getIntegrationResponses()) {
            aliceEvents = app.getId().equals(IrisVulcanStandIn.VIDEO_APP_ID) ? app.getEventToken() : aliceEvents;
        }
        String bobEvents = get(new IntegrationsClient(bob.guid, _config, _okHttp).makeRequest(new GetEventTokenRequest(
                token(StandInServers.SEED_MEMBER), IrisVulcanStandIn.VIDEO_APP_ID, "en"))).getEventToken().get();

        VulcanClient vulcan = new VulcanClient(_config, _okHttp);
        CreateRoomResponse created = get(vulcan.makeRequest(new CreateRoomRequest(aliceEvents, null, "u:" + bob.guid, null, true, null, false)));
        // The team info names where call links start, so the app opens the room's link as a call.
        assertTrue(created.getUrl().startsWith(get(new ZeusClient(_config, _okHttp).makeRequest(new GetTeamInfoRequest(alice.guid,
                token(StandInServers.SEED_ADMIN)))).getVideoCallInfo().getInterceptUrls().get(0)));
        GetRoomTokenResponse joined = get(vulcan.makeRequest(new GetRoomTokenRequest(bobEvents, created.getRoomId(), null)));
        assertTrue(joined.isRecording());
        assertEquals(IrisVulcanStandIn.ROOM_TIME_LIMIT_MILLIS, joined.getTotalTime());
        // Bob's app follows the room's Hestia topic, as his ringer does.
        BlockingQueue<String> heard = new LinkedBlockingQueue<>();
        HestiaService hestia = new HestiaService(new HestiaClient(new HestiaConfig("ws://127.0.0.1:" + _servers.hestia.getPort() + "/hestia")));
        hestia.getEventForTopic("vulcan:NT:" + created.getRoomId(), bobEvents).subscribe(item -> heard.add(item.getJsonData()));
        // Bob's joining is the topic's history so far.
        assertEquals("{\"senderAction\":\"ParticipantJoined\",\"userID\":\"u:" + bob.guid + "\"}",
                get(hestia.getAllPreviousTopics("vulcan:NT:" + created.getRoomId())).getItemList().get(0).getJsonData());

        _servers.state.irisVulcan.passTime(IrisVulcanStandIn.ROOM_TIME_LIMIT_MILLIS);
        GetRoomInfoResponse info = get(vulcan.makeRequest(new GetRoomInfoRequest(aliceEvents, created.getRoomId())));
        assertTrue(info.isClosed());
        assertEquals(GetRoomInfoResponse.RoomClosingReason.ROOM_TOTAL_TIME_ELAPSED, info.getRoomClosingReason());
        assertEquals("{\"senderAction\":\"CallerDisconnected\",\"userID\":\"u:" + alice.guid + "\"}", heard.poll(10, TimeUnit.SECONDS));
        assertFails(vulcan.makeRequest(new GetRoomTokenRequest(bobEvents, created.getRoomId(), null)), GetRoomTokenRequest.RoomClosedException.class);
        assertEquals(_servers.state.irisVulcan.ringerSeconds(), get(vulcan.makeRequest(new GetRingerConfigRequest())).getMaxRingerDurationInSeconds());
    }

    @Test
    public void refusedTokensUnknownRoomsFullRoomsAndLoneCallersGiveTheAppsErrors() throws Exception {
        StandInState.Member alice = member(StandInServers.SEED_ADMIN);
        String aliceEvents = _servers.state.irisVulcan.eventToken(alice, IrisVulcanStandIn.VIDEO_APP_ID);
        VulcanClient vulcan = new VulcanClient(_config, _okHttp);
        assertFails(vulcan.makeRequest(new GetRoomTokenRequest("not-a-token", "room-x", null)), GetRoomTokenRequest.InvalidTokenException.class);
        // A token of another app opens no rooms.
        assertFails(vulcan.makeRequest(new GetRoomInfoRequest(_servers.state.irisVulcan.eventToken(alice, "app-reminders"), "room-x")),
                GetRoomTokenRequest.InvalidTokenException.class);
        assertFails(vulcan.makeRequest(new GetRoomInfoRequest(aliceEvents, "room-x")), GetRoomTokenRequest.RoomDoesNotExistException.class);
        assertFails(vulcan.makeRequest(new PublishCallEventRequest("room-x", PublishCallEventRequest.Action.CALL_REJECTED, aliceEvents, "android")),
                PublishCallEventRequest.Exception.InvalidRoomIdException.class);
        assertStatus(vulcan.makeRequest(new CreateRoomRequest(aliceEvents, null, "g:nogroup", null, false, null, false)), 400);

        String roomId = get(vulcan.makeRequest(new CreateRoomRequest(aliceEvents, "Stand-up", "u:" + member(StandInServers.SEED_MEMBER).guid,
                null, false, null, true))).getRoomId();
        for (int i = 1; i < IrisVulcanStandIn.MAX_PARTICIPANTS; i++) {
            get(vulcan.makeRequest(new GetRoomTokenRequest(guest("p" + i + "@goto.test", alice.team), roomId, null)));
        }
        assertFails(vulcan.makeRequest(new GetRoomTokenRequest(guest("late@goto.test", alice.team), roomId, null)),
                GetRoomTokenRequest.ParticipantLimitExceededException.class);

        // Alone for six minutes: the room closes.
        String lonely = get(vulcan.makeRequest(new CreateRoomRequest(aliceEvents, null, "u:" + member(StandInServers.SEED_MEMBER).guid,
                null, false, null, false))).getRoomId();
        _servers.state.irisVulcan.passTime(IrisVulcanStandIn.SINGLE_PARTICIPANT_CLOSE_MILLIS);
        GetRoomInfoResponse info = get(vulcan.makeRequest(new GetRoomInfoRequest(aliceEvents, lonely)));
        assertEquals(GetRoomInfoResponse.RoomClosingReason.SINGLE_PARTICIPANT_FOR_SIX_MINUTES, info.getRoomClosingReason());
        assertEquals("Stand-up", get(vulcan.makeRequest(new GetRoomInfoRequest(aliceEvents, roomId))).getRoomName());

        // Hestia lets no other app's token follow a room.
        BlockingQueue<Throwable> refused = new LinkedBlockingQueue<>();
        new HestiaService(new HestiaClient(new HestiaConfig("ws://127.0.0.1:" + _servers.hestia.getPort() + "/hestia")))
                .getEventForTopic("vulcan:NT:" + roomId, _servers.state.irisVulcan.eventToken(alice, "app-reminders"))
                .subscribe(item -> { }, refused::add);
        assertTrue(refused.poll(10, TimeUnit.SECONDS) instanceof HestiaService.HestiaException.SessionUnAuthenticatedException);
    }

    /** The video event token of a new member of the team. */
    private static String guest(String email, StandInState.Team team) {
        _servers.state.signUp(email);
        return _servers.state.irisVulcan.eventToken(_servers.state.addMember(team, email, "member"), IrisVulcanStandIn.VIDEO_APP_ID);
    }

    private static <V> V get(Future<V> future) throws Exception {
        return future.get(10, TimeUnit.SECONDS);
    }

    private static void assertFails(Future<?> future, Class<? extends Throwable> failure) throws Exception {
        try {
            get(future);
            fail("accepted");
        } catch (ExecutionException expected) {
            assertEquals(failure, expected.getCause().getClass());
        }
    }

    private static void assertStatus(Future<?> future, int status) throws Exception {
        try {
            get(future);
            fail("accepted");
        } catch (ExecutionException expected) {
            assertEquals(status, ((ProteusCallFailedException) expected.getCause()).getHttpStatus());
        }
    }

    private static String token(String email) {
        return _servers.state.authenticate(email, _servers.state.issueOtp(email));
    }

    private static StandInState.Member member(String email) {
        return _servers.state.membershipsOf(_servers.state.getAccount(email)).get(0);
    }
}
