package to.go.talrolor.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import dagger.Lazy;
import okhttp3.OkHttpClient;
import olympus.clients.commons.businessObjects.UAInfo;
import olympus.clients.commons.config.OlympusConfig;
import olympus.clients.zeus.api.request.AuthenticateRequest;
import olympus.clients.zeus.api.response.AuthenticateResponse;
import olympus.clients.zeus.client.ZeusClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandInServers;
import to.go.melberio.AccountService;
import to.go.melberio.UserLocaleService;
import to.go.talrolor.teams.CanJoinTeamItem;
import to.go.talrolor.teams.TeamsManager;
import to.go.ui.signup.teamPurpose.TeamPurposeStore;
import to.talk.utils.event.EventHandler;

/**
 * A new user signs up against the stand-in fzeus through the app's AccountService and TeamsManager;
 * OnBoardingManager moves from sign-up to verification to the team screens as the account advances.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OnBoardingSignInTest {
    private static final String EMAIL = "carol@goto.test";
    private StandInServers _servers;
    private AccountService _accountService;
    private TeamsManager _teams;
    private OnBoardingManager _onBoarding;

    @Before
    public void setUp() throws Exception {
        _servers = new StandInServers("goto.test", 0, 0);
        _servers.start();
        final OkHttpClient okHttp = new OkHttpClient();
        Lazy<OkHttpClient> lazyOkHttp = new Lazy<OkHttpClient>() {
            @Override
            public OkHttpClient get() {
                return okHttp;
            }
        };
        ZeusClient zeus = new ZeusClient(new OlympusConfig("goto.test", new UAInfo("android", "Goto", "1.0.0", "en", "Pixel 7"),
                "http://127.0.0.1:" + _servers.zeus.getPort(), false), lazyOkHttp);
        Application app = RuntimeEnvironment.getApplication();
        _accountService = new AccountService(app, zeus, null, "acc1", new UserLocaleService(zeus, "en"),
                new Lazy<String>() {
                    @Override
                    public String get() {
                        return "track-1";
                    }
                });
        _teams = new TeamsManager(app, "acc1", "acc1", null, null, _accountService, zeus, null, null, null,
                new TeamPurposeStore(app, "acc1"), null);
        _onBoarding = new OnBoardingManager(app, "acc1", _accountService, _teams, new MagicLinkStore(app));
    }

    @After
    public void tearDown() throws Exception {
        _servers.stop();
    }

    @Test
    public void signUpThenVerifyThenTheTeamScreens() throws Exception {
        // Someone of carol's domain runs a team she may join.
        _servers.state.createTeam(_servers.state.getAccount(StandInServers.SEED_ADMIN), "Builders", null);

        assertEquals(OnBoardingStep.SIGNUP_MAGIC_LINK, _onBoarding.getCurrentOnboardingStep());
        _onBoarding.magicLinkSignupTried();
        assertEquals(OnBoardingStep.EMAIL_REQUIRED, _onBoarding.getCurrentOnboardingStep());

        _accountService.signUp(EMAIL).get(10, TimeUnit.SECONDS);
        awaitStep(OnBoardingStep.VERIFICATION_PENDING);
        assertFalse(_onBoarding.isOnboardingComplete());

        _accountService.issueOTP().get(10, TimeUnit.SECONDS);
        String otp = _servers.state.lastMailedOtp(EMAIL);
        final CountDownLatch stored = new CountDownLatch(1);
        _accountService.addAuthCompletedListener(new EventHandler<AuthenticateResponse>() {
            @Override
            public void run(AuthenticateResponse response) {
                stored.countDown();
            }
        });
        _accountService.authenticate(otp, AuthenticateRequest.AuthType.PASSWORD, Collections.<String>emptyList(), false)
                .get(10, TimeUnit.SECONDS);
        assertTrue(stored.await(10, TimeUnit.SECONDS));
        // Verified but in no team and no joinable teams known yet: create one.
        assertEquals(OnBoardingStep.TEAM_CREATION_REQUIRED, _onBoarding.getCurrentOnboardingStep());
        assertTrue(_accountService.isFirstAuth());

        // Once the joinable teams are fetched they are offered first, until their list has been shown.
        List<CanJoinTeamItem> canJoin = _teams.getCanJoinTeams().get(10, TimeUnit.SECONDS);
        boolean offered = false;
        for (int i = 0; i < canJoin.size(); i++) {
            offered |= canJoin.get(i).getTeamName().equals("Builders") && !canJoin.get(i).isJoined();
            // Largest teams first.
            assertTrue(i == 0 || canJoin.get(i - 1).getMemberCount() >= canJoin.get(i).getMemberCount());
        }
        assertTrue(canJoin.toString(), offered);
        assertEquals(OnBoardingStep.TEAM_CAN_JOIN_LIST_REQUIRED, _onBoarding.getCurrentOnboardingStep());
        _onBoarding.markCanJoinTeamsListDisplayed();
        assertEquals(OnBoardingStep.TEAM_CREATION_REQUIRED, _onBoarding.getCurrentOnboardingStep());

        // An expired token wipes the flags and sends the user back to verification.
        _onBoarding.authTokenExpired();
        assertEquals(OnBoardingStep.VERIFICATION_PENDING, _onBoarding.getCurrentOnboardingStep());
    }

    private void awaitStep(OnBoardingStep step) throws InterruptedException {
        // AccountService stores the server's answer in a callback that may run just after get() returns.
        for (int i = 0; i < 100 && _onBoarding.getCurrentOnboardingStep() != step; i++) {
            Thread.sleep(50);
        }
        assertEquals(step, _onBoarding.getCurrentOnboardingStep());
    }
}
