/*
 * Checks which media of an incoming message the app fetches ahead of viewing, using a local HTTP
 * server that records every path requested. The test builds a push from JSON helpers (push,
 * message, image, voice, download) and hands it straight to FCMListenerService. It then uses
 * waitFor to confirm the expected fetches. Fetches that must not happen are checked after a fixed
 * pause, since their absence cannot be awaited. Every helper that builds a URL reads the server's
 * port, so startMedia must run first.
 */
package to.go.talrolor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;

import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIn;
import standin.StandInServers;
import to.go.R;
import to.go.talrolor.push.FCMListenerService;

/**
 * Media of a message that arrives (here in a push that carries the message) are fetched ahead of
 * viewing as the user's settings say: an image's thumbnail only, a voice message's audio.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaAutoDownloaderTest extends StandIn {

    /** Where the message's media live; it notes each path the app fetches. */
    private static HttpServer _media;
    /**
     * Shared by every message in the test; each attachment uses a distinct file name, so one
     * message's fetches never mask another's.
     */
    private static final Set<String> FETCHED = ConcurrentHashMap.newKeySet();

    @BeforeClass
    public static void startMedia() throws Exception {
        // Port 0 lets the system choose a free port; url() reads the real one back from the
        // server's address.
        _media = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        _media.createContext("/", exchange -> {
            // Only the path is recorded, so checks compare against strings such as "/thumb1.png".
            FETCHED.add(exchange.getRequestURI().getPath());
            // A 64-byte body, matching the "size" that download() declares for every file.
            byte[] body = new byte[64];
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        _media.start();
    }

    @AfterClass
    public static void stopMedia() {
        _media.stop(0);
    }

    /**
     * The image setting is turned off and back on within the test; the voice setting stays off
     * when the test ends.
     */
    @Test
    public void thumbnailsAndVoiceMessagesAreFetchedAsTheirSettingsSay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Signs in the member account and keeps its team GUID, which is the team the push is
        // addressed to.
        String guid = StandIn.signedIn(StandInServers.SEED_MEMBER).getTeamProfileService().getGuid();
        String me = GotoApp.getTeamComponentForGuid(guid).get().getTeamProfileService().getUserJid().getBareJid();
        // The sender is the admin's first membership, so the message arrives from a teammate in
        // the member's team.
        String peer = StandIn.servers.state.jidOf(StandIn.servers.state.membershipsOf(StandIn.servers.state.getAccount(StandInServers.SEED_ADMIN)).get(0));
        // The service is driven by calling onMessageReceived directly rather than through a
        // delivered push.
        FCMListenerService service = Robolectric.buildService(FCMListenerService.class).create().get();

        // An image (with its original and download), a voice message, and an image whose download is audio.
        service.onMessageReceived(push(guid, message(peer, me, 1, image("thumb1", "full1"), voice("voice1"),
                image("thumb3", "full3").put("downloads", new JSONArray().put(download("voice3", "audio/mp4"))))));
        // thumb3 is fetched even though that image's only download is audio, so the thumbnail
        // follows the image view alone.
        waitFor("/thumb1.png", "/voice1.m4a", "/thumb3.png");
        // Gives the app time to make any further fetches before checking for the ones that must
        // not happen.
        Thread.sleep(1000);
        assertFalse(FETCHED.toString(), FETCHED.contains("/full1.png") || FETCHED.contains("/full3.png"));
        // An audio download attached to an image attachment is not fetched as a voice message.
        assertFalse(FETCHED.toString(), FETCHED.contains("/voice3.m4a"));

        // Each setting turns off its own kind only.
        setting(app, R.string.setting_image_auto_download_key, false);
        service.onMessageReceived(push(guid, message(peer, me, 2, image("thumb4", "full4"), voice("voice4"))));
        // Waiting for voice4 shows that message 2 was processed; the absence of thumb4 is checked
        // only after the later pause.
        waitFor("/voice4.m4a");
        setting(app, R.string.setting_image_auto_download_key, true);
        setting(app, R.string.setting_voice_message_auto_download_key, false);
        service.onMessageReceived(push(guid, message(peer, me, 3, image("thumb5", "full5"), voice("voice5"))));
        // thumb5 shows that message 3 was processed with images turned back on; voice5 must still
        // be absent after the pause.
        waitFor("/thumb5.png");
        Thread.sleep(1000);
        assertFalse(FETCHED.toString(), FETCHED.contains("/thumb4.png") || FETCHED.contains("/voice5.m4a"));
    }

    private static void setting(Application app, int key, boolean on) {
        // commit() writes synchronously, so the setting is in place before the next push is handed
        // over.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(app.getString(key), on).commit();
    }

    private static RemoteMessage push(String guid, JSONObject message) throws Exception {
        // The payload reuses the message's uid, timestamp and sender, and embeds the whole message
        // as a JSON string under "flock_message".
        JSONObject payload = new JSONObject().put("sid", message.getString("uid")).put("stimestamp", message.getLong("timestampInMillis"))
                .put("conversation_jid", message.getString("from")).put("sender_jid", message.getString("from"))
                .put("sender_name", "Alice").put("chat_message_text", "media").put("flock_message", message.toString())
                .put("sync_counter", 1);
        // The meta data names the team and marks the push as a chat message, so the service routes
        // it to that team's chat handling.
        return new RemoteMessage.Builder("raven@fcm.goto.test")
                .setMessageId("fcm-" + message.getString("uid"))
                .addData("raven_meta_data", "{\"teamGuid\":\"" + guid + "\",\"pushDataType\":\"chat_message\"}")
                .addData("raven_payload", payload.toString())
                .build();
    }

    private static JSONObject message(String from, String to, int n, JSONObject... attachments) throws Exception {
        // The uid joins the current time with n, so repeated runs and the three messages never
        // share one; for example, "1700000000000-2".
        long time = System.currentTimeMillis();
        return new JSONObject().put("type", "CHAT").put("from", from).put("to", to).put("id", "cid-" + n)
                .put("uid", time + "-" + n).put("timestampInMillis", time).put("text", "media " + n)
                .put("attachments", new JSONArray(attachments));
    }

    /**
     * An image attachment has a thumbnail view and an original view; its one download points at
     * the original file.
     */
    private static JSONObject image(String thumbnail, String original) throws Exception {
        return new JSONObject().put("id", "att-" + thumbnail).put("views", new JSONObject().put("image", new JSONObject()
                        .put("thumbnail", new JSONObject().put("src", url(thumbnail + ".png")).put("width", 40).put("height", 30))
                        .put("original", new JSONObject().put("src", url(original + ".png")).put("width", 400).put("height", 300))))
                .put("downloads", new JSONArray().put(download(original, "image/png")));
    }

    /**
     * A voice attachment has no views, only a single audio download.
     */
    private static JSONObject voice(String name) throws Exception {
        return new JSONObject().put("id", "att-" + name).put("downloads", new JSONArray().put(download(name, "audio/mp4")));
    }

    private static JSONObject download(String name, String mime) throws Exception {
        // The extension follows the MIME type: "audio/mp4" gives ".m4a" and anything else gives
        // ".png"; for example, download("voice3", "audio/mp4") points at "/voice3.m4a".
        return new JSONObject().put("src", url(name + (mime.startsWith("audio") ? ".m4a" : ".png"))).put("mime", mime)
                .put("filename", name).put("size", 64);
    }

    private static String url(String file) {
        return "http://127.0.0.1:" + _media.getAddress().getPort() + "/" + file;
    }

    private static void waitFor(String... paths) throws Exception {
        // Polls every 100 ms for up to 15 s; the loop's update step is the sleep.
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            boolean all = true;
            for (String path : paths) {
                all &= FETCHED.contains(path);
            }
            if (all) {
                return;
            }
        }
        // Reached only on timeout; it fails the test and lists what was fetched.
        assertTrue("fetched only " + FETCHED, false);
    }
}
