package to.go.velrilia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.widget.EditText;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import standin.IrisVulcanStandIn;
import standin.Screens;
import standin.StandIn;
import standin.StandInServers;
import to.go.R;
import to.go.talrolor.components.team.TeamComponent;
import to.go.talrolor.config.AppConfig;
import to.go.talrolor.twilio.VideoConferenceActivity;
import to.go.talrolor.twilio.VideoConferenceRetryActivity;
import to.go.talrolor.twilio.ringer.VideoCallRingerActivity;
import to.go.talrolor.utils.permissionUtils.AppPermissions;
import to.go.ui.chatpane.ChatActivity;
import to.go.ui.contextMenu.ContactActions;

/**
 * Through the screens: Alice starts a video call in her chat with Bob with the video app's
 * "/video" command; the room's call message rings Bob (VideoCallRingerActivity, started by his
 * VideoRingerService after Hestia's history of the room), which names Alice. Join opens the
 * conference screen on the room, and Bob's joining reaches the room's Hestia topic, as the caller's
 * side hears it, and its failed connect (no media server here) shows the retry screen (closed,
 * the conference screen stops listening for the call's end); on a second call Decline closes the
 * ringer and the rejection reaches the topic.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCallStartTest extends StandIn {
    @Test
    public void aCallAliceStartsInTheChatRingsBobWhoJoinsOrDeclines() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(AppPermissions.getVideoCallPermissions());
        shadowOf(app).grantPermissions(AppPermissions.getBluetoothPermissions());
        // The phone's front camera and ringtone, as a device has them.
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(front).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("1", front);
        Uri ringtone = Uri.parse("content://media/internal/audio/media/1");
        RingtoneManager.setActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE, ringtone);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, ringtone), new ShadowMediaPlayer.MediaInfo(30000, 0));
        TeamComponent[] teams = Screens.signedIn(StandInServers.SEED_ADMIN, StandInServers.SEED_MEMBER);
        TeamComponent alice = teams[0];
        TeamComponent bob = teams[1];
        for (TeamComponent team : teams) {
            StandIn.await("the video app of " + team.getTeamProfileService().getJidString(),
                    () -> team.getIntegrationsService().getCachedIntegrationById(AppConfig.getTwilioAppId()).isPresent());
        }
        String bobGuid = bob.getTeamProfileService().getGuid();
        String aliceName = StandIn.servers.state.nameOf(StandIn.servers.state.getAccount(StandInServers.SEED_ADMIN))[0];

        // The first call: Bob joins from the ringer.
        IrisVulcanStandIn.Room room = startCall(alice, bob);
        VideoCallRingerActivity ringer = ringerOf(room);
        Screens.shown(ringer, aliceName);
        Screens.click(ringer.getWindow().getDecorView(), ringer.getString(R.string.video_call_ringer_accept_button_text));
        assertTrue(ringer.isFinishing());
        VideoConferenceActivity conference = Screens.next(VideoConferenceActivity.class);
        assertEquals(room.id, conference.getIntent().getStringExtra(VideoConferenceActivity.ROOM_NAME));
        // It asks for the camera and microphone once it has loaded, then fetches its room token.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        StandIn.await("bob in the room", () -> StandIn.servers.state.irisVulcan.participants(room).contains(bobGuid));
        List<String> heard = StandIn.servers.state.irisVulcan.topicEvents(room);
        assertTrue(String.valueOf(heard), heard.contains("{\"receiverAction\":\"CallAccepted\",\"userID\":\"u:" + bobGuid + "\"}"));
        assertTrue(String.valueOf(heard), heard.contains("{\"senderAction\":\"ParticipantJoined\",\"userID\":\"u:" + bobGuid + "\"}"));
        // No Twilio media server is here, so the room's connect fails: the retry screen says so.
        VideoConferenceRetryActivity retry = Screens.next(VideoConferenceRetryActivity.class);
        assertTrue(conference.isFinishing());
        assertEquals(java.util.Arrays.asList(retry.getString(R.string.error_cannot_connect), retry.getString(R.string.cancel),
                retry.getString(R.string.try_again)), Screens.texts(retry.getWindow().getDecorView()));
        // Closed, the conference screen no longer listens for the end of the call from its notification.
        Screens.close(conference);
        for (TeamComponent team : teams) {
            assertEquals(0, team.getVideoCallNotificationEvents().getOnCallEndedEvent().getEventHandlersSize());
        }

        // The second call: Bob declines.
        IrisVulcanStandIn.Room second = startCall(alice, bob);
        VideoCallRingerActivity secondRinger = ringerOf(second);
        Screens.click(secondRinger.getWindow().getDecorView(), secondRinger.getString(R.string.video_call_ringer_decline_button_text));
        assertTrue(secondRinger.isFinishing());
        StandIn.await("the rejection on the room's topic", () -> StandIn.servers.state.irisVulcan.topicEvents(second)
                .contains("{\"receiverAction\":\"CallRejected\",\"userID\":\"u:" + bobGuid + "\"}"));
        assertTrue(StandIn.servers.state.irisVulcan.participants(second).equals(
                java.util.Collections.singletonList(alice.getTeamProfileService().getGuid())));
        // With both ringers done, Bob's app leaves the rooms' topics and closes its Hestia socket.
        StandIn.await("no Hestia socket left open", () -> StandIn.servers.hestia.connections() == 0);
    }

    /**
     * Alice (her account made current) opens her chat with Bob from her home, types the video
     * command and sends it: her conference screen is asked for a new room.
     */
    private static IrisVulcanStandIn.Room startCall(TeamComponent alice, TeamComponent bob) throws Exception {
        StandIn.current(StandInServers.SEED_ADMIN);
        ContactActions.startNewChat(bob.getTeamProfileService().getUserJid(), Screens.openHome(), null, null, "test");
        ChatActivity chat = Screens.next(ChatActivity.class);
        EditText input = StandIn.until("the chat input", () -> (EditText) chat.findViewById(R.id.chatInput_editText));
        Screens.type(input, "/video");
        chat.findViewById(R.id.chatInput_btnSend).performClick();
        Intent conference = Screens.started(VideoConferenceActivity.class);
        IrisVulcanStandIn.Room room = StandIn.servers.state.irisVulcan.room(conference.getStringExtra(VideoConferenceActivity.ROOM_NAME));
        assertEquals(alice.getTeamProfileService().getGuid(), room.creatorGuid);
        assertEquals("u:" + bob.getTeamProfileService().getGuid(), room.chat);
        return room;
    }

    /** The ringer the app starts for a room, opened as Android opens it. */
    private static VideoCallRingerActivity ringerOf(IrisVulcanStandIn.Room room) throws Exception {
        VideoCallRingerActivity ringer = Screens.next(VideoCallRingerActivity.class);
        assertEquals(room.id, ringer.getIntent().getStringExtra(VideoCallRingerActivity.ROOM_NAME));
        return ringer;
    }
}
