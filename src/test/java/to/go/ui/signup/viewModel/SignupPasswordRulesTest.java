/*
 * Tests SetPasswordViewModel with a real AccountService and ZeusClient that talk over HTTP to
 * StandInServers, started once for the class on a loopback port. The test first signs up a fresh
 * address and signs it in with the mailed PIN, polling until the account service has stored the
 * email and then the token. It then drives the view model through enter, which sets both fields
 * and presses next. Rejected entries come back through the listener without ever turning progress
 * on, and the accepted password is proved by authenticating with it directly through the Zeus
 * client.
 */
package to.go.ui.signup.viewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import dagger.Lazy;
import okhttp3.OkHttpClient;
import olympus.clients.commons.businessObjects.UAInfo;
import olympus.clients.commons.config.OlympusConfig;
import olympus.clients.zeus.api.request.AuthenticateRequest;
import olympus.clients.zeus.client.ZeusClient;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServers;
import to.go.R;
import to.go.melberio.AccountService;
import to.go.melberio.UserLocaleService;
import to.talk.ui.utils.BaseActivity;

/**
 * A new user signs up, signs in with the mailed PIN and sets a password on the sign-up password
 * screen: the screen refuses empty, short and mismatched entries before asking the server, and a
 * password it accepts signs the user in afterwards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignupPasswordRulesTest {
    /**
     * Shared by every test in the class; they are set in startServers and the servers are stopped
     * in stopServers.
     */
    private static StandInServers _servers;
    private static ZeusClient _zeus;

    /**
     * Host only gives the view model an activity to run in; it adds nothing to BaseActivity.
     */
    public static class Host extends BaseActivity {
    }

    @BeforeClass
    public static void startServers() throws Exception {
        _servers = new StandInServers("goto.test", 0, 0);
        _servers.start();
        final OkHttpClient okHttp = new OkHttpClient();
        OlympusConfig config = new OlympusConfig("goto.test", new UAInfo("android", "Goto", "1.0.0", "en", "Pixel 7"),
                "http://127.0.0.1:" + _servers.zeus.getPort(), false);
        // The supplier always returns the same OkHttpClient instance.
        _zeus = new ZeusClient(config, () -> okHttp);
    }

    @AfterClass
    public static void stopServers() throws Exception {
        _servers.stop();
    }

    @Test
    public void passwordScreenRefusesBadEntriesAndTheAcceptedOneSignsIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Lazy<String> tracking = () -> "track-pw";
        // The tracking value track-pw is sent again in the direct authenticate request at the end.
        AccountService account = new AccountService(app, _zeus, null, "pw", new UserLocaleService(_zeus, "en"), tracking);
        String email = "erin@goto.test";
        account.signUp(email).get(10, TimeUnit.SECONDS);
        // Up to 100 sleeps of 50 ms, five seconds in all; the loop ends early once the email is
        // present, and the test goes on either way.
        for (int i = 0; i < 100 && !account.getEmail().isPresent(); i++) {
            Thread.sleep(50); // the account is stored by the sign-up callback
        }
        account.issueOTP().get(10, TimeUnit.SECONDS);
        // The PIN is read from the server's state for this address, so no mail has to be received.
        account.authenticate(_servers.state.lastMailedOtp(email), AuthenticateRequest.AuthType.PASSWORD,
                Collections.<String>emptyList(), false).get(10, TimeUnit.SECONDS);
        // The same five-second poll, this time for the token.
        for (int i = 0; i < 100 && !account.getAuthToken().isPresent(); i++) {
            Thread.sleep(50);
        }

        final List<String> outcomes = new ArrayList<>();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        SetPasswordViewModel viewModel = new SetPasswordViewModel(host, new SetPasswordViewModel.SetPasswordEventListener() {
            @Override
            public void onPasswordSet(String password) {
                outcomes.add("set " + password);
            }

            @Override
            public void onPasswordValidationFailed(String failureMsg) {
                outcomes.add(failureMsg);
            }

            @Override
            public void onConfirmPasswordEmpty(String failureMsg) {
                outcomes.add("confirm: " + failureMsg);
            }
        }, false, account);
        // The view model gets its email from the account service, so it must match the address
        // signed up above.
        assertEquals(email, viewModel.getEmail().get());

        enter(viewModel, "", "");
        enter(viewModel, "abcdef", "");
        enter(viewModel, "abc", "xyz");
        enter(viewModel, "Secret1", "secret1");
        // Each bad entry gives exactly one outcome in order: an empty password, then an empty
        // confirmation through onConfirmPasswordEmpty, then abc as too short (so length is checked
        // before the match, since abc and xyz also differ), then Secret1 against secret1 as a
        // mismatch, so case counts.
        assertEquals(Arrays.asList(host.getString(R.string.password_empty_error),
                "confirm: " + host.getString(R.string.password_empty_error),
                host.getString(R.string.password_insufficient_length_error),
                host.getString(R.string.password_mismatch_error)), outcomes);
        // None of the refused entries reached the server, so progress is off.
        assertFalse(viewModel.getProgressEnabled().get());

        outcomes.clear();
        // The accepted pair goes to the server and its outcome arrives later; each 50 ms poll also
        // drains the main looper, so a callback posted there runs.
        enter(viewModel, "Secret12", "Secret12");
        for (int i = 0; i < 100 && outcomes.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(Collections.singletonList("set Secret12"), outcomes);
        assertFalse(viewModel.getProgressEnabled().get());
        // Signing in with the new password through the Zeus client shows that the server stored
        // it; the reply must carry an auth token.
        assertNotNull(_zeus.makeRequest(new AuthenticateRequest(email, "Secret12", AuthenticateRequest.AuthType.PASSWORD,
                "track-pw", "en", Collections.<String>emptyList(), false)).get(10, TimeUnit.SECONDS).getAuthToken());
    }

    private static void enter(SetPasswordViewModel viewModel, String password, String confirmation) {
        // Both fields are set before next is pressed, so each call checks one fresh pair; the view
        // model is also passed as the click argument.
        viewModel.getPassword().set(password);
        viewModel.getConfirmPassword().set(confirmation);
        viewModel.onClickNext(viewModel);
    }
}
