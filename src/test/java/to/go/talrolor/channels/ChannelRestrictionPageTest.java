package to.go.talrolor.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import olympus.clients.commons.businessObjects.Jid;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.Screens;
import standin.StandIn;
import standin.StandInServers;
import to.go.R;
import to.go.pellevio.businessObjects.GroupConfig.GroupType;
import to.go.pellevio.service.GroupService;
import to.go.talrolor.components.team.TeamComponent;
import to.go.talrolor.config.AppConfig;
import to.go.ui.contextMenu.GroupActions;
import to.go.ui.groups.GroupInfoActivity;
import to.go.ui.home.HomeControllerActivity;

/**
 * A web page through the flockback bridge: the info screen of a public channel opens the
 * page that edits who may view or join it (EditChannelRestrictionWebViewActivity). Robolectric's
 * WebView runs no script, so the test speaks the page's side of the bridge: the page's
 * flockback:// calls reach the app's handlers, and their answers reach the page's script.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelRestrictionPageTest extends StandIn {

    @Test
    public void thePageLoadsAsksForTheChannelAndClosesWhenEdited() throws Exception {
        TeamComponent alice = StandIn.signedIn(StandInServers.SEED_ADMIN);
        HomeControllerActivity home = Screens.openHome();
        // Waits until the admin's streams are up, so the group service can create a channel.
        Screens.streamsUp(alice);
        GroupService groups = alice.getGroupService().getListenableFuture().get(10, TimeUnit.SECONDS);
        // An OPEN channel with no initial members.
        Jid lobby = groups.createGroup("Lobby", "", GroupType.OPEN, Collections.<Jid>emptyList())
                .get(10, TimeUnit.SECONDS).getGroupJid();

        GroupActions.openGroupInfoActivity(lobby, home);
        GroupInfoActivity info = Screens.next(GroupInfoActivity.class);
        String everyone = info.getString(R.string.group_criteria_everyone);
        // Polls until the info fragment shows the "everyone" criteria text; clicking that text's
        // parent row opens the page.
        View whoCanView = StandIn.until("who may view or join", () -> Screens.withText(info.findViewById(R.id.fragment_container), everyone));
        ((View) whoCanView.getParent()).performClick();
        EditChannelRestrictionWebViewActivity page = Screens.next(EditChannelRestrictionWebViewActivity.class);
        // The WebView is the first child of the container.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.webview_container)).getChildAt(0);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(AppConfig.getFlockChannelEditPermissionBaseUrl()));
        // The page's parameters ride in the address's fragment.
        assertEquals(lobby.getUsername(), Uri.parse("http://page/?" + Uri.parse(url).getEncodedFragment()).getQueryParameter("groupGuid"));
        // The loading animation shows until the page reports that its DOM is loaded.
        assertEquals(View.VISIBLE, page.findViewById(R.id.loading_animation).getVisibility());

        // The page's DOM-loaded message swaps the loading animation for the WebView.
        call(web, "DomContentLoaded", "r1", "{}");
        assertEquals(View.VISIBLE, page.findViewById(R.id.webview_container).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.loading_animation).getVisibility());
        // The page asks for the channel it edits, and gets what the app knows of it.
        call(web, "fullChannelInfo", "r2", new JSONObject().put("channelId", lobby.getBareJid()).toString());
        JSONObject answer = StandIn.until("the page's answer", () -> {
            String script = shadowOf(web).getLastEvaluatedJavascript();
            // Strips "window.flockback.receive(" and the trailing ")" to leave the JSON argument;
            // returns null until the answer to request "r2" is evaluated, so until() keeps
            // polling.
            return script != null && script.contains("\"r2\"") ? new JSONObject(
                    script.substring("window.flockback.receive(".length(), script.length() - 1)) : null;
        });
        // The answer nests the channel's profile under payload, then result, then profile.
        assertEquals("Lobby", answer.getJSONObject("payload").getJSONObject("result").getJSONObject("profile").getString("name"));

        call(web, "channel_edited", "r3", "{\"status\":200}");
        // An edited message with status 200 finishes the activity.
        assertTrue(page.isFinishing());
    }

    /** The page's script calling the app: it navigates to a flockback:// address. */
    private static void call(WebView web, String method, String request, String payload) {
        // The payload is inserted as raw JSON, unquoted, while name, version and request are JSON
        // strings.
        String message = "{\"name\":\"" + method + "\",\"version\":\"1.0\",\"request\":\"" + request + "\",\"payload\":" + payload + "}";
        // The message is URL-encoded into the "message" parameter and handed to the WebViewClient
        // as if the page had navigated there.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "flockback://call?message=" + Uri.encode(message));
        // Lets work the handlers post to the main looper run before the caller's assertions.
        ShadowLooper.idleMainLooper();
    }
}
