package to.go.ui.chatpane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static to.go.ui.chatpane.ChatScreens.*;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.Screens;
import standin.StandIn;

import to.go.R;
import to.go.pellevio.businessObjects.GroupConfig.GroupType;
import to.go.pellevio.service.GroupService;
import to.go.talrolor.config.AppConfig;

/**
 * In the chat input: slash commands and mentions.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatInputCommandsTest extends StandIn {

    /**
     * Typing "/" in the chat input lists the apps' slash commands (matched by prefix while one
     * word is typed, then exactly); tapping one fills the input and sending runs it (the app
     * service gets the event). In a channel, "@" and a name's start list the matching members;
     * tapping one mentions them, and the sent text (with an "&") carries the mention to Bob and shows
     * on Alice's screen with the mention marked.
     */
    @Test
    public void slashCommandsAndMentionsFromTheInput() throws Exception {
        // The app id "app-reminder" is the key later used to look up the dispatched event, so the
        // two must stay the same.
        StandIn.servers.state.addApp("app-reminder", "Reminder", "Sets one reminder", null).slashCommand = "reminder";
        // The app's own reply app is not offered as a command.
        StandIn.servers.state.addApp(AppConfig.getReplyAppId(), "Reply", "Replies", null).slashCommand = "reply";
        signInAliceAndBob();
        // The chat input takes the commands Alice's apps have when the chat screen is made.
        Screens.openHome();
        Screens.streamsUp(aliceTeam, bobTeam);
        // The later suggestion lists rest on this count of three, so the chat must not be opened
        // before it is reached.
        StandIn.await("Alice's apps", () -> aliceTeam.getIntegrationsService().getIntegrationsWithSlashCommands().size() == 3);
        ChatActivity chat = open(bobTeam.getTeamProfileService().getUserJid());
        input(chat, "/");
        // Besides the seeded /reminder the list holds /remind and /video, and no /reply, in this
        // order.
        assertEquals(Arrays.asList("/remind", "/reminder", "/video"), suggestions(chat));
        input(chat, "/remi");
        assertEquals(Arrays.asList("/remind", "/reminder"), suggestions(chat));
        // After a space the first word must match a command exactly: "/remind tea" keeps only
        // /remind, while "/remi tea" below matches none.
        input(chat, "/remind tea");
        assertEquals(Collections.singletonList("/remind"), suggestions(chat));
        input(chat, "/remi tea");
        assertEquals(Collections.emptyList(), suggestions(chat));

        input(chat, "/remi");
        // Typing "/remi" first makes both commands show, so the tap picks "/reminder" out of two
        // rows.
        tapSuggestion(chat, "/reminder");
        EditText field = chat.findViewById(R.id.chatInput_editText);
        // The tap replaces the partial word with the full command plus one trailing space, ready
        // for the arguments.
        assertEquals("/reminder ", field.getText().toString());
        field.append("tea at 4");
        chat.findViewById(R.id.chatInput_btnSend).performClick();
        // The poll returns null until the server has dispatched at least one event to
        // app-reminder, then the first one.
        Map<String, String> event = StandIn.until("the command's event", () ->
                StandIn.servers.door.iq().dispatched("app-reminder").isEmpty() ? null : StandIn.servers.door.iq().dispatched("app-reminder").get(0));
        assertTrue(event.toString(), event.toString().contains("tea at 4"));

        GroupService groups = aliceTeam.getGroupService().getListenableFuture().get(10, TimeUnit.SECONDS);
        // A closed group with Bob as its only invited member; its jid is the channel opened below.
        Jid team = groups.createGroup("Tea", "", GroupType.CLOSE, Collections.singletonList(bobTeam.getTeamProfileService().getUserJid()))
                .get(10, TimeUnit.SECONDS).getGroupJid();
        ChatActivity channel = open(team);
        // The input is retyped on every poll because the channel's members may arrive after the
        // screen opens, and the list is built from the text as typed.
        StandIn.await("Bob among the members to mention", () -> {
            input(channel, "Tom & Jerry @bo");
            return suggestions(channel).contains("bob");
        });
        tapSuggestion(channel, "bob");
        channel.findViewById(R.id.chatInput_btnSend).performClick();
        Message mention = StandIn.until("the mention in Bob's history", () -> bobHistory(team).stream()
                .filter(each -> each.getMentionAttribute() != null).findFirst().orElse(null));
        // The tapped suggestion replaced "@bo" with "@bob", so the full name is in the text Bob
        // received.
        assertTrue(mention.getMessageText(), mention.getMessageText().startsWith("Tom & Jerry @bob"));
        // To Bob it is a mention of himself.
        assertTrue(mention.getMentionAttribute().getSelfMentions().isPresent());
        // The list scrolls down to the sent text a moment after it is added.
        TextView shown = StandIn.until("the mention on Alice's screen", () -> {
            // Each poll advances the main looper by 100 ms so the delayed scroll runs and the row
            // gets laid out.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return Screens.views(channel.findViewById(R.id.chatPane_listMessages), TextView.class).stream()
                    .filter(view -> view.getText().toString().startsWith("Tom & Jerry @bob")).findFirst().orElse(null);
        });
        // The "&" stays text, and "@bob" is shown as a mention, in the mention colour.
        Spanned text = (Spanned) shown.getText();
        // "@bob" is four characters long, so the span must start at its index and end exactly four
        // later; a span covering more or less fails the check.
        int at = text.toString().indexOf("@bob");
        assertTrue(text + " has no mention colour on @bob", Arrays.stream(text.getSpans(at, at + 4, ForegroundColorSpan.class))
                .anyMatch(span -> text.getSpanStart(span) == at && text.getSpanEnd(span) == at + 4));
    }
}
