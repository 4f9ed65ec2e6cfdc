/*
 * Feeds RemoteMessages straight into an FCMListenerService built by Robolectric and watches the
 * shadow NotificationManager. A member is signed in, so the team guid in each push's meta data has
 * something to match. Meta data and payload travel as JSON strings under raven_meta_data and
 * raven_payload. The last part runs the acks job by hand through the job library's
 * JobProxy.Common, then checks that the stored message ids are emptied and that the server state
 * lists the chat push's id as delivered.
 */
package to.go.talrolor.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import standin.StandIn;
import standin.StandInServers;
import to.go.renvania.PoseidonKVStore;

/**
 * A push as Android hands it over: FCMListenerService gets the RemoteMessage, RavenClient reads the
 * raven meta data and payload from its data, and the signed-in team's services act on it; the
 * delivered pushes' message ids reach poseidon when the acks job runs.
 */
@RunWith(RobolectricTestRunner.class)
public class FCMListenerServiceTest extends StandIn {

    @Test
    public void pushesReachTheirOwnTeamOnly() throws Exception {
        // The signed-in team's guid, which pushes must carry as teamGuid to be acted on.
        String guid = StandIn.signedIn(StandInServers.SEED_MEMBER).getTeamProfileService().getGuid();
        FCMListenerService service = Robolectric.buildService(FCMListenerService.class).create().get();
        ShadowNotificationManager notifications = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE));

        // The additional_data field is itself a JSON string, hence the doubled escaping.
        String special = "{\"heading\":\"Carol is online\",\"body\":\"Say hello\",\"category\":\"presence\","
                + "\"notification_type\":\"MemberOnline\",\"additional_data\":\"{\\\"jid\\\":\\\"carol@goto.test\\\"}\"}";
        service.onMessageReceived(push("{\"teamGuid\":\"" + guid + "\",\"pushDataType\":\"special_notification\"}", special));
        // Returns once the count is reached or after five seconds, whichever comes first, with
        // whatever is shown by then.
        List<Notification> shown = waitForNotifications(notifications, 1);
        assertEquals(1, shown.size());
        assertEquals("Carol is online", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Say hello", shown.get(0).extras.getString(Notification.EXTRA_TEXT));

        // Another team's push, a push with no team and one whose payload lacks its heading show nothing.
        service.onMessageReceived(push("{\"teamGuid\":\"someone-else\",\"pushDataType\":\"special_notification\"}",
                special.replace("Carol", "Dave")));
        service.onMessageReceived(push("{\"pushDataType\":\"special_notification\"}", special.replace("Carol", "Erin")));
        service.onMessageReceived(push("{\"teamGuid\":\"" + guid + "\",\"pushDataType\":\"special_notification\"}",
                special.replace("\"heading\":\"Carol is online\",", "")));
        // Asking for two notifications that should never come gives the three pushes the full five
        // seconds to show something; still only the first one is shown.
        shown = waitForNotifications(notifications, 2);
        assertEquals(1, shown.size());
        assertEquals("Carol is online", shown.get(0).extras.getString(Notification.EXTRA_TITLE));

        // A chat message shows as a message notification; a clear push newer than it takes it away.
        long sent = System.currentTimeMillis();
        // The jid of the seeded admin's first membership, so the chat comes from a member the
        // server state knows.
        String alice = StandIn.servers.state.jidOf(StandIn.servers.state.membershipsOf(StandIn.servers.state.getAccount(StandInServers.SEED_ADMIN)).get(0));
        // This push gets the fixed id fcm-lunch, so its ack can be found on the server afterwards.
        service.onMessageReceived(push("fcm-lunch", "{\"teamGuid\":\"" + guid + "\",\"pushDataType\":\"chat_message\"}",
                "{\"sid\":\"" + sent + "-1\",\"id\":\"c-1\",\"stimestamp\":" + sent + ",\"conversation_jid\":\"" + alice
                        + "\",\"conversation_name\":\"Alice\",\"sender_jid\":\"" + alice + "\",\"sender_name\":\"Alice\","
                        + "\"chat_message_text\":\"lunch?\",\"chat_text_type\":\"TEXT_STRING\",\"sync_counter\":1}"));
        boolean lunch = false;
        // Other notifications are shown too, so every notification's text is checked until one
        // reads lunch?.
        for (long end = System.currentTimeMillis() + 5000; !lunch && System.currentTimeMillis() < end; Thread.sleep(50)) {
            for (Notification n : notifications.getAllNotifications()) {
                lunch |= "lunch?".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
            }
        }
        assertTrue("no message notification", lunch);
        // The clear push's stimestamp is one millisecond after the chat's, so it counts as newer
        // and removes the message notification, while the special notification stays.
        service.onMessageReceived(push("{\"teamGuid\":\"" + guid + "\",\"collapsible\":true,\"collapseType\":\"clear_notifications\"}",
                "{\"stimestamp\":" + (sent + 1) + ",\"sync_counter\":2}"));
        // Waits up to five seconds for the count to fall back to one.
        for (long end = System.currentTimeMillis() + 5000; notifications.size() > 1 && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
        assertEquals(1, notifications.size());
        assertEquals("Carol is online", notifications.getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));

        // The acks job tells poseidon which pushes were delivered, by their FCM message ids.
        JobRequest acks = JobManager.instance().getAllJobRequestsForTag(SendNotificationAcksJob.TAG).iterator().next();
        JobProxy.Common job = new JobProxy.Common(RuntimeEnvironment.getApplication(), new JobCat("test"), acks.getJobId());
        // The job must report SUCCESS.
        assertEquals(Job.Result.SUCCESS, job.executeJobRequest(job.getPendingRequest(true, false), null));
        // Opens the store named poseidon_store, which holds the message ids still to be acked; the
        // loop waits up to ten seconds for it to empty.
        PoseidonKVStore acked = new PoseidonKVStore(RuntimeEnvironment.getApplication(), "poseidon_store");
        for (long end = System.currentTimeMillis() + 10000; !acked.getMessageIds().isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
        assertTrue(acked.getMessageIds().isEmpty());
        assertTrue(StandIn.servers.state.irisVulcan.deliveredNotifications().contains("fcm-lunch"));
    }

    /**
     * Builds the id from the two hash codes: a meta-data hash of 5 and a payload hash of 9 give
     * fcm-5-9, so equal inputs always get equal ids.
     */
    private static RemoteMessage push(String metaData, String payload) {
        return push("fcm-" + metaData.hashCode() + "-" + payload.hashCode(), metaData, payload);
    }

    private static RemoteMessage push(String messageId, String metaData, String payload) {
        // The service reads the two data keys; the message id is the value that is acked later.
        return new RemoteMessage.Builder("raven@fcm.goto.test")
                .setMessageId(messageId)
                .addData("raven_meta_data", metaData)
                .addData("raven_payload", payload)
                .build();
    }

    /**
     * Idles the main looper on every 50 ms pass so that posted work can show its notifications.
     */
    private static List<Notification> waitForNotifications(ShadowNotificationManager notifications, int count) throws Exception {
        for (long end = System.currentTimeMillis() + 5000; notifications.size() < count && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return notifications.getAllNotifications();
    }
}
