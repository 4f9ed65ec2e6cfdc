/*
 * Runs TeamsManager against the zeus server started by StandInServers, with a real AccountsManager
 * built from DaggerAppComponent. An account signs up as the seed member, and its auth token is
 * then replaced with one zeus refuses. While that account is current, fetchAllUserTeams must fire
 * reloginRequiredEventListener with an empty team list and keep the component. The account must
 * keep its email and lose its token. After a new account component becomes current, the same
 * refusal must remove the first account's component instead. tearDown stops the servers the test
 * started.
 */
package to.go.talrolor.teams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import arda.network.dns.DNSCache;
import dagger.Lazy;
import okhttp3.OkHttpClient;
import olympus.clients.commons.businessObjects.UAInfo;
import olympus.clients.commons.config.OlympusConfig;
import olympus.clients.zeus.api.response.TeamProfile;
import olympus.clients.zeus.client.ZeusClient;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandInServers;
import to.go.melberio.AccountService;
import to.go.melberio.UserLocaleService;
import to.go.talrolor.accounts.AccountsManager;
import to.go.talrolor.components.account.AccountComponent;
import to.go.talrolor.components.account.modules.ContextModule;
import to.go.talrolor.components.account.modules.DoorModule;
import to.go.talrolor.components.app.DaggerAppComponent;
import to.go.talrolor.config.AppConfig;
import to.go.ui.signup.teamPurpose.TeamPurposeStore;
import to.talk.droid.door.DoorClient;
import to.talk.utils.event.EventHandler;

/**
 * When fzeus refuses an account's token while its teams are fetched, TeamsManager asks the user to
 * sign in again if that account is the current one, and drops the account otherwise.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TeamsReloginTest {
    private StandInServers _servers;

    @After
    public void tearDown() throws Exception {
        _servers.stop();
    }

    @Test
    public void aRefusedTokenAsksTheCurrentAccountToSignInAgainAndDropsAnother() throws Exception {
        _servers = new StandInServers("goto.test", 0, 0);
        _servers.start();
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.init(app);
        final OkHttpClient okHttp = new OkHttpClient();
        // The client points at the zeus server's actual port on the loopback address.
        ZeusClient zeus = new ZeusClient(new OlympusConfig("goto.test", new UAInfo("android", "Goto", "1.0.0", "en", "Pixel 7"),
                "http://127.0.0.1:" + _servers.zeus.getPort(), false), new Lazy<OkHttpClient>() {
            @Override
            public OkHttpClient get() {
                return okHttp;
            }
        });
        // The logger drops every message and error, so door output stays out of the test run.
        DoorClient.DoorLogger quiet = new DoorClient.DoorLogger() {
            @Override
            public void log(String message) {
            }

            @Override
            public void logError(String message, Throwable throwable) {
            }
        };
        // AccountsManager comes from the app component so it is wired as in the app, and init
        // provides the current account component read just below.
        AccountsManager accounts = DaggerAppComponent.builder().contextModule(new ContextModule(app))
                .doorModule(new DoorModule(quiet, new DNSCache(app, null, "DNSCache"))).build().getAccountsManager();
        accounts.init();
        AccountComponent first = accounts.getCurrentAccountComponent();

        // The account knows its email, but its token has been revoked.
        AccountService accountService = new AccountService(app, zeus, null, "acc1", new UserLocaleService(zeus, "en"),
                new Lazy<String>() {
                    @Override
                    public String get() {
                        return "track-1";
                    }
                });
        // Sign-up is awaited for ten seconds, but the email arrives separately, so the loop polls
        // up to 100 times at 50 ms, five seconds at most.
        accountService.signUp(StandInServers.SEED_MEMBER).get(10, TimeUnit.SECONDS);
        for (int i = 0; i < 100 && !accountService.getEmail().isPresent(); i++) {
            Thread.sleep(50);
        }
        // The token is replaced only after sign-up, so zeus knows the account but refuses this
        // token.
        accountService.setAuthToken("revoked");

        // The manager gets the current component's account id, which makes a refusal a relogin
        // case rather than a removal.
        TeamsManager current = new TeamsManager(app, "acc1", first.getAccountID(), accounts, null, accountService, zeus,
                null, null, null, new TeamPurposeStore(app, "acc1"), null);
        // The handler may run on another thread, so answers go through a blocking queue that the
        // test polls with a timeout.
        final BlockingQueue<List<TeamProfile>> relogins = new LinkedBlockingQueue<>();
        EventHandler<List<TeamProfile>> onRelogin = new EventHandler<List<TeamProfile>>() {
            @Override
            public void run(List<TeamProfile> teams) {
                relogins.add(teams);
            }
        };
        current.reloginRequiredEventListener.addEventHandler(onRelogin);
        current.fetchAllUserTeams();
        // poll returns null if no relogin arrives within 15 seconds, and the assertion below
        // treats null as failure.
        List<TeamProfile> relogin = relogins.poll(15, TimeUnit.SECONDS);
        assertTrue("relogin asked for", relogin != null && relogin.isEmpty());
        // The current account's component must still be registered after the refusal.
        assertEquals(first, accounts.getAccountComponent(first.getAccountID()));
        // Checking the account again with fzeus leaves it signed out until the user signs in.
        assertTrue(accountService.getEmail().isPresent());
        assertTrue(!accountService.getAuthToken().isPresent());
        // The check above left the account without a token, so the refused one is put back before
        // the second case.
        accountService.setAuthToken("revoked");

        // The same refusal for an account that is not the current one removes it instead.
        AccountComponent second = accounts.createNewAccountComponent();
        // The new component becomes current, as asserted at the end, so the same first account id
        // now names an account that is not current.
        TeamsManager other = new TeamsManager(app, "acc1", first.getAccountID(), accounts, null, accountService, zeus,
                null, null, null, new TeamPurposeStore(app, "acc1"), null);
        other.fetchAllUserTeams();
        // Removal happens asynchronously, so this polls up to 200 times at 50 ms, ten seconds at
        // most, for the component to go.
        for (int i = 0; i < 200 && accounts.getAccountComponent(first.getAccountID()) != null; i++) {
            Thread.sleep(50);
        }
        assertNull(accounts.getAccountComponent(first.getAccountID()));
        // Removing the other account must not change which component is current.
        assertEquals(second, accounts.getCurrentAccountComponent());
    }
}
