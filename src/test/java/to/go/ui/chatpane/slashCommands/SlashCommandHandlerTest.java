package to.go.ui.chatpane.slashCommands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.room.Room;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import olympus.clients.zeus.api.request.AuthenticateRequest;
import olympus.clients.zeus.api.response.AuthenticateResponse;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServers;
import to.go.calbenex.IntegrationsService;
import to.go.calbenex.client.businessObjects.Integration;
import to.go.calbenex.client.response.SlashCommand;
import to.go.calbenex.store_room.IntegrationsDatabase;
import to.go.melberio.AccountService;
import to.go.talrolor.GotoApp;
import to.go.talrolor.components.account.AccountComponent;
import to.go.talrolor.config.AppConfig;

/**
 * Slash commands in the chat input: the signed-in team's IntegrationsService offers the stored
 * integrations that have a command (not the app's own Reply app); while one word is typed after "/"
 * commands are matched by prefix, once a space follows only the exact command; the command to run
 * on send is the exact match.
 */
@RunWith(RobolectricTestRunner.class)
public class SlashCommandHandlerTest {
    private static StandInServers _servers;

    @BeforeClass
    public static void startServers() throws Exception {
        _servers = new StandInServers("goto.test", 0, 0);
        _servers.start();
        System.setProperty("goto.proteusEndpoint", "http://127.0.0.1:" + _servers.zeus.getPort());
        System.setProperty("goto.tlsDefaultPorts", String.valueOf(_servers.door.getPort()));
    }

    @AfterClass
    public static void stopServers() throws Exception {
        System.clearProperty("goto.proteusEndpoint");
        System.clearProperty("goto.tlsDefaultPorts");
        _servers.stop();
    }

    @Test
    public void commandsMatchByPrefixWhileTypedThenExactly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountComponent account = GotoApp.getAppComponent().getAccountsManager().getCurrentAccountComponent();
        AuthenticateResponse auth = signIn(account.getAccountService(), StandInServers.SEED_MEMBER);

        // The team's integrations store already holds these when the team starts.
        IntegrationsDatabase store = Room.databaseBuilder(app, IntegrationsDatabase.class,
                auth.getTeams().get(0).getGuid() + "integrations.sqlite").allowMainThreadQueries().build();
        store.getIntegrationsDao().addIntegrations(new ArrayList<>(Arrays.asList(integration("polls", "polls"),
                integration("poll", "poll"), integration("Giphy", "giphy"), integration(AppConfig.getReplyAppId(), "reply"),
                integration("weather", null))));
        store.close();
        account.getTeamsManager().createTeams(auth.getTeams()).get(10, TimeUnit.SECONDS);
        IntegrationsService integrations = GotoApp.getTeamComponent().getIntegrationsService();
        await(() -> integrations.getIntegrationsWithSlashCommands().size() == 3);

        Shown shown = new Shown();
        SlashCommandHandler handler = new SlashCommandHandler(integrations, shown);
        assertTrue(handler.displaySlashCommands("/"));
        assertEquals(Arrays.asList("giphy", "poll", "polls"), shown.commands);
        assertTrue(handler.displaySlashCommands("/po"));
        assertEquals(Arrays.asList("poll", "polls"), shown.commands);
        // After a space only the exact command stays.
        assertTrue(handler.displaySlashCommands("/poll lunch?"));
        assertEquals(Collections.singletonList("poll"), shown.commands);
        assertFalse(handler.displaySlashCommands("/po "));
        assertNull(shown.commands);
        assertFalse(handler.displaySlashCommands("/reply"));
        assertFalse(handler.displaySlashCommands("hello /poll"));
        assertNull(shown.commands);

        assertEquals("poll", handler.getSlashCommandFromInputText("/poll lunch?").getId());
        assertEquals("polls", handler.getSlashCommandFromInputText("/polls").getId());
        assertNull(handler.getSlashCommandFromInputText("/pol lunch?"));
        assertNull(handler.getSlashCommandFromInputText("poll"));
    }

    private static Integration integration(String id, String command) {
        Integration integration = new Integration();
        integration.setId(id);
        integration.setName(id);
        if (command != null) {
            integration.setSlashCommand(SlashCommand.getJsonBuilder().create().fromJson(
                    "{\"command\":\"" + command + "\",\"description\":\"the " + command + " app\"}", SlashCommand.class));
        }
        return integration;
    }

    /** The chat screen's side: the commands offered, or null once hidden. */
    private static final class Shown implements SlashCommandHandler.SlashCommandController {
        List<String> commands;

        @Override
        public void displaySlashCommands(List<Integration> slashCommandIntegrations) {
            commands = new ArrayList<>();
            for (Integration integration : slashCommandIntegrations) {
                commands.add(integration.getSlashCommand().getCommand());
            }
        }

        @Override
        public void hideSlashCommands() {
            commands = null;
        }
    }

    private static AuthenticateResponse signIn(AccountService accountService, String email) throws Exception {
        accountService.signUp(email).get(10, TimeUnit.SECONDS);
        await(() -> accountService.getEmail().isPresent());
        accountService.issueOTP().get(10, TimeUnit.SECONDS);
        AuthenticateResponse auth = accountService.authenticate(_servers.state.lastMailedOtp(email),
                AuthenticateRequest.AuthType.PASSWORD, Collections.<String>emptyList(), false).get(10, TimeUnit.SECONDS);
        await(() -> accountService.getAuthToken().isPresent());
        return auth;
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
