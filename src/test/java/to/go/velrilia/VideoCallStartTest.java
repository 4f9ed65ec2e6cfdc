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
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import standin.IrisVulcanStandIn;
import standin.StandIn;
import standin.StandInServers;
import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.accounts.AccountsManager;
import to.go.talrolor.components.account.AccountComponent;
import to.go.talrolor.components.team.TeamComponent;
import to.go.talrolor.config.AppConfig;
import to.go.talrolor.twilio.VideoConferenceActivity;
import to.go.talrolor.twilio.ringer.VideoCallRingerActivity;
import to.go.talrolor.utils.permissionUtils.AppPermissions;
import to.go.ui.chatpane.ChatActivity;
import to.go.ui.signup.SignUpActivity;

/**
 * J22 through the screens: Alice starts a video call in her chat with Bob with the video app's
 * "/video" command; the room's call message rings Bob (VideoCallRingerActivity, started by his
 * VideoRingerService after Hestia's history of the room), which names Alice. Join opens the
 * conference screen on the room, and Bob's joining reaches the room's Hestia topic, as the caller's
 * side hears it; on a second call Decline closes the ringer and the rejection reaches the topic.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCallStartTest {
    private static final List<Intent> STARTED = new ArrayList<>();

    @BeforeClass
    public static void startServers() throws Exception {
        StandIn.start();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        StandIn.stop();
    }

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
        // The sign-up screen is up (the app in the foreground) while the users sign in.
        Robolectric.buildActivity(SignUpActivity.class, new Intent()).setup();
        AccountsManager accounts = GotoApp.getAppComponent().getAccountsManager();
        AccountComponent aliceAccount = accounts.getCurrentAccountComponent();
        TeamComponent alice = StandIn.onboarded(aliceAccount, StandIn.signIn(aliceAccount, StandInServers.SEED_ADMIN));
        AccountComponent bobAccount = accounts.createNewAccountComponent();
        TeamComponent bob = StandIn.onboarded(bobAccount, StandIn.signIn(bobAccount, StandInServers.SEED_MEMBER));
        accounts.setCurrentAccountComponent(aliceAccount);
        for (TeamComponent team : new TeamComponent[]{alice, bob}) {
            StandIn.await("the video app of " + team.getTeamProfileService().getJidString(), () -> team.getStreamService()
                    .isAuthenticated() && team.getIntegrationsService().getCachedIntegrationById(AppConfig.getTwilioAppId()).isPresent());
        }
        String bobGuid = bob.getTeamProfileService().getGuid();
        String aliceName = StandIn.servers.state.nameOf(StandIn.servers.state.getAccount(StandInServers.SEED_ADMIN))[0];

        // The first call: Bob joins from the ringer.
        IrisVulcanStandIn.Room room = startCall(alice, bob);
        VideoCallRingerActivity ringer = ringerOf(room);
        assertEquals(aliceName, StandIn.until("the caller's name", () -> textShown(ringer, aliceName)));
        buttonLabelled(ringer, ringer.getString(R.string.video_call_ringer_accept_button_text)).performClick();
        assertTrue(ringer.isFinishing());
        Intent joining = started(VideoConferenceActivity.class, "bob's conference screen");
        assertEquals(room.id, joining.getStringExtra(VideoConferenceActivity.ROOM_NAME));
        VideoConferenceActivity conference = Robolectric.buildActivity(VideoConferenceActivity.class, joining).setup().get();
        // It asks for the camera and microphone once it has loaded, then fetches its room token.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        StandIn.await("bob in the room", () -> StandIn.servers.state.irisVulcan.participants(room).contains(bobGuid));
        List<String> heard = StandIn.servers.state.irisVulcan.topicEvents(room);
        assertTrue(String.valueOf(heard), heard.contains("{\"receiverAction\":\"CallAccepted\",\"userID\":\"u:" + bobGuid + "\"}"));
        assertTrue(String.valueOf(heard), heard.contains("{\"senderAction\":\"ParticipantJoined\",\"userID\":\"u:" + bobGuid + "\"}"));
        conference.finish();

        // The second call: Bob declines.
        accounts.setCurrentAccountComponent(aliceAccount);
        IrisVulcanStandIn.Room second = startCall(alice, bob);
        VideoCallRingerActivity secondRinger = ringerOf(second);
        buttonLabelled(secondRinger, secondRinger.getString(R.string.video_call_ringer_decline_button_text)).performClick();
        assertTrue(secondRinger.isFinishing());
        StandIn.await("the rejection on the room's topic", () -> StandIn.servers.state.irisVulcan.topicEvents(second)
                .contains("{\"receiverAction\":\"CallRejected\",\"userID\":\"u:" + bobGuid + "\"}"));
        assertTrue(StandIn.servers.state.irisVulcan.participants(second).equals(
                java.util.Collections.singletonList(alice.getTeamProfileService().getGuid())));
    }

    /** Alice types the video command in her chat with Bob and sends it: her conference screen is asked for a new room. */
    private static IrisVulcanStandIn.Room startCall(TeamComponent alice, TeamComponent bob) throws Exception {
        Bundle arguments = new Bundle();
        arguments.putString("chatactivity_jid", bob.getTeamProfileService().getUserJid().getFullJid());
        arguments.putString("opened_from", "test");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtras(arguments)).setup().get();
        EditText input = StandIn.until("the chat input", () -> (EditText) chat.findViewById(R.id.chatInput_editText));
        input.setText("/video");
        chat.findViewById(R.id.chatInput_btnSend).performClick();
        Intent conference = started(VideoConferenceActivity.class, "alice's conference screen");
        IrisVulcanStandIn.Room room = StandIn.servers.state.irisVulcan.room(conference.getStringExtra(VideoConferenceActivity.ROOM_NAME));
        assertEquals(alice.getTeamProfileService().getGuid(), room.creatorGuid);
        assertEquals("u:" + bob.getTeamProfileService().getGuid(), room.chat);
        return room;
    }

    /** The ringer the app starts for a room, opened as Android opens it. */
    private static VideoCallRingerActivity ringerOf(IrisVulcanStandIn.Room room) throws Exception {
        Intent ring = started(VideoCallRingerActivity.class, "bob's ringer");
        assertEquals(room.id, ring.getStringExtra(VideoCallRingerActivity.ROOM_NAME));
        return Robolectric.buildActivity(VideoCallRingerActivity.class, ring).setup().get();
    }

    /** The next screen of a class the app started (the others it started stay for later). */
    private static Intent started(Class<?> screen, String what) throws Exception {
        return StandIn.until(what, () -> {
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                STARTED.add(next);
            }
            for (Intent intent : STARTED) {
                if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) {
                    STARTED.remove(intent);
                    return intent;
                }
            }
            return null;
        });
    }

    private static String textShown(VideoCallRingerActivity ringer, String text) {
        return find(ringer.getWindow().getDecorView(), text) != null ? text : null;
    }

    /** The ringer's button (the included layout's root) whose label reads the text. */
    private static View buttonLabelled(VideoCallRingerActivity ringer, String label) {
        View text = find(ringer.getWindow().getDecorView(), label);
        assertTrue("no button " + label, text != null && ((View) text.getParent()).hasOnClickListeners());
        return (View) text.getParent();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
