package standin;

import static org.junit.Assert.assertEquals;

import java.io.InputStream;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import olympus.clients.zeus.api.request.AuthenticateRequest;
import olympus.clients.zeus.api.response.AuthenticateResponse;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowLooper;

import to.go.melberio.AccountService;
import to.go.talrolor.GotoApp;
import to.go.talrolor.accounts.AccountsManager;
import to.go.talrolor.components.account.AccountComponent;
import to.go.talrolor.components.team.TeamComponent;
import to.go.talrolor.config.AppConfig;
import to.go.talrolor.onboarding.OnBoardingManager;
import to.go.talrolor.onboarding.OnBoardingStep;

/**
 * The one setup of the tests that run the app against the stand-in servers: start them on free
 * ports, point every address AppConfig reads at them, trust the door's certificate as the platform
 * trusts its server's, sign a seeded user in, and wait for what the app does in the background.
 * A test class that extends it has the servers up for its tests.
 */
public abstract class StandIn {

    private static final String COMMITTED_HTTP = "127.0.0.1:18080";

    public static StandInServers servers;
    /**
     * Full names of every property point() set, so that stop() clears those and no others.
     */
    private static final List<String> _pointed = new ArrayList<>();

    /** Starts the stand-in servers and points the app at them; call from @BeforeClass. */
    public static StandInServers start() throws Exception {
        servers = new StandInServers("goto.test", 0, 0);
        servers.start();
        Properties committed = new Properties();
        // Loads the committed config from AppConfig's classpath resource and closes the stream
        // after loading; each key is handled on its own, so key order does not matter.
        try (InputStream in = AppConfig.class.getResourceAsStream("appconfig.properties")) {
            committed.load(in);
        }
        String http = "127.0.0.1:" + servers.zeus.getPort();
        for (String key : committed.stringPropertyNames()) {
            String value = committed.getProperty(key);
            if (value.contains(COMMITTED_HTTP)) {
                point(key, value.replace(COMMITTED_HTTP, http));
            }
        }
        // Neither of these values contains the committed HTTP address, so the replace above never
        // reaches them; they are set directly from the servers' actual ports.
        point("tlsDefaultPorts", String.valueOf(servers.door.getPort()));
        point("hestiaEndPoint", "ws://127.0.0.1:" + servers.hestia.getPort() + "/hestia");
        // Loading with null creates an empty in-memory store, which then holds only the door's
        // certificate. The TLS context built on it replaces the JVM-wide default, and stop() does
        // not restore the old default.
        KeyStore trustStore = KeyStore.getInstance("PKCS12");
        trustStore.load(null, null);
        trustStore.setCertificateEntry("door", servers.door.getCertificate());
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(trustStore);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trust.getTrustManagers(), null);
        SSLContext.setDefault(context);
        return servers;
    }

    /**
     * A key pointed twice is listed twice, which does no harm because clearing a property that is
     * already cleared changes nothing.
     */
    private static void point(String key, String value) {
        System.setProperty("goto." + key, value);
        _pointed.add("goto." + key);
    }

    /** Stops the servers and takes the addresses back; call from @AfterClass. */
    public static void stop() throws Exception {
        // The properties are cleared before the servers stop, and the list is emptied so that a
        // later start() in the same JVM begins with nothing recorded.
        for (String property : _pointed) {
            System.clearProperty(property);
        }
        _pointed.clear();
        servers.stop();
    }

    @BeforeClass
    public static void startServers() throws Exception {
        start();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        stop();
    }

    /**
     * The app's door connection ends with each test: the app of a test stays alive in the class's
     * next test, and would keep its streams on the same servers.
     */
    @After
    public void disconnectTheApp() {
        GotoApp.getAppComponent().getDoorService().disconnect("test over");
    }

    /**
     * Signs a seeded user in with its onboarding steps seen, on an account of its own: the app's
     * first, or a new one as the account switcher adds it, which becomes the current one; returns
     * the user's team.
     */
    public static TeamComponent signedIn(String email) throws Exception {
        // If the current account already holds an email, a new account component is created. For
        // example, the first signedIn uses the app's empty first account, and a second signedIn
        // for another user adds a second account.
        AccountsManager accounts = GotoApp.getAppComponent().getAccountsManager();
        AccountComponent account = accounts.getCurrentAccountComponent();
        if (account.getAccountService().getEmail().isPresent()) {
            account = accounts.createNewAccountComponent();
        }
        return onboarded(account, signIn(account, email));
    }

    /** A new account of the email joins the seeded team in the role ("member", "guest"). */
    public static void joinsTheSeededTeam(String email, String role) {
        StandInState state = servers.state;
        state.signUp(email);
        // The seeded team is found as the seed admin's first membership, so the admin must have at
        // least one; otherwise get(0) throws.
        state.addMember(state.membershipsOf(state.getAccount(StandInServers.SEED_ADMIN)).get(0).team, email, role);
    }

    /** Makes the account of a signed-in user the current one, as the account switcher does. */
    public static void current(String email) {
        AccountsManager accounts = GotoApp.getAppComponent().getAccountsManager();
        accounts.setCurrentAccountComponent(accounts.getAccountComponentWithEmail(email));
    }

    /** Signs a seeded user in on one account as the sign-up screens do, and returns its team. */
    public static TeamComponent signIn(AccountComponent account, String email) throws Exception {
        AccountService accountService = account.getAccountService();
        // Every future is given 10 seconds, and a timeout fails the test. The OTP is read back
        // from the server state's last mail to this email, so issueOTP must complete before
        // authenticate is called.
        accountService.signUp(email).get(10, TimeUnit.SECONDS);
        // AccountService stores each answer in a callback that may run just after get() returns.
        await("email of " + email, () -> accountService.getEmail().isPresent());
        accountService.issueOTP().get(10, TimeUnit.SECONDS);
        AuthenticateResponse auth = accountService.authenticate(servers.state.lastMailedOtp(email),
                AuthenticateRequest.AuthType.PASSWORD, Collections.<String>emptyList(), false).get(10, TimeUnit.SECONDS);
        await("token of " + email, () -> accountService.getAuthToken().isPresent());
        // Team components are created from the teams in the authenticate reply. A seeded user must
        // be in exactly one team, or the assertion below fails.
        account.getTeamsManager().createTeams(auth.getTeams()).get(10, TimeUnit.SECONDS);
        List<TeamComponent> teams = new ArrayList<>(account.getTeamsManager().getAllComponents());
        assertEquals(1, teams.size());
        return teams.get(0);
    }

    /**
     * Marks the onboarding steps a signed-in seeded user is shown once as seen (the onboarding test runs them
     * on screen), so that the launcher opens home; returns the user's team.
     */
    public static TeamComponent onboarded(AccountComponent account, TeamComponent team) {
        OnBoardingManager onBoarding = account.getOnBoardingManager();
        // Each call marks one step, and handleFriendsInvited is passed zero invited friends. The
        // assertion checks that these calls together reach COMPLETED, so any step left unmarked
        // fails here rather than later at launch.
        onBoarding.setTeamListDisplayed();
        onBoarding.setProfileUpdateDone();
        onBoarding.markPasswordSet();
        onBoarding.setCustomFieldUpdateScreenShown();
        onBoarding.handleFriendsInvited(0);
        onBoarding.handleShareInviteScreenShown();
        onBoarding.markOpenChannelsShown();
        onBoarding.markChannelCreationShown();
        assertEquals(OnBoardingStep.COMPLETED, onBoarding.getCurrentOnboardingStep());
        return team;
    }

    /** Runs the main looper until the condition holds (30 s at most). */
    public static void await(String what, Callable<Boolean> condition) throws Exception {
        // A true result maps to a non-null value, which ends the polling; false maps to null,
        // which keeps it going. An exception from the condition leaves await at once.
        until(what, () -> condition.call() ? Boolean.TRUE : null);
    }

    /** Runs the main looper until the value is there (30 s at most), and returns it. */
    public static <T> T until(String what, Callable<T> value) throws Exception {
        // Each pass runs the tasks queued on the main looper, checks the value, and sleeps 50 ms
        // only after a miss. The 30000 ms deadline therefore allows roughly 600 passes, and a
        // value that appears after 120 ms is seen on about the third pass.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
            T got = value.call();
            if (got != null) {
                return got;
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }
}
